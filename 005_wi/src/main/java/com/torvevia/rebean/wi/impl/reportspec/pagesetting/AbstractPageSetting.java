/*
 * Presents the page settings of a report-spec element as typed getters and setters over a wrapped
 * IProperties, each reading or writing one named ROM property. Margins, page format and scaling
 * come back as separate wrappers that RSManager builds on this same wrapped element. Their setters
 * instead copy an incoming object's values into this element field by field. Orientation and
 * target mode treat null as removal of the property, while the record-count setters and the three
 * grouped setters always write. The nested generic T lets each concrete setting narrow getWrapped
 * to its own ROM type.
 */
package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.IPageFormat;
import com.torvevia.rebean.wi.model.reportspec.IPageMargins;
import com.torvevia.rebean.wi.model.reportspec.IPageScaling;
import com.torvevia.rebean.wi.model.reportspec.IPageSetting;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.PageTargetMode;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

/**
 * see {@link IPageSetting}
 */
@PropertyBinding(ROMPropertyBinding.class)
public abstract class AbstractPageSetting extends AbstractROMPropertiesWrapper<IProperties, AbstractPageSetting> implements IPageSetting, Serializable {

    private static final long serialVersionUID = 1L;

    /**
	 * template class for Paginated element, to benefit from ROM wrapper
	 *
	 * @param <K> type of ROM object
	 */
	public static abstract class T<K extends IProperties> extends AbstractPageSetting {

        private static final long serialVersionUID = 1L;
        
		/**
		 * no arg constructor
		 */
        protected T() {
		}
		
		/**
		 * Narrows the inherited result with an unchecked cast; because of erasure, a wrapped
		 * object of the wrong type is only detected where the caller assigns the result to K.
		 */
		@Override
		public K getWrapped() {
			return (K) super.getWrapped(); 
		}
        
    }
    
    /**
     * no arg constructor
     */
    protected AbstractPageSetting() {
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getMargins()
     */
    public IPageMargins getMargins() {
        // Passes this element itself to RSManager, so the wrapped object must also be an
        // IDesignElement or the cast throws ClassCastException; the format and scaling getters use
        // the same cast.
        return RSManager.getSimpleWrapper(PageMargins.class, (IDesignElement) getWrapped());
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setMargins(com.torvevia.rebean.wi.model.reportspec.IPageMargins)
     */
    public void setMargins(IPageMargins margins) {
        Check.isNotNull(margins, "margins"); //$NON-NLS-1$

        IProperties properties = getWrapped();
        // The four sides are written one at a time as boxed Integers; if a getter on the passed
        // margins throws partway, the sides already written stay changed.
        properties.setPropertyByName("page-format-margin-bottom", Integer.valueOf(margins.getBottomMargin())); //$NON-NLS-1$
        properties.setPropertyByName("page-format-margin-top", Integer.valueOf(margins.getTopMargin())); //$NON-NLS-1$
        properties.setPropertyByName("page-format-margin-left", Integer.valueOf(margins.getLeftMargin())); //$NON-NLS-1$
        properties.setPropertyByName("page-format-margin-right", Integer.valueOf(margins.getRightMargin())); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getOrientation()
     */
    @ROMPropertyName("page-format-orientation")
    public Orientation getOrientation() {
        // Casts the raw stored value, so the property must hold an Orientation; the target-mode
        // and record-count getters use the same direct cast.
        return (Orientation) getWrapped().getPropertyByName("page-format-orientation").getValue(); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setOrientation(com.torvevia.rebean.wi.model.reportspec.Orientation)
     */
    public void setOrientation(Orientation ori) {

        // A null orientation clears the property rather than storing null, so the element carries
        // no orientation entry afterwards.
        if (ori == null) {
            getWrapped().removePropertyByName("page-format-orientation"); //$NON-NLS-1$
        } else {
            getWrapped().setPropertyByName("page-format-orientation", ori); //$NON-NLS-1$
        }
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getPageFormat()
     */
    public IPageFormat getPageFormat() {
        return RSManager.getSimpleWrapper(PageFormat.class, (IDesignElement) getWrapped());
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setPageFormat(com.torvevia.rebean.wi.model.reportspec.IPageFormat)
     */
    public void setPageFormat(IPageFormat format) {
        Check.isNotNull(format, "format"); //$NON-NLS-1$

        IProperties properties = getWrapped();
        // Height is written before width and name; the name is copied exactly as the format
        // returns it, with no null check, unlike PageFormat.setName, which rejects null.
        properties.setPropertyByName("page-format-dimension-height", Integer.valueOf(format.getHeight())); //$NON-NLS-1$
        properties.setPropertyByName("page-format-dimension-width", Integer.valueOf(format.getWidth())); //$NON-NLS-1$
        properties.setPropertyByName("page-format-name", format.getName()); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getDataIterationTargetMode()
     */
    @ROMPropertyName("page-target-mode")
    public PageTargetMode getDataIterationTargetMode() {
        return (PageTargetMode) getWrapped().getPropertyByName("page-target-mode").getValue(); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setDataIterationTargetMode(com.torvevia.rebean.wi.model.reportspec.PageTargetMode)
     */
    public void setDataIterationTargetMode(PageTargetMode mode) {
        // Same null-means-remove rule as setOrientation.
        if (mode == null) {
            getWrapped().removePropertyByName("page-target-mode"); //$NON-NLS-1$
        } else {
            getWrapped().setPropertyByName("page-target-mode", mode); //$NON-NLS-1$
        }
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getHorizontalDataIteration()
     */
    @ROMPropertyName("page-records-horizontal")
    public int getHorizontalDataIteration() {
        // The Integer cast is unboxed on return, so a null stored value throws
        // NullPointerException rather than yielding zero.
        return (Integer) getWrapped().getPropertyByName("page-records-horizontal").getValue(); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setHorizontalDataIteration(int)
     */
    public void setHorizontalDataIteration(int nbRecords) {
        // No range check: zero or negative counts are stored as given, e.g.
        // setHorizontalDataIteration(0) writes Integer 0.
        getWrapped().setPropertyByName("page-records-horizontal", Integer.valueOf(nbRecords)); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getVerticalDataIteration()
     */
    @ROMPropertyName("page-records-vertical")
    public int getVerticalDataIteration() {
        return (Integer) getWrapped().getPropertyByName("page-records-vertical").getValue(); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setVerticalDataIteration(int)
     */
    public void setVerticalDataIteration(int nbRecords) {
        getWrapped().setPropertyByName("page-records-vertical", Integer.valueOf(nbRecords)); //$NON-NLS-1$
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#getPageScaling()
     */
    public IPageScaling getPageScaling() {
        return RSManager.getSimpleWrapper(PageScaling.class, (IDesignElement) getWrapped());
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.model.reportspec.IPageSetting#setPageScaling(com.torvevia.rebean.wi.model.reportspec.IPageScaling)
     */
    public void setPageScaling(IPageScaling scaling) {
        Check.isNotNull(scaling, "scaling"); //$NON-NLS-1$
        IProperties properties = getWrapped();
        // Factor, tall and wide are copied in that order as boxed Integers; as with setMargins, a
        // failure partway leaves the earlier fields written.
        properties.setPropertyByName("page-scaling-factor", Integer.valueOf(scaling.getScalingFactor())); //$NON-NLS-1$
        properties.setPropertyByName("page-scaling-tall", Integer.valueOf(scaling.getScalingTall())); //$NON-NLS-1$
        properties.setPropertyByName("page-scaling-wide", Integer.valueOf(scaling.getScalingWide())); //$NON-NLS-1$
    }


}
