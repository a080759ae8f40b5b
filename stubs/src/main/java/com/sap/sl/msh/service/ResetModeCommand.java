// Stand-in for the semantic layer's command resetting the expand mode.
package com.sap.sl.msh.service;

public class ResetModeCommand {
}
