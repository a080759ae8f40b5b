package com.torvevia.rebean.wi.model.expression;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to represent the directly used objects: dictionary objects and data providers.
 */
public class DirectUsedObjectsInfo
{
    private Set<DictionaryExpression> dobjs;
    private Set<DataProvider>         dps;

    /**
     * Constructor with used dictionary objects and data providers.
     * @param dobjs used dictionary objects
     * @param dps Data providers associated to user dictionary objects
     */
    public DirectUsedObjectsInfo(Set<DictionaryExpression> dobjs, Set<DataProvider> dps)
    {
        // The HashSet copies detach these fields from the caller's sets, and the wrappers reject
        // modification. A null argument throws NullPointerException.
        this.dobjs = Collections.unmodifiableSet(new HashSet<DictionaryExpression>(dobjs));
        this.dps = Collections.unmodifiableSet(new HashSet<DataProvider>(dps));
    }

    /**
     * Gets dictionary objects.
     * @return dictionary objects
     */
    public Set<DictionaryExpression> getDictionaryObjects()
    {
        return dobjs;
    }

    /**
     * Gets data providers.
     * @return data providers
     */
    public Set<DataProvider> getDataProviders()
    {
        return dps;
    }
}
