package com.torvevia.rebean.wi.model.reportspec;

/**
 * <P>
 * This interface abstract global column settings of a report
 * </P>
 * 
 */
public interface IColumnSetting extends IRowColumnSetting, IReportSpecInstanciable {
}
