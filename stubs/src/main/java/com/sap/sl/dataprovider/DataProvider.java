// Stand-in for the semantic layer's data provider: a query of a document and the data it returns.
package com.sap.sl.dataprovider;

import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.parameter.Answer;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.resultset.AxisNode;
import java.util.Date;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataProvider extends EObject {
    String getID();
    void setID(String value);
    String getName();
    void setName(String value);
    DataSourceHeader getDataSourceHeader();
    void setDataSourceHeader(DataSourceHeader value);
    QuerySpec getQuerySpec();
    void setQuerySpec(QuerySpec value);
    DataSource getDataSource();
    void setDataSource(DataSource value);
    EList<Answer> getAnswers();
    AxisNode getResult();
    void setResult(AxisNode value);
    boolean isPrepared();
    void setPrepared(boolean value);
    boolean isRun();
    void setRun(boolean value);
    Date getRefreshDate();
    void setRefreshDate(Date value);
    int getDuration();
    void setDuration(int value);
    int getRowCount();
    void setRowCount(int value);
    boolean isPartialResult();
    void setPartialResult(boolean value);
}
