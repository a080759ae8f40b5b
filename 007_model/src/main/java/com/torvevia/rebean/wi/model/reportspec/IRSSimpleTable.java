/*
 * Combines IRSReportBlock and IReportSpecInstanciable without declaring any members of its own.
 */
package com.torvevia.rebean.wi.model.reportspec;

public abstract interface IRSSimpleTable extends IRSReportBlock, IReportSpecInstanciable
{
}
