package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.HtmlFormat;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.sdk.core.context.IContext;

import java.io.InputStream;
import java.io.Writer;
import java.util.Collection;
import java.util.zip.ZipOutputStream;

/**
 * Generates the document version in HTML.
 * 
 */
public interface IHtmlGenerationService extends IRebeanService {

	/**
	 * Generate HTML document from a report of the document. The result will be written in the outputStream .
	 * 
	 * @param context
	 * @param document
	 *            The DocumentInstance to be generated
	 * @param reportDS
	 *            The document content: reportSpec + query documents.
	 * @param outputStream
	 * @param htmlFormat
	 *            The output HTML format.
	 * @param imageUrlProvider
	 *            An object which will manage image location.
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 * @return the html generation info
	 */
	@Deprecated
	HtmlGenerationInfo generateReportPage(IContext context, IDocumentInstance document, InputStream reportDS, Writer outputStream, HtmlFormat htmlFormat,
			IHtmlImageUrlProvider imageUrlProvider, IHtmlGeneratorParameters htmlGeneratorParameters);

	/**
	 * Generate HTML Report Part from a report of the document. The result will be written in the outputStream.
	 * 
	 * @param context
	 *            context
	 * 
	 * @param document
	 *            The DocumentInstance to be generated
	 * @param reportDS
	 *            The document content: reportSpec + query documents.
	 * @param outputStream
	 * @param htmlFormat
	 *            The output HTML format
	 * @param imageUrlProvider
	 *            An object which will manage image location.
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 * @return the html generation info
	 */
	@Deprecated
	HtmlGenerationInfo generateReportPart(IContext context, IDocumentInstance document, InputStream reportDS, Writer outputStream, HtmlFormat htmlFormat,
			IHtmlImageUrlProvider imageUrlProvider, IHtmlGeneratorParameters htmlGeneratorParameters);

	/**
	 * Generate a document elements version to be viewed within HTML. The result will be written in the outputStream . The pages must be included into a div tag like
	 * this : &lt;div id="reportDivId"&gt;content of reportSpec &lt;/div&gt; Java code must provide this div Id.
	 * 
	 * @param context
	 * @param document
	 * @param reportDS
	 *            The report data sources as an input stream in a bootstrap format, containing a reportSpec part or not (reportDS).
	 * @param outputStream
	 *            The outputstream where the reportSpec will be written. Remains open after method usage. This stream closing is under responsibility from the caller.
	 * @param imageUrlProvider
	 *            An object to manage image location.
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 * @param generatePageBreak
	 * @return the html generation info
	 */
	HtmlGenerationInfo generateHTML(IContext context, IDocumentInstance document, InputStream reportDS, Writer outputStream, IImageUrlProvider imageUrlProvider,
			IHtmlGeneratorParameters htmlGeneratorParameters, boolean generatePageBreak);

	/**
	 * Generate a document elements version to be viewed within MHTML The result will be written in the outputStream , in MHTML format. The pages must be included
	 * into a div tag like this : &lt;div id="reportDivId"&gt;content of reportSpec &lt;/div&gt; Java code must provide this div Id. If several reports are
	 * rendered, they will be concatened.
	 * 
	 * @param context
	 * @param document
	 * @param reportDS
	 *            The report data sources as an input stream in a bootstrap format, containing a reportSpec part or not (reportDS).
	 * @param outputStream
	 *            The outputstream where the reportSpec will be written. Remains open after method usage. This stream closing is under responsibility from the caller.
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 * @param generatePageBreak
	 *            Generate page breaks between two consecutive pages.
	 * @return the html generation info
	 */
	HtmlGenerationInfo generateMHTML(IContext context, IDocumentInstance document, InputStream reportDS, Writer outputStream,
			IHtmlGeneratorParameters htmlGeneratorParameters, boolean generatePageBreak);

	/**
	 * Generate a document version to be viewed within HTML. Each page is written in a file zipped.
	 * 
	 * @param context
	 * @param document
	 *            The DocumentInstance to be generated
	 * @param pagesNb
	 *            number of the first page to render.
	 * @param outputStream
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 */
	void generateHTMLZip(IContext context, IDocumentInstance document, Collection<? extends Integer> pagesNb, ZipOutputStream outputStream,
			IHtmlGeneratorParameters htmlGeneratorParameters);

	/**
	 * Generate a document version to be viewed within HTML. Each page is written in a file zipped.
	 * 
	 * @param context
	 * @param document
	 *            The DocumentInstance to be generated
	 * @param pagesNb
	 *            number of the first page to render.
	 * @param outputStream
	 * @param htmlGeneratorParameters
	 *            HTML generator parameters. Can be null if not needed
	 * @param paginationMode
	 */
	void generateHTMLZip(IContext context, IDocumentInstance document, Collection<? extends Integer> pagesNb, ZipOutputStream outputStream,
			IHtmlGeneratorParameters htmlGeneratorParameters, ReportEnginePaginationMode paginationMode);
}
