package com.torvevia.rebean.wi;

import java.util.List;
import java.util.Properties;

/**
 * <P>
 * Description:
 * 
 * Defines the interface to manage a Webi Document instance.
 * </P>
 */
public interface DocumentInstance
{
    /**
     * Return the properties of the document.
     * <P>
     * To set or modify the properties, call
     * <A HREF="com.torvevia.rebean.wi.DocumentInstance.html#setProperties(java.util.Properties)">setProperties(Properties
     * properties)</A>.
     */
    public Properties getProperties();

    /**
     * Set or modify the properties of the document.
     *  
     * @param properties
     */
    public void setProperties(Properties properties);

    /**
     * @deprecated The new API method getLOV(String, LovType, DataSourceParameterValues) or getLOV(String, LovType, DataProvider) must be used instead of the legacy one.
     */
    @Deprecated
    public Lov getLOV(String promptId);

    /**
     * @deprecated The new API method getLOV(String, LovType, DataSourceParameterValues) or getLOV(String, LovType, DataProvider) must be used instead of the legacy one.
     */
    @Deprecated
    public Lov getLOV(String promptId, LovType lovType);

    /**
     * Close the document.
     */
    public void closeDocument();

    public ReportMap getReportMap();

    /**
     * Returns a Report although the name reads like a setter, so the caller gets its result only
     * through the return value.
     */
    public Report setPath(String path);

    public Reports getReports();

    /**
     * All the data providers of the document.
     */
    public DataProviders getDataProviders();

    /**
     * The selected report is held as an int; the interface states no range for it.
     */
    public int getSelectedReport();

    public void setSelectedReport(int selectedReport);

    /**
     * @deprecated Use {@link DocumentInstance#getProperties()#setUserName(String)} instead.
     */
    @Deprecated
    public String getReadPassword();

    /**
     * @deprecated Use {@link DocumentInstance#getProperties()#setPassword(String)} instead.
     */
    @Deprecated
    public void setReadPassword(String password);

    /**
     * The three getMustFill* methods are read-only flags; this interface has no setters for them.
     */
    public boolean getMustFillPassword();

    public boolean getMustFillContexts();

    public boolean getMustFillPrompts();

    public Prompts getPrompts();

    /**
     * Pairs by name with setContexts(), as getPrompts() does with setPrompts(); both setters take
     * no argument.
     */
    public Contexts getContextPrompts();

    /**
     * Set contexts in report.
     */
    public void setContexts();

    /**
     * Set prompts.
     */
    public void setPrompts();

    /**
     * Supported formats read from the CMODE token of the document.
     * <P>
     * eg. crt, pdf ...
     */
    public String[] getSupportedFormats();

    /**
     * refresh() and refresh(boolean keepData) declare no checked exception, so failures cannot
     * surface as REException here.
     */
    public void refresh();

    public void refresh(boolean keepData);

    /**
     * Works at document level; DataProvider.cancelQuery() stops a single provider's query.
     */
    public void cancelQueries();

    /**
     * Retrieve the binary storage token.
     * <p>
     * This token can be used to retrieve the document in another session,
     * the same token is available in the <code>open()</code> method.
     *  
     * @return the storage token.
     */
    public String getStorageToken();

    /**
     * Get image option.
     */
    public ImageOption getImageOption();

    /**
     * Gets the image for the inputed image name.
     */
    public Image getImage(String imageName);

    public ReportStructure getStructure();

    public ReportDictionary getDictionary();

    /**
     * Returns Object, so callers must cast to the type the chosen OutputFormatType produces. Only
     * the Properties overload below declares REException.
     */
    public Object getView(OutputFormatType viewFormatType);

    public Object getView(OutputFormatType viewFormatType, Properties properties) throws REException;

    /**
     * Returns a ReportContainer, not the Report type that getReports() and setPath(String) use.
     */
    public ReportContainer createReport(String name);


    /**
     * @deprecated use  com.torvevia.rebean.wi.DocumentInstance.getImageOption().setImageFormat(ImageFormatType);
     * instead
     */
    @Deprecated
    public int getMediaDPI();

    /**
     * @deprecated use  com.torvevia.rebean.wi.DocumentInstance.getImageOption().getImageFormat();
     * instead
     */
    @Deprecated
    public void setMediaDPI(int mediaDPI);

    /**
     * Apply the formatting style to a document.
     */
    public void applyFormat();

    /**
     * Return the open document information.
     */
    public OpenDocumentInfo getOpenDocumentInfo();

    public DocumentLocaleType getFormattingLocale();

    public void setFormattingLocale(DocumentLocaleType formattingLocale);

    /**
     * Returns the supported views for this report engine instance
     */
    public SupportedViews getSupportedViews();

    /**
     * Save the document as a Webi document or Desktop Intelligence document
     * 
     * @param name
     * 		        Document name
     * @param folderID
     * 		        InfoStore ID of the folder where document is going to be saved
     * @param cmsDataProviders
     * 		        CMS Data Providers IDs
     * @param cmsReports
     * 		        CMS Reports IDs
     * 
     * @see SaveAsDocumentFormatType
     */
    public void saveAs(
        String name,
        int folderID,
        List cmsDataProviders,
        List cmsReports);

    /**
     * Save the document as a Webi document or Desktop Intelligence document
     * 
     * @see #saveAs(String, int, List, List)
     * @param saveWithData
     * 			if true , data and last content will be saved.
     */
    public void saveAs(
        String name,
        int folderID,
        List cmsDataProviders,
        List cmsReports,
        boolean saveWithData);

    /**
     * Save the document as a Webi document or Desktop Intelligence document
     * 
     * @see #saveAs(String, int, List, List, boolean)
     * @param prompting
     * 			if true , prompts will appear on opening.
     */
    public void saveAs(
        String name,
        int folderID,
        List cmsDataProviders,
        List cmsReports,
        boolean saveWithData,
        boolean prompting);

    /**
     * Saves the document.
     */
    public void save();

    /**
     * Gets the server instance where the document has been opened on.
     */
    public String getServerInstance();

    /**
     * Gets the report parts of the document for the inputed parts and output format type.
     * The output format type should be defined for internet. Talking about print will have no sense.
     */
    public ReportParts getReportParts(
        String[] parts,
        OutputFormatType viewType);


    /**
     * Same as the overload above, with extra view Properties.
     */
    public ReportParts getReportParts(
        String[] parts,
        OutputFormatType viewType,
        Properties properties);


    /**
     * Takes an int view type instead of OutputFormatType, unlike getReportParts.
     */
    public ReportParts getXmlReportParts(
        String[] parts,
        int viewType);


    /**
     * Same as the overload above, with extra view Properties.
     */
    public ReportParts getXmlReportParts(
        String[] parts,
        int viewType, Properties properties);


    /**
     * Gets the report part of the document for the inputed part.
     */
    public ReportPart setReportPart(String part);


    /**
     * Return the tracking object of the document
     */
    public TrackData getTrackData();

    public ResourceManager getResourceManager();

    /**
     * Returns <code>true</code> if the document must be kept in the bo repository
     * to preserve it's contents.
     */
    public boolean keepAlive();

    /**
     * Get the auto save document id.
     * The autosaved document is the document
     * that will be opened when opening a node in BOE.
     */
    public int getAutoSaveDocumentID();

    /**
     * One of the replacements named by the deprecation notes on getLOV(String) and getLOV(String,
     * LovType). This one reads the context from a DataProvider.
     */
    public Lov getLOV(String id, LovType lovType, DataProvider dp);

    /**
     * The replacement that takes DataSourceParameterValues; see
     * DataProvider.getDataSourceParameterValues().
     */
    public Lov getLOV(String id, LovType lovType, DataSourceParameterValues pv);

    public FormatNumber getDefaultFormatNumber(FormatNumberType type);
    
    /**
     * Returns an array rather than the DataProviders collection from getDataProviders().
     */
    public DataProvider[] getAvailableDps();
}
