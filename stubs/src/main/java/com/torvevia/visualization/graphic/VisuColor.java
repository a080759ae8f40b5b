// Stand-in for the maker's charting library: a fill: plain colour, gradient, texture or transparency.
package com.torvevia.visualization.graphic;

public final class VisuColor extends VisuObject {

    private static final long serialVersionUID = 1L;

    public static final VisuColor TRANSPARENT = new VisuColor(VisuColorType.TRANSPARENCY);

    private final VisuColorType type;
    private final VisuObject content;

    public VisuColor(VisuRGBA rgba) {
        this(VisuColorType.RGBA, rgba);
    }

    public VisuColor(VisuGradient gradient) {
        this(VisuColorType.GRADIENT, gradient);
    }

    public VisuColor(VisuTexture texture) {
        this(VisuColorType.TEXTURE, texture);
    }

    /** A fill of that type with no content; meant for TRANSPARENCY. */
    public VisuColor(VisuColorType type) {
        this(type, null);
    }

    /** Reads the text form of a plain colour (see VisuRGBA.parse) or "transparent". */
    public VisuColor(String text) {
        this(isTransparent(text) ? VisuColorType.TRANSPARENCY : VisuColorType.RGBA,
                isTransparent(text) ? null : VisuRGBA.parse(text));
    }

    private VisuColor(VisuColorType type, VisuObject content) {
        this.type = type;
        this.content = content;
    }

    private static boolean isTransparent(String text) {
        return text == null || text.trim().isEmpty() || text.trim().equalsIgnoreCase("transparent");
    }

    public VisuColorType getColorType() {
        return type;
    }

    /** The VisuRGBA, VisuGradient or VisuTexture; null for transparency. */
    public VisuObject getColorContent() {
        return content;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.COLOR;
    }

    public String getXmlValue() {
        return content == null ? "transparent" : content.getXmlValue();
    }
}
