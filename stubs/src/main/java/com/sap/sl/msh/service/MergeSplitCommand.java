// Stand-in for the semantic layer's command merging another axis set into the axis set of a
// table (its entries not yet there are added), or splitting them off (they are removed).
package com.sap.sl.msh.service;

import java.util.List;

public class MergeSplitCommand implements AxisSetCommand {

    public enum CommandId {
        Merge, Split
    }

    private final CommandId id;
    private final String axisSet;

    public MergeSplitCommand(CommandId id, String axisSet) {
        this.id = id;
        this.axisSet = axisSet;
    }

    public void apply(List<String> entries) {
        if (axisSet == null) {
            return;
        }
        for (String entry : axisSet.split("\n")) {
            if (entry.isEmpty()) {
                continue;
            }
            if (id == CommandId.Merge) {
                if (!entries.contains(entry)) {
                    entries.add(entry);
                }
            } else {
                entries.remove(entry);
            }
        }
    }
}
