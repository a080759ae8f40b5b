/*
 * Marks a layout container type that adds nothing to ILayoutContainer.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IWob extends ILayoutContainer {
}
