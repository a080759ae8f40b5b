/*
 * Contract for one input-form target with an id, a bid and a type; setType takes a TargetType but
 * getType returns a String, which TargetType.getType converts back.
 */
package com.torvevia.rebean.wi.model.inputform;

public interface ITarget {
	public static final String TAG = "TARGET";
	
	public static final String ATT_ID = "ID";
	public static final String ATT_BID = "BID";
	public static final String ATT_TYPE = "TYPE";
	
	public void copy(ITarget target, String qtIDWithoutRUID, String blockID);
	
	public String getID();
	
	public String getBid();
	public void setBid(String id);
	
	public String getType();
	public void setType(TargetType type);
	
	public String toString();
}
