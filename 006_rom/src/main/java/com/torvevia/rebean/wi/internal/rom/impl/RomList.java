package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.util.CheckedList;
import com.torvevia.rebean.internal.util.CollectionChecker;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Internal implementation of a list inside a report object model.
 * It ensures that it can be set informed of modifications
 * in order to change design element's state.
 * To allow specialization of modification method, please refer to doX methods.
 * @param <E> the type of element in the list 
 *
 */
public class RomList<E> extends CheckedList<E> 
	{

	private static final long serialVersionUID = 1L;

    /** 
     * Parent element of this list.
     */
    private DesignElement parent_;

    /** 
     * Creates the list for the given parent element.
     * @param parent Parent element of this current list.
     */
    public RomList (DesignElement parent)
        {
        parent_ = parent;
        }
    
    /** 
     * Creates a duplicate of this list but the parent of the list is parent.
     * @param parent Parent element of the new list.
     * @param src Source list to copy.
     */
    public RomList (DesignElement parent, RomList<E> src)
        {
        // Copying the source's view into a new ArrayList gives this list its own storage, so later
        // adds or removes on src do not show here. The elements themselves are shared, not
        // duplicated.
        super(new ArrayList<E>(src.getListOfElements()), new CollectionChecker[0]);
        parent_ = parent;
        // Building a copy counts as a change to the new parent, so the parent must be non-null
        // here.
        parent_.setDirty();
        }
        
    /**
     * Sets the element at the specified position.
     * Formulas are checked against the session and copied before being set.
     * @param index The set index
     * @param newElement The new element to set
     * @return The previous element.
     */
    @SuppressWarnings("unchecked")
    @Override
    public E doSet (int index, E newElement)
    	{
        // Nulls are rejected before the modifiability check, so a null element raises
        // NullPointerException even when the parent is read-only.
        if (newElement == null) 
        	{
            throw new NullPointerException();
        	}

        // A read-only parent fails here, before any formula is validated, serialized or copied.
        parent_.throwIfNotModifiable();

        if(newElement instanceof IFormula)
        	{
        	IFormula formula = (IFormula)newElement;
        	// Check that formula has valid objects before creating a copy
        	if (!((ExpressionManager)parent_.getSession().getExpressionManager()).hasFormulaValidObjects(formula)) 
        		{
        		String[] params = { parent_.getSession().getExpressionManager().serializeFormula(formula) };
        		throw new ROMException(RomList.class, 
        						((DocumentSession)parent_.getSession()).getLocale(), 
										ErrorKeys.objectInFormulaNotValidInSession, 
										params);
        		}
            // The list stores a copy, never the caller's formula, so later edits to the caller's
            // instance do not reach the list. The cast requires every IFormula stored here to be
            // an AbstractFormula.
            newElement = (E)((AbstractFormula)formula).copy();
        	}
        
        // The parent is marked dirty before the element is stored.
        parent_.setDirty();
        return super.doSet(index, newElement);
        }
    
    /**
     * Adds the specified element in the the list.
     * @param newElement Element to add
     * @param index position
     */
    @Override
    public void doAdd (int index, E newElement)
        {
        if (newElement == null) 
        	{
            throw new NullPointerException();
        	}

        parent_.throwIfNotModifiable();

        if(newElement instanceof IFormula)
        	{
        	IFormula formula = (IFormula)newElement;
        	// Check that formula has valid objects before creating a copy
        	if (!((ExpressionManager)parent_.getSession().getExpressionManager()).hasFormulaValidObjects(formula)) 
        		{
        		String[] params = { parent_.getSession().getExpressionManager().serializeFormula(formula) };
        		throw new ROMException(RomList.class, 
        						((DocumentSession)parent_.getSession()).getLocale(), 
										ErrorKeys.objectInFormulaNotValidInSession, 
										params);
        		}

            newElement = (E)((AbstractFormula)formula).copy();
        	}

        parent_.setDirty();
        super.doAdd(index, newElement);
        }

    /**
     * Moves an element and marks the parent as modified.
     * @param fromIndex index of element to move.
     * @param toIndex index where move the element
     */
    @Override
    public void doMove (int fromIndex, int toIndex)
    	{
    	// Elements being moved are already in the list, so only modifiability is checked and no
    	// element validation is repeated.
    	parent_.throwIfNotModifiable();
    	parent_.setDirty();
    	super.doMove(fromIndex, toIndex);
    	}
    
    /**
     * Get the element at the current index and remove it.
     * @param index index of the element to remove.
     * @return The removed element.
     */
    @Override
    public E doRemove (int index)
        {
        parent_.throwIfNotModifiable();
        parent_.setDirty();
        return super.doRemove(index);
        }
    
    
    /**
     * Returns an unmodifiable view of the list.
     * @return unmodifiable list of elements.
     */
    public List<E> getListOfElements ()
        {
        // A read-only view backed by the internal list: it reflects later changes, and any
        // mutation through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(getInternalList());
        }
	}
