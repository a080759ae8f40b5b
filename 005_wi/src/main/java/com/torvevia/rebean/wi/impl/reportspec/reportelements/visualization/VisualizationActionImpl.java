/*
 * Exposes an external action from the visualization library through IVisualizationAction;
 * getWrapped returns exactly the instance given to the constructor.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.IVisualizationAction;
import com.torvevia.visualization.graphic.ExternalAction;

/**
 * Wrapping implementation of an ExternalAction object
 *
 */
public class VisualizationActionImpl implements IVisualizationAction {

  private final ExternalAction action;

  public VisualizationActionImpl(ExternalAction action) {
    super();
    this.action = action;
  }

  public ExternalAction getWrapped() {
    return action;
  }

}
