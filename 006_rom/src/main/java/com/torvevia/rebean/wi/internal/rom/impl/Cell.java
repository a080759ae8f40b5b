/*
 * Table cell built on DataBlockContainer that never holds child report elements: getElements is
 * empty and getElementByID always returns null. Its autofit-width and autofit-height properties
 * are computed from min-width and min-height through getOverloadedProperty, and supported property
 * definitions come from the session dictionary under ICell.class.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Cell extends DataBlockContainer implements ICell, IDataExpression, Serializable
{
    /** The serialVersionUID   */
    private static final long serialVersionUID = 1L;

    public Cell()
    {
        super();
    }


    public Cell(Cell cell, IDocumentSession session)
    {
        super(cell, session);
    }

    @Override
    public ICell copy()
    {
        return new Cell(this, getSession());
    }

    @Override
    public ICell copy(IDocumentSession session)
    {
        return new Cell(this, session);
    }

    @Override
    public void accept(IVisitor visitor)
    {
        // The cast to ICell fixes which visit overload is chosen, since Cell is also an
        // IDataExpression.
        visitor.visit((ICell)this);
    }

    @Override
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(ICell.class);
    }

    @Override
    public List<IReportElement> getElements()
    {
        // Collections.emptyList is immutable, so adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public IReportElement getElementByID(int bid)
    {
        return null;
    }

    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef definition)
    {
        // autofit is derived from the presence of a min size
        if (definition.getName().equals("autofit-width"))
        {
            // min-width is resolved with SEARCH_NO_DEFAULT, so a null result means it is absent.
            // If present, autofit-width gets false plus the min width's expression; if absent,
            // true with no expression.
            IPropertyValue minWidth = resolveProperty(false, ResolutionStrategy.SEARCH_NO_DEFAULT,
                                                      findPropertyDefinition("min-width"));
            if (minWidth != null)
            {
                return PropertyValue.createPropertyValue ( definition, false, minWidth.getExpression());
            }
            return PropertyValue.createPropertyValue(definition, true, null);
        }
        else if (definition.getName().equals("autofit-height"))
        {
            // Same rule for height, driven by min-height.
            IPropertyValue minHeight = resolveProperty(false, ResolutionStrategy.SEARCH_NO_DEFAULT,
                                                       findPropertyDefinition("min-height"));
            if (minHeight != null)
            {
                return PropertyValue.createPropertyValue ( definition, false, minHeight.getExpression());
            }
            return PropertyValue.createPropertyValue(definition, true, null);
        }
        // Null for every other property, meaning no overloaded value.
        return null;
    }

    @Override
    public String getXmlName()
    {
        return "CELL";
    }

}
