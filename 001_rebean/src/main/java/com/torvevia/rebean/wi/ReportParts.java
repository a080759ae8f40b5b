package com.torvevia.rebean.wi;

/**
 * Parts of a document, rendered in a given format.
 */
public interface ReportParts
{
   /**
    * @return the format the parts are rendered in
    */
   public OutputFormatType getOutputFormatType();

   /**
    * @return the number of parts
    */
   public int getCount();

   /**
    * @param index the position of the part
    * @return the part at this position
    */
   public ReportPart getItem(int index);

   /**
    * @return the rendered parts: an XMLView for XML, a BinaryView for the other formats
    */
   public Object getView();
}
