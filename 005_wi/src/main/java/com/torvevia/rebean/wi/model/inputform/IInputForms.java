/*
 * Collection contract for a report's input forms, reached by position or id; TAG_ROOT and
 * ATT_ROOT_ID name the enclosing REPORT tag and its ID attribute.
 */
package com.torvevia.rebean.wi.model.inputform;

import java.util.Iterator;

public interface IInputForms {
	public static final String TAG = "INPUTFORMS";
	
	public static final String TAG_ROOT = "REPORT";
	public static final String ATT_ROOT_ID = "ID";
	
	public IInputForm createEmptyInputForm();
	
	public int getCount();
	
	public String getReportID();
	
	public IInputForm getItem(int index);
	
	public IInputForm getItemByID(String id);
	
	public void remove(String id);

	public Iterator<IInputForm> iterator();
	
	public String toString();
}
