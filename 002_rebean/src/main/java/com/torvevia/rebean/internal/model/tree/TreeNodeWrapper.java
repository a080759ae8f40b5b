package com.torvevia.rebean.internal.model.tree;

import com.torvevia.rebean.common.model.tree.ITreeNode;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;

/**
 * This implementation wraps a domain model object
 * in order to avoid adding behaviour in domain model objects.
 * This class does only retrieves only parent and children using annotation
 */
class TreeNodeWrapper implements ITreeNode
{
   /** Wrapped object contained inside the node */
   private Object underlyingObject;
   
   /**
    * Constructor.
    * @param object object for wrapper
    * @pre underlyingObject != null 
    */
   public TreeNodeWrapper(Object object)
   {
      // The wrapped object is never null, so the tree lookups below always have an object to
      // reflect on.
      Check.isNotNull(object,"underlyingObject");
      this.underlyingObject = object;
   }
   
   /**
    * Get the children nodes of the wrapped object.
    * @return list of children nodes
    */
   public List<ITreeNode> getChildren()
   {
      // Children are found again by reflection on every call; nothing is cached.
      return TreeUtils.getChildren(this.getUnderlyingObject());
   }


   /**
    * get the parent node , asociated to ithin domain object.
    * @return ITreeNode parent node  
    */
   public ITreeNode getParent()
   {
      // A new wrapper is built on every call unless the parent is itself an ITreeNode, so two
      // calls can return different node objects for the same parent.
      return TreeUtils.getParent(this.getUnderlyingObject());
   }
   /* (non-Javadoc)
    * @see com.torvevia.rebean.common.model.tree.ITreeNode#getUnderlyingObject()
    */
   public Object getUnderlyingObject()
   {
      return underlyingObject;
   }

}
