// Stand-in for the maker's charting library: a column of chart data (dimension labels or measure values), known by its id. Two
// containers are equal when they are of the same kind with the same id.
package com.torvevia.visualization.dataexchange.definition;

import com.torvevia.visualization.dataexchange.common.DataType;

import java.io.Serializable;

public abstract class DataContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final ClientInfo clientInfo = new ClientInfo();
    private DataType dataType = DataType.UNKNOWN;
    private Object formatNumber;

    protected DataContainer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public Object getFormatNumber() {
        return formatNumber;
    }

    public void setFormatNumber(Object formatNumber) {
        this.formatNumber = formatNumber;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((DataContainer) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ")";
    }
}
