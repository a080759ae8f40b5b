/*
 * Contract that reads report output from a ReportOutputXmlReader, writes to a Writer, and returns
 * HtmlGenerationInfo.
 */
package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.rebean.wi.impl.viewing.views.html.ReportOutputXmlReader;

import java.io.Writer;

public interface IHtmlGenerator
{
  public HtmlGenerationInfo generate(ReportOutputXmlReader reader, Writer writer);
}
