package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.model.Instanciable;

import java.util.Map;

/**
 * Parameters for the generation of the html.
 */
public interface IHtmlGeneratorParameters extends Map<String, String>, Instanciable {
    /**
     * It can be null. It contains the user agent browser.
     */
    public static final String USER_AGENT = "userAgent";
    /**
     * If it is "yes", we create a W3C compliant html.
     */
    public static final String W3C = "w3c";
    /**
     * If it is "true", we don't create unique ids for links.<br>
     * This permits to compare the output of several executions of the transformation with the same data.
     */
    public static final String TEST = "test";
    /**
     * Added to report css.
     */
    public static final String HEAD_EXTENSION = "headExtension";
    /**
     * If it is not null, it is added to body tag.
     */
    public static final String BODY_ATTRIBUTES = "bodyAttributes";
    /**
     * All urls in htmls are called in drill callback function.
     */
    public static final String DRILL_CALLBACK_SCRIPT = "drillScript";
    /**
     * Drill target frame.<br>
     * If null -> no frame specified.<br>
     * Example: "_top", "frameA", ...
     */
    public static final String DRILL_CALLBACK_FRAME = "drillTargetFrame";
    /**
     * It can be null. Should be used when drill callback is on.
     */
    public static final String DRILL_STORAGE_TOKEN = "drillStorageKey";
    /**
     * It can be null. It can point to the storage token to use in the drill http request. Used only if storage token is not null.
     */
    public static final String DRILL_STORAGE_TOKEN_HOLDER = "drillStorageHolder";
    /**
     * It can be null. It can be called when drill has multiple values and does not allow to know the correct drill to perform.
     */
    public static final String AMBIGUOUS_DRILL_CALLBACK_SCRIPT = "drillAmbiguousScript";
    /**
     * Used for drill only. Frame where to open drilled documents.
     */
    public static final String DRILL_TARGET_FRAME = "drillTargetFrame";
    /**
     * document name to store the actions in indexedDb
     */
    public static final String DRILL_ACTION_HOLDER = "drillActionHolder";
    /**
     * document name to store the btoa(block_ref + cell_ref + hierarchy_id) value in indexedDb
     */
    public static final String DRILL_BLOCK_HOLDER = "drillBlockHolder";
    /**
     * document name to store the from values in indexedDb
     */
    public static final String DRILL_FROM_HOLDER = "drillFromHolder";
    /**
     * document name to store the to values in indexedDb
     */
    public static final String DRILL_TO_HOLDER = "drillToHolder";
    /**
     * document name to store the hierarchy values in indexedDb
     */
    public static final String DRILL_HIERARCHY_HOLDER = "drillHierHolder";
    /**
     * document name to store the filter values in indexedDb
     */
    public static final String DRILL_FILTER_HOLDER = "drillFilterHolder";
    /**
     * URL of collapsed icon for trees.
     */
    public static final String URL_COLLAPSED_ICON = "urlCollapsedIcon";
    /**
     * URL of expanded icon for trees.
     */
    public static final String URL_EXPANDED_ICON = "urlExpandedIcon";
    /**
     * URL of drill up icon for trees.
     */
    public static final String URL_DRILL_UP_ICON = "urlDrillUp";
    /**
     * URL of no descendant icon for trees.
     */
    public static final String URL_NO_DESCENDANT_ICON = "urlNoDescendant";
    /**
     * If it is "yes", it is converted to boolean and taken into account.
     */
    public static final String FORCERTL = "forceRtl";
    /**
     * If it is "yes", it is converted to boolean and taken into account.
     */
    public static final String WRITE_DEFAULT_INDEX_HTML = "writeDefaultIndexHtml";
    /**
     * If it is "yes", it is converted to boolean and taken into account.
     */
    public static final String NOSANITIZE = "noSanitize";
    /**
     * Prefix of the styles.
     */
    public static final String STYLE_PREFIX = "stylePrefix";
    /**
     * If it is not null, metadata json file must be created to url for given document id value. If it is null, it is not written.
     */
    public static final String WRITE_METADATA_JSON = "writeMetaDataJson";
    /**
     * Returns html with metadata if set. If it is null accessibility information is not returned.
     */
    public static final String RETURN_METADATA = "returnMetaData";
    /**
     * This parameter may contain warnings categorized by documentPart
     */
    public static final String WARNING_MESSAGES = "warningMessages";

}
