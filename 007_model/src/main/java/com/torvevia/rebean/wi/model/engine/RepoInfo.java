/*
 * Holds a map from string keys to integer lists, set by the constructor and returned unchanged by
 * the getter.
 */
package com.torvevia.rebean.wi.model.engine;

import java.util.List;
import java.util.Map;

public class RepoInfo
{
    public RepoInfo(Map<String, List<Integer>> map)
    {
        this.map = map;
    }

    public Map<String, List<Integer>> getCategoriesInfo()
    {
        return map;
    }

    private Map<String, List<Integer>> map;
}
