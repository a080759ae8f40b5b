package com.torvevia.rebean.wi.toolbox.cell;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationScanner;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.sdk.core.Core;
import com.sap.sl.function.FunctionType;

import java.util.HashSet;
import java.util.Set;

/**
 * A container for information about a Cell in a block
 * 
 */
public class TableCellInfo
{
    /**
     * Looked up once when the class loads and shared by all instances.
     */
    private static IFormulaService fservice = Core.getService(IFormulaService.class);
    
    private IRSCell fromcell;
    private IRSTable table;
    private Zone zoneintable;
    private Set<IRSCell> members = new HashSet<IRSCell>();
    private IRSAxis axis; // axis of the block

    public TableCellInfo(){};
    
    /**
     * @param cell
     */
    public TableCellInfo(final IRSCell cell)
    {
        this();
        init(cell);
    }

    /**
     * Get the zone where the cell is in the table.
     * 
     * @return the zone in the table
     */
    public Zone getBelongZone()
    {
        return this.zoneintable;
    }

    /**
     * Get the cell this TableCellInfo obtained from.
     * 
     * @return the cell
     */
    public IRSCell getCell()
    {
        return this.fromcell;
    }

    /**
     * Find the table, zone and axis of the cell.
     * 
     * @param cell
     *            cell to find in this
     */
    private void init(final IRSCell cell)
    {
        fromcell = cell;
        table = ReportBlockUtils.getBlock(cell);
        
        if(table != null)
        {
            zoneintable = table.getZone((IRSWob) cell.getParent());
            //if table has both row/column axis
            if(table.getRowAxis() != null && table.getColumnAxis() != null)
            {
                if(this.zoneintable.getHType() == CapType.BODY && this.zoneintable.getVType() == CapType.BODY)
                {
                    setAxis(table.getRowAxis());
                }
                else if(this.zoneintable.getHType() == CapType.HEADER && this.zoneintable.getVType() == CapType.BODY)
                {
                    setAxis(table.getRowAxis());
                }
                else if(this.zoneintable.getHType() == CapType.BODY && this.zoneintable.getVType() == CapType.HEADER)
                {
                    setAxis(table.getColumnAxis());
                }
            }
            else
            {
                //diagonal or simple table.
                if(table.getRowAxis() == null)
                    setAxis(table.getColumnAxis());
                else if(table.getColumnAxis() == null)
                    setAxis(table.getRowAxis());
            }
        }
        else if(cell.getParent() instanceof IRSBag)
        {
            IRSBag bag = (IRSBag) cell.getParent();
            // A cell in a bag directly under a section uses the section as its table and takes its
            // row axis.
            if(bag.getParent() instanceof IRSSection)
            {
                table = (IRSSection) bag.getParent();
                setAxis(table.getRowAxis());
            }
        }
        else
        {
            table = null;
        }
    }
    
    private void setAxis(IRSAxis axis){
        this.axis = axis;
    }

    /**
     * Get cells included in the analysis.
     * 
     * @return Set&lt;IRSCell&gt;
     */
    public Set<IRSCell> getDependingCellsInfo()
    {
        return members;
    }

    /**
     * Get the table the cell belongs to.
     * 
     * @return the table. may be null.
     */
    public IRSTable getTable()
    {
        return this.table;
    }

    /**
     * Returns the expression of the cell if it has one.
     * 
     * @return the expression
     */
    public IFormulaExpression getExpression()
    {
        // Gives null for content that is not a formula.
        ICellContent content = getCell().getCellContent();
        if(content.getContentType() == ContentType.FORMULA)
        {
            return content.getExpression();
        }
        return null;
    }

    public boolean hasBreakBasedOn()
    {
        if(this.fromcell.getHorizontalBreak() != null || this.fromcell.getVerticalBreak() != null)
            return true;
        return false;
    }

    public boolean hasSort()
    {
        // Only sorts on the axis chosen in init are considered; a null axis means no sort.
        if(axis != null && !axis.getSorts().isEmpty())
        {
            //check if the axis has a sort on the same formula as the cell
            for(IAxisSort sort : axis.getSorts())
            {
                if(fservice.compareFormula(getExpression(), sort.getExpression(), true))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasCalculation()
    {
        Set<IRSCell> members = getDependingCellsInfo();

        // False when there are no members.
        for(IRSCell cell : members)
        {
            if(CalculationScanner.isCalculation(cell))
            {
                return true;
            }
        }
        return false;
    }

    public IRSCell getNameOfCell()
    {
        Set<IRSCell> members = getDependingCellsInfo();

        // Members are held in a HashSet, so when several qualify, which one is returned is not
        // fixed. Only cells in enabled wobs count.
        for(IRSCell cell : members)
        {
            ICellContent cellcontent = cell.getCellContent();
            if(cellcontent.getContentType() == ContentType.FORMULA)
            {
                IFormulaExpression formula = cellcontent.getExpression();

                IFormulaFunctionCall functcall = formula.getFunctionCall();
                if(functcall != null && functcall.getFunctionType() == FunctionType.NAMEOF && ((IRSWob) cell.getParent()).isEnable())
                {
                    return cell;
                }
            }
        }
        return null;
    }
    
    public IRSAxis getAxis(){
        return this.axis;
    }
}
