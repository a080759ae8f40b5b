/*
 * Reads PVAL children of the current element into an IProperties, either setting properties by
 * name or creating custom definitions. parseGenericProperties loops over the children and calls
 * parseGenericProperty for each PVAL. That method reads the name, the optional expression and the
 * raw text value. A property that cannot be set is logged and skipped, so one bad value does not
 * stop the parse.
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
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyConstantes;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyDict;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

public class GenericPropertiesHandler
{	
  private static final ILogger LOGGER = LoggerFactory.getLogger(GenericPropertiesHandler.class);
	/**
	 * Sets properties by name, with isCustom false.
	 */
	public void parseGenericProperties(IDocumentSession session, XmlReader reader, IProperties props)
	{
		this.parseGenericProperties(session, reader, props, false);
	}
	public void parseGenericProperties(IDocumentSession session, XmlReader reader, IProperties props,boolean isCustom)
	{
		try
		{
			IXmlNameTable nameTable = reader.getNameTable();
			
			Object xmlProperty = nameTable.add("PVAL");
			
			XmlReaderState state = new XmlReaderState(reader);
			while (state.next())
			{
				if (reader
						.getEventType() == XmlEventType.START_ELEMENT)
				{
					Object s = reader.getName();
	
					// Any child other than PVAL aborts the whole read with a ROMException.
					if (Cmp.equalsByReference(s, xmlProperty))
					{	
						// The same props object comes back, so reassigning it keeps pointing at
						// the caller's object.
						props = parseGenericProperty(session, reader, props, isCustom);
					}
					else
					{
						String[] params={"PVAL",s.toString()};
						throw new ROMException(GenericPropertiesHandler.class,
								((DocumentSession)session).getLocale(), 
								ErrorKeys.failedToParse0InvalidTags1,params);
					}
				}
			}
		}
		catch (XmlValidationException ex)
		{
			String[] params={"PVAL"};
			throw new ROMException(ex,GenericPropertiesHandler.class,
					((DocumentSession)session).getLocale(),
					ErrorKeys.failedToParse0,params);
		}
		catch (XmlException ex)
		{
			String[] params={"PVAL"};
			throw new ROMException(ex,GenericPropertiesHandler.class,
					((DocumentSession)session).getLocale(),
					ErrorKeys.failedToParse0,params);
		}
	}
	public IProperties parseGenericProperty(IDocumentSession session, XmlReader reader, IProperties props)
	{
		return this.parseGenericProperty(session, reader, props, false);
	}
	/**
	 * Expects the reader to be on a PVAL start tag, since the NAME and EXPRESSION attributes are
	 * read before the reader moves.
	 */
	public IProperties parseGenericProperty(IDocumentSession session, XmlReader reader, IProperties props, boolean isCustom)
	{
		String name = reader.getAttributeValue("NAME");
		String expressionString = reader.getAttributeValue("EXPRESSION");
		Object value = null;
		IFormula formula = null;
		
		// Whitespace is kept while the text is read, so a value such as " 12 " stays as is.
		// Ignoring whitespace is then set back to true.
		reader.setIgnoreWhiteSpace(false);
		reader.next();
		String type = reader.getText();
		reader.setIgnoreWhiteSpace(true);
		
		// An empty PVAL has no text and is treated as the empty string.
		if (type == null) type = "";
		
		// Without NAME nothing is set, although the reader has already moved one event forward.
		if (name == null)
		{
			return props;
		}
		else
		{
			value = type;
		}
		
		// The text noinherit becomes the NOINHERIT marker, and any EXPRESSION is ignored in that
		// case. Otherwise a non-empty EXPRESSION is parsed into a formula, which is stored
		// alongside the text value.
		if (type.equals("noinherit"))
		{
			value = IPropertyConstantes.NOINHERIT;
		}
		else if(null!=expressionString && expressionString.length()>0)
		{
			formula = session.getExpressionManager().parseFormula(expressionString);
		}

		try
		{
			if (isCustom )
			{
				// The custom path casts the session's property dictionary to PropertyDict and
				// creates a definition named after NAME.
				PropertyDict propertyDict = (PropertyDict) props.getSession().getPropertyDict();
				IPropertyDef def = propertyDict.createCustomDefinition(name);
				props.setProperty(def, value, formula);
			}
			else
			{
				props.setPropertyByName(name, value, formula);
			}
		}
		catch(Exception e)
		{
			// Any exception while setting the value is logged at ERROR, and this property is
			// dropped while the rest continue.
			LOGGER.log(Level.ERROR, "Cannot set property: \"" + name + ". Property ignored");
		}
		
		return props;
		
	}

}
