// Stand-in for the maker's charting library: a client of the engine: builds graphic instances, lists chart types and resources, holds
// the action engines and services (e.g. a geographic service) registered on it.
package com.torvevia.visualization;

import com.torvevia.visualization.fmtlibbridge.BoI18nFormatFactory;
import com.torvevia.visualization.graphic.IActionEngine;
import com.torvevia.visualization.graphic.resource.GraphicResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VisualizationClient {

    private final VisualizationEngine engine;
    private final int poolSize;
    private final Object configuration;
    private final BoI18nFormatFactory formatFactory;
    private final GraphicInstanceFactory factory;
    private final List<IActionEngine> actionEngines = new CopyOnWriteArrayList<IActionEngine>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();
    private volatile double fontResolutionFactor = 1.0;

    /**
     * poolSize: how many renderings may run at once; configuration: client settings (may be
     * null); formatFactory: formats values on charts.
     */
    public VisualizationClient(VisualizationEngine engine, int poolSize, Object configuration,
            BoI18nFormatFactory formatFactory) {
        this.engine = engine;
        this.poolSize = poolSize;
        this.configuration = configuration;
        this.formatFactory = formatFactory;
        this.factory = new GraphicInstanceFactory(this);
    }

    public VisualizationEngine getEngine() {
        return engine;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public Object getConfiguration() {
        return configuration;
    }

    public BoI18nFormatFactory getFormatFactory() {
        return formatFactory;
    }

    public GraphicInstanceFactory getGraphicInstanceFactory() {
        return factory;
    }

    public List<GraphicDescription> getGraphics() {
        return engine.getGraphics();
    }

    /** The description of the chart type, or null when unknown. */
    public GraphicDescription getGraphic(String graphicId) {
        for (GraphicDescription gd : engine.getGraphics()) {
            if (gd.getId().equals(graphicId)) {
                return gd;
            }
        }
        return null;
    }

    public GraphicResources getResources() {
        return engine.getResources();
    }

    public void setDefaultFontResolutionFactor(double factor) {
        this.fontResolutionFactor = factor;
    }

    public double getDefaultFontResolutionFactor() {
        return fontResolutionFactor;
    }

    public Collection<IActionEngine> getActionEngines() {
        return Collections.unmodifiableList(new ArrayList<IActionEngine>(actionEngines));
    }

    public void addActionEngine(IActionEngine actionEngine) {
        actionEngines.add(actionEngine);
    }

    public <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    /** The service registered for the type, or null. */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
