package com.torvevia.rebean.wi.model.viewing;

/**
 * The source of an output of a document: which pages of which report or element. It is the
 * server requests' output source.
 */
public interface IReportEngineOutputSource extends com.torvevia.rebean.wi.server.requests.IReportEngineOutputSource {
}
