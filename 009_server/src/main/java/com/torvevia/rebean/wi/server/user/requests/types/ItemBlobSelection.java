/*
 * Records which blobs a request selects, plus an optional blob path. The selection is in one of
 * three states: all blobs (a flag), an explicit set of indexes, or none. The print output reflects
 * the state as SELECT_ALL_BLOBS, SELECT_NO_BLOBS, or SELECT_BLOBS followed by the comma-separated
 * indexes.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public interface ItemBlobSelection<SELF extends ItemBlobSelection<SELF>> extends ICheckable {

  public void print(final StringBuilder sb);

  public boolean allBlobsAreSelected();

  public boolean someBlobsAreSelected();

  public Set<ItemBlobMap.BlobIndex> getSelectedBlobs();

  public SELF selectBlob(ItemBlobMap.BlobIndex... blobIndexes);

  public SELF selectBlob(final Iterable<ItemBlobMap.BlobIndex> blobIndexes);

  public SELF selectAllBlobs();

  public SELF unselectBlobs();

  public String getBlobPathOrNull();

  public SELF setBlobPathOrNull(String blobPath);

  public SELF setBlobPath(final String blobPath);

  public SELF noBlobPath();

  public abstract class Abstract<SELF extends ItemBlobSelection<SELF>> implements ItemBlobSelection<SELF> {
    protected Abstract() {
    }

    protected abstract SELF asSelf();

    @Override
    public void check() {
    }

    @Override
    public final String toString() {
      final StringBuilder sb = new StringBuilder();
      print(sb);
      return sb.toString();
    }

    @Override
    public final void print(final StringBuilder sb) {
      // The all-blobs flag is tested first, because the explicit set is empty whenever that flag
      // is on.
      if (allBlobsAreSelected()) {
        sb.append("SELECT_ALL_BLOBS");
      }
      else if (!someBlobsAreSelected()) {
        sb.append("SELECT_NO_BLOBS");
      }
      else {
        sb.append("SELECT_BLOBS ");
        Print.csv(sb, getSelectedBlobs());
      }
    }

    private boolean allBlobsAreSelected = false;
    private final Set<ItemBlobMap.BlobIndex> selectedBlobs = new TreeSet<ItemBlobMap.BlobIndex>();

    @Override
    public final boolean allBlobsAreSelected() {
      return this.allBlobsAreSelected;
    }

    @Override
    public final boolean someBlobsAreSelected() {
      // This is true in the all-blobs state even though the explicit set is then empty.
      return allBlobsAreSelected() ||
          !getSelectedBlobs().isEmpty();
    }

    @Override
    public final Set<ItemBlobMap.BlobIndex> getSelectedBlobs() {
      // A read-only view, so callers can change the selection only through the select and unselect
      // methods.
      return Collections.unmodifiableSet(this.selectedBlobs);
    }

    @Override
    public final SELF selectBlob(final ItemBlobMap.BlobIndex... blobIndexes) {
      return selectBlob(Arrays.asList(blobIndexes));
    }

    @Override
    public final SELF selectBlob(final Iterable<ItemBlobMap.BlobIndex> blobIndexes) {
      // While all blobs are selected, explicit indexes are ignored. For example,
      // selectAllBlobs().selectBlob(BLOB_2) still prints SELECT_ALL_BLOBS. Call unselectBlobs()
      // first to choose specific indexes.
      if (!allBlobsAreSelected()) {
        for (final ItemBlobMap.BlobIndex blobIndex : blobIndexes) {
          this.selectedBlobs.add(blobIndex);
        }
      }
      return asSelf();
    }

    @Override
    public final SELF selectAllBlobs() {
      this.allBlobsAreSelected = true;
      // Clearing keeps the rule that the explicit set is empty while the all-blobs flag is set.
      this.selectedBlobs.clear();
      return asSelf();
    }

    @Override
    public final SELF unselectBlobs() {
      this.allBlobsAreSelected = false;
      this.selectedBlobs.clear();
      return asSelf();
    }

    private String blobPathOrNull = null;

    @Override
    public final String getBlobPathOrNull() {
      return this.blobPathOrNull;
    }

    @Override
    public final SELF setBlobPathOrNull(String blobPath) {
      this.blobPathOrNull = blobPath;
      return asSelf();
    }

    @Override
    public final SELF setBlobPath(final String blobPath) {
      // Unlike setBlobPathOrNull, this rejects null. Use noBlobPath() to clear the path.
      return setBlobPathOrNull(Check.nonNullOrThrow(blobPath, "ItemBlobSelection.setBlobPath null blobPath"));
    }

    @Override
    public final SELF noBlobPath() {
      return setBlobPathOrNull(null);
    }

  }

  public final static class Impl<SELF extends ItemBlobSelection<SELF>> extends Abstract<SELF> {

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
