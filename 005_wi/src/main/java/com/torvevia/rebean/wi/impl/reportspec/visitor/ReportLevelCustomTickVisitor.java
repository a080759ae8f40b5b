/*
 * Walks a report design from the document down to its page zones, skipping elements whose custom
 * and modification ticks are not past a fixed cutoff. Unlike the handler-based variant,
 * visit(IReport) does its own descent instead of calling super: it visits the report's properties,
 * its data report, then its header, body and footer zones in that order.
 */
package com.torvevia.rebean.wi.impl.reportspec.visitor;

import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;

public class ReportLevelCustomTickVisitor extends BasicVisitor {
    private final int lastCustomTick;
    
    public ReportLevelCustomTickVisitor(int _lastCustomTick){
        super();        
        lastCustomTick = _lastCustomTick;
    }
    
    public ReportLevelCustomTickVisitor(int _lastCustomTick, int excludedElements){
        super(excludedElements);        
        lastCustomTick = _lastCustomTick;
    }
    
    @Override
    public void visit(IDocument document) {
        if (!needVisit(document)) return;
        super.visit(document);
    }
    
    @Override
    public void visit(IReport report) {
        if (!needVisit(report)) return;
        
        // The cast selects the IProperties overload, handling the report's own properties without
        // re-entering this method.
        visit((IProperties) report);
        
        IDataReport dataReport = report.getDataReport();
        // The data report is visited without a tick check here.
        if (dataReport != null) visit(dataReport);
        
        // Page zones get the check at the call site because visit(IPageZone) is not overridden in
        // this class.
        IPageZone pz = report.getPageZone(PageZoneType.HEADER);
        if ((pz != null) && needVisit(pz)){
            visit(pz);
        }
        pz = report.getPageZone(PageZoneType.BODY);
        if ((pz != null) && needVisit(pz)){
            visit(pz);
        }
        pz = report.getPageZone(PageZoneType.FOOTER);
        if ((pz != null) && needVisit(pz)){
            visit(pz);
        }
    }
    
    public boolean needVisit(IDesignElement element) {
        return lastCustomTick < element.getCustomTick()
                || lastCustomTick < element.getModificationTick();
    }
    
}
