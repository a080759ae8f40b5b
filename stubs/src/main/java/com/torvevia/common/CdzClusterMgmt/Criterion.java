// Stand-in for the processing server's cluster-management CORBA union of the same name, as plain Java: one condition of a query.
package com.torvevia.common.CdzClusterMgmt;

public final class Criterion implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    /** The discriminator's ordinal. */
    private int _ob_d_;

    /** Which member is set: -1 for the default (no value). */
    private int _ob_i_ = -1;

    /** The value of the member that is set. */
    private Object _ob_v_;

    public Criterion()
    {
    }

    public CriterionType discriminator()
    {
        return CriterionType.from_int(_ob_d_);
    }

    /** Sets no member under the given kind (e.g. LOGICAL_CRITERION, whose operands are the node's children). */
    public void __default(CriterionType discriminator)
    {
        set(discriminator, -1, null);
    }

    private void set(CriterionType discriminator, int index, Object value)
    {
        _ob_d_ = discriminator.value();
        _ob_i_ = index;
        _ob_v_ = value;
    }

    private Object get(int index)
    {
        if (_ob_i_ != index)
        {
            throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION("Criterion: member " + index + " is not set");
        }
        return _ob_v_;
    }

    public void rCriterion(RelationalCriterion value)
    {
        set(CriterionType.RELATIONAL_CRITERION, 0, value);
    }

    public RelationalCriterion rCriterion()
    {
        return (RelationalCriterion) get(0);
    }

    public void cCriterion(ComparisonCriterion value)
    {
        set(CriterionType.COMPARISON_CRITERION, 1, value);
    }

    public ComparisonCriterion cCriterion()
    {
        return (ComparisonCriterion) get(1);
    }

    public void pCriterion(PermissionCriterion value)
    {
        set(CriterionType.PERMISSION_CRITERION, 2, value);
    }

    public PermissionCriterion pCriterion()
    {
        return (PermissionCriterion) get(2);
    }
}
