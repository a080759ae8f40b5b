/*
 * Keeps one zone of a slice-and-dice action plan: an ordered list of slice-and-dice elements plus
 * break, sort and calculation lists that belong to the zone. No change takes effect unless the
 * zone has been made active, and each accepted change is also registered with the owning plan as a
 * SliceNDiceAction carrying the zone type, an index and the element. Element changes pass through
 * add and remove on this class. Break, sort and calculation changes pass through checked list
 * wrappers whose inner handlers register the matching action. The package-private action* methods
 * change the element list directly, with no active check and no action registered.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.util.ListChecker;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceZone;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceActionType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.sdk.core.contract.Check;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// CHECKSTYLE:OFF
public class SliceNDiceZone extends AbstractList<ISliceNDiceElement> implements ISliceNDiceZone {
    // CHECKSTYLE:ON
    private final SliceNDiceActionPlan plan;
    private final SliceNDiceZoneType type;
    /**
     * Backing store for the zone's elements, which get and size read; the zone itself is the list
     * view of it.
     */
    private final List<SliceNDiceElement> elements = new ArrayList<SliceNDiceElement>();
    /**
     * Break, sort and calculation lists are changed through the checked views from the getters, so
     * their handlers see the change.
     */
    private final List<IBreakElement> brks = new ArrayList<IBreakElement>();
    private final List<ISliceNDiceSort> sorts = new ArrayList<ISliceNDiceSort>();
    private final List<ICalculationElement> calculations = new ArrayList<ICalculationElement>();

    /**
     * False from construction until setActive(true); while false, add and remove throw and every
     * handler check returns false.
     */
    private boolean active;

    private final BreakElementModificationHandler brkhandler = new BreakElementModificationHandler();
    private final SortElementModificationHandler sorthandler = new SortElementModificationHandler();
    private final CalElementModificationHandler calculationhandler = new CalElementModificationHandler();

    /**
     * Both arguments are checked for null; the zone starts inactive and empty.
     */
    SliceNDiceZone(SliceNDiceActionPlan plan, SliceNDiceZoneType type) {
        Check.isNotNull(plan, "plan");
        Check.isNotNull(type, "type");
        this.plan = plan;
        this.type = type;
    }

    @Override
    public SliceNDiceActionPlan getPlan() {
        return plan;
    }

    @Override
    public MovableList<ISliceNDiceElement> getElements() {
        // Built over this zone itself rather than over the backing list, so changes made through
        // the returned list can reach this class's add and remove.
        return ReportSpecCollectionUtils.movableList(CollectionUtils.notNullList(this));
    }

    /**
     * Raw backing list: changes made through it skip the active check and register no action.
     */
    List<SliceNDiceElement> internalGetElements() {
        return elements;
    }

    /**
     * Unchecked view of the break list; these internal getters let the handlers read the lists
     * without going back through themselves.
     */
    IList<IBreakElement> internalGetBreaks() {
        return CollectionUtils.notNullList(brks);
    }

    IList<ISliceNDiceSort> internalGetSorts() {
        return CollectionUtils.notNullList(sorts);
    }

    IList<ICalculationElement> internalGetCalculations() {
        return CollectionUtils.notNullList(calculations);
    }

    @Override
    public MovableList<IBreakElement> getBreakElements() {
        // Builds a fresh wrapper on each call, with brkhandler deciding whether each add, remove,
        // move or replace is accepted.
        return ReportSpecCollectionUtils.movableList(CollectionUtils.customCheckedList(internalGetBreaks(),
                brkhandler));
    }

    @Override
    public MovableList<ISliceNDiceSort> getSortElements() {
        return ReportSpecCollectionUtils.movableList(CollectionUtils.customCheckedList(internalGetSorts(),
                sorthandler));
    }

    @Override
    public MovableList<ICalculationElement> getCalculationElements() {
        return ReportSpecCollectionUtils.movableList(CollectionUtils.customCheckedList(
                internalGetCalculations(), calculationhandler));
    }

    public SliceNDiceZoneType getType() {
        return type;
    }

    @Override
    public ISliceNDiceElement get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, ISliceNDiceElement element) {
        // The active check comes before validation, so an inactive zone rejects even an invalid
        // element.
        if (!active) {
            throw new UnsupportedOperationException("This S&D zone is not active.");
        }
        // Throws if the element belongs to another plan or already sits in any zone of the plan's
        // current slice-and-dice.
        SliceNDiceElement elem = checkValide(element);
        // The element is inserted first, then ZONE_ADDELEMENT is registered with the same index.
        actionAddElement(index, elem);
        // register add action
        SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDELEMENT, type, index, elem);
        plan.registerAction(action);

        // add unregistered break if exists
        if (elem.getUnregisteredBreak() != null) {
            // Added through the checked view so brkhandler registers ZONE_ADDBREAK; the reset
            // afterwards stops the same break from being pending on the element.
            getBreakElements().add(elem.getUnregisteredBreak());
            elem.resetBreak();
        }
        // add unregistered sort if exists
        if (elem.getUnregisteredSort() != null) {
            getSortElements().add(elem.getUnregisteredSort());
            elem.resetSort();
        }

        // add unregistered calculations if exist
        if (!elem.getUnregisteredCalculations().isEmpty()) {
            // Each pending calculation goes through calculationhandler, which registers one
            // ZONE_ADDCALCULATION per item with index Integer.MAX_VALUE.
            getCalculationElements().addAll(elem.getUnregisteredCalculations());
            elem.resetCalculation();
        }
    }

    @Override
    public void clear() {
        // The three side lists are emptied directly, with no actions registered for them.
        brks.clear();
        sorts.clear();
        calculations.clear();
        // AbstractList.clear removes through remove(int), so each element removal needs the zone
        // active and registers ZONE_REMOVEELEMENT. The sort and break lists are already empty by
        // then, so no remove-sort or remove-break actions are found.
        super.clear();
    }

    /**
     * Inserts without the active check, validation or any action.
     */
    void actionAddElement(int index, SliceNDiceElement elem) {
        elements.add(index, elem);
    }

    @Override
    public SliceNDiceElement set(int index, ISliceNDiceElement element) {
        // Implemented as remove then add at the same index. A set therefore registers a remove
        // action, any sort or break remove actions, and then an add action; the new element is
        // validated only after the old one is gone.
        SliceNDiceElement oldelement = remove(index);
        add(index, element);
        return oldelement;
    }

    SliceNDiceElement actionSetElement(int index, SliceNDiceElement elem) {
        return elements.set(index, elem);
    }

    @Override
    public SliceNDiceElement remove(int index) {
        // Rejects the call before anything is looked up or registered.
        if (!active) {
            throw new UnsupportedOperationException("This S&D zone is not active.");
        }
        // Element and index are recorded in the action before the list changes.
        SliceNDiceElement elem = elements.get(index);
        // register remove action
        SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_REMOVEELEMENT, type, index, elem);
        plan.registerAction(action);

        // register remove sort action
        ISliceNDiceSort sortElement = elem.getSortElement();
        if (sortElement != null) {
            // The loop has no break, so when the same sort object appears more than once, the last
            // index wins; -1 means not found and no action is registered.
            int sortIndex = -1;
            for (int i = 0; i < this.internalGetSorts().size(); i++) {
                if (sortElement == this.internalGetSorts().get(i)) {
                    sortIndex = i;
                }
            }
            // Only the action is registered here; the sort list itself is not changed by this
            // method.
            if (sortIndex > -1) {
                SliceNDiceAction actionRemoveSort = new SliceNDiceAction(
                        SliceNDiceActionType.ZONE_REMOVESORT, type, sortIndex, sortElement);
                plan.registerAction(actionRemoveSort);
            }
        }

        // register remove break action
        IBreakElement breakElement = elem.getBreakElement();
        if (breakElement != null) {
            int breakIndex = -1;
            for (int i = 0; i < this.internalGetBreaks().size(); i++) {
                if (breakElement == this.internalGetBreaks().get(i)) {
                    breakIndex = i;
                }
            }
            // Same rule as for sorts: a ZONE_REMOVEBREAK action only if the element's break is in
            // this zone's break list by identity.
            if (breakIndex > -1) {
                SliceNDiceAction actionRemoveBreak = new SliceNDiceAction(
                        SliceNDiceActionType.ZONE_REMOVEBREAK, type, breakIndex, breakElement);
                plan.registerAction(actionRemoveBreak);
            }
        }

        // operate remove
        elem = actionRemoveElement(index);

        return elem;
    }

    SliceNDiceElement actionRemoveElement(int index) {
        return elements.remove(index);
    }

    /**
     * Returns the argument cast to SliceNDiceElement once it passes all checks.
     */
    private SliceNDiceElement checkValide(ISliceNDiceElement element) {
        SliceNDiceElement elem = Check.isInstanceOf(element, SliceNDiceElement.class, "element");
        // check actionplan
        if (elem.getPlan() != plan) {
            throw new UnsupportedOperationException(
                    "Slice & Dice element doesn't belong to the same plan of this zone.");
        }
        // check if this element already used
        SliceNDice snd = plan.getCurrentSliceNDice();
        Set<SliceNDiceZoneType> types = snd.getZoneTypes();
        // The scan covers every zone of the current slice-and-dice, this one included, so an
        // element can be in only one zone and only once.
        for (SliceNDiceZoneType t : types) {
            SliceNDiceZone zone = snd.getZone(t);
            // contains goes through the zone's own elements and uses the element's equals.
            if (zone.getElements().contains(elem)) {
                throw new UnsupportedOperationException("Slice & Dice element already used.");
            }

        }
        return elem;
    }

    boolean isActive() {
        return active;
    }

    /**
     * Plain flag; no action is registered when it changes.
     */
    void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Handle all actions about break modifications
     * 
     */
    private class BreakElementModificationHandler implements ListChecker<IBreakElement> {

        private static final long serialVersionUID = 1L;

        BreakElementModificationHandler() {
        }

        /**
         * Append-style add: index Integer.MAX_VALUE is recorded, and unlike the indexed add there
         * is no check for a break already in the list.
         */
        public boolean checkAdd(IBreakElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDBREAK, getType(),
                    Integer.MAX_VALUE, o);
            getPlan().registerAction(action);
            return true;
        }

        /**
         * Refused when o is already in the break list by identity; otherwise ZONE_ADDBREAK is
         * registered with the given index.
         */
        public boolean checkAdd(int index, IBreakElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // check if o is not in break list
            if (checkValid(o) > -1) {
                return false;
            }

            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDBREAK, getType(),
                    index, o);
            getPlan().registerAction(action);
            return true;
        }

        /**
         * Accepted only if o is found by identity; the action records the index where o was found.
         */
        public boolean checkRemove(IBreakElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }

            // get index
            int index = checkValid(o);
            if (index > -1) {
                // register remove action
                SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_REMOVEBREAK,
                        getType(), index, o);
                getPlan().registerAction(action);
                return true;
            }

            return false;
        }

        /**
         * Accepted only when o is in the break list; nothing is registered for this form of move.
         */
        public boolean checkMove(IBreakElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            int index = checkValid(o);
            if (index > -1) {
                return true;
            }
            return false;
        }

        public boolean checkMove(int fromindex, int toindex) {
            // inactive spec
            if (!isActive()) {
                return false;
            }

            int size = internalGetBreaks().size();
            // Both indexes must lie in [0, size): with three breaks, move(0, 2) registers
            // ZONE_MOVEBREAK, while move(0, 3) or move(-1, 1) is refused.
            if (fromindex < size && fromindex >= 0 && toindex < size && toindex >= 0) {
                // register move action
                SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_MOVEBREAK, getType(),
                        fromindex, toindex);
                getPlan().registerAction(action);
                return true;
            }
            return false;
        }

        /**
         * Identity search that returns the first matching index, or -1.
         */
        private int checkValid(IBreakElement o) {
            for (int i = 0; i < internalGetBreaks().size(); i++) {
                if (o == internalGetBreaks().get(i)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The guard lets index == size through to get. Removal is checked first and registers its
         * action; the add at the same index is tried only when the removal was accepted.
         */
        public boolean checkReplace(int index, IBreakElement element) {
            if (internalGetBreaks().size() < index) {
                return false;
            }
            IBreakElement el = internalGetBreaks().get(index);
            return checkRemove(el) && checkAdd(index, element);
        }

    }

    /**
     * Handle all actions about Sorts modifications
     * 
     */
    private class SortElementModificationHandler implements ListChecker<ISliceNDiceSort> {
        private static final long serialVersionUID = 1L;

        SortElementModificationHandler() {
        }

        /**
         * Unlike the break handler, the append-style add rejects a sort already in the list, and
         * the indexed add below does not.
         */
        public boolean checkAdd(ISliceNDiceSort o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // check if o is not in sort list
            if (checkValid(o) > -1) {
                return false;
            }
            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDSORT, getType(),
                    Integer.MAX_VALUE, o);
            getPlan().registerAction(action);
            return true;
        }

        /**
         * No duplicate check here; ZONE_ADDSORT is registered with the given index.
         */
        public boolean checkAdd(int index, ISliceNDiceSort o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDSORT, getType(),
                    index, o);
            getPlan().registerAction(action);
            return true;
        }

        public boolean checkRemove(ISliceNDiceSort o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // get index
            int index = checkValid(o);
            if (index > -1) {
                // register remove action
                SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_REMOVESORT,
                        getType(), index, o);
                getPlan().registerAction(action);
                return true;
            }
            return false;
        }

        public boolean checkMove(ISliceNDiceSort o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            int index = checkValid(o);
            if (index > -1) {
                return true;
            }
            return false;
        }

        public boolean checkMove(int fromindex, int toindex) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            int size = internalGetSorts().size();
            // Same bounds rule as for breaks, registering ZONE_MOVESORT with the from and to
            // indexes.
            if (fromindex < size && fromindex >= 0 && toindex < size && toindex >= 0) {
                // register move action
                SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_MOVESORT, getType(),
                        fromindex, toindex);
                getPlan().registerAction(action);
                return true;
            }
            return false;
        }

        private int checkValid(ISliceNDiceSort o) {
            for (int i = 0; i < internalGetSorts().size(); i++) {
                if (o == internalGetSorts().get(i)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Same remove-then-add order as the break handler, using ZONE_REMOVESORT and ZONE_ADDSORT.
         */
        public boolean checkReplace(int index, ISliceNDiceSort element) {
            if (internalGetSorts().size() < index) {
                return false;
            }
            ISliceNDiceSort el = internalGetSorts().get(index);
            return checkRemove(el) && checkAdd(index, element);
        }
    }

    /**
     * Handle all actions about Calculation modifications
     * 
     */
    private class CalElementModificationHandler implements ListChecker<ICalculationElement> {
        private static final long serialVersionUID = 1L;

        CalElementModificationHandler() {
        }

        /**
         * Calculations are never checked for duplicates, in either add form.
         */
        public boolean checkAdd(ICalculationElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDCALCULATION,
                    getType(), Integer.MAX_VALUE, o);
            getPlan().registerAction(action);

            return true;
        }

        public boolean checkAdd(int index, ICalculationElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // register add action
            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ZONE_ADDCALCULATION,
                    getType(), index, o);
            getPlan().registerAction(action);
            return true;
        }

        public boolean checkRemove(ICalculationElement o) {
            // inactive spec
            if (!isActive()) {
                return false;
            }
            // get index
            int index = checkValid(o);
            if (index > -1) {
                // register remove action
                SliceNDiceAction action = new SliceNDiceAction(
                        SliceNDiceActionType.ZONE_REMOVECALCULATION, getType(), index, o);
                getPlan().registerAction(action);
                return true;
            }
            return false;
        }

        /**
         * Both move forms always refuse, even when the zone is active.
         */
        public boolean checkMove(ICalculationElement o) {
            // calculations can't be moved
            return false;
        }

        public boolean checkMove(int fromindex, int toindex) {
            // calculations can't be moved
            return false;
        }

        private int checkValid(ICalculationElement o) {
            for (int i = 0; i < internalGetCalculations().size(); i++) {
                if (o == internalGetCalculations().get(i)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Remove then add at the same index. The removal needs the zone active and the old
         * calculation found by identity.
         */
        public boolean checkReplace(int index, ICalculationElement element) {
            if (internalGetCalculations().size() < index) {
                return false;
            }
            ICalculationElement el = internalGetCalculations().get(index);
            return checkRemove(el) && checkAdd(index, element);
        }
    }

}
