// Stand-in for the semantic layer's data provider: the plain implementation, its values held as EMF features.
package com.sap.sl.dataprovider.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.resultset.AxisNode;
import java.util.Date;
import org.eclipse.emf.common.util.EList;

public class DataProviderImpl extends SlEObject implements DataProvider {

    public DataProviderImpl() {
        super(SlModel.DATAPROVIDER_DATA_PROVIDER);
    }

    public String getID() {
        return (String) get("ID");
    }

    public void setID(String value) {
        set("ID", value);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    public DataSourceHeader getDataSourceHeader() {
        return (DataSourceHeader) get("dataSourceHeader");
    }

    public void setDataSourceHeader(DataSourceHeader value) {
        set("dataSourceHeader", value);
    }

    public QuerySpec getQuerySpec() {
        return (QuerySpec) get("querySpec");
    }

    public void setQuerySpec(QuerySpec value) {
        set("querySpec", value);
    }

    public DataSource getDataSource() {
        return (DataSource) get("dataSource");
    }

    public void setDataSource(DataSource value) {
        set("dataSource", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Answer> getAnswers() {
        return (EList<Answer>) get("answers");
    }

    public AxisNode getResult() {
        return (AxisNode) get("result");
    }

    public void setResult(AxisNode value) {
        set("result", value);
    }

    public boolean isPrepared() {
        return (Boolean) get("prepared");
    }

    public void setPrepared(boolean value) {
        set("prepared", value);
    }

    public boolean isRun() {
        return (Boolean) get("run");
    }

    public void setRun(boolean value) {
        set("run", value);
    }

    public Date getRefreshDate() {
        return (Date) get("refreshDate");
    }

    public void setRefreshDate(Date value) {
        set("refreshDate", value);
    }

    public int getDuration() {
        return (Integer) get("duration");
    }

    public void setDuration(int value) {
        set("duration", value);
    }

    public int getRowCount() {
        return (Integer) get("rowCount");
    }

    public void setRowCount(int value) {
        set("rowCount", value);
    }

    public boolean isPartialResult() {
        return (Boolean) get("partialResult");
    }

    public void setPartialResult(boolean value) {
        set("partialResult", value);
    }
}
