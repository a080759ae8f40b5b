package com.torvevia.rebean.wi.model.reportspec;

import java.util.List;

/**
 * This interface give access to the information defining an element that can be folded
 * 
 */
public interface IFoldableElement {  
    
  /**
   * @brief Check whether this element is fold
   * @return true if fold else false
   */
  public boolean isFold();
  
  /**
   * @brief Define if this element is fold
   * @param fold boolean
   * @return true if defined else false
   */
  public boolean setFold(boolean fold);
  
  /**
   * @brief Get the exception list
   * @return list of {@link DataPathPair}
   */
  public List<List<DataPathPair>> getExceptionList();

  /**
   * @brief Add or remove the specified data path from the exception list
   * @param fold defines whether or not the data path is fold
   * @param dataPath list of {@link DataPathPair}
   * @return true if the data path has been added or removed from the exception list, else false
   */
  public boolean foldDataPath(boolean fold, List<DataPathPair> dataPath);

  /**
   * @brief Check whether the specified data path is fold
   * @param dataPath list of {@link DataPathPair}
   * @return true if fold else false
   */
  public boolean isFolded(List<DataPathPair> dataPath);

  /**
   * @brief Clear the exception list
   * @return true if the exception list has been reset else false
   */
  public boolean clearExceptionList();
}
