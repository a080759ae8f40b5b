package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.model.inputform.ITarget;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Copies the child elements into a list at construction, so changes to the TARGETS node afterwards
 * do not alter the sequence.
 */
public class TargetsIterator implements Iterator<ITarget>
{
   
   private Document _docXML;
   private Node _targetsNode;
   private ArrayList<Element> _elementList;
   private int _length;
   private int _index;
   
   public TargetsIterator(Document docXML, Node node)
   {
      _length = 0;
      _index = 0;
      
      _docXML = docXML;
      _targetsNode = node;
      _elementList = new ArrayList<Element>();
      
      // A null node gives an empty iteration.
      if (node != null)
      {
         NodeList nodes = _targetsNode.getChildNodes();
         _length = nodes.getLength();
         
         // Extract all the <TARGET> nodes:
         for (int i = 0; i < _length; i++)
         {
            Node ifNode = nodes.item(i);
            // Every child must be an Element; a text or comment child makes this cast throw.
            Element ifElement = (Element)ifNode;
            _elementList.add(ifElement);
         }
      }
   }
   
   /**
    * Returns true if the iteration has more elements.
    * 
    * @return true if the iterator has more elements.
    */
   public boolean hasNext()
   {
      return (_index < _length);
   }
   
   /**
    * Returns the next element in the iteration.
    * 
    * @return the next element in the iteration, or null if there are no more elements.
    */
   public ITarget next()
   {
      ITarget target = null;
      
      if (_index < _length)
      {
         Element ifElement = _elementList.get(_index);
         // Each call builds a new TargetImpl over the stored element, so two wrappers of the same
         // element share its attributes.
         target = new TargetImpl(_docXML, ifElement);
         _index++;
      }
      
      return target;
   }
   
   /**
    * Not supported.
    * 
    * @exception UnsupportedOperationException
    */
   public void remove() throws UnsupportedOperationException
   {
      throw new UnsupportedOperationException();
   }
}
