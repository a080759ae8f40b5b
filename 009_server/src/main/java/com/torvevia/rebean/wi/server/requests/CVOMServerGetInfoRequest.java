/*
 * Carries the parameters of an information query to a visualization server as a serializable
 * request object, and the query meant is named by one of the five string constants stored through
 * setRequestType. Most members are plain accessors. setRequestType also rewrites the server GUID
 * when the type is SEARCH_GEO_NAMES, so a GUID set through setServerGuid survives only if it is
 * set after the request type.
 */
package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.List;
import java.util.Locale;
import java.util.Map;

@Qualified("core.CVOMServerGetInfoRequest")
public class CVOMServerGetInfoRequest implements IServerRequest {

    private static final long serialVersionUID = -4477476845306058247L;

    public static final String QNAME = "core.CVOMServerGetInfoRequest";

    public static final String GET_FEEDS = "GET_FEEDS";

    public static final String GET_VISUALIZATION_TYPES = "GET_VISUALIZATION_TYPES";

    public static final String SEARCH_GEO_NAMES = "SEARCH_GEO_NAMES";

    public static final String GET_SAMPLE = "GET_SAMPLE";

    public static final String GET_SETTINGS = "GET_SETTINGS";

    private static final String GUID_GEOMAP = "__GUID__GEOMAP__";

    /**
     * Defaults to Locale.ENGLISH, the only field here with an initial value of its own;
     * setLocale(null) still replaces it with null.
     */
    private Locale locale = Locale.ENGLISH;

    private String tpServerGuid;
    private String tpVisualizationTypeId;
    private String requestType;
    private String tpServerUri;
    private List<String> names;
    private Map<String, String> mappings;
    private String level;
    private String proxyUrl;
    /**
     * Height and width both read 0 until they are set.
     */
    private int height;
    private int width;
    private String outputFormat;

    public Locale getLocale() {
        return this.locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getServerGuid() {
        return tpServerGuid;
    }

    public void setServerGuid(String serverId) {
        this.tpServerGuid = serverId;
    }

    public String getVisualizationId() {
        return tpVisualizationTypeId;
    }

    public void setVisualizationId(String visualizationId) {
        this.tpVisualizationTypeId = visualizationId;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String type) {
        this.requestType = type;
        // requestType is assigned before this check, so a null type leaves the field null and then
        // throws NullPointerException here. The match is exact and case-sensitive, so
        // "search_geo_names" leaves the GUID unchanged.
        if (type.equals(SEARCH_GEO_NAMES)) {
            // geo name searches always target the geomap server
            tpServerGuid = GUID_GEOMAP;
        }
    }

    public String getServerUri() {
        return tpServerUri;
    }

    public void setServerUri(String uri) {
        this.tpServerUri = uri;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Stores the caller's list itself, so later edits by the caller show through getNames;
     * setPreviousMapping does the same with its map.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }

    public void setPreviousMapping(Map<String, String> mappings) {
        this.mappings = mappings;
    }

    public Map<String, String> getPreviousMapping() {
        return mappings;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The MIME type accessors read and write the outputFormat field; there is no separate field
     * for the MIME type.
     */
    public String getMimeType() {
        return this.outputFormat;
    }

    public void setMimeType(String outputFormat) {
        this.outputFormat = outputFormat;
    }

    public final String getProxyUrl() {
        return proxyUrl;
    }

    public final void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }
}
