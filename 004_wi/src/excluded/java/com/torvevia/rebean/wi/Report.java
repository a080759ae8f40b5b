package com.torvevia.rebean.wi;

import java.util.Properties;

/**
 * Description:
 * 
 * This interface defines the report <img src="doc-files/Report.gif">
 * <p>
 * A report sheet is automatically associated to each dataprovider, while report
 * blocks need to be added explicitly with the appropriate method.
 * <p>
 */
public interface Report extends Dynamic
{
    /**
     * The report's name.
     */
    public String getName();

    /**
     *
     * The report's location path (Full, Category, Folder etc), optionnal, depending on repository.
     * 
     * @return report's location path
     */
    public String getSourceName();


    /**
     * The uinque key in the report collection.
     */
    public String getID();

    /**
     * Return the report mode type.
     */
    public ReportMode getReportMode();

    /**
     * Set the report mode type.
     * <P>
     * By default it's supposed to be {@link WICL.data.ReportMode#BLOCK ReportMode.BLOCK} for blocks,
     * {@link WICL.data.ReportMode#SHEET ReportMode.SHEET} for sheets
     * </P>
     * @deprecated ReportMode of a ReportElement is set to blocks and the user
     *             should not be able to modify it.
     */
    @Deprecated
    public void setReportMode(ReportMode reportMode);
    
    /**
     * Sets the pagination mode of this report.
     * 
     * The kind of pagination is only applied when rendering the report in internet view.
     * When rendering it in print or BOE, other parameters are applied.
     * 
     * The default paginationMode is ReportMode.SHEET.
     * 
     * This property applies to reportSheets and reportBlocks.
     * 
     * @param paginationMode the type of pagination: ReportMode.SHEET  ReportMode.BLOCK
     * @see PaginationMode.BLOCK
     * @see PaginationMode.SHEET
     */
    public void setPaginationMode(PaginationMode paginationMode);

    /**
     * Get the kind of pagination used
     * 
     * @return the pagination mode
     */
    public PaginationMode getPaginationMode();

    /**
     * 
     * @return path
     */
    public String getPath();

    /**
     * The page number management for reports in page mode (SHEET).
     */
    public PageNavigation getPageNavigation();

    /**
     * Allows to access blocks of a report in page mode (SHEET).
     * <p>
     * NB: Can get the original report (<B>report.getBlockInfo().filterBlock(null);</B>)
     */
    public BlockInfo getBlockInfo();
    /**
     * Get the view associated to a report for a given format.
     * <br/>
     * All the changes made on the <CODE>ReportEngine</CODE> are visible in the
     * view returned, after calling <CODE> refresh() </CODE>.
     * @param viewFormatType the required format type for the view
     * @return the view (String return data) in the format asked.
     */
    public Object getView(OutputFormatType viewFormatType);

    /**
     * Get the view associated to a report for a given format.
     * @param outFormat the required format type
     * @param properties Properties the view can take map, start index, refresh execution flag,prompts,expiration time, page number,maximumVerticalPage
     * configuration.
     */
    public Object getView(OutputFormatType outFormat, Properties properties) throws REException;
    
    /**
     * Get the xml view associated to a report in a char array.
     * @param from the minimum row index of the result
     * 
     * @see ViewTypeXml#INITIAL_VIEW
     */
    public Object getXMLView(int from);
    /**
     * Get the xml view associated to a report in a char array.
     * @param outFormat the required format type
     * @param properties Properties the view can take as map, start index, refresh execution flag,prompts,expiration time, page number,maximumVerticalPage
     * configuration.
     */
    public Object getXMLView(int outFormat, Properties properties);

    /**
     *  The tracking information associated to this report.
     */
    public TrackDataInfo getTrackDataInfo();
    
    /**
     * Set the report into multiple sections. It should be used only when the report has a group.
     * It separate the different part of the group as different blocks but it will considered still as 1 report.
     *
     *
     * @param b
     */
    public void setOutlineMode(boolean b);
    
    /**
     * Return true if the reports has been cut into different blocks.
     *
     * @return true if the report is not linked.
     */
    public boolean getOutlineMode();
}
