// Stand-in for the maker's charting library: recommends chart types for a data descriptor. A type is kept when all the dimensions and
// measures fit in its feeds and its mandatory feeds can be filled; it scores by how well the
// analysis type matches its intention and by its rank in the list given.
package com.torvevia.visualization.bcr;

import com.torvevia.visualization.GraphicDescription;
import com.torvevia.visualization.VisualizationClient;
import com.torvevia.visualization.VisualizationEngine;
import com.torvevia.visualization.bcr.settings.BCRAnalysisType;
import com.torvevia.visualization.bcr.settings.BCRSettings;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.torvevia.visualization.graphic.GraphicDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BCREngine {

    private static final BCREngine DEFAULT = new BCREngine();

    private BCREngine() {
    }

    public static BCREngine getDefaultInstance() {
        return DEFAULT;
    }

    /** The recommended types, best first, at most settings' maximum count. */
    public IBCRResult[] getRankedCharts(DataDescriptor dd, Object data, BCRSettings settings, VisualizationClient client) {
        int measures = 0;
        int dims = 0;
        if (dd != null) {
            for (DataContainer dc : dd.getDataContainerList()) {
                if (dc instanceof MeasureValues) {
                    measures++;
                } else {
                    dims++;
                }
            }
        }
        List<String> candidates = new ArrayList<String>();
        if (settings.getRankedCharts() != null) {
            candidates.addAll(settings.getRankedCharts().getRankedCharts());
            candidates.removeAll(settings.getRankedCharts().getExcludedCharts());
        } else {
            for (GraphicDescription gd : VisualizationEngine.getInstance().getGraphics()) {
                candidates.add(gd.getId());
            }
        }
        List<Result> results = new ArrayList<Result>();
        for (int i = 0; i < candidates.size(); i++) {
            GraphicDef def = VisualizationEngine.getInstance().getGraphicDef(candidates.get(i));
            if (def != null && fits(def, dims, measures)) {
                int score = (candidates.size() - i)
                        + (matches(settings.getAnalysisType(), def.getGraphicDescription()) ? 1000 : 0);
                results.add(new Result(def.getId(), score));
            }
        }
        Collections.sort(results, new Comparator<Result>() {
            public int compare(Result a, Result b) {
                return b.score - a.score;
            }
        });
        int max = Math.min(results.size(), Math.max(0, settings.getResultsMaxCount()));
        return results.subList(0, max).toArray(new IBCRResult[max]);
    }

    private static boolean matches(BCRAnalysisType type, GraphicDescription gd) {
        return type == null || type == BCRAnalysisType.ANY || type.name().equalsIgnoreCase(gd.getIntentionId());
    }

    private static boolean fits(GraphicDef def, int dims, int measures) {
        long measureRoom = 0;
        long dimRoom = 0;
        int measureNeed = 0;
        int dimNeed = 0;
        for (FeedDef f : def.getDataFeedDefinition().getFeedDefList()) {
            if (f.accepts(DataContainerType.MEASUREVALUES)) {
                measureRoom += f.getMaxOccurence();
                measureNeed += f.getMinOccurence();
            } else {
                dimRoom += f.getMaxStackedDims();
                dimNeed += f.getMinOccurence();
            }
        }
        return measureRoom >= measures && dimRoom >= dims && measures >= measureNeed && dims >= dimNeed;
    }

    private static final class Result implements IBCRResult {
        private final String id;
        private final int score;

        Result(String id, int score) {
            this.id = id;
            this.score = score;
        }

        public String getPublicGraphicId() {
            return id;
        }

        public int getScore() {
            return score;
        }
    }
}
