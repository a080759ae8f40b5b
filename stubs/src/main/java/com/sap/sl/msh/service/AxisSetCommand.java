// Stand-in for the semantic layer's command on the axis set of a table.
package com.sap.sl.msh.service;

public interface AxisSetCommand {
}
