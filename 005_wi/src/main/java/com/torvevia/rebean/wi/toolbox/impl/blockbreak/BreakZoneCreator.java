/*
 * Keeps a report block's break zones in step with break definitions. For a row or column break it
 * ties matching body cells to the break, creates or enables the header and footer zones, and sets
 * their repeat-on-every-page flags. On crosstabs it also ties header cells to the opposite axis's
 * break. A separator is a last footer row or column made only of transparent cells, and
 * completeFirstBreakSeparator adds one for the first break of an axis. applyBreak,
 * updateBreakZones and applyBreaksZones all run through internalUpdateBreakZones, and the three
 * helper services are fetched once into static fields at class load and shared by every call.
 */
package com.torvevia.rebean.wi.toolbox.impl.blockbreak;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.impl.utils.BreakUtils;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IClassicalTableService;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Set;

public final class BreakZoneCreator
{

    private static IClassicalTableService tabService = Core.getService(IClassicalTableService.class);

    private static IReportBlockHelper rbHelper = Core.getService(IReportBlockHelper.class);

    private static IBreakHelper breakHelper	  = Core.getService(IBreakHelper.class);

    public static void applyBreak(IRSReportBlock block, IBreakElement brk)
    {
        // Only BreakElementImpl carries the new flag and separator state, so any other
        // IBreakElement is rejected by this check.
        BreakElementImpl brkdefinition = Check.isInstanceOf(brk, BreakElementImpl.class, "brk");   //$NON-NLS-1$
        // A new break gets its headers switched on, then its zones, then the first-break separator
        // of its axis; setNew(false) comes last so a later call takes the update branch. For an
        // existing break the separator is completed only when the element asks for one.
        if (brkdefinition.isNew()) {
            BreakUtils.switchBreakHeaders(block, brkdefinition.getBreak(), true);
            internalUpdateBreakZones(brk, block, true);
            completeFirstBreakSeparator(brkdefinition.isRowBreak(), block);
            brkdefinition.setNew(false);
        }
        else {
            internalUpdateBreakZones(brkdefinition, block, false);
            if (brkdefinition.hasSeparator()) {
                completeFirstBreakSeparator(brkdefinition.isRowBreak(), block);
            }
        }
    }

    /**
     * Adds a separator line after the break's footer. Nothing happens when brk is null, when its
     * footer is hidden or when a separator already exists. The line's position comes from the
     * tallest element (row break) or the widest element (column break) on the footer strip.
     */
    public static void addBreakSeparator(IGenericBreak brk, IRSReportBlock block)
    {
        Check.isNotNull(block, "block"); //$NON-NLS-1$
        if (brk == null)
            return;
        if (!BreakUtils.isFooterVisible(brk, block) || hasBreakSeprartor(brk, block))
            return;

        boolean isrowbreak = BreakScanner.isRowBreak(block, brk);
        ZoneStrip zonestrip = new ZoneStrip(brk, CapType.FOOTER, isrowbreak);
        // Footer-strip elements with 2 and 3 rows give 3, used as the position of the inserted
        // strip; this is the index getSeparatorLine reads back as count - 1 once the insert has
        // grown the footer by one.
        int maxrowcolcount = getMaxRowColumnCount(zonestrip, block);
        // A zero count means the strip holds no table element, so no line is inserted.
        if (maxrowcolcount > 0) {
            TableElementStrip cellstrip = rbHelper.getStrip(zonestrip, maxrowcolcount);
            rbHelper.insertRowColumn(block, cellstrip);
            // Only the cells of the new strip are marked as separators; other element types on it
            // are left as they are.
            List<IRSReportElement> cells = rbHelper.getElementsOnStrip(block, cellstrip, 0);
            for (IRSReportElement cell : cells) {
                if (cell instanceof IRSCell) {
                    BreakUtils.setBreakSeparator((IRSCell) cell, isrowbreak);
                }
            }
        }
    }

    public static boolean removeBreakSeparator(IGenericBreak brk, IRSReportBlock block)
    {
        // Returns true only when a separator strip was found and removed from the block.
        TableElementStrip cellstrip = getSeparatorLine(brk, block);
        if (cellstrip != null) {
            rbHelper.removeRowColumn(block, cellstrip);
            return true;
        }
        return false;
    }

    public static boolean hasBreakSeprartor(IGenericBreak brk, IRSReportBlock block)
    {
        // A null block fails the check, while a null brk simply counts as having no separator.
        Check.isNotNull(block, "block"); //$NON-NLS-1$
        if (brk == null)
            return false;
        return getSeparatorLine(brk, block) != null;
    }

    public static int getMaxRowColumnCount(ZoneStrip zonestrip, IRSReportBlock block)
    {
        // Only IRSWob elements count, by row count on a row strip and by column count otherwise;
        // the result is 0 when the strip holds none.
        List<Zone> zones = rbHelper.getZonesOnStrip(block, zonestrip);
        int maxrowcolsize = 0;
        for (Zone zone : zones) {
            IRSReportElement repelement = block.getElementAtZone(zone);
            if (repelement instanceof IRSWob) {
                IRSWob wob = (IRSWob) repelement;
                int rowcolsize = zonestrip.isRowStrip() ? wob.getRowCount() : wob.getColumnCount();
                if (maxrowcolsize < rowcolsize) {
                    maxrowcolsize = rowcolsize;
                }
            }
        }
        return (maxrowcolsize > 0) ? maxrowcolsize : 0;
    }

    /**
     * Finds a break's separator strip, which is the last row (row break) or last column of its
     * enabled footer, extended across the block. Returns null when the footer is missing, disabled
     * or empty, or when any element on that strip is not a transparent cell.
     */
    private static TableElementStrip getSeparatorLine(IGenericBreak brk, IRSReportBlock block)
    {
        boolean isrowbreak = BreakScanner.isRowBreak(block, brk);
        Zone footerzone = BreakUtils.computeBreakFooterZone(brk, false, isrowbreak);
        IRSWob breakfooter = (IRSWob) block.getElementAtZone(footerzone);
        if (breakfooter != null && breakfooter.isEnable()) {
            // the last line of the footer is a separator only if it holds transparent cells only
            int maxrowcolcount = isrowbreak ? breakfooter.getRowCount() : breakfooter.getColumnCount();
            if (maxrowcolcount > 0) {
                // Row breaks read cell (count - 1, 0) and column breaks read cell (0, count - 1);
                // a footer of 3 rows gives cell (2, 0).
                IRSCell transparentcell = isrowbreak ? rbHelper.getCellAt(breakfooter, maxrowcolcount - 1, 0)
                        : rbHelper.getCellAt(breakfooter, 0, maxrowcolcount - 1);
                TableElementStrip cellstrip = rbHelper.getStrip(transparentcell, isrowbreak);
                List<IRSReportElement> transparentcells = rbHelper.getElementsOnStrip(block, cellstrip, 0);
                if (BreakUtils.containsTransparentCellsOnly(transparentcells)) {
                    return cellstrip;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when this call created the footer zone, which tells callers to add the
     * first-break separator. Steps run as body, opposite break's header, own header, then footer,
     * and the own header must exist before the opposite break's cells inside it can be tied.
     */
    private static boolean internalUpdateBreakZones(IBreakElement brk, IRSReportBlock block, boolean isNew)
    {
        BreakElementImpl brkdefinition = Check.isInstanceOf(brk, BreakElementImpl.class, "brk"); //$NON-NLS-1$
        boolean isxtable = (block instanceof IRSXTable);
        // first Body
        Zone bodyzone = computeBodyZone(brkdefinition, isxtable);
        IRSReportElement reportelem = block.getElementAtZone(bodyzone);
        if (reportelem instanceof IRSWob) {
            updateTableBody(brkdefinition, (IRSWob) reportelem, isNew);
        }

        // header of the opposite axis break, if it exists
        BreakElementImpl xBreak = findOppositeBreak(block, brkdefinition);
        if (xBreak != null && xBreak.getHeaderVisible()) {
            Zone headerzone = computeBreakHeaderZone(isxtable, xBreak);
            reportelem = block.getElementAtZone(headerzone);
            if (reportelem instanceof IRSWob) {
                updateTableBody(brkdefinition, (IRSWob) reportelem, isNew);
            }
        }

        // after Header
        Zone headerzone = computeBreakHeaderZone(isxtable, brkdefinition);
        reportelem = block.getElementAtZone(headerzone);
        // A missing header is created only when it should be visible, and then fetched again from
        // the new zone.
        if (reportelem == null && brk.getHeaderVisible()) {
            addHeaderZone(block, brkdefinition);
            reportelem = block.getElementAtZone(headerzone);
        }

        if (reportelem != null) {
            // Header zones are enabled or disabled to match visibility; repeat on every page is
            // set on Y for row breaks and on X for column breaks, and only while the header is
            // visible.
            BreakUtils.setBreakHeaderZonesEnable(brk.getBreak(), brk.getHeaderVisible());
            if (brk.getHeaderVisible()) {
                if (brk.isRowBreak()) {
                    reportelem.setRepeatingY(brk.getHeaderOnEveryPage());
                }
                else {
                    reportelem.setRepeatingX(brk.getHeaderOnEveryPage());
                }
            }

            // and the opposite axis break, if it exists
            xBreak = findOppositeBreak(block, brkdefinition);
            if (xBreak != null) {
                // Cells of this header that show the opposite break's expression are tied to the
                // opposite break.
                updateTableBody(xBreak, (IRSWob) reportelem, isNew);
            }
        }

        // finally footer
        Zone footerzone = computeBreakFooterZone(isxtable, brkdefinition);
        reportelem = block.getElementAtZone(footerzone);
        boolean newFooter = false;
        // A footer created here gets its separator flag from whether the break is first-level on
        // its axis, and newFooter reports the creation to the caller.
        if (reportelem == null && brk.getFooterVisible()) {
            addFooterZone(block, brkdefinition);
            reportelem = block.getElementAtZone(footerzone);
            brk.setSeparator(BreakScanner.isFirstLevelAxisBreak(brk.getBreak()));
            newFooter = true;
        }
        if (reportelem != null) {
            BreakUtils.setBreakFooterZonesEnable(brk.getBreak(), brk.getFooterVisible());
        }
        return newFooter;
    }

    /**
     * Returns the first break element of the other axis on a crosstab. It returns null for other
     * blocks, when no such break exists or when that break is not a BreakElementImpl.
     */
    private static BreakElementImpl findOppositeBreak(IRSReportBlock block, BreakElementImpl brkdefinition)
    {
        BreakElementImpl xBreakImpl = null;
        if (block instanceof IRSXTable) {
            IBreakElement xBreak = null;
            List<IBreakElement> breakElements = breakHelper.getBreakElements(block);
            for (IBreakElement iBreakElement : breakElements) {
                if (brkdefinition.isRowBreak() && !iBreakElement.isRowBreak()) {
                    xBreak = iBreakElement;
                    break;
                }
                if (!brkdefinition.isRowBreak() && iBreakElement.isRowBreak()) {
                    xBreak = iBreakElement;
                    break;
                }
            }
            if (xBreak != null && xBreak instanceof BreakElementImpl) {
                xBreakImpl = (BreakElementImpl) xBreak;
            }
            return xBreakImpl;
        }
        return xBreakImpl;
    }

    /**
     * Requires brk to wrap a break whose axis belongs to this very block instance. A new break is
     * always processed. An existing one is processed only when it does not equal an element built
     * afresh from the break's current state, so an unchanged element makes no change. Unlike
     * applyBreak, this neither switches headers on nor clears the new flag.
     */
    public static void updateBreakZones(IBreakElement brk, IRSReportBlock block)
    {
        BreakElementImpl inbrk = Check.isInstanceOf(brk, BreakElementImpl.class, "brk"); //$NON-NLS-1$
        Check.isTrue(brk.getBreak() != null, "brk"); //$NON-NLS-1$
        IRSReportBlock b = (IRSReportBlock) brk.getBreak().getAxis().getBlock();
        Check.isTrue(b == block, "block"); //$NON-NLS-1$
        boolean newFooter = false;
        if (inbrk.isNew()) {
            newFooter = internalUpdateBreakZones(brk, block, true);
        }
        else {
            BreakElementImpl brkelem = new BreakElementImpl(brk.getBreak(), block);
            if (!brkelem.equals(brk)) {
                newFooter = internalUpdateBreakZones(brk, block, false);
            }
        }
        // The first-break separator is completed only when this update created a footer.
        if (newFooter) {
            completeFirstBreakSeparator(brk.isRowBreak(), block);
        }

    }

    /**
     * Requires a non-empty list. The first-break separators of both axes are removed before any
     * zone changes. Each axis's flag starts from what that removal returns and is set when any
     * break of that axis asks for a separator. normalizeZones re-adds separators only when
     * restaurebreakseparator is true, so false leaves both axes without them.
     */
    public static void applyBreaksZones(List<IBreakElement> brks, IRSReportBlock block, boolean restaurebreakseparator)
    {
        Check.isTrue(brks != null && !brks.isEmpty(), "brks"); //$NON-NLS-1$
        boolean shouldAddRowTransparentLine = BreakScanner.removeFirstBreakSeparator(true, block);
        boolean shouldAddColumnTransparentLine = BreakScanner.removeFirstBreakSeparator(false, block);

        for (IBreakElement brk : brks) {
            BreakElementImpl brkelem = Check.isInstanceOf(brk, BreakElementImpl.class, "brk"); //$NON-NLS-1$
            if (brkelem.isNew()) {
                // Same steps as applyBreak for a new break, except that separators wait until
                // after normalization.
                BreakUtils.switchBreakHeaders(block, brkelem.getBreak(), true);
                internalUpdateBreakZones(brkelem, block, true);
                brkelem.setNew(false);
            }
            else {
                internalUpdateBreakZones(brkelem, block, false);
            }
            if (brkelem.hasSeparator()) {
                // Each break that has a separator sets the flag of its own axis only.
                if (brkelem.isRowBreak())
                    shouldAddRowTransparentLine = true;
                else
                    shouldAddColumnTransparentLine = true;
            }
        }
        normalizeZones(block, shouldAddRowTransparentLine && restaurebreakseparator, shouldAddColumnTransparentLine
                && restaurebreakseparator);
    }

    private static void addFooterZone(IRSReportBlock block, BreakElementImpl brkdefinition)
    {
        Check.isInstanceOf(brkdefinition, BreakElementImpl.class, "brkdefinition"); //$NON-NLS-1$
        BreakUtils.addFooterZones(block, brkdefinition.getBreak(), brkdefinition.isRowBreak(), false);
    }

    static Zone computeBreakHeaderZone(boolean isxtable, BreakElementImpl brkdefinition)
    {
        return BreakUtils.computeBreakHeaderZone(brkdefinition.getBreak(), isxtable, brkdefinition.isRowBreak());
    }

    private static Zone computeBreakFooterZone(boolean isxtable, BreakElementImpl brkdefinition)
    {
        return BreakUtils.computeBreakFooterZone(brkdefinition.getBreak(), isxtable, brkdefinition.isRowBreak());
    }

    private static Zone computeBodyZone(BreakElementImpl brkdefinition, boolean isxtable)
    {
        return BreakUtils.computeHeaderReferenceZone(brkdefinition.isRowBreak(), isxtable);
    }

    /**
     * Creates the header zones, then walks every child of the block to find the zones that form
     * this break's header cap on its axis.
     */
    private static void addHeaderZone(IRSReportBlock block, BreakElementImpl brkdefinition)
    {
        BreakUtils.addHeaderZones(block, brkdefinition.getBreak(), brkdefinition.isRowBreak());

        // enable the non-empty header strips of this break
        // and set their repeating header flag
        for (IRSReportElement elem : block.getChildren()) {
            Zone z = block.getZone(elem);
            if (brkdefinition.isRowBreak()) {
                // Row breaks match on the zone's vertical break and type, and column breaks match
                // on the horizontal ones.
                if (z.getVBreak() == brkdefinition.getBreak() && z.getVType() == CapType.HEADER) {
                    // An element is enabled only if its strip is among the block's non-empty
                    // strips, while the repeat flag is set whether or not it was enabled; the set
                    // is rebuilt for each matching element.
                    Set<ZoneStrip> s = BreakUtils.getNotEmptyStrip(block, false);
                    ZoneStrip zs = new ZoneStrip(z, false);
                    if (s.contains(zs)) {
                        elem.setEnable(true);
                    }
                    elem.setRepeatingY(brkdefinition.getHeaderOnEveryPage());
                }
            }
            else {
                if (z.getHBreak() == brkdefinition.getBreak() && z.getHType() == CapType.HEADER) {
                    Set<ZoneStrip> s = BreakUtils.getNotEmptyStrip(block, true);
                    ZoneStrip zs = new ZoneStrip(z, true);
                    if (s.contains(zs)) {
                        elem.setEnable(true);
                    }
                    elem.setRepeatingX(brkdefinition.getHeaderOnEveryPage());
                }
            }
        }
    }

    /**
     * True when the element's break on brk's axis (vertical for row breaks) has the same ID as
     * brk; a missing break gives false. The ID is boxed so equals compares values.
     */
    static boolean belongsBreak(BreakElementImpl brk, IRSReportElement repelem)
    {
        IGenericBreak brkaxis = (brk.isRowBreak()) ? repelem.getVerticalBreak() : repelem.getHorizontalBreak();
        return (brkaxis != null && ((Integer) brk.getBreak().getID()).equals(brkaxis.getID()));
    }

    /**
     * Expects every child of body to be an IRSCell. Only cells whose expression is the break's
     * expression are tied to it, and their content is not changed.
     */
    private static void updateTableBody(BreakElementImpl brkelement, IRSWob body, boolean isNew)
    {
        List<IRSReportElement> reportelements = body.getChildren();
        for (IRSReportElement element : reportelements) {
            IFormulaExpression cellexpr = ((IRSCell) element).getCellContent().getExpression();
            if (breakHelper.isBreakExpression(brkelement.getBreak(), cellexpr)) {
                setAxisBreakOnCell((IRSCell) element, brkelement.getBreak(), null, null, brkelement
                        .isRowBreak(), brkelement.getDuplicateType(), isNew);
            }
        }
    }

    /**
     * Adds a separator for the first entry of getAllBreaksList on the row or column axis; a
     * missing axis or an empty list means nothing to do. addBreakSeparator itself skips hidden
     * footers and existing separators.
     */
    public static void completeFirstBreakSeparator(boolean isrowseparator, IRSReportBlock block)
    {
        IRSAxis axis = isrowseparator ? block.getRowAxis() : block.getColumnAxis();
        if (axis == null)
            return;
        List<IGenericBreak> allbrks = breakHelper.getAllBreaksList(axis);
        if (allbrks.isEmpty())
            return;
        IGenericBreak brk1 = allbrks.get(0);
        addBreakSeparator(brk1, block);
    }

    public static void normalizeZones(IRSReportBlock block, boolean shouldaddrowseparator,
            boolean shouldaddcolseparator)
    {
        // Separators are added only after normalizeTable, so their position is computed from the
        // normalized layout.
        tabService.normalizeTable(block);
        if (shouldaddrowseparator) {
            completeFirstBreakSeparator(true, block);
        }
        if (shouldaddcolseparator) {
            completeFirstBreakSeparator(false, block);
        }
    }

    /**
     * A formula takes precedence over text, and with both null the content is kept, which is how
     * updateTableBody calls it. Row breaks set the vertical break and column breaks the horizontal
     * one. A duplicate type is applied only when non-null, and for a new break the text is centred
     * along the break's direction (vertical for rows).
     */
    private static void setAxisBreakOnCell(IRSCell cell, IGenericBreak brk, IFormulaExpression formula, String text,
            boolean isRowBreak, BreakDuplicateType duplicatetype, boolean isNew)
    {
        if (formula != null) {
            cell.getCellContent().setExpression(formula);
        }
        else if (text != null) {
            cell.getCellContent().setText(text);
        }
        if (isRowBreak) {
            cell.setVerticalBreak(brk);
        }
        else {
            cell.setHorizontalBreak(brk);
        }
        if (duplicatetype != null) {
            cell.setBreakDuplicateInfoType(duplicatetype);
            if (isNew) {
                if (isRowBreak)
                    cell.getStyle().setTextVerticalAlignment(TextVAlign.CENTER);
                else
                    cell.getStyle().setTextHorizontalAlignment(TextHAlign.CENTER);
            }
        }
    }

}
