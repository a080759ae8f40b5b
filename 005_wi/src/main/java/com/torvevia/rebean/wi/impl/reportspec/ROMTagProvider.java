package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.google.inject.Provider;

/**
 * Base of the providers that create a new ROM element from its tag. The element is created
 * without a session; the report structure given to Core.create moves it into its document.
 */
abstract class ROMTagProvider<T> implements Provider<T>
{
    private final String romTag;

    protected ROMTagProvider(String romTag)
    {
        this.romTag = romTag;
    }

    /**
     * @return a new ROM element of the provider's tag, in no session
     */
    protected <E extends IDesignElement> E createROMObject()
    {
        return ReportSpecFactory.getInstance().<E>createElement(this.romTag);
    }
}
