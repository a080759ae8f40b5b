package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;
import com.torvevia.rebean.wi.impl.model.env.format.RawFormatNumberImpl;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;

import java.util.Locale;

/**
 * Reads the standard formats of the server:
 * <pre>
 * OBJECTFORMATS
 *   FORMAT TYPE (NUMBER, CURRENCY, PERCENT, BOOLEAN, DATE_TIME, DATE, TIME) DEFAULT (true/false)
 *          TOKEN, or POSITIVE NEGATIVE ZERO UNDEFINED templates
 * </pre>
 * A format given by its templates gets its token from them, for the content locale.
 */
public class ObjectFormatParser extends AbstractXMLParser
{
   private final Locale locale;

   /**
    * @param reader the reader, positioned before the RETURNDATA element of the reply
    */
   public ObjectFormatParser(XmlReader reader, Locale locale)
   {
      this.locale = locale;
      setReader(reader);
   }

   /**
    * Reads until the end of the reply.
    */
   public FormatNumberManager parse() throws XmlException
   {
      FormatNumberManager manager = new FormatNumberManager();
      XmlReader reader = getReader();
      while (reader.hasNext() && !(reader.getEventType() == XmlEventType.END_ELEMENT && "RETURNDATA".equals(reader.getName())))
      {
         if (reader.getEventType() == XmlEventType.START_ELEMENT && "FORMAT".equals(reader.getName()))
         {
            manager.add(readFormat());
         }
         next();
      }
      return manager;
   }

   /**
    * Reads the FORMAT element the reader is on.
    */
   RawFormatNumberImpl readFormat()
   {
      FormatNumberType type = FormatNumberType.valueOf(getAttrValue("TYPE"));
      boolean isDefault = getAttrBoolValue("DEFAULT");
      String token = getAttrValue("TOKEN");
      if (token == null)
      {
         token = FormatLibHelper.getInstance().parseTemplate(type, this.locale, getAttrValue("POSITIVE"),
            getAttrValue("NEGATIVE"), getAttrValue("ZERO"), getAttrValue("UNDEFINED")).getToken();
      }
      return new RawFormatNumberImpl(type, isDefault, token);
   }
}
