// Stand-in for the ORB's object base on the processing server side: an object living in the same
// process, so it is its own reference; the request and policy operations of a remote ORB object
// are not offered.
package com.torvevia.webi.server;

import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Context;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ContextList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.DomainManager;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ExceptionList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.NVList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.NamedValue;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Policy;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Request;
import com.crystaldecisions.thirdparty.org.omg.CORBA.SetOverrideType;

abstract class InprocCorbaObject implements com.crystaldecisions.thirdparty.org.omg.CORBA.Object
{
    private boolean released;

    boolean isReleased()
    {
        return released;
    }

    public Request _create_request(Context ctx, String operation, NVList args, NamedValue result)
    {
        // Dynamic requests, which an ORB-backed CORBA object builds for dynamic invocation, raise
        // BAD_OPERATION in this stub.
        throw new BAD_OPERATION("no dynamic requests in process");
    }

    public Request _create_request(Context ctx, String operation, NVList args, NamedValue result,
            ExceptionList exceptions, ContextList contexts)
    {
        throw new BAD_OPERATION("no dynamic requests in process");
    }

    public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _duplicate()
    {
        return this;
    }

    public DomainManager[] _get_domain_managers()
    {
        return new DomainManager[0];
    }

    public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _get_interface_def()
    {
        throw new BAD_OPERATION("no interface repository in process");
    }

    public Policy _get_policy(int policyType)
    {
        throw new BAD_OPERATION("no policy " + policyType);
    }

    public int _hash(int maximum)
    {
        return maximum <= 0 ? 0 : (System.identityHashCode(this) & 0x7fffffff) % maximum;
    }

    /** True when the object's class implements the interface named by the id ("IDL:.../Name:1.0" or a Java name). */
    public boolean _is_a(String repositoryId)
    {
        String name = repositoryId;
        if (name.startsWith("IDL:"))
        {
            name = name.substring(4, name.lastIndexOf(':')).replace('/', '.');
        }
        String simple = name.substring(name.lastIndexOf('.') + 1);
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
        {
            for (Class<?> i : c.getInterfaces())
            {
                // Unlike CORBA's check of full repository ids, a match on the simple interface
                // name alone also counts here.
                if (i.getName().equals(name) || i.getSimpleName().equals(simple))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean _is_equivalent(com.crystaldecisions.thirdparty.org.omg.CORBA.Object other)
    {
        return other == this;
    }

    public boolean _non_existent()
    {
        return released;
    }

    public void _release()
    {
        // Unlike CORBA, where releasing only drops the caller's reference, this marks the object
        // itself so _non_existent answers true afterwards.
        released = true;
    }

    public Request _request(String operation)
    {
        throw new BAD_OPERATION("no dynamic requests in process");
    }

    public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType setAdd)
    {
        throw new BAD_OPERATION("no policies in process");
    }
}
