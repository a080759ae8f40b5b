/*
 * Deprecated enum listing two HTML output kinds: HTML and MHTML.
 */
package com.torvevia.rebean.wi.model.viewing;

@Deprecated
public enum HtmlFormat
{
   HTML,
   MHTML;
}
