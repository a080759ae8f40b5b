package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.Unit;

/**
 * 
 * This class implements the IColumnSetting interface.
 * 
 */
@WrapperOf(IColumn.class)
public class ColumnSetting extends AbstractRowColumnSetting.T<IColumn> implements IColumnSetting
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Clones IColumnSetting object.
    * @return ColumnSetting the clone of this column setting wrapper
    */
   public ColumnSetting clone(){
      // A new wrapper is built around the object RSManager.clone returns, not around this column's
      // ROM object.
      IProperties copy = (IProperties)RSManager.clone(getWrapped());
      return RSManager.getWrapper(RowColumnSettingWrapperHandler.class, copy);
   }

   /**
    * Returns the preferred size (also known as the requested, or current size).
    * 
    * @return preferred column size.
    */
   public int getSize()
   {
   	// The width property holds a Unit, and the size is its metric value.
   	return ((Unit)getWrapped().getPropertyByName("width").getValue()).getMetricValue();
   }
   
   /**
    * Sets the size (also known as the requested, or current size).
    * 
    * @param size  the desired column size.
    */
   public void setSize(int size)
   {
   	getWrapped().setPropertyByName("width", size);
   }
   
   /**
    * Returns true if this column is autofit.
    * @return boolean true if autofit, false if not.
    */   
   public boolean isAutofit()
   {
   	// Boolean properties are unboxed directly, so autofit-width, hide, h-onepage and h-newpage
   	// must always hold a value.
   	return ((Boolean)getWrapped().getPropertyByName("autofit-width").getValue()).booleanValue();
   }
   
   /**
   * Indicates if underlying column is hidden. 
   * @return boolean true if hidden, false if not.
   */
   public boolean isHide()
   {
   	return ((Boolean)getWrapped().getPropertyByName("hide").getValue()).booleanValue();
   }

   /**
    * 
    * {@inheritDoc}
    */
   public final void setAutofit(boolean autofit)
   {
   	getWrapped().setPropertyByName("autofit-width", autofit);
   }

   /**
    * {@inheritDoc}
    */
   public final void setHide(boolean hide)
   {
   	getWrapped().setPropertyByName("hide", hide);
   }
   
   /**
    * Get the left cell padding for the column. 
    * @return int cell padding.
    */
   public int getStartPadding() 
   {
   	// Start padding is the padding-left property and end padding is padding-right.
   	return ((Unit)getWrapped().getPropertyByName("padding-left").getValue()).getMetricValue();
   }
   
   /**
    * {@inheritDoc}
    */
   public void setStartPadding(int padding)
   {
      getWrapped().setPropertyByName("padding-left", padding);
   }

   /**
    * Get the right cell padding for the column. 
    * @return int cell padding.
    */
   public int getEndPadding()
   {
   	return ((Unit)getWrapped().getPropertyByName("padding-right").getValue()).getMetricValue();
   }

   /**
    * {@inheritDoc}
    */
   public void setEndPadding(int padding)
   {
      getWrapped().setPropertyByName("padding-right", padding);
   }
   
   /**
    * Indicates if the underlying column must fit on one page. 
    * @return boolean true if column is to stay on the same page, false otherwise
    */
   public boolean isOnePage()
   {
   	return ((Boolean)getWrapped().getPropertyByName("h-onepage").getValue()).booleanValue();
   }
   
   /**
    * {@inheritDoc}
    */
   public final void setOnePage(boolean onepage)
   {
   	// The two page flags are separate properties. Setting one does not change the other.
   	getWrapped().setPropertyByName("h-onepage", onepage);
   }
   
   /**
    * Indicates if the underlying column must stay on a new page. 
    * @return boolean true if column is to stay on a new page, false otherwise
    */
   public boolean isNewPage()
   {
   	return ((Boolean)getWrapped().getPropertyByName("h-newpage").getValue()).booleanValue();
   }
   
   /**
    * {@inheritDoc}
    */
   public final void setNewPage(boolean newpage)
   {
   	getWrapped().setPropertyByName("h-newpage", newpage);
   }  
 
}
