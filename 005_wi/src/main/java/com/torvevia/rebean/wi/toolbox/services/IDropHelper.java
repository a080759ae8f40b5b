package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.CellZone;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * Defines helper service for drag&drop on the report area.
 */
public interface IDropHelper
        extends IRebeanService
{
    /**
     * Drop VContentElements corresponding to model elements at position in a CellZone.
     * @param contentElements
     * @param relativeTo
     * @param position
     * @return dropped elements
     */
    public List<IRSReportElement> dropExpressions(List<IFormulaExpression> contentElements, IRSCell relativeTo, CellZone position) ;

    /**
     * Drop VContentElements corresponding to model elements at position in a bag..
     * properly with the correct related elements.
     * @param contentElements
     * @param target
     * @param row
     * @param col
     * @param height
     * @return dropped elements
     */
    public List<IRSReportElement> dropExpressions(List<IFormulaExpression> contentElements, IRSAbstractBag target, int row, int col, int height) ;

    /**
     * Drop a list of cells at <code>targetPosition</code> inside <code>zone</code>.
     * @param sourceCellsForDrop
     * @param targetPosition
     * @param zone
     * @return list of dropped cells
     * @deprecated use {@link #dropCells(IContext, IDocumentInstance, List, IRSCell, CellZone)}
     */
    @Deprecated
    public List<IRSReportElement> dropCells(List<IRSCell> sourceCellsForDrop, IRSCell targetPosition, CellZone zone);

    /**
     * Drop a list of cells at <code>targetPosition</code> inside <code>zone</code>.
     * @param rebeanContext RebeanContext of the <code>reportInstance</code>.
     * @param reportInstance the source document to use for the duplicates management.
     * @param sourceCellsForDrop
     * @param targetPosition
     * @param zone
     * @return list of dropped cells
     */
    public List<IRSReportElement> dropCells(
            IContext rebeanContext, IDocumentInstance reportInstance, List<IRSCell> sourceCellsForDrop, IRSCell targetPosition, CellZone zone);

    /**
     * Drop a list of cells at <code>rowTarget</code>, <code>columnTarget</code> and <code>index</code> inside column header of <code>axis</code>.
     * @param sourceCellsForDrop
     * @param axis
     * @param rowTarget
     * @param columnTarget
     * @param index
     * @return list of dropped cells
     * @deprecated use {@link #dropCells(IContext, IDocumentInstance, List, IRSAbstractBag, int, int, int)}
     */
    @Deprecated
    public List<IRSReportElement> dropCells(List<IRSCell> sourceCellsForDrop, IRSAbstractBag axis, int rowTarget, int columnTarget, int index) ;

    /**
     * Drop a list of cells at <code>rowTarget</code>, <code>columnTarget</code> and <code>index</code> inside column header of <code>axis</code>.
     * @param context RebeanContext of the <code>reportInstance</code>.
     * @param reportInstance
     * @param sourceCellsForDrop
     * @param axis
     * @param rowTarget
     * @param columnTarget
     * @param index
     * @return list of dropped cells
     */
    public List<IRSReportElement> dropCells(
            IContext context, IDocumentInstance reportInstance, List<IRSCell> sourceCellsForDrop, IRSAbstractBag axis, int rowTarget, int columnTarget, int index) ;

    /**
     * Copy/Duplicate the cells (without any recursive structure anymore) and modify the structure. 
     * @param cellsForDup
     * @param relativeTo
     * @param position
     * @return copied/duplicated elements
     */
    public List<IRSReportElement> copyCells(List<IRSCell> cellsForDup, IRSCell relativeTo, CellZone position);
    /**
     * Duplicate the cells and modify the position of each cells. 
     * @param cellsForDup
     * @param relativeTo
     * @param row
     * @param column
     * @param height
     * @return duplicated elements
     */
    public List<IRSReportElement> copyCells(List<IRSCell> cellsForDup, IRSAbstractBag relativeTo, int row, int column , int height);

    /**
     * Swap between first and second cells (without any recursive structure anymore) and modify the structure.
     * @param firstCell
     * @param secondCell
     * @return swaped elements
     * @deprecated use {@link #swapCells(IContext, IDocumentInstance, IRSCell, IRSCell)}
     */
    @Deprecated
    public List<IRSReportElement> swapCells(IRSCell firstCell, IRSCell secondCell) ;
    
    /**
     * Swap between first and second cells (without any recursive structure anymore) and modify the structure.
     * @param reportInstance the source document to use for the duplicates management.
     * @param firstCell
     * @param secondCell
     * @return swaped elements
     */
    public List<IRSReportElement> swapCells(IContext context, IDocumentInstance reportInstance, IRSCell firstCell, IRSCell secondCell) ;
    
    /**
     * check if a cell dropped in the CellZone position is valid.
     * @param target
     * @param cellZone
     * @return boolean
     */
    public boolean canDropIn(IRSCell target, CellZone cellZone);
}
