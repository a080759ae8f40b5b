package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.services.DocumentInstanceLoadingCallBack;
import com.torvevia.rebean.wi.impl.xml.struct.BackupInfosStruct;
import com.torvevia.rebean.wi.impl.xml.struct.DPToRefreshStruct;
import com.torvevia.rebean.wi.impl.xml.struct.DocumentStruct;
import com.torvevia.rebean.wi.impl.xml.struct.DrillStruct;
import com.torvevia.rebean.wi.impl.xml.struct.OutputStruct;
import com.torvevia.rebean.wi.impl.xml.struct.SecuredCommandsStruct;
import com.torvevia.rebean.wi.impl.xml.struct.SecurityPropertiesStruct;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads the outputs of a server reply. Each OUTPUTS element gives one OutputResponse; each OUTPUT
 * in it is read by the parser of its OTYPE. The report spec, outline and CSS mapping outputs are
 * loaded straight into the document through the loading callback.
 */
public class OutputParser extends AbstractXMLParser
{
   private static final OutputStruct TAGS = OutputStruct.getInstance();

   private static final SecuredCommandsStruct SC_TAGS = SecuredCommandsStruct.getInstance();

   private static final SecurityPropertiesStruct SP_TAGS = SecurityPropertiesStruct.getInstance();

   /**
    * @param reader the reader, positioned before the RETURNDATA element of the reply
    */
   public OutputParser(XmlReader reader)
   {
      setReader(reader);
   }

   /**
    * @return the response of the first OUTPUTS element, null when the reply holds none
    */
   public OutputResponse parse(DocumentInstanceLoadingCallBack callback) throws XmlException
   {
      List<OutputResponse> responses = parseAll(callback, false);
      return responses.isEmpty() ? null : responses.get(0);
   }

   /**
    * @return one response per OUTPUTS element, in reply order
    */
   public List<OutputResponse> parseOutputs(DocumentInstanceLoadingCallBack callback) throws XmlException
   {
      return parseAll(callback, false);
   }

   /**
    * Same as parseOutputs; the secured commands and security properties of the reply are also
    * read, into the last response (a new one when the reply holds no OUTPUTS).
    */
   public List<OutputResponse> parseOutputsSecureCommands(DocumentInstanceLoadingCallBack callback) throws XmlException
   {
      return parseAll(callback, true);
   }

   private List<OutputResponse> parseAll(DocumentInstanceLoadingCallBack callback, boolean secure) throws XmlException
   {
      List<OutputResponse> responses = new ArrayList<OutputResponse>();
      List<String> securedCommands = null;
      Properties securityProperties = null;
      XmlReader reader = getReader();
      while (reader.hasNext() && !isEndElement("RETURNDATA"))
      {
         if (isStartElement(TAGS.OUTPUTS))
         {
            responses.add(parseOutputsElement(callback));
         }
         else if (secure && isStartElement(SC_TAGS.SECUREDCOMMANDS))
         {
            securedCommands = parseSecuredCommands();
         }
         else if (secure && isStartElement(SP_TAGS.SECURITY_PROPERTIES))
         {
            securityProperties = parseSecurityProperties(securityProperties);
         }
         next();
      }
      if (securedCommands != null || securityProperties != null)
      {
         if (responses.isEmpty())
         {
            responses.add(new OutputResponse());
         }
         OutputResponse last = responses.get(responses.size() - 1);
         if (securedCommands != null)
         {
            last.setSecuredCommands(securedCommands);
         }
         if (securityProperties != null)
         {
            last.setSecurityProperties(securityProperties);
         }
      }
      return responses;
   }

   /**
    * Reads one OUTPUTS element; the reader ends on its end tag.
    */
   private OutputResponse parseOutputsElement(DocumentInstanceLoadingCallBack callback) throws XmlException
   {
      OutputResponse response = new OutputResponse();
      next();
      while (!isEndElement(TAGS.OUTPUTS))
      {
         if (isStartElement(TAGS.OUTPUT))
         {
            parseOutput(response, callback);
         }
         next();
      }
      return response;
   }

   /**
    * Reads one OUTPUT element with the parser of its type; the reader ends on its end tag.
    */
   private void parseOutput(OutputResponse response, DocumentInstanceLoadingCallBack callback) throws XmlException
   {
      XmlReader reader = getReader();
      int depth = reader.getDepth();
      String type = getAttrValue(TAGS.OUTPUT_OTYPE);

      if (OutputStruct.VALUE_DOCUMENT_PROPERTIES.equals(type))
      {
         response.setDocproperties(new DocumentPropertiesParser(reader).parse());
      }
      else if (OutputStruct.VALUE_DOCUMENT_INDICATORS.equals(type))
      {
         response.setDocIndicators(new DocumentIndicatorsParser(reader).parse());
      }
      else if (OutputStruct.VALUE_REPORT.equals(type) || OutputStruct.VALUE_LEAN_REPORT.equals(type))
      {
         callback.loadReportSpec(reader);
      }
      else if (OutputStruct.VALUE_CSS_MAPPING.equals(type))
      {
         callback.loadCssMapping(reader);
      }
      else if (OutputStruct.VALUE_DRILL_REPORTS.equals(type))
      {
         response.setDrillReports(new DrillReportsParser(reader).parse());
      }
      else if (OutputStruct.VALUE_TDC_MODE.equals(type))
      {
         response.setTrackDataInfos(new TDCParser(reader).parse());
      }
      else if (OutputStruct.VALUE_TDC_EVENTS.equals(type))
      {
         response.setTrackDataOptions(new TDCEventsParser(reader).parse());
      }
      else if (OutputStruct.VALUE_TDC_REPORTS.equals(type))
      {
         response.setTrackDataReportsState(new TDCReportsParser(reader).parse());
      }
      else if (OutputStruct.VALUE_TDC_DISPLAY_FORMAT.equals(type))
      {
         response.setTrackDataDisplayFormat(new TDCDisplayFormatParser(reader).parse());
      }
      else if (OutputStruct.VALUE_DP_TOREFRESH.equals(type))
      {
         response.setDPToRefresh(new DPToRefreshParser(reader).parse());
      }
      else if (OutputStruct.VALUE_BACKUP_INFO.equals(type))
      {
         response.setBackupInfos(new BackupInfosParser(reader).parse());
      }
      // other types (document id ...) carry nothing to keep

      // moves on to the end tag of this OUTPUT, wherever the type's parser stopped
      while (!(isEndElement(TAGS.OUTPUT) && reader.getDepth() == depth))
      {
         next();
      }
   }

   private List<String> parseSecuredCommands() throws XmlException
   {
      List<String> docSecuredCommands = new ArrayList<String>();
      readStartElement(SC_TAGS.SECUREDCOMMANDS);
      while (!Cmp.equalsByReference(SC_TAGS.SECUREDCOMMANDS.getName(), getReader().getName()))
      {
         if (isStartElement(SC_TAGS.COMMAND) && "enable".equalsIgnoreCase(getAttrValue(SC_TAGS.COMMAND_STATE)))
         {
            docSecuredCommands.add(getAttrValue(SC_TAGS.COMMAND_NAME));
         }
         next();
      }
      return docSecuredCommands;
   }

   private Properties parseSecurityProperties(Properties properties) throws XmlException
   {
      Properties result = (properties == null) ? new Properties() : properties;
      readStartElement(SP_TAGS.SECURITY_PROPERTIES);
      while (!Cmp.equalsByReference(SP_TAGS.SECURITY_PROPERTIES.getName(), getReader().getName()))
      {
         if (isStartElement(SP_TAGS.PROPERTY))
         {
            String name = getAttrValue(SP_TAGS.PROPERTY_NAME);
            String value = getAttrValue(SP_TAGS.PROPERTY_VALUE);
            if (name != null && value != null)
            {
               result.put(name, value);
            }
         }
         next();
      }
      return result;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      // every tag the outputs' parsers compare by reference, registered before anything is read
      addTagsInNameTable(table, TAGS.getAllTags());
      addTagsInNameTable(table, DocumentStruct.getInstance().getAllTags());
      addTagsInNameTable(table, DrillStruct.getInstance().getAllTags());
      addTagsInNameTable(table, TDCStruct.getInstance().getAllTags());
      addTagsInNameTable(table, DPToRefreshStruct.getInstance().getAllTags());
      addTagsInNameTable(table, BackupInfosStruct.getInstance().getAllTags());
      addTagsInNameTable(table, SC_TAGS.getAllTags());
      addTagsInNameTable(table, SP_TAGS.getAllTags());
   }
}
