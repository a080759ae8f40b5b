/*
 * Mutable result of an item management call, with a new sid, a new cuid, an error status and an
 * error detail, all nullable. The setters return `this`, so calls chain, e.g. `new
 * ItemManagementResult().setNewSid(7).setNewCuid("c")`.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

public final class ItemManagementResult
{

    @Override
    public String toString()
    {
        // Unset fields print as "null", including `newSid` under `%d`, because the formatter
        // renders a null argument as "null". `%n` gives platform line breaks.
        return String.format("ItemManagementResult{%n   newSid=%d,%n   newCuid='%s',%n   ErrorStatus=%s,%n   ErrorDetail='%s'%n}",
                getNewSid(),
                getNewCuid(),
                getErrorStatus(),
                getErrorDetail());
    }

    private java.lang.Integer newSid = null;

    private java.lang.String newCuid = null;

    private ItemManagementErrorStatus errorStatus = null;

    private java.lang.String errorDetail = null;

    public ItemManagementResult()
    {
    }

    public final java.lang.Integer getNewSid()
    {
        return newSid;
    }

    public final ItemManagementResult setNewSid(java.lang.Integer x)
    {
        this.newSid = x;
        return this;
    }

    public final java.lang.String getNewCuid()
    {
        return newCuid;
    }

    public final ItemManagementResult setNewCuid(java.lang.String x)
    {
        this.newCuid = x;
        return this;
    }

    public final ItemManagementErrorStatus getErrorStatus()
    {
        return errorStatus;
    }

    public final ItemManagementResult setErrorStatus(ItemManagementErrorStatus x)
    {
        this.errorStatus = x;
        return this;
    }

    public final java.lang.String getErrorDetail()
    {
        return errorDetail;
    }

    public final ItemManagementResult setErrorDetail(java.lang.String x)
    {
        this.errorDetail = x;
        return this;
    }

}
