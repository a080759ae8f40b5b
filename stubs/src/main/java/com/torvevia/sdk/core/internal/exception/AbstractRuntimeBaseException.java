// Stand-in for the SDK core's base of unchecked, coded exceptions: the text comes from a message
// key (or, for the stand-in's own exceptions, a fixed text) filled with the parameters the
// exception builder sets; the code comes from the class's @ErrorPrefix and @ErrorCode.
package com.torvevia.sdk.core.internal.exception;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;

import com.torvevia.sdk.core.exception.ErrorCode;
import com.torvevia.sdk.core.exception.ErrorPrefix;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.exception.IExceptionInfo;
import com.torvevia.sdk.core.i18n.MessageKey;

public abstract class AbstractRuntimeBaseException extends RuntimeException implements IBaseException
{
   private static final long serialVersionUID = 1L;

   private final MessageKey key;

   private final String text;

   private Serializable[] parameters = new Serializable[0];

   protected AbstractRuntimeBaseException(MessageKey key)
   {
      this.key = key;
      this.text = null;
   }

   /**
    * For exceptions whose text is fixed rather than a bundle entry; the parameters, when set,
    * follow it after a colon.
    */
   protected AbstractRuntimeBaseException(String text)
   {
      this.key = null;
      this.text = text;
   }

   /** Sets the values of the message's placeholders (called by the exception builder). */
   public void setParameters(Serializable... parameters)
   {
      this.parameters = parameters == null ? new Serializable[0] : parameters.clone();
   }

   @Override
   public String getMessage()
   {
      return getLocalizedMessage(Locale.ENGLISH);
   }

   @Override
   public String getLocalizedMessage()
   {
      return getLocalizedMessage(Locale.getDefault());
   }

   public String getLocalizedMessage(Locale locale)
   {
      if (key == null)
      {
         if (parameters.length == 0)
         {
            return text;
         }
         StringBuilder sb = new StringBuilder(text).append(':');
         for (Serializable p : parameters)
         {
            sb.append(' ').append(p);
         }
         return sb.toString();
      }
      try
      {
         return Localizer.getInstance().getMessage(locale, key, (Object[]) parameters);
      }
      catch (MissingResourceException e)
      {
         return key.getBundleKey();
      }
   }

   public IExceptionInfo getInfo()
   {
      ErrorPrefix prefix = getClass().getAnnotation(ErrorPrefix.class);
      ErrorCode code = getClass().getAnnotation(ErrorCode.class);
      if (prefix == null || code == null)
      {
         return null;
      }
      final String p = prefix.value();
      final int c = code.value();
      return new IExceptionInfo()
      {
         public String getPrefix()
         {
            return p;
         }

         public int getCode()
         {
            return c;
         }

         public String getFormattedCode()
         {
            return String.format("%s %05d", p, c);
         }
      };
   }
}
