/*
 * Adapts ChangeSourceEngine to subclasses that resolve parameters through one two-argument hook.
 * The constructor fixes the default mapping strategy, and the engine's query-spec callback is
 * sealed so that it only forwards into that hook.
 */
package com.torvevia.rebean.wi.app;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceEngine;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasourceinfo.DataSourceInfo;

/**
 * Abstract facade to {@link ChangeSourceEngine} with mapping strategy
 * set to {@link MappingStrategy#Default}.  
 */
@Deprecated
public abstract class ChangeSourceFacade extends ChangeSourceEngine {
  
  public ChangeSourceFacade(
      IContext ctx, 
      IDocumentInstance doc, 
      Iterable<DataProvider> sourceDPs, 
      DataSourceInfo targetDSInfo) {
    super(ctx, doc, sourceDPs, targetDSInfo, MappingStrategy.Default);
  }
  
  protected abstract void resolveParameters(DataProvider sourceDP, DataProvider targetDP);
  
  @Override
  protected final void resolveQuerySpecParameters(DataProvider targetDP) {
    // The source data provider is always passed as null here, so every implementation of
    // resolveParameters must accept a null first argument.
    resolveParameters(null, targetDP);
  }
}
