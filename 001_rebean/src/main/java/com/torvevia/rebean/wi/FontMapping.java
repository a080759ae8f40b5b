package com.torvevia.rebean.wi;

/**
 * A font name installed for a platform.
 */
public interface FontMapping
{
   /**
    * @return the name of the font on the server
    */
   public String getServerName();

   /**
    * @return the name of the font on the client platform
    */
   public String getPlatformName();
}
