/*
 * Keeps dummy objects in a map keyed by their ID and records every add and delete in its own
 * Historization. Each add or removal, whether made directly or through the collection view from
 * getDummyObjects, first checks that the store has a session, then marks the store dirty, logs the
 * change to history and sets or clears the object's parent. Because the map is a TreeMap,
 * iteration and name lookup follow ascending ID order. Copies rebuild the map by copying each
 * object into the target session and adding it, so the new store's history begins with those adds.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.wi.internal.rom.IDataStore;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDummyObject;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DataStore extends DesignElement  implements IDataStore, Serializable{
    
	private static final long serialVersionUID = 1L;
	//Attributes section
	private Map<Integer, IDummyObject> dummyObjects_ = new TreeMap<Integer, IDummyObject>();
	/**
	 * Records add and delete actions for this store only; resetHistory clears it and also resets
	 * each dummy object's own history.
	 */
	private Historization history_ = new Historization();

	
    //Constructors section
    public DataStore(){
    }
    public DataStore(DataStore dataStore, IDocumentSession session){
    	 super(dataStore, session);
         // Each copy goes through addDummyObject, so the ID and session checks apply and each add
         // is logged in the fresh history.
         for (IDummyObject dummyObject : dataStore.getDummyObjects()) {
             addDummyObject(dummyObject.copy(session));
         }
    }
    //Methods section
	public IDesignElement copy() {
		return new DataStore( this, this.getSession());
	}

	public IDesignElement copy(IDocumentSession session) {
		return new DataStore( this, session);
	}

	public void accept(IVisitor visitor) {
		visitor.visit(this);
	}

	public IDummyObject getDummyObjectByID( int VirtualObjectId) {
           return dummyObjects_.get(VirtualObjectId);
	}
	
	public IDummyObject getDummyObjectByMappedValue( String value ) {
        // Scans in ascending ID order and returns the first object whose name compares equal to
        // the value, or null.
        for( IDummyObject dummy : dummyObjects_.values()){
                if ( dummy.getName().compareTo(value) == 0 )
                        return dummy;
        }
        return null;
	}
	   public Collection<IDummyObject> getDummyObjects() {
	        // A view over the live map values, not a snapshot: add routes to addDummyObject and
	        // iterator removal logs the delete and detaches the object.
	        return makeOperableVirtualObjectCollection(dummyObjects_.values(), history_);
	    }

	    private Collection<IDummyObject> makeOperableVirtualObjectCollection(
	            final Collection<IDummyObject> VirtualObjects, final Historization history) {
	        return new AbstractCollection<IDummyObject>() {
	            public int size() {
	                return VirtualObjects.size();
	            }

	            public boolean add(IDummyObject VirtualObject) {
	                addDummyObject(VirtualObject);
	                return true;
	            }

	            public Iterator<IDummyObject> iterator() {
	                return new Iterator<IDummyObject>() {
	                    private Iterator<IDummyObject> it_ = VirtualObjects.iterator();
	                    private IDummyObject current_ = null;

	                    public IDummyObject next() {
	                        current_ = it_.next();
	                        return current_;
	                    }

	                    public boolean hasNext() {
	                        return it_.hasNext();
	                    }

	                    public void remove() {
	                    	IDesignElement parent = null; 
	                    	if(current_!=null){ 
		                    	parent = current_.getParentElement(); 
		                    } 
		                    // An object with a parent must belong to a modifiable element before
		                    // it can be removed.
		                    if ( parent != null )
		                    { 
		                        DesignElement lParent = (DesignElement) parent; 
		                        lParent.throwIfNotModifiable();
		                    } 
		                    // The delete is logged and the store marked dirty before the parent
		                    // link is cleared and the entry leaves the map.
		                    history.historizeDelete(getSession(), (DummyObject)current_); 
		                    setDirty(); 
		                    ((DummyObject)current_).setParentElement( null ); 
	                        it_.remove();
	                    }
	                };
	            }
	        };
	    } 
	    
	    public void addDummyObject(IDummyObject dummyObject) {
	        if (dummyObject == null) {
	            throw new NullPointerException();
	        }
	        throwIfNotModifiable();
	        
	        // An object without a session takes this store's session; one from a different session
	        // is rejected.
	        throwIfNotCompatible( dummyObject );
	        
	        setDirty();
	        int id = dummyObject.getID();
	        // IDs must be positive and unused: an ID of 0, or a second object with ID 5 when 5 is
	        // present, throws IllegalArgumentException.
	        if (id > 0 && !dummyObjects_.containsKey(id)) {
	        	((DesignElement) dummyObject).setParentElement(this);
	            dummyObjects_.put(id, dummyObject);
	            
	            history_.historizeAdd(getSession(), (DummyObject)dummyObject);                
	        } else {
	            throw new IllegalArgumentException();
	        }
	    }

	    public IDummyObject removeDummyObject(IDummyObject dummyObject) {
	        if (dummyObject == null)
	            throw new IllegalArgumentException(
	                    Messages.getString("Cannot remove null Virtual object"));
	        throwIfNotModifiable();

	        int id = dummyObject.getID();
	        // Lookup is by ID, so a different instance with a stored ID removes the stored object,
	        // which is what is returned.
	        if( dummyObjects_.containsKey(id) == false )
	        	throw new IllegalArgumentException(
	                    Messages.getString("Virtual object does exist in the Virtual object dictionnary"));

	        // History is recorded before the map entry is removed.
	        history_.historizeDelete(getSession(), (DummyObject)dummyObject); 
	        setDirty();
	        
	        IDummyObject removedElement = dummyObjects_.remove(id);
	        DummyObject removedVirtualObject = (DummyObject) removedElement;
	        removedVirtualObject.setParentElement(null);
            return removedElement;
	    }
	    
	     public void resetHistory() {
	        super.resetHistory();

	        // Clears this store's own actions, then resets the history of every contained object.
	        history_.clearActions();
	        for (IDummyObject f : dummyObjects_.values()) {
	            ((DummyObject) f).resetHistory();
	        }
	    }

	     @Override
	     public Historization getHistory() {
	          return history_;
	     }
    /**
     * {@inheritDoc}
     */
	public String getXmlName() {
		return "DATA_STORE";
	}
}
