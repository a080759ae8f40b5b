// Stand-in for the maker's charting library: a provider of chart actions.
package com.torvevia.visualization.graphic;

import java.util.Collection;

public interface IActionEngine {

    Collection<ExternalAction> getActions();
}
