package com.torvevia.rebean.wi.model.reportspec.visualization;

/**
 * The mapping between the data and the rendering. It allows to identify which data will received which rendering.
 */
public interface IVisualizationDataContext { }
