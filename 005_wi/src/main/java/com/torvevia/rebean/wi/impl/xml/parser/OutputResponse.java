package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.impl.xml.IReportDrillData;
import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the pieces parsed from one report engine response. Every field stays null (backupInfos
 * stays -1) until a parser in this package sets it. All setters except setDocIndicators are
 * package-private, so outside code can only read.
 */
public class OutputResponse
{
   /*
    * Document properties
    */
   private DocumentPropertiesResponse docproperties;

   /*
    * Compatible objects
    */
   private Map<String, List<List<String>>> compatibleobjs;

   private Map<String, IReportDrillData> reportsDrillData;

   private TDCInfosResponse trackDataInfos;

   private List<ITrackDataOption> trackDataOptions;

   private List<IReportTrackDataState> trackDataReportsStates;

   private Map<TrackDataOptionType, ITDCStyle> trackDataDisplayFormatsStyles;

   private DPToRefreshResponse dpToRefresh;

   /**
    * Holds only the commands whose state was "enable" when parsed by SaveDocumentParser; disabled
    * commands never appear here.
    */
   private List<String> securedCommands;

   /**
    * Filled by SaveDocumentParser, which creates it on the first security properties element and
    * merges later ones into it.
    */
   private Properties securityProperties;

   private List<IDocumentIndicator> documentIndicators;

   /*
    * Backup info
    */
   private int backupInfos = -1;

   public OutputResponse()
   {

   }

   /**
    * @return the document's properties response
    */
   public DocumentPropertiesResponse getDocumentProperties()
   {
      return docproperties;
   }

   /**
    * @return the compatible objects map
    */
   public Map<String, List<List<String>>> getCompatibleObjects()
   {
      return compatibleobjs;
   }

   /**
    * @return the Map which contains report data by report IDs
    */
   public Map<String, IReportDrillData> getDrillReportsData()
   {
      // Getters hand back the stored reference, not a copy, so changes made by a caller show
      // through to later readers.
      return reportsDrillData;
   }

   /**
    * @return the TDCInfosResponse
    */
   public final TDCInfosResponse getTrackDataInfos()
   {
      return trackDataInfos;
   }

   /**
    * @return the List of ITrackDataOption
    */
   public final List<ITrackDataOption> getTrackDataOptions()
   {
      return trackDataOptions;
   }

   /**
    * @return the List of ReportTrackData
    */
   public final List<IReportTrackDataState> getTrackDataReportsState()
   {
      return trackDataReportsStates;
   }

   /**
    * @return the Map of TrackDataDisplayFormat by TrackDataOptionType
    */
   public final Map<TrackDataOptionType, ITDCStyle> getTrackDataDisplayFormats()
   {
      // Null when the display format parser found no MEDIA element.
      return trackDataDisplayFormatsStyles;
   }

   /**
    * @return the DPToRefreshResponse
    */
   public final DPToRefreshResponse getDPToRefresh()
   {
      return dpToRefresh;
   }

   /**
    * @return the Secured Commands
    */
   public List<String> getSecuredCommands()
   {
      return securedCommands;
   }

   /**
    * @return the Security properties
    */
   public Properties getSecurityProperties()
   {
      return securityProperties;
   }

   /**
    * @return the ID of the backup document in repository
    */
   public int getBackupInfos()
   {
      // Still -1 when setBackupInfos was never called, so -1 means no backup ID was parsed.
      return backupInfos;
   }

   /**
    * set the docproperties response
    * 
    * @param docproperties the docproperties to set
    */
   void setDocproperties(DocumentPropertiesResponse docproperties)
   {
      this.docproperties = docproperties;
   }

   /**
    * @param compatibleobjs the compatibleobjs to set
    */
   void setCompatibleobjs(Map<String, List<List<String>>> compatibleobjs)
   {
      this.compatibleobjs = compatibleobjs;
   }

   void setDrillReports(Map<String, IReportDrillData> reportsDrillData)
   {
      this.reportsDrillData = reportsDrillData;
   }

   /**
    * @param tdcInfos the TDC info to set
    */
   void setTrackDataInfos(TDCInfosResponse tdcInfos)
   {
      this.trackDataInfos = tdcInfos;
   }

   /**
    * @param tdcOptions the TDC Options to set
    */
   void setTrackDataOptions(List<ITrackDataOption> tdcOptions)
   {
      this.trackDataOptions = tdcOptions;
   }

   /**
    * @param displayFormatsStyles the TDC DisplayFormat to set
    */
   void setTrackDataDisplayFormat(Map<TrackDataOptionType, ITDCStyle> displayFormatsStyles)
   {
      trackDataDisplayFormatsStyles = displayFormatsStyles;
   }

   /**
    * @param tdcReportsStates the TDC ReportsState to set
    */
   void setTrackDataReportsState(List<IReportTrackDataState> tdcReportsStates)
   {
      trackDataReportsStates = tdcReportsStates;
   }

   /**
    * @param dpToRefresh the DPToRefresh to set
    */
   void setDPToRefresh(DPToRefreshResponse dpToRefresh)
   {
      this.dpToRefresh = dpToRefresh;
   }

   /**
    * @param docSecuredCommands the secured commands
    */
   void setSecuredCommands(List<String> docSecuredCommands)
   {
      securedCommands = docSecuredCommands;
   }

   /**
    * @param securityProperties the security properties
    */
   void setSecurityProperties(Properties securityProperties)
   {
      this.securityProperties = securityProperties;
   }

   /**
    * @param docId the ID of the backup of the document
    */
   void setBackupInfos(int docId)
   {
      backupInfos = docId;
   }

   /**
    * @return the document indicators
    */
   public List<IDocumentIndicator> getDocumentIndicators()
   {
      return documentIndicators;
   }

   /**
    * @param documentIndicators the document indicators to set
    */
   public void setDocIndicators(List<IDocumentIndicator> documentIndicators)
   {
      // Unlike the other setters this one is public, so it can be set from outside the package.
      this.documentIndicators = documentIndicators;
   }
}
