/*
 * Shared string constants; getView passes StorageTokenPlaceholder with the base URL length to
 * Helper.transliterate.
 */
package com.torvevia.rebean.fc.internal.ras21;

public class RAS21Constants
{
	public static final String ObjectTypeName = "CrystalEnterprise.FullClient";
	
	public static final String TurnOnUnitTest = "deski.unittest";
	public static final String StorageTokenPlaceholder = "LAMTDPRNDUNZDKRMDIYNEYWQTDKGLEZAL";
}
