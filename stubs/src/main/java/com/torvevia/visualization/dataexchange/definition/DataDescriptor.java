// Stand-in for the maker's charting library: the description of a chart's data: its data set and client properties.
package com.torvevia.visualization.dataexchange.definition;

import java.io.Serializable;
import java.util.List;

public class DataDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private DatasetDescriptor dataset = new DatasetDescriptor();
    private final ClientInfo clientInfo = new ClientInfo();

    public DatasetDescriptor getDatasetDescriptor() {
        return dataset;
    }

    public void setDatasetDescriptor(DatasetDescriptor dataset) {
        this.dataset = dataset == null ? new DatasetDescriptor() : dataset;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /** Every dimension and measure of the data set (not the measure-names dimension). */
    public DataContainer[] getDataContainerList() {
        List<DataContainer> list = dataset.containers();
        return list.toArray(new DataContainer[list.size()]);
    }

    /** The container with that id, or null. */
    public DataContainer getDataContainerById(String id) {
        for (DataContainer dc : dataset.containers()) {
            if (dc.getId().equals(id)) {
                return dc;
            }
        }
        return DimensionLabels.MEASURENAMES_DIMENSION.getId().equals(id) ? DimensionLabels.MEASURENAMES_DIMENSION : null;
    }
}
