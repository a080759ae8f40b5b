// Stand-in for the processing server (a host, not rebuilt): one per process. Documents come from
// the folder named by the setting "processing.server.documents" (a system property or a
// META-INF/sdk.core.properties entry; default "documents" in the working folder) and are kept in
// memory while open. Each document state has a token: "M..." for states kept in memory only
// (dropped when the document or the session closes), "P..." for persistent ones (kept for the life
// of the process, so a document can be restored from its token).
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.torvevia.sdk.core.Core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ProcessingServer
{
    /** The setting naming the documents folder. */
    public static final String DOCUMENTS_SETTING = "processing.server.documents";

    private static final ProcessingServer INSTANCE = new ProcessingServer();

    private final AtomicLong counter = new AtomicLong();
    private final Map<String, DocState> memoryStates = new HashMap<String, DocState>();
    private final Map<String, DocState> persistentStates = new HashMap<String, DocState>();

    private final Repository repository = new Repository(this);
    private final ItemStore itemStore = new ItemStore(repository);
    private final Resources resources = new Resources(this);
    private final Map<String, String> appSettings = new java.util.LinkedHashMap<String, String>();
    private final Map<Integer, Map<String, String>> userSettings = new HashMap<Integer, Map<String, String>>();
    private String userDocsPath;
    private String universesPath;

    private ProcessingServer()
    {
    }

    Repository repository()
    {
        return repository;
    }

    ItemStore itemStore()
    {
        return itemStore;
    }

    /** The blobs uploaded and the resources of the documents. */
    public Resources resources()
    {
        return resources;
    }

    /** The application settings, shared by every user (changed in place). */
    Map<String, String> appSettings()
    {
        return appSettings;
    }

    /**
     * The settings of the user (changed in place), starting with the server's default: a drill
     * acts on every block of the report.
     */
    synchronized Map<String, String> userSettings(int userId)
    {
        Map<String, String> settings = userSettings.get(userId);
        if (settings == null)
        {
            settings = new java.util.LinkedHashMap<String, String>();
            settings.put("DOCUMENT_WISyncDrillBlocks", "Y");
            userSettings.put(userId, settings);
        }
        return settings;
    }

    /** The documents path set for users, by default the documents folder. */
    synchronized String getUserDocsPath()
    {
        return userDocsPath != null ? userDocsPath : getDocumentsFolder().getAbsolutePath();
    }

    synchronized void setUserDocsPath(String path)
    {
        this.userDocsPath = path;
    }

    /** The universes path, by default the "universes" folder of the documents folder. */
    synchronized String getUniversesPath()
    {
        return universesPath != null ? universesPath : new File(getDocumentsFolder(), Repository.UNIVERSES).getAbsolutePath();
    }

    synchronized void setUniversesPath(String path)
    {
        this.universesPath = path;
    }

    public static ProcessingServer getInstance()
    {
        return INSTANCE;
    }

    /** The documents folder, as the setting names it now. */
    public File getDocumentsFolder()
    {
        String folder = Core.getConfigProperty(DOCUMENTS_SETTING);
        return new File(folder == null || folder.isEmpty() ? "documents" : folder);
    }

    /**
     * The file of a server resource (a default style sheet, the visualization configuration ...):
     * the one of that name in the "boimg" folder of the documents folder, else the server's own
     * (copied out of the class path into a temporary file); a file that does not exist when the
     * server has neither.
     */
    public File resource(String name)
    {
        File own = new File(new File(getDocumentsFolder(), "boimg"), name);
        if (own.isFile())
        {
            return own;
        }
        try (java.io.InputStream in = ProcessingServer.class.getResourceAsStream("boimg/" + name))
        {
            if (in == null)
            {
                return own;
            }
            File copy = File.createTempFile("webi-boimg-", "-" + name);
            copy.deleteOnExit();
            Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy;
        }
        catch (IOException e)
        {
            return own;
        }
    }

    long nextId()
    {
        return counter.incrementAndGet();
    }

    /** Keeps the state under a new token: "M" for a memory token mode, "P" otherwise. */
    synchronized String store(DocState state, TokenMode mode)
    {
        boolean memory = mode == null || mode == TokenMode.TM_MEMORY;
        String token = (memory ? "M" : "P") + nextId();
        (memory ? memoryStates : persistentStates).put(token, state);
        return token;
    }

    /** The state of the token, or null when none. */
    synchronized DocState find(String token)
    {
        DocState state = memoryStates.get(token);
        return state != null ? state : persistentStates.get(token);
    }

    /** The file content of the token's document state (a copy), or null when the token has none. */
    public synchronized byte[] documentContent(String token)
    {
        DocState state = find(token);
        return state == null ? null : state.content.clone();
    }

    /** Drops a memory state; persistent states stay. */
    synchronized void discard(String token)
    {
        memoryStates.remove(token);
    }

    /**
     * The file of a document: a local document is named by its path (relative ones from the
     * documents folder); a corporate one by its id, the first file of the folder named "id" or
     * "id.<ext>". Null when there is none.
     */
    File locate(String docId, String repositoryType)
    {
        File folder = getDocumentsFolder();
        if ("local".equals(repositoryType))
        {
            File f = new File(docId);
            if (!f.isAbsolute())
            {
                f = new File(folder, docId);
            }
            return f.isFile() ? f : null;
        }
        if (docId.matches("[0-9]{1,9}"))
        {
            File known = repository.fileOf(Integer.parseInt(docId));
            if (known != null && known.isFile())
            {
                return known;
            }
        }
        File[] files = folder.listFiles();
        if (files != null)
        {
            for (File f : files)
            {
                String n = f.getName();
                if (f.isFile() && (n.equals(docId) || n.startsWith(docId + ".")))
                {
                    return f;
                }
            }
        }
        return null;
    }

    static byte[] read(File f) throws IOException
    {
        return Files.readAllBytes(f.toPath());
    }

    static void write(File f, byte[] content) throws IOException
    {
        File parent = f.getAbsoluteFile().getParentFile();
        if (parent != null)
        {
            Files.createDirectories(parent.toPath());
        }
        Files.write(f.toPath(), content);
    }
}
