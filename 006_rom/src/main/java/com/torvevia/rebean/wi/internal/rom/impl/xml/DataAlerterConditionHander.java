/*
 * Collects the conditions inside one DATA_ALERTER_CONDS element into a list, keeping document
 * order. ALERTER_EXPR children become simple conditions holding a parsed formula. ALERTER_COND
 * children are passed to the complex condition handler taken from the session's parsers, which
 * reads through that child's end tag. Any other child tag ends parsing with a ROMException, and
 * XML errors are rethrown the same way using the session's locale. The reader must start on the
 * DATA_ALERTER_CONDS start tag and ends on its end tag.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

/**
 * <xmp>
 * <pre>
 *		        <DATA_ALERTER_CONDS>
 *		            <ALERTER_COND KEY="CA6182E2BE911602DBF400B3DC541D88" OPERATOR="equalTo">
 *		            	<ALERTER_OPERAND LABEL="FY2004_WSL_Goal" Type="Member">[Cube].[FY2004_WSL_Goal]</ALERTER_OPERAND>
 *		            	<ALERTER_OPERAND Type="">734.0083</ALERTER_OPERAND>
 *		                <ALERTER_OBJECT KEY="CA6182E2BE911602DBF600B339A9502D"/>
 *		            </ALERTER_COND>  
 *		            <ALERTER_EXPR>[# Data Alerter Conditions]</ALERTER_EXPR> 
 *		        </DATA_ALERTER_CONDS>
 * </pre>	
 * </xmp>
 */
public class DataAlerterConditionHander implements IParser
{

    /**
     * Parses the DATA_ALERTER_CONDS xml tag.
     * 
     * @param session
     *            current session
     * @param reader
     *            XML Reader
     * @return parsed alerter conditions
     */
    public List<IDataAlerterCondition> parse(IDocumentSession session,
            XmlReader reader)
    {
        String tag = "DATA_ALERTER_CONDS";
        // A new list is built on each call; an element with no children yields an empty list, not
        // null. For the sample above, it holds the complex condition first and then the simple
        // one.
        List<IDataAlerterCondition> result = new ArrayList<IDataAlerterCondition>();
        try
        {
            reader.require(XmlEventType.START_ELEMENT, null, "DATA_ALERTER_CONDS");

            IXmlNameTable nameTable = reader.getNameTable();
            // The names are registered in the reader's name table so that the child names below
            // can be matched by reference.
            Object xmlDataCond = nameTable.add("ALERTER_COND");
            Object xmlAlerterExp = nameTable.add("ALERTER_EXPR");

            XmlReaderState state = new XmlReaderState(reader);
            // Only START_ELEMENT events are dispatched; the text and end events between children
            // are passed over by the check below.
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object name = reader.getName();
                    // ALERTER_EXPR carries its formula as text content, so the reader is advanced
                    // onto the text before it is read.
                    if(Cmp.equalsByReference(name, xmlAlerterExp)) {	
                    	reader.next();
                    	IFormula formula = session.getExpressionManager().parseFormula(reader.getText());
	                    // The simple condition is created through the factory key for simple
	                    // conditions and only then given the parsed formula, hence the cast to
	                    // IDataAlerterSimpleCondition.
	                    IDataAlerterCondition  dataAlerterCondition =  (IDataAlerterCondition)
	                    ReportSpecFactory.getInstance().createElement(session, "wi.tag.dataalerter.simplecond");
	                    ((IDataAlerterSimpleCondition)dataAlerterCondition).setExpression(formula);
	                    result.add(dataAlerterCondition);
                    }
                    else if (Cmp.equalsByReference(name, xmlDataCond))
                    {
                        // Delegation works because the complex handler starts on this ALERTER_COND
                        // start tag and leaves the reader on its end tag, so this loop resumes at
                        // the next sibling; the session must be a DocumentSession to call
                        // getParsers.
                        IDataAlerterCondition dataAlerterCondition = ((DocumentSession) session).getParsers().getDataAlerterComplexConditionHandler()
                                .parse(session, reader);
                        result.add(dataAlerterCondition);
                    }
                    else
                    {
                        // An unknown child tag is reported with its name, under the context "data
                        // alerter condition".
                        String[] params = {"data alerter condition", name.toString()};
                        throw new ROMException(DataAlerterConditionHander.class, ((DocumentSession) session)
                                .getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }
            // After the loop the reader must be on the closing DATA_ALERTER_CONDS tag.
            reader.require(XmlEventType.END_ELEMENT, null, "DATA_ALERTER_CONDS");
            return result;
        }
        catch (XmlValidationException ex)
        {
            // Both XML exception kinds are wrapped into the same failedToParse0 error, with the
            // cause kept.
            String[] params = {"data alerter condition"};
            throw new ROMException(ex, DataAlerterConditionHander.class,
                    ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
        }
        catch (XmlException ex)
        {
            String[] params = {"data alerter condition"};
            throw new ROMException(ex, DataAlerterConditionHander.class,
                    ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
        }
    }

}
