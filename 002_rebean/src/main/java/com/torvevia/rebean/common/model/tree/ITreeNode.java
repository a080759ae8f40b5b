package com.torvevia.rebean.common.model.tree;

import java.util.List;

/**
 * This interface defines the data model methods of a tree node.
 * <p>
 * Objects making up the tree content don't need to implement this interface
 * themselves: they can be wrapped in a node implementing it.
 */
public interface ITreeNode
{
   /**
    * Get parent node, asociated to this node
    * @return parent node
    */
   public ITreeNode getParent();
   
   /**
    * Returns the list of children of this node.
    * @return List of children.
    */
   public List<ITreeNode> getChildren();   
   
   /**
    * Get the underlying object wrapped by this node. 
    * @return the underlying object wrapped by this node
    */
   public Object getUnderlyingObject();
   

}
