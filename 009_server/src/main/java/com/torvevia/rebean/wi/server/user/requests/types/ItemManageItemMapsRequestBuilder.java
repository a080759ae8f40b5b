/*
 * Request builder for item management that gathers property deltas and blob deltas on top of the
 * action and table choice of its parent. It implements both delta interfaces by forwarding every
 * call to two internal `Impl` components. Each component is created with `asSelf()`, so fluent
 * calls are typed as the concrete builder. `initRequest` runs the parent's fill first, then writes
 * the property beans and blob beans. `print` writes the parent's one-line header followed by a
 * braced body of properties, then blobs.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ItemManageItemMapsRequestBuilder<DMAP extends ItemManageItemMapsRequestBuilder<DMAP>>
        extends ItemManageItemRequestBuilder<DMAP>
        implements ItemPropDeltaMap<DMAP>, ItemBlobDeltaList<DMAP>
{

    /**
     * Field initializers run inside this constructor, after the parent constructor but before any
     * subclass constructor. A subclass's `asSelf()` must therefore not depend on the subclass's
     * own fields.
     */
    private final ItemPropDeltaMap<DMAP> itemPropDeltaMap = new ItemPropDeltaMap.Impl<>(asSelf());

    private final ItemBlobDeltaList<DMAP> itemBlobDeltaList = new ItemBlobDeltaList.Impl<>(asSelf());

    protected ItemManageItemMapsRequestBuilder(ItemManageItemRequest.ItemAction itemAction)
    {
        super(itemAction);
    }

    /**
     * Adds no checks of its own; the property and blob deltas are not validated here.
     */
    @Override
    public void check()
    {
        super.check();
    }

    /**
     * Produces one bean per delta in the same order. An empty delta list gives an empty list.
     */
    private static List<ItemBlobBean> itemBlobBeans(List<ItemBlob.BlobDelta> blobDeltas)
    {
        List<ItemBlobBean> itemBlobBeans = new ArrayList<ItemBlobBean>();

        for(ItemBlob.BlobDelta blobDelta : blobDeltas)
        {
            itemBlobBeans.add(ItemBlobBean.of(blobDelta));
        }

        return itemBlobBeans;
    }

    /**
     * The order matters: the parent's `initRequest` sets the action and tables, then this adds
     * property deltas and the converted blob list.
     */
    @Override
    protected void initRequest(ItemManageItemRequest request)
    {
        super.initRequest(request);

        request.setItemPropDeltas(ItemPropBean.of(getPropDeltas()));
        request.setItemBlobs(itemBlobBeans(getBlobDeltas()));
    }

    /**
     * Top-level printing starts at indent 0.
     */
    @Override
    public final void print(StringBuilder sb)
    {
        print(sb, 0);
    }

    /**
     * `super.print` writes the header, such as the action, optional id and tables. Then " {" ends
     * that line, the body is printed one level deeper, and the closing brace sits at `indent`.
     */
    public final void print(StringBuilder sb, int indent)
    {
        super.print(sb);
        Print.println(sb, " ", "{");
        printBody(sb, indent + 1);
        Print.print(indent, sb, "}");
    }

    /**
     * Properties are always printed before blobs, each component writing at the given indent.
     */
    public final void printBody(StringBuilder sb, int indent)
    {
        this.itemPropDeltaMap.printBody(sb, indent);
        this.itemBlobDeltaList.printBody(sb, indent);
    }

    /**
     * Stats are computed from this builder itself, so they reflect the deltas collected so far.
     */
    public final Item.Stats stats()
    {
        return Item.Stats.of(this);
    }

    /**
     * From here through `bindings`, each property method forwards unchanged to `itemPropDeltaMap`
     * and returns what it returns, typed `DMAP` for chaining.
     */
    @Override
    public final Map<String, ItemProp<?>> getPropDeltas()
    {
        return itemPropDeltaMap.getPropDeltas();
    }

    @Override
    public final DMAP removeAllProps()
    {
        return itemPropDeltaMap.removeAllProps();
    }

    @Override
    public final DMAP removeDeletedProps()
    {
        return itemPropDeltaMap.removeDeletedProps();
    }

    @Override
    public final DMAP delete(ItemPropMap.PropKey... sis)
    {
        return itemPropDeltaMap.delete(sis);
    }

    @Override
    public final DMAP deleteProp(Iterable<? extends ItemPropMap.PropKey> sis)
    {
        return itemPropDeltaMap.deleteProp(sis);
    }

    @Override
    public final boolean isDeleted(ItemPropMap.PropKey si)
    {
        return itemPropDeltaMap.isDeleted(si);
    }

    @Override
    public final <DT> DT find(ItemPropMap.Si<?, DT> si)
    {
        return itemPropDeltaMap.find(si);
    }

    @Override
    public final <DT> DT get(ItemPropMap.Si<?, DT> si)
    {
        return itemPropDeltaMap.get(si);
    }

    @Override
    public final <DT> DT get(ItemPropMap.Si<?, DT> si, DT delta)
    {
        return itemPropDeltaMap.get(si, delta);
    }

    @Override
    public final <DT> DT findOrSet(ItemPropMap.Si<?, DT> si)
    {
        return itemPropDeltaMap.findOrSet(si);
    }

    @Override
    public final <DT> DT findOrSet(ItemPropMap.Si<?, DT> si, DT delta)
    {
        return itemPropDeltaMap.findOrSet(si, delta);
    }

    @Override
    public final <DT> DT setAndGet(ItemPropMap.Si<?, DT> si)
    {
        return itemPropDeltaMap.setAndGet(si);
    }

    @Override
    public final <DT> DT setAndGet(ItemPropMap.Si<?, DT> si, DT delta)
    {
        return itemPropDeltaMap.setAndGet(si, delta);
    }

    @Override
    public final DMAP set(ItemPropMap.PropKey... sis)
    {
        return itemPropDeltaMap.set(sis);
    }

    @Override
    public final <DT> DMAP set(ItemPropMap.Si<?, DT> si, DT delta)
    {
        return itemPropDeltaMap.set(si, delta);
    }

    /**
     * Whether a null `deltaOrNull` is skipped is decided by the component, not here.
     */
    @Override
    public final <DT> DMAP setIfNonNull(ItemPropMap.Si<?, DT> si, DT deltaOrNull)
    {
        return itemPropDeltaMap.setIfNonNull(si, deltaOrNull);
    }

    @Override
    public final DMAP remove(ItemPropMap.PropKey... sis)
    {
        return itemPropDeltaMap.remove(sis);
    }

    @Override
    public final DMAP removeProp(Iterable<? extends ItemPropMap.PropKey> sis)
    {
        return itemPropDeltaMap.removeProp(sis);
    }

    /**
     * Applies bound values built by `binding`/`bindings` through the same property component.
     */
    @Override
    public final DMAP set(ItemPred.SiBinds... siBindss)
    {
        return itemPropDeltaMap.set(siBindss);
    }

    @Override
    public final <DT extends Comparable<? super DT>> ItemPredicate.SiBinding<DT> binding(ItemPropMap.SiScalar<DT> si)
    {
        return itemPropDeltaMap.binding(si);
    }

    @Override
    public final <DT extends Comparable<? super DT>> ItemPredicate.SiBinding<DT> binding(ItemPropMap.SiScalar<DT> si, DT delta)
    {
        return itemPropDeltaMap.binding(si, delta);
    }

    @Override
    public final ItemPred.SiBinds bindings(ItemPropMap.Bindable... sis)
    {
        return itemPropDeltaMap.bindings(sis);
    }

    /**
     * From here to the end, each blob method forwards unchanged to `itemBlobDeltaList`, so the
     * blob list read by `initRequest` is the one these calls build.
     */
    @Override
    public final List<ItemBlob.BlobDelta> getBlobDeltas()
    {
        return itemBlobDeltaList.getBlobDeltas();
    }

    @Override
    public final DMAP removeAllBlobDeltas()
    {
        return itemBlobDeltaList.removeAllBlobDeltas();
    }

    @Override
    public final DMAP deltaBlob(ItemBlob.BlobDelta... blobDeltas)
    {
        return itemBlobDeltaList.deltaBlob(blobDeltas);
    }

    @Override
    public final DMAP deltaBlob(Iterable<ItemBlob.BlobDelta> blobDeltas)
    {
        return itemBlobDeltaList.deltaBlob(blobDeltas);
    }

    @Override
    public final DMAP createBlobByName(String blobName, ItemBlob.BlobData blobData)
    {
        return itemBlobDeltaList.createBlobByName(blobName, blobData);
    }

    @Override
    public final DMAP createBlobByName(Map.Entry<String, ItemBlob.BlobData> blobDelta)
    {
        return itemBlobDeltaList.createBlobByName(blobDelta);
    }

    @Override
    public final DMAP createBlobByName(Map<String, ItemBlob.BlobData> blobDeltas)
    {
        return itemBlobDeltaList.createBlobByName(blobDeltas);
    }

    @Override
    public final DMAP updateBlobByIndex(ItemBlobMap.BlobIndex blobIndex, ItemBlob.BlobData blobData)
    {
        return itemBlobDeltaList.updateBlobByIndex(blobIndex, blobData);
    }

    @Override
    public final DMAP updateBlobByIndex(Map.Entry<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDelta)
    {
        return itemBlobDeltaList.updateBlobByIndex(blobDelta);
    }

    @Override
    public final DMAP updateBlobByIndex(Map<ItemBlobMap.BlobIndex, ItemBlob.BlobData> blobDeltas)
    {
        return itemBlobDeltaList.updateBlobByIndex(blobDeltas);
    }

    @Override
    public final DMAP updateBlobByIndex(ItemBlobMap.BlobIndex blobIndex, String blobName, ItemBlob.BlobData blobData)
    {
        return itemBlobDeltaList.updateBlobByIndex(blobIndex, blobName, blobData);
    }

    @Override
    public final DMAP updateBlobByName(String blobName, ItemBlob.BlobData blobData)
    {
        return itemBlobDeltaList.updateBlobByName(blobName, blobData);
    }

    @Override
    public final DMAP updateBlobByName(Map.Entry<String, ItemBlob.BlobData> blobDelta)
    {
        return itemBlobDeltaList.updateBlobByName(blobDelta);
    }

    @Override
    public final DMAP updateBlobByName(Map<String, ItemBlob.BlobData> blobDeltas)
    {
        return itemBlobDeltaList.updateBlobByName(blobDeltas);
    }

    @Override
    public final DMAP deleteBlobByIndex(ItemBlobMap.BlobIndex... blobIndexes)
    {
        return itemBlobDeltaList.deleteBlobByIndex(blobIndexes);
    }

    @Override
    public final DMAP deleteBlobByIndex(Iterable<ItemBlobMap.BlobIndex> blobIndexes)
    {
        return itemBlobDeltaList.deleteBlobByIndex(blobIndexes);
    }

    @Override
    public final DMAP deleteBlobByName(String... blobNames)
    {
        return itemBlobDeltaList.deleteBlobByName(blobNames);
    }

    @Override
    public final DMAP deleteBlobByName(Iterable<String> blobNames)
    {
        return itemBlobDeltaList.deleteBlobByName(blobNames);
    }

}
