/*
 * Asks the report server's service interface to preload cached outputs for a corporate document.
 * Three XML fragments are built by anonymous writers: user info holding the session id, a DOCSPEC
 * addressing the document by its numeric id, and one output per cache entry with optional content
 * locales. Each is rendered into its own StringWriter through an XmlWriter, encoded, and passed
 * with the request's asynchronous flag to preloadCache. The writers are closed in a finally block,
 * so they are released even if rendering or the call throws.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.PreloadCacheRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.sdk.core.session.ISession;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;

import java.io.StringWriter;
import java.nio.charset.Charset;

public class PreloadCacheCommand extends AbstractRebeanCommand
{

	public PreloadCacheCommand ( )
	{

	}

	@Override
	public IServerResponse execute ( IServerContext serverContext, IServerRequest request )
	{

		// These checks run only when assertions are enabled; otherwise a wrong request type fails
		// at the cast below.
		assert (serverContext != null);
		assert (request instanceof PreloadCacheRequest);

		// Data
		final ISession session = serverContext.getSession();
		final PreloadCacheRequest preloadRequest = (PreloadCacheRequest) request;

		// User info.

		IXmlWriteable userInfo = new IXmlWriteable() {

			public void writeXml ( XmlWriter writer ) throws XmlException
			{

				writer.startElement("USERINFO");
				writer.attribute("WEBISESSIONID", (String) session.getID());
				writer.endElement("USERINFO");
			}
		};

		// doc spec

		IXmlWriteable docSpec = new IXmlWriteable() {

			public void writeXml ( XmlWriter writer ) throws XmlException
			{

				writer.startElement("DOCSPEC");
				// Same fixed name, type and repository that OpenDocumentCommand uses when no path
				// is given.
				writer.attribute("DOCID", Integer.toString(preloadRequest.getDocumentID()));
				writer.attribute("DOCNAME", "nothing");
				writer.attribute("TYPE", "cdzdocument");
				writer.attribute("REPOTYPE", "corporate");
				writer.endElement("DOCSPEC");
			}
		};

		// entries

		IXmlWriteable entries = new IXmlWriteable() {

			public void writeXml ( XmlWriter writer ) throws XmlException
			{

				writer.startElement("PRELOADOUTPUTS");

				for ( PreloadCacheRequest.CacheEntry entry : preloadRequest.getCacheEntries() )
				{
					writer.startElement("PRELOADOUTPUT");
					writer.attribute("TYPE", entry.getOutputFormat());

					// A null locale array writes no OUTPUT element; an empty array writes an empty
					// OUTPUT.
					String locales[] = entry.getLocales();
					if ( locales != null )
					{
						writer.startElement("OUTPUT");
						for ( String locale : locales )
						{
							// Null and empty locales are skipped; e.g. {"en", "", null, "fr"}
							// yields two OPTION elements, for en and fr.
							if ( locale != null && locale.length() >= 1 )
							{
								writer.startElement("OPTION");
								writer.attribute("CONTENTLOCALE", locale);
								writer.endElement("OPTION");
							}
						}
						writer.endElement("OUTPUT");
					}
					writer.endElement("PRELOADOUTPUT");
				}

				writer.endElement("PRELOADOUTPUTS");
			}
		};

		// prepare and execute command

		int returnCode = -1;
		// Filled by preloadCache with the server's reply text, which createResponse returns with
		// the code.
		UTF8StringHolder resultHolder = new UTF8StringHolder();

		final Charset utf8Charset = Charset.forName("UTF-8");

		XmlWriter userInfoWriter = null;
		XmlWriter docSpecWriter = null;
		XmlWriter entriesWriter = null;
		try
		{
			StringWriter userInfoText = new StringWriter();
			userInfoWriter = new XmlWriter(userInfoText, utf8Charset);
			userInfo.writeXml(userInfoWriter);
			userInfoText.flush();

			StringWriter docSpecText = new StringWriter();
			docSpecWriter = new XmlWriter(docSpecText, utf8Charset);
			docSpec.writeXml(docSpecWriter);
			docSpecText.flush();

			StringWriter entriesText = new StringWriter();
			entriesWriter = new XmlWriter(entriesText, utf8Charset);
			entries.writeXml(entriesWriter);
			entriesText.flush();

			returnCode = serverContext.getAdapter(WICDZServiceOperations.class).preloadCache(
					Converter.encode(userInfoText.toString()), Converter.encode(docSpecText.toString()),
					Converter.encode(entriesText.toString()), preloadRequest.isAsynchrone(), resultHolder);
		}
		finally
		{
			// Writers are closed in reverse order of creation; each null check covers a failure
			// before that writer was created.
			if ( entriesWriter != null )
			{
				entriesWriter.close();
			}
			if ( docSpecWriter != null )
			{
				docSpecWriter.close();
			}
			if ( userInfoWriter != null )
			{
				userInfoWriter.close();
			}
		}

		return createResponse(resultHolder, returnCode);
	}
}
