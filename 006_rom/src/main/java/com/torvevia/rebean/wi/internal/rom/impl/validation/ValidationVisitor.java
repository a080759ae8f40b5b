/*
 * Walks the report object model as a visitor and collects problems into a list of ValidationError
 * entries at FATAL, WARNING or INFO level, read back through getErrors. Many visit overrides first
 * test whether the element reports needValidation; when fullValidation_ is false and it does not,
 * they return before calling the base visit. Some overrides also test a bit of excludedElements_
 * first. The remaining overrides run their own checks: formula validity, page size against
 * margins, attachment targets and cycles, slot coverage inside a wob, and the header/body/footer
 * zone matrix of a table. Every check appends to the one shared errorList_, so errors from the
 * whole traversal pile up in visiting order.
 */
package com.torvevia.rebean.wi.internal.rom.impl.validation;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.FormulaLocation;
import com.torvevia.rebean.wi.internal.rom.IAbstractBag;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionStyle;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.ValidationError;
import com.torvevia.rebean.wi.internal.rom.ValidationLevel;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElement;
import com.torvevia.rebean.wi.internal.rom.impl.Wob;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Global class that collect some errors in the ROM.
 */
public class ValidationVisitor extends BasicVisitor
{
    /**
     * Default Constructor.
     */
    public ValidationVisitor()
    {
        // Leaves the exclusion mask as the base no-arg constructor sets it; only elements whose
        // needValidation returns true are checked by the gated overrides.
        fullValidation_ = false;
    }

    /**
     * Constructor.
     * @param excludedElements specify the excluded elements.
     */
    public ValidationVisitor(long excludedElements)
    {
        // The mask is kept by the base class as excludedElements_; several overrides below skip an
        // element type entirely when its EXCLUDE_* bit is set in it.
        super(excludedElements);
        fullValidation_ = false;
    }

    /**
     * Provide the ability to perform a complete ROM validation (whatever the 'dirty'
     * property of ROM objects is).
     */
    public ValidationVisitor(boolean fullValidation)
    {
        // With fullValidation true, every needValidation gate below is bypassed and all reached
        // elements are checked.
        fullValidation_ = fullValidation;
    }

    /**
     * Provide the ability to perform a complete ROM validation (whatever the 'dirty'
     * property of ROM objects is).
     */
    public ValidationVisitor(long excludedElements, boolean fullValidation)
    {
        super(excludedElements);
        fullValidation_ = fullValidation;
    }

    /**
     * Get errors that were collected during the design element hierarchy traversal.
     * @return : a list of {@link ValidationError} object, empty list if no error found. 
     */
    public List<ValidationError> getErrors()
    {
        // Returns a read-only view backed by errorList_, so errors added by later visits still
        // show through it, but callers cannot add or remove entries.
        return Collections.unmodifiableList(errorList_);
    }

    /**
     * Checks if all formulas local to this IProperties object are valid.
     * @param properties IProperties to visit
     */
    public void visit(IProperties properties)
    {
        // Runs the base visit first, then checks only the property definitions local to this
        // object; inherited definitions are not looked at here.
        super.visit(properties);
        Collection<? extends IPropertyDef> propertiesDefs = properties.getLocalPropertiesDefs();
        for (IPropertyDef def : propertiesDefs)
        {
            String propertyName = def.getName();
            // compareTo returning 0 means an exact match with "content"; the value of that
            // property is cast to Content, so it must hold a Content or null.
            if ( propertyName.compareTo("content") == 0 )
            {
                Content content = (Content)properties.getProperty(def).getValue();
                if (content != null)
                {
                    // Only content of FORMULA type carries an expression to check; text or other
                    // content types pass without any test.
                    if (content.getType() == ContentType.FORMULA)
                    {
                        IFormula oldFormula = content.getExpression();
                        if (!oldFormula.isValid())
                        {
                            // Index -1 is used where the formula is not an entry of a list; the
                            // property name lets the error point at the exact property.
                            FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.PROPERTY_VALUE, -1, propertyName); 
                            errorList_.add(new ValidationError(properties, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
                        }
                    }
                }
            }
            // Independent of the content test above, so a "content" definition that also supports
            // expressions can produce two errors, one per location type.
            if (def.supportExpression())
            {
                IPropertyValue value = properties.getProperty(def);
                // A null expression means no expression is set on the property, which is not an
                // error.
                IFormula formula = value.getExpression();
                if ((formula != null) && (!formula.isValid()))
                {
                    FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.PROPERTY_EXPRESSION, -1, propertyName); 
                    errorList_.add(new ValidationError(properties, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
                }
            }
        }
    }

    /**
     * @see BasicVisitor.visit(IReportElement)
     */
    public void visit(IReportElement reportElement)
    {
        // Base visit runs before the reference checks, so errors for nested content come first in
        // the list.
        super.visit(reportElement);

        // A set dup-h-break target is only accepted when it is an IBreak; a null target means no
        // duplication break and passes.
        Object dupHBreak = ((IReferenceValue)reportElement.getPropertyByName("dup-h-break").getValue()).getDesignElement();

        IReferenceValue refValue = (IReferenceValue)reportElement.getPropertyByName("dup-h-break").getValue();
        if ( (refValue.getDesignElement() != null) && !(dupHBreak instanceof IBreak) )
        {
            errorList_.add(new ValidationError(reportElement, 
                                               ValidationLevel.FATAL, 
                                               ValidationError.ErrorType.INVALID_BREAK, 
                                               "dup-h-break"));
        }

        // Same rule as dup-h-break, applied to the vertical duplication break.
        Object dupVBreak = ((IReferenceValue)reportElement.getPropertyByName("dup-v-break").getValue()).getDesignElement();

        refValue = (IReferenceValue)reportElement.getPropertyByName("dup-v-break").getValue();
        if ( (refValue.getDesignElement()!=null) && !(dupVBreak instanceof IBreak) )
        {
            errorList_.add(new ValidationError(reportElement, 
                                               ValidationLevel.FATAL, 
                                               ValidationError.ErrorType.INVALID_BREAK, 
                                               "dup-v-break"));
        }

        // The alerters property holds a raw List of ReferenceValue implementations; the unchecked
        // cast relies on that and would throw on the loop if another element type were stored.
        IPropertyValue alertersPropValue = reportElement.getPropertyByName("alerters");
        @SuppressWarnings("unchecked")
        List<com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue> alertersRefValue = (List)alertersPropValue.getValue();
        String warningMsg = "";
        // Each unresolved reference, meaning an alerter id with no entry in the alerter
        // dictionary, yields its own WARNING, so three dangling ids give three warnings.
        for (ReferenceValue referenceValue : alertersRefValue)
        {
            if (!referenceValue.isResolved())
            {
                warningMsg = "ReportElement (id = " + reportElement.getID() + ") : there is no alerter with id " +
                              referenceValue.getId() + " in the alerter dict";
                errorList_.add(new ValidationError(reportElement, ValidationLevel.WARNING, warningMsg));
            }
        }

        // The target is cast to IForeignObject; a target of another type makes this cast throw
        // ClassCastException rather than add an error.
        IForeignObject foreignObject = (IForeignObject)((IReferenceValue)reportElement.getPropertyByName("foreign-object")
                                                                                                              .getValue())
                                                                                                              .getDesignElement();
        refValue = (IReferenceValue)reportElement.getPropertyByName("foreign-object").getValue();
        if ( (refValue.getDesignElement()!=null) && (foreignObject==null) )
        {
            errorList_.add(new ValidationError(reportElement, 
                                               ValidationLevel.WARNING, 
                                               ValidationError.ErrorType.GENERIC_ERROR, 
                                               "foreign-object"));
        }
    }

    /**
     * Checks contraints on report element root ROM object : like minimun body or
     * sufficient page size settings. 
     * @see BasicVisitor.visit(IReport)
     */
    public void visit(IReport report)
    {
        // Gate used throughout: unless full validation is on, an element whose needValidation is
        // false is skipped, and returning before super.visit skips whatever the base visit would
        // do for it as well.
        if (!fullValidation_ && !((DesignElement)report).needValidation())
            return;

        super.visit(report);
        // A missing BODY page zone is only a WARNING and the page size checks still run.
        IPageZone pzBody = report.getPageZone(PageZoneType.BODY);
        if (pzBody==null)
        {
            errorList_.add(new ValidationError(report, ValidationLevel.WARNING, "A report must have a body."));
        }

        // Margin sum plus this reserve, in the units getMetricValue returns, must fit in the page;
        // the reserve leaves room for at least some printable area.
        int TOLERANCE = 1000;

        int height = 0;
        // In portrait the vertical extent is the format height; otherwise the width is swapped in,
        // so "height" is always the printed vertical extent of the page.
        if (report.getPropertyByName("page-format-orientation").getValue() == Orientation.PORTRAIT)
            height = (((Unit)report.getPropertyByName("page-format-dimension-height").getValue())).getMetricValue();
        else
            height = (((Unit)report.getPropertyByName("page-format-dimension-width").getValue())).getMetricValue();

        int footerSize = (((Unit)report.getPropertyByName("page-format-margin-bottom").getValue())).getMetricValue();
        int headerSize = (((Unit)report.getPropertyByName("page-format-margin-top").getValue())).getMetricValue();
        // For example a vertical extent of 4500 with top and bottom margins of 2000 each gives
        // 2000 + 2000 + 1000 = 5000 > 4500, so a FATAL error is added; with 29700 the sum fits and
        // nothing is reported.
        if ((headerSize+footerSize+TOLERANCE)>height)
        {
            String errorMsg = "Report (id = " + report.getID() + ") : page height is probably too small to be displayed";
            errorList_.add(new ValidationError(report, ValidationLevel.FATAL, errorMsg));
        }

        // Left and right margins are read before the width, and are compared the same way against
        // the horizontal extent.
        int right = (((Unit)report.getPropertyByName("page-format-margin-right").getValue())).getMetricValue();
        int left = (((Unit)report.getPropertyByName("page-format-margin-left").getValue())).getMetricValue();

        int width = 0;
        // Mirrors the height logic: landscape swaps in the format height as the horizontal extent.
        if (report.getPropertyByName("page-format-orientation").getValue() == Orientation.PORTRAIT)
            width = (((Unit)report.getPropertyByName("page-format-dimension-width").getValue())).getMetricValue();
        else
            width = (((Unit)report.getPropertyByName("page-format-dimension-height").getValue())).getMetricValue();
        // A page exactly equal to margins plus 1000 passes; only a strictly larger sum is FATAL.
        if ((right+left+TOLERANCE)>width)
        {
            String errorMsg = "Report (id = " + report.getID() + ") : page width is probably too small to be displayed";
            errorList_.add(new ValidationError(report, ValidationLevel.FATAL, errorMsg));
        }
    }


    /**
     * Validates one attach-to reference of an element inside a bag: the target must exist, have a
     * parent, sit in the same container identified by bagId, lie at or before the element in row
     * or column order, and not lead back into a cycle of attachments.
     */
    private void checkAttachment(ReportElement.AttachmentDimension dim, int bagId, IReportElement re)
    {
        IPropertyDef def = null;
        // The dimension picks which attach-to property is inspected; the matching attach-type
        // property is read further down.
        if (dim == ReportElement.AttachmentDimension.HORIZONTAL)
        {
            def = re.findPropertyDefinition("h-attach-to");
        }
        else
        {
            def = re.findPropertyDefinition("v-attach-to");
        }
        // Only an attachment set locally on the element is checked; an inherited or default one
        // returns here with no error.
        IPropertyValue propValue = re.getLocalProperty(def);
        if (propValue == null)
        {
            return;
        }
        IReferenceValue refValue = (IReferenceValue)re.getLocalProperty(def).getValue();
        // An id of zero or below is treated as no attachment and nothing else is checked.
        if (refValue.getId().intValue() > 0)
        {
            // getDesignElement yields the resolved target; null here means the id does not match
            // any element, which is FATAL.
            IReportElement attachToElement = (IReportElement)refValue.getDesignElement();
            
            if (attachToElement == null)
            {
                errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Target element is null"));
            }
            else
            {
                if(attachToElement.getParentElement() == null)
                {
                    errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Target element's parent is null"));
                }
                // Attached element and attaching element must be in the same container
                else if (((IReportElement)attachToElement.getParentElement()).getID() == bagId) 
                {
                    if (dim == ReportElement.AttachmentDimension.VERTICAL)
                    {
                        // Row, rowspan and the attach type are read with getPropertyByName, so
                        // inherited or default values count here.
                        int elementRow = (Integer)re.getPropertyByName("row").getValue();
                        int attachElementRow = (Integer)attachToElement.getPropertyByName("row").getValue();
                        AttachmentType attachElementType = (AttachmentType)re.getPropertyByName("v-attach-type").getValue();
                        int referenceRow = 0;
                        // With END the reference is the last row the target spans, otherwise its
                        // first row; for target row 2 with rowspan 3, END gives 2 + 3 - 1 = 4.
                        if (attachElementType == AttachmentType.END)
                        {
                            int attachElementRowSpan = (Integer)attachToElement.getPropertyByName("rowspan").getValue();
                            referenceRow = attachElementRow + attachElementRowSpan - 1;
                        }
                        else
                        {
                            referenceRow = attachElementRow;
                        }

                        // Continuing the example, an element at row 3 is FATAL because it sits
                        // above the target's reference row 4, an element at row 5 only gets a
                        // WARNING, and one at row 4 passes.
                        if (referenceRow > elementRow)
                        {
                            // Attached element comes after the attaching element
                            errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Target element is in superior row"));
                        }
                        else if (referenceRow < elementRow)
                        {
                            // Attached element comes before the attaching element
                            errorList_.add(new ValidationError(re, ValidationLevel.WARNING, "Target element is in inferior row"));
                        }
                    }
                    else
                    {
                        // Same logic on columns: with END, target col 1 and colspan 2 give
                        // reference column 2, and the element must be at column 2 or later.
                        int elementCol = (Integer)re.getPropertyByName("col").getValue();
                        int attachElementCol = (Integer)attachToElement.getPropertyByName("col").getValue();
                        AttachmentType attachElementType = (AttachmentType)re.getPropertyByName("h-attach-type").getValue();
                        int referenceCol = 0;
                        if (attachElementType == AttachmentType.END)
                        {
                            int attachElementColSpan = (Integer)attachToElement.getPropertyByName("colspan").getValue();
                            referenceCol = attachElementCol + attachElementColSpan - 1;
                        }
                        else
                        {
                            referenceCol = attachElementCol;
                        }

                        if (referenceCol > elementCol)
                        {
                            // Attached element comes after the attaching element
                            errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Target element is in superior column"));
                        }
                        else if (referenceCol < elementCol)
                        {
                            // Attached element comes before the attaching element
                            errorList_.add(new ValidationError(re, ValidationLevel.WARNING, "Target element is in inferior col"));
                        }
                    }

                    // Test of circular attachment
                    Set<Integer> reportElementIds = new HashSet<Integer>();
                    // The cycle test follows the chain of targets through the same property
                    // definition, recording each id reached; it stops on a null target, on an
                    // element lacking the property, or on a repeated id.
                    reportElementIds.add(re.getID());
                    IReportElement attach = attachToElement;
                    while (attach != null && attach.hasProperty(def))
                    {
                        IReferenceValue attachRefValue = (IReferenceValue)attach.getLocalProperty(def).getValue();
                        // Trace re -> B -> C -> B: the set starts as {re}, B's target C is added,
                        // C's target B is added, then B's target C is already present, so the loop
                        // through B and C is reported on re even though re is not inside it.
                        if (reportElementIds.contains(attachRefValue.getId()))
                        {
                            errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Circular attachment"));
                            // Breaking ends the walk after the first repeat, so each element gets
                            // at most one circular error and the loop cannot run forever on a
                            // cycle.
                            break;
                        }
                        reportElementIds.add(attachRefValue.getId());
                        attach = (IReportElement)attachRefValue.getDesignElement();
                    }
                    // -- End of Circular attachment test
                }
                else // Attached element and attaching element are not in the same container
                {
                    // Any target whose parent is a different container is FATAL for this
                    // dimension.
                    errorList_.add(new ValidationError(re, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_ATTACHMENT, def.getName(), "Target element is not in the same container"));
                }
            }
        }
    }

    /**
     * Checks if all reportElements children from this abstract bag have x and y properties defined and if elements
     * are (v|h)-attached to an element which is in the same container.
     * @param abstractBag the abstractBag to visit
     * @see BasicVisitor.visit(IAbstractBag)
     */
    public void visit(IAbstractBag abstractBag)
    {
        // No needValidation gate here: every child of the bag is checked, and the base visit runs
        // only after the checks.
        Collection<? extends IReportElement> children = abstractBag.getElements();
        for (IReportElement re : children)
        {
            String errorMsg = "";

            // An element without a local x or y gets only an INFO entry; inherited values do not
            // count as defined.
            if (null == re.getLocalPropertyByName("x"))
            {
                errorMsg = "Bag (id = " + abstractBag.getID() + ") : Element (id = " + re.getID() + ") X property is undefined";
                errorList_.add(new ValidationError(re, ValidationLevel.INFO, errorMsg));
            }
            if (null == re.getLocalPropertyByName("y"))
            {
                errorMsg = "Bag (id = " + abstractBag.getID() + ") : Element (id = " + re.getID() + ") Y property is undefined";
                errorList_.add(new ValidationError(re, ValidationLevel.INFO, errorMsg));
            }

            // Avoid circular attachment + Put attached element and attaching element in the body of the same container
            checkAttachment(ReportElement.AttachmentDimension.HORIZONTAL, abstractBag.getID(), re);
            // Both dimensions are checked against this bag's id; each call returns early when the
            // element has no local attach-to property for that dimension.
            checkAttachment(ReportElement.AttachmentDimension.VERTICAL, abstractBag.getID(), re);
        }
        // Called last, so errors for this bag's children come before anything found by the base
        // traversal.
        super.visit(abstractBag);
    }

    /**
     * @see BasicVisitor.visit(IBag)
     */
    public void visit(IBag bag)
    {
        if (!fullValidation_ && !((DesignElement)bag).needValidation())
            return;

        super.visit(bag);
    }

    /**
     * Checks that the report elements of the wob have no x and y properties defined,
     * do not overlap each other, and that no slot of the wob is left blank.
     * @see BasicVisitor.visit(IWob)
     */
    public void visit(IWob wob)
    {
        if (!fullValidation_ && !((DesignElement)wob).needValidation())
            return;

        // The base visit runs first, so errors from the wob's nested elements come before its own
        // layout errors.
        super.visit(wob);

        Collection<? extends IReportElement> children = wob.getElements();
        int nbCol = wob.getColumns().size();
        int nbRow = wob.getRows().size();    
        // Occupancy grid indexed [row][col]; Java fills it with 0, meaning free, and placed
        // elements write 1.
        int tab[][] = new int[nbRow][nbCol];

        for (IReportElement re : children)
        {
            String errorMsg = "";

            // Inside a wob an element is placed by row and col, so a locally set x or y is
            // reported as INFO.
            if (null != re.getLocalPropertyByName("x"))
            {
                errorMsg = "Wob (id = " + wob.getID() + ") : X property is defined on element " + re.getID();
                errorList_.add(new ValidationError(re, ValidationLevel.INFO, errorMsg));
            }

            if (null != re.getLocalPropertyByName("y"))
            {
                errorMsg = "Wob (id = " + wob.getID() + ") : Y property is defined on element " + re.getID();
                errorList_.add(new ValidationError(re, ValidationLevel.INFO, errorMsg));
            }

            IPropertyValue colValue = re.getPropertyByName("col");
            IPropertyValue rowValue = re.getPropertyByName("row");
            IPropertyValue colspanValue = re.getPropertyByName("colspan");
            IPropertyValue rowspanValue = re.getPropertyByName("rowspan");

            // Row and col index the grid directly, so each must be below the wob's row and column
            // counts or the access throws ArrayIndexOutOfBoundsException.
            int col = ((Integer)colValue.getValue()).intValue();
            int row = ((Integer)rowValue.getValue()).intValue();
            int colspan = ((Integer)colspanValue.getValue()).intValue();
            int rowspan = ((Integer)rowspanValue.getValue()).intValue();

            //-- Check whether the slot is already occupied by another report element
            if (0 != tab[row][col])
            {
                // Overlap is detected only at the element's own anchor slot (row, col); slots
                // covered by its span are marked without being tested.
                errorMsg = "Wob (id = " + wob.getID() + ") : overlapping for report element " + re.getID();
                errorList_.add(new ValidationError(re, ValidationLevel.WARNING, errorMsg));
            }
            else
            {
                // The anchor is marked first, then the span is filled; spans must also stay inside
                // the grid bounds.
                tab[row][col] = 1; //Set the current element in the matrix
                // Set when the column loop has already filled the full rectangle, so the row loop
                // below is skipped.
                boolean done = false;
                //Column span expansion
                if (colspan>1)
                {
                    int k = 0;
                    for (int i = 1; i<colspan; i++)
                    {
                        // For row 0, col 0, colspan 2, rowspan 2: i = 1 marks [0][1], then k = 1
                        // marks [1][0] and [1][1], covering all four slots and setting done.
                        tab[row][col+i] = 1;
                        if (rowspan>1)
                        {
                            for (k = 1; k<rowspan; k++)
                            {
                                tab[row+k][col]=1;
                                tab[row+k][col+i]=1;
                            }
                            done = true;
                        }
                    }
                }

                //Row span expansion
                if (rowspan>1 && !done)
                {
                    // Reached only for rowspan > 1 with colspan of 1 or less, since both spans
                    // above 1 set done; it marks [row+i][col] for each extra row.
                    int k = 0;
                    for (int i = 1; i<rowspan; i++)
                    {
                        tab[row+i][col] = 1;
                        if (colspan>1)
                        {
                            for (k = 1; k<colspan; k++)
                            {
                                tab[row][col+k]=1;
                                tab[row+i][col+k]=1;
                            }
                        }
                    }
                }

            }
        }

        // Runs after all elements are placed; each slot still 0 is reported once, so a 2 by 2 wob
        // with one 1x1 element yields three INFO entries.
        for (int i = 0; i< nbRow; i++)
        {
            for (int j = 0; j<nbCol; j++)
            {
                if (tab[i][j]==0)
                {
                    String errorMsg = "Wob (id = " + wob.getID() + ") : Blank slot in Row " + i +" Column " + j;
                    // The error has no element because an empty slot belongs to none.
                    errorList_.add(new ValidationError(null, ValidationLevel.INFO, errorMsg));
                }
            }
        }
    }

    /**
     * Kind of content found in one cell of a table's zone matrix: a wob, any other element, or
     * nothing.
     */
    enum ElementType { WOB, OTHER, NONE };

    /**
     * One position along a table axis: a header, body or footer cap, tied to a break or to the
     * table itself when brk is null.
     */
    static class ZoneInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        ZoneInfo()
        {
            type = CapType.BODY;
            brk = null;
        }
        ZoneInfo(CapType type, IBreak brk)
        {
            this.type = type;
            this.brk = brk;
        }
        ZoneInfo(ZoneInfo zoneInfo)
        {
            type = zoneInfo.type;
            brk = zoneInfo.brk;
        }
        public CapType getType() { return type; }
        public IBreak getBreak() { return brk; }

        private CapType type;
        private IBreak brk;
    }

    /**
     * What buildMatrix found in one zone: its kind plus, for a wob, its row and column counts,
     * which are 0 for other kinds.
     */
    static class SlotInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        SlotInfo()
        {
        }

        SlotInfo(ElementType type, int rowCount, int colCount)
        {
            this.type = type;
            this.rowCount = rowCount;
            this.colCount = colCount;
        }

        SlotInfo(SlotInfo si)
        {
            type = si.type;
            rowCount = si.rowCount;
            colCount = si.colCount;
        }

        public boolean isWob() { return type == ElementType.WOB; }

        public ElementType getType() { return type; }

        public int getColCount() { return colCount; }
        public int getRowCount() { return rowCount; }

        /**
         * The no-arg constructor leaves the type at NONE and both counts at 0.
         */
        private ElementType type = ElementType.NONE;
        private int         colCount;
        private int         rowCount;
    }

    /**
     * Lists the zones along one table axis in a fixed order used as matrix indices; when the table
     * has no axis for the role, the list holds a single BODY entry.
     */
    private List<ZoneInfo> buildZonesTab ( ITable t, IDynamicBlock.AxisRole role )
    {
        List<ZoneInfo> tab = new ArrayList<ZoneInfo>();

            int index = t.getAxisIndexByRole( role );
            if ( index == -1 )
            {
                tab.add( new ZoneInfo( CapType.BODY, null ) );
            }
            else
            {
                // Table-level header, body and footer come first, so the only BODY entry is always
                // at index 1 when an axis exists.
                tab.add( new ZoneInfo( CapType.HEADER, null ) );
                tab.add( new ZoneInfo( CapType.BODY, null ) );
                tab.add( new ZoneInfo( CapType.FOOTER, null ) );
                // If the axis lookup yields null despite a valid index, only these three
                // table-level zones are listed.
                IAxis axis = t.getAxis( index );
                if ( axis != null )
                {
                    List<IBreak> breaks = axis.getBreaks();
                    // Each break adds a header and a footer, then each of its direct sub-breaks
                    // adds two more; deeper breaks are not listed, so one break with one sub-break
                    // gives 3 + 2 + 2 = 7 entries.
                    for ( IBreak b : breaks )
                    {
                        tab.add( new ZoneInfo( CapType.HEADER, b ) );
                        tab.add( new ZoneInfo( CapType.FOOTER, b ) );
                        for ( IBreak sub : b.getBreaks() )
                        {
                            tab.add( new ZoneInfo( CapType.HEADER, sub ) );
                            tab.add( new ZoneInfo( CapType.FOOTER, sub ) );
                        }
                    }
                }
            }

        return tab;
    }

    /**
     * Builds a grid with one row per vertical zone and one column per horizontal zone; every cell
     * gets a SlotInfo, so no entry is left null.
     */
    private SlotInfo[][] buildMatrix ( ITable t, List<ZoneInfo> verticalTab, List<ZoneInfo> horizontalTab )
    {
        SlotInfo[][] matrix = new SlotInfo[verticalTab.size()][horizontalTab.size()];

        for ( int v = 0; v < verticalTab.size(); v++ )
        {
            ZoneInfo zV = verticalTab.get( v );
            for ( int h = 0; h < horizontalTab.size(); h++ )
            {
                ZoneInfo zH = horizontalTab.get( h );

                // The Zone constructor takes the horizontal cap and the vertical cap in that
                // order, followed by the breaks in the same order.
                ITable.Zone zone = new ITable.Zone( zH.getType(), zV.getType(), zH.getBreak(), zV.getBreak() );
                IReportElement re = t.getElement( zone );
                if ( re != null )
                {
                    // Tested against the Wob implementation class, so a wob of another
                    // implementation would be counted as OTHER with zero counts.
                    if ( re instanceof Wob )
                    {
                        Wob wob = (Wob)re;

                        int rowCount = wob.getRows().size();
                        int colCount = wob.getColumns().size();

                        matrix[v][h] = new SlotInfo( ElementType.WOB, rowCount, colCount );
                    }
                    else
                    {
                        matrix[v][h] = new SlotInfo(  ElementType.OTHER, 0, 0 );
                    }
                }
                else
                {
                    matrix[v][h] = new SlotInfo( ElementType.NONE, 0, 0 );
                }
            }
        }

        return matrix;
    }



    /**
     * Checks the coherence of the Table.
     * @see BasicVisitor.visit(ITable table)
     */
    public void visit(ITable table)
    {
        // No needValidation gate: the table's zone checks run on every visit, after the base
        // visit.
        super.visit(table);

        String errorMsg = "";

        // The ROW axis gives the vertical zone list, which indexes matrix rows; the COL axis gives
        // the horizontal list, which indexes matrix columns.
        List<ZoneInfo> verticalTab = buildZonesTab( table, IDynamicBlock.AxisRole.ROW );
        List<ZoneInfo> horizontalTab =  buildZonesTab( table, IDynamicBlock.AxisRole.COL );
        SlotInfo[][] matrix = buildMatrix( table, verticalTab, horizontalTab );

        boolean vfound = false;
        // Both searches stop at the first BODY entry, which is the table-level body since break
        // zones are only headers and footers; an empty body-body cell is a WARNING.
        for ( int vi = 0; vi < verticalTab.size() && !vfound; vi++ )
        {
            ZoneInfo vzi = verticalTab.get( vi );
            if ( vzi.getType() == CapType.BODY )
            {
                vfound = true;
                boolean hfound = false;
                for ( int hi = 0; hi < horizontalTab.size() && !hfound; hi++ )
                {
                    ZoneInfo hzi = horizontalTab.get( hi );
                    if ( hzi.getType() == CapType.BODY )
                    {
                        hfound = true;
                        if ( matrix[vi][hi].getType() == ElementType.NONE )
                        {
                            errorMsg = "Table (id = " + table.getID() + ") : zone BODY | BODY is not defined";
                            errorList_.add(new ValidationError(table, ValidationLevel.WARNING, errorMsg));
                        }
                    }
                }
            }
        }

        // Check matrix
        List<Integer> colToCheck = new ArrayList<Integer>();

        // Row pass: the first wob in a row sets the expected row count, and each later wob with a
        // different count is an INFO; the reference is not updated on a mismatch.
        for ( int i = 0; i < matrix.length; i++ )
        {
            int blankCount = 0;
            List<Integer> blankPos = new ArrayList<Integer>();
            int countRowInZones = -1;
            for ( int j = 0; j < matrix[i].length; j++ )
            {
                SlotInfo slot = matrix[i][j];
                ElementType t = slot.getType();
                if ( t == ElementType.WOB )
                {
                    if ( countRowInZones != -1 && slot.getRowCount() != countRowInZones )
                    {
                        errorMsg = "Table (id = " + table.getID() + ") : different row count in position : " + i
                                + " - " + j + " : should have been " + countRowInZones + " instead of " +
                                slot.getRowCount();
                        errorList_.add(new ValidationError(table, ValidationLevel.INFO, errorMsg));
                    }
                    else
                    {
                        countRowInZones = slot.getRowCount();
                    }
                }
                else if ( t == ElementType.OTHER )
                {
                }
                else if ( t == ElementType.NONE )
                {
                    // With a single vertical zone, blanks are never counted, so colToCheck stays
                    // empty and the column pass reports no blank columns.
                    if ( matrix.length != 1 )
                    {
                        blankCount++;
                        blankPos.add( j );
                    }
                }
            }
            // A row with no blanks or with every cell blank adds nothing; for a row [WOB, NONE,
            // WOB] column 1 is added to colToCheck.
            if ( blankCount != 0 && blankCount != matrix[i].length )
            {
                for ( int k = 0; k < blankPos.size(); k++ )
                {
                    int v = blankPos.get( k );
                    if ( !colToCheck.contains( v ) )
                    {
                        colToCheck.add( v );
                    }
                }
            }
            blankCount = 0;
            blankPos = new ArrayList<Integer>();
        }

        // The vertical list always holds at least one entry, so row 0 exists.
        int colCountMatrix = matrix[0].length;
        // Column pass: wobs in the same column must share a column count, checked the same way as
        // the row counts.
        for ( int j = 0; j < colCountMatrix; j++ )
        {
            int countColInZones = -1;
            boolean checkBlank = false;
            int blankCount = 0;
            if ( colToCheck.contains( j ) )
            {
                checkBlank  = true;
            }
            for ( int i = 0; i < matrix.length; i++ )
            {
                SlotInfo slot = matrix[i][j];
                ElementType t = slot.getType();
                if ( t == ElementType.WOB )
                {
                    if ( countColInZones != -1 && slot.getColCount() != countColInZones )
                    {
                        errorMsg = "Table (id = " + table.getID() + ") : different column count in position : " + i
                                + " - " + j + " : should have been " + countColInZones + " instead of " +
                                slot.getColCount();
                        errorList_.add(new ValidationError(table, ValidationLevel.INFO, errorMsg));
                    }
                    else
                    {
                        countColInZones = slot.getColCount();
                    }
                }
                else if ( t == ElementType.OTHER )
                {
                }
                else if ( t == ElementType.NONE )
                {
                    // Blanks are counted only when there is more than one horizontal zone and the
                    // column was flagged by the row pass.
                    if ( colCountMatrix != 1 )
                    {
                        if ( checkBlank )
                        {
                            blankCount++;
                        }
                    }
                }
            }
            if ( checkBlank )
            {
                // A flagged column is reported only when partly blank: with 3 rows and a blank in
                // row 1 only, the count 1 is neither 0 nor 3, so an INFO is added; a column blank
                // in all 3 rows is not reported.
                if ( blankCount != 0 && blankCount != matrix.length )
                {
                    errorMsg = "Table (id = " + table.getID() + ") : Blank slot in column : " + j;
                    errorList_.add(new ValidationError(table, ValidationLevel.INFO, errorMsg));
                }
            }
            checkBlank = false;
        }
    }

    /** @see BasicVisitor.visit(IPage) */
    public void visit(IPage page)
    {
        if (!fullValidation_ && !((DesignElement)page).needValidation())
            return;

        super.visit(page);
    }

    /**
     * Checks if the formula from this simple condition is valid.
     * @param cond IDataAlerterSimpleCondition to visit.
     */
    public void visit(IDataAlerterSimpleCondition cond)
    {
        if (!fullValidation_ && !((DesignElement)cond).needValidation())
            return;

        // Base visit first; then a non-null expression must be valid, with index -1 because it is
        // not a list entry.
        super.visit(cond);

        IFormula expression = cond.getExpression();
        if (expression != null)
        {
            if (!expression.isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_ALERTER_EXPRESSION, -1, null); 
                errorList_.add(new ValidationError(cond, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }
    }

    /**
     * Checks if this dataranking and his explicit contexts have valid formulas
     * @param dr IDataRanking to visit
     */
    public void visit(IDataRanking dr)
    {
        if (!fullValidation_ && !((DesignElement)dr).needValidation())
            return;

        // Checks the ranking's own expression first, then each explicit context formula in order.
        super.visit(dr);

        IFormula expression = dr.getExpression();
        if (expression != null)
        {
            if (!expression.isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_RANKING_EXPRESSION, -1, null); 
                errorList_.add(new ValidationError(dr, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }
        List<IFormula> oldExplicitExpressions = dr.getExplicitContext();
        int i=0;
        // The index counts null entries too, so for [f0, null, bad] the error for bad carries
        // index 2 and matches the list position.
        for (IFormula oldExplicitExpression : oldExplicitExpressions)
        {
            if ( (oldExplicitExpression != null) && (!oldExplicitExpression.isValid()) )
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_RANKING_EXPLICIT_EXPRESSION, i, null);
                errorList_.add(new ValidationError(dr, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
            i++;
        }
    }

    /**
     * @see BasicVisitor.visit(IDataAxis)
     */
    public void visit(IDataAxis dataAxis)
    {
        if (!fullValidation_ && !((DesignElement)dataAxis).needValidation())
            return;

        super.visit(dataAxis);

        // The index expression is optional: null is skipped, and an invalid one is FATAL with
        // index -1.
        IFormula indexExpression = dataAxis.getIndexExpression();
        if (indexExpression != null)
        {
            if (!indexExpression.isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_AXIS_INDEX_EXPRESSION, -1, null); 
                errorList_.add(new ValidationError(dataAxis, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }

        IList<IFormula> oldExpressions = dataAxis.getExpressionsList();
        int i=0;
        // Each entry of the expression list is checked, with i matching its position including
        // skipped null entries.
        for (IFormula expression : oldExpressions)
        {
            if ((expression != null)  && (!expression.isValid()))
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_AXIS_EXPRESSION, i, null); 
                errorList_.add(new ValidationError(dataAxis, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
            i++;
        }
    }

    /**
     * Checks if the formula from this emptiness condition is valid.
     * @param emptyCond IDataEmptinessCondition to visit.
     */
    public void visit(IDataEmptinessCondition emptyCond)
    {
        if (!fullValidation_ && !((DesignElement)emptyCond).needValidation())
            return;

        super.visit(emptyCond);

        // Same shape as the other single-formula checks: absent is fine, invalid is FATAL.
        IFormula expression = emptyCond.getExpression();
        if (expression != null)
        {
            if (!expression.isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_EMPTINESS_CONDITION_EXPRESSION, -1, null); 
                errorList_.add(new ValidationError(emptyCond, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }
    }

    /**
     * Checks if the formula from this break is valid.
     * @param dataBreak IDataBreak to visit.
     */
    public void visit(IDataBreak dataBreak)
    {
        if (!fullValidation_ && !((DesignElement)dataBreak).needValidation())
            return;

        super.visit(dataBreak);

        // Every entry is dereferenced without a null test, so the list is expected to hold no null
        // formulas.
        List<IFormula> expressions = dataBreak.getExpressionsList();
        for (int i = 0; i < expressions.size(); i++)
        {
            if (!expressions.get(i).isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_BREAK_EXPRESSION, i, null); 
                errorList_.add(new ValidationError(dataBreak, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }
    }

    /**
     * Checks if the formula from this sort is valid.
     * @param dataSort IDataSort to visit.
     */
    public void visit(IDataSort dataSort)
    {
        if (!fullValidation_ && !((DesignElement)dataSort).needValidation())
            return;

        super.visit(dataSort);

        // A sort without an expression passes; an invalid one is FATAL with index -1.
        IFormula expression = dataSort.getExpression();
        if (expression != null)
        {
            if (!expression.isValid())
            {
                FormulaLocation where = new FormulaLocation(FormulaLocation.FormulaLocationType.DATA_SORT_EXPRESSION, -1, null); 
                errorList_.add(new ValidationError(dataSort, ValidationLevel.FATAL, ValidationError.ErrorType.INVALID_FORMULA, where));
            }
        }
    }
    
    /**
     * Checks if PluginInfo attached to a foreign object has a non-null and/or  non-empty :name, version and data.
     * @param pluginInfo IPluginInfo to visit
     */
    public void visit(IPluginInfo pluginInfo)
    {
        if (!fullValidation_ && !((DesignElement)pluginInfo).needValidation())
            return;

        super.visit(pluginInfo);

        String errorMsg = "";

        // Each of name, version and plugin data is tested on its own, so an empty plugin info
        // yields three WARNING entries, all identified by CLSID.
        if ( (pluginInfo.getName() == null) || (pluginInfo.getName().equals("")))
        {
            errorMsg = "PluginInfo (id = " + pluginInfo.getCLSID() + ") : name null or empty";
            errorList_.add(new ValidationError(pluginInfo, ValidationLevel.WARNING, errorMsg));            
        }

        if ( (pluginInfo.getVersion() == null) || (pluginInfo.getVersion().equals("")))
        {
            errorMsg = "PluginInfo (id = " + pluginInfo.getCLSID() + ") : version null or empty";
            errorList_.add(new ValidationError(pluginInfo, ValidationLevel.WARNING, errorMsg));
        }

        if ( (pluginInfo.getPluginData() == null ) || (pluginInfo.getPluginData().equals("")))
        {
            errorMsg = "PluginInfo (id = " + pluginInfo.getCLSID() + ") : plugin data null or empty";
            errorList_.add(new ValidationError(pluginInfo, ValidationLevel.WARNING, errorMsg));
        }
    }

    /**
     * @see BasicVisitor.visit(IDocument)
     */
    public void visit(IDocument document)
    {
        // Gate only; the document itself adds no checks of its own.
        if (!fullValidation_ && !((DesignElement)document).needValidation())
            return;

        super.visit(document);
    }

    /**
     * @see BasicVisitor.visit(IPageZone)
     */
    public void visit(IPageZone pz)
    {
        // Gate only; page zone content is left to the base visit.
        if (!fullValidation_ && !((DesignElement)pz).needValidation())
            return;

        super.visit(pz);
    }

    /**
     * @see BasicVisitor.visit(IForm)
     */
    public void visit(IForm form)
    {
        if (!fullValidation_ && !((DesignElement)form).needValidation())
            return;

        super.visit(form);
    }

    /**
     * @see BasicVisitor.visit(IHTable)
     */
    public void visit(IHTable table)
    {
        // The horizontal, vertical and crosstab table overrides below only gate; their zone checks
        // come from the ITable visit.
        if (!fullValidation_ && !((DesignElement)table).needValidation())
            return;

        super.visit(table);
    }

    /**
     * @see BasicVisitor.visit(IVTable)
     */
    public void visit(IVTable table)
    {
        if (!fullValidation_ && !((DesignElement)table).needValidation())
            return;

        super.visit(table);
    }

    /**
     * @see BasicVisitor.visit(IXTable)
     */
    public void visit(IXTable table)
    {
        if (!fullValidation_ && !((DesignElement)table).needValidation())
            return;

        super.visit(table);
    }

    /**
     * @see BasicVisitor.visit(ISection)
     */
    public void visit(ISection section)
    {
        if (!fullValidation_ && !((DesignElement)section).needValidation())
            return;

        super.visit(section);
    }

    /**
     * @see BasicVisitor.visit(IXElement)
     */
    public void visit(IXElement xelement)
    {
        if (!fullValidation_ && !((DesignElement)xelement).needValidation())
            return;

        super.visit(xelement);
    }

    /**
     * @see BasicVisitor.visit(ICell)
     */
    public void visit(ICell cell)
    {
        // Gate only; a cell adds no checks of its own.
        if (!fullValidation_ && !((DesignElement)cell).needValidation())
            return;

        super.visit(cell);
    }

    /**
     * @see BasicVisitor.visit(IColumn)
     */
    public void visit(IColumn column)
    {
        // Exclusion pattern: when the EXCLUDE_COLUMN bit is set, nothing runs, not even the base
        // visit; otherwise the needValidation gate applies as usual.
        if ((excludedElements_ & EXCLUDE_COLUMN) != EXCLUDE_COLUMN)
        {
            if (!fullValidation_ && !((DesignElement)column).needValidation())
                return;
            super.visit(column);
        }
    }

    /**
     * @see BasicVisitor.visit(IRow)
     */
    public void visit(IRow row)
    {
        // Same exclusion pattern as columns, using the EXCLUDE_ROW bit.
        if ((excludedElements_ & EXCLUDE_ROW) != EXCLUDE_ROW)
        {
            if (!fullValidation_ && !((DesignElement)row).needValidation())
                return;
            super.visit(row);
        }
    }

    /**
     * @see BasicVisitor.visit(IStyleDict)
     */
    public void visit(IStyleDict styledict)
    {
        // Gate only; the style dictionary and the styles visited next have no checks of their own.
        if (!fullValidation_ && !((DesignElement)styledict).needValidation())
            return;

        super.visit(styledict);
    }

    /**
     * @see BasicVisitor.visit(IStyle)
     */
    public void visit(IStyle style)
    {
        if (!fullValidation_ && !((DesignElement)style).needValidation())
            return;

        super.visit(style);
    }

    /**
     * @see BasicVisitor.visit(IPageDict)
     */
    public void visit(IPageDict pagedict)
    {
        // With EXCLUDE_PAGE_DICT set, the page dictionary is skipped whole.
        if ((excludedElements_ & EXCLUDE_PAGE_DICT) != EXCLUDE_PAGE_DICT)
        {
            if (!fullValidation_ && !((DesignElement)pagedict).needValidation())
                return;
            super.visit(pagedict);
        }
    }

    /**
     * @see BasicVisitor.visit(IAlerterDict)
     */
    public void visit(IAlerterDict alerterdict)
    {
        // The alerter dictionary, alerters and alerter items each have their own exclusion bit,
        // tested before the gate.
        if ((excludedElements_ & EXCLUDE_ALERTER_DICT) != EXCLUDE_ALERTER_DICT)
        {
            if (!fullValidation_ && !((DesignElement)alerterdict).needValidation())
                return;
            super.visit(alerterdict);
        }
    }

    /**
     * @see BasicVisitor.visit(IAlerter)
     */
    public void visit(IAlerter alerter)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER) != EXCLUDE_ALERTER)
        {
            if (!fullValidation_ && !((DesignElement)alerter).needValidation())
                return;
            super.visit(alerter);
        }
    }

    /**
     * @see BasicVisitor.visit(IAlerterItem)
     */
    public void visit(IAlerterItem item)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER_ITEM) != EXCLUDE_ALERTER_ITEM)
        {
            if (!fullValidation_ && !((DesignElement)item).needValidation())
                return;
            super.visit(item);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataAlerterComplexCondition)
     */
    public void visit(IDataAlerterComplexCondition cond)
    {
        // Unlike the other exclusions, this bit only skips the needValidation gate: when it is
        // set, super.visit still runs below for every condition.
        if ((excludedElements_ & EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION) != EXCLUDE_DATA_ALERTER_COMPLEX_CONDITION)
        {
            if (!fullValidation_ && !((DesignElement)cond).needValidation())
                return;
        }
        super.visit(cond);
    }

    /**
     * @see BasicVisitor.visit(IAlerterActionCell)
     */
    public void visit(IAlerterActionCell action)
    {
        // Both alerter action kinds follow the full exclusion pattern, skipping the base visit
        // when their bit is set.
        if ((excludedElements_ & EXCLUDE_ALERTER_ACTION_CELL) != EXCLUDE_ALERTER_ACTION_CELL)
        {
            if (!fullValidation_ && !((DesignElement)action).needValidation())
                return;
            super.visit(action);
        }
    }

    /**
     * @see BasicVisitor.visit(IAlerterActionStyle)
     */
    public void visit(IAlerterActionStyle action)
    {
        if ((excludedElements_ & EXCLUDE_ALERTER_ACTION_STYLE) != EXCLUDE_ALERTER_ACTION_STYLE)
        {
            if (!fullValidation_ && !((DesignElement)action).needValidation())
                return;
            super.visit(action);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataReport)
     */
    public void visit(IDataReport dataReport)
    {
        // Data report, drill filter and data block each have their own exclusion bit; a set bit
        // skips the element entirely.
        if ((excludedElements_ & EXCLUDE_DATA_REPORT) != EXCLUDE_DATA_REPORT)
        {
            if (!fullValidation_ && !((DesignElement)dataReport).needValidation())
                return;            
            super.visit(dataReport);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataDrillFilter)
     */
    public void visit(IDataDrillFilter idf)
    {
        if ((excludedElements_ & EXCLUDE_DATA_DRILL_FILTER) != EXCLUDE_DATA_DRILL_FILTER)
        {
            if (!fullValidation_ && !((DesignElement)idf).needValidation())
                return;
            super.visit(idf);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataBlock)
     */
    public void visit(IDataBlock dataBlock)
    {
        if ((excludedElements_ & EXCLUDE_DATA_BLOCK) != EXCLUDE_DATA_BLOCK)
        {     
            if (!fullValidation_ && !((DesignElement)dataBlock).needValidation())
                return;        
            super.visit(dataBlock);
        }
    }
    
    /**
     * @see BasicVisitor.visit(IDataFilter)
     */
    public void visit(IDataFilter df)
    {
        // The data filter and its leaf and node variants are excluded independently, each by its
        // own bit.
        if ((excludedElements_ & EXCLUDE_DATA_FILTER) != EXCLUDE_DATA_FILTER)
        {
            if (!fullValidation_ && !((DesignElement)df).needValidation())
                return;            
            super.visit(df);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataFilterLeaf)
     */
    public void visit(IDataFilterLeaf df)
    {
        if ((excludedElements_ & EXCLUDE_DATA_FILTER_LEAF) != EXCLUDE_DATA_FILTER_LEAF)
        {
            if (!fullValidation_ && !((DesignElement)df).needValidation())
                return;            
            super.visit(df);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataFilterNode)
     */
    public void visit(IDataFilterNode df)
    {
        if ((excludedElements_ & EXCLUDE_DATA_FILTER_NODE) != EXCLUDE_DATA_FILTER_NODE)
        {
            if (!fullValidation_ && !((DesignElement)df).needValidation())
                return;            
            super.visit(df);
        }
    }

    /**
     * @see BasicVisitor.visit(IAxis)
     */
    public void visit(IAxis axis)
    {
        // With EXCLUDE_AXIS set, the axis is skipped whole, including the base visit.
        if ((excludedElements_ & EXCLUDE_AXIS) != EXCLUDE_AXIS)
        {
            if (!fullValidation_ && !((DesignElement)axis).needValidation())
                return;
            super.visit(axis);
        }
    }

    /**
     * @see BasicVisitor.visit(IBreak)
     */
    public void visit(IBreak brk)
    {
        // With EXCLUDE_BREAK set, breaks are skipped whole.
        if ((excludedElements_ & EXCLUDE_BREAK) != EXCLUDE_BREAK)
        {
            if (!fullValidation_ && !((DesignElement)brk).needValidation())
                return;
            super.visit(brk);
        }
    }

    /**
     * @see BasicVisitor.visit(IAlternateStyle)
     */
    public void visit(IAlternateStyle altstyle)
    {
        // With EXCLUDE_ALT_STYLE set, alternate styles are skipped whole.
        if ((excludedElements_ & EXCLUDE_ALT_STYLE) != EXCLUDE_ALT_STYLE) 
        {
            if (!fullValidation_ && !((DesignElement)altstyle).needValidation())
                return;
            super.visit(altstyle);
        }
    }

    /**
     * @see BasicVisitor.visit(IDataSpec)
     */
    public void visit(IDataSpec ds)
    {     
        // Data spec, data context and context attachment have no exclusion bit, only the
        // needValidation gate.
        if (!fullValidation_ && !((DesignElement)ds).needValidation())
            return;
        super.visit(ds);
    }

    /**
     * @see BasicVisitor.visit(IDataContext)
     */
    public void visit(IDataContext dc)
    {      
        if (!fullValidation_ && !((DesignElement)dc).needValidation())
            return;
        super.visit(dc);
    }

    /**
     * @see BasicVisitor.visit(IDataContextAttachment)
     */
    public void visit(IDataContextAttachment dca)
    {      
        if (!fullValidation_ && !((DesignElement)dca).needValidation())
            return;
        super.visit(dca);
    }

    /**
     * @see BasicVisitor.visit(IDataExpression)
     */
    public void visit(IDataExpression de)
    {
        // With EXCLUDE_DATA_EXPRESSION set, data expressions are skipped whole; otherwise the gate
        // applies before the base visit.
        if ((excludedElements_ & EXCLUDE_DATA_EXPRESSION) != EXCLUDE_DATA_EXPRESSION)
        {
            if (!fullValidation_ && !((DesignElement)de).needValidation())
                return;            
            super.visit(de);
        }
    }

    /** Collected errors. */
    private List<ValidationError> errorList_ = new ArrayList<ValidationError>();

    /** if it's a full or partial validation */
    private boolean fullValidation_;
}
