// Stand-in for the maker's charting library: builds graphic instances: a new chart of a type, a sample chart, or one read back from
// what GraphicInstance.serialize wrote.
package com.torvevia.visualization;

import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.graphic.VisuTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class GraphicInstanceFactory {

    private final VisualizationClient client;

    GraphicInstanceFactory(VisualizationClient client) {
        this.client = client;
    }

    /** A new chart of the type; throws VisualizationRuntimeException for an unknown type. */
    public GraphicInstance getGraphicInstance(String graphicId) {
        return new GraphicInstance(client, graphicId);
    }

    /** Reads a chart written by GraphicInstance.serialize. */
    public GraphicInstance getGraphicInstance(InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return GraphicInstance.read(client, bytes.toByteArray());
        } catch (IOException e) {
            throw new VisualizationRuntimeException("cannot read the chart", e);
        }
    }

    /**
     * A chart of the type at that size with the template, for showing what the type looks like;
     * with no data it is drawn from sample values.
     */
    public GraphicInstance getSampleImage(String graphicId, int width, int height, VisuTemplate template,
            Object data, Locale locale, int options, Object listener) {
        GraphicInstance gi = new GraphicInstance(client, graphicId);
        if (template != null) {
            gi.getGraphic().initFromTemplate(template);
        }
        gi.setSize(width, height);
        return gi;
    }
}
