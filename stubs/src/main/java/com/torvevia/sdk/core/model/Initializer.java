// Stand-in for the SDK core's initializer contract: an object (for example a report structure)
// passed to Core.create as the argument takes the new instance of T in init and returns it ready.
package com.torvevia.sdk.core.model;

public interface Initializer<T> {

    <X extends T> X init(X value);
}
