package com.torvevia.rebean.wi;

/**
 * A node of the report map.
 */
public interface ReportMapNode extends TreeNode
{
   /**
    * Return the node's name.
    * @return a <code>String</code> value
    */
   String getName();

   /**
    * Return the node's description.
    * @return a <code>String</code> value
    */
   String getDescription();

   /**
    * Get the node's path
    */
   String getPath();

   /**
    * Get the node's type
    * @return the node's type
    */
   String getType();

   /**
    * Returns the report of this node.
    * @throws REException if the report cannot be retrieved
    */
   Report getReport() throws REException;

   /**
    * Return the node's anchor name when displayed as a link.
    * @return a <code>String</code> value containing the HTML anchor name.
    */
   String getHTMLAnchorName();

}
