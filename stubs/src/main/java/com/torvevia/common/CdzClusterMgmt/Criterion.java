// Stand-in for the processing server's cluster-management CORBA union of the same name, as plain Java: one condition of a query.
package com.torvevia.common.CdzClusterMgmt;

public final class Criterion extends Union
{
    private static final long serialVersionUID = 1L;

    public Criterion()
    {
    }

    public CriterionType discriminator()
    {
        return CriterionType.from_int(discriminatorValue());
    }

    /** Sets no member under the given kind (e.g. LOGICAL_CRITERION, whose operands are the node's children). */
    public void __default(CriterionType discriminator)
    {
        set(discriminator.value(), -1, null);
    }

    public void rCriterion(RelationalCriterion value)
    {
        set(CriterionType.RELATIONAL_CRITERION.value(), 0, value);
    }

    public RelationalCriterion rCriterion()
    {
        return (RelationalCriterion) get(0);
    }

    public void cCriterion(ComparisonCriterion value)
    {
        set(CriterionType.COMPARISON_CRITERION.value(), 1, value);
    }

    public ComparisonCriterion cCriterion()
    {
        return (ComparisonCriterion) get(1);
    }

    public void pCriterion(PermissionCriterion value)
    {
        set(CriterionType.PERMISSION_CRITERION.value(), 2, value);
    }

    public PermissionCriterion pCriterion()
    {
        return (PermissionCriterion) get(2);
    }
}
