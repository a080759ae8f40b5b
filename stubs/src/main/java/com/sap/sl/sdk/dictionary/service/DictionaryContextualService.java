// Stand-in for the semantic layer's dictionary service, one per context (see DictionaryService),
// with the formula, member, geographic and reference cell calls of the report engine.
package com.sap.sl.sdk.dictionary.service;

import com.google.inject.ImplementedBy;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GeoInfos;
import com.sap.sl.dictionary.RefCell;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.sdk.dictionary.service.impl.DictionaryContextualServiceImpl;
import com.sap.sl.workspace.Workspace;

import java.util.List;
import java.util.Map;

@ImplementedBy(DictionaryContextualServiceImpl.class)
public interface DictionaryContextualService extends DictionaryService {

    /** The formula, in its serialized token form, of the formula text. */
    String createFormula(Workspace workspace, String formulaText);

    /** For each hierarchy id, each member path mapped to the member's formula text. */
    Map<String, Map<String, String>> getFormulaMembers(Workspace workspace, Map<String, List<String>> memberPaths);

    /** The geographic information of the values of the expression, by value. */
    Map<String, GeoInfos> getGeoData(Workspace workspace, DictionaryExpression expression);

    /** Points the reference cell at the report element of the report id and block id. */
    void updateRSInfo_RefCell(Workspace workspace, RefCell refCell, String reportId, String blockId);
}
