// Stand-in for the SDK core's cached-file manager: makes temporary files in a folder of its own
// and deletes them (and the folder) on purge.
package com.torvevia.sdk.core.server.internal.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CachedFileManager
{
    private final String prefix;
    private File folder;
    private final List<File> files = new ArrayList<File>();

    public CachedFileManager(String prefix)
    {
        this.prefix = prefix;
    }

    /** A new empty file, deleted on purge. */
    public synchronized File createCachedFile()
    {
        try
        {
            if (folder == null || !folder.isDirectory())
            {
                folder = Files.createTempDirectory(prefix).toFile();
            }
            File file = File.createTempFile("cache", ".tmp", folder);
            files.add(file);
            return file;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException("cannot create a cached file", e);
        }
    }

    /** Deletes every file made so far, then the folder. */
    public synchronized void purge()
    {
        for (File file : files)
        {
            file.delete();
        }
        files.clear();
        if (folder != null)
        {
            folder.delete();
            folder = null;
        }
    }
}
