/*
 * Supplies break wrappers for the break tag. Each call to get creates a new break object,
 * registers it with the break handler along with the axis flag given at construction, and returns
 * the wrapper the handler produces.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AbstractBreak;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.BreakWrapperHandler;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.google.inject.Singleton;

@Singleton
class BreakWrapperProvider<T extends IGenericBreak, K extends AbstractBreak> extends ROMTagProvider<T>
{
    private final boolean isAxisBreak;

    public BreakWrapperProvider(boolean isAxisBreak)
    {
        super("wi.tag.break");
        this.isAxisBreak = isAxisBreak;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get()
    {
        IBreak br = createROMObject();
        // Registration comes before the wrapper lookup so that the handler already knows the break
        // and its axis flag when the wrapper is built.
        BreakWrapperHandler.register(br, isAxisBreak);

        AbstractBreak wrapper = RSManager.getWrapper(BreakWrapperHandler.class, br);
        // Unchecked cast; the caller's T must be a type the produced break wrapper implements.
        return (T) wrapper;
    }
}
