package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

import java.util.Locale;

/**
 * A request sent to the server asking for its configuration (settings) for one output platform.
 * 
 */
@Qualified(ServerConfigurationRequest.QNAME)
public class ServerConfigurationRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.ServerConfigurationRequest";

    /**
     * The platform name as the server knows it.
     */
    private String platform;
    /**
     * The locale the configuration is asked in; null leaves the choice to the command.
     */
    private Locale locale;

    /**
     * Creates a new ServerConfigurationRequest.
     * 
     * @param platform the platform name.
     */
    public ServerConfigurationRequest(String platform) {
        this.platform = platform;
    }

    /**
     * Creates an empty ServerConfigurationRequest.
     */
    public ServerConfigurationRequest() {
    }

    /**
     * Gets the platform name.
     * 
     * @return the platform name.
     */
    public String getPlatform() {
        return this.platform;
    }

    /**
     * Sets the platform name.
     * 
     * @param platform the platform name.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Gets the locale.
     * 
     * @return the locale.
     */
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * Sets the locale.
     * 
     * @param locale the locale.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

}
