// Stand-in for the SDK core's contract of contexts that stand on a core context.
package com.torvevia.sdk.core.internal.service;

public interface CoreContextOwner
{
    CoreContext getCoreContext();
}
