// Stand-in for the Webi container proxies' in-process user-session spec: the user session of the
// processing server running in the same process.
package com.torvevia.webi.proxies;

public class WebiInprocUserSessionSpec extends WebiUserSessionSpec
{
    private static final long serialVersionUID = 1L;

    public WebiInprocUserSessionSpec()
    {
    }
}
