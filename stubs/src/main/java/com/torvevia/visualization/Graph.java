// Stand-in for the maker's charting library: a drawn chart. The renderer is not rebuilt: the drawing is plain (the background colour and
// one bar per series in the palette colours, or three sample bars when nothing is fed); XML output lists the chart's feeds.
package com.torvevia.visualization;

import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuColorPalette;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.rendering.formats.OutputType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class Graph {

    private final GraphicInstance instance;
    private final OutputType type;
    private final int width;
    private final int height;

    Graph(GraphicInstance instance, OutputType type, int width, int height) {
        this.instance = instance;
        this.type = type;
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public byte[] render() {
        Color background = color(instance.getGraphic().getPropertyValue("root", "General/background-color"), Color.WHITE);
        List<Color> bars = bars();
        if (type == OutputType.SVG) {
            return svg(background, bars);
        }
        if (type == OutputType.XML) {
            return xml();
        }
        BufferedImage img = new BufferedImage(width, height,
                type == OutputType.PNG || type == OutputType.GIF ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        int n = bars.size();
        int slot = width / (n + 1);
        for (int i = 0; i < n; i++) {
            int h = height * (i % 3 + 2) / 6;
            g.setColor(bars.get(i));
            g.fillRect(slot / 2 + i * slot + slot / 8, height - h, Math.max(1, slot * 3 / 4), h);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ImageIO.write(img, type.toString(), out)) {
                throw new VisualizationRuntimeException("no writer for " + type);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new VisualizationRuntimeException("cannot draw the chart", e);
        }
    }

    private byte[] svg(Color background, List<Color> bars) {
        StringBuilder sb = new StringBuilder();
        sb.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"").append(width).append("\" height=\"")
                .append(height).append("\">");
        sb.append("<rect width=\"100%\" height=\"100%\" fill=\"").append(hex(background)).append("\"/>");
        int n = bars.size();
        int slot = width / (n + 1);
        for (int i = 0; i < n; i++) {
            int h = height * (i % 3 + 2) / 6;
            sb.append("<rect x=\"").append(slot / 2 + i * slot + slot / 8).append("\" y=\"").append(height - h)
                    .append("\" width=\"").append(Math.max(1, slot * 3 / 4)).append("\" height=\"").append(h)
                    .append("\" fill=\"").append(hex(bars.get(i))).append("\"/>");
        }
        sb.append("</svg>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The chart as XML: its type and size, and its feeds with their data containers. */
    private byte[] xml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<chart type=\"").append(escape(instance.getGraphic().getId())).append("\" width=\"").append(width)
                .append("\" height=\"").append(height).append("\">");
        for (Feed f : instance.getFeeder().getCurrentDataFeed().getFeeds()) {
            sb.append("<feed id=\"").append(escape(f.getFeedDef().getId())).append("\">");
            for (DataContainer dc : f.getDataContainers()) {
                sb.append("<container kind=\"").append(dc instanceof MeasureValues ? "measure" : "dimension")
                        .append("\" id=\"").append(escape(dc.getId())).append("\"/>");
            }
            sb.append("</feed>");
        }
        sb.append("</chart>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private List<Color> bars() {
        int series = 0;
        for (DataContainer dc : instance.getDataDescriptor().getDataContainerList()) {
            if (dc instanceof MeasureValues) {
                series++;
            }
        }
        if (series == 0) {
            series = 3;
        }
        VisuColorPalette p = instance.palette();
        List<Color> list = new ArrayList<Color>();
        for (int i = 0; i < series; i++) {
            list.add(color(p == null ? null : p.getColorForSeries(i), Color.GRAY));
        }
        return list;
    }

    private static Color color(VisuObject v, Color fallback) {
        VisuObject c = v instanceof VisuColor ? ((VisuColor) v).getColorContent() : v;
        if (c instanceof VisuRGBA) {
            VisuRGBA rgba = (VisuRGBA) c;
            return new Color(rgba.getRed(), rgba.getGreen(), rgba.getBlue(), 255 - rgba.getAlpha());
        }
        return fallback;
    }

    private static String hex(Color c) {
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }
}
