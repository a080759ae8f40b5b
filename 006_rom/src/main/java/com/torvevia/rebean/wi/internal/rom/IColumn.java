/*
 * Column of a layout container, exposing only its properties.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IColumn extends IProperties {}
