/*
 * Parses a FOREIGN_OBJECT_DICT element into a list of foreign objects, kept in document order.
 * Each FOREIGN_OBJECT child is delegated to the session's foreign-object handler, and any other
 * child tag is rejected with a ROMException. An empty dictionary yields an empty list, and XML
 * failures are wrapped as failedToParse0.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

public class ForeignObjectDictHandler implements IParser
{
	
	public List<IForeignObject> parse(IDocumentSession session,XmlReader reader)
	{
		String tag = "FOREIGN_OBJECT_DICT";
		
		List<IForeignObject> foreignObjects = new ArrayList<IForeignObject>();

		try
		{
			// require checks the current event, so the caller must already have positioned the
			// reader on this start tag.
			reader.require(XmlEventType.START_ELEMENT, null, "FOREIGN_OBJECT_DICT");
			
			IXmlNameTable nameTable = reader.getNameTable();
			
			Object xmlForeignObject = nameTable.add("FOREIGN_OBJECT");
					
			XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) 
			{
				if (reader.getEventType() == XmlEventType.START_ELEMENT) 
				{
					
					Object name = reader.getName();		
										
					if (Cmp.equalsByReference(name, xmlForeignObject)) 
					{
						// The session must be a DocumentSession. The child handler reads the whole
						// FOREIGN_OBJECT element up to its end tag, so this loop resumes after it.
						foreignObjects.add(((DocumentSession)session).getParsers().getForeignObjectHandler().parse(session, reader));
					}					
					else
					{
						String[] params={"foreign object dict",name.toString()};
						throw new ROMException(ForeignObjectDictHandler.class,
								((DocumentSession)session).getLocale(),
								ErrorKeys.failedToParse0InvalidTags1,params);						
					}
				}				
			}
			
			// After the loop the reader must be on the dictionary's closing tag, or an
			// XmlException is turned into a ROMException.
			reader.require(XmlEventType.END_ELEMENT, null, "FOREIGN_OBJECT_DICT");
			
			return foreignObjects;
		} 
		catch (XmlValidationException ex) 
		{
			String[] params={"foreign object"};
			throw new ROMException(ex,ForeignObjectDictHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		} 
		catch (XmlException ex) 
		{
			String[] params={"foreign object dict"};
			throw new ROMException(ex,ForeignObjectDictHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		}		
	}	
	
}
