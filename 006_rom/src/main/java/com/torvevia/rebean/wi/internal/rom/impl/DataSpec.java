/*
 * Holds a report's data contexts in an ordered list whose add and remove hooks check each
 * context's name and register or unregister it with the report through the parent XElement. A
 * nested list class runs these hooks: on add it checks the name through validateContextName,
 * inserts, then registers; on remove it removes, then unregisters. Lookups and name-based removal
 * scan the list in order, and getAxisAttachmentContext gathers the distinct axis indexes of the
 * attachments on contexts with a given ID. Copies build a new list bound to the new spec, and
 * resetHistory clears history on both the spec and its list.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DataSpec extends DesignElement implements IDataSpec {
	private static final long serialVersionUID = 1L;
	
	//Attributes section
	private DataContextList dataContexts_;

	//Constructors section
	public DataSpec() {
		// The list is bound back to this spec, so every add through it runs this spec's name
		// checks.
		dataContexts_ = new DataContextList(this);
	}

    private DataSpec(DataSpec src, IDocumentSession session) {
    	super(src,session);
    	// The copy gets its own list built from the source's contexts and bound to the new spec;
    	// the base constructor leaves its parent element unset.
    	dataContexts_ = new DataContextList(this, src.dataContexts_);
    }

    //Methods section
    public IDataSpec copy() {
        return new DataSpec(this, getSession());
    }

    public IDataSpec copy(IDocumentSession session) {
        return new DataSpec(this, session);
    }

    public void accept(IVisitor visitor) {
        visitor.visit(this);
    }

    private class DataContextList extends RomListDE<IDataContext> {
    	private static final long serialVersionUID = 1L;		// for Serializable
    	
    	//Attributes section
    	private DataSpec dataSpec_;
    	    	
    	//Constructors section
    	DataContextList(DataSpec dataSpec) {
    		super(dataSpec);
    		dataSpec_ = dataSpec;
    	}
    	
		DataContextList(DataSpec dataSpec, DataContextList src) {
    		super(dataSpec,src);
    		dataSpec_ = dataSpec;
    	}

    	//Methods section
        private void registerToReport(DataContext dc) {
        	// With no parent yet, report registration is skipped; when a parent is present it must
        	// be an XElement because of this cast.
        	XElement xe = (XElement)DataSpec.this.getParentElement();
            if (xe != null) {
            	xe.registerToReport(dc);
            }
        }

        private void unregisterToReport(DataContext dc) {
        	XElement xe = (XElement)DataSpec.this.getParentElement() ;
            if (xe != null) {
            	xe.unregisterToReport(dc);
            }
        }

        @Override
        public void doAdd(int index, IDataContext dataContext) {
    		assert dataContext != null;

    		DataContext dc = (DataContext)dataContext;

    		// The name is checked before insertion, so a null, empty or duplicate name throws and
    		// leaves the list unchanged; registration only follows a successful add.
    		dataSpec_.validateContextName(dc.getName());
    		super.doAdd(index, dc);
    		
            registerToReport(dc);
        }

        @Override
        public IDataContext doRemove(int index) {
            // Unregistration happens after the context has left the list, in the reverse order to
            // doAdd.
            IDataContext dc = super.doRemove(index);
            unregisterToReport((DataContext)dc);
            return dc;
        }
    }
    
    /**
     * Rejects null or empty names with dataContextMustHaveValidName and a name already used in
     * this spec with dataContextNameMustBeUniqueInDataSet; the error locale is read from the
     * session, which must be a DocumentSession.
     */
    void validateContextName(String name) {
    	if (name == null) {
            throw new ROMException(DataSpec.class,
                    ((DocumentSession) getSession()).getLocale(), ErrorKeys.dataContextMustHaveValidName,
                            null);
    	}
    	if (name.length() == 0) {
    		throw new ROMException(DataSpec.class,
    				((DocumentSession) getSession()).getLocale(), ErrorKeys.dataContextMustHaveValidName, null);
    	} else if (getDataContext(name) != null) {
            throw new ROMException(DataSpec.class,
                    ((DocumentSession) getSession()).getLocale(), ErrorKeys.dataContextNameMustBeUniqueInDataSet,
                            null);
    	}
    }

    /**
     * Linear scan in list order that returns the first context whose name exactly equals the
     * argument, or null when none does.
     */
    public IDataContext getDataContext(String name) {
        if (name == null)
            throw new NullPointerException();
        for (IDataContext dc : dataContexts_) {
            if (name.equals(dc.getName()))
                return dc;
        }
        return null;
    }

    public IDataContext removeDataContext(String name) {
    	if (name == null)
            throw new NullPointerException();
        // Needs a session; the method returns as soon as the first match is removed, so the loop
        // never goes on over the changed list.
        throwIfNotModifiable();
        int idx = 0;
        for (IDataContext dc : dataContexts_) {
            if (name.equals(dc.getName()))
            	return dataContexts_.remove(idx);
        	++idx;
        }
        return null;
    }

    /**
     * Collects the axis index of every attachment on contexts whose ID equals bid into a set,
     * dropping duplicates: attachments on axes 0, 1, 1 give a two-element array holding 0 and 1 in
     * no fixed order, and no match gives an empty array.
     */
    int[] getAxisAttachmentContext(int bid){
    	Set<Integer> temp= new HashSet<Integer>();
    		Iterator<IDataContext> itContext= dataContexts_.iterator();
	    	while (itContext.hasNext()){
	    		IDataContext dc = itContext.next();
	    		if( bid == dc.getID() ){
	    			Iterator<? extends IDataContextAttachment> it = dc.getAttachmentList().iterator();
		    		while(it.hasNext())	    {
		    			IDataContextAttachment dataContextAttachment = it.next();
		    			int AxisIndex = dataContextAttachment.getAxisIndex() ;
		    			temp.add(AxisIndex);
		    		}
	    	}

    	}
    	int[] result = new int[temp.size()];
    	int i = 0;
    	Iterator <Integer> it = temp.iterator();
    	while (it.hasNext()){
    		Integer axisIndex = it.next();
    		result[i]= axisIndex;
    		i++;
    	}
    	return result;
    }
    
    public Collection<? extends IBlock> getSubBlocks() {
        List<IBlock> subBlocks = new ArrayList<IBlock>();
        for (IDataContext dataContext : dataContexts_) {
            DataContext dc = (DataContext) dataContext;
            subBlocks.add(dc);
        }

        // A new list wrapped read-only, so callers cannot change the contexts through the result.
        return Collections.unmodifiableCollection(subBlocks);
    }
    
	/**
	 * Returns the live list, so adds and removals made through it still run the name check and
	 * report registration.
	 */
	public IList<IDataContext> getDataContextList(){
		return dataContexts_;
	}
	
    public String getXmlName() {
        return "DATA_SPEC";
    }

    public void resetHistory() {
        super.resetHistory();
        dataContexts_.resetHistory();
    }    
}
