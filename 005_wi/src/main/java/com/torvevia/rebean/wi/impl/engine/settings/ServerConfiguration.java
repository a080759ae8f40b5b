package com.torvevia.rebean.wi.impl.engine.settings;

import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;
import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.rebean.wi.model.engine.settings.PlatformType;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of the server for one platform: host, version, administration parameters,
 * fonts and their mapping on the platform, locales, charsets, date patterns and skins.
 */
public class ServerConfiguration
{
    private final PlatformType platform;
    private String hostName;
    private String serverVersion;
    private String serverVersionDescription;
    private final AdminParams adminParams = new AdminParams();
    private final List<String> serverFontNames = new ArrayList<String>();
    private final List<IFontMapping> fontMappings = new ArrayList<IFontMapping>();
    private final Map<String, String> locales = new LinkedHashMap<String, String>();
    private final Map<String, String> charsets = new LinkedHashMap<String, String>();
    private final List<String> datePatterns = new ArrayList<String>();
    private final List<ISkin> skins = new ArrayList<ISkin>();

    /**
     * @param platform the platform the font mappings are given for
     */
    public ServerConfiguration(PlatformType platform)
    {
        this.platform = platform;
    }

    public PlatformType getPlatform()
    {
        return this.platform;
    }

    public String getHostName()
    {
        return this.hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getServerVersion()
    {
        return this.serverVersion;
    }

    public void setServerVersion(String serverVersion)
    {
        this.serverVersion = serverVersion;
    }

    public String getServerVersionDescription()
    {
        return this.serverVersionDescription;
    }

    public void setServerVersionDescription(String serverVersionDescription)
    {
        this.serverVersionDescription = serverVersionDescription;
    }

    public AdminParams getAdminParams()
    {
        return this.adminParams;
    }

    public String[] getServerFontNames()
    {
        return this.serverFontNames.toArray(new String[this.serverFontNames.size()]);
    }

    public void addServerFontName(String fontName)
    {
        this.serverFontNames.add(fontName);
    }

    /**
     * @return the font mappings of the platform this configuration was read for, none for another
     *         platform
     */
    public IFontMapping[] getFontMapping(PlatformType platformType)
    {
        if (platformType != null && platformType != this.platform)
        {
            return new IFontMapping[0];
        }
        return this.fontMappings.toArray(new IFontMapping[this.fontMappings.size()]);
    }

    public void addFontMapping(IFontMapping fontMapping)
    {
        this.fontMappings.add(fontMapping);
    }

    /**
     * @return the live map of the locales, id to display name
     */
    public Map<String, String> getLocales()
    {
        return this.locales;
    }

    /**
     * @return the live map of the charsets, id to display name
     */
    public Map<String, String> getCharsets()
    {
        return this.charsets;
    }

    /**
     * @return the live list of the date patterns
     */
    public List<String> getDatePatterns()
    {
        return this.datePatterns;
    }

    /**
     * @return the skins that apply to the given type, all of them for a null type
     */
    public List<ISkin> getSkinList(SkinType type)
    {
        List<ISkin> result = new ArrayList<ISkin>();
        for (ISkin skin : this.skins)
        {
            if (type == null || (skin.getTypes() != null && skin.getTypes().contains(type)))
            {
                result.add(skin);
            }
        }
        return result;
    }

    public void addSkin(ISkin skin)
    {
        this.skins.add(skin);
    }
}
