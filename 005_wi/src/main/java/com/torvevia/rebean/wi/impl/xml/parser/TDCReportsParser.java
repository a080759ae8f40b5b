package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.ReportTrackDataState;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the per-report track data states found under TDC_REPORTS.
 */
public final class TDCReportsParser extends AbstractXMLParser
{

   /*
    * Define the struct to manipulate the output XML tags
    */
   private static final TDCStruct TAGS = TDCStruct.getInstance();

   /**
    * @param reader the reader
    */
   public TDCReportsParser(XmlReader reader)
   {
      initReader(reader, false);
   }

   /**
    * Parses the reportengine output XML
    * 
    * @return the list of report track data states
    */
   public final List<IReportTrackDataState> parse()
   {
      // Null when TDC_REPORTS is absent. An empty list when it is present but has no REPTDC entry
      // with an ID.
      List<IReportTrackDataState> tdcReportsState = null;
      readStartElement(TAGS.OUTPUT);

      // parse data until we reach end of the page
      while (!isEndElement(TAGS.OUTPUT.getName())) // end of business
      // object report
      {
         if (isStartElement(TAGS.TDC_REPORTS))
         {
            tdcReportsState = new ArrayList<IReportTrackDataState>();
            while (!isEndElement(TAGS.TDC_REPORTS))
            {
               if (isStartElement(TAGS.TDC_REP))
               {
                  // parse each ReportTrackDataStateResponse until we
                  // run out of them
                  String repId = getReader().getAttributeValue(TAGS.REPID.getName());
                  String state = getReader().getAttributeValue(TAGS.STATE.getName());
                  if (!Strings.isEmpty(repId))//ignore REPTDC elements without ID
                  {
                     boolean isActive = false;
                     if (!Strings.isEmpty(state))
                     {
                        // Only the exact, case-sensitive value "on" counts as active. A missing
                        // state leaves the report inactive.
                        isActive = state.equals("on");
                     }

                     ReportTrackDataState newReportState = new ReportTrackDataState();
                     newReportState.setID(repId);
                     newReportState.setActive(isActive);
                     tdcReportsState.add(newReportState);
                  }

               }
               next();
            }
         }

         next();
      }

      // return the report states list
      return tdcReportsState;
   }

   @Override
   protected void prepareNameTable(IXmlNameTable table)
   {
      super.prepareNameTable(table);
      addTagsInNameTable(table, TAGS.getAllTags());
   }

}
