package com.torvevia.rebean.wi.internal.rom;

/**
 * Abstract bag object, a layout container.
 */
public interface IAbstractBag extends ILayoutContainer
{
}
