/*
 * Contract for one input form and the tag and attribute names it uses. Each ATT_ constant pairs
 * with an accessor below; for example, ATT_OPERATOR goes with getOperator and setOperator, which
 * use OperatorType. A form holds a bound object, a widget and a target collection, which are
 * reached through getBindedObject, getWidget and getTargets.
 */
package com.torvevia.rebean.wi.model.inputform;

public interface IInputForm {
	// Tag
	public static final String TAG = "INPUTFORM";
	
	// Attributes
	public static final String ATT_ID = "ID";
	public static final String ATT_INDEX = "INDEX";
	public static final String ATT_OPERATOR = "OPERATOR";
	public static final String ATT_LABEL = "LABEL";
	public static final String ATT_DESCRIPTION = "DESCRIPTION";
	public static final String ATT_VISIBLE = "VISIBLE";
	/**
	 * The X and Y attribute names are deprecated, like getX, setX, getY and setY below.
	 */
	@Deprecated
	public static final String ATT_X = "X";
	@Deprecated
	public static final String ATT_Y = "Y";
	public static final String ATT_RESTRICTEDLOV = "RESTRICTEDLOV";
	public static final String ATT_ALLOWALLVALUES = "ALLOWALLVALUES";
	public static final String ATT_ALLOWNULLVALUES = "ALLOWNULLVALUES";
	public static final String ATT_BLOCKID = "BLOCKID";
	public static final String ATT_GROUP = "GROUP";
	public static final String ATT_FILTERINDEX = "FILTERINDEX";
	public static final String ATT_SORTORDER = "SORTORDER";
	public static final String ATT_RESETONREFRESH = "RESETONREFRESH";
	
	/**
	 * Besides the source form, copy takes a block id and a value named qtIDWithoutRUID.
	 */
	public void copy(IInputForm inputForm, String blockID, String qtIDWithoutRUID);
	
	public String getID();
	
	public int getIndex();
	public void setIndex(int index);
	
	public OperatorType getOperator();
	public void setOperator(OperatorType operator);
	
	public String getLabel();
	public void setLabel(String label);
	
	public String getDescription();
	public void setDescription(String description);
	
	public boolean getVisible();
	public void setVisible(boolean visible);
	
	@Deprecated
	public int getX();
	@Deprecated
	public void setX(int x);
	
	@Deprecated
	public int getY();
	@Deprecated
	public void setY(int y);
	
	/**
	 * Three flags, each read and written separately, matching ATT_RESTRICTEDLOV,
	 * ATT_ALLOWALLVALUES and ATT_ALLOWNULLVALUES.
	 */
	public boolean getRestrictedLov();
	public boolean getAllowAllValues();
	public boolean getAllowNullValues();
	public void setRestrictedLov(boolean restricted);
	public void setAllowAllValues(boolean allowAllValues);
	public void setAllowNullValues(boolean allowNullValues);
	
	public String getBlockID();
	public void setBlockID(String blockID);
	
	public boolean isBlockAsInputForm();
	
	/**
	 * Two accessors for the bound object; the overload takes a boolean named ifExistsOnly, and
	 * removeBindedObject detaches it.
	 */
	public IBindedObject getBindedObject();
	public IBindedObject getBindedObject(boolean ifExistsOnly);
	public void removeBindedObject();
	
	public IWidget getWidget();
	
	public ITargets getTargets();
	
	public String toString();
	
	public boolean isGlobal();
	
	public String getReportID();
	
	public void setGroup(String group);
	
	public String getGroup();
	
	public boolean hasGroup();
	
	/**
	 * The filter index is set and read separately from getIndex and setIndex.
	 */
	public void setFilterIndex(int index);
	
	public int getFilterIndex();
	
	/**
	 * setSortOrder takes the SortOrder enum but getSortOrder returns a String, so a caller
	 * converts it with SortOrder.getOrder or SortOrder.getDSLOrder(String).
	 */
	public void setSortOrder(SortOrder order);
	
	public String getSortOrder();
	
	public void setResetOnRefresh(boolean reset);
	
	public boolean getResetOnRefresh();
	
}
