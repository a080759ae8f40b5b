/*
 * Wraps the model report as the root report element. Its name, link colours, outline flag and
 * input-form XML are kept in named properties on the wrapped report. The page zones are shown
 * through PZCollection, which asks the wrapped report for each PageZoneType on every size and
 * iteration step; PageZoneConverter turns each zone into an RSPageZone. The iterator catches
 * changes made outside it by comparing bitmasks of the zones that are present. Drill filters and
 * the report filter are reached through helper-created data objects, and a data filter is
 * requested with creation enabled only when a non-null filter is applied.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.objectconverter.AddableConversionCollection;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.AbstractFilterNode;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.DrillFilter;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.LocalPageSetting;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IPageSetting;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.drill.IDrillFilter;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * RSReport defines the content and the layout of a report.
 * 
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IReport.class)
public final class RSReport extends AbstractRSReportElementContainer<IReport, RSReport> implements IRSReport {
	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	@Override
	public RSReportStructure getParent() {
	    // The parent is the report structure that wraps the report's document, not another report
	    // element.
	    return RSManager.getSimpleWrapper(RSReportStructure.class, this.getWrapped().getDocument());
	}

	public Collection<IRSPageZone> getChildren() {
		// No zone list is stored here. The collection queries the wrapped report for each zone
		// type when used.
		return CollectionUtils.notNullCollection(new AddableConversionCollection(PageZoneConverter.INSTANCE, new PZCollection(this.getWrapped())));
	}

	public IRSReportElement getReportElementByBID(int bid) {
		// The element is found by its numeric ID in the wrapped report's model and then wrapped by
		// RSManager.
		return RSManager.getElement(this.getWrapped().getElementByID(bid));
	}

	/**
	 * A report is its own report root.
	 */
	public RSReport getReport() {
		return this;
	}
	
	public RSPageZone getPageZone(final PageZoneType type) {
	    IPageZone pz = this.getWrapped().getPageZone(type);
        return (RSPageZone) RSManager.getElement(pz);
	}
	
	public void setPageZone(final IRSPageZone pagezone, final PageZoneType type) {
		// The zone must be an RSPageZone or null, and the type must not be null.
		RSPageZone pz = Check.isInstanceOfOrNull(pagezone, RSPageZone.class, "pagezone");
		Check.isNotNull(type, "type");
		
	    RSPageZone oldpz = getPageZone(type);
		// This is a reference comparison: installing the zone already at that slot does nothing.
		if (oldpz == pz) {
			return;
		}
		
		if (oldpz != null) {
			// The old zone is detached first. For a null pagezone this detaching is the whole
			// effect.
			oldpz.removeFromParent();
		}
		
		if (pz != null) {
			// The new zone leaves its current parent before the wrapped report sets it under the
			// given type.
			pz.removeFromParent();
		    this.getWrapped().setPageZone(pz.getWrapped(), type);
		}
	}

	@Deprecated
	public void setPageSetting(IPageSetting setting) {
	}
	
	/**
	 * getZoneType
	 * @param pz
	 * @return type
	 */
	public PageZoneType getZoneType(final IRSPageZone pz) {
		// Zones are compared by reference, checked in the order body, header, footer. The result
		// is null when pz is none of these three.
		if (Cmp.equalsByReference( this.getPageZone(PageZoneType.BODY), pz)) {
			return PageZoneType.BODY;
		}
		if (Cmp.equalsByReference( this.getPageZone(PageZoneType.HEADER), pz)) {
			return PageZoneType.HEADER;
		}
		if (Cmp.equalsByReference( this.getPageZone(PageZoneType.FOOTER), pz)) {
			return PageZoneType.FOOTER;
		}
		return null;
	}
	
	/**
	 * @see com.torvevia.rebean.wi.model.reportspec.IRSReport#getName()
	 */
	public String getName() {
        // The name is stored as a LocalizedLabel and only its caption is returned; setName wraps
        // the string in a new label.
        LocalizedLabel label = (LocalizedLabel)this.getWrapped().getPropertyByName("name").getValue();
        return label.getCaption();
	}
	
	/**
	 * @see com.torvevia.rebean.wi.model.reportspec.IRSReport#setName(java.lang.String)
	 */
	public void setName(final String name) {
	    this.getWrapped().setPropertyByName("name", new LocalizedLabel(name));
	}
	
	/**
	 * @see com.torvevia.rebean.wi.model.reportspec.IRSReport#getRID()
	 */
	public int getRID() {
	    // The RID is the ID of the wrapped model object.
	    return this.getWrapped().getID();
	}

    public LocalPageSetting getPageSetting() {
        return (LocalPageSetting)RSManager.getPageSetting(this.getWrapped());
    }

    @ROMPropertyName("link-color")
    public RGBColor getLinkColor() {
    	// The annotation ties this getter to the "link-color" property, and the stored value is
    	// cast to RGBColor; the other colour accessors follow the same pattern.
    	return (RGBColor)this.getWrapped().getPropertyByName("link-color").getValue();
    }

    public void setLinkColor(final RGBColor color) {
    	this.getWrapped().setPropertyByName("link-color", color);
    }

    @ROMPropertyName("active-color")
    public RGBColor getActiveColor() {
    	return (RGBColor)this.getWrapped().getPropertyByName("active-color").getValue();
    }

    public void setActiveColor(final RGBColor color) {
    	this.getWrapped().setPropertyByName("active-color", color);
    }

    @ROMPropertyName("hover-color")
    public RGBColor getHoverColor() {
    	return (RGBColor)this.getWrapped().getPropertyByName("hover-color").getValue();
    }

    public void setHoverColor(final RGBColor color) {
    	this.getWrapped().setPropertyByName("hover-color", color);
    }

     @ROMPropertyName("visited-color")
     public RGBColor getVisitedColor() {
     	return (RGBColor)this.getWrapped().getPropertyByName("visited-color").getValue();
     }

     public void setVisitedColor(final RGBColor color) {
     	this.getWrapped().setPropertyByName("visited-color", color);
     }


	// Internal Tools
	
	/**
	 * PageZoneConverter
	 */
	private static class PageZoneConverter implements ObjectConverter<IPageZone, RSPageZone>, Serializable {
		/**
		 * Default serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * The converter holds no state, so one shared instance is used by getChildren.
		 */
		public static final PageZoneConverter INSTANCE = new PageZoneConverter();
		
		public RSPageZone convertExt(IPageZone t) {
			// Model zones are wrapped through RSManager.getElement and cast. convertInt reverses
			// this by unwrapping.
			return (RSPageZone) RSManager.getElement(t);
		}
		
		public IPageZone convertInt(RSPageZone s) {
			return s.getWrapped();
		}
	}

	/**
	 * PZCollection
	 */
	private static class PZCollection extends AbstractCollection<IPageZone> {
		/**
		 * The live report object, queried for every operation.
		 */
		private IReport report;
		
		PZCollection(final IReport report) {
			this.report = report;
		}
		
		public int size() {
			// The size is recomputed on each call by counting the zone types that currently have a
			// zone.
			int i = 0;
			for (PageZoneType zoneType : PageZoneType.values()) {
				IPageZone pz = this.report.getPageZone(zoneType);
				if (pz != null) {
					i++;
				}
			}
			return i;
		}

		public Iterator<IPageZone> iterator() {
			return new Iter();
		}
		
		/**
		 * Iter
		 */
		private class Iter implements Iterator<IPageZone> {
			/**
			 * modflag is the bitmask of present zones as last known to this iterator. c is the
			 * index of the next present zone type, or values().length once no zone is left.
			 * lastRet is the index last returned, or -1.
			 */
			private int modflag;
            int c = 0; // Current index
            int lastRet = -1; // Last index
			
			Iter() {
			    // Takes the snapshot, then moves c to the first present zone so hasNext can be a
			    // plain bound check.
			    modflag = flagCalc();
			    findNext();
			}
			
			public boolean hasNext() {
				return c < PageZoneType.values().length;
			}
			
			private final void findNext() {
				// Advances c to the first type at or after c that has a zone, and leaves c
				// unchanged if that type's zone is present.
				while (c < PageZoneType.values().length) {
					if (PZCollection.this.report.getPageZone(PageZoneType.values()[c]) != null) {
						// the current page zone is found so exit.
						return;
					}
					c++;
				}
			}
			
			public IPageZone next() {
				// Checks for outside modification before reading, even when no element remains.
				modifCheck();
				if (hasNext()) {
					IPageZone pz = PZCollection.this.report.getPageZone(PageZoneType.values()[c]); 
					lastRet = c;
					// Steps past the returned zone and then skips ahead to the next present one.
					c++;
					findNext();
					return pz;
				}
				throw new NoSuchElementException();
			}
			
			public void remove() {
				// remove is allowed only once after each next call.
				if (this.lastRet == -1)
	                throw new IllegalStateException();
	            modifCheck();
	            
	            PZCollection.this.report.removePageZone(PageZoneType.values()[lastRet]);
	            // Refreshes the snapshot after this iterator's own removal so the next call does
	            // not throw ConcurrentModificationException.
	            modflag = flagCalc();
	            lastRet = -1;
			}
			
			/** Check for {@link ConcurrentModificationException} */
			final void modifCheck() {
				if (flagCalc() != modflag) {
					throw new ConcurrentModificationException();
				}
			}

			/** Compute a bitmask of the existing Page Zones */
			private final int flagCalc() {
				int flag = 0;
				int i = 1;
				// The bit for each type is 2 raised to its index in values(). Example: zones
				// present at indexes 0 and 2 give 1 | 4 = 5.
				for (PageZoneType type : PageZoneType.values()) {
					if (PZCollection.this.report.getPageZone(type) != null) {
						flag |= i;
					}
					i *= 2;
				}
				return flag;
			}
		}
	}

    public void setOutlineVisible(boolean mustShow) {
        // The flag is stored as the string "true" or "false".
        getWrapped().setPropertyByName("rebean-outlinevisible", Boolean.toString(mustShow));
    }
    public boolean isOutlineVisible() {
        // A missing property, a null value, or any value that is not the string "true" reads as
        // false.
        if (getWrapped().hasPropertyByName("rebean-outlinevisible")) {
            IPropertyValue propertyValue = getWrapped().getPropertyByName("rebean-outlinevisible");
            if (null != propertyValue)
                return Boolean.TRUE.toString().equals(propertyValue.getValue());
        }
        return false;
    }
    
    public String getInputFormXML() {
        // Returns null when the property is absent rather than failing.
        IPropertyValue value = getWrapped().getPropertyByName("inputform");
        if (value == null) {
            return null;
        }
        return (String)value.getValue();
    }
    
    public void setInputFormXML(String xml) {
        // A null argument removes the property instead of storing a null value.
        if (xml == null) {
            getWrapped().removePropertyByName("inputform");
        } else {
            getWrapped().setPropertyByName("inputform", xml);
        }
    }

    public MovableList<IDrillFilter> getDrillFilters() {
        // The data report is requested with the create flag set to true.
        IDataReport dr = ROMObjectCombinationHelper.getDataReport(getWrapped(), true);
        return ReportSpecCollectionUtils.conversionMovableList(IDrillFilter.class,
                RSManager.getSimpleConverter(DrillFilter.class),
                dr.getDrillFilterList());
    }
    
    public AbstractFilterNode getFilter() {
        // Reading passes false, so no data filter is created just to find that none exists.
        IDataFilter dfilter = getDF(false);
        if (dfilter == null) return null;
        return RSManager.getFilter(dfilter.getWhere());
    }

    public void applyFilter(IFilterNode filter) {
        AbstractFilterNode f = Check.isInstanceOfOrNull(filter, AbstractFilterNode.class, "filter");
        // Clearing only blanks the where clause of an existing data filter and does not notify the
        // ranking listener. Applying a filter creates the data filter if needed and then notifies
        // the structure's listener.
        if (f == null) {
            IDataFilter dfilter = getDF(false);
            if (dfilter != null) {
                dfilter.setWhere(null);
            }
        } else {
            IDataFilter dfilter = getDF(true);
            dfilter.setWhere(f.getWrapped());        
            getStructure().getFilterRankingModifiedListener().modified(this);
        }
    }

    public void removeFilter() {
        // Removal is applying a null filter.
        applyFilter(null);
    }

    private IDataFilter getDF(boolean create) {
        return ROMObjectCombinationHelper.getDataFilter(getWrapped(), create);
    }

    public RSReport clone() {
    	// Clones the wrapped design element through RSManager and wraps the copy as a separate
    	// RSReport.
    	IReport copy = (IReport) RSManager.clone((IDesignElement) this.getWrapped());
    	return RSManager.getReport(copy);
    }
}
