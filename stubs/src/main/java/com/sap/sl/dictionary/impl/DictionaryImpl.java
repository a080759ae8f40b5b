// Stand-in for the semantic layer's dictionary of a document: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.CompatibleObjectSet;
import com.sap.sl.dictionary.CustomSort;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.RefCell;
import com.sap.sl.dictionary.Variable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.emf.common.util.EList;

public class DictionaryImpl extends SlEObject implements Dictionary {

    public DictionaryImpl() {
        super(SlModel.DICTIONARY_DICTIONARY);
    }

    @SuppressWarnings("unchecked")
    public EList<DPExpression> getDpExpressions() {
        return (EList<DPExpression>) get("dpExpressions");
    }

    @SuppressWarnings("unchecked")
    public EList<Link> getLinks() {
        return (EList<Link>) get("links");
    }

    @SuppressWarnings("unchecked")
    public EList<Variable> getVariables() {
        return (EList<Variable>) get("variables");
    }

    @SuppressWarnings("unchecked")
    public EList<RefCell> getRefCells() {
        return (EList<RefCell>) get("refCells");
    }

    @SuppressWarnings("unchecked")
    public EList<DictionaryExpression> getStrippedExpressions() {
        return (EList<DictionaryExpression>) get("strippedExpressions");
    }

    @SuppressWarnings("unchecked")
    public EList<CompatibleObjectSet> getCompatibleObjectSets() {
        return (EList<CompatibleObjectSet>) get("compatibleObjectSets");
    }

    @SuppressWarnings("unchecked")
    public EList<CustomSort> getCustomSorts() {
        return (EList<CustomSort>) get("customSorts");
    }

    public Map<String, List<DPExpression>> getExpressions() {
        Map<String, List<DPExpression>> map = new LinkedHashMap<String, List<DPExpression>>();
        for (DPExpression e : getDpExpressions()) {
            group(map, e.getDataProviderID()).add(e);
        }
        return map;
    }

    public Map<String, List<DictionaryExpression>> getStrippedObjects() {
        Map<String, List<DictionaryExpression>> map = new LinkedHashMap<String, List<DictionaryExpression>>();
        for (DictionaryExpression e : getStrippedExpressions()) {
            group(map, e.getDataProviderID()).add(e);
        }
        return map;
    }

    public Map<String, List<CompatibleObjectSet>> getCompatibleObjects() {
        Map<String, List<CompatibleObjectSet>> map = new LinkedHashMap<String, List<CompatibleObjectSet>>();
        for (CompatibleObjectSet set : getCompatibleObjectSets()) {
            group(map, set.getDataProviderID()).add(set);
        }
        return map;
    }

    private static <T> List<T> group(Map<String, List<T>> map, String key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(key, list);
        }
        return list;
    }

    public DPExpression getDPExpressionByID(String id) {
        for (DPExpression top : getDpExpressions()) {
            DPExpression e = byID(com.sap.sl.core.emf.util.EObjects.descendants(DPExpression.class, top), id);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static <T extends DictionaryExpression> T byID(List<T> expressions, String id) {
        for (T e : expressions) {
            if (id != null && id.equals(e.getID())) {
                return e;
            }
        }
        return null;
    }

    public DictionaryExpression getDictionaryExpressionByID(String id) {
        DictionaryExpression e = getDPExpressionByID(id);
        if (e == null) {
            e = getLinkByID(id);
        }
        if (e == null) {
            e = getVariableByID(id);
        }
        if (e == null) {
            e = byID(getRefCells(), id);
        }
        return e;
    }

    public Link getLinkByID(String id) {
        return byID(getLinks(), id);
    }

    public Variable getVariableByID(String id) {
        return byID(getVariables(), id);
    }

    public boolean checkCompatibleObjects(List<DictionaryExpression> expressions) {
        List<DictionaryExpression> checked = new ArrayList<DictionaryExpression>();
        for (DictionaryExpression e : expressions) {
            if (e != null && e.getQualification() != ExpressionQualification.MEASURE) {
                checked.add(e);
            }
        }
        if (checked.size() < 2 || getCompatibleObjectSets().isEmpty()) {
            return true;
        }
        for (CompatibleObjectSet set : getCompatibleObjectSets()) {
            if (set.getCompatibleObjects().containsAll(checked)) {
                return true;
            }
        }
        return false;
    }
}
