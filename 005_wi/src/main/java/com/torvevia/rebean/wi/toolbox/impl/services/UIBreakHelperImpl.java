/*
 * Provides the UI-level break operations on report blocks: checking for breaks, toggling a break
 * from a selected cell, and building and applying a manage-breaks panel. getAxis maps a cell's
 * zone to the row or column axis it can break on. getBreakElement searches that axis for a break
 * matching the cell's expression, and addRemoveBreak uses the result to either append a new break
 * or remove the found one. getPanel turns each axis's break elements into ManageBreaksItem
 * objects. applyPanel routes edited items to manageBreaks, which matches items to existing breaks
 * through getBreak, creates or deletes breaks, reorders the axis list to item order, and moves the
 * break separator when the first break changes.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakScanner;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakZoneCreator;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ui.ManageBreaksItem;
import com.torvevia.rebean.wi.toolbox.model.ui.ManageBreaksPanel;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IUIBreakHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIBreakHelperImpl extends AbstractRebeanService implements IUIBreakHelper {
	@Inject
	private IReportBlockHelper rbhelper = null;
	
	@Inject
	private IBreakHelper brkhelper = null;
	
	@Inject
	private IFormulaService fService = null;

	/**
	 * Returns true as soon as any axis has at least one top-level break, and false for a block
	 * with no axes.
	 */
	@Override
	public boolean hasBreak(IContext context, IRSReportBlock block) {
		int n = block.countAxis();
		for(int i=0; i<n; i++) {
			IRSAxis axis = block.getAxis(i);			
			if(axis.getBreaks().size() > 0) {
				return true;
			}			
		}
		return false;
	}

	@Override
	public void removeAllBreaks(IContext context, IRSReportBlock block) {
		brkhelper.removeAllBreaks(block);
	}

	@Override
	public boolean isBreakableReportElement(IContext context, IRSCell cell) {		
		// A cell without an expression is never breakable; otherwise it is breakable exactly when
		// getAxis resolves an axis for its zone.
		if(cell.getCellContent().getExpression() == null) {
			return false;
		}			
		return getAxis(cell) != null;
	}

	@Override
	public IBreakElement getBreakElement(IContext context, IRSCell cell) {		
		if(cell.getCellContent().getExpression() == null) {
			return null;
		}
		IRSAxis axis = getAxis(cell);
		if(axis == null) {
			return null;
		} 		
		IRSReportBlock table = rbhelper.getTable(cell);
		final IFormulaExpression expSelected = cell.getCellContent().getExpression();
		// Returns the first match in list order. An axis break matches if any of its expressions
		// compares equal to the cell's formula through compareFormula. A break condition matches
		// if its dictionary expression equals the cell's single expression. With no match the
		// result is null.
		List<IGenericBreak> brks = brkhelper.getAllBreaksList(axis);
		for(IGenericBreak brk:brks) {
			IBreakElement tmp = brkhelper.getBreakElement(table, brk);
			if(tmp.getBreak() instanceof IAxisBreak) {
				final IAxisBreak axisB = (IAxisBreak) tmp.getBreak();
				for(IFormulaExpression expr : axisB.getExpressions()) {
					if(fService.compareFormula(expSelected, expr, true)) {
						return tmp;
					}
				}
			} else if (tmp.getBreak() instanceof IBreakCondition) {
				final IBreakCondition condB = (IBreakCondition) tmp.getBreak();
				if(condB.getExpression().equals(expSelected.getSingleExpression())) {
					return tmp;
				}			
			}				
		}		
		return null;
	}	
	
	/**
	 * Vertical tables break rows from body cells, and horizontal tables break columns from body
	 * cells. In a crosstab, a cell in the horizontal header picks the row axis and a cell in the
	 * vertical header picks the column axis. The corner (both headers) and crosstab body cells
	 * give null, as do forms and other block types.
	 */
	private IRSAxis getAxis(IRSCell cell) {
		IRSReportBlock table = rbhelper.getTable(cell);
		if(table == null) {
			return null;
		}		
		// The zone is looked up for the cell's parent element rather than for the cell itself.
		Zone zone = table.getZone((IRSReportElement)cell.getParent());

		if(table instanceof IRSForm) {
			return null;
		} else if(table instanceof IRSVTable) {
			if(zone.getVType() == CapType.BODY) {
				return table.getRowAxis();
			} else {
				return null;
			}
		} else if(table instanceof IRSHTable) {
			if(zone.getHType() == CapType.BODY) {
				return table.getColumnAxis();
			} else {
				return null;
			}
		} else if(table instanceof IRSXTable) {
			if(zone.getHType() == CapType.HEADER && zone.getVType() == CapType.HEADER) {
				return null;
			} else if(zone.getHType().equals(CapType.HEADER)) {
				return table.getRowAxis();
			} else if(zone.getVType().equals(CapType.HEADER)) {
				return table.getColumnAxis();
			} else {
				return null;
			}						
		}		
		return null;
	}
	
	/**
	 * Toggles a break: removes the break matching the cell's expression, or creates one when none
	 * matches.
	 */
	@Override
	public void addRemoveBreak(IContext context, IRSCell cell) {
		IBreakElement bre = getBreakElement(context, cell);
		IRSReportBlock table = rbhelper.getTable(cell);
		if(bre == null) {
			IRSAxis axis = getAxis(cell);
			List<IGenericBreak> breaks = axis.getBreaks();
			// descend to the innermost break level
			while(!breaks.isEmpty()) {
				breaks = breaks.get(0).getChildren();
			}
			// The new break is appended to the innermost list reached by following first children.
			// Example: with top break A whose first child B has no children, the new break becomes
			// B's last child. It is then applied only after its expression is set, so the element
			// is built for that expression.
			IAxisBreak axisbrk = Core.create(IAxisBreak.class, table.getStructure());
			breaks.add(breaks.size(),axisbrk);
			axisbrk.getExpressions().add(cell.getCellContent().getExpression());	
			IBreakElement brkelem  = brkhelper.getBreakElement(table, axisbrk);
			brkhelper.applyBreak(table, brkelem);
		} else {
			brkhelper.removeBreak(table, bre.getBreak());
		}
	}
	
	@Override
	public ManageBreaksPanel getPanel(IContext context, IRSReportBlock block) {
		ManageBreaksPanel panel = new ManageBreaksPanel();				
		// Breaks returned with the flag set go to the panel's row items and the rest go to column
		// items; null elements are skipped.
		List<IBreakElement> rbrkelems = BreakScanner.getBreakElements(block, true);
		for(IBreakElement brkelem : rbrkelems) {
			if(brkelem != null) {
				panel.getRowsItems().add(toItem(brkelem));
			}
		}		
		List<IBreakElement> cbrkelems = BreakScanner.getBreakElements(block, false);
		for(IBreakElement brkelem : cbrkelems) {
			if(brkelem != null) {
				panel.getColumnsItems().add(toItem(brkelem));
			}
		}		
		return panel;
	}
	
	/**
	 * The cast below relies on isAxisBreak agreeing with the break's actual type. Axis breaks
	 * carry their expression list, while conditions carry one expression plus their break values.
	 */
	private ManageBreaksItem toItem(IBreakElement brkelem) {
		ManageBreaksItem item = new ManageBreaksItem();
		item.setAxisBreak(brkelem.isAxisBreak());
		item.setAvoidPageBreak(brkelem.getBreak().isOnePage());
		item.setFooterVisible(brkelem.getFooterVisible());
		item.setHeaderVisible(brkelem.getHeaderVisible());
		item.setValueDisplayType(brkelem.getDuplicateType());
		item.setRepeatBreakHeaderEveryPage(brkelem.getHeaderOnEveryPage());
		item.setStartOnNewpage(brkelem.getBreak().isNewPage());
		item.setSort(brkelem.getBreak().getSort());
		if(brkelem.isAxisBreak()) {
			IAxisBreak b = (IAxisBreak)brkelem.getBreak(); 
			item.getBreakExprs().addAll(b.getExpressions());
		} else {
			IBreakCondition b = (IBreakCondition)brkelem.getBreak();
			item.setBreakConditionExpr(b.getExpression());
			item.getBreakConditionValues().addAll(b.getBreakValues());
		}		
		return item;
	}

	@Override
	public void applyPanel(IContext context, IRSReportBlock block, ManageBreaksPanel panel) {
		// Forms have no breakable axis, so the panel is ignored for them. Simple tables use axis 0
		// with the list matching their direction.
		if(block instanceof IRSForm) {			
			;
		} else if(block instanceof IRSXTable) {
			manageBreaks(block, block.getRowAxis(), panel.getRowsItems());
			manageBreaks(block, block.getColumnAxis(), panel.getColumnsItems());
		} else if (block instanceof IRSVTable) {
			manageBreaks(block, block.getAxis(0), panel.getRowsItems());
		} else if (block instanceof IRSHTable) {
			manageBreaks(block, block.getAxis(0), panel.getColumnsItems());
		}
	}

	/**
	 * Reconciles an axis with the panel items in three steps: match or create a break for each
	 * item, delete unmatched old breaks, then apply item settings and rewrite the axis list in
	 * item order.
	 */
	private void manageBreaks(IRSReportBlock block, IRSAxis axis, List<ManageBreaksItem> items) {
		//TODO: check report elements inside block is set to effective
		if(axis == null) {
			return;
		}
		if(items == null) {
			return;
		}
		ReportBlockUtils.cleanNotEffectiveElements(block, 2);
		// This list is the axis's own, modified in place below, while oldaxisblist is a copy
		// tracking breaks not yet claimed by an item.
		List<IGenericBreak> breaks = BreakUtils.getAllBreaksList(axis);		
		List<IGenericBreak> oldaxisblist = new ArrayList<IGenericBreak>(breaks);
		List<IGenericBreak> newaxisblist = new ArrayList<IGenericBreak>(items.size());		
		IGenericBreak oldfirstbreak = null;
		if(breaks.size() > 0) {
			oldfirstbreak = breaks.get(0);
		}
		// An empty axis counts as having a separator, so a first break created from scratch
		// receives one.
		boolean hadSeparator = oldfirstbreak == null? true : BreakZoneCreator.hasBreakSeprartor(oldfirstbreak,block);		
		boolean modified = false;
		// keep the relationship between old iBreak and broke elemement,
		// we do not need add break seprator for break which is selected as first content, 
		// and not changed.
		Map<IGenericBreak,ManageBreaksItem> m = new HashMap<IGenericBreak,ManageBreaksItem>();
		for(ManageBreaksItem item : items) {
			FindBreakRes r = getBreak(item, oldaxisblist);
			IGenericBreak b;
			if(r != null){
				b = r.b;				
				// The claimed old break leaves the copy so it cannot match a second item and is
				// not deleted below.
				oldaxisblist.remove(r.oldb);
				modified = r.modified;
			} else {
				if (item.isAxisbreak()) {
					b = (IGenericBreak)Core.create(IAxisBreak.class, axis.getStructure());
					((IAxisBreak)b).getExpressions().addAll(item.getBreakExprs());
				} else {
					b = (IGenericBreak)Core.create(IBreakCondition.class, axis.getStructure());
					((IBreakCondition)b).setExpression(item.getBreakConditionExpr());
					((IBreakCondition)b).getBreakValues().addAll(item.getBreakConditionValues());			
				}
				breaks.add(b);
				modified = true;	
			}
			newaxisblist.add(b);			
			m.put(b, item);			
		}
		// Old breaks that no item claimed are deleted.
		for(IGenericBreak b : oldaxisblist) {
			BreakUtils.removeBreak(b);
			modified = true;
		}
		// Each item's flags are pushed onto its break element and the break zones rebuilt, in item
		// order.
		for(IGenericBreak b : newaxisblist) {
			ManageBreaksItem item = m.get(b);
			IBreakElement brkelem = brkhelper.getBreakElement(block, b);
			brkelem.getBreak().setSort(item.isSort());
			brkelem.getBreak().setNewPage(item.isStartOnNewpage());			
			brkelem.getBreak().setOnePage(item.isAvoidPageBreak());
			brkelem.setHeaderOnEveryPage(item.isRepeatBreakHeaderEveryPage());
			brkelem.setDuplicateType(item.getValueDisplayType());
			brkelem.setHeaderVisible(item.isHeaderVisible());
			brkelem.setFooterVisible(item.isFooterVisible());
			BreakZoneCreator.updateBreakZones(brkelem, block);
		}
		int n = breaks.size();
		// A count or position mismatch means the order must be rewritten. Example: old [A,B] and
		// items giving [B,A] compare unequal at index 0.
		if(newaxisblist.size() != n) {
			modified = true;
		}
		if(!modified){			
			for(int i = 0; i<n; i++) {
				if(!newaxisblist.get(i).equals(breaks.get(i))) {
					modified = true;
					break;
				}
			}
		}		
		if(modified) {
			breaks.clear();
			breaks.addAll(newaxisblist);
		}			
		IGenericBreak newfirstbreak = null;
		if(breaks.size() > 0) {
			newfirstbreak = breaks.get(0);			
		}
		// The separator follows the first break. In the [A,B] to [B,A] case it is removed from A,
		// which is still present, and added to B. A deleted old first break is not touched.
		if(hadSeparator && newfirstbreak != oldfirstbreak) {
			if(oldfirstbreak != null && breaks.contains(oldfirstbreak)) {
				BreakZoneCreator.removeBreakSeparator(oldfirstbreak, block);
			}
			if(newfirstbreak != null) {
				BreakZoneCreator.addBreakSeparator(newfirstbreak, block);	
			}			
		}			
	}
	
	/**
	 * Result of matching one item: b is the break to keep, oldb is the list entry it consumes
	 * (different when a break was converted), and modified says whether anything changed.
	 */
	private static class FindBreakRes{
		public boolean modified;
		public IGenericBreak b;
		public IGenericBreak oldb;
		
		FindBreakRes(boolean modified, IGenericBreak b, IGenericBreak oldb) {
			this.modified = modified;
			this.b = b;
			this.oldb = oldb;
		}		
	}
	
	/**
	 * Axis items need an axis break with the same expression count, compared pairwise in order. A
	 * single-expression item can instead convert a condition whose expression is the same object
	 * as its first single expression. An item with no expressions never matches, so a new break is
	 * created for it.
	 */
	private FindBreakRes getBreak(ManageBreaksItem item, List<IGenericBreak> brklist) {
		if(item.isAxisbreak()) {
			int n = item.getBreakExprs().size();
			if(n > 0 ) {
				IFormulaExpression f0 = item.getBreakExprs().get(0);
				DictionaryExpression d = f0 == null ? null : f0.getSingleExpression();
				for(IGenericBreak brk : brklist) {
					if(brk instanceof IAxisBreak) {
						IAxisBreak b = (IAxisBreak) brk;
						if(b.getExpressions().size() == n) {
							boolean diff = false;
							for(int i = 0; i < n; i++) {
								if(!fService.compareFormula(item.getBreakExprs().get(i), b.getExpressions().get(i), true)){
									diff = true;
									break;	
								}
							}
							if(!diff) {
								return new FindBreakRes(false, b ,b);
							}
							continue;
						}
						continue;
					}
					if(n == 1 && brk instanceof IBreakCondition) {
						IBreakCondition bc = (IBreakCondition) brk;
						if(bc.getExpression() == d) {
							IAxisBreak b = bc.turnToAxisBreak();
							b.getExpressions().add(f0);
							return new FindBreakRes(true, b ,bc);
						}
						continue;
					}		

				}	
			}
			return null;
		} 

		// Condition items match a condition with the identical expression object and replace its
		// values in place when the count or any value differs. They can also convert a
		// one-expression axis break whose single expression is that same object.
		for(IGenericBreak brk : brklist) {
			if(brk instanceof IBreakCondition) {
				IBreakCondition b = (IBreakCondition)brk;
				if(b.getExpression() == item.getBreakConditionExpr()) {
					int n = item.getBreakConditionValues().size();
					boolean diff = false;
					if(b.getBreakValues().size() == n) {
						for(int i = 0; i < n; i++) {
							if(!b.getBreakValues().get(i).equals(item.getBreakConditionValues().get(i))) {
								diff = true;
								break;
							}
						}						
					} else {
						diff = true;
					}
					if(diff) {
						b.getBreakValues().clear();
						b.getBreakValues().addAll(item.getBreakConditionValues());
					}
					return new FindBreakRes(diff, b, b);
				}				
				continue;
			}
			if(brk instanceof IAxisBreak) {
				IAxisBreak ab = (IAxisBreak)brk;
				if(ab.getExpressions().size() == 1) {					
					IFormulaExpression f0 = ab.getExpressions().get(0);
					if(f0 != null && f0.getSingleExpression() == item.getBreakConditionExpr()) {
						IBreakCondition b = ab.turnToBreakCondition();
						b.setExpression(item.getBreakConditionExpr());
						b.getBreakValues().addAll(item.getBreakConditionValues());						
						return new FindBreakRes(true, b, ab);
					}
				}				
			}
		}	
		return null;
	}
}
