// Stand-in for the semantic layer's command merging or splitting axis expressions.
package com.sap.sl.msh.service;

public class MergeSplitCommand {
}
