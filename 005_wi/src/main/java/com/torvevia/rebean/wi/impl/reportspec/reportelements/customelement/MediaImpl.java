package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.wi.model.reportspec.customelement.IMedia;

/**
 * This class represents the description of a custom element media summary
 */
public class MediaImpl implements IMedia {

  /**
   * True if the media is default media type.
   */
  private boolean isdefault = false;
  
  /**
   * The media name.
   */
  private String name;
  
  /**
   * Leaves the media non-default with a null MIME type.
   */
  public MediaImpl() {
  }
  
  public MediaImpl(boolean isDefault, String mediaName) {
    this.isdefault = isDefault;
    this.name = mediaName;    
  }

  /**
   * Returns true if the media is default media type.
   */
  @Override
  public boolean isDefault() {
    return isdefault;
  }

  /**
   * Returns the media mime type.
   */
  @Override
  public String getMimeType() {
    // The name field holds the MIME type passed in as mediaName.
    return name;
  }
}
