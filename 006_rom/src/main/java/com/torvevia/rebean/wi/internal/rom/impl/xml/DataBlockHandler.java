/*
 * Builds a data block from a DATA_BLOCK element. Its attributes set duplicate-row handling, empty
 * join, the data limit flag and hierarchical order, then the child loop reads ALIAS definitions, a
 * DATA_FILTER, a RANKING and a HIDE rule. ALIAS formulas are stored as token lists. Aliases that
 * refer to other aliases are expanded using the tokens already stored on the block, so the order
 * of definitions in the document matters. Filter and ranking parsing is delegated to handlers from
 * the session's parsers. The reader must start on the DATA_BLOCK start tag and ends on its end
 * tag; unexpected tags and XML errors become ROMException.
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
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormula;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DataRanking;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a DATA_BLOCK element (attributes DUPLICATE_ROWS, EMPTY_JOIN,
 * DATA_LIMIT, HORDER) with its ALIAS, DATA_FILTER, RANKING and HIDE children.
 */
public class DataBlockHandler implements IParser
{
    /**
     * Parses the DATA_BLOCK xml tag.
     * 
     * @param session
     *            current session
     * @param reader
     *            XML Reader
     * @return parsed data block
     */
    public IDataBlock parse(IDocumentSession session, XmlReader reader)
    {
        String tag = "DATA_BLOCK";
        // The block is created before parsing so that attributes and children can be set on it as
        // they are read.
        IDataBlock dataBlock = (IDataBlock) ReportSpecFactory.getInstance().createElement(session, "wi.tag.datablock");
        try
        {
            reader.require(XmlEventType.START_ELEMENT, null, "DATA_BLOCK");

            // Attributes are read before the child loop moves the reader; an absent DUPLICATE_ROWS
            // leaves the block's own setting.
            String duplicateRows =  reader.getAttributeValue("DUPLICATE_ROWS");
            if (duplicateRows!=null)
                dataBlock.setDuplicateRows(DataBlockDuplicateType.fromString(duplicateRows));

            String emptyJoin = reader.getAttributeValue("EMPTY_JOIN");
            if (emptyJoin!=null) 
            {
                // Only the exact string yes turns empty join on. Any other written value, such as
                // no or YES, sets it to false, and an absent attribute leaves it unchanged.
                boolean b = emptyJoin.equals("yes");
                dataBlock.setEmptyJoin(b);
            }

            String dataLimit = reader.getAttributeValue("DATA_LIMIT");
            if (dataLimit!=null) 
            {
                // Likewise, only the exact value dp makes setDataLimitToDP true; any other written
                // value gives false.
                boolean b = dataLimit.equals("dp");
                dataBlock.setDataLimitToDP(b);
            }

            // HORDER is written only for an order other than the default PREFIX.
            String horder = reader.getAttributeValue("HORDER");
            if (horder!=null)
            {
                dataBlock.setHierarchicalOrder(SortHierarchicalOrder.fromString(horder));
            }
            
            IXmlNameTable nameTable = reader.getNameTable();
            // Child names are registered in the reader's name table so the dispatch below can
            // compare them by reference.
            Object xmlAlias = nameTable.add("ALIAS");
            Object xmlDataFilter = nameTable.add("DATA_FILTER");
            Object xmlRanking = nameTable.add("RANKING");
            Object xmlHide = nameTable.add("HIDE");

            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object name = reader.getName();
                    if (Cmp.equalsByReference(name, xmlAlias))
                    {
                        // AID is the alias key and the element text is its formula, so the reader
                        // steps onto the text after the attribute has been read.
                        String key = XmlUtilities.getRequiredAttribute(reader, null, "AID");
                        reader.next();
                        String value = reader.getText();
                        IFormula formula = 
                            session.getExpressionManager().parseFormula(value);
                        // An immutable formula is stored with its tokens as they are, without any
                        // alias expansion.
                        if (formula instanceof IImmutableFormula)
                        {
                            dataBlock.addAlias(key, ((IImmutableFormula)formula).getTokens());
                        }
                        else 
                        {
                            // replace alias tokens by the tokens of the previously defined alias
                            List<IEffectiveImmutableToken> newtokens = new ArrayList<IEffectiveImmutableToken>();
                            // Otherwise the tokens are copied one by one. Effective immutable
                            // tokens are kept, and every other token is cast to IAliasToken and
                            // replaced by the tokens stored for the alias it names. Example: with
                            // alias a stored as [X], an alias b whose tokens are [reference to a,
                            // Y] is stored as [X, Y]. A token of neither kind fails the cast with
                            // ClassCastException.
                            for (IFormulaToken token : formula.getTokens()) {
                                if (token instanceof IEffectiveImmutableToken) 
                                    newtokens.add((IEffectiveImmutableToken)token);
                                else 
                                {
                                    IAliasToken aToken = (IAliasToken)token;
                                    List<? extends IEffectiveImmutableToken> def = dataBlock.getAlias(aToken.getValue());
                                    // An alias with no stored tokens at this point, including one
                                    // defined later in the document, contributes nothing and is
                                    // dropped without an error.
                                    if (def!=null)
                                        newtokens.addAll(def);
                                }
                            }
                            dataBlock.addAlias(key, newtokens);
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlDataFilter))
                    {
                        // DATA_FILTER is walked with its own reader state, and WHERE is its only
                        // accepted child.
                        IXmlNameTable filterTable = reader.getNameTable();
                        Object xmlWhere = filterTable.add("WHERE");

                        XmlReaderState filterState = new XmlReaderState(reader);
                        while (filterState.next())
                        {
                            if (reader.getEventType() == XmlEventType.START_ELEMENT)
                            {
                                Object obj = reader.getName();
                                if (Cmp.equalsByReference(obj, xmlWhere))
                                {
                                    // Each WHERE is parsed by the session's data filter handler
                                    // and set as the block's filter.
                                    IDataFilter dataFilter = ((DocumentSession) session).getParsers()
                                            .getDataFilterHandler().parse(session, reader);
                                    dataBlock.setDataFilter(dataFilter);
                                }
                                else
                                {
                                    String[] params = {"data filter", obj.toString()};
                                    throw new ROMException(DataBlockHandler.class,
                                            ((DocumentSession) session).getLocale(),
                                            ErrorKeys.failedToParse0InvalidTags1, params);
                                }
                            }
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlRanking))
                    {
                        // The ranking handler's result is linked back to this block as its parent
                        // before being set on the block; the cast requires it to be a DataRanking.
                        IDataRanking dataRanking = ((DocumentSession) session).getParsers()
                                .getDataRankingHandler().parse(session, reader);
                        ((DataRanking)dataRanking).setParentElement(dataBlock);
                        dataBlock.setRanking(dataRanking);
                    }
                    else if (Cmp.equalsByReference(name, xmlHide))
                    {
                        // A HIDE element without WHEN is read as never.
                        String when = XmlUtilities.getStringAttribute(reader, null, "WHEN",
                                "never");
                        dataBlock.setHide(DataHide.fromString(when));
                    }
                    else
                    {
                        // An unknown direct child of DATA_BLOCK is reported with its tag name.
                        String[] params = {"data block", name.toString()};
                        throw new ROMException(DataBlockHandler.class,
                                ((DocumentSession) session).getLocale(),
                                ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }
            // readToEndElement moves the reader onto the DATA_BLOCK end tag before require checks
            // it, so the caller resumes at the following sibling.
            reader.readToEndElement(null, "DATA_BLOCK");
            reader.require(XmlEventType.END_ELEMENT, null, "DATA_BLOCK");
            return dataBlock;
        }
        catch (XmlValidationException ex)
        {
            // Both XML exception kinds are wrapped into the same failedToParse0 error under the
            // context "data block", with the cause kept.
            String[] params = {"data block"};
            throw new ROMException(ex, DataBlockHandler.class, ((DocumentSession) session)
                    .getLocale(), ErrorKeys.failedToParse0, params);
        }
        catch (XmlException ex)
        {
            String[] params = {"data block"};
            throw new ROMException(ex, DataBlockHandler.class, ((DocumentSession) session)
                    .getLocale(), ErrorKeys.failedToParse0, params);
        }
    }
}
