/*
 * Turns block-level expand/collapse requests into work on each data axis of an RSDynamicBlock,
 * handing every axis to the ExpandCollapseHandler kept in that axis's DataAxisCache. The action
 * and reset calls only queue axis-set commands on those handlers. transferAxisSet then flushes
 * each source axis's queued commands and merges the source axis sets into one. It adapts that set
 * to each target axis's expressions and stores the result there. The handlers are the only state
 * shared between calls, so commands queued by one call stay pending until a flush, set or reset on
 * that axis.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.cache.DataAxisCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.reportspec.ExpandCollapseActionType;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.services.IExpandCollapseService;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.msh.service.AddRemoveCommand;
import com.sap.sl.msh.service.AxisSetCommand;
import com.sap.sl.msh.service.MergeSplitCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandCollapseServiceImpl extends AbstractRebeanService implements IExpandCollapseService
{
	@Override
	public void action(ExpandCollapseActionType actionType, IRSDynamicBlock block, String mid, String iRef)
	{
		action(actionType, block, mid, iRef, null);
	}

	@Override
	public void action(ExpandCollapseActionType actionType, IRSDynamicBlock block, String mid, String iRef, String level)
	{
		// The wrapped IDynamicBlock of an RSDynamicBlock is what supplies the axes, so the block
		// is checked for that type before anything else.
		RSDynamicBlock<?> rsBlock = (RSDynamicBlock<?>) Check.isInstanceOf(block, RSDynamicBlock.class, "block");
		if (mid == null)
		{
			// With no mid, only EXPAND_ALL, RESET_COLLAPSE and RESET_EXPAND are accepted, and they
			// act on every axis; any other action throws NullPointerException.
			switch (actionType)
			{
				case EXPAND_ALL:
				{
					int axisCount = block.countAxis();
					for (int i = 0; i < axisCount; i++)
					{
						IAxis axis = ROMObjectCombinationHelper.getAxis((IDynamicBlock) rsBlock.getWrapped(), i);
						IDataAxis daxis = ROMObjectCombinationHelper.getDataAxis(axis);
						// The two-argument call gathers the hierarchies of this axis's own
						// expressions. The handler then queues a DEFAULT SetExpandMode followed by
						// one ExpandAll per hierarchy, or queues nothing if none correspond.
						List<DictionaryExpression> toreset = AxisExpressionsUtils.correspondingHierarchies(daxis.getSession(), daxis.getExpressionsList());
						getHandler(daxis).reset(actionType, toreset);
					}
					break;	
				}
				case RESET_COLLAPSE:
				case RESET_EXPAND:
				{
					int axisCount = block.countAxis();
					for (int i = 0; i < axisCount; i++)
					{
						IAxis axis = ROMObjectCombinationHelper.getAxis((IDynamicBlock) rsBlock.getWrapped(), i);
						IDataAxis daxis = ROMObjectCombinationHelper.getDataAxis(axis);
						// For these reset actions the handler first drops its pending commands and
						// its axis set, then queues a single Reset command.
						getHandler(daxis).expandCollapse(actionType, iRef, level);
					}
					break;
				}
				default:
					throw new NullPointerException("mid is null");
			}
		}
		else
		{
			// With a mid, only the one axis named by the mid's index prefix is touched.
			IDataAxis daxis = getAxis(rsBlock, mid);
			getHandler(daxis).expandCollapse(actionType, iRef, level);
		}
	}

	@Override
	public Integer getDefaultExpandedLevel(IRSDynamicBlock block, String objectId, String mid)
	{
		Integer defaultExpandedLevel = null;
		RSDynamicBlock<?> rsBlock = (RSDynamicBlock<?>) Check.isInstanceOf(block, RSDynamicBlock.class, "block");
		if (mid != null && objectId != null)
		{
			IDataAxis dataAxis = getAxis(rsBlock, mid);
			Map<String, String> axisSetDesc = getHandler(dataAxis).getAxisSetDescription();
			// The description maps object ids to level text: "2" becomes 2, and an id absent from
			// the map gives null. Text that is not a number throws NumberFormatException.
			defaultExpandedLevel = axisSetDesc.get(objectId) != null ? Integer.parseInt(axisSetDesc.get(objectId))
					: null;
		}
		return defaultExpandedLevel;
	}

	private IDataAxis getAxis(RSDynamicBlock<?> table, String mid)
	{
		// The mid must look like "<axisIndex>.<rest>", so "1.3" selects axis 1. Without a dot,
		// indexOf returns -1 and substring throws; a non-numeric prefix throws
		// NumberFormatException.
		int dotIndex = mid.indexOf('.');
		String indexText = mid.substring(0, dotIndex);
		int index = Integer.valueOf(indexText).intValue();

		IAxis axis = ROMObjectCombinationHelper.getAxis((IDynamicBlock) table.getWrapped(), index);
		return ROMObjectCombinationHelper.getDataAxis(axis);
	}

	@Override
	public boolean reset(ExpandCollapseActionType actionType, IRSDynamicBlock block, List<DictionaryExpression> exprstoreset)
	{
		RSDynamicBlock<?> rsBlock = (RSDynamicBlock<?>) Check.isInstanceOf(block, RSDynamicBlock.class, "block");
		
		// Only these six actions map to an expand/collapse command in the handler's reset, so any
		// other action is rejected before any axis is touched.
		switch (actionType)
		{
			case EXPAND:
			case EXPAND_ALL:
			case COLLAPSE_ALL:
			case EXCEPT:
			case FOCUSIN:
			case FOCUSOUT:
				boolean modified = false;
				int axisCount = block.countAxis();
				for (int i = 0; i < axisCount; i++)
				{
					IAxis axis = ROMObjectCombinationHelper.getAxis((IDynamicBlock) rsBlock.getWrapped(), i);
					IDataAxis daxis = ROMObjectCombinationHelper.getDataAxis(axis);
					// The |= operator still calls reset on every axis, so each axis queues its
					// commands, and the result is true if at least one axis recorded something.
					modified |= getHandler(daxis).reset(actionType, exprstoreset);					
				}
				return modified;
			default:
				throw new IllegalArgumentException("Action type can only be reset action");
		}
	}
	
	@Override
	public void transferAxisSet(IRSDynamicBlock source, IRSDynamicBlock target)
	{
		RSDynamicBlock<?> rsSource = (RSDynamicBlock<?>) Check.isInstanceOf(source, RSDynamicBlock.class, "source");
		RSDynamicBlock<?> rsTarget = (RSDynamicBlock<?>) Check.isInstanceOf(target, RSDynamicBlock.class, "target");
		
		IDynamicBlock romsource = (IDynamicBlock) rsSource.getWrapped();
		IDynamicBlock romtarget = (IDynamicBlock) rsTarget.getWrapped();
		IDocumentSession session = romsource.getSession();
		// Both blocks must share one session, because the cache working context, and through it
		// the MSH workspace, is taken from it.
		Check.isTrue(session == romtarget.getSession(), "target");
		
		CacheWorkingContext cwcontext = CacheHelper.getCache(session).getCacheWorkingContext();
		
		int sourceaxiscount = romsource.countAxis();
		int targetaxiscount = romtarget.countAxis();
		// If the target has no axes there is nothing to receive an axis set, so the method returns
		// without flushing the source.
		if (targetaxiscount <= 0)
		{
			return;
		}
		// A source with no axes has no axis set to give, so each target axis is cleared instead.
		if (sourceaxiscount <= 0)
		{
			// clear the corresponding axis set
			for (int i = 0; i < targetaxiscount; i++)
			{
				IDataAxis targetaxis = ROMObjectCombinationHelper.getDataAxis(romtarget.getAxis(i));
				getHandler(targetaxis).resetAxisSet();
			}
			return;
		}
		String sourceAxisSet;
		List<IFormula> sourceexprs;
		
		IDataAxis sourceaxis = ROMObjectCombinationHelper.getDataAxis(romsource.getAxis(0));
		// Flushing applies the first axis's pending commands and returns its current axis set, or
		// null when the axis has no hierarchy.
		sourceAxisSet = getHandler(sourceaxis).flushAxisSet(cwcontext);
		sourceexprs = new ArrayList<IFormula>(sourceaxis.getExpressionsList());
		for (int i = 1; i < sourceaxiscount; i++)
		{
			IDataAxis sourceaxisi = ROMObjectCombinationHelper.getDataAxis(romsource.getAxis(i));
			// The merge must run before the expressions of axis i are appended, because
			// mergeAxisSet treats sourceexprs as the dimensions covered by the set built so far.
			sourceAxisSet = mergeAxisSet(cwcontext, sourceAxisSet, sourceexprs, sourceaxisi);
			sourceexprs.addAll(sourceaxisi.getExpressionsList());
		}
		// "clone" the source axis set to all axis in the target data block
		for (int i = 0; i < targetaxiscount; i++)
		{
			IDataAxis targetaxisi = ROMObjectCombinationHelper.getDataAxis(romtarget.getAxis(i));				
			// These commands adapt the combined source set to this target axis's expression list.
			// When none are produced, the source set is stored unchanged.
			List<AxisSetCommand> commands = AxisExpressionsUtils.generateCommands(sourceexprs, targetaxisi.getExpressionsList());

			// apply the commands
			String newaxisset;
			if (!commands.isEmpty())
			{
				newaxisset = cwcontext.getMSHService().processAxisSetCommands(cwcontext.getWorkspace(), sourceAxisSet, commands);
			}
			else
			{
				newaxisset = sourceAxisSet;
			}
			// setAxisSet also discards the target's pending commands and takes its current
			// expressions as the new baseline.
			getHandler(targetaxisi).setAxisSet(newaxisset);
		}
	}

	/**
	 * Merge the current axis set with the new axis.
	 * 
	 * @param cwcontext
	 * @param origAxisSet
	 * @param origDims
	 * @param axistobemerged
	 */
	private String mergeAxisSet(CacheWorkingContext cwcontext, String origAxisSet, List<IFormula> origDims, IDataAxis axistobemerged)
	{
		// commit the unapplied commands in given axis.
		String axissettobemerged = getHandler(axistobemerged).flushAxisSet(cwcontext);

		// merge axis set
		if (origAxisSet == null && axissettobemerged == null)
		{
			// Neither side carries an axis set, so the merged result stays null.
			return null;
		}
		else if (origAxisSet == null || axissettobemerged == null)
		{
			String axisset;
			List<IFormula> dimstobeadded;
			// Only one side has an axis set, so the dimensions of the side without one are added
			// to it. For example, with origAxisSet null, every formula in origDims becomes an Add
			// command on the merged axis's set.
			if (origAxisSet == null)
			{
				axisset = axissettobemerged;
				dimstobeadded = origDims;
			}
			else
			{
				axisset = origAxisSet;
				dimstobeadded = axistobemerged.getExpressionsList(); 
			}			
			if (!dimstobeadded.isEmpty())
			{
				// build and run addRemoves commands on the resulting axis set.
				List<AxisSetCommand> commands = new ArrayList<AxisSetCommand>(dimstobeadded.size());
				for (IFormula f : dimstobeadded)
				{
					// Each formula is passed to the Add command in its full XML form.
					commands.add(new AddRemoveCommand(AddRemoveCommand.CommandId.Add, FormulaFormatter.getFullXmlString(f)));
				}				
				return cwcontext.getMSHService().processAxisSetCommands(cwcontext.getWorkspace(), axisset, commands);
			}
			else
			{
				return axisset;
			}
		}
		else
		{
			// build merge split command.
			MergeSplitCommand mscommand = new MergeSplitCommand(MergeSplitCommand.CommandId.Merge, axissettobemerged);
			
			// build and run the command on the axis set.
			List<AxisSetCommand> commands = new ArrayList<AxisSetCommand>(1);
			commands.add(mscommand);
			
			// With both sets present, a single Merge command folds the second set into the first.
			return cwcontext.getMSHService().processAxisSetCommands(cwcontext.getWorkspace(), origAxisSet, commands);
		}
	}

	private ExpandCollapseHandler getHandler(IDataAxis daxis)
	{
		// Each handler is kept in its axis's cache, which is what lets queued commands survive
		// from one service call to the next.
		return ((DataAxisCache)CacheHelper.getCache(daxis)).getHandler();
	}
}
