package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

/**
 * Models a Document section.
 */
public class Section extends VTable 
    implements ISection, Serializable 
    {

	//-------------------MEMBERS-------------------

    private static final long serialVersionUID = 1L;

    //--------------------METHODS-------------------

    
    /**
     * Creates an empty section, with no container element.
     */
    public Section() 
    	{
        super();
    	}

    /**
     * Duplicates the section with a parent element.
     * The parent element will be set to the duplicated item
     * after this creation method has been run.
     * @param section Section item to duplicate.
     * @param session The document session of the duplicate.
     */
    public Section (Section section, IDocumentSession session)
    	{
    	// All copying is done by VTable. The parent is not set here, so the caller must attach the
    	// copy.
    	super (section, session);
    	}

    @Override
	public ISection copy() 
    	{
		// The copy stays in this section's session. Use copy(session) to move it to another
		// document session.
		return new Section(this, getSession());
		}

    @Override
	public ISection copy(IDocumentSession session) 
		{
		return new Section(this, session);
		}

    @Override
    public void accept(IVisitor visitor)
    	{
    	// The cast makes the visitor's section overload run instead of the overload for VTable.
    	visitor.visit((ISection) this);
    	}
 
    
    /**
     * @see PropertyMap#getXmlName()
     */
    @Override
    public String getXmlName()
        {
        // This is the element name used in XML and XPath steps.
        return "SECTION";
        }
	}
