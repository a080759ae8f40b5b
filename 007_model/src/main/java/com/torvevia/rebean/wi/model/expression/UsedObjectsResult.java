package com.torvevia.rebean.wi.model.expression;

import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to represent the objects used by a formula: dictionary objects, data providers and alerters.
 *
 *
 */
public class UsedObjectsResult {
    private Set<DictionaryExpression> dobjs;
    private Set<DataProvider> dps;
    private Set<IRSAlerter> alerters;

    /**
     * Constructor.
     *
     * @param dobjs
     *            used objects
     * @param dps
     *            used data providers
     * @param alerters
     *            existing alerters on used dobjs
     */
    public UsedObjectsResult(Set<DictionaryExpression> dobjs,
            Set<DataProvider> dps, Set<IRSAlerter> alerters) {
        // Each set is copied and wrapped read-only, so the getters can return the fields directly
        // while the caller keeps changing its own sets. Any null argument throws
        // NullPointerException here.
        this.dobjs = Collections.unmodifiableSet(new HashSet<DictionaryExpression>(dobjs));
        this.dps = Collections.unmodifiableSet(new HashSet<DataProvider>(dps));
        this.alerters = Collections.unmodifiableSet(new HashSet<IRSAlerter>(alerters));
    }

    /**
     * Gets dictionary objects.
     *
     * @return dictionary objects
     */
    public Set<DictionaryExpression> getDictionaryObjects() {
        return this.dobjs;
    }

    /**
     * Gets data providers.
     *
     * @return data providers
     */
    public Set<DataProvider> getDataProviders() {
        return this.dps;
    }

    /**
     * Gets the existing alerters on the used dictionary objects.
     *
     * @return the alerters using some of the used objects
     */
    public Set<IRSAlerter> getAlerters() {
        // Alerters are stored as given. The constructor does not check that they use any of the
        // dictionary objects.
        return this.alerters;
    }
}
