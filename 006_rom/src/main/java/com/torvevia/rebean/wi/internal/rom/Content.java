package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.internal.rom.impl.AbstractFormula;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.io.Serializable;

/**
 * The Content object represents static or dynamic content. This is a simple wrapper object that holds the following
 * fields:
 * <ul>
 * <li>content type (property)</li>
 * <li>constant value (if content type is CONST)</li>
 * <li>expression (if content type is FORMULA)</li>
 * </ul>
 */
public class Content implements Serializable
{

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Content type.
     */
    private ContentType type_;

    /**
     * Constant value for this content (if content type is CONST).
     */
    private String constant_;

    /**
     * Expression for this content (if type is FORMULA).
     */
    private IFormula expression_;

    /**
     * Default constructor, creates an empty (NONE) type Content.
     */
    public Content()
    {
        // The NONE type starts with an empty constant rather than null, and no expression.
        type_ = ContentType.NONE;
        constant_ = "";
    }

    /**
     * Creates a CONST Content using the given value.
     * 
     * @param constant
     *            Constant value for this Content
     */
    public Content(final String constant)
    {
        // The value is stored as given, and null is accepted. equals and hashCode both tolerate a
        // null constant. The expression stays null.
        constant_ = constant;
        type_ = ContentType.CONST;
    }

    /**
     * Creates a FORMULA Content using a copy of the given expression.
     * 
     * @param expression
     *            Formula expression for this Content
     */
    public Content(final IFormula expression)
    {
        if (expression == null)
        {
            // A null expression is rejected before the cast and the copy are attempted.
            throw new NullPointerException();
        }
        // The cast requires an AbstractFormula implementation, otherwise a ClassCastException is
        // thrown. The result of copy() is stored instead of the caller's instance.
        expression_ = ((AbstractFormula) expression).copy();
        type_ = ContentType.FORMULA;
        constant_ = "";
    }

    /**
     * @return the constant_
     */
    public String getConstant()
    {
        return constant_;
    }

    /**
     * @return the expression_
     */
    public IFormula getExpression()
    {
        // This returns the held formula itself, not a copy, so changes made through it affect this
        // Content.
        return expression_;
    }

    /**
     * @return the type_
     */
    public ContentType getType()
    {
        return type_;
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // This uses the same three fields as equals, with null counting as 0, so equal contents
        // give equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((constant_ == null) ? 0 : constant_.hashCode());
        result = prime * result + ((expression_ == null) ? 0 : expression_.hashCode());
        result = prime * result + ((type_ == null) ? 0 : type_.hashCode());
        return result;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes are compared exactly, so an instance of a subclass never equals a plain
        // Content.
        if (getClass() != obj.getClass())
            return false;
        final Content other = (Content) obj;
        if (constant_ == null)
        {
            if (other.constant_ != null)
                return false;
        }
        else if (!constant_.equals(other.constant_))
            return false;
        if (expression_ == null)
        {
            if (other.expression_ != null)
                return false;
        }
        else if (!expression_.equals(other.expression_))
            return false;
        if (type_ == null)
        {
            if (other.type_ != null)
                return false;
        }
        else if (!type_.equals(other.type_))
            return false;
        return true;
    }
}
