package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSStyle;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationElementImpl;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.rebean.wi.toolbox.model.ISortGroupElement;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceActionType;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Slice and Dice element implementation.
 */
public class SliceNDiceElement implements ISliceNDiceElement, ISortGroupElement {

    /**
     * Formula service.
     */
    private static IFormulaService formulaservice = Core.getService(IFormulaService.class);

    /**
     * Break helper.
     */
    private static IBreakHelper breakHelper = Core.getService(IBreakHelper.class);

    /**
     * Owner plan.
     */
    private final SliceNDiceActionPlan plan;

    /**
     * Expression.
     */
    private final IFormulaExpression expr;

    /**
     * Body cell.
     */
    private IRSCell bodycell;

    /**
     * Original element ID.
     */
    private ElementId originalId;

    /**
     * Header cell.
     */
    private IRSCell nameofcell;

    /**
     * Properties.
     */
    private final Map<ElementProperty, Object> properties = new LinkedHashMap<ElementProperty, Object>(ElementProperty.values().length);

    /**
     * Unregistered break element.
     */
    private IBreakElement unregisteredbrk;

    /**
     * Unregistered sort element.
     */
    private ISliceNDiceSort unregisteredsort;

    /**
     * Unregistered calculations.
     */
    private List<ICalculationElement> unregisteredcalc = new ArrayList<ICalculationElement>();

    /**
     * Format number.
     */
    private IFormatNumber formatNumber;

    /**
     * Format number set.
     */
    private boolean hasFormatNumberSet;
    /**
     * Title expression.
     */
    private IFormulaExpression titleExpression;

	/**
     * ID.
     */
    private int id;

    /**
     * Initializes element.
     * @param plan plan
     * @param expr corresponding expression
     */
    public SliceNDiceElement(SliceNDiceActionPlan plan, IFormulaExpression expr) {
        // Public entry point that starts with no number format.
        this(plan, expr, null);
    }

    /**
     * Initializes element.
     * @param plan plan
     * @param expr corresponding expression
     * @param format IFormatNumber
     */
    SliceNDiceElement(SliceNDiceActionPlan plan, IFormulaExpression expr, IFormatNumber format) {

        Check.isNotNull(plan, "plan");
        Check.isNotNull(expr, "expr");

        this.plan = plan;
        this.expr = expr;
        this.bodycell = null;
        this.nameofcell = null;
        this.formatNumber = format;

        // Every instance takes the plan's next ID, so IDs follow construction order unless setID
        // overrides them.
        id = plan.getNextID();
    }

    /**
     * Creates from report spec.
     * @param plan plan
     * @param bodycell body cell
     * @param nameof cell with name of
     */
    SliceNDiceElement(SliceNDiceActionPlan plan, IRSCell bodycell, IRSCell nameof) {

        Check.isNotNull(plan, "plan");
        Check.isNotNull(bodycell, "bodycell");

        this.plan = plan;
        // Null when the body cell holds no formula, so expr may be null only on this path.
        this.expr = (bodycell.getCellContent().getContentType() == ContentType.FORMULA) ? bodycell.getCellContent().getExpression()
                : null;
        // Works on a copy, so later edits to this element do not touch the report spec cell.
        // originalId is still taken from the source cell.
        this.bodycell = (IRSCell) bodycell.clone();
        this.originalId = new ElementId(bodycell);
        this.nameofcell = (nameof != null) ? (IRSCell) nameof.clone() : null;
        this.formatNumber = this.bodycell.getCellContent().getFormatNumber();
        this.titleExpression = this.nameofcell != null?this.nameofcell.getCellContent().getExpression():null;
        
        id = plan.getNextID();

        // Runs after plan is assigned, because setProperty registers an ELEMENT_SETPROPERTY action
        // with the plan, with a null old value.
        setProperty(ElementProperty.HIDDEN, Boolean.valueOf(bodycell.isHide()));

    }

    
    /**
     * {@inheritDoc}
     */
    @Override
	public SliceNDiceActionPlan getPlan() {
        return plan;
    }

    /**
     * Expression.
     * @return expression
     */
    @Override
    public IFormulaExpression getExpression() {
        // Once a body cell is present its content wins over the constructor expression, and a
        // non-formula cell yields null. Lookups for sort, break and calculation all match on this
        // value.
        return (bodycell != null) ? ((bodycell.getCellContent().getContentType() == ContentType.FORMULA) ? bodycell.getCellContent()
                .getExpression() : null) : expr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public IFormulaExpression getTitleExpression() {
    	return titleExpression;
    }
	
    /**
     * Sets new title expression 
     */
    @Override
    public void setTitleExpression(IFormulaExpression titleExpression) {
	this.titleExpression=titleExpression;    	
    }
   /**
     * Gets property.
     * @param type property type
     * @return property value
     */
	@Override
	public Object getProperty(ElementProperty type) {

        Check.isNotNull(type, "type");

        return properties.get(type);
    }

    /**
     * Is boolean property on.
     * @param type property type
     * @return true if set to ON, false otherwise
     */
    @Override
	public boolean getBooleanProperty(ElementProperty type) {
        // A missing value or a non-Boolean value counts as false.
        return Boolean.TRUE.equals(getProperty(type));
    }

    /**
     * Sets property value.
     * @param type property type
     * @param prop value
     */
    @Override
	public void setProperty(ElementProperty type, Object prop) {

        Check.isNotNull(type, "type");

        Object oldprop = properties.get(type);
        Object newprop = prop;

        // Applies the value first, then records both the new and the previous value in the plan. A
        // rejected type therefore fails before anything is registered.
        actionSetProperty(type, prop);

        SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ELEMENT_SETPROPERTY, this, type, newprop, oldprop);

        plan.registerAction(action);

    }

    /**
     * Sets property.
     * @param type property type
     * @param prop property
     */
    void actionSetProperty(ElementProperty type, Object prop) {

        // prop must be null or an instance of the property's declared type. Otherwise the check
        // fails and the map stays unchanged.
        Check.isInstanceOfOrNull(prop, type.getType(), "prop");

        properties.put(type, prop);
    }

    /**
     * Is element hidden.
     * @return true if hidden, false otherwise
     */
    @Override
	public boolean isHidden() {
        return getBooleanProperty(ElementProperty.HIDDEN);
    }

    /**
     * Creates sort element.
     * @return sort element
     */
    @Override
	public ISliceNDiceSort createSortElement() {
        // Returns null, not the existing sort, when one already matches this element's expression.
        if (getSortElement() == null) {
            IAxisSort sort = Core.create(IAxisSort.class, plan.getStructure());
            sort.setExpression(getExpression());

            ISliceNDiceSort sortelem = new SliceNDiceSort(sort);

            // An element that belongs to no zone keeps a single pending sort here. A second call
            // then returns null because getSortElement returns that pending sort.
            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getSortElements().add(sortelem);
            } else {
                unregisteredsort = sortelem;
            }

            return sortelem;
        }

        return null;
    }

    /**
     * Gets sort element.
     * @return sort element
     */
    @Override
	public ISliceNDiceSort getSortElement() {

        SliceNDiceZone zone = plan.getBelongZone(this);

        if (zone != null) {
            for (ISliceNDiceSort sort : zone.getSortElements()) {
                // Sort entries whose IAxisSort is null are skipped. A match is by formula
                // comparison with this element's current expression.
                if (sort.getSort() != null && formulaservice.compareFormula(sort.getSort().getExpression(), getExpression(), true)) {
                    return sort;
                }
            }

            return null;

        } else {
            return unregisteredsort;
        }
    }

    /**
     * Removes sort.
     */
    @Override
	public void removeSort() {

        ISliceNDiceSort sortelem = getSortElement();

        if (sortelem != null) {

            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getSortElements().remove(sortelem);
            } else {
                // Without a zone the only sort is the pending one, so clearing the field removes
                // it.
                resetSort();
            }
        }
    }

    /**
     * Gets unregistered sort.
     * @return unregistered sort
     */
    ISliceNDiceSort getUnregisteredSort() {
        return unregisteredsort;
    }

    /**
     * Creats break element.
     * @return created break.
     */
    @Override
	public IBreakElement createBreakElement() {
        if (getBreakElement() == null) {

            // Built from the constructor expression, while lookup in getBreakElement matches on
            // getExpression().
            BreakElementImpl brkelem = new BreakElementImpl(expr, plan.getStructure());

            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getBreakElements().add(brkelem);
            } else {
                unregisteredbrk = brkelem;
            }

            return brkelem;
        }

        return null;
    }

    /**
     * Gets break element.
     * @return break element
     */
    @Override
	public IBreakElement getBreakElement() {

        SliceNDiceZone zone = plan.getBelongZone(this);

        if (zone != null) {

            for (IBreakElement brk : zone.getBreakElements()) {
                // Break entries with a null break are skipped. A match is decided by the break
                // helper against the current expression.
                if (brk.getBreak() != null && breakHelper.isBreakExpression(brk.getBreak(), getExpression())) {
                    return brk;
                }
            }

            return null;

        } else {
            return unregisteredbrk;
        }

    }

    /**
     * Gets unregistered break element.
     * @return unregistered break
     */
    IBreakElement getUnregisteredBreak() {
        return unregisteredbrk;
    }

    /**
     * Removes break.
     */
    @Override
	public void removeBreak() {

        IBreakElement brkelem = getBreakElement();

        if (brkelem != null) {

            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getBreakElements().remove(brkelem);
            } else {
                resetBreak();
            }
        }
    }

    /**
     * Removes calculation.
     * @param calctype element calculation type
     * @param horizontal orientation
     */
    @Override
	public void removeCalculation(CalculationType calctype, boolean horizontal) {
        ICalculationElement calcelem = getCalculationElement(calctype, horizontal);

        if (calcelem != null) {

            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getCalculationElements().remove(calcelem);
            } else {
                // Without a zone, calculations are kept in this element's own pending list.
                unregisteredcalc.remove(calcelem);
            }
        }
    }

    /**
     * Creates element calc.
     * @param calctype calculation type
     * @param horizontal horizontal
     * @return calc element
     */
    @Override
	public ICalculationElement createCalculationElement(CalculationType calctype, boolean horizontal) {

        // At most one calculation exists per expression, calculation type and orientation. A
        // duplicate request returns null.
        if (getCalculationElement(calctype, horizontal) == null) {
            ICalculationElement calc = new CalculationElementImpl(expr, calctype, horizontal);

            SliceNDiceZone zone = plan.getBelongZone(this);

            if (zone != null) {
                zone.getCalculationElements().add(calc);
            } else {
                unregisteredcalc.add(calc);
            }

            return calc;

        }

        return null;
    }

    /**
     * Gets corresponding calculation element.
     * @param calctype calculation type
     * @param horizontal orientation
     * @return calculation element or null if missing
     */
    @Override
	public ICalculationElement getCalculationElement(CalculationType calctype, boolean horizontal) {

        SliceNDiceZone zone = plan.getBelongZone(this);

        List<ICalculationElement> calcelems = null;

        if (zone != null) {
            calcelems = zone.getCalculationElements();
        } else {
            calcelems = unregisteredcalc;
        }

        for (ICalculationElement calc : calcelems) {
            // All three must match: the formula, the calculation type and the orientation flag.
            if (formulaservice.compareFormula(calc.getBasedOnExpression(), getExpression(), true) && calctype == calc.getType()
                    && horizontal == calc.isHorizontal()) {
            	return calc;
            }
        }

        return null;
    }

    /**
     * Gets unregistered calculation element.
     * @return unregistered calcs
     */
    List<ICalculationElement> getUnregisteredCalculations() {
        // Returns the live list, so changes made by the caller change this element's pending
        // calculations.
        return unregisteredcalc;
    }

    /**
     * Gets ID.
     * @return id
     */
    @Override
	public int getID() {
        return id;
    }

    /**
     * Sets ID.
     * @param id id
     */
    @Override
	public void setID(int id) {
        this.id = id;
    }

    /**
     * Gets style of header cell.
     * @return style of header
     */
	public IRSStyle getNameOfCellStyle() {
        if (getClonedNameOfCell() != null) {
            return getClonedNameOfCell().getStyle();
        }

        return null;
    }

    /**
     * Gets alerters of header cell.
     * @return alerters of header cell
     */
	public List<IRSAlerter> getNameOfCellAlerters() {
        IRSCell lnameofcell = getClonedNameOfCell();

        // Gives an empty list, never null, when there is no header cell or it has no alerters.
        if (lnameofcell != null && !lnameofcell.getAlerters().isEmpty()) {
            return lnameofcell.getAlerters();
        }

        return Collections.<IRSAlerter> emptyList();
    }

    /**
     * Gets body cell style.
     * @return style
     */
	public IRSStyle getCellStyle() {
        if (getClonedCell() != null) {
            return getClonedCell().getStyle();
        }

        return null;
    }

    /**
     * Gets alertes.
     * @return alerters
     */
	public List<IRSAlerter> getAlerters() {
        if (getClonedCell() != null) {
            return getClonedCell().getAlerters();
        }

        // Empty list rather than null when no body cell is held.
        return Collections.<IRSAlerter> emptyList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public IFormatNumber getFormatNumber() {
        return formatNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void setFormatNumber(IFormatNumber formatNumber) {

        if (!Cmp.equals(this.formatNumber, formatNumber)) {
            IFormatNumber oldFormat = this.formatNumber;
            this.formatNumber = formatNumber;

            SliceNDiceAction action = new SliceNDiceAction(SliceNDiceActionType.ELEMENT_SET_FORMAT_NUMBER, this, formatNumber, oldFormat);
            plan.registerAction(action);
        }

        // Set even when the value is unchanged, so passing the current format still marks it as
        // explicitly set. An action is registered only on a real change.
        this.hasFormatNumberSet = true;
    }

    /**
     * Whether a format number was set.
     * @return true if set
     */
	public boolean hasFormatNumbetSet() {
        return hasFormatNumberSet;
    }

    /**
     * Sets new format number.
     * @param format new format number
     */
    void actionSetFormatNumber(IFormatNumber format) {
        // Changes state without registering an action and without setting hasFormatNumberSet.
        if (!Cmp.equals(this.formatNumber, format)) {
            this.formatNumber = format;
        }
    }

    /**
     * Gets cloned body cell.
     * @return cloned body cell
     */
    IRSCell getClonedCell() {
        return bodycell;
    }

    /**
     * Gets original ID.
     * @return original ID
     */
    ElementId getOriginalId() {
        return originalId;
    }

    /**
     * Gets cloned header cell.
     * @return cloned header cell
     */
    IRSCell getClonedNameOfCell() {
        return nameofcell;
    }

    /**
     * Resets break.
     */
    void resetBreak() {
        unregisteredbrk = null;
    }

    /**
     * Resets sort.
     */
    void resetSort() {
        unregisteredsort = null;
    }

    /**
     * Resets calculations.
     */
    void resetCalculation() {
        unregisteredcalc.clear();
    }

    /**
     * Sets cell.
     * @param cell cell
     */
    void setClonedCell(IRSCell cell) {

        // Keeps a copy, so later changes to the passed cell do not reach this element. Null clears
        // the body cell, and getExpression then falls back to expr.
        if (cell != null) {
            bodycell = (IRSCell) cell.clone();
        } else {
            bodycell = null;
        }
    }

    /**
     * Sets name of cell.
     * @param cell cell
     */
    void setClonedNameOfCell(IRSCell cell) {

        // Keeps a copy of the header cell. Null clears it, and the header style getter then
        // returns null.
        if (cell != null) {
            nameofcell = (IRSCell) cell.clone();
        } else {
            nameofcell = null;
        }
    }
}
