// Stand-in for the Webi container proxies' session spec: a work session of the processing server
// ("WebiPlugin" plug-in, "WebiSession" entity).
package com.torvevia.webi.proxies;

import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;

public class WebiSessionSpec extends WorkSessionSpec
{
    private static final long serialVersionUID = 1L;

    public WebiSessionSpec()
    {
        super("WebiPlugin", "WebiSession");
    }
}
