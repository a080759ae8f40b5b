package com.torvevia.rebean.wi.model.reportspec;

import java.util.List;

/**
 * Extended list adding methods to move an element within the collection.
 * 
 * @param <E>
 * 			the type of elements in this list
 */
public interface MovableList<E> extends List<E> {
	
	/**
	 * Moves an element in the list. 
	 *  
	 * @param from the index of the element to moved
	 * @param to the new index of the element
	 */
	public void move(int from, int to);
}
