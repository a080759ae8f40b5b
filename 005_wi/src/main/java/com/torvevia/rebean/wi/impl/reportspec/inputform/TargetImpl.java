/*
 * Wraps one TARGET element of a DOM document. Its ID, BID and TYPE attributes are cached in
 * fields, and every setter updates the field and the element together, so the getters never reread
 * the DOM. copy moves another target's values into this one, and toString serializes the element
 * through the inherited renderer.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.ITarget;
import com.torvevia.rebean.wi.model.inputform.TargetType;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TargetImpl extends XMLRenderer implements ITarget
{
   private Element _targetElement;
   private String _id;
   private String _bid;
   private String _type;
   
   /**
    * docXML is checked but not kept. An attribute missing from the element comes back from the DOM
    * as an empty string, so the fields start as "" rather than null.
    */
   public TargetImpl(Document docXML, Element eleXML)
   {
      Check.isNotNull(docXML, "docXML");
      Check.isNotNull(eleXML, "eleXML");
      
      _targetElement = eleXML;
      
      _id = eleXML.getAttribute("ID");
      _bid = eleXML.getAttribute("BID");
      _type = eleXML.getAttribute("TYPE");
   }
   
   public void copy(ITarget oldTarget, String oldReportID, String newReportID)
   {
      Check.isNotNull(oldTarget, "oldTarget");
      
      //bid:
      setBid(oldTarget.getBid());
      
      //id:
      String oldTargetID = oldTarget.getID();
      // If either report ID is null, the target keeps its current ID. Otherwise, with old "R1" and
      // new "R2", "R1.IF0.T2" becomes "R2.IF0.T2". replaceAll reads its first argument as a
      // regular expression.
      if ((oldReportID != null) && (newReportID != null))
      {
         String newTargetID = oldTargetID.replaceAll(oldReportID + ".IF", newReportID + ".IF");
         setID(newTargetID);
      }
      
      //type:
      TargetType oldType = TargetType.getType(oldTarget.getType());
      // The type is copied only when TargetType.getType resolves the old text. Otherwise the
      // current type stays.
      if (oldType != null)
         setType(oldType);
   }
   
   private void setID(String id)
   {
      _id = id;
      _targetElement.setAttribute("ID", id);
   }
   
   public String getID()
   {
      return _id;
   }
   
   public String getBid()
   {
      return _bid;
   }
   
   public void setBid(String bid)
   {
      _bid = bid;
      _targetElement.setAttribute("BID", bid);
   }
   
   public String getType()
   {
      return _type;
   }
   
   public void setType(TargetType type)
   {
      Check.isNotNull(type, "type");
      _type = type.toString();
      _targetElement.setAttribute("TYPE", _type);
   }
   
   @Override
   public String toString()
   {
      String xmlOutput = null;
      try
      {
         xmlOutput = render(_targetElement);
      }
      catch (java.lang.Exception e)
      {
         // Any rendering failure is handed to ExceptionBuilder, which builds an
         // InputFormTransformerException from it.
         throw ExceptionBuilder.make(InputFormException.InputFormTransformerException.class, e);
      }
      return xmlOutput;
   }
   
}
