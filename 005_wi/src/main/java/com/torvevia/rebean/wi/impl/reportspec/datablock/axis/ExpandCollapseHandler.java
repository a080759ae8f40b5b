package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.internal.util.DefaultCollectionChecker;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.xml.parser.DataAxisParser;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.reportspec.ExpandCollapseActionType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.msh.service.AxisSetCommand;
import com.sap.sl.msh.service.ExpandCollapseCommand;
import com.sap.sl.msh.service.ResetModeCommand;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Convenience class handling the actions on the expand-collapse command on the fly.
 */
public class ExpandCollapseHandler extends DefaultCollectionChecker<IFormula>
{
	private static final long serialVersionUID = 1L;
	
	private IDataAxis daxis;
	private List<IFormula> originalExprs;
	private List<AxisSetCommand> eccommands;
	private Map<String, String> axisSetDescription;
	
	/**
	 * With initOriginal false, originalExprs and eccommands stay null. Only copy() uses this form,
	 * and it assigns both lists right after.
	 */
	private ExpandCollapseHandler(IDataAxis daxis, boolean initOriginal)
	{
		this.daxis = daxis;
		this.axisSetDescription = new HashMap<String, String>();
		
		if (initOriginal)
		{
			// This is the baseline of axis expressions as of the last flush or set. flushAxisSet
			// diffs the current expressions against it to derive add/remove commands.
			this.originalExprs = new ArrayList<IFormula>(daxis.getExpressionsList());
			this.eccommands = new ArrayList<AxisSetCommand>();
		}
	}
	
	public ExpandCollapseHandler(IDataAxis daxis)
	{
		this(daxis, true);
	}
	
	/**
	 * Merge the internal command list to the current axis set if it is there.
	 * 
	 * @param cwcontext
	 * @return the resulting axis set, or null if there is none
	 */
	public String flushAxisSet(CacheWorkingContext cwcontext)
	{
		IDesignElement parent = this.daxis.getParentElement();
		if (parent == null)
		{
			// a low level data axis that needs not be handled.
			return null;
		}
		
		// The grandparent is the block checked for ranking. A ranked block, or an axis without
		// hierarchy, gets a null axis set, and its queued expand/collapse commands are dropped
		// unapplied.
		IDesignElement designElement = parent.getParentElement();
		//if the block has ranking, do not set axisset
		boolean hasRanking = designElement instanceof IDynamicBlock && ((IDynamicBlock)designElement).getDataBlock() != null && ((IDynamicBlock)designElement).getDataBlock().getRanking() != null;
		String axisset;
		if (AxisExpressionsUtils.hasHierarchy(this.daxis.getSession(), this.daxis.getExpressionsList()) && !hasRanking)
		{
			List<AxisSetCommand> addremoves = AxisExpressionsUtils.generateCommands(this.originalExprs, this.daxis.getExpressionsList());
			List<AxisSetCommand> commands;
			if (addremoves.isEmpty())
			{
				commands = this.eccommands;
			}
			else if (this.eccommands.isEmpty())
			{
				commands = addremoves;
			}
			else
			{
				// Add/remove commands are placed ahead of the queued expand/collapse commands, so
				// those run after the dimension list is updated.
				commands = new ArrayList<AxisSetCommand>(addremoves.size() + this.eccommands.size());
				commands.addAll(addremoves);
				commands.addAll(this.eccommands);
			}
			if (!commands.isEmpty())
			{
				String newaxisset = cwcontext.getMSHService().processAxisSetCommands(cwcontext.getWorkspace(), this.daxis.getAxisSet(), commands);
				axisset = newaxisset;
				this.daxis.setAxisSet(newaxisset);
			}
			else
			{
				// With nothing pending, the stored axis set is returned unchanged and the service
				// is not called.
				axisset = this.daxis.getAxisSet();
			}
		}
		else
		{
			// reset the axis set in this case.
			axisset = null;
			this.daxis.setAxisSet(null);
		}

		// clear the commands in the list
		this.eccommands.clear();
		// Whatever the outcome, the baseline becomes the current expressions. The cached
		// description is cleared so the next getAxisSetDescription reparses the new axis set.
		this.originalExprs.clear();
		this.axisSetDescription.clear();
		this.originalExprs.addAll(this.daxis.getExpressionsList());
		return axisset;
	}
	
	/**
	 * Set new axisSet
	 * 
	 * @param axisSet
	 */
	public void setAxisSet(String axisSet)
	{
		IDesignElement parent = this.daxis.getParentElement();
		if (parent == null)
		{
			// a low level data axis that needs not be handled.
			return;
		}
		
		// Pending commands are discarded, not applied, and the given axis set becomes the new
		// base.
		this.eccommands.clear();
		this.originalExprs.clear();
		this.axisSetDescription.clear();
		this.originalExprs.addAll(this.daxis.getExpressionsList());
		this.daxis.setAxisSet(axisSet);
	}

	/**
	 * Reset being the axisset to null.
	 */
	public void resetAxisSet()
	{
		IDesignElement parent = this.daxis.getParentElement();
		if (parent == null)
		{
			// a low level data axis that needs not be handled.
			return;
		}
		
		// Unlike setAxisSet, the baseline is left empty, so the next flushAxisSet diffs the
		// current expressions against an empty list.
		this.eccommands.clear();
		this.originalExprs.clear();
		this.axisSetDescription.clear();
		this.daxis.setAxisSet(null);
	}
	
	/**
	 * Record the action on the internal command list, if the action is a reset action, set the internal axis set to null.
	 * 
	 * @param actionType
	 * @param iRef
	 * @param level
	 */
	public void expandCollapse(ExpandCollapseActionType actionType, String iRef, String level)
	{
		// Most actions queue a SetExpandMode command ahead of the action command. The list later
		// goes to the service in this order.
		switch (actionType)
		{
			case EXPAND:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.Expand, iRef));
				break;
			}
			case EXPAND_ALL:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.ExpandAll, iRef));
				break;
			}
			case COLLAPSE_ALL:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.CollapseAll, iRef));
				break;
			}
			case EXPAND_SYMMETRIC:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "SYMETRIC"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.Expand, iRef));
				break;
			}
			case EXPAND_ALL_SYMMETRIC:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "SYMETRIC"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.ExpandAll, iRef));
				break;
			}
			case COLLAPSE_ALL_SYMMETRIC:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "SYMETRIC"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.CollapseAll, iRef));
				break;
			}
			case EXPAND_TO_LEVEL:
			{
				// No mode command is queued here, so expand-to-level runs under whatever mode the
				// earlier queued commands set.
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.ExpandToLevel, iRef, level));
				break;
			}
			case RESET_COLLAPSE:
			{
				// clear the internal commands, and set the axis set to null
				resetAxisSet();
				// Because resetAxisSet emptied the queue, Reset is the first command. If the axis
				// has no parent, resetAxisSet returns early and earlier commands stay queued ahead
				// of it.
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.Reset, "ALLCOLLAPSED"));
				break;				
			}
			case RESET_EXPAND:
			{
				// clear the internal commands, and set the axis set to null
				resetAxisSet();
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.Reset, "ALLEXPANDED"));
				break;		
			}
			case EXCEPT:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.Except, iRef));
				break;				
			}
			case FOCUSIN:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.FocusIn, iRef));
				break;							
			}
			case FOCUSOUT:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.FocusOut, iRef));
				break;							
			}
			case FOCUSIN_SYMMETRIC:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "SYMETRIC"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.FocusIn, iRef));
				break;
			}
			case FOCUSOUT_SYMMETRIC:
			{
				this.eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "SYMETRIC"));
				this.eccommands.add(new ExpandCollapseCommand(ExpandCollapseCommand.CommandId.FocusOut, iRef));
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unknown action type: " + actionType.name());
			}
		}
	}
	
	/**
	 * Semantically equal to <code>ExpandCollapseService.reset</code>, this method sets corresponding ref of <code>exprstoreset</code> list
	 * to expression list of data axis, <code>actionType</code> can only be reset action(expand, expand all, collapse all, except, focusin, focusout).
	 * 
	 * @param actionType 
	 * @param exprstoreset Dimension dictionary expressions: only corresponding ref will be set, extra expressions are ignored. 
	 * @return true if expressions are modified locally
	 */
	public boolean reset(ExpandCollapseActionType actionType, List<DictionaryExpression> exprstoreset)
	{
		// Only hierarchies found both on the axis and in exprstoreset are kept. With none, nothing
		// is queued and false is returned, even for an action type the switch would reject.
		List<DictionaryExpression> toreset = AxisExpressionsUtils.correspondingHierarchies(daxis.getSession(), daxis.getExpressionsList(), exprstoreset);
		if (!toreset.isEmpty())
		{
			ExpandCollapseCommand.CommandId cmd;
			switch (actionType)
			{
				case EXPAND:
				{
					cmd = ExpandCollapseCommand.CommandId.Expand;
					break;
				}
				case EXPAND_ALL:
				{
					cmd = ExpandCollapseCommand.CommandId.ExpandAll;
					break;
				}
				case COLLAPSE_ALL:
				{
					cmd = ExpandCollapseCommand.CommandId.CollapseAll;
					break;
				}
				case EXCEPT:
				{
					cmd = ExpandCollapseCommand.CommandId.Except;
					break;				
				}
				case FOCUSIN:
				{
					cmd = ExpandCollapseCommand.CommandId.FocusIn;
					break;
				}
				case FOCUSOUT:
				{
					cmd = ExpandCollapseCommand.CommandId.FocusOut;
					break;
				}
				default:
				{
					throw new IllegalArgumentException("Action type can only be reset action, can't be " + actionType.name());
				}
			}
			// One mode command is queued, then one command per matched hierarchy ID; for example,
			// two matches queue three commands.
			eccommands.add(new ResetModeCommand(ResetModeCommand.CommandId.SetExpandMode, "DEFAULT"));
			for (DictionaryExpression expr : toreset)
			{
				eccommands.add(new ExpandCollapseCommand(cmd, expr.getID()));
			}
			return true;
		}
		return false;
	}

	/**
	 * Copy to a new ExpandCollapseHandler for the given data axis.
	 * @param toCopy IDataAxis this ExpandCollapseHandler should be associated with.
	 * @return the new handler
	 */
	public ExpandCollapseHandler copy(IDataAxis toCopy)
	{
		// The command and baseline lists are copied so the two handlers queue independently. The
		// description cache starts empty, and the axis set itself stays on toCopy.
		ExpandCollapseHandler copyhandler = new ExpandCollapseHandler(toCopy, false);
		copyhandler.eccommands = new ArrayList<AxisSetCommand>(this.eccommands);
		copyhandler.originalExprs = new ArrayList<IFormula>(this.originalExprs);		
		return copyhandler;
	}
	
	/**
	 * Get the current axis set description.
	 * @return the parsed axis set description
	 */
	public Map<String, String> getAxisSetDescription()
	{
		// An empty map means "not parsed", so a description that parses to empty is reparsed on
		// every call. Parsing reads the stored axis set without flushing queued commands.
		if (this.axisSetDescription.isEmpty())
		{
			String axisSet = this.daxis.getAxisSet();
			if (axisSet != null)
			{
				XmlReader reader = new XmlReader(new StringReader(axisSet));
				DataAxisParser axisSetParser = new DataAxisParser(reader);
				axisSetDescription = axisSetParser.parse();
			}
		}
		return this.axisSetDescription;
	}
}
