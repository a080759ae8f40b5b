// Stand-in for the generic container's work-session spec: a work entity keeping state, with the
// server groups (and their modes) it may run on and the state context used to recover it.
package com.torvevia.corba.generic.container.proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkSessionSpec extends WorkEntitySpec
{
    private static final long serialVersionUID = 1L;

    private IStateContext stateContext;
    private List<Integer> groups = new ArrayList<Integer>();
    private List<Integer> groupModes = new ArrayList<Integer>();

    public WorkSessionSpec(String containerPluginType, String workEntityType)
    {
        super(containerPluginType, workEntityType);
    }

    @Override
    public boolean isSession()
    {
        return true;
    }

    public IStateContext getStateContext()
    {
        return stateContext;
    }

    public void setStateContext(IStateContext stateContext)
    {
        this.stateContext = stateContext;
    }

    public List<Integer> getGroups()
    {
        return groups;
    }

    /** A null list is kept as an empty one. */
    public void setGroups(List<Integer> groups)
    {
        this.groups = groups == null ? new ArrayList<Integer>() : groups;
    }

    public List<Integer> getGroupModes()
    {
        return groupModes;
    }

    /** A null list is kept as an empty one. */
    public void setGroupModes(List<Integer> groupModes)
    {
        this.groupModes = groupModes == null ? new ArrayList<Integer>() : groupModes;
    }

    /** A single server group: replaces the groups with this one. */
    public void setServerGroup(int group)
    {
        this.groups = new ArrayList<Integer>(Collections.singletonList(group));
    }

    /** The mode of the single server group: replaces the modes with this one. */
    public void setServerMode(int mode)
    {
        this.groupModes = new ArrayList<Integer>(Collections.singletonList(mode));
    }
}
