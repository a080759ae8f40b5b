// Stand-in for the generic container's work-service spec: a work entity keeping no state between
// calls.
package com.torvevia.corba.generic.container.proxy;

public class WorkServiceSpec extends WorkEntitySpec
{
    private static final long serialVersionUID = 1L;

    public WorkServiceSpec()
    {
        super(null, null);
    }

    @Override
    public boolean isSession()
    {
        return false;
    }
}
