// Stand-in for the semantic layer's command adding an expression to, or removing one from, the
// axis set of a table.
package com.sap.sl.msh.service;

import java.util.List;

public class AddRemoveCommand implements AxisSetCommand {

    public enum CommandId {
        Add, Remove
    }

    private final CommandId id;
    private final String expression;

    public AddRemoveCommand(CommandId id, String expression) {
        this.id = id;
        this.expression = expression;
    }

    public void apply(List<String> entries) {
        String entry = "E:" + expression.replace('\n', ' ');
        if (id == CommandId.Add) {
            if (!entries.contains(entry)) {
                entries.add(entry);
            }
        } else {
            entries.remove(entry);
        }
    }
}
