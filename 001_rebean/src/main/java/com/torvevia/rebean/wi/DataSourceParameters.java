package com.torvevia.rebean.wi;

/**
 * The parameters of a data source (for example its key dates).
 */
public interface DataSourceParameters
{
   /**
    * @return the number of parameters
    */
   public int getCount();

   /**
    * @param index the position of the parameter
    * @return the name of the parameter at this position
    */
   public String getName(int index);

   /**
    * @param index the position of the parameter
    * @return the type of the value of the parameter at this position
    */
   public DataSourceParameterType getType(int index);
}
