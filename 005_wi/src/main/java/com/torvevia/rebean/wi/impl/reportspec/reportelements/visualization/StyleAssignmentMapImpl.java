/*
 * Presents a concurrent map of visual objects keyed by chart data contexts as a style assignment
 * map. Keys cross the boundary through VisualizationDataContextImpl wrappers, and values through
 * VizTypeConverter. Iteration and clearing cover only the map's manual entries. Each change
 * through this class calls updateCache, which marks the owning visualization dirty so cached state
 * is refreshed.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.dataexchange.DataContext;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.map.IConcurrentMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("synthetic-access")
public class StyleAssignmentMapImpl<T, S extends VisuObject> implements IStyleAssignmentMap<T> {

    private final IConcurrentMap<S> concurrentMap;
    private final RSVisualization visualization;

    public StyleAssignmentMapImpl(IConcurrentMap<S> map, final RSVisualization visualization) {
        concurrentMap = map;
        this.visualization = visualization;
    }

    private IConcurrentMap<S> getWrapped() {
        return concurrentMap;
    }

    @Override
    public void clearStyleAssignment() {
        IConcurrentMap<S> map = getWrapped();
        // Manual keys are copied into a list first so that removals do not modify the map while
        // its iterator is still walking it.
        Iterator<DataContext> manualKeysIterator = map.manualKeysIterator();
        List<DataContext> dcs = new ArrayList<DataContext>();
        while (manualKeysIterator.hasNext()) {
            dcs.add(manualKeysIterator.next());
        }
        for (DataContext dc : dcs) {
            map.removeElement(dc);
        }
        updateCache();
    }

    public boolean hasStyleAssignment(final IVisualizationDataContext dataContext) {
        // Callers must pass the VisualizationDataContextImpl variant, since the wrapped
        // DataContext is the real map key.
        VisualizationDataContextImpl dc = Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); //$NON-NLS-1$
        return getWrapped().hasManualElement(dc.getWrapped());
    }

    @Override
    public T getStyleAssignment(final IVisualizationDataContext dataContext) {
        VisualizationDataContextImpl dc = Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); //$NON-NLS-1$
        return (T) VizTypeConverter.convert(getWrapped().getElement(dc.getWrapped()));
    }

    public void removeStyleAssignment(final IVisualizationDataContext dataContext) {
        VisualizationDataContextImpl dc = Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); //$NON-NLS-1$
        // The visualization is marked dirty only when a manual entry actually existed.
        if (getWrapped().hasManualElement(dc.getWrapped())) {
            getWrapped().removeElement(dc.getWrapped());
            updateCache();           
        }
    }

    @SuppressWarnings("unchecked")
    public void setStyleAssignments(final IStyleAssignmentMap<T> styleAssignmentMap) {
        // Clearing first makes this a full replacement: afterwards the manual entries are exactly
        // those of the given map.
        clearStyleAssignment();
        Iterator<IVisualizationDataContext> it = styleAssignmentMap.getIterator();
        while (it.hasNext()) {
            // Every key from the source map must also be a VisualizationDataContextImpl.
            VisualizationDataContextImpl dc = Check.isInstanceOf(it.next(), VisualizationDataContextImpl.class, "styleAssignmentMap"); //$NON-NLS-1$
            getWrapped().setElement(dc.getWrapped(), (S) VizTypeConverter.convert(styleAssignmentMap.getStyleAssignment(dc)));
        }
        updateCache();
    }

    @Override
    @SuppressWarnings("unchecked")	
    public void setStyleAssignment(final IVisualizationDataContext dataContext, final T styleAssignment) {
        VisualizationDataContextImpl dc = Check.isInstanceOf(dataContext, VisualizationDataContextImpl.class, "dataContext"); //$NON-NLS-1$
        getWrapped().setElement(dc.getWrapped(), (S) VizTypeConverter.convert(styleAssignment));
        updateCache();
    }

    @Override
    public Iterator<IVisualizationDataContext> getIterator() {
        // Iterates manual keys only, wrapping each DataContext lazily as it is returned.
        return new DcIteraor(getWrapped().manualKeysIterator());
    }
    
    private void updateCache() {
        visualization.setDirty();
    }

    static class DcIteraor implements Iterator<IVisualizationDataContext> {

        private final Iterator<DataContext> iterator;

        DcIteraor(final Iterator<DataContext> it) {
            iterator = it;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public IVisualizationDataContext next() {
            DataContext dc = iterator.next();
            return VisualizationManager.getWrapper(VisualizationDataContextImpl.class, dc);
        }

        @Override
        public void remove() {
            // Removing through this iterator does not call updateCache, so the visualization is
            // not marked dirty.
            iterator.remove();
        }

    }

}
