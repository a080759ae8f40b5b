/*
 * A map from positive blob indexes to ItemBlob values, with setters that return the SELF type so
 * calls can be chained. The read and write logic sits in BlobIndex: each index-based method of
 * Abstract passes asSelf() to the index, and the index reads or writes the map returned by that
 * object's getBlobs(). Abstract keeps its entries in a TreeMap ordered by index, so printing
 * always walks the indexes in ascending order. Impl returns an object supplied by the caller from
 * asSelf(), so chained calls return that object.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public interface ItemBlobMap<SELF extends ItemBlobMap<SELF>> {

  public void print(final StringBuilder sb, int indent);

  public void printBody(final StringBuilder sb, int indent);

  public Map<BlobIndex, ItemBlob> getBlobs();

  public SELF removeAllBlobs();

  public ItemBlob find(BlobIndex blobIndex);

  public ItemBlob get(BlobIndex blobIndex);

  public ItemBlob findOrSet(BlobIndex blobIndex, ItemBlob blob);

  public SELF set(BlobIndex blobIndex, ItemBlob blob);

  public SELF setBlob(Map.Entry<BlobIndex, ItemBlob> blob);

  public SELF setBlob(Map<BlobIndex, ItemBlob> blobMap);

  public SELF remove(BlobIndex... blobIndexes);

  public SELF removeBlob(Iterable<BlobIndex> blobIndexes);

  /**
   * A positive integer key for a blob, ordered and compared by its numeric value. As an
   * Item.Computation, it returns the blob stored under it for a given item.
   */
  public final static class BlobIndex implements Comparable<BlobIndex>, Item.Computation<ItemBlob> {

    // Shared instances for the indexes 1 to 9
    private final static Map<Integer, BlobIndex> instances = new TreeMap<Integer, BlobIndex>();
    static {
      // Indexes 1 to 9 are created once here, so of() hands out the same objects for them. Any
      // other index gets a new object on each call, so comparisons must use equals and not ==.
      for (int i = 1; i < 10; i++) {
        instances.put(i, new BlobIndex(i));
      }
    }

    /**
     * These constants must come after the static block, because of() reads instances and static
     * initializers run in textual order.
     */
    public final static BlobIndex BLOB_1 = BlobIndex.of(1);
    public final static BlobIndex BLOB_2 = BlobIndex.of(2);
    public final static BlobIndex BLOB_3 = BlobIndex.of(3);
    public final static BlobIndex BLOB_4 = BlobIndex.of(4);
    public final static BlobIndex BLOB_5 = BlobIndex.of(5);
    public final static BlobIndex BLOB_6 = BlobIndex.of(6);
    public final static BlobIndex BLOB_7 = BlobIndex.of(7);
    public final static BlobIndex BLOB_8 = BlobIndex.of(8);
    public final static BlobIndex BLOB_9 = BlobIndex.of(9);

    /**
     * For example, of(3) returns the shared BLOB_3 and of(12) builds a new index. Calling of(0) or
     * of(-1) throws IllegalArgumentException from the constructor.
     */
    public final static BlobIndex of(final Integer index) {
      final BlobIndex blobIndexOrNull = instances.get(index);
      return blobIndexOrNull != null ? blobIndexOrNull : new BlobIndex(index);
    }

    private BlobIndex(final Integer index) {
      // The null check comes before the range test, because the comparison would unbox index.
      this.index = Check.nonNullOrThrow(index, "BlobKey.index");
      if (index <= 0) {
        throw new IllegalArgumentException("BlobKey.index should be > 0: " + index);
      }
    }

    private final Integer index;

    public final Integer getIndex() {
      return index;
    }

    @Override
    public String toString() {
      return getIndex().toString();
    }

    public final int compareTo(final BlobIndex that) {
      return this.getIndex().compareTo(that.getIndex());
    }

    public final boolean equals(final BlobIndex that) {
      return this.compareTo(that) == 0;
    }

    @Override
    public final boolean equals(final Object that) {
      final BlobIndex thatBlobKeyOrNull = Check.castOrNull(BlobIndex.class, that);
      return thatBlobKeyOrNull != null && this.equals(thatBlobKeyOrNull);
    }

    @Override
    public int hashCode() {
      // The hash is the index value itself, so any two equal indexes hash alike.
      return getIndex();
    }

    @Override
    public final ItemBlob compute(final Item item) {
      // This throws if the item has no blob under this index, because get() does.
      return get(item);
    }

    private final <SELF extends ItemBlobMap<SELF>> ItemBlob findItemBlob(final SELF self) {
      return self.getBlobs().get(this);
    }

    private final <SELF extends ItemBlobMap<SELF>> SELF putItemBlob(final SELF self, final ItemBlob itemBlob) {
      // Null blobs are rejected here, so a null result from find() always means the index is
      // absent.
      Check.nonNullOrThrow(itemBlob, "BlobIndex.set() key '%s' with null ItemBlob", this);
      self.getBlobs().put(this, itemBlob);
      return self;
    }

    public final <SELF extends ItemBlobMap<SELF>> ItemBlob find(final SELF self) {
      final ItemBlob itemBlobOrNull = findItemBlob(self);
      return itemBlobOrNull;
    }

    public final <SELF extends ItemBlobMap<SELF>> ItemBlob get(final SELF self) {
      return Check.nonNullOrThrow(find(self), "BlobIndex.get(): key '%s' not found", this);
    }

    /**
     * An existing blob is kept, not replaced. The given blob must be non-null even when it ends up
     * unused.
     */
    public final <SELF extends ItemBlobMap<SELF>> ItemBlob findOrSet(final SELF self, final ItemBlob blob) {
      Check.nonNullOrThrow(blob, "BlobIndex.findOrSet() key '%s' with null ItemBlob", this);
      final ItemBlob itemBlobOrNull = find(self);
      if (itemBlobOrNull != null) {
        return itemBlobOrNull;
      }
      set(self, blob);
      return blob;
    }

    public final <SELF extends ItemBlobMap<SELF>> SELF set(final SELF self, final ItemBlob blob) {
      return putItemBlob(self, blob);
    }

    public final <SELF extends ItemBlobMap<SELF>> SELF remove(final SELF self) {
      // Removing an absent index leaves the map unchanged.
      self.getBlobs().remove(this);
      return self;
    }

  }

  public abstract static class Abstract<SELF extends ItemBlobMap<SELF>> implements ItemBlobMap<SELF> {

    /**
     * Ordered by BlobIndex.compareTo, so iteration goes from index 1 upward.
     */
    private final Map<BlobIndex, ItemBlob> itemBlobs = new TreeMap<BlobIndex, ItemBlob>();

    protected Abstract() {
    }

    protected abstract SELF asSelf();

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      print(sb, 0);
      return sb.toString();
    }

    @Override
    public void print(final StringBuilder sb, int indent) {
      Print.println(sb, "{");
      printBody(sb, indent + 1);
      Print.print(indent, sb, "}");
    }

    @Override
    public void printBody(final StringBuilder sb, int indent) {
      // Each entry prints as "index : BLOB = ", then the blob's own text and ";". For example,
      // blob 2 is printed as "2 : BLOB = …;".
      for (final Map.Entry<BlobIndex, ItemBlob> entry : getBlobs().entrySet()) {
        final BlobIndex key = entry.getKey();
        final ItemBlob value = entry.getValue();
        Print.print(indent, sb, key.getIndex(), " : BLOB = ");
        value.print(sb, indent);
        Print.println(sb, ";");
      }
    }

    @Override
    public final Map<BlobIndex, ItemBlob> getBlobs() {
      return this.itemBlobs;
    }

    @Override
    public final SELF removeAllBlobs() {
      getBlobs().clear();
      return asSelf();
    }

    @Override
    public final ItemBlob find(final BlobIndex blobIndex) {
      return blobIndex.find(asSelf());
    }

    @Override
    public final ItemBlob get(final BlobIndex blobIndex) {
      return blobIndex.get(asSelf());
    }

    @Override
    public final ItemBlob findOrSet(final BlobIndex blobIndex, final ItemBlob blob) {
      return blobIndex.findOrSet(asSelf(), blob);
    }

    @Override
    public final SELF set(final BlobIndex blobIndex, final ItemBlob blob) {
      return blobIndex.set(asSelf(), blob);
    }

    @Override
    public final SELF setBlob(final Map.Entry<BlobIndex, ItemBlob> blob) {
      return set(blob.getKey(), blob.getValue());
    }

    @Override
    public final SELF setBlob(final Map<BlobIndex, ItemBlob> blobMap) {
      // Entries go through set() one by one. A null value throws partway through, and the entries
      // set before it stay in place.
      for (final Map.Entry<BlobIndex, ItemBlob> blob : blobMap.entrySet()) {
        setBlob(blob);
      }
      return asSelf();
    }

    @Override
    public final SELF remove(final BlobIndex... blobIndexes) {
      return removeBlob(Arrays.asList(blobIndexes));
    }

    @Override
    public final SELF removeBlob(final Iterable<BlobIndex> blobIndexes) {
      // Indexes that are not present are skipped without error.
      for (final BlobIndex blobIndex : blobIndexes) {
        blobIndex.remove(asSelf());
      }
      return asSelf();
    }

  }

  /**
   * asSelf() returns the object given to the constructor. Index-based reads and writes therefore
   * act on that object's getBlobs(), while removeAllBlobs and printing use this instance's own
   * map.
   */
  public final static class Impl<SELF extends ItemBlobMap<SELF>> extends Abstract<SELF> {

    private final SELF self;

    public Impl(final SELF self) {
      this.self = self;
    }

    @Override
    protected final SELF asSelf() {
      return this.self;
    }

  }

}
