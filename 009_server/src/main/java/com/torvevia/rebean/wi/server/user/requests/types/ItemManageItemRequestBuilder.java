/*
 * Base builder for item management requests, holding the action and the chosen item tables.
 * Subclasses supply `asSelf()`, which the table-choice component uses to return the concrete
 * builder from `from`/`fromAll`/`fromNone`. `check` validates the action and the table choice.
 * `initRequest` copies both into a fresh `ItemManageItemRequest`. The `print` and `toString`
 * output is the action, an optional id from the `printOptionalId` hook, a space, then the tables.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;
import com.torvevia.sdk.core.server.internal.MapServerResponse;

import java.util.ArrayList;
import java.util.Set;

public abstract class ItemManageItemRequestBuilder<SELF extends ItemManageItemRequestBuilder<SELF>>
        extends AbstractUserServerRequestBuilder<ItemManageItemRequest, MapServerResponse, SELF>
        implements ItemTableChoice<SELF>
{

    private final ItemManageItemRequest.ItemAction itemAction;

    /**
     * Created during construction with `asSelf()`, so the same subclass-field caution as for any
     * field initializer applies.
     */
    private final ItemTableChoice<SELF> itemTableChoice = new ItemTableChoice.Impl<SELF>(asSelf());

    protected ItemManageItemRequestBuilder(ItemManageItemRequest.ItemAction itemAction)
    {
        this.itemAction = Check.nonNullOrThrow(itemAction, "ItemUpdateRequestBuilder.itemAction");
    }

    @Override
    protected abstract SELF asSelf();

    /**
     * Runs the parent's checks first, then the action, then the table choice.
     */
    @Override
    public void check()
    {
        super.check();

        Check.nonNullOrThrow(itemAction, "ItemManageItemRequestBuilder.itemAction");

        itemTableChoice.check();
    }

    @Override
    protected final ItemManageItemRequest emptyRequest()
    {
        return new ItemManageItemRequest();
    }

    @Override
    protected void initRequest(ItemManageItemRequest request)
    {
        super.initRequest(request);

        request.setItemAction(getItemAction());
        // The chosen set is copied into a new list, so the request does not share the builder's
        // set. List order follows the set's iteration order.
        request.setItemTables(new ArrayList<ItemTable>(getChosenItemTables()));
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        print(sb);
        return sb.toString();
    }

    /**
     * For example, an action with no id hook prints the action, a space, then the table choice's
     * text.
     */
    public void print(StringBuilder sb)
    {
        sb.append(itemAction);
        printOptionalId(sb);
        sb.append(" ");
        itemTableChoice.print(sb);
    }

    /**
     * Empty by default; a subclass with an id overrides it to print right after the action.
     */
    protected void printOptionalId(StringBuilder sb)
    {
    }

    public final ItemManageItemRequest.ItemAction getItemAction()
    {
        return this.itemAction;
    }

    public final Set<ItemTable> getChosenItemTables()
    {
        return itemTableChoice.getChosenItemTables();
    }

    @Override
    public final SELF from(ItemTable... x)
    {
        return itemTableChoice.from(x);
    }

    @Override
    public final SELF from(Iterable<ItemTable> x)
    {
        return itemTableChoice.from(x);
    }

    @Override
    public final SELF fromAll()
    {
        return itemTableChoice.fromAll();
    }

    @Override
    public final SELF fromNone()
    {
        return itemTableChoice.fromNone();
    }

}
