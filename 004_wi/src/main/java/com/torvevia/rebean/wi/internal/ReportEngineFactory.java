/*
 * Hands out one shared factory that turns a server identifier and a security session into a report
 * engine object. makeOCCA puts the session, the CMS scheme key and, if given, the server ID into
 * context parameters, builds a context from them, and passes it to Rebean3.getEngine, which
 * returns a pooled engine wrapper for that context.
 */
package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

/**
 * Factory class for "Web Intelligence ReportEngine"
 */
public class ReportEngineFactory implements IOCCAFactory
{


    // singular private instance
    private static final ReportEngineFactory INSTANCE = new ReportEngineFactory();

    private static final ILogger LOGGER = LoggerFactory.getLogger(ReportEngineFactory.class);

    // factory access
    public static ReportEngineFactory getFactory()
    {
        if(LOGGER.isEnabled(Level.DEBUG))
        {
            LOGGER.log(Level.DEBUG, "getFactory()");
        }

        // The same instance, created when the class loads, is returned on every call.
        return INSTANCE;
    }

    public Object makeOCCA(final String svr, final ISecuritySession session) throws SDKException
    {
        // The level check skips building the concatenated message when debug logging is off.
        if(LOGGER.isEnabled(Level.DEBUG))
        {
            // Only a placeholder is logged for the session, never the session object itself.
            LOGGER.log(Level.DEBUG, "makeOCCA(" + svr + ", <session>)");
        }

        ContextParams parms = Core.create(ContextParams.class);

        parms.put(CmsOccaScheme.SECURITY_SESSION, session);

        parms.put(IScheme.KEY, CmsOccaScheme.SCHEME);

        // If Strings.isEmpty reports svr as empty, no server ID is stored and the context is
        // created without one.
        if(!Strings.isEmpty(svr))
            parms.put(CmsOccaScheme.SERVER_ID, svr);

        // Create a Context
        IContext ctx = parms.createContext();

        //get a Report Engine object
        return Rebean3.getEngine(ctx);
    }

}
