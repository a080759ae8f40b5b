/*
 * Holds an item identifier as four nullable, serializable fields so it can travel inside a
 * request. `of` flattens an `ItemId` into whichever fields its variant fills. `print` rebuilds an
 * `ItemId` from those fields when it can and prints that. Otherwise it dumps the raw fields that
 * are set.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

import java.io.Serializable;

@Qualified("rebean.ItemIdBean")
public final class ItemIdBean implements Serializable
{

    private static final long serialVersionUID = -1827589453783495938L;

    public static final String QNAME = "rebean.ItemIdBean";

    /**
     * Each `asXxx()` accessor is tested for null, so only the fields of the variant it returns are
     * filled. For example, a by-parent-and-name id leaves sid and cuid null and sets parentSid and
     * name together.
     */
    static ItemIdBean of(ItemId itemId)
    {
        ItemIdBean bean = new ItemIdBean();

        bean.setSidOrNull(itemId.asBySid() != null ? itemId.asBySid().getSid() : null);
        bean.setCuidOrNull(itemId.asByCuid() != null ? itemId.asByCuid().getCuid() : null);
        bean.setParentSidOrNull(itemId.asByParentSidAndName() != null ? itemId.asByParentSidAndName()
                .getParentSid()
                : null);
        bean.setNameOrNull(itemId.asByParentSidAndName() != null ? itemId.asByParentSidAndName()
                .getName()
                : null);

        return bean;
    }

    /**
     * Rebuilds an id in priority order: sid, then cuid, then parentSid plus name. With sid 5 and
     * cuid "a" both set, the result is BySid(5). With a parentSid but no name, it returns null.
     */
    private ItemId toItemIdOrNull()
    {
        if(getSidOrNull() != null)
        {
            return ItemId.BySid.of(getSidOrNull());
        }
        else if(getCuidOrNull() != null)
        {
            return ItemId.ByCuid.of(getCuidOrNull());
        }
        else if(getParentSidOrNull() != null && getNameOrNull() != null)
        {
            return ItemId.ByParentSidAndName.of(getParentSidOrNull(), getNameOrNull());
        }
        else
        {
            return null;
        }
    }

    /**
     * The fallback dump is used only when no id can be rebuilt. Its opening line is not indented,
     * while the field lines go one level deeper and the closing brace sits at `indent`.
     */
    public final void print(StringBuilder sb, int indent)
    {
        ItemId itemIdOrNull = toItemIdOrNull();

        if(itemIdOrNull != null)
        {
            Print.print(sb, itemIdOrNull);
        }
        else
        {
            Print.println(sb, "ITEM_ID_BEAN = {");
            if(getSidOrNull() != null)
            {
                Print.println(indent + 1, sb, "SID = ", getSidOrNull(), ";");
            }
            if(getCuidOrNull() != null)
            {
                Print.println(indent + 1, sb, "CUID = '", getCuidOrNull(), "';");
            }
            if(getParentSidOrNull() != null)
            {
                Print.println(indent + 1, sb, "PARENT_SID = ", getParentSidOrNull(), ";");
            }
            if(getNameOrNull() != null)
            {
                Print.println(indent + 1, sb, "NAME = '", getNameOrNull(), "';");
            }
            Print.print(indent, sb, "}");
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();

        print(sb, 0);

        return sb.toString();
    }

    /**
     * All four fields start null, and any combination may be set through the setters.
     */
    private java.lang.Integer sidOrNull = null;

    private java.lang.String cuidOrNull = null;

    private java.lang.Integer parentSidOrNull = null;

    private java.lang.String nameOrNull = null;

    public ItemIdBean()
    {
    }

    public final java.lang.Integer getSidOrNull()
    {
        return sidOrNull;
    }

    public final void setSidOrNull(java.lang.Integer sidOrNull)
    {
        this.sidOrNull = sidOrNull;
    }

    public final java.lang.String getCuidOrNull()
    {
        return cuidOrNull;
    }

    public final void setCuidOrNull(java.lang.String cuidOrNull)
    {
        this.cuidOrNull = cuidOrNull;
    }

    public final java.lang.Integer getParentSidOrNull()
    {
        return parentSidOrNull;
    }

    public final void setParentSidOrNull(java.lang.Integer parentSidOrNull)
    {
        this.parentSidOrNull = parentSidOrNull;
    }

    public final java.lang.String getNameOrNull()
    {
        return nameOrNull;
    }

    public final void setNameOrNull(java.lang.String nameOrNull)
    {
        this.nameOrNull = nameOrNull;
    }

}
