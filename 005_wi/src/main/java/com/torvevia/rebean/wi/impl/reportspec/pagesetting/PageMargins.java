/*
 * Exposes the four page margins of a wrapped IProperties, each stored under its own
 * page-format-margin property as a Unit of the metric type and read back through getMetricValue.
 * Getters and setters share two private helpers that look up or write a property by name. clone
 * copies the wrapped element through RSManager before wrapping the copy in a new PageMargins.
 */
package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.IPageMargins;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;

/**
 * see {@link IPageMargins}
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public final class PageMargins extends AbstractROMPropertiesWrapper<IProperties, PageMargins> implements IPageMargins, Serializable {

    /*
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#getBottomMargin()
     */
    @ROMPropertyName("page-format-margin-bottom")
    public int getBottomMargin() {
        // The value must be a Unit: another type throws ClassCastException and a null value throws
        // NullPointerException instead of returning a margin; the other three getters behave the
        // same.
        Unit u = (Unit) getROMValue("page-format-margin-bottom"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#getLeftMargin()
     */
    @ROMPropertyName("page-format-margin-left")
    public int getLeftMargin() {
        Unit u = (Unit) getROMValue("page-format-margin-left"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#getRightMargin()
     */
    @ROMPropertyName("page-format-margin-right")
    public int getRightMargin() {
        Unit u = (Unit) getROMValue("page-format-margin-right"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#getTopMargin()
     */
    @ROMPropertyName("page-format-margin-top")
    public int getTopMargin() {
        Unit u = (Unit) getROMValue("page-format-margin-top"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#setBottomMargin(int)
     */
    public void setBottomMargin(int m) {
        // No range check: any int, including zero or a negative, is wrapped in a metric Unit and
        // stored; the other three sides do the same.
        Unit u = new Unit(m, Unit.UnitType.metric);
        setROMValue("page-format-margin-bottom", u); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#setLeftMargin(int)
     */
    public void setLeftMargin(int m) {
        Unit u = new Unit(m, Unit.UnitType.metric);
        setROMValue("page-format-margin-left", u); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#setRightMargin(int)
     */
    public void setRightMargin(int m) {
        Unit u = new Unit(m, Unit.UnitType.metric);
        setROMValue("page-format-margin-right", u); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageMargins#setTopMargin(int)
     */
    public void setTopMargin(int m) {
        Unit u = new Unit(m, Unit.UnitType.metric);
        setROMValue("page-format-margin-top", u); //$NON-NLS-1$
    }

    /*
     * getter
     */
    private Object getROMValue(String tagName) {
        // Dereferences the returned property with no null check.
        return getWrapped().getPropertyByName(tagName).getValue();
    }

    /*
     * setter
     */
    private void setROMValue(String tagName, Object value) {
        // Overwrites the named property with the given value; every caller in this class passes a
        // Unit.
        getWrapped().setPropertyByName(tagName, value);
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.Clonable#clone()
     */
    public PageMargins clone() {
        // RSManager clones the wrapped element, and the result is wrapped afresh as a PageMargins
        // over the copy.
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(PageMargins.class, copy);
    }

}
