package com.torvevia.rebean.wi.model.reportspec;

/**
 * Represents the layout attributes of a row.
 */
public interface IRowSetting extends IRowColumnSetting, IReportSpecInstanciable {

}
