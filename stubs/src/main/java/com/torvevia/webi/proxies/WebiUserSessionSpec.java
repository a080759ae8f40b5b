// Stand-in for the Webi container proxies' user-session spec: the user session of the processing
// server ("WebiPlugin" plug-in, "WebiUserSession" entity).
package com.torvevia.webi.proxies;

import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;

public class WebiUserSessionSpec extends WorkSessionSpec
{
    private static final long serialVersionUID = 1L;

    public WebiUserSessionSpec()
    {
        super("WebiPlugin", "WebiUserSession");
    }
}
