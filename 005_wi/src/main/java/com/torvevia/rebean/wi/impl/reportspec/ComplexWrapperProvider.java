/*
 * Supplies wrappers for a given object-model tag. Each call to get creates a new object-model
 * element and wraps it through the handler class passed in at construction.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.google.inject.Singleton;

@Singleton
class ComplexWrapperProvider<T extends IReportSpecElement, S extends IDesignElement, K extends AbstractROMElementWrapper<S, K>> extends ROMTagProvider<T>
{
    private final Class<? extends AbstractComplexObjectWrapperHandler<K>> handlerClass;

    public ComplexWrapperProvider(String romTag, Class<? extends AbstractComplexObjectWrapperHandler<K>> handlerClass)
    {
        super(romTag);
        this.handlerClass = handlerClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get()
    {
        // The wrapper family K implements the model interface T this provider serves.
        K wrapper = RSManager.getWrapper(handlerClass, createROMObject());
        // Because of type erasure this cast is not checked at runtime here. A mismatch between K
        // and T surfaces as a ClassCastException wherever the caller first uses the result as T.
        return (T) wrapper;
    }
}
