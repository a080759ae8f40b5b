/*
 * Wraps a custom extension element whose state is held in its plugin info and its properties. The
 * annotation and initPluginInfo use the same two constants, so both carry one plugin name and
 * version. Free-form data goes through the plugin data string, and the extension server address
 * goes through a named property. getFeeds describes three fixed input slots.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.xelement.RSXElementFeed;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportExtension;
import com.torvevia.rebean.wi.model.reportspec.RSXElementType;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;

@WrapperOf(IXElement.class)
@XElementPlugin(name = SimpleRSXElement.PLUGIN_NAME, version = SimpleRSXElement.PLUGIN_VERSION)
public class SimpleRSXElement extends RSXElement implements IRSReportExtension {

    private static final long serialVersionUID = 1L;

    public static final String PLUGIN_NAME = "com.sap.webi.rsxelement";

    public static final String PLUGIN_VERSION = "1.0";

    @Override
    protected void initPluginInfo() {
        // Passes the same constants the XElementPlugin annotation uses, so the wrapped element's
        // plugin info carries the name and version the annotation declares.
        ROMObjectCombinationHelper.getPluginInfo(getWrapped(), PLUGIN_NAME, PLUGIN_VERSION);
    }
    
    public String getData() {
        return this.getPluginInfo().getPluginData();
    }

    public void setData(String data) {
        this.getPluginInfo().setPluginData(data);
    }
    
    public void setExtensionServerURI(final String uri) {
        getWrapped().setPropertyByName("extension.server.uri", uri);
    }

    public String getExtensionServerURI() {
        final IPropertyValue value =
            getWrapped().getPropertyByName("extension.server.uri");

        // Returns null when the property is absent, otherwise the value's string form.
        if (value != null) {
            return value.getValue().toString();
        }
        return null;
    }
    
    /**
     * Builds a new list on each call: index 0 feeds the horizontal zone with dimensions, index 1
     * the vertical zone with dimensions, and index -1 the body with measures.
     */
    public List<IFeed> getFeeds() {
        List<IFeed> feeds = new ArrayList<IFeed>(3);

        feeds.add(new RSXElementFeed(this, 0, 
                                     SliceNDiceZoneType.HORIZONTAL.getID(), 
                                     ExpressionQualification.DIMENSION));
        feeds.add(new RSXElementFeed(this, 1, 
                                     SliceNDiceZoneType.VERTICAL.getID(), 
                                     ExpressionQualification.DIMENSION));
        feeds.add(new RSXElementFeed(this, -1, 
                                     SliceNDiceZoneType.BODY.getID(), 
                                     ExpressionQualification.MEASURE));
        return feeds;
    }
    
    @Override
    public RSXElementType getType() {
        return RSXElementType.CustomElement;
    }
}
