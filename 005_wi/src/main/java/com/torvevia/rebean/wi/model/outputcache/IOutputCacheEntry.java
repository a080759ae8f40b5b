package com.torvevia.rebean.wi.model.outputcache;

import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;

/**
 * An entry to preload in the output cache: an output format and the locales to generate it for.
 */
public interface IOutputCacheEntry {

    ReportEngineOutputFormat getFormat();

    String[] getLocales();
}
