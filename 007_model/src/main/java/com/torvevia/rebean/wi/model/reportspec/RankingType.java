/*
 * Ranking kinds with lowercase, underscore-separated names. fromString scans values in declaration
 * order using case-sensitive equals, so "running_percentage" gives RUNNING_PERCENTAGE, while
 * "RUNNING" or null gives null.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum RankingType {

    ITEM("item"), RUNNING("running"), PERCENTAGE("percentage"), RUNNING_PERCENTAGE("running_percentage");

    private String internalName_;

    private RankingType(String name) {
        internalName_ = name;
    }

    static public RankingType fromString(String type) {
        if (type != null) {
            for (RankingType v : RankingType.values()) {
                if (type.equals(v.internalName_)) {
                    return v;
                }
            }
        }
        return null;
    }

    public String getName() {
        return internalName_;
    }
}
