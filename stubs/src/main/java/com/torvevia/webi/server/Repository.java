// Stand-in processing server's view of the repository, read from the documents folder: its
// sub-folders are the folders (the folder itself is the public root, "personal", "inbox" and
// "universes" the other roots), its ".wid" files the documents, the ".unv"/".unx" files the
// universes, the ".cnx" files the connections, the ".csv"/".txt"/".xls"/".xlsx" files the data
// provider files. Categories live in
// memory. Ids are given per file for the life of the process; a document whose name is a number
// keeps that number as id.
package com.torvevia.webi.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Repository
{
    static final String PERSONAL = "personal";
    static final String INBOX = "inbox";
    static final String UNIVERSES = "universes";

    private static final int FIRST_FREE_ID = 100000;

    private final ProcessingServer server;
    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private final Map<Integer, File> files = new HashMap<Integer, File>();
    private int nextId = FIRST_FREE_ID;

    /** Categories by id: {name, description, type ordinal, parent id}. */
    private final Map<Integer, String[]> categories = new LinkedHashMap<Integer, String[]>();

    Repository(ProcessingServer server)
    {
        this.server = server;
    }

    File root()
    {
        return server.getDocumentsFolder().getAbsoluteFile();
    }

    /** The root folder of a folder type ordinal: 0 public, 1 personal, 2 inbox, 3 universes. */
    File rootOf(int folderType)
    {
        switch (folderType)
        {
            case 1: return new File(root(), PERSONAL);
            case 2: return new File(root(), INBOX);
            case 3: return new File(root(), UNIVERSES);
            default: return root();
        }
    }

    synchronized int idOf(File file)
    {
        String key = file.getAbsolutePath();
        Integer id = ids.get(key);
        if (id == null)
        {
            String base = baseName(file);
            id = base.matches("[0-9]{1,9}") && !files.containsKey(Integer.valueOf(base)) ? Integer.valueOf(base) : nextId++;
            ids.put(key, id);
            files.put(id, file.getAbsoluteFile());
        }
        return id;
    }

    /** The file of an id given before, or null. */
    synchronized File fileOf(int id)
    {
        return files.get(id);
    }

    static String cuidOf(File file)
    {
        return UUID.nameUUIDFromBytes(file.getAbsolutePath().getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The file of the cuid among the known files and the files under the folder, or null. */
    File fileOfCuid(String cuid)
    {
        for (File f : all(root(), null, true))
        {
            if (cuidOf(f).equals(cuid))
            {
                return f;
            }
        }
        return null;
    }

    static String baseName(File f)
    {
        String n = f.getName();
        int dot = n.indexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    static String extension(File f)
    {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    static boolean isDocument(File f)
    {
        return f.isFile() && "wid".equals(extension(f));
    }

    static boolean isUniverse(File f)
    {
        return f.isFile() && ("unv".equals(extension(f)) || "unx".equals(extension(f)));
    }

    static boolean isConnection(File f)
    {
        return f.isFile() && "cnx".equals(extension(f));
    }

    /** 4 for spreadsheets, 8 for text files, 0 for other files. */
    static int dataProviderFileType(File f)
    {
        String e = extension(f);
        if (!f.isFile())
        {
            return 0;
        }
        if ("xls".equals(e) || "xlsx".equals(e))
        {
            return 4;
        }
        return "csv".equals(e) || "txt".equals(e) ? 8 : 0;
    }

    /** The entries of the folder (sorted), the sub-folders too when deep; folders are included when filter is null. */
    static List<File> all(File folder, java.io.FileFilter filter, boolean deep)
    {
        List<File> result = new ArrayList<File>();
        File[] entries = folder.listFiles();
        if (entries == null)
        {
            return result;
        }
        Arrays.sort(entries);
        for (File f : entries)
        {
            if (filter == null || filter.accept(f))
            {
                result.add(f);
            }
            if (deep && f.isDirectory())
            {
                result.addAll(all(f, filter, true));
            }
        }
        return result;
    }

    /** The parent's id, or -1 for a root. */
    int parentIdOf(File f)
    {
        File parent = f.getAbsoluteFile().getParentFile();
        if (parent == null || f.getAbsoluteFile().equals(root()))
        {
            return -1;
        }
        return idOf(parent);
    }

    static String text(File f) throws IOException
    {
        return new String(ProcessingServer.read(f), StandardCharsets.UTF_8);
    }

    synchronized int newId()
    {
        return nextId++;
    }

    /** The root category of the type ordinal (0 public, 1 personal), made on first use. */
    synchronized int rootCategory(int type)
    {
        for (Map.Entry<Integer, String[]> e : categories.entrySet())
        {
            if (Integer.parseInt(e.getValue()[2]) == type && Integer.parseInt(e.getValue()[3]) == -1)
            {
                return e.getKey();
            }
        }
        return addCategory(type == 1 ? "Personal Categories" : "Categories", "", type, -1);
    }

    // ---- categories

    synchronized int addCategory(String name, String description, int type, int parentId)
    {
        int id = nextId++;
        categories.put(id, new String[] { name, description, String.valueOf(type), String.valueOf(parentId) });
        return id;
    }

    synchronized String[] category(int id)
    {
        return categories.get(id);
    }

    synchronized boolean removeCategory(int id)
    {
        for (String[] c : categories.values())
        {
            if (Integer.parseInt(c[3]) == id)
            {
                return false;
            }
        }
        return categories.remove(id) != null;
    }

    synchronized Map<Integer, String[]> categories()
    {
        return new LinkedHashMap<Integer, String[]>(categories);
    }
}
