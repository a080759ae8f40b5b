// Stand-in for a document held open by the report application server: read from the server's
// document file format, it keeps the state of one open document (prompt answers applied by the last
// refresh, refresh times) and renders its report map, pages, data and lists of values.
package com.crystaldecisions.sdk.occa.ras21;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * File format (one file per document, named after its id):
 * <pre>
 * &lt;document name=".." title=".." author=".." description=".." keywords=".." locale=".." refreshonopen="false"&gt;
 *   &lt;dataprovider name=".." source=".." refreshed="ms since 1970" duration="seconds"&gt;
 *     &lt;column name=".." type="String|Double|Date" format=".."/&gt; ...
 *     &lt;row&gt;&lt;v&gt;..&lt;/v&gt;...&lt;/row&gt; ...
 *   &lt;/dataprovider&gt;
 *   &lt;prompt id=".." question=".." dataprovider=".." column=".." type="string|number|date"
 *           response="unique|list" constrained="Lov|FreeLov|Free" order="n"&gt;
 *     &lt;default&gt;..&lt;/default&gt; &lt;previous&gt;..&lt;/previous&gt;
 *   &lt;/prompt&gt;
 *   &lt;report id=".." name=".." dataprovider=".." sectionby="column" rowsperpage="n" image=".."/&gt;
 *   &lt;image name=".."&gt;base64&lt;/image&gt;
 * &lt;/document&gt;
 * </pre>
 * A prompt filters the rows of its data provider on its column; the answers take effect at refresh.
 */
final class RASDocument
{
	/** Seconds between 1901-01-01 and 1970-01-01: the protocol counts time from 1901. */
	private static final long SECONDS_1901_TO_1970 = 2177452800L;

	final int m_id;
	private final Document m_dom;
	private final Element m_root;
	private final Map<String, String[]> m_answers = new LinkedHashMap<String, String[]>();
	private boolean m_mustFillPrompts = false;

	RASDocument(int id, Document dom)
	{
		m_id = id;
		m_dom = dom;
		m_root = dom.getDocumentElement();
		for (Element p : children(m_root, "prompt"))
			m_answers.put(p.getAttribute("id"), texts(p, "previous"));
	}

	String name()
	{
		return m_root.getAttribute("name");
	}

	// ---------------------------------------------------------------- document spec

	String documentSpec()
	{
		StringBuilder sb = new StringBuilder("<DOCUMENT_SPEC><DOCUMENTPROPERTIES>");
		String[][] props = { { "name", "name" }, { "title", "title" }, { "createdby", "author" },
			{ "description", "description" }, { "keywords", "keywords" }, { "locale", "locale" },
			{ "creatorversion", "creatorversion" }, { "reporterversion", "reporterversion" } };
		for (String[] p : props)
			if (m_root.hasAttribute(p[1]))
				sb.append("<DOCUMENTPROPERTY NAME=\"").append(p[0]).append("\">")
					.append(esc(m_root.getAttribute(p[1]))).append("</DOCUMENTPROPERTY>");
		sb.append("<DOCUMENTPROPERTY NAME=\"documentid\">").append(m_id).append("</DOCUMENTPROPERTY>");
		sb.append("<DOCUMENTPROPERTY NAME=\"reportselected\">0</DOCUMENTPROPERTY>");
		List<Element> dps = children(m_root, "dataprovider");
		if (!dps.isEmpty())
		{
			sb.append("<DOCUMENTPROPERTY NAME=\"DP_lastrefreshtime_1\">").append(seconds1901(dps.get(0)))
				.append("</DOCUMENTPROPERTY>");
			sb.append("<DOCUMENTOPTION NAME=\"DP_lastrefreshduration_1\" ACTIVE=\"")
				.append(esc(dps.get(0).getAttribute("duration"))).append("\"/>");
		}
		sb.append("<DOCUMENTOPTION NAME=\"refreshonopen\" ACTIVE=\"")
			.append("true".equals(m_root.getAttribute("refreshonopen"))).append("\"/>");
		sb.append("<DOCUMENTOPTION NAME=\"mustfillreadpwd\" ACTIVE=\"false\"/>");
		sb.append("<DOCUMENTOPTION NAME=\"mustfillwritepwd\" ACTIVE=\"false\"/>");
		sb.append("<DOCUMENTOPTION NAME=\"mustfillprompts\" ACTIVE=\"").append(m_mustFillPrompts).append("\"/>");
		sb.append("</DOCUMENTPROPERTIES><DOCUMENTDPLIST>");
		for (int i = 0; i < dps.size(); i++)
		{
			Element dp = dps.get(i);
			sb.append("<DOCUMENTDP DPID=\"").append(i + 1).append("\">");
			dpInfo(sb, "name", dp.getAttribute("name"));
			dpInfo(sb, "source", dp.getAttribute("source"));
			dpInfo(sb, "lastrefreshdate", Long.toString(seconds1901(dp)));
			dpInfo(sb, "lastrefreshtime", Long.toString(seconds1901(dp)));
			dpInfo(sb, "lastrowcount", Integer.toString(rows(dp).size()));
			dpInfo(sb, "lastrefreshduration", dp.getAttribute("duration"));
			dpInfo(sb, "ispartiallyrefreshed", "no");
			sb.append("</DOCUMENTDP>");
		}
		return sb.append("</DOCUMENTDPLIST></DOCUMENT_SPEC>").toString();
	}

	private static void dpInfo(StringBuilder sb, String name, String value)
	{
		sb.append("<DOCUMENTDPINFO NAME=\"").append(name).append("\" VALUE=\"").append(esc(value)).append("\"/>");
	}

	private static long seconds1901(Element dp)
	{
		String ms = dp.getAttribute("refreshed");
		return (ms.length() == 0 ? 0 : Long.parseLong(ms) / 1000) + SECONDS_1901_TO_1970;
	}

	// ---------------------------------------------------------------- prompts and refresh

	String promptDict()
	{
		StringBuilder sb = new StringBuilder("<PROMPTDICT>");
		for (Element p : children(m_root, "prompt"))
		{
			String id = p.getAttribute("id");
			sb.append("<PROMPT DPNAME=\"").append(esc(p.getAttribute("dataprovider")))
				.append("\" PID=\"").append(esc(id))
				.append("\" RESPONSE=\"").append(esc(attr(p, "response", "unique")))
				.append("\" CONSTRAINED=\"").append(esc(attr(p, "constrained", "Free")))
				.append("\" ORDER=\"").append(esc(attr(p, "order", "0")))
				.append("\" TYPE=\"").append(esc(attr(p, "type", "string"))).append("\">");
			sb.append("<QUESTION>").append(esc(p.getAttribute("question"))).append("</QUESTION>");
			if (!"Free".equals(attr(p, "constrained", "Free")))
				sb.append("<LISTOFVALUES LOVID=\"").append(esc(lovId(p))).append("\" OBJECTKEY=\"")
					.append(esc(p.getAttribute("dataprovider") + "." + p.getAttribute("column")))
					.append("\" REFRESHONOPEN=\"false\"/>");
			values(sb, "DEFAULT", texts(p, "default"));
			values(sb, "PREVIOUSCHOICE", m_answers.get(id));
			sb.append("</PROMPT>");
		}
		return sb.append("</PROMPTDICT>").toString();
	}

	private static String lovId(Element prompt)
	{
		return "LOV_" + prompt.getAttribute("id");
	}

	private static void values(StringBuilder sb, String tag, String[] values)
	{
		sb.append('<').append(tag).append('>');
		for (String v : values)
			sb.append("<VALUE>").append(esc(v)).append("</VALUE>");
		sb.append("</").append(tag).append('>');
	}

	/**
	 * Applies the answers and refreshes every data provider. When a prompt has no answer nothing
	 * is refreshed and the document asks for its prompts to be filled.
	 */
	void refresh(Map<String, String[]> answers)
	{
		for (Element p : children(m_root, "prompt"))
		{
			String[] values = answers.get(p.getAttribute("id"));
			if (values == null || values.length == 0)
			{
				m_mustFillPrompts = true;
				return;
			}
			if ("Lov".equals(p.getAttribute("constrained")))
			{
				List<String> lov = distinct(dataProvider(p.getAttribute("dataprovider")), p.getAttribute("column"));
				for (String v : values)
					if (!lov.contains(v))
						throw new RASServer.Failure(20, "The value \"" + v + "\" is not in the list of values of the prompt \""
							+ p.getAttribute("question") + "\".");
			}
		}
		m_mustFillPrompts = false;
		m_answers.putAll(answers);
		long start = System.currentTimeMillis();
		for (Element dp : children(m_root, "dataprovider"))
		{
			dp.setAttribute("refreshed", Long.toString(System.currentTimeMillis()));
			dp.setAttribute("duration", Long.toString((System.currentTimeMillis() - start) / 1000));
		}
	}

	/** The refresh on open, with the current answers, of a document marked for it. */
	void refreshOnOpen()
	{
		if ("true".equals(m_root.getAttribute("refreshonopen")))
			refresh(new LinkedHashMap<String, String[]>(m_answers));
	}

	String listOfValues(String lovId, String sortOrder, int start, int max, String pattern, boolean caseSensitive)
	{
		Element prompt = null;
		for (Element p : children(m_root, "prompt"))
			if (lovId.equals(lovId(p)))
				prompt = p;
		if (prompt == null)
			throw new RASServer.Failure(13, "There is no list of values \"" + lovId + "\" in the document.");
		List<String> all = distinct(dataProvider(prompt.getAttribute("dataprovider")), prompt.getAttribute("column"));
		if ("DOWN".equals(sortOrder))
			all.sort(null);
		else if ("UP".equals(sortOrder))
			all.sort(java.util.Collections.reverseOrder());
		List<String> found = new ArrayList<String>();
		for (String v : all)
			if (matches(v, pattern, caseSensitive))
				found.add(v);
		int from = Math.min(Math.max(start, 0), found.size());
		int to = (int) Math.min((long) from + Math.max(max, 0), found.size());
		StringBuilder sb = new StringBuilder("<LISTOFVALUES ISLAST=\"").append(to == found.size()).append("\">");
		sb.append("<HEADERS><H>").append(esc(prompt.getAttribute("column"))).append("</H></HEADERS><ROWS>");
		for (String v : found.subList(from, to))
			sb.append("<R><V>").append(esc(v)).append("</V></R>");
		return sb.append("</ROWS></LISTOFVALUES>").toString();
	}

	/** '*' stands for any text; without '*' the pattern is looked for anywhere in the value. */
	private static boolean matches(String value, String pattern, boolean caseSensitive)
	{
		if (pattern == null || pattern.length() == 0)
			return true;
		String v = caseSensitive ? value : value.toLowerCase();
		String p = caseSensitive ? pattern : pattern.toLowerCase();
		if (p.indexOf('*') < 0)
			return v.contains(p);
		StringBuilder regex = new StringBuilder();
		for (String part : p.split("\\*", -1))
			regex.append(regex.length() == 0 ? "" : ".*").append(java.util.regex.Pattern.quote(part));
		return v.matches(regex.toString());
	}

	// ---------------------------------------------------------------- data

	Element dataProvider(String name)
	{
		for (Element dp : children(m_root, "dataprovider"))
			if (dp.getAttribute("name").equals(name))
				return dp;
		throw new RASServer.Failure(12, "There is no data provider \"" + name + "\" in the document.");
	}

	/** The rows of the data provider kept by the prompts answered at the last refresh. */
	List<String[]> rows(Element dp)
	{
		List<Element> cols = children(dp, "column");
		List<String[]> rows = new ArrayList<String[]>();
		for (Element r : children(dp, "row"))
		{
			String[] cells = texts(r, "v");
			boolean keep = true;
			for (Element p : children(m_root, "prompt"))
			{
				String[] answer = m_answers.get(p.getAttribute("id"));
				int col = columnIndex(cols, p.getAttribute("column"));
				if (p.getAttribute("dataprovider").equals(dp.getAttribute("name")) && answer.length > 0 && col >= 0)
					keep &= java.util.Arrays.asList(answer).contains(col < cells.length ? cells[col] : "");
			}
			if (keep)
				rows.add(cells);
		}
		return rows;
	}

	private static List<String> distinct(Element dp, String column)
	{
		int col = columnIndex(children(dp, "column"), column);
		List<String> values = new ArrayList<String>();
		for (Element r : children(dp, "row"))
		{
			String[] cells = texts(r, "v");
			if (col >= 0 && col < cells.length && !values.contains(cells[col]))
				values.add(cells[col]);
		}
		return values;
	}

	private static String[] columnNames(List<Element> cols)
	{
		String[] names = new String[cols.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = cols.get(i).getAttribute("name");
		return names;
	}

	private static int columnIndex(List<Element> cols, String name)
	{
		for (int i = 0; i < cols.size(); i++)
			if (cols.get(i).getAttribute("name").equals(name))
				return i;
		return -1;
	}

	String dataProviderXML(String name)
	{
		Element dp = dataProvider(name);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<DATA_PROVIDERS UID=\"").append(m_id).append("|REP\" REFRESH=\"FALSE\">");
		sb.append("<DATA_PROVIDER NAME=\"").append(esc(name)).append("\" SOURCE=\"").append(esc(dp.getAttribute("source")))
			.append("\" DURATION=\"").append(esc(attr(dp, "duration", "0"))).append("s\">");
		List<Element> cols = children(dp, "column");
		for (int i = 0; i < cols.size(); i++)
			sb.append("<COLUMN INDEX=\"").append(i).append("\" ID=\"").append(i + 1).append("\" TYPE=\"")
				.append(esc(attr(cols.get(i), "type", "String"))).append("\" FORMAT=\"")
				.append(esc(cols.get(i).getAttribute("format"))).append("\">")
				.append(esc(cols.get(i).getAttribute("name"))).append("</COLUMN>");
		for (String[] row : rows(dp))
		{
			sb.append("<ROW>");
			for (int i = 0; i < row.length; i++)
				sb.append("<CELL INDEX=\"").append(i).append("\">").append(esc(row[i])).append("</CELL>");
			sb.append("</ROW>");
		}
		return sb.append("</DATA_PROVIDER></DATA_PROVIDERS>").toString();
	}

	String dataProviderCSV(String name, String sep, String delim, String eol)
	{
		Element dp = dataProvider(name);
		List<String[]> lines = new ArrayList<String[]>();
		lines.add(columnNames(children(dp, "column")));
		lines.addAll(rows(dp));
		StringBuilder sb = new StringBuilder();
		for (String[] line : lines)
		{
			for (int i = 0; i < line.length; i++)
			{
				if (i > 0)
					sb.append(sep);
				sb.append(delim).append(delim.isEmpty() ? line[i] : line[i].replace(delim, delim + delim)).append(delim);
			}
			sb.append(eol);
		}
		return sb.toString();
	}

	byte[] image(String name)
	{
		for (Element img : children(m_root, "image"))
			if (img.getAttribute("name").equals(name))
				return Base64.getMimeDecoder().decode(img.getTextContent().trim());
		throw new RASServer.Failure(14, "There is no image \"" + name + "\" in the document.");
	}

	// ---------------------------------------------------------------- reports

	List<Element> reports()
	{
		return children(m_root, "report");
	}

	private static String rid(Element report, int index)
	{
		return attr(report, "id", "R" + (index + 1));
	}

	/** The section values of a report, in the order they first appear in its rows. */
	List<String> sections(Element report)
	{
		List<String> sections = new ArrayList<String>();
		Element dp = dataProvider(report.getAttribute("dataprovider"));
		int col = columnIndex(children(dp, "column"), report.getAttribute("sectionby"));
		if (col >= 0)
			for (String[] row : rows(dp))
				if (!sections.contains(row[col]))
					sections.add(row[col]);
		return sections;
	}

	/** The top of the map lists the reports; a report's REF expands to its sections. */
	String documentMap(String path)
	{
		StringBuilder sb = new StringBuilder("<DOCUMENTMAP>");
		List<Element> reports = reports();
		if (path.length() == 0)
		{
			for (int i = 0; i < reports.size(); i++)
			{
				Element r = reports.get(i);
				sb.append("<REPORT NAME=\"").append(esc(r.getAttribute("name"))).append("\" RID=\"").append(esc(rid(r, i)))
					.append("\" REF=\"").append(i).append('"');
				sb.append(r.hasAttribute("sectionby") ? "/>" : " CHILD=\"0\"/>");
			}
		}
		else
		{
			int[] p = parsePath(path);
			if (p.length == 1)
			{
				List<String> sections = sections(reports.get(p[0]));
				for (int i = 0; i < sections.size(); i++)
					sb.append("<INDEX CAPTION=\"").append(esc(sections.get(i))).append("\" REF=\"").append(p[0]).append('/')
						.append(i).append("\" CHILD=\"0\"/>");
			}
		}
		return sb.append("</DOCUMENTMAP>").toString();
	}

	private int[] parsePath(String path)
	{
		try
		{
			String[] parts = path.split("[/;]");
			int[] p = new int[parts.length];
			for (int i = 0; i < parts.length; i++)
				p[i] = Integer.parseInt(parts[i]);
			if (p[0] < 0 || p[0] >= reports().size() || p.length > 2)
				throw new NumberFormatException();
			return p;
		}
		catch (NumberFormatException e)
		{
			throw new RASServer.Failure(11, "There is no report part at \"" + path + "\".");
		}
	}

	/** One rendered view: the content and, for paged views, the page shown and the page count. */
	static final class View
	{
		byte[] m_content;
		int m_page = -1;
		int m_lastPage = -1;
	}

	/**
	 * Renders a report page ("rid:n", "rid:last"), a whole report ("rid:all"), the whole document
	 * ("all") or one section (path "r/s"), as html, xml, pdf (the text of the reports) or xls (their
	 * rows, tab-separated).
	 */
	View view(String type, String path, String pageRange, String imageCallback, String imageHolder)
	{
		if (!java.util.Arrays.asList("html", "xml", "pdf", "xls").contains(type))
			throw new RASServer.Failure(15, "This server does not render " + type + " views.");
		List<Element> reports = reports();
		List<Element> shown = new ArrayList<Element>();
		String section = null;
		String pageNum = "all";
		if (pageRange == null || pageRange.equals("all"))
		{
			if (path != null)
			{
				int[] p = parsePath(path);
				shown.add(reports.get(p[0]));
				if (p.length > 1)
				{
					List<String> sections = sections(reports.get(p[0]));
					if (p[1] >= sections.size())
						throw new RASServer.Failure(11, "There is no report part at \"" + path + "\".");
					section = sections.get(p[1]);
				}
			}
			else
				shown.addAll(reports);
		}
		else
		{
			int colon = pageRange.lastIndexOf(':');
			String rid = colon < 0 ? pageRange : pageRange.substring(0, colon);
			for (int i = 0; i < reports.size(); i++)
				if (rid(reports.get(i), i).equals(rid))
					shown.add(reports.get(i));
			if (shown.isEmpty())
				throw new RASServer.Failure(11, "There is no report \"" + rid + "\" in the document.");
			pageNum = colon < 0 ? "all" : pageRange.substring(colon + 1);
		}
		View view = new View();
		StringBuilder sb = new StringBuilder();
		boolean html = type.equals("html");
		boolean text = type.equals("pdf") || type.equals("xls");
		if (html)
			sb.append("<HTML><HEAD><TITLE>").append(esc(name())).append("</TITLE></HEAD><BODY>");
		else if (!text)
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DOCUMENT NAME=\"").append(esc(name())).append("\">");
		for (Element report : shown)
		{
			Element dp = dataProvider(report.getAttribute("dataprovider"));
			List<Element> cols = children(dp, "column");
			int sectionCol = columnIndex(cols, report.getAttribute("sectionby"));
			List<String[]> rows = new ArrayList<String[]>();
			List<String> sections = sections(report);
			for (String s : sectionCol < 0 ? java.util.Collections.singletonList((String) null) : sections)
				for (String[] row : rows(dp))
					if (s == null || s.equals(row[sectionCol]))
						if (section == null || section.equals(s))
							rows.add(row);
			int perPage = Integer.parseInt(attr(report, "rowsperpage", "20"));
			int pages = Math.max(1, (rows.size() + perPage - 1) / perPage);
			int page = 1;
			if (!pageNum.equals("all"))
			{
				try
				{
					page = pageNum.equals("last") ? pages : Math.min(Math.max(1, Integer.parseInt(pageNum)), pages);
				}
				catch (NumberFormatException e)
				{
					throw new RASServer.Failure(11, "There is no page \"" + pageNum + "\".");
				}
				rows = rows.subList((page - 1) * perPage, Math.min(rows.size(), page * perPage));
				view.m_page = page;
				view.m_lastPage = pages;
			}
			if (text)
				textReport(sb, report, cols, rows);
			else
				renderReport(sb, html, report, cols, sectionCol, rows, imageCallback, imageHolder);
			if (html && view.m_page > 0)
				sb.append("<P>Page ").append(page).append(" / ").append(pages).append("</P>");
		}
		sb.append(html ? "</BODY></HTML>" : text ? "" : "</DOCUMENT>");
		view.m_content = type.equals("pdf") ? pdf(sb.toString().split("\n")) : RASServer.utf8(sb.toString());
		return view;
	}

	/** A report as lines of tab-separated cells: its name, its column names, then its rows. */
	private static void textReport(StringBuilder sb, Element report, List<Element> cols, List<String[]> rows)
	{
		sb.append(report.getAttribute("name")).append('\n').append(String.join("\t", columnNames(cols))).append('\n');
		for (String[] row : rows)
			sb.append(String.join("\t", row)).append('\n');
	}

	/** A PDF of the lines, 60 to a page. */
	private static byte[] pdf(String[] lines)
	{
		List<String> pages = new ArrayList<String>();
		for (int i = 0; i < Math.max(1, lines.length); i += 60)
			pages.add(String.join("\n", java.util.Arrays.asList(lines).subList(i, Math.min(lines.length, i + 60))));
		return com.torvevia.webi.server.TextPdf.of(pages);
	}

	private static void renderReport(StringBuilder sb, boolean html, Element report, List<Element> cols, int sectionCol,
		List<String[]> rows, String imageCallback, String imageHolder)
	{
		if (!html)
			sb.append("<REPORT NAME=\"").append(esc(report.getAttribute("name"))).append("\">");
		else
		{
			sb.append("<H1>").append(esc(report.getAttribute("name"))).append("</H1>");
			if (report.hasAttribute("image"))
				sb.append("<IMG SRC=\"").append(esc(imageCallback)).append('&').append(esc(imageHolder)).append('=')
					.append(esc(report.getAttribute("image"))).append("\" ALT=\"").append(esc(report.getAttribute("image")))
					.append("\">");
		}
		String current = null;
		boolean open = false;
		for (String[] row : rows)
		{
			String s = sectionCol < 0 ? null : row[sectionCol];
			if (!open || (s != null && !s.equals(current)))
			{
				if (open)
					sb.append(html ? "</TABLE>" : "</SECTION>");
				if (html)
				{
					if (s != null)
						sb.append("<H2>").append(esc(s)).append("</H2>");
					sb.append("<TABLE BORDER=\"1\"><TR>");
					for (Element c : cols)
						sb.append("<TH>").append(esc(c.getAttribute("name"))).append("</TH>");
					sb.append("</TR>");
				}
				else
					sb.append("<SECTION NAME=\"").append(esc(s == null ? "" : s)).append("\">");
				current = s;
				open = true;
			}
			sb.append(html ? "<TR>" : "<ROW>");
			for (int i = 0; i < row.length; i++)
				if (html)
					sb.append("<TD>").append(esc(row[i])).append("</TD>");
				else
					sb.append("<CELL COLUMN=\"").append(esc(cols.get(i).getAttribute("name"))).append("\">")
						.append(esc(row[i])).append("</CELL>");
			sb.append(html ? "</TR>" : "</ROW>");
		}
		if (open)
			sb.append(html ? "</TABLE>" : "</SECTION>");
		if (!html)
			sb.append("</REPORT>");
	}

	// ---------------------------------------------------------------- save

	/** The document as saved: its file with the current answers and refresh times. */
	byte[] save(String title, String comments, String keywords)
	{
		Element root = (Element) m_root.cloneNode(true);
		if (title != null)
			root.setAttribute("name", title);
		if (comments != null)
			root.setAttribute("description", comments);
		if (keywords != null)
			root.setAttribute("keywords", keywords);
		for (Element p : children(root, "prompt"))
		{
			for (Element prev : children(p, "previous"))
				p.removeChild(prev);
			for (String v : m_answers.get(p.getAttribute("id")))
				p.appendChild(root.getOwnerDocument().createElement("previous")).setTextContent(v);
		}
		try
		{
			Document copy = (Document) m_dom.cloneNode(false);
			copy.appendChild(copy.importNode(root, true));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(copy), new StreamResult(out));
			return out.toByteArray();
		}
		catch (Exception e)
		{
			throw new RASServer.Failure(16, "The document could not be saved: " + e);
		}
	}

	// ---------------------------------------------------------------- helpers

	static List<Element> children(Element parent, String tag)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				list.add((Element) n);
		return list;
	}

	static String[] texts(Element parent, String tag)
	{
		List<Element> list = children(parent, tag);
		String[] texts = new String[list.size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = list.get(i).getTextContent();
		return texts;
	}

	private static String attr(Element e, String name, String dflt)
	{
		return e.hasAttribute(name) ? e.getAttribute(name) : dflt;
	}

	static String esc(String s)
	{
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray())
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		return sb.toString();
	}
}
