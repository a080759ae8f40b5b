// Stand-in for the semantic layer's command expanding or collapsing the members of a hierarchy
// in the axis set of a table: it records the expand state of the member reference.
package com.sap.sl.msh.service;

import java.util.Iterator;
import java.util.List;

public class ExpandCollapseCommand implements AxisSetCommand {

    public enum CommandId {
        Expand, Collapse, ExpandAll, CollapseAll, ExpandToLevel, Except, FocusIn, FocusOut
    }

    private final CommandId id;
    private final String reference;
    private final String level;

    public ExpandCollapseCommand(CommandId id, String reference) {
        this(id, reference, null);
    }

    public ExpandCollapseCommand(CommandId id, String reference, String level) {
        this.id = id;
        this.reference = reference;
        this.level = level;
    }

    public void apply(List<String> entries) {
        // A new state of a reference replaces the states it had.
        for (Iterator<String> it = entries.iterator(); it.hasNext();) {
            String entry = it.next();
            if (entry.startsWith("S:") && entry.substring(entry.indexOf(':', 2) + 1).split(":")[0].equals(reference)) {
                it.remove();
            }
        }
        entries.add("S:" + id.name() + ":" + reference + (level != null ? ":" + level : ""));
    }
}
