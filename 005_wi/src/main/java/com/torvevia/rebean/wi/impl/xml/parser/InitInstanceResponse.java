package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;

/**
 * What a new server instance sends when it starts: its standard formats, when it sends them.
 */
public class InitInstanceResponse
{
   private final FormatNumberManager formatMng;

   public InitInstanceResponse(FormatNumberManager formatMng)
   {
      this.formatMng = formatMng;
   }

   /**
    * @return the standard formats, null when the reply holds none
    */
   public FormatNumberManager getFormatMng()
   {
      return this.formatMng;
   }
}
