package com.torvevia.rebean.wi.model.reportspec;

/**
 * <P>
 * This interface is a tag that defines whether an entity belonging to the RSElement is exportable.
 * </P>
 * 
 */
public interface IExportable {
}
