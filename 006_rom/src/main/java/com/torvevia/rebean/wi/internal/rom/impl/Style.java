package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 
 * Manages a single style.
 */
public class Style extends PropertyMap 
    implements IStyle, IReferenceableElement, Serializable
    {

	//-------------------MEMBERS-------------------

    private static final long serialVersionUID = 1L;
    private int id_;
    private Historization history_ = new Historization();
    /**
     * Back references are kept per instance. A copy gets a new Referee, so it starts with no back
     * references.
     */
    private Referee references_ = new Referee();

    /**
     * The ghost flag is never copied, and every constructor resets it to false.
     */
    private boolean ghost_;
    
    //--------------------METHODS-------------------

    public Style() 
	    {
        super();
        id_ = 0;
        ghost_=false;
	    }
	
    public Style (Style style, IDocumentSession session)
        {
        super(style, session);
        // The copy keeps the source's ID. Because setID is used, the new style must be modifiable
        // and is marked dirty.
        setID(style.getID());
        ghost_=false;
        }

	/**
	 * Provide a copy of the style element.
	 * @return a duplicated element base on a similar style.
	 */
	public IStyle copy() 
		{
		return new Style(this, getSession());
		}

	/**
	 * Provide a copy of the style element using a new session.
	 * @param session The new session
	 * @return a duplicated element base on a similar style.
	 */
	public IStyle copy(IDocumentSession session) 
		{
		return new Style(this, session);
		}

	public void accept(IVisitor visitor)
		{
		visitor.visit(this);
		}

    /**
     * Returns the history of this style.
     * @return the history of this style.
     */
    @Override
    public Historization getHistory ()
        {
        return history_;
        }
    
	/**
	 * Reset also current, not persistent, actions
	 */    
	@Override
	public void resetHistory ()
		{
		super.resetHistory();
		history_.clearActions();
		}

	/**
	 * Unresolves the style.
	 * Removes references from the style to another style.
	 * Unbinds the reference from the "parent-style" property.
	 */
	public void unresolve ()
		{
		// Finds the "parent-style" property.
		IPropertyDef def = findPropertyDefinition("parent-style");
		
		// Gets the value of the "parent-style" reference. 
		getPropertyNoCache(def).getValue();
		
		// Removes reference to the style.
		unbindReferenceValue (def);
		
		// Removes inherited properties.
		invalidateCacheProperties();
		}
	
	
	/**
     * Returns the dictionary for the style element. 
     * The dictionary maps the property
     * name to its IPropertyDef.
     *  
     * @return Dictionary for the style element.
     */
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
        {
        return ((DocumentSession)getSession()).getPropertyDict()
            .getSupportedPropertyDefinitions(IStyle.class);
        }

    /**
     * @see PropertyMap#getOverloadedProperty(IPropertyDef)
     */
    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef propertyDefinition)
        {
        // Do not overload DE properties.
        return null;
        }

    /**
     * This method provides the parent style styling value for a property. 
     * @see PropertyMap#getInheritedProperty(IPropertyDef)
     */
    @Override
    protected PropertyValue getInheritedProperty(IPropertyDef propertyDefinition)
    	{
    	// Retrieves the parent style reference using the
	    // "parent-style" reference property.
	    StyleReferenceValue parentRefValue = 
	    	(StyleReferenceValue)getPropertyByName("parent-style").getValue();
	    // A missing parent-style value means the style inherits nothing.
	    if (parentRefValue == null)
	    	{
	    	return null;
	    	}
	    // The reference may not be resolved to an element, which gives null below.
	    Style parentStyle = (Style)parentRefValue.getDesignElement();
    	
	    // If style has no parent style, no inherited property.
	    if (parentStyle == null) 
	    	{
	    	return null;
	    	}
	    
	    // Parent style elements resolves the inherited properties recursively.
	    return parentStyle.resolveProperty (
	    		false, 
	    		PropertyMap.ResolutionStrategy.SEARCH_NO_DEFAULT, 
	    		propertyDefinition);
    	}
    
    /**
     * Returns whether the style element is used by the document. 
     * @return whether or not the style element is used. 
     */
    public boolean isUsed()
        {
        // Dealing with current reference
        // ------------------------------
        // If it had backReferences, it is used
        if(hasBackReferences())
	        {
	        // Known back references answer the question without walking the whole document.
	        return true;
	        }

        // Local reference is not used => search the whole document if it is used
        // ----------------------------------------------------------------------
        IDocument doc = (IDocument)getRootElement();
        // With no root, or a root that is not a Document, control falls through to the exception
        // below.
        if (doc != null)
            {
            if (doc instanceof Document)
                {
                // When visiting the document, fill the backReferences of the style
                int excludeFlags = ~0x38000000;
                VisitorWithHandler visitor = new VisitorWithHandler(excludeFlags, new BasicVisitorHandler[0]);
                // Visiting the document with this handler records back references on the styles it
                // meets. That side effect is what the check after the walk relies on.
                ReferencesHandler refHandler = new ReferencesHandler();
                visitor.getHandlers().add(refHandler);
                doc.accept(visitor);
                return hasBackReferences(); 
                }
            } 

        // Cannot get root doc => exception
        // --------------------------------
        throw new ROMException(Style.class, 
        		((DocumentSession)getSession()).getLocale(), 
        		ErrorKeys.rootDocNotFoundcantResolveStyleRef, 
        		null);
        }
    
    /**
     * Returns the ID of the style element. 
     * @return the ID of the style element
     */
    public int getID()
        {
        return id_;
        }

    /**
     * Sets the style element's ID.
     * If the style does not belong to a StyleDict, then the ID is irrelevant.
     * If the style does belong to a StyleDict, then the ID must be unique in
     * this StyleDict. 
     */
    public void setID(int id)
        {
        // The modifiability check runs before the range check, so a read-only style fails even for
        // a bad ID.
        throwIfNotModifiable();
        if (id < 0)
            {
            // Zero is allowed and is the default ID, so only negative values are refused.
            throw new IllegalArgumentException("Cannot set a negative id");
            }
        setDirty();
        id_ = id;
        }
	
    /**
     * Adds a back reference into this item.
     * @param ref Element referencing this item.
     * @param propDef Property holding the reference.
     */
	public void addBackReference (IDesignElement ref, IPropertyDef propDef)
	    {
        references_.addBackReference(ref, propDef);
	    }
	
	/**
     * Removes an existing back reference.
     * @param ref Element referencing this item.
     * @param propDef Property holding the reference.
     */
	public void removeBackReference (IDesignElement ref, IPropertyDef propDef)
	    {
        references_.removeBackReference(ref, propDef);
	    }
	
	public boolean hasBackReferences ()
	    {
	    return references_.hasReferences();
	    }
	
	/**
     * Returns list of elements referencing this item.
     * @return the elements referencing this item.
     */
	public Set<IBackRef> getClientList ()
	    {
	    // This returns the same set as getBackReferences().
	    return references_.getBackReferences();
	    }

	/**
	 * @see IStyle#getBackReferences()
	 */
	public Set<IBackRef> getBackReferences()
		{
		return references_.getBackReferences();
		}

	/**
     * @see PropertyMap#getXmlName()
     */
    @Override
    public String getXmlName()
        {
        return "STYLE" ;
        }

    /**
     *  @see PropertyMap#getXPathStep(boolean)
     */
    @Override
    public String getXPathStep(boolean positional)
        {
		StringBuilder sb = new StringBuilder(getXmlName());
		// Add the style id only for non positional steps
		if (! positional)
			{			
	        // A non-positional step selects by ID, so ID 5 gives STYLE[@SID='5']. A positional
	        // step is just STYLE.
	        sb.append("[@SID='").append(id_).append("']");
			}
		return sb.toString();
        }

    /**
     * A style is similar if both styles have the same local properties
     * with equal values and expressions, and similar parent styles.
     */
    public boolean isSimilarTo(ISimilarable otherElement) 
        {
        if (otherElement == null) return false;
        if (!(otherElement instanceof IStyle)) return false;
        // The cast requires every IStyle passed here to be a Style.
        Style otherStyle = (Style)otherElement;
        
        // Compare properties.
        Set<IPropertyDef> localPropDefs 	= getLocalPropertiesDefs();
        Set<IPropertyDef> otherStylePropDefs    = otherStyle.getLocalPropertiesDefs();
        // Different numbers of local properties mean the styles are not similar, and no values are
        // compared.
        if (localPropDefs.size() != otherStylePropDefs.size()) return false;
        
        IPropertyDef currentDef 		= null;
    	IPropertyValue localValue		= null;
    	IPropertyValue otherStyleValue  = null;
    	Iterator<IPropertyDef> itrLocal = localPropDefs.iterator();
        while(itrLocal.hasNext())
        	{
        	currentDef 		= itrLocal.next();
        	localValue		= getProperty(currentDef);
        	// The other style is looked up by the same definition, and a missing value there means
        	// the styles are not similar.
        	otherStyleValue = otherStyle.getProperty(currentDef);
        	if (otherStyleValue == null) return false;
        	
        	if (currentDef.getName().compareTo("parent-style") == 0)
	    		{
        		// Both styles must sit in a StyleDict. Parent styles are compared by recursing on
        		// similarity, not by comparing IDs, so parents with different IDs can still match.
        		StyleDict localStyleDict = (StyleDict)getParentElement();
        		StyleDict otherStyleDict = (StyleDict)otherStyle.getParentElement();
        		IStyle localParentStyle = localStyleDict.getStyle(((IReferenceValue)localValue.getValue()).getId());
        		IStyle otherParentStyle = otherStyleDict.getStyle(((IReferenceValue)otherStyleValue.getValue()).getId());
        		// Only one side having a resolvable parent makes the styles differ. When neither
        		// has one, this property matches.
        		if (((localParentStyle == null) && (otherParentStyle != null))
        				|| ((localParentStyle != null) && (otherParentStyle == null)))
        			{
        			return false;
        			}
        			
        		if (localParentStyle != null)
        			{
		        	if (!localParentStyle.isSimilarTo(otherParentStyle))
		        	{
		        			return false;
		        			}
        			}
        	
        		continue;
	    		}

        	// Values are compared with equals, so a local null value throws here.
        	if (!localValue.getValue().equals(otherStyleValue.getValue()))
        		{
        		return false;
        	    }

        	// Two absent expressions match, and a single absent one does not. Otherwise the
        	// expressions must be equal.
        	if (localValue.getExpression() == null)
	    		{
	    		if (otherStyleValue.getExpression() == null) continue;
	    		else return false;
	    		}
	    	
	    	if ((otherStyleValue.getExpression() != null) &&
	    			(localValue.getExpression().
	    					equals(otherStyleValue.getExpression()))) 
	    		{
	    		continue;
	    		}
	    	else 
	    		{
	    		return false;
	    		}
        	}
        
    	return true;
        }
    
    /** 
     * @see IStyle#isGhost()
     */
    public boolean isGhost() 
    	{
		return ghost_;
    	}

    /** 
     * @see IStyle#setGhost(boolean)
     */
    public void setGhost(boolean ghost) 
    	{
    	// Unlike setID, this neither checks modifiability nor marks the style dirty.
    	ghost_ = ghost;
		}

	}
