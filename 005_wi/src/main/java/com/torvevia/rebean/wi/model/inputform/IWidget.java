/*
 * Contract for an input-form widget and the names of its tags and attributes. A widget has a
 * WidgetType, default and custom value lists, range settings and display options, each with a
 * getter and setter. copy takes another widget.
 */
package com.torvevia.rebean.wi.model.inputform;

public interface IWidget {
	/**
	 * A fixed count of 5, separate from the ATT_NUMBEROFLINES name and from each widget's
	 * getNumberOfLines value.
	 */
	public static final int NUMBEROFLINES = 5;
	
	public static final String TAG = "WIDGET";
	
	/**
	 * These are tag names for the custom-value list and for each entry in it, plus the TEXT
	 * attribute name.
	 */
	public static final String TAG_CUSTOMVALUES = "CUSTOMVALUES";
	public static final String TAG_VALUE = "VALUE";
	public static final String ATT_TEXT = "TEXT";
	
	public static final String ATT_TYPE = "TYPE";
	
	public static final String TAG_DEFAULTVALUES = "DEFAULTVALUES";
	
	/**
	 * Minimum, maximum and increment are held as Strings, not numbers, so any numeric or date
	 * parsing is left to callers.
	 */
	public static final String ATT_MINVALUE = "MINVALUE";
	public static final String ATT_MAXVALUE = "MAXVALUE";
	public static final String ATT_INCREMENT = "INCREMENT";
	public static final String ATT_ISLIST = "ISLIST";
	public static final String ATT_NUMBEROFLINES = "NUMBEROFLINES";
	public static final String ATT_ENABLECOMPLEXSELECTIONS = "ENABLECOMPLEXSELECTIONS";
	public static final String ATT_SHOWOKBUTTON = "SHOWOKBUTTON";
	/**
	 * Attribute name that pairs with getVariableIDAsDefaultValues and
	 * setVariableIDAsDefaultValues.
	 */
	public static final String ATT_VARIABLEIDASDEFAULTVALUES = "VARIABLEIDASDEFAULTVALUES";
	
	public void copy(IWidget widget);
	
	public WidgetType getType();
	public void setType(WidgetType type);
	
	/**
	 * Default and custom values are arrays of strings rather than typed values.
	 */
	public String[] getDefaultValues();
	public void setDefaultValues(String[] defaultValues);
	
	public String getMinValue();
	public void setMinValue(String minValue);
	
	public String getMaxValue();
	public void setMaxValue(String maxValue);
	
	public String getIncrement();
	public void setIncrement(String increment);
	
	public String[] getCustomValues();
	public void setCustomValues(String[] customValues);
	
	public int getNumberOfLines();
	public void setNumberOfLines(int numberOfLines);
	
	public boolean getEnableComplexSelections();
	public void setEnableComplexSelections(boolean enableComplexSelections);
	
	public boolean getShowOkButton();
	public void setShowOkButton(boolean showOkButton);
	
	public String getVariableIDAsDefaultValues();
	public void setVariableIDAsDefaultValues(String variableID);
	
	public String toString();
}
