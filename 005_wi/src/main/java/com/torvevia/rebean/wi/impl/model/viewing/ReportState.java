/*
 * Exposes one report's identity and some of its stored properties. Each getter reads from the
 * wrapped IReport on every call, so nothing is cached here. Raw property values fetched by name
 * ("name", "rebean-outlinevisible", "inputform") are cast to, or compared with, the type each
 * getter returns.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.viewing.IReportState;

import java.io.Serializable;

/**
 * Holds informations specific to the current state of a report, at one time of the session
 * 
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IReport.class)
public final class ReportState extends AbstractROMPropertiesWrapper<IReport, ReportState> implements IReportState, Serializable
{
    private static final long serialVersionUID = 1L;

    @Override
    public final String getID()
    {
        // The numeric report ID is rendered in decimal, so a report whose ID is 12 yields "12".
        return Integer.toString(this.getRID());
    }

    
    public int getRID()
    {
        return this.getWrapped().getID();
    }
    
    public String getName()
    {
        // The "name" property value must be a LocalizedLabel; any other type makes this cast throw
        // ClassCastException.
        LocalizedLabel label = (LocalizedLabel) this.getWrapped().getPropertyByName("name").getValue();
        return label.getCaption();
    }
    
    public boolean isOutlineVisible()
    {
    	if(this.getWrapped().hasPropertyByName("rebean-outlinevisible"))
    	{
    		IPropertyValue propertyValue = this.getWrapped().getPropertyByName("rebean-outlinevisible");
    		if(null != propertyValue)
    		{
    			// Only a value equal to the String "true" counts, so "TRUE" or a non-String value
    			// gives false.
    			return Boolean.TRUE.toString().equals(propertyValue.getValue());
    		}
    		else
    		{
    			return false;
    		}
    	}
    	else
    	{
    		return false;
    	}
    }
       
    public String getInputFormXML()
    {
    	IPropertyValue value = this.getWrapped().getPropertyByName("inputform");
    	if( value == null )
    	{
    		return null;
    	}
    	// A property value that is not a String makes this cast throw ClassCastException.
    	return (String) value.getValue();
    }
}
