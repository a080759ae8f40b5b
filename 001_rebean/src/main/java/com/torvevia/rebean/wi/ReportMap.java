package com.torvevia.rebean.wi;

/**
 * The structure of the reports of a document.
 */
public interface ReportMap
{
   /**
    * Gets a report map node by path.
    *
    * @return a ReportMapNode.
    * @throws REException if the node is not found
    */
   ReportMapNode getNodeFromPath(String path) throws REException;

   /**
    * Returns the structure of the report map
    */
   ReportMapNodes getStructure();

   /**
    * refreshes the report map.
    */
   void refresh();
}
