/*
 * Builds an alerter condition object from one ALERTER_COND element. The KEY and OPERATOR
 * attributes are read while the reader sits on the start tag. The child loop then turns each
 * ALERTER_OPERAND into an operand, appended to the condition's literal operand list, and each
 * ALERTER_OBJECT into the condition's key value. Keys are resolved to object identifiers through
 * the session's expression manager. The reader must start on the ALERTER_COND start tag and is
 * left on its end tag. XML errors are rethrown as ROMException using the session's locale, so the
 * session must be a DocumentSession.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.AlerterOperand;

/**
 * <pre>
 * Parses an ALERTER_COND element, e.g.
 *
 * 		        <ALERTER_COND KEY="CA6182E2BE911602DDC400AC7251B662" OPERATOR="equalTo">
 * 		        	<ALERTER_OPERAND LABEL="FY2004_WSL_Goal" Type="Member">[Cube].[FY2004_WSL_Goal]</ALERTER_OPERAND>
 * 		        	<ALERTER_OPERAND Type="">734.0807</ALERTER_OPERAND>
 * 		            <ALERTER_OBJECT KEY="CA6182E2BE911602DDC400AC7251B669"/>
 * 		        </ALERTER_COND>  
 * </pre>        
 */
public class DataAlerterComplexConditionHandler implements IParser
{

    /**
     * Parses an ALERTER_COND xml segment.
     * @param session
     * @param reader
     * @return the complex alerter condition
     */
    public IDataAlerterComplexCondition parse(IDocumentSession session,
            XmlReader reader)
    {
        String tag = "ALERTER_COND";
        // The element is created before parsing starts so that operands and keys can be set on it
        // as the children are read; the factory key selects the complex condition kind, which is
        // why the result is cast.
        IDataAlerterComplexCondition result = (IDataAlerterComplexCondition) ReportSpecFactory
                .getInstance().createElement(session,
                        "wi.tag.dataalerter.complexcond");
        try
        {
        	// Attributes must be read while the reader is still on this start tag, because the
        	// child loop below moves the reader away from it.
        	reader.require(XmlEventType.START_ELEMENT, null, "ALERTER_COND");
        	IXmlNameTable nameTable = reader.getNameTable();
            // nameTable.add returns the name object that the reader reports for that element,
            // which lets the loop below match child names with equalsByReference instead of
            // comparing strings.
            Object xmlAlerterOperand = nameTable.add("ALERTER_OPERAND");
            Object xmlAlerterObject = nameTable.add("ALERTER_OBJECT");
            String text,key,op;

            key = XmlUtilities.getStringAttribute(reader, null, "KEY",null);
            op = XmlUtilities.getStringAttribute(reader, null, "OPERATOR", null);
            // KEY is optional; when it is absent, the condition gets no key identifier here.
            if(null!=key) {
            	IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(key, true);
            	result.setKey(objectId);
            }
            
            
            // This runs even when OPERATOR is missing, in which case null is passed to fromString.
            result.setOperator(AlerterConditionOperator.fromString(op));
            
            // Operands are appended to this list, which is held by the condition, in document
            // order, so the first ALERTER_OPERAND stays first.
            IList<AlerterOperand> operands = result.getLiteralOperands();

            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object name = reader.getName();
                    if (Cmp.equalsByReference(name, xmlAlerterOperand))
                    {
                        String type =  XmlUtilities.getStringAttribute(reader, null,
                                "Type",null);
                        // Member operands take LABEL as caption and the element text as the member
                        // expression, e.g. LABEL FY2004_WSL_Goal with text
                        // [Cube].[FY2004_WSL_Goal] gives AlerterOperand("FY2004_WSL_Goal",
                        // "[Cube].[FY2004_WSL_Goal]").
                        if (Cmp.equals(type, "Member")) 
                        {
	                        String caption = XmlUtilities
	                                .getRequiredAttribute(reader, null,
	                                        "LABEL");
	                        // Moves from the start tag onto the text content that holds the member
	                        // expression.
	                        reader.next();
	                        operands.add(new AlerterOperand(caption,reader.getText()));
                        }
                        else 
                        {
                            // keep whitespace so literal values are read unchanged
                            reader.setIgnoreWhiteSpace(false);
                            reader.next();
                            // Any Type other than Member, including an empty or missing one, is
                            // read as a literal; Type="" with content 734.0807 yields
                            // AlerterOperand("734.0807").
                            text = reader.getTextDecode();
                            // Whitespace skipping is switched back on right after the text is
                            // read, so the remaining siblings and later parsers see the reader's
                            // usual behaviour.
                            reader.setIgnoreWhiteSpace(true);
                            // An element with no text gives null here, which is stored as an
                            // empty-string operand rather than null.
                            if (text == null)
                            	text = "";
                            operands.add(new AlerterOperand(text));
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlAlerterObject))
                    {
                        // ALERTER_OBJECT reuses the key variable. Its KEY sets the condition's key
                        // value, which is separate from the KEY of ALERTER_COND itself, and is
                        // skipped when absent.
                        key = XmlUtilities.getStringAttribute(reader, null, "KEY",null);
                        if(null!=key) {
	                    	IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(key, true);
	                        result.setKeyValue(objectId);
                        }
                    }
                    else
                    {
                        // Any other child element aborts parsing, with the offending tag name
                        // passed in the message parameters.
                        String[] params = { "data alerter complex condition",name.toString() };
                        throw new ROMException(
                                DataAlerterComplexConditionHandler.class,
                                ((DocumentSession) session).getLocale(),
                                ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }
            
            // After the loop the reader must be on the closing ALERTER_COND tag; callers such as
            // the DATA_ALERTER_CONDS handler continue their own loop from that position.
            reader.require(XmlEventType.END_ELEMENT, null, "ALERTER_COND");
            return result;
        }
        catch (XmlValidationException ex)
        {
            // Both XML exception kinds become the same failedToParse0 error, with the original
            // exception kept as the cause.
            String[] params = { "data alerter complex condition" };
            throw new ROMException(
                    ex,
                    DataAlerterComplexConditionHandler.class,
                    ((DocumentSession) session).getLocale(),
                    ErrorKeys.failedToParse0, params);
        }
        catch (XmlException ex)
        {
            String[] params = { "data alerter complex condition" };
            throw new ROMException(
                    ex,
                    DataAlerterComplexConditionHandler.class,
                    ((DocumentSession) session).getLocale(),
                    ErrorKeys.failedToParse0, params);
        }
    }
}
