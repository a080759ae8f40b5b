package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

/**
 * Plugin Info Class.
 */
public class PluginInfo extends DesignElement implements IPluginInfo
{
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 1L;
    /** unique identifier of the plug in used to draw the object */
    private String clsid_;
    /** A short label of the plugin object type. */
    private String name_;
    /** Version of the plugin displayed as a string. */
    private String version_;
    /** Non-parsed plug in specific XML data. */
    private String data_;

    /**
     * Default constructor.
     */
    public PluginInfo()
    {
        super();
    }

    /**
     * Copy constructor.
     * @param pi PluginInfo 
     * @param targetSession the destination doc session
     */
    private PluginInfo(PluginInfo pi, IDocumentSession targetSession)
    {
        // Values are copied through the setters, so the copy is marked dirty and must accept
        // changes as soon as any value is applied.
        super(pi, targetSession);
        this.setCLSID(pi.clsid_);
        this.setName(pi.name_);
        this.setVersion(pi.version_);
        this.setPluginData(pi.data_);
    }

    /**
     * Do a deep copy to the same doc
     */
    public IDesignElement copy()
    {
        return new PluginInfo(this, this.getSession());
    }

    /**
     * do a deep copy to the given doc
     * @param targetSession target Session
     * @return  IDesignElement
     */
    public IDesignElement copy(IDocumentSession targetSession)
    {
        return new PluginInfo(this, targetSession);
    }

    /**
     * Accept a visitor
     * @param visitor
     */
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Get the plugin class Id 
     */
    public String getCLSID()
    {
        return this.clsid_;
    }

    /**
     * Set the plugin class Id 
     * @param clsid the clsid to set
     */
    public void setCLSID(String clsid)
    {
        // An unchanged value returns early, with no modifiability check and no dirty mark. A null
        // current value always falls through, so setting null over null still marks the element
        // dirty.
        if (this.clsid_ != null && this.clsid_.equals(clsid)) 
        {
          return;
        }
        // The modifiability check comes before the dirty mark, so a rejected change leaves the
        // element untouched.
        this.throwIfNotModifiable();
        this.setDirty();        
        this.clsid_ = clsid;
    }

    /**
     * Get the PluginInfo name 
     */
    public String getName()
    {
        return this.name_;
    }

    /**
     * Set the PluginInfo name 
     * @param name the name to set
     */
    public void setName(String name)
    {
        // Same change detection as the class id setter: equal values are a no-op.
        if (this.name_ != null && this.name_.equals(name)) 
        {
          return;
        }
        
        this.throwIfNotModifiable();
        this.setDirty();
        this.name_ = name;
    }

    /**
     * Get the Plugin Version
     * @return the Version of the plugin
     */
    public String getVersion()
    {
        return this.version_;
    }

    /**
     * Set the plugin Version
     * @param version the plugin version
     */
    public void setVersion(String version)
    {
        // Same change detection as the class id setter: equal values are a no-op.
        if (this.version_ != null && this.version_.equals(version)) 
        {
          return;
        }
        
        this.throwIfNotModifiable();
        this.setDirty();
        this.version_ = version;
    }

    /**
     * Get the plugin data
     * @return the plugin data
     */
    public String getPluginData()
    {
        return this.data_;
    }

    /**
     * Set the plugin data
     * @param data the data to set
     */
    public void setPluginData(String data)
    {
        // The plugin data is held as an unparsed string, and equality is plain string comparison.
        if (this.data_ != null && this.data_.equals(data)) 
        {
          return;
        }
        
        this.throwIfNotModifiable();
        this.setDirty();
        this.data_ = data;
    }

    /**
     * return XML name attribute for plug info
     */
   public String getXmlName()
	{
	    return "PLUGINFO";
	}
}
