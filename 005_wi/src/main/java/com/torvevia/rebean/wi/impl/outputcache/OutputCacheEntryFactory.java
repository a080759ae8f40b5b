/*
 * Creates output-cache entries, either with a format alone or with a format and a locales array.
 * Both methods delegate to the package-private OutputCacheEntry constructor.
 */
package com.torvevia.rebean.wi.impl.outputcache;

import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntry;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntryFactory;
import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;

/**
 * Factory to create {@link IOutputCacheEntry}.
 */
public class OutputCacheEntryFactory implements IOutputCacheEntryFactory
{
    /**
     * See {@link IOutputCacheEntryFactory#create(ReportEngineOutputFormat)}.
     */
    @Override
    public IOutputCacheEntry create(ReportEngineOutputFormat format)
    {
        // Without locales the entry's getLocales returns null, not an empty array.
        return new OutputCacheEntry(format, null);
    }

    /**
     * See{@link IOutputCacheEntryFactory#create(ReportEngineOutputFormat, String[])}.
     */
    @Override
    public IOutputCacheEntry create(ReportEngineOutputFormat format, String[] locales)
    {
        return new OutputCacheEntry(format, locales);
    }

}
