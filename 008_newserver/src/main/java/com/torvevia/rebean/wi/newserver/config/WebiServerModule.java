/*
 * Configures a CORBA server module named DEFAULT. The configuration sets persistent state mode,
 * the REBean client type and its client descriptor file as defaults. It also binds the executors
 * that initialize and close instances and manage user sessions. Connector classes are bound under
 * management names, and the framework calls configure to apply all of these.
 */
package com.torvevia.rebean.wi.newserver.config;

import com.torvevia.rebean.wi.newserver.WICDZServiceServerConnector;
import com.torvevia.rebean.wi.newserver.WebiServerConnector;
import com.torvevia.rebean.wi.newserver.WebiUserServerConnector;
import com.torvevia.rebean.wi.newserver.exec.WebiCloseInstanceExecutor;
import com.torvevia.rebean.wi.newserver.exec.WebiInitInstanceExecutor;
import com.torvevia.rebean.wi.newserver.exec.WebiUserSessionExecutor;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.sdk.core.server.internal.corba.helper.AbstractCorbaServerModule;

class WebiServerModule extends AbstractCorbaServerModule {

  public WebiServerModule() {
    super("DEFAULT");
  }

  @Override
  protected void configure() {
    this.setDefaultStateMode(StateMode.PERSISTENT);
    this.setDefaultClientType("REBean");
    this.setDefaultClientDesc("WebIContainer_ClientDescriptor.xml");

    // The init and close executors are bound in one call, as the instance lifecycle pair.
    this.bindInstanceExecutors(WebiInitInstanceExecutor.class, WebiCloseInstanceExecutor.class);
    this.bindUserSessionExecutor(WebiUserSessionExecutor.class);
    
    this.bindConnector(WebiServerConnector.class, "InstanceManagement");
    this.bindConnector(WebiUserServerConnector.class, "UserSessionManagement");
    // The same connector class serves both the user session management name and the Webi user
    // management name.
    this.bindConnector(WebiUserServerConnector.class, "WebiUserManagement");
    this.bindConnector(WICDZServiceServerConnector.class, "WebiServiceManagement");
  }
}
