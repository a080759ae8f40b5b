package com.torvevia.rebean.wi.model.expression;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class to represent dependency information: dictionary objects and data providers.
 */
public class DependencyInfo
{
    private List<DictionaryExpression> dobjs;
    private Set<DataProvider>          dps;
    /**
     * Constructor with directly used dictionary objects and data providers.
     * @param dobjs directly used dictionary objects
     * @param dps directly used data providers
     */
    public DependencyInfo(Collection<DictionaryExpression> dobjs, Set<DataProvider> dps)
    {
        // The ArrayList copy keeps the order and duplicates of dobjs and is wrapped read-only.
        // Later changes to the caller's collections are not seen, and a null argument throws
        // NullPointerException.
        this.dobjs = Collections.unmodifiableList(new ArrayList<DictionaryExpression>(dobjs));
        this.dps = Collections.unmodifiableSet(new HashSet<DataProvider>(dps));
    }

    /**
     * Gets dictionary objects.
     * @return dictionary objects
     */
    public List<DictionaryExpression> getDictionaryObjects()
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
