/*
 * Opens a document on the report server in one remote call. The request's path or numeric id and
 * its option map become a DOCSPEC XML element, and an output-mode XML lists the parts wanted back;
 * both are encoded and sent with the session id and the token mode converted from the context's
 * "state.mode" value. The remote call fills a string holder, and the holder and return code become
 * the response. hasFeature reads yes/true flags from the option map, and getFeatureValue relies on
 * it.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.commands.output.OutputComponent;
import com.torvevia.rebean.wi.server.commands.output.OutputOption;
import com.torvevia.rebean.wi.server.commands.output.XmlOutputMode;
import com.torvevia.rebean.wi.server.requests.OpenDocumentRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class OpenDocumentCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( final IServerContext ctx, final IServerRequest request )
	{

		final String docPath = ((OpenDocumentRequest) request).getDocumentPath();
		final Map<String, String> features = ((OpenDocumentRequest) request).getOptions();

		// Rendered once, by XmlUtilities.toString below; it reads docPath, features and request
		// from the enclosing method.
		IXmlWriteable spec = new IXmlWriteable() {

			public void writeXml ( XmlWriter writer ) throws XmlException
			{

				writer.startElement("DOCSPEC");
				if ( hasFeature(features, "SkipRefreshOnOpen") )
				{
					writer.attribute(null, "HANDLE_REFRESH_ON_OPEN", "no");
				}

				// Unlike SkipRefreshOnOpen, any non-null value is copied as it stands, not only
				// yes or true.
				if ( features != null && features.containsKey("TrackDataReference") )
				{
					final String tdcRef = features.get("TrackDataReference");
					if ( tdcRef != null )
					{
						writer.attribute(null, "DOCID_REF", tdcRef);
					}
				}
				String docID;
				String docName;
				String repositoryType;
				// Without a path the document is addressed by its numeric id in the corporate
				// repository, with a fixed placeholder name.
				if ( docPath == null )
				{
					docID = String.valueOf(((OpenDocumentRequest) request).getDocumentId());
					docName = "nothing";
					repositoryType = "corporate";
				}
				else
				{
					docID = docPath;
					File f = new File(docPath);
					docName = f.getName();
					// English lowercasing makes the match case-insensitive without
					// locale-dependent case rules; e.g. "/reports/Sales.WID" gives name
					// "Sales.WID", ".wid" is found at 5, so DOCNAME is "Sales" while DOCID stays
					// the full path.
					int index = docName.toLowerCase(Locale.ENGLISH).indexOf(".wid");
					if ( index >= 0 )
						docName = docName.substring(0, index);
					repositoryType = "local";
				}

				writer.attribute("DOCID", docID);
				writer.attribute("DOCNAME", docName);
				writer.attribute("TYPE", "cdzdocument");
				writer.attribute("REPOTYPE", repositoryType);
				writer.endElement("DOCSPEC");
			}
		};

		// Asks for document properties, drill reports and backup info in the reply.
		XmlOutputMode mode = new XmlOutputMode();
		mode.add(new OutputOption(OutputComponent.DOCUMENT_PROPERTIES));
		mode.add(new OutputOption(OutputComponent.DRILL_REPORTS));
		mode.add(new OutputOption(OutputComponent.BACKUP_INFO));

		final String resourceArg = XmlUtilities.toString(spec);
		final String modeArg = XmlUtilities.toString(mode);

		int val = -1;
		UTF8StringHolder holder = new UTF8StringHolder();

		StateMode stateMode = (StateMode) ctx.getValue("state.mode");
		TokenMode tokenMode = convert(stateMode).to(TokenMode.class);
		byte[] sessionID = Converter.encode((String) ctx.getSession().getID());
		byte[] oMode = Converter.encode(modeArg);
		byte[] resId = Converter.encode(resourceArg);

		val = ctx.getAdapter(WICDZOperations.class).openDocumentMDP(sessionID, tokenMode, resId,
				oMode, holder);

		return createResponse(holder, val);
	}

	/**
	 * True only when the key maps to "yes" or "true" in any case; "YES" passes, while "1", a null
	 * value, a missing key or a null map give false.
	 */
	static boolean hasFeature ( final Map<String, String> features, final String featureName )
	{

		boolean hasFeature = false;
		if ( features != null && features.containsKey(featureName) )
		{
			String featureValue = features.get(featureName);
			hasFeature = featureValue != null
					&& (featureValue.equalsIgnoreCase("yes") || featureValue.equalsIgnoreCase("true"));
		}

		return hasFeature;
	}

	/**
	 * Returns the raw value only when hasFeature accepts it, so the result is either null or a
	 * spelling of yes or true.
	 */
	static String getFeatureValue ( final Map<String, String> features, final String featureName )
	{

		String featureValue = null;
		if ( hasFeature(features, featureName) )
		{
			featureValue = features.get(featureName);
		}
		return featureValue;
	}
}
