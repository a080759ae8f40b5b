package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;

import java.util.List;

/**
 * Abstract base for item selections. It holds the item tables to read, the property keys, whether
 * blobs are wanted and at which blob indexes, an optional blob path, and whether rights are
 * included. The two flags are Boolean wrappers, so null stays distinct from false. check() tests
 * every field except blobPathOrNull, and subclasses call super.check() before their own tests.
 */
public abstract class ItemSelectRequest extends AbstractUserServerRequest
{
    private static final long serialVersionUID = 7203530437302371517L;

    protected ItemSelectRequest()
    {
    }

    /**
     * Reads each field through its getter; the getters are not final, so a subclass that overrides
     * one changes what is checked here.
     */
    public void check()
    {
        super.check();

        Check.nonNullOrThrow( getItemTables(), "ItemSelectRequest.itemTables" );
        Check.nonNullOrThrow( getPropKeys(),   "ItemSelectRequest.propKeys" );

        // Both blob fields are required even when withBlobs is false, so callers pass an empty
        // index list rather than null.
        Check.nonNullOrThrow( getWithBlobs(),   "ItemSelectRequest.withBlobs" );
        Check.nonNullOrThrow( getBlobIndexes(), "ItemSelectRequest.blobIndexes" );

        Check.nonNullOrThrow( getWithRights(), "ItemSelectRequest.withRights" );

    }

    public List<ItemTable> getItemTables()
    {
        return itemTables;
    }

    public void setItemTables( List<ItemTable> itemTables )
    {
        this.itemTables = itemTables;
    }

    public List<String> getPropKeys()
    {
        return propKeys;
    }

    public void setPropKeys( List<String> propKeys )
    {
        this.propKeys = propKeys;
    }

    public Boolean getWithBlobs()
    {
        return withBlobs;
    }

    public void setWithBlobs( Boolean withBlobs )
    {
        this.withBlobs = withBlobs;
    }

    public List<Integer> getBlobIndexes()
    {
        return blobIndexes;
    }

    public void setBlobIndexes( List<Integer> blobIndexes )
    {
        this.blobIndexes = blobIndexes;
    }

    public String getBlobPathOrNull()
    {
        return blobPathOrNull;
    }

    public void setBlobPathOrNull( String blobPathOrNull )
    {
        this.blobPathOrNull = blobPathOrNull;
    }

    public Boolean getWithRights()
    {
        return withRights;
    }

    public void setWithRights( Boolean withRights )
    {
        this.withRights = withRights;
    }

    // Instance attributes

    private List<ItemTable> itemTables = null;

    private List<String> propKeys = null;

    private Boolean withBlobs = null;

    private List<Integer> blobIndexes = null;

    /**
     * The only field left out of check(), so null passes here.
     */
    private String blobPathOrNull = null;

    private Boolean withRights = null;

}
