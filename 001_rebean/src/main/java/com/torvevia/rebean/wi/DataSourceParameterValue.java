package com.torvevia.rebean.wi;

/**
 * The answer given to one parameter of a data source (for example a key date).
 */
public interface DataSourceParameterValue
{
   /**
    * @return the name of the parameter
    */
   public String getName();

   /**
    * @return the type of the parameter's value
    */
   public DataSourceParameterType getType();

   /**
    * @return the value given, null when none is given
    */
   public Object getValue();

   /**
    * @param value the value, of the class of the parameter's type
    */
   public void setValue(Object value);
}
