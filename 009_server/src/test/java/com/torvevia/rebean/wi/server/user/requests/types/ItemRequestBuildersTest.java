/*
 * Exercises the item request builders: a list query that needs a predicate and carries order and
 * top, a delete with no deltas or blobs, deleted properties in a bag delta, custom right ids, and
 * enum properties whose constants have bodies.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torvevia.rebean.wi.server.user.requests.ItemGetItemListRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

import org.junit.Test;

public class ItemRequestBuildersTest {

    /**
     * Minimal concrete builders; asSelf returns this so each chained call keeps the subclass type.
     */
    static final class ListB extends ItemGetItemListRequestBuilder<ListB> {
        @Override protected ListB asSelf() { return this; }
    }

    static final class DeleteB extends ItemDeleteRequestBuilder<DeleteB> {
        DeleteB(ItemId id) { super(id); }
        @Override protected DeleteB asSelf() { return this; }
    }

    @Test
    public void listCarriesWhereOrderAndTopAndNeedsWhere() {
        ListB list = new ListB().select(Bip.Props.SI_NAME).from(ItemTable.CI_INFOOBJECTS);
        // Without where, initRequest passes a null predicate, and build fails with a
        // NullPointerException whose message names itemPredicate.
        try {
            list.build();
            fail("a list without predicate must be refused");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("itemPredicate"));
        }
        ItemGetItemListRequest request = list.where(Bip.Props.SI_PARENTID.eq(27)).orderBy(Bip.Props.SI_NAME.desc()).top(1, 50).build();
        assertEquals(50, request.getTopStatement().getLast());
        assertEquals("SI_NAME", request.getOrderClauses().get(0).getKey());
        assertEquals(ItemPropMap.Ordering.DESC, request.getOrderClauses().get(0).getOrdering());
        // The builder's text opens with LIST, then the top statement TOP(1, 50), then the
        // selection.
        assertTrue(list.toString().startsWith("LIST TOP(1, 50) SELECT"));
        // The CMS query lists tables after FROM and then prints the predicate and order clause,
        // giving SI_PARENTID=27 and SI_NAME DESC.
        assertTrue(list.getCMSQuery().endsWith("FROM CI_INFOOBJECTS WHERE SI_PARENTID=27 ORDER BY SI_NAME DESC"));
    }

    @Test
    public void deleteSendsNoDeltasAndNoBlobs() {
        // Deletes the item whose sid is 5; the request must carry the DELETE action and that sid.
        ItemManageItemRequest request = new DeleteB(ItemId.BySid.of(5)).from(ItemTable.CI_INFOOBJECTS).build();
        assertEquals(ItemManageItemRequest.ItemAction.DELETE, request.getItemAction());
        assertEquals(5, (int) request.getItemId().getSidOrNull());
        assertTrue(request.getItemBlobs().isEmpty() && request.getItemPropDeltas().isEmpty());
    }

    @Test
    public void deletedPropsReadAsAbsentAndLeaveBags() {
        // SI_NAME is set to x and SI_ID is marked deleted in the same delta.
        Item.BagDelta delta = Item.BagDelta.empty().set(Bip.Props.SI_NAME, "x").delete(Bip.Props.SI_ID);
        assertTrue(delta.isDeleted(Bip.Props.SI_ID));
        // A deleted property reads as absent, so find returns null.
        assertEquals(null, delta.find(Bip.Props.SI_ID));
        assertEquals("x", delta.toBag().get(Bip.Props.SI_NAME));
        // toBag drops the deleted SI_ID, leaving only SI_NAME.
        assertEquals(1, delta.toBag().getProps().size());
        // Removing deleted properties leaves the one delta for SI_NAME.
        assertEquals(1, delta.removeDeletedProps().getPropDeltas().size());
    }

    @Test
    public void customRightKeepsCustomIdsFrom0x1000() {
        // Custom id 0x1abc lies above 0x1000 and must come back unchanged, with right id 3.
        ItemRightMap.RightId right = ItemRightMap.RightId.custom(3, 0x1abc, "high custom right");
        assertEquals(0x1abc, right.getCustomId());
        assertEquals(3, right.getRightId());
    }

    /**
     * SPECIAL has a body, so in Java its runtime class is an anonymous subclass of Mode, not Mode
     * itself; its toString also differs from its name.
     */
    enum Mode { PLAIN, SPECIAL { @Override public String toString() { return "special"; } } }

    @Test
    public void enumPropWithADefaultThatHasABodyDecodes() {
        ItemPropMap.SiEnum<Mode> mode = ItemPropMap.SiEnum.of("SI_MODE", Mode.SPECIAL);
        // Sets PLAIN on a property whose default is SPECIAL and reads it back from the bag.
        assertEquals(Mode.PLAIN, Item.BagDelta.empty().set(mode, Mode.PLAIN).toBag().get(mode));
    }
}
