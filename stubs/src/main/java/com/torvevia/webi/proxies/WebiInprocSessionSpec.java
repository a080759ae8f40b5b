// Stand-in for the Webi container proxies' in-process session spec: a work session of the
// processing server running in the same process.
package com.torvevia.webi.proxies;

public class WebiInprocSessionSpec extends WebiSessionSpec
{
    private static final long serialVersionUID = 1L;

    public WebiInprocSessionSpec()
    {
    }
}
