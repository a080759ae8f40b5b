/*
 * Holds one localized entry as three strings (an ID, a name and a value) in a design element
 * written under the XML name LOC. Copies take all three strings from the source into either a
 * given session or the source's own session. The entry keeps its own history book, which
 * resetHistory clears, and two entries are similar only when all three strings match exactly.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILocalizedInfo;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;

public class LocalizedInfo extends DesignElement implements ILocalizedInfo, Serializable
{
    private static final long serialVersionUID = 1L;

    public LocalizedInfo()
    {
        // All three strings start empty, so isSimilarTo and getXPathStep have values to work with
        // before any setter runs.
        id_ = "";
        name_ = "";
        value_ = "";
    }

    public LocalizedInfo(LocalizedInfo localizedInfo, IDocumentSession session)
    {
        super(localizedInfo, session);
        setID(localizedInfo.getID());
        setName(localizedInfo.getName());
        setValue(localizedInfo.getValue());
    }
    @Override
    public String getXmlName()
    {
        return "LOC";
    }

    public ILocalizedInfo copy()
    {
        return new LocalizedInfo(this, getSession());
    }

    public ILocalizedInfo copy(IDocumentSession session)
    {
        return new LocalizedInfo(this, session);
    }

    public String getID()
    {
        return id_;
    }

    public void setID(String id)
    {
        id_ = id;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        name_ = name;
    }

    public String getValue()
    {
        return value_;
    }

    public void setValue(String value)
    {
        value_ = value;
    }

    @Override
    public Historization getHistory()
    {
        return history_;
    }

    @Override
    public void resetHistory()
    {
        super.resetHistory();
        history_.clearActions();
    }

    @Override
    public String getXPathStep(boolean positional)
    {
        // A positional step is just LOC; otherwise the ID is added as a predicate, so an ID of a1
        // gives LOC[@ID='a1'].
        StringBuilder sb = new StringBuilder(getXmlName());
        if (!positional)
            sb.append("[@ID='").append(id_).append("']");
        return sb.toString();
    }

    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    public boolean isSimilarTo(ISimilarable otherElement)
    {
        if (otherElement == null)
            return false;
        if (!(otherElement instanceof LocalizedInfo))
            return false;

        LocalizedInfo other = (LocalizedInfo) otherElement;
        // compareTo returns 0 only for identical strings, so differences in case or spacing make
        // the entries dissimilar.
        if (id_.compareTo(other.id_) != 0)
            return false;
        if (name_.compareTo(other.name_) != 0)
            return false;

        if (value_.compareTo(other.value_) != 0)
            return false;
        return true;
    }

    private String id_;

    private String name_;

    private String value_;

    /**
     * getHistory returns this book rather than the base class history, and resetHistory clears
     * both.
     */
    private Historization history_ = new Historization();
}
