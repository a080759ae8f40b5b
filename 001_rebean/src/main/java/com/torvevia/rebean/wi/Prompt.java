package com.torvevia.rebean.wi;

/**
 * A prompt of a document: a question whose answers are entered as plain
 * values or as values picked from a list of values.
 * <p>
 * Dependencies (affecting displays): <br>
 * getName(), hasLOV(), getType(), requireAnswer()
 * </p>
 */
public interface Prompt
{
   /**
    * Indicates if an answer is required for this prompt.
    */
   public boolean requireAnswer();

   /**
    * If true the user must select the values from the LOV.
    */
   public boolean isConstrained();

   /**
    * The object type of the prompt. It is not in the display dependency list above, so a change to
    * it alone is not listed as affecting displays.
    */
   public ObjectType getObjectType();

   /**
    * Returns true if a LOV is available for this prompt.
    */
   public boolean hasLOV();

   /**
    * Name of the prompt, as displayed to the user.
    */
   public String getName();

   /**
    * Depending on the prompt the answer is expected to be mono or multivalued
    * <ul>
    * <li>Mono : only one value
    * <li>Multi: multiple values
    * </ul>
    */
   public PromptType getType();

   /**
    * Input format for prompt values.
    */
   public String getInputFormat();

   /**
    * Returns the default values of the prompt.
    */
   public String[] getDefaultValues();

   /**
    * Returns the previous values of the prompt.
    */
   public String[] getPreviousValues();

   /**
    * Returns the values currently entered for the prompt.
    */
   public String[] getCurrentValues();

   /**
    * Enters values for the prompt.
    *
    * @param values the values to enter
    */
   public void enterValues(String[] values);

   /**
    * Removes the given values from the entered ones.
    *
    * @param values the values to remove
    */
   public void removeValues(String[] values);

   /**
    * Returns the corresponding LOV.
    *
    * @return the corresponding {@link Lov}.
    */
   public Lov getLOV();

   /**
    * Returns the list of DataProviders that this prompt is dependent on
    */

   public DataProvider[] getDataProviders();

   /**
    * Variant of {@link #enterValues(String[])} taking values picked from the LOV.
    *
    * @param values the values to enter
    */
   public void enterValues(ValueFromLov[] values);

   /**
    * Returns the values from the LOV currently entered for the prompt.
    */
   public ValueFromLov[] getCurrentValuesFromLov();

   /**
    * Returns the default values from the LOV.
    */
   public ValueFromLov[] getDefaultValuesFromLov();

   /**
    * Returns the previous values from the LOV.
    */
   public ValueFromLov[] getPreviousValuesFromLov();

   /**
    * Removes the given values from the entered ones.
    *
    * @param values the values to remove
    */
   public void removeValuesFromLov(ValueFromLov[] values);

   /**
    * Tells if the values of the LOV are row indexed.
    */
   public boolean isRowIndexed();

   /**
    * Declared beside requireAnswer(), but this interface does not tie the two together. Each
    * implementation decides how they relate.
    */
   public boolean isOptional();

   /**
    * Identifier of the prompt, separate from getName(), which is the label shown to the user.
    * Nothing here requires names to be unique.
    */
   public String getID();

}
