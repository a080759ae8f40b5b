/*
 * Marker type: a bag that adds no members to IAbstractBag.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IBag extends IAbstractBag {}
