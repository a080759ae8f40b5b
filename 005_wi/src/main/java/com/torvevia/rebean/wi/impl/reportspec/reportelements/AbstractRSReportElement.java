/*
 * Wraps a ROM report element and exposes its name, size, padding, grid position, visibility,
 * paging, break duplication, attachments, style, foreign object and class tag as typed getters and
 * setters. Each of these reads or writes one named property on the wrapped element, and the
 * getters cast the stored value to the expected type: Unit is turned into a metric int, while
 * Boolean, Integer, LocalizedLabel and enum values are cast directly. Navigation walks the ROM
 * container chain, and RSManager maps ROM objects back to their wrappers. Show-when-empty, empty
 * join and data limit are fixed defaults here that do nothing on write. The nested generic
 * subclass narrows getWrapped to a concrete element type.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.props.OverrideType;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerter;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.ReportElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AbstractBreak;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.BreakWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObject;
import com.torvevia.rebean.wi.impl.reportspec.style.LocalStyle;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IPadding;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.sdk.core.contract.Check;

/**
 * Minimum features that all report elements (ex. report block, chart block,
 * picture, etc.) are expected to have.
 */
@PropertyBinding(ROMPropertyBinding.class)
public abstract class AbstractRSReportElement extends
        AbstractRSReportElementContainer<IReportElement, AbstractRSReportElement> implements
        IRSReportElement
{
    /**
     * Serialization ID.
     */
    private static final long serialVersionUID = 1;

    // /////////////////////////////////////////////
    // //////////////// CONSTRUCTOR ////////////////
    // /////////////////////////////////////////////

    /**
     * Should not be instantiated by user-code.
     */
    protected AbstractRSReportElement()
    {
        // No behavior
    }

    // /////////////////////////////////////////////
    // ////////////// STRUCTURE METHODS //////////////
    // /////////////////////////////////////////////

    @Override
    public AbstractRSReportElementContainer<?, ?> getParent()
    {
        // Looks up the wrapper for the wrapped element's ROM container through RSManager, so the
        // result is whatever container type RSManager maps it to; hence the wildcard return type.
        return RSManager.getElement(getWrapped().getContainer());
    }

    @Override
    public RSReport getReport()
    {
        // Get the page zone
        IReportElement parent = getWrapped();
        // A null parent fails the instanceof test, so it enters the loop and is caught by the null
        // check inside it. An element with no page zone above it therefore yields null instead of
        // a NullPointerException.
        while (!(parent instanceof IPageZone)) {
            if (parent == null)
                return null;
            parent = parent.getContainer();
        }
        // Only a page zone knows its report; RSManager turns that ROM report into the RSReport
        // wrapper.
        return RSManager.getReport(((IPageZone) parent).getReport());
    }

    @Override
    public int getBID()
    {
        // The BID is simply the wrapped ROM element's ID.
        return getWrapped().getID();
    }

    // //////////////////////////////
    // ////// ELEMENT METHODS //////
    // //////////////////////////////

    @Override
    @ROMPropertyName("name")
    public String getName()
    {
        // The name property holds a LocalizedLabel, not a String, and only its caption is
        // returned. setName writes a new LocalizedLabel so this cast keeps holding.
        LocalizedLabel localizedLabel =
            (LocalizedLabel) getWrapped().getPropertyByName("name").getValue();
        return localizedLabel.getCaption();
    }

    @Override
    public void setName(String name)
    {
        // Modify the current instance
        getWrapped().setPropertyByName("name", new LocalizedLabel(name));
    }

    @Override
    @ROMPropertyName("min-width")
    public final int getMinimalWidth()
    {
        // min-width is stored as a Unit and read back as its metric int value.
        return ((Unit) getWrapped().getPropertyByName("min-width").getValue())
            .getMetricValue();
    }

    @Override
    public final void setMinimalWidth(int width)
    {
        getWrapped().setPropertyByName("min-width", width);
    }

    @Override
    @ROMPropertyName("min-height")
    public final int getMinimalHeight()
    {
        return ((Unit) getWrapped().getPropertyByName("min-height").getValue())
            .getMetricValue();
    }

    @Override
    public final void setMinimalHeight(int height)
    {
        getWrapped().setPropertyByName("min-height", height);
    }

    @Override
    @ROMPropertyName("autofit-width")
    public boolean isAutofitWidth()
    {
        // The cast unboxes the stored Boolean, so a null property value would throw
        // NullPointerException here. The same applies to the other Boolean and Integer getters
        // below.
        return (Boolean) getWrapped().getPropertyByName("autofit-width")
            .getValue();
    }

    @Override
    public final void setAutofitWidth(boolean b)
    {
        getWrapped().setPropertyByName("autofit-width", b);
    }

    @Override
    @ROMPropertyName("autofit-height")
    public boolean isAutofitHeight()
    {
        return (Boolean) getWrapped().getPropertyByName("autofit-height")
            .getValue();
    }

    @Override
    public final void setAutofitHeight(boolean b)
    {
        getWrapped().setPropertyByName("autofit-height", b);
    }

    // ////////////////////////////////////
    // /////////// LAYOUT METHODS //////////
    // ////////////////////////////////////

    public IPadding getPadding()
    {
        // The IPadding view comes from RSManager as a PaddingImpl built over the wrapped element's
        // properties. The four deprecated per-side getters below read the same properties.
        return RSManager.getSimpleWrapper(PaddingImpl.class,
                (IProperties) getWrapped());
    }

    /**
     * The argument must be non-null because each side is read from it. Each side is written
     * separately as a metric Unit, so a failure part way leaves the earlier sides already changed.
     */
    public void setPadding(IPadding padding)
    {
        getWrapped().setPropertyByName("padding-bottom",
                new Unit(padding.getBottomPadding(), Unit.UnitType.metric));
        getWrapped().setPropertyByName("padding-top",
                new Unit(padding.getTopPadding(), Unit.UnitType.metric));
        getWrapped().setPropertyByName("padding-right",
                new Unit(padding.getRightPadding(), Unit.UnitType.metric));
        getWrapped().setPropertyByName("padding-left",
                new Unit(padding.getLeftPadding(), Unit.UnitType.metric));
    }

    /**
     * @deprecated Use {@link #getPadding()}.{@link IPadding#getTopPadding()} instead.
     * @return top padding
     */
    @Deprecated
    public int getTopPadding()
    {
        // Reads the padding-top Unit as a metric int, the same value the IPadding view exposes.
        return ((Unit) getWrapped().getPropertyByName("padding-top").getValue())
                .getMetricValue();
    }

    /**
     * @deprecated Use {@link #getPadding()} instead.
     * @param p top padding
     */
    @Deprecated
    public void setTopPadding(int p)
    {
        // Writes a plain int, whereas setPadding writes a metric Unit.
        getWrapped().setPropertyByName("padding-top", p);
    }

    /**
     * @deprecated Use {@link #getPadding()}.{@link IPadding#getBottomPadding()} instead.
     * @return bottom padding
     */
    @Deprecated
    public int getBottomPadding()
    {
        return ((Unit) getWrapped().getPropertyByName("padding-bottom")
                .getValue()).getMetricValue();
    }

    /**
     * @deprecated Use {@link #getPadding()} instead.
     * @param p bottom padding
     */
    @Deprecated
    public void setBottomPadding(int p)
    {
        getWrapped().setPropertyByName("padding-bottom", p);
    }

    /**
     * @deprecated Use {@link #getPadding()}.{@link IPadding#getLeftPadding()} instead.
     * @return left padding
     */
    @Deprecated
    public int getLeftPadding()
    {
        return ((Unit) getWrapped().getPropertyByName("padding-left")
                .getValue()).getMetricValue();
    }

    /**
     * @deprecated Use {@link #getPadding()} instead.
     * @param p left padding
     */
    @Deprecated
    public void setLeftPadding(int p)
    {
        getWrapped().setPropertyByName("padding-left", p);
    }

    /**
     * @deprecated Use {@link #getPadding()}.{@link IPadding#getRightPadding()} instead.
     * @return right padding
     */
    @Deprecated
    public int getRightPadding()
    {
        return ((Unit) getWrapped().getPropertyByName("padding-right")
                .getValue()).getMetricValue();
    }

    /**
     * @deprecated Use {@link #getPadding()} instead.
     * @param p right padding
     */
    @Deprecated
    public void setRightPadding(int p)
    {
        getWrapped().setPropertyByName("padding-right", p);
    }

    @Override
    public int getRow()
    {
        // Row and column are stored as Integer values. Note that the column property is named
        // "col".
        return (Integer) getWrapped().getPropertyByName("row").getValue();
    }

    @Override
    public void setRow(int row)
    {
        getWrapped().setPropertyByName("row", row);
    }

    @Override
    public int getColumn()
    {
        return (Integer) getWrapped().getPropertyByName("col").getValue();
    }

    @Override
    public void setColumn(int col)
    {
        getWrapped().setPropertyByName("col", col);
    }

    @Override
    @ROMPropertyName("rowspan")
    public int getRowSpan()
    {
        return (Integer) getWrapped().getPropertyByName("rowspan").getValue();
    }

    @Override
    public void setRowSpan(int rowspan)
    {
        getWrapped().setPropertyByName("rowspan", rowspan);
    }

    @Override
    @ROMPropertyName("colspan")
    public int getColumnSpan()
    {
        return (Integer) getWrapped().getPropertyByName("colspan").getValue();
    }

    @Override
    public void setColumnSpan(int colspan)
    {
        getWrapped().setPropertyByName("colspan", colspan);
    }

    @ROMPropertyName("bookmark")
    public final boolean isInIndex()
    {
        return (Boolean) getWrapped().getPropertyByName("bookmark").getValue();
    }

    public final void setInIndex(boolean b)
    {
        getWrapped().setPropertyByName("bookmark", b);
    }

    @ROMPropertyName("hide")
    public boolean isHide()
    {
        // Reads only the static hide value. A hide formula, if set, is kept separately and read by
        // getHideExpression.
        IPropertyValue property = getWrapped().getPropertyByName("hide");
        return (Boolean) property.getValue();
    }

    @Override
    public void setHide(boolean b)
    {
        // The hide flag is written first. Then, for an element that is not inside a block,
        // show-when-empty is set to the opposite value: setHide(true) calls
        // setShowWhenEmpty(false). In this class setShowWhenEmpty does nothing, so the mirroring
        // only has an effect in subclasses that override it.
        getWrapped().setPropertyByName("hide", b);
        // Outside a block, show when empty is the inverse of hide
        if (ReportBlockUtils.getBlock(this) == null)
        {
            setShowWhenEmpty(!b);
        }
    }

    @Override
    @ROMPropertyName("enable")
    public boolean isEnable()
    {
        return (Boolean) getWrapped().getPropertyByName("enable").getValue();
    }
    
    @Override
    public void setEnable(boolean b)
    {
        getWrapped().setPropertyByName("enable", b);
    }

    @Override
    public IFormulaExpression getHideExpression()
    {
        // Converts the ROM formula attached to the hide property into a REBean formula, using the
        // wrapped element's session.
        return FormulaUtils.getREBeanFormula(getWrapped().getSession(),
                                             getWrapped().getPropertyByName("hide").getExpression());
    }
    
    @Override
    public void setHideExpression(IFormulaExpression expr)
    {
        IFormula romf;
        // A null expression clears the formula. Any other expression must be a FormulaExpression,
        // because only that class gives access to the ROM formula stored below.
        if(expr == null){
            romf = null;
        }
        else{
            FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
            romf = f.getROMFormula();
        }
        // The static hide value is reset to false in both cases. Setting or clearing a hide
        // expression therefore also sets setHide to false.
        getWrapped().setPropertyByName("hide", false, romf);
    }

    public boolean isDataLimitToDP()
    {
        // Default for elements without data limits; writes through setDataLimitToDP are ignored
        // here.
        return false;
    }
    
    @Override
    public boolean isShowWhenEmpty()
    {
        // Fixed to true in this class, and setShowWhenEmpty ignores writes, so setHide's mirroring
        // has no visible effect unless a subclass overrides both.
        return true;
    }

    @Override
    public void setShowWhenEmpty(boolean emptySection) 
    {
        // nothing
    }

    public void setDataLimitToDP(boolean datalimitsToDP) 
    {
        // nothing
    }

    @Override
    public boolean isEmptyJoin() 
    {
        // Fixed to false; setEmptyJoin ignores writes.
        return false;
    }
    
    @Override
    public void setEmptyJoin(boolean leftOuterJoin) 
    {
        // nothing
    }

    @Override
    @ROMPropertyName("h-everypage")
    public boolean isRepeatingX()
    {
        // Repeat flags map one to one to the h-everypage and v-everypage properties.
        return (Boolean) getWrapped().getPropertyByName("h-everypage")
            .getValue();
    }

    @Override
    public final void setRepeatingX(boolean b)
    {
        getWrapped().setPropertyByName("h-everypage", b);
    }

    @Override
    @ROMPropertyName("v-everypage")
    public boolean isRepeatingY()
    {
        return (Boolean) getWrapped().getPropertyByName("v-everypage")
            .getValue();
    }

    @Override
    public final void setRepeatingY(boolean b)
    {
        getWrapped().setPropertyByName("v-everypage", b);
    }

    @ROMPropertyName("h-onepage")
    public boolean isOnePageX()
    {
        // The one-page and new-page flags follow the same one-property pattern for each axis.
        return (Boolean) getWrapped().getPropertyByName("h-onepage").getValue();
    }

    public final void setOnePageX(boolean b)
    {
        getWrapped().setPropertyByName("h-onepage", b);
    }

    @ROMPropertyName("v-onepage")
    public boolean isOnePageY()
    {
        return (Boolean) getWrapped().getPropertyByName("v-onepage").getValue();
    }

    public final void setOnePageY(boolean b)
    {
        getWrapped().setPropertyByName("v-onepage", b);
    }

    @ROMPropertyName("h-newpage")
    public boolean isNewPageX()
    {
        return (Boolean) getWrapped().getPropertyByName("h-newpage").getValue();
    }

    public final void setNewPageX(boolean b)
    {
        getWrapped().setPropertyByName("h-newpage", b);
    }

    @ROMPropertyName("v-newpage")
    public boolean isNewPageY()
    {
        return (Boolean) getWrapped().getPropertyByName("v-newpage").getValue();
    }

    public final void setNewPageY(boolean b)
    {
        getWrapped().setPropertyByName("v-newpage", b);
    }

    @Override
    public MovableList<IRSAlerter> getAlerters()
    {
        // Get the element cache
        @SuppressWarnings("unchecked")
        ReportElementCache<? extends IReportElement> cache =
            (ReportElementCache) CacheHelper
                .getCache((IDesignElement) getWrapped());
        // The alerters live in the element's cache, not in a named property. The raw
        // ReportElementCache cast, with the unchecked warning suppressed, adapts the cache
        // returned for the design element. Each ROM alerter is converted into an RSAlerter wrapper
        // inside a MovableList of IRSAlerter.
        return ReportSpecCollectionUtils.conversionMovableList(IRSAlerter.class,
                RSManager.getSimpleConverter(RSAlerter.class),
                cache.getAlerters());
    }

    @Override
    public IGenericBreak getVerticalBreak()
    {
        // dup-v-break holds a reference value that points at an IBreak design element. A missing
        // property or a null value means there is no vertical break, and null is returned.
        IPropertyValue pval = this.getWrapped().getPropertyByName("dup-v-break");

        if (pval != null &&
            pval.getValue() != null)
        {
            // The referenced design element is unwrapped and wrapped again through
            // BreakWrapperHandler so callers get an IGenericBreak.
            IBreak vrk = (IBreak) (((IReferenceValue) pval.getValue()).getDesignElement());

            return RSManager.getWrapper(BreakWrapperHandler.class, vrk);
        }
        return null;
    }

    @Override
    public IGenericBreak getHorizontalBreak()
    {
        // Mirrors getVerticalBreak, reading the dup-h-break reference instead.
        IPropertyValue pval = this.getWrapped().getPropertyByName("dup-h-break");

        if (pval != null &&
            pval.getValue() != null)
        {
            IBreak hrk = (IBreak) (((IReferenceValue) pval.getValue()).getDesignElement());

            return RSManager.getWrapper(BreakWrapperHandler.class, hrk);
        }

        return null;
    }

    @Override
    public void setHorizontalBreak(IGenericBreak brk)
    {
        // A null break removes the property, which getHorizontalBreak then reports as null. Any
        // other break must be an AbstractBreak, because the ROM IBreak it wraps is what gets
        // stored.
        AbstractBreak b = Check.isInstanceOfOrNull(brk, AbstractBreak.class, "brk");
        if(b != null){
            IBreak ibrk = b.getWrapped();
            getWrapped().setPropertyByName("dup-h-break", ibrk);
        }
        else{
            getWrapped().removePropertyByName("dup-h-break");
        }
    }

    @Override
    public void setVerticalBreak(IGenericBreak brk)
    {
        // Same contract as setHorizontalBreak, but for the dup-v-break property.
        AbstractBreak b = Check.isInstanceOfOrNull(brk, AbstractBreak.class, "brk");
        if(b != null){
            IBreak ibrk = b.getWrapped();
            getWrapped().setPropertyByName("dup-v-break", ibrk);
        }
        else{
            getWrapped().removePropertyByName("dup-v-break");
        }
    }

    @Override
    public BreakDuplicateType getBreakDuplicateInfoType()
    {
        // dup-type holds the BreakDuplicateType enum. The setter removes the property on null
        // rather than storing null.
        return (BreakDuplicateType) getWrapped().getPropertyByName("dup-type").getValue();
    }

    @Override
    public void setBreakDuplicateInfoType(BreakDuplicateType type)
    {
        if (type == null)
        {
            getWrapped().removePropertyByName("dup-type");
        }
        else
        {
            getWrapped().setPropertyByName("dup-type", type);
        }
    }

    @Override
    @ROMPropertyName("y")
    public int getVerticalOffset()
    {
        // The offsets x and y are stored as Units and returned as metric ints, while the setters
        // write plain ints.
        return ((Unit) getWrapped().getPropertyByName("y").getValue()).getMetricValue();
    }

    @Override
    public void setVerticalOffset(int s)
    {
        getWrapped().setPropertyByName("y", s);
    }

    @Override
    @ROMPropertyName("x")
    public int getHorizontalOffset()
    {
        return ((Unit) getWrapped().getPropertyByName("x").getValue()).getMetricValue();
    }

    @Override
    public void setHorizontalOffset(int s)
    {
        getWrapped().setPropertyByName("x", s);
    }

    @Override
    @OverrideType(IRSReportElement.class)
    public AbstractRSReportElement getVerticalAttachment()
    {
        // AttachmentHelper finds the ROM element this one is vertically attached to, and RSManager
        // returns its wrapper.
        IReportElement vattach = AttachmentHelper.getVerticalAttachment(getWrapped());
        return RSManager.getElement(vattach);
    }

    @Override
    public void setVerticalAttachment(IRSReportElement elem)
    {
        // Passing null detaches the element. Any other element must be an AbstractRSReportElement
        // so that its ROM element can be handed to AttachmentHelper.
        IReportElement attach = null;
        if(elem != null){
            AbstractRSReportElement e = Check.isInstanceOf(elem, AbstractRSReportElement.class, "element");
            attach = e.getWrapped();
        }
         
        AttachmentHelper.setVerticalAttachment(getWrapped(), attach);
    }

    @Override
    @OverrideType(IRSReportElement.class)
    public AbstractRSReportElement getHorizontalAttachment()
    {
        // Horizontal counterpart of getVerticalAttachment, resolved through AttachmentHelper and
        // mapped by RSManager.
        IReportElement hattach = AttachmentHelper.getHorizontalAttachment(getWrapped());
        return RSManager.getElement(hattach);
    }

    @Override
    public void setHorizontalAttachment(IRSReportElement elem)
    {
        // Same null-means-detach rule as setVerticalAttachment.
        IReportElement attach = null;
        if(elem != null){
            AbstractRSReportElement e = Check.isInstanceOf(elem, AbstractRSReportElement.class, "element");
            attach = e.getWrapped();
        }
        AttachmentHelper.setHorizontalAttachment(getWrapped(), attach);
    }

    @Override
    @ROMPropertyName("v-attach-type")
    public AttachmentType getVerticalAnchorType()
    {
        // The anchor types are AttachmentType enum values stored directly under v-attach-type and
        // h-attach-type.
        return (AttachmentType) getWrapped().getPropertyByName("v-attach-type").getValue();
    }

    @Override
    public void setVerticalAnchorType(AttachmentType type)
    {
        getWrapped().setPropertyByName("v-attach-type", type);
    }

    @Override
    @ROMPropertyName("h-attach-type")
    public AttachmentType getHorizontalAnchorType()
    {
        return (AttachmentType) getWrapped().getPropertyByName("h-attach-type").getValue();
    }

    @Override
    public void setHorizontalAnchorType(AttachmentType type)
    {
        getWrapped().setPropertyByName("h-attach-type", type);
    }

    public boolean isDataEnabled()
    {
        // Data support depends only on the runtime type of the wrapped ROM element: it must be an
        // IDataBlockContainer.
        return getWrapped() instanceof IDataBlockContainer;
    }

    @Override
    public LocalStyle getStyle()
    {
        // RSManager builds the style from the wrapped properties, and the result is cast to
        // LocalStyle.
        return (LocalStyle) RSManager.getStyle((IProperties) getWrapped());
    }

    @Override
    public RSForeignObject getForeignObject()
    {
        // foreign-object holds a reference value. The design element it points at is cast to
        // IForeignObject and wrapped as an RSForeignObject.
        IForeignObject fo =
            (IForeignObject) ((IReferenceValue) getWrapped().getPropertyByName("foreign-object")
                .getValue()).getDesignElement();
        return RSManager.getSimpleWrapper(RSForeignObject.class, fo);
    }

    public void setForeignObject(IRSForeignObject foreignobject)
    {
        // A null argument removes the reference. Otherwise the object must be an RSForeignObject
        // and must already be in the report structure's foreign object dictionary, or a
        // RuntimeException is thrown. When getStructure returns null, nothing is written and no
        // error is raised.
        RSForeignObject fo =
            Check.isInstanceOfOrNull(foreignobject, RSForeignObject.class, "foreignobject");

        if (fo == null)
        {
            getWrapped().removePropertyByName("foreign-object");
        }
        else
        {
            RSReportStructure r = getStructure();

            if (r != null)
            {
                if (r.getForeignObjectDictionary().getForeignObjects().contains(fo))
                {
                    getWrapped().setPropertyByName("foreign-object", fo.getWrapped());
                }
                else
                {
                    //Invalid fo
                    throw new RuntimeException("The foreign object is not in the dictionary. Can't be inserted");
                }
            }
        }
    }
    
    @Override
    public final String getClassTag()
    {
        // The class tag is stored as a plain String. setClassTag removes the property on null.
        return (String) getWrapped().getPropertyByName("class").getValue();
    }

    @Override
    public void setClassTag(String tag)
    {
        if (tag == null)
        {
            getWrapped().removePropertyByName("class");
        }
        else
        {
            getWrapped().setPropertyByName("class", tag);
        }
    }

    /**
     * Clone the object.
     * @return the clone
     */
    @Override
    public AbstractRSReportElement clone()
    {
        // RSManager.clone copies the wrapped design element, and the returned wrapper is built
        // from that copy rather than from this element's ROM object.
        IReportElement copy = (IReportElement) RSManager.clone((IDesignElement) getWrapped());
         
        return RSManager.getElement(copy);
    }

    /**
     * Generic base for subclasses. It narrows getWrapped to the ROM element type K and re-declares
     * getParent with a raw return type, so subclasses need no casts of their own.
     */
    public static abstract class T<K extends IReportElement> 
        extends AbstractRSReportElement
    {
        /**
         * Serialization ID
         */
        private static final long serialVersionUID = 1;
 
        protected T(){}
        
        @Override
        public AbstractRSReportElementContainer getParent()
        {
            // Only the declared return type changes here; the lookup is the inherited one.
            return super.getParent();
        }
        
        @Override
        public K getWrapped()
        {
            // The cast to K is unchecked because of erasure. A wrong K would only fail with
            // ClassCastException where a caller uses the result as its concrete type.
            return (K) super.getWrapped();
        }
    }

}
