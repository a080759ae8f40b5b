/*
 * Builds, once per document session, the catalogue of predefined report properties and answers
 * lookups on it, alongside a registry of user-defined property names. The constructor first
 * creates one shared value-type definition per kind of value and the shared default objects. It
 * then fills named DefinitionGroup bundles and gives each design-element interface an ordered
 * array of bundles. Each array is merged into one read-only name-to-definition map, and all of
 * those into one union map. Name lookups try an element's own dictionary first and then the custom
 * registry, which refuses any name in the union map.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyDict;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.i18n.messages.MessageKeys;
import com.torvevia.rebean.wi.internal.rom.impl.type.AttachmentTypeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BackgroundHAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BackgroundTypeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BackgroundVAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BlockHAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BlockVAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BooleanValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BorderTypeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.BorderWidthValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ContentValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ContentWhatValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.DuplicateTypeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.EnableAltStyleValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.FillTypeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.FoldExceptionsValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.FontOrientationValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.FontUnitValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.IdValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.IntegerValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ListREReferenceValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.LocalizedLabelValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.PageOrientationValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.PageTargetModeValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.RGBColorValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ReadingDirectionValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ReportElementReferenceValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.ReportReferenceValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.StringValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.StyleReferenceValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.TextHAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.TextVAlignValueDef;
import com.torvevia.rebean.wi.internal.rom.impl.type.UnitValueDef;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.BackgroundHAlign;
import com.torvevia.rebean.wi.model.reportspec.BackgroundType;
import com.torvevia.rebean.wi.model.reportspec.BackgroundVAlign;
import com.torvevia.rebean.wi.model.reportspec.BlockHAlign;
import com.torvevia.rebean.wi.model.reportspec.BlockVAlign;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;
import com.torvevia.rebean.wi.model.reportspec.EnableAltStyle;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.FontOrientation;
import com.torvevia.rebean.wi.model.reportspec.FontUnit;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.PageTargetMode;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
* This class sets all the property definitions. 
* 
*/
public class PropertyDict implements IPropertyDict, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Session handed to every value definition, group and property definition made here; the error
	 * path in DefinitionGroup also reads its locale.
	 */
	private IDocumentSession			session_;
	/**
	 * Static, so it belongs to the class rather than to serialized instances; in this class it
	 * only records a refused custom-definition request.
	 */
	private static final ILogger	LOGGER						= LoggerFactory.getLogger(PropertyDict.class);

	/**
	 * Maps the exact interface to the ordered array of groups it supports. Consolidation copies
	 * the groups in array order, so that order decides which definition wins when two groups in
	 * one array define the same name.
	 */
	private Map<Class<? extends IDesignElement>, DefinitionGroup[]>		 definitionDictionary_;
	/**
	 * Per-interface merged maps, filled once in initialize. Each value is an unmodifiable view, so
	 * callers of getSupportedPropertyDefinitions cannot add or remove entries.
	 */
	private Map<Class<? extends IDesignElement>, Map<String, IPropertyDef>>	romDefinitions_;
	/**
	 * Union of every per-interface map. It starts as a plain HashMap so initialize can fill it,
	 * and is then replaced by an unmodifiable view. createCustomDefinition reads it to keep custom
	 * names apart from predefined ones.
	 */
	private Map<String, IPropertyDef>										romAllDefinitions_;
	/**
	 * Custom definitions by name, filled only by createCustomDefinition. That method never stores
	 * a name found in romAllDefinitions_, which is complete before any custom call, so this map
	 * and the predefined maps never share a name.
	 */
	private Map<String, IPropertyDef>										userDefinitions_;

	/**
	 * One instance of each value-type definition, shared by every property of that type below; for
	 * example, the same rgbColorValueDef_ serves all color properties. They must exist before
	 * initialize runs, since the make methods read these fields directly and would otherwise pass
	 * null.
	 */
	private BackgroundHAlignValueDef	backgroundHAlignValueDef_;
	private BackgroundTypeValueDef	backgroundTypeValueDef_;
	private BackgroundVAlignValueDef	backgroundVAlignValueDef_;
	private BlockHAlignValueDef	blockHAlignValueDef_;
	private BlockVAlignValueDef	blockVAlignValueDef_;
	private BooleanValueDef	booleanValueDef_;
	private BorderTypeValueDef	borderTypeValueDef_;
	private ContentValueDef	contentValueDef_;
	private ContentWhatValueDef	contentWhatValueDef_;
	private DuplicateTypeValueDef	duplicateTypeValueDef_;
	private IntegerValueDef	integerValueDef_;
	private EnableAltStyleValueDef	enableAltStyleValueDef_;
	private FillTypeValueDef	fillTypeValueDef_;
	private FoldExceptionsValueDef	foldExceptionsValueDef_;
	private FontOrientationValueDef	fontOrientationValueDef_;
	private FontUnitValueDef	fontUnitValueDef_;
	private AttachmentTypeValueDef	attachmentTypeValueDef_;
	private IdValueDef	idValueDef_;
	private ListREReferenceValueDef	listREReferenceValueDef_;
	private LocalizedLabelValueDef	localizedLabelValueDef_;
	private PageOrientationValueDef	pageOrientationValueDef_;
	private PageTargetModeValueDef	pageTargetModeValueDef_;
	private ReadingDirectionValueDef	readingDirectionValueDef_;
	private ReportElementReferenceValueDef	reportElementReferenceValueDef_;
	private ReportReferenceValueDef	reportReferenceValueDef_;
	private RGBColorValueDef	rgbColorValueDef_;
	private StringValueDef	stringValueDef_;
	private StyleReferenceValueDef	styleReferenceValueDef_;
	private TextHAlignValueDef	textHAlignValueDef_;
	private TextVAlignValueDef	textVAlignValueDef_;
	private UnitValueDef	unitValueDef_;
	private BorderWidthValueDef	borderWidthValueDef_;

	/**
	 * Shared default objects handed to makeDefStd. Every property that uses one of them receives
	 * this same instance; for example, defaultRGBColor_ is the default of background-color, every
	 * border color, the font color, active-color and hover-color.
	 */
	private ArrayList<ReportElementReferenceValue>	defaultListRERefValue_;
	private Content			defaultContent_;
	private FoldExceptions	defaultFoldExceptions_;
	private LocalizedLabel	defaultLocalizedLabel_;
	private ReportElementReferenceValue	defaultRERefValue_;
	private ReportReferenceValue	defaultReportRefValue_;
	private RGBColor			defaultRGBColor_;
	private StyleReferenceValue	defaultStyleRefValue_;

	/**
	 * A named bundle of definitions keyed by property name. Groups are built once in initialize,
	 * and one group object may be listed for several interfaces, so its definition objects end up
	 * in several merged maps.
	 */
	static class	DefinitionGroup implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * Name to definition. A name may appear only once per group, but the same name can occur
		 * in different groups, as hide, class and style do.
		 */
		private Map<String, IPropertyDef>	definitions_	= new HashMap<String, IPropertyDef>();
		private IDocumentSession			session_;
		/**
		 * Descriptive label only, not a key. Two groups with the same label, such as the two
		 * groups called Row Group, therefore do not clash.
		 */
		private String						name_;

		DefinitionGroup(IDocumentSession session, String name) {
			session_ = session;
			name_ = name;
		}

		/**
		 * Registers a definition under its getName() value and fails with ROMException
		 * createTwicePropertyDef if that name is already in this group. Example: adding two
		 * definitions named hide to one group throws on the second, while adding hide to three
		 * different groups, as this class does, is allowed.
		 */
		void add(IPropertyDef definition) {
			// The put happens before the test, so when the exception is thrown the second
			// definition has already replaced the first in definitions_.
			if(null != definitions_.put(definition.getName(), definition)) {
				String[] params = { definition.getName() };
				// The message needs the session locale, which is read through a cast. This branch
				// therefore requires the session to be a DocumentSession, or it fails with
				// ClassCastException instead.
				throw new ROMException(
						DefinitionGroup.class,
						((DocumentSession) session_).getLocale(),
						ErrorKeys.createTwicePropertyDef,
						params);
			}
		}

		String getName() {
			return name_;
		}

		/**
		 * Read-only view over the live map, so it reflects any later add; initialize copies its
		 * entries into the merged maps rather than keeping the view.
		 */
		Map<String, IPropertyDef> getDefinitions() {
			return Collections.unmodifiableMap(definitions_);
		}

	}

	/**
	 * Constructor
	 * Constructor of the class.
	 * @param session : the current document session.
	 */
	public PropertyDict(IDocumentSession session) {
		// Stored first because createValueDef, createDefaultValues and every DefinitionGroup built
		// in initialize read session_.
		session_ = session;
		romDefinitions_ = new HashMap<Class<? extends IDesignElement>, Map<String, IPropertyDef>>();
		romAllDefinitions_ = new HashMap<String, IPropertyDef>();
		userDefinitions_ = new HashMap<String, IPropertyDef>();
		definitionDictionary_ = new HashMap<Class<? extends IDesignElement>, DefinitionGroup[]>();
		// Must precede initialize: every make method reads these value-definition fields, so
		// calling initialize first would pass null value definitions to makeDefStd.
		createValueDef();
		// Also needed before initialize, which passes these shared default objects into the
		// definitions it creates.
		createDefaultValues();
		// Runs last, once the four maps, the value definitions and the defaults all exist.
		initialize();
	}

	/**
	 * CreateValueDef
	 * Create the value def for all the properties.
	 */
	private void createValueDef() {

		// Each value definition is built from the session alone. No statement here reads another
		// field set in this method, so the order within it does not matter, but every field must
		// be set before initialize.
		backgroundHAlignValueDef_ = new BackgroundHAlignValueDef(session_);
		backgroundTypeValueDef_ = new BackgroundTypeValueDef(session_);
		backgroundVAlignValueDef_ = new BackgroundVAlignValueDef(session_);
		blockHAlignValueDef_ = new BlockHAlignValueDef(session_);
		blockVAlignValueDef_ = new BlockVAlignValueDef(session_);
		booleanValueDef_ = new BooleanValueDef(session_);
		borderTypeValueDef_ = new BorderTypeValueDef(session_);
		contentValueDef_ = new ContentValueDef(session_);
		contentWhatValueDef_ = new ContentWhatValueDef(session_);
		duplicateTypeValueDef_ = new DuplicateTypeValueDef(session_);
		integerValueDef_ = new IntegerValueDef(session_);
		enableAltStyleValueDef_ = new EnableAltStyleValueDef(session_);
		fillTypeValueDef_ = new FillTypeValueDef(session_);
		foldExceptionsValueDef_ = new FoldExceptionsValueDef(session_);
		fontOrientationValueDef_ = new FontOrientationValueDef(session_);
		fontUnitValueDef_ = new FontUnitValueDef(session_);
		attachmentTypeValueDef_ = new AttachmentTypeValueDef(session_);
		idValueDef_ = new IdValueDef(session_);
		listREReferenceValueDef_ = new ListREReferenceValueDef(session_);
		localizedLabelValueDef_ = new LocalizedLabelValueDef(session_);
		pageOrientationValueDef_ = new PageOrientationValueDef(session_);
		pageTargetModeValueDef_ = new PageTargetModeValueDef(session_);
		readingDirectionValueDef_ = new ReadingDirectionValueDef(session_);
		reportElementReferenceValueDef_ = new ReportElementReferenceValueDef(session_);
		reportReferenceValueDef_ = new ReportReferenceValueDef(session_);
		rgbColorValueDef_ = new RGBColorValueDef(session_);
		stringValueDef_ = new StringValueDef(session_);
		styleReferenceValueDef_ = new StyleReferenceValueDef(session_);
		textHAlignValueDef_ = new TextHAlignValueDef(session_);
		textVAlignValueDef_ = new TextVAlignValueDef(session_);
		unitValueDef_ = new UnitValueDef(session_);
		borderWidthValueDef_ = new BorderWidthValueDef(session_);
	}
	/**
	 * createDefaultValues
	 * Creates the default values for all the properties.
	 */
	private void createDefaultValues() {

		// Created empty; it is the default of alerters, the only list-valued property.
		defaultListRERefValue_ = new ArrayList<ReportElementReferenceValue>();
		defaultContent_ = new Content();
		defaultFoldExceptions_ = new FoldExceptions(session_);
		defaultLocalizedLabel_ = new LocalizedLabel("");
		// The three reference defaults are built from 0, and each object is reused for every
		// reference-typed property of its kind. defaultRERefValue_ alone backs style, both
		// attach-to entries, both dup-break entries and foreign-object in the report-element
		// group.
		defaultRERefValue_ = new ReportElementReferenceValue(0);
		defaultReportRefValue_ = new ReportReferenceValue(0);
		defaultRGBColor_ = new RGBColor();			
		defaultStyleRefValue_ = new StyleReferenceValue(0);

	}

	/**
	 * initialize
	 * Initialize all the properties.
	 */
	private void initialize() {

		// All groups are built first so that each group object exists once and can be listed in
		// several arrays below. The build order does not matter because no group reads another.
		DefinitionGroup defsRowReportElement = makeRowReportElementDefinitions();
		DefinitionGroup defsColumnReportElement = makeColumnReportElementDefinitions();
		DefinitionGroup defsDescription = makeDescriptionDefinitions();
		DefinitionGroup defsHyperlink = makeHyperlinkDefinitions();
		DefinitionGroup defsFormatting = makeFormattingDefinitions();
		DefinitionGroup defsFold = makeFoldDefinitions();
		DefinitionGroup defsSpacing = makeSpacingDefinitions();
		DefinitionGroup defsDocument = makeDocumentDefinitions();
		DefinitionGroup defsColumn = makeColumnDefinitions();
		DefinitionGroup defsRow = makeRowDefinitions();
		DefinitionGroup defsPage = makePageDefinitions();
		DefinitionGroup defsAlternateStyle = makeAlternateStyleDefinitions();
		DefinitionGroup defsAxis = makeAxisDefinitions();
		DefinitionGroup defsBreak = makeBreakDefinitions();
		DefinitionGroup defsReport = makeReportDefinitions();
		DefinitionGroup defsReportElement = makeReportElementDefinitions();
		DefinitionGroup defsCell = makeCellDefinitions();
		DefinitionGroup defsDataExpression = makeDataExpressionDefinitions();
		DefinitionGroup defsLayoutContainer = makeLayoutContainerDefinitions();
		DefinitionGroup defsTable = makeTableDefinitions();
		DefinitionGroup defsStyle = makeStyleDefinitions();
		DefinitionGroup defsCss = makeCssDefinitions();
		DefinitionGroup defsFont = makeFontDefinitions();
		DefinitionGroup defsXElement = makeXElementDefinitions();
		
		// maps each class type to the property definition groups supported by that class (specific class without its supertypes)
		definitionDictionary_.put(
			IStyle.class,
			new DefinitionGroup[] {
				defsStyle,
				defsHyperlink,
				defsFormatting,
				defsAlternateStyle,
				defsReport,
				defsReportElement,
				defsDescription,
				defsSpacing,
				defsPage,
				defsAxis,	
				defsBreak,	
				defsFont,
				defsFold,
				defsDocument,
				defsColumn,
				defsRow,
				defsTable,	
				defsLayoutContainer,
				defsCell,	
				defsDataExpression,	
				defsRowReportElement,
				defsColumnReportElement});

		// An alternate style gets the alternate-style frequency plus the formatting and font
		// groups. None of these share a property name, so its merged map is their plain union.
		definitionDictionary_.put(
			IAlternateStyle.class,
			new DefinitionGroup[] {
				defsAlternateStyle,
				defsFormatting,
				defsFont
		});
		
		// Axis and break elements both list the fold group, so fold and fold-exclude-list resolve
		// to the same definition objects for either.
		definitionDictionary_.put(
			IAxis.class,
			new DefinitionGroup[] {
				defsAxis,
				defsFold
			});
		
		definitionDictionary_.put(
			IBreak.class,
			new DefinitionGroup[] {
				defsBreak,
				defsFold
			});
		
		// Rows pair their own height with the row-side report-element group and Css, and columns
		// mirror this with width and the column-side group. Neither lists the general
		// report-element group, so names such as style or x are absent from their maps.
		definitionDictionary_.put(IRow.class, new DefinitionGroup[] { defsRow, defsCss, defsRowReportElement });
		definitionDictionary_.put(IColumn.class, new DefinitionGroup[] {defsColumn, defsCss, defsColumnReportElement});
		
		// A document supports only stylesheet, reading-direction and highest-id.
		definitionDictionary_.put(IDocument.class, new DefinitionGroup[] { defsDocument });
		
		// Data expressions combine six groups. No two of them share a name, so the merged map does
		// not depend on their order.
		definitionDictionary_.put(IDataExpression.class,
			new DefinitionGroup[] {	defsDataExpression, defsFont, defsCell, defsDescription,defsReportElement,defsFormatting });
		// A page gets the page-format, record-count, scaling and target-mode settings only.
		definitionDictionary_.put(IPage.class, new DefinitionGroup[] {defsPage});

		// In a report's map, style comes from the Report group and is a report reference, and
		// class comes from Css. No other group in this array defines either name, so nothing is
		// overridden here.
		definitionDictionary_.put(
			IReport.class,
			new DefinitionGroup[] {
				defsReport,
				defsCss,
				defsDescription,
				defsHyperlink,
				defsPage	});
		
		// For a plain report element, class is defined by the report-element and Css groups, and
		// hide by the report-element, row and column report-element groups. Consolidation keeps
		// the copy from the later group, so class comes from Css and hide from the column
		// report-element group.
		definitionDictionary_.put(
			IReportElement.class,
			new DefinitionGroup[] {
				defsReportElement,
				defsCss,
				defsDescription,
				defsFormatting,
				defsRowReportElement,
				defsColumnReportElement});
		
		// The layout-container group is empty, so this array adds only spacing on top of the
		// report-element set. The report-element groups are repeated here because the merged maps
		// are keyed by the exact interface and never walk up to IReportElement.
		definitionDictionary_.put(
			ILayoutContainer.class,
			new DefinitionGroup[] {
				defsLayoutContainer,
				defsSpacing,
				defsReportElement, // RE derived
				defsCss, 
				defsDescription,
				defsFormatting,
				defsRowReportElement,
				defsColumnReportElement});
		
		// Holds the same groups in the same order as the IReportElement array, so both interfaces
		// get equal merged maps, though as separate map objects.
		definitionDictionary_.put(IDataBlockContainer.class,
			new DefinitionGroup[] {
				defsReportElement, // RE derived
				defsCss, 
				defsDescription,
				defsFormatting,
				defsRowReportElement,
				defsColumnReportElement});

		// Tables add the four freeze settings and spacing to the report-element set.
		definitionDictionary_.put(
			ITable.class,
			new DefinitionGroup[] {
				defsTable,
				defsSpacing,
				defsReportElement, // RE derived
				defsCss, 
				defsDescription,
				defsFormatting,
				defsRowReportElement,
				defsColumnReportElement});
		
		// Cells add font and cell-content properties to the report-element set. Font names are
		// distinct from the others here, so placing that group first changes nothing.
		definitionDictionary_.put(
			ICell.class,
			new DefinitionGroup[] {
				defsFont,
				defsCell,
				defsReportElement, // RE derived
				defsCss, 
				defsDescription,
				defsFormatting,
				defsRowReportElement,
				defsColumnReportElement});		

		// The XElement group is empty, so an XElement's map holds the same names as a cell's minus
		// the three cell-group properties.
		definitionDictionary_.put(
			IXElement.class,
			new DefinitionGroup[] {
				defsXElement,
				defsFont,
				defsReportElement, // RE derived
				defsCss, 
				defsFormatting,
				defsDescription,
				defsRowReportElement,
				defsColumnReportElement});		
		
		// An alerter only carries name and description.
		definitionDictionary_.put(IAlerter.class, new DefinitionGroup[] { defsDescription });
	
		
		// create the unmodifiable map for ROM property definitions
		for (Map.Entry<Class<? extends IDesignElement>, DefinitionGroup[]> entry : definitionDictionary_
			.entrySet()) {
			// The unmodifiable view is stored before the map is filled. This works because the
			// view reads through to consolidated, which is filled right after and not changed
			// again.
			Map<String, IPropertyDef> consolidated = new HashMap<String, IPropertyDef>();
			romDefinitions_.put(entry.getKey(), Collections.unmodifiableMap(consolidated));
			for(DefinitionGroup dg : entry.getValue()) {
				// Groups are copied in array order, so a name defined by two groups keeps the
				// later one. Example for IStyle: style is first taken from the Report group as a
				// report reference, then replaced by the report-element group's version. hide ends
				// with the column report-element definition, the last of the three groups that
				// define it.
				consolidated.putAll(dg.getDefinitions());
			}
		}
		
		
		// Merging the per-interface maps leaves one entry per name. Where interfaces resolved a
		// name to different definitions, such as style (a report reference for IReport, a
		// report-element reference elsewhere), the entry kept depends on HashMap iteration order,
		// which this code does not fix.
		for(Map<String, IPropertyDef> defs: romDefinitions_.values()){
			romAllDefinitions_.putAll(defs);
		}
	
		
		// create the unmodifiable map for all ROM property definitions
		romAllDefinitions_ = Collections.unmodifiableMap(romAllDefinitions_);
		
	}

	/**
	 * Gives package-level access to the interface-to-groups map itself, not a copy. The merged
	 * maps were computed once in initialize, so changing this map afterwards does not alter what
	 * the lookups below return.
	 */
	Map<Class<? extends IDesignElement>, DefinitionGroup[]> getDefinitionDictionay(){
		return definitionDictionary_;
	}
	
	/** 
	 * getPredefinedPropertyDefinition
	 * Gets a predefined property definition. (not user defined)
	 * @return Map the return map contains the name and the definition of each predefined properties.
	 */	
	public Map<String, IPropertyDef> getPredefinedPropertyDefinitions() {
		// Returns the unmodifiable union built by initialize; custom definitions are never in it.
		return romAllDefinitions_;
	}

	/**
	 * gets the predefined property definitions for a class name.
	 * @param iface
	 * 
	 * @return the map of property definitions	
	 */
	public Map<String, IPropertyDef> getSupportedPropertyDefinitions(
		Class<? extends IProperties> iface) {		
		// The key must be the exact interface registered in initialize. Any Class not registered
		// there, IProperties included, yields null, and so do subtypes of registered interfaces.
		Map<String, IPropertyDef> proDef = romDefinitions_.get(iface);
		if (proDef == null){
			return null;
		}
		return proDef;
	}
	
	/**
	 * getPropertyDefByName
	 * Get the definition of a property by its name.
	 * @param pmap  
	 * 				The properties of an element. If this element is not null, 
	 * 				if we find a property definition that matches with the name, it's returned.
	 * @param name
	 * 				The name of the property to find.
	 * @return IPropertyDef
	 * 				The corresponding property definition or null if not found
	 */
	public IPropertyDef getPropertyDefByName(IProperties pmap, String name) {		
		IPropertyDef propertyDef;
		// With a null element only the custom definitions are searched.
		if(pmap != null){
			// The element's own supported dictionary is asked first, so a predefined name resolves
			// only for elements whose dictionary holds it.
			propertyDef = (IPropertyDef) pmap.getSupportedDefinitionDictionary().get(name);
			if(propertyDef != null){
				return propertyDef;
			}
		}	
		// Fallback to custom names. Custom names never coincide with predefined ones, so a
		// predefined name missing from the element's dictionary is not found here either, and the
		// result is null.
		return userDefinitions_.get(name);
	}

	/**
	 * getCustomPropertyDefs
	 * Get all the user-defined property definitions.
	 * @return Map 
	 * 			The map of PropertyDef.
	 */
	public Map<String, IPropertyDef> getCustomPropertyDefs() {
		// Read-only view, so definitions added later by createCustomDefinition show up in a map
		// that was already returned.
		return Collections.unmodifiableMap(userDefinitions_);
	}

	/**
	 * createCustomDefinition
	 * Creates a custom (user defined) property definition. It's not added to the document, only created.
	 * @param name 
	 * 				The name of the user defined property.
	 * @return IPropertyDef 
	 * 				The existing or new property definition, or null if the name is a predefined property
	 */
	public IPropertyDef createCustomDefinition(String name) {
		// Repeated calls with one name return the same object: the first call for myProp creates
		// and stores it, and the second finds it here.
		IPropertyDef def = userDefinitions_.get(name);
		if(def != null){
			return def;
		}
		else if(romAllDefinitions_.containsKey(name)){
			// Predefined names cannot be reused. For font-size the request is logged at error
			// level and null is returned, so callers must handle null.
			LOGGER.log(Level.ERROR, "Cannot create custom property definition: "+name);
			return null;
		}
		
		// The new definition is stored before returning, so later calls to getPropertyDefByName
		// and getCustomPropertyDefs see it.
		def = PropertyDef.makeDefCustom(session_, name);
		userDefinitions_.put(name, def);
		return def;
	}

	/** 
	 * DescriptionDefinitions
	 * Creates the Description properties.
	 * @return DefinitionGroup  
	 * 				the DescriptionGroup object
	 */
	private DefinitionGroup makeDescriptionDefinitions() {
		// Both description properties take a localized label and share defaultLocalizedLabel_ as
		// their default.
		DefinitionGroup defs = new DefinitionGroup(session_, "Description Group");
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"name",
				MessageKeys.propertyDescriptionName,
				localizedLabelValueDef_,
				defaultLocalizedLabel_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"description",
				MessageKeys.propertyDescriptionDescription,
				localizedLabelValueDef_,
				defaultLocalizedLabel_,
				true,
				false,
				false,
				null));

		return defs;
	}

	/** 
	 * AlternateStyleDefinitions
	 * Creates the Alternate style properties.
	 * @return DefinitionGroup  
	 * 				the AlternateStyleGroup object
	 */
	private DefinitionGroup makeAlternateStyleDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Alternate style Group");
		// The literal 2 is autoboxed to an Integer default. Non-enum properties pass null as the
		// last argument, while most enum-typed ones pass the enum's values().
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"alternate-style-frequency",
				MessageKeys.propertyDescriptionAltStyleFreq,
				integerValueDef_,
				2,
				false,
				false,
				false,
				null));
		return defs;
	}

	/** 
	 * AxisDefinitions
	 * Creates the Axis properties
	 * @return DefinitionGroup  
	 * 				the AxisGroup object
	 */
	private DefinitionGroup makeAxisDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Axis Group");
		// Enum-typed: the default is one constant, and the enum's full values() array is passed as
		// the last argument.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"enable-alt-style",
				MessageKeys.propertyDescriptionEnableAltStyle,
				enableAltStyleValueDef_,
				EnableAltStyle.STANDARD,
				false,
				false,
				true,
				EnableAltStyle.values()));
		return defs;
	}

	/** 
	 * BreakDefinitions
	 * Creates the Break properties.
	 * @return DefinitionGroup  
	 * 				the BreakGroup object
	 */
	private DefinitionGroup makeBreakDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Break Group");
		// Reachable only from IBreak and IStyle, the two arrays that list this group; both flags
		// default to FALSE.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"break-onepage",
				MessageKeys.propertyDescriptionBreakOnePage,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"break-newpage",
				MessageKeys.propertyDescriptionBreakNewPage,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));

		return defs;
	}

	/** 
	 * 
	 * RowDefinitions
	 * Creates the Row group Properties.
	 * @return DefinitionGroup  
	 * 				the RowGroup object
	 */
	private DefinitionGroup makeRowDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Row Group");
		// Only IRow and IStyle list this group, so height is absent from every other element's
		// map.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"height",
				MessageKeys.propertyDescriptionHeight,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		return defs;
	}

	/**
	 * Creates the row report element Properties.
	 * @return row report element properties.
	 */
	private DefinitionGroup makeRowReportElementDefinitions() {
		// Labelled Row Group like makeRowDefinitions, but a separate group object. It holds the
		// row-side report-element settings listed for rows, report elements, containers, tables,
		// cells, XElements and styles.
		DefinitionGroup defs = new DefinitionGroup(session_, "Row Group");
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"padding-top",
				MessageKeys.propertyDescriptionPaddingTop,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"padding-bottom",
				MessageKeys.propertyDescriptionPaddingBottom,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"autofit-height",
				MessageKeys.propertyDescriptionAutofitHeight,
				booleanValueDef_,
				Boolean.TRUE,
				false,
				false,
				true,
				null));
		// v-onepage and v-newpage use a different flag pattern (first flag set, third clear) from
		// the padding and autofit entries above; makeDefStd gives the flags their meaning.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-onepage",
				MessageKeys.propertyDescriptionVOnePage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-newpage",
				MessageKeys.propertyDescriptionVNewPage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		// hide is also defined in the column-side and report-element groups with the same
		// arguments. Each group makes its own PropertyDef object, and the merge decides which one
		// an interface sees.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"hide",
				MessageKeys.propertyDescriptionHide,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));

		return defs;
	}

	/**
	 * ColumnDefinitions
	 * Creates the column group properties.
	 * @return ColumnGroup
	 * 				the ColumnGroup object
	 */
	private DefinitionGroup makeColumnDefinitions() {
		// Only IColumn and IStyle list this group, so width exists only for those two.
		DefinitionGroup defs = new DefinitionGroup(session_, "Column Group");
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"width",
				MessageKeys.propertyDescriptionWidth,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		return defs;
	}

	/**
	 * Creates the column report element properties.
	 * @return column report element properties.
	 */
	private DefinitionGroup makeColumnReportElementDefinitions() {
		// Column-side counterpart of makeRowReportElementDefinitions, with left and right padding,
		// autofit-width and h-onepage/h-newpage. It is also labelled Column Group, like
		// makeColumnDefinitions.
		DefinitionGroup defs = new DefinitionGroup(session_, "Column Group");
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"padding-left",
				MessageKeys.propertyDescriptionPaddingLeft,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"padding-right",
				MessageKeys.propertyDescriptionPaddingRight,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"autofit-width",
				MessageKeys.propertyDescriptionAutofitWidth,
				booleanValueDef_,
				Boolean.TRUE,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-onepage",
				MessageKeys.propertyDescriptionHOnePage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-newpage",
				MessageKeys.propertyDescriptionHNewPage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"hide",
				MessageKeys.propertyDescriptionHide,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));

		return defs;
	}

	/**
	 * Creates the dataExpression group properties.
	 * @return DataExpressionGroup
	 * 				the DataExpressionGroup object
	 */
	private DefinitionGroup makeDataExpressionDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "DataExpression Group");
		// client-id uses the id value definition with an autoboxed Integer 0 default; only data
		// expressions and styles list this group.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"client-id",
				MessageKeys.propertyDescriptionClientId,
				idValueDef_,
				0,
				true,
				false,
				false,
				null));
		return defs;
	}

	/**
	 * Creates the Document group Properties.
	 * @return DocumentGroup
	 * 				the Document object
	 */
	private DefinitionGroup makeDocumentDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Document Group");
		// Document settings. reading-direction is enum-typed but, unlike the other enum-typed
		// properties in this class, passes null instead of a values() array.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"stylesheet",
				MessageKeys.propertyDescriptionStylesheet,
				stringValueDef_,
				"",
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"reading-direction",
				MessageKeys.propertyDescriptionReadingDirection,
				readingDirectionValueDef_,
				ReadingDirection.LTR,
				true,
				false,
				false,
				null));
		// highest-id is an integer defaulting to 0 and, like the rest of this group, reaches only
		// IDocument and IStyle.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"highest-id",
				MessageKeys.propertyDescriptionHighestId,
				integerValueDef_,
				0,
				true,
				false,
				false,
				null));

		return defs;
	}

	/**
	 * Creates the Fold group properties.
	 * @return FoldGroup
	 * 				the FoldGroup object
	 */
	private DefinitionGroup makeFoldDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Fold Group");
		// Listed for axes, breaks and styles; fold defaults to FALSE.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"fold",
				MessageKeys.propertyDescriptionFold,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		// fold-exclude-list is the only property whose value type is FoldExceptions; its default
		// object was built with the session in createDefaultValues.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"fold-exclude-list",
				MessageKeys.propertyDescriptionFoldExcludeList,
				foldExceptionsValueDef_,
				defaultFoldExceptions_,
				true,
				false,
				false,
				null));
		return defs;
	}

	/**
	 * Creates the Formatting group properties.
	 * 
	 * @return FormattingGroup
	 * 				the Formatting group object
	 */
	private DefinitionGroup makeFormattingDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Formatting Group");
		// Twenty-one background and border properties shared by many element kinds. Each of the
		// four border sides repeats width, style and color, and every color here defaults to the
		// shared defaultRGBColor_.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-name",
				MessageKeys.propertyDescriptionBackgroudName,
				stringValueDef_,
				"",
				false,
				false,
				false,
				null));
		// background-image differs from background-name only in its third flag, which is set here.
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"background-image",
					MessageKeys.propertyDescriptionBackgroudImage,
					stringValueDef_,
					"",
					false,
					false,
					true,
					null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-color",
				MessageKeys.propertyDescriptionBackgroudColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		// Enum-typed fill with NONE as default; the background alignments and type below follow
		// the same pattern with their own enums.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-fill",
				MessageKeys.propertyDescriptionBackgroudFill,
				fillTypeValueDef_,
				FillType.NONE,
				false,
				false,
				true,
				FillType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-h-align",
				MessageKeys.propertyDescriptionBackgroudHAlign,
				backgroundHAlignValueDef_,
				BackgroundHAlign.CENTER,
				false,
				false,
				true,
				BackgroundHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-v-align",
				MessageKeys.propertyDescriptionBackgroudVAlign,
				backgroundVAlignValueDef_,
				BackgroundVAlign.CENTER,
				false,
				false,
				true,
				BackgroundVAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-type",
				MessageKeys.propertyDescriptionBackgroudType,
				backgroundTypeValueDef_,
				BackgroundType.BOX,
				false,
				false,
				true,
				BackgroundType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-inner-width",
				MessageKeys.propertyDescriptionBackgroudInnerWidth,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"background-inner-height",
				MessageKeys.propertyDescriptionBackgroudInnerHeight,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		// Border widths use borderWidthValueDef_ rather than unitValueDef_, yet their default is
		// still the Unit.ZERO constant.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-top-width",
				MessageKeys.propertyDescriptionBorderTopWidth,
				borderWidthValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		// Border styles are enum-typed with NONE as default, repeated identically for each side.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-top-style",
				MessageKeys.propertyDescriptionBorderTopStyle,
				borderTypeValueDef_,
				BorderType.NONE,
				false,
				false,
				true,
				BorderType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-top-color",
				MessageKeys.propertyDescriptionBorderTopColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-right-width",
				MessageKeys.propertyDescriptionBorderRightWidth,
				borderWidthValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-right-style",
				MessageKeys.propertyDescriptionBorderRightStyle,
				borderTypeValueDef_,
				BorderType.NONE,
				false,
				false,
				true,
				BorderType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-right-color",
				MessageKeys.propertyDescriptionBorderRightColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-bottom-width",
				MessageKeys.propertyDescriptionBorderBottomWidth,
				borderWidthValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-bottom-style",
				MessageKeys.propertyDescriptionBorderBottomStyle,
				borderTypeValueDef_,
				BorderType.NONE,
				false,
				false,
				true,
				BorderType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-bottom-color",
				MessageKeys.propertyDescriptionBorderBottomColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-left-width",
				MessageKeys.propertyDescriptionBorderLeftWidth,
				borderWidthValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-left-style",
				MessageKeys.propertyDescriptionBorderLeftStyle,
				borderTypeValueDef_,
				BorderType.NONE,
				false,
				false,
				true,
				BorderType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"border-left-color",
				MessageKeys.propertyDescriptionBorderLeftColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));

		return defs;
	}

	/**
	 * Creates the Hyperlink group properties.
	 * @return HyperlinkGroup
	 * 				the HyperlinkGroup object
	 */
	private DefinitionGroup makeHyperlinkDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Hyperlink Group");
		// link-color and visited-color each get a fresh RGBColor built from explicit components,
		// while active-color and hover-color share defaultRGBColor_.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"link-color",
				MessageKeys.propertyDescriptionLinkColor,
				rgbColorValueDef_,
				new RGBColor(0, 0, 255),
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"active-color",
				MessageKeys.propertyDescriptionActiveColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"hover-color",
				MessageKeys.propertyDescriptionHoverColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"visited-color",
				MessageKeys.propertyDescriptionVisitedColor,
				rgbColorValueDef_,
				new RGBColor(85, 26, 139),
				false,
				false,
				true,
				null));	
		return defs;
	}

	/**
	 * Creates the Page group properties.
	 * @return PageGroup
	 * 				the PageGroup object
	 */
	private DefinitionGroup makePageDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Page Group");
		// The two page dimensions default to fixed Unit values built here, while the four margins
		// below default to Unit.ZERO.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-dimension-height",
				MessageKeys.propertyDescriptionPageFormatDimensionHeight,
				unitValueDef_,
				new Unit(42094.0),
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-dimension-width",
				MessageKeys.propertyDescriptionPageFormatDimensionWidth,
				unitValueDef_,
				new Unit(29764.0),
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-margin-bottom",
				MessageKeys.propertyDescriptionPageFormatMarginBottom,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-margin-left",
				MessageKeys.propertyDescriptionPageFormatMarginLeft,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-margin-right",
				MessageKeys.propertyDescriptionPageFormatMarginRight,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-margin-top",
				MessageKeys.propertyDescriptionPageFormatMarginTop,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		// page-format-name is a plain string; the orientation that follows is enum-typed and
		// starts at PORTRAIT.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-name",
				MessageKeys.propertyDescriptionPageFormatName,
				stringValueDef_,
				"",
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-format-orientation",
				MessageKeys.propertyDescriptionPageFormatOrientation,
				pageOrientationValueDef_,
				Orientation.PORTRAIT,
				false,
				false,
				true,
				Orientation.values()));
		// Integer page settings default to autoboxed literals: 20 horizontal and 100 vertical
		// records, scaling factor 100, and tall and wide 0.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-records-horizontal",
				MessageKeys.propertyDescriptionPageRecordsHorizontal,
				integerValueDef_,
				20,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-records-vertical",
				MessageKeys.propertyDescriptionPageRecordsVertical,
				integerValueDef_,
				100,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-scaling-factor",
				MessageKeys.propertyDescriptionPageScalingFactor,
				integerValueDef_,
				100,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-scaling-tall",
				MessageKeys.propertyDescriptionPageScalingTall,
				integerValueDef_,
				0,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-scaling-wide",
				MessageKeys.propertyDescriptionPageScalingWide,
				integerValueDef_,
				0,
				false,
				false,
				true,
				null));
		// page-target-mode is enum-typed and starts at UNDEFINED.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page-target-mode",
				MessageKeys.propertyDescriptionPageTargetMode,
				pageTargetModeValueDef_,
				PageTargetMode.UNDEFINED,
				false,
				false,
				true,
				PageTargetMode.values()));
		return defs;
	}

	/**
	 * Creates the ReportElement group properties.
	 * @return ReportElementGroup
	 * 				the ReportElementGroup object
	 */
	private DefinitionGroup makeReportElementDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Report element Group");
		// The largest group, listed for every report-element-like interface, for data expressions
		// and for styles. Its style entry is a report-element reference, unlike the Report group's
		// style, and arrays listing both keep whichever group comes later.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"style",
				MessageKeys.propertyDescriptionStyle,
				reportElementReferenceValueDef_,
				defaultRERefValue_,
				true,
				false,
				false,
				null));
		// alerters is the only list-valued property and uses the shared empty list created in
		// createDefaultValues.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"alerters",
				MessageKeys.propertyDescriptionAlerters,
				listREReferenceValueDef_,
				defaultListRERefValue_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"enable",
				MessageKeys.propertyDescriptionEnable,
				booleanValueDef_,
				Boolean.TRUE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"hide",
				MessageKeys.propertyDescriptionHide,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"bookmark",
					MessageKeys.propertyDescriptionBookmark,
					booleanValueDef_,
					Boolean.FALSE,
					false,
					false,
					false,
					null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"fold-enable-hide",
				MessageKeys.propertyDescriptionFoldEnableHide,
				booleanValueDef_,
				Boolean.TRUE,
				true,
				false,
				false,
				null));
		// fold-hide is the only property in this class with the second flag set.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"fold-hide",
				MessageKeys.propertyDescriptionFoldHide,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				true,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"overflow-x",
				MessageKeys.propertyDescriptionOverFlowX,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"overflow-y",
				MessageKeys.propertyDescriptionOverFlowY,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"min-height",
				MessageKeys.propertyDescriptionMinimalHeight,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"min-width",
				MessageKeys.propertyDescriptionMinimalWidth,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-everypage",
				MessageKeys.propertyDescriptionHEveryPage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-everypage",
				MessageKeys.propertyDescriptionVEveryPage,
				booleanValueDef_,
				Boolean.FALSE,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-attach-to",
				MessageKeys.propertyDescriptionVAttachTo,
				reportElementReferenceValueDef_,
				defaultRERefValue_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-attach-to",
				MessageKeys.propertyDescriptionHAttachTo,
				reportElementReferenceValueDef_,
				defaultRERefValue_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-attach-type",
				MessageKeys.propertyDescriptionVAttachType,
				attachmentTypeValueDef_,
				AttachmentType.NONE,
				true,
				false,
				false,
				AttachmentType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-attach-type",
				MessageKeys.propertyDescriptionHAttachType,
				attachmentTypeValueDef_,
				AttachmentType.NONE,
				true,
				false,
				false,
				AttachmentType.values()));
		// x and y, like h-align and v-align below, set both the first and third flags, a
		// combination no other group uses.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"x",
				MessageKeys.propertyDescriptionX,
				unitValueDef_,
				Unit.ZERO,
				true,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"y",
				MessageKeys.propertyDescriptionY,
				unitValueDef_,
				Unit.ZERO,
				true,
				false,
				true,
				null));
		// Grid placement: row and col default to 0, and rowspan and colspan to 1, all as autoboxed
		// Integers.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"row",
				MessageKeys.propertyDescriptionRow,
				integerValueDef_,
				0,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"col",
				MessageKeys.propertyDescriptionCol,
				integerValueDef_,
				0,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"rowspan",
				MessageKeys.propertyDescriptionRowSpan,
				integerValueDef_,
				1,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"colspan",
				MessageKeys.propertyDescriptionColSpan,
				integerValueDef_,
				1,
				true,
				false,
				false,
				null));
		// dup-type takes BreakDuplicateType through duplicateTypeValueDef_, while the two
		// dup-break entries that follow reference report elements.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"dup-type",
				MessageKeys.propertyDescriptionBreakDuplicateInfoType,
				duplicateTypeValueDef_,
				BreakDuplicateType.NONE,
				true,
				false,
				false,
				BreakDuplicateType.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"dup-h-break",
				MessageKeys.propertyDescriptionHorizontalBreakDuplicateInfo,
				reportElementReferenceValueDef_,
				defaultRERefValue_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"dup-v-break",
				MessageKeys.propertyDescriptionVerticalBreakDuplicateInfo,
				reportElementReferenceValueDef_,
				defaultRERefValue_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-align",
				MessageKeys.propertyDescriptionHorizontalAlign,
				blockHAlignValueDef_,
				BlockHAlign.NONE,
				true,
				false,
				true,
				BlockHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-align",
				MessageKeys.propertyDescriptionVerticalAlign,
				blockVAlignValueDef_,
				BlockVAlign.NONE,
				true,
				false,
				true,
				BlockVAlign.values()));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"never-alternate",
					MessageKeys.propertyDescriptionNeverAlternate,
					booleanValueDef_,
					Boolean.FALSE,
					false,
					false,
					true,
					null));
		// Same name and arguments as the Css group's class entry, but a separate object. Every
		// array that lists both places Css after this group, so the Css entry is the one kept.
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"class",
					MessageKeys.propertyDescriptionClass,
					stringValueDef_,
					"",
					true,
					false,
					false,
					null));
		// The two struct minimum sizes are the only report-element sizes with nonzero defaults,
		// built from fixed Unit values.
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"struct-min-width",
					MessageKeys.propertyDescriptionStructMinWidth,
					unitValueDef_,
					new Unit(4050.0),
					false,
					false,
					false,
					null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"struct-min-height",
					MessageKeys.propertyDescriptionStructMinHeight,
					unitValueDef_,
					new Unit(900.0),
					false,
					false,
					false,
					null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"foreign-object",
					MessageKeys.propertyDescriptionForeignObjects,
					reportElementReferenceValueDef_,
					defaultRERefValue_,
					true,
					false,
					false,
					null));		
		return defs;
	}
	
	/**
	 * Creates the Css group properties.
	 * @return CssGroup
	 * 				the CssGroup object
	 */
	private DefinitionGroup makeCssDefinitions(){
		// Rows, columns and reports get class only through this group, since none of them lists
		// the report-element group.
		DefinitionGroup defs = new DefinitionGroup(session_, "Css element Group");
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"class",
					MessageKeys.propertyDescriptionClass,
					stringValueDef_,
					"",
					true,
					false,
					false,
					null));
		
		return defs;
	}

	/**
	 * Creates the Report group properties.
	 * @return ReportGroup
	 * 				the ReportGroup object
	 */
	private DefinitionGroup makeReportDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Report Group");
		// Both entries here are report references sharing defaultReportRefValue_.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"page",
				MessageKeys.propertyDescriptionPage,
				reportReferenceValueDef_,
				defaultReportRefValue_,
				true,
				false,
				false,
				null));
		// This style name also exists in the report-element group with a different value type;
		// IReport sees this one, IStyle the other.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"style",
				MessageKeys.propertyDescriptionStyle,
				reportReferenceValueDef_,
				defaultReportRefValue_,
				true,
				false,
				false,
				null));	
		return defs;
	}

	/**
	 * Creates the Style group properties.
	 * @return StyleGroup
	 * 				the StyleGroup object
	 */
	private DefinitionGroup makeStyleDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Style Group");
		// Only IStyle lists this group, so parent-style exists only for styles.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"parent-style",
				MessageKeys.propertyDescriptionParentStyle,
				styleReferenceValueDef_,
				defaultStyleRefValue_,
				true,
				false,
				false,
				null));
		return defs;
	}

	/**
	 * Creates the Font group Properties.
	 * 
	 * @return FontGroup
	 * 				the FontGroup object
	 */
	private DefinitionGroup makeFontDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Font Group");
		// font-family defaults to the literal string default; the rest of the group covers size,
		// style flags, color, wrapping and text alignment.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"font-family",
				MessageKeys.propertyDescriptionFontFamily,
				stringValueDef_,
				"default",
				false,
				false,
				true,
				null));
		// font-size uses its own FontUnit value type with the FontUnit.ZERO constant as default,
		// not the Unit type used for layout sizes.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"font-size",
				MessageKeys.propertyDescriptionFontSize,
				fontUnitValueDef_,
				FontUnit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"font-style-italic",
				MessageKeys.propertyDescriptionFontStyleItalic,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"font-weight-bold",
				MessageKeys.propertyDescriptionWeightBold,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"text-decoration-line-through",
				MessageKeys.propertyDescriptionTextDecorationLineThrough,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"text-decoration-underline",
				MessageKeys.propertyDescriptionTextDecorationUnderline,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		// The default constant is FontOrientation._NORMAL, spelled with a leading underscore.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"font-orientation",
				MessageKeys.propertyDescriptionFontOrientation,
				fontOrientationValueDef_,
				FontOrientation._NORMAL,
				false,
				false,
				true,
				FontOrientation.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"color",
				MessageKeys.propertyDescriptionColor,
				rgbColorValueDef_,
				defaultRGBColor_,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"text-wrap",
				MessageKeys.propertyDescriptionTextWrap,
				booleanValueDef_,
				Boolean.FALSE,
				false,
				false,
				true,
				null));
		// text-align and text-v-align reuse the text alignment value definitions that the
		// per-data-kind defaults below also share.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"text-align",
				MessageKeys.propertyDescriptionTextHAlign,
				textHAlignValueDef_,
				TextHAlign.LEFT,
				false,
				false,
				true,
				TextHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"text-v-align",
				MessageKeys.propertyDescriptionTextVAlign,
				textVAlignValueDef_,
				TextVAlign.BOTTOM,
				false,
				false,
				true,
				TextVAlign.values()));

		// Default alignments per kind of data: dates and numbers default to RIGHT, text and
		// hierarchy to LEFT. Vertically, only hierarchy defaults to TOP and the others to BOTTOM.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-date-h-align",
				MessageKeys.propertyDescriptionDefaultDateHAlign,
				textHAlignValueDef_,
				TextHAlign.RIGHT,
				false,
				false,
				true,
				TextHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-date-v-align",
				MessageKeys.propertyDescriptionDefaultDateVAlign,
				textVAlignValueDef_,
				TextVAlign.BOTTOM,
				false,
				false,
				true,
				TextVAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-hierarchy-h-align",
				MessageKeys.propertyDescriptionDefaultHierarchyHAlign,
				textHAlignValueDef_,
				TextHAlign.LEFT,
				false,
				false,
				true,
				TextHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-hierarchy-v-align",
				MessageKeys.propertyDescriptionDefaultHierarchyVAlign,
				textVAlignValueDef_,
				TextVAlign.TOP,
				false,
				false,
				true,
				TextVAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-numeric-h-align",
				MessageKeys.propertyDescriptionDefaultNumericHAlign,
				textHAlignValueDef_,
				TextHAlign.RIGHT,
				false,
				false,
				true,
				TextHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-numeric-v-align",
				MessageKeys.propertyDescriptionDefaultNumericVAlign,
				textVAlignValueDef_,
				TextVAlign.BOTTOM,
				false,
				false,
				true,
				TextVAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-text-h-align",
				MessageKeys.propertyDescriptionDefaultTextHAlign,
				textHAlignValueDef_,
				TextHAlign.LEFT,
				false,
				false,
				true,
				TextHAlign.values()));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"default-text-v-align",
				MessageKeys.propertyDescriptionDefaultTextVAlign,
				textVAlignValueDef_,
				TextVAlign.BOTTOM,
				false,
				false,
				true,
				TextVAlign.values()));

		return defs;
	}

	/**
	 * Creates the Cell group properties.
	 * @return CellGroup
	 * 				the CellGroup object
	 */
	private DefinitionGroup makeCellDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Cell Group");
		// Cell content uses ContentValueDef with defaultContent_. cell-what is enum-typed and
		// starts at TEXT, and the format string sits between them.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"content",
				MessageKeys.propertyDescriptionContent,
				contentValueDef_,
				defaultContent_,
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"cell-formatnumber",
				MessageKeys.propertyDescriptionCellFormatNumber,
				stringValueDef_,
				"",
				true,
				false,
				false,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"cell-what",
				MessageKeys.propertyDescriptionCellWhat,
				contentWhatValueDef_,
				ContentWhat.TEXT,
				true,
				false,
				false,
				ContentWhat.values())); 
		return defs;
	}

	/**
	 * Creates the Spacing group properties.
	 * @return SpacingGroup
	 * 				the SpacingGroup object
	 */
	private DefinitionGroup makeSpacingDefinitions() {
		DefinitionGroup defs = new DefinitionGroup(session_, "Spacing Group");
		// Listed for layout containers, tables and styles; both spacings default to Unit.ZERO.
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"v-spacing",
				MessageKeys.propertyDescriptionVSpacing,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		defs.add(
			PropertyDef.makeDefStd(
				session_,
				"h-spacing",
				MessageKeys.propertyDescriptionHSpacing,
				unitValueDef_,
				Unit.ZERO,
				false,
				false,
				true,
				null));
		return defs;
	}
	
	/**
	 * Creates the Table group properties.
	 * @return TableGroup
	 * 				the TableGroup object
	 */
	private DefinitionGroup makeTableDefinitions(){
		DefinitionGroup defs = new DefinitionGroup(session_, "Table Group");
		// Freeze settings for tables: the two counts default to 0 and the header flags to FALSE,
		// all with every flag clear.
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"freeze-column-number",
					MessageKeys.propertyDescriptionFreezeColumnNumber,
					integerValueDef_,
					0,
					false,
					false,
					false,
					null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"freeze-horizontal-header",
					MessageKeys.propertyDescriptionFreezeHorizontalHeader,
					booleanValueDef_,
					Boolean.FALSE,
					false,
					false,
					false,
					null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"freeze-row-number",
					MessageKeys.propertyDescriptionFreezeRowNumber,
					integerValueDef_,
					0,
					false,
					false,
					false,
					null));
		defs.add(
				PropertyDef.makeDefStd(
					session_,
					"freeze-vertical-header",
					MessageKeys.propertyDescriptionFreezeVerticalHeader,
					booleanValueDef_,
					Boolean.FALSE,
					false,
					false,
					false,
					null));
		return defs;
	}

	/**
	 * Creates the LayoutContainer group properties.
	 * @return LayoutContainerGroup
	 * 				the LayoutContainerGroup object
	 */
	private DefinitionGroup makeLayoutContainerDefinitions() {
		// Returns a group with no definitions; listing it in the ILayoutContainer and IStyle
		// arrays adds nothing to their merged maps.
		return new DefinitionGroup(session_, "LayoutContainer Group");
	}
	
	/**
	 * Creates the XElement group properties.
	 * @return XElementGroup
	 * 				the XElementGroup object
	 */
	private DefinitionGroup makeXElementDefinitions() {
		// Also empty, so IXElement's map comes entirely from the other groups in its array.
		return new DefinitionGroup(session_, "XElement Group");
	}
}
