// Stand-in for the SDK core's state mode: how the server keeps the state a call makes (in memory
// only, persisted, or persisted even when unchanged). Kept in the server context as "state.mode".
package com.torvevia.sdk.core.server.common;

public enum StateMode
{
    MEMORY, PERSISTENT, FORCEPERSISTENT
}
