/*
 * A serializable holder for three configurable strings: an image callback, which defaults to
 * "getImage.jsp", and two holder names, which default to "name" and "sEntry". Each getter and
 * setter first writes an info-level trace through one logger shared by the class, then reads or
 * replaces its field. Setters store whatever they are given, null included, without checking it.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.ImageOption;

import java.io.Serializable;

public final class ImageOptionImpl implements ImageOption, Serializable {
   /**
    * Assigned in the static initializer at the bottom of the class. Class initialization finishes
    * before any constructor runs, so the constructor's logging call can rely on it.
    */
   private static SLogger m_logger;
   private String m_imageCallback = "getImage.jsp";
   private String m_imageNameHolder = "name";
   private String m_storageTokenHolder = "sEntry";

   public ImageOptionImpl() {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption()");
      }

   }

   public String getImageCallback() {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.getImageCallback");
      }

      return this.m_imageCallback;
   }

   public void setImageCallback(String imageCallback) {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.setImageCallback imageCallback=" + imageCallback);
      }

      // The new value is kept as is and is returned unchanged by the next getImageCallback call.
      this.m_imageCallback = imageCallback;
   }

   public String getImageNameHolder() {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.getImageNameHolder");
      }

      return this.m_imageNameHolder;
   }

   public void setImageNameHolder(String imageNameHolder) {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.setImageNameHolder imageNameHolder=" + imageNameHolder);
      }

      this.m_imageNameHolder = imageNameHolder;
   }

   public String getStorageTokenHolder() {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.getStorageTokenHolder");
      }

      return this.m_storageTokenHolder;
   }

   public void setStorageTokenHolder(String storageTokenHolder) {
      if(m_logger.isInfoEnabled()) {
         m_logger.info("ImageOption.setStorageTokenHolder storageTokenHolder=" + storageTokenHolder);
      }

      this.m_storageTokenHolder = storageTokenHolder;
   }

   static {
      // Named after this class, so its trace lines can be filtered apart from those of other
      // classes.
      m_logger = SLogger.getInstance(ImageOptionImpl.class.getName());
   }
}
