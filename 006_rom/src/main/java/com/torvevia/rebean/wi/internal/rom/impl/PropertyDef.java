package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IValueDef;
import com.torvevia.rebean.wi.internal.rom.i18n.messages.MessageKeys;
import com.torvevia.rebean.wi.internal.rom.impl.type.StringValueDef;
import com.torvevia.sdk.core.internal.exception.Localizer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Property Definition class.
 */
public class PropertyDef implements IPropertyDef, Serializable, Comparable<IPropertyDef>
{
    /** <code>serialVersionUID</code> field. */
    private static final long serialVersionUID = 1L;

    /** PropertyDefinition's session */
    private IDocumentSession session_;
    
    /** Property Name */
    private String name_;

    /** Property Description */
    private MessageKeys descriptionId_;

    /** Property Category. */
    private IPropertyDef.Category category_;

    /** Property Value Definition. */
    private IValueDef valueDef_;

    /** List of the choices possible for this property. */
    private List<Object> choices_;

    /** Property Default Value. */
    private Object defaultValue_;

    /** {@code true} if Property is Intrinsic. */
    private boolean intrinsic_;

    /** {@code true} if Property is Readonly. */
    private boolean readonly_;

    /** {@code true} if Property support an expression. */
    private boolean supportExpression_;

    /**
     * Constructor. 
     * @param session document session
     * @param name property name 
     * @param category category of the property name 
     * @param descriptionId description of the property id
     * @param valueDef property value definition 
     * @param choices list of choices.
     * @param defaultValue property default value.
     * @param intrinsic indicator if the property is intrinsic 
     * @param readonly indicator if the property is read-only.
     * @param supportExpression indicator if the property supports an expression.
     */
    public PropertyDef(IDocumentSession session, String name, IPropertyDef.Category category, MessageKeys descriptionId, IValueDef valueDef, Object[] choices,
                       Object defaultValue, boolean intrinsic, boolean readonly,
                       boolean supportExpression)
    {
        this.session_ = session;
        this.name_ = name;
        this.category_ = category;
        this.descriptionId_ = descriptionId;
        this.valueDef_ = valueDef;
        // The choices list is backed by the caller's array and has a fixed size. A null array
        // gives no choice list at all.
        this.choices_ = (choices == null) ? null : Arrays.asList(choices);
        this.defaultValue_ = defaultValue;
        this.intrinsic_ = intrinsic;
        this.readonly_ = readonly;
        this.supportExpression_ = supportExpression;
    }

    /**
     * Create an IPropertyDef for an internal property. 
     * @param session document session
     * @param name property name.
     * @param descriptionId description of the property Id
     * @param valueDef property value definition.
     * @param defaultValue property default value.
     * @param intrinsic indicator if the property is intrinsic 
     * @param readonly indicator if the property is read-only 
     * @param supportExpression indicator if the property supports expression
     * @param choices list of choices.
     * @return PropertyDef
     */
    public static PropertyDef makeDefStd(IDocumentSession session, String name, MessageKeys descriptionId, 
                                            IValueDef valueDef, Object defaultValue, 
                                            boolean intrinsic, boolean readonly, boolean supportExpression, Object[] choices)
    {
        return new PropertyDef(session, name, IPropertyDef.Category.STANDARD, descriptionId, valueDef, 
        		               choices, defaultValue, intrinsic, readonly, supportExpression);
    }
    
    /**
     * Create an IPropertyDef for an custom property.
     * @param session document session
     * @param name Property Name
     * @return IPropertyDef 
     */
    public static IPropertyDef makeDefCustom(IDocumentSession session, String name)
    {
        // A custom property is a plain string with an empty-string default. It has no description
        // key, and it is neither intrinsic, read-only nor expression-capable.
        return new PropertyDef(session, name, IPropertyDef.Category.CUSTOM, null, new StringValueDef(session), null, "", false, false, false);
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getName()
     */
    public String getName()
    {
        return this.name_;
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getDescription()
     */
    public String getDescription()
    {
        //. custom property have no localized description
        if (this.category_ == IPropertyDef.Category.CUSTOM)
        {
            // Custom definitions have no description key, so null is returned rather than asking
            // the localizer.
            return null;
        }
        else
        {
            Localizer localizer = Localizer.getInstance();
            // The session must be a DocumentSession, since the locale is read from it.
            return localizer.getMessage(((DocumentSession)this.session_).getLocale(), this.descriptionId_);
        }
    }

    /*
     *  (non-Javadoc) 
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getCategory()
     */
    public IPropertyDef.Category getCategory()
    {
        return this.category_;
    }

    /*
     * (non-Javadoc) 
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getValueDef()
     */
    public IValueDef getValueDef()
    {
        return this.valueDef_;
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#hasChoices()
     */
    public boolean hasChoices()
    {
        // Both a null and an empty choice list count as having no choices.
        return (this.choices_ == null) ? false : (this.choices_.size() != 0);
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getChoices()
     */
    public Collection<Object> getChoices()
    {
        // May return null when the definition was built without choices.
        return this.choices_;
    }

    /*
     *  (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return this.name_;
    }

    /*
     *  (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#getDefaultValue()
     */
    public Object getDefaultValue()
    {
        return this.defaultValue_;
    }

    /*
     * (non-Javadoc) 
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#isIntrinsic()
     */
    public boolean isIntrinsic()
    {
        return this.intrinsic_;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof PropertyDef))
        {
            return false;
        }
        PropertyDef def = (PropertyDef)obj;
        // Equality uses the name only. Definitions from different sessions, or with different
        // categories or value types, are equal when their names match.
        return def.name_.equals(this.name_);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Hashes by name to stay consistent with equals.
        return this.name_.hashCode();
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#isReadOnly()
     */
    public boolean isReadOnly()
    {
        return this.readonly_;
    }

    /*
     * (non-Javadoc)
     * @see com.torvevia.rebean.wi.internal.rom.IPropertyDef#supportExpression()
     */
    public boolean supportExpression()
    {
        return this.supportExpression_;
    }

    /**
     * @param propDef  the target propDef
     * @return the compare value
     */
    public int compareTo(IPropertyDef propDef) 
    {
        // Ordering is by name, matching equals. Sorted maps keyed by definitions therefore find an
        // entry by name, whichever session's definition is used for the lookup.
        return this.name_.compareTo(propDef.getName());
    }
}
