package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.ExpandCollapseActionType;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.List;

/**
 * Operations to manage expand/collapse state for a document instance
 * 
 */
public interface IExpandCollapseService extends IRebeanService {

	/**
	 * Executes an action on a dynamic block
	 * 
	 * @param action
	 *            action to execute
	 * @param dynamicBlock
	 * @param reportId
	 * @param iRef
	 *            IReference of the dynamic element to perform the action on
	 */
	void action(ExpandCollapseActionType action, IRSDynamicBlock dynamicBlock, String reportId, String iRef);

	/**
	 * Executes an action on a dynamic block
	 * 
	 * @param action
	 *            action to execute
	 * @param dynamicBlock
	 * @param headerId
	 * @param reportId
	 * @param iRef
	 *            IReference of the dynamic element to perform the action on
	 */
	void action(ExpandCollapseActionType action, IRSDynamicBlock dynamicBlock, String headerId, String reportId, String iRef);

	/**
	 * Reset the expand/collapse state
	 * 
	 * @param action
	 * @param dynamicBlock
	 * @param grandTotalFormulas
	 *            grand totals for which the expand/collapse state is reset EXPAND_COLLAPSE_ALL collapses all
	 */
	boolean reset(ExpandCollapseActionType action, IRSDynamicBlock dynamicBlock, List<DictionaryExpression> grandTotalFormulas);

	/**
	 * Transfer the axis expand/collapse states from one dynamic block to another
	 * 
	 * @param sourceDynamicBlock
	 * @param targetDynamicBlock
	 */
	void transferAxisSet(IRSDynamicBlock sourceDynamicBlock, IRSDynamicBlock targetDynamicBlock);

	/**
	 * Get the default expanded level of a dynamic element
	 * 
	 * @param dynamicBlock
	 * @param reportId
	 * @param iReference
	 * @return the default expanded level
	 */
	Integer getDefaultExpandedLevel(IRSDynamicBlock dynamicBlock, String reportId, String iReference);

}
