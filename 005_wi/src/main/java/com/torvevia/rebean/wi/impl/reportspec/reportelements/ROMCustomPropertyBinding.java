/*
 * Binds one property to an entry of a ROM property container, using the property's ID as the ROM
 * property name and reporting String as its value type. A missing entry reads as null, and setting
 * null removes the entry instead of storing it.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.internal.model.props.AbstractPropertyBinding;
import com.torvevia.rebean.wi.internal.rom.IProperties;

/**
 * Property binding that stores a string property in a ROM property container under the property's ID.
 *
 */
public class ROMCustomPropertyBinding extends AbstractPropertyBinding
{
    final IProperties romObject;
    /**
     * Constructor
     * @param property 
     * @param romPropertyContainer  
     */
    public ROMCustomPropertyBinding(IProperty property, IProperties romPropertyContainer)
    {
       super(property);
       this.romObject = romPropertyContainer;
    }   
    
    
    public Class<?> getType()
    {
       return String.class; 
    }
 
    public Object getValue()
    {
       // An absent entry yields null here, not the "" that getDefaultValue reports.
       if(romObject.getPropertyByName(getID())!=null)
       {
          return romObject.getPropertyByName(getID()).getValue();
       }
       return null;
    }
    public boolean isReadOnly()
    {
       return false;
    }
    public void resetLocalValue()
    {
    
    }
    public Object getDefaultValue()
    {
       return "";
    }
    public void setValue(Object value)
    {
       if(value!=null)
       {
          // Non-null values go to the ROM unchanged, whatever their class, although getType
          // reports String.
          romObject.setPropertyByName(getID(),value);
       }
       else
       {
          // unsetting in the ROM
          romObject.removePropertyByName(this.getID());
       }
    }

}
