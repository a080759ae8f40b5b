/*
 * Converts the zones of a slice-and-dice block from one block layout to another: vertical table,
 * horizontal table, form, crosstab, visualization or custom element. The constructor copies the
 * source zones into fromzones as TempSliceNDiceZone holders. One conversion method (toVTable,
 * toHTable, toForm, toXTable, fromVisualizationToSimpleTable, prepareVisuToXTable or
 * prepareCustomElementToXTable) then fills tozones, and callers read the result through
 * getTargetZones or getTargetElements. The conversions change elements in place, swapping their
 * name and value cells and setting break flags. toXTable also empties fromzones, so the source
 * getters return nothing after it runs.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.calculation.CalculationElementImpl;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ICalculationElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceSort;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Shared state is the report structure, the source type, the source and target zone maps, and the
 * cached measure-names expression. Each conversion reads fromzones and writes tozones, so a second
 * conversion on the same instance works on whatever the first one left behind.
 */
class SliceNDiceZoneDispatcher {

    /**
     * Axis position of the row axis on a custom element, read by getAxisExpressions.
     */
    private static final int ROW_AXIS_INDEX = 0;
    /**
     * Axis position of the column axis on a custom element.
     */
    private static final int COL_AXIS_INDEX = 1;

    /**
     * Looked up once when the class loads and shared by every instance. compareFormula from this
     * service decides whether two expressions match, in containsExpression, getSortElements and
     * getSliceNDiceElement.
     */
    private static IFormulaService formulaservice = Core
            .getService(IFormulaService.class);
    /**
     * Supplies the feeds of a custom element and the measure-names-as-dimension expression.
     */
    private static IVisualizationService vizService = Core
            .getService(IVisualizationService.class);
    /**
     * Creates visualizations and reads back their row axis, column axis and measure expressions.
     */
    private static final IVisualizationToolService vizToolService = Core
            .getService(IVisualizationToolService.class);

    /**
     * Decides in toXTable which dimensions a break that is not a simple axis break applies to.
     */
    private static final IBreakHelper brHelper = Core
            .getService(IBreakHelper.class);

    /**
     * Report structure of the source block. New name cells and temporary visualizations are
     * created in it.
     */
    private IRSReportStructure structure;

    // those fields hold dispatched data from a slicendice.
    private Map<SliceNDiceZoneType, TempSliceNDiceZone> fromzones = new LinkedHashMap<SliceNDiceZoneType, TempSliceNDiceZone>();
    /**
     * Layout of the source block. It picks the branch taken in each conversion.
     */
    private SliceNDiceType fromtype;
    /**
     * Result of the last conversion. Insertion order is kept, so toXTable yields VERTICAL,
     * HORIZONTAL, BODY when iterated.
     */
    private Map<SliceNDiceZoneType, TempSliceNDiceZone> tozones = new LinkedHashMap<SliceNDiceZoneType, TempSliceNDiceZone>();
    /**
     * Cached measure-names-as-dimension expression. It stays null until getMND first loads it.
     */
    private IFormulaExpression MND;

    // allows to concatenate the dimensions of the different tables regarding to
    // the slice elements wrapping. for example: xtable slice elements main
    // wrapper is VERTICAL slice, secondary wrapper is HORIZONTAL slice, and
    // BODY elements set are measure elements. so in order to convert an xtable
    // to some kind of simple table, we must know how to order the dimensions
    // regarding to the simple tables.
    enum TABLEORDER {
        /**
         * values() returns these constants in declaration order, and that is the order in which
         * toVTable, toHTable and toForm concatenate zones. For example, a crosstab with horizontal
         * dimension A, vertical dimension B and body measure M becomes the flat list A, B, M.
         */
        HORIZONTAL(SliceNDiceZoneType.HORIZONTAL), VERTICAL(
                SliceNDiceZoneType.VERTICAL), BODY(SliceNDiceZoneType.BODY);

        private SliceNDiceZoneType type;

        TABLEORDER(SliceNDiceZoneType type) {
            this.type = type;
        }

        /**
         * Zone key used to look this step up in fromzones.
         */
        SliceNDiceZoneType getType() {
            return type;
        };
    }

    /**
     * The snapshot is taken at once. Later edits to the zone lists of snd are not seen, but the
     * element objects are shared with it.
     */
    SliceNDiceZoneDispatcher(SliceNDice snd) {
        initFrom(snd);
    }

    /**
     * The map is cleared first, so calling this again leaves no stale zones. Zones are added in
     * the iteration order of snd.getZoneTypes().
     */
    private void initFrom(SliceNDice snd) {
        structure = snd.getStructure();
        fromtype = snd.getType();
        fromzones.clear();
        final Set<SliceNDiceZoneType> allzonetypes = snd.getZoneTypes();
        for (final SliceNDiceZoneType type : allzonetypes) {
            final SliceNDiceZone zone = snd.getZone(type);
            fromzones.put(type, new TempSliceNDiceZone(zone));
        }
    }

    SliceNDiceType getFromType() {
        return fromtype;
    }

    /**
     * In a crosstab header, one cell per element holds the value. A simple table needs a separate
     * header (name) cell and body (value) cell. This moves the content, number format, alerters
     * and hide flag into a new cell, then empties the old cell and keeps it as the name cell.
     * Elements without a cloned cell are skipped. Every element must be a SliceNDiceElement
     * because of the cast.
     */
    private void xtableHeaderZoneElementsToSimpleTableElements(
            List<ISliceNDiceElement> elems) {
        // here each element copies its content into a new value cell; the
        // emptied original cell becomes its name cell
        for (final ISliceNDiceElement sndelem : elems) {
            final IRSCell valuecell = ((SliceNDiceElement) sndelem)
                    .getClonedCell();
            if (valuecell != null) {
                final ICellContent cellcontent = valuecell.getCellContent();
                final List<IRSAlerter> alerters = valuecell.getAlerters();
                // The new cell belongs to the same structure as the cell it replaces.
                final IRSCell tabbodycell = Core.create(
                        IRSCell.class, valuecell.getStructure());
                tabbodycell.getCellContent().setContentWhat(
                        cellcontent.getContentWhat());
                tabbodycell.getCellContent().setFormatNumber(
                        cellcontent.getFormatNumber());
                // Only formula and constant text are copied. Other content types carry over just
                // contentWhat and the number format.
                if (cellcontent.getContentType() == ContentType.FORMULA) {
                    tabbodycell.getCellContent().setExpression(
                            cellcontent.getExpression());
                } else if (cellcontent.getContentType() == ContentType.CONST) {
                    tabbodycell.getCellContent().setText(cellcontent.getText());
                }
                // Alerters are copied before the old list is cleared below. Reversing the two
                // steps would lose them.
                if (!alerters.isEmpty()) {
                    tabbodycell.getAlerters().addAll(alerters);
                }
                // Keeps the element's visibility, which the form variant below does not copy.
                tabbodycell.setHide(valuecell.isHide());

                // The original cell is kept as the name cell but emptied, so the value does not
                // appear twice.
                cellcontent.clearContent();
                valuecell.getAlerters().clear();

                ((SliceNDiceElement) sndelem).setClonedNameOfCell(valuecell);
                ((SliceNDiceElement) sndelem).setClonedCell(tabbodycell);
            }
        }
    }

    /**
     * Same split as for simple tables, except that the hide flag of the new value cell is not set
     * from the old cell. toForm applies it to every zone of a crosstab, body included.
     */
    private void xtableHeaderZoneElementsToFormElements(
            List<ISliceNDiceElement> elems) {
        // here each element copies its content into a new value cell; the
        // emptied original cell becomes its name cell
        for (final ISliceNDiceElement sndelem : elems) {
            final IRSCell valuecell = ((SliceNDiceElement) sndelem)
                    .getClonedCell();
            if (valuecell != null) {
                final ICellContent cellcontent = valuecell.getCellContent();
                final List<IRSAlerter> alerters = valuecell.getAlerters();
                final IRSCell tabbodycell = Core.create(
                        IRSCell.class, valuecell.getStructure());
                tabbodycell.getCellContent().setContentWhat(
                        cellcontent.getContentWhat());
                tabbodycell.getCellContent().setFormatNumber(
                        cellcontent.getFormatNumber());
                if (cellcontent.getContentType() == ContentType.FORMULA) {
                    tabbodycell.getCellContent().setExpression(
                            cellcontent.getExpression());
                } else if (cellcontent.getContentType() == ContentType.CONST) {
                    tabbodycell.getCellContent().setText(cellcontent.getText());
                }
                if (!alerters.isEmpty()) {
                    tabbodycell.getAlerters().addAll(alerters);
                }

                cellcontent.clearContent();
                valuecell.getAlerters().clear();

                ((SliceNDiceElement) sndelem).setClonedNameOfCell(valuecell);
                ((SliceNDiceElement) sndelem).setClonedCell(tabbodycell);
            }
        }
    }

    /**
     * Flattens every source zone into one HORIZONTAL zone, in TABLEORDER order, and turns every
     * break into a row break. Absent zones are skipped.
     */
    void toVTable() {
        final List<ISliceNDiceElement> sndelems = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        final List<IBreakElement> brkelems = new ArrayList<IBreakElement>();
        final List<ICalculationElement> calcelems = new ArrayList<ICalculationElement>();
        for (final TABLEORDER order : TABLEORDER.values()) {
            final TempSliceNDiceZone zone = fromzones.get(order.getType());
            if (zone != null) {
                // Only crosstab header zones need the cell split. Body elements already carry
                // value cells.
                if (order != TABLEORDER.BODY
                        && fromtype == SliceNDiceType.XTABLE) {
                    xtableHeaderZoneElementsToSimpleTableElements(zone
                            .getSndElements());
                }
                // The zone lists are read after the split, so the collected elements already hold
                // their new cells.
                sndelems.addAll(zone.getSndElements());
                brkelems.addAll(zone.getBreaks());
                sortelems.addAll(zone.getSorts());
                calcelems.addAll(zone.getCalculations());
            }
        }
        // Every break must be a BreakElementImpl. In a vertical table, all breaks run along rows.
        for (final IBreakElement brkelem : brkelems) {
            ((BreakElementImpl) brkelem).setRowBreak(true);
        }
        // Clearing first leaves exactly one target zone.
        tozones.clear();
        tozones.put(SliceNDiceZoneType.HORIZONTAL, new TempSliceNDiceZone(
                sndelems, brkelems, sortelems, calcelems));
    }

    /**
     * Mirror of toVTable. The flattened zone goes to VERTICAL, and every break is set to a non-row
     * break.
     */
    void toHTable() {
        final List<ISliceNDiceElement> sndelems = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        final List<IBreakElement> brkelems = new ArrayList<IBreakElement>();
        final List<ICalculationElement> calcelems = new ArrayList<ICalculationElement>();
        for (final TABLEORDER order : TABLEORDER.values()) {
            final TempSliceNDiceZone zone = fromzones.get(order.getType());
            if (zone != null) {
                if (order != TABLEORDER.BODY
                        && fromtype == SliceNDiceType.XTABLE) {
                    xtableHeaderZoneElementsToSimpleTableElements(zone
                            .getSndElements());
                }
                sndelems.addAll(zone.getSndElements());
                brkelems.addAll(zone.getBreaks());
                sortelems.addAll(zone.getSorts());
                calcelems.addAll(zone.getCalculations());
            }
        }
        // Horizontal tables break along columns, so the row flag is turned off.
        for (final IBreakElement brkelem : brkelems) {
            ((BreakElementImpl) brkelem).setRowBreak(false);
        }
        tozones.clear();
        tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                sndelems, brkelems, sortelems, calcelems));
    }

    /**
     * Flattens the zones into one VERTICAL zone. Breaks and calculations are not collected, so the
     * form gets empty break and calculation lists, and only elements and sorts carry over.
     */
    void toForm() {
        final List<ISliceNDiceElement> sndelems = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        final List<IBreakElement> brkelems = new ArrayList<IBreakElement>();
        final List<ICalculationElement> calcelems = new ArrayList<ICalculationElement>();
        for (final TABLEORDER order : TABLEORDER.values()) {
            final TempSliceNDiceZone zone = fromzones.get(order.getType());
            if (zone != null) {
                // Unlike the table conversions, this split also runs on the BODY zone of a
                // crosstab.
                if (fromtype == SliceNDiceType.XTABLE) {
                    xtableHeaderZoneElementsToFormElements(zone
                            .getSndElements());
                }
                sndelems.addAll(zone.getSndElements());
                sortelems.addAll(zone.getSorts());
            }
        }
        tozones.clear();
        tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                sndelems, brkelems, sortelems, calcelems));
    }

    /**
     * Reverses the header split. The name cell, or a new one if the element has none, takes the
     * content, format and alerters of the value cell. It then becomes the element's only cell, and
     * the name cell reference is set to null. Elements without a value cell are left unchanged.
     */
    private void simpleTableDimensionElementsToXTableElements(
            List<ISliceNDiceElement> dim) {
        for (final ISliceNDiceElement selem : dim) {
            IRSCell nameof = ((SliceNDiceElement) selem).getClonedNameOfCell();
            final IRSCell valueof = ((SliceNDiceElement) selem)
                    .getClonedCell();
            if (valueof != null) {
                if (nameof == null) {
                    // A fresh cell is created in the dispatcher's structure, not the value cell's.
                    nameof = Core.create(IRSCell.class, structure);
                } else {
                    // Clears the old header label before it is overwritten, so no leftover text or
                    // expression remains.
                    nameof.getCellContent().clearContent();
                }
                nameof.getCellContent().setContentWhat(
                        valueof.getCellContent().getContentWhat());
                nameof.getCellContent().setFormatNumber(
                        valueof.getCellContent().getFormatNumber());
                // Only constant text or a formula is copied. Any other content type keeps just
                // contentWhat and the number format.
                if (valueof.getCellContent().getContentType() == ContentType.CONST) {
                    nameof.getCellContent().setText(
                            valueof.getCellContent().getText());
                } else if (valueof.getCellContent().getContentType() == ContentType.FORMULA) {
                    nameof.getCellContent().setExpression(
                            valueof.getCellContent().getExpression());
                }
                // Clearing before addAll replaces the alerters instead of appending to them.
                nameof.getAlerters().clear();
                nameof.getAlerters().addAll(valueof.getAlerters());
                ((SliceNDiceElement) selem).setClonedCell(nameof);
                ((SliceNDiceElement) selem).setClonedNameOfCell(null);
            }
        }
    }

    /**
     * Builds a crosstab from a flat table. Measures and constants go to BODY, and the dimensions
     * are split between the HORIZONTAL and VERTICAL axes. Each break, sort and calculation follows
     * the axis that holds its dimension.
     */
    void toXTable() {
        // For visualization sources this removes the measure-names element. Such sources then take
        // the pass-through branch below.
        removeMeasureNamesAsDimension();
        TempSliceNDiceZone allelems = null;
        final List<ISliceNDiceElement> dim = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceElement> mes = new ArrayList<ISliceNDiceElement>();
        // A vertical table keeps everything in HORIZONTAL, while a horizontal table or form keeps
        // it in VERTICAL. fromzones is emptied afterward, so getSourceZones and the other source
        // getters see an empty map from here on.
        if (fromtype == SliceNDiceType.VTABLE) {
            allelems = fromzones.get(SliceNDiceZoneType.HORIZONTAL);
            fromzones.clear();
        } else {
            if (fromtype == SliceNDiceType.HTABLE
                    || fromtype == SliceNDiceType.FORM) {
                allelems = fromzones.get(SliceNDiceZoneType.VERTICAL);
                fromzones.clear();
            } else {
                // Any other source type, such as a crosstab, passes its zones through unchanged.
                tozones.clear();
                tozones.putAll(fromzones);
                fromzones.clear();
                return;
            }
        }

        // Measures and constants go to the body. Every other qualification is treated as a
        // dimension. Each element needs a non-null expression here.
        for (final ISliceNDiceElement el : allelems.getSndElements()) {
            if (el.getExpression().getQualification() == ExpressionQualification.MEASURE
                    || el.getExpression().getQualification() == ExpressionQualification.CONSTANT) {
                mes.add(el);
            } else {
                dim.add(el);
            }
        }
        final List<ISliceNDiceElement> restelem = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceSort> restsorts = new ArrayList<ISliceNDiceSort>();
        final List<IBreakElement> restbrks = new ArrayList<IBreakElement>();
        final List<ICalculationElement> restcalcs = new ArrayList<ICalculationElement>();

        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        final List<IBreakElement> brkelems = new ArrayList<IBreakElement>();
        final List<ICalculationElement> calelems = new ArrayList<ICalculationElement>();

        final List<ISliceNDiceSort> messortelems = new ArrayList<ISliceNDiceSort>();
        final List<ICalculationElement> mescalelems = new ArrayList<ICalculationElement>();

        // when possible we want to create xtable using classic axes: each axis
        // has an half part of the breaks with each axis
        boolean classicbreaks = true;
        // The axis split is used only when every break is an axis break on no more than one
        // expression. One multi-expression or non-axis break switches to the break-driven split
        // below. With no breaks at all, the axis split is kept.
        for (final IBreakElement elem : allelems.getBreaks()) {
            if (!elem.isAxisBreak()
                    || ((IAxisBreak) elem.getBreak()).getExpressions().size() > 1) {
                classicbreaks = false;
                break;
            }
        }

        // put half part of dimensions in each axis. each half part contain
        // corresponding and matching break elements;
        if (classicbreaks) {
            // The first half, rounded up, stays in dim for HORIZONTAL. For example, 5 dimensions
            // give 3 to dim and indexes 3 and 4 to restelem; 4 give 2 and 2.
            int nbElemInAxis0 = (dim.size() / 2);
            if ((dim.size() % 2) == 1) {
                nbElemInAxis0++;
            }
            for (int i = nbElemInAxis0; i < dim.size(); i++) {
                restelem.add(dim.get(i));
            }
            // Removes the copied tail from dim, so each dimension ends up in exactly one list.
            final ListIterator<ISliceNDiceElement> it = dim
                    .listIterator(nbElemInAxis0);
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
            for (final IBreakElement elem : allelems.getBreaks()) {

                // don't take into account measure when already in the axis
                if (((IFormulaExpression) ((IAxisBreak) elem.getBreak())
                        .getExpressions().get(0)).getQualification() == ExpressionQualification.MEASURE) {
                    continue;
                }

                // A break on a dimension in restelem goes to VERTICAL as a row break. Any other
                // break goes to HORIZONTAL as a column break. Both are marked new, with their
                // headers hidden.
                if (containsExpression(
                        (IFormulaExpression) ((IAxisBreak) elem.getBreak())
                                .getExpressions().get(0), restelem)) {
                    ((BreakElementImpl) elem).setNew(true);
                    ((BreakElementImpl) elem).setRowBreak(true);
                    ((BreakElementImpl) elem).setHeaderVisible(false);
                    restbrks.add(elem);
                } else {
                    ((BreakElementImpl) elem).setNew(true);
                    ((BreakElementImpl) elem).setRowBreak(false);
                    ((BreakElementImpl) elem).setHeaderVisible(false);
                    brkelems.add(elem);
                }
            }
        }
        // all break elements become row breaks; the dimensions they break on
        // move to the other axis
        else {
            // Every break becomes a row break in VERTICAL. Each dimension the break helper matches
            // moves from dim to restelem, and unmatched dimensions stay in HORIZONTAL.
            for (final IBreakElement elem : allelems.getBreaks()) {
                ((BreakElementImpl) elem).setNew(true);
                ((BreakElementImpl) elem).setRowBreak(true);
                ((BreakElementImpl) elem).setHeaderVisible(false);
                restbrks.add(elem);
                // Removing through the iterator avoids a concurrent modification while dim is
                // being scanned.
                final Iterator<ISliceNDiceElement> i = dim.listIterator();
                while (i.hasNext()) {
                    final ISliceNDiceElement snde = i.next();
                    if (brHelper.isBreakExpression(elem.getBreak(),
                            snde.getExpression())) {
                        restelem.add(snde);
                        i.remove();
                    }
                }
            }
        }

        // move sort that fit with dimensions in the axis
        for (final ISliceNDiceSort sort : allelems.getSorts()) {
            // Sorts on non-measure expressions, constants included, follow the axis that holds
            // their dimension. Measure sorts go to the body.
            if (sort.getSort().getExpression().getQualification() != ExpressionQualification.MEASURE) {
                if (containsExpression(sort.getSort().getExpression(), restelem)) {
                    restsorts.add(sort);
                } else {
                    sortelems.add(sort);
                }
            } else {
                messortelems.add(sort);
            }
        }
        // move calculations that fit with dimensions in the axis
        for (final ICalculationElement calcelem : allelems.getCalculations()) {
            // Calculations on dimensions follow their axis. Calculations on measures or constants
            // go to the body, with the orientation set to that of the source table.
            final IFormulaExpression basedon = calcelem.getBasedOnExpression();
            if (basedon.getQualification() != ExpressionQualification.MEASURE
                    && basedon.getQualification() != ExpressionQualification.CONSTANT) {
                if (containsExpression(basedon, restelem)) {
                    restcalcs.add(calcelem);
                } else {
                    calelems.add(calcelem);
                }
            } else {
                // For example, in a vertical table source horizontal is false, so a calculation
                // with isHorizontal() true is recreated with false. A calculation whose
                // orientation already matches is reused.
                final boolean horizontal = (fromtype == SliceNDiceType.HTABLE);
                ICalculationElement elem;
                if (horizontal == calcelem.isHorizontal()) {
                    elem = calcelem;
                } else {
                    elem = new CalculationElementImpl(
                            calcelem.getBasedOnExpression(),
                            calcelem.getType(), horizontal);
                }
                mescalelems.add(elem);
            }
        }

        // The first half of the dimensions forms HORIZONTAL and the rest forms VERTICAL. The body
        // never receives breaks.
        final TempSliceNDiceZone dims = new TempSliceNDiceZone(dim, brkelems,
                sortelems, calelems);
        final TempSliceNDiceZone body = new TempSliceNDiceZone(mes,
                new ArrayList<IBreakElement>(), messortelems, mescalelems);
        final TempSliceNDiceZone dimrest = new TempSliceNDiceZone(restelem,
                restbrks, restsorts, restcalcs);

        // move axis dimensions information (name of cell) into slice and dice
        // context and move slice and dice dimension information (value cell)
        // into axis dimension
        simpleTableDimensionElementsToXTableElements(dim);
        simpleTableDimensionElementsToXTableElements(restelem);

        // tozones is not cleared here. These puts replace any earlier entries under the same three
        // keys.
        tozones.put(SliceNDiceZoneType.VERTICAL, dimrest);
        tozones.put(SliceNDiceZoneType.HORIZONTAL, dims);
        tozones.put(SliceNDiceZoneType.BODY, body);
    }

    /**
     * Linear search, returning true on the first element whose expression compareFormula matches
     * with its flag set to false. An empty list gives false.
     */
    private static boolean containsExpression(IFormulaExpression expr,
            List<ISliceNDiceElement> elements) {
        for (final ISliceNDiceElement el : elements) {
            if (formulaservice.compareFormula(expr, el.getExpression(), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flattens every source zone into the single zone toZoneType. Dimensions keep their zone order
     * and come before all measures and constants. Breaks are dropped, and calculations start
     * empty.
     */
    void fromVisualizationToSimpleTable(SliceNDiceZoneType toZoneType) {
        final List<ISliceNDiceElement> sndelems = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceElement> sndmeasures = new ArrayList<ISliceNDiceElement>();
        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        // This break list is immutable, so adding breaks to the resulting zone later would throw
        // UnsupportedOperationException.
        final List<IBreakElement> brkelems = Collections.emptyList();

        // Removed first so the measure-names element does not become a table column.
        removeMeasureNamesAsDimension();

        final Set<SliceNDiceZoneType> zoneTypes = fromzones.keySet();

        for (final SliceNDiceZoneType zType : zoneTypes) {
            final TempSliceNDiceZone zone = fromzones.get(zType);
            if (zone != null) {
                for (final ISliceNDiceElement sndelem : zone.getSndElements()) {

                    if (sndelem.getExpression().getQualification() == ExpressionQualification.MEASURE
                            || sndelem.getExpression().getQualification() == ExpressionQualification.CONSTANT) {
                        sndmeasures.add(sndelem);
                    } else {

                        sndelems.add(sndelem);

                    }
                }
                sortelems.addAll(zone.getSorts());
            }
        }
        // For example, zones holding [Country, Revenue] and [Year] yield [Country, Year, Revenue].
        if (!sndmeasures.isEmpty()) {
            sndelems.addAll(sndmeasures);
        }
        tozones.clear();
        tozones.put(toZoneType, new TempSliceNDiceZone(sndelems, brkelems,
                sortelems));
    }

    /**
     * Copies the key order of tozones. The element lists are the live zone lists, not copies.
     */
    Map<SliceNDiceZoneType, List<ISliceNDiceElement>> getTargetElements() {
        final Set<Entry<SliceNDiceZoneType, TempSliceNDiceZone>> entries = tozones
                .entrySet();
        final Map<SliceNDiceZoneType, List<ISliceNDiceElement>> targets = new LinkedHashMap<SliceNDiceZoneType, List<ISliceNDiceElement>>(
                entries.size());
        for (final Entry<SliceNDiceZoneType, TempSliceNDiceZone> entry : entries) {
            targets.put(entry.getKey(), entry.getValue().getSndElements());
        }
        return targets;
    }

    /**
     * Same mapping over the source zones. It is empty once toXTable has cleared fromzones.
     */
    Map<SliceNDiceZoneType, List<ISliceNDiceElement>> getSourceElements() {
        final Set<Entry<SliceNDiceZoneType, TempSliceNDiceZone>> entries = getSourceZones()
                .entrySet();
        final Map<SliceNDiceZoneType, List<ISliceNDiceElement>> targets = new LinkedHashMap<SliceNDiceZoneType, List<ISliceNDiceElement>>(
                entries.size());
        for (final Entry<SliceNDiceZoneType, TempSliceNDiceZone> entry : entries) {
            targets.put(entry.getKey(), entry.getValue().getSndElements());
        }
        return targets;
    }

    /**
     * The sort lists are the live lists of each source zone.
     */
    Map<SliceNDiceZoneType, List<ISliceNDiceSort>> getSourceSortElements() {
        final Set<Entry<SliceNDiceZoneType, TempSliceNDiceZone>> entries = getSourceZones()
                .entrySet();
        final Map<SliceNDiceZoneType, List<ISliceNDiceSort>> targets = new LinkedHashMap<SliceNDiceZoneType, List<ISliceNDiceSort>>(
                entries.size());
        for (final Entry<SliceNDiceZoneType, TempSliceNDiceZone> entry : entries) {
            targets.put(entry.getKey(), entry.getValue().getSorts());
        }
        return targets;
    }

    /**
     * A read-only view. It still reflects later changes to fromzones, and the zones inside it can
     * be modified.
     */
    Map<SliceNDiceZoneType, TempSliceNDiceZone> getSourceZones() {
        return Collections.unmodifiableMap(fromzones);
    }

    /**
     * Read-only view of tozones. The same liveness applies as for the source view.
     */
    Map<SliceNDiceZoneType, TempSliceNDiceZone> getTargetZones() {
        return Collections.unmodifiableMap(tozones);
    }

    /**
     * Builds a throwaway visualization from the source elements and lets the visualization tool
     * service decide which expressions go on the row axis, the column axis and in the measures.
     * Each expression is mapped back to the first source element that matches it, and expressions
     * with no match are dropped.
     */
    void prepareVisuToXTable(final IContext context,
            IVisualizationType visualizationType) {
        tozones.clear();

        // 1. Create a temporary visualization that is fed by the source
        // elements.
        final Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sourceselements = getSourceElements();
        final IRSVisualization visualization = SliceNDiceCreator
                .createVisualization(context, structure, visualizationType,
                        sourceselements);

        // 2. get the expressions from the visualization the SND will receive
        // these expressions already contains dimension + measure + sorts...
        // (except
        // if dimension sort is done on measure that we will add too)
        final List<IFormulaExpression> rowAxisExpression = vizToolService
                .getRowAxisExpression(context, visualization);
        final List<IFormulaExpression> measures = vizToolService
                .getMeasures(context, visualization);
        final List<IFormulaExpression> columnAxisExpression = vizToolService
                .getColumnAxisExpression(context, visualization);

        final List<ISliceNDiceElement> horizSndelems = getSliceNDiceElements(rowAxisExpression);
        // Horizontal sorts list the sorts on measures first, then those on row-axis expressions.
        List<ISliceNDiceSort> horizSortelems = getSortElements(measures);
        horizSortelems.addAll(getSortElements(rowAxisExpression));

        final List<ISliceNDiceElement> vertSndelems = getSliceNDiceElements(columnAxisExpression);
        List<ISliceNDiceSort> vertSortelems = getSortElements(columnAxisExpression);
        final List<ISliceNDiceElement> sndelems = getSliceNDiceElements(measures);

        // The body receives the measure elements with no breaks and no sorts.
        tozones.put(SliceNDiceZoneType.BODY, new TempSliceNDiceZone(sndelems,
                new ArrayList<IBreakElement>(), new ArrayList<ISliceNDiceSort>()));

        // When both axes have elements, the visualization's own split is kept.
        if (vertSndelems.size() != 0 && horizSndelems.size() != 0) {// there are
                                                                    // elements
                                                                    // in
                                                                    // vertical
                                                                    // and
                                                                    // horizontal
                                                                    // axis
            tozones.put(SliceNDiceZoneType.HORIZONTAL,
                    new TempSliceNDiceZone(horizSndelems,
                            new ArrayList<IBreakElement>(), horizSortelems));
            tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                    vertSndelems, new ArrayList<IBreakElement>(),
                    vertSortelems));
        } else {
            // When one axis is empty, all axis elements are joined and halved as in toXTable,
            // horizontal first. For example, 3 elements give 2 horizontal and 1 vertical. If both
            // are empty, both zones end up empty.
            final List<ISliceNDiceElement> restelem = new ArrayList<ISliceNDiceElement>();
            horizSndelems.addAll(vertSndelems);
            int nbElemInAxis0 = (horizSndelems.size() / 2);
            if ((horizSndelems.size() % 2) == 1) {
                nbElemInAxis0++;
            }
            for (int i = nbElemInAxis0; i < horizSndelems.size(); i++) {
                restelem.add(horizSndelems.get(i));
            }
            final ListIterator<ISliceNDiceElement> it = horizSndelems
                    .listIterator(nbElemInAxis0);
            while (it.hasNext()) {
                it.next();
                it.remove();
            }

            List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>(
                    horizSndelems.size());
            for (final ISliceNDiceElement el : horizSndelems) {
                expressions.add(el.getExpression());
            }
            // Sorts are rebuilt from each half's own expressions. In this branch, sorts on
            // measures are no longer added to HORIZONTAL.
            horizSortelems = getSortElements(expressions);

            expressions = new ArrayList<IFormulaExpression>(restelem.size());
            for (final ISliceNDiceElement el : restelem) {
                expressions.add(el.getExpression());
            }
            vertSortelems = getSortElements(expressions);

            tozones.put(SliceNDiceZoneType.HORIZONTAL,
                    new TempSliceNDiceZone(horizSndelems,
                            new ArrayList<IBreakElement>(), horizSortelems));
            tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                    restelem, new ArrayList<IBreakElement>(), vertSortelems));
        }
    }

    /**
     * Same flow as prepareVisuToXTable, but the expressions come straight from the temporary
     * custom element: row and column from its axes 0 and 1, and measures from its feeds.
     */
    void prepareCustomElementToXTable(final IContext context,
            final ICustomElementServer serverInfo,
            IVisualizationType visualizationType) {
        tozones.clear();

        // 1. Create a temporary custom element that is fed by the source
        // elements.
        final Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sourceselements = getSourceElements();
        final IRSCustomElement customElement = SliceNDiceCreator
                .createCustomElement(context, structure, serverInfo,
                        visualizationType, sourceselements);

        // 2. get the expressions from the custom element the SND will receive
        // these expressions already contains dimension + measure + sorts...
        // (except
        // if dimension sort is done on measure that we will add too)
        final List<IFormulaExpression> rowAxisExpression = getAxisExpressions(
                customElement, ROW_AXIS_INDEX);
        final List<IFormulaExpression> measures = getMeasureExpressions(
                context, customElement);
        final List<IFormulaExpression> columnAxisExpression = getAxisExpressions(
                customElement, COL_AXIS_INDEX);

        final List<ISliceNDiceElement> horizSndelems = getSliceNDiceElements(rowAxisExpression);
        List<ISliceNDiceSort> horizSortelems = getSortElements(measures);
        horizSortelems.addAll(getSortElements(rowAxisExpression));

        final List<ISliceNDiceElement> vertSndelems = getSliceNDiceElements(columnAxisExpression);
        List<ISliceNDiceSort> vertSortelems = getSortElements(columnAxisExpression);
        final List<ISliceNDiceElement> sndelems = getSliceNDiceElements(measures);

        tozones.put(SliceNDiceZoneType.BODY, new TempSliceNDiceZone(sndelems,
                new ArrayList<IBreakElement>(), new ArrayList<ISliceNDiceSort>()));

        if (vertSndelems.size() != 0 && horizSndelems.size() != 0) {// there are
                                                                    // elements
                                                                    // in
                                                                    // vertical
                                                                    // and
                                                                    // horizontal
                                                                    // axis
            tozones.put(SliceNDiceZoneType.HORIZONTAL,
                    new TempSliceNDiceZone(horizSndelems,
                            new ArrayList<IBreakElement>(), horizSortelems));
            tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                    vertSndelems, new ArrayList<IBreakElement>(),
                    vertSortelems));
        } else {
            final List<ISliceNDiceElement> restelem = new ArrayList<ISliceNDiceElement>();
            horizSndelems.addAll(vertSndelems);
            int nbElemInAxis0 = (horizSndelems.size() / 2);
            if ((horizSndelems.size() % 2) == 1) {
                nbElemInAxis0++;
            }
            for (int i = nbElemInAxis0; i < horizSndelems.size(); i++) {
                restelem.add(horizSndelems.get(i));
            }
            final ListIterator<ISliceNDiceElement> it = horizSndelems
                    .listIterator(nbElemInAxis0);
            while (it.hasNext()) {
                it.next();
                it.remove();
            }

            List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>(
                    horizSndelems.size());
            for (final ISliceNDiceElement el : horizSndelems) {
                expressions.add(el.getExpression());
            }
            horizSortelems = getSortElements(expressions);

            expressions = new ArrayList<IFormulaExpression>(restelem.size());
            for (final ISliceNDiceElement el : restelem) {
                expressions.add(el.getExpression());
            }
            vertSortelems = getSortElements(expressions);

            tozones.put(SliceNDiceZoneType.HORIZONTAL,
                    new TempSliceNDiceZone(horizSndelems,
                            new ArrayList<IBreakElement>(), horizSortelems));
            tozones.put(SliceNDiceZoneType.VERTICAL, new TempSliceNDiceZone(
                    restelem, new ArrayList<IBreakElement>(), vertSortelems));
        }
    }

    /**
     * A missing axis gives an empty list, so the callers never see null.
     */
    private static List<IFormulaExpression> getAxisExpressions(
            final IRSCustomElement customElement, final int index) {
        final IRSAxis axis = customElement.getAxis(index);
        if (axis != null) {
            return axis.getExpressions();
        }
        return CollectionUtils.<IFormulaExpression> emptyList();
    }

    /**
     * Collects the expressions of every measure or constant feed, in feed order. Duplicates across
     * feeds are kept.
     */
    private static List<IFormulaExpression> getMeasureExpressions(
            final IContext context, final IRSCustomElement customElement) {
        final List<IFormulaExpression> measures = new ArrayList<IFormulaExpression>();
        final List<IFeed> feeds = vizService.getFeeds(context, customElement);
        for (final IFeed feed : feeds) {
            if (feed.getExpressionQualification() == ExpressionQualification.MEASURE
                    || feed.getExpressionQualification() == ExpressionQualification.CONSTANT) {
                measures.addAll(feed.getExpressions());
            }
        }
        return measures;
    }

    /**
     * Sorts the source elements into row axis, column axis, measures and hidden expressions, then
     * creates a visualization from them. Each list skips expressions already present, judged by
     * equals. Hidden dimensions are not put on an axis list; they are recorded with an axis index
     * instead.
     */
    IRSVisualization prepareTableToVisu(final IContext context,
            IVisualizationType visualizationType) {
        Check.isNotNull(context, "context");
        final List<IFormulaExpression> rowAxis = new ArrayList<IFormulaExpression>();
        final List<IFormulaExpression> columnAxis = new ArrayList<IFormulaExpression>();
        final List<IFormulaExpression> measures = new ArrayList<IFormulaExpression>();
        final List<HiddenExpression> hiddenExpressions = new ArrayList<HiddenExpression>();

        // Dispatch the elements of all Slice&Dice zones to the row
        // and column axis of the visualization, depending on the
        // dimension/measure type of the expression
        // Hidden elements are by default placed in the row or column
        // axis and dedicated with the "isHidden" property

        // compute hidden expression array
        TempSliceNDiceZone hzone = getSourceZones().get(
                SliceNDiceZoneType.HORIZONTAL);
        if (hzone != null) {
            final List<ISliceNDiceElement> helements = hzone.getSndElements();
            for (final ISliceNDiceElement element : helements) {
                // A hidden element counts as a hidden dimension when its expression is null or is
                // neither a measure nor a constant. Hidden measures are placed like visible ones.
                if (element.isHidden()
                        && (element.getExpression() == null
                                || element.getExpression().getQualification() != ExpressionQualification.MEASURE && element
                                .getExpression().getQualification() != ExpressionQualification.CONSTANT)) {
                    // Hidden dimensions from the horizontal zone go to axis 0.
                    hiddenExpressions.add(new HiddenExpression(element
                            .getExpression(), 0, null, null));
                } else {
                    final IFormulaExpression expr = element.getExpression();
                    if (expr.getQualification() == ExpressionQualification.MEASURE
                            || expr.getQualification() == ExpressionQualification.CONSTANT) {
                        if (!measures.contains(expr)) {
                            measures.add(expr);
                        }
                    } else {
                        if (!rowAxis.contains(expr)) {
                            rowAxis.add(expr);
                        }
                    }
                }
            }
        }

        TempSliceNDiceZone vzone = getSourceZones().get(
                SliceNDiceZoneType.VERTICAL);
        if (vzone != null) {
            final List<ISliceNDiceElement> velements = vzone.getSndElements();

            for (final ISliceNDiceElement element : velements) {
                if (element.isHidden()
                        && (element.getExpression() == null
                                || element.getExpression().getQualification() != ExpressionQualification.MEASURE && element
                                .getExpression().getQualification() != ExpressionQualification.CONSTANT)) {
                    // Hidden vertical dimensions go to axis 1 only when there is more than one
                    // source zone. A lone vertical zone, as in a horizontal table, puts them on
                    // axis 0.
                    int axisIndex = 0;
                    if (getSourceZones().size() > 1) {
                        axisIndex = 1;
                    }
                    hiddenExpressions.add(new HiddenExpression(element
                            .getExpression(), axisIndex, null, null));
                } else {
                    final IFormulaExpression expr = element.getExpression();
                    // In this zone only MEASURE goes to the measures. Constants fall through to
                    // the column axis.
                    if (expr.getQualification() == ExpressionQualification.MEASURE) {
                        if (!measures.contains(expr)) {
                            measures.add(expr);
                        }
                    } else {
                        if (!columnAxis.contains(expr)) {
                            columnAxis.add(expr);
                        }
                    }
                }
            }
        }

        TempSliceNDiceZone bzone = getSourceZones().get(SliceNDiceZoneType.BODY);
        if (bzone != null) {
            final List<ISliceNDiceElement> belements = bzone.getSndElements();
            for (final ISliceNDiceElement element : belements) {
                if (element.isHidden()
                        && (element.getExpression() == null
                                || element.getExpression().getQualification() != ExpressionQualification.MEASURE && element
                                .getExpression().getQualification() != ExpressionQualification.CONSTANT)) {
                    // Hidden dimensions from the body go to axis 1.
                    hiddenExpressions.add(new HiddenExpression(element
                            .getExpression(), 1, null, null));
                } else {
                    final IFormulaExpression expr = element.getExpression();
                    // The condition holds only for MEASURE, so constants and dimensions in the
                    // body go to the column axis.
                    if (expr.getQualification() == ExpressionQualification.MEASURE
                            && expr.getQualification() != ExpressionQualification.CONSTANT) {
                        if (!measures.contains(expr)) {
                            measures.add(expr);
                        }
                    } else {
                        if (!columnAxis.contains(expr)) {
                            columnAxis.add(expr);
                        }
                    }
                }
            }
        }

        final IRSVisualization newViz = vizToolService.createVisualization(
                context, structure, visualizationType, rowAxis, columnAxis,
                measures, hiddenExpressions);

        return newViz;
    }

    /**
     * Keeps each source sort whose expression compareFormula matches any of exprs with its flag
     * set to true. The break adds a sort at most once, even if several expressions match. The
     * result follows source zone and sort order, not the order of exprs.
     */
    List<ISliceNDiceSort> getSortElements(List<IFormulaExpression> exprs) {
        final List<ISliceNDiceSort> sortelems = new ArrayList<ISliceNDiceSort>();
        for (final TempSliceNDiceZone zone : getSourceZones().values()) {
            for (final ISliceNDiceSort elem : zone.getSorts()) {
                for (final IFormulaExpression expr : exprs) {
                    if (formulaservice.compareFormula(elem.getSort()
                            .getExpression(), expr, true)) {// get risky sort
                                                            // information for
                                                            // cross tab for
                                                            // exemple
                        sortelems.add(elem);
                        break;
                    }
                }
            }
        }
        return sortelems;
    }

    /**
     * Maps each expression to its first matching source element, keeping expression order and
     * dropping expressions with no match. The source element map is rebuilt for each expression.
     */
    List<ISliceNDiceElement> getSliceNDiceElements(List<IFormulaExpression> exprs) {
        final List<ISliceNDiceElement> sndelems = new ArrayList<ISliceNDiceElement>();
        for (final IFormulaExpression expr : exprs) {
            final ISliceNDiceElement el = getSliceNDiceElement(expr,
                    getSourceElements());
            if (el != null) {
                sndelems.add(el);
            }
        }
        return sndelems;
    }

    /**
     * Returns the first match in the iteration order of feedZones, or null when no element
     * matches. Matching uses compareFormula with its flag set to false.
     */
    ISliceNDiceElement getSliceNDiceElement(IFormulaExpression expr,
            Map<SliceNDiceZoneType, List<ISliceNDiceElement>> feedZones) {

        for (final Entry<SliceNDiceZoneType, List<ISliceNDiceElement>> entry : feedZones
                .entrySet()) {
            final List<ISliceNDiceElement> lst = feedZones.get(entry.getKey());
            for (final ISliceNDiceElement element : lst) {
                if (formulaservice.compareFormula(element.getExpression(),
                        expr, false)) { // ignore risky sort information
                    return element;
                }
            }
        }
        return null;
    }

    void toVisu() {
    }

    /**
     * Only visualization sources are changed. In each source zone, the first element whose
     * expression equals the measure-names expression is removed. The break stops the scan right
     * after removal, so the loop index never runs past the shortened list. Only the copied lists
     * in fromzones change.
     */
    private void removeMeasureNamesAsDimension() {
        if (fromtype != SliceNDiceType.VISUALIZATION) {
            return;
        }

        for (final Map.Entry<SliceNDiceZoneType, TempSliceNDiceZone> entry : fromzones
                .entrySet()) {
            final List<ISliceNDiceElement> elements = entry.getValue()
                    .getSndElements();
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i).getExpression().equals(getMND())) {
                    elements.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Loaded on first use from the visualization service. If the service returns null, it is asked
     * again on each call.
     */
    private IFormulaExpression getMND() {
        if (MND == null) {
            MND = vizService.getMeasureNamesAsDimension(structure);
        }
        return MND;
    }

    /**
     * Mutable holder for one zone's elements, breaks, sorts and calculations. Being an inner
     * class, each instance is tied to its dispatcher.
     */
    class TempSliceNDiceZone {
        private final List<ISliceNDiceElement> elements;
        private final List<IBreakElement> brks;
        private final List<ISliceNDiceSort> sorts;
        private final List<ICalculationElement> calcelems;

        /**
         * Copies each list of the real zone into a new ArrayList, so edits here do not reach the
         * zone. The element, break, sort and calculation objects themselves are shared.
         */
        TempSliceNDiceZone(SliceNDiceZone zone) {
            super();
            elements = new ArrayList<ISliceNDiceElement>();
            elements.addAll(zone.internalGetElements());
            brks = new ArrayList<IBreakElement>();
            brks.addAll(zone.internalGetBreaks());
            sorts = new ArrayList<ISliceNDiceSort>();
            sorts.addAll(zone.internalGetSorts());
            calcelems = new ArrayList<ICalculationElement>();
            calcelems.addAll(zone.internalGetCalculations());
        }

        /**
         * Gives the zone a new, modifiable, empty calculation list.
         */
        TempSliceNDiceZone(List<ISliceNDiceElement> elem,
                List<IBreakElement> brks, List<ISliceNDiceSort> sorts) {
            this(elem, brks, sorts, new ArrayList<ICalculationElement>());
        }

        /**
         * Keeps the lists by reference. Changes the caller makes to them afterward show up in this
         * zone.
         */
        TempSliceNDiceZone(List<ISliceNDiceElement> elem,
                List<IBreakElement> brks, List<ISliceNDiceSort> sorts,
                List<ICalculationElement> calcelems) {
            super();
            this.elements = elem;
            this.brks = brks;
            this.sorts = sorts;
            this.calcelems = calcelems;
        }

        List<ISliceNDiceElement> getSndElements() {
            return elements;
        }

        List<IBreakElement> getBreaks() {
            return brks;
        }

        List<ISliceNDiceSort> getSorts() {
            return sorts;
        }

        List<ICalculationElement> getCalculations() {
            return calcelems;
        }
    }
}
