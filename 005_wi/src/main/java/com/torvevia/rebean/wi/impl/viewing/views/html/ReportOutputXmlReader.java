package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlReader;

import java.io.InputStream;

/**
 * This class is a the RO Reader
 */

public final class ReportOutputXmlReader extends XmlReader {

    /**
     * Individual View variable definition.
     * <p>
     * The view variable instances are setup in the constructor of this
     * class so that the HTML generation can compare element names by
     * reference instead of by string comparison.
     * </p>
     */
    public final class ReportOutputView {

        /**
         * Each field holds the name-table instance for one RO element name. Callers compare
         * reader.getName() to these with ==, so the names must be registered in the same table the
         * reader uses.
         */
        private final String document;

        private final String media;
        private final String property;
        private final String report;
        private final String styledict;
        private final String style;
        private final String font;
        private final String border;
        private final String background;
        private final String halign;
        private final String valign;
        private final String hlinkColor;
        private final String page;
        private final String pageElement;
        private final String bag;
        private final String cell;
        private final String ct;
        private final String graph;
        private final String blob;
        private final String object;
        private final String map;
        private final String mapset;
        private final String area;

        private final String xelement;
        private final String xelementinfos;

        private final String table;

        private final String col;
        private final String tr;
        private final String td;

        private final String blockInfos;
        private final String alerterInfo;
        private final String pval;

        /** Construct a view object, store the view strings. */
        public ReportOutputView(final IXmlNameTable nameTable) {
            // The names are case-sensitive and must match the RO element names exactly.
            this.document = nameTable.add("document");
            this.media = nameTable.add("media");
            this.property = nameTable.add("property");
            this.report = nameTable.add("report");
            this.styledict = nameTable.add("styledict");
            this.style = nameTable.add("style");
            this.font = nameTable.add("font");
            this.border = nameTable.add("border");
            this.background = nameTable.add("background");
            this.halign = nameTable.add("halign");
            this.valign = nameTable.add("valign");
            // The field is named hlinkColor, but the registered element name is all lowercase.
            this.hlinkColor = nameTable.add("hlinkcolor");
            this.page = nameTable.add("page");
            // The RO element name uses an underscore.
            this.pageElement = nameTable.add("page_element");
            this.bag = nameTable.add("bag");
            this.cell = nameTable.add("cell");
            this.ct = nameTable.add("ct");
            this.graph = nameTable.add("graph");
            this.blob = nameTable.add("blob");
            this.object = nameTable.add("object");
            this.map = nameTable.add("map");
            this.mapset = nameTable.add("mapset");
            this.area = nameTable.add("area");
            this.xelement = nameTable.add("xelement");
            this.xelementinfos = nameTable.add("xelementinfos");
            this.table = nameTable.add("table");
            this.col = nameTable.add("col");
            this.tr = nameTable.add("tr");
            this.td = nameTable.add("td");
            // These two RO element names use hyphens, not underscores.
            this.blockInfos = nameTable.add("block-infos");
            this.alerterInfo = nameTable.add("alerter-info");
            this.pval = nameTable.add("pval");
        }

        /** @return "document" -> [this.document] */
        public String getDocument() {
            return this.document;
        }

        /** @return "media" -> [this.media] */
        public String getMedia() {
            return this.media;
        }

        /** @return "property" -> [this.property] */
        public String getProperty() {
            return this.property;
        }

        /** @return "report" -> [this.report] */
        public String getReport() {
            return this.report;
        }

        /** @return "styledict" -> [this.styledict] */
        public String getStyledict() {
            return this.styledict;
        }

        /** @return "style" -> [this.style] */
        public String getStyle() {
            return this.style;
        }

        /** @return "font" -> [this.font] */
        public String getFont() {
            return this.font;
        }

        /** @return "border" -> [this.border] */
        public String getBorder() {
            return this.border;
        }

        /** @return "background" -> [this.background] */
        public String getBackground() {
            return this.background;
        }

        /** @return "halign" -> [this.halign] */
        public String getHalign() {
            return this.halign;
        }

        /** @return "valign" -> [this.valign] */
        public String getValign() {
            return this.valign;
        }

        /** @return "hlinkcolor" -> [this.hlinkColor] */
        public String getHlinkColor() {
            return this.hlinkColor;
        }

        /** @return "page" -> [this.page] */
        public String getPage() {
            return this.page;
        }

        /** @return "page_element" -> [this.pageElement] */
        public String getPageElement() {
            return this.pageElement;
        }

        /** @return "bag" -> [this.bag] */
        public String getBag() {
            return this.bag;
        }

        /** @return "cell" -> [this.cell] */
        public String getCell() {
            return this.cell;
        }

        /** @return "ct" -> [this.ct] */
        public String getCt() {
            return this.ct;
        }

        /** @return "graph" -> [this.graph] */
        public String getGraph() {
            return this.graph;
        }

        /** @return "xelement" -> [this.xelement] */
        public String getXElement() {
            return this.xelement;
        }

        /** @return "xelementinfos" -> [this.xelementinfos] */
        public String getXElementInfos() {
            return this.xelementinfos;
        }

        /** @return "blob" -> [this.blob] */
        public String getBlob() {
            return this.blob;
        }

        /** @return "object" -> [this.object] */
        public String getObject() {
            return this.object;
        }

        /** @return "map" -> [this.map] */
        public String getMap() {
            return this.map;
        }

        /** @return "mapset" -> [this.mapset] */
        public String getMapSet() {
            return this.mapset;
        }

        /** @return "area" -> [this.area] */
        public String getArea() {
            return this.area;
        }

        /** @return "block-infos" -> [this.blockInfos] */
        public String getBlockInfos() {
            return this.blockInfos;
        }

        /** @return "alerter-info" -> [this.alerterInfo] */
        public String getAlerterInfo() {
            return this.alerterInfo;
        }

        /** @return "pval" -> [this.pval] */
        public String getPVal() {
            return this.pval;
        }

        /** @return "table" -> [this.table] */
        public String getTable() {
            return this.table;
        }

        /** @return "col" -> [this.col] */
        public String getCol() {
            return this.col;
        }

        /** @return "tr" -> [this.tr] */
        public String getTr() {
            return this.tr;
        }

        /** @return "td" -> [this.td] */
        public String getTd() {
            return this.td;
        }

    }

    /**
     * Individual Data variable definition.
     * <p>
     * The data variable instances are setup in the constructor of this
     * class so that the HTML generation can compare element names by
     * reference instead of by string comparison.
     * </p>
     */
    public final class ReportOutputData {

        private final String cBand;

        private final String rBand;

        private final String cCtx;

        private final String rCtx;

        private final String metaData;

        private final String pageDrill;

        private final String freezeInfos;

        /** Construct a data object, store the data strings. */
        public ReportOutputData(final IXmlNameTable nameTable) {
            this.cBand = nameTable.add("cband");
            this.rBand = nameTable.add("rband");
            this.cCtx = nameTable.add("cctx");
            this.rCtx = nameTable.add("rctx");
            this.metaData = nameTable.add("metadata");
            // This field is named pageDrill but registers the element name "rep_drill".
            this.pageDrill = nameTable.add("rep_drill");
            this.freezeInfos = nameTable.add("freezeinfos");
        }

        /** @return "cband" -> [this.cBand] */
        public String getCBand() {
            return this.cBand;
        }

        /** @return "rband" -> [this.rBand] */
        public String getRBand() {
            return this.rBand;
        }

        /** @return "cctx" -> [this.cCtx] */
        public String getCCtx() {
            return this.cCtx;
        }

        /** @return "rctx" -> [this.rCtx] */
        public String getRCtx() {
            return this.rCtx;
        }

        /** @return "metadata" -> [this.metaData] */
        public String getMetaData() {
            return this.metaData;
        }

        /** @return "rep_drill" -> [this.pageDrill] */
        public String getPageDrill() {
            return this.pageDrill;
        }

        public String getFreezeInfos() {
            return this.freezeInfos;
        }

    }

    /**
     * Both are built once per reader and are never replaced.
     */
    private final ReportOutputView view;
    private final ReportOutputData data;

    /**
     * Creates a new reader from the specified stream.
     * 
     * @param inputStream The stream.
     */
    public ReportOutputXmlReader(final InputStream inputStream) {
        // The superclass must be set up first so that getNameTable() returns the table this reader
        // matches names against.
        super(inputStream);

        final IXmlNameTable nameTable = this.getNameTable();
        // View and data both register into the same table, so every name they hold can be compared
        // by reference with the reader's names.
        this.view = new ReportOutputView(nameTable);
        this.data = new ReportOutputData(nameTable);
    }

    /** @return the objects View variable instance */
    public final ReportOutputView getView() {
        return this.view;
    }

    /** @return the objects Data variable instance */
    public final ReportOutputData getData() {
        return this.data;
    }

}
