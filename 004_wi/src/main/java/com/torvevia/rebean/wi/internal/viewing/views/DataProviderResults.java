package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.wi.UnsupportedFeatureException;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.dp.AbstractDataProvider;
import com.torvevia.rebean.wi.internal.dp.DataProviderWrapperHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.resultset.AxisNode;
import com.sap.sl.resultset.ResultNode;
import com.sap.sl.sdk.resultset.service.ResultSetContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The results the data-provider views show: one flow of one data provider, every flow of one data
 * provider (flow index -1), or every flow of every data provider of a workspace.
 */
final class DataProviderResults {

    /** The result of one flow of a data provider. */
    static final class Flow {
        final DataProvider dataProvider;
        final int index;
        final AxisNode axis;

        Flow(DataProvider dataProvider, int index, AxisNode axis) {
            this.dataProvider = dataProvider;
            this.index = index;
            this.axis = axis;
        }
    }

    private DataProviderResults() {
    }

    static List<Flow> read(IContext ctx, IDocumentInstance doc, int flowIndex, EObject source) {
        List<DataProvider> dataProviders = new ArrayList<DataProvider>();
        if (source instanceof Workspace)
            dataProviders.addAll(Core.getService(WorkspaceContextualService.class, ctx).getDataProviders((Workspace) source));
        else
            dataProviders.add((DataProvider) source);

        List<Flow> flows = new ArrayList<Flow>();
        for (DataProvider dp : dataProviders) {
            int first = flowIndex;
            int last = flowIndex;
            if (flowIndex == -1) {
                // a data provider without query plan still has its one flow
                AbstractDataProvider wrapper = Rebean3.getWrapper(DataProviderWrapperHandler.class, ctx, doc, dp);
                first = 0;
                last = Math.max(1, wrapper.getFlowCount()) - 1;
            }
            for (int index = first; index <= last; index++) {
                ResultNode result = Core.getService(ResultSetContextualService.class, ctx).getResults(dp, index, null);
                if (!(result instanceof AxisNode))
                    throw ExceptionBuilder.make(UnsupportedFeatureException.class);
                flows.add(new Flow(dp, index, (AxisNode) result));
            }
        }
        return flows;
    }

    /**
     * @return the values of the rows of the flow, as text (empty for no value)
     */
    static List<String[]> rows(Flow flow) {
        List<String[]> rows = new ArrayList<String[]>();
        com.sap.sl.resultset.AxisIterator iterator = flow.axis.createIterator();
        int columns = flow.axis.getColumnCount();
        while (iterator.hasNext()) {
            iterator.next();
            String[] row = new String[columns];
            for (int column = 0; column < columns; column++) {
                Object value = iterator.getValue(column);
                row[column] = value == null ? "" : String.valueOf(value);
            }
            rows.add(row);
        }
        return rows;
    }
}
