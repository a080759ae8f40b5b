package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.util.CheckedList;
import com.torvevia.rebean.internal.util.CollectionChecker;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Specialization of list which is able to modify parent element.
 * It means that this list contains ony designElement.
 * @param <E> Type of elements in the list.
 *
 */
public class RomListDE<E extends IDesignElement> extends CheckedList<E> 
	{

    private static final long serialVersionUID = 1L;

    /** 
     * Parent element of this list.
     */
    private DesignElement parent_;

    /** 
     * Creates the list.
     * @param parent Parent element of this list.
     */
    RomListDE (DesignElement parent)
        {
        parent_ = parent;
        }
    
    /**
     * Creates a deep copy of the source list attached to the given parent.
     * @param parent Parent element of the new list.
     * @param src Source list whose elements are copied.
     */
    RomListDE (DesignElement parent, RomListDE<E> src)
        {
        // This is a deep copy. Each element is copied in the new parent's session and attached to
        // the new parent. The elements go straight into the internal list, so none of the doAdd
        // checks run here.
        super(new ArrayList<E>(src.size()), new CollectionChecker[0]);
        parent_ = parent;
        parent_.setDirty();
        for (E element : src.getInternalList())
            {
            @SuppressWarnings("unchecked")
            E dup = (E)element.copy(parent.getSession());
            ((DesignElement)dup).setParentElement(parent_);
            getInternalList().add(dup);
            }
        }
    
    /**
     * Adds the specified element in the the list.
     * Ensures that the added element is not already in use in
     * another model element.
     * @param newElement Element to add to the list.
     * @param index Position of insertion.
     */
    @Override
    public void doAdd (int index, E newElement)
        {
        if (newElement == null) 
        	{
            throw new NullPointerException();
        	}

        parent_.throwIfNotModifiable();

        parent_.throwIfNotCompatible(newElement);
        
        // An element may belong to only one container. One that is already attached to this parent
        // is accepted again, but one owned by another container is refused.
        if (newElement.getParentElement() != null
                && newElement.getParentElement() != parent_)
            {
            throw new ROMException(RomListDE.class, 
            		((DocumentSession)parent_.getSession()).getLocale(), 
                    ErrorKeys.elementBelongToAnOtherContainer, 
                    null);
            }
        // The element is attached to the parent before it is inserted.
        parent_.setDirty();
        ((DesignElement)newElement).setParentElement(parent_);
        super.doAdd(index, newElement);
        }

    public boolean doAddAll (int index, Collection<? extends E> collection)
    	{
    	int count = 0;
		for (E element: collection) 
			{
			// Offsetting by count keeps the collection's order. For example, adding [a, b] at 2
			// puts a at 2 and b at 3. If one element fails, the earlier ones stay added. The
			// method returns true even for an empty collection.
			doAdd(index + count, element);
			count++;
			}
    	return true;
    	}
    
    
    /**
     * Sets the element at the specified position.
     * The new element shall be not set to another parent.
     * @param index Index of replace
     * @param newElement The new element to set.
     * @return the previous element at the specified index
     */
    @Override
    @SuppressWarnings("unchecked")
    public E doSet (int index, E newElement)
        {
        if (newElement == null) 
        	{
            throw new NullPointerException();
        	}

        parent_.throwIfNotModifiable();

        parent_.throwIfNotCompatible(newElement);
        
        if (newElement.getParentElement() != null
                && newElement.getParentElement() != parent_)
            {
            throw new ROMException(RomListDE.class, 
            		((DocumentSession)parent_.getSession()).getLocale(), 
                    ErrorKeys.elementBelongToAnOtherContainer, 
                    null);
            }
        parent_.setDirty();
        // The replaced element is detached only when the index is inside the list. An out-of-range
        // index is left for super.doSet to reject.
        if (index < getInternalList().size())
            {
            E old = getInternalList().get(index);
            // Detach the replaced element from this parent
            ((DesignElement)old).setParentElement(null);
            }
        ((DesignElement)newElement).setParentElement(parent_);
        return super.doSet(index, newElement);
        }

    /**
     * @param fromIndex index of element to move.
     * @param toIndex index where move the element
     */
    @Override
    protected void doMove (int fromIndex, int toIndex)
        {
        parent_.throwIfNotModifiable();
        parent_.setDirty();
        super.doMove(fromIndex, toIndex);
        }
    
    /**
     * Removes the element at the specified index.
     * @param index Index of the element to remove.
     * @return Old elemet of the list.
     */
    @Override
    public E doRemove (int index)
        {
        parent_.throwIfNotModifiable();
        parent_.setDirty();
        E result = super.doRemove(index);
        ((DesignElement)result).setParentElement(null);
        return result;
        }

    public boolean doRemoveAll(Collection<?> collection)
    	{
    	final Iterator<?> e=collection.iterator();
    	while(e.hasNext()) 
    		{
    		Object obj = e.next();
    		// Matching uses equals, and each pass removes only the first match. The method returns
    		// true even when nothing was removed.
    		if (contains(obj))
    			{
    			doRemove(indexOf(obj));
    			} 
    		}
    	return true;
    	}
    
    /**
     * Reset history of the elements in the list.
     */
    void resetHistory ()
		{
		// Clearing history cascades to every child element.
		for (E item: getInternalList())
			{
			((DesignElement)item).resetHistory();
			}
		}

	}
