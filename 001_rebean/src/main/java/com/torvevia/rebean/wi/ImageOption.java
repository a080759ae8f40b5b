package com.torvevia.rebean.wi;

/**
 * How the images of HTML views are referred to: the URL called back for an image and the names
 * of its image-name and storage-token parameters.
 */
public interface ImageOption
{
   public String getImageCallback();

   public void setImageCallback(String imageCallback);

   public String getImageNameHolder();

   public void setImageNameHolder(String imageNameHolder);

   public String getStorageTokenHolder();

   public void setStorageTokenHolder(String storageTokenHolder);
}
