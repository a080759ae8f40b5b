// Stand-in for the maker's charting library: the formats a chart renders to.
package com.torvevia.visualization.rendering.formats;

import java.util.Locale;

public enum OutputType {
    PNG("png"), JPG("jpg"), GIF("gif"), BMP("bmp"), SVG("svg"), XML("xml");

    private final String text;

    OutputType(String text) {
        this.text = text;
    }

    /** Reads "png", "jpg" (or "jpeg"), "gif", "bmp", "svg" or "xml" in any case, with or without "image/". */
    public static OutputType fromString(String s) {
        String t = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        if (t.startsWith("image/")) {
            t = t.substring(6);
        }
        if (t.equals("jpeg")) {
            t = "jpg";
        }
        if (t.startsWith("svg")) {
            t = "svg";
        }
        for (OutputType o : values()) {
            if (o.text.equals(t)) {
                return o;
            }
        }
        throw new IllegalArgumentException("unknown output type: " + s);
    }

    @Override
    public String toString() {
        return text;
    }
}
