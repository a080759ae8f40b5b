// Stand-in for the semantic layer's comparison helper.
package com.sap.sl.util;

public class Cmp {
}
