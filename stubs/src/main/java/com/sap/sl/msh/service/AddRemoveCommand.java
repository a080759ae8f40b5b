// Stand-in for the semantic layer's command adding or removing an axis expression.
package com.sap.sl.msh.service;

public class AddRemoveCommand {
}
