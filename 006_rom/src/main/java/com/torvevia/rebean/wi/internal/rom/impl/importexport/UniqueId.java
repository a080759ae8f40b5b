/*
 * Holds a report id paired with a block id as one serializable value; both are boxed Integers, can
 * be null, and have no setters.
 */
package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import java.io.Serializable;

public class UniqueId implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Integer reportId_;
	private Integer blockId_;
	
	public UniqueId(Integer reportId, Integer blockId) {
		reportId_ = reportId;
		blockId_ = blockId;
	}
	
	public Integer getReportId() {
		return reportId_;
	}
	
	public Integer getBlockId() {
		return blockId_;
	}
}
