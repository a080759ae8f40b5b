/*
 * Edits report layout grids to turn a run of rows into a nested section, or to dissolve a section
 * back into its parent grid. insertSection splits a bag at a row and a vertical position, moves
 * everything below the split into a new section body, cuts attachments that cross the split and
 * rebuilds row settings on both sides. deleteSection does the reverse: it merges the section's
 * rows into the neighbouring parent rows and re-anchors elements to the lowest element left above
 * them. Both rely on a section occupying one parent row, which createSection places right after
 * the insertion row. The remaining methods read or change a section's name, its body bag sizing
 * and the parent row above it.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportElementUtils;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row indexes here are indexes into a bag's row settings list, and element rows and row spans
 * refer to those same indexes.
 */
public class SectionHelperImpl extends AbstractRebeanService implements ISectionHelper
{
	/**
	 * Horizontal offset given to the section cell that insertSection creates.
	 */
	private static final int SECTION_CELL_X = 500;
	/**
	 * Vertical offset given to that section cell.
	 */
	private static final int SECTION_CELL_Y = 600;
	/**
	 * Gap added below the section cell for elements from the split row that insertSection
	 * re-anchors to it.
	 */
	private static final int SECTION_CELL_ATTACHY = 500;
	/**
	 * Height of the autofit row placed after each new section; insertSection also subtracts it
	 * from the last row carried into the section body.
	 */
	private static final int NEWSECTION_LAST_ROWHEIGHT = 1500;
	
	/**
	 * Dissolves a section into its parent bag when both the parent and the section body are bags;
	 * otherwise it only detaches the section. The body's rows replace the section's single parent
	 * row, the neighbouring rows are merged with the body's first and last rows, and the body's
	 * elements move into the parent.
	 */
	@Override
	public void deleteSection(IRSSection section)
	{
		IRSReportElementContainer parent = section.getParent();
		if(!(parent instanceof IRSAbstractBag))
		{
			section.removeFromParent();
			return;
		}
		
		// The default Zone holds the section body; createSection stores the body bag there.
		IRSReportElement child = section.getElementAtZone(new Zone());
		
		if(!(child instanceof IRSAbstractBag))
		{
			section.removeFromParent();
			return;
		}
		
		int sectionrowindex = section.getRow();
		IRSAbstractBag parentbag = (IRSAbstractBag)parent;
		IRSAbstractBag childbag = (IRSAbstractBag)child;
		List<IFormulaExpression> exprs = section.getRowAxis().getExpressions();
		
		// Cells showing the section's first row-axis expression, like the one createSection adds,
		// are removed rather than moved into the parent.
		if(exprs.size() > 0)
		{
			removeSectionCells(childbag, exprs.get(0));
		}
		
		// mergeup means a parent row exists above the section to absorb the body's first row;
		// mergedown means a row exists below it to absorb the body's last row.
		boolean mergeup = (sectionrowindex != 0);
		boolean mergedown = (sectionrowindex != parentbag.getRowCount() - 1);
		int sectionelementbeginrow;
		int undersectionelementrowoff;
		
		// These offsets map old rows to new ones. Example with mergeup and a 3-row body on parent
		// row 2: body row 0 lands on parent row 1, and an element on old row 3 moves to 3 + 3 - 3
		// = 3, the row now merged with the body's last row.
		if(mergeup)
		{
			sectionelementbeginrow = sectionrowindex - 1;
			undersectionelementrowoff = -3;
		}
		else
		{
			sectionelementbeginrow = sectionrowindex;
			undersectionelementrowoff = -2;
		}
		
		// With an empty body no body row is merged upward, so rows below shift one place less:
		// without mergeup only the section row disappears (-1), and with it the row below also
		// folds into the row above (-2).
		if(childbag.getRowCount() == 0)
		{
			undersectionelementrowoff ++;
		}
		
		// Measured before row settings or elements change, because both helpers below rewrite the
		// rows these read. linfo1 describes the lowest element in the row above the section, and
		// linfo2 the lowest in the body's last row, which is used for elements from the row below.
		LowestInfo linfo1 = null, linfo2 = null;
		
		if(sectionrowindex > 0)
		{
			linfo1 = getLastElement(parentbag, sectionrowindex - 1);
		}
		
		if(sectionrowindex < (parentbag.getRowCount() - 1))
		{
			// An empty body leaves the row below joined directly to the row above, so it is
			// measured against that row.
			if(childbag.getRowCount() == 0)
			{
				linfo2 = linfo1;
			}
			else
			{
				linfo2 = getLastElement(childbag, childbag.getRowCount() - 1);
				// When the only body row holds no single-row element, that row merges into the row
				// above. Elements below then anchor to that row's lowest element, and their gap
				// adds the body row's full height to the gap left there.
				if((linfo2.lowest == null) && (childbag.getRowCount() == 1) && (linfo1 != null))
				{
					linfo2.lowest = linfo1.lowest;
					linfo2.disttobuttom += linfo1.disttobuttom;
				}
			}
		}
		
		deleteSectionRowSettings(parentbag, childbag, sectionrowindex, mergeup, 
			mergedown, undersectionelementrowoff);
		
		deleteSectionElements(section, parentbag, childbag, sectionrowindex, 
			sectionelementbeginrow, undersectionelementrowoff, linfo1, linfo2);
	}

	/**
	 * Copies the layout properties of one row setting onto another, so deleteSectionRowSettings
	 * can update the parent's existing setting objects in place.
	 */
	private void copySetting(IRowColumnSetting from, IRowColumnSetting to)
	{
		to.setAutofit(from.isAutofit());
		to.setClassTag(from.getClassTag());
		to.setHide(from.isHide());
		to.setNewPage(from.isNewPage());
		to.setOnePage(from.isOnePage());
		to.setStartPadding(from.getStartPadding());
		to.setEndPadding(from.getEndPadding());
		to.setSize(from.getSize());
	}
	
	/**
	 * Builds the parent's new row list from clones, then writes it back into the original list.
	 */
	private void deleteSectionRowSettings(IRSAbstractBag parentbag, IRSAbstractBag childbag,
		int sectionrowindex, boolean mergeup, boolean mergedown, int undersectionelementrowoff)
	{
		int n = parentbag.getRowSettings().size() + childbag.getRowSettings().size();
		List<IRowSetting> parentbagsettings = new ArrayList<IRowSetting>(n);

		for(IRowSetting setting : parentbag.getRowSettings())
		{
			parentbagsettings.add((IRowSetting)setting.clone());
		}
		
		List<IRowSetting> childbagsettings = childbag.getRowSettings();
		parentbagsettings.remove(sectionrowindex);
		
		int sectionrows = childbagsettings.size();

		// Inserted from last to first at the same index so the body rows keep their order.
		for(int i = sectionrows - 1; i >= 0; i--)
		{
			IRowSetting setting = (IRowSetting)childbagsettings.get(i).clone();
			parentbagsettings.add(sectionrowindex, setting);
		}
		
		if(sectionrows == 0)
		{
			// With an empty body and rows on both sides, the row below adds its size to the row
			// above, now adjacent to it, and is dropped.
			if(mergeup && mergedown)
			{
				IRowSetting setting = parentbagsettings.get(sectionrowindex - 1);
				IRowSetting mergesetting = parentbagsettings.get(sectionrowindex);
				setting.setSize(setting.getSize() + mergesetting.getSize());
				parentbagsettings.remove(sectionrowindex);
			}
		}
		else
		{
			if(mergeup)
			{
				IRowSetting setting = parentbagsettings.get(sectionrowindex - 1);
				IRowSetting mergesetting = parentbagsettings.get(sectionrowindex);
				setting.setSize(setting.getSize() + mergesetting.getSize());
				parentbagsettings.remove(sectionrowindex);
			}
			
			// Example: a 5-row parent with the section on row 2 and a 3-row body gives 7 rows once
			// the section row is replaced. mergeup adds row 2 into row 1 and drops it, leaving 6.
			// mergedown's index is 2 + 3 - 3 + 1 = 3, so row 4 is added into row 3, leaving 5.
			if(mergedown)
			{
				int mergedindex = sectionrowindex + sectionrows + undersectionelementrowoff + 1;
				
				// Skipped when no row follows the body's last row.
				if(parentbagsettings.size() > mergedindex + 1)
				{
					IRowSetting setting = parentbagsettings.get(mergedindex);
					IRowSetting mergesetting = parentbagsettings.get(mergedindex + 1);
					setting.setSize(setting.getSize() + mergesetting.getSize());
					parentbagsettings.remove(mergedindex + 1); 
				}
			}
		}
		
		// Existing setting objects are overwritten in place and extra rows are appended. Surplus
		// rows are then removed from the end, so the original list ends with exactly the new rows.
		List<IRowSetting> origsettings = parentbag.getRowSettings();
		int size = parentbagsettings.size();
		int osize = origsettings.size();
		
		for(int i = 0; i < size; i++)
		{
			if(osize > i)
			{
				copySetting(parentbagsettings.get(i), origsettings.get(i));
			}
			else
			{
				origsettings.add(parentbagsettings.get(i));
			}
		}
		
		// d is positive only when the new list is shorter; for example, an original of 5 and a new
		// list of 4 removes index 4.
		int d = origsettings.size() - parentbagsettings.size();
		
		if(d > 0)
		{
			for(int i = 1; i < d + 1; i++)
			{
				origsettings.remove(osize - i);
			}
		}
	}
	
	/**
	 * Moves the body's elements into the parent and shifts the elements that were under the
	 * section. It also re-anchors the first element row on each side of the old section boundary,
	 * using the getLastElement measurements.
	 */
	private void deleteSectionElements(IRSSection section, IRSAbstractBag parentbag, 
		IRSAbstractBag childbag, int sectionrowindex, int sectionelementbeginrow, 
		int undersectionelementrowoff, LowestInfo linfo1, LowestInfo linfo2)
	{
		List<IFormulaExpression> exprs = section.getRowAxis().getExpressions();
		
		if(exprs.size() > 0)
		{
			removeSectionCells(childbag, exprs.get(0));
		}
		
		int sectionrows = childbag.getRowCount();
		// Copied so the loops below iterate a list that the moves do not change.
		List<IRSReportElement> elementsinsection = 
			new ArrayList<IRSReportElement>(childbag.getChildren().size());
		elementsinsection.addAll(childbag.getChildren());
		List<IRSReportElement> elementsundersection = new ArrayList<IRSReportElement>();

		// Collected before the body's elements join the parent, so only elements that were below
		// the section row are shifted later; the section itself sits on sectionrowindex and is
		// excluded.
		for(IRSReportElement e : parentbag.getChildren())
		{
			if(e.getRow() > sectionrowindex)
			{
				elementsundersection.add(e);
			}
		}
		
		// Row and anchors are saved before the move and written back after it, so each element
		// keeps its body values, offset by the new starting row.
		Map<IRSReportElement, AttachInfo> attachinfos = 
			new HashMap<IRSReportElement, AttachInfo>(elementsinsection.size());
		
		for(IRSReportElement e : elementsinsection)
		{
			AttachInfo ainfo = new AttachInfo(e);
			attachinfos.put(e, ainfo);
		}
		
		
		for(IRSReportElement e : elementsinsection)
		{
			e.removeFromParent();
			parentbag.getChildren().add(e);
		}
		
		for(IRSReportElement e : elementsinsection)
		{
			AttachInfo ainfo = attachinfos.get(e);
			
			e.setRow(ainfo.row + sectionelementbeginrow);
			e.setVerticalAnchorType(ainfo.vtype);
			e.setVerticalAttachment(ainfo.vattach);
			e.setHorizontalAnchorType(ainfo.htype);
			e.setHorizontalAttachment(ainfo.hattach);
		
			// Only body first-row elements without a vertical anchor are placed, below the lowest
			// element of the row above, and dropped by the free space under it. Example: a
			// 3000-high row whose lowest bottom is at 2200 adds 800. With no such element the drop
			// is the full row height.
			if((linfo1 != null) && (ainfo.row == 0) && 
				(e.getVerticalAnchorType() == AttachmentType.NONE))
			{
				if(linfo1.lowest != null)
				{
					e.setVerticalAnchorType(AttachmentType.END);
					e.setVerticalAttachment(linfo1.lowest);
				}
				
				int y = e.getVerticalOffset() + linfo1.disttobuttom;
				
				e.setVerticalOffset(y);
			}
		}
		
		ReportElementUtils.removeFromBag(section);
	
		// Example: with mergeup and 3 body rows, an element on old row 4 goes to 4 + 3 - 3 = 4.
		for(IRSReportElement e : elementsundersection)
		{
			int r = e.getRow();
			e.setRow(r + sectionrows + undersectionelementrowoff);
			
			// Only the row directly under the section is re-anchored, to the lowest element of
			// what is now the row above it.
			if((linfo2 != null) && (r == sectionrowindex + 1) && 
				(e.getVerticalAnchorType() == AttachmentType.NONE))
			{
				if(linfo2.lowest != null)
				{
					e.setVerticalAnchorType(AttachmentType.END);
					e.setVerticalAttachment(linfo2.lowest);
				}
				
				int y = e.getVerticalOffset() + linfo2.disttobuttom;
				
				e.setVerticalOffset(y);
			}
		}
	}

	/**
	 * Each cell's expression is matched with compareFormula(..., true). Matches are gathered first
	 * and removed afterwards, so the children list is not changed while it is being iterated.
	 */
	private void removeSectionCells(IRSAbstractBag bag, IFormulaExpression expression)
	{
		IFormulaService fservice = ServiceProvider.getFormulaService();
		List<IRSCell> cells = new ArrayList<IRSCell>(bag.getChildren().size());
		
		for(IRSReportElement e : bag.getChildren())
		{
			if(e instanceof IRSCell)
			{
				IRSCell cell = (IRSCell)e;
				IFormulaExpression expr = cell.getCellContent().getExpression();
				
				if(fservice.compareFormula(expression, expr, true))
				{
					cells.add(cell);
				}
			}
		}
		
		for(IRSCell cell : cells)
		{
			ReportElementUtils.removeFromBag(cell);
		}
	}

	/**
	 * Finds the single-row element in a row whose bottom (absolute offset plus minimal height) is
	 * lowest, and the space between that bottom and the row size, floored at 0. Example: a row
	 * size of 3000 with the lowest bottom at 2200 gives 800. No qualifying element gives lowest
	 * null and the full 3000.
	 */
	private LowestInfo getLastElement(IRSAbstractBag bag, int row)
	{
		if(row < 0) return null;
		
		IReportElementHelper helper = ServiceProvider.getReportElementHelper();
		int lowesty = 0;
		IRSReportElement lowest = null;
		
		for(IRSReportElement e : bag.getChildren())
		{
			if((e.getRow() != row) || (e.getRowSpan() != 1)) continue;
			
			int y = helper.getAbsoluteVerticalOffset(e) + e.getMinimalHeight();
			
			// The strict comparison keeps the first of equal bottoms and never picks an element
			// whose bottom is at 0 or above it.
			if(y > lowesty)
			{
				lowesty = y;
				lowest = e;
			}
		}
		
		int disttobuttom = bag.getRowSettings().get(row).getSize() - lowesty;
		
		disttobuttom = (disttobuttom > 0) ? disttobuttom : 0;
		
		return new LowestInfo(disttobuttom, lowest);
	}
		
	/**
	 * Result of getLastElement: the free space under the lowest element, and that element, which
	 * is null when the row has none.
	 */
	private static class LowestInfo
	{
		int disttobuttom = 0;
		IRSReportElement lowest;
		
		LowestInfo(int disttobuttom, IRSReportElement lowest)
		{
			this.disttobuttom = disttobuttom;
			this.lowest = lowest;
		}
	}
	
	@Override
	public IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression)
	{
		// Splits from the top of row 0.
		return insertSection(bag, expression, null);
	}
	
	@Override
	public IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression, 
		IRSReportElement fromElement)
	{
		IReportElementHelper helper = ServiceProvider.getReportElementHelper();
		int y, row;
		
		// A given element fixes the split at its row and its absolute top, so that element and
		// everything at or below it in its row move.
		if(fromElement == null)
		{
			y = 0;
			row = 0;
		}
		else
		{
			y = helper.getAbsoluteVerticalOffset(fromElement);
			row = fromElement.getRow();
		}
		
		return insertSection(bag, expression, row, y);
	}
	
	/**
	 * Splits the bag at (row, fromY): elements starting after row, or in row at or below fromY,
	 * move into a new section body. The parent keeps rows 0..row with row cut to fromY, then the
	 * section row and a trailing autofit row.
	 */
	@Override
	public IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression, 
		int row, int fromY)
	{
		Check.isNotNull(expression, "expression");
		Check.isTrue((row >= 0), "row");
        
		IReportElementHelper helper = ServiceProvider.getReportElementHelper();
		
		List<IRowSetting> settings = bag.getRowSettings();
		// Clones of the rows from row onward become the body's rows; they are taken before the
		// parent's rows are cut.
		List<IRowSetting> savedsettings = new ArrayList<IRowSetting>();
		
		for(int i = row; i < settings.size(); i++)
		{
			savedsettings.add((IRowSetting)settings.get(i).clone());
		}
		
		// Splitting past the last row still gives the body one default row.
		if(savedsettings.size() == 0)
		{
			IRowSetting s = Core.create(IRowSetting.class, bag.getStructure());
			savedsettings.add(s);
		}
		
		List<IRSReportElement> children = bag.getChildren();
		List<IRSReportElement> movedElements = 
			new ArrayList<IRSReportElement>(children.size());
		List<IRSReportElement> stayElements = 
			new ArrayList<IRSReportElement>(children.size());
		
		for(IRSReportElement child : children)
		{
			int y = helper.getAbsoluteVerticalOffset(child);
			int r = child.getRow();
			
			if((r > row) || ((r == row) && (y >= fromY)))
			{
				movedElements.add(child);
			}
			else
			{
				// Staying elements that reach past the split row are cut to end at it; for
				// example, a row-1 element spanning 4 rows ends at row 4, and a split at row 2
				// trims its span to 2.
				int r1 = r + child.getRowSpan() - 1;
				
				if(r1 > row)
				{
					child.setRowSpan(child.getRowSpan() - (r1 - row));
				}
				
				stayElements.add(child);
			}
		}
		
		Map<IRSReportElement, AttachInfo> attachinfos = 
			new HashMap<IRSReportElement, AttachInfo>(movedElements.size());
		
		// Attachments crossing the split are removed in both directions, passing 1 where the
		// horizontal attachment crosses and 2 where the vertical one does. This happens before the
		// snapshot, so saved anchors point only within the same side.
		for(IRSReportElement m : movedElements)
		{
			IRSReportElement hattach = m.getHorizontalAttachment();
			IRSReportElement vattach = m.getVerticalAttachment();
			
			if((hattach != null) && (stayElements.contains(hattach)))
			{
				helper.deleteAttachment(m, 1);
			}
			
			if((vattach != null) && stayElements.contains(vattach))
			{
				helper.deleteAttachment(m, 2);
			}
			
			AttachInfo ainfo = new AttachInfo(m);
			attachinfos.put(m, ainfo);
		}
		
		for(IRSReportElement m : stayElements)
		{
			IRSReportElement hattach = m.getHorizontalAttachment();
			IRSReportElement vattach = m.getVerticalAttachment();
			
			if((hattach != null) && movedElements.contains(hattach))
			{
				helper.deleteAttachment(m, 1);
			}
			
			if((vattach != null) && movedElements.contains(vattach))
			{
				helper.deleteAttachment(m, 2);
			}
		}
		
		// The argument order is (offsetY, offsetX). Because expression is non-null, createSection
		// has put the section cell first in the new body, which the next lines rely on.
		IRSSection newsection = createSection(bag, row, SECTION_CELL_Y, SECTION_CELL_X, expression);
		
		IRSBag newbag = (IRSBag)newsection.getElementAtZone(new Zone());
		IRSCell sectioncell = (IRSCell)newbag.getChildren().get(0);
		
		// drop moved elements from the enclosing section's hiding blocks
		IDocumentTreeNode grandParent = bag.getParent();
		if(grandParent!=null && grandParent instanceof IRSSection)
		{
			IRSSection section = (IRSSection)grandParent;
			List<IRSReportElement> blocks = section.getBlocksUsedToHideSection();
			
			for (IRSReportElement toRemoved: movedElements) {
				if(blocks.contains(toRemoved)) {
					blocks.remove(toRemoved);
				}
			}
		}
			
		for(IRSReportElement m : movedElements)
		{
			m.removeFromParent();
			newbag.getChildren().add(m);
		}
		
		for(IRSReportElement m : movedElements)
		{
			AttachInfo ainfo = attachinfos.get(m);
			
			// Rows become relative to the body, so the split row maps to body row 0.
			m.setRow(ainfo.row - row);
			m.setVerticalAnchorType(ainfo.vtype);
			m.setVerticalAttachment(ainfo.vattach);
			m.setHorizontalAnchorType(ainfo.htype);
			m.setHorizontalAttachment(ainfo.hattach);
			
			// Split-row elements without a BEGIN or END anchor hang below the section cell; for
			// example, offset 2000 with fromY 1200 becomes 2000 - 1200 + 500 = 1300, and a
			// negative result becomes 0.
			if((row == ainfo.row) && (m.getVerticalAnchorType() != AttachmentType.BEGIN) && (m.getVerticalAnchorType() != AttachmentType.END))
			{
				m.setVerticalAnchorType(AttachmentType.END);
				m.setVerticalAttachment(sectioncell);
			
				int offset = m.getVerticalOffset() - fromY + SECTION_CELL_ATTACHY;
				
				m.setVerticalOffset((offset > 0) ? offset : 0);
			}
		}
		
		((IRowSetting)bag.getRowSettings().get(row)).setSize(fromY);

		// The split row has just been cut to fromY. Rows past row + 1 are now removed from the
		// end, so only the section row and a trailing row follow it.
		for(int i = bag.getRowCount() - 1; i > row + 1; i--)
		{
			if(i < settings.size())
			{
				settings.remove(i);
			}
		}
		
		IRowSetting sectionrowsetting = 
			Core.create(IRowSetting.class, bag.getStructure());
		
		// Reuses index row + 1 if it still exists, otherwise appends, so the section row sits
		// right after the split row.
		if(row + 1 < settings.size())
		{
			bag.getRowSettings().set(row + 1, sectionrowsetting);
		}
		else
		{
			bag.getRowSettings().add(sectionrowsetting);
		}
			
		IRowSetting setting = 
			Core.create(IRowSetting.class, bag.getStructure());
		setting.setAutofit(true);
		setting.setSize(NEWSECTION_LAST_ROWHEIGHT);
		
		settings.add(setting);
	
		// The body's first row loses the part left in the parent, and its last row loses the
		// height of the parent's new trailing row, both floored at 0; for example, a 4000 row
		// split at 1500 leaves 2500. With one saved row, both cuts apply to it.
		IRowSetting s0 = savedsettings.get(0);
		int size0 = s0.getSize() - fromY;
		size0 = (size0 > 0) ? size0 : 0;
		s0.setSize(size0);
		
		IRowSetting s1 = savedsettings.get(savedsettings.size() - 1);
		int size1 = s1.getSize() - NEWSECTION_LAST_ROWHEIGHT;
		size1 = (size1 > 0) ? size1 :0;
		s1.setSize(size1);
		
		List<IRowSetting> newbagsettings = newbag.getRowSettings();
		
		// Saved settings overwrite the body's rows by index and extend the list when it is
		// shorter.
		for(int i =0; i < savedsettings.size(); i++)
		{
			if(newbagsettings.size() > i)
			{
				newbagsettings.set(i, savedsettings.get(i));
			}
			else
			{
				newbagsettings.add(savedsettings.get(i));
			}
		}
		
		return newsection;
	}
	
	/**
	 * Snapshot of an element's row and both anchors, taken before a move between bags and written
	 * back after it.
	 */
	private static class AttachInfo
	{
		int row;
		AttachmentType vtype;
		IRSReportElement vattach;
		AttachmentType htype;
		IRSReportElement hattach;
		
		AttachInfo(IRSReportElement e)
		{
			row = e.getRow();
			vtype = e.getVerticalAnchorType();
			vattach = e.getVerticalAttachment();
			htype = e.getHorizontalAnchorType();
			hattach = e.getHorizontalAttachment();
		}
	}
	
	/**
	 * Validates the arguments, then leaves the replacement to ReportBlockExpressionUtils.
	 */
	@Override
	public void replaceSectionExpression(IContext context, IRSSection section, IFormulaExpression expr) {
	    Check.isNotNull(context, "context");
	    Check.isNotNull(section, "section");
	    Check.isNotNull(expr, "expr");
	 
	    ReportBlockExpressionUtils.replaceSectionExpression(section, expr);
	}
	
	/**
	 * Names a section from its first row-axis expression. The name is empty when there is none,
	 * the dictionary expression's name for a single dictionary expression, and otherwise the
	 * formula service's display text in the given context. A null section is ignored.
	 */
	@Override
	public void synchronizeSectionName(IContext context, IRSSection section)
	{
		if(section != null)
		{
			List<IFormulaExpression> exprs = section.getRowAxis().getExpressions();
			
			if(exprs.size() == 0)
			{
				section.setName("");
				return;
			}
			
			IFormulaExpression expr = exprs.get(0);
			DictionaryExpression dexpr = expr.getSingleExpression();
			
			if(dexpr != null)
			{
				section.setName(dexpr.getName());
				return;
			}
			
			IFormulaService fservice = ServiceProvider.getFormulaService();
			String name = fservice.getFormulaDisplayText(context, expr);
			
			section.setName(name);
		}
	}

	/**
	 * Inserts an empty section after row without moving content into it. Example: at row 3 of a
	 * 6-row bag, elements on rows 4 and 5 move to 6 and 7, row 4 becomes the section row and row 5
	 * a 1500-high autofit row. Measure expressions are rejected; a null expression gives a section
	 * with no cell or row-axis expression.
	 */
	@Override
	public IRSSection insertNewSection(IRSAbstractBag bag, int row, int offsetY, int offsetX,
		IFormulaExpression expression)
	{
		Check.isInRange(row, "row", bag.getRowSettings());
		
		if(expression != null)
		{
			Check.isTrue(expression.getQualification() != ExpressionQualification.MEASURE, "expression");
		}
		
		for(IRSReportElement e : bag.getChildren())
		{
			if(e.getRow() > row)
			{
				e.setRow(e.getRow() + 2);
			}
		}
		
		IRowSetting sectionrowsetting = 
			Core.create(IRowSetting.class, bag.getStructure());
		
		bag.getRowSettings().add(row + 1, sectionrowsetting);
		
		IRowSetting setting = 
			Core.create(IRowSetting.class, bag.getStructure());
		setting.setAutofit(true);
		setting.setSize(NEWSECTION_LAST_ROWHEIGHT);
		bag.getRowSettings().add(row + 2, setting);
		
		IRSSection newsection = createSection(bag, row, offsetY, offsetX, expression);
		
		return newsection;
	}
	
	/**
	 * Adds a section on row + 1 with an empty body bag at the default Zone; both callers create
	 * the row setting there, and this method adds none. With an expression, that expression joins
	 * the row axis, and a section cell showing it is placed first in the body at the given
	 * offsets.
	 */
	private IRSSection createSection(IRSAbstractBag bag, int row, 
		int offsetY, int offsetX, IFormulaExpression expression)
	{
		IRSSection newsection = 
			Core.create(IRSSection.class, bag.getStructure());
		
		IRSBag newbag = Core.create(IRSBag.class, bag.getStructure());
		newsection.setElementAtZone(newbag, new Zone());
		bag.getChildren().add(newsection);
		newsection.setRow(row + 1);
		newbag.setInIndex(true);

		if(expression != null)
		{
			newsection.getRowAxis().getExpressions().add(expression);
			
			IRSCell sectioncell = 
				Core.create(IRSCell.class, bag.getStructure());
			sectioncell.getCellContent().setExpression(expression);
			sectioncell.setClassTag("ia-section-cell");
			
			newbag.getChildren().add(sectioncell);

			sectioncell.setHorizontalOffset(offsetX);
			sectioncell.setVerticalOffset(offsetY);
		}
		
		return newsection;
	}
	
	@Override
	public boolean isSectionCell(IRSCell cell)
	{
		return (getSectionBySectionCell(cell) != null);
	}
	
	/**
	 * Returns the section only for a formula cell with a non-measure expression that sits directly
	 * in a section's body bag. Its expression must match one of that section's row-axis
	 * expressions under compareFormula(..., true); otherwise the result is null.
	 */
	@Override
	public IRSSection getSectionBySectionCell(IRSCell cell)
	{
		if(cell.getCellContent().getContentType() != ContentType.FORMULA)
		{
			return null;
		}
		
		IFormulaExpression expression = cell.getCellContent().getExpression();
		
		if(expression.getQualification() == ExpressionQualification.MEASURE)
		{
			return null;
		}
		
		IRSReportElementContainer container = cell.getParent();
		
		if(!(container instanceof IRSBag) || 
			!(container.getParent() instanceof IRSSection))
		{
			return null;
		}
		
		IRSSection section = (IRSSection)container.getParent();
		List<IFormulaExpression> exprs = section.getRowAxis().getExpressions();
		IFormulaService fservice = ServiceProvider.getFormulaService();
		
		for(IFormulaExpression expr : exprs)
		{
			if(fservice.compareFormula(expression, expr, true))
			{
				return section;
			}
		}
		
		return null;
	}
	
	/**
	 * The body-bag getters return 0, and the setters do nothing, when the section body is not a
	 * bag.
	 */
	@Override
	public int getSectionBagMinimumHeight(IRSSection section)
	{
		IRSBag bag = getSectionBody(section);
		return (bag != null) ? bag.getMinimalHeight() : 0;
	}

	@Override
	public void setSectionBagMinimumHeight(IRSSection section, int height)
	{
		IRSBag bag = getSectionBody(section);
		
		if(bag != null)
		{
			bag.setMinimalHeight(height);
		}
	}
	
	@Override
	public void setSectionBagBottomPadding(IRSSection section, int padding)
	{
		IRSBag bag = getSectionBody(section);
		
		if(bag != null)
		{
			bag.getPadding().setBottomPadding(padding);
		}
	}
	
	@Override
	public int getSectionBagBottomPadding(IRSSection section)
	{
		IRSBag bag = getSectionBody(section);
		return (bag != null) ? bag.getPadding().getBottomPadding() : 0;
	}
	
	/**
	 * The top offset is the size, and the top margin the end padding, of the parent row just above
	 * the section.
	 */
	@Override
	public void setSectionMinimumTopOffset(IRSSection section, int offset)
	{
		IRowSetting rowSetting = getPreviousRow(section);
		rowSetting.setSize(offset);
	}
	@Override
	public int getSectionMinimumTopOffset(IRSSection section)
	{
		IRowSetting rowSetting = getPreviousRow(section);
		return rowSetting.getSize();
	}
	
	@Override
	public void setSectionTopMargin(IRSSection section, int margin)
	{
		IRowSetting rowSetting = getPreviousRow(section);
		rowSetting.setEndPadding(margin);
	}
	@Override
	public int getSectionTopMargin(IRSSection section)
	{
		IRowSetting rowSetting = getPreviousRow(section);
		return rowSetting.getEndPadding();
	}

	private IRSBag getSectionBody(IRSSection section)
	{
		IRSReportElement el = section.getBody();
		return (el instanceof IRSBag) ? (IRSBag)el : null;
	}	
	
	/**
	 * Returns the parent row directly above the section. For a section on row 0 it first inserts a
	 * new autofit row at index 0 and moves every element down one row, the section included. So
	 * even the getters change the layout on that first call.
	 */
	private IRowSetting getPreviousRow(IRSSection section)
	{
		
		Check.isNotNull(section, "section");
		
		int sectionRow = section.getRow();
		IRSReportElementContainer container = section.getParent();
		
		IRSAbstractBag parentBag = Check.isInstanceOf(container, IRSAbstractBag.class, "section");

		if(sectionRow > 0)
		{
			return parentBag.getRowSettings().get(sectionRow - 1);
		}
		
		for(IRSReportElement e : parentBag.getChildren())
		{
			int row = e.getRow();
			
			if(row >= sectionRow)
			{
				e.setRow(row + 1);
			}
		}
		
		IRowSetting row = 
			Core.create(IRowSetting.class, parentBag.getStructure());
		
		parentBag.getRowSettings().add(0, row);
		row.setAutofit(true);

		return row;
	}
	
}
