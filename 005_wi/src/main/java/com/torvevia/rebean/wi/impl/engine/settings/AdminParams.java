package com.torvevia.rebean.wi.impl.engine.settings;

import com.torvevia.rebean.internal.util.Strings;

/**
 * This class stored the various administration parameters.
 */
public final class AdminParams {
  /** Default value for MaxNbOfDocumentsPerInst. */
  private int maxNbOfDocumentsPerInst = 100;
  /** Default value for EnableListOfValuesCache. */
  private boolean enableListOfValuesCache = true;
  /** Default value for ListOfValuesBatchSize. */
  private int listOfValuesBatchSize = 1000;
  /** Default max size of a QP for custom sort. */
  private int customSortMaxSize = 1000;
  
  /** Proxy URL for internet access */
  private String proxyUrl;
  
  /**
   * @return the MaxNbOfDocumentsPerInst admin param
   */
  public int getMaxNbOfDocumentsPerInst() {
    return this.maxNbOfDocumentsPerInst;
  }

  /**
   * @return the EnableListOfValuesCache admin param
   */
  public boolean isListOfValuesCacheEnabled() {
    return this.enableListOfValuesCache;
  }

  /**
   * @return the ListOfValuesBatchSize admin param
   */
  public int getListOfValuesBatchSize() {
    return this.listOfValuesBatchSize;
  }

  /**
   * @return Max size of a QP for custom sort
   */
  public int getCustomSortMaxSize() {
    return customSortMaxSize;
  }

  /**
   * @param maxNbOfDocumentsPerInst sets the MaxNbOfDocumentsPerInst admin param
   */
  public void setMaxNbOfDocumentsPerInst(int maxNbOfDocumentsPerInst) {
    // Stored as given with no range check, so zero or negative values are kept too.
    this.maxNbOfDocumentsPerInst = maxNbOfDocumentsPerInst;
  }

  /**
   * @param param sets the EnableListOfValuesCache admin param
   */
  public void setEnableListOfValuesCache(boolean param) {
    this.enableListOfValuesCache = param;
  }

  /**
   * @param batchSize sets the ListOfValuesBatchSize admin param
   */
  public void setListOfValuesBatchSize(int batchSize) {
    // Like the other sizes, the batch size is not checked and is used exactly as passed.
    this.listOfValuesBatchSize = batchSize;
  }

  /**
   * @param maxSize Sets the max size of a QP for sort
   */
  public void setCustomSortMaxSize(int maxSize) {
    this.customSortMaxSize = maxSize;
  }

  /**
   * @return the proxy URL, or null if none set
   */
  public String getProxyUrl() {
    return this.proxyUrl;
  }

  /**
   * Set the proxy URL; empty values are ignored.
   * @param url the proxy URL to set
   */
  public void setProxyUrl(String url) {
    // An empty url leaves any earlier value in place, so this setter cannot clear a proxy URL once
    // one is set.
    if (!Strings.isEmpty(url)) {
      this.proxyUrl = url;
    }
  }
}
