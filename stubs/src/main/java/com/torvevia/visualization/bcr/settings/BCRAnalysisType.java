// Stand-in for the maker's charting library: what a chart recommendation looks for.
package com.torvevia.visualization.bcr.settings;

public enum BCRAnalysisType {
    ANY, COMPARISON, TREND, PROPORTION, CORRELATION
}
