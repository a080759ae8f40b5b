/*
 * Manages the TARGET children of one DOM element. createTarget appends a new TARGET whose ID is
 * built from the id prefix given to the constructor. getItemByID and remove scan the children for
 * the first one whose ID attribute matches, and iterator walks all of them. Lookups and iteration
 * return fresh TargetImpl wrappers over the live elements, so edits made through them change this
 * document directly. Failures are rethrown as InputFormException subtypes that carry the node name
 * or ID involved.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.ITarget;
import com.torvevia.rebean.wi.model.inputform.ITargets;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.Serializable;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TargetsImpl extends XMLRenderer implements ITargets
{
   private Document _docXML;
   private Element _targetsElement;
   private String _id;
   
   public TargetsImpl(Document docXML, Element eleXML, String id)
   {
      Check.isNotNull(docXML, "docXML");
      Check.isNotNull(eleXML, "eleXML");
      Check.isNotEmpty(id, "id");
      
      _docXML = docXML;
      _targetsElement = eleXML;
      _id = id;
   }
   
   public ITarget createTarget()
   {
      ITarget target = null;
      try
      {
         // create new TARGET node
         Element inputFormElement = _docXML.createElement("TARGET"); //$NON-NLS-1$
         // A NumberFormatException from createNewID, which occurs when text after ".T" in an
         // existing ID is not a number, is reported as InputFormCannotCreateNodeException, just
         // like a DOM failure.
         String nodeID = createNewID();
         inputFormElement.setAttribute("ID", nodeID); //$NON-NLS-1$
         // BID and TYPE start empty, and TargetImpl reads them back as empty strings.
         inputFormElement.setAttribute("BID", ""); //$NON-NLS-1$ //$NON-NLS-2$
         inputFormElement.setAttribute("TYPE", ""); //$NON-NLS-1$ //$NON-NLS-2$
         _targetsElement.appendChild(inputFormElement);
         target = new TargetImpl(_docXML, inputFormElement);
      }
      catch (Exception e)
      {
         // cannot create or append new TARGET node
         throw ExceptionBuilder.make(InputFormException.InputFormCannotCreateNodeException.class, e, 
                                     new Serializable[] { "TARGET" }); //$NON-NLS-1$
      }
      
      return target;
   }
   
   public int getCount()
   {
      // Counts every child node of any node type, not only TARGET elements.
      return getNbChilds();
   }
   
   public ITarget getItemByID(String id)
   {
      ITarget target = null;
      // A null id skips the scan and returns null. An ID that no child carries also returns null.
      if (id != null)
      {
         try
         {
            NodeList nodes = _targetsElement.getChildNodes();
            int len = nodes.getLength();
            for (int i = 0; i < len; i++)
            {
               Node node = nodes.item(i);
               String curID = ((Element)node).getAttribute("ID");
               if (id.equals(curID))
               {
                  // Each call builds a new wrapper, so two lookups of the same ID give distinct
                  // objects over one element.
                  target = new TargetImpl(_docXML, (Element)node);
                  break;
               }
            }
         }
         catch (Exception e)
         {
            // cannot get one attribute (ID, etc.) of the node 
            throw ExceptionBuilder.make(InputFormException.InputFormCannotReadAttributeException.class, e, 
                                    new Serializable[] { "ID" }); //$NON-NLS-1$
         } 
      }
      return target;
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.model.inputform.ITargets#remove(java.lang.String)
    */
   public void remove(String id)
   {
      // A null or unknown ID is ignored. Only the first child with that ID is removed, and the
      // break stops the loop over the live NodeList right after it changes.
      if (id != null)
      {
         try
         {
            NodeList nodes = _targetsElement.getChildNodes();
            int len = nodes.getLength();
            for (int i = 0; i < len; i++)
            {
               Node node = nodes.item(i);
               String curID = ((Element)node).getAttribute("ID"); //$NON-NLS-1$
               if (id.equals(curID))
               {
                  _targetsElement.removeChild(node);
                  break;
               }
            }
         }
         catch (Exception e)
         {
            // cannot remove a TARGET node
            throw ExceptionBuilder.make(InputFormException.InputFormCannotRemoveTarget.class, e, 
                                        new Serializable[] { id });
         }
      }
   }
   
   public Iterator<ITarget> iterator()
   {
      // The iterator copies the child list when it is built, so it does not see targets added or
      // removed later.
      return new TargetsIterator(_docXML, _targetsElement);
   }
   
   @Override
   public String toString()
   {
      String xmlOutput = null;
      try
      {
         xmlOutput = render(_targetsElement);
      }
      catch (java.lang.Exception e)
      {
         // bad transformation
         throw ExceptionBuilder.make(InputFormException.InputFormTransformerException.class, e);
      }
      return xmlOutput;
   }
   
   private int getNbChilds()
   {
      int nbChilds = 0;
      if (_targetsElement.hasChildNodes())
      {
         NodeList nodeList = _targetsElement.getChildNodes();
         nbChilds = nodeList.getLength();
      }
      return nbChilds;
   }
   
   /**
    * Returns the prefix plus ".T" plus one more than the highest number found after ".T" in the
    * existing child IDs. For prefix "R1.IF0" with children "R1.IF0.T0" and "R1.IF0.T3", the result
    * is "R1.IF0.T4". With no children, index goes from -1 to 0, giving "R1.IF0.T0". Numbers freed
    * by remove below the maximum are not reused.
    */
   private String createNewID()
   {
      String id = _id;
      int index = -1;
      String key = ".T";
      int keyLength = key.length();
      
      if (_targetsElement.hasChildNodes())
      {
         NodeList nodeList = _targetsElement.getChildNodes();
         for (int i = 0; i < nodeList.getLength(); i++)
         {
            Node node = nodeList.item(i);
            String curID = ((Element)node).getAttribute("ID"); //$NON-NLS-1$
            int curIndex = 0;
            
            // indexOf finds the first ".T", so everything after it must be a decimal number or
            // parseInt throws. IDs that contain no ".T" are skipped.
            int iPos = curID.indexOf(key);
            if (iPos >= 0)
            {
               String strIndex = curID.substring(iPos + keyLength);
               curIndex = Integer.parseInt(strIndex);
               if (curIndex > index)
               {
                  index = curIndex;
               }
            }
         }
      }
      
      index++;
      id += key + Integer.toString(index);
      return id;
   }
}
