/*
 * Restricts a handler-driven walk over the report design model to elements changed after a given
 * tick. Every visit overload here runs the same guard, needVisit, and only when it passes
 * delegates to the matching VisitorWithHandler.visit, so the handlers given at construction are
 * reached through these overloads only for qualifying elements. Because the guard sits in front of
 * each overload, an element that fails it is never handed to the superclass, so any descent the
 * superclass would make into its children is skipped as well. The threshold is fixed at
 * construction and shared by all overloads.
 */
package com.torvevia.rebean.wi.impl.reportspec.visitor;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionStyle;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;

public class CustomTickVisitorWithHandler extends VisitorWithHandler {
    /**
     * Tick cutoff: an element qualifies only when its custom tick or its modification tick is
     * strictly greater than this value; being final, one instance always filters against a single
     * cutoff.
     */
    private final int lastCustomTick;
    
    /**
     * Handlers are passed unchanged to VisitorWithHandler; the cutoff is stored after the super
     * call, which Java requires to come first.
     */
    public CustomTickVisitorWithHandler(int _lastCustomTick, BasicVisitorHandler... handler) {
        super(handler);
        lastCustomTick = _lastCustomTick;
    }
    
    /**
     * Same as the other constructor, but also forwards excludedElements to the superclass; what it
     * does with that value is up to VisitorWithHandler, and the tick guard here applies
     * independently of it.
     */
    public CustomTickVisitorWithHandler(int _lastCustomTick, int excludedElements, BasicVisitorHandler... handler) {
        super(excludedElements, handler);
        lastCustomTick = _lastCustomTick;
    }
    
    
    @Override
    public void visit(IDocument document) {
        // Usual entry point of a walk: if the document itself is not past the cutoff, nothing of
        // VisitorWithHandler.visit runs for it, so the whole traversal ends here.
        if (!needVisit(document)) return;
        super.visit(document);
    }
    
    @Override
    public void visit(IReport report) {
        if (!needVisit(report)) return;
        super.visit(report);
    }
    
    @Override
    public void visit(IBag bag) {
        // Same guard pattern as the other overloads: a bag that fails the check is skipped
        // together with anything super.visit would have reached from it.
        if (!needVisit(bag)) return;
        super.visit(bag);
    }
    
    @Override
    public void visit(IPageZone pz) {
        if (!needVisit(pz)) return;
        super.visit(pz);
    }
    
    @Override
    public void visit(IWob wob) {
        if (!needVisit(wob)) return;
        super.visit(wob);
    }
    
    @Override
    public void visit(IForm form) {
        if (!needVisit(form)) return;
        super.visit(form);
    }
    
    /**
     * Each table kind has its own overload, so the guard is repeated per type; Java dispatches a
     * visit overload that is not overridden here straight to the superclass, where it runs without
     * this tick filter.
     */
    @Override
    public void visit(IHTable table) {
        if (!needVisit(table)) return;
        super.visit(table);
    }
    
    @Override
    public void visit(IVTable table) {
        if (!needVisit(table)) return;
        super.visit(table);
    }
    
    @Override
    public void visit(IXTable table) {
        if (!needVisit(table)) return;
        super.visit(table);
    }
    
    @Override
    public void visit(ISection section) {
        if (!needVisit(section)) return;
        super.visit(section);
    }
    
    @Override
    public void visit(IXElement xelement) {
        if (!needVisit(xelement)) return;
        super.visit(xelement);
    }
    
    @Override
    public void visit(ICell cell) {
        // Cells are filtered one by one, so an unchanged cell is skipped even when its containing
        // table or section passed the check.
        if (!needVisit(cell)) return;
        super.visit(cell);
    }
    
    @Override
    public void visit(IColumn column) {
        if (!needVisit(column)) return;
        super.visit(column);
    }
    
    @Override
    public void visit(IRow row) {
        if (!needVisit(row)) return;
        super.visit(row);
    }
    
    @Override
    public void visit(IStyleDict styledict) {
        if (!needVisit(styledict)) return;
        super.visit(styledict);
    }
    
    @Override
    public void visit(IStyle style) {
        if (!needVisit(style)) return;
        super.visit(style);
    }
    
    @Override
    public void visit(IPageDict pagedict) {
        if (!needVisit(pagedict)) return;
        super.visit(pagedict);
    }
    
    @Override
    public void visit(IPage page) {
        // A page that fails the check is skipped along with whatever the superclass would visit
        // beneath it, even if something beneath it has a newer tick.
        if (!needVisit(page)) return;        
        super.visit(page);
    }
    
    @Override
    public void visit(IForeignObjectDict fodict) {
        if (!needVisit(fodict)) return;
        super.visit(fodict);
    }
    
    @Override
    public void visit(IForeignObject fo) {
        if (!needVisit(fo)) return;
        super.visit(fo);
    }
    
    @Override
    public void visit(IAlerterDict alerterdict) {
        if (!needVisit(alerterdict)) return;
        super.visit(alerterdict);
    }
    
    @Override
    public void visit(IAlerter alerter) {
        if (!needVisit(alerter)) return;
        super.visit(alerter);
    }
    
    @Override
    public void visit(IAlerterItem item) {
        if (!needVisit(item)) return;
        super.visit(item);
    }
    
    @Override
    public void visit(IDataAlerterComplexCondition cond) {
        // A complex alerter condition with old ticks hides any nested conditions the superclass
        // would reach from it, whatever their own ticks are.
        if (!needVisit(cond)) return;
        super.visit(cond);
    }
    
    @Override
    public void visit(IDataAlerterSimpleCondition cond) {
        if (!needVisit(cond)) return;
        super.visit(cond);
    }
    
    @Override
    public void visit(IAlerterActionCell action) {
        if (!needVisit(action)) return;
        super.visit(action);
    }
    
    @Override
    public void visit(IAlerterActionStyle action) {
        if (!needVisit(action)) return;
        super.visit(action);
    }
    
    @Override
    public void visit(IDataReport dataReport) {
        // The data report goes through the same guard as the layout elements; an unchanged data
        // report therefore stops the walk into its blocks, filters and expressions through this
        // overload.
        if (!needVisit(dataReport)) return;
        super.visit(dataReport);
    }
    
    @Override
    public void visit(IDataDrillFilter idf) {
        if (!needVisit(idf)) return;
        super.visit(idf);
    }
    
    @Override
    public void visit(IDataBlock dataBlock) {
        if (!needVisit(dataBlock)) return;
        super.visit(dataBlock);
    }
    
    @Override
    public void visit(IDataFilterLeaf df) {
        if (!needVisit(df)) return;
        super.visit(df);
    }
    
    @Override
    public void visit(IDataFilterNode df) {
        if (!needVisit(df)) return;
        super.visit(df);
    }
    
    @Override
    public void visit(IDataRanking dr) {
        if (!needVisit(dr)) return;
        super.visit(dr);
    }
    
    @Override
    public void visit(IAxis axis) {
        if (!needVisit(axis)) return;
        super.visit(axis);
    }
    
    @Override
    public void visit(IDataAxis dataAxis) {
        if (!needVisit(dataAxis)) return;
        super.visit(dataAxis);
    }
    
    @Override
    public void visit(IDataEmptinessCondition emptyCond) {
        if (!needVisit(emptyCond)) return;
        super.visit(emptyCond);
    }
    
    @Override
    public void visit(IBreak brk) {
        if (!needVisit(brk)) return;
        super.visit(brk);
    }
    
    @Override
    public void visit(IDataBreak dataBreak) {
        if (!needVisit(dataBreak)) return;
        super.visit(dataBreak);
    }
    
    @Override
    public void visit(IDataBreakCondition dataBreakCond) {
        if (!needVisit(dataBreakCond)) return;
        super.visit(dataBreakCond);
    }
    
    @Override
    public void visit(IDataSort dataSort) {
        if (!needVisit(dataSort)) return;
        super.visit(dataSort);
    }
    
    @Override
    public void visit(IAlternateStyle altstyle) {
        if (!needVisit(altstyle)) return;
        super.visit(altstyle);
    }
    
    @Override
    public void visit(IDataSpec ds) {
        if (!needVisit(ds)) return;
        // Data specs use the same strict comparison as every other element type here.
        super.visit(ds); 
    }

    @Override
    public void visit(IDataContext dc) {
        if (!needVisit(dc)) return;
        super.visit(dc);
    }
    
    @Override
    public void visit(IDataContextAttachment dca) {
        if (!needVisit(dca)) return;
        super.visit(dca);
    }
    
    @Override
    public void visit(IDataExpression de) {
        if (!needVisit(de)) return;
        super.visit(de);
    }

    @Override
    public void visit(IPluginInfo pluginfo) {        
        if (!needVisit(pluginfo)) return;
        // Last of the guarded overloads; plugin info is skipped like any other element when
        // neither tick is past the cutoff.
        super.visit(pluginfo);
    }

    /**
     * Returns true when either tick is past the cutoff, so a change recorded on either counter is
     * enough. Example: with lastCustomTick 10, an element with custom tick 8 and modification tick
     * 12 qualifies (10 < 12); one with both ticks at 10 does not, because both comparisons are
     * strict. Being public, it can also be called to test an element before starting a visit.
     */
    public boolean needVisit(IDesignElement element) {
        return lastCustomTick < element.getCustomTick()
                || lastCustomTick < element.getModificationTick();
    }
    
}
