// Stand-in for a processing server work session: the document operations. Inputs come as UTF-8
// bytes, replies are written into the holder (see Xml) with an int code, 0 when done. A call that
// changes a document copies its state under a new token (kind set by the token mode); reading
// calls keep the token. Memory states made by the session are dropped when its instance closes.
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
import java.util.Map;
import java.util.Set;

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
        if ("no".equals(spec.get("HANDLE_REFRESH_ON_OPEN")))
        {
            state.options.put("RefreshOnOpen", "false");
        }
        return Xml.ok(result, keep(state, tokenMode), state.toXml());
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
        String source = Xml.text(dataSource);
        if (!source.isEmpty())
        {
            state.history.add("DATASOURCE: " + source);
        }
        return Xml.ok(result, keep(state, tokenMode), state.toXml());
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
        return Xml.ok(result, keep(next, tokenMode), next.toXml());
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
        return read(docToken, "", result);
    }

    public int getMap(byte[] sessionID, byte[] docToken, byte[] path, int startIndex, int maxCount, UTF8StringHolder result)
    {
        return read(docToken, Xml.empty("DOCUMENTMAP", "PATH", Xml.text(path), "START", String.valueOf(startIndex),
                "MAX", String.valueOf(maxCount)), result);
    }

    public int getPages(byte[] sessionID, byte[] docToken, byte[] pageRange, byte[] media, boolean synchronous,
            boolean outputAsBlob, GetPagesMode pagesMode, UTF8StringHolder result)
    {
        return read(docToken, Xml.empty("PAGES", "RANGE", Xml.text(pageRange), "MEDIA", Xml.text(media),
                "MODE", String.valueOf(pagesMode)), result);
    }

    public int getDrillInfos(byte[] sessionID, byte[] docToken, byte[] reportId, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        String id = Xml.text(reportId);
        String mode = state.drillModes.get(id);
        return Xml.ok(result, Xml.text(docToken), Xml.empty("DRILLINFOS", "REPORTID", id,
                "MODE", mode == null ? DrillMode.DM_OFF.toString() : mode));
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
            String xml = Xml.text(properties);
            for (Map<String, String> p : Xml.elements(xml, "DOCUMENTPROPERTY"))
            {
                next.properties.put(p.get("NAME"), p.containsKey("") ? p.get("") : "");
            }
            for (Map<String, String> o : Xml.elements(xml, "DOCUMENTOPTION"))
            {
                next.options.put(o.get("NAME"), o.get("ACTIVE"));
            }
        }
        catch (XMLStreamException e)
        {
            return Xml.error(result, Xml.BAD_INPUT, "Unreadable document properties: " + e.getMessage());
        }
        return Xml.ok(result, keep(next, tokenMode), next.toXml());
    }

    /** Writes the token's state into the file, then keeps it under a new token. */
    private int save(byte[] docToken, TokenMode tokenMode, File file, String operation, UTF8StringHolder result)
    {
        DocState state = state(docToken, result);
        if (state == null)
        {
            return Xml.UNKNOWN_TOKEN;
        }
        try
        {
            ProcessingServer.write(file, state.content);
        }
        catch (IOException e)
        {
            return Xml.error(result, Xml.WRITE_FAILED, "The document cannot be written to " + file + ": " + e.getMessage());
        }
        DocState next = state.copy();
        next.history.add(operation + ": " + file.getPath());
        return Xml.ok(result, keep(next, tokenMode), Xml.empty("SAVED", "FILE", file.getPath()) + next.toXml());
    }

    /** The NAME property of the save properties (an element with a NAME attribute), else the document's own name. */
    private static String saveName(byte[] properties, DocState state)
    {
        try
        {
            String xml = Xml.text(properties);
            if (!xml.isEmpty())
            {
                String name = Xml.rootAttributes(xml).get("NAME");
                if (name != null && !name.isEmpty())
                {
                    return name;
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
        return save(docToken, tokenMode, file, operation, result);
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

    public int getUIrefs(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] irefs, boolean synchronous,
            UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "UIREFS", Xml.text(irefs), result);
    }

    public int processCommentCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands,
            boolean synchronous, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "COMMENTS", Xml.text(commands), result);
    }

    public int processDPCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands,
            boolean synchronous, UTF8StringHolder result)
    {
        return change(docToken, tokenMode, "DATAPROVIDERS", Xml.text(commands), result);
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
        return save(token.getBytes(java.nio.charset.StandardCharsets.UTF_8), TokenMode.TM_MEMORY, file, "SAVE_PATH", result);
    }
}
