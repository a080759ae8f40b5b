package com.torvevia.rebean.wi;

/**
 * Represents one formula function category.
 */
public interface FunctionCategory {

    /**
     * Gets the categories name.
     *
     * @return the categories name
     *
     * @see com.torvevia.rebean.wi.ReportEngine#getFunctionCategory
     * @see com.torvevia.rebean.wi.Function#getCategories
     */
    public String getName();

    /**
     * Gets the categories ID.
     *
     * @return the categories ID
     *
     * @see com.torvevia.rebean.wi.ReportEngine#getFunctionCategory
     * @see com.torvevia.rebean.wi.Function#getCategories
     */
    public int getID();
}
