// Stand-in for the maker's charting library: a font: face name, height in points, style bits (1 bold, 2 italic, 4 underline, 8
// strike) and colour.
package com.torvevia.visualization.graphic;

public final class VisuFont extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final int height;
    private final int style;
    private final VisuRGBA color;

    public VisuFont(String name, int height, int style, VisuRGBA color) {
        this.name = name;
        this.height = height;
        this.style = style;
        this.color = color;
    }

    public VisuFont(VisuString name, VisuInteger height, VisuInteger style, VisuRGBA color) {
        this(name.getXmlValue(), height.intValue(), style.intValue(), color);
    }

    public String getName() {
        return name;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getStyle() {
        return style;
    }

    public VisuRGBA getFontColor() {
        return color;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.FONT;
    }

    public String getXmlValue() {
        return "font(" + name + ";" + height + ";" + style + ";" + color.getXmlValue() + ")";
    }
}
