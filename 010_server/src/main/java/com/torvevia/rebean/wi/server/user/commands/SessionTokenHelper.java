/*
 * Moves the session token between the server context and the SessionToken struct. getSessionToken
 * reads the config name and token value strings stored under two context keys and encodes them
 * into a new token. setSessionToken decodes a token's fields back into the same two keys. Both
 * methods are package-private statics, and each checks its arguments for null first.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.SessionToken;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.common.Converter;

public final class SessionTokenHelper {

    static SessionToken getSessionToken(final IServerContext ctx) {
        Check.isNotNull(ctx, "ctx");

        // The cast requires both context values to be Strings; any other stored type fails with
        // ClassCastException.
        final String configName = (String) ctx.getValue("session.token.configname");
        final String tokenValue = (String) ctx.getValue("session.token.value");
        return new SessionToken(Converter.encode(configName), Converter.encode(tokenValue));
    }

    static void setSessionToken(final IServerContext ctx, final SessionToken sessionToken) {
        Check.isNotNull(ctx, "ctx");
        Check.isNotNull(sessionToken, "sessionToken");

        // A null field is skipped, so the value already stored in the context under that key is
        // kept.
        if (sessionToken.configName != null) {
            ctx.setValue("session.token.configname", Converter.decode(sessionToken.configName));
        }
        if (sessionToken.sessToken != null) {
            ctx.setValue("session.token.value", Converter.decode(sessionToken.sessToken));
        }
    }
}
