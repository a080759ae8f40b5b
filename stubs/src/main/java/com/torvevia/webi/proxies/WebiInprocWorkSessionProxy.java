// Stand-in for the Webi container proxies' in-process work-session proxy: the same client side, for
// a processing server running in the same process.
package com.torvevia.webi.proxies;

public class WebiInprocWorkSessionProxy extends WebiWorkSessionProxy
{
    public WebiInprocWorkSessionProxy()
    {
    }
}
