/*
 * Reads a save-document response from the reader until it reaches an element named RETURNDATA, and
 * collects the parts it knows into one OutputResponse. Document properties are handed to a
 * DocumentPropertiesParser that shares the same reader. Secured commands and security properties
 * are read inline, each by a nested loop that runs to the closing tag of its own block. Only these
 * three blocks are filled in; the outer loop steps over every other element.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.DocumentStruct;
import com.torvevia.rebean.wi.impl.xml.struct.SecuredCommandsStruct;
import com.torvevia.rebean.wi.impl.xml.struct.SecurityPropertiesStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SaveDocumentParser extends AbstractXMLParser
{

   /**
    * Defines the struct to manipulate the output XML tags
    */
   private static final DocumentStruct TAGS = DocumentStruct.getInstance();

   private static final SecuredCommandsStruct SC_TAGS = SecuredCommandsStruct.getInstance();
   
   private static final SecurityPropertiesStruct SP_TAGS = SecurityPropertiesStruct.getInstance();

   /**
    * Stores all the element that composes a save document response
    */
   protected OutputResponse response = new OutputResponse();

   /**
    * @param reader the xml reader
    */
   public SaveDocumentParser(XmlReader reader)
   {
      setReader(reader);
   }

   /**
    * Parses the reportengine output XML
    * 
    * @return the output response
    * @throws XmlException
    */
   public OutputResponse parse() throws XmlException
   {
      // The name is checked before the first advance, so if the reader already sits on RETURNDATA,
      // nothing is read and a response with no parts set is returned. The loop stops on the first
      // start or end tag with that name.
      while (!Cmp.equalsByReference("RETURNDATA", getReader().getName()))
      {
         XmlEventType type = next();
         if (type.equals(XmlEventType.START_ELEMENT))
         {

            String nameElement = getReader().getName();

            /*
             * Document Properties
             */
            if (Cmp.equalsByReference(nameElement, DocumentStruct.getInstance().DOCUMENTPROPERTIES
                  .getName()))
            {
               DocumentPropertiesParser docPropsParser = new DocumentPropertiesParser(getReader());
               response.setDocproperties(docPropsParser.parse());
            }
            /* 
             * Secured Commands
             */
            else if (Cmp.equalsByReference(nameElement, SecuredCommandsStruct.getInstance().SECUREDCOMMANDS.getName()))
            {
               // Moves off the SECUREDCOMMANDS start tag. The inner loop ends when that name is
               // current again, so this step lets it run until the block's closing tag.
               readStartElement(SC_TAGS.SECUREDCOMMANDS);
               List<String> docSecuredCommands = new ArrayList<String>();
               while (!Cmp.equalsByReference(SC_TAGS.SECUREDCOMMANDS.getName(), getReader().getName()))
               {
                  if (Cmp.equalsByReference(SC_TAGS.COMMAND.getName(), getReader().getName()))
                  {
                     // COMMAND matches on both its start and end tags, so this event-type check
                     // keeps each command from being read twice.
                     if (XmlEventType.START_ELEMENT.equals(getReader().getEventType()))
                     {
                        String name = getAttrValue(SC_TAGS.COMMAND_NAME);
                        String state = getAttrValue(SC_TAGS.COMMAND_STATE);
                        // Only enabled commands are kept, and the state is compared without case.
                        // A COMMAND whose state is "Enable" or "ENABLE" is added by name, while
                        // any other state, or none, drops it.
                        if ("enable".equalsIgnoreCase(state))
                        {
                           docSecuredCommands.add(name);
                        }
                     }

                  }
                  next();
               }
               // A later SECUREDCOMMANDS block replaces the list from an earlier one rather than
               // adding to it.
               response.setSecuredCommands(docSecuredCommands);
            }
            /*
             * Security Properties
             */
            else if (Cmp.equalsByReference(nameElement, SP_TAGS.SECURITY_PROPERTIES.getName()))
            {
               // The Properties object is created only once, so several SECURITY_PROPERTIES blocks
               // merge into it, and a repeated property name keeps the value read last.
               if (response.getSecurityProperties() == null)
               {
                  response.setSecurityProperties(new Properties());
               }
               readStartElement(SP_TAGS.SECURITY_PROPERTIES);
               while (!Cmp.equalsByReference(SP_TAGS.SECURITY_PROPERTIES.getName(), getReader().getName()))
               {
                  if (Cmp.equalsByReference(SP_TAGS.PROPERTY.getName(), getReader().getName()))
                  {
                     if (XmlEventType.START_ELEMENT.equals(getReader().getEventType()))
                     {
                        String name = getAttrValue(SP_TAGS.PROPERTY_NAME);
                        String value = getAttrValue(SP_TAGS.PROPERTY_VALUE); 
                        response.getSecurityProperties().put(name, value);
                     }
                  }
                  next();
               }
            }
         }

      }

      // The response is a field created with the parser, so calling parse again fills and returns
      // the same object.
      return response;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      // Adds the tag names of all three structs used above to the name table, after the entries
      // the base class adds.
      addTagsInNameTable(table, TAGS.getAllTags());
      addTagsInNameTable(table, SC_TAGS.getAllTags());
      addTagsInNameTable(table, SP_TAGS.getAllTags());
   }

}
