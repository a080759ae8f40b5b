/*
 * Marker interface, with no members, for visualization actions.
 */
package com.torvevia.rebean.wi.model.reportspec;

public interface IVisualizationAction {
}
