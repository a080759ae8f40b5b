/*
 * Subclass of AbstractDataMarshaler whose createInstance supplies a new, empty
 * PreloadCacheRequest.CacheEntry.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.requests.PreloadCacheRequest;
import com.torvevia.sdk.core.server.internal.marshaling.xml.AbstractDataMarshaler;

public class CacheEntryMarshaler extends AbstractDataMarshaler
{
   protected final Object createInstance()
   {
      return new PreloadCacheRequest.CacheEntry();
   }
}
