// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class RelationalCriterion implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public Relation rel;
    public ComparisonCriterion relationship;
    public ComparisonCriterion condition;

    public RelationalCriterion()
    {
    }
}
