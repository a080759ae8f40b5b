package com.torvevia.rebean.wi.toolbox.impl.blockbreak;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

/**
 * Pairs a generic break from the document structure with the display settings used for it. By
 * default the setting is REPEAT, header and footer are visible, the header is not repeated on
 * every page, and there is no separator.
 */
public class BreakElementImpl implements IBreakElement {

    private IGenericBreak gbreak;

    private boolean isrow;

    private BreakDuplicateType duplicatetype = BreakDuplicateType.REPEAT;

    private boolean footervisible = true;

    private boolean headervisible = true;

    private boolean headeroneverypage = false;

    private boolean hastransparentline = false;

    private boolean isnew;

    /**
     * an empty BreakElementImpl constructor allowing construction by the
     * BreakScanner.
     */
    public BreakElementImpl() {
        super();
    }

    /**
     * construct a break that is expression based.
     * 
     * @param expr -
     *            the expression.
     * @param docstruct -
     *            the document structure the break is created in.
     */
    public BreakElementImpl(IFormulaExpression expr, IRSReportStructure docstruct) {
        // A break built from an expression is a new axis break in docstruct, holding only that
        // expression, with sort on and marked as new.
        IAxisBreak ab = Core.create(IAxisBreak.class, docstruct);
        ab.getExpressions().add(expr);
        ab.setSort(true); // default has sort true.
        gbreak = ab;
        setNew(true);
    }

    /**
     * construct a break from an break that belongs to a WOB.
     * 
     * @param brk -
     *            the break that exists as part of the WOB document structure.
     * @param block -
     *            the block that the break applies to.
     */
    public BreakElementImpl(IGenericBreak brk, IRSReportBlock block) {
        gbreak = brk;
        // This has the same effect as the three-argument constructor with modifyBreak set to true.
        BreakScanner.initBreak(block, this, true);
    }

    /**
     * construct a break from an break that belongs to a WOB.
     * 
     * @param brk -
     *            the break that exists as part of the WOB document structure.
     * @param block -
     *            the block that the break applies to.
     * @param modifyBreak -
     *            true if the impl needs to be initialized on the existing
     *            break.
     */
    public BreakElementImpl(IGenericBreak brk, IRSReportBlock block,
            boolean modifyBreak) {
        gbreak = brk;
        BreakScanner.initBreak(block, this, modifyBreak);
    }

    /**
     * this constructor supports cloning; a new break is created as a copy of
     * the given one.
     * 
     * @param brk -
     *            the break to be cloned from.
     */
    BreakElementImpl(IBreakElement brk) {
        // Only a BreakElementImpl can be cloned, and the Check rejects any other IBreakElement.
        // The source break must be an IAxisBreak or an IBreakCondition, because gbreak is set only
        // in those two branches and is dereferenced right after.
        BreakElementImpl impl = Check.isInstanceOf(brk, BreakElementImpl.class,
                "brk");
        IGenericBreak gb = impl.getBreak();
        if (gb instanceof IAxisBreak) {
            IAxisBreak ab = Core.create(IAxisBreak.class, impl
                    .getBreak().getStructure());
            // The new break gets its own expression list, but the expressions in it are the same
            // objects as in the source.
            ab.getExpressions().addAll(((IAxisBreak) gb).getExpressions());
            gbreak = ab;
        } else if (gb instanceof IBreakCondition) {
            IBreakCondition bc = Core.create(
                    IBreakCondition.class, impl.getBreak().getStructure());
            bc.setExpression(((IBreakCondition) gb).getExpression());
            // The break values list is new, but its elements are shared with the source condition.
            bc.getBreakValues().addAll(((IBreakCondition) gb).getBreakValues());
            gbreak = bc;
        }
        gbreak.setSort(gb.getSort());
        gbreak.setFold(impl.getBreak().isFold());
        gbreak.setNewPage(impl.getBreak().isNewPage());
        gbreak.setOnePage(impl.getBreak().isOnePage());
        // The copy keeps the source's new flag rather than becoming new itself.
        isnew = impl.isNew();
        isrow = impl.isrow;
        setDuplicateType(impl.getDuplicateType());
        setFooterVisible(impl.getFooterVisible());
        setHeaderVisible(impl.getHeaderVisible());
        setHeaderOnEveryPage(impl.getHeaderOnEveryPage());
        setSeparator(impl.hasSeparator());
    }

    public IGenericBreak getBreak() {
        return this.gbreak;
    }

    public void setBreak(IGenericBreak brk) {
        gbreak = brk;
    }

    public BreakDuplicateType getDuplicateType() {
        return this.duplicatetype;
    }

    public boolean getFooterVisible() {
        return this.footervisible;
    }

    public boolean isRowBreak() {
        return this.isrow;
    }

    public boolean getHeaderVisible() {
        return this.headervisible;
    }

    public void setDuplicateType(BreakDuplicateType type) {
        this.duplicatetype = type;
    }

    public void setFooterVisible(boolean visible) {
        this.footervisible = visible;
    }

    public void setHeaderVisible(boolean visible) {
        this.headervisible = visible;
    }

    public boolean hasSeparator() {
        return this.hastransparentline;
    }

    public boolean getHeaderOnEveryPage() {
        return this.headeroneverypage;
    }

    /**
     * @param headeroneverypage -
     *            true if header on every page.
     */
    public void setHeaderOnEveryPage(boolean headeroneverypage) {
        this.headeroneverypage = headeroneverypage;
    }

    /**
     * DO NOT USE THIS ANYMORE.
     */
    @Deprecated
    public void setSeparator(boolean separator) {
        this.hastransparentline = separator;
    }

    public boolean isNew() {
        return this.isnew;
    }

    /**
     * The copy is made through the cloning constructor and not through Object.clone, so it refers
     * to a new break in the same structure.
     */
    public Object clone() {
        return new BreakElementImpl(this);
    }

    public void setNew(boolean isNew) {
        this.isnew = isNew;
    }

    public void setRowBreak(boolean isrow) {
        this.isrow = isrow;
    }

    /**
     * Every field that equals compares feeds into this hash, so the two stay consistent. Booleans
     * add 1231 or 1237 as Boolean.hashCode does. The hash changes when a setter is called, so do
     * not mutate an element while it is held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((gbreak == null) ? 0 : gbreak.hashCode());
        result = prime * result
                + ((duplicatetype == null) ? 0 : duplicatetype.hashCode());
        result = prime * result + (footervisible ? 1231 : 1237);
        result = prime * result + (hastransparentline ? 1231 : 1237);
        result = prime * result + (headeroneverypage ? 1231 : 1237);
        result = prime * result + (headervisible ? 1231 : 1237);
        result = prime * result + (isnew ? 1231 : 1237);
        result = prime * result + (isrow ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass is used here rather than instanceof, so an instance of a subclass is never
        // equal to a BreakElementImpl.
        if (getClass() != obj.getClass())
            return false;
        final BreakElementImpl other = (BreakElementImpl) obj;
        if (gbreak == null) {
            if (other.gbreak != null)
                return false;
        } else if (!gbreak.equals(other.gbreak))
            return false;
        if (duplicatetype != other.duplicatetype)
            return false;
        if (footervisible != other.footervisible)
            return false;
        if (hastransparentline != other.hastransparentline)
            return false;
        if (headeroneverypage != other.headeroneverypage)
            return false;
        if (headervisible != other.headervisible)
            return false;
        if (isnew != other.isnew)
            return false;
        if (isrow != other.isrow)
            return false;
        return true;
    }

    public boolean isAxisBreak() {
        return (gbreak instanceof IAxisBreak);
    }

}
