/*
 * Wraps an IBreak report-object element as a generic break of the report spec. The navigation
 * methods turn the wrapped element's parent, parent axis and child breaks into wrappers through
 * RSManager, using BreakWrapperHandler for breaks and RSAxis for the axis. The sort flag is read
 * and written on the data break each subclass supplies. The page flags live in named properties of
 * the wrapped element. Every fold call hands the wrapped element, as a break container, to
 * FoldUnfoldHelper.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.DataPathPair;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractBreak extends AbstractROMPropertiesWrapper<IBreak, AbstractBreak> implements IGenericBreak, Serializable
{
	private static final long serialVersionUID = 1L;

	public AbstractBreak()
	{
		super();
	}
	
	@Override
	public void postInitializer()
	{
		super.postInitializer();
		// Calls the subclass hook once, after the base initialization; the data break it returns
		// is not kept here.
		getDataGenericBreak();
	}
	
	public Integer getID()
	{
		return this.getWrapped().getID();
	}
	
	public AbstractBreak getParentBreak()
	{
		// Only a container that is itself a break yields a parent wrapper, so a break with any
		// other kind of container returns null.
		IBreakContainer bcontainer = this.getWrapped().getParent();
		if (bcontainer instanceof IBreak)
		{
			return RSManager.getWrapper(BreakWrapperHandler.class, (IBreak)bcontainer);
		}
		else
		{
			return null;
		}
	}

	public IRSAxis getAxis()
	{
		return RSManager.getSimpleWrapper(RSAxis.class, this.getWrapped().getParentAxis());
	}
	
	public MovableList<IGenericBreak> getChildren()
	{
		 // Returns a movable list that converts the wrapped child breaks with the
		 // BreakWrapperHandler converter.
		 return ReportSpecCollectionUtils.conversionMovableList(IGenericBreak.class,
				 RSManager.getConverter(BreakWrapperHandler.class), this.getWrapped().getBreaks());
	}

	public boolean getSort()
	{
		return getDataGenericBreak().getSort();
	}

	public void setSort(boolean sort)
	{
		getDataGenericBreak().setSort(sort);
	}
	
	protected abstract IDataGenericBreak getDataGenericBreak();
	
	public boolean isOnePage()
	{
		// The property value is cast and then unboxed, so it must hold a Boolean; a null value
		// throws NullPointerException.
		return (Boolean)this.getWrapped().getPropertyByName("break-onepage").getValue();
	}

	public final void setOnePage(boolean b)
	{
		 this.getWrapped().setPropertyByName("break-onepage", b);
	}

	public boolean isNewPage()
	{
		return (Boolean)this.getWrapped().getPropertyByName("break-newpage").getValue();
	}

	public final void setNewPage(boolean b)
	{
		 this.getWrapped().setPropertyByName("break-newpage", b);
	}


    public boolean isFold()
    {
        // The wrapped break is used as a break container; FoldUnfoldHelper does the work and its
        // boolean results are returned unchanged.
        return FoldUnfoldHelper.isFold((IBreakContainer) getWrapped());
    }

    public boolean setFold(boolean fold)
    {
        return FoldUnfoldHelper.setFold((IBreakContainer) getWrapped(), fold);
    }

    public boolean foldDataPath(boolean fold, List<DataPathPair> datapath)
    {
        return FoldUnfoldHelper.foldDataPath((IBreakContainer) getWrapped(), fold, datapath);
    }

    public boolean isFolded(List<DataPathPair> datapath)
    {
        return FoldUnfoldHelper.isFolded((IBreakContainer) getWrapped(), datapath);
    }

    public List<List<DataPathPair>> getExceptionList()
    {
        return FoldUnfoldHelper.getExceptionList((IBreakContainer) getWrapped());
    }

    public boolean clearExceptionList()
    {
        return FoldUnfoldHelper.clearExceptionList((IBreakContainer) getWrapped());
    }

	@Override
	public AbstractBreak clone()
	{
		// Copies the wrapped design element through RSManager and wraps the copy, so the caller
		// gets a wrapper of the copy rather than this wrapper.
		IBreak copy =(IBreak)RSManager.clone((IDesignElement)this.getWrapped());
		return RSManager.getWrapper(BreakWrapperHandler.class, copy);
	}

	/**
	 * Same as getParentBreak: null when the container is not a break.
	 */
	public IGenericBreak getParent()
	{
		return this.getParentBreak();
	}

}
