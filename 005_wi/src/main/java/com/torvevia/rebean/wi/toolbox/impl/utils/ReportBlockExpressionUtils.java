/*
 * Static helpers that keep a report block's axis expressions, breaks, sorts and cells in step when
 * expressions are replaced or removed, plus helpers that put a NameOf formula into a cell. The wob
 * overload of removeExpressionsFromAxis maps the wob's zone to a row or column axis and delegates
 * to the block overload. That overload drops expressions still shown by cells, then removes the
 * rest from axis expressions, breaks and sorts, in that order. removeTableCellExpression clears
 * one cell and removes its row and column strips when no other cell on them holds relevant
 * content. All formula matching goes through IFormulaService.compareFormula with the flag set to
 * true.
 */
package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSForm;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.Core;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportBlockExpressionUtils
{
	/**
	 * Service references are resolved once, when the class is initialized, so Core must be able to
	 * supply them before this class is first used; some methods below look the services up again
	 * on each call.
	 */
	private static IFormulaService fServ=Core.getService(IFormulaService.class);
	private static IComplexFormulaService cfServ=Core.getService(IComplexFormulaService.class);
	private static IBreakHelper brHelper=Core.getService(IBreakHelper.class);

	/**
	 * Only index 0 of the row axis is used. An empty axis just gets expr appended; an equal
	 * expression returns early; otherwise the slot is replaced and matching cells are rewritten.
	 */
	static public void replaceSectionExpression(IRSSection section, IFormulaExpression expr)
	{
		List<IFormulaExpression> exprs=section.getRowAxis().getExpressions();
		if (exprs.size()==0)
		{
			exprs.add(expr);
		}
		else
		{
			IFormulaExpression oldexpr=exprs.get(0);
			if (fServ.compareFormula(expr, oldexpr, true))
				return;
			exprs.set(0,expr);
			// Only direct IRSCell children of a bag at the default Zone() are rewritten; any other
			// element type there leaves the cells untouched.
			IRSReportElement e=section.getElementAtZone( new Zone());
			if (e instanceof IRSBag)
			{
				IRSBag bag=(IRSBag)e;
				for (IRSReportElement child : bag.getChildren())
				{
					if (child instanceof IRSCell)
					{
						IRSCell cell=(IRSCell)child;
						// Matching against the old expression means only cells that displayed the
						// replaced expression switch to expr; cells with other formulas keep them.
						if (fServ.compareFormula(oldexpr, cell.getCellContent().getExpression(), true))
						{
							cell.getCellContent().setExpression(expr);
						}
					}
				}
			}
		}
	}

	static public void removeExpressionsFromAxis(IRSReportBlock block, boolean isxtablecolaxis, List< IFormulaExpression> expressions)
	{
		if ( expressions==null || expressions.isEmpty())
			return;

		// Working on a copy lets nulls and still-displayed expressions be dropped without changing
		// the caller's list.
		List<IFormulaExpression> exprs=new ArrayList<IFormulaExpression>(expressions);

		for (Iterator<IFormulaExpression> i=exprs.iterator();i.hasNext();)
			if (null==i.next())
				i.remove();

		IRSAxis axis;
		if (block instanceof IRSXTable)
		{
			if (isxtablecolaxis)
			{
				axis=block.getColumnAxis();
				// For the column axis, both the body and the (BODY, HEADER) zone are checked, so
				// an expression still shown in either one stays on the axis.
				checkExpressions(block.getElementAtZone(new Zone()),exprs);
				checkExpressions(block.getElementAtZone(new Zone(CapType.BODY,CapType.HEADER)),exprs);
			}
			else
			{
				axis=block.getRowAxis();
				checkExpressions(block.getElementAtZone(new Zone()),exprs);
				checkExpressions(block.getElementAtZone(new Zone(CapType.HEADER,CapType.BODY)),exprs);
			}
		}
		else
		{
			// For a block that is not a cross table, axis 0 is used and only the body zone is
			// checked.
			axis=block.getAxis(0);
			checkExpressions(block.getElementAtZone(new Zone()),exprs);
		}

		// All three steps use the filtered list, so an expression kept because a cell shows it
		// also keeps its break and sort.
		removeAxisExpressions(axis, exprs);
		removeBreaks(axis, exprs);
		removeSorts(axis, exprs);
	}

	private static void removeAxisExpressions(IRSAxis axis, List<IFormulaExpression> exprs)
	{
		IFormulaService fService=Core.getService(IFormulaService.class);
		Iterator<IFormulaExpression> iter;

		for (IFormulaExpression removeexpr : exprs)
		{
			// Measures are never removed from the axis expression list, but breaks and sorts for
			// them are still removed below.
			if( removeexpr.getQualification()!=ExpressionQualification.MEASURE )
			{
				iter = axis.getExpressions().iterator();
				while (iter.hasNext())
					if( fService.compareFormula(removeexpr, iter.next(), true))
						iter.remove();
			}
		}
	}


	private static void removeBreaks(IRSAxis axis, List<IFormulaExpression> exprs)
	{
		// Iterates over a copy made here, so removing a break through the helper cannot disturb
		// the loop.
		List<IGenericBreak> breaks=new ArrayList<IGenericBreak>(BreakUtils.getAllBreaksList(axis));
		IRSReportBlock block=(IRSReportBlock) axis.getBlock();
		for (IGenericBreak b : breaks)
		{
			for (IFormulaExpression expr : exprs)
				if (brHelper.isBreakExpression(b,expr))
				{
					brHelper.removeBreak(block, b);
					// One match is enough, so each break is removed at most once even when several
					// expressions match it.
					break;
				}
		}
	}

	private static void removeSorts(IRSAxis axis, List<IFormulaExpression> exprs)
	{
		IFormulaService fService=Core.getService(IFormulaService.class);
		Iterator<IAxisSort> iter;

		for (IFormulaExpression removeexpr : exprs)
		{
			iter = axis.getSorts().iterator();
			while (iter.hasNext())
				if( fService.compareFormula(removeexpr, iter.next().getExpression(), true))
					iter.remove();
		}
	}

	/**
	 * Check the cells already set on a facet and remove their expression from the 
	 * expression to be checked.
	 */
	static private void checkExpressions(IRSReportElement wob, List< IFormulaExpression> tobechecked)
	{
		// A null element or any non-wob element leaves the list unchanged.
		if (!(wob instanceof IRSWob))
			return;

		IFormulaService fService=Core.getService(IFormulaService.class);

		for (IRSReportElement child : wob.getChildren())
		{
			if (child instanceof IRSCell)
			{
				IRSCell cell=(IRSCell)child;
				IFormulaExpression expr=cell.getCellContent().getExpression();
				// Cells without an expression are skipped; every matching entry is removed,
				// including duplicates.
				if (expr!=null)
					for (Iterator<IFormulaExpression> i=tobechecked.iterator();i.hasNext();)
						if (fService.compareFormula(expr, i.next(), true))
							i.remove();
			}
		}
	}

	/**
	 * In a cross table, (BODY, BODY) and (HEADER, BODY) map to the row axis and (BODY, HEADER) to
	 * the column axis, and any other zone does nothing. In other blocks only (BODY, BODY) acts, on
	 * axis 0. A parent that is not a block does nothing.
	 */
	static public void removeExpressionsFromAxis(IRSWob wob, List< IFormulaExpression> expressions)
	{
		IRSReportElementContainer p=wob.getParent();
		if (p instanceof IRSReportBlock)
		{
			IRSReportBlock block=(IRSReportBlock) p;
			Zone z=block.getZone(wob);
			if (block instanceof IRSXTable)
			{
				if ((z.getHType()==CapType.BODY && z.getVType()==CapType.BODY) || (z.getHType()==CapType.HEADER && z.getVType()==CapType.BODY))
				{	//this is the row axis
					removeExpressionsFromAxis(block,false, expressions);
				}
				else if (z.getHType()==CapType.BODY && z.getVType()==CapType.HEADER)
				{	//this is the column axis
					removeExpressionsFromAxis(block, true, expressions);
				}
			}
			else
			{
				if (z.getHType()==CapType.BODY && z.getVType()==CapType.BODY)
				{
					removeExpressionsFromAxis(block, false, expressions);
				}
			}
		}
	}

	static public void removeTableCellExpression(IRSCell cell)
	{
		// Passing false means an empty strip is removed even when it is the only strip in its
		// zone.
		removeTableCellExpression( cell, false);
	}

	static public void removeTableCellExpression(IRSCell cell,boolean dontremovestripifitsonlyinzone)
	{
		// Throws when the cell does not belong to a report block.
		IRSReportBlock table=ReportBlockUtils.getBlock(cell);
		if (table==null)
			throw new RuntimeException("The cell must be a table cell.");

		// Read before clearContent, because hasOtherContent compares the other cells against this
		// expression.
		IFormulaExpression expr=cell.getCellContent().getExpression();

		TableElementStrip rowstrip=ReportBlockUtils.getStrip(cell, true);
		TableElementStrip colstrip=ReportBlockUtils.getStrip(cell, false);

		boolean rFindOther=false;
		{
			// A single cell elsewhere on the strip with other content is enough to keep the strip,
			// so the loop stops at the first one.
			List<IRSReportElement> rowelements=ReportBlockUtils.getElementsOnStrip(table,rowstrip,3);
			for (IRSReportElement e : rowelements)
			{
				if ((e instanceof IRSCell) && e!=cell)
				{
					if (hasOtherContent(e,expr))
					{
						rFindOther=true;
						break;
					}
				}
			}
		}

		boolean cFindOther=false;
		{
			List<IRSReportElement> colelements=ReportBlockUtils.getElementsOnStrip(table,colstrip,3);
			for (IRSReportElement e : colelements)
			{
				if ((e instanceof IRSCell) && e!=cell)
				{
					if (hasOtherContent(e,expr))
					{
						cFindOther=true;
						break;
					}
				}
			}
		}

		//clear the initial cell
		cell.getCellContent().clearContent();

		//Remove strips if the initial cell is the last content
		if (!rFindOther)
		{
			// With the flag set, a strip that is the only one in its zone survives even though its
			// last content was just cleared.
			if (!dontremovestripifitsonlyinzone ||
					!ReportBlockUtils.isOnlyStripInZone(table, rowstrip))
				ReportBlockRowColumnUtils.removeRowColumn(table, rowstrip);
		}
		if (!cFindOther)
		{
			if (!dontremovestripifitsonlyinzone ||
					!ReportBlockUtils.isOnlyStripInZone(table, colstrip))
				ReportBlockRowColumnUtils.removeRowColumn(table, colstrip);
		}
	}

	/**
	 * Decides whether a cell keeps its strip alive. Non-cells and NONE never count. CONST counts
	 * only with non-blank text and no "ia-calculation-label" class tag. Unlisted content types
	 * always count.
	 */
	static private boolean hasOtherContent(IRSReportElement element, IFormulaExpression expr)
	{
		if (!(element instanceof IRSCell))
			return false;

		IRSCell cell=(IRSCell) element;

		ICellContent content=cell.getCellContent();

		switch (content.getContentType())
		{
			case CONST:
				//static cell can be an empty calculation label
				if ((cell.getClassTag()!=null) && (cell.getClassTag().contains("ia-calculation-label")))
					return false;
				//static cell can be empty text
				String text=content.getText();
				if (text==null || text.trim().length()==0)
					return false;
				return true;
			case NONE:
				return false;
			case FORMULA:
				// Outside the body, or in a form, a formula counts only when it is not related to
				// expr. A header formula resolving to the same dictionary expression therefore
				// does not keep the strip. In the body of any other block, every formula counts.
				if (!ReportBlockUtils.isBodyCell(cell) || (ReportBlockUtils.getBlock(cell) instanceof RSForm) )
					return !isRelated(expr, content.getExpression());
				//any other formula on the strip is OK
				return true;

			default:
				break;
		}

		return true;
	}

	static private boolean isRelated(IFormulaExpression expr, IFormulaExpression testexpr)
	{
		// A null expr is never related, so after a constant cell is cleared, any formula outside
		// the body keeps its strip.
		if (expr==null)
			return false;

		IComplexFormulaService cfService=Core.getService(IComplexFormulaService.class);
		DictionaryExpression rtest=cfService.getRelatedDictionaryExpression(testexpr);
		DictionaryExpression rexpr=cfService.getRelatedDictionaryExpression(expr);
		// Both sides must resolve to equal dictionary expressions; when testexpr has none, the
		// answer is false even if expr has none either.
		if (rtest!=null && rtest.equals(rexpr))
			return true;

		return false;
	}

	/**
	 * Writes a NAMEOF(expr) formula, built in the cell's own structure, when forced or when the
	 * cell is empty or holds blank text. Returns true only when written, and false for a null
	 * cell.
	 */
	static public boolean setNameOf(IRSCell namecell, IFormulaExpression expr, boolean bForce)
	{
		if (namecell!=null)
		{
			ICellContent content=namecell.getCellContent();
			boolean isok=false;
			if (bForce)
				isok=true;
			else if (content.getContentType()==ContentType.NONE)
				isok=true;
			else if (content.getContentType()==ContentType.CONST)
			{
				String text=content.getText();
				if (text==null || text.trim().equals(""))
					isok=true;
			}
			if (isok)
			{
				IFormulaExpression nameof=cfServ.createSimpleFunctionCallFormula(namecell.getStructure(),expr, FunctionType.NAMEOF);
				namecell.getCellContent().setExpression(nameof);
				return true;
			}
		}
		return false;
	}

	static public boolean isNameOfExpression(IFormulaExpression expr)
	{
		// Only the top-level function call is inspected; expr must not be null.
		IFormulaFunctionCall fcall=expr.getFunctionCall();
		if (fcall!=null && fcall.getFunctionType()==FunctionType.NAMEOF)
		{
			return true;
		}
		return false;
	}
}
