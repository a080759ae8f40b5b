// Stand-in for the Webi container proxies' user-session state context: what a user session keeps
// to be recovered on another server (the serialized session spec).
package com.torvevia.webi.proxies;

import com.torvevia.corba.generic.container.proxy.internal.MapStateContext;

public class WebiUserSessionStateContext extends MapStateContext
{
    private static final long serialVersionUID = 1L;
}
