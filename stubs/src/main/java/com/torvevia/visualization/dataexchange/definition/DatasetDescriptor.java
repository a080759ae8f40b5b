// Stand-in for the maker's charting library: the shape of a chart's data set: analysis axes of dimensions and groups of measures.
package com.torvevia.visualization.dataexchange.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DatasetDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<AnalysisAxis> axes = new ArrayList<AnalysisAxis>();
    private final List<MeasureValuesGroup> groups = new ArrayList<MeasureValuesGroup>();

    public void addAxis(AnalysisAxis axis) {
        axes.add(axis);
    }

    /** Throws IndexOutOfBoundsException when there is no such axis. */
    public AnalysisAxis getAxis(int index) {
        return axes.get(index);
    }

    public AnalysisAxis[] getAxisList() {
        return axes.toArray(new AnalysisAxis[axes.size()]);
    }

    public void addValueGroup(MeasureValuesGroup group) {
        groups.add(group);
    }

    public MeasureValuesGroup[] getValueGroupList() {
        return groups.toArray(new MeasureValuesGroup[groups.size()]);
    }

    /** Every dimension and measure, the axes first, leaving out the measure-names dimension. */
    List<DataContainer> containers() {
        List<DataContainer> list = new ArrayList<DataContainer>();
        for (AnalysisAxis a : axes) {
            for (DimensionLabels d : a.getDimensionLabelsList()) {
                if (!d.isMeasureNamesDimension()) {
                    list.add(d);
                }
            }
        }
        for (MeasureValuesGroup g : groups) {
            for (MeasureValues m : g.getMeasureValuesList()) {
                list.add(m);
            }
        }
        return list;
    }

    /** Takes the container out of every axis and group. */
    public void remove(DataContainer dc) {
        for (AnalysisAxis a : axes) {
            if (dc instanceof DimensionLabels) {
                a.removeDimensionLabels((DimensionLabels) dc);
            }
        }
        for (MeasureValuesGroup g : groups) {
            if (dc instanceof MeasureValues) {
                g.removeMeasureValues((MeasureValues) dc);
            }
        }
    }
}
