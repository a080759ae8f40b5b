package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Property List class.
 */
public class PropertyList extends DesignElement implements Serializable
{
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 1L;

    /** Map of Property (PropertyDef, PropertyData). */
    private SortedMap<IPropertyDef, PropertyData> properties_;

    /**
     * Default constructor.
     */
    public PropertyList()
    {
        super();
        // Sorted by definition name through PropertyDef.compareTo, so iteration and serialization
        // visit properties in name order.
        this.properties_ = new TreeMap<IPropertyDef, PropertyData>();
    }

    /**
     * copy constructor.
     * @param propertyOwner owner of the copied property data
     * @param src source PropertyList of the created copy 
     * @param targetSession destination doc session
     */
    public PropertyList(IProperties propertyOwner, PropertyList src, IDocumentSession targetSession)
    {
        super(src, targetSession);
        this.properties_ = new TreeMap<IPropertyDef, PropertyData>();

        Iterator<Map.Entry<IPropertyDef, PropertyData>> it = src.properties_.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<IPropertyDef, PropertyData> entry = it.next();
            IPropertyDef currentDef = entry.getKey();
            PropertyData currentPropData = entry.getValue();

            String defName = currentDef.getName();
            // Definitions are looked up by name in the target session: predefined ones first, then
            // custom ones. If neither exists, a new custom definition is created, so the copy can
            // add definitions to the target dictionary.
            IPropertyDef newDef = targetSession.getPropertyDict().getPredefinedPropertyDefinitions().get(defName); 
            if (newDef == null)
            {
                // not a predefined one, maybe a custom one defined in target ?
                newDef = ((PropertyDict)targetSession.getPropertyDict()).getCustomPropertyDefs().get(defName);
            }
            if (newDef == null)
            {
                // no definition found anywhere, create a new custom one 
            	newDef = ((PropertyDict)targetSession.getPropertyDict()).createCustomDefinition(defName);
            }

            // The copy is made for the new owner, so references and formulas are bound in the
            // target session.
            PropertyData propData = currentPropData.veryUglyCopy(targetSession, src.getSession(), propertyOwner);
            
            // Entries are stored directly, with no dirty mark and no postPut. Back references come
            // from postGet when a property is first read.
            this.properties_.put(newDef, propData);
        }
    }

    /**
     * return the xml name of this element
     */
    public String getXmlName()
    {
        return "PLIST";
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#accept(com.torvevia.rebean.wi.internal.rom.IVisitor)
     */
    public void accept(IVisitor visitor)
    {
        // Only serialization visits a property list; every other visitor is ignored.
        if (visitor instanceof SerializationVisitor)
        {
            ((SerializationVisitor)visitor).visit(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#copy()
     */
    public PropertyList copy()
    {
        // Property lists are copied only through the constructor that takes the owner and the
        // target session.
        throw new NotImplementedException();
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IDesignElement#copy(com.torvevia.rebean.wi.internal.rom.IDocumentSession)
     */
    public PropertyList copy(IDocumentSession targetSession)
    {
        throw new NotImplementedException();
    }

    /**
     * Remove a property data within the property list.
     * @param definition property def to set
     */
    public void removePropertyData(IPropertyDef definition)
    {
        PropertyData data = this.properties_.remove(definition);
        // The list is marked dirty only when a property was actually present.
        if (data != null)
        {
            this.setDirty();
            data.postRemove(definition);
        }
    }
    
    /**
     * Returns the property data associated to a property definition.
     * Binds the property data (calls postGet)
     *       
     * @param definition PropertyDef
     * @return PropertyData 
     */
    public PropertyData getPropertyData(IPropertyDef definition)
    {
        // ensure proper binding
        PropertyData data = this.properties_.get(definition);
        if (data != null)
        {
            // Binding happens on every read, so a reference stored as a bare id is resolved before
            // the caller sees it.
            data.postGet(definition);
        }
        return data;
    }
    
    /**
     * Returns the true if the property list is empty : means that does not contain any property.
     * @return boolean 
     */
    boolean isEmpty()
    {
        return this.properties_.isEmpty();
    }

    /**
     * Set a property data within the property list.
     * @param definition property def to set
     * @param data data
     */
    public void setPropertyData(IPropertyDef definition, PropertyData data)
    {
        this.setDirty();
        // The data must not be null, since postPut is called on it.
        PropertyData old = this.properties_.put(definition, data);
        
        //If a property was already set, unbind the old value (it may be an object ref)
        if (old != null)
            old.postRemove(definition);
        // The old value is unbound before the new one registers its back reference. Replacing a
        // reference with one to the same target still leaves a single back reference.
        data.postPut(definition);
    }

    /**
     * Return the property definition set associated with the property data.
     * @return Set<IPropertyDef> the set of property def  
     */
    Set<IPropertyDef> keySet()
    {
        // This is a live view of the map, ordered by name; changes to the list show through it.
        return this.properties_.keySet();
    }
}
