// Stand-in for the maker's charting library: an action an action engine offers on charts.
package com.torvevia.visualization.graphic;

import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.dataexchange.DataContext;

public interface ExternalAction {

    ActionCategory getCategory();

    ActionTypeDef getActionTypeDef();

    /** The action as already done on that data of the chart, or null when it was not. */
    ActionType getActionType(GraphicInstance graphic, DataContext context);

    /** Does the action on that data of the chart. */
    ActionType execute(GraphicInstance graphic, DataContext context);
}
