/*
 * Collects blob changes for a request as an ordered list of BlobDelta values behind a fluent API.
 * Each create, update or delete method builds one delta through the BlobDelta factories and
 * appends it; those factories reject null names, indexes and data. The collection overloads do
 * this once per element, in iteration order. Every mutating method returns SELF, supplied by
 * asSelf, so calls chain on the concrete request type. Abstract owns the list, and Impl lets a
 * class that cannot extend Abstract hold one, passing itself in as the chaining result.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * For requests which can create/update/delete BLOB.
 */
public interface ItemBlobDeltaList< SELF extends ItemBlobDeltaList< SELF > > {

    /**
     * Keeps the blob deltas in a list, in the order they were added.
     */
    public abstract class Abstract<SELF extends ItemBlobDeltaList<SELF>>
        implements ItemBlobDeltaList<SELF>
    {

        /**
         * Subclasses only have to supply asSelf; the delta list starts empty.
         */
        protected Abstract() {
            // no state.
        }

        /**
         * This is the value every chaining method returns; Impl returns the object given to its
         * constructor.
         */
        protected abstract SELF asSelf();

        // -----------------------------------------------------------
        // Member fields...
        // -----------------------------------------------------------

        private final List<ItemBlob.BlobDelta> blobDeltaList = new ArrayList<ItemBlob.BlobDelta>();

        // -----------------------------------------------------------
        // Debug printing...
        // -----------------------------------------------------------

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            print(sb, 0);
            return sb.toString();
        }

        @Override
        public void print(StringBuilder sb, int indent) {
            Print.println(sb, "{");
            printBody(sb, indent + 1);
            Print.print(indent, sb, "}");
        }

        @Override
        public void printBody(StringBuilder sb, int indent) {
            // Deltas print in insertion order, one BLOB_DELTA entry each.
            for ( ItemBlob.BlobDelta blobDelta : this.blobDeltaList ) {
                Print.print( indent, sb, "BLOB_DELTA = " );
                blobDelta.print( sb, indent );
                Print.println( sb, ";" );
            }
        }

        // -----------------------------------------------------------
        // API for deltas...
        // -----------------------------------------------------------

        private SELF deltaBlob( ItemBlob.BlobDelta blobDelta ) {
            // Duplicates are kept, so adding the same name twice yields two deltas. Within this
            // class, single-delta calls resolve to this overload rather than the public varargs
            // one, because Java prefers a non-varargs match.
            this.blobDeltaList.add( blobDelta );
            return asSelf();
        }

        @Override
        public final List<ItemBlob.BlobDelta> getBlobDeltas() {
            // Returns a read-only view, so later additions or removeAllBlobDeltas show through it,
            // while callers cannot change the list.
            return Collections.unmodifiableList( this.blobDeltaList );
        }
        
        @Override
        public final SELF removeAllBlobDeltas() {
            this.blobDeltaList.clear();
            return asSelf();
        }
        
        @Override
        public final SELF deltaBlob( final ItemBlob.BlobDelta ... blobDeltas ) {
            // Routes to the Iterable overload; an empty argument list adds nothing.
            return deltaBlob(Arrays.asList( blobDeltas ));
        }

        @Override
        public final SELF deltaBlob( final Iterable<ItemBlob.BlobDelta> blobDeltas ) {
            // Each element goes through the private single-delta add, so the order of the Iterable
            // is kept.
            for (ItemBlob.BlobDelta blobDelta : blobDeltas) {
                deltaBlob( blobDelta );
            }
            return asSelf();
        }

        // -----------------------------------------------------------
        // API for updates...
        // -----------------------------------------------------------

        // CREATE BY NAME API

        @Override
        public final SELF createBlobByName(final String blobName, final ItemBlob.BlobData blobData) {
            return deltaBlob(ItemBlob.BlobDelta.createByName(blobName, blobData));
        }

        @Override
        public final SELF createBlobByName( final Map.Entry<String, ItemBlob.BlobData> blobDelta ) {
            // The factory checks throw for a null key or value.
            return createBlobByName( blobDelta.getKey(), blobDelta.getValue() );
        }

        @Override
        public final SELF createBlobByName( final Map<String, ItemBlob.BlobData> blobDeltas ) {
            // Deltas follow the map's iteration order, e.g. insertion order for a LinkedHashMap.
            // If one entry fails the null check, the entries already appended stay in the list.
            for ( Map.Entry<String, ItemBlob.BlobData> blobDelta : blobDeltas.entrySet() ) {
                createBlobByName( blobDelta );
            }
            return asSelf();
        }

        // UPDATE BY INDEX API

        @Override
        public final SELF updateBlobByIndex(final ItemBlobMap.BlobIndex blobIndex, final ItemBlob.BlobData blobData) {
            // Builds an index-only update; the name stays null.
            return deltaBlob(ItemBlob.BlobDelta.updateByIndex(blobIndex, blobData));
        }

        @Override
        public final SELF updateBlobByIndex(final Map.Entry<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDelta) {
            return updateBlobByIndex( blobDelta.getKey(), blobDelta.getValue() );
        }

        @Override
        public final SELF updateBlobByIndex( final Map<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDeltas) {
            // Each entry becomes one index-addressed update, in the map's iteration order; earlier
            // entries remain if a later one throws.
            for ( Map.Entry<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDelta : blobDeltas.entrySet() ) {
                updateBlobByIndex( blobDelta );
            }
            return asSelf();
        }

        @Override
        public final SELF updateBlobByIndex(
            final ItemBlobMap.BlobIndex blobIndex,
            final String blobName,
            final ItemBlob.BlobData blobData)
        {
            // Stores the index and the name in a single delta alongside the data.
            return deltaBlob(ItemBlob.BlobDelta.updateByIndex(blobIndex, blobName, blobData));
        }

        // UPDATE BY NAME API

        @Override
        public final SELF updateBlobByName(final String blobName, final ItemBlob.BlobData blobData) {
            // Produces the same delta shape as createBlobByName.
            return deltaBlob(ItemBlob.BlobDelta.updateByName(blobName, blobData));
        }

        @Override
        public final SELF updateBlobByName(final Map.Entry<String, ItemBlob.BlobData> blobDelta) {
            return updateBlobByName( blobDelta.getKey(), blobDelta.getValue() );
        }

        @Override
        public final SELF updateBlobByName(final Map<String, ItemBlob.BlobData> blobDeltas) {
            // One update delta per entry, in the map's iteration order.
            for ( Map.Entry<String, ItemBlob.BlobData> blobDelta : blobDeltas.entrySet() ) {
                updateBlobByName( blobDelta );
            }
            return asSelf();
        }

        // -----------------------------------------------------------
        // API for deletion...
        // -----------------------------------------------------------

        @Override
        public final SELF deleteBlobByIndex(final ItemBlobMap.BlobIndex ... blobIndexes) {
            return deleteBlobByIndex(Arrays.asList(blobIndexes));
        }

        @Override
        public final SELF deleteBlobByIndex(final Iterable<ItemBlobMap.BlobIndex> blobIndexes) {
            for (ItemBlobMap.BlobIndex blobIndex : blobIndexes) {
                // Each index becomes a delete delta with no data; a null index throws after the
                // earlier ones were appended.
                deltaBlob( ItemBlob.BlobDelta.deleteByIndex( blobIndex ) );
            }
            return asSelf();
        }

        @Override
        public final SELF deleteBlobByName(final String ... blobNames) {
            return deleteBlobByName(Arrays.asList( blobNames ));
        }
        
        @Override
        public final SELF deleteBlobByName(final Iterable<String> blobNames) {
            for (String blobName : blobNames) {
                // Each name becomes a delete delta with no data; a null name throws after the
                // earlier ones were appended.
                deltaBlob( ItemBlob.BlobDelta.deleteByName( blobName ) );
            }
            return asSelf();
        }

    }

    /**
     * Standard final {@link Impl} in case you do not want to &quot;hide&quot; the methods in your class.
     */
    public final class Impl<SELF extends ItemBlobDeltaList<SELF>>
        extends Abstract<SELF> 
    {

        private final SELF self;

        public Impl(SELF self) {
            // Chaining returns this stored owner rather than the Impl itself.
            this.self = self;
        }

        @Override
        protected SELF asSelf() {
            return self;
        }

    }


    void print(StringBuilder sb, int indent);

    void printBody(StringBuilder sb, int indent);

    List<ItemBlob.BlobDelta> getBlobDeltas();

    /**
     * Empties the delta list and returns SELF so that further calls can chain.
     */
    SELF removeAllBlobDeltas();

    /**
     * Appends the given deltas in argument order.
     */
    SELF deltaBlob(final ItemBlob.BlobDelta ... blobDeltas);

    SELF deltaBlob(final Iterable<ItemBlob.BlobDelta> blobDeltas);

    // CREATE BY NAME..

    /**
     * Creates a blob whose logical name is blobName.
     */
    SELF createBlobByName( final String blobName, final ItemBlob.BlobData blobData );

    SELF createBlobByName( final Map.Entry<String, ItemBlob.BlobData> blobDelta );

    SELF createBlobByName( final Map<String, ItemBlob.BlobData> blobDeltas );

    // UPDATE BY INDEX..

    /**
     * Updates the content of the blob at the given index.
     */
    SELF updateBlobByIndex( final ItemBlobMap.BlobIndex index, final ItemBlob.BlobData blobData );

    SELF updateBlobByIndex( final Map.Entry<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDelta );

    SELF updateBlobByIndex( final Map<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDeltas );

    /**
     * A single delta addressed by both index and name that replaces the blob's data.
     */
    SELF updateBlobByIndex(
        final ItemBlobMap.BlobIndex index,
        final String blobName,
        final ItemBlob.BlobData blobData
    );

    // UPDATE BY NAME..

    /**
     * Updates a blob whose logical name is blobName.
     */
    SELF updateBlobByName( final String blobName, final ItemBlob.BlobData blobData );

    SELF updateBlobByName( final Map.Entry<String, ItemBlob.BlobData> blobDelta );

    SELF updateBlobByName( final Map<String, ItemBlob.BlobData> blobDeltas );

    // DELETE BY INDEX..
    /**
     * Deletes the blobs at the given indexes.
     */
    SELF deleteBlobByIndex( final ItemBlobMap.BlobIndex ... blobIndexes );

    /**
     * One delete delta per index, in iteration order.
     */
    SELF deleteBlobByIndex( final Iterable<ItemBlobMap.BlobIndex> blobIndexes );

    // DELETE BY NAME..

    /**
     * Deletes the blobs with the given names.
     */
    SELF deleteBlobByName( final String ... blobNames );

    /**
     * One delete delta per name, in iteration order.
     */
    SELF deleteBlobByName( final Iterable<String> blobNames );

}
