/*
 * Keeps a document's foreign objects in a TreeMap keyed by integer id, so they are iterated in
 * ascending id order. Ids come from a recycling id generator. An add keeps the object's own
 * nonzero id if that id is still free, and otherwise gives it a new one. A removal frees the id.
 * Each add and removal is logged in a Historization, marks the element dirty and invalidates the
 * object's cached properties. A removal also unbinds the references other elements hold to the
 * removed object. removeForeignObject and the iterator behind getForeignObjects perform the same
 * removal steps.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ForeignObjectDict extends DesignElement implements IForeignObjectDict, Serializable {

    private static final long serialVersionUID = 0x1L;
    
    /**
     * Holds the objects by id; the TreeMap order also sets the order in which the copy constructor
     * and resetHistory visit the objects.
     */
    private Map<Integer, IForeignObject> foreignObjects_;
    /**
     * Every key in foreignObjects_ is reserved here and freed on removal, so the map and the
     * generator must always change together.
     */
    private RecyclerIdGenerator idGen_;
    private Historization history_;
    
    public ForeignObjectDict() {
    	this.foreignObjects_ = new TreeMap<Integer, IForeignObject>();
    	this.idGen_ = new RecyclerIdGenerator();
    	this.history_ = new Historization();
    }
    
    /**
     * Each source object is copied into the given session and added through addForeignObject. The
     * copy therefore gets its own generator and history, and each of these additions is logged
     * like any other add.
     */
    public ForeignObjectDict(ForeignObjectDict foreignObjectDict, IDocumentSession session) {
		super(foreignObjectDict, session);
		this.foreignObjects_ = new TreeMap<Integer, IForeignObject>();
		this.idGen_ = new RecyclerIdGenerator();
		this.history_ = new Historization();
		for(IForeignObject foreignObject: foreignObjectDict.getForeignObjects()){
			this.addForeignObject(foreignObject.copy(session));
		}
    }

	public IDesignElement copy() {
		return new ForeignObjectDict(this,getSession());
		
	}

	public IDesignElement copy(IDocumentSession session) {
		return new ForeignObjectDict(this, session);
	}

	public void accept(IVisitor visitor) {
		visitor.visit(this);
	}

	public IForeignObject getForeignObjectByID(int foreignObjectId) {
		return foreignObjects_.get(foreignObjectId);
	}
	
	/**
	 * Returns a live view over the map values rather than a snapshot. add goes through
	 * addForeignObject, and removal through the iterator does the same bookkeeping as
	 * removeForeignObject.
	 */
	public Collection<IForeignObject> getForeignObjects() {
		return makeOperableForeignObjectCollection(foreignObjects_.values(), idGen_, history_);
	}

    private Collection<IForeignObject> makeOperableForeignObjectCollection(final Collection<IForeignObject> foreignObjects,
    				final RecyclerIdGenerator idGen, final Historization history)
    {
        return new AbstractCollection<IForeignObject>()
        {
            public int size() { return foreignObjects.size(); }
            public boolean add(IForeignObject e) { addForeignObject(e); return true; }
            public Iterator<IForeignObject> iterator()
            {
                return new Iterator<IForeignObject>()
                {
                    private Iterator<IForeignObject> it_ = foreignObjects.iterator();
                    private IForeignObject current_ = null;
                    
                    public IForeignObject next()
                    {
                         current_ = it_.next();
                         return current_;
                    }
                    
                    public boolean hasNext()
                    {
                        return it_.hasNext();
                    }
                    
                    // Must follow a call to next(). It checks the element's parent for
                    // modifiability, logs the delete, frees the id, invalidates caches and
                    // detaches the object. Only then does it drop the entry from the map and clear
                    // the object's back references.
                    public void remove()
                    {
                        IDesignElement parent = null;
                        if (current_ != null) parent = current_.getParentElement();
                        if (parent != null) ((DesignElement) parent).throwIfNotModifiable();
                        history.historizeDelete(getSession(), (ForeignObject) current_);
                        setDirty();
                        idGen.freeId(current_.getID());
                        ForeignObject removedForeignObject = (ForeignObject) current_;
                        removedForeignObject.invalidateCacheProperties();
                        ((ForeignObject) current_).setParentElement(null);
                        it_.remove();
                        removeBackReferences(removedForeignObject);
                    }
                };
            }
        };
    }
    

    /**
     * Throws NullPointerException on null. The modifiability and compatibility checks run before
     * setDirty, so an add that a check rejects leaves the dictionary unchanged.
     */
    public void addForeignObject(IForeignObject foreignObject)
    {
        if (foreignObject == null) throw new NullPointerException();
        throwIfNotModifiable();
        throwIfNotCompatible(foreignObject);
        setDirty();
                
        // Enregistrement de l'id qui a été affecté au foreignObject.
        int id = foreignObject.getID();
        // An object with id 5 keeps 5 if 5 is free, and 5 is then reserved. An object with id 0,
        // or with a 5 already in use, gets an id from allocateId and is renumbered, so it does not
        // overwrite an existing entry.
        if (id != 0 && idGen_.isAvailable(id)) {
        	idGen_.reserveId(id);
        } else {
        	id = idGen_.allocateId();
        	((ForeignObject) foreignObject).setID(id);
        }
        
        ((DesignElement) foreignObject).setParentElement(this);
        foreignObjects_.put(id, foreignObject);
        
        // History
        history_.historizeAdd(getSession(), (ForeignObject) foreignObject);
        
        ForeignObject newForeignObject = (ForeignObject)foreignObject;
        newForeignObject.invalidateCacheProperties();
        
    }
    
    /**
     * Looks the object up by id only. It throws IllegalArgumentException for null or for an id
     * that is not in the map, and it logs the delete before the map changes.
     */
    public IForeignObject removeForeignObject(IForeignObject foreignObject) {
    	if (foreignObject == null)
    		throw new IllegalArgumentException(Messages.getString("Cannot remove null foreign object"));
    	
    	throwIfNotModifiable();
    	
    	int id = foreignObject.getID();
    	if (! foreignObjects_.containsKey(id))
			throw new IllegalArgumentException(Messages.getString("Foreign object does exist in the foreign object dictionnary"));
    	history_.historizeDelete(getSession(), (ForeignObject) foreignObject);
    	setDirty();
    	
    	// Returns the stored instance, which can differ from the argument when the argument only
    	// shares its id.
    	IForeignObject removedElement = foreignObjects_.remove(id);
        
    	idGen_.freeId(removedElement.getID());
    	
    	ForeignObject removedForeignObject = (ForeignObject)removedElement;
    	
    	// invaliding the cache for this foreignobject.
    	removedForeignObject.invalidateCacheProperties();
    	
    	// unlink the placeholder from foreignobject dict tree
    	removedForeignObject.setParentElement(null);

    	// remove the corresponding reference on object that refer to this place holder.
    	removeBackReferences(removedForeignObject);

    	return removedElement;
    }

    /**
     * The back references are copied first because removeBackReference changes the source set
     * while the loop runs. For each one, the referring element's reference list for that property
     * is scanned. Every value whose id matches is unresolved and unbound, and the referrer's cache
     * is invalidated. The back reference is then dropped. The id is still readable because removal
     * does not change it.
     */
    private void removeBackReferences(ForeignObject removedForeignObject)
    {
    	int id = removedForeignObject.getID();
    	List<IBackRef> backRefs = 
    		new ArrayList<IBackRef>(removedForeignObject.getBackReferences()); 
    	for (IBackRef backRef : backRefs) {
    		PropertyMap clientElement = (PropertyMap)backRef.getElement();
    		IPropertyDef clientPropertyDef = backRef.getPropertyDef();
    		List<ReferenceValue> clientValueList = (List<ReferenceValue>)clientElement.getProperty(clientPropertyDef).getValue();
    		for (ReferenceValue referenceValue : clientValueList) {
    			if(referenceValue.getId().intValue()==id) {
    				PropertyMap referrer = (PropertyMap)referenceValue.getDesignElement();
    				referenceValue.unresolveReference(clientPropertyDef, clientElement);
    				clientElement.unbindReferenceValue(clientPropertyDef);
    				referrer.invalidateCacheProperties();
    			}
    		}
    		removedForeignObject.removeBackReference(clientElement, clientPropertyDef);
    		
    	}
    }

	/**
	 * Clears this element's history, its action log and the history of each contained object.
	 */
	public void resetHistory() {
		super.resetHistory();
		history_.clearActions();
    	for(IForeignObject f : foreignObjects_.values()){
    		((ForeignObject) f).resetHistory();
    	}
	}

	public Historization getHistory() {
		return history_;
	}
	
	public String getXmlName() {
		return "FOREIGN_OBJECT_DICT";
	}

	/**
	 * This is the same generator the dictionary uses, so allocating or freeing ids through it
	 * changes which ids addForeignObject assigns.
	 */
	public IdGenerator getIdGenerator() {
		return idGen_;
	}
	
 }
