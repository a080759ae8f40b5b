// Stand-in for the maker's charting library: puts data containers into the feeds of a chart and
// keeps the chart's data descriptor in step: a dimension goes on the analysis axis of its feed,
// each measure in the value group of its feed. A dimension feed is one feed holding its stacked
// dimensions; a measure feed holds one measure, so it may be present several times.
package com.torvevia.visualization.feed;

import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.AnalysisAxis;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DatasetDescriptor;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.dataexchange.definition.MeasureValuesGroup;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.DataFeedDefinition;
import com.torvevia.visualization.feed.definition.FeedDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Feeder implements Serializable {

    private static final long serialVersionUID = 1L;

    private DataFeed dataFeed;
    private DataDescriptor descriptor = new DataDescriptor();

    public Feeder(DataFeedDefinition definition) {
        this.dataFeed = new DataFeed(definition);
    }

    public DataFeed getCurrentDataFeed() {
        return dataFeed;
    }

    public DataFeedDefinition getDataFeedDefinition() {
        return dataFeed.definition();
    }

    public DataDescriptor getCurrentDataDescriptor() {
        return descriptor;
    }

    public boolean isFeedVisible(FeedDef def) {
        return def.isVisible();
    }

    public boolean isFeedMandatory(FeedDef def) {
        return def.getMinOccurence() > 0;
    }

    public int getMinOccurence(FeedDef def) {
        return def.getMinOccurence();
    }

    public int getMaxOccurence(FeedDef def) {
        return def.getMaxOccurence();
    }

    /** The analysis axis a dimension feed fills; -1 for a measure feed or an unknown id. */
    public int getAxisIndexFromFeed(String feedDefId) {
        FeedDef def = getDataFeedDefinition().findById(feedDefId);
        return def == null ? -1 : def.getAxisIndex();
    }

    /** Every mandatory feed is present at least its least number of times. */
    public boolean hasMinimumFeeds() {
        for (FeedDef def : getDataFeedDefinition().getFeedDefList()) {
            if (dataFeed.getFeedsByDef(def).length < def.getMinOccurence()) {
                return false;
            }
        }
        return true;
    }

    /** The minimum is met and every visible feed is filled. */
    public boolean hasExpectedFeeds() {
        if (!hasMinimumFeeds()) {
            return false;
        }
        for (FeedDef def : getDataFeedDefinition().getFeedDefList()) {
            if (def.isVisible() && dataFeed.getFeedsByDef(def).length == 0) {
                return false;
            }
        }
        return true;
    }

    public void attach(String feedDefId, DataContainer dc) {
        FeedDef def = def(feedDefId);
        if (!def.accepts(DataFeed.typeOf(dc))) {
            throw new VisualizationRuntimeException("feed " + feedDefId + " does not take " + dc);
        }
        Feed feed = null;
        if (!(dc instanceof MeasureValues)) {
            Feed[] present = dataFeed.getFeedsByDef(def);
            feed = present.length > 0 ? present[0] : null;
        } else if (dataFeed.getFeed(dc) != null && dataFeed.getFeed(dc).getFeedDef().equals(def)) {
            return;
        }
        if (feed == null) {
            feed = new Feed(def);
            insertInOrder(feed);
        }
        if (!feed.containers().contains(dc)) {
            feed.containers().add(dc);
        }
        addToDataset(def, dc);
    }

    public void detach(String feedDefId, DataContainer dc) {
        for (Feed f : dataFeed.findByDefId(feedDefId)) {
            f.containers().remove(dc);
            if (f.containers().isEmpty()) {
                dataFeed.feeds().remove(f);
            }
        }
        if (dataFeed.getFeed(dc) == null) {
            descriptor.getDatasetDescriptor().remove(dc);
        }
    }

    /** Puts newDc where oldDc was in the feed. */
    public void replace(String feedDefId, DataContainer oldDc, DataContainer newDc) {
        FeedDef def = def(feedDefId);
        for (Feed f : dataFeed.findByDefId(feedDefId)) {
            int i = f.containers().indexOf(oldDc);
            if (i >= 0) {
                f.containers().set(i, newDc);
                if (dataFeed.getFeed(oldDc) == null) {
                    descriptor.getDatasetDescriptor().remove(oldDc);
                }
                addToDataset(def, newDc);
                return;
            }
        }
        throw new VisualizationRuntimeException(oldDc + " is not in feed " + feedDefId);
    }

    /**
     * Takes the data descriptor and feeds its containers: the dimensions of axis n into the
     * dimension feeds of axis n, the measures into the measure feeds in turn. Containers no feed
     * takes are left out.
     */
    public void setDataDescriptor(DataDescriptor dd) {
        List<List<DimensionLabels>> dims = dimensionsByAxis(dd);
        List<MeasureValues> measures = measures(dd);
        dataFeed.feeds().clear();
        DataDescriptor old = dd;
        descriptor = new DataDescriptor();
        copyClientInfo(old, descriptor);
        autoFeed(dims, measures);
    }

    /**
     * Moves the feeding to another chart's feeds: containers keep the feed of the same id where
     * the new chart has it; the rest is fed as setDataDescriptor does.
     */
    public void changeDefinition(DataFeedDefinition definition) {
        List<Feed> old = new ArrayList<Feed>(dataFeed.feeds());
        DataDescriptor oldDescriptor = descriptor;
        dataFeed = new DataFeed(definition);
        descriptor = new DataDescriptor();
        copyClientInfo(oldDescriptor, descriptor);
        List<DataContainer> rest = new ArrayList<DataContainer>();
        for (Feed f : old) {
            for (DataContainer dc : f.containers()) {
                if (dataFeed.accepts(f.getFeedDef().getId(), dc)) {
                    attach(f.getFeedDef().getId(), dc);
                } else {
                    rest.add(dc);
                }
            }
        }
        List<List<DimensionLabels>> dims = new ArrayList<List<DimensionLabels>>();
        dims.add(new ArrayList<DimensionLabels>());
        dims.add(new ArrayList<DimensionLabels>());
        List<MeasureValues> measures = new ArrayList<MeasureValues>();
        for (DataContainer dc : rest) {
            if (dc instanceof MeasureValues) {
                measures.add((MeasureValues) dc);
            } else {
                dims.get(Math.min(1, axisOf(oldDescriptor, dc))).add((DimensionLabels) dc);
            }
        }
        autoFeed(dims, measures);
    }

    private void autoFeed(List<List<DimensionLabels>> dims, List<MeasureValues> measures) {
        for (int axis = 0; axis < dims.size(); axis++) {
            for (DimensionLabels d : dims.get(axis)) {
                FeedDef target = null;
                for (FeedDef def : getDataFeedDefinition().getFeedDefList()) {
                    if (def.getAxisIndex() == axis && dataFeed.accepts(def.getId(), d)) {
                        target = def;
                        break;
                    }
                }
                if (target == null) {
                    for (FeedDef def : getDataFeedDefinition().getFeedDefList()) {
                        if (def.getAxisIndex() >= 0 && dataFeed.accepts(def.getId(), d)) {
                            target = def;
                            break;
                        }
                    }
                }
                if (target != null) {
                    attach(target.getId(), d);
                }
            }
        }
        for (MeasureValues m : measures) {
            for (FeedDef def : getDataFeedDefinition().getFeedDefList()) {
                if (dataFeed.accepts(def.getId(), m)) {
                    attach(def.getId(), m);
                    break;
                }
            }
        }
    }

    private FeedDef def(String feedDefId) {
        FeedDef def = getDataFeedDefinition().findById(feedDefId);
        if (def == null) {
            throw new VisualizationRuntimeException("no feed " + feedDefId);
        }
        return def;
    }

    private void insertInOrder(Feed feed) {
        List<FeedDef> order = getDataFeedDefinition().getFeedDefList();
        int rank = order.indexOf(feed.getFeedDef());
        int i = dataFeed.feeds().size();
        while (i > 0 && order.indexOf(dataFeed.feeds().get(i - 1).getFeedDef()) > rank) {
            i--;
        }
        dataFeed.feeds().add(i, feed);
    }

    private void addToDataset(FeedDef def, DataContainer dc) {
        DatasetDescriptor ds = descriptor.getDatasetDescriptor();
        if (dc instanceof MeasureValues) {
            for (MeasureValuesGroup g : ds.getValueGroupList()) {
                for (MeasureValues m : g.getMeasureValuesList()) {
                    if (m.equals(dc)) {
                        return;
                    }
                }
            }
            int groupIndex = 0;
            for (FeedDef d : getDataFeedDefinition().getFeedDefList()) {
                if (d.equals(def)) {
                    break;
                }
                if (d.accepts(DataContainerType.MEASUREVALUES)) {
                    groupIndex++;
                }
            }
            while (ds.getValueGroupList().length <= groupIndex) {
                ds.addValueGroup(new MeasureValuesGroup());
            }
            ds.getValueGroupList()[groupIndex].addMeasureValues((MeasureValues) dc);
        } else {
            int axis = Math.max(0, def.getAxisIndex());
            while (ds.getAxisList().length <= axis) {
                ds.addAxis(new AnalysisAxis());
            }
            for (AnalysisAxis a : ds.getAxisList()) {
                for (DimensionLabels d : a.getDimensionLabelsList()) {
                    if (d.equals(dc)) {
                        return;
                    }
                }
            }
            ds.getAxis(axis).addDimensionLabels((DimensionLabels) dc);
        }
    }

    private static List<List<DimensionLabels>> dimensionsByAxis(DataDescriptor dd) {
        AnalysisAxis[] axes = dd == null ? new AnalysisAxis[0] : dd.getDatasetDescriptor().getAxisList();
        List<List<DimensionLabels>> dims = new ArrayList<List<DimensionLabels>>();
        for (int i = 0; i < Math.max(2, axes.length); i++) {
            List<DimensionLabels> list = new ArrayList<DimensionLabels>();
            if (i < axes.length) {
                for (DimensionLabels d : axes[i].getDimensionLabelsList()) {
                    list.add(d);
                }
            }
            dims.add(list);
        }
        return dims;
    }

    private static List<MeasureValues> measures(DataDescriptor dd) {
        List<MeasureValues> list = new ArrayList<MeasureValues>();
        if (dd != null) {
            for (MeasureValuesGroup g : dd.getDatasetDescriptor().getValueGroupList()) {
                for (MeasureValues m : g.getMeasureValuesList()) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static int axisOf(DataDescriptor dd, DataContainer dc) {
        AnalysisAxis[] axes = dd.getDatasetDescriptor().getAxisList();
        for (int i = 0; i < axes.length; i++) {
            for (DimensionLabels d : axes[i].getDimensionLabelsList()) {
                if (d.equals(dc)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static void copyClientInfo(DataDescriptor from, DataDescriptor to) {
        if (from != null) {
            for (Map.Entry<String, String> e : from.getClientInfo().getProperties().entrySet()) {
                to.getClientInfo().setProperty(e.getKey(), e.getValue());
            }
        }
    }
}
