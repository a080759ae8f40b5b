package com.torvevia.rebean.wi;

import java.io.Serializable;

/**
 * Represents feature.
 */
public abstract class Feature implements Serializable {
    /**
     * Check if this feature implies a given feature. By default is returns <b>true</b> if this
     * feature and the given feature are exactly the same feature.
     * @param f the feature to check
     * @return <b>true</b> if implied
     */
    public boolean implies(Feature f) {

        // Identity, not equals(): a subclass must override this to imply any feature other than
        // itself.
        return this == f;
    }
}
