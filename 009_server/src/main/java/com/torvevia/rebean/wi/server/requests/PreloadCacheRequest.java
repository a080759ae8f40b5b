/*
 * Describes a cache preload job for one document as a serializable server request. It holds the
 * document id, an optional server name, an array of CacheEntry pairs that each give an output
 * format and the locales to produce it for, and an asynchronous flag. The no-argument constructor
 * sets the id to -1, while the other two constructors take it from the caller. The entries and the
 * server name stay null until they are set.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.io.Serializable;

@Qualified(PreloadCacheRequest.QNAME)
public class PreloadCacheRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.PreloadCacheRequest";

    private int documentID;

    private String serverName;

    /**
     * Arrays are stored and returned by reference, here and in CacheEntry, so later changes to an
     * array passed in show through the getters.
     */
    private CacheEntry[] entries;
    
    /**
     * Reads false until setAsynchrone(true) is called, since no constructor sets it.
     */
    private boolean isAsynchrone;
    
    @Qualified(CacheEntry.QNAMECACHE)
    public static class CacheEntry implements Serializable {

        private static final long serialVersionUID = 1L;

        public static final String QNAMECACHE = "CacheEntry";

        private String outputFormat;

        private String[] locales;

        public CacheEntry() {

        }

        public CacheEntry(String outputFormat, String[] locales) {
            this.outputFormat = outputFormat;
            this.locales = locales;
        }

        public String getOutputFormat() {
            return this.outputFormat;
        }

        public String[] getLocales() {
            return this.locales;
        }

        public void setLocales(String[] locales) {
            this.locales = locales;
        }

        public void setOutputFormat(String format) {
            this.outputFormat = format;
        }
    }

    public PreloadCacheRequest() {
        this.documentID = -1;
    }

    public PreloadCacheRequest(int documentID) {
        this.documentID = documentID;
    }

    public PreloadCacheRequest(int documentID, String serverName) {
        this.documentID = documentID;
        this.serverName = serverName;
    }

    public int getDocumentID() {
        return this.documentID;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String name) {
        this.serverName = name;
    }

    public CacheEntry[] getCacheEntries() {
        return this.entries;
    }

    public void setCacheEntries(CacheEntry[] entries) {
        this.entries = entries;
    }
    
    public boolean isAsynchrone() {
        return isAsynchrone;
    }
    
    public void setAsynchrone(boolean isAsynchrone) {
        this.isAsynchrone = isAsynchrone;
    }
}
