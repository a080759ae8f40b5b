/*
 * Implements editing helpers for report elements: placement inside bags, sizing, cell content,
 * tags, and cleanup after id remapping. Positions of bag children are found by walking horizontal
 * or vertical attachment chains recursively, adding offsets and, for END anchors, the anchor's
 * minimal size. Elements inside a report block are sized through the injected block helper, using
 * the row or column strip they span; elements outside a table keep minimal sizes on themselves.
 * When cell content changes inside a report block, the old expression is replaced on or removed
 * from the owning wob's axis. Id mapping and workspace synchronization go through the report-spec
 * service, and the cells and sections it reports as cleaned are then deleted.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.toolbox.impl.utils.WobUtils;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.ILocalStyle;
import com.torvevia.rebean.wi.model.reportspec.IPadding;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.MapIdsResult;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.impl.utils.CalculationUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockExpressionUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockUtils;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportElementUtils;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceZone;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ISectionHelper;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportElementHelperImpl extends AbstractRebeanService implements IReportElementHelper
{
    /**
     * Returns the MapIdsResult that cleanResult works through after synchronization or id mapping.
     */
    @Inject
    IReportSpecService rsService = null;

    /**
     * Finds the enclosing table, the element's strip and row/column sizes for elements that sit
     * inside report blocks.
     */
    @Inject
    private IReportBlockHelper rbHelper = null;

    /**
     * Used by cleanResult to delete the sections listed as cleaned.
     */
    @Inject
    private ISectionHelper scHelper = null;

    /**
     * Compares formulas so that an old expression can be found on axis breaks and sorts and
     * swapped for the new one.
     */
    @Inject
    private IFormulaService fservice = null;

    /**
     * Detaches an element from its anchors without moving it: the resolved position is computed
     * first and then stored as a plain offset with anchor type NONE. orientationflag is a bit mask
     * where 1 is horizontal and 2 is vertical, so 3 handles both axes. Elements whose parent is
     * not a bag are left unchanged.
     */
    @Override
    public void deleteAttachment( IRSReportElement element, int orientationflag )
    {

        IRSReportElementContainer parent = element.getParent();
        if ( !( parent instanceof IRSAbstractBag ) )
        {
            return;
        }

        // bit 1: horizontal attachment
        if ( ( orientationflag & 1 ) > 0 )
        {
            // Must be read before the attachment is cleared, because getX follows the attachment
            // chain to resolve the position.
            int hoffset = getX( element );
            element.setHorizontalAnchorType( AttachmentType.NONE );
            element.setHorizontalAttachment( null );
            element.setHorizontalOffset( hoffset );
        }

        // bit 2: vertical attachment
        if ( ( orientationflag & 2 ) > 0 )
        {
            int voffset = getY( element );
            element.setVerticalAnchorType( AttachmentType.NONE );
            element.setVerticalAttachment( null );
            element.setVerticalOffset( voffset );
        }
    }
    
    /**
     * A bag child is removed through its bag. With any other non-block parent, the element is
     * detached only when it is not inside a report block, so table content stays in place. A null
     * element, an element without a parent, or one whose direct parent is a report block is
     * ignored.
     */
    @Override
    public void removeFromParent( IRSReportElement element )
    {
        if( element == null ){
            return; // Nothing to do
        }
        IRSReportElementContainer parent = element.getParent();
        if ( parent == null || parent instanceof IRSReportBlock )
        {
            return; // Nothing to do
        }
        if ( parent instanceof IRSAbstractBag )
        {
            ReportElementUtils.removeFromBag( element );
        }
        else
        {
            // test if element is on table
            if( ReportBlockUtils.getBlock( element ) == null ){
            	ReportElementUtils.detachFromParent( element );
            }
        }
    }

    /**
     * For bag children, returns the x position resolved along the horizontal attachment chain; for
     * any other parent, returns 0.
     */
    @Override
    public int getAbsoluteHorizontalOffset( IRSReportElement element )
    {
        IRSReportElementContainer parent = element.getParent();
        if ( !( parent instanceof IRSAbstractBag ) )
        {
            return 0; // The parent is not a Bag - It not take offset into
                      // account
        }

        return getX( element );

    }

    /**
     * Vertical counterpart of getAbsoluteHorizontalOffset, using the vertical attachment chain.
     */
    @Override
    public int getAbsoluteVerticalOffset( IRSReportElement element )
    {
        IRSReportElementContainer parent = element.getParent();
        if ( !( parent instanceof IRSAbstractBag ) )
        {
            return 0; // The parent is not a Bag - It not take offset into
                      // account
        }

        return getY( element );
    }

    /**
     * Resolves x recursively. An unattached element returns its own offset, a BEGIN anchor adds
     * the anchor's resolved x, and an END anchor also adds the anchor's minimal width. For
     * example, offset 10 at END of an anchor at x 100 with width 200 gives 10 + 200 + 100 = 310.
     * Other anchor types return the raw offset. Recursion ends only when an unattached element is
     * reached; getPossibleAttachments keeps chains from looping back by excluding candidates
     * already attached to the element.
     */
    private int getX( IRSReportElement element )
    {
        if ( element == null )
        {
            return 0;
        }

        int hoffset = element.getHorizontalOffset();
        IRSReportElement hattach = element.getHorizontalAttachment();
        if ( hattach == null )
        {
            return hoffset;
        }
        AttachmentType htype = element.getHorizontalAnchorType();
        switch ( htype )
        {
            case BEGIN:
            {
                int attachoffset = getX( hattach );
                return hoffset + attachoffset;
            }
            case END:
            {
                int attachoffset = getX( hattach );
                int width = hattach.getMinimalWidth();
                return hoffset + width + attachoffset;
            }
            default:
            {
                return hoffset;
            }
        }
    }

    /**
     * Same resolution as getX on the vertical axis, using the anchor's minimal height for END
     * anchors.
     */
    private int getY( IRSReportElement element )
    {
        if ( element == null )
        {
            return 0;
        }

        int voffset = element.getVerticalOffset();
        IRSReportElement vattach = element.getVerticalAttachment();
        if ( vattach == null )
        {
            return voffset;
        }

        AttachmentType vtype = element.getVerticalAnchorType();
        switch ( vtype )
        {
            case BEGIN:
            {
                int attachoffset = getY( vattach );
                return voffset + attachoffset;
            }
            case END:
            {
                int attachoffset = getY( vattach );
                int height = vattach.getMinimalHeight();
                return voffset + height + attachoffset;
            }
            default:
            {
                return voffset;
            }
        }
    }

    /**
     * A cell counts as a table cell when some report block encloses it, directly or through
     * intermediate containers.
     */
    @Override
    public boolean isTableCell( IRSCell cell )
    {
        return isInsideTableWob( cell );
    }

    @Override
    public boolean isInsideTableWob( IRSReportElement element )
    {
        return ( ReportBlockUtils.getBlock( element ) != null );
    }

    /**
     * Lists the bag siblings the element may anchor to. Layout containers and sections are
     * skipped. A candidate must share the element's column for horizontal attachment, or its row
     * for vertical attachment. The element itself is excluded, and so is any sibling whose chain
     * already leads back to the element, so no cycle can form. The list is read-only; an element
     * outside a bag gets an empty list.
     */
    @Override
    public List<IRSReportElement> getPossibleAttachments( IRSReportElement element, boolean horizontalAttachment )
    {
        Check.isNotNull( element, "element" );

        IRSReportElementContainer container = element.getParent();
        if ( container instanceof IRSAbstractBag )
        {
            List<IRSReportElement> attachments = new ArrayList<IRSReportElement>();

            Collection<? extends IRSReportElement> children = container.getChildren();
            for ( IRSReportElement el : children )
            {
                if ( ( el instanceof IRSLayoutContainer ) || ( el instanceof IRSSection ) )
                {
                    continue;
                }

                if ( ( ( horizontalAttachment ? (el.getColumn() == element.getColumn()) : (el.getRow() == element
                        .getRow()) ) )
                        && !isAttachedTo( element, el, horizontalAttachment ) )
                {
                    attachments.add( el );
                }
            }
            return Collections.unmodifiableList( attachments );
        }
        return Collections.emptyList();
    }

    /**
     * Follows dest's attachment chain on the chosen axis and returns true once it reaches src,
     * including when dest is src itself.
     */
    private boolean isAttachedTo( IRSReportElement src, IRSReportElement dest, boolean horizontalAttachment )
    {
        if ( src.equals( dest ) )
        {
            return true;
        }
        IRSReportElement attach = null;
        if ( horizontalAttachment )
        {
            attach = dest.getHorizontalAttachment();
        }
        else
        {
            attach = dest.getVerticalAttachment();
        }
        if ( attach != null )
        {
            return isAttachedTo( src, attach, horizontalAttachment );
        }
        return false;
    }

    /**
     * Inside a table, returns the largest cell estimate among the elements on the strip of the
     * element's last spanned row. Outside a table only a cell gets an estimate; any other element
     * gives 0.
     */
    @Override
    public int estimateMinimalHeight( IRSReportElement element )
    {
        Check.isNotNull( element, "element" );

        // Get the table
        IRSReportBlock table = rbHelper.getTable( element );
        if ( table == null )
        {
            // Outside a table only cells can be estimated; anything else
            // gives 0
            if ( element instanceof IRSCell )
            {
                return estimateCellMinimalHeight( (IRSCell) element );
            }
            return 0;
        }

        // cell can have several rowspan, so compute the minimal height
        TableElementStrip tstrip = rbHelper.getStrip( element, true );
        // Row plus row span minus 1 is the last row covered: a cell at row 3 with span 2 is
        // measured on row 4.
        TableElementStrip strip = new TableElementStrip( tstrip.getZonestrip(), element.getRow()
                + element.getRowSpan() - 1 );

        // Find the biggest cell and returns its estimation
        List<IRSReportElement> elements = rbHelper.getElementsOnStrip( table, strip, 2 );

        // Non-cell elements on the strip are ignored, and an empty strip gives 0.
        int size = 0;
        for ( IRSReportElement e : elements )
        {
            if ( e instanceof IRSCell )
            {
                int s = estimateCellMinimalHeight( (IRSCell) e );
                if ( size < s )
                {
                    size = s;
                }
            }
        }

        return size;
    }

    /**
     * The estimate grows linearly with the font size. For example, font size 10 with top and
     * bottom padding of 5 each gives 10 * 50 + 5 + 5 = 510. The cell needs a style with a font and
     * a padding object, since all are dereferenced.
     */
    private int estimateCellMinimalHeight( IRSCell cell )
    {
        ILocalStyle style = cell.getStyle();
        // estimate the height by the font size
        int m = style.getFont().getSize() * 50;
        IPadding padding = cell.getPadding();

        return padding.getTopPadding() + padding.getBottomPadding() + m;
    }

    @Override
    public void addTag( IRSReportElement elem, String classtag )
    {
        ReportElementUtils.addTag( elem, classtag );
    }

    @Override
    public void removeTag( IRSReportElement elem, String classtag )
    {
        ReportElementUtils.removeTag( elem, classtag );
    }

    /**
     * This overload, the next one and mapIds all pass the report-spec service's result to
     * cleanResult, so the elements it lists as cleaned are removed from the report.
     */
    @Override
    public void synchronizeWorkspaceStatus( IContext context, IDocumentInstance document )
    {
        MapIdsResult result = rsService.synchronizeWorkspaceStatus( context, document );
        cleanResult( result );
    }

    @Override
    public void synchronizeWorkspaceStatus( IContext context, IDocumentInstance document, boolean rewriteformula )
    {
        MapIdsResult result = rsService.synchronizeWorkspaceStatus( context, document, rewriteformula );
        cleanResult( result );
    }

    @Override
    public void mapIds( IContext context, IDocumentInstance document, Map<String, String> mapping )
    {
        MapIdsResult result = rsService.mapIds( context, document, mapping );
        cleanResult( result );
    }

    /**
     * Cleanup runs in a fixed order. Used cells in bags are removed at once, and used cells inside
     * report blocks are grouped by block. Empty rows and columns referencing the grouped cells are
     * then removed. Each affected block is removed when all its wobs are empty, and finally used
     * cleaned sections are deleted. Blocks are checked only after the row/column removal, because
     * that removal is what can leave their wobs empty.
     */
    private void cleanResult( MapIdsResult result )
    {
        // delete the cells that were produced by the mapids
        List<IRSCell> cells = result.cleanedcells;
        // Filter out cell that do not belong to a table AND gather cells by block.
        Map<IRSReportBlock, List<IRSCell>> blockcells = new HashMap<IRSReportBlock, List<IRSCell>>();
        for ( IRSCell cell : cells )
        {
            // Cells for which isUsed() is false are skipped.
            if ( cell.isUsed() == false )
            {
                continue;
            }
            IRSReportElementContainer parent = cell.getParent();
            if ( parent instanceof IRSAbstractBag )
            {
                ReportElementUtils.removeFromBag( cell );
                continue;
            }
            // A cell whose parent is neither a bag nor inside a block is neither removed nor
            // grouped.
            IRSReportBlock block = ReportBlockUtils.getBlock( cell );
            if ( block != null )
            {
                List<IRSCell> list = blockcells.get( block );
                if ( list == null )
                {
                    list = new ArrayList<IRSCell>();
                    blockcells.put( block, list );
                }
                list.add( cell );
            }
        }
        // remove empty rows/columns holding the gathered cells
        for ( Map.Entry<IRSReportBlock, List<IRSCell>> entry : blockcells.entrySet() )
        {
            ReportBlockUtils.removeEmptyRowColumnWithReference( entry.getValue(), 2 );
        }

        // Check empty blocks AFTER we remove the empty rows/columns.
        for ( IRSReportBlock block : blockcells.keySet() )
        {
            clearBlock( block );
        }

        // delete the sections that were produced by the mapids
        List<IRSSection> sections = result.cleanedsections;
        // Only sections for which isUsed() is true are deleted.
        for ( IRSSection section : sections )
        {
            if ( section.isUsed() == true )
            {
                scHelper.deleteSection( section );
            }
        }
    }

    /**
     * A block is removed through removeFromParent only when none of its wob children has children.
     * Non-wob children are not counted, so a block with no wobs at all is removed as well.
     */
    private void clearBlock( IRSReportBlock block )
    {
        // Determine whether the block is "empty"
        // In this case, its wobs are empty
        boolean bEmpty = true;

        for ( IRSReportElement child : block.getChildren() )
        {
            if ( !( child instanceof IRSWob ) )
            {
                continue;
            }
            // child is a WOB
            int wobSize = child.getChildren().size();
            if ( wobSize > 0 )
            {
                // The wob is not empty, so the block is not empty either.
                bEmpty = false;
                break;
            }
        }
        if ( bEmpty )
        {
            // Emtpy block.
            removeFromParent( block );
        }
    }

    /**
     * In a report block, the expression is read before clearing so that it can then be removed
     * from the owning wob's axis. In other tables, or outside a table, the content is only
     * cleared.
     */
    @Override
    public void clearContent( IRSCell cell )
    {
        IRSTable table = ReportBlockUtils.getTable( cell );
        if ( table instanceof IRSReportBlock )
        {
            IFormulaExpression e = cell.getCellContent().getExpression();
            cell.getCellContent().clearContent();
            removeAxisExpression( cell, e );
        }
        else
        {
            cell.getCellContent().clearContent();
        }
    }

    /**
     * A null expression clears the cell. In a report block, related expressions are updated first
     * and the new expression is set. The old expression is then replaced on the axis breaks and
     * sorts and removed from the wob's axis. Elsewhere, only the cell content changes.
     */
    @Override
    public void setExpression( IRSCell cell, IFormulaExpression expr )
    {
        if ( expr == null )
        {
            clearContent( cell );
            return;
        }

        IRSTable table = ReportBlockUtils.getTable( cell );
        if ( table instanceof IRSReportBlock )
        {
            IFormulaExpression e = cell.getCellContent().getExpression();
            CalculationUtils.updateRelatedExpressions( cell, expr );
            cell.getCellContent().setExpression( expr );
            updateAxisExpression( cell, e );
            // Remove expression from the axis
            removeAxisExpression( cell, e );
        }
        else
        {
            cell.getCellContent().setExpression( expr );
        }
    }

    /**
     * A null text clears the cell. Otherwise the text replaces the content and, in a report block,
     * the previous expression is dropped from the wob's axis.
     */
    @Override
    public void setText( IRSCell cell, String text )
    {
        if ( text == null )
        {
            clearContent( cell );
            return;
        }

        IRSTable table = ReportBlockUtils.getTable( cell );
        if ( table instanceof IRSReportBlock )
        {
            IFormulaExpression e = cell.getCellContent().getExpression();
            cell.getCellContent().setText( text );
            removeAxisExpression( cell, e );
        }
        else
        {
            cell.getCellContent().setText( text );
        }
    }

    /**
     * Removes one expression from the axis of the cell's wob parent. A null expression or a parent
     * that is not a wob leaves the axis unchanged.
     */
    private void removeAxisExpression( IRSCell cell, IFormulaExpression e )
    {
        if ( e == null )
        {
            return; // nothing to remove
        }

        IRSReportElementContainer wob = cell.getParent();
        if ( wob instanceof IRSWob )
        {
            List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>( 1 );
            expressions.add( e );
            ReportBlockExpressionUtils.removeExpressionsFromAxis( (IRSWob) wob, expressions );
        }
    }

    /**
     * Replaces origexpr with the cell's current expression, matched through compareFormula, in the
     * expression lists of the cell's horizontal and vertical axis breaks and in the axis sorts.
     * Only body cells with a non-null original expression are handled.
     */
    private void updateAxisExpression( IRSCell cell, IFormulaExpression origexpr )
    {
        IFormulaExpression e = cell.getCellContent().getExpression();
        if ( origexpr == null )
        {
            return; // Nothing to do
        }

        // Only body cells are handled
        if ( ReportBlockUtils.isBodyCell( cell ) == false )
        {
            return;
        }

        // Update the expression on the axis accordingly
        IGenericBreak hbrk = cell.getHorizontalBreak();
        IGenericBreak vbrk = cell.getVerticalBreak();
        IRSAxis axis = null;
        if ( ( hbrk != null ) && ( hbrk instanceof IAxisBreak ) )
        {
            List<IFormulaExpression> exprs = ( (IAxisBreak) hbrk ).getExpressions();
            int n = exprs.size();
            for ( int i = 0; i < n; i++ )
            {
                IFormulaExpression bexpr = exprs.get( i );
                if ( fservice.compareFormula( bexpr, origexpr, true ) )
                {
                    exprs.set( i, e );
                }
            }
            axis = hbrk.getAxis();
        }
        if ( ( vbrk != null ) && ( vbrk instanceof IAxisBreak ) )
        {
            List<IFormulaExpression> exprs = ( (IAxisBreak) vbrk ).getExpressions();
            int n = exprs.size();
            for ( int i = 0; i < n; i++ )
            {
                IFormulaExpression bexpr = exprs.get( i );
                if ( fservice.compareFormula( bexpr, origexpr, true ) )
                {
                    exprs.set( i, e );
                }
            }
            // When both breaks are axis breaks, the vertical break's axis overwrites the
            // horizontal one, so only its sorts are checked.
            axis = vbrk.getAxis();
        }
        // Check the axis sorts
        if ( axis != null )
        {
            Iterator<IAxisSort> iterator = axis.getSorts().iterator();
            while ( iterator.hasNext() )
            {
                IAxisSort s = iterator.next();
                if ( fservice.compareFormula( s.getExpression(), origexpr, true ) )
                {
                    s.setExpression( e );
                    // Only the first matching sort is updated.
                    break;
                }
            }
        }
    }

    /**
     * True when at least one dictionary object that the element's slice-and-dice zones depend on
     * has isGeo() returning true.
     */
    @Override
    public boolean hasGeoExpressions( IContext context, IDocumentInstance document, IRSReportElement rsReportElement )
    {
        List<DictionaryExpression> expresssions = getExpressions( context, document, rsReportElement, true );
        return expresssions.size() > 0;
    }

    /**
     * Starts a slice-and-dice action plan on the element, which must be an IRSDynamicBlock or the
     * cast throws ClassCastException. It then gathers the dictionary objects that each zone
     * element's formula depends on. With onlyGeo false every dependency is kept; with onlyGeo true
     * only those whose isGeo() is true are kept. Duplicates across elements are kept.
     */
    @Override
    public List<DictionaryExpression> getExpressions( IContext context, IDocumentInstance document,
            IRSReportElement rsReportElement, boolean onlyGeo )
    {
        List<DictionaryExpression> geoExpressions = new ArrayList<DictionaryExpression>();
        ISliceNDiceService sndService = Core.getService( ISliceNDiceService.class );
        IFormulaDependencyService fdService = Core.getService( IFormulaDependencyService.class );
        ISliceNDiceActionPlan plan = sndService.startSliceNDiceActionPlan( context, (IRSDynamicBlock) rsReportElement );
        ISliceNDice snd = plan.getCurrentSliceNDice();
        Set<SliceNDiceZoneType> zones = snd.getZoneTypes();
        for ( SliceNDiceZoneType zoneType : zones )
        {
            ISliceNDiceZone iZone = snd.getZone( zoneType );
            List<ISliceNDiceElement> elements = iZone.getElements();
            for ( ISliceNDiceElement element : elements )
            {
                IFormulaExpression formulaExpression = element.getExpression();
                List<DictionaryExpression> expressions = fdService.getDependencyInfo( context, formulaExpression )
                        .getDictionaryObjects();
                for ( DictionaryExpression currentExpression : expressions )
                {
                    if ( ( onlyGeo == false ) || ( onlyGeo && currentExpression.isGeo() ) )
                    {
                        geoExpressions.add( currentExpression );
                    }
                }
            }
        }
        return geoExpressions;
    }

    @Override
    public List<DictionaryExpression> getExpressions( IContext context, IDocumentInstance document,
            IRSReportElement rsReportElement )
    {
        return getExpressions( context, document, rsReportElement, false );
    }

    @Override
    public int getReportElementHeight( IRSReportElement element )
    {
        return getReportElementSize( element, true );
    }

    @Override
    public int getReportElementWidth( IRSReportElement element )
    {
        return getReportElementSize( element, false );
    }

    /**
     * Outside a table, returns the element's own minimal height or width. Inside a table, the
     * block helper measures the rows or columns from index to index + span on the element's strip;
     * for row 2 with span 3, the bounds passed are 2 and 5.
     */
    private int getReportElementSize( IRSReportElement element, boolean isHeight )
    {
        Check.isNotNull( element, "element" );

        IRSReportBlock table = rbHelper.getTable( element );
        if ( table == null )
        {
            // for element outside table
            return ( isHeight ) ? element.getMinimalHeight() : element.getMinimalWidth();
        }

        TableElementStrip strip = rbHelper.getStrip( element, isHeight );
        int index = ( isHeight ) ? element.getRow() : element.getColumn();
        int span = ( isHeight ) ? element.getRowSpan() : element.getColumnSpan();

        return rbHelper.getSizeTableRowColumns( table, strip.getZonestrip(), index, index + span );
    }

    @Override
    public void setReportElementHeight( IRSReportElement element, boolean autofit, int h, int minimalStripHeight )
    {
        setReportElementSize( element, autofit, h, minimalStripHeight, true );
    }

    @Override
    public void setReportElementWidth( IRSReportElement element, boolean autofit, int w, int minimalStripWidth )
    {
        setReportElementSize( element, autofit, w, minimalStripWidth, false );
    }

    /**
     * Outside a table, the element stores the larger of size and minimalStripSize as its minimal
     * size, together with the autofit flag; size 40 with minimum 60 stores 60. Inside a table, the
     * block helper gets the same index to index + span bounds as the getter, plus autofit, size
     * and the minimum.
     */
    private void setReportElementSize( IRSReportElement element, boolean autofit, int size, int minimalStripSize,
            boolean isHeight )
    {
        Check.isNotNull( element, "element" );
        // size must be at least 0.
        Check.isTrue( size >= 0, "size" );

        IRSReportBlock table = rbHelper.getTable( element );
        if ( table == null )
        {
            // for element outside table
            int s = ( size > minimalStripSize ) ? size : minimalStripSize;
            if ( isHeight )
            {
                element.setMinimalHeight( s );
                element.setAutofitHeight( autofit );
            }
            else
            {
                element.setMinimalWidth( s );
                element.setAutofitWidth( autofit );
            }
            return;
        }

        TableElementStrip strip = rbHelper.getStrip( element, isHeight );
        int index = ( isHeight ) ? element.getRow() : element.getColumn();
        int span = ( isHeight ) ? element.getRowSpan() : element.getColumnSpan();
        rbHelper.setSizeTableRowColumns( table, strip.getZonestrip(), index, index + span, autofit, size,
                minimalStripSize );

    }

    /**
     * Inserts an empty row or column at index in the container through WobUtils.
     */
    @Override
    @Deprecated
    public void insertEmptyRowColumn( IRSLayoutContainer container, int index, boolean isRow )
    {
        Check.isNotNull( container, "container" );
        WobUtils.insertRowColumn( container, index, isRow );
    }

    /**
     * Removes the row or column at index from the container through WobUtils.
     */
    @Override
    @Deprecated
    public void removeRowColumn( IRSLayoutContainer container, int index, boolean isRow )
    {
        Check.isNotNull( container, "container" );
        WobUtils.removeRowColumn( container, index, isRow );
    }

}
