package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyDict;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 *         Handle Ids of report elements for export management.<br/>
 */
public class ExportElementIdsHandler extends BasicVisitorHandler
{
    private IDocumentSession session_;
    /**
     * Linked maps keep elements in the order they were visited. Only elements with a non-empty set
     * are added.
     */
    private Map<IProperties, Set<IPropertyDef>> elementsToResolve_;
    private Map<IProperties, Set<IPropertyDef>> elementsWithExternalResources_;
    private int exportFlag_;
    
    
    /** 
     *Constructor of Visitor Handler. 
     *@param session document session to make local stuff (styles, pages)
     *@param exportFlag Option of export
     */
    public ExportElementIdsHandler(IDocumentSession session, int exportFlag)
    {
        session_ = session;
        exportFlag_ = exportFlag;
        elementsToResolve_ = new LinkedHashMap<IProperties, Set<IPropertyDef>>();
        elementsWithExternalResources_ = new LinkedHashMap<IProperties, Set<IPropertyDef>>();
    }
    
    /**
     * @return the elements having some property to resolve
     */
    public Map<IProperties, Set<IPropertyDef>> getElementsToResolve()
    {
        // Returns the live map rather than a copy.
        return elementsToResolve_;
    }

    /**
     * @return the elements having some property with external resources
     */
    public Map<IProperties, Set<IPropertyDef>> getElementsWithExternalResources()
    {
        return elementsWithExternalResources_;
    }
    
    /**
     * Handle an IProperties object and check if it needs to be resolved.
     * @param properties IProperties object
     */
    @Override
    public void handle(IProperties properties)
    {
        // Retrieve all local defs of this element
        SortedSet<IPropertyDef> localDefs = ((PropertyMap)properties).getLocalPropertiesDefs();
        // for each properties
        Set<IPropertyDef> defsToResolve = new LinkedHashSet<IPropertyDef>();
        Set<IPropertyDef> defsWithExternalResources = new LinkedHashSet<IPropertyDef>();
        for (IPropertyDef propDef : localDefs)
        {
            String propName = propDef.getName();
            // Custom properties are never removed or resolved. They are only added to the session
            // dictionary when missing.
            if (propDef.getCategory() == IPropertyDef.Category.CUSTOM)
            {
            	// Register the custom property definition in the session dictionary if it is missing.
                PropertyDict ecPropertyDict = ((DocumentSession)session_).getPropertyDict();
                if (!ecPropertyDict.getCustomPropertyDefs().keySet().contains(propName))
                   ecPropertyDict.createCustomDefinition(propName);
                continue;
            }
    		// Bit 0x10 removes every non-intrinsic property.
    		if (!propDef.isIntrinsic() && (exportFlag_ & 0x10) == 0x10)
    		{
    			properties.removeProperty(propDef);
    		}
            // Flag bits: 4 covers styles, 2 the page, 1 alerters and 0x40 the foreign object. When
            // a bit is clear, the reference is dropped from the element instead of being kept for
            // resolving.
            if (propName.compareTo("parent-style") ==0 || propName.compareTo("style") ==0) {
	            if ((exportFlag_ & 4) == 4)
	            {
	                defsToResolve.add(propDef);
	            }
	            else
	            {
	                properties.removeProperty(propDef);
	            }
            }
            else if (propName.compareTo("page") == 0) {
	            if ((exportFlag_ & 2) == 2)
	            {
	                defsToResolve.add(propDef);
	            }
	            else
	            {
	                properties.removeProperty(propDef);
	            }
            }
            else if (propName.compareTo("alerters") == 0) {
	            if ((exportFlag_ & 1) == 1)
	            {
	                defsToResolve.add(propDef);
	            }
	            else
	            {
	                properties.removeProperty(propDef);
	            }
            }
            else if (propName.compareTo("foreign-object") == 0) {
	            if ((exportFlag_ & 0x40) == 0x40)
	            {
	                defsToResolve.add(propDef);
	            }
	            else
	            {
	                properties.removeProperty(propDef);
	            }
            }
            else if ((propName.compareTo("dup-h-break") == 0) || (propName.compareTo("dup-v-break") == 0) ||
                     (propName.compareTo("h-attach-to") == 0) || (propName.compareTo("v-attach-to") == 0) )
            {
                // Break and attachment references are always kept for resolving, whatever the
                // flags.
                defsToResolve.add(propDef);
            }
            else if (propName.compareTo("background-image") == 0)
            {
                // Background images are never removed. They are collected separately as external
                // resources.
                defsWithExternalResources.add(propDef);
            }
        }
        // Elements with nothing to resolve are not registered.
        if (defsToResolve.size() > 0)
            elementsToResolve_.put(properties, defsToResolve);
        // we also add the elements that have a property that is linked to external resource
        if (defsWithExternalResources.size() > 0)
            elementsWithExternalResources_.put(properties, defsWithExternalResources);
    }

}
