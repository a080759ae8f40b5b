/*
 * A vertical table, a Table whose only axis is the row axis at index 0. Because no column axis
 * exists, zones cannot carry horizontal breaks and data contexts attach only to rows. Copies go
 * through Table's copy constructor, using either the current session or the given one. Supported
 * properties come from the ITable dictionary.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;
import java.util.Map;

/**
 * The class VTable.
 *
 */
public class VTable extends Table implements IVTable, Serializable
{
    private static final long serialVersionUID = 1L;

    public VTable()
    {
        super();
    }

    public VTable(final VTable vtable, final IDocumentSession session)
    {
        super(vtable, session);
    }

    @Override
    public IReportElement copy()
    {
        return new VTable(this, getSession());
    }

    @Override
    public IReportElement copy(final IDocumentSession session)
    {
        return new VTable(this, session);
    }

    public void accept(final IVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public int getAxisIndexByRole(final AxisRole axisRole)
    {
        // Only ROW maps to index 0. Every other role, including COL, gets -1, which Table reads as
        // having no axis.
        if(axisRole.compareTo(AxisRole.ROW) == 0)
        {
            return 0;
        }

        return -1;
    }

    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        return ((DocumentSession)getSession()).getPropertyDict().getSupportedPropertyDefinitions(ITable.class);
    }

    @Override
    public String getXmlName()
    {
        return "VTABLE";
    }

}
