package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collection;

/**
 * This interface give access to the information defining a node in the tree structure of a report
 * 
 */
public interface IDocumentTreeNode extends IReportSpecElement {
  /**
   * @brief Get parent of this node
   * @return the parent node
   */
  public IDocumentTreeNode getParent();
  
  /**
   * @brief Get all children of this node
   * @return children nodes
   */
  public Collection<? extends IDocumentTreeNode> getChildren();
  
  /**
   * @deprecated
   * @brief Get the root in the document structure
   * @return the root node
   */
  @Deprecated
  public IRSReportStructure getRoot();
  
  /**
   * @brief Remove node from its parent
   */
  public void removeFromParent();      
}
