// Stand-in for the ORB's CORBA type of the same name, as plain Java (no ORB in process).
package com.crystaldecisions.thirdparty.org.omg.CORBA;

public interface Object
{
    Request _create_request(Context ctx, String operation, NVList args, NamedValue result);

    Request _create_request(Context ctx, String operation, NVList args, NamedValue result,
            ExceptionList exceptions, ContextList contexts);

    Object _duplicate();

    DomainManager[] _get_domain_managers();

    Object _get_interface_def();

    Policy _get_policy(int policyType);

    int _hash(int maximum);

    boolean _is_a(String repositoryId);

    boolean _is_equivalent(Object other);

    boolean _non_existent();

    void _release();

    Request _request(String operation);

    Object _set_policy_override(Policy[] policies, SetOverrideType setAdd);
}
