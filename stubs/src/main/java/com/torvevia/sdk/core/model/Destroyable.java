// Stand-in for the SDK core's contract of objects that free their resources in destroy.
package com.torvevia.sdk.core.model;

public interface Destroyable {

    void destroy();
}
