/*
 * Holds the settings for one HTML generation run. The constructor wraps the raw argument map in
 * HtmlGeneratorArguments and resolves the direction and metadata flags from it once. Writers then
 * read those flags and get side-aware CSS property names that follow the current direction. A
 * forced RTL argument fixes the direction for the whole run. Without one, setRtl can change the
 * direction later. The run also carries a HtmlGenerationInfo result object, created empty at
 * construction, and mutable drill and hierarchical icon size settings.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGeneratorArguments;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;

import java.util.Map;

public final class GeneratorContext
{
    private final HtmlGeneratorArguments arguments;

    private boolean isRtl;

    private boolean isDrillEnabled;

    private final boolean isMhtml;
    
    private final boolean writeMetaDataJson;
    
    private final boolean returnMetaData;
    
    private HtmlGenerationInfo returninfo;
    
    /**
     * Default size of 13 until setHierarchicalIconSize is called; the setter accepts any value
     * without checking it.
     */
    private int hierarchicalIconSize = 13;

    public GeneratorContext(Map<String, String> arguments, boolean isMhtml)
    {
        this.arguments = new HtmlGeneratorArguments(arguments);
        // A missing forceRTL argument means left to right; otherwise the argument's value gives
        // the starting direction.
        this.isRtl = this.arguments.forceRTL() == null ? false : this.arguments.forceRTL();
        this.isMhtml = isMhtml;
        
        Boolean writeMetaDataJsonArg = this.arguments.writeMetaDataJson();
        if (writeMetaDataJsonArg == null)
        {
            // With no explicit argument, metadata JSON is written only for non-MHTML output, so
            // isMhtml true gives false here.
            this.writeMetaDataJson = !isMhtml;
        }
        else
        {
            this.writeMetaDataJson = writeMetaDataJsonArg;
        }
        
        Boolean returnMetaDataArg = this.arguments.returnMetaData();
        if (returnMetaDataArg == null)
        {
            // Returning metadata is off unless the argument explicitly turns it on.
            this.returnMetaData = false;
        }
        else
        {
            this.returnMetaData = returnMetaDataArg; 
        }
        
        returninfo = new HtmlGenerationInfo();
    }

    public HtmlGeneratorArguments getArguments()
    {
        return this.arguments;
    }
    
    public final HtmlGenerationInfo getReturnInfo()
    {
        return returninfo;
    }

    public boolean isRtl()
    {
        return this.isRtl;
    }

    public void setRtl(boolean isRtl)
    {
        // Once forceRTL is given, later calls are ignored, so the explicit argument always wins
        // over any direction set afterwards.
        if (this.arguments.forceRTL() == null)
        {
            this.isRtl = isRtl;
        }
    }

    /**
     * In RTL mode each side helper returns the opposite side, so isRtl true turns this into
     * "left:". The colon helpers give property names and the semicolon helpers give property
     * values.
     */
    public final String getCSSRight()
    {
        return this.isRtl ? "left:" : "right:";
    }

    public final String getCSSLeft()
    {
        return this.isRtl ? "right:" : "left:";
    }

    public final String getCSSRightValue()
    {
        return this.isRtl ? "left;" : "right;";
    }

    public final String getCSSLeftValue()
    {
        return this.isRtl ? "right;" : "left;";
    }

    public final String getCSSMarginRight()
    {
        return this.isRtl ? "margin-left:" : "margin-right:";
    }

    public final String getCSSMarginLeft()
    {
        return this.isRtl ? "margin-right:" : "margin-left:";
    }

    public final String getCSSPaddingRight()
    {
        return this.isRtl ? "padding-left:" : "padding-right:";
    }

    public final String getCSSPaddingLeft()
    {
        return this.isRtl ? "padding-right:" : "padding-left:";
    }

    public boolean isDrillEnabled()
    {
        return this.isDrillEnabled;
    }

    public void setDrillEnabled(boolean isDrillEnabled)
    {
        this.isDrillEnabled = isDrillEnabled;
    }

    public boolean isMhtml()
    {
        return isMhtml;
    }
    
    public boolean isWriteMetaDataJson()
    {
        return writeMetaDataJson;
    }
    
    public boolean isReturnMetaData()
    {
        return returnMetaData;
    }
    
    /**
     * Metadata has to be read when it is either written as JSON or returned, so one enabled flag
     * is enough.
     */
    public boolean isReadMetaData()
    {
        return writeMetaDataJson || returnMetaData;
    }

    public void setHierarchicalIconSize(int size)
    {
        hierarchicalIconSize = size;
    }

    public int getHierarchicalIconSize()
    {
        return hierarchicalIconSize;
    }
}
