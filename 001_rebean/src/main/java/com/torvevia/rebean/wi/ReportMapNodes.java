package com.torvevia.rebean.wi;

/**
 * The child nodes of a report map node.
 */
public interface ReportMapNodes
{
   public ReportMapNode getChildAt(int index);

   public int getChildCount();
}
