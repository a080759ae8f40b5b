/*
 * Renders one report page inside an HTML template. The first transform call gets the template from
 * the subclass's prepareReportTemplate, then caches it with the position of the page marker for
 * every later call. The text before the marker is written first, then the subclass's parsePage
 * writes the page through an HtmlWriter, then the text after the marker follows. Without a marker
 * only the template is written, and the page info records no report and no next page.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public abstract class DHtmlGeneratorBase extends HtmlGenerator implements IDHtmlGenerator
{
  /**
   * Marks the place in the template where each page's HTML goes; its length is skipped when the
   * tail of the template is written.
   */
  protected static final String PAGETAG = "###PAGEGOESHERE###"; //$NON-NLS-1$

  private String template;
  /**
   * Stays -1 until the first transform, and stays -1 afterwards when the template has no marker.
   */
  private int templatePageTagIndex = -1;
  private boolean headerParsed;

  public DHtmlGeneratorBase(IImageUrlProvider urlProvider, IChartNameLocalizer chartNameLocalizer, IResourceProvider resourceProvider, ICommentIdProvider commentContext, Map<String, String> arguments, ISanitizerHelper sanitizer)
  {
    super(urlProvider, chartNameLocalizer, resourceProvider, commentContext, arguments, sanitizer);
  }

  @Override
  protected final void transform(ReportOutputXmlReader reader, Writer writer)
  {
    // Parse the header data once and survive for all pages
    if (!headerParsed)
    {
      this.template = prepareReportTemplate(reader);
      this.templatePageTagIndex = this.template.indexOf(PAGETAG);
      headerParsed = true;
    }

    // Do we have a report in the stream?
    boolean hasReport = this.templatePageTagIndex >= 0;

    if (!hasReport)
    {
      try
      {
        writer.write(this.template);
        writer.flush();
      }
      catch (IOException e)
      {
        throw new HtmlException(e);
      }

      // Both flags are false here: no report and no next page.
      getContext().getReturnInfo().setPageInfo(new HtmlGenerationInfo.PageInfo(hasReport, false));

      // EARLY RETURN
      return;
    }
    else
    {
      try
      {
        writer.write(this.template.substring(0, this.templatePageTagIndex));
        writer.flush();
      }
      catch (IOException e)
      {
        throw new HtmlException(e);
      }

      HtmlWriter hw = new HtmlWriter(writer);
      parsePage(reader, hw);

      try
      {
        writer.write(this.template.substring(this.templatePageTagIndex + PAGETAG.length()));
        writer.flush();
      }
      catch (IOException e)
      {
        throw new HtmlException(e);
      }

      // Runs after the tail is written; hasNextPage moves the reader on to the next page start
      // element, and its result becomes the next-page flag.
      getContext().getReturnInfo().getPageInfo().setHasNextPage(hasNextPage(reader));
    }
  }

  private boolean hasNextPage(ReportOutputXmlReader reader)
  {
    return reader.readToStartElement(XMLTags.Namespace, "page");
  }

  protected abstract void parsePage(ReportOutputXmlReader reader, HtmlWriter writer);

  protected abstract String prepareReportTemplate(ReportOutputXmlReader reader);

  protected final void setReportTemplate(String template)
  {
    this.template = template;
  }

  @Override
  public String getImageUrl(String name, Map<String, Object> options)
  {
    return getImageUrlProvider().getImageUrl(name, options);
  }

  @Override
  protected final boolean isMHtmlMode()
  {
    return false;
  }
}
