/*
 * Describes one output-cache entry as an output format plus an optional array of locale strings.
 * Entries are built through the package-private constructor, which OutputCacheEntryFactory uses.
 */
package com.torvevia.rebean.wi.impl.outputcache;

import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntry;
import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;

/**
 * Implementation.
 */
public class OutputCacheEntry implements IOutputCacheEntry
{

    /**
     * The format is final, but the locales array is stored and returned as the same reference that
     * was passed in.
     */
    private final ReportEngineOutputFormat format;

    /**
     * Null when the entry was created with the single-argument factory method.
     */
    private String[] locales;


    /**
     * Constructor.
     *
     * @param iFormat the format
     * @param iLocales the locales
     */
    OutputCacheEntry(ReportEngineOutputFormat iFormat, String[] iLocales)
    {
        format = iFormat;
        locales = iLocales;
    }

    /**
     * See {@link IOutputCacheEntry#getFormat()}.
     */
    @Override
    public ReportEngineOutputFormat getFormat()
    {
        return format;
    }

    /**
     * See {@link IOutputCacheEntry#getLocales()}.
     */
    @Override
    public String[] getLocales()
    {
        return locales;
    }
}
