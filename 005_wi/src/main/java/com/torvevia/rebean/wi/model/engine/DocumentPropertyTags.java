/*
 * Defines the string keys under which document properties are stored and read. Code names a
 * property through its constant, so the literal key, which often differs from the constant's name,
 * is written in one place only. The values are plain strings and carry no type information, so
 * each caller decides how to turn a property value into a date, number or flag.
 */
package com.torvevia.rebean.wi.model.engine;

public interface DocumentPropertyTags {
	public static final String NAME               = "name";

	public static final String DESCRIPTION        = "description";

	public static final String KEYWORDS           = "keywords";

	public static final String TITLE              = "title";

	/**
	 * LOCALE maps to "contentlocale" and BASE_LOCALE below maps to "locale"; the keys are
	 * distinct, so swapping the constants reads or writes the other property.
	 */
	public static final String LOCALE             = "contentlocale";

	public static final String BASE_LOCALE        = "locale";

	public static final String DATABASE_CONNECTED_DRILL = "querydrill";

	public static final String AUTHOR             = "createdby";

	public static final String REFRESH_ON_OPEN    = "refreshonopen";

	/**
	 * The key keeps its capital V ("enhancedViewing"), so a lowercased spelling would be a
	 * different string.
	 */
	public static final String ENHANCED_VIEWING   = "enhancedViewing";

	/**
	 * Dates come in pairs: the plain constant's key ends in "time" and its FORMATTED_ partner's
	 * ends in "date", e.g. "lastrefreshtime" and "lastrefreshdate".
	 */
	public static final String LAST_REFRESH_DATE  = "lastrefreshtime";

	public static final String FORMATTED_LAST_REFRESH_DATE    = "lastrefreshdate";

	public static final String LAST_REFRESH_DURATION    = "lastrefreshduration";

	public static final String VERSION            = "reporterversion";

	/**
	 * Distinct from VERSION: this key is "creatorversion", VERSION's is "reporterversion".
	 */
	public static final String PREVIOUS_VERSION   = "creatorversion";

	public static final String MERGE_DIMENSION    = "autosynchro";

	public static final String IS_PARTIALLY_REFRESHED = "ispartiallyrefreshed";

	public static final String HAS_SAMPLING_RESULTS = "hassamplingresults";

	public static final String DOCUMENT_TYPE      = "documenttype";

	public static final String DOCUMENT_ID        = "docrepoid";

	public static final String IS_TRACK_DATA_ACTIVATED  = "tdcactivated";

	public static final String IS_TRACK_DATA_MODE_AUTO_USED = "tdcmodeauto";

	public static final String PERMANENT_REGIONAL_FORMATTING  = "permanentregionalformatting";

	public static final String CREATION_DATE = "creationtime";

	public static final String FORMATTED_CREATION_DATE = "creationdate";

	public static final String MODIFICATION_DATE = "modificationtime";

	public static final String FORMATTED_MODIFICATION_DATE = "modificationdate";

	public static final String LAST_SAVED_BY = "lastsavedby";

	public static final String EXTEND_MERGE_DIMENSION = "extendmergedimension";

	public static final String MERGE_PROMPTS = "mergeprompts";

	public static final String AUTO_REFRESH = "autorefresh";

	public static final String PROMPT_KEYDATE_ONREFRESH = "dsparampromptonrefresh";

	public static final String KEYDATE_INPUT_MODE = "dsparaminputmode";

	public static final String ENABLE_QUERY_STRIPPING = "stripquery";

	public static final String DOCUMENT_SIZE = "documentsize";

	/**
	 * A separate key from REFRESH_ON_OPEN ("refreshonopen"), so the two values are stored
	 * independently.
	 */
	public static final String EFFECTIVE_REFRESH_ON_OPEN = "effectiverefreshonopen";

	public static final String HIDE_WARNING_ICONS_IN_CHART = "hidewarningsinchart";

	public static final String READING_DIRECTION = "readingdirection";

	/**
	 * Mixed-case key, like ENHANCED_VIEWING.
	 */
	public static final String CAN_ENABLE_QUERY_STRIPPING = "canEnableQueryStripping";

	public static final String LAST_DESIGN_MODE = "last_design_mode";

	/**
	 * The three HANA_ONLINE_ keys all begin with "calculationmode", not with the constant names.
	 */
	public static final String HANA_ONLINE_MODE = "calculationmode";

	public static final String HANA_ONLINE_LIMIT_TIME = "calculationmodemaxtimeout";

	public static final String HANA_ONLINE_LIMIT_SIZE = "calculationmodemaxrows";

	public static final String COMMENTS_DISPLAYED_ORDER = "commentsdisplayedorder";

	public static final String SO_CHECK_VERSION_ON_OPEN = "so_check_verison_on_open";

	public static final String SO_UPDATE_ON_OPEN = "so_update_on_open";

	public static final String IS_INSTANCE = "isinstance";

	public static final String DEFAULT_DPI_PDF = "default_dpi_pdf";
	
	public static final String DEFAULT_DPI_XLS = "default_dpi_xls";
	
	/**
	 * Unlike the rest, this key is upper case with underscores.
	 */
	public static final String PROPERTY_PERSPECTIVES = "QP_SELECTED_PERSPECTIVES";

	public static final String COMMENTCELLS_NEEDTOBEPATCHED = "commentcells_needtobepatched";	

	public static final String VIEW_TIME_FILTERING = "viewtimefiltering";
	
	public static final String INPUTFORMS_RESET_ON_REFRESH = "inputforms_reset_on_refresh";
}
