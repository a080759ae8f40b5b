package com.torvevia.rebean.wi;

import java.util.List;
import java.util.Properties;

/**
 * Represents one instance of a Web Intelligence document. A DocumentInstance
 * implements the web report engine API, and contains all the information
 * required by a view formatter to process a specific version of a WebIntelligence document.
 * Multiple DocumentInstance objects may exist within a given session.
 * 
 * @see WebIntelligence#loadDocument(byte[], ReportEngines)
 * @see com.torvevia.rebean.vf.ViewFormatter#render
 */
public interface DocumentInstance
{

        /**
     * Gets the extra document properties of this <code>DocumentInstance</code>.
     * 
     * @return the report's extra document properties
     */
    public Properties getProperties();

    /**
     * Sets the extra document properties of this <code>DocumentInstance</code>.
     * 
     * @param props the extra document properties 
     */
    public void setProperties(Properties props);

	/**
	 * Returns the LOV with the given name.
	 *
	 * @param lovName The name of the LOV. It must not be null but can be empty;
	 *
	 * @return The LOV or null if there is no corresponding LOV or if the LOV
	 * has not to be loaded;
	 */
	@Deprecated
	public Lov getLOV(String lovName);

	/**
	 * @param lovName   Name of the LOV
	 * @param lovType   Type of the LOV. Can be all, prompt 
	 * or condition LOV. If it is null the method must look for 
	 * the three types and return the matching LOV.
	 * 
	 * @return 
	 */
	@Deprecated
	public Lov getLOV(String lovName, LovType lovType);

	/**
     * Closes this document. This method cancels all working threads and free
     * the memory.
     */
    public void closeDocument();

    /**
     * Returns the report map.
     *
     * @return the report map
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		<LI>
    			REPORT_RENDER_ERROR
    		</UL>
     */
    public ReportMap getReportMap() throws REException;

    /**
     * Sets the path of this Web Intelligence document instance. The path is used to
     * store information about Web Intelligence document.
     *
     * @param
    		path the path where to set the Web Intelligence document instance.
     * @return the set report or null if no report has been set or the path
     *         is invalid
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NO_ACCESSIBLE_PART_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public Report setPath(String path)  throws REException;

    /**
     * Returns a collection of all Web Intelligence document report instances.
     *
     * @return a collection of all Web Intelligence document report instances
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NO_ACCESSIBLE_PART_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public Reports getReports() throws REException;

	/**
	 * Returns a collection of DataProvider available for the document.
	 *
	 * @return collection of data providers
	 *
	 * @exception REException if an exception occurred.
	 */
	public DataProviders getDataProviders() throws REException;

    /**
     * Return the index of the selected report.
     *
     * @return The index of the selected report or -1 if no report can be
    		selected.
     */
    public int getSelectedReport() throws REException;


    /**
     * Sets the selected report using the index of the report.
     * <BR>
     * [REBean Monitor] If the report is not loaded in memory, the whole Business Objects
    document must be loaded from persistent cache in order to load the report.
    In this case, database accesses must be made. If database errors occur at this stage,
    the selected report cannot be set and an exception is thrown.
     *
     * @param
    		indRep On input, the index of the selected report.
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DATABASE_ERROR

    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			INVALID_INDEX_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public void setSelectedReport(int indRep) throws REException;

    /**
     * Gets the area report password.
     *
     * @return The area report password or null if it isn't set.
     */
    @Deprecated
    public String getReadPassword();

    /**
     * Sets the password to access the Web Intelligence document instance.
     *
     * @param
    		password the report password.
     */
    @Deprecated
    public void setReadPassword(String password);

    /**
     * Gets a flag indicating if the document instance is password-protected.
     *
     * @return "true" if the document instance is password-protected.
     */
    public boolean getMustFillPassword();

    /**
     * Gets a flag indicating if the document instance has context parameters.
     *
     * @return "true" if the document instance has context parameters.
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DATABASE_ERROR

    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public boolean getMustFillContexts() throws REException;

    /**
     * Gets a flag indicating if the document instance has prompt parameters.
     *
     * @return "true" if the document instance has prompt parameters.
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DATABASE_ERROR

    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public boolean getMustFillPrompts() throws REException;

    /**
     * Returns the collection of prompts of the document instance.
     *
     * @return the collection of prompts
     *
     * @exception REException if an exception occurred.
     */
    public Prompts getPrompts() throws REException;

    /**
     * Returns the collection of context objects used to define the context values in the BusinessObjects Panorama Enterprise document.
     * @return the collection of context in the BusinessObjects Panorama Enterprise document or null if no context has been set
     * @exception  REException    an exception occurred. Possible error codes are :    
     *NOT_ENOUGH_MEMORY_ERROR
     * REPORT_RENDER_ERROR 
     */
    public Contexts getContextPrompts() throws REException;

    
    /**
     * Sets the context values.
     */
    public void setContexts();

    

    /**
     * Sets the prompt values.
     *
     * @see com.torvevia.rebean.wi.PromptException
     */
    public void setPrompts();

    /**
     * Returns the formats available in this
     * <code>DocumentInstance</code> capable of generating a view.
     * <BR>
     * <BR>
     * A possible list of formats is :
     * <UL>
     * <LI>HTML</LI>
     * <LI>HTML_SA (Simple Archive format)</LI>
     * <LI>HTML_PG (Paging format)</LI>
     * <LI>PDF</LI>
     * </UL>
     * More than one format may exist, and the list may expand in the future.
     *
     * @return the formats available in this document instance
     */
    public String[] getSupportedFormats();

    /**
     * Refreshes the Web Intelligence document instance and send a cancel signal to query
     * engines.
     * <BR>
     * [REBean] The query engine(s) MAY stop. The stop is
    made at a position which may differ depending on the supplier(s)
    of the query engine(s).
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DATABASE_ERROR

    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR

    		<LI>
    			REPORT_RENDER_ERROR
    		</UL>
     */
    public void refresh() throws REException;


    /**
     * Refreshes the Web Intelligence document instance.
     * <BR>
     * [REBean] The query engine(s) MAY stop. The stop is
    made at a position which may differ depending on the supplier(s)
    of the query engine(s).
     *
     * @param
    		fromDBase if "true", the refresh is done with queries
    		to the database; otherwise, the refresh is
    		done based on previous results.
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DATABASE_ERROR

    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR

    		<LI>
    			REPORT_RENDER_ERROR
    		</UL>
     */
    public void refresh(boolean fromDBase) throws REException;

    /**
     * Cancels all queries of the this Web Intelligence document instance.
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			DISCONNECTED_ERROR

    		<LI>
    			DATABASE_ERROR
    		</UL>
     */
    public void cancelQueries() throws REException;

    

    /**
     * Returns the storage token of the Web Intelligence document instance.
     *
     * @return the storage token
     */
    public String getStorageToken();

    /**
     * Returns Image option which specified what kind of Image code will be
     * generated.
     */
    public ImageOption getImageOption();

    /**
     * Returns image.
     * @param name
     */
    public Image getImage(String name);

    /**
     * Returns the structure of this Web Intelligence document instance.
     *
     * @return the structure of this document instance
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public ReportStructure getStructure() throws REException;

    /**
     * Returns the dictionary of this Web Intelligence document instance.
     *
     * @return the dictionary of this document instance
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public ReportDictionary getDictionary() throws REException;

    /**
     * Returns a view of a Web Intelligence report instance.
     *
     * @param
    		outputFormat the format of the view "HTML", "PDF", "MHTML" etc..
     *
     * @return a view of this report instance in the defined format
     *
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			NO_RENDERING_ENGINE_ERROR

    		<LI>
    			EXPIRED_INTERACTIVEVIEW_ERROR

    		<LI>
    			REPORT_RENDER_ERROR
    		</UL>
     */
    public Object getView(OutputFormatType outputFormat) throws REException;

    /**
	 * Returns a view of the document instance.
	 *
	 * @param outputFormat the format of the view "HTML", "PDF", "MHTML" etc..
	 * @param parameters a set of properties to define how to generate the view
	 *
	 * @return a view of this report in the defined format
	 *
	 * @exception REException 
	 * an exception occurred. Possible error codes are :
	 *   <UL>
	 *   <LI> NO_RENDERING_ENGINE_ERROR
	 *   <LI> EXPIRED_INTERACTIVEVIEW_ERROR
	 *   <LI> REPORT_RENDER_ERROR
	 *   </UL>
	 */
	public Object getView(OutputFormatType outputFormat, java.util.Properties parameters) throws REException;

    /**
     * Create a report and add it to the Web Intelligence document instance.
     *
     * @param
    		reportName the report name
     *
     * @return the created report of the document instance
     * @exception  REException a report with the same name already exists
     */
    public ReportContainer createReport(String reportName) throws REException;

    

    /**
     * This method gets the number of device units per inch.
     * @return the number of device units per inch
     */
    @Deprecated
    public int getMediaDPI();

    /**
     * This method sets the number of device units per inch.
     * @param mediaDPI the number of device units per inch
     */
    @Deprecated
    public void setMediaDPI(int mediaDPI);

    

    /**
     * This method applies the format to the <code>DocumentInstance</code>
     */
    public void applyFormat() throws REException;

    /**
     * This method gets the OpenDocumentInfo
     */
    public OpenDocumentInfo getOpenDocumentInfo();


    /**
     * This method gets the formatting locale.
     * @return the formatting locale
     */
    public DocumentLocaleType getFormattingLocale();

    /**
     * This method sets the formatting locale.
     * @param locale the formatting locale
     */
    public void setFormattingLocale(DocumentLocaleType locale);

    /**
     * This method returns the supported views of the document.
     * @return the set of supported views.
     */
    public SupportedViews getSupportedViews();

    /**
     * Save the document to a new CMS entry. If no CMS name has been provided when creating the
     * REBean object, the document will not be saved.
     * @param listenerClass
     * @param listenerId
     * @param properties List of String which represents the arguments which will be 
     * passed to the listener class specified
	 * Those Strings must be in the format : "argument=VALUE" 
	 * where argument is the name of the argument, and VALUE is its value.
     * e.g "props=true" would become <code>props=true</code>.  
     * @param values
     */
    public void saveAs(String listenerClass, int listenerId, List properties, List values);

    /**
     * Save the document to a new CMS entry.
     * @param keepVersions if true, all previous document versions will also be saved to cms.
     */
    void saveAs(final String listenerClass, final int listenerId, final List properties, final List values, final boolean keepVersions);

    /**
     * Save the document to a new CMS entry.
     * @param prompting if true, prompts will appear on opening.
     */
    void saveAs(String listenerClass, int listenerId, List properties, List values, boolean keepVersions, boolean prompting);

    /**
     * Save the document. This method is only valid when the document is stored in an CMS. All the default information required
     * to perform the save will be taken from the OpenDocumentInfo object.
     */
    public void save();

    /**
     * This method gets the server instance
     * @return the server instance
     */
    public String getServerInstance();

    /**
     * Retrieves the DocumentInstance parts in the given output format.
     * @param partsID the names or IDs of the parts
     * @param outputFormat the output format of the parts
     * @return the parts
     */
    public ReportParts getReportParts(String[] partsID, OutputFormatType outputFormat);

    /**
     * Retrieves the DocumentInstance parts in the given output format.
     * @param partsID the names or IDs of the parts
     * @param outputFormat the output format of the parts
     * @param options a set of properties to define how to generate the parts
     * @return the parts
     */
    public ReportParts getReportParts(String[] partsID, OutputFormatType outputFormat, java.util.Properties options);

    /**
     * This method enables an application to retrieve the DocumentInstance parts as XML.
     * @param partsID the names or IDs of the parts
     * @param XMLFormat. The available types are :
     * - ALL
     * - REPORTS
     * - DATA_PROVIDERS
     * - FORMULAS
     * - PROMPTS
     * - CONTEXTS
     * - VARIABLES
     * - LOVS
     * @param options a set of properties to define how to generate the parts
     * @return the part as XML
     */
    public ReportParts getXmlReportParts(String[] partsID, int XMLFormat, java.util.Properties options);

    /**
     * This method enables an application to retrieve the DocumentInstance parts as XML.
     * @param partsID the names or IDs of the parts
     * @param XMLFormat. The available types are :
     * - ALL
     * - REPORTS
     * - DATA_PROVIDERS
     * - FORMULAS
     * - PROMPTS
     * - CONTEXTS
     * - VARIABLES
     * - LOVS
     * @return the part as XML
     */
    public ReportParts getXmlReportParts(String[] partsID, int XMLFormat);

    

    /**
     * Sets a document part which is POSTed across the wire. The partName parameter is the name
     * of this part.
     * @param partName the name of the part to be sent across the wire.
     *
     * @return a ReportPart which must be used to get a response from the opened stream.
     */
    public ReportPart setReportPart(String partName);

    /**
     * Declares no checked exception, unlike getReports or getStructure.
     */
    public TrackData getTrackData();

    /**
     * This method allows an application to retrieve the ResourceManager associated to the 
     * DocumentInstance.
     * 
     * @return The ResourceManager associated to the DocumentInstance.
     */
    public ResourceManager getResourceManager();

    /**
   	 * @param lovName   Name of the LOV
   	 * @param lovType   Type of the LOV. Can be all, prompt 
   	 * or condition LOV. If it is null the method must look for 
   	 * the three types and return the matching LOV.
   	 * @param dataProvider: the data provider
   	 * 
   	 * @return 
   	 */
    public Lov getLOV(String lovName, LovType lovType, DataProvider dataProvider);
    
    /**
   	 * @param lovName   Name of the LOV
   	 * @param lovType   Type of the LOV. Can be all, prompt 
   	 * or condition LOV. If it is null the method must look for 
   	 * the three types and return the matching LOV.
   	 * @param dspValues: the data source parameters values used to return expected LOV list. 
   	 * 
   	 * @return 
   	 */
    public Lov getLOV(String lovName, LovType lovType, DataSourceParameterValues dspValues);

    /**
     * Takes one of the FormatNumberType constants, such as NUMBER or DATE_TIME, and returns a
     * FormatNumber for that kind of value. Unlike getReportMap, it declares no REException.
     */
    public FormatNumber getDefaultFormatNumber(FormatNumberType formatNumberType);

    /**
     * Keeps the DocumentInstance alive.
     * @return the result of the keep-alive request
     */
    public boolean keepAlive();

    /**
     * Returns a plain int, not a String like getStorageToken or getServerInstance.
     */
    public int getAutoSaveDocumentID();

    /**
     * Returns an array of DataProvider, whereas getDataProviders returns the DataProviders
     * collection and declares REException. This method declares no checked exception.
     */
    public DataProvider[] getAvailableDps();
}
