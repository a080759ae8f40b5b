/*
 * Adds to the inherited table behaviour only copying into this or another session, visitor
 * dispatch, its XML element name and a fixed mapping from axis role to axis index.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.IXTable;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementation of {@link IXTable} interface. Refer to {@link IXTable} for
 * more details.
 */
public class XTable extends Table implements IXTable, Serializable
{
  private static final long serialVersionUID = 1L;

  public XTable()
  {
    super();
  }

  public XTable(XTable xtable, IDocumentSession session)
  {
    super(xtable, session);
  }

  @Override
  public IReportElement copy()
  {
    return new XTable(this, getSession());
  }

  @Override
  public IReportElement copy(IDocumentSession session)
  {
    return new XTable(this, session);
  }

  public void accept(IVisitor visitor)
  {
    visitor.visit(this);
  }

  public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
  {
    // Property definitions are looked up under ITable.class, so this element offers the same
    // definitions as a plain table; the session must be a DocumentSession for the cast.
    return ((DocumentSession) getSession()).getPropertyDict().getSupportedPropertyDefinitions(ITable.class);
  }

  @Override
  public String getXmlName()
  {
    return "XTABLE";
  }

  @Override
  public int getAxisIndexByRole(IDynamicBlock.AxisRole axisRole)
  {
    // Column role maps to index 0, row to 1, any other role to -1.
    if(axisRole.compareTo(IDynamicBlock.AxisRole.COL) == 0)
    {
      return 0;
    }
    else if(axisRole.compareTo(IDynamicBlock.AxisRole.ROW) == 0)
    {
      return 1;
    }
    else
    {
      return -1;
    }
  }
}
