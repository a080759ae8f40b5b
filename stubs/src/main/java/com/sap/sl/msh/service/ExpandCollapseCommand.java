// Stand-in for the semantic layer's command expanding or collapsing a hierarchy member.
package com.sap.sl.msh.service;

public class ExpandCollapseCommand {
}
