// Stand-in for the report application server that the full client talks to over RAS21: an
// in-process server that opens the documents of the folder named by the system property
// "ras.documents.dir" (file <docId>.xml, see RASDocument), keeps each open document in memory under
// the session named by the reply cookies (the first request of a connection, sent without a cookie,
// opens the connection's document), keeps saved documents in memory, and answers the XML commands
// of the protocol.
package com.crystaldecisions.sdk.occa.ras21;

import com.crystaldecisions.sdk.occa.ras21.messages.FullRequest;
import com.crystaldecisions.sdk.occa.ras21.messages.FullResult;
import com.crystaldecisions.sdk.occa.ras21.messages.Result;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class RASServer
{
	/** System property naming the folder the documents are read from. */
	public static final String DOCUMENTS_DIR = "ras.documents.dir";

	private static final RASServer s_server = new RASServer();

	/** Open documents by session key; the cookie of every reply starts with that key. */
	private final Map<String, RASDocument> m_open = new HashMap<String, RASDocument>();
	private final Map<String, Integer> m_sequence = new HashMap<String, Integer>();
	/** Documents saved while the server runs, by id; they take precedence over the folder. */
	private final Map<Integer, byte[]> m_saved = new HashMap<Integer, byte[]>();
	private int m_nextSession = 0;
	private int m_nextDocId = 100000;

	static RASServer getServer()
	{
		return s_server;
	}

	/** An error reported to the client in the ERRORS part of the reply. */
	static final class Failure extends RuntimeException
	{
		final int m_code;

		Failure(int code, String message)
		{
			super(message);
			m_code = code;
		}
	}

	/** The connection of one client document session: requests go to the server for its document. */
	static final class Connection implements IRASConnection
	{
		private final int m_docId;
		private boolean m_freed = false;

		Connection(int docId)
		{
			m_docId = docId;
		}

		public void processRequest(FullRequest request, FullResult result) throws RASConnectionException
		{
			if (m_freed)
				throw new RASConnectionException("The connection has been released.", "document " + m_docId);
			s_server.process(m_docId, request, result);
		}

		public void free()
		{
			m_freed = true;
		}
	}

	synchronized void process(int docId, FullRequest request, FullResult result)
	{
		Result header = new Result();
		result.setRASResult(header);
		String cookie = request.getRASRequest() == null ? null : request.getRASRequest().getCookie();
		String session = cookie == null ? null : cookie.substring(0, cookie.indexOf('.') < 0 ? cookie.length() : cookie.indexOf('.'));
		Element command;
		try
		{
			command = parse(utf8(request.getProcessingRequest())).getDocumentElement();
		}
		catch (Exception e)
		{
			header.setError(new Result.ErrorDescription(1, "Malformed request", e.toString()));
			return;
		}
		if (session != null && !m_open.containsKey(session))
		{
			header.setError(new Result.ErrorDescription(4, "Unknown document session", cookie));
			return;
		}
		String name = command.getTagName();
		try
		{
			if (session == null)
			{
				// A connection is made for one document: its first request opens that document.
				session = "S" + (++m_nextSession);
				m_open.put(session, load(docId));
				m_sequence.put(session, 0);
			}
			RASDocument doc = m_open.get(session);
			String reply = answer(doc, name, command, result);
			result.setProcessingResult(methodReturn("<RETURNDATA>" + reply + "</RETURNDATA>"));
			if (name.equals("CloseDocument"))
			{
				m_open.remove(session);
				m_sequence.remove(session);
				return;
			}
		}
		catch (Failure f)
		{
			result.setData(null);
			result.setProcessingResult(methodReturn("<ERRORS><ERROR COMPONENT=\"RAS\" ERRORCODE=\"" + f.m_code
				+ "\" ERRORTYPE=\"USER\" MESSAGE=\"" + RASDocument.esc(name + ": " + f.getMessage()) + "\" LOCMESSAGE=\""
				+ RASDocument.esc(f.getMessage()) + "\"/></ERRORS>"));
		}
		if (session != null && m_sequence.containsKey(session))
		{
			int seq = m_sequence.get(session) + 1;
			m_sequence.put(session, seq);
			header.setCookie(session + "." + seq);
		}
	}

	private String answer(RASDocument doc, String name, Element command, FullResult result)
	{
		switch (name)
		{
			case "OpenDocument":
			{
				// With "yes" in its request context the client leaves the refresh on open to the server.
				Element context = first(command, "REQUESTCONTEXT");
				if (context != null && "yes".equals(text(context, "HANDLE_REFRESH_ON_OPEN", "")))
					doc.refreshOnOpen();
				return doc.documentSpec();
			}
			case "GetPrompts":
			case "PrepareRefresh":
				return doc.promptDict();
			case "SetPrompts":
				doc.refresh(promptValues(first(command, "REQUESTCONTEXT")));
				return doc.documentSpec();
			case "GetReportMap":
				return doc.documentMap(text(command, "sPath", ""));
			case "GetView":
			{
				RASDocument.View view = doc.view(text(command, "sViewType", ""), text(command, "sPath", null),
					text(command, "sPageRange", null), text(command, "sImageCallback", ""), text(command, "sImagePlaceHolder", ""));
				result.setData(view.m_content);
				return view.m_page < 0 ? "" : "<PAGE LASTPAGE=\"" + view.m_lastPage + "\" NUM=\"" + view.m_page + "\"/>";
			}
			case "GetLov":
				return doc.listOfValues(text(command, "LOVID", ""), text(command, "SORTORDER", "DEFAULT"),
					number(text(command, "STARTINDEX", "0")), number(text(command, "MAXCOUNT", "0")),
					text(command, "PATTERN", ""), "true".equals(text(command, "CASESENSITIVE", "false")));
			case "GetDataProviderResults":
			{
				String dp = text(command, "sName", "");
				String flow = text(command, "nFlow", "");
				if (flow.length() > 0 && !flow.equals("0"))
					throw new Failure(12, "The data provider \"" + dp + "\" has no flow " + flow + ".");
				String format = text(command, "sFileFormat", "xml");
				result.setData(utf8(format.equals("xml") ? doc.dataProviderXML(dp)
					: doc.dataProviderCSV(dp, raw(command, "sSep", ";"), raw(command, "sCharDelimiter", "\""),
						raw(command, "sEndOfLineChar", "\n"))));
				return "<OK/>";
			}
			case "GetImage":
				result.setData(doc.image(text(command, "sName", "")));
				return "<OK/>";
			case "SaveDocument":
				save(doc, first(command, "REPOSAVEINFO"));
				return "<OK/>";
			case "CloseDocument":
				return "<OK/>";
			default:
				throw new Failure(9, "Unknown command " + name + ".");
		}
	}

	/** Save in place, or with REPOSAVEINFO as a new document with the title given. */
	private void save(RASDocument doc, Element info)
	{
		if (info == null)
		{
			m_saved.put(doc.m_id, doc.save(null, null, null));
			return;
		}
		Element target = first(info, "TARGET");
		String title = text(target, "TITLE", "");
		if (title.trim().length() == 0)
			throw new Failure(17, "A document needs a title to be saved.");
		if (!"true".equals(text(target, "bOverwrite", "false")))
			for (byte[] saved : m_saved.values())
				if (title.equals(parse(saved).getDocumentElement().getAttribute("name")))
					throw new Failure(18, "A document named \"" + title + "\" already exists.");
		m_saved.put(++m_nextDocId, doc.save(title, text(target, "COMMENTS", null), text(target, "KEYWORDS", null)));
	}

	private RASDocument load(int docId)
	{
		byte[] content = m_saved.get(docId);
		if (content == null)
		{
			File file = new File(System.getProperty(DOCUMENTS_DIR, "documents"), docId + ".xml");
			try
			{
				content = Files.readAllBytes(file.toPath());
			}
			catch (Exception e)
			{
				throw new Failure(10, "The document " + docId + " does not exist.");
			}
		}
		return new RASDocument(docId, parse(content));
	}

	/** The prompt answers of a PROMPTDICT: each PROMPT's PID with the VALUEs of its CURRENTCHOICE. */
	private static Map<String, String[]> promptValues(Element parent)
	{
		Map<String, String[]> values = new HashMap<String, String[]>();
		Element dict = parent == null ? null : first(parent, "PROMPTDICT");
		if (dict != null)
			for (Element prompt : RASDocument.children(dict, "PROMPT"))
			{
				Element choice = first(prompt, "CURRENTCHOICE");
				values.put(text(prompt, "PID", ""), choice == null ? new String[0] : RASDocument.texts(choice, "VALUE"));
			}
		return values;
	}

	private static Element first(Element parent, String tag)
	{
		java.util.List<Element> list = RASDocument.children(parent, tag);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The text of a parameter, without the white space the client lays out requests with. */
	private static String text(Element parent, String tag, String dflt)
	{
		String raw = raw(parent, tag, dflt);
		return raw == null ? null : raw.trim();
	}

	/** The text of a parameter whose white space counts, such as a separator. */
	private static String raw(Element parent, String tag, String dflt)
	{
		Element e = first(parent, tag);
		return e == null ? dflt : e.getTextContent();
	}

	private static int number(String s)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			throw new Failure(19, "\"" + s + "\" is not a number.");
		}
	}

	private static String methodReturn(String content)
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><METHODRETURN>" + content + "</METHODRETURN>";
	}

	static byte[] utf8(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	private static Document parse(byte[] content)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(new ByteArrayInputStream(content));
		}
		catch (Exception e)
		{
			throw new Failure(16, "The document cannot be read: " + e.getMessage());
		}
	}
}
