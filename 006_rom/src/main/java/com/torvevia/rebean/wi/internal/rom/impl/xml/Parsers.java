package com.torvevia.rebean.wi.internal.rom.impl.xml;

/**
 * Holds exactly one instance of each handler, created with this object. No method here replaces a
 * field. Handlers reach one another through DocumentSession.getParsers(), so every element of a
 * kind, nested or repeated, goes through the same instance. Sessions that are not a
 * DocumentSession cannot reach these handlers; callers cast and would fail.
 */
public class Parsers {
    /**
     * This object is used to parse an ALERTER_ACTIONS node in the xml format.
     */
    private AlerterActionsHandler alerterActionsHandler_ = new AlerterActionsHandler();

    /**
     * This object is used to parse an ALERTER_DICT node in the xml format.
     */
    private AlerterDictHandler alerterDictHandler_ = new AlerterDictHandler();

    /**
     * This object is used to parse an ALERTER node in the xml format.
     */
    private AlerterHandler alerterHandler_ = new AlerterHandler();

    /**
     * This object is used to parse an ALERTER_ITEM node in the xml format.
     */
    private AlerterItemHandler alerterItemHandler_ = new AlerterItemHandler();

    /**
     * This object is used to parse an ALTSTYLE node in the xml format.
     */
    private AlternateStyleHandler alternateStyleHandler_ = new AlternateStyleHandler();

    /**
     * This object is used to parse an AXIS node in the xml format.
     */
    private AxisHandler axisHandler_ = new AxisHandler();

    /**
     * This object is used to parse a BAG in the xml format.
     */
    private BagHandler bagHandler_ = new BagHandler();

    /**
     * This object is used to parse a BREAK node in the xml format.
     */
    private BreakHandler breakHandler_ = new BreakHandler();

    /**
     * This object is used to parse a CELL node in the xml format.
     */
    private CellHandler cellHandler_ = new CellHandler();

    /**
     * This object is used to parse a COLINFO node in the xml format.
     */
    private ColumnHandler columnHandler_ = new ColumnHandler();

    /**
     * This object is used to parse a container element, e.g. a page zone, in the xml format.
     */
    private ContainerElementTypeHandler containerElementTypeHandler_ = new ContainerElementTypeHandler();

    /**
     * This object is used to parse a CSS node in the xml format.
     */
    private CssHandler cssHandler_ = new CssHandler();

    /**
     * This object is used to parse a data alerter complex condition in the xml format.
     */
    private DataAlerterComplexConditionHandler dataAlerterComplexConditionHandler_ = new DataAlerterComplexConditionHandler();

    /**
     * This object is used to parse a data alerter condition node in the file format.
     */
    private DataAlerterConditionHander dataAlerterConditionHander_ = new DataAlerterConditionHander();

    /**
     * This object is used to parse an axis node in the file format.
     */
    private DataAxisHandler dataAxisHandler_ = new DataAxisHandler();

    /**
     * This object is used to parse an data block node in the file format.
     */
    private DataBlockHandler dataBlockHandler_ = new DataBlockHandler();

    /**
     * This object is used to parse an DATA_BREAK node in the file format.
     */
    private DataBreakHandler dataBreakHandler_ = new DataBreakHandler();

    /**
     * This object is used to parse a DATA_BREAK_CONDITION node in the file format.
     */
    private DataBreakConditionHandler dataBreakConditionHandler_ = new DataBreakConditionHandler();

    /**
     * This object is used to parse a data context attachment node in the XML file format.
     */
    private DataContextAttachmentHandler dataContextAttachmentHandler_ = new DataContextAttachmentHandler();

    /**
     * This object is used to parse a DATA_CTXT node in the XML file format.
     */
    private DataContextHandler dataContextHandler_ = new DataContextHandler();

    /**
     * This object is used to parse a DATA_DRILL node.
     */
    private DataDrillFilterHandler dataDrillFilterHandler_ = new DataDrillFilterHandler();

    /**
     * This object is used for parsing a data expression which includes an expression that is used to access 
     * data in a data provider.
     */
    private DataExpressionHandler dataExpressionHandler_ = new DataExpressionHandler();

    /**
     * This object is used to parse a data filter node in the XML file format.
     */
    private DataFilterHandler dataFilterHandler_ = new DataFilterHandler();

    /**
     * This object is used to parse a data filter leaf node in the XML file format.
     */
    private DataFilterLeafHandler dataFilterLeafHandler_ = new DataFilterLeafHandler();

    /**
     * This object is used to parse a data filter node node in the XML file format.
     */
    private DataFilterNodeHandler dataFilterNodeHandler_ = new DataFilterNodeHandler();

    /**
     * This object is used to parse a ranking node in the xml format.  
     */
    private DataRankingHandler dataRankingHandler_ = new DataRankingHandler();

    /**
     * This object is used to parse a DATA_REPORT node in the xml format.  
     */
    private DataReportHandler dataReportHandler_ = new DataReportHandler();

    /**
     * This object is used to parse a DATA_SPEC node in the xml format.  
     */
    private DataSpecHandler dataSpecHandler_ = new DataSpecHandler();

    /**
     * This object is used to parse the Document node in the xml format.
     */
    private DocumentHandler documentHandler_ = new DocumentHandler();

    /**
     * This object is used to parse a EXPORT_CONTAINER node within the xml format.
     */
    private ExportContainerHandler exportContainerHandler_ = new ExportContainerHandler();

    /**
     * This object is used to parse a FOREIGN_OBJECT_DICT node in the XML format.
     */
    private ForeignObjectDictHandler foreignObjectDictHandler_ = new ForeignObjectDictHandler();

    /**
     * This object is used to parse a FOREIGN_OBJECT node in the XML format. 
     */
    private ForeignObjectHandler foreignObjectHandler_ = new ForeignObjectHandler();

    /**
     * This object is used to parse a FORM node in the xml format.
     */
    private FormHandler formHandler_ = new FormHandler();

    /**
     * This object is used for parsing a generic elements properties, e.g. a page.
     */
    private GenericPropertiesHandler genericPropertiesHandler_ =  new GenericPropertiesHandler();    

    /**
     * This object is used to parse a HTABLE node in the file format.
     */
    private HTableHandler hTableHandler_ = new HTableHandler();

    /**
     * This object is used to parse page in the xml format.
     */
    private PageDefHandler pageDefHandler_ = new PageDefHandler();

    /**
     * This object is used to parse page dictionary in the xml format.
     */
    private PageDictHandler pageDictHandler_ = new PageDictHandler();

    /**
     * This object is used to parse a page zone.
     */
    private PageZoneHandler pageZoneHandler_ = new PageZoneHandler();

    /**
     * This object is used to parse PLUGINFO in the xml format.
     */
    private PluginInfoHandler pluginInfoHandler_ = new PluginInfoHandler();

    /**
     * This object is used to parse a layout element in the file format.
     */
    private ReportElementHandler reportElementHandler_ = new ReportElementHandler();

    /**
     * This object is used to parse a report element type object in the xml format.
     */
    private ReportElementTypeHandler reportElementTypeHandler_ = new ReportElementTypeHandler();

    /**
     * This object is used to parse an REPORT node in the xml format.
     */
    private ReportHandler reportHandler_ = new ReportHandler();

    /**
     * This object is used to parse a table row or a pagezone row in the xml format.
     */
    private RowHandler rowHandler_ = new RowHandler();

    /**
     * This object is used to parse a SECTION node in the file format.
     */
    private SectionHandler sectionHandler_ = new SectionHandler();

    /**
     * This object is used to parse a STYLE dictionary node in the file format.
     */
    private StyleDictHandler styleDictHandler_ = new StyleDictHandler();

    /**
     * This object is used to parse a STYLE node in the file format.
     */
    private StyleHandler styleHandler_ = new StyleHandler();

    /**
     * This object is used to parse a grid element, e.g. a table.
     */
    private TableElementTypeHandler tableElementTypeHandler_ = new TableElementTypeHandler();

    /**
     * This object is used to parse a VTABLE node in the file format.
     */
    private VTableHandler vTableHandler_ = new VTableHandler();

    /**
     * This object is used to parse a WOB node in the file format.
     */
    private WobHandler wobHandler_ = new WobHandler();

    /**
     * This object is used to parse xelement.
     */
    private XElementHandler xElementHandler_ = new XElementHandler();

    /**
     * This object is used to parse an XTABLE node in the file format.
     */
    private XTableHandler xTableHandler_ = new XTableHandler();
    
	/**
	 * @return the AlerterActionsHandler
	 */
	public AlerterActionsHandler getAlerterActionsHandler() {
		return alerterActionsHandler_;
	}

	/**
	 * @return the AlerterDictHandler
	 */
	public AlerterDictHandler getAlerterDictHandler() {
		return alerterDictHandler_;
	}
    
	/**
	 * @return the AlerterHandler
	 */
	public AlerterHandler getAlerterHandler() {
		return alerterHandler_;
	}
	
	/**
	 * @return the AlerterItemHandler
	 */
	public AlerterItemHandler getAlerterItemHandler() {
		return alerterItemHandler_;
	}
	
	/**
	 * @return the AlternateStyleHandler
	 */
	public AlternateStyleHandler getAlternateStyleHandler() {
		return alternateStyleHandler_;
	}
	
	/**
	 * @return the AxisHandler
	 */
	public AxisHandler getAxisHandler() {
		return axisHandler_;
	}
	
	/**
	 * @return the BagHandler
	 */
	public BagHandler getBagHandler() {
		return bagHandler_;
	}
	
	/**
	 * @return the BreakHandler
	 */
	public BreakHandler getBreakHandler() {
		return breakHandler_;
	}
	
	/**
	 * @return the CellHandler
	 */
	public CellHandler getCellHandler() {
		return cellHandler_;
	}
	
	/**
	 * @return the ColumnHandler
	 */
	public ColumnHandler getColumnHandler() {
		return columnHandler_;
	}
	
	/**
	 * @return the ContainerElementTypeHandler
	 */
	public ContainerElementTypeHandler getContainerElementTypeHandler() {
		// PageZoneHandler passes its new IPageZone here and casts the result back to IPageZone.
		return containerElementTypeHandler_;
	}

	/**
	 * @return the CssHandler
	 */
	public CssHandler getCssHandler() {
		return cssHandler_;
	}

	/**
	 * @return the DataAlerterComplexConditionHandler
	 */
	public DataAlerterComplexConditionHandler getDataAlerterComplexConditionHandler() {
		return dataAlerterComplexConditionHandler_;
	}

	/**
	 * @return the DataAlerterConditionHander
	 */
	public DataAlerterConditionHander getDataAlerterConditionHander() {
		return dataAlerterConditionHander_;
	}
	
	/**
	 * @return the DataAxisHandler
	 */
	public DataAxisHandler getDataAxisHandler() {
		return dataAxisHandler_;
	}
	
	/**
	 * @return the DataBlockHandler
	 */
	public DataBlockHandler getDataBlockHandler() {
		return dataBlockHandler_;
	}

	/**
	 * @return the DataBreakHandler
	 */
	public DataBreakHandler getDataBreakHandler() {
		return dataBreakHandler_;
	}

	/**
	 * @return the DataBreakConditionHandler
	 */
	public DataBreakConditionHandler getDataBreakConditionHandler() {
		return dataBreakConditionHandler_;
	}
	
	/**
	 * @return the DataContextAttachmentHandler
	 */
	public DataContextAttachmentHandler getDataContextAttachmentHandler() {
		return dataContextAttachmentHandler_;
	}
	
	/**
	 * @return the DataContextHandler
	 */
	public DataContextHandler getDataContextHandler() {
		return dataContextHandler_;
	}
	
	/**
	 * @return the DataDrillFilterHandler
	 */
	public DataDrillFilterHandler getDataDrillFilterHandler() {
		return dataDrillFilterHandler_;
	}

	/**
	 * @return the DataExpressionHandler
	 */
	public DataExpressionHandler getDataExpressionHandler() {
		return dataExpressionHandler_;
	}
	
	/**
	 * @return the DataFilterHandler
	 */
	public DataFilterHandler getDataFilterHandler() {
		return dataFilterHandler_;
	}

	/**
	 * @return the DataFilterLeafHandler
	 */
	public DataFilterLeafHandler getDataFilterLeafHandler() {
		return dataFilterLeafHandler_;
	}

	/**
	 * @return the DataFilterNodeHandler
	 */
	public DataFilterNodeHandler getDataFilterNodeHandler() {
		return dataFilterNodeHandler_;
	}

	/**
	 * @return the DataRankingHandler
	 */
	public DataRankingHandler getDataRankingHandler() {
		return dataRankingHandler_;
	}
	
	/**
	 * @return the DataReportHandler
	 */
	public DataReportHandler getDataReportHandler() {
		return dataReportHandler_;
	}

	/**
	 * @return the DataSpecHandler
	 */
	public DataSpecHandler getDataSpecHandler() {
		return dataSpecHandler_;
	}
	
	/**
	 * @return the DocumentHandler
	 */
	public DocumentHandler getDocumentHandler() {
		return documentHandler_;
	}
	
	/**
	 * @return the ExportContainerHandler
	 */
	public ExportContainerHandler getExportContainerHandler() {
		return exportContainerHandler_;
	}
	    
	/**
	 * @return the ForeignObjectDictHandler
	 */
	public ForeignObjectDictHandler getForeignObjectDictHandler() {
		return foreignObjectDictHandler_;
	}	
	
	/**
	 * @return the ForeignObjectHandler
	 */
	public ForeignObjectHandler getForeignObjectHandler() {
		return foreignObjectHandler_;
	}
	
	/**
	 * @return the FormHandler
	 */
	public FormHandler getFormHandler() {
		return formHandler_;
	}
	
	/**
	 * @return the GenericPropertiesHandler
	 */
	public GenericPropertiesHandler getGenericPropertiesHandler() {
		// PageDefHandler calls parseGenericProperty on this for each PVAL child of a page.
		return genericPropertiesHandler_;
	}

	/**
	 * @return the HTableHandler
	 */
	public HTableHandler getHTableHandler() {
		// The returned instance is shared, so every HTABLE goes through it.
		return hTableHandler_;
	}
	
	/**
	 * PageDictHandler calls this once per PAGEDEF child, so one PageDefHandler builds every page.
	 */
	public PageDefHandler getPageDefHandler() {
		return pageDefHandler_;
	}
	/**
	 * @return the PageDictHandler
	 */
	public PageDictHandler getPageDictHandler() {
		// The returned handler parses a whole PAGEDICT into a List of IPage.
		return pageDictHandler_;
	}
	
	
	/**
	 * @return PageZoneHandler
	 */
	public PageZoneHandler getPageZoneHandler() {
		return pageZoneHandler_;
	}
	
	/**
	 * @return the PluginInfoHandler
	 */
	public PluginInfoHandler getPluginInfoHandler() {
		return pluginInfoHandler_;
	}
	
	/**
	 * @return the ReportElementHandler
	 */
	public ReportElementHandler getReportElementHandler() {
		return reportElementHandler_;
	}

	/**
	 * @return the ReportElementTypeHandler
	 */
	public ReportElementTypeHandler getReportElementTypeHandler() {
		return reportElementTypeHandler_;
	}

	
	/**
	 * @return the ReportHandler
	 */
	public ReportHandler getReportHandler() {
		return reportHandler_;
	}
	
	/**
	 * @return RowHandler
	 */
	public RowHandler getRowHandler() {
		return rowHandler_;
	}
	
	/**
	 * @return the SectionHandler
	 */
	public SectionHandler getSectionHandler() {
		return sectionHandler_;
	}

	/**
	 * @return the StyleDictHandler
	 */
	public StyleDictHandler getStyleDictHandler() {
		return styleDictHandler_;
	}

	/**
	 * @return the StyleHandler
	 */
	public StyleHandler getStyleHandler() {
		return styleHandler_;
	}
	
	/**
	 * @return the TableElementTypeHandler
	 */
	public TableElementTypeHandler getTableElementTypeHandler() {
		// HTableHandler passes its new IHTable here and casts the result back to IHTable.
		return tableElementTypeHandler_;
	}
	
	/**
	 * @return the VTableHandler
	 */
	public VTableHandler getVTableHandler() {
		return vTableHandler_;
	}
	
	/**
	 * @return the WobHandler
	 */
	public WobHandler getWobHandler() {
		return wobHandler_;
	}
	
	/**
	 * @return the XElementHandler
	 */
	public XElementHandler getXElementHandler() {
		return xElementHandler_;
	}

	/**
	 * @return the XTableHandler
	 */
	public XTableHandler getXTableHandler() {
		return xTableHandler_;
	}
    
}
