// Stand-in for the maker's charting library: an image fill given by the image's name, over a background colour.
package com.torvevia.visualization.graphic;

public final class VisuTexture extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final String image;
    private final VisuRGBA bgColor;
    private final VisuTextureType textureType;

    public VisuTexture(String image) {
        this(image, new VisuRGBA(255, 255, 255), VisuTextureType.FIT);
    }

    public VisuTexture(String image, VisuRGBA bgColor, VisuTextureType textureType) {
        this.image = image == null ? "" : image;
        this.bgColor = bgColor;
        this.textureType = textureType;
    }

    public String getImage() {
        return image;
    }

    public VisuRGBA getBgColor() {
        return bgColor;
    }

    public VisuTextureType getTextureType() {
        return textureType;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.TEXTURE;
    }

    public String getXmlValue() {
        return "texture(" + image + ";" + bgColor.getXmlValue() + ";" + textureType.name() + ")";
    }
}
