// Stand-in for the semantic layer's member-set service of a table axis.
package com.sap.sl.msh.service;

public interface MshService {
}
