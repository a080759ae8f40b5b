/*
 * Queues slice-and-dice edits for a report structure and, when one is given, an existing dynamic
 * block, and later replays them through SliceNDiceCreator. Callers attach the current SliceNDice
 * with internalSetSND before registering actions, since registerAction, getBelongZone and
 * applyActions all dereference it. apply either rebuilds a whole block from the SliceNDice, when
 * any queued action is SND_SWITCHTYPE, or replays the queue in registration order against the
 * existing block and then empties it. During replay, removals rewrite the indexes held by later
 * pending actions, so each stored index stays valid after earlier removals have changed the zone.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.IDGenerator;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceAction;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceActionType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SliceNDiceActionPlan implements ISliceNDiceActionPlan
{

    /**
     * Never null; the constructor checks it before any field is set.
     */
    private IRSReportStructure structure;
    /**
     * Null until internalSetSND is called.
     */
    private SliceNDice snd;
    /**
     * Pending actions in registration order; built with this plan as its owner.
     */
    private ActionList actions;
    /**
     * Null when the plan was built from a structure alone; the instanceof IRSReportBlock guards in
     * applyActions then skip the break and calculation actions.
     */
    private IRSDynamicBlock block;
    /**
     * Created lazily by getNextID, so every ID from one plan comes from a single generator.
     */
    private IDGenerator idgen;

    public SliceNDiceActionPlan(IRSDynamicBlock block)
    {
        // The structure is read from the block, so a null block fails here before the null check
        // on structure runs.
        this(block.getStructure(), block);
    }

    public SliceNDiceActionPlan(IRSReportStructure structure)
    {
        this(structure, null);
    }
    
    private SliceNDiceActionPlan(IRSReportStructure structure, IRSDynamicBlock block)
    {
        Check.isNotNull(structure, "structure");
        
        this.structure = structure;
        this.block = block;
        this.actions = new ActionList(this);
    }

    IRSReportStructure getStructure()
    {
        return structure;
    }

    public SliceNDice getCurrentSliceNDice()
    {
        return snd;
    }

    ActionList getActions()
    {
        return actions;
    }

    /**
     * Returns the first zone, in the iteration order of the zone type set, that contains the
     * element, or null when no zone does.
     */
    SliceNDiceZone getBelongZone(SliceNDiceElement element)
    {
        Set<SliceNDiceZoneType> zonetypes = getCurrentSliceNDice().getZoneTypes();
        for (Iterator<SliceNDiceZoneType> it = zonetypes.iterator(); it.hasNext();)
        {
            SliceNDiceZoneType zonetype = (SliceNDiceZoneType) it.next();
            SliceNDiceZone sndzone = getCurrentSliceNDice().getZone(zonetype);
            if (sndzone.contains(element))
                return sndzone;
        }
        
        return null;
    }

    /**
     * Only swaps the SliceNDice reference; queued actions are kept.
     */
    void internalSetSND(SliceNDice sliceNDice)
    {
        this.snd = sliceNDice;
    }

    public SNDBlockCreationResult apply(IContext context)
    {
        // A single SND_SWITCHTYPE anywhere in the queue is enough to send the whole plan down the
        // rebuild path.
        boolean shouldnew = false;
        for (Iterator<?> it = actions.iterator(); it.hasNext();)
        {
            ISliceNDiceAction action = (ISliceNDiceAction) it.next();
            if (action.getType() == SliceNDiceActionType.SND_SWITCHTYPE)
                shouldnew = true;
        }

        if (shouldnew)
        {
            // On this path the other queued actions are not replayed one by one and the queue is
            // not cleared.
            return SliceNDiceCreator.createBlockBySliceNDice(context, snd);
        }

        // applyActions has no case for SND_SWITCHTYPE and would throw on it, so it is only reached
        // when no such action is queued.
        applyActions(context);
        return new SNDBlockCreationResult(block, null);
    }

    void applyActions(IContext context)
    {
        // Zone actions carry the zone type at argument 0, an index at 1 and the element, sort,
        // break or calculation at 2; an action with too few arguments is skipped without error.
        List<Object> arguments = null;
        List<SliceNDiceAction> sndActions = actions.getInternalList();
        for (int i = 0; i < sndActions.size(); i++)
        {
            SliceNDiceAction action = (SliceNDiceAction) sndActions.get(i);
            arguments = action.getArguments();
            switch (action.getType())
            {
                case ZONE_ADDELEMENT:
                    if (arguments.size() > 2)
                        SliceNDiceCreator.addSliceNDiceElement(context, block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (ISliceNDiceElement) arguments.get(2));
                    break;
                case ZONE_ADDSORT:
                    if (arguments.size() > 2)
                        SliceNDiceCreator.addSortElement(context, block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (ISliceNDiceSort) arguments.get(2));
                    break;
                case ZONE_REMOVESORT:
                    if (arguments.size() > 2)
                    {
                        // The zone is looked up before the removal so that later actions can be
                        // matched to it by reference.
                        SliceNDiceZone zone = snd.getZone((SliceNDiceZoneType) arguments.get(0));
                        int sortIndex = (Integer) arguments.get(1);
                        SliceNDiceCreator.removeSortElement(context, block, snd, (SliceNDiceZoneType) arguments.get(0), sortIndex);
                        // shift the indexes of pending sort removals in the same zone
                        for (int j = i + 1; j < sndActions.size(); j++)
                        {
                            SliceNDiceAction actionToUpdate = sndActions.get(j);
                            List<Object> actionToUpdateArguments = actionToUpdate.getArguments();
                            if (actionToUpdate.getType() == SliceNDiceActionType.ZONE_REMOVESORT && zone == snd.getZone((SliceNDiceZoneType) actionToUpdateArguments.get(0)))
                            {
                                int sIndex = (Integer) actionToUpdateArguments.get(1);
                                // Example: pending removals at indexes 1 and 3 in one zone; after
                                // index 1 is removed, the old index 3 sits at 2, so the later
                                // action is rewritten to 2. An index below the removed one, or
                                // equal to it, is left unchanged.
                                if (sIndex > sortIndex)
                                {
                                    actionToUpdate.updateArgument(1, sIndex - 1);
                                }
                            }
                        }
                    }
                    break;
                case ZONE_MOVESORT:
                    if (arguments.size() > 2)
                        SliceNDiceCreator.moveSortElement(context, block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (Integer) arguments.get(2));
                    break;
                case ZONE_ADDBREAK:
                    if (block instanceof IRSReportBlock && arguments.size() > 2)
                        SliceNDiceCreator.addBreakElement(context, (IRSReportBlock) block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (IBreakElement) arguments.get(2));
                    break;
                case ZONE_REMOVEBREAK:
                    if (block instanceof IRSReportBlock && arguments.size() > 2)
                    {
                        int breakIndex = (Integer) arguments.get(1);
                        SliceNDiceZone zone = snd.getZone((SliceNDiceZoneType) arguments.get(0));
                        SliceNDiceCreator.removeBreakElement(context, (IRSReportBlock) block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1));
                        // shift the indexes of pending break removals in the same zone
                        for (int j = i + 1; j < sndActions.size(); j++)
                        {
                            SliceNDiceAction actionToUpdate = sndActions.get(j);
                            List<Object> actionToUpdateArguments = actionToUpdate.getArguments();
                            if (actionToUpdate.getType() == SliceNDiceActionType.ZONE_REMOVEBREAK && zone == snd.getZone((SliceNDiceZoneType) actionToUpdateArguments.get(0)))
                            {
                                int sIndex = (Integer) actionToUpdateArguments.get(1);
                                // Same rewrite as for sort removals: only later break removals in
                                // the same zone whose index is above the removed one move down by
                                // one.
                                if (sIndex > breakIndex)
                                {
                                    actionToUpdate.updateArgument(1, sIndex - 1);
                                }
                            }
                        }
                    }
                    break;
                case ZONE_MOVEBREAK:
                    if (block instanceof IRSReportBlock && arguments.size() > 2)
                        SliceNDiceCreator.moveBreakElement(context, (IRSReportBlock) block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (Integer) arguments.get(2));
                    break;
                case ZONE_ADDCALCULATION:
                    if (block instanceof IRSReportBlock && arguments.size() > 2)
                        SliceNDiceCreator.addCalculationElement(context, (IRSReportBlock) block, (ICalculationElement) arguments.get(2));
                    break;
                case ZONE_REMOVECALCULATION:
                    if (block instanceof IRSReportBlock && arguments.size() > 2)
                        SliceNDiceCreator.removeCalculationElement((IRSReportBlock) block, (ICalculationElement) arguments.get(2));
                    break;
                case ELEMENT_SETPROPERTY:
                    if (arguments.size() > 3)
                    {
                        SliceNDiceElement sndelem = (SliceNDiceElement) arguments.get(0);
                        ElementProperty propertytype = (ElementProperty) arguments.get(1);
                        // Only the HIDDEN property is handled; any other property leaves the block
                        // unchanged.
                        if (propertytype != null && propertytype == ElementProperty.HIDDEN)
                        {
                            Boolean newvalue = (Boolean) arguments.get(2);
                            Boolean oldvalue = (Boolean) arguments.get(3);
                            // newvalue must be non-null here, while oldvalue may be null.
                            if (!newvalue.equals(oldvalue))
                            {
                                if (newvalue == Boolean.TRUE)
                                {
                                    // An unknown old state (null) is treated as visible, so
                                    // setting true hides the element.
                                    if ((oldvalue == Boolean.FALSE) || (oldvalue == null))
                                    {
                                        SliceNDiceCreator.hideOneSndElementFromTableOrVizu(context, block, snd, sndelem);
                                    }
                                }
                                // Showing happens only from an explicit true; a move from null to
                                // false changes nothing.
                                if (newvalue == Boolean.FALSE)
                                {
                                    if (oldvalue == Boolean.TRUE)
                                    {
                                        SliceNDiceCreator.addOneSndElementToTableOrVizu(context, block, snd, sndelem);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case ZONE_REMOVEELEMENT:
                    // The removal call reports whether a whole row or column of the table went
                    // away; only then are the cloned cell indexes of queued actions shifted.
                    boolean isRowColRemoved = false;
                    if (arguments.size() > 2)
                    {
                        isRowColRemoved = SliceNDiceCreator.removeSliceNDiceElement(context, block, snd, (SliceNDiceZoneType) arguments.get(0), (Integer) arguments.get(1), (ISliceNDiceElement) arguments.get(2));
                    }
                    SliceNDiceElement element = (SliceNDiceElement) arguments.get(2);
                    if (isRowColRemoved && element.getClonedCell() != null)
                    {
                        // An offset of -1 moves cells that sat beyond the removed row or column
                        // back by one.
                        updateInternalCellIndexes((SliceNDiceZoneType) arguments.get(0), SliceNDiceActionType.ZONE_REMOVEELEMENT, element.getClonedCell().getRow(), element.getClonedCell().getColumn(), -1);
                    }
                    break;
                case ELEMENT_SET_FORMAT_NUMBER:
                	if (arguments.size() > 2)
                	{
                		SliceNDiceCreator.setFormatNumber(context, block, snd, (SliceNDiceElement) arguments.get(0), (IFormatNumber) arguments.get(1));
                	}
                	break;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        // The queue is cleared only after every action has run, so an exception part-way leaves
        // all actions, including those already applied, in the list.
        actions.getInternalList().clear();
    }

    /**
     * Walks the whole action list, including actions already applied in this pass, and adds offset
     * to the row or column of each cloned cell lying strictly beyond the given index. Example:
     * column 2 removed with offset -1: a cell at column 4 moves to 3, a cell at column 2 stays.
     */
    void updateInternalCellIndexes(SliceNDiceZoneType zoneType, SliceNDiceActionType actionType, int rowIndex, int colIndex, int offset)
    {
        List<SliceNDiceAction> sndActions = actions.getInternalList();
        if (block instanceof IRSXTable)
        {
            for (SliceNDiceAction action : sndActions)
            {
                // Actions whose first argument is not a zone type, such as property changes, are
                // passed over in crosstabs.
                if (!(action.getArguments().get(0) instanceof SliceNDiceZoneType))
                {
                    continue;
                }
                SliceNDiceZoneType zone = (SliceNDiceZoneType) action.getArguments().get(0);
                if (zone == zoneType)
                {
                    // In a crosstab the walk stops entirely at the first action in the same zone
                    // whose type differs.
                    if (action.getType() != actionType)
                    {
                        return;
                    }
                    SliceNDiceElement element = (SliceNDiceElement) action.getArguments().get(2);
                    // For crosstabs the horizontal zone maps to rows; for other blocks the
                    // vertical zone does.
                    boolean isRow = zoneType.equals(SliceNDiceZoneType.HORIZONTAL);
                    if (element.getClonedCell() == null)
                    {
                        continue;
                    }
                    if (!isRow)
                    {
                        int oldIndex = element.getClonedCell().getColumn();
                        if (oldIndex > colIndex)
                        {
                            element.getClonedCell().setColumn(oldIndex + offset);
                        }
                    }
                    else
                    {
                        int oldIndex = element.getClonedCell().getRow();
                        if (oldIndex > rowIndex)
                        {
                            element.getClonedCell().setRow(oldIndex + offset);
                        }
                    }
                }
            }
        }
        else
        {
            // Here there is no zone filter; every action of the requested type is adjusted, and
            // the walk stops at the first action of another type whatever its zone.
            boolean isRow = zoneType.equals(SliceNDiceZoneType.VERTICAL);
            for (SliceNDiceAction action : sndActions)
            {
                if (action.getType() != actionType)
                {
                    break;
                }

                SliceNDiceElement element = (SliceNDiceElement) action.getArguments().get(2);
                if (element.getClonedCell() == null)
                {
                    continue;
                }
                if (!isRow)
                {
                    int oldIndex = element.getClonedCell().getColumn();
                    if (oldIndex > colIndex)
                    {
                        element.getClonedCell().setColumn(oldIndex + offset);
                    }

                }
                else
                {
                    int oldIndex = element.getClonedCell().getRow();
                    if (oldIndex > rowIndex)
                    {
                        element.getClonedCell().setRow(oldIndex + offset);
                    }

                }
            }
        }
    }

    /**
     * Registering any action other than SND_SWITCHTYPE calls setCouldTurnTo(false) on the current
     * SliceNDice, so snd must be set first.
     */
    void registerAction(SliceNDiceAction action)
    {
        actions.registerAction(action);
        if (action.getType() != SliceNDiceActionType.SND_SWITCHTYPE)
            snd.setCouldTurnTo(false);
    }

    IRSDynamicBlock getBlock()
    {
        return block;
    }
    
    /**
     * IDs come from a generator kept per plan, so they increase across calls on one plan but are
     * not shared between plans.
     */
    int getNextID() {
        if (idgen == null) {
            idgen = new IDGenerator();
        }
        return idgen.getNextId();
    }

}
