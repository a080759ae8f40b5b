/*
 * Walks a report structure down through its reports, page zones and report elements. For each
 * report block it calls the axis-expressions reorder service: the expression reorder always,
 * resetRankingSort for cross tables, and then the removal of ranking sorts on axes that hold a
 * hierarchy. A node is entered only if its underlying design element has a custom tick or a
 * modification tick greater than the tick given at construction. A node that fails this test is
 * skipped together with everything below it.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElementContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.services.IAxisExpressionsReorderService;
import com.torvevia.sdk.core.Core;

public class AxisExpressionsReorderVisitor
{
	/**
	 * The tick threshold; needVisit compares both ticks of each element against it. Example: with
	 * threshold 10, a custom tick of 8 and a modification tick of 12 still give a visit.
	 */
	private final int lastCustomTick;
    /**
     * Looked up once from Core when the visitor is created.
     */
    private IAxisExpressionsReorderService aerService = Core.getService(IAxisExpressionsReorderService.class);

    public AxisExpressionsReorderVisitor(int lastCustomTick)
    {
        this.lastCustomTick = lastCustomTick;
    }

    public void visit(IRSReportStructure structure)
    {
        if(structure != null)
        {
        	if(!needVisit(structure))
        	{
        		return;
        	}
        	
            for(IRSReport report : structure.getChildren())
            {
                visit(report);
            }
        }
    }

    public void visit(IRSReport report)
    {
        if(report != null)
        {
        	if(!needVisit(report))
        	{
        		return;
        	}
        	        	
            // Every page zone type is tried; a type the report has no zone for returns null and is
            // passed over.
            for(PageZoneType type : PageZoneType.values())
            {
                IRSPageZone zone = report.getPageZone(type);            
                if(zone != null)
                {
                    visit(zone);
                }
            }
        }
    }

    public void visit(IRSReportElement element)
    {
        if(element != null)
        {
        	if(!needVisit(element))
        	{
        		return;
        	}

            if(element instanceof IRSReportBlock)
            {
                IRSReportBlock table = (IRSReportBlock)element;
                aerService.reorderAxisExpressionList(table);
                if(table instanceof IRSXTable)
                {
                	aerService.resetRankingSort((IRSXTable)table);
                }
                
                aerService.removeRankingSortForHierarchy(table);
            }

            // Children are visited after the block itself, so nested elements are handled depth
            // first.
            for(IRSReportElement e : element.getChildren())
            {
                visit(e);
            }
        }
    }
    
    private boolean needVisit(IRSReportElementContainer element)
    {
    	// Unwraps the wrapper to its design element to read the ticks, so the element must be an
    	// AbstractRSReportElementContainer.
    	return needVisit((IDesignElement)((AbstractRSReportElementContainer)element).getWrapped());
    }
    
    private boolean needVisit(IRSReportStructure structure)
    {
    	return needVisit((IDesignElement)((RSReportStructure)structure).getWrapped());
    }
    
    private boolean needVisit(IDesignElement element)
    {
    	return lastCustomTick < element.getCustomTick() || lastCustomTick < element.getModificationTick();
    }
}
