// Stand-in for the Webi container proxies' recovery state context: what a document work session
// keeps to be recovered on another server (init-instance input, current and last persistent
// state tokens).
package com.torvevia.webi.proxies;

import com.torvevia.corba.generic.container.proxy.internal.MapStateContext;

public class WebiRecoveryStateContext extends MapStateContext
{
    private static final long serialVersionUID = 1L;
}
