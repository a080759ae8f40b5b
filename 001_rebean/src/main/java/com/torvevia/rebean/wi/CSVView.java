package com.torvevia.rebean.wi;

import java.io.Writer;

/**
 * A view of a data provider's result as comma separated values.
 */
public interface CSVView extends CharacterView
{
   public String getColumnSeparator();

   public void setColumnSeparator(String separator);

   public String getCharDelimiter();

   public void setCharDelimiter(String charDelimiter);

   public String getEndOfLine();

   public void setEndOfLine(String endOfLine);

   public String getCharset();

   public void setCharset(String charset);

   /**
    * Writes the content of this view to the given writer.
    */
   public void getContent(Writer writer);
}
