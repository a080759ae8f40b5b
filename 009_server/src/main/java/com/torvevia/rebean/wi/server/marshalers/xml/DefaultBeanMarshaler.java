package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.sdk.core.server.internal.marshaling.xml.AbstractDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

/**
 * Base class for marshalers of beans that use the default marshaling of the core.
 */
public abstract class DefaultBeanMarshaler<BEAN> extends AbstractDataMarshaler implements IDataMarshaler
{
   /**
    * Creates a new instance of the bean, that is being marshaled.
    */
   protected abstract BEAN createInstance();
}
