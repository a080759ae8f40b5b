/*
 * Abstract base for generators that turn a ReportOutputXmlReader stream into HTML written to a
 * Writer. The constructor replaces missing image URL, chart name and resource providers with
 * simple defaults, builds the shared GeneratorContext and then the style dictionary through
 * subclass hooks. generate runs the subclass's transform and returns the context's return info.
 * During that run, element writers such as GraphElement call back into getContext,
 * getStyleDictionary and writeIdrefRelative.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IHtmlGenerator;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IResource;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.JavascriptExportMode;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Writer;
import java.util.Map;

public abstract class HtmlGenerator implements IHtmlGenerator
{
   private static final ILogger LOGGER = LoggerFactory.getLogger(HtmlGenerator.class);

   private final StyleDictionary styleDictionary;
   /**
    * Never null after construction: a null provider becomes one that returns the image name as the
    * URL, and a plain IImageUrlProvider is wrapped so callers can always pass options.
    */
   private final IImageUrlProviderWithOptions urlProvider;
   /**
    * A null localizer becomes one that returns the chart type unchanged.
    */
   private final IChartNameLocalizer chartNameLocalizer;
   /**
    * A null provider becomes one whose getResource returns null for every name.
    */
   private final IResourceProvider resourceProvider;
   /**
    * May be null, and then writeIdrefRelative writes no comment attributes.
    */
   private final ICommentIdProvider commentContext;
   /**
    * Kept as given with no default; mustSanitize and sanitize call it directly.
    */
   private final ISanitizerHelper sanitizer;
   private final GeneratorContext context;

   public HtmlGenerator(final IImageUrlProvider urlProvider, final IChartNameLocalizer chartNameLocalizer, final IResourceProvider resourceProvider, final ICommentIdProvider commentContext, final Map<String, String> arguments, final ISanitizerHelper sanitizer)
   {
      if (urlProvider == null) {
         this.urlProvider = new AbstractImageUrlProviderWithOptions() {
            // just returns the id
            @Override
            public String getImageUrl(final String name, final Map<String, ?> options)
            {
               return name;
            }
         };
      } else if (urlProvider instanceof IImageUrlProviderWithOptions) {
         this.urlProvider = (IImageUrlProviderWithOptions) urlProvider;
      } else {
         this.urlProvider = new ConvertedImageUrlProviderWithOptions(urlProvider);
      }

      if (chartNameLocalizer == null) {
         this.chartNameLocalizer = new IChartNameLocalizer() {
            // just returns the name unchanged
            @Override
            public String getLocalizedChartName(final String chartType)
            {
               return chartType;
            }
         };
      } else {
         this.chartNameLocalizer = chartNameLocalizer;
      }

      if (resourceProvider == null) {
         this.resourceProvider = new IResourceProvider() {
            // always returns null
            @Override
            public IResource getResource(final String name)
            {
               return null;
            }
         };
      } else {
         this.resourceProvider = resourceProvider;
      }

      this.commentContext = commentContext;
      this.sanitizer = sanitizer;
      // isMHtmlMode and initStyleDictionary are subclass overrides called from this constructor,
      // so they run before the subclass's own fields are set and must not rely on them. The
      // context is created first, so initStyleDictionary can already use getContext.
      context = new GeneratorContext(arguments, isMHtmlMode());
      styleDictionary = initStyleDictionary();
   }

   protected final StyleDictionary getStyleDictionary()
   {
      return styleDictionary;
   }

   protected abstract StyleDictionary initStyleDictionary();

   protected IImageUrlProviderWithOptions getImageUrlProvider()
   {
      return urlProvider;
   }

   protected IResourceProvider getResourceProvider()
   {
      return resourceProvider;
   }

   protected final String getLocalizedChartName(final String chartType)
   {
      return chartNameLocalizer.getLocalizedChartName(chartType);
   }

   @Override
   public final HtmlGenerationInfo generate(final ReportOutputXmlReader reader, final Writer writer)
   {
      // transform runs to completion before the return info is read, so the info reflects
      // everything the subclass recorded in the context.
      transform(reader, writer);
      return getContext().getReturnInfo();
   }

   protected abstract void transform(ReportOutputXmlReader reader, Writer writer);

   protected void writeGenerationType(HtmlWriter writer) {
      final HtmlGeneratorArguments arguments = getContext().getArguments();
      writer.startElement(HTMLTags.Elements.Meta);
      // In test mode the meta declares UTF-8, as a charset attribute for W3C output or as an
      // http-equiv Content-Type otherwise. Outside test mode it is named generator-type and
      // carries the user agent's name. Either way it is hidden with display:none.
      if (arguments.isTest())
      {
         //W3C:  <meta charset="UTF-8" />
         if (arguments.isW3C())
         {
            writer.attribute(HTMLTags.Attributes.Charset, "UTF-8");
         }
         else
         {
            writer.attribute(HTMLTags.Attributes.HttpEquiv, "Content-Type");
            writer.attribute(HTMLTags.Attributes.Content, "text/html; charset=UTF-8");
         }
         writer.attribute(HTMLTags.Attributes.Style, "display:none;");
      }
      else
      {
         writer.attribute(HTMLTags.Attributes.Name, "generator-type");
         writer.attribute(HTMLTags.Attributes.Content, this.context.getArguments().getUserAgent().getName());
         writer.attribute(HTMLTags.Attributes.Style, "display:none;");
      }
      writer.endElement(HTMLTags.Elements.Meta);
   }

   /**
    * Writes attributes common to all elements. It can be used by every element to write ID ref attribute.
    * @param writer Html Writer.
    */
   public void writeIdrefRelative(HtmlWriter writer, HtmlHelper.ElementInfo ei)
   {
      // Writing section info in idref attribute.
      String idref = ei.getIdRef();
      // When the idref is null or empty nothing is written, comment data included.
      if (!Strings.isEmpty(idref)) {
         writer.attribute(HTMLTags.Attributes.IdRef, idref);

         if (commentContext != null) {
            // A comment id is looked up by idref and written as cmtid when the provider returns
            // one, while comIds comes from the element info itself.
            Integer commentid = commentContext.getCommentId(idref);

            if(commentid != null) {
               writer.attribute(HTMLTags.Attributes.Cmtid, Integer.toString(commentid));
            }

            if (ei.getCommentIds() != null) {
               writer.attribute(HTMLTags.Attributes.Comids, ei.getCommentIds());
            }
         }
      }
   }

   /**
    * Adds the attributes defined in a &lt;body&gt; tag read from the ReportOutput file.
    */
   protected void writeBodyAttributes(final HtmlWriter htmlwriter)
   {
      final String bodyAttributes = context.getArguments().getBodyAttributes();
      // Parses name="value" pairs and writes each one as an attribute on the open element. For
      // foo="bar" sin="cos", the first = at 3 gives the name foo, and quotes at 4 and 8 give the
      // value bar with curPos 9. The next = at 13 gives " sin", trimmed to sin, and quotes at 14
      // and 18 give cos. The loop ends when no further = is found.
      if (!Strings.isEmpty(bodyAttributes))
      {
         // parse the details
         int curPos = 0, posEqual = 0, posQuotes1 = 0, posQuotes2 = 0;
         String nameOfBodyAttr;
         String valueOfBodyAttr;
         try {
            // example bodyAttributes: foo="bar"  sin="cos"  tan="1"  
            while ((posEqual = bodyAttributes.indexOf("=", curPos)) > 0)
            {
               // get property name
               if (posEqual > 0)
               {
                  nameOfBodyAttr = bodyAttributes.substring(curPos, posEqual).trim();
                  curPos = posEqual;
                  
                  // The opening quote is searched for from the = sign onward, so values must be
                  // quoted; input such as a=b stops parsing, but pairs already written stay on the
                  // element.
                  if ((posQuotes1 = bodyAttributes.indexOf("\"", curPos)) > 0)
                  {
                     // get value
                     posQuotes2 = bodyAttributes.indexOf("\"", posQuotes1 + 1);
                     if (posQuotes2 > 0)
                     {
                        valueOfBodyAttr = bodyAttributes.substring(posQuotes1 + 1, posQuotes2);
                        htmlwriter.attribute(nameOfBodyAttr, valueOfBodyAttr);
                        // Parsing resumes just past the closing quote, so the next name starts
                        // after it.
                        curPos = posQuotes2 + 1;
                     }
                     else // invalid string - no closing quotes found, give up
                     {
                        return;
                     } 
                  }
                  else // invalid string - no open quotes found, give up
                  {
                     return;
                  }
               }
               else // invalid string - no property names left, give up
               {
                  return;
               }
            }
         }
         catch(Exception e)
         {
            // Any failure during parsing or writing is logged and rethrown as AssertException.
            LOGGER.log(Level.ERROR, "HtmlGenerator.WriteBodyAttributes failed", e);
            throw ExceptionBuilder.make(AssertException.class, e);
         }
      }
   }

   protected abstract boolean isMHtmlMode();
   protected abstract boolean isReportPart();

   protected final boolean mustSanitize()
   {
      // Sanitizing is required unless the sanitizer's JavaScript export mode is EnableAll.
      return sanitizer.getEnableJavascriptMode() != JavascriptExportMode.EnableAll;
   }

   protected final String sanitize(final String s)
   {
      return sanitizer.sanitize(s);
   }

   public GeneratorContext getContext() {
      return context;
   }
}
