// Stand-in for the maker's charting library: the settings of a chart recommendation.
package com.torvevia.visualization.bcr.settings;

public final class BCRSettings {

    private BCRAnalysisType analysisType = BCRAnalysisType.ANY;
    private BCRRankedCharts rankedCharts;
    private int resultsMaxCount = Integer.MAX_VALUE;

    public BCRAnalysisType getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(BCRAnalysisType analysisType) {
        this.analysisType = analysisType;
    }

    public BCRRankedCharts getRankedCharts() {
        return rankedCharts;
    }

    public void setRankedCharts(BCRRankedCharts rankedCharts) {
        this.rankedCharts = rankedCharts;
    }

    public int getResultsMaxCount() {
        return resultsMaxCount;
    }

    public void setResultsMaxCount(int resultsMaxCount) {
        this.resultsMaxCount = resultsMaxCount;
    }
}
