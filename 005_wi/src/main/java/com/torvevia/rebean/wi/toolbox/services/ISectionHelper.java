/*
 * Declares section operations over report bags: inserting a section for an expression in several
 * placement forms, deleting one, and swapping its expression. It also reads and sets four int
 * layout values as getter and setter pairs: bag minimum height, bag bottom padding, minimum top
 * offset and top margin. Cells can be tested for being section cells and mapped back to their
 * section.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * Toolbox helper working on sections.
 */
public interface ISectionHelper extends IRebeanService {

    void deleteSection(IRSSection section);

    IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression);

    IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression, IRSReportElement fromElement);

    /**
     * Places the section by row and vertical position, while the overload above places it relative
     * to an existing report element.
     */
    IRSSection insertSection(IRSAbstractBag bag, IFormulaExpression expression, int row, int fromY);

    void replaceSectionExpression(IContext context, IRSSection section, IFormulaExpression expr);

    void synchronizeSectionName(IContext context, IRSSection section);

    /**
     * Unlike the insertSection forms, this one also takes a horizontal offset and puts the
     * expression last.
     */
    IRSSection insertNewSection(IRSAbstractBag bag, int row, int offsetY, int offsetX, IFormulaExpression expression);

    boolean isSectionCell(IRSCell cell);

    IRSSection getSectionBySectionCell(IRSCell cell);

    int getSectionBagMinimumHeight(IRSSection section);

    void setSectionBagMinimumHeight(IRSSection section, int height);

    void setSectionBagBottomPadding(IRSSection section, int padding);

    int getSectionBagBottomPadding(IRSSection section);

    void setSectionMinimumTopOffset(IRSSection section, int offset);

    int getSectionMinimumTopOffset(IRSSection section);

    void setSectionTopMargin(IRSSection section, int margin);

    int getSectionTopMargin(IRSSection section);
}
