/*
 * Models a named binary blob and the create, update and delete changes made to an item's blobs.
 * ItemBlob pairs a logical name and an internal name with a BlobData, and all three are required
 * and fixed at construction. BlobData wraps an InputStream plus an optional size. A stream built
 * from a byte array by shared() stays readable any number of times, while any other stream is
 * handed out once and the instance is then cleared. BlobDelta records one change addressed by blob
 * index, name or both, and null data means deletion. The print methods render each type as an
 * indented text block for debugging.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Binary Large Object with a logical and an internal name.
 */
public final class ItemBlob {

    private final String name;

    private final String internalName;

    private final BlobData data;

    /**
     * Every argument is checked for null here, so a constructed ItemBlob never holds null; each
     * message string names the field that failed.
     */
    private ItemBlob(String name, String internalName, BlobData data) {
        this.name = Check.nonNullOrThrow(name, "ItemBlob.name");
        this.internalName = Check.nonNullOrThrow(internalName, "ItemBlob.internalName");
        this.data = Check.nonNullOrThrow(data, "ItemBlob.data");
    }

    public static ItemBlob of(String name, String internalName, BlobData data) {
        return new ItemBlob(name, internalName, data);
    }

    /**
     * Wraps the byte array as shared data: the size is the array length, and the bytes can be read
     * repeatedly without consuming the stream.
     */
    public static ItemBlob shared(String name, String internalName, byte[] bytes) {
        return of(name, internalName, BlobData.shared(bytes));
    }

    /**
     * The size is passed on as given; the BlobData constructor stores any negative value as
     * UNKNOWN_SIZE.
     */
    public static ItemBlob from(String name, String internalName, InputStream stream, long size) {
        return of(name, internalName, BlobData.from(stream, size));
    }

    /**
     * Same as the sized overload with UNKNOWN_SIZE, so a later read of the bytes copies the stream
     * in chunks.
     */
    public static ItemBlob from(String name, String internalName, InputStream stream) {
        return of(name, internalName, BlobData.from(stream));
    }

    //
    // Debug printing...
    //

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        this.print(sb, 0);
        return sb.toString();
    }

    /**
     * The opening brace is written with no indent argument, the body one level deeper, and the
     * closing brace at the caller's indent.
     */
    public final void print(StringBuilder sb, int indent) {
        Print.println(sb, "{");
        printBody(sb, indent + 1);
        Print.print(indent, sb, "}");
    }

    public final void printBody(StringBuilder sb, int indent) {
        Print.println(indent, sb, "NAME = '", getName(), "';");
        Print.println(indent, sb, "INTERNAL_NAME = '", getInternalName(), "';");
        // For non-shared data the body prints OPAQUE instead of reading the stream, so printing
        // never consumes the blob.
        getData().printBody(sb, indent);
    }

    //
    // API...
    //

    /**
     * Logical name of this Binary Large Object.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Internal name of this Binary Large Object.
     */
    public final String getInternalName() {
        return this.internalName;
    }

    /**
     * Data of this Binary Large Object.
     */
    public final BlobData getData() {
        return this.data;
    }

    /**
     * Blob content backed by a stream; a non-shared stream is handed out only once.
     */
    public static final class BlobData {

        /**
         * Set to null once a non-shared stream has been handed out; null is what marks the data as
         * cleared.
         */
        private InputStream streamOrNull;
        /**
         * A byte count or UNKNOWN_SIZE, never any other negative value, because the constructor
         * normalises it.
         */
        private final long size;

        public static final long UNKNOWN_SIZE = -1;

        // -----------------------------------------------------------
        // Member types...
        // -----------------------------------------------------------

        private static final class SharedByteArrayInputStream extends ByteArrayInputStream {

            public SharedByteArrayInputStream(byte[] bytes) {
                super(bytes);
            }

            /**
             * Returns the very array given to the constructor, since ByteArrayInputStream keeps
             * the caller's array in buf without copying; changes to that array show through here.
             */
            public final byte[] getBytes() {
                return super.buf;
            }


        }

        // -----------------------------------------------------------
        // Constructors and static factory functions...
        // -----------------------------------------------------------

        private BlobData(InputStream streamOrNull, long size) {
            this.streamOrNull = streamOrNull;
            // Any negative size collapses to UNKNOWN_SIZE, so -5 becomes -1, while 0 stays a
            // known, empty size.
            this.size = isKnownSize(size) ? size : UNKNOWN_SIZE;
        }

        public static BlobData shared(byte[] bytes) {
            Check.nonNullOrThrow(bytes, "ItemBlobData.bytes");
            // The size always matches the array, e.g. a 12-byte array gives a known size of 12.
            return BlobData.from(new SharedByteArrayInputStream(bytes), bytes.length);
        }

        public static BlobData from(InputStream stream, long size) {
            return new BlobData(Check.nonNullOrThrow(stream, "ItemBlobData.stream"), size);
        }

        public static BlobData from(InputStream stream) {
            return new BlobData( Check.nonNullOrThrow( stream, "BlobData.from: itemBlob stream is null" ), UNKNOWN_SIZE );
        }

        //
        // Debug printing...
        //

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            this.print(sb, 0);
            return sb.toString();
        }

        public final void print(StringBuilder sb, int indent) {
            Print.println(sb, "{");
            printBody(sb, indent + 1);
            Print.print(indent, sb, "}");
        }

        public final void printBody(StringBuilder sb, int indent) {

            final byte[] sharedBytesOrNull;

            // A known size prints as its number, otherwise as the literal UNKNOWN_SIZE.
            Print.println(indent, sb, "SIZE = ", hasKnownSize() ? getSize() : "UNKNOWN_SIZE", ";");

            // Fetching shared bytes closes the ByteArrayInputStream, which has no effect on it, so
            // the data stays readable.
            sharedBytesOrNull = getSharedBytesOrNull();

            Print.print(indent, sb, "STREAM = '");
            if (sharedBytesOrNull != null) {
                // For shared data getBytes returns the same backing array; a non-shared stream is
                // never read while printing.
                Print.printBytes(sb, getBytes(), 32);
            } else {
                Print.print(sb, "OPAQUE");
            }
            Print.println(sb, "';");

        }

        // -----------------------------------------------------------
        // Private helper functions
        // -----------------------------------------------------------

        private static boolean isKnownSize(long size) {
            return size >= 0;
        }

        private static boolean isShared(InputStream isOrNull) {
            // True only when the cast helper yields a SharedByteArrayInputStream, and only
            // shared() creates one.
            final SharedByteArrayInputStream byteArrayInputStreamOrNull
                = Check.castOrNull(SharedByteArrayInputStream.class, isOrNull);
            return byteArrayInputStreamOrNull != null;
        }

        private static byte[] getSharedBytesOrNull(InputStream isOrNull) {
            final SharedByteArrayInputStream byteArrayInputStreamOrNull
                = Check.castOrNull(SharedByteArrayInputStream.class, isOrNull);

            final byte[] ret;
            if ( byteArrayInputStreamOrNull != null ) {
                try {
                    ret = byteArrayInputStreamOrNull.getBytes();
                } finally {
                    // Closing a ByteArrayInputStream has no effect, so the returned array and
                    // later reads of the same data are unaffected.
                    closeStream(byteArrayInputStreamOrNull);
                }
            } else {
                ret = null;
            }
            return ret;
        }

        private static void closeStream(InputStream is) {
            try {
                is.close();
            } catch ( java.io.IOException cause ) {
                // An IOException on close becomes an unchecked IllegalStateException, so callers
                // need no throws clause.
                throw new IllegalStateException("Could not close Blob InputStream", cause);
            }
        }

        public final boolean hasKnownSize() {
            return isKnownSize( getSize() );
        }

        // -----------------------------------------------------------
        // Properties
        // -----------------------------------------------------------

        public final long getSize() {
            return this.size;
        }

        private boolean isCleared() {
            return this.streamOrNull == null;
        }

        private void clear() {
            this.streamOrNull = null;
        }

        /**
         * The return value is fixed before the finally block runs, so the caller still gets the
         * stream and the field is cleared only afterwards for non-shared data. A second call then
         * returns null. Shared data is never cleared, and each call returns the same stream
         * object.
         */
        public final InputStream getStreamOrNull() {
            try {
                return this.streamOrNull;
            } finally {
                if ( !isShared() ) {
                    clear();
                }
            }
        }

        public final InputStream getStream() {
            // Throws through the Check helper once a non-shared stream has been taken, because
            // getStreamOrNull then yields null.
            return Check.nonNullOrThrow( getStreamOrNull(), "ItemBlobData.getStream() on cleared stream");
        }

        public final boolean isShared() {
            // Looks at the current field, so after a non-shared stream is cleared the result is
            // false, as for any unshared data.
            return isShared( this.streamOrNull );
        }

        public final byte[] getSharedBytesOrNull() {
            return getSharedBytesOrNull( this.streamOrNull );
        }

        public final byte[] getSharedBytes() {
            // Fails both for unshared data and for cleared data, since getSharedBytesOrNull
            // returns null in both cases.
            return Check.nonNullOrThrow(getSharedBytesOrNull(),
                "ItemBlob.getSharedBytes() on cleared or not shared ItemBlob");
        }

        /**
         * Shared data returns its backing array directly. Other data is read out of its stream,
         * which consumes and closes it, so on that path the first call returns the bytes and later
         * calls return null.
         */
        public final byte[] getBytesOrNull() {
            if (isCleared()) {
                return null;
            } else {
                final byte[] sharedBytesOrNull = getSharedBytesOrNull();
                if (sharedBytesOrNull != null) {
                    return sharedBytesOrNull;
                } else {
                    // lazy, delegate to something that does a copy
                    if (getSize() > Integer.MAX_VALUE) {
                        // too big anyway
                        throw new IllegalArgumentException("ItemBlob.getBytes failed: stream size too large: "
                            + getSize());
                    } else {
                        // A size above Integer.MAX_VALUE cannot fit a Java array and was rejected
                        // above; UNKNOWN_SIZE is -1, so it passes that check. getStream clears the
                        // field before any byte is read, so a failed read still leaves the data
                        // cleared.
                        final InputStream is = getStream();
                        if (hasKnownSize()) {
                            // The narrowing cannot overflow because the size is known and at most
                            // Integer.MAX_VALUE here; a size of 5000 allocates 5000 bytes, which
                            // readFully must fill.
                            final int intSize = (int) getSize();
                            return getBytes(is, intSize);
                        } else {
                            return getBytes(is);
                        }
                    }
                }
            }
        }

        private static byte[] getBytes(InputStream is) {
            // [1] Unknown size
            final java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
            // Copies in reads of up to 16 KiB until end of stream; 40000 bytes might arrive as
            // 16384, 16384 and 7232, each appended to the buffer.
            final byte[] bytes = new byte[ 16*1024 ];
            int numRead;
            try {
                while((numRead = is.read( bytes )) != -1) {
                    os.write( bytes, 0, numRead );
                }
                // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                // returns everything written.
                os.flush();
                os.close();
            } catch (java.io.IOException cause) {
                // Read errors surface as IllegalArgumentException with the cause attached; the
                // finally block closes the input either way.
                throw new IllegalArgumentException("ItemBlob.getBytes() failed", cause);
            } finally {
                closeStream( is );
            }
            return os.toByteArray();
        }

        private static byte[] getBytes(InputStream is, int intSize) {
            // [2] Known size
            final byte[] bytes = new byte[ intSize ];
            // readFully throws EOFException, an IOException, if the stream ends early, e.g. 3000
            // available bytes for a declared size of 5000.
            final DataInputStream dataInputStream = new DataInputStream( is );
            try {
                dataInputStream.readFully( bytes );
            } catch ( java.io.IOException cause ) {
                throw new IllegalArgumentException( String.format(
                    "ItemBlob.getBytes(%d) failed", intSize ), cause );
            } finally {
                // Closing the DataInputStream also closes the wrapped stream.
                closeStream (dataInputStream );
            }
            return bytes;
        }

        public final byte[] getBytes() {
            // Throws for data whose non-shared stream was already taken, for instance by an
            // earlier getBytes or getStream.
            return Check.nonNullOrThrow(getBytesOrNull(), "ItemBlob.getBytes() on cleared BlobData");
        }

    }

    //
    // A create, update or delete of a blob, addressed by index and/or name.
    //
    public static final class BlobDelta {

        /**
         * A null dataOrNull marks a deletion; every factory sets at least the index or the name,
         * so no delta is left without an address.
         */
        private final ItemBlobMap.BlobIndex indexOrNull;
        private final String nameOrNull;
        private final BlobData dataOrNull;

        private BlobDelta( ItemBlobMap.BlobIndex indexOrNull
                         , String nameOrNull
                         , BlobData dataOrNull )
        {
            this.indexOrNull = indexOrNull;
            this.nameOrNull = nameOrNull;
            this.dataOrNull = dataOrNull;
        }

        /**
         * This two-argument form builds a deletion delta that carries no data.
         */
        private BlobDelta( ItemBlobMap.BlobIndex indexOrNull, String nameOrNull ) {
            this( indexOrNull, nameOrNull, null );
        }

        // -----------------------------------------------------------
        // Factory functions.
        // -----------------------------------------------------------

        private static ItemBlobMap.BlobIndex indexOrThrow(ItemBlobMap.BlobIndex index) {
            return Check.nonNullOrThrow(index, "ItemBlob.index");
        }

        private static String nameOrThrow(String name) {
            return Check.nonNullOrThrow(name, "ItemBlob.name");
        }

        private static BlobData dataOrThrow(BlobData data) {
            return Check.nonNullOrThrow(data, "ItemBlob.data");
        }

        /**
         * Create and update by name share this path, so both yield the same delta (null index,
         * non-null name and data), and the delta itself does not record which of the two was
         * requested.
         */
        private static BlobDelta createOrUpdateByName(String name, BlobData data) {
            return new BlobDelta(null, nameOrThrow(name), dataOrThrow(data));
        }

        // CREATE BY NAME..

        public static BlobDelta createByName(String name, BlobData data) {
            return createOrUpdateByName(name, data);
        }

        // UPDATE BY NAME..

        public static BlobDelta updateByName(String name, BlobData data) {
            return createOrUpdateByName(name, data);
        }

        // UPDATE BY INDEX..

        public static BlobDelta updateByIndex(ItemBlobMap.BlobIndex index, BlobData data) {
            // Addressed by index only, so the name stays null.
            return new BlobDelta(indexOrThrow(index), null, dataOrThrow(data));
        }

        /**
         * Carries the index and a name alongside the data, and all three must be non-null.
         */
        public static BlobDelta updateByIndex(ItemBlobMap.BlobIndex index, String name, BlobData data) {
            return new BlobDelta(indexOrThrow(index), nameOrThrow(name), dataOrThrow(data));
        }

        // DELETE BY NAME..

        public static BlobDelta deleteByName(String name) {
            // A name-addressed deletion: the index and the data both stay null.
            return new BlobDelta(null, nameOrThrow(name));
        }

        // DELETE BY INDEX..

        public static BlobDelta deleteByIndex(ItemBlobMap.BlobIndex index) {
            return new BlobDelta(indexOrThrow(index), null);
        }

        // -----------------------------------------------------------
        // Debug printing...
        // -----------------------------------------------------------

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            print(sb, 0);
            return sb.toString();
        }

        public final void print(StringBuilder sb, int indent) {
            Print.println(sb, "{");
            printBody(sb, indent + 1);
            Print.print(indent, sb, "}");
        }

        public final void printBody(StringBuilder sb, int indent) {

            // Only the address parts that are set get printed; missing data prints DELETED_BLOB in
            // place of a data body.
            if (getIndexOrNull() != null) {
                Print.println(indent, sb, "INDEX = ", getIndexOrNull(), ";");
            }
            if (getNameOrNull() != null) {
                Print.println(indent, sb, "NAME = '", getNameOrNull(), "';");
            }

            if (getDataOrNull() != null) {
                getDataOrNull().printBody(sb, indent);
            } else {
                Print.println(indent, sb, "DELETED_BLOB;");
            }

        }

        // -----------------------------------------------------------
        // Properties...
        // -----------------------------------------------------------

        public final ItemBlobMap.BlobIndex getIndexOrNull() {
            return this.indexOrNull;
        }

        public final String getNameOrNull() {
            return this.nameOrNull;
        }

        public final BlobData getDataOrNull() {
            return this.dataOrNull;
        }

    }

}
