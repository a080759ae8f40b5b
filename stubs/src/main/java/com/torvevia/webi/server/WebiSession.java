// Stand-in for a processing server work session: the document operations. Inputs come as UTF-8
// bytes, replies are written into the holder (see Xml) with an int code, 0 when done. A call that
// changes a document copies its state under a new token (kind set by the token mode); reading
// calls keep the token. Memory states made by the session are dropped when its instance closes.
// A document's properties, reports and rendered pages are read from its file (see DocModel); the
// replies take the forms the engine reads (OUTPUTS of an output mode, DOCUMENTMAP, pages as a blob).
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.GetPagesMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.SaveDocType;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZ_client;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import javax.xml.stream.XMLStreamException;

final class WebiSession extends InprocCorbaObject implements WICDZOperations, WICDZ_client
{
    private final ProcessingServer server;
    private final Set<String> memoryTokens = new LinkedHashSet<String>();
    private String clientInfo;
    private String lastToken;

    WebiSession(ProcessingServer server)
    {
        this.server = server;
    }

    private synchronized String keep(DocState state, TokenMode mode)
    {
        String token = server.store(state, mode);
        if (token.startsWith("M"))
        {
            memoryTokens.add(token);
        }
        lastToken = token;
        return token;
    }

    public synchronized int initInstance(byte[] info, UTF8StringHolder result)
    {
        clientInfo = Xml.text(info);
        return Xml.ok(result, null, Xml.empty("INSTANCE", "CLIENT", clientInfo));
    }

    public int closeInstance(byte[] sessionID, UTF8StringHolder result)
    {
        return closeInstanceEx(sessionID, new byte[0], result);
    }

    public synchronized int closeInstanceEx(byte[] sessionID, byte[] reason, UTF8StringHolder result)
    {
        for (String token : memoryTokens)
        {
            server.discard(token);
        }
        int dropped = memoryTokens.size();
        memoryTokens.clear();
        lastToken = null;
        return Xml.ok(result, null, Xml.empty("INSTANCE", "CLOSED", "true", "REASON", Xml.text(reason),
                "DROPPEDSTATES", String.valueOf(dropped)));
    }

    public int openDocumentMDP(byte[] sessionID, TokenMode tokenMode, byte[] docSpec, byte[] outputMode, UTF8StringHolder result)
    {
        Map<String, String> spec;
        try
        {
            spec = Xml.rootAttributes(Xml.text(docSpec));
        }
        catch (XMLStreamException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable document spec: " + e.getMessage());
        }
        String docId = spec.get("DOCID");
        String repositoryType = spec.get("REPOTYPE");
        File file = docId == null ? null : server.locate(docId, repositoryType);
        if (file == null)
        {
            return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The document " + docId + " cannot be found.");
        }
        DocState state;
        try
        {
            state = new DocState(docId, "local".equals(repositoryType) ? spec.get("DOCNAME") : baseName(file),
                    repositoryType, ProcessingServer.read(file));
        }
        catch (IOException e)
        {
            return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The document " + docId + " cannot be read: " + e.getMessage());
        }
        state.file = file;
        state.properties.putAll(state.model().properties);
        state.options.putAll(state.model().options);
        if ("no".equals(spec.get("HANDLE_REFRESH_ON_OPEN")))
        {
            state.options.put("refreshonopen", "false");
        }
        return outputs(result, keep(state, tokenMode), state, outputMode);
    }

    private static String baseName(File f)
    {
        String n = f.getName();
        int dot = n.indexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    public int createDocumentEx(byte[] sessionID, TokenMode tokenMode, byte[] dataSource, byte[] templateId, UTF8StringHolder result)
    {
        String template = Xml.text(templateId);
        byte[] content = new byte[0];
        if (!template.isEmpty())
        {
            File file = server.locate(template, "corporate");
            if (file == null)
            {
                return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The template " + template + " cannot be found.");
            }
            try
            {
                content = ProcessingServer.read(file);
            }
            catch (IOException e)
            {
                return Xml.error(result, Xml.DOCUMENT_NOT_FOUND, "The template " + template + " cannot be read: " + e.getMessage());
            }
        }
        DocState state = new DocState("new" + server.nextId(), "New Document", "new", content);
        state.properties.putAll(state.model().properties);
        state.options.putAll(state.model().options);
        state.properties.put("name", state.name);
        String source = Xml.text(dataSource);
        if (!source.isEmpty())
        {
            state.history.add("DATASOURCE: " + source);
        }
        return Xml.ok(result, keep(state, tokenMode), state.toXml());
    }

    /**
     * A reply giving the OUTPUTS of the output mode (see outputsXml).
     */
    private int outputs(UTF8StringHolder result, String token, DocState state, byte[] outputMode)
    {
        try
        {
            return Xml.ok(result, token, outputsXml(state, Xml.text(outputMode)));
        }
        catch (XMLStreamException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable output mode: " + e.getMessage());
        }
    }

    /**
     * One OUTPUT per OUTPUTITEM of the output mode, in its order: the state's properties, the
     * reports in drill mode, its data tracking (mode, events, reports showing changes), else the
     * document file's output of that type (for the report spec when the file has none: a spec
     * listing its reports; for the style mapping, an empty one; else empty).
     */
    private static String outputsXml(DocState state, String mode) throws XMLStreamException
    {
        StringBuilder sb = new StringBuilder("<OUTPUTS>");
        for (Map<String, String> item : mode.isEmpty() ? java.util.Collections.<Map<String, String>>emptyList()
                : Xml.elements(mode, "OUTPUTITEM"))
        {
            String type = item.get("OTYPE");
            sb.append(Xml.open("OUTPUT", "OID", item.get("OID"), "OTYPE", type));
            if ("properties".equals(type))
            {
                // the server's default comment order, "0" (the last comment shown; "1" shows the first), unless the document sets one
                state.properties.putIfAbsent("commentsdisplayedorder", "0");
                sb.append(state.propertiesXml());
            }
            else if ("drillreports".equals(type))
            {
                sb.append("<DRILLREPORTS>");
                for (Map.Entry<String, String> e : state.drillModes.entrySet())
                {
                    if (!DrillMode.DM_OFF.toString().equals(e.getValue()))
                    {
                        sb.append("<RID>").append(Xml.escape(e.getKey())).append("</RID>");
                    }
                }
                sb.append("</DRILLREPORTS>");
            }
            else if ("tdcmode".equals(type))
            {
                sb.append("<TDCINFOS>").append(Xml.empty("TDCMODE", "TYPE", state.tdcMode,
                        "STATE", "none".equals(state.tdcMode) ? "off" : "on", "REFDATE", String.valueOf(state.tdcReference),
                        "REFFORMATTEDDATE", state.tdcReference == 0 ? null : new java.util.Date(state.tdcReference * 1000).toString()))
                        .append("</TDCINFOS>");
            }
            else if ("tdcevents".equals(type))
            {
                sb.append("<TDCINFOS><TDCEVENTS>");
                for (Map<String, String> e : state.tdcEvents.values())
                {
                    sb.append(Xml.empty("EVENT", "NAME", e.get("NAME"), "STATE", e.get("STATE"),
                            "THRESHOLD", e.containsKey("THRESHOLD") ? e.get("THRESHOLD") : "0",
                            "THRESHOLDSTATE", e.containsKey("THRESHOLDSTATE") ? e.get("THRESHOLDSTATE") : "off"));
                }
                sb.append("</TDCEVENTS></TDCINFOS>");
            }
            else if ("tdcreports".equals(type))
            {
                sb.append("<TDCREPORTS>");
                for (DocModel.Report r : state.model().reports)
                {
                    sb.append(Xml.empty("TDCREP", "REPID", r.id, "STATE", state.tdcShown.contains(r.id) ? "on" : "off"));
                }
                sb.append("</TDCREPORTS>");
            }
            else if (state.model().outputs.containsKey(type))
            {
                sb.append(state.model().outputs.get(type));
            }
            else if ("report".equals(type) || "leanreportspec".equals(type))
            {
                // no report spec in the file: the plainest spec naming the file's reports (the lean
                // one read-only, so that the engine asks for the full spec when it edits)
                sb.append(Xml.open("DOCUMENT", "RSVERSION", "2.5", "READONLY", "leanreportspec".equals(type) ? "yes" : null));
                for (DocModel.Report r : state.model().reports)
                {
                    sb.append(Xml.empty("REPORT", "RID", r.id));
                }
                sb.append("</DOCUMENT>");
            }
            else if ("cssmapping".equals(type))
            {
                // no style mapping in the file: an empty one
                sb.append("<DOC/>");
            }
            sb.append("</OUTPUT>");
        }
        return sb.append("</OUTPUTS>").toString();
    }

    /** The state of the token, or null after writing the refusal into the result. */
    private DocState state(byte[] docToken, UTF8StringHolder result)
    {
        String token = Xml.text(docToken);
        DocState state = server.find(token);
        if (state == null)
        {
            Xml.error(result, Xml.UNKNOWN_TOKEN, "No document state for token '" + token + "'.");
        }
        return state;
    }

    /** Applies a command to a copy of the token's state and keeps it under a new token. */
    private int change(byte[] docToken, TokenMode tokenMode, String operation, String input, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        next.history.add(operation + ": " + input);
        return Xml.ok(result, keep(next, tokenMode), next.toXml());
    }

    /** Reads the token's state: the reply keeps the token and adds the request element before the document. */
    private int read(byte[] docToken, String request, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        return Xml.ok(result, Xml.text(docToken), request + state.toXml());
    }

    public int loadStateMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] outputMode, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        return outputs(result, keep(next, tokenMode), next, outputMode);
    }

    public synchronized int closeDocument(byte[] sessionID, byte[] docToken, UTF8StringHolder result)
    {
        String token = Xml.text(docToken);
        if (server.find(token) == null)
        {
            return Xml.error(result, Xml.UNKNOWN_TOKEN, "No document state for token '" + token + "'.");
        }
        server.discard(token);
        memoryTokens.remove(token);
        return Xml.ok(result, null, Xml.empty("DOCUMENT", "CLOSED", "true"));
    }

    public void postMessage(byte[] sessionID, int messageId, byte[] messageData)
    {
        synchronized (this)
        {
            DocState state = lastToken == null ? null : server.find(lastToken);
            if (state != null)
            {
                state.history.add("MESSAGE " + messageId + ": " + Xml.text(messageData));
            }
        }
    }

    public int ping(byte[] sessionID, byte[] docToken, byte[] command, UTF8StringHolder result)
    {
        return read(docToken, Xml.empty("PING", "COMMAND", Xml.text(command)), result);
    }

    /** No call runs in the background here, so there is nothing to cancel: the state stays. */
    public int cancelRequest(byte[] sessionID, byte[] docToken, CancelMode cancelMode, UTF8StringHolder result)
    {
        return read(docToken, Xml.empty("CANCEL", "MODE", String.valueOf(cancelMode), "CANCELLED", "false"), result);
    }

    public int getDocumentInfosMDP(byte[] sessionID, byte[] docToken, byte[] outputMode, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        return state == null ? Xml.UNKNOWN_TOKEN : outputs(result, Xml.text(docToken), state, outputMode);
    }

    /**
     * The reports of the document (the empty path) from startIndex, at most maxCount of them (all
     * when negative). A report's reference is its id; the reports of the file have no index, so a
     * report's path gives an empty map.
     */
    public int getMap(byte[] sessionID, byte[] docToken, byte[] path, int startIndex, int maxCount, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        StringBuilder sb = new StringBuilder("<DOCUMENTMAP>");
        if (Xml.text(path).isEmpty())
        {
            java.util.List<DocModel.Report> reports = state.model().reports;
            for (int i = Math.max(startIndex, 0); i < reports.size() && (maxCount < 0 || i < startIndex + maxCount); i++)
            {
                DocModel.Report r = reports.get(i);
                sb.append(Xml.empty("REPORT", "ID", r.id, "NAME", r.name, "REFERENCE", r.id, "CHILD", "no"));
            }
        }
        return Xml.ok(result, Xml.text(docToken), sb.append("</DOCUMENTMAP>").toString());
    }

    /**
     * The pages of the range, each part "reportId:all", "reportId:n" or "reportId:n-m" (pages from
     * 1; a page before the first is the first, one past the last, or "last", is the last), parts
     * joined by ';'; "all" alone is every page of every report.
     * The rendered output of the first part, with the media asked for and the report's drill mode,
     * goes into a blob (a file) named in the reply; for the PDF, XLS and XLSX formats the blob
     * holds instead the text of every part's pages (see DocModel.Report.texts): a PDF of a page per
     * page, or tab-separated lines for the spreadsheets (other formats have no renderer here and are
     * refused); each part gets a PR_PAGE output, or an empty one when its report has no rendered output.
     * A part may also name an element of a report's output by its "ref" attribute: "iref:ref" or
     * "iref:ref@n" gives the page holding it (page n only when it holds it there) as above;
     * "iref2:E:P" is "iref:" with the ref made of P up to and including its first '.', then E;
     * "ipart:ref" gives a PR_PART with the element's permanent reference (its "uref" attribute,
     * empty when it has none), and the output of every such part (the report's output holding only
     * that element, on its page) goes into the blob, under a "reportparts" element (there even when
     * no part is found). An element
     * found nowhere gives an empty PR_PAGE, or a PR_INVALID for a part.
     */
    public int getPages(byte[] sessionID, byte[] docToken, byte[] pageRange, byte[] media, boolean synchronous,
            boolean outputAsBlob, GetPagesMode pagesMode, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        StringBuilder outputs = new StringBuilder(Xml.open("PR_OUTPUT"));
        String blob = null;
        StringBuilder parts = null;
        String format = null;
        List<String> texts = new java.util.ArrayList<String>();
        String ranges = "all".equals(Xml.text(pageRange))
                ? state.model().reports.stream().map(r -> r.id + ":all").collect(java.util.stream.Collectors.joining(";"))
                : Xml.text(pageRange);
        for (String spec : ranges.split(";"))
        {
            if (spec.startsWith("iref2:"))
            {
                int sep = spec.indexOf(':', 6);
                String parent = spec.substring(sep + 1);
                spec = "iref:" + parent.substring(0, parent.indexOf('.') + 1) + spec.substring(6, sep);
            }
            int colon = spec.indexOf(':');
            DocModel.Report report = colon < 0 ? null : state.model().report(spec.substring(0, colon));
            Element element = null;
            String range = colon < 0 ? "" : spec.substring(colon + 1);
            if (spec.startsWith("iref:") || spec.startsWith("ipart:"))
            {
                int at = spec.startsWith("iref:") ? range.lastIndexOf('@') : -1;
                String ref = at < 0 ? range : range.substring(0, at);
                for (DocModel.Report r : state.model().reports)
                {
                    List<Element> pages = r.pages();
                    for (int i = 0; i < pages.size() && element == null; i++)
                    {
                        if (at < 0 || range.substring(at + 1).equals(String.valueOf(i + 1)))
                        {
                            element = find(pages.get(i), ref);
                            report = element == null ? null : r;
                            range = String.valueOf(i + 1);
                        }
                    }
                }
                if (spec.startsWith("ipart:") && parts == null)
                {
                    parts = new StringBuilder("<reportparts>");
                }
                if (element == null)
                {
                    outputs.append(Xml.empty(spec.startsWith("iref:") ? "PR_PAGE" : "PR_INVALID", "SPEC", spec, "EMPTY", "true"));
                    continue;
                }
            }
            if (report == null)
            {
                outputs.append(Xml.empty("PR_INVALID", "SPEC", spec, "EMPTY", "true"));
                continue;
            }
            int count = report.pages().size();
            if (count == 0)
            {
                outputs.append(Xml.empty("PR_PAGE", "SPEC", spec, "EMPTY", "true"));
                continue;
            }
            int first;
            int last;
            try
            {
                if ("all".equals(range))
                {
                    first = 1;
                    last = count;
                }
                else
                {
                    range = "last".equals(range) ? String.valueOf(count) : range;
                    int dash = range.indexOf('-');
                    first = Math.min(Math.max(Integer.parseInt(dash < 0 ? range : range.substring(0, dash)), 1), count);
                    last = dash < 0 ? first : Math.min(Math.max(Integer.parseInt(range.substring(dash + 1)), first), count);
                }
            }
            catch (NumberFormatException e)
            {
                return Xml.error(result, Xml.BAD_INPUT, "Unreadable page range: " + spec);
            }
            if (blob == null || spec.startsWith("ipart:"))
            {
                Map<String, String> properties = new java.util.LinkedHashMap<String, String>();
                try
                {
                    for (Map<String, String> p : Xml.elements(Xml.text(media), "PROPERTY"))
                    {
                        properties.put(p.get("NAME"), p.containsKey("") ? p.get("") : "");
                    }
                }
                catch (XMLStreamException e)
                {
                    return Xml.error(result, Xml.BAD_INPUT, "Unreadable media: " + e.getMessage());
                }
                format = properties.get("output.selected");
                if (format != null && !format.matches("xml|pdf|xlsx?"))
                {
                    return Xml.error(result, Xml.NO_RENDERER, "No renderer for the " + format + " format runs in process.");
                }
                String drill = state.drillModes.get(report.id);
                properties.put("drillmode", drill == null || DrillMode.DM_OFF.toString().equals(drill) ? "no" : "yes");
                if (spec.startsWith("ipart:"))
                {
                    parts.append(report.output(first - 1, last - 1, properties, element));
                    outputs.append(Xml.empty("PR_PART", "SPEC", spec, "EMPTY", "false", "REPORTID", report.id,
                            "REF", element.getAttribute("ref"), "UREF", element.getAttribute("uref")));
                    continue;
                }
                blob = report.output(first - 1, last - 1, properties, null);
            }
            outputs.append(Xml.empty("PR_PAGE", "SPEC", spec, "EMPTY", "false", "REPORTID", report.id,
                    "FIRST", String.valueOf(first), "LAST", String.valueOf(last), "REACHEDLAST", String.valueOf(last == count),
                    "FIRSTPX", "1", "FIRSTPY", String.valueOf(first), "REACHEDLASTPX", "true",
                    "REACHEDLASTPY", String.valueOf(last == count)));
            texts.addAll(report.texts(first - 1, last - 1));
        }
        outputs.append("</PR_OUTPUT>");
        String body = outputs.toString();
        if (parts != null)
        {
            blob = parts.append("</reportparts>").toString();
        }
        if (blob != null)
        {
            boolean sheet = "xls".equals(format) || "xlsx".equals(format);
            byte[] bytes = "pdf".equals(format) ? TextPdf.of(texts)
                    : (sheet ? String.join("", texts) : blob).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            File file;
            try
            {
                file = File.createTempFile("webi-pages-", ".xml");
                file.deleteOnExit();
                ProcessingServer.write(file, bytes);
            }
            catch (IOException e)
            {
                return Xml.error(result, Xml.WRITE_FAILED, "The pages cannot be written: " + e.getMessage());
            }
            // the blob is named by its path, so that it can be fetched again with no blob information
            body = Xml.empty("BLOB", "KEY", file.getPath()) + Xml.empty("BLOBINFO", "DESCRIPTOR", String.valueOf(server.nextId()),
                    "MIMETYPE", "pdf".equals(format) ? "application/pdf" : sheet ? "text/tab-separated-values" : "text/xml",
                    "TOTALSIZE", String.valueOf(bytes.length), "PATH", file.getPath()) + body;
        }
        return Xml.ok(result, Xml.text(docToken), body);
    }

    /** The element of the page (or the page, or an element within) whose "ref" attribute is the reference, or null. */
    private static Element find(Element page, String ref)
    {
        if (ref.equals(page.getAttribute("ref")))
        {
            return page;
        }
        for (org.w3c.dom.Node n = page.getFirstChild(); n != null; n = n.getNextSibling())
        {
            Element found = n instanceof Element ? find((Element) n, ref) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * The drill mode of the report, then the document's drill hierarchies: a dimension is in scope
     * when it is an object of the hierarchy's data provider (of any, when the hierarchy names none);
     * then the free dimensions: the objects of the data providers that are no measure (TYPE
     * NUMERIC) and in no hierarchy.
     */
    public int getDrillInfos(byte[] sessionID, byte[] docToken, byte[] reportId, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        String id = Xml.text(reportId);
        String mode = state.drillModes.get(id);
        DocModel model = state.model();
        StringBuilder sb = new StringBuilder(Xml.open("DRILLINFOS", "REPORTID", id,
                "MODE", mode == null ? DrillMode.DM_OFF.toString() : mode)).append("<DRILLHIERS>");
        Set<String> inHierarchy = new java.util.HashSet<String>();
        for (Element h : model.hierarchies)
        {
            String dp = h.getAttribute("DPKEY");
            Set<String> scope = new java.util.HashSet<String>();
            for (Map.Entry<String, List<Element>> e : model.objects.entrySet())
            {
                for (Element o : dp.isEmpty() || dp.equals(e.getKey()) ? e.getValue() : java.util.Collections.<Element>emptyList())
                {
                    scope.add(o.getAttribute("ID"));
                }
            }
            sb.append(Xml.open("DRILLHIER", "KEY", h.getAttribute("KEY"), "CAPTION", h.getAttribute("CAPTION"),
                    "DPKEY", dp.isEmpty() ? null : dp));
            for (Element d : DocModel.children(h, "DRILLDIM"))
            {
                String key = d.getAttribute("KEY");
                inHierarchy.add(key);
                sb.append(Xml.empty("DRILLDIM", "KEY", key, "CAPTION", d.getAttribute("CAPTION"), "DSKEY", key,
                        "INSCOPE", scope.contains(key) ? "yes" : "no"));
            }
            sb.append("</DRILLHIER>");
        }
        sb.append("</DRILLHIERS><FREEOBJECTS>");
        for (List<Element> objects : model.objects.values())
        {
            for (Element o : objects)
            {
                if (!"NUMERIC".equals(o.getAttribute("TYPE")) && inHierarchy.add(o.getAttribute("ID")))
                {
                    sb.append(Xml.empty("DRILLDIM", "KEY", o.getAttribute("ID"), "CAPTION", o.getAttribute("NAME"),
                            "DSKEY", o.getAttribute("ID"), "INSCOPE", "yes"));
                }
            }
        }
        return Xml.ok(result, Xml.text(docToken), sb.append("</FREEOBJECTS></DRILLINFOS>").toString());
    }

    public int setReportDrillMode(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] reportId,
            DrillMode drillMode, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        next.drillModes.put(Xml.text(reportId), String.valueOf(drillMode));
        return Xml.ok(result, keep(next, tokenMode), next.toXml());
    }

    public int setDocumentProperties(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] properties,
            UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        try
        {
            apply(next, Xml.text(properties));
        }
        catch (XMLStreamException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable document properties: " + e.getMessage());
        }
        return Xml.ok(result, keep(next, tokenMode), next.toXml());
    }

    /** Puts the DOCUMENTPROPERTY and DOCUMENTOPTION elements of the XML text into the state. */
    private static void apply(DocState state, String xml) throws XMLStreamException
    {
        for (Map<String, String> p : Xml.elements(xml, "DOCUMENTPROPERTY"))
        {
            state.properties.put(p.get("NAME"), p.containsKey("") ? p.get("") : "");
        }
        for (Map<String, String> o : Xml.elements(xml, "DOCUMENTOPTION"))
        {
            state.options.put(o.get("NAME"), o.get("ACTIVE"));
        }
    }

    /**
     * Writes the token's state into the file with the save properties (a DOCUMENTPROPERTIES
     * element, may be empty) added to its properties, then keeps it under a new token whose
     * properties also give the file's repository id and cuid (SI_ID, SI_CUID).
     */
    private int save(byte[] docToken, TokenMode tokenMode, byte[] properties, File file, String operation, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        try
        {
            apply(next, Xml.text(properties).isEmpty() ? "<DOCUMENTPROPERTIES/>" : Xml.text(properties));
            ProcessingServer.write(file, DocModel.write(next.content, next.properties, next.options));
        }
        catch (XMLStreamException | IllegalArgumentException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable save properties or document: " + e.getMessage());
        }
        catch (IOException e)
        {
            return Xml.error(result, Xml.WRITE_FAILED, "The document cannot be written to " + file + ": " + e.getMessage());
        }
        next.file = file;
        next.properties.put("SI_ID", String.valueOf(server.repository().idOf(file)));
        next.properties.put("SI_CUID", Repository.cuidOf(file));
        next.history.add(operation + ": " + file.getPath());
        return Xml.ok(result, keep(next, tokenMode), Xml.empty("SAVED", "FILE", file.getPath()) + next.toXml());
    }

    /**
     * The "name" DOCUMENTPROPERTY of the save properties (a DOCUMENTPROPERTIES element), else the
     * document's own name.
     */
    private static String saveName(byte[] properties, DocState state)
    {
        try
        {
            String xml = Xml.text(properties);
            if (!xml.isEmpty())
            {
                for (Map<String, String> p : Xml.elements(xml, "DOCUMENTPROPERTY"))
                {
                    if ("name".equals(p.get("NAME")) && p.get("") != null && !p.get("").isEmpty())
                    {
                        return p.get("");
                    }
                }
            }
        }
        catch (XMLStreamException e)
        {
            // not XML: the document keeps its name
        }
        return state.name;
    }

    public int saveDocumentToCorporateMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType,
            byte[] properties, byte[] categories, byte[] groups, byte[] domain, byte[] preloadOutputs, boolean overwrite,
            UTF8StringHolder result)
    {
        // no repository save information: a save in place, over the file of the document
        DocState state = Xml.text(categories).isEmpty() ? state(docToken, result) : null;
        if (state != null && state.file != null)
        {
            return save(docToken, tokenMode, properties, state.file, "SAVE_CORPORATE", result);
        }
        return saveAs(docToken, tokenMode, properties, server.getDocumentsFolder(), overwrite, "SAVE_CORPORATE", result);
    }

    public int saveDocumentToPersonalMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType,
            byte[] properties, byte[] categories, boolean overwrite, UTF8StringHolder result)
    {
        return saveAs(docToken, tokenMode, properties, new File(server.getDocumentsFolder(), "personal"), overwrite,
                "SAVE_PERSONAL", result);
    }

    private int saveAs(byte[] docToken, TokenMode tokenMode, byte[] properties, File folder, boolean overwrite,
            String operation, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        File file = new File(folder, saveName(properties, state) + ".wid");
        if (file.exists() && !overwrite)
        {
            return Xml.error(result, Xml.WRITE_FAILED, "The document " + file.getName() + " already exists.");
        }
        return save(docToken, tokenMode, properties, file, operation, result);
    }

    /** No mail or inbox service runs in process: the sending is recorded on the document only. */
    public int sendDocumentMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType,
            byte[] properties, byte[] groupsAndUsers, byte[] sendInfo, boolean overwrite, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "SEND", Xml.text(groupsAndUsers), result);
    }

    public int submitReport(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] pageRange, byte[] media,
            byte[] documentSpec, boolean synchronous, boolean outputAsBlob, GetPagesMode pagesMode, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "SUBMIT", Xml.text(documentSpec), result);
    }

    public int updateRS(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] outputMode, byte[] pageRange,
            byte[] media, byte[] documentSpec, boolean synchronous, GetPagesMode pagesMode, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "UPDATE_RS", Xml.text(documentSpec), result);
    }

    public int upgradeExportContainer(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] documentSpec,
            boolean synchronous, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "UPGRADE_EXPORT_CONTAINER", Xml.text(documentSpec), result);
    }

    public int validateObjectFormat(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] format, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "VALIDATE_FORMAT", Xml.text(format), result);
    }

    /**
     * Maps the references asked, "[iref]a;b" or "[uiref]a;b" ("[noncrc]" may follow the kind: no
     * checksum is kept here), between the "ref" (iref) and "uref" (uiref) attributes of the elements
     * of the reports' rendered pages: a UIREFS_MAP with a UIREF (iref, value: its uiref) for each
     * element found that has both. Other kinds of reference are refused.
     */
    public int getUIrefs(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] irefs, boolean synchronous,
            UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        String asked = Xml.text(irefs);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        if (!asked.startsWith("[iref]") && !asked.startsWith("[uiref]"))
        {
            return Xml.error(result, Xml.BAD_INPUT, "No references of kind " + asked + " in process");
        }
        List<String> refs = java.util.Arrays.asList(asked.substring(asked.lastIndexOf(']') + 1).split(";"));
        StringBuilder map = new StringBuilder("<UIREFS_MAP>");
        for (DocModel.Report report : state.model().reports)
        {
            for (Element page : report.pages())
            {
                org.w3c.dom.NodeList all = page.getElementsByTagName("*");
                for (int i = 0; i < all.getLength(); i++)
                {
                    Element e = (Element) all.item(i);
                    if (e.hasAttribute("ref") && e.hasAttribute("uref")
                            && refs.contains(e.getAttribute(asked.startsWith("[iref]") ? "ref" : "uref")))
                    {
                        map.append(Xml.empty("UIREF", "iref", e.getAttribute("ref"), "value", e.getAttribute("uref")));
                    }
                }
            }
        }
        return Xml.ok(result, Xml.text(docToken), map.append("</UIREFS_MAP>").toString());
    }

    /** The commands go to the commentary service, which keeps the comments by document id (see CommentStore); the state stays. */
    public int processCommentCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands,
            boolean synchronous, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        try
        {
            return Xml.ok(result, Xml.text(docToken), CommentStore.get().process(state.docId, Xml.text(sessionID), Xml.text(commands)));
        }
        catch (IllegalArgumentException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Bad comment commands: " + e.getMessage());
        }
    }

    /**
     * Applies the data provider commands (DPCOMMANDS) to a copy of the state, in order: the data
     * tracking ones (TDCSETMODE: a mode, or "set_as_ref" taking now as the reference; TDCSETEVENTS;
     * TDCDISPLAYCHANGES) change it, every command is recorded; then answers, for each command, the
     * OUTPUTS of its output mode. No query engine runs in process: commands on queries change
     * nothing else.
     */
    public int processDPCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands,
            boolean synchronous, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        DocState next = state.copy();
        StringBuilder body = new StringBuilder();
        try
        {
            org.w3c.dom.Document doc = DocModel.parse(commands);
            org.w3c.dom.NodeList list = doc.getElementsByTagName("DPCOMMAND");
            for (int i = 0; i < list.getLength(); i++)
            {
                org.w3c.dom.Element cmd = (org.w3c.dom.Element) list.item(i);
                next.history.add("DPCOMMAND: " + cmd.getAttribute("CNAME"));
                for (org.w3c.dom.Element e : DocModel.children(cmd, "TDCSETMODE"))
                {
                    if ("set_as_ref".equals(e.getAttribute("TYPE")))
                    {
                        next.tdcReference = System.currentTimeMillis() / 1000;
                    }
                    else
                    {
                        next.tdcMode = e.getAttribute("TYPE");
                    }
                }
                for (org.w3c.dom.Element set : DocModel.children(cmd, "TDCSETEVENTS"))
                {
                    for (org.w3c.dom.Element e : DocModel.children(set, "EVENT"))
                    {
                        Map<String, String> event = new java.util.LinkedHashMap<String, String>();
                        for (int a = 0; a < e.getAttributes().getLength(); a++)
                        {
                            event.put(e.getAttributes().item(a).getNodeName(), e.getAttributes().item(a).getNodeValue());
                        }
                        next.tdcEvents.put(e.getAttribute("NAME"), event);
                    }
                }
                for (org.w3c.dom.Element set : DocModel.children(cmd, "TDCDISPLAYCHANGES"))
                {
                    for (org.w3c.dom.Element e : DocModel.children(set, "CHANGE"))
                    {
                        if ("on".equals(e.getAttribute("STATE")))
                        {
                            next.tdcShown.add(e.getAttribute("REPID"));
                        }
                        else
                        {
                            next.tdcShown.remove(e.getAttribute("REPID"));
                        }
                    }
                }
                List<org.w3c.dom.Element> modes = DocModel.children(cmd, "OUTPUTMODE");
                body.append(outputsXml(next, modes.isEmpty() ? "" : DocModel.toXml(modes.get(0))));
            }
        }
        catch (XMLStreamException | RuntimeException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable data provider commands: " + e.getMessage());
        }
        return Xml.ok(result, keep(next, tokenMode), body.toString());
    }

    /** The documents of the folder (all files), whatever the category asked for: the folder has no categories. */
    public int getCategoriesAndDocuments(byte[] sessionID, byte[] docToken, byte[] repositoryType, int mode, int docType,
            byte[] categoryName, UTF8StringHolder result)
    {
        StringBuilder sb = new StringBuilder(Xml.open("DOCUMENTS", "REPOTYPE", Xml.text(repositoryType),
                "CATEGORY", Xml.text(categoryName)));
        File[] files = server.getDocumentsFolder().listFiles();
        if (files != null)
        {
            java.util.Arrays.sort(files);
            for (File f : files)
            {
                if (f.isFile())
                {
                    sb.append(Xml.empty("DOC", "ID", baseName(f), "NAME", f.getName()));
                }
            }
        }
        return Xml.ok(result, null, sb.append("</DOCUMENTS>").toString());
    }

    /** Writes the session's current document into the folder given. */
    public int saveDocumentToPath(byte[] path, byte[] saveProperties, UTF8StringHolder result)
    {
        String token;
        synchronized (this)
        {
            token = lastToken;
        }
        if (token == null)
        {
            return Xml.error(result, Xml.UNKNOWN_TOKEN, "No document is open in this session.");
        }
        DocState state = server.find(token);
        if (state == null)
        {
            return Xml.error(result, Xml.UNKNOWN_TOKEN, "No document state for token '" + token + "'.");
        }
        File file = new File(Xml.text(path), saveName(saveProperties, state) + ".wid");
        return save(token.getBytes(java.nio.charset.StandardCharsets.UTF_8), TokenMode.TM_MEMORY, saveProperties, file, "SAVE_PATH", result);
    }
}
