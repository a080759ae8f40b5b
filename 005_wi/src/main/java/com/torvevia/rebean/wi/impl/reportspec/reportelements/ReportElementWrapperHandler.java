/*
 * Chooses the wrapper class for report elements. Fixed element types are registered with the
 * inherited handler. Plugin element classes are also indexed by the name and version in their
 * XElementPlugin annotation, each paired with its own sub-handler. getWrapperClass first checks an
 * XElement's plugin info against that index, and falls back to the inherited lookup when there is
 * no plugin info or no match.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.internal.rom.impl.XElement;

import java.util.HashMap;
import java.util.Map;

public class ReportElementWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement> {
    
    private Map<XElementID, InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement>> xElements;
    
    protected void config() {
        addConfig(RSCell.class);
        addConfig(RSSection.class);
        addConfig(RSForm.class);
        addConfig(RSHTable.class);
        addConfig(RSXTable.class);
        addConfig(RSVTable.class);
        addConfig(RSWob.class);
        addConfig(RSPageZone.class);
        addConfig(RSBag.class);

        // The map must exist before the two-argument addConfig calls below, which write into it.
        xElements = new HashMap<XElementID, InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement>>();
        addConfig(RSVisualization.class, new NewRSVisualizationHandler());
        addConfig(RSCustomElementImpl.class, new NewSimpleRSXElementHandler());
    }
    
    /**
     * Always registers the class with the base handler; an index entry is added only when the
     * class carries XElementPlugin, so an unannotated class gets no delegation.
     */
    public void addConfig(Class<? extends AbstractRSReportElement> ss, InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement> handler) {
        super.addConfig(ss);
        
        if (ss.isAnnotationPresent(XElementPlugin.class)) {
            XElementPlugin pluginInfo = ss.getAnnotation(XElementPlugin.class);
            xElements.put(new XElementID(pluginInfo.name(), pluginInfo.version()), handler);
        }
    }

    @Override
    public Class<? extends AbstractRSReportElement> getWrapperClass(Object... wrappeds) {
        // Only the first wrapped object is examined for plugin info.
        if (wrappeds != null && wrappeds[0] instanceof XElement) {
            XElement xElement = (XElement)wrappeds[0];
            if (xElement.getPluginInfo() != null) {
                String name = xElement.getPluginInfo().getName();
                String version = xElement.getPluginInfo().getVersion();
                
                // A name and version pair with no registered handler falls through to the base
                // lookup.
                InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement> handler = xElements.get(new XElementID(name, version));
                if (handler != null) {
                    return handler.getWrapperClass(wrappeds);
                }
            }
        }
        return super.getWrapperClass(wrappeds);
    }

    /**
     * Each nested handler registers exactly one class, so delegating to it limits the choice to
     * that class.
     */
    public static class  NewRSVisualizationHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement>{
        protected void config() {
            addConfig(RSVisualization.class);
        }
    }
    
    public static class  NewSimpleRSXElementHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractRSReportElement>{
        protected void config() {
            addConfig(RSCustomElementImpl.class);
        }
    }
}
