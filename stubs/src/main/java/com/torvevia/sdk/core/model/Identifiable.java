// Stand-in for the SDK core's model contract of objects and enums that carry an id: getID gives it.
package com.torvevia.sdk.core.model;

public interface Identifiable<T> {

    T getID();
}
