/*
 * Marks a property-bearing row; it adds no members to IProperties.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IRow extends IProperties {

}
