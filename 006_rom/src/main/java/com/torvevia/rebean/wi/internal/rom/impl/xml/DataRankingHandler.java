/*
 * Parses a RANKING element into a data ranking. The required EXPR and TYPE attributes give the
 * ranked formula and the ranking type, the optional TOP and BOTTOM give rounded limits, and an
 * optional CONTEXTS child lists CONTEXT formulas. Attributes are read and converted while the
 * reader is on the start tag; after that the children are walked. Context formulas are gathered in
 * a local list and copied into the ranking's explicit context only once the closing tag has been
 * checked. Malformed numbers and unexpected tags both end up as a ROMException.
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
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.RankingType;

import java.util.ArrayList;
import java.util.List;

public class DataRankingHandler implements IParser 
{

	/**
	 * Returns null when the attribute is absent, so a missing limit can be told apart from zero; a
	 * present but non-numeric value raises XmlValidationException through parseFloat.
	 */
	private static Float getFloatOptionalAttribute(XmlReader reader, String namespace, String name) throws XmlValidationException
    {
        String realValue = reader.getAttributeValue(namespace, name);
        return (realValue == null)?null:parseFloat(realValue, reader);
    }
    /**
     * Turns a NumberFormatException into an XmlValidationException that carries the reader. A bad
     * value such as TOP="ten" is then reported like any other validation failure and is wrapped in
     * a ROMException by parse.
     */
    private static float parseFloat(String value, XmlReader reader) throws XmlValidationException
    {
        assert value != null;
        try
        {
            return Float.parseFloat(value);
        }
        catch (NumberFormatException ex)
        {
            throw new XmlValidationException("Invalid number value: " + value, reader, ex);
        }
    }


	
	public IDataRanking parse(IDocumentSession documentSession, XmlReader reader)
	{
		
		String m_tagName = "RANKING";

		List<IFormula> newList = new ArrayList<IFormula>();
		IDataRanking dataRanking;

    	try
    	{	
	    	reader.require(XmlEventType.START_ELEMENT, null, m_tagName);
			String attribute_expr = XmlUtilities.getRequiredAttribute(reader, null, "EXPR");
			Float attribute_top = getFloatOptionalAttribute(reader,null, "TOP");
			Float attribute_bottom = getFloatOptionalAttribute(reader,null, "BOTTOM");
			String attribute_type = XmlUtilities.getRequiredAttribute(reader, null, "TYPE");
			dataRanking = (IDataRanking)ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.dataranking");
			dataRanking.setExpression( documentSession.getExpressionManager().parseFormula(attribute_expr));
			dataRanking.setType(RankingType.fromString(attribute_type));
			// Limits are read as floats but stored after Math.round, which rounds half up:
			// TOP="10.5" sets 11 and "10.4" sets 10. When the attribute is absent, the setter is
			// not called and the factory-created value stays.
			if(attribute_top!=null){
				dataRanking.setTop(java.lang.Math.round(attribute_top.floatValue()));
			}
			if(attribute_bottom!=null){
				dataRanking.setBottom(java.lang.Math.round(attribute_bottom.floatValue()));
			}


            //contexts child
            IXmlNameTable nameTable = reader.getNameTable();
            Object contextsName = nameTable.add("CONTEXTS");
            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object elementName = reader.getName();
                    // CONTEXTS is the only child accepted directly under RANKING; any other start
                    // tag aborts the parse.
                    if(Cmp.equalsByReference(elementName, contextsName))
                    {
    					//new nametable for contexts
    					IXmlNameTable innerNameTable = reader.getNameTable();
    					// This is the same name table the outer loop uses, which is what lets the
    					// reference comparison against reader.getName() succeed.
    					Object contextName = innerNameTable.add("CONTEXT");
    					XmlReaderState innerState = new XmlReaderState(reader);
    					
    					
    					while (innerState.next())
    					{
    						
    						if (reader.getEventType() == XmlEventType.START_ELEMENT)
    						{
    							Object elName = reader.getName();
    							if(Cmp.equalsByReference(elName, contextName))
    							{
						    			// Each CONTEXT contributes its required EXPR, parsed into
						    			// a formula and kept in document order; attribute_expr is
						    			// reused here because the ranking's own expression has
						    			// already been set.
						    			attribute_expr = XmlUtilities.getRequiredAttribute(reader, null, "EXPR");
						    			newList.add(documentSession.getExpressionManager().parseFormula(attribute_expr));
						    			
    							}
    							else
    							{
				                    String[] paramArray = new String[]{"data ranking contexts", elName.toString()};
				                    throw new ROMException(DataRankingHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
				            	}
    						}
    					}
                    	
                    }
		            else
		            {
		                String[] paramArray = new String[]{"data ranking", elementName.toString()};
		                throw new ROMException(DataRankingHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
		            }
                    

                }

            }
			
	    	//Read to the end of the ranking element
            reader.readToEndElement(null, m_tagName);
            reader.require(XmlEventType.END_ELEMENT, null, m_tagName);
		}
 		catch (XmlValidationException ex)
 		{
			String[] paramArray = new String[] { "data ranking" };
			throw new ROMException(ex, DataRankingHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        catch (XmlException ex)
 		{
			String[] paramArray = new String[] { "data ranking" };
			throw new ROMException(ex, DataRankingHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}

		
		// Contexts are appended only after the whole element has parsed without error. For
		// example, CONTEXT children with EXPR a, b, c give an explicit context of a, b, c in that
		// order.
		IList<IFormula> expContext = dataRanking.getExplicitContext();
		for(IFormula formula: newList)
		{
			expContext.add(formula);
		}

		return dataRanking;	
    }

	} //DataRankingHandler
