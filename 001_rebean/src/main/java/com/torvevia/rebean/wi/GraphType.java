package com.torvevia.rebean.wi;

/**
 * Common parent of the chart block types (bar, line, area, pie and radar). Their codes belong to
 * the flat numbering of BlockType.
 */
public abstract class GraphType
  extends BlockType
{
}
