// Stand-in for the SDK core's context builder: the caller puts the values the new context will
// share (scheme, security session, server, locales ...), then createContext makes the context.
// A context always has a product locale: the JVM's default one unless LOCALE is put. When a
// security session is put (CmsOccaScheme.SECURITY_SESSION) and no session (IScheme.SESSION), the
// context shares the session the scheme makes for it.
package com.torvevia.sdk.core.context;

import com.torvevia.sdk.core.internal.service.CoreContext;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.sdk.core.model.Instanciable;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ContextParams implements Instanciable
{
    /** The product (user interface) locale. */
    public static final ContextParam LOCALE = new ContextParam(ContextParams.class, "locale", Locale.class);
    /** The preferred viewing locale. */
    public static final ContextParam PVL = new ContextParam(ContextParams.class, "pvl", Locale.class);
    /** The id of the document last opened in the context. */
    public static final ContextParam DOCUMENT_ID = new ContextParam(ContextParams.class, "document.id", Integer.class);
    /** "true" when the document is opened for scheduling. */
    public static final ContextParam OPEN_FOR_SCHEDULING = new ContextParam(ContextParams.class, "open.for.scheduling", String.class);

    private final Map<ContextParam, Object> values = new LinkedHashMap<ContextParam, Object>();

    public ContextParams()
    {
    }

    /** Sets the value (null removes it); returns this. */
    public ContextParams put(ContextParam param, Object value)
    {
        if (param == null)
        {
            throw new IllegalArgumentException("param must not be null");
        }
        if (value == null)
        {
            values.remove(param);
        }
        else
        {
            values.put(param, value);
        }
        return this;
    }

    /** A new context sharing a copy of the values put so far. */
    public IContext createContext()
    {
        CoreContext context = new CoreContext();
        context.getSharedData().putAll(values);
        if (context.getSharedData().get(LOCALE) == null)
        {
            context.getSharedData().put(LOCALE, Locale.getDefault());
        }
        Object securitySession = values.get(CmsOccaScheme.SECURITY_SESSION);
        if (securitySession instanceof ISecuritySession && values.get(IScheme.SESSION) == null)
        {
            context.getSharedData().put(IScheme.SESSION, CmsOccaScheme.createSession((ISecuritySession) securitySession));
        }
        return context;
    }
}
