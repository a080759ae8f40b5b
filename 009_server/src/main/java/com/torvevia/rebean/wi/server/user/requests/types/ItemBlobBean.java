/*
 * Serializable transfer bean for one blob, holding an optional index, name, internal name and byte
 * array in mutable fields. of() flattens a BlobDelta into a bean for sending and reads the delta's
 * data into bytes. toBlobIndexOrThrow and toItemBlobOrThrow rebuild the domain types from a
 * received bean and reject missing fields. The bytes can also be exchanged as a Base64 string
 * through getBytesAsString and setBytesAsString.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.common.Converter;

import java.io.Serializable;

/**
 * Eases data transfer to and from Corba.
 * 
 * Binary data is transferred as a Base64 encoded string
 */
@Qualified(ItemBlobBean.QNAME)
public final class ItemBlobBean
implements Serializable
{

    private static final long serialVersionUID = 6442715975377607660L;

    // -----------------------------------------------------------
    // Static helper functions...
    // -----------------------------------------------------------

    static ItemBlobBean of( ItemBlob.BlobDelta blobDelta ) {
        ItemBlobBean itemBlobBean = new ItemBlobBean();
        itemBlobBean.setIndexOrNull( getIndexOrNull( blobDelta.getIndexOrNull() ) );
        itemBlobBean.setNameOrNull( blobDelta.getNameOrNull() );
        // A delta carries no internal name, so the bean's internal name stays null.
        itemBlobBean.setInternalNameOrNull( null );
        // For a non-shared delta this reads and consumes the stream, so the same delta cannot be
        // converted twice. A delete delta has no data and yields null bytes.
        itemBlobBean.bytesOrNull( getBytesOrNull( blobDelta.getDataOrNull() ) );
        return itemBlobBean;
    }

    private static Integer getIndexOrNull( ItemBlobMap.BlobIndex indexOrNull ) {
        // The BlobIndex is reduced to its integer value; a delta addressed only by name leaves the
        // index null.
        return indexOrNull != null ? indexOrNull.getIndex() : null;
    }

    private static byte[] getBytesOrNull( ItemBlob.BlobData dataOrNull ) {
        return dataOrNull != null ? dataOrNull.getBytes() : null;
    }

    // -----------------------------------------------------------
    // Public API...
    // -----------------------------------------------------------

    /**
     * Turns this object into a BO SDK-agnostic BlobIndex.
     */
    public final ItemBlobMap.BlobIndex toBlobIndexOrThrow() {
        // A bean without an index is rejected through the Check helper with the given message.
        final Integer index = Check.nonNullOrThrow( getIndexOrNull(), "corba result ItemBlobBean.index" );
        return ItemBlobMap.BlobIndex.of( index );
    }

    /**
     * Turns this object into a BO SDK-agnostic ItemBlob.
     */
    public final ItemBlob toItemBlobOrThrow() {
        final String name = Check.nonNullOrThrow( getNameOrNull(), "corba result ItemBlobBean.name" );
        final String internalName = Check.nonNullOrThrow( getInternalNameOrNull(), "corba result ItemBlobBean.internalName" );
        // The bean's array becomes shared BlobData without a copy, so later changes to the bean's
        // bytes show through in the returned ItemBlob.
        final ItemBlob.BlobData data = ItemBlob.BlobData.shared( Check.nonNullOrThrow(
            bytesOrNull(), "corba result ItemBlobBean.bytes"
        ) );
        return ItemBlob.of( name, internalName, data );
    }

    // -----------------------------------------------------------
    // Member fields...
    // -----------------------------------------------------------

    /**
     * If null it means it is unknown so we use the name
     */
    private Integer indexOrNull = null;

    private String nameOrNull = null;

    private String internalNameOrNull = null;

    private byte[] bytesOrNull = null;

    // -----------------------------------------------------------
    // Debug printing...
    // -----------------------------------------------------------

    public void print(StringBuilder sb, int indent) {
        Print.println(sb, "BLOB_BEAN = {");
        if (getIndexOrNull() != null) {
            Print.println(indent + 1, sb, "INDEX = ", getIndexOrNull(), ";");
        }
        if (getNameOrNull() != null) {
            Print.println(indent + 1, sb, "NAME = '", getNameOrNull(), "';");
        }
        if (getInternalNameOrNull() != null) {
            Print.println(indent + 1, sb, "INTERNAL_NAME = '", getInternalNameOrNull(), "';");
        }
        if (bytesOrNull() != null) {

            // The byte count is right-aligned in a six-character field ahead of the bytes.
            Print.printf( indent + 1, sb, "/* %6d */ BYTES = '", bytesOrNull().length);
            Print.printBytes( sb, bytesOrNull(), 32 );
            Print.println( sb, "';" );

        } else {
            Print.printf(indent + 1, sb, "DELETED_BLOB;");
        }
        Print.print(indent, sb, "}");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        this.print(sb, 0);
        return sb.toString();
    }

    // -----------------------------------------------------------
    // Properties...
    // -----------------------------------------------------------

    public final Integer getIndexOrNull() {
        return this.indexOrNull;
    }

    public final void setIndexOrNull( Integer indexOrNull ) {
        this.indexOrNull = indexOrNull;
    }

    public final String getNameOrNull() {
        return this.nameOrNull;
    }

    public final void setNameOrNull( String nameOrNull ) {
        this.nameOrNull = nameOrNull;
    }

    public final String getInternalNameOrNull() {
        return this.internalNameOrNull;
    }

    public final void setInternalNameOrNull( String internalNameOrNull ) {
        this.internalNameOrNull = internalNameOrNull;
    }

    /**
     * This accessor pair has no get/set prefix, so under JavaBeans naming only bytesAsString forms
     * a property for the bytes.
     */
    public final byte[] bytesOrNull() {
        return this.bytesOrNull;
    }

    public final void bytesOrNull( byte[] bytesOrNull ) {
        this.bytesOrNull = bytesOrNull;
    }

    public final String getBytesAsString(){
        // Absent bytes encode as an empty string rather than null.
        return bytesOrNull != null ? Converter.encodeBase64(bytesOrNull) : "";
    }

    public void setBytesAsString( String base64String ) {
        // Both null and an empty string map to null bytes; any other value is decoded from Base64.
        if ( base64String != null && base64String.length() != 0 )
            bytesOrNull = Converter.decodeBase64( base64String );
        else
            bytesOrNull = null;
    }

    public static final String QNAME = "rebean.ItemBlobBean";
}
