/*
 * Creates, moves, enables and tags the header and footer zones that breaks add to report tables.
 * Break lists come from a cascading list over an axis and its child axes. Adding headers or
 * footers runs in a fixed order: getHeaderFooterReference picks a neighbouring break whose zone
 * has real content, getReferenceZones and getReferenceMap pair each zone to create with a source
 * zone, and the add*ZonesWithReference methods create each wob. Each new wob gets cloned or fresh
 * cells, copied row and column settings, and body formulas, and the table is normalized once if
 * any wob had no source. The static BodyZone and the breakHelper service are shared by all
 * methods.
 */
package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.ColumnSetting;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RowSetting;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IBreakService;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.toolbox.cell.TableCellUtils;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.CascadingBreakList;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.datasource.AggregationFunction;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members and no per-call state beyond the two static fields below.
 */
public class BreakUtils {
    /**
     * Default-constructed zone used as the body reference for non-crosstab tables in
     * getReferenceZones. addHeaderCellsWithDefaultStyles also compares a reference zone against it
     * to choose fresh cells over cloned ones.
     */
    private static Zone BodyZone = new Zone();
    
    /**
     * Looked up once when the class is initialized and used only by showExpressionInFooter.
     */
    private static IBreakHelper breakHelper = Core.getService(IBreakHelper.class);
 
    /**
     * return list of breaks for the axis and its children axis
     */
    static public List<IGenericBreak> getAllBreaksList(IRSAxis axis) {
        // Callers that need index-based access wrap the result in an ArrayList before calling
        // indexOf and get, as switchBreakHeaders and switchLastBreakHeaderToBlock do.
        return new CascadingBreakList(axis);
    }
    
    static public void removeBreak(IGenericBreak brk) {
        // Returns silently for a null break, a break with no axis, or an axis whose block is not a
        // report block; only then is the break service asked to remove it.
        if (brk == null) return;
        IRSAxis axis = brk.getAxis();
        if (axis == null) return;
        IRSDynamicBlock dblock = axis.getBlock();
        if (!(dblock instanceof IRSReportBlock)) return;
        Core.getService(IBreakService.class).removeBreak(brk);
    }
    
    /**
     * Same guards as removeBreak: a null axis or a block that is not a report block is ignored
     * without error.
     */
    static public void removeAllBreaks(IRSAxis axis) {
        if (axis == null) return;
        IRSDynamicBlock dblock = axis.getBlock();
        if (!(dblock instanceof IRSReportBlock)) return;
        Core.getService(IBreakService.class).removeAllBreaks(axis);
    }
    
    /**
     * Shifts break headers one level when the break br is inserted (add true) or removed (add
     * false). Level -1 stands for the block-level header zone, which has no break. Only vertical
     * and horizontal tables are handled, and a break not found on the first axis makes the call a
     * no-op.
     */
    static public void switchBreakHeaders(IRSReportBlock block,
                IGenericBreak br, boolean add) {
        // Chooses the zone orientation: vertical tables keep break headers in (BODY, HEADER) zones
        // keyed by the vertical break, horizontal tables in (HEADER, BODY) zones keyed by the
        // horizontal break.
        boolean isvtable;
        if (block instanceof IRSVTable) isvtable = true;
        else if (block instanceof IRSHTable) isvtable = false;
        else return;
        IRSAxis axis = block.getAxis(0);
        // The cascaded list is copied so indexOf and get can run on an ArrayList for the rest of
        // the method.
        List<IGenericBreak> breaks = new ArrayList<IGenericBreak>(BreakUtils.getAllBreaksList(axis)); 
        int index = breaks.indexOf(br);
        if (index < 0) return;
        if (add) {
            // Shift each header one break level down, hiding the original
            for (int i = index - 1; i >= -1; i--) {
                // With breaks [A,B,C] and br at index 2, i=1 hides B's header and clones it into
                // C's zone if C has none. Then i=0 does the same from A to B, and i=-1 from the
                // block-level header to A. A clone is made only when the target zone is still
                // empty.
                moveHeaderByHideAndCopy(block, isvtable, breaks, i, i + 1);
            }
        } else {
            // Shift each header one break level up
            for (int i = 0; i <= index; i++) {
                // With breaks [A,B,C] and br at index 1, i=0 moves A's header to the block-level
                // zone and i=1 moves B's header to A's zone. Going upward keeps each target
                // emptied before the next source is moved into it.
                moveHeader(block, isvtable, breaks, i, i - 1);
            }
        }
    }
    
    
    /**
     * Moves the header of the deepest break on the first axis into the block-level header zone.
     * Does nothing for non-simple tables or when the axis has no breaks.
     */
    static public void switchLastBreakHeaderToBlock(IRSReportBlock block) {
        boolean isvtable;
        if (block instanceof IRSVTable) isvtable = true;
        else if (block instanceof IRSHTable) isvtable = false;
        else return;
        IRSAxis axis = block.getAxis(0);
        List<IGenericBreak> breaks = new ArrayList<IGenericBreak>(BreakUtils.getAllBreaksList(axis)); 
        int lastindex = breaks.size() - 1;
        if (lastindex < 0) return;
         // A target index of -1 makes moveHeader build a zone with a null break, which addresses
         // the block-level header.
         moveHeader(block, isvtable, breaks, lastindex, -1); 
    }
    
    
    /**
     * Negative indexes map to a null break, the block-level zone. The source element is disabled
     * but kept in place. A clone of it, enabled, is placed in the target zone only when that zone
     * is empty, so an existing target element is never replaced.
     */
    private static void moveHeaderByHideAndCopy(IRSReportBlock block, boolean isvtable, 
            List<IGenericBreak> breaks, int from, int to) {
        IGenericBreak brfrom = (from < 0 ? null : breaks.get(from));
        IGenericBreak brto = (to < 0 ? null : breaks.get(to));        
        Zone zfrom;
        Zone zto;
        if(isvtable) {
            zfrom = new Zone(CapType.BODY, CapType.HEADER, null, brfrom);
            zto = new Zone(CapType.BODY, CapType.HEADER, null, brto);
        } else {
            zfrom = new Zone(CapType.HEADER, CapType.BODY, brfrom, null);
            zto = new Zone(CapType.HEADER, CapType.BODY, brto, null);
        }
        IRSReportElement efrom = block.getElementAtZone(zfrom);
        if (efrom != null) {
            // Disabling happens even when the target already holds an element, so the source
            // header is hidden in every case where it exists.
            efrom.setEnable(false);
        }
        IRSReportElement eto = block.getElementAtZone(zto);
        if (eto == null && efrom != null) {
            // The clone is cast to IRSWob; the element found at a header zone is expected to be a
            // wob.
            IRSWob newheader = (IRSWob) efrom.clone();
            newheader.setEnable(true);
            block.setElementAtZone(newheader, zto);
        } 
    }
    
    
    
    /**
     * Unlike moveHeaderByHideAndCopy, the source element is detached from its parent rather than
     * hidden. It is reattached at the target only if the target zone is empty or holds a disabled
     * element. If the target holds an enabled element, the detached source is not reinserted
     * anywhere.
     */
    private static void moveHeader(IRSReportBlock block, boolean isvtable, 
            List<IGenericBreak> breaks, int from, int to) {
        IGenericBreak brfrom = (from < 0 ? null : (IGenericBreak) breaks.get(from));
        IGenericBreak brto = (to < 0 ? null : (IGenericBreak) breaks.get(to));        
        Zone zfrom;
        Zone zto;
        if(isvtable) {
            zfrom = new Zone(CapType.BODY, CapType.HEADER, null, brfrom);
            zto = new Zone(CapType.BODY, CapType.HEADER, null, brto);
        } else {
            zfrom = new Zone(CapType.HEADER, CapType.BODY, brfrom, null);
            zto = new Zone(CapType.HEADER, CapType.BODY, brto, null);
        }
        IRSReportElement efrom = block.getElementAtZone(zfrom);
        if (efrom != null) {
            // Detaching first means the later lookup of the target zone no longer sees the source
            // element, and the element can occupy at most one zone afterwards.
            efrom.removeFromParent();
        }
        IRSReportElement eto = block.getElementAtZone(zto);  
        if (eto == null || !eto.isEnable()) {
            block.setElementAtZone(efrom, zto);
        } 
    }
    
        
    /**
     * Zone arguments are (horizontal type, vertical type, horizontal break, vertical break), as
     * findBreakOfFooter reads them back. A row break's footer sits in the HEADER column of a
     * crosstab but in the BODY column of other tables. A column break's footer sits in the HEADER
     * row of a crosstab and the BODY row otherwise.
     */
    public static Zone computeBreakFooterZone(IGenericBreak brk, boolean isxtable, boolean isrow) {
        return (isxtable ? (isrow ? new Zone(CapType.HEADER, CapType.FOOTER, null, brk) 
                : new Zone(CapType.FOOTER, CapType.HEADER, brk, null)) 
                : (isrow ? new Zone(CapType.BODY, CapType.FOOTER, null, brk) 
                : new Zone(CapType.FOOTER, CapType.BODY, brk, null)));
    }
    
    
    /**
     * Both isxtable branches build the same zones, so only isrow changes the result. A row break
     * gives (BODY, HEADER, null, brk) and a column break gives (HEADER, BODY, brk, null).
     */
    public static Zone computeBreakHeaderZone(IGenericBreak brk, boolean isxtable, boolean isrow) {
        return (isxtable ? (isrow ? new Zone(CapType.BODY, CapType.HEADER, null, brk) 
                : new Zone(CapType.HEADER, CapType.BODY, brk, null)) 
                : (isrow ? new Zone(CapType.BODY, CapType.HEADER, null, brk) 
                : new Zone(CapType.HEADER, CapType.BODY, brk, null)));
    }

    
    /**
     * The reference is the nearest break on the same axis whose header wob has non-transparent
     * content, searched first above axisbrk and then from axisbrk downward. A null reference makes
     * the new headers copy from the table's global header or body zones.
     */
    public static void addHeaderZones(IRSReportBlock block, IGenericBreak axisbrk, boolean isrow) {       
        IGenericBreak brkreference = getHeaderFooterReference(block, axisbrk, true, isrow);
        addHeaderZonesWithReference(block, axisbrk, brkreference, isrow);        
    }    
     
    
    /**
     * Works like addHeaderZones but for footers. withcalc lets calculation cells survive when the
     * footer is copied from another break's footer.
     */
    public static void addFooterZones(IRSReportBlock block, IGenericBreak axisbrk, boolean isrow, boolean withcalc) {        
        IGenericBreak brkreference = getHeaderFooterReference(block, axisbrk, false, isrow);
        addFooterZonesWithReference(block, axisbrk, brkreference, isrow, withcalc);           
    }
    
    /*
     * Enabling/disabling a footer also handles the case of transparent cells.
     * When disabling, just disable the footer.
     * When enabling, need to check if there are effective cells ( i.e. non empty cells
     * and non transparent cells ) on the associated strip.      
     */
    static public void setBreakFooterZonesEnable(IGenericBreak axisbrk, boolean enable) {
        setBreakHeaderFooterZonesEnable(axisbrk, CapType.FOOTER, enable);
    }
    
    
    static public void setBreakHeaderZonesEnable(IGenericBreak axisbrk, boolean enable) {
        setBreakHeaderFooterZonesEnable(axisbrk, CapType.HEADER, enable);
    }
    
    
    /**
     * The Check calls require a break attached to an axis whose block is a report block. The block
     * is then cast without further tests.
     */
    static private void setBreakHeaderFooterZonesEnable(IGenericBreak axisbrk, CapType captype, boolean enable) {
        Check.isNotNull(axisbrk, "axisbrk");
        Check.isNotNull(axisbrk.getAxis(), "axisbrk");
        Check.isInstanceOf(axisbrk.getAxis().getBlock(), IRSReportBlock.class, "axisbrk");
        // A break on the table's row axis changes a horizontal strip of zones; any other axis is
        // treated as the column axis.
        IRSReportBlock table = (IRSReportBlock) axisbrk.getAxis().getBlock();    
        // Changes to be done on a row strip?   
        boolean horizontal = axisbrk.getAxis() == table.getRowAxis();    
        ZoneStrip zstrip = new ZoneStrip(axisbrk, captype, horizontal);
        // If we are enabling, we need to check if the cells are effectively existing 
        Set<ZoneStrip> s = BreakUtils.getNotEmptyStrip(table, !horizontal);
        List<Zone> zones = ReportBlockUtils.getZonesOnStrip(table, zstrip);
        // For each zone on the strip, get the element and change its enable state
        // taking care of not enabling an element that does not have any 
        // effective cells...
        for (Zone z : zones) {
            IRSReportElement wob = table.getElementAtZone(z);
            if (wob != null) {
                // Disabling always applies, but enabling is skipped for a zone whose crossing
                // strip has no enabled element. In a crosstab, enabling a row break footer leaves
                // a footer zone disabled when its column strip has nothing enabled.
                if (enable) {
                    // Check if the zone is empty, if it's the case, 
                    // don't enable it
                    ZoneStrip vstrip;
                    vstrip = new ZoneStrip(z, !horizontal);
                    if (!s.contains(vstrip)) {
                        continue;
                    }
                }
                wob.setEnable(enable);
            }
        }
    }
    
    
    /**
     * Collects one strip, a row or a column according to isRow, for each enabled child; the
     * HashSet uses ZoneStrip equality to merge children that lie on the same strip. Disabled and
     * null children contribute nothing.
     */
    static public Set<ZoneStrip> getNotEmptyStrip(IRSReportBlock block, boolean isRow) {
        Set<ZoneStrip> s = new HashSet<ZoneStrip>();
        for (IRSReportElement e : block.getChildren()) {
            if (e != null && e.isEnable()) {
                Zone zone = block.getZone(e);
                ZoneStrip zstrip = new ZoneStrip(zone, isRow);
                s.add(zstrip);
            }
        }
        return s;
    }
       
    
    /**
     * The crosstab cases cross those of computeBreakHeaderZone: a row break uses (HEADER, BODY)
     * and a column break (BODY, HEADER), both without breaks. Other tables get a default Zone,
     * built the same way as BodyZone.
     */
    public static Zone computeHeaderReferenceZone(boolean isrowbrk, boolean isxtable) {
        return (isxtable ? (isrowbrk ? new Zone(CapType.HEADER, CapType.BODY, null, null): 
                new Zone(CapType.BODY, CapType.HEADER, null, null)) : new Zone());
    } 
    
    /**
     * come up with the reference zones for the header/footer. 
     */
    private static List<Zone> getReferenceZones(IRSReportBlock block, IGenericBreak brkreference, 
                        boolean isrowbreak, CapType captype) {
        // Crosstabs take whole strips from the helper. These are the global body strip for footers
        // and the global header strip for headers when no reference break exists, otherwise the
        // reference break's own header or footer strip. Other tables get explicit zones.
        IReportBlockHelper rbhelper = Core.getService(IReportBlockHelper.class);
        ZoneStrip zstripref = null;
        List<Zone> zones = null;
        if (block instanceof IRSXTable) {        
            if (brkreference == null) {
                // Only HEADER and FOOTER are handled; any other cap type on a crosstab without a
                // reference break leaves zones as null.
                if (captype == CapType.FOOTER) {
                    zstripref = (isrowbreak ? ZoneStrip.GLOBALBODYROWSTRIP : ZoneStrip.GLOBALBODYCOLUMNSTRIP);
                    zones = rbhelper.getZonesOnStrip(block, zstripref);
                } else if (captype == CapType.HEADER) {
                    zstripref = ( isrowbreak ? ZoneStrip.GLOBALHEADERROWSTRIP
                                    : ZoneStrip.GLOBALHEADERCOLUMNSTRIP);
                    zones = rbhelper.getZonesOnStrip(block, zstripref);
                }        
            } else {
                zstripref = new ZoneStrip(brkreference, captype, isrowbreak);
                zones = rbhelper.getZonesOnStrip(block, zstripref);
            }
        } else {
            zones = new ArrayList<Zone>();
            if (brkreference == null) {
                if (captype == CapType.HEADER) {
                    // With no reference break, a non-crosstab header copies from the block-level
                    // header zone and from the body. A footer copies from the body alone.
                    if (isrowbreak) zones.add(new Zone(CapType.BODY, CapType.HEADER));
                    else zones.add(new Zone(CapType.HEADER, CapType.BODY));
                    zones.add(BodyZone);
                } else if (captype == CapType.FOOTER) {
                    zones.add(BodyZone);
                }        
            } else {
                if (captype == CapType.HEADER) {
                    // With a reference break, the single reference is that break's own header or
                    // footer zone, oriented by whether the new break is on the row axis.
                    if (isrowbreak) zones.add(new Zone(CapType.BODY, CapType.HEADER, null, brkreference)); 
                    else zones.add(new Zone(CapType.HEADER, CapType.BODY, brkreference, null));
                } else if (captype == CapType.FOOTER) {
                    // could be lower level
                    if (isrowbreak) zones.add(new Zone(CapType.BODY, CapType.FOOTER, null, brkreference)); 
                    else zones.add(new Zone(CapType.FOOTER, CapType.BODY, brkreference, null));
                }
            }
        }
        return zones;
    }
    
    /**
     * added headers cells to a wob.
     */
    private static void addHeaderCellsWithDefaultStyles(IRSWob reference, IRSWob header) {        
        // Used when the reference wob sits in a BODY-by-BODY zone. Cells copied from exactly the
        // default body zone are created fresh, so they get the default style; otherwise the
        // reference cell is cloned to keep its style. In both cases the position, spans, sizes and
        // autofit flags come from the reference and content is cleared.
        Check.isNotNull(reference, "reference");
        Check.isNotNull(header, "header");
        IRSReportBlock block = (IRSReportBlock) reference.getParent();
        Zone refzone = block.getZone(reference);    
        boolean keepstyle = !refzone.equals(BodyZone);
        // let's add the correct text to the correct wob
        List<IRSReportElement> reportelements = reference.getChildren();
        for (IRSReportElement element : reportelements) {
            if (element instanceof IRSCell) {
                // if the style is of interest, use the same element.
                IRSCell cell = (keepstyle ? (IRSCell) element.clone() : 
                                Core.create(IRSCell.class, reference.getStructure()));
                // The cell must be attached before setBreakSeparator, which walks from the cell to
                // its wob and table to read the wob's zone.
                header.getChildren().add(cell);
                cell.setRow(element.getRow());
                cell.setRowSpan(element.getRowSpan());
                cell.setColumn(element.getColumn());
                cell.setColumnSpan(element.getColumnSpan());
                cell.setMinimalHeight(element.getMinimalHeight());
                cell.setMinimalWidth(element.getMinimalWidth());
                cell.setAutofitHeight(element.isAutofitHeight());
                cell.setAutofitWidth(element.isAutofitWidth());
                // Just to be sure we won't miss anything here
                // reset default values...
                cell.setBreakDuplicateInfoType(null); 
                cell.setVerticalBreak(null);
                cell.setHorizontalBreak(null);
                cell.getCellContent().clearContent();
                // A transparent reference cell is marked as a separator in both row and column
                // directions in the new header.
                if (isTransparent(element)) {
                    setBreakSeparator(cell, true);
                    setBreakSeparator(cell, false);
                }
            }
        }
    }

    /**
     * Copies formulas from reference cells onto header cells at the same row and column. Both wobs
     * are expected to hold only cells, since each matched element is cast to IRSCell. Each header
     * cell is compared with every reference cell, so cost grows with the product of the two
     * counts.
     */
    private static void initHeaderCellsContentWithBodyDefinition(IRSWob reference, IRSWob header) {
        IRSReportElementContainer block = header.getParent();
        // In vertical and horizontal tables the header should show the object name rather than its
        // values, so single-object formulas are wrapped in a NAMEOF call.
        boolean useNameOf = block instanceof IRSSimpleTable; 
        
        // let's add the correct text from the reference if it eases the work of the user
        List<IRSReportElement> headerelements = header.getChildren();
        List<IRSReportElement> refelements = reference.getChildren();
        IComplexFormulaService fservice = Core.getService(IComplexFormulaService.class);
      
        for (IRSReportElement element : headerelements) {
            for (IRSReportElement refelem : refelements) {
                if (element.getRow() == refelem.getRow() &&  
                                element.getColumn() == refelem.getColumn()) {  
                    IFormulaExpression formula = ((IRSCell) refelem).getCellContent().getExpression(); 
                    if (formula != null) {
                        if (useNameOf) {
                            DictionaryExpression dictexpr = formula.getSingleExpression();
                            if(dictexpr != null) {
                                IFormulaExpression nameof;
                                // For example, a body cell showing one dimension gets a header
                                // cell whose formula is NAMEOF applied to that same formula.
                                nameof = fservice.createSimpleFunctionCallFormula(reference.getStructure(), formula, FunctionType.NAMEOF);
                               ((IRSCell) element).getCellContent().setExpression(nameof);
                            } else {
                                // A formula that is not a single object is copied only if it is
                                // already a NAMEOF call; any other formula leaves the header cell
                                // empty.
                                if(formula.getFunctionCall() != null) {
                                    IFormulaFunctionCall functcall = formula.getFunctionCall();
                                    if(functcall.getFunctionType() == FunctionType.NAMEOF) {
                                        ((IRSCell) element).getCellContent().setExpression(formula);                                        
                                    }
                                }
                            }
                        } else {
                            ((IRSCell) element).getCellContent().setExpression(formula);
                        }
                    }
                }
            }
        }
    }
    
    
    /**
     * Fills footer cells from the body zone on the same strip. Separator cells for the footer's
     * direction are skipped, and a formula is copied only when showExpressionInFooter accepts it
     * for the footer's break. Cells are matched by equal row and column.
     */
    private static void initFooterCellsContentWithBodyDefinition(IRSWob reference, IRSWob footer, boolean isrow) {

        IGenericBreak br = findBreakOfFooter(footer);
        
        // let's add the correct text from the reference if it 
        // eases the work of the user
        List<IRSReportElement> footerelements = footer.getChildren();
        List<IRSReportElement> refelements = reference.getChildren();
        
        for (IRSReportElement element : footerelements) {
            if (element instanceof IRSCell) {
                if ((isrow && !isRowBreakSeparator(element))
                        || (!isrow && !isColumnBreakSeparator(element))) {
                    for (IRSReportElement refelem : refelements) {
                        if (element.getRow() == refelem.getRow() && element.getColumn() == refelem.getColumn()) {
                            IFormulaExpression formula = ((IRSCell) refelem).getCellContent().getExpression();
                            if (formula != null && showExpressionInFooter(br, formula)) {                       
                                    ((IRSCell) element).getCellContent().setExpression(formula);
                            }
                        }
                    }
                }
            }
        }
    }
 
    
    /**
     * Reads the break from whichever side of the wob's zone is FOOTER, checking the horizontal
     * side first. It returns null when neither side is a footer.
     */
    private static IGenericBreak findBreakOfFooter(IRSWob footer) {
        IRSReportBlock table = (IRSReportBlock) footer.getParent();
        Zone z = table.getZone(footer);
        if (z.getHType() == CapType.FOOTER) {
            return z.getHBreak();
        } else if (z.getVType() == CapType.FOOTER) {
            return z.getVBreak();
        }
        return null;
    }

    
    /**
     * Accepts the break's own expression, as judged by the break helper. It also accepts a single
     * measure expression with an aggregation other than NONE. Everything else, including null, is
     * rejected.
     */
    private static boolean showExpressionInFooter(IGenericBreak br, IFormulaExpression formula) {
        if (formula == null) {
            return false;
        }

        if (breakHelper.isBreakExpression(br, formula)) {
            return true;
        }
        
        // If single expression is a measure and there is an explicit aggregation FX
        // we should allow the formula as well
        DictionaryExpression dexpr = formula.getSingleExpression();
        if (dexpr != null && dexpr.getQualification() == ExpressionQualification.MEASURE) {
            if (dexpr instanceof MeasureExpression) {
                AggregationFunction agg = ((MeasureExpression) dexpr).getAggregationFunction();
                if (agg != null && agg != AggregationFunction.NONE) {
                    return true;
                }
            }
            
        }

        return false;
    }
    
    
    /**
     * Creates one header wob per entry of the reference map. Zones whose wob already had content
     * were handled inside getReferenceMap and do not appear here. Normalization runs at most once,
     * after all wobs exist.
     */
    private static void addHeaderZonesWithReference(IRSReportBlock block,
            IGenericBreak axisbrk, IGenericBreak brkreference, boolean isrow) {
        Map<Zone, Zone> map = getReferenceMap(block, axisbrk, brkreference, isrow, CapType.HEADER);
        // once we have the set of reference wobs and wobs to update / add,
        boolean neednormalization = false;
        for (Map.Entry<Zone, Zone> entry : map.entrySet()) { 
            Zone newzone = entry.getKey();
            Zone refzone = entry.getValue();
            // if refmap does not exist for the newzone, then we need to 
            // starts distributing the wobs info
            List<Zone> zones = ReportBlockUtils.getEffectiveZonesOnStrip(block,
                           new ZoneStrip(newzone, !isrow), 1);                         
            // otherwise, add the normal stuff....
            IRSWob newwob = Core.create(IRSWob.class, block.getStructure());  
            // The wob is placed in the block before cells are added, because setBreakSeparator
            // needs table.getZone(wob) to resolve.
            block.setElementAtZone(newwob, newzone); 
            // The new wob starts enabled only when its crossing strip already contains effective
            // zones, so a header is not shown where the perpendicular strip has nothing.
            newwob.setEnable(!zones.isEmpty());             
            if (refzone != null) {
                IRSWob refwob = (IRSWob) block.getElementAtZone(refzone);
                // let's add all the required cells and set it default style....
                if (refzone.getHType() == CapType.BODY && refzone.getVType() == CapType.BODY) {
                    // A BODY-by-BODY reference gives fresh or cloned cells with break settings
                    // reset. A header or other reference is cloned with its styles through
                    // addHeaderCellsWithRefStyles.
                    addHeaderCellsWithDefaultStyles(refwob, newwob);
                } else {
                    addHeaderCellsWithRefStyles(refwob, newwob, isrow);
                }		 // copy the row and column settings....
                // Settings are copied first and then trimmed to the rows and columns the cells
                // actually occupy.
                copyColRowSetting(refwob, newwob);
                removeExtraColRowSetting(newwob);       
                // copy the content of wobs and apply some style
                initHeaderCellsContentWithBodyDefinition(refwob, newwob);
            } else {
                // create an empty element and let the normalization take care of it...
                newwob.getChildren().add(Core.create(IRSCell.class, block.getStructure()));
                // A wob without a reference gets one empty cell, and the table normalization after
                // the loop is relied on to lay it out.
                neednormalization = true;
            }
        }
        if (neednormalization) {
            Core.getService(IReportBlockHelper.class).normalizeTable(block);    
        }        
    }
    

    
    /**
     * Footer counterpart of addHeaderZonesWithReference. Cells are cloned from the reference with
     * their styles. When withcalcs is false, content is then taken from the matching body zone
     * instead of the reference.
     */
    private static void addFooterZonesWithReference(IRSReportBlock block,
            IGenericBreak axisbrk, IGenericBreak brkreference, boolean isrow, boolean withcalcs) {
        Map<Zone, Zone> map = getReferenceMap(block, axisbrk, brkreference, isrow, CapType.FOOTER);
        // once we have the set of reference wobs and wobs to update / add,
        boolean neednormalization = false;
        for (Map.Entry<Zone, Zone> entry : map.entrySet()) { 
            Zone newzone = entry.getKey();
            Zone refzone = entry.getValue();
            // if refmap does not exist for the newzone, then we need to 
            // starts distributing the wobs info
            List<Zone> zones = ReportBlockUtils.getEffectiveZonesOnStrip(block, 
                       new ZoneStrip(newzone, !isrow), 1);                                  
            // otherwise, add the normal stuff....
            IRSWob newwob = Core.create(IRSWob.class, block.getStructure());  
            block.setElementAtZone(newwob, newzone); 
            // Same enabling rule as for headers: enabled only if the crossing strip already has
            // effective zones.
            newwob.setEnable(!zones.isEmpty());             
            if (refzone != null) {
                // Calculation cells are kept only when the reference is itself a footer and
                // withcalcs is true. A header or body reference always has its cell data cleared.
                IRSWob refwob = (IRSWob) block.getElementAtZone(refzone);
                // let's add all the required cells and set it default style....
                if (refzone.getHType() == CapType.FOOTER || refzone.getVType() == CapType.FOOTER) {
                    // reference zone is a lower level footer
                    addFooterCellsWithRefStyles(refwob, newwob, isrow, withcalcs); 
                } else {
                    // keepcalc is false here, so every cloned cell has its data cleared.
                    addFooterCellsWithRefStyles(refwob, newwob, isrow, false);
                }               
                // copy the row and column settings....

                copyColRowSetting(refwob, newwob);
                removeExtraColRowSetting(newwob);        
                // The body zone is derived by replacing the FOOTER side with BODY and dropping
                // that break. For example, (FOOTER, BODY, brk, null) gives (BODY, BODY, null,
                // null), and a crosstab row footer (HEADER, FOOTER, null, brk) gives (HEADER,
                // BODY, null, null).
                if (!withcalcs) {
                    Zone refbodyzone = null;
                    int footertypecount = 0; 
                    if (newzone.getHType() == CapType.FOOTER) {
                        footertypecount ++;
                        refbodyzone = new Zone(CapType.BODY, newzone.getVType(), null, newzone.getVBreak());
                    }
                    if (newzone.getVType() == CapType.FOOTER) {
                        footertypecount ++;
                        refbodyzone = new Zone(newzone.getHType(), CapType.BODY, newzone.getHBreak(), null);
                    }
                    // When both sides are FOOTER the counter reaches 2 and no body zone is used,
                    // so the footer keeps only its cleared cloned cells.
                    if (footertypecount == 1) { //False in case global footer on body zone
                        IRSReportElement refbody = block.getElementAtZone(refbodyzone); 
                        if (refbody instanceof IRSWob)  {                                                        
                            // copy the content of wobs and apply some style
                            initFooterCellsContentWithBodyDefinition((IRSWob) refbody, newwob, isrow);
                        }
                    } /* nothing to do in case of footer on body...*/
                }                                 
            } else {
                // create an empty element and let the normalization take care of it...
                newwob.getChildren().add(Core.create(IRSCell.class, block.getStructure()));
                // As for headers, an unreferenced footer gets one empty cell and triggers
                // normalization after the loop.
                neednormalization = true;
            }
        }
        if (neednormalization) {
            Core.getService(IReportBlockHelper.class).normalizeTable(block);    
        }        
    }
    
    
    /**
     * Maps each zone to create to its reference zone, or to null when no usable reference exists.
     * The new zone keeps the reference's other side and replaces the axis side with captype and
     * axisbrk. For a non-crosstab row break header with no reference, (BODY, HEADER) gives (BODY,
     * HEADER, null, axisbrk). Only zones in the effective add zones of the break's strip are kept.
     */
    private static Map<Zone, Zone> getReferenceMap( IRSReportBlock block, 
            IGenericBreak axisbrk, IGenericBreak brkreference, boolean isrow, CapType captype) {
        List<Zone> zones = getReferenceZones(block, brkreference, isrow, captype);
        // only keep the zones that we can populate...          
        List<Zone> ezones = ReportBlockUtils.getEffectiveAddZonesOnStrip( 
                block, new ZoneStrip(axisbrk, captype, isrow), 2);  
        Map<Zone, Zone> map = new HashMap<Zone, Zone>();
        for (Zone refzone : zones) {
            // let's compute the out zone and determine if there are some valid fields 
            // given the strip and the size                                                                         
            Zone newzone = (isrow ? new Zone(((Zone) refzone).getHType(), captype, ((Zone) refzone).getHBreak(), axisbrk) 
                    : new Zone(captype, ((Zone) refzone).getVType(), axisbrk, ((Zone) refzone).getVBreak()));            
            // map.get also returns null for a zone already mapped to null. A later reference that
            // yields the same new zone can therefore replace a null entry, but never a non-null
            // one.
            if (map.get(newzone) == null && ezones.contains(newzone)) {
                // if for the new zone, the wob already exist, there is nothing to do, no cross on the wob
                IRSReportElement e = block.getElementAtZone(newzone);
                // If the zone already holds an effective element, no wob is created and the
                // existing one is only re-enabled. That zone then stays out of the map.
                if (! ReportBlockUtils.isEffectiveZoneElement(e, 2)) {
                    // A reference equal to the new zone, or one without an effective element,
                    // gives a null entry. The caller then creates an empty cell and normalizes.
                    if (!newzone.equals(refzone) && ReportBlockUtils.isEffectiveZoneElement(block.getElementAtZone(refzone), 6)) {
                        // if reference zone is a footer, then empty the footer... 
                        // The effective zone may have content that is coming from the reference.
                        // if so, we don't want that.                         
                        map.put(newzone,  refzone);
                    } else {
                        map.put(newzone,  null);
                    }
                } else if (e.isEnable() == false) {
                    e.setEnable(true);
                }
            }
        }        
        // The HashMap gives no iteration order, so the callers create wobs in no particular order.
        return map;
    }
    
    
    
    /**
     * A cell counts as a calculation only when its content is a formula that CalculationUtils
     * classifies with a non-null generic calculation type.
     */
    private static boolean isCalc(IRSCell cell) {
        if (cell.getCellContent().getContentType() == ContentType.FORMULA) {
            return CalculationUtils.getGenericCalculationType(cell.getCellContent().getExpression()) != null;
        } 
        return false;
    }
    
    
    /**
     * Clones each non-separator cell of the reference into the target footer, copying position and
     * the span along the break's axis. Data is cleared unless keepcalc is true and the clone is a
     * calculation. A transparent source cell is then tagged as a separator in the crossing
     * direction.
     */
    private static void addFooterCellsWithRefStyles(IRSWob ref, IRSWob footer, 
            boolean isrow, boolean keepcalc) {
        for (IRSReportElement element : ref.getChildren()) {
            if (element instanceof IRSCell) {
                if ((isrow && !isRowBreakSeparator(element)) 
                        || (!isrow && !isColumnBreakSeparator(element))) { 
                    IRSCell cell = (IRSCell) element.clone();
                   // if the style is of interest, use the same element.
                    if (isrow) {
                        cell.setRow(element.getRow());
                        cell.setRowSpan(element.getRowSpan());
                        cell.setColumn(element.getColumn());
                    } else {
                        cell.setColumn(element.getColumn());
                        cell.setColumnSpan(element.getColumnSpan());
                        cell.setRow(element.getRow());
                    }
                    if (!keepcalc || !isCalc(cell)) {
                        ReportElementUtils.clearCellData(cell);
                    }
                    // The cell is added before setBreakSeparator, which needs the cell's parent
                    // wob and that wob's zone.
                    footer.getChildren().add(cell);
                    if (isTransparent(element)) {
                        setBreakSeparator(cell, !isrow); 
                    }
                }
            }
        }                
    }
    
    
    
    /**
     * Same as addFooterCellsWithRefStyles except that separator cells are not filtered out and
     * cell data is always cleared; the target wob parameter is the new header.
     */
    private static void addHeaderCellsWithRefStyles(IRSWob ref, IRSWob footer, 
            boolean isrow) {
        for (IRSReportElement element : ref.getChildren()) {
            if (element instanceof IRSCell) {
                IRSCell cell = (IRSCell) element.clone();
                // if the style is of interest, use the same element.
                if (isrow) {
                    cell.setRow(element.getRow());
                    cell.setRowSpan(element.getRowSpan());
                    cell.setColumn(element.getColumn());
                } else {
                    cell.setColumn(element.getColumn());
                    cell.setColumnSpan(element.getColumnSpan());
                    cell.setRow(element.getRow());
                }
                ReportElementUtils.clearCellData(cell);
                footer.getChildren().add(cell);
                if (isTransparent(element)) {
                    setBreakSeparator(cell, !isrow); 
                }
            }
        }                
    }
    
    
    /**
     * First appends clones of the reference settings that the target lacks. For example, 3
     * reference columns and 1 target column give clones of reference columns 1 and 2. Then every
     * local property of each reference setting is copied onto the target setting at the same
     * index, but only when both are concrete ColumnSetting or RowSetting wrappers. Extra target
     * settings beyond the reference count are left untouched.
     */
    private static void copyColRowSetting(IRSWob reference, IRSWob target) {
        List<IColumnSetting> refCols = reference.getColumnSettings();
        List<IColumnSetting> tarCols = target.getColumnSettings();
        int sizeRef = refCols.size();
        int sizeTar = tarCols.size();
        for(int i = sizeTar ; i < sizeRef ; i++) {
            IColumnSetting newRow = (IColumnSetting) refCols.get(i).clone();
            tarCols.add(newRow);
        }
        // set next
        for(IColumnSetting refColSetting : refCols ) {
        	// indexOf uses equality, so a reference setting equal to an earlier one maps to the
        	// earlier index.
        	IColumnSetting colSetting = tarCols.get(refCols.indexOf(refColSetting));
        	if(refColSetting instanceof ColumnSetting && colSetting instanceof ColumnSetting) {
        		IColumn refCol = ((ColumnSetting) refColSetting).getWrapped();
        		IColumn col = ((ColumnSetting) colSetting).getWrapped();        		
        	    Set<IPropertyDef> localPropertiesDefs = refCol.getLocalPropertiesDefs();
        	    for(IPropertyDef propertyDef : localPropertiesDefs){
        			col.setProperty(propertyDef, refCol.getProperty(propertyDef).getValue());
        		}
        	}
        }
        
        
        // Rows go through the same two steps as columns: append missing clones, then copy local
        // properties index by index.
        List<IRowSetting> refRows = reference.getRowSettings();
        List<IRowSetting> tarRows = target.getRowSettings();
        sizeRef = refRows.size();
        sizeTar = tarRows.size();
        for(int i = sizeTar ; i < sizeRef ; i++) {
            IRowSetting newRow = (IRowSetting) refRows.get(i).clone();
            tarRows.add(newRow);
        }
        
        // set next 
        for(IRowSetting refRowSetting : refRows ) {
        	IRowSetting rowSetting = tarRows.get(refRows.indexOf(refRowSetting));
        	if(refRowSetting instanceof RowSetting && rowSetting instanceof RowSetting) {
        		IRow refRow = ((RowSetting) refRowSetting).getWrapped();
        		IRow row = ((RowSetting) rowSetting).getWrapped();        		
        	    Set<IPropertyDef> localPropertiesDefs = refRow.getLocalPropertiesDefs();
        	    for(IPropertyDef propertyDef : localPropertiesDefs){
        			row.setProperty(propertyDef, refRow.getProperty(propertyDef).getValue());
        		}
        	}
        	
        }
    }
    
    
    /**
     * Finds the last row and column any cell covers (start plus span minus one) and removes
     * settings beyond them. For example, cells at row 0 with span 2 and row 1 with span 1 give
     * maxrow 1, so row settings from index 2 on are dropped. A wob with no cells keeps only the
     * first setting.
     */
    private static void removeExtraColRowSetting(IRSWob wob) {
        int maxrow = 0;
        int maxcol = 0;
        for(IRSReportElement e: wob.getChildren()) {
            int row = e.getRow() + e.getRowSpan() - 1;
            int col = e.getColumn() + e.getColumnSpan() - 1;
            if (row > maxrow) maxrow = row;
            if (col > maxcol) maxcol = col;
        }
        List<IRowSetting> rows = wob.getRowSettings(); 
        int rowsize = rows.size();
        // Removing from the end keeps the indexes of the remaining settings unchanged while the
        // loop runs.
        for (int i = rowsize - 1; i > maxrow ;i --) {
            rows.remove(i);
        }
        List<IColumnSetting> cols = wob.getColumnSettings(); 
        int colsize = cols.size();
        for (int i = colsize - 1; i > maxcol ;i --) {
            cols.remove(i);
        }                
    }
    
    
    /**
     * Empties the cell's text and replaces its class tag with the separator tag. The cell must
     * already sit in a wob placed in a report block. For a column separator in a horizontal break
     * footer, the cell's column setting is tagged too. For a row separator in a vertical break
     * footer, its row setting is tagged. isRowBreakSeparator and isColumnBreakSeparator read these
     * setting tags later.
     */
    public static void setBreakSeparator(IRSCell cell, boolean isrow) {        
        ICellContent content = cell.getCellContent();   
        content.setText("");
        cell.setClassTag("ia-break-separator");
        IRSWob wob = (IRSWob) cell.getParent();
        IRSReportBlock table = (IRSReportBlock) wob.getParent();
        Zone zone = table.getZone(wob);
        if (!isrow && zone.getHBreak() != null && zone.getHType() == CapType.FOOTER) {     
            IColumnSetting colsetting = (IColumnSetting) wob.getColumnSettings().get(cell.getColumn());
            colsetting.setClassTag("ia-break-separator");    
        }
        if (isrow && zone.getVBreak() != null && zone.getVType() == CapType.FOOTER) {     
            IRowSetting rowsetting = (IRowSetting) wob.getRowSettings().get(cell.getRow());
            rowsetting.setClassTag("ia-break-separator");    
        }
    }
    
    
    /** 
     * find the first break until the start of the
     * list that is in the current axis
     */
    private static IGenericBreak getHigherLevelBreakZoneAxis(
                IRSReportBlock block, List<IGenericBreak> axbrks, int pos, 
                boolean isrowaxis, boolean header) {
        // listIterator(pos) followed by previous starts at pos-1, so the break at pos is excluded.
        // For breaks [A,B,C] and pos 2, B is tried before A. The first break whose header or
        // footer wob is effective and not only transparent cells is returned, otherwise null.
        boolean isxtable = block instanceof IRSXTable;
        ListIterator<IGenericBreak> it = axbrks.listIterator(pos); 
        while (it.hasPrevious()) {
            IGenericBreak abrk = it.previous();    
            if (abrk != null) {
                Zone zone = (header ? computeBreakHeaderZone(abrk, isxtable, isrowaxis) 
                        : computeBreakFooterZone(abrk, isxtable, isrowaxis)); 
                IRSReportElement wob = block.getElementAtZone(zone);
                if (ReportBlockUtils.isEffectiveZoneElement(wob, 7) 
                        && !containsTransparentCellsOnly(((IRSWob) wob).getChildren()))  {
                    return abrk;                    
                }
            }
        } 
        return null;
    }    
    
    
    /**
     * An empty list returns false, so a wob with no cells is not counted as transparent-only.
     */
    public static boolean containsTransparentCellsOnly(List<IRSReportElement> repelems) {
        if (repelems.isEmpty())  {
            return false;
        }
        
        for (IRSReportElement child : repelems) {
            if (!isTransparent(child)) {
                return false;
            }
        }
        
        return true;
    }
    
    
    /**
     * Transparency is whatever TableCellUtils treats as a break separator cell.
     */
    public static boolean isTransparent(IRSReportElement cell) {
        return TableCellUtils.isBreakSeparator(cell);
    }
    
    
    /** 
     * find the first break until the end of the
     * list that is in the current axis
     */
    private static IGenericBreak getLowerLevelBreakZoneAxis(
                IRSReportBlock block, List<IGenericBreak> axbrks, int pos, 
                boolean isrowaxis, boolean header) {
        // Unlike the higher-level search, next starts at pos itself. For breaks [A,B,C] and pos 1,
        // B is tried first, then C.
        boolean isxtable = block instanceof IRSXTable;
        ListIterator<IGenericBreak> it = axbrks.listIterator(pos); 
        while (it.hasNext()) {
            IGenericBreak abrk = it.next();    
            if (abrk != null) {
                Zone zone = (header ? computeBreakHeaderZone(abrk, isxtable, isrowaxis) 
                        : computeBreakFooterZone(abrk, isxtable, isrowaxis)); 
                IRSReportElement wob = block.getElementAtZone(zone);
                if (ReportBlockUtils.isEffectiveZoneElement(wob, 7)
                        && !containsTransparentCellsOnly(((IRSWob) wob).getChildren())) {
                    return abrk;                    
                }
            }
        } 
        return null;
    }
    
    
    /**
     * True only for a transparent cell whose wob sits in a vertical footer of a break and whose
     * row setting tag contains the separator tag. Transparent cells elsewhere return false.
     */
    private static boolean isRowBreakSeparator(IRSReportElement elem) {
        if (isTransparent(elem)) {
            IRSWob wob = (IRSWob) elem.getParent();
            IRSReportBlock table = (IRSReportBlock) wob.getParent();
            Zone zone = table.getZone(wob);
            if (zone.getVBreak() != null  && zone.getVType() == CapType.FOOTER) { 
                IRowColumnSetting rowcolsetting = (IRowColumnSetting) wob.getRowSettings().get(elem.getRow());
                String tags = rowcolsetting.getClassTag();
                return (tags != null && tags.contains("ia-break-separator"));
            }        
        }
        return false;
    }        
    
    
    /**
     * Column counterpart of isRowBreakSeparator: it requires a horizontal break footer and reads
     * the tag from the cell's column setting.
     */
    private static boolean isColumnBreakSeparator(IRSReportElement elem) {
        if (isTransparent(elem)) { 
            IRSWob wob = (IRSWob) elem.getParent();
            IRSReportBlock table = (IRSReportBlock) wob.getParent();
            Zone zone = table.getZone(wob);
            if (zone.getHBreak() != null  && zone.getHType() == CapType.FOOTER) { 
                IRowColumnSetting rowcolsetting = (IRowColumnSetting) wob.getColumnSettings().get(elem.getColumn());
                String tags = rowcolsetting.getClassTag();
                return (tags != null && tags.contains("ia-break-separator"));
            }        
        }
        return false;
    }        
    
    
    /**
     * Adds the separator tag to the row or column setting at index, ignoring a negative index. An
     * existing tag is kept and the separator tag appended after a space, so "foo" becomes "foo
     * ia-break-separator". A tag that already contains it is left unchanged. A null or empty tag
     * becomes the tag with a leading space.
     */
    public static void addSeperatorInfoInWobRowCol(IRSWob wob, int index, boolean isrow) {
        if (index < 0) return;
        IRowColumnSetting rowcolsetting = (isrow ? (IRowColumnSetting) wob.getRowSettings().get(index) 
                : (IRowColumnSetting) wob.getColumnSettings().get(index));
        String tags = rowcolsetting.getClassTag();
        if (tags != null && tags.length() > 0) {
            if (!tags.contains("ia-break-separator")) {
                rowcolsetting.setClassTag(tags + " " + "ia-break-separator");                
            }     
        } else {
            rowcolsetting.setClassTag(" ia-break-separator");
        }        
    }
    
    
    /**
     * Returns the enable state of the first child found in a footer zone of brk on either side.
     * Later footer wobs of the same break are not consulted. Returns false when the break has no
     * footer wob.
     */
    public static boolean isFooterVisible(IGenericBreak brk, IRSReportBlock block) {
        Check.isNotNull(brk, "brk");
        for (IRSReportElement elem : block.getChildren()) {
            Zone zone = block.getZone(elem);
            if (zone.getHType() == CapType.FOOTER && brk.equals(zone.getHBreak())) {
                return elem.isEnable();
            } else if (zone.getVType() == CapType.FOOTER && brk.equals(zone.getVBreak())) {
                return elem.isEnable();
            }
        }
        return false;
    } 
    
    
    /**
     * && binds tighter than ||, so a child matches when either its horizontal or its vertical side
     * is a HEADER zone of brk. Only the first match is consulted.
     */
    public static boolean isHeaderVisible(IGenericBreak brk, IRSReportBlock block) {
        Check.isNotNull(brk, "brk");
        for (IRSReportElement elem : block.getChildren()) {
            Zone zone = block.getZone(elem);
            if (zone.getHType() == CapType.HEADER && brk.equals(zone.getHBreak())
                || zone.getVType() == CapType.HEADER && brk.equals(zone.getVBreak())) {
                    return elem.isEnable();
            }
        }
        return false;
    }     
    
    
    /**
     * Horizontal tables have no row-direction headers and vertical tables no column-direction
     * ones, so those combinations return false at once. Blocks other than crosstabs and simple
     * tables also return false. Otherwise a visible global table header answers true before any
     * break is checked.
     */
    static public boolean hasAnyHeaderZoneVisible(IRSReportBlock block, boolean horizontal) {
    
        if (block instanceof IRSHTable && !horizontal) return false;
        if (block instanceof IRSVTable && horizontal) return false;
        
        if (block instanceof IRSXTable) {
            // Check global table header  
            if (ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSXTable) block, horizontal)) {                
                return true;
            }                                
        } else if (block instanceof IRSSimpleTable) {
            if (ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSSimpleTable) block)) {
                return true;
            }                                
        } else {
            return false;
        }
        
        boolean isxtable = block instanceof IRSXTable;
        // Check if headers on all axis breaks are visible
        List<IGenericBreak> brks = getAllBreaksList(horizontal ? block.getColumnAxis() : block.getRowAxis());
        for(IGenericBreak brk : brks) {
            Zone zone = computeBreakHeaderZone(brk, isxtable, !horizontal);
            IRSReportElement wob = block.getElementAtZone(zone);
            // A break header counts only if its wob is effective and holds at least one
            // non-transparent cell.
            if (ReportBlockUtils.isEffectiveZoneElement(wob, 7) && 
                    !containsTransparentCellsOnly(((IRSWob) wob).getChildren())) {
                return true;
            }
        }  
    
        return false;
    }
    
    
    /**
     * Finds the reference break on the row or column axis. A null axisbrk starts at position 0,
     * where the higher-level search finds nothing and the lower-level search scans every break. A
     * break missing from the axis, or an axis with no breaks, yields null, which makes
     * getReferenceZones fall back to the table's global or body zones.
     */
    private static IGenericBreak getHeaderFooterReference(IRSReportBlock block, 
            IGenericBreak axisbrk, boolean isheader, boolean isrow) {
        if (isrow) { 
            IRSAxis rax = block.getRowAxis();
            List<IGenericBreak> raxbrk = BreakUtils.getAllBreaksList(rax);
            if (!raxbrk.isEmpty()) {
                int pos = (axisbrk == null ? 0 : raxbrk.indexOf(axisbrk));
                if (pos > -1) {
                    IGenericBreak brk = BreakUtils.getHigherLevelBreakZoneAxis(block, raxbrk, 
                                    pos, true, isheader);
                    if (brk != null) return brk;
                    brk = BreakUtils.getLowerLevelBreakZoneAxis(block, raxbrk, 
                            pos, true, isheader);    
                    if (brk != null) return brk;
                }
            }
        } else {
            IRSAxis cax = block.getColumnAxis();
            List<IGenericBreak> caxbrk = BreakUtils.getAllBreaksList(cax);
            if (!caxbrk.isEmpty()) {
                int pos =  (axisbrk == null ? 0 : caxbrk.indexOf(axisbrk));
                if (pos > -1) {
                    IGenericBreak brk = BreakUtils.getHigherLevelBreakZoneAxis(block, caxbrk, 
                            pos, false, isheader);
                    if (brk != null) return brk;
                    brk = BreakUtils.getLowerLevelBreakZoneAxis(block, caxbrk, pos, 
                            false, isheader);    
                    if (brk != null) return brk;
                }
            }
        }     
        return null;
    }
    
}
