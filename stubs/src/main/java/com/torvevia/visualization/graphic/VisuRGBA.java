// Stand-in for the maker's charting library: a colour by red, green, blue (0-255) and alpha, where alpha is the transparency: 0 is
// opaque, 255 fully transparent.
package com.torvevia.visualization.graphic;

public final class VisuRGBA extends VisuObject {

    private static final long serialVersionUID = 1L;

    public static final VisuRGBA TRANSPARENT = new VisuRGBA(255, 255, 255, 255);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public VisuRGBA(int red, int green, int blue) {
        this(red, green, blue, 0);
    }

    public VisuRGBA(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.RGBA;
    }

    /** "rgba(r,g,b,a)". */
    public String getXmlValue() {
        return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
    }

    /**
     * Reads "rgba(r,g,b,a)", "rgb(r,g,b)", "#RRGGBB" or "#AARRGGBB" (AA the transparency), or a
     * decimal 0xRRGGBB.
     */
    public static VisuRGBA parse(String text) {
        String t = text.trim();
        try {
            if (t.startsWith("rgba(") || t.startsWith("rgb(")) {
                String[] p = t.substring(t.indexOf('(') + 1, t.lastIndexOf(')')).split(",");
                int a = p.length > 3 ? Integer.parseInt(p[3].trim()) : 0;
                return new VisuRGBA(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                        Integer.parseInt(p[2].trim()), a);
            }
            if (t.startsWith("#")) {
                long v = Long.parseLong(t.substring(1), 16);
                int a = t.length() > 7 ? (int) ((v >> 24) & 0xFF) : 0;
                return new VisuRGBA((int) ((v >> 16) & 0xFF), (int) ((v >> 8) & 0xFF), (int) (v & 0xFF), a);
            }
            int v = Integer.parseInt(t);
            return new VisuRGBA((v >> 16) & 0xFF, (v >> 8) & 0xFF, v & 0xFF);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not a colour: " + text, e);
        }
    }
}
