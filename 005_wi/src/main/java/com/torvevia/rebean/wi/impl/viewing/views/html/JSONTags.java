/*
 * String constants written directly into generated script output. They fall into three groups:
 * quoted JSON keys for elements, quoted JSON keys for attributes, and script function names plus
 * one error-type value.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

/**
 * JSON keys and function names written into the generated output.
 * 
 */
public final class JSONTags
{
	/**
	 * Each key already includes its quotes and trailing colon, so the value is appended straight
	 * after it with no separator.
	 */
	public static class Elements
	{
		public static final String CBand = "\"cband\":";
		public static final String RBand = "\"rband\":";
		public static final String FreezeHeader = "\"freeze\":";
		public static final String CCtx = "\"cctx\":";
		public static final String RCtx = "\"rctx\":";
	}

	public static class Attributes
	{
		public static final String Id = "\"id\":";
		public static final String DataPath = "\"datapath\":";
		public static final String Bg = "\"bg\":";
		public static final String H = "\"h\":";
		public static final String Hd = "\"hd\":";
		public static final String Ed = "\"ed\":";
		public static final String Hdh = "\"hdh\":";
		public static final String Fold = "\"fold\":";
		public static final String Foldable = "\"foldable\":";
		public static final String Hdw = "\"hdw\":";
		public static final String W = "\"w\":";
		public static final String Ftw = "\"ftw\":";
		public static final String Fth = "\"fth\":";
		public static final String Ft = "\"ft\":";
		public static final String Oc = "\"oc\":";
		/**
		 * Some constant names differ from the key text they emit. For example, Fvh writes
		 * "vheader" and Frn writes "row".
		 */
		public static final String Fvh = "\"vheader\":";
		public static final String Fhh = "\"hheader\":";
		public static final String Fcn = "\"col\":";
		public static final String Frn = "\"row\":";
	}

	/**
	 * These are names and values, not keys, so they carry no quotes or colon.
	 */
	public static class Values
	{
		public static final String AddOutline = "JSONDATA.addOutline";
		public static final String AddDrillCtx = "JSONDATA.addDrillCtx";
		public static final String AddImgMap = "JSONDATA.addImgMap";
		public static final String AddDrillDict = "JSONDATA.addDrillDict";
		public static final String AddBlockInfos = "JSONDATA.addBlockInfos";
		public static final String AddChartErrors = "JSONDATA.addChartErrs";
		public static final String AddWarningMessages = "JSONDATA.addWarningMessages";
		public static final String CvomErrorType = "eCvomServerError";
	}
}
