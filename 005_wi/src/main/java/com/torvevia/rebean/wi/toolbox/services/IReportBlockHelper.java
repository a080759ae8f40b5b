package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * Defines helper service for managing report blocks.
 */
public interface IReportBlockHelper 
	extends IRebeanService 
{

//  --------------------------------------  Strips --------------------------------------

	/**
	 * Returns the <code>TableElementStrip</code> for the given
	 * <code>element</code>; <code>null</code> if the element is not on a strip.
	 * 
	 * @param element
	 * @param horizontal
	 * @return the TableElementStrip of <code>element</code>
	 */
	public TableElementStrip getStrip(IRSReportElement element, boolean horizontal);

	/**
	 * Returns the <code>TableElementStrip</code> corresponding to the specified
	 * strip number, on the specified strip (ZoneStrip).
	 * 
	 * @param zoneStrip
	 * @param stripNumber
	 * @return the TableElementStrip of <code>stripNumber</code>
	 */
	public TableElementStrip getStrip(ZoneStrip zoneStrip, final int stripNumber);

	/**
	 * get the size of a table row/column [pt]
	 * 
	 * @param repblock
	 * @param strip
	 * @return size if OK -1 otherwise
	 */
	public int getSizeTableRowColumn(IRSReportBlock repblock, TableElementStrip strip);

	/**
	 * get the size of a table row/column [pt], between index <code>fromIndex</code> and <code>toIndex</code> 
	 * on a specified zone strip
	 * 
	 * @param repblock
	 * @param zoneStrip
	 * @param fromIndex
	 * @param toIndex
	 * @return size if OK -1 otherwise
	 */
	public int getSizeTableRowColumns(IRSReportBlock repblock, ZoneStrip zoneStrip, int fromIndex, int toIndex);

	/**
	 * set the size of a table row/column [pt]
	 * 
	 * @param repblock
	 * @param strip
	 * @param autofit
	 * @param size
	 */
	public void setSizeTableRowColumn(IRSReportBlock repblock, TableElementStrip strip, boolean autofit, int size);

	/**
	 * set the size of a set of consecutive table row/column [pt]
	 * 
	 * @param repblock the report block
	 * @param strip the zone strip
	 * @param fromReport
	 * @param toIndex
	 * @param autofit means auto-adjust the size
	 * @param size 
	 * @param indexOtherEnd index of the other end of the set
	 */
	public void setSizeTableRowColumns(IRSReportBlock repblock, ZoneStrip strip, int fromReport, int toIndex, boolean autofit, int size, int indexOtherEnd);
	
	/**
	 * Returns whether the width/height of the specified strip is set to
	 * autofit.
	 * 
	 * @param repblock
	 * @param strip
	 * @return true if autofit, <code>false</code> otherwise.
	 */
	public boolean isAutoFitTableRowColumn(IRSReportBlock repblock, TableElementStrip strip);
	
//	--------------------------------  Zones  --------------------------------------

	/**
	 * Returns a list containing all <code>zone</code> present on the specified strip.
	 * 
	 * @param wob
	 * @param stripType
	 * @return a list of zones
	 */
	public List<Zone> getZonesOnStrip(IRSReportBlock wob, ZoneStrip stripType);
	
	/**
	 * Removes the empty zones on the given strip.
	 * @param wob
	 * @param strip
	 */
	public void removeEmptyZones(IRSReportBlock wob, ZoneStrip strip);
	
//	------------------------- Elements, expressions  ----------------------------------
	/**
	 * Returns the list of <code>IRSReportElement</code> present on the specified
	 * <code>strip</code> (default property) in the given <code>rb</code>
	 * 
	 * @param rb
	 * @param strip
	 * @return list of elements on the specified order <code>elementOrder</code> report vs section vs table
	 */
	public List<IRSReportElement> getElementsOnStrip(IRSReportBlock rb, TableElementStrip strip, int elementOrder);

	/**
	 * Returns the list of <code>IFormulaExpression</code> present on the specified
	 * <code>strip</code> (default property) in the given <code>rb</code>
	 * 
	 * @param rb
	 * @param strip
	 * @return list of elements on the specified order <code>elementOrder</code> report vs section vs table
	 */
	public List<IFormulaExpression> getExpressionsOnStrip(IRSReportBlock rb, TableElementStrip strip, int elementOrder);

//	------------------------- Rows, columns  ----------------------------------
	
	/**
	 * Remove the strip and the elements that might be in the strip <code>strip</code> 
	 *    (column is empty or not doesn't matter) 
	 * @param wob
	 * @param strip
	 */
	public void removeRowColumn(IRSReportBlock wob, TableElementStrip strip);

	/**
	 * Hide the strip.
	 * @param wob
	 * @param strip
	 */
	public void hideRowColumn(IRSReportBlock wob, TableElementStrip strip);
	
	/**
	 * Remove the strip if it is empty.
	 * @param wob
	 * @param strip
	 * @deprecated as it is equivalent to removeRowColumn
	 */
	@Deprecated
	public void removeEmptyRowColumn(IRSReportBlock wob, TableElementStrip strip);
	
	/**
	 * Inserts an empty row/column on the given strip.
	 * @param wob
	 * @param strip
	 * @deprecated in favor of  {@link IReportBlockHelper#insertRowColumn(IRSReportBlock, TableElementStrip, TableElementStrip)}
	 */
	@Deprecated
	public void insertEmptyRowColumn(IRSReportBlock wob, TableElementStrip strip);
	
	/**
	 * Inserts a row/column on the given strip.
	 * @param wob
	 * @param strip the strip where to add a new empty row/column
	 * @param stripForCopy copy section properties for 1st element of the columun/row 
	 */
	public void insertRowColumn(IRSReportBlock wob, TableElementStrip strip, TableElementStrip stripForCopy);
	
	/**
	 * Inserts an row/column on the given strip. Default warmed with proper default section properties.
	 * @param wob
	 * @param strip
	 */
	public void insertRowColumn(IRSReportBlock wob, TableElementStrip strip);
	
	/**
	 * Creates a default table for the given expressions.
	 * @param context 
	 * @param docInstance 
	 * @param expressions
	 * @return the created table
	 */
	public IRSVTable createDefaultTable(IContext context, IDocumentInstance docInstance, List<IFormulaExpression> expressions);
	
	/**
	 * Creates a table.
	 * A table does not contain measures.
	 * @param <T>
	 * @param rs the report structure
	 * @param clazz the type of the block to create
	 * @return reportBlock. The block has been inserted and has a proper identifier.
	 */
	public <T extends IRSReportBlock> T createEmptyTable(IRSReportStructure rs, Class<T> clazz);

	//	--------------------------------  Cells  --------------------------------------
	/**
	 * Returns the IRSCell inside wob at the given position.
	 * @param wob
	 * @param inPositionRow
	 * @param inPositionColumn
	 * @return the IRSCell at the given position.
	 */
	public IRSCell getCellAt(final IRSWob wob, int inPositionRow, int inPositionColumn);
	
	/**
	 * Normalize the cell matrix in a table.
	 * @param nbrows number of rows
	 * @param nbcolumns number of columns
	 */
	public void normalizeCellMatrix(IRSWob wob, int nbrows, int nbcolumns);
	
	/**
	 * Normalize the table model after a lot action properties with the model -> fix row line...
	 * @param wob
	 */
	public void normalizeTable(IRSReportBlock wob);
	
	/**
	 * Remove the expression (and delete the IRSObject related) from the cell (context) already present on the
	 * IRSReportBlock rb (if any; global way)
	 * 
	 * @param rb
	 * @param currentExpr
	 * @param cellContext
	 */
	public void removeExpression(IRSReportBlock rb, IFormulaExpression currentExpr, SliceNDiceZoneType cellContext);
	
	/**
	 * Remove the expression (and delete the IRSObject related) from the cell (context) already present on the
	 * IRSReportBlock rb (if any; global way)
	 * 
	 * @param rb
	 * @param currentExpr
	 * @param cellContext
	 * @param checkContext , if true check that the expression belongs to the context, else remove it anyway.
	 */
	public void removeExpression(IRSReportBlock rb, IFormulaExpression currentExpr, SliceNDiceZoneType cellContext, boolean checkContext);

	/**
	 * Remove the expression from the cell (also remove cell if need be, update IRSObjects also)
	 * 
	 * @param cell
	 * @deprecated
	 */
	@Deprecated
	public void removeExpressionInCell(IRSCell cell);
	
	/**
	 * Remove the expression with the cell
	 * 
	 * @param cell
	 */
	public void removeCell(IRSCell cell);

	/**
	 * Removes the <code>measures</code> or the <code>breaks</code> from a given <code>rb</code> axis.
	 * 
	 * @param rb
	 * @param isMeasure
	 * @param expressions
	 * @deprecated use {@link IReportBlockHelper#removeExpression(IRSReportBlock, IFormulaExpression, com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType)}
	 */
	@Deprecated
	public void removeExpressionsFromAxis(IRSReportBlock rb, boolean isMeasure, List<IFormulaExpression> expressions);
	
	/**
	 * check if an expression is in the reportBlock.
	 * checks both breaks and measures.
	 * 
	 * @param reportBlock report block to be checked.
	 * @param expressionToCheck expression to be checked.
	 * @return boolean 
	 */
	public boolean isInReportBlock(IRSReportBlock reportBlock, final IFormulaExpression expressionToCheck);

//  --------------------------------------  Header - Footer --------------------------------------	
		
	// these are actually main zone header/footers (example: IRSSection has one)
	/**
	 * Returns the header (if real header, i.e. section) of the given <code>rb</code>.
	 */
	public IRSWob getHeader(final IRSReportBlock rb);
	
	/**
	 * Returns the footer (if real footer, i.e. section) of the given <code>rb</code>.
	 */
	public IRSWob getFooter(final IRSReportBlock rb);
	
//  --------------------------------------  Table Headers / Footers --------------------------------------
	/**
	 * get the vertical table header
	 * @param wob
	 * @return IRSWob
	 */
	public IRSWob getVerticalHeader(IRSReportBlock wob);
	
	/**
	 * get the vertical table footer
	 * @param wob
	 * @return IRSWob
	 */
	public IRSWob getVerticalFooter(IRSReportBlock wob);
	
	/**
	 * get the vertical table footer of the given cap type
	 * @param wob
	 * @param type
	 * @return <code>IRSWob</code>
	 */
	public IRSWob getVerticalFooter(IRSReportBlock wob, CapType type);
	
	
	/**
	 * get the horizontal table header
	 * @param wob
	 * @return IRSWob
	 */
	public IRSWob getHorizontalHeader(IRSReportBlock wob);
	
	/**
	 * get the horizontal table header of the given cap type
	 * @param wob
	 * @param type
	 * @return <code>IRSWob</code>
	 */
	public IRSWob getHorizontalHeader(IRSReportBlock wob, CapType type);
	
	/**
	 * get the horizontal table footer
	 * @param wob
	 * @return IRSWob
	 */
	public IRSWob getHorizontalFooter(IRSReportBlock wob);
	
	/**
	 * get the horizontal table footer of the given cap type
	 * @param wob
	 * @param type
	 * @return <code>IRSWob</code>
	 */
	public IRSWob getHorizontalFooter(IRSReportBlock wob, CapType type);
	
	//------------------------------------------------------------------------------
	
	/**
	 * Determines if a set of given cells are valid set needing to be merged.
	 * 
	 * @param cells A list of IRSCell sharing the same mergeSpan and have to be
	 * planar to be merged.
	 * @return true if a set of given cells are valid set needing to be merged.
	 */
	public boolean canMergeCells(List<IRSCell> cells);

	/**
	 * Merged a set of given cells.
	 * 
	 * @param cells a list of IRSCell sharing the same mergeSpan and have to be
	 * planar to be merged.
	 */
	public void mergeCells(List<IRSCell> cells);

	/**
	 * Determines if the given cell can be split.
	 * 
	 * @param cell the cell to be checked
	 * @return true if the given cell can be splited.
	 */
	public boolean canSplitCell(IRSCell cell);
	
	/**
	 * Split the given cell in as many cells as needed based on the cell data and empty
	 * cells.
	 * 
	 * @param cell the cell to be split.
	 */
	public void splitCell(IRSCell cell);
	
	// --------------------------------------------------------------------------------------------
	
	/**
	 * Returns the table of a table element, the element itself if there's no table.
	 * 
	 * @param reportElement
	 * @return the table
	 */
	public IRSReportBlock getTable(IRSReportElement reportElement);
	
	/**
	 * Computes and returns the minimal row hight for the given <code>wob</code> and <code>strip</code>, based on it contents and properties.
	 * <br><br>
	 * The given wob should be contained in the specified strip. 
	 * @param wob
	 * @param strip
	 * @return the rebean size, or -1 if the given wob does not have content or is not contained in the specified strip
	 * @deprecated
	 */
	@Deprecated
	public int estimateMinimalRowHight(IRSReportBlock wob, TableElementStrip strip);

	/**
	 * checks the zone target for the non emptied cell given as parameter.
	 * @param child
	 * @param target
	 * @return boolean
	 */
	public boolean isBelongToZone(IRSCell child, Zone target);

	/**
	 * get the zone target for the non emptied cell given as parameter.
	 * @param child
	 * @return Zone
	 */
	public Zone getCellBelongZone(IRSCell child);
	
	/**
	 * Test whether the given cell belong to the body of the table.
	 * @param child
	 * @return true if the given cell is a body cell, false otherwise.
	 */
	public boolean isBodyCell(IRSCell child);

	/**
	 * True if the axis of this dynamic block has at least one hierarchy.
	 * @param dynaamicBlock
	 * @return <code>boolean</code>
	 */
	public boolean hasHierarchyOnAxis(IRSDynamicBlock dynaamicBlock);
	
	/**
	 * Returns true if the <code>cell</code> is the vertical header cell that contains the object name for the dynamic block.
	 * 
	 * @param cell the cell to test
	 * @return boolean
	 */
	public boolean isObjectNameCell(IRSCell cell);
			
}
