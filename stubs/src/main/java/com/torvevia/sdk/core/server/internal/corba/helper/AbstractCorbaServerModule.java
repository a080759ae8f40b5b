// Stand-in for the SDK core's server module: a Guice module binding, under the module's name, the
// instance and user-session executors, and each connector under its service name (as
// AbstractServerConnector named by that name), with the module's default settings.
package com.torvevia.sdk.core.server.internal.corba.helper;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provider;
import com.google.inject.name.Names;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.sdk.core.server.common.exec.CloseInstanceExecutor;
import com.torvevia.sdk.core.server.common.exec.InitInstanceExecutor;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.sdk.core.server.internal.session.IUserSessionExecutor;

public abstract class AbstractCorbaServerModule extends AbstractModule
{
    private final CorbaServerSettings settings;

    protected AbstractCorbaServerModule(String name)
    {
        this.settings = new CorbaServerSettings(name);
    }

    public String getName()
    {
        return settings.getModuleName();
    }

    protected void setDefaultStateMode(StateMode stateMode)
    {
        settings.setDefaultStateMode(stateMode);
    }

    protected void setDefaultClientType(String clientType)
    {
        settings.setClientType(clientType);
    }

    protected void setDefaultClientDesc(String clientDesc)
    {
        settings.setClientDesc(clientDesc);
    }

    protected void bindInstanceExecutors(Class<? extends InitInstanceExecutor> init, Class<? extends CloseInstanceExecutor> close)
    {
        bind(InitInstanceExecutor.class).annotatedWith(Names.named(getName())).to(init);
        bind(CloseInstanceExecutor.class).annotatedWith(Names.named(getName())).to(close);
        settings.setInstanceExecutors(true);
    }

    protected void bindUserSessionExecutor(Class<? extends IUserSessionExecutor> executor)
    {
        bind(IUserSessionExecutor.class).annotatedWith(Names.named(getName())).to(executor);
    }

    /** Each lookup of the name gives a new connector of the class, set up with this module's settings. */
    protected void bindConnector(Class<? extends AbstractServerConnector> connector, String name)
    {
        bind(AbstractServerConnector.class).annotatedWith(Names.named(name))
            .toProvider(new ConnectorProvider(connector, name, settings));
    }

    private static final class ConnectorProvider implements Provider<AbstractServerConnector>
    {
        private final Class<? extends AbstractServerConnector> type;
        private final String name;
        private final CorbaServerSettings settings;

        @Inject
        private Injector injector;

        ConnectorProvider(Class<? extends AbstractServerConnector> type, String name, CorbaServerSettings settings)
        {
            this.type = type;
            this.name = name;
            this.settings = settings;
        }

        public AbstractServerConnector get()
        {
            AbstractServerConnector connector = injector.getInstance(type);
            connector.configure(name, settings);
            return connector;
        }
    }
}
