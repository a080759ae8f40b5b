// Stand-in for the maker's charting library: the value source of a chart property.
package com.torvevia.visualization.graphic;

import java.io.Serializable;

public interface VisuObjectProxy extends Serializable {

    VisuObjectProxyType getProxyType();

    VisuObjectType getObjectType();
}
