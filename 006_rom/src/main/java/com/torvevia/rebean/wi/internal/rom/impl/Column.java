/*
 * Models one column of a report layout container: it holds its own properties through the
 * inherited property map, keeps a separate undo/redo history, and works out its position and
 * paddings from the parent container's column list. Copies are built by the copy constructor,
 * which passes the source and a target session to the property map. Inherited and overloaded
 * property lookups are switched off, and the XML path step is built from the column's 1-based
 * position in the container.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Column of text are a column within a report.<br/>
 */
public class Column extends PropertyMap implements IColumn, Serializable
{
   /**
    * generated UID.
    */
   private static final long  serialVersionUID   = 1L;

   /**
    * History handling (undo/redo)
    */
   private Historization      history_           = new Historization();

   ////////////////////////////////////////////////////////////////////////////////////
   //
   // Constructors
   //
   ////////////////////////////////////////////////////////////////////////////////////

   /**
    * @see Object#Object()
    */
   public Column()
   {
   }

   /**
    * Copy construtor.
    * 
    * @param column column to copy.
    * @param session session for references
    */
   public Column(Column column, IDocumentSession session)
   {
      // Only the property map state is copied here; history_ is set by its field initializer, so
      // each copy starts with an empty history.
      super(column, session);
   }

   ////////////////////////////////////////////////////////////////////////////////////
   //
   // IColumn interface implementation.
   //
   ////////////////////////////////////////////////////////////////////////////////////

   /**
    * @see IColumn#copy()
    */
   public IColumn copy()
   {
      // Copies into the same session as this column.
      return new Column(this, getSession());
   }

   /**
    * @see IColumn#copy(IDocumentSession)
    */
   public IColumn copy(IDocumentSession session)
   {
      return new Column(this, session);
   }

   /**
    * @see IColumn#accept(IVisitor)
    */
   public void accept(IVisitor visitor)
   {
      visitor.visit(this);
   }

   /**
    * @see IColumn#getHistory()
    */
   public Historization getHistory()
   {
      return history_;
   }

   /**
    * @see IColumn#resetHistory()
    */
   public void resetHistory()
   {
      // The property map's history is reset first, then this column's own undo/redo actions are
      // cleared, so both histories end empty.
      super.resetHistory();
      history_.clearActions();
   }

   /**
    * Compute the start padding of this column from the container and neighboor columns.
    * 
    * @return the computed start padding.
    */
   private Unit getStartPaddingFromContainer()
   {
      // The parent is cast to ILayoutContainer without a check; a parent of another type throws
      // ClassCastException.
      ILayoutContainer container = (ILayoutContainer)getParentElement();
      if (container == null)
      {
         return new Unit(0.0, Unit.UnitType.metric);         
      }
      List<IColumn> columns = container.getColumns();
      int index = columns.indexOf(this);
      // The first column has no left neighbour, so its own padding-left (local or otherwise
      // resolved) is used as it stands.
      if (index == 0)
      {
         return (Unit)getPropertyByName("padding-left").getValue();
      }
      
      // A column missing from the container's list (index -1) skips the block below and gets 0.
      double result = 0.0;
      if (index != -1)
      {
         IColumn previousColumn = columns.get(index - 1);
         IPropertyValue previousColumnPadding = previousColumn.getLocalPropertyByName("padding-right");
         // The container spacing is read as a whole metric value and shared between the previous
         // column's right padding and this column's left padding.
         int horizontalSpacing = ((Unit)container.getPropertyByName("h-spacing").getValue()).getMetricValue();
         if (previousColumnPadding != null)
         {
            // Example: h-spacing 100 and a local padding-right of 30 on the previous column give
            // 100 - 30 = 70.
            result = horizontalSpacing - ((Unit)previousColumnPadding.getValue()).getMetricValue();
         }
         else
         {
            // With no local padding-right on the neighbour the spacing is split in half; the
            // double divisor keeps fractions, so a spacing of 101 gives 50.5.
            result = horizontalSpacing / 2d;
         }
      }
      
      return new Unit(result, Unit.UnitType.metric);
   }
   
   /**
    * Compute the end padding of this column from the container and neighboor columns.
    * 
    * @return the computed end padding.
    */
   private Unit getEndPaddingFromContainer()
   {
      ILayoutContainer container = (ILayoutContainer)getParentElement();
      if (container == null)
      {
         return new Unit(0.0, Unit.UnitType.metric);         
      }
      List<IColumn> columns = container.getColumns();
      int index = columns.indexOf(this);
      // The column count comes from the concrete LayoutContainer, so the parent must be that class
      // as well as an ILayoutContainer.
      int numberOfColumns = ((LayoutContainer)container).numberOfColumns();
      if (index == numberOfColumns - 1)
      {
         // The last column has no right neighbour, so its own padding-right is used.
         return (Unit)getPropertyByName("padding-right").getValue();
      }
      
      double result = 0.0;
      IColumn nextColumn = columns.get(index + 1);
      IPropertyValue nextColumnPadding = nextColumn.getLocalPropertyByName("padding-left");
      int horizontalSpacing = ((Unit)container.getPropertyByName("h-spacing").getValue()).getMetricValue();
      if (nextColumnPadding != null)
      {
         // Example: h-spacing 80 and a local padding-left of 20 on the next column give 80 - 20 =
         // 60; without it the result is 40.
         result = horizontalSpacing - ((Unit)nextColumnPadding.getValue()).getMetricValue();
      }
      else
      {
         result = horizontalSpacing / 2d;
      }
      
      return new Unit(result, Unit.UnitType.metric);
   }

   /**
    * @see PropertyMap#getSupportedDefinitionDictionary
    */
   public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
   {
      // The session is cast to DocumentSession, and the supported definitions are looked up by the
      // IColumn interface type.
      return ((DocumentSession)getSession()).getPropertyDict().getSupportedPropertyDefinitions(IColumn.class);
   }
   
   /**
    * @see IColumn#getIndex()
    */
   public int getIndex()
   {
      ILayoutContainer cont = (ILayoutContainer)getParentElement();
      if (cont != null)
      {
         // indexOf also returns -1 when this column is not in its parent's list.
         return cont.getColumns().indexOf(this);
      }
      return -1;
   }

   /**
    * Returning null means no value for a column ever comes from inheritance.
    */
   @Override
   protected PropertyValue getInheritedProperty(IPropertyDef definition)
   {
      return null;
   }
   
   @Override
   protected PropertyValue getOverloadedProperty(IPropertyDef definition)
   {
      return null;
   }

   @Override
   public String getXmlName() {
      return "COLINFO";
   }

   /**
    * The positional flag is ignored; the step always carries the 1-based index, e.g. the third
    * column gives COLINFO[3], and a column with no parent gives COLINFO[0].
    */
   @Override
   public String getXPathStep(boolean positional) 
   {
      StringBuilder sb = new StringBuilder(getXmlName());
      sb.append("[").append(getIndex() + 1).append("]");
      return sb.toString();
   }
}
