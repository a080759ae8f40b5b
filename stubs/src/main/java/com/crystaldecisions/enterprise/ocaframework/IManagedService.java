// Stand-in for the enterprise framework's OCA service manager type of the same name. A service of a server, with the helper that narrows its stubs.
package com.crystaldecisions.enterprise.ocaframework;

public interface IManagedService
{
    /** Makes the helper that narrows and releases a service's stubs. */
    interface IHelperFactory
    {
        IStubHelper makeHelper();
    }

    /** Narrows a CORBA object to the service's interface and releases it. */
    interface IStubHelper
    {
        Object narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object o);

        void release(Object o);
    }
}
