package com.torvevia.rebean.common.model.props;

/**
 * Key of a property in a property bag. Two definitions with the same id name the same property,
 * whatever their name, description or nesting.
 */
public class PropertyDef {

    private final String id;
    private final String name;
    private final String description;
    /** true when the property holds a nested element rather than a scalar value */
    private final boolean nested;

    public PropertyDef(String id) {
        this(id, id, null, false);
    }

    public PropertyDef(String id, boolean nested) {
        this(id, id, null, nested);
    }

    public PropertyDef(String id, String name, String description) {
        this(id, name, description, false);
    }

    public PropertyDef(String id, String name, String description, boolean nested) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.nested = nested;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNested() {
        return nested;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PropertyDef)) {
            return false;
        }
        String otherId = ((PropertyDef) obj).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
