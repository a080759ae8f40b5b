// Stand-in for the semantic layer's member-set service of table axes, one per context.
package com.sap.sl.sdk.msh.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.msh.service.AxisSetCommand;
import com.sap.sl.sdk.msh.service.impl.MshContextualServiceImpl;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;

@ImplementedBy(MshContextualServiceImpl.class)
public interface MshContextualService {

    /** The axis set the commands, applied in order, make of the given one. */
    String processAxisSetCommands(Workspace workspace, String axisSet, List<AxisSetCommand> commands);

    /** The axis set with each id of the map replaced by its new id. */
    String updateAxisSet(Workspace workspace, String axisSet, Map<String, String> idMap);
}
