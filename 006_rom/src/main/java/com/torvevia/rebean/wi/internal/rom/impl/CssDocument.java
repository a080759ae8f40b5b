package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.ICssDocument;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the {@link ICssDocument} interface.
 */
public class CssDocument extends CssProperties implements ICssDocument, Serializable
{
   /**
    * generated UID.
    */
   private static final long            serialVersionUID = 1L;

   /**
    * The {@link CssReport} objects wrapped by this instance, identified by their ID.
    */
   private Map<Integer, CssReport>      cssReports_      = new HashMap<Integer, CssReport>();

   /**
    * The "staleness timestamp" associated with this document.
    */
   private int                          tick_;
   
   /**
    * Equality and hashing are those of CssProperties, which look at the key only; the reports and
    * the tick play no part.
    */
   @Override
   public boolean equals(Object o)
   {
      return super.equals(o);
   }
   
   @Override
   public int hashCode()
   {
      return super.hashCode();
   }
   
   /**
    * Constructor.
    * 
    * @param session session to attach to.
    */
   public CssDocument(DocumentSession session)
   {
      // The session tick at creation is the staleness timestamp later read through getTick.
      tick_ = session.getCurrentTick();
   }

   /**
    * Copy constructor.
    * 
    * @param cssDocument {@link CssDocument} object to copy.
    * @param session session to attach to.
    */
   public CssDocument(CssDocument cssDocument, DocumentSession session)
   {
      // The map itself is new, but the CssReport instances in it are shared with the source
      // document.
      cssReports_ = new HashMap<Integer, CssReport>(cssDocument.cssReports_);
      setKey(cssDocument.getKey());
      getProperties().putAll(cssDocument.getProperties());
      // A copy takes the target session's current tick, not the tick of the document it was copied
      // from.
      tick_ = session.getCurrentTick();
   }
   
   /**
    * @see ICssDocument#getTick()
    */
   public int getTick()
   {
      return tick_;
   }
   
   /**
    * Getter for report -> objects mappings.
    * 
    * @return an unmodifiable view of these mappings.
    */
   public Map<Integer, CssReport> getCssReports()
   {
      // The view is read-only, but reports added later through addReport still show through it.
      return Collections.unmodifiableMap(cssReports_);
   }
   
   /**
    * Add a report.
    * 
    * @param rid ID of the {@link Report} associated with cssr.
    * @param cssr the {@link CssReport} object to add.
    */
   public void addReport(int rid, CssReport cssr)
   {
      // A second report with the same ID replaces the first.
      cssReports_.put(rid, cssr);
   }
   
   /**
    * Return the {@link CssReport} object associated to a report ID.
    * 
    * @param rid ID of the {@link Report} to query.
    * @return the associated {@link CssReport} object, or <tt>null</tt> if no such object exists.
    */
   public CssReport getReport(int rid)
   {
      return cssReports_.get(rid);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public PropertyValue getProperty(PropertyMap map, IPropertyDef definition)
   {
      // Document-level values come from this object's own properties; every other element is
      // resolved through the CssReport of its report.
      if (map instanceof Document)
      {
         return super.getProperty(map, definition);
      }
      
      // An element with no report ID, or one whose report has no CssReport, has no CSS value here.
      Integer reportId = map.getReportId();
      if (reportId == null)
      {
         return null;
      }
      
      CssReport cssReport = cssReports_.get(reportId);
      if (cssReport == null)
      {
         return null;
      }
      
      if (map instanceof Report)
      {
         return cssReport.getProperty(map, definition);
      }
      
      // Here map is an instance of ReportElement or AlternateStyle.
      //
      // We need to find the CssProperties object associated with this object
      // so we can apply the definition to it.
      CssProperties cssObject = null;
      
      // If the map is neither a ReportElement nor an AlternateStyle, cssObject stays null and the
      // method returns null.
      if (map instanceof ReportElement)
      {
         int bid = ((ReportElement) map).getID();
         cssObject = cssReport.getPropertiesOfBlock(bid);
      }
      else if (map instanceof AlternateStyle)
      {
         final AlternateStyle alt = (AlternateStyle) map;
         // An alternate style sits under an Axis, which sits under a DynamicBlock; if either
         // parent is missing there is no value.
         final Axis axis = (Axis) alt.getParentElement();
         if (axis == null)
         {
            return null;
         }
         
         final DynamicBlock dyn = (DynamicBlock) axis.getParentElement();
         if (dyn == null)
         {
            return null;
         }
         
         int bid = dyn.getID();
         int axisID = axis.getId();
         
         // The row axis maps to the vertical alternate style and the column axis to the horizontal
         // one; any other axis has no style.
         if (axisID == dyn.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW))
         {
            cssObject = cssReport.getPropertiesOfVerticalAltStyle(bid);
         }
         else if (axisID == dyn.getAxisIndexByRole(IDynamicBlock.AxisRole.COL))
         {
            cssObject = cssReport.getPropertiesOfHorizontalAltStyle(bid);
         }
         else
         {
            return null;
         }
      }
     
      if (cssObject == null)
      {
         return null;
      }
      
      return cssObject.getProperty(map, definition);
   }
}
