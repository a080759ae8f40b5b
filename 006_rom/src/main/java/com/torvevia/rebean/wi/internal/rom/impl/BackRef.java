/*
 * Immutable pair of a referring element and the property definition through which it refers, used
 * as a back-reference entry.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.io.Serializable;

public final class BackRef implements IBackRef, Serializable
{
    /**
     * The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    private final IDesignElement element;
    private final IPropertyDef propDef;

    public BackRef(IDesignElement element, IPropertyDef propDef)
    {
        super();
        this.element = element;
        this.propDef = propDef;
    }

    public IDesignElement getElement()
    {
        return element;
    }

    public IPropertyDef getPropertyDef()
    {
        return propDef;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null field contributes 0, so two refs with nulls in the same places hash the same.
        result = prime * result + ((element == null) ? 0 : element.hashCode());
        result = prime * result + ((propDef == null) ? 0 : propDef.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        BackRef other = (BackRef) obj;
        // Equality compares both fields by identity, not equals(); hashCode uses their hashCode,
        // which stays consistent because identical objects hash alike.
        if ( (element != other.element) || (propDef != other.propDef) )
        {
            return false;
        }
        return true;
    }
}
