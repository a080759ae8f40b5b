// Stand-in for the semantic layer's factory of list-of-values informations: what a list of values
// is built from (a data source object of a data provider, a data provider expression, a link, a
// variable, or one of these for drilling in a report).
package com.sap.sl.lov;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;

public interface LovInfoFactory {

    LovInfoFactory INSTANCE = new LovInfoFactory() {
        public LovInfo build(DataProvider dataProvider, BusinessObject object) {
            return info(LovType.DATASOURCE, dataProvider.getID(), object.getIdentifier());
        }

        public LovInfo build(DictionaryExpression expression) {
            if (expression instanceof Link) {
                return info(LovType.LINK, null, expression.getID());
            }
            if (expression instanceof Variable) {
                return info(LovType.VARIABLE, null, expression.getID());
            }
            return info(LovType.DP_EXPRESSION, expression.getDataProviderID(), expression.getID());
        }

        public LovInfo build(DPExpression expression) {
            return build((DictionaryExpression) expression);
        }

        public LovInfo build(Link link) {
            return build((DictionaryExpression) link);
        }

        public LovInfo buildDrill(DPExpression expression, String reportId) {
            return drill(build(expression), reportId);
        }

        public LovInfo buildDrill(Link link, String reportId) {
            return drill(build(link), reportId);
        }

        public LovInfo buildDrill(Variable variable, String reportId) {
            return drill(build(variable), reportId);
        }

        private LovInfo drill(LovInfo info, String reportId) {
            info.setLovType(LovType.DRILL);
            info.setReportID(reportId);
            return info;
        }

        private LovInfo info(LovType type, String sourceId, String objectId) {
            LovInfo info = LovFactory.eINSTANCE.createLovInfo();
            info.setLovType(type);
            info.setSourceID(sourceId);
            info.setObjectID(objectId);
            return info;
        }
    };

    LovInfo build(DataProvider dataProvider, BusinessObject object);

    LovInfo build(DictionaryExpression expression);

    LovInfo build(DPExpression expression);

    LovInfo build(Link link);

    LovInfo buildDrill(DPExpression expression, String reportId);

    LovInfo buildDrill(Link link, String reportId);

    LovInfo buildDrill(Variable variable, String reportId);
}
