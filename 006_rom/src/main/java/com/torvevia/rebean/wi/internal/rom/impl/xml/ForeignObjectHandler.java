/*
 * Builds one foreign object from a FOREIGN_OBJECT element. The factory creates the element, and
 * the ID and TYPE attributes are copied onto it. Each PLIST child is then read as custom
 * properties through the session's generic properties handler. Any other child tag raises a
 * ROMException, and XML failures are wrapped as failedToParse0.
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
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;

public class ForeignObjectHandler implements IParser
{
	public IForeignObject parse(IDocumentSession session, XmlReader reader)
	{
		String tag = "FOREIGN_OBJECT";
		
		// Created outside the try block, so an exception thrown while creating the element is not
		// turned into the failedToParse0 error below.
		IForeignObject foreignObject = (IForeignObject)ReportSpecFactory.getInstance().createElement(session, "wi.tag.foreignobject");

		try
		{
			reader.require(XmlEventType.START_ELEMENT, null, "FOREIGN_OBJECT");
			
			IXmlNameTable nameTable = reader.getNameTable();
			
			Object xmlProperties = nameTable.add("PLIST");
			
			/* Read attribute of the element */
			int id = XmlUtilities.getIntAttribute(reader, null, "ID");
			((IReferenceableElement)foreignObject).setID(id);

			// ID and TYPE are read while the reader is still on the start tag, before the loop
			// moves it into the children.
			String type = XmlUtilities.getStringAttribute(reader, null, "TYPE", null);
			foreignObject.setType(type);

			/* Don't read any text.
			 * Element (Child)
			 */
			XmlReaderState state = new XmlReaderState(reader);
			while (state.next())
			{
				if (reader
						.getEventType() == XmlEventType.START_ELEMENT)
				{
					Object name = reader.getName();

					// Several PLIST children are allowed, and all of them are applied to the same
					// object.
					if (Cmp.equalsByReference(name, xmlProperties))
					{
						/* Properties handling */
										
						//Parse the foreign object properties as custom properties
						GenericPropertiesHandler gph;
						Parsers parsers = ((DocumentSession)session).getParsers();
					
						gph =  parsers.getGenericPropertiesHandler();
						// Passing true makes every PVAL create a custom property definition from
						// its name instead of setting an existing property by name.
						gph.parseGenericProperties(session,reader,foreignObject, true);

					}
					else
					{
						String[] params={"foreign object",name.toString()};
						throw new ROMException(ForeignObjectHandler.class,
								((DocumentSession)session).getLocale(),
								ErrorKeys.failedToParse0InvalidTags1,params);
					}
				}
			}
			
			// The loop must end on the matching closing tag, which require verifies before the
			// object is returned.
			reader.require(XmlEventType.END_ELEMENT, null, "FOREIGN_OBJECT");
			
			return foreignObject;
		} 
		catch (XmlValidationException ex) 
		{
			String[] params={"foreign object"};
			throw new ROMException(ex,ForeignObjectHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		} 
		catch (XmlException ex) 
		{
			String[] params={"foreign object"};
			throw new ROMException(ex,ForeignObjectHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		}		
	}	
	
}
