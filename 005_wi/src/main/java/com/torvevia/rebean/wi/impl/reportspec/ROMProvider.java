package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.google.inject.Singleton;

/**
 * Provides new raw ROM elements of one tag, not wrapped.
 */
@Singleton
class ROMProvider<T extends IDesignElement> extends ROMTagProvider<T>
{
    public ROMProvider(String romTag)
    {
        super(romTag);
    }

    @Override
    public T get()
    {
        return createROMObject();
    }
}
