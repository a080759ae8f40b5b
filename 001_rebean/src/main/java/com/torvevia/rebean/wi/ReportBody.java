package com.torvevia.rebean.wi;

/**
 * <p>The main body of a report.</p>
 */

public interface
   ReportBody
   extends ReportElementContainer, Decoration
{
   /**
    * Creates an "Empty" section in the body.
    */
   public SectionContainer
   createSection();

   /**
    * Inserts a section on the given expression.
    *
    * @param expression the section expression
    */
   public SectionContainer
   insertSection(ReportExpression expression);

   /**
    * Inserts a section on the given expression.
    *
    * @param expression the section expression
    * @param referenceElement the reference element
    */
   public SectionContainer
   insertSection(ReportExpression expression, ReportElement referenceElement);

   /**
    * Inserts a section on the given expression.
    *
    * @param expression the section expression
    * @param position the new section position
    */
   public SectionContainer
   insertSection(ReportExpression expression, double position);

   /**
    * Drops a section given its reference.
    * @param s the node for the section to delete
    */
   public void
   deleteSection(SectionContainer s);

   /**
    * Creates an empty block of the default type
    */
   public ReportBlock
   createBlock();

   /**
    * Creates an empty block of the given type
    */
   public ReportBlock
   createBlock(BlockType type);

   /**
    * Creates a free cell with given expression inserted inside.
    *
    * @param expression the expression in the cell
    * @return the newly created cell.
    */
   public FreeCell
   createFreeCell(String expression);

   /**
    * Creates a report cell with given expression inserted inside.
    *
    * @param expression the expression in the cell
    * @return the newly created cell.
    */
   public ReportCell
   createReportCell(ReportExpression expression);

   /**
    * Creates default tables for the given data providers
    */
   public void
   createDefaultTables(DataProvider[] queries);

   /**
    * Creates default tables for the given data providers, using the given parameters
    */
   public void createDefaultTables(DataProvider[] queries, CreateDefaultTablesParameters parameters);

   /**
    * Sets a property of the body
    */
   public void
   setProperty(String name, String value);

   /**
    * Returns a property of the body
    */
   public String
   getProperty(String name);
}
