package com.torvevia.rebean.wi;

/**
 * One batch of values of a list of values.
 */
public interface Values
{
   public String getName();

   /**
    * Returns the index of this batch in the list of values.
    */
   public int getIndex();

   public int getCount();

   public boolean isMultiColumns();

   public String getValue(int index);

   public RowValue getRowValue(int index);

   public ValueFromLov getValueFromLov(int index);

   public boolean isFirst();

   public boolean isLast();

   public boolean isDefault(int index);

   public boolean isSelected(int index);

   public boolean wasSelected(int index);
}
