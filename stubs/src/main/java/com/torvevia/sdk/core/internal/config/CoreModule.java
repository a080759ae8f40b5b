// Stand-in for the SDK core's own bindings, installed by Core beside the parts' modules: the server
// (IServer) under the name of each scheme the core knows, through the enterprise framework
// ("cms.occa") or in the same process ("cms.inproc"). The core's services are bound through
// @ImplementedBy on their interfaces.
package com.torvevia.sdk.core.internal.config;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.internal.DefaultServer;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;

public class CoreModule extends AbstractModule
{
    /** Name of the scheme reaching the servers through the enterprise framework. */
    public static final String OCCA_SCHEME = CmsOccaScheme.SCHEME.getName();
    /** Name of the scheme reaching the servers in the same process. */
    public static final String INPROC_SCHEME = "cms.inproc";

    @Override
    protected void configure()
    {
        bind(IServer.class).annotatedWith(Names.named(OCCA_SCHEME)).to(DefaultServer.class);
        bind(IServer.class).annotatedWith(Names.named(INPROC_SCHEME)).to(DefaultServer.class);
    }
}
