package com.torvevia.rebean.common.model;

/**
 * Model objects that can be copied; unlike java.lang.Cloneable, clone is public and throws no
 * checked exception.
 */
public interface Cloneable extends java.lang.Cloneable {

    public Object clone();
}
