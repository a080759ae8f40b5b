package com.torvevia.rebean.wi;

import java.io.Serializable;

/**
 * Represents the multilingual options for the open document API.<br> 
 * It provides methods to enable and disable multilingual behaviour.<br>
 * Multilingual is enabled by default.
 */
public class MultilingualOptions implements Serializable
{
   /**
    * Enables multilingual support for the document on open and clears the locale of this instance.
	*	
    */
   public void enableMultilingual()
   {
      // Clearing the locale makes getLocale return null, which the field comment treats as the
      // default locale.
      enableMultilingual = true;
      locale = null;
   }
   
   /**
    * Enables multilingual support for the document on open, sets the new locale as locale for this instance.
	* @param locale standard locale format string
    */
   public void enableMultilingual( String locale )
   {
      // The locale is stored as given; a null argument has the same effect as the no-argument
      // overload.
      enableMultilingual = true;
      this.locale = locale;
   }
   
   /**
    * Disables multilingual support for the document on open and clears the locale of this instance.
	*	
    */
   public void disableMultilingual()
   {
      // Disabling also drops any previously set locale.
      enableMultilingual = false;
      locale = null;
   }
   
   /**
    * Disables multilingual support for the document on open, sets the new locale as locale for this instance.
	* @param locale standard locale format string
    */
   public void disableMultilingual( String locale )
   {
	enableMultilingual = false;
	this.locale = locale;
   }
   
   
   /**
    *	Indicates if multilingual is enabled for this instance
	* @return boolean indicating if multilingual is enabled for this instance
    */
   public boolean isMultilingualEnabled()
   {
	// Stays true for a new instance until a disableMultilingual overload runs.
	return enableMultilingual;
   }

   /**
    *	Obtains the locale set for this instance
	* @return string indicating the locale set for this instance
    */
   public String getLocale()
   {
	return locale;
   }
   
   /**
    * Multilingual option.
    */
   private boolean enableMultilingual = true;
   /**
    * Locale value in standard locale format, null value indicates the default one.
    */
   private String locale;
}
