package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;

import java.util.Map;

/**
 * A SNDBlockCreationResult is the return object of applying a
 * {@link ISliceNDiceActionPlan}.
 * 
 */
public class SNDBlockCreationResult {

	private IRSDynamicBlock block;

	/**
	 * Maps ElementId values to the report elements of the resulting block.
	 */
	private Map<ElementId, IRSReportElement> map;

	/**
	 * Stores both references as given and does not copy them. Later changes to the passed map show
	 * through getMapping.
	 */
	public SNDBlockCreationResult(IRSDynamicBlock block,
			Map<ElementId, IRSReportElement> map) {
		this.block = block;
		this.map = map;
	}

	/**
	 * 
	 * @return the resulting {@link IRSDynamicBlock}.
	 */
	public IRSDynamicBlock getBlock() {
		return block;
	}

	/**
	 * 
	 * 
	 * @return the mapping from element IDs to report elements.
	 * 
	 * @see ElementId
	 */
	public Map<ElementId, IRSReportElement> getMapping() {
		return map;
	}

}
