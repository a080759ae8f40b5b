/*
 * Turns a document's recorded edits into an RSCOMMANDS XML element. writeCommands is the entry
 * point: it creates a fresh global Historization and either records one add of the whole document
 * when the session holds a new document, or walks the element tree. Each visit overload follows
 * the same pattern: skip the element when it needs no serialization, or skip it when it is in
 * noNeedVisitElements_ and remove that mark. Otherwise it records changed sub-objects as updates
 * on the element's own history and merges that history into the global one through collectActions.
 * The merged history is then dumped through a SerializationVisitor. globalHistory_ is replaced on
 * each writeCommands call, while noNeedVisitElements_ lives as long as this visitor.
 */
package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.Alerter;
import com.torvevia.rebean.wi.internal.rom.impl.AlerterDict;
import com.torvevia.rebean.wi.internal.rom.impl.Axis;
import com.torvevia.rebean.wi.internal.rom.impl.Cell;
import com.torvevia.rebean.wi.internal.rom.impl.Column;
import com.torvevia.rebean.wi.internal.rom.impl.DataBlock;
import com.torvevia.rebean.wi.internal.rom.impl.DataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.impl.DataReport;
import com.torvevia.rebean.wi.internal.rom.impl.DataSpec;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.DynamicBlock;
import com.torvevia.rebean.wi.internal.rom.impl.ForeignObject;
import com.torvevia.rebean.wi.internal.rom.impl.ForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.impl.LayoutContainer;
import com.torvevia.rebean.wi.internal.rom.impl.Page;
import com.torvevia.rebean.wi.internal.rom.impl.PageDict;
import com.torvevia.rebean.wi.internal.rom.impl.PluginInfo;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;
import com.torvevia.rebean.wi.internal.rom.impl.Report;
import com.torvevia.rebean.wi.internal.rom.impl.Row;
import com.torvevia.rebean.wi.internal.rom.impl.Style;
import com.torvevia.rebean.wi.internal.rom.impl.StyleDict;
import com.torvevia.rebean.wi.internal.rom.impl.Table;
import com.torvevia.rebean.wi.internal.rom.impl.XElement;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.Dumper;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is part of the history visiting mechanism.
 */
public class HistorizationVisitor extends BasicVisitor {

    /**
     * Used only to report the number of dumped commands.
     */
    private static final ILogger LOGGER = LoggerFactory
            .getLogger(HistorizationVisitor.class);

    /**
     * The accumulator that collectActions merges into; it is null until writeCommands runs, so
     * collectActions needs writeCommands to have started the pass.
     */
    private Historization globalHistory_;
    /**
     * Elements that an element's history says need no separate visit; each mark is consumed
     * (removed) the first time the walk meets that element, so one mark suppresses one visit.
     */
    private Set<IDesignElement> noNeedVisitElements_ = new HashSet<IDesignElement>();

    /**
     * The exclusion mask is handed unchanged to BasicVisitor.
     */
    public HistorizationVisitor(long excludedElements) {
        super(excludedElements);
    }

    /**
     * Visits the document, collecting all history entries (or a single add
     * of the whole document if it is new), and writes them inside an
     * RSCOMMANDS element.
     * 
     * @param isession
     * @param writer
     * @return nr Number of commands written
     */
    public int writeCommands(IDocumentSession isession, XmlWriter writer) {
        // The session must be the DocumentSession implementation, otherwise this cast throws
        // ClassCastException.
        DocumentSession session = (DocumentSession) isession;
        int nr = 0;
        // A fresh history per call keeps commands collected by an earlier call from being written
        // again.
        globalHistory_ = new Historization();
        // A new document is written as one add with tick 0 for the whole document, so the tree
        // walk is skipped entirely.
        if (session.hasNewDocument()) {
            globalHistory_.historizeAdd(session, (DesignElement) session
                    .getDocument(), 0);
        } else {
            // Double dispatch on the document starts the walk through the overloads below.
            visit(session.getDocument());
        }

        try {
            // The Dumper writes to the same writer, so the subtrees that add actions serialize end
            // up nested inside RSCOMMANDS.
            Dumper dumper = new Dumper(writer, isession);
            SerializationVisitor serializationVisitor = new SerializationVisitor(dumper);
            writer.startElement("RSCOMMANDS");
            writer.attribute("RSVERSION", Document.getVersion());
            // Each action's own dump returns 1 when it writes a command and 0 when it is
            // cancelled, so nr counts only the commands actually written.
            nr = globalHistory_.dump(writer, serializationVisitor);
            writer.endElement("RSCOMMANDS");

        } catch (XmlException xmlex) {
            // Output may already be partly written at this point; the XML failure is rethrown as
            // an unchecked ROMException localized to the session.
            throw new ROMException(xmlex, HistorizationVisitor.class, session
                    .getLocale(), ErrorKeys.errorWhileWritingRsCommands, null);

        }
        // The level check avoids building the message string when INFO is disabled.
        if (LOGGER.isEnabled(Level.INFO))
                LOGGER.log(Level.INFO, "writeCommands: Number of dumped commands=" + nr);
        return nr;
    }

    /**
     * Helper method for common action collection
     * 
     * @param de
     */
    private void collectActions(DesignElement de) {
        // An element without a history contributes nothing, and even its property list is not
        // checked, because the return comes first.
        Historization history = de.getHistory();
        if (history == null) {
            /* no update to be serialized for this element */
            return;
        }
        /* in case of a properties, make sure it is historized */
        if (de instanceof IProperties) {
            // Every IProperties element is assumed to be a PropertyMap.
            PropertyMap pm = (PropertyMap) de;

            // Pending property-list changes become an update on this element's history before the
            // merge, so they go out in the same pass.
            if (pm.getPlist().needSerialization()) {
                history.historizeUpdate(de.getSession(), pm.getPlist(), 0);
            }
        }

        // Merges this element's actions into the global history.
        globalHistory_.consolidateAndCollectAll(de, history);
        // Its no-visit marks pass to the visitor and are then cleared on the element, so a later
        // pass does not add them again.
        noNeedVisitElements_.addAll(history.getNoNeedVisitElements());
        history.clearNoNeedVisitElements();
    }

    @Override
    public void visit(IDynamicBlock iDynamicBlock) {
        // The data block is handled first through the container overload.
        visit((IDataBlockContainer) iDynamicBlock);

        DynamicBlock dynamicBlock = (DynamicBlock) iDynamicBlock;
        for (Axis axis : dynamicBlock.getAxisList()) {
            // Null, unchanged or marked axes are skipped; remove consumes a mark, and removing
            // null or an absent entry leaves the set unchanged.
            if (axis == null || !axis.needSerialization() || noNeedVisitElements_.contains(axis)) {
                noNeedVisitElements_.remove(axis);
                continue;
            }
            // The axis update stays in the block's own history until a caller runs collectActions
            // on the same block, as visit(ITable) and visit(IXElement) do.
            dynamicBlock.getHistory().historizeUpdate(dynamicBlock.getSession(), axis, 0);
        }
    }

    @Override
    public void visit(IDataBlockContainer dbc) {
        // Like the axes, the data block is recorded only on the container's history and merged
        // later by the caller's collectActions.
        DataBlock dataBlock = (DataBlock) dbc.getDataBlock();
        if (dataBlock == null || !dataBlock.needSerialization() || noNeedVisitElements_.contains(dataBlock)) {
            noNeedVisitElements_.remove(dataBlock);
        } else {
            ((DataBlockContainer) dbc).getHistory().historizeUpdate(dbc.getSession(), dataBlock, 0);
        }
    }

    @Override
    public void visit(ITable itable) {
        Table table = (Table) itable;

        // An unchanged table is skipped together with all of its elements.
        if (!table.needSerialization()) {
            return;
        }

        if (noNeedVisitElements_.contains(table)) {
            noNeedVisitElements_.remove(table);
            return;
        }

        // The cast selects the IDynamicBlock overload, so the axis and data block updates are in
        // the table's history before collectActions merges it.
        visit((IDynamicBlock) table);

        // Collecting before the child loop lets marks from the table's history suppress children
        // in the loop below.
        collectActions(table);

        Collection<? extends IReportElement> elements = table.getElements();
        // Marked children are skipped and unmarked ones are dispatched to their own overload
        // through accept; for example, a child marked by the table's history is removed from the
        // set and not visited.
        for (IReportElement element : elements) {
            if (noNeedVisitElements_.contains(element)) {
                noNeedVisitElements_.remove(element);
                continue;
            }
            element.accept(this);
        }
    }

    @Override
    public void visit(ILayoutContainer icontainer) {
        LayoutContainer container = (LayoutContainer) icontainer;

        /**
         * Do nothing if element does not need serialization or is marked as not to be visited
         */
        if (!container.needSerialization()) {
            return;
        }
        // Same guard pattern as the table: a mark suppresses this visit once and is consumed.
        if (noNeedVisitElements_.contains((container))) {
            noNeedVisitElements_.remove(container);
            return;
        }

        // Marks from the container's history are known before BasicVisitor's visit runs for the
        // container.
        collectActions(container);
        super.visit(icontainer);
    }

    @Override
    public void visit(IDocument idocument) {
        Document document = (Document) idocument;

        // An unchanged document stops the walk at the root, which leads to zero commands.
        if (!document.needSerialization()) {
            return;
        }

        if (noNeedVisitElements_.contains(document)) {
            noNeedVisitElements_.remove(document);
            return;
        }
        // The document's own actions are merged before BasicVisitor continues with it.
        collectActions(document);

        super.visit(idocument);
    }

    @Override
    public void visit(ICell icell) {
        Cell cell = (Cell) icell;

        if (!cell.needSerialization()) {
            return;
        }

        if (noNeedVisitElements_.contains(cell)) {
            noNeedVisitElements_.remove(cell);
            return;
        }

        // Cells, columns, rows and the dictionaries below all merge their own history before
        // delegating to BasicVisitor.
        collectActions(cell);
        super.visit(icell);
    }

    @Override
    public void visit(IColumn icolumn) {
        Column column = (Column) icolumn;
        if (!column.needSerialization()) {
            return;
        }

        if (noNeedVisitElements_.contains(column)) {
            noNeedVisitElements_.remove(column);
            return;
        }

        collectActions(column);
        super.visit(icolumn);
    }

    @Override
    public void visit(IRow irow) {
        Row row = (Row) irow;
        if (!row.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(row)) {
            noNeedVisitElements_.remove(row);
            return;
        }
        collectActions(row);
        super.visit(irow);
    }

    @Override
    public void visit(IStyleDict istyledict) {
        StyleDict styledict = (StyleDict) istyledict;
        if (!styledict.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(styledict)) {
            noNeedVisitElements_.remove(styledict);
            return;
        }
        collectActions(styledict);
        super.visit(istyledict);
    }

    @Override
    public void visit(IPageDict ipagedict) {
        PageDict pagedict = (PageDict) ipagedict;
        if (!pagedict.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(pagedict)) {
            noNeedVisitElements_.remove(pagedict);
            return;
        }
        collectActions(pagedict);
        super.visit(ipagedict);
    }

    @Override
    public void visit(IAlerterDict ialerterdict) {
        AlerterDict alerterdict = (AlerterDict) ialerterdict;
        if (!alerterdict.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(alerterdict)) {
            noNeedVisitElements_.remove(alerterdict);
            return;
        }

        // Alerters are recorded as updates on the dictionary's history rather than merged one by
        // one.
        Historization history = alerterdict.getHistory();
        IDocumentSession session = alerterdict.getSession();

        /* iterate over all alerters that need serialization */
        for (IAlerter ia : alerterdict.getAlerters()) {
            Alerter al = (Alerter) ia;

            if (!al.needSerialization()) {
                continue;
            }
            // A marked alerter is skipped once and its mark is consumed, as for the containers.
            if (noNeedVisitElements_.contains(al)) {
                noNeedVisitElements_.remove(al);
                continue;
            }

            history.historizeUpdate(session, al, 0);
        }
        // The alerter updates added in the loop are merged here with the rest of the dictionary's
        // history.
        collectActions(alerterdict);
        super.visit(alerterdict);
    }

    @Override
    public void visit(IForeignObjectDict iforeignObjectDict) {
        ForeignObjectDict foreignObjectDict = (ForeignObjectDict) iforeignObjectDict;
        if (!foreignObjectDict.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(foreignObjectDict)) {
            noNeedVisitElements_.remove(foreignObjectDict);
            return;
        }

        // Foreign objects are handled like alerters: each changed, unmarked one becomes an update
        // on the dictionary's history.
        Historization history = foreignObjectDict.getHistory();
        IDocumentSession session = foreignObjectDict.getSession();
        /* iterate on all Foreign Object that need serialization */
        for (IForeignObject ifo : foreignObjectDict.getForeignObjects()) {
            ForeignObject fo = (ForeignObject) ifo;

            if (!fo.needSerialization()) {
                continue;
            }
            if (noNeedVisitElements_.contains(fo)) {
                noNeedVisitElements_.remove(fo);
                continue;
            }
            history.historizeUpdate(session, fo, 0);
        }
        collectActions(foreignObjectDict);
        super.visit(foreignObjectDict);
    }

    @Override
    public void visit(IDataBlock idataBlock) {
        DataBlock dataBlock = (DataBlock) idataBlock;
        if (!dataBlock.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(dataBlock)) {
            noNeedVisitElements_.remove(dataBlock);
            return;
        }

        // No call to the superclass visit follows, so nothing beneath a data block is walked from
        // here.
        collectActions(dataBlock);
    }

    @Override
    public void visit(IReport ireport) {
        Report report = (Report) ireport;
        if (!report.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(report)) {
            noNeedVisitElements_.remove(report);
            return;
        }

        IDocumentSession session = report.getSession();

        /* visit data report */
        DataReport dataReport = (DataReport) report.getDataReport();
        // The data report is not checked against noNeedVisitElements_; when changed, it is
        // recorded as an update on the report's history.
        if (dataReport != null && dataReport.needSerialization()) {
            Historization historization = report.getHistory();
            historization.historizeUpdate(session, dataReport, 0);
        }

        // The data report update is merged together with the report's own actions.
        collectActions(report);

        super.visit(ireport);
    }

    @Override
    public void visit(IPage ipage) {
        Page page = (Page) ipage;
        if (!page.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(page)) {
            noNeedVisitElements_.remove(page);
            return;
        }
        collectActions(page);
        super.visit(ipage);
    }

    @Override
    public void visit(IStyle istyle) {
        Style s = (Style) istyle;
        if (!s.needSerialization()) {
            return;
        }
        if (noNeedVisitElements_.contains(s)) {
            noNeedVisitElements_.remove(s);
            return;
        }
        collectActions(s);
        super.visit(istyle);
    }

    @Override
    public void visit(IXElement xelement) {
        XElement element = (XElement) xelement;
        if (!element.needSerialization()) {
            return;
        }
        // xelement and element are the same object, so the mark check works with either reference.
        if (noNeedVisitElements_.contains(xelement)) {
            noNeedVisitElements_.remove(xelement);
            return;
        }

        // Axes and the data block are recorded first through the dynamic block overload.
        visit((IDynamicBlock) element);

        DataSpec dataSpec = (DataSpec) xelement.getDataSpec();
        /* visit data spec */
        if (dataSpec != null && dataSpec.needSerialization()) {
            Historization historization = ((XElement) xelement)
                    .getHistory();
            historization.historizeUpdate(element.getSession(), dataSpec, 0);
        }

        PluginInfo pluginInfo = (PluginInfo) xelement.getPluginInfo();
        /* visit plugin info */
        if (pluginInfo != null && pluginInfo.needSerialization()) {
            Historization historization = ((XElement) xelement)
                    .getHistory();
            historization.historizeUpdate(element.getSession(), pluginInfo, 0);
        }

        // No call to the superclass visit follows, so children of an XElement are not walked here.
        collectActions(element);
    }

}
