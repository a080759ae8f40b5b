package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.rebean.wi.server.user.commands.AbstractUserServerMapServerResponseCommand;
import com.torvevia.rebean.wi.server.user.requests.types.MapServerResponseWithSkipped;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Builds a MapServerResponseWithSkipped whose skipped-bean map is filled from the collector the
 * subclass supplies.
 */
public abstract class AbstractUserServerMapServerResponseWithSkippedCommand
  < REQUEST extends IServerRequest, CORBA_RESULT, SKIPPED_BEAN >
  extends AbstractUserServerMapServerResponseCommand
    < REQUEST, CORBA_RESULT, MapServerResponseWithSkipped<SKIPPED_BEAN> >
{
  /** 
   * Convenience constructor specifying the given server request. 
   * 
   * @param requestClass -- the server request class
   */
  protected AbstractUserServerMapServerResponseWithSkippedCommand(
    final Class<REQUEST> requestClass)
  {
    super(requestClass);
  }

  /** 
   * Construct a MapServerResponseWithSkipped instance from the specified CORBA result. 
   * 
   * @return a MapServerResponseWithSkipped instance corresponding to the given CORBA result. 
   */
  @Override
  protected final MapServerResponseWithSkipped<SKIPPED_BEAN> serverResponse(
    final CORBA_RESULT corbaResult)
  {
    // Fetched once, so the instance handed to the constructor is the same one read back below.
    final SkippedBeanCollector<SKIPPED_BEAN> skippedBeanCollector = skippedBeanCollector();
    final MapServerResponseWithSkipped<SKIPPED_BEAN> mapServerResponseWithSkipped =
      new MapServerResponseWithSkipped<SKIPPED_BEAN>(corbaResult, skippedBeanCollector);
    // Runs after the constructor so that whatever the collector holds once the response is built
    // is included in the response's own map.
    mapServerResponseWithSkipped.getSkippedBeans().putAll(skippedBeanCollector.getSkippedBeans());

    return mapServerResponseWithSkipped; 
  }

  /** 
   * Return a SkippedBeanCollector. 
   * 
   * @return a SkippedBeanCollector instance 
   */
  protected abstract SkippedBeanCollector<SKIPPED_BEAN> skippedBeanCollector();
}
