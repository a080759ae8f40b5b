package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

/**
 * Where the queries of a document stand in a refresh, kept per context and document.
 */
public final class QueryExecutionState
{
    /** IDLE: nothing asked; WAITING: parameters still to be answered; RUNNING: queries running. */
    public enum ExecutionState
    {
        IDLE, WAITING, RUNNING
    }

    private static final String KEY = "query.execution.state";

    private QueryExecutionState()
    {
    }

    /**
     * @return the state of the document, IDLE when none was set
     */
    public static ExecutionState getExecutionState(IContext ctx, IDocumentInstance doc)
    {
        ExecutionState state = new AdapterStorage(ctx, doc).getValue(KEY, ExecutionState.class);
        return state == null ? ExecutionState.IDLE : state;
    }

    public static void setExecutionState(IContext ctx, IDocumentInstance doc, ExecutionState state)
    {
        new AdapterStorage(ctx, doc).setValue(KEY, state);
    }
}
