/*
 * Parses an OPERATOR element into one node of a data filter tree. The required VALUE attribute
 * becomes the node's combination operator, and each child element becomes a child of the node, in
 * document order. FILTER children go to the session's leaf handler. Nested OPERATOR children go
 * back through the session's node handler into this same parse, so filter trees of any depth are
 * built by repeated calls. Any other child element, and any XML error, ends the parse with a
 * ROMException.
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
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;

public class DataFilterNodeHandler implements IParser
{
	public IDataFilterNode parse(IDocumentSession m_documentSession, XmlReader reader)
	{
        IDataFilterNode treeNode;
        String m_tagName = "OPERATOR";

        // attribute
		String attribute_operator = null;

	    // The node is created before the try block; if anything below throws, the node is never
	    // returned.
	    treeNode = (IDataFilterNode)ReportSpecFactory.getInstance().createElement(m_documentSession, "wi.tag.datafilternode");
		
        try
        {
            //Require the start tag
            reader.require(XmlEventType.START_ELEMENT, null, m_tagName);
       		
			// get the attribute
			attribute_operator = XmlUtilities.getRequiredAttribute(reader, null, "VALUE");
			treeNode.setOperator(FilterCombinationOperator.fromString(attribute_operator));


            // The names are added to the reader's own name table so the names the reader reports
            // can be matched with equalsByReference rather than string comparison; a name object
            // taken from any other table would never match.
            IXmlNameTable nameTable = reader.getNameTable();
            Object nameFilter = nameTable.add("FILTER");
            Object nameOperator = nameTable.add("OPERATOR");
            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                // Only start tags are acted on; text, comments and end tags fall through the
                // switch and are ignored.
                switch (reader.getEventType())
                {
                    case START_ELEMENT:
                        Object elementName = reader.getName();
                        if (Cmp.equalsByReference(elementName, nameFilter))
                        {
                            IDataFilterLeaf leaf = ((DocumentSession)m_documentSession).getParsers().getDataFilterLeafHandler().parse(m_documentSession, reader);
                            treeNode.getChildren().add(leaf);
                        }
                        else if (Cmp.equalsByReference(elementName, nameOperator))
                        {
                            // A nested OPERATOR re-enters this same parse through the session's
                            // handler registry, so it becomes a child node of this one rather than
                            // an error.
                            IDataFilterNode child = ((DocumentSession)m_documentSession).getParsers().getDataFilterNodeHandler().parse(m_documentSession, reader);
                            treeNode.getChildren().add(child);

                        }
                        else
                        {
                            String[] paramArray = new String[]{"data filter node", elementName.toString()};
                            throw new ROMException(DataFilterNodeHandler.class, ((DocumentSession)m_documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
                        }
                        break;
                }
            }

            reader.readToEndElement(null, m_tagName);
            reader.require(XmlEventType.END_ELEMENT, null, m_tagName);
		}
 		catch (XmlValidationException ex)
 		{
			// Both XML exception kinds are wrapped the same way, with the original kept as the
			// cause, so callers see a ROMException for a "data filter node" failure.
			String[] paramArray = new String[] { "data filter node" };
			throw new ROMException(ex, DataFilterNodeHandler.class, ((DocumentSession)m_documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        catch (XmlException ex)
 		{
			String[] paramArray = new String[] { "data filter node" };
			throw new ROMException(ex, DataFilterNodeHandler.class, ((DocumentSession)m_documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}


		return treeNode;

    } //parse

	} //class DataFilterNodeHandler
