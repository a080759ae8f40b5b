// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java. One node of a query condition tree.
package com.torvevia.common.CdzClusterMgmt;

public final class CriteriaNode implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public LogicalOperator operator;
    public CriteriaNode[] children;
    public Criterion criterion;

    public CriteriaNode()
    {
    }

    public CriteriaNode(LogicalOperator operator, CriteriaNode[] children, Criterion criterion)
    {
        this.operator = operator;
        this.children = children;
        this.criterion = criterion;
    }
}
