// Stand-in for the maker's charting library: the categories chart properties are grouped in, with English names.
package com.torvevia.visualization.graphic;

import java.util.Locale;

public enum Category {
    MISC("Miscellaneous", "Other settings"),
    NUMERIC("Numbers", "Settings of numeric values"),
    DATE("Dates", "Settings of date values"),
    STRING("Texts", "Settings of text values"),
    MEMBER("Members", "Settings of dimension members"),
    NODATATYPE("General", "Settings that do not depend on the data type"),
    CUSTOM("Custom", "Custom settings");

    private final String name;
    private final String description;

    Category(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName(Locale locale) {
        return name;
    }

    public String getDescription(Locale locale) {
        return description;
    }
}
