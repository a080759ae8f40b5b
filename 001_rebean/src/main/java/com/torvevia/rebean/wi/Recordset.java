package com.torvevia.rebean.wi;

/**
 * The rows of a data provider's result, read through a cursor.
 */
public interface Recordset
{
   /** Direction of the cursor: from the first row to the last. */
   public static final int FORWARD = 0;
   /** Direction of the cursor: from the last row to the first. */
   public static final int REVERSE = 1;

   public int getColumnCount();

   public int getRowCount();

   public String getColumnName(int columnIndex);

   public Class getColumnType(int columnIndex);

   public String getColumnDataSourceObjectID(int columnIndex);

   public int getDirection();

   public void setDirection(int direction);

   public boolean isFirst();

   public boolean isLast();

   public void first();

   public boolean next();

   public boolean previous();

   public void last();

   public int getRow();

   public void setRow(int rowIndex);

   /**
    * Returns the value of the given column in the current row.
    */
   public Object getCellObject(int columnIndex);
}
