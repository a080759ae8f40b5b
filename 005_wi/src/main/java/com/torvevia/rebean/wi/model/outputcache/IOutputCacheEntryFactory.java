/*
 * Builds output cache entries from an output format, either on its own or together with the
 * locales to generate it for.
 */
package com.torvevia.rebean.wi.model.outputcache;

import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;

/**
 * Creates output cache entries.
 */
public interface IOutputCacheEntryFactory {

    IOutputCacheEntry create(ReportEngineOutputFormat format);

    /**
     * This overload also takes the locales, which an entry returns through getLocales.
     */
    IOutputCacheEntry create(ReportEngineOutputFormat format, String[] locales);
}
