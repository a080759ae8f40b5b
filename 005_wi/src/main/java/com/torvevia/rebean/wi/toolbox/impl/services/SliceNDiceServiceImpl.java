/*
 * Acts as the slice-and-dice service entry point. It detects block types, starts action plans,
 * builds or updates blocks from a slice-and-dice model, changes a model's type, reads sort and
 * group settings, and converts simple tables. Most methods check their arguments with Check and
 * delegate to SliceNDiceScanner, SliceNDiceCreator, SliceNDice, GroupingSortHelper or
 * TurnToHelper. updateBlockBySliceNDice ties these together: it builds a plan for the existing
 * block and copies the new model's type and element settings into it. It then builds a fresh block
 * from the new model and swaps it into the report spec. The class keeps no state.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.GroupingSortHelper;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDice;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceCreator;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceScanner;
import com.torvevia.rebean.wi.toolbox.impl.utils.VisuBlockUtils;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISortGroupElement;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Map;

/**
 * The Slice'n'dice service
 */
public class SliceNDiceServiceImpl implements ISliceNDiceService {
	/**
	 * The default constructor
	 */
	public SliceNDiceServiceImpl() {

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#getType(com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock)
	 */
	@Override
	public SliceNDiceType getType(IRSDynamicBlock block) {
		// Delegates to the scanner without checking the block for null, unlike the plan methods.
		return SliceNDiceScanner.getType(block);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#startSliceNDiceActionPlan(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock)
	 */
	@Override
	public SliceNDiceActionPlan startSliceNDiceActionPlan(IContext context,
			IRSDynamicBlock block) {
		Check.isNotNull(context, "context");
		Check.isNotNull(block, "block");
		// Builds a plan that reflects the current content of the given block.
		return SliceNDiceScanner.getPlan(context, block);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#startSliceNDiceActionPlan(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.model.reportspec.IRSReportStructure)
	 */
	@Override
	public SliceNDiceActionPlan startSliceNDiceActionPlan(IContext context,
			IRSReportStructure structure) {
		Check.isNotNull(context, "context");
		Check.isNotNull(structure, "structure");
		// Builds a default plan from the report structure alone; the context is checked but not
		// used.
		return SliceNDiceScanner.getDefaultPlan(structure);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#createBlockBySliceNDiceWithResult(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice)
	 */
	@Override
	public SNDBlockCreationResult createBlockBySliceNDiceWithResult(
			IContext context, ISliceNDice snd) {
		// Returns the full creation result, which includes the new block and the mapping used when
		// replacing an old block.
		return SliceNDiceCreator.createBlockBySliceNDice(context, snd);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#createBlockBySliceNDice(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice)
	 */
	@Override
	public IRSDynamicBlock createBlockBySliceNDice(IContext context,
			ISliceNDice snd) {
		// Same creation as createBlockBySliceNDiceWithResult, but the mapping is discarded and
		// only the block is returned.
		return SliceNDiceCreator.createBlockBySliceNDice(context, snd).getBlock();
	}

	/**
	 * {@inheritDoc}
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#createSliceNDiceElement(com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan, com.torvevia.rebean.wi.model.expression.IFormulaExpression)
	 */
	@Override
	public SliceNDiceElement createSliceNDiceElement(ISliceNDiceActionPlan plan,
	        IFormulaExpression expr) {

		// The plan must be the concrete SliceNDiceActionPlan, because the new element is bound to
		// it.
		SliceNDiceActionPlan p = Check.isInstanceOf(plan, SliceNDiceActionPlan.class, "plan");

			return new SliceNDiceElement(p,expr);
	}
	/**
	 * The plan is built on a clone of the block rather than on the block passed in.
	 */
	public SliceNDiceActionPlan startActionPlan(IRSDynamicBlock block) {

		return new SliceNDiceActionPlan((IRSDynamicBlock) block.clone());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#updateBlockBySliceNDice(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice,
	 *      com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock)
	 */
	@Override
	public IRSDynamicBlock updateBlockBySliceNDice(IContext context,
	        ISliceNDice newSnd, IRSDynamicBlock table) {
		IReportSpecService rss = Core.getService(IReportSpecService.class);
		// The setType calls below go through the service registered in Core, not directly through
		// this instance.
		ISliceNDiceService snds = Core.getService(ISliceNDiceService.class);
		SliceNDiceActionPlan oldPlan = (SliceNDiceActionPlan) startSliceNDiceActionPlan(context, table);
		List<SliceNDiceElement> oldSNDelements = SliceNDiceCreator.getSliceNDiceElementFromPlan(oldPlan);
		// Element lists are taken from both the plan for the current table and the new model's
		// plan, so they can be matched by ID.
		List<SliceNDiceElement> newSNDelements = SliceNDiceCreator.getSliceNDiceElementFromPlan(newSnd.getPlan());

		// Copies the new model's type onto the old plan's slice-and-dice. Visualization and custom
		// element types also carry their visualization type and, for custom elements, the server.
		if (newSnd.getType() == SliceNDiceType.VISUALIZATION) {
			snds.setType(context, oldPlan.getCurrentSliceNDice(), ((SliceNDice)newSnd).getVisualizationType());
		} else {
			if (newSnd.getType() == SliceNDiceType.CUSTOM_ELEMENT) {
				snds.setType(context, oldPlan.getCurrentSliceNDice(), ((SliceNDice)newSnd).getCustomElementServer(),((SliceNDice)newSnd).getVisualizationType());
			} else {
	        	snds.setType(context, oldPlan.getCurrentSliceNDice(), newSnd.getType());
			}
		}
		// Pairs elements by equal IDs using nested loops. Every old element with the same ID as a
		// new element is updated from it, and elements without a match are left as they are.
		for (SliceNDiceElement newElem : newSNDelements) {
			for (SliceNDiceElement oldElem : oldSNDelements) {
				if (oldElem.getID() == newElem.getID()) {
					SliceNDiceCreator.updateSliceNDiceElement(oldElem, newElem);
				}
			}
		}

		// The replacement block is built from the new model, not from the old plan updated above.
		SNDBlockCreationResult result  = SliceNDiceCreator.createBlockBySliceNDice(context, newSnd);

        // Swaps the existing table for the new block in the report spec, using the creation
        // mapping.
        rss.replaceReportElement(context, table, result.getBlock(), result.getMapping(), true,true);
		// Returns the new block, which is now in the report spec.
		return result.getBlock();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#setType(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice,
	 *      com.torvevia.rebean.wi.toolbox.model.SliceNDiceType)
	 */
	@Override
	public void setType(IContext context, ISliceNDice snd, SliceNDiceType newType) {
		Check.isNotNull(context, "context");
		Check.isNotNull(snd, "snd");
		Check.isNotNull(newType, "newType");
		SliceNDice s = Check.isInstanceOf(snd, SliceNDice.class, "snd");
		// Requires the concrete SliceNDice; the type change itself is done by SliceNDice.setType.
		s.setType(context, newType);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#setType(com.torvevia.sdk.core.context.IContext,
	 *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice,
	 *      com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType)
	 */
	@Override
	public void setType(IContext context, ISliceNDice snd,
			IVisualizationType visualizationType) {
		Check.isNotNull(context, "context");
		Check.isNotNull(snd, "snd");
		Check.isNotNull(visualizationType, "visualizationType");
		SliceNDice s = Check.isInstanceOf(snd, SliceNDice.class, "snd");
		// Changes the type only when the model is not already a visualization or uses a different
		// visualization type. For example, a VISUALIZATION model with an equal visualization type
		// is left untouched.
		if ((s.getType() != SliceNDiceType.VISUALIZATION)
				|| !s.getVisualizationType().equals(visualizationType)) {
			s.setType(context, SliceNDiceType.VISUALIZATION, visualizationType);
		}
	}

	
	  /**
     * 
     * 
     * @see com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService#setType(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.toolbox.model.ISliceNDice,
     *      com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer,
     *      com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType)
     */
    @Override
    public void setType(IContext context, ISliceNDice snd, ICustomElementServer customElementServer, IVisualizationType visualizationType) {
        Check.isNotNull(context, "context");
        Check.isNotNull(snd, "snd");
        Check.isNotNull(customElementServer, "customElementServer");
        Check.isNotNull(visualizationType, "visualizationType");
        SliceNDice s =  Check.isInstanceOf(snd, SliceNDice.class, "snd");
            // Unlike the visualization overload, this always resets the type, even when the model
            // already uses the same server and visualization.
            s.setType(context, SliceNDiceType.CUSTOM_ELEMENT,customElementServer,visualizationType);
    }

	/**
	 * Return the sort and groups : a map whose key is the axis and value is the
	 * element on those axis
	 * 
	 * @param context
	 *            the context
	 * @param block
	 *            the block
	 * @return the sort and groups
	 */
	@Override
	public Map<IRSAxis, List<ISortGroupElement>> getSortGroups(
	        IContext context, IRSDynamicBlock block) {
		Check.isNotNull(context, "context");
		Check.isNotNull(block, "block");
		
		// Report blocks read sort and group settings directly through VisuBlockUtils. Other blocks
		// first get a plan, and GroupingSortHelper reads them from its current slice-and-dice.
		if (block instanceof IRSReportBlock) {
			return VisuBlockUtils.getSortGroups(context, (IRSReportBlock) block);
		} else {
	
			SliceNDiceActionPlan plan = (SliceNDiceActionPlan) startSliceNDiceActionPlan(
				context, block);
			ISliceNDice snd = plan.getCurrentSliceNDice();
			return GroupingSortHelper.getSortGroups(context, block, snd);
		}
	}

	/**
	 * Turns a simple table into a vertical or horizontal table.
	 * 
	 * @throws IllegalArgumentException
	 *             if the new type is neither VTABLE nor HTABLE
	 */
	public IRSSimpleTable turnSimpleTableToSimpleTable(IContext context, IRSSimpleTable table,
	        SliceNDiceType newType) throws IllegalArgumentException {
		// Any type other than VTABLE or HTABLE is rejected before the switch.
		if (newType != SliceNDiceType.VTABLE && newType != SliceNDiceType.HTABLE) {
			throw new IllegalArgumentException();
		}
		Class<? extends IRSSimpleTable> clazz = null;
		switch (newType) {
		case VTABLE:
			// A table that is already of the target kind is returned as the same instance, with no
			// conversion.
			if (table instanceof IRSVTable) {
			    return table;
			}
			clazz = IRSVTable.class;
			break;
		case HTABLE:
			if (table instanceof IRSHTable) {
			    return table;
			}
			clazz = IRSHTable.class;
			break;
		default:
			break;
		}

		if (clazz == null) {
			return null;
		}
		// The conversion is delegated to TurnToHelper, which receives the target interface class,
		// for example IRSHTable.class when turning a vertical table horizontal.
		TurnToHelper turnToHelper = Core.getService(TurnToHelper.class);
		return turnToHelper.turnSimpleTableToSimpletable(table, clazz);

	}

}
