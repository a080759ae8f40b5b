package com.torvevia.rebean.wi.toolbox.model.ui;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * The manageBreaksItem bean that will hold the properties on a Break.
 */
public final class ManageBreaksItem {
	
	private boolean headervisible;
	private boolean footervisible;
	private BreakDuplicateType valuedisplaytype;
	private boolean sort;
	private boolean startonnewpage;
	private boolean avoidpagebreak;
	private boolean repeatbreakheadereverypage;
	/**
	 * Holds the break's expressions. There is no setter, so callers change this list in place
	 * through getBreakExprs. The capacity of 1 only sizes the first allocation, and the list still
	 * grows.
	 */
	private List<IFormulaExpression> brkexprs = new ArrayList<IFormulaExpression>(1);
	
	/**
	 * Filter values of the break condition. There is no setter, so callers fill this list through
	 * getBreakConditionValues, and it is never null.
	 */
	private List<FilterValue> breakvalues = new ArrayList<FilterValue>();
	/**
	 * Unlike the other flags, which start false, an item counts as an axis break until
	 * setAxisBreak(false) is called. valuedisplaytype stays null until it is set.
	 */
	private boolean isaxisbreak = true;

    /**
     * True if the group of sections of this break contains a header section.
     */
    public boolean isHeaderVisible() {
        return headervisible;
    }

    public void setHeaderVisible(boolean isHeaderVisible) {
        this.headervisible = isHeaderVisible;
    }

    /**
     * True if the group of sections of this break contains a footer section.
     */
    public boolean isFooterVisible() {
        return footervisible;
    }

    public void setFooterVisible(boolean isFooterVisible) {
        this.footervisible = isFooterVisible;
    }

    /**
     * The value display type of the break.
     */
    public BreakDuplicateType getValueDisplayType() {
        return valuedisplaytype;
    }

    public void setValueDisplayType(BreakDuplicateType breakValueDisplayType) {
        this.valuedisplaytype = breakValueDisplayType;
    }

    /**
     * True if this break is using ascending or descending sorting.
     */
    public boolean isSort() {
        return sort;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * True if each value for dimension of this break must start on a new page.
     */
    public boolean isStartOnNewpage() {
        return startonnewpage;
    }

    public void setStartOnNewpage(boolean startOnNewpage) {
        this.startonnewpage = startOnNewpage;
    }

    /**
     * All information for each value of this break must fit on one page (if possible).
     */
    public boolean isAvoidPageBreak() {
        return avoidpagebreak;
    }

    public void setAvoidPageBreak(boolean avoidPageBreak) {
        this.avoidpagebreak = avoidPageBreak;
    }

    /**
     * Headers of this break should be replicated on each page.
     */
    public boolean isRepeatBreakHeaderEveryPage() {
        return repeatbreakheadereverypage;
    }

    public void setRepeatBreakHeaderEveryPage(boolean repeatBreakHeaderForEachpage) {
        this.repeatbreakheadereverypage = repeatBreakHeaderForEachpage;
    }

    /**
     * Expressions that compose this break.
     */
    public List<IFormulaExpression> getBreakExprs() {
        // Returns the backing list itself rather than a copy, so any change a caller makes is part
        // of this item.
        return brkexprs;
    }
    
    /**
     * The break condition as a {@link DictionaryExpression}, or <code>null</code> if not set.
     */
    private DictionaryExpression dexpr;
    /**
     * Stays null until setBreakConditionExpr is called, and null may also be set explicitly.
     */
    public DictionaryExpression getBreakConditionExpr() {
		return dexpr;
    }
    
    public void setBreakConditionExpr( DictionaryExpression expr ) {
    	this.dexpr = expr;
    }

    /**
     * Filter values of the break condition.
     */
    public List<FilterValue> getBreakConditionValues() {
		return breakvalues;
    }

    public boolean isAxisbreak() {
    	return isaxisbreak;
    }
    
    public void setAxisBreak( boolean isAxisBreak ) {
    	this.isaxisbreak = isAxisBreak;
    }
}
