// Stand-in for the semantic layer's command on the axis set of a table. An axis set is kept as
// text, one entry a line: "E:" an axis expression, "M:" the expand mode, "S:" an expand state
// ("S:<command>:<member reference>[:<level>]"); a command applies itself to those entries.
package com.sap.sl.msh.service;

import java.util.List;

public interface AxisSetCommand {

    /** Applies the command to the entries of an axis set, in place. */
    void apply(List<String> entries);
}
