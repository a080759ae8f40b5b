/*
 * Exposes a page's scaling factor and its tall and wide counts, each an Integer stored under its
 * own page-scaling property on a wrapped IProperties. clone copies the wrapped element through
 * RSManager and wraps the copy.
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
import com.torvevia.rebean.wi.model.reportspec.IPageScaling;

import java.io.Serializable;

/**
 * see {@link IPageScaling}
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class PageScaling extends AbstractROMPropertiesWrapper<IProperties, PageScaling> implements IPageScaling, Serializable {

    /*
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    @ROMPropertyName("page-scaling-factor")
    public int getScalingFactor() {
        // The cast and intValue need an Integer: a null value throws NullPointerException and
        // another type throws ClassCastException; tall and wide are read the same way.
        Integer i = (Integer) getROMValue("page-scaling-factor"); //$NON-NLS-1$
        return i.intValue();
    }

    @ROMPropertyName("page-scaling-tall")
    public int getScalingTall() {
        Integer i = (Integer) getROMValue("page-scaling-tall"); //$NON-NLS-1$
        return i.intValue();
    }

    @ROMPropertyName("page-scaling-wide")
    public int getScalingWide() {
        Integer i = (Integer) getROMValue("page-scaling-wide"); //$NON-NLS-1$
        return i.intValue();
    }

    public void setScalingFactor(int factor) {
        // Stored as given with no range check, so zero or negative values pass through; tall and
        // wide behave alike.
        setROMValue("page-scaling-factor", new Integer(factor)); //$NON-NLS-1$
    }

    public void setScalingTall(int number) {
        setROMValue("page-scaling-tall", new Integer(number)); //$NON-NLS-1$
    }

    public void setScalingWide(int number) {
        setROMValue("page-scaling-wide", new Integer(number)); //$NON-NLS-1$
    }

    /*
     * getter
     */
    private Object getROMValue(String tagName) {
        // Dereferences the looked-up property with no null check.
        return getWrapped().getPropertyByName(tagName).getValue();
    }

    /*
     * setter
     */
    private void setROMValue(String tagName, Object value) {
        getWrapped().setPropertyByName(tagName, value);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.model.reportspec.Clonable#clone()
     */
    public PageScaling clone() {
        // A fresh PageScaling wrapper is built over the copied element rather than over this one.
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(PageScaling.class, copy);
    }
}
