/*
 * Plain holder of results gathered over one document session: a set of unresolved ids plus sets,
 * lists and maps of design elements grouped by element kind. It has no behaviour; whoever fills it
 * assigns the public fields directly.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnresolvedMapIdsResult implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Final, so the session bound at construction cannot be swapped afterwards.
     */
    public final IDocumentSession session;

    public Set<String> unresolvedIds;

    // Properties -> formulas
    public Map<IProperties, List<String>> propertiesformulas;
    public Set<IProperties> contentformulas;

    public Map<IDataBlock, List<String>> aliaskeys;

    // Data alerter conditions.
    public Set<IDataAlerterComplexCondition> alertercomplexcondkeys;
    public Set<IDataAlerterComplexCondition> alertercomplexcondkeyvalues;
    public Set<IDataAlerterSimpleCondition> alertersimpleconditionformulas;

    public Set<IDataDrillFilter> drillfilterkeys;

    public Set<IDataFilterLeaf> filterleafkeys;

    public Set<IDataAxis> axisindexexpressionformulas;
    public Set<IDataAxis> expressionsmodifiedaxis;

    // IDataAxis -> list of expressions index
    public Map<IDataAxis, List<Integer>> axisexpressionsformulas;

    public Set<IDataSort> sortformulas;
    // IDataBreak -> list of expressions index
    public Map<IDataBreak, List<Integer>> breakexpressionsformulas;
    public Set<IDataBreakCondition> databreakcondkeys;
    public Set<IDataEmptinessCondition> emptynessconditionformulas;

    public Set<IDataRanking> rankingformulas;

    /**
     * Same shape as the axis and break maps above, one list of integers per ranking.
     */
    public Map<IDataRanking, List<Integer>> rankingexplicitconditionformulas;

    /**
     * A list, so it keeps insertion order and allows duplicates, unlike the sets above.
     */
    public List<IXElement> xelementsInDocument;

    /**
     * Only the session is set here; every other field stays null until assigned, so readers must
     * check for null.
     */
    public UnresolvedMapIdsResult(IDocumentSession si)
    {
        this.session = si;
    }
}
