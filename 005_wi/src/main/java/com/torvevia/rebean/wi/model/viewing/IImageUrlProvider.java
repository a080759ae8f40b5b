/*
 * Returns an image URL for an image id, optionally with a type.
 */
package com.torvevia.rebean.wi.model.viewing;

public interface IImageUrlProvider
{
  public String getImageUrl(String imageId);

  public String getImageUrl(String imageId, String imageType);
}
