package com.torvevia.rebean.wi;

/**
 * The answers given to a data source's parameters.
 */
public interface DataSourceParameterValues
{
   /**
    * @return the data provider the parameters belong to, null when there is none
    */
   public DataProvider getDataProvider();

   /**
    * @return the number of parameters
    */
   public int getCount();

   /**
    * @param index the position of the parameter
    * @return the answer given to the parameter at this position
    */
   public DataSourceParameterValue getValue(int index);
}
