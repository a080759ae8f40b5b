/*
 * Adapts the visualization library's style map to per-data-series styles of type T, converting
 * between T and VisuStyles with VizTypeConverter. Each method requires a
 * VisualizationDataContextImpl and uses its wrapped context as the map key. Writes go to the
 * wrapped map and then mark the owning visualization dirty, while reads leave it unchanged.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyleMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.VisuStyles;
import com.torvevia.visualization.map.IVisuStyleMap;

/**
 * Implementation of {@link IDataSeriesStyleMap}
 * 
 *
 */
public class DataSeriesStyleMapImpl<T, S extends VisuStyles>  implements IDataSeriesStyleMap<T>
{
	/**
	 * The map passed to the constructor, kept by reference, so changes through this adapter are
	 * seen by any other holder of that map.
	 */
	private final IVisuStyleMap<VisuStyles> concurrentMap;
	private final RSVisualization visualization;

	public DataSeriesStyleMapImpl(IVisuStyleMap<VisuStyles> concurrentMap, RSVisualization visualization) {
		this.concurrentMap = concurrentMap;
		this.visualization = visualization;
	}
	
	private  IVisuStyleMap<VisuStyles> getWrapped() 
	{
		return concurrentMap;
	}

	/**
	 * Check if a data series has a style
	 * 
	 * @param dataContext
	 */
	public boolean hasDataSeriesStyle(IVisualizationDataContext dataContext) {
		VisualizationDataContextImpl dataContextImpl =        Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); 
		VisuStyles styles = getWrapped().getVisuStyles(dataContextImpl.getWrapped());
		// A missing or empty entry means no style; otherwise the answer is whether conversion
		// produces a non-null value.
		if (styles == null || styles.getVisuStyleList().isEmpty()) {
			return false;
		} else {
			// Unchecked cast to T: a converter result of the wrong type fails only where the
			// caller uses it as T.
			T result = (T) VizTypeConverter.convert(styles);
			return result != null;
		}
	}

	public T getDataSeriesStyle(IVisualizationDataContext dataContext) {
		VisualizationDataContextImpl dataContextImpl =        Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); 
		VisuStyles styles = getWrapped().getVisuStyles(dataContextImpl.getWrapped());
		if (styles == null || styles.getVisuStyleList().isEmpty()) {
			return null;
		} else {
			// Follows the same rules as hasDataSeriesStyle and returns null where that method
			// returns false for missing or empty styles.
			return (T) VizTypeConverter.convert(styles);
		}
	}

	/**
	 * Remove the style for a data series
	 * 
	 * @param dataContext
	 */
	public void removeDataSeriesStyle(IVisualizationDataContext dataContext) {
		// Removal stores an empty VisuStyles rather than deleting the entry, and readers treat an
		// empty entry as no style. Like setDataSeriesStyle, it marks the visualization
		// dirty.
		VisualizationDataContextImpl dataContextImpl =        Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); 
		getWrapped().setVisuStyles(dataContextImpl.getWrapped(), new VisuStyles());
		updateCache();
	}

	public void setDataSeriesStyle(IVisualizationDataContext dataContext, T dataSerieStyle) {
		VisualizationDataContextImpl dataContextImpl =        Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); 
		// The converted value is cast to VisuStyles before it is stored under the wrapped context.
		getWrapped().setVisuStyles(dataContextImpl.getWrapped(), (VisuStyles)VizTypeConverter.convert(dataSerieStyle));
		updateCache();
	}


	private void updateCache() {
		// Marking the visualization dirty is the only cache update done here.
		visualization.setDirty();
	}
}
