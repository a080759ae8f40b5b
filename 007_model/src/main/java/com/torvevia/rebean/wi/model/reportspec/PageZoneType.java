/*
 * Page zones named in uppercase, such as PAGE_HEADER. Unlike the neighbouring enums, this one has
 * no fromString lookup.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum PageZoneType {
    HEADER("PAGE_HEADER"), BODY("PAGE_BODY"), FOOTER("PAGE_FOOTER");

    private String internalName;

    private PageZoneType(String name) {
        this.internalName = name;
    }

    public String getName() {
        return internalName;
    }
}
