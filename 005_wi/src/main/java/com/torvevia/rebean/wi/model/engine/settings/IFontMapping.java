package com.torvevia.rebean.wi.model.engine.settings;

/**
 * Mapping of a font on a server platform.
 */
public interface IFontMapping {

    String getServerName();

    String getPlatformName();

    void setServerName(String serverName);

    void setPlatformName(String platformName);

    String[] getPlatformNames();
}
