package com.torvevia.rebean.wi.model.viewing;

/**
 * An output source made of several sources.
 */
public interface IReportEngineCompositeOutputSource extends IReportEngineOutputSource {

    void addSource(IReportEngineOutputSource source);
}
