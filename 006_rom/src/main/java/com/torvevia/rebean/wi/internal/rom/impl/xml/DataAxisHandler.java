/*
 * Fills one data axis from a DATA_AXIS element by walking its children. Axis expressions and the
 * index expression are parsed into formulas, and SORTS and EMPT_BLOCKS are read with nested loops
 * over their SORT and BLOCK_REF children. HIDE and EMPT_COND set the hiding and emptiness rules,
 * and AXIS_SET is stored as returned by reader.readXml(). Repeated children such as AXIS_EXPR,
 * SORT, BLOCK_REF and accepted EMPT_COND append to the axis's lists in document order. Any
 * unexpected tag, at either nesting level, aborts with a ROMException naming it. The reader must
 * start on the DATA_AXIS start tag and ends on its end tag.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalKind;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.SortOrder;

/**
 * Parses a DATA_AXIS element with its AXIS_EXPR, SORTS, INDEX_EXPR, HIDE,
 * EMPT_BLOCKS, EMPT_COND and AXIS_SET children.
 */
public class DataAxisHandler implements IParser
{
    /**
     * Parses the DATA_AXIS xml tag.
     * 
     * @param session
     *            current session
     * @param reader
     *            XML Reader
     * @return parsed data axis
     */
    public IDataAxis parse(IDocumentSession session, XmlReader reader)
    {
        String tag = "DATA_AXIS";
        // The axis is created up front so that each child handled below can add to it or set one
        // of its properties.
        IDataAxis dataAxis = (IDataAxis) ReportSpecFactory.getInstance().createElement(session, "wi.tag.dataaxis");
        try
        {
            // Precondition: the reader must be on the DATA_AXIS start tag when this method is
            // called.
            reader.require(XmlEventType.START_ELEMENT, null, "DATA_AXIS");

            IXmlNameTable nameTable = reader.getNameTable();
            // Each child name is registered once in the reader's name table, so the dispatch below
            // can compare names by reference.
            Object xmlAxisExpr = nameTable.add("AXIS_EXPR");
            Object xmlSorts = nameTable.add("SORTS");
            Object xmlIndexExpr = nameTable.add("INDEX_EXPR");
            Object xmlHide = nameTable.add("HIDE");
            Object xmlEmptBlocks = nameTable.add("EMPT_BLOCKS");
            Object xmlEmptCond = nameTable.add("EMPT_COND");
            Object xmlAxisSet = nameTable.add("AXIS_SET");

            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                // Each START_ELEMENT is dispatched on its name; text and end events between
                // children are passed over by this check.
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object name = reader.getName();
                    if (Cmp.equalsByReference(name, xmlAxisExpr))
                    {
                        // AXIS_EXPR keeps its expression as text, so the reader steps onto the
                        // text first; each occurrence adds one formula to the expressions list.
                        reader.next();
                        String expression = reader.getText();
                        dataAxis.getExpressionsList().add(
                                session.getExpressionManager().parseFormula(expression));
                    }
                    else if (Cmp.equalsByReference(name, xmlSorts))
                    {
                        // SORTS gets its own XmlReaderState over the same reader to walk its SORT
                        // children, and SORT is registered in the name table so it can be compared
                        // by reference like the outer names.
                        IXmlNameTable sortNameTable = reader.getNameTable();
                        Object xmlSort = sortNameTable.add("SORT");

                        XmlReaderState sortState = new XmlReaderState(reader);
                        while (sortState.next())
                        {
                            if (reader.getEventType() == XmlEventType.START_ELEMENT)
                            {
                                Object obj = reader.getName();
                                if (Cmp.equalsByReference(obj, xmlSort))
                                {
                                    // EXPR is required, and it is parsed into the formula the sort
                                    // is based on.
                                    String expr = XmlUtilities.getRequiredAttribute(reader, null,
                                            "EXPR");
                                    IFormula formula = session.getExpressionManager().parseFormula(
                                            expr);
                                    // SIGN falls back to asc, so sign is never null and the sort
                                    // order is set on every sort. HKIND and HORDER have no
                                    // fallback, and a missing one leaves the created sort's own
                                    // hierarchical setting untouched.
                                    String sign = XmlUtilities.getStringAttribute(reader, null,
                                            "SIGN", "asc");
                                    String hkind = XmlUtilities.getStringAttribute(reader, null,
                                            "HKIND", null);
                                    String horder = XmlUtilities.getStringAttribute(reader, null,
                                            "HORDER", null);
                                    IDataSort dataSort = (IDataSort) ReportSpecFactory.getInstance()
                                            .createElement(session, "wi.tag.datasort");
                                    dataSort.setExpression(formula);
                                    if (sign != null)
                                        dataSort.setSortorder(SortOrder.fromString(sign));
                                    if (hkind != null)
                                        dataSort.setHierarchicalKind(SortHierarchicalKind.fromString(hkind));
                                    if (horder != null)
                                        dataSort.setHierarchicalOrder(SortHierarchicalOrder.fromString(horder));
                                    // Sorts are appended in document order, so the first SORT
                                    // written is the first entry of the sorts list.
                                    dataAxis.getSortsList().add(dataSort);
                                }
                                else
                                {
                                    // Inside SORTS only SORT is allowed; any other tag is reported
                                    // under the context "sorts".
                                    String[] params = {"sorts", obj.toString()};
                                    throw new ROMException(DataAxisHandler.class,
                                            ((DocumentSession) session).getLocale(),
                                            ErrorKeys.failedToParse0InvalidTags1, params);
                                }
                            }
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlIndexExpr))
                    {
                        // INDEX_EXPR holds a single expression as text, which is set on the axis
                        // rather than appended to a list.
                        reader.next();
                        String indexExpression = reader.getText();
                        dataAxis.setIndexExpression(session.getExpressionManager().parseFormula(
                                indexExpression));
                    }
                    else if (Cmp.equalsByReference(name, xmlHide))
                    {
                        // A HIDE element without WHEN is read as never.
                        String when = XmlUtilities.getStringAttribute(reader, null, "WHEN",
                                "never");
                        dataAxis.setHideCondition(DataHide.fromString(when));
                    }
                    else if (Cmp.equalsByReference(name, xmlEmptBlocks))
                    {
                        // EMPT_BLOCKS is walked with its own reader state, and only BLOCK_REF
                        // children are accepted.
                        IXmlNameTable emptBlockNameTable = reader.getNameTable();
                        Object xmlBlockRef = emptBlockNameTable.add("BLOCK_REF");

                        XmlReaderState blockRefState = new XmlReaderState(reader);
                        while (blockRefState.next())
                        {
                            if (reader.getEventType() == XmlEventType.START_ELEMENT)
                            {
                                Object obj = reader.getName();
                                if (Cmp.equalsByReference(obj, xmlBlockRef))
                                {
                                    // BID is required and converted with Integer.valueOf, e.g.
                                    // BID="12" adds 12. A non-numeric value throws
                                    // NumberFormatException, which is not one of the XML
                                    // exceptions caught below and so leaves this method unwrapped.
                                    String bid = XmlUtilities.getRequiredAttribute(reader, null,
                                            "BID");
                                    dataAxis.getBlocksEmptinessList().add(Integer.valueOf(bid));
                                }
                                else
                                {
                                    String[] params = {"emptiness blocks", obj.toString()};
                                    throw new ROMException(DataAxisHandler.class,
                                            ((DocumentSession) session).getLocale(),
                                            ErrorKeys.failedToParse0InvalidTags1, params);
                                }
                            }

                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlEmptCond))
                    {
                        // EXPR is required even when the condition ends up skipped, because it is
                        // read before IFTRUE is checked.
                        String expr = XmlUtilities.getRequiredAttribute(reader, null, "EXPR");
                        // IFTRUE defaults to empty. When fromString gives null for the value, the
                        // whole EMPT_COND is dropped without an error and its EXPR is never
                        // parsed.
                        String iftrueValue = XmlUtilities.getStringAttribute(reader, null, "IFTRUE",
                                "empty");
                        IDataEmptinessCondition.IfTrue iftrue = IDataEmptinessCondition.IfTrue.fromString(iftrueValue);
                        if (iftrue != null)
                        {
                            IFormula formula = session.getExpressionManager().parseFormula(expr);
                            // The condition is created through the factory and then given both its
                            // formula and its IfTrue value before it joins the axis's emptiness
                            // list.
                            IDataEmptinessCondition condition = (IDataEmptinessCondition) ReportSpecFactory
                                    .getInstance().createElement(session, "wi.tag.emptinesscondition");
                            condition.setExpression(formula);
                            condition.setIfTrue(iftrue);
                            dataAxis.getEmptinessCondition().add(condition);
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlAxisSet))
                    {
                        // AXIS_SET is not parsed here; whatever reader.readXml() returns for it is
                        // stored on the axis.
                        dataAxis.setAxisSet(reader.readXml());
                    }
                    else
                    {
                        // An unknown direct child of DATA_AXIS is reported with its tag name.
                        String[] params = {"data axis", name.toString()};
                        throw new ROMException(DataAxisHandler.class,
                                ((DocumentSession) session).getLocale(),
                                ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }
            // readToEndElement moves the reader onto the DATA_AXIS end tag before require checks
            // it, so the caller resumes at the following sibling.
            reader.readToEndElement(null, "DATA_AXIS");
            reader.require(XmlEventType.END_ELEMENT, null, "DATA_AXIS");
            return dataAxis;
        }
        catch (XmlValidationException ex)
        {
            // Both XML exception kinds are wrapped into the same failedToParse0 error under the
            // context "data axis", with the cause kept.
            String[] params = {"data axis"};
            throw new ROMException(ex, DataAxisHandler.class, ((DocumentSession) session)
                    .getLocale(), ErrorKeys.failedToParse0, params);
        }
        catch (XmlException ex)
        {
            String[] params = {"data axis"};
            throw new ROMException(ex, DataAxisHandler.class, ((DocumentSession) session)
                    .getLocale(), ErrorKeys.failedToParse0, params);
        }
    }
}
