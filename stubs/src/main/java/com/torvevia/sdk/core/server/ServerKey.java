// Stand-in for the SDK core's server key: identifies one server (connector) across calls, and
// carries what is needed to recover it (the connector name and the recovery state last stored).
package com.torvevia.sdk.core.server;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ServerKey implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String connectorName;
    private final Map<String, Object> recoveryState;

    public ServerKey(String connectorName)
    {
        this(UUID.randomUUID().toString(), connectorName, null);
    }

    private ServerKey(String id, String connectorName, Map<String, Object> recoveryState)
    {
        this.id = id;
        this.connectorName = connectorName;
        this.recoveryState = recoveryState == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Object>(recoveryState));
    }

    /** The same key carrying new recovery state. */
    public ServerKey withRecoveryState(Map<String, Object> state)
    {
        return new ServerKey(id, connectorName, state);
    }

    public String getId()
    {
        return id;
    }

    public String getConnectorName()
    {
        return connectorName;
    }

    public Map<String, Object> getRecoveryState()
    {
        return recoveryState;
    }

    /** The key as text: the connector name and the key's id, "connector/id". */
    public String toExternalForm()
    {
        return connectorName + "/" + id;
    }

    /** Keys are equal when they name the same server, whatever recovery state they carry. */
    @Override
    public boolean equals(Object o)
    {
        return o instanceof ServerKey && ((ServerKey) o).id.equals(id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public String toString()
    {
        return connectorName + "/" + id;
    }
}
