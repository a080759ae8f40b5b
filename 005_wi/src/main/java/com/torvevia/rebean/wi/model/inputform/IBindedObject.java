/*
 * Contract for the object an input form is bound to. It exposes an id, a name, a DataType, a
 * QualificationType and a variable flag, along with a copy operation that takes another instance.
 * TAG and the ATT_ constants hold the tag and attribute names for this object.
 */
package com.torvevia.rebean.wi.model.inputform;

public interface IBindedObject {
	public static final String TAG = "BINDEDOBJECT";
	
	public static final String ATT_ID = "ID";
	public static final String ATT_NAME = "NAME";
	public static final String ATT_DATATYPE = "DATATYPE";
	public static final String ATT_QUALIFICATION = "QUALIFICATION";
	public static final String ATT_ISVARIABLE = "ISVARIABLE";
	
	public void copy(IBindedObject bindedObject);
	
	public String getID();
	public void setID(String id);
	
	public String getName();
	public void setName(String name);
	
	public DataType getDataType();
	public void setDataType(DataType type);
	
	public QualificationType getQualification();
	public void setQualification(QualificationType qualification);
	
	public boolean getIsVariable();
	public void setIsVariable(boolean isVariable);
	
	public String toString();
}
