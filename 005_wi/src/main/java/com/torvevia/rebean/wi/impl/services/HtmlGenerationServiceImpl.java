/*
 * Turns a report's XML stream into sanitized HTML or MHTML, either as a whole page, as a report
 * part, or as a zip holding several reports. Each entry point checks its arguments and builds a
 * sanitizer from the parameters. It also builds a chart name localizer and a comment-ID lookup for
 * the document. It then picks a generator class by format and by the page or part flag, and passes
 * it a reader over the XML input together with the output target. The "warningMessages" parameter
 * carries state between calls: generateHTML fills it with script calls built from the document's
 * saved server errors and then clears those errors, while the other paths remove it first.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.viewing.DHTMLChartNameLocalizer;
import com.torvevia.rebean.wi.impl.viewing.DHTMLImageUrlProvider;
import com.torvevia.rebean.wi.impl.viewing.DHTMLResourceProvider;
import com.torvevia.rebean.wi.impl.viewing.EnableAllSanitizerHelper;
import com.torvevia.rebean.wi.impl.viewing.PolicyReader;
import com.torvevia.rebean.wi.impl.viewing.ReportsStreamIterator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlPageGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlPartGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.MHtmlPageGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.MHtmlPartGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.zip.HtmlZipGenerator;
import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.HtmlFormat;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.services.IDocumentCommentaryService;
import com.torvevia.rebean.wi.services.IHtmlGenerationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.exception.IExceptionInfo;
import com.torvevia.sdk.core.server.ServerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipOutputStream;

public class HtmlGenerationServiceImpl extends AbstractRebeanService implements IHtmlGenerationService
{
    @Override
    public HtmlGenerationInfo generateReportPage(IContext context, IDocumentInstance document, InputStream xmlInput, Writer writer,
        HtmlFormat format, IHtmlImageUrlProvider provider, IHtmlGeneratorParameters parameters)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(xmlInput, "xmlInput");
        Check.isNotNull(writer, "writer");
        // A null provider is accepted only for MHTML, because that branch embeds resources through
        // DHTMLResourceProvider and never uses the URL provider.
        Check.isTrue(provider != null || format == HtmlFormat.MHTML, "provider");
        HtmlGenerator generator = null;
        
        //Remove the warning messages from the parameters loaded from the user properties.
        parameters.remove("warningMessages");
        
        ISanitizerHelper sanitizer = createSanitizerHelper(parameters, context);
        
        IChartNameLocalizer chartNameLocalizer = new DHTMLChartNameLocalizer(context, document);
        // Null when the document has no comments or the commentary service is unavailable or
        // fails; the generator then receives null.
        ICommentIdProvider commentContext = getCommentContext(context, document);
        switch(format)
        {
        case HTML:
            {
                IImageUrlProvider urlProvider = new DHTMLImageUrlProvider(context, document, provider);
                generator = new HtmlPageGenerator(urlProvider, chartNameLocalizer,commentContext, parameters, sanitizer);
                break;
            }
        case MHTML:
            {
                IResourceProvider resourceProvider = new DHTMLResourceProvider(context, document);
                generator = new MHtmlPageGenerator(chartNameLocalizer, resourceProvider, commentContext, parameters, sanitizer);
                break;
            }
        }

        // HtmlHelper.getReader wraps the raw byte stream in a reader, and the generator's own
        // result is returned unchanged.
        return generator.generate(HtmlHelper.getReader(xmlInput), writer);
    }

    /**
     * Same steps as generateReportPage, but builds the part generators instead of the page
     * generators.
     */
    @Override
    public HtmlGenerationInfo generateReportPart(IContext context, IDocumentInstance document, InputStream xmlInput, Writer writer,
        HtmlFormat format, IHtmlImageUrlProvider provider, IHtmlGeneratorParameters parameters)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(xmlInput, "xmlInput");
        Check.isNotNull(writer, "writer");
        Check.isTrue(provider != null || format == HtmlFormat.MHTML, "provider");
        HtmlGenerator generator = null;
        parameters.remove("warningMessages");
        ISanitizerHelper sanitizer = createSanitizerHelper(parameters, context);
        
        IChartNameLocalizer chartNameLocalizer = new DHTMLChartNameLocalizer(context, document);
        ICommentIdProvider commentContext = getCommentContext(context, document);
        switch(format)
        {
        case HTML:
            {
                IImageUrlProvider urlProvider = new DHTMLImageUrlProvider(context, document, provider);
                generator = new HtmlPartGenerator(urlProvider, chartNameLocalizer,commentContext, parameters, sanitizer);
                break;
            }
        case MHTML:
            {
                IResourceProvider resourceProvider = new DHTMLResourceProvider(context, document);
                generator = new MHtmlPartGenerator(chartNameLocalizer, resourceProvider, commentContext, parameters, sanitizer);
                break;
            }
        }

        return generator.generate(HtmlHelper.getReader(xmlInput), writer);
    }

    @Override
    public HtmlGenerationInfo generateHTML(IContext context, IDocumentInstance document, InputStream xmlInput, Writer writer,
        IImageUrlProvider urlProvider, IHtmlGeneratorParameters parameters, boolean isReportPart)
    {
        Check.isNotNull(context, "context");
        // Checks the type and casts in one step; the concrete DocumentInstance is needed for
        // getPermanentSavedErrors.
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        Check.isNotNull(xmlInput, "xmlInput");
        Check.isNotNull(writer, "writer");
        // Unlike the format-switching methods, the URL provider is mandatory here because only
        // HTML generators are built.
        Check.isTrue(urlProvider != null, "urlProvider");

        //Add the warning messages if exist
        String warningMessages = getWarningMessages(doc);
        // When the document has no saved errors, the parameters are left as they are, so any value
        // already present passes through.
        if (warningMessages != null)
        	parameters.put("warningMessages", warningMessages);
        
        ISanitizerHelper sanitizer = createSanitizerHelper(parameters, context);
        
        IChartNameLocalizer chartNameLocalizer = new DHTMLChartNameLocalizer(context, document);
        ICommentIdProvider commentContext = getCommentContext(context, document);        
        HtmlGenerator generator;
        if (isReportPart)
            generator = new HtmlPartGenerator(urlProvider, chartNameLocalizer, commentContext, parameters, sanitizer);
        else
            generator = new HtmlPageGenerator(urlProvider, chartNameLocalizer, commentContext, parameters, sanitizer);

        return generator.generate(HtmlHelper.getReader(xmlInput), writer);
    }
    
    /**
     * Returns null only for an empty error list. Otherwise it returns one
     * JSONDATA.addWarningMessages({"code":"…","message":"…"}); call per ServerException, in list
     * order, and skips other exception types. If none of the errors are ServerExceptions, the
     * result is an empty string. The whole list is cleared afterwards in every non-empty case, so
     * the same warnings are not emitted twice.
     */
    private String getWarningMessages(DocumentInstance doc) {    	
    	Collection<? extends IBaseException> errors = doc.getPermanentSavedErrors();
    	if (!errors.isEmpty()) {
    		StringBuilder sb = new StringBuilder();
    		for(IBaseException e : errors) {
    			if(e != null && e instanceof ServerException) {
    				IExceptionInfo einfo = e.getInfo();
    				ServerException serverException = (ServerException)e;
    				String message = serverException.getLocalizedMessage();    				
    				
    				sb.append("JSONDATA.addWarningMessages");
    				sb.append("({");
    				sb.append("\"code\":\"").append(escapeJsString(einfo.getFormattedCode())).append("\",");
    				sb.append("\"message\":\"").append(escapeJsString(message));
    				sb.append("\"});");
    			}	
    		}
    		
    		//Clean the error list
    		doc.cleanPermanentSavedErrors();    		
    		return sb.toString();
    	}
		return null;
	}

    //Escapes a value so it can be placed inside a double-quoted script string literal
    private static String escapeJsString(String value) {
    	// A null code or message returns null, which the caller's StringBuilder.append writes as
    	// the text null.
    	if (value == null)
    		return null;
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		char c = value.charAt(i);
    		switch (c) {
    			case '\\': sb.append("\\\\"); break;
    			case '"': sb.append("\\\""); break;
    			case '\n': sb.append("\\n"); break;
    			case '\r': sb.append("\\r"); break;
    			case '<': sb.append("\\u003C"); break;
    			default: sb.append(c); break;
    		}
    	}
    	return sb.toString();
    }

	/**
	 * Always MHTML, so no URL provider is taken; images and other resources come from
	 * DHTMLResourceProvider.
	 */
	@Override
	public HtmlGenerationInfo generateMHTML(IContext context, IDocumentInstance document, InputStream xmlInput, Writer writer,
        IHtmlGeneratorParameters parameters, boolean isReportPart)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(xmlInput, "xmlInput");
        Check.isNotNull(writer, "writer");

        parameters.remove("warningMessages");
        
        ISanitizerHelper sanitizer = createSanitizerHelper(parameters, context);
        
        IChartNameLocalizer chartNameLocalizer = new DHTMLChartNameLocalizer(context, document);
        ICommentIdProvider commentContext = getCommentContext(context, document); 
        IResourceProvider resourceProvider = new DHTMLResourceProvider(context, document);
        HtmlGenerator generator;
        if (isReportPart)
            generator = new MHtmlPartGenerator(chartNameLocalizer, resourceProvider, commentContext, parameters, sanitizer);
        else
            generator = new MHtmlPageGenerator(chartNameLocalizer, resourceProvider, commentContext, parameters, sanitizer);

        return generator.generate(HtmlHelper.getReader(xmlInput), writer);
    }

    @Override
    public void generateHTMLZip(IContext context, IDocumentInstance document, Collection<? extends Integer> reportIds,
        ZipOutputStream zipOutput, IHtmlGeneratorParameters parameters)
    {
        // This overload always uses LISTING pagination and the transformRayLight path.
        internalGenerateHTMLZip(context, document, reportIds, zipOutput, parameters, ReportEnginePaginationMode.LISTING, true);
    }

    @Override
    public void generateHTMLZip(IContext context, IDocumentInstance document, Collection<? extends Integer> reportIds,
        ZipOutputStream zipOutput, IHtmlGeneratorParameters parameters, ReportEnginePaginationMode pageMode)
    {
        // This overload uses the caller's pagination mode and the plain transform path.
        internalGenerateHTMLZip(context, document, reportIds, zipOutput, parameters, pageMode, false);
    }

    private void internalGenerateHTMLZip(IContext context, IDocumentInstance document, Collection<? extends Integer> reportIds,
        ZipOutputStream zipOutput, IHtmlGeneratorParameters parameters, ReportEnginePaginationMode pageMode, boolean raylight)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(zipOutput, "zipOutput");
        //Remove the warning messages from the parameters loaded from the user properties.
        parameters.remove("warningMessages");
        ISanitizerHelper sanitizer = createSanitizerHelper(parameters, context);
        
        // These values may be null when the keys are absent; they are passed as they are to the
        // report iterator.
        String chartFormat = parameters.get("xelement.xml.object.usersupportedformat");
        String customElementFormat = parameters.get("customelement.xml.object.usersupportedformat");
        String dpi = parameters.get("output.dpi");

        
        IChartNameLocalizer chartNameLocalizer = new DHTMLChartNameLocalizer(context, document);
        ICommentIdProvider commentContext = getCommentContext(context, document); 
        IResourceProvider resourceProvider = new DHTMLResourceProvider(context, document);
        // Supplies the HtmlZipGenerator.ROEntry items the zip generator consumes, built from the
        // requested report IDs and the page mode.
        Iterator<HtmlZipGenerator.ROEntry> iterator = new ReportsStreamIterator(context, document, reportIds, pageMode, 
                chartFormat, customElementFormat, dpi);
        HtmlZipGenerator generator = new HtmlZipGenerator(iterator, chartNameLocalizer, resourceProvider, commentContext, parameters, sanitizer);

        try
        {
            if (raylight)
                generator.transformRayLight(zipOutput);
            else
                generator.transform(zipOutput);
        }
        catch (IOException e)
        {
            // Wrapped in an unchecked exception because this method declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a lookup from iref to comment ID, copying only the IDs out of the IComment map. It
     * returns null when the commentary service is unavailable, when the document has no comment,
     * or when any exception is thrown. The returned provider yields null for an iref without a
     * comment.
     */
    private final ICommentIdProvider getCommentContext(IContext context, IDocumentInstance document)
    {
        ICommentIdProvider commentcontext = null;
        IDocumentCommentaryService cServ = Core.getService(IDocumentCommentaryService.class);
        try {
            if(cServ.isServiceAvailable(context, document) && cServ.hasComment(context, document)) {
                Map<String, IComment> iref2comment = cServ.getAllCommentedIref(context, document);
                 
                final Map<String, Integer> iref2commentid = new HashMap<>(iref2comment.size());
                for(Map.Entry<String, IComment> entry : iref2comment.entrySet())
                    iref2commentid.put(entry.getKey(), entry.getValue().getID());
                                                                       
                commentcontext = new ICommentIdProvider()
                {
                    @Override
                    public Integer getCommentId(String iref) {
                        return iref2commentid.get(iref);
                    }
                };
            }
        }
        catch (Exception e) {
            commentcontext = null;
        }
        return commentcontext;
    }

    private ISanitizerHelper createSanitizerHelper(IHtmlGeneratorParameters parameters, IContext context)
    {
        ISanitizerHelper sanitizer;
        // "noSanitize" set to "true", in any letter case, selects the allow-all helper. Otherwise
        // the policy must load, and a load failure becomes an IllegalStateException, so generation
        // stops rather than going on unsanitized.
        if ( parameters != null && "true".equalsIgnoreCase(parameters.get("noSanitize")))
            sanitizer = EnableAllSanitizerHelper.instance();
        else {
            boolean canload = true;
            try { PolicyReader.instance().testLoad(); }
            catch (Throwable e) { throw new IllegalStateException("Sanitizer policy could not be loaded", e); }
            
            if (canload)
                sanitizer = PolicyReader.instance().createSanitizerHelper(context);
            else
                sanitizer = EnableAllSanitizerHelper.instance();
        }
        return sanitizer;
    }
}
