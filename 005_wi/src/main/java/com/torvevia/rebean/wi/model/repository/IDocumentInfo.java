package com.torvevia.rebean.wi.model.repository;

import java.util.Date;

/**
 * Gives information about a document (webi document or shortcut to a webi document).
 */
public interface IDocumentInfo {

    /**
     * Each document carries two identifiers, the CUID string and the int ID. Its folder is exposed
     * both ways as well.
     */
    public String getCUID();
    public int getID();
    public Type getType();
    public int getFolderID();
    public String getFolderCUID();
    public String getName();
    public String getMLName();
    public int getTargetID();
    public String getDescription();
    public String getMLDescription();
    public String getKeyWords();
    public String getOwner();
    public int getDocSize();
    public Date getCreationTime();
    public Date getLastUpdateDate();
    public int getCreationTimeLocal();
    public int getLastUpdateDateLocal();
    public boolean isLocalized();
    public int getInstanceCount();
    public boolean hasInstance();

    /**
     * Tells a stored document apart from a shortcut to one.
     */
    public enum Type {
        /**
         * CMS document.
         */DOC,
        /**
         * CMS shortcut to a document.
         */SHORTCUT
    }

}
