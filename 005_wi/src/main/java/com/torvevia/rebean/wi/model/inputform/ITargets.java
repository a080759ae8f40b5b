/*
 * Collection of ITarget items, made with createTarget, looked up or removed by id, and iterable.
 */
package com.torvevia.rebean.wi.model.inputform;

import java.util.Iterator;

public interface ITargets {
	public static final String TAG = "TARGETS";
	
	public ITarget createTarget();
	
	public int getCount();
	
	public ITarget getItemByID(String id);
	
	public void remove(String id);
	
	public Iterator<ITarget> iterator();
	
	public String toString();
}
