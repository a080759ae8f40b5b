package com.torvevia.rebean.internal.model.tree;

import com.torvevia.rebean.common.model.tree.ITreeNode;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;

/**
 * Converts model objects to tree nodes ({@link ITreeNode}) and tree nodes back
 * to their underlying objects.
 */
class TreeConverter implements ObjectConverter<Object, ITreeNode>
{
   /**
    * {@inheritDoc}
    */
   public ITreeNode convertExt(Object object)
   {
      // Null gives null. An object that already implements ITreeNode is returned unchanged; any
      // other object is wrapped.
      return TreeUtils.buildTreeNode(object);
   }

   /**
    * {@inheritDoc}
    */
   public Object convertInt(ITreeNode node)
   {
      // A null node throws here; only a node's underlying object is returned.
      return node.getUnderlyingObject();
   }
}
