/*
 * Marker interface joining a layout container with report-spec instantiability, adding no members.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface IRSWob extends IRSLayoutContainer, IReportSpecInstanciable {

}
