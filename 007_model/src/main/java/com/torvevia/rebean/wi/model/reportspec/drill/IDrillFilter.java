package com.torvevia.rebean.wi.model.reportspec.drill;

import com.torvevia.rebean.wi.model.reportspec.IExportable;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;
import com.sap.sl.dictionary.DictionaryExpression;

/**
 * A filter tied to one report that restricts one dictionary expression, identified by its ID, to a
 * single value. It can be exported and instantiated like other report spec elements.
 */
public interface IDrillFilter extends IReportSpecElement , IExportable , IReportSpecInstanciable {

    /**
     * get the report, this drill filter is attached to
     * @return IRSReport The IRSReport that this drill filter is attached to.
     */
    IRSReport getReport() ;

    /**
     * get the DrillFilter's DictionaryExpression.
     * @return DictionaryExpression The drill filter's dictionary expression associated to the filter
     */
    DictionaryExpression getExpression() ;

    /**
     * Retrieve the Expression ID associated to this filter 
     * @return String associated Expression's ID
     */
    String getExpressionID() ;

    /**
     * @return The DrillFilter value. The value with which the associated expression was filtered
     */
    String getValue() ;

}
