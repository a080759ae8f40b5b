// Stand-in for the semantic layer's member-set service: an axis set is text, one entry a line
// (see AxisSetCommand); commands edit the entries.
package com.sap.sl.sdk.msh.service.impl;

import com.sap.sl.msh.service.AxisSetCommand;
import com.sap.sl.sdk.msh.service.MshContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MshContextualServiceImpl implements MshContextualService {

    public String processAxisSetCommands(Workspace workspace, String axisSet, List<AxisSetCommand> commands) {
        List<String> entries = new ArrayList<String>();
        if (axisSet != null) {
            for (String entry : axisSet.split("\n")) {
                if (!entry.isEmpty()) {
                    entries.add(entry);
                }
            }
        }
        for (AxisSetCommand command : commands) {
            command.apply(entries);
        }
        return String.join("\n", entries);
    }

    public String updateAxisSet(Workspace workspace, String axisSet, Map<String, String> idMap) {
        if (axisSet == null) {
            return null;
        }
        String result = axisSet;
        for (Map.Entry<String, String> e : idMap.entrySet()) {
            result = result.replace(e.getKey(), e.getValue());
        }
        return result;
    }
}
