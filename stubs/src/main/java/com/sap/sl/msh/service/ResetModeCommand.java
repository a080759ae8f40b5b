// Stand-in for the semantic layer's command setting the expand mode of the axis set of a table
// (SetExpandMode) or resetting it, which also drops every recorded expand state (Reset).
package com.sap.sl.msh.service;

import java.util.Iterator;
import java.util.List;

public class ResetModeCommand implements AxisSetCommand {

    public enum CommandId {
        Reset, SetExpandMode
    }

    private final CommandId id;
    private final String mode;

    public ResetModeCommand(CommandId id, String mode) {
        this.id = id;
        this.mode = mode;
    }

    public void apply(List<String> entries) {
        for (Iterator<String> it = entries.iterator(); it.hasNext();) {
            String entry = it.next();
            if (entry.startsWith("M:") || (id == CommandId.Reset && entry.startsWith("S:"))) {
                it.remove();
            }
        }
        entries.add("M:" + mode);
    }
}
