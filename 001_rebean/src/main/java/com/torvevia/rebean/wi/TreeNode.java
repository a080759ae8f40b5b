package com.torvevia.rebean.wi;

/**
 * Represents a node in a tree structure.
 */
public interface TreeNode {

  /**
   * Checks if that node is a leaf.
   * @return <code>true</code> is that node is a leaf, <code>false</code> otherwise.
   */
  boolean isLeaf();

  /**
   * Gets the child located at the indicated index.
   * @param i_position index position of the child to get
   * @return the child at the specified index of null if that node is a leaf.
   */
  TreeNode getChildAt(int i_position);

  /**
   * The number of children of that node.
   * @return The number of children in that node.
   */
  int getChildCount();

  /**
   * Get the parent of that node.
   * @return The parent of that node or null if that node is the root of the hierarchy.
   */
  TreeNode getParent();

  /**
   * Gives the index of a child.
   * @param treenode the child to retrieve
   * @return The index of the child in that node.
   */
  int getIndex(TreeNode treenode);

}
