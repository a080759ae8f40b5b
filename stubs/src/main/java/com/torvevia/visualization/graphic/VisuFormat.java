// Stand-in for the maker's charting library: a number or date format: its pattern and the id of the format factory that reads it.
package com.torvevia.visualization.graphic;

public final class VisuFormat extends VisuObject {

    private static final long serialVersionUID = 1L;

    public enum Type {
        UNDEFINED, NUMERIC, DATE
    }

    private final String pattern;
    private final String factoryId;
    private final Type type;

    public VisuFormat(String pattern, String factoryId) {
        this(pattern, factoryId, Type.UNDEFINED);
    }

    public VisuFormat(String pattern, String factoryId, Type type) {
        this.pattern = pattern == null ? "" : pattern;
        this.factoryId = factoryId;
        this.type = type;
    }

    public String getFormatPattern() {
        return pattern;
    }

    public String getFormatFactoryId() {
        return factoryId;
    }

    public Type getType() {
        return type;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.FORMAT;
    }

    public String getXmlValue() {
        return "format(" + type.name() + ";" + factoryId + ";" + pattern + ")";
    }
}
