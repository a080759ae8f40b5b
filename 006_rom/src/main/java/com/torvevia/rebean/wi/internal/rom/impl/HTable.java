/*
 * A Table variant whose copies keep their concrete type, whose visitor dispatch goes to the
 * overload for this type, which places only the COL axis at index 0, and which takes its supported
 * property definitions from those registered for ITable.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;
import java.util.Map;

public class HTable extends Table implements IHTable, Serializable
{
    private static final long serialVersionUID = 1L;

    public HTable()
    {
        super();
    }

    public HTable(HTable htable, IDocumentSession session)
    {
        super(htable, session);
    }

    @Override
    public IReportElement copy()
    {
        // The copy stays in the same session as this table.
        return new HTable(this, getSession());
    }
    @Override
    public IReportElement copy(IDocumentSession session)
    {
        // The copy is bound to the given session, which may differ from this table's own.
        return new HTable(this, session);
    }

    public void accept(IVisitor visitor)
    {
        // Passing this with its own static type makes the visitor pick the overload for this type.
        visitor.visit(this);
    }

    public int getAxisIndexByRole(IDynamicBlock.AxisRole axisRole)
    {
        // Example: COL returns 0, and any other role returns -1 to mean no such axis.
        if (axisRole.compareTo(IDynamicBlock.AxisRole.COL) == 0) return 0;
        return -1;
    }

    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
    {
        // The cast expects the session to be a DocumentSession.
        return ((DocumentSession)getSession()).getPropertyDict().getSupportedPropertyDefinitions(ITable.class);
    }

    @Override
    public String getXmlName()
    {
        // Element name used for this table type in the XML form.
        return "HTABLE";
    }
}
