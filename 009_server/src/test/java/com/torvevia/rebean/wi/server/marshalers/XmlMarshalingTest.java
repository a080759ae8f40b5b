/*
 * Checks that a built item tree request and a map reply carrying blob beans survive a marshal and
 * unmarshal through the XML schema marshalers. The request is compared field by field after the
 * trip. The reply is rebuilt into a Struct to read the item's values and its blob.
 */
package com.torvevia.rebean.wi.server.marshalers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemTreeRequest;
import com.torvevia.rebean.wi.server.user.requests.types.Bip;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemGetItemTreeRequestBuilder;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.rebean.wi.server.user.requests.types.MapServerResponseWithSkipped;
import com.torvevia.rebean.wi.server.user.requests.types.PathsAndValues.Struct;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.IServerMessage;
import com.torvevia.sdk.core.server.marshalling.IServerMessageMarshaler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class XmlMarshalingTest {

    /**
     * Looks up the marshaler registered under the message's qualified name with /XMLSchema
     * appended.
     */
    private static IServerMessageMarshaler xml(String qname) {
        return Core.create(IServerMessageMarshaler.class, Qualifiers.named(qname + "/XMLSchema"));
    }

    /**
     * Marshals and then unmarshals with the same marshaler, so the result reflects only what that
     * marshaler writes and reads back. The cast is unchecked; a marshaler returning another type
     * fails at the caller's use of the result.
     */
    private static <T extends IServerMessage> T roundTrip(String qname, T message) {
        IServerMessageMarshaler marshaler = xml(qname);
        @SuppressWarnings("unchecked")
        T back = (T) marshaler.unmarshal(marshaler.marshal(message));
        return back;
    }

    /** Server-side shapes of an item with one blob, as a reply carries them. */
    static class Blob { int index = 2; byte[] name = "n".getBytes(); byte[] internalName = "i".getBytes(); byte[] bytes = {7}; }
    /**
     * Server-side item with id 5, name bytes for Sales and one Blob whose index is 2 and whose
     * data is the single byte 7.
     */
    static class Item { int id = 5; byte[] name = "Sales".getBytes(); Blob[] blobList = { new Blob() }; }

    @Test
    public void requestAndReplyTravelAsXml() {
        ItemGetItemTreeRequest request = ItemGetItemTreeRequestBuilder.Impl.make()
                .select(Bip.Props.SI_ID, Bip.Props.SI_NAME).from(ItemTable.CI_INFOOBJECTS)
                .where(Bip.Props.SI_PARENTID.eq(27)).orderBy(Bip.Props.SI_NAME.desc()).build();

        ItemGetItemTreeRequest read = roundTrip(ItemGetItemTreeRequest.QNAME, request);
        assertEquals(Arrays.asList(ItemTable.CI_INFOOBJECTS), read.getItemTables());
        assertEquals(request.getPropKeys(), read.getPropKeys());
        // Spaces are stripped so only the predicate's content is compared, not how its printer
        // spaces the operator.
        assertEquals("SI_PARENTID=27", read.getItemPredicate().toString().replace(" ", ""));
        assertTrue(read.getItemPredicate() instanceof ItemPredicateBean.Comparison1Bean);
        // Order clauses are compared through their text, not by object equality.
        assertEquals(request.getOrderClauses().toString(), read.getOrderClauses().toString());

        final Map<String, ItemBlobBean> skipped = new HashMap<String, ItemBlobBean>();
        // The callback returns false for anything but a Blob, which leaves that value to normal
        // mapping. A Blob is replaced by an ItemBlobBean filled from it and recorded under its
        // path.
        MapServerResponseWithSkipped<ItemBlobBean> reply = new MapServerResponseWithSkipped<ItemBlobBean>(new Item(), (path, o) -> {
            if (!(o instanceof Blob)) return false;
            ItemBlobBean bean = new ItemBlobBean();
            bean.setIndexOrNull(((Blob) o).index);
            bean.setNameOrNull("n");
            bean.setInternalNameOrNull("i");
            bean.bytesOrNull(((Blob) o).bytes);
            skipped.put(path, bean);
            return true;
        });
        // Copies the beans the callback collected into the reply's own skipped map, so they travel
        // with the reply.
        reply.getSkippedBeans().putAll(skipped);

        MapServerResponseWithSkipped<ItemBlobBean> back = roundTrip(MapServerResponseWithSkipped.QNAME, reply);
        // Attributes and skipped beans are merged back into one Struct; the blob reappears as an
        // attachment inside Item.
        Struct item = Struct.empty().parse(back.getAttributes()).parse(ItemBlobBean.class, back.getSkippedBeans()).getStruct("Item");
        assertEquals(5, item.getInt("id"));
        assertEquals("Sales", item.getString("name"));
        ItemBlobBean blob = item.getArray("blobList").values.get(0).asAttachment(ItemBlobBean.class).value;
        assertEquals(2, (int) blob.toBlobIndexOrThrow().getIndex());
        // Reads the first byte of the blob data, which must be the 7 set on the server-side Blob.
        assertEquals(7, blob.toItemBlobOrThrow().getData().getBytes()[0]);
    }
}
