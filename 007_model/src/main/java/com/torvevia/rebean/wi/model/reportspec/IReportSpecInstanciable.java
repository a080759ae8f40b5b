/*
 * Marker for report-spec types that are cloneable, adding no members.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface IReportSpecInstanciable extends com.torvevia.rebean.common.model.Cloneable{
}
