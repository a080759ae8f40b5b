package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.impl.Alerter;
import com.torvevia.rebean.wi.internal.rom.impl.CssDocument;
import com.torvevia.rebean.wi.internal.rom.impl.CssProperties;
import com.torvevia.rebean.wi.internal.rom.impl.CssReport;
import com.torvevia.rebean.wi.internal.rom.impl.DataContext;
import com.torvevia.rebean.wi.internal.rom.impl.DataExpression;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.ForeignObject;
import com.torvevia.rebean.wi.internal.rom.impl.IBlock;
import com.torvevia.rebean.wi.internal.rom.impl.Page;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyDict;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;
import com.torvevia.rebean.wi.internal.rom.impl.Report;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElement;
import com.torvevia.rebean.wi.internal.rom.impl.Style;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 *         Handle Ids of report elements for import management.<br/>
 */
public class ImportElementIdsHandler extends BasicVisitorHandler
{
    // elementsToResolve is a map between a property and the list of property defs that must be resolved in it. 
    // (list of property defs for style, parent_style, page, alerter).
    private Map<IProperties, Set<IPropertyDef>> elementsToResolve_ = new LinkedHashMap<IProperties, Set<IPropertyDef>>();// ==> will be used for import.
    private IDocumentSession destSession_;// ==> will be used for import.
    private int importFlag_;
    private CssDocument cssDocument_;
    /**
     * The source report id. It keys block ids and selects the CSS report, and when it is null the
     * CSS step is skipped.
     */
    private Integer oldReportId_;
    /**
     * The max counters start at the caller's values and are pre-incremented. A start of 10 gives a
     * first new id of 11, and the getters return the last id assigned.
     */
    private int maxStyleId_;
    private int maxPageId_;
    private int maxAlerterId_;
    private int maxFOId_;
    private Map<Integer, Integer> styleIdsMapping_;
    private Map<Integer, Integer> pageIdsMapping_;
    private Map<Integer, Integer> alerterIdsMapping_;
    private Map<Integer, Integer> foIdsMapping_;
    private Map<Integer, Integer> reportIdsMapping_;
    /**
     * Block ids are keyed by source report and old id, so equal old ids in different reports stay
     * apart.
     */
    private Map<UniqueId, Integer> blockIdsMapping_;
    /**
     * Maps new block ids back to old ones, for the current report only. It is cleared in
     * handle(IReport).
     */
    private Map<Integer, Integer> newBid2oldBid_;
    // cssPropertiesToApply maps properties to the CSS formats to apply to them
    private Map<IProperties, Map<String, String>> cssPropertiesToApply_;

    /**
     * Constructor of Visitor Handler.
     *
     * @param destSession document session to make local stuff (styles, pages)
     * @param importFlag  option of import
     */
    public ImportElementIdsHandler(IDocumentSession destSession, int importFlag, CssDocument cssDocument, Integer oldReportId,
                                   int maxStyleId, int maxPageId, int maxAlerterId, int maxFOId)
    {
        destSession_ = destSession;
        importFlag_ = importFlag;
        cssDocument_ = cssDocument;
        oldReportId_ = oldReportId;
        this.maxStyleId_ = maxStyleId;
        this.maxPageId_ = maxPageId;
        this.maxAlerterId_ = maxAlerterId;
        this.maxFOId_ = maxFOId;
        this.styleIdsMapping_ = new HashMap<Integer, Integer>();
        this.pageIdsMapping_ = new HashMap<Integer, Integer>();
        this.alerterIdsMapping_ = new HashMap<Integer, Integer>();
        this.foIdsMapping_ = new HashMap<Integer, Integer>();
        this.reportIdsMapping_ = new HashMap<Integer, Integer>();
        this.blockIdsMapping_ = new HashMap<UniqueId, Integer>();
        this.newBid2oldBid_ = new HashMap<Integer, Integer>();
        this.cssPropertiesToApply_ = new HashMap<IProperties, Map<String, String>>();
    }

    /**
     * @return the elements having some property to resolve
     */
    public Map<IProperties, Set<IPropertyDef>> getElementsToResolve()
    {
        return elementsToResolve_;
    }

    /**
     * @return the max id used for styles
     */
    public int getMaxStyleId()
    {
        return maxStyleId_;
    }

    /**
     * @return the max id used for pages
     */
    public int getMaxPageId()
    {
        return maxPageId_;
    }

    /**
     * @return the max id used for alerters
     */
    public int getMaxAlerterId()
    {
        return maxAlerterId_;
    }

    /**
     * @return the max id used for FO
     */
    public int getMaxFOId()
    {
        return maxFOId_;
    }

    /**
     * @return the map mapping old ids and new ids of styles
     */
    public Map<Integer, Integer> getStyleIdsMapping()
    {
        return styleIdsMapping_;
    }

    /**
     * @return the map mapping old ids and new ids of pages
     */
    public Map<Integer, Integer> getPageIdsMapping()
    {
        return pageIdsMapping_;
    }

    /**
     * @return the map mapping old ids and new ids of alerters
     */
    public Map<Integer, Integer> getAlerterIdsMapping()
    {
        return alerterIdsMapping_;
    }

    /**
     * @return the map mapping old ids and new ids of FO
     */
    public Map<Integer, Integer> getFOIdsMapping()
    {
        return foIdsMapping_;
    }

    /**
     * @return the map mapping old ids and new ids of reports
     */
    public Map<Integer, Integer> getReportIdsMapping()
    {
        return reportIdsMapping_;
    }

    /**
     * @return the map mapping old ids and new ids of blocks
     */
    public Map<UniqueId, Integer> getBlockIdsMapping()
    {
        return blockIdsMapping_;
    }

    /**
     * @return the Properties for which css format must be applied with associated formats
     */
    public Map<IProperties, Map<String, String>> getCssPropertiesToApply()
    {
        return cssPropertiesToApply_;
    }

    /************************************************************************************************************
     * IDesignElement
     ************************************************************************************************************/

    /**
     * Handle an IDesignElement object
     *
     * @param element IDesignElement object
     */
    @Override
    public void handle(IDesignElement element)
    {
        // Set the current document session.
        ((DesignElement)element).setSession(destSession_);
    }

    /******************************************************************************************/
    /** IStyle **/
    /******************************************************************************************/

    /**
     * Handle an IStyle object to reassign its Id
     *
     * @param style IStyle object
     */
    @Override
    public void handle(IStyle style)
    {
        // We assign a new Id to the style
        int newId = ++maxStyleId_;
        // The old id is read before setID overwrites it. If two styles share an old id, the later
        // one replaces the earlier mapping.
        styleIdsMapping_.put(style.getID(), newId);
        ((Style)style).setID(newId);
    }

    /******************************************************************************************/
    /** IPage **/
    /******************************************************************************************/

    /**
     * Handle an IPage object to reassign its Id
     *
     * @param page IPage object
     */
    @Override
    public void handle(IPage page)
    {
        // We assign a new Id to the page
        int newId = ++maxPageId_;
        // Same renumbering as for styles, using the page counter.
        pageIdsMapping_.put(page.getID(), newId);
        ((Page)page).setID(newId);
    }

    /**
     * Handle a Foreign Object.
     *
     * @param fo Foreign Object
     */
    @Override
    public void handle(IForeignObject fo)
    {
        // Foreign objects are renumbered from their own counter, the same way as styles.
        int newId = ++maxFOId_;
        foIdsMapping_.put(fo.getID(), newId);
        ((ForeignObject)fo).setID(newId);
    }

    /**
     * Handle an IProperties object and check if it needs to be resolved.
     *
     * @param properties IProperties object
     */
    @Override
    public void handle(IProperties properties)
    {
        // Retrieve all local defs of this element
        SortedSet<IPropertyDef> localDefs = ((PropertyMap)properties).getLocalPropertiesDefs();
        // for each properties
        Set<IPropertyDef> defs = new LinkedHashSet<IPropertyDef>();
        for (IPropertyDef propDef : localDefs)
        {
            String propName = propDef.getName();
            if (propDef.getCategory() == IPropertyDef.Category.CUSTOM)
            {
            	// Register the custom property definition in the destination dictionary if it is missing.
                PropertyDict destPropertyDict = ((DocumentSession)destSession_).getPropertyDict();
                if (!destPropertyDict.getCustomPropertyDefs().keySet().contains(propName))
                	destPropertyDict.createCustomDefinition(propName);
                continue;
            }
    		// Bit 0x10 removes every non-intrinsic property, the same rule as on export.
    		if (!propDef.isIntrinsic() && (importFlag_ & 0x10) == 0x10)
    		{
    			properties.removeProperty(propDef);
    		}
            // Same flag bits as on export: 4 covers styles, 2 the page, 1 alerters and 0x40 the
            // foreign object. A clear bit drops the reference.
            if (propName.compareTo("parent-style") == 0 || propName.compareTo("style") == 0){
                if ((importFlag_ & 4) == 4)
                {
                    defs.add(propDef);
                }
                else
                {
                    properties.removeProperty(propDef);
                }
            }
            else if (propName.compareTo("page") == 0) {
                if ((importFlag_ & 2) == 2)
                {
                   defs.add(propDef);
                }
                else
                {
                   properties.removeProperty(propDef);
                }
            }
            else if (propName.compareTo("alerters") == 0) {
                if ((importFlag_ & 1) == 1)
                {
                   defs.add(propDef);
                }
                else
                {
                   properties.removeProperty(propDef);
                }
            }
            else if (propName.compareTo("foreign-object") == 0) {
                if ((importFlag_ & 0x40) == 0x40)
                {
                   defs.add(propDef);
                }
                else
                {
                   properties.removeProperty(propDef);
                }
            }
        }
        // Only elements with something left to resolve are registered.
        if (defs.size() > 0) {
            this.elementsToResolve_.put(properties, defs);
        }
        // if we are interested in keeping Cell Decoration from CSS document
        if ((importFlag_ & 8) == 8)
        {
            // if we have a css document and src report Id is defined
            if (cssDocument_ != null && oldReportId_ != null)
            {
                // Get the CssReport corresponding to the source report
                CssReport cssReport = cssDocument_.getReport(oldReportId_);
                // No CSS entry for the source report means no CSS is applied to any element.
                if (cssReport != null)
                {
                    // if current element is a report
                    if (properties instanceof IReport)
                    {
                        // add it to the list of properties to handle
                        Map<String, String> propsMap = new HashMap<String, String>();
                        // Each element gets its own copy of the report-level CSS values.
                        propsMap.putAll(cssReport.getProperties());
                        cssPropertiesToApply_.put(properties, propsMap);
                    }
                    else    // if current element is a block
                    if (properties instanceof IBlock)
                    {
                        // retrieve the id of the current block
                        int bid = ((IBlock)properties).getID();
                        // get properties for this block
                        CssProperties props = cssReport.getPropertiesOfBlock(bid);
                        // if some properties
                        if (props != null)
                        {
                            // add it to the list of properties to apply
                            Map<String, String> propsMap = new HashMap<String, String>();
                            propsMap.putAll(props.getProperties());
                            cssPropertiesToApply_.put(properties, propsMap);
                        }
                    }
                    else    // if current element is an alternate style
                    if (properties instanceof IAlternateStyle)
                    {
                        IAlternateStyle alt = (IAlternateStyle)properties;
                        IAxis axis = (IAxis)alt.getParentElement();
                        // Alternate styles that are not attached to an axis, or whose axis has no
                        // block, get no CSS.
                        if (axis == null) return;
                        IDynamicBlock db = (IDynamicBlock)axis.getParentElement();
                        if (db == null) return;
                        // retrieve the old block id from the current block new id
                        int bid = db.getID();
                        // Auto-unboxing throws NullPointerException when this block's new id is
                        // unknown. The block must therefore be renumbered before its alternate
                        // styles, and within the same report.
                        int oldBid = newBid2oldBid_.get(bid);
                        int axisID = axis.getId();
                        CssProperties props = null;
                        // A row axis takes the vertical alternate style, and a column axis the
                        // horizontal one. Any other axis gets nothing.
                        if (axisID == db.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW))
                            props = cssReport.getPropertiesOfVerticalAltStyle(oldBid);
                        else
                            if (axisID == db.getAxisIndexByRole(IDynamicBlock.AxisRole.COL)) props = cssReport.getPropertiesOfHorizontalAltStyle(oldBid);
                        // if some properties
                        if (props != null)
                        {
                            // add it to the list of properties to apply
                            Map<String, String> propsMap = new HashMap<String, String>();
                            propsMap.putAll(props.getProperties());
                            cssPropertiesToApply_.put(properties, propsMap);
                        }
                    }
                }
            }
        }
    }

    /******************************************************************************************/
    /** IReportElement **/
    /******************************************************************************************/

    /**
     * Handle an IReportElement object. Reassign new Ids to the blocks
     *
     * @param reportElement IReportElement object
     */
    @Override
    public void handle(IReportElement reportElement)
    {
        ReportElement re = (ReportElement)reportElement;
        // Block, data context, data expression and report ids all come from the destination
        // document's single id generator, so they never clash with one another.
        int newId = ((Document)destSession_.getDocument()).generateNewId();
        // The old id is captured here before setID replaces it.
        blockIdsMapping_.put(new UniqueId(oldReportId_, re.getID()), newId);
        // This reverse entry is what lets alternate styles find their block's CSS by old id.
        newBid2oldBid_.put(newId, re.getID());
        re.setID(newId);
    }

    /******************************************************************************************/
    /** IAlerter **/
    /******************************************************************************************/

    /**
     * Handles an Alerter
     *
     * @param alerter Alerter
     */
    @Override
    public void handle(IAlerter alerter)
    {
        // Alerters are renumbered from their own counter, the same way as styles.
        int newId = ++maxAlerterId_;
        alerterIdsMapping_.put(alerter.getID(), newId);
        ((Alerter)alerter).setID(newId);
    }

    /**
     * Handle a DataContext object
     *
     * @param dc DataContext
     */
    @Override
    public void handle(IDataContext dc)
    {
        DataContext dataContext = (DataContext)dc;
        // Create a new block Id
        int newId = ((Document)destSession_.getDocument()).generateNewId();
        // Data contexts share the block id mapping with report elements.
        blockIdsMapping_.put(new UniqueId(oldReportId_, dataContext.getID()), newId);
        newBid2oldBid_.put(newId, dataContext.getID());
        dataContext.setID(newId);
    }

    /************************************************************************************************************
     * IDataExpression
     ************************************************************************************************************/

    /**
     * Handle an IDataExpression object
     *
     * @param de IDataExpression object
     */
    @Override
    public void handle(IDataExpression de)
    {
        DataExpression dataExpression = (DataExpression)de;
        // create a new block Id
        int newId = ((Document)destSession_.getDocument()).generateNewId();
        // Data expressions share the block id mapping with report elements.
        blockIdsMapping_.put(new UniqueId(oldReportId_, dataExpression.getID()), newId);
        newBid2oldBid_.put(newId, dataExpression.getID());
        dataExpression.setID(newId);
    }

    /******************************************************************************************/
    /** IReport **/
    /******************************************************************************************/

    /**
     * Handle an IReport object. Assign a new report Id
     *
     * @param report IReport object
     */
    @Override
    public void handle(IReport report)
    {
        // Reinitialize block id mapping for the next report
        newBid2oldBid_.clear();
        Report r = (Report)report;
        int newId = ((Document)destSession_.getDocument()).generateNewId();
        // Report ids are keyed by old id alone, without a source-report qualifier.
        reportIdsMapping_.put(r.getID(), newId);
        r.setID(newId);
    }

}
