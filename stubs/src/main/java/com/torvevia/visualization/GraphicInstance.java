// Stand-in for the maker's charting library: one chart: its type and settings (graphic), its feeding and data descriptor (feeder),
// the styles of its data containers and series. serialize writes it as text that
// GraphicInstanceFactory.getGraphicInstance(InputStream) reads back.
package com.torvevia.visualization;

import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DataStyle;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.torvevia.visualization.graphic.Graphic;
import com.torvevia.visualization.graphic.GraphicDef;
import com.torvevia.visualization.graphic.IGraphic;
import com.torvevia.visualization.graphic.IRegion;
import com.torvevia.visualization.graphic.StyleDef;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuColorPalette;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuStyles;
import com.torvevia.visualization.map.DataContextStyleMap;
import com.torvevia.visualization.rendering.formats.OutputType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GraphicInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Start of the text serialize writes. */
    static final String HEADER = "CHARTSTATE1:";

    public enum TurnToOptions {
        /** Keep the settings the new type also has. */
        PRESERVE_SETTINGS,
        /** Keep the styles of the data containers. */
        PRESERVE_DATASTYLES
    }

    private transient VisualizationClient client;
    private Graphic graphic;
    private final Feeder feeder;
    private final Map<String, DataStyle> styles = new HashMap<String, DataStyle>();
    private final DataContextStyleMap<VisuColor> colorMap;
    private final DataContextStyleMap<VisuStyles> styleMap = new DataContextStyleMap<VisuStyles>(null);
    private int width = 400;
    private int height = 300;

    GraphicInstance(VisualizationClient client, String graphicId) {
        this.client = client;
        this.graphic = new Graphic(def(graphicId));
        this.feeder = new Feeder(graphic.getPublicGraphicDef().getDataFeedDefinition());
        this.colorMap = new DataContextStyleMap<VisuColor>(new PaletteColors(this));
    }

    private static GraphicDef def(String graphicId) {
        GraphicDef def = VisualizationEngine.getInstance().getGraphicDef(graphicId);
        if (def == null) {
            throw new VisualizationRuntimeException("unknown chart type " + graphicId);
        }
        return def;
    }

    public VisualizationClient getVisualizationClient() {
        return client;
    }

    public IGraphic getGraphic() {
        return graphic;
    }

    public GraphicDef getPublicGraphicDef() {
        return graphic.getPublicGraphicDef();
    }

    public IRegion getRegion(String regionId) {
        return graphic.getRegion(regionId);
    }

    public Feeder getFeeder() {
        return feeder;
    }

    public DataDescriptor getDataDescriptor() {
        return feeder.getCurrentDataDescriptor();
    }

    /** Takes the data descriptor and feeds its containers into this chart's feeds. */
    public void setDataDescriptor(DataDescriptor dd) {
        feeder.setDataDescriptor(dd);
    }

    public void setPropertyValue(String regionId, String propertyId, VisuObject value) {
        graphic.setPropertyValue(regionId, propertyId, value);
    }

    /** Makes the value the default of every property of its type not set (e.g. a font). */
    public void setDefaultValue(VisuObject value) {
        graphic.setDefaultValue(value);
    }

    /** The style of the data container (kept per container id). */
    public DataStyle getStyle(DataContainer dc) {
        DataStyle style = styles.get(dc.getId());
        if (style == null) {
            StyleDef def = graphic.getPublicGraphicDef().getStyle(dc instanceof MeasureValues ? "MeasureValues"
                    : "DimensionLabels");
            if (def == null) {
                throw new VisualizationRuntimeException("no data style for " + dc);
            }
            style = new DataStyle(graphic.newStyleProperties(def));
            styles.put(dc.getId(), style);
        }
        return style;
    }

    public DataContextStyleMap<VisuColor> getColorMap() {
        return colorMap;
    }

    public DataContextStyleMap<VisuStyles> getVisuStyleMap() {
        return styleMap;
    }

    /** Changes the chart type; the feeding follows (same feed ids kept, the rest fed anew). */
    public void turnTo(String graphicId, EnumSet<TurnToOptions> options) {
        Graphic old = graphic;
        Graphic next = new Graphic(def(graphicId));
        if (options != null && options.contains(TurnToOptions.PRESERVE_SETTINGS)) {
            next.copySettings(old);
        }
        graphic = next;
        feeder.changeDefinition(next.getPublicGraphicDef().getDataFeedDefinition());
        if (options == null || !options.contains(TurnToOptions.PRESERVE_DATASTYLES)) {
            styles.clear();
        }
    }

    /** The chart types that can show this chart's data (enough room for its measures and dimensions). */
    public GraphicDescription[] getPossibleGraphics() {
        int measures = 0;
        int dims = 0;
        for (DataContainer dc : getDataDescriptor().getDataContainerList()) {
            if (dc instanceof MeasureValues) {
                measures++;
            } else {
                dims++;
            }
        }
        List<GraphicDescription> list = new ArrayList<GraphicDescription>();
        for (GraphicDescription gd : VisualizationEngine.getInstance().getGraphics()) {
            long measureRoom = 0;
            long dimRoom = 0;
            for (FeedDef f : VisualizationEngine.getInstance().getGraphicDef(gd.getId()).getDataFeedDefinition()
                    .getFeedDefList()) {
                if (f.accepts(DataContainerType.MEASUREVALUES)) {
                    measureRoom += f.getMaxOccurence();
                } else {
                    dimRoom += f.getMaxStackedDims();
                }
            }
            if (measureRoom >= measures && dimRoom >= dims) {
                list.add(gd);
            }
        }
        return list.toArray(new GraphicDescription[list.size()]);
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The chart drawn in the format (a plain drawing: background, series bars in palette colours). */
    public Graph makeGraph(OutputType type) {
        return new Graph(this, type, width, height);
    }

    /** The colour palette in use. */
    VisuColorPalette palette() {
        VisuObject v = graphic.getPropertyValue(getPublicGraphicDef().getColorPaletteRegionId(),
                getPublicGraphicDef().getColorPalettePropertyId());
        return v instanceof VisuColorPalette ? (VisuColorPalette) v : null;
    }

    /** Writes the chart as text; compress is not used. */
    public void serialize(OutputStream out, boolean compress) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bytes);
            oos.writeObject(this);
            oos.close();
            out.write((HEADER + Base64.getEncoder().encodeToString(bytes.toByteArray())).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            throw new VisualizationRuntimeException("cannot write the chart", e);
        }
    }

    static GraphicInstance read(VisualizationClient client, byte[] data) {
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (!text.startsWith(HEADER)) {
            throw new VisualizationRuntimeException("not a saved chart");
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                    Base64.getDecoder().decode(text.substring(HEADER.length()))));
            GraphicInstance gi = (GraphicInstance) in.readObject();
            gi.client = client;
            return gi;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            throw new VisualizationRuntimeException("cannot read the chart", e);
        }
    }

    /** The automatic colour of a series: the palette colour of its rank. */
    private static final class PaletteColors implements DataContextStyleMap.AutomaticStyles<VisuColor> {
        private static final long serialVersionUID = 1L;
        private final GraphicInstance gi;

        PaletteColors(GraphicInstance gi) {
            this.gi = gi;
        }

        public VisuColor styleOf(int rank) {
            VisuColorPalette p = gi.palette();
            return p == null ? VisuColor.TRANSPARENT : p.getColorForSeries(rank);
        }
    }
}
