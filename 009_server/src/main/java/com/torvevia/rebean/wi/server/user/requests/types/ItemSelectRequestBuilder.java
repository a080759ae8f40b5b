/*
 * Collects item-select request options through four embedded helpers for tables, properties, blobs
 * and rights, and forwards each interface method to the helper that owns it. Each helper is built
 * with asSelf(), so a fluent call on a helper returns this builder. check() validates the base
 * builder and then each helper in turn. initRequest copies the chosen tables, property keys, blob
 * flag, indexes and path, and the rights flag onto the request. Subclasses supply asSelf and the
 * header and trailer that print uses.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemSelectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ItemSelectRequestBuilder<
	REQUEST extends ItemSelectRequest,
	SELF extends ItemSelectRequestBuilder<REQUEST, SELF>>
extends AbstractUserServerRequestBuilder<
REQUEST,
					MapServerResponseWithSkipped<ItemBlobBean>,
					SELF>
implements
ItemTableChoice<SELF>,
ItemPropSelection<SELF>,
ItemBlobSelection<SELF>,
ItemRightSelection<SELF>
{
	/**
	 * These initializers run during construction, after the superclass constructor but before any
	 * subclass field is set, so a subclass's asSelf() must not depend on its own fields.
	 */
	private final ItemTableChoice<SELF> itemTableChoice =
		new ItemTableChoice.Impl<SELF>(asSelf());
	private final ItemPropSelection<SELF> itemPropSelection =
		new ItemPropSelection.Impl<SELF>(asSelf());
	private final ItemBlobSelection<SELF> itemBlobSelection =
		new ItemBlobSelection.Impl<SELF>(asSelf());
	private final ItemRightSelection<SELF> itemRightSelection =
		new ItemRightSelection.Impl<SELF>(asSelf());

	protected ItemSelectRequestBuilder() {
		super();
	}
	
	@Override
	protected abstract SELF asSelf();

    @Override
	public void check()
	{
    	super.check();
    	// The table choice throws IllegalArgumentException when no table was chosen, so a builder
    	// fails here unless from(...) or fromAll() was called.
    	itemTableChoice.check();
    	itemPropSelection.check();
    	itemBlobSelection.check();
    	itemRightSelection.check();
	}

	@Override
    protected void initRequest(final REQUEST request)
    {
    	super.initRequest(request);
		// Copies the table set into a new list, so later from(...) calls on the builder leave the
		// request unchanged. The list follows enum declaration order, as the table choice keeps an
		// EnumSet.
		request.setItemTables(new ArrayList<ItemTable>(this.getChosenItemTables()));
		request.setPropKeys(keys(this.getSelectedProps()));
		// The rights flag defaults to false, so requests omit rights unless selectAllRights or
		// selectRights(true) was called.
		request.setWithRights(this.allRightsAreSelected());
		request.setWithBlobs(this.someBlobsAreSelected());
		request.setBlobIndexes(indexes(this.getSelectedBlobs()));
		request.setBlobPathOrNull(this.getBlobPathOrNull());
    }

	private static List<String> keys(final Iterable<ItemPropMap.PropKey> propKeys) {
		// Maps each key to its string in iteration order; an empty selection yields an empty list,
		// not null.
		List<String> keys = new ArrayList<String>();
		for (ItemPropMap.PropKey propKey: propKeys) {
			keys.add(propKey.getKey());
		}
		return keys;
	}

	private static List<Integer> indexes(final Iterable<ItemBlobMap.BlobIndex> blobIndexes) {
		// Same conversion for blob indexes; an empty selection gives an empty list.
		List<Integer> indexes = new ArrayList<Integer>();
		for (ItemBlobMap.BlobIndex blobIndex: blobIndexes) {
			indexes.add(blobIndex.getIndex());
		}
		return indexes;
	}
		
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		print(sb);
		return sb.toString();
	}
	
	@Override
	public void print(final StringBuilder sb) {
		printHeader(sb);
		itemPropSelection.print(sb);
		Print.print(sb, " ");
		itemTableChoice.print(sb);			
		// Blob and right parts are printed only when selected, so a default builder prints the
		// header, properties, tables and trailer.
		if (this.someBlobsAreSelected()) {
			Print.print(sb, " ");
			itemBlobSelection.print(sb);
		}
		if (this.allRightsAreSelected()) {
			Print.print(sb, " ");
			itemRightSelection.print(sb);
		}
		printTrailer(sb);
	}

	protected abstract void printHeader(final StringBuilder sb);
	protected abstract void printTrailer(final StringBuilder sb);

	@Override
	public final Set<ItemTable> getChosenItemTables() {
		return itemTableChoice.getChosenItemTables();
	}

	@Override
	public final SELF from(final ItemTable...x) {
		return itemTableChoice.from(x);
	}

	@Override
	public final SELF from(final Iterable<ItemTable> x) {
		return itemTableChoice.from(x);
	}

	@Override
	public final SELF fromAll() {
		return itemTableChoice.fromAll();
	}

	@Override
	public final SELF fromNone() {
		return itemTableChoice.fromNone();
	}
	
	@Override
	public final Set<ItemPropMap.PropKey> getSelectedProps() {
		return itemPropSelection.getSelectedProps();
	}

	@Override
	public final SELF select(final Iterable<? extends ItemPropMap.PropKey> sis) {
		return itemPropSelection.select(sis);
	}

	@Override
	public final SELF select(final ItemPropMap.PropKey...sis) {
		return itemPropSelection.select(sis);
	}

	@Override
	public final SELF unselectProps() {
		return itemPropSelection.unselectProps();
	}
	
	@Override
	public final boolean allBlobsAreSelected() {
		return itemBlobSelection.allBlobsAreSelected();
	}

	@Override
	public final boolean someBlobsAreSelected() {
		return itemBlobSelection.someBlobsAreSelected();
	}

	@Override
	public final Set<ItemBlobMap.BlobIndex> getSelectedBlobs() {
		return itemBlobSelection.getSelectedBlobs();
	}

	@Override
	public final SELF selectBlob(final ItemBlobMap.BlobIndex...x) {
		return itemBlobSelection.selectBlob(x);
	}

	@Override
	public final SELF selectBlob(final Iterable<ItemBlobMap.BlobIndex> x) {
		return itemBlobSelection.selectBlob(x);
	}

	@Override
	public final SELF selectAllBlobs() {
		return itemBlobSelection.selectAllBlobs();
	}
	
	@Override
	public final SELF unselectBlobs() {
		return itemBlobSelection.unselectBlobs();
	}
	
	@Override
	public final String getBlobPathOrNull() {
		return itemBlobSelection.getBlobPathOrNull();
	}

	@Override
	public final SELF setBlobPathOrNull(final String x) {
		return itemBlobSelection.setBlobPathOrNull(x);
	}
	
	@Override
	public final SELF setBlobPath(final String x) {
		return itemBlobSelection.setBlobPath(x);
	}
	
	@Override
	public final SELF noBlobPath() {
		return itemBlobSelection.noBlobPath();
	}
	
	@Override
	public final boolean allRightsAreSelected() {
		return itemRightSelection.allRightsAreSelected();
	}

	@Override
	public final SELF selectRights(final boolean b) {
		return itemRightSelection.selectRights(b);
	}

	@Override
	public final SELF selectAllRights() {
		return itemRightSelection.selectAllRights();
	}

	@Override
	public final SELF unselectRights() {
		return itemRightSelection.unselectRights();
	}

}
