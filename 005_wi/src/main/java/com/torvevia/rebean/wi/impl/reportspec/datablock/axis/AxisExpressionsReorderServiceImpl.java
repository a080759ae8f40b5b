/*
 * Puts the expressions of a report block's axes into the order their cells appear in the block's
 * layout, and tidies the ranking sorts on those axes. For each table kind, the block's zones are
 * scanned into position-indexed lists, with null where a slot holds no cell. ListReorderHelper
 * then applies such a list to the axis expression list, and FormulaSelector decides which
 * expressions take part and when two of them are equal. resetRankingSort and
 * removeRankingSortForHierarchy get the block's ranking from the injected ranking service and
 * remove or move the sorts that service recognises as ranking sorts. All expression comparisons
 * here go through the injected formula service.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IAxisExpressionsReorderService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.MeasureExpression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This service is used to reorder the axis expression list. 
 * When user inputs an expression list used to order the axis expressions, this service will try 
 * apply this list the current axis, and use these new orders.
 */
public class AxisExpressionsReorderServiceImpl extends AbstractRebeanService implements
        IAxisExpressionsReorderService
{
    /**
     * Set by the injector; the selector, the filter and the axis search all compare expressions
     * through it.
     */
    @Inject
    private final IFormulaService fServ = null;
    
    @Inject
    private final IRankingService rankingservice = null;

    /**
     * One helper serves every call; its selector is an inner class, so it reaches fServ of this
     * instance.
     */
    private ListReorderHelper<IFormulaExpression> helper = new ListReorderHelper<IFormulaExpression>(new FormulaSelector());

    private class FormulaSelector implements ListReorderHelper.ReorderSelector<IFormulaExpression>
    {

        public FormulaSelector()
        {
        }


        /**
         * A formula that has a single dictionary expression is judged on that expression;
         * otherwise it is judged on the formula's own qualification. Dimension, hierarchy and
         * level qualify directly.
         */
        public boolean isGoodObject(IFormulaExpression t)
        {
            if(t == null)
            {
                return false;
            }
            
            DictionaryExpression d = t.getSingleExpression();
            if(d == null)
            {
                ExpressionQualification q = t.getQualification();
                return isGoodQualification(q);
            }
            return isGoodObject(d);
        }
        
        private boolean isGoodObject(DictionaryExpression d)
        {
            ExpressionQualification q = d.getQualification();
            if(isGoodQualification(q))
            {
                return true;
            }
            
            
            // An attribute qualifies only through its container. Inside a measure it is rejected.
            // Inside another dictionary expression it takes that expression's result, checked
            // recursively. With any other container it is accepted. Example: an attribute under a
            // level is accepted because the level qualifies.
            if(q == ExpressionQualification.ATTRIBUTE)
            {
                EObject parent = ((EObject)d).eContainer();
                
                if(parent instanceof MeasureExpression)
                {
                    //if a measure use as a dimension
                    return false;
                }
                
                return parent instanceof DictionaryExpression ? isGoodObject((DictionaryExpression)parent) 
                        : true;
            }
            
            return false;
        }
        
        
        
        private boolean isGoodQualification(ExpressionQualification q)
        {
            return q == ExpressionQualification.DIMENSION || q == ExpressionQualification.HIERARCHY
                    || q == ExpressionQualification.LEVEL;
        }

        /**
         * Equality for reordering is the formula service's comparison with its flag set to true,
         * not object identity.
         */
        public boolean isSame(IFormulaExpression t1, IFormulaExpression t2)
        {
            return fServ.compareFormula(t1, t2, true);
        }
    }

    public boolean reorderAxisExpressionList(IRSAxis axis, List<IFormulaExpression> exprs)
    {
        // A null axis changes nothing and gives false; otherwise the helper's result is returned.
        if(axis != null)
        {
            List<IFormulaExpression> axisexprs = axis.getExpressions();        
            return helper.reorderList(axisexprs, exprs);            
        }               
        return false;
    }

	@Override
	public boolean reorderAxisExpressionList(IRSReportBlock block) 
	{
		// Each block kind reads its layout from different zones. A vertical table scans its
		// default zone row by row for the row axis. A horizontal table scans it column by column
		// for the column axis. A form scans it column by column for the row axis and leaves out
		// constants and name-of expressions.
		if(block instanceof IRSVTable)
		{
			IRSReportElement element = block.getElementAtZone(new Zone());
			if(element instanceof IRSWob)
			{
				List<IFormulaExpression> list = scan((IRSWob)element, true);
				return reorderAxisExpressionList(block.getRowAxis(), list);
			}
			
			return false;
		}
		else if(block instanceof IRSHTable)
		{
			IRSReportElement element = block.getElementAtZone(new Zone());
			if(element instanceof IRSWob)
			{
				List<IFormulaExpression> list = scan((IRSWob)element, false);
				return reorderAxisExpressionList(block.getColumnAxis(), list);
			}
			
			return false;
		}
		else if(block instanceof IRSForm)
		{
			IRSReportElement element = block.getElementAtZone(new Zone());
			if(element instanceof IRSWob)
			{
				List<IFormulaExpression> list = scanForm((IRSWob)element, false);
				return reorderAxisExpressionList(block.getRowAxis(), list);
			}
			
			return false;
		}
		else if(block instanceof IRSXTable)
		{
			// A cross table can change both axes, so the two results are OR-ed, and true means at
			// least one axis changed.
			boolean mod = false;
			
			IRSReportElement bhelement = block.getElementAtZone(new Zone(CapType.BODY, CapType.HEADER));
			if(bhelement instanceof IRSWob)
			{
				List<IFormulaExpression> clist = scan((IRSWob)bhelement, false);
				mod |= reorderAxisExpressionList(block.getColumnAxis(), clist);
			}
			
			// The row order comes from the header-body zone followed by the body-body zone, each
			// scanned row by row.
			List<IFormulaExpression> rlist = new ArrayList<IFormulaExpression>();
			
			IRSReportElement hbelement = block.getElementAtZone(new Zone(CapType.HEADER, CapType.BODY));
			if(hbelement instanceof IRSWob)
			{
				rlist.addAll(scan((IRSWob)hbelement, true));
			}			
			
			IRSReportElement bbelement = block.getElementAtZone(new Zone(CapType.BODY, CapType.BODY));
			if(bbelement instanceof IRSWob)
			{
				List<IFormulaExpression> exprs = scan((IRSWob)bbelement, true);
				//Note: don't modify block.getColumnAxis().getExpressions()				
				filter(exprs, block.getColumnAxis().getExpressions());
				rlist.addAll(exprs);
			}

			mod |= reorderAxisExpressionList(block.getRowAxis(), rlist);			
			return mod;
		}
		
		return false;
	}

	
	/**
	 * find expressions from WOB, a null value indicates there is no v/h headers at this place
	 */
	private List<IFormulaExpression> scan(IRSWob wob, boolean rowbyrow)
	{
		// The slots form an r*c grid. Row by row, a cell goes to row*c+column; otherwise it goes
		// to column*r+row. Example with 2 rows and 3 columns: the cell at row 0, column 1 lands at
		// index 1 row by row and at index 2 column by column.
		int r = wob.getRowCount();
		int c = wob.getColumnCount();
		
		IFormulaExpression[] fs = new IFormulaExpression[r*c];
		// Arrays.asList gives a fixed-size list backed by the array, so set works and slots with
		// no cell stay null.
		List<IFormulaExpression> list = Arrays.asList(fs);
		
		for(IRSReportElement e : wob.getChildren())
		{
			if(e instanceof IRSCell)
			{
				IRSCell cell = (IRSCell)e;
				IFormulaExpression f = cell.getCellContent().getExpression();
				
				int index;
				if(rowbyrow)
				{
					index = e.getRow() * c + e.getColumn();
				}
				else
				{
					index = e.getColumn() * r + e.getRow();
				}
				
				list.set(index, f);
			}
		}
		
		return list; 
	}
	
	/**
	 * find expressions from WOB, a null value indicates there is no v/h headers at this place
	 */
	private List<IFormulaExpression> scanForm(IRSWob wob, boolean rowbyrow)
	{
		int r = wob.getRowCount();
		int c = wob.getColumnCount();
		
		IFormulaExpression[] fs = new IFormulaExpression[r*c];
		List<IFormulaExpression> list = Arrays.asList(fs);
		
		for(IRSReportElement e : wob.getChildren())
		{
			if(e instanceof IRSCell)
			{
				IRSCell cell = (IRSCell)e;
				IFormulaExpression f = cell.getCellContent().getExpression();
				
				// Empty cells, constants and name-of expressions leave their slot null, so they
				// cannot affect the order.
				if (f == null || f.isConstant() || ReportBlockExpressionUtils.isNameOfExpression(f))
				{
					continue;
				}
				
				int index;
				if(rowbyrow)
				{
					index = e.getRow() * c + e.getColumn();
				}
				else
				{
					index = e.getColumn() * r + e.getRow();
				}
				
				list.set(index, f);
			}
		}
		
		return list; 
	}
	
	/**
	 * Sets to null each entry of orig that the formula service matches against any entry of
	 * remove; the list size and all other positions stay the same, as set on a fixed-size list
	 * allows.
	 */
	private void filter(List<IFormulaExpression> orig, List<IFormulaExpression> remove)
    {
        int i = 0;
        for (IFormulaExpression expr : orig)
        {
            if(expr != null)
            {
                for (IFormulaExpression r : remove)
                {
                    if(fServ.compareFormula(expr, r, true))
                    {
                        orig.set(i, null);
                    }
                }                
            }

            i++;
        }
    }
    
    public void resetRankingSort(IRSXTable table)
    {
    	if(table == null)
    	{
    		return;
    	}
    	
    	// Nothing happens unless there is a ranking with at least one explicit-context expression;
    	// the first of those expressions decides the target axis.
    	IRanking ranking = rankingservice.getRanking(table);
    	if(ranking == null)
    	{
    		return;
    	}
    	
    	if(ranking.getExplicitContext().isEmpty())
    	{
    		return;
    	} 
        
        //reorder according to ranking dim
        IFormulaExpression exdim = ranking.getExplicitContext().get(0);
        // The row axis is searched before the column axis; null means neither axis holds the
        // ranking dimension.
        IRSAxis axis = findAxis(table, exdim);
        if(axis == null)
        {
        	return;
        }
        
        //find ranking sorts
        List<IAxisSort> rankingsorts = new ArrayList<IAxisSort>();
        
        // Ranking sorts are gathered from the row axis first, then from the column axis. So when
        // no ranking sort already leads the target axis, the first ranking sort of the row axis is
        // the one moved there.
        for(IAxisSort s : table.getRowAxis().getSorts())
        {
        	if(rankingservice.isRankingSort(ranking, s))
        	{
        		rankingsorts.add(s);
        	}
        }
        
        for(IAxisSort s : table.getColumnAxis().getSorts())
        {
        	if(rankingservice.isRankingSort(ranking, s))
        	{
        		rankingsorts.add(s);
        	}
        }
        
        if(rankingsorts.isEmpty())
        {
        	return;
        }
        
        // Every branch leaves one ranking sort in first place on the target axis and removes all
        // others. Example: row sorts [R1, S], column sorts [S2, R2], target column. S2 is not a
        // ranking sort, so R1 and R2 are removed and R1 is inserted, giving column sorts [R1, S2].
        if(!axis.getSorts().isEmpty())
        {
        	IAxisSort sort0 = axis.getSorts().get(0);
        	        	
        	// The ranking sort already first on the target axis is kept and every other one is
        	// removed, each from its own axis.
        	if(rankingsorts.contains(sort0))
        	{
        		//keep the first, clear the rest
        		int n = rankingsorts.size();
        		for(int i = 0; i < n; i++)
        		{
        			IAxisSort s = rankingsorts.get(i);
        			if(s != sort0)
        			{
        				// Each sort is removed from the axis it belongs to, which may not be the
        				// target axis.
        				s.getAxis().getSorts().remove(s);
        			}
        		}           		
        		
        		return;
        	}
        	else
        	{
        		IAxisSort rankingSort0 = rankingsorts.get(0);
        		
        		//clear all
        		int n = rankingsorts.size();
        		for(int i = 0; i < n; i++)
        		{
        			IAxisSort s = rankingsorts.get(i);
        			s.getAxis().getSorts().remove(s);
        		}
        		
        		//add 0
        		axis.getSorts().add(0, rankingSort0);
        	}        	
        }
        else
        {
        	IAxisSort sort0 = rankingsorts.get(0);
    		
    		//clear all
    		int n = rankingsorts.size();
    		for(int i = 0; i < n; i++)
    		{
    			IAxisSort s = rankingsorts.get(i);
    			s.getAxis().getSorts().remove(s);
    		}
    		
    		//add 0
    		axis.getSorts().add(0, sort0);
        }
    }
    
    private IRSAxis findAxis(IRSXTable table, IFormulaExpression exdim)
    {
    	if(findDim(table.getRowAxis(), exdim))
    	{
    		return table.getRowAxis();
    	}
    	
    	if(findDim(table.getColumnAxis(), exdim))
    	{
    		return table.getColumnAxis();
    	}
    	
    	return null;
    }
    
    /**
     * True when any expression on the axis compares equal to the given one.
     */
    private boolean findDim(IRSAxis axis, IFormulaExpression exdim)
    {
    	List<IFormulaExpression> exprs = axis.getExpressions();
    	for(IFormulaExpression expr : exprs)
    	{
    		if(fServ.compareFormula(expr, exdim, true))
    		{
    			return true;
    		}
    	}
    	
    	return false;
    }
    
	@Override
	public void removeRankingSortForHierarchy(IRSReportBlock table)
	{
		if(table == null)
		{
			return;
		}

		IRanking ranking = rankingservice.getRanking(table);
		if(ranking == null)
		{
			return;
		}

		// Each axis of the block is checked in turn.
		int n = table.countAxis();
		for(int i = 0; i < n; i++)
		{
			removeRankingSortForHierarchy(ranking, table.getAxis(i));
		}
	}

	private void removeRankingSortForHierarchy(IRanking ranking, IRSAxis axis)
	{
		// Without an explicit context, no sort is removed from this axis.
		if(ranking.getExplicitContext().size() == 0)
		{
			return;
		}

		//is there a hierarchy on this axis
		boolean removeSort = false;
		for(IFormulaExpression expr : axis.getExpressions())
		{
			// A single hierarchy expression on the axis is enough to strip every ranking sort from
			// that axis; the iterator's remove lets sorts be deleted during the scan.
			if(expr.getQualification() == ExpressionQualification.HIERARCHY)
			{
				removeSort = true;
				break;
			}
		}

		if(removeSort)
		{
			Iterator<IAxisSort> i = axis.getSorts().iterator();
			while(i.hasNext())
			{
				IAxisSort s = i.next();
				if(rankingservice.isRankingSort(ranking, s))
				{
					i.remove();
				}
			}
		}
	}

}
