// Stand-in for the processing server's cluster-management CORBA unions, as plain Java: what every union
// keeps (the discriminator, which member is set and its value) and how a member is set and read.
package com.torvevia.common.CdzClusterMgmt;

abstract class Union implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    /** The discriminator's ordinal. */
    private int _ob_d_;

    /** Which member is set: -1 for the default (no value). */
    private int _ob_i_ = -1;

    /** The value of the member that is set. */
    private Object _ob_v_;

    final int discriminatorValue()
    {
        return _ob_d_;
    }

    final void set(int discriminator, int index, Object value)
    {
        _ob_d_ = discriminator;
        _ob_i_ = index;
        _ob_v_ = value;
    }

    final Object get(int index)
    {
        if (_ob_i_ != index)
        {
            throw new com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION(getClass().getSimpleName() + ": member " + index + " is not set");
        }
        return _ob_v_;
    }
}
