package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IProperties;

/**
 * Base of the wrappers over ROM elements that carry properties. The properties a wrapper offers
 * are read through its getters; a getter marked with ROMPropertyName is offered only while the
 * wrapped element supports that ROM property.
 */
public abstract class AbstractROMPropertiesWrapper<T extends IProperties, S extends AbstractROMPropertiesWrapper<T, S>>
    extends AbstractROMElementWrapper<T, S>
{
    protected AbstractROMPropertiesWrapper()
    {
        super();
    }
}
