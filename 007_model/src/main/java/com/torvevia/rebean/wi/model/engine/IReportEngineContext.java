package com.torvevia.rebean.wi.model.engine;

import com.torvevia.sdk.core.server.IServer;

import java.util.Locale;

/**
 * The engine's part of a context: the product locale, the version and the server that answers
 * user-session and repository requests.
 */
public interface IReportEngineContext {

    /**
     * @deprecated the locale lives in the context's shared data.
     */
    @Deprecated
    Locale getLocale();

    /**
     * @deprecated the locale lives in the context's shared data.
     */
    @Deprecated
    void setLocale(Locale locale);

    String getVersion();

    IServer getUserFacade();
}
