package com.torvevia.rebean.wi;

/**
 * A context prompt: the contexts among which the user chooses the one(s) a query runs in.
 */
public interface Context
{
   public boolean requireAnswer();

   public PromptType getType();

   /**
    * Returns every context that can be chosen.
    */
   public String[] getAllValues();

   public String[] getDescriptions();

   public String getDescription(int index);

   public String[] getPreviousValues();

   public String[] getCurrentValues();

   public void enterValues(String[] values);

   public DataProvider[] getDataProviders();
}
