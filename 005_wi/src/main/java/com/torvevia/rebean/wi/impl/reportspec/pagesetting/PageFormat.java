/*
 * Reads and writes a page format's height, width and name on a wrapped IProperties through two
 * private helpers. Dimensions are stored as Unit objects of the metric type and read back as their
 * metric value. Changing either dimension also renames the format to CUSTOM, so the name stops
 * matching a preset after a resize. clone copies the wrapped element through RSManager and wraps
 * the copy.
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
import com.torvevia.rebean.wi.model.reportspec.IPageFormat;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

/**
 * see {@link IPageFormat}
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class PageFormat extends AbstractROMPropertiesWrapper<IProperties, PageFormat> implements IPageFormat, Serializable {

    /*
     * serial version UID for serialization
     */
    private static final long serialVersionUID = 1L;

    /*
     * name for custom page formats
     */
    private static final String CUSTOM = "CUSTOM"; //$NON-NLS-1$

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.Clonable#clone()
     */
    public PageFormat clone() {
        // The copy is made of the element, not of the wrapper, and a fresh wrapper is built for
        // it, so callers get a PageFormat over the copied properties.
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(PageFormat.class, copy);
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#getHeight()
     */
    @ROMPropertyName("page-format-dimension-height")
    public int getHeight() {
        // The stored value must be a Unit, and the height reported is its metric value.
        Unit u = (Unit) getROMValue("page-format-dimension-height"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#getName()
     */
    @ROMPropertyName("page-format-name")
    public String getName() {
        return (String) getROMValue("page-format-name"); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#getWidth()
     */
    @ROMPropertyName("page-format-dimension-width")
    public int getWidth() {
        Unit u = (Unit) getROMValue("page-format-dimension-width"); //$NON-NLS-1$
        return u.getMetricValue();
    }

    /*
     * getter
     */
    private Object getROMValue(String tagName) {
        // Dereferences the looked-up property with no null check; every getter goes through here.
        return getWrapped().getPropertyByName(tagName).getValue();
    }

    /*
     * setter
     */
    private void setROMValue(String tagName, Object value) {
        getWrapped().setPropertyByName(tagName, value);
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#setHeight(int)
     */
    public void setHeight(int height) {
        Unit u = new Unit(height, Unit.UnitType.metric);
        setROMValue("page-format-dimension-height", u); //$NON-NLS-1$
        // Renaming after the dimension means call order matters: setName before setHeight ends as
        // CUSTOM, so set the name last to keep it; e.g. name "A4" followed by setWidth(200) leaves
        // the name "CUSTOM".
        setROMValue("page-format-name", CUSTOM); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#setName(java.lang.String)
     */
    public void setName(String name) {
        // Only null is rejected; any other string, including one matching no preset, is stored.
        Check.isNotNull(name, "name"); //$NON-NLS-1$
        setROMValue("page-format-name", name); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageFormat#setWidth(int)
     */
    public void setWidth(int width) {
        Unit u = new Unit(width, Unit.UnitType.metric);
        setROMValue("page-format-dimension-width", u); //$NON-NLS-1$
        setROMValue("page-format-name", CUSTOM); //$NON-NLS-1$
    }
}
