package com.torvevia.rebean.wi.model.reportspec;

/** Specify the type of background.
 * 
 */
public enum BackgroundImageType {

	/**If the backgound Type was not set or cannot be retrieved*/ 
	NONE, 
	/**Extracting from skin path, Id= notused*/
	SKIN, 
	/** Directly from Bin folder, Id= DataId*/
	EMBEDDED, 
	/**Directly from url, Id= Url*/
	URL
}
