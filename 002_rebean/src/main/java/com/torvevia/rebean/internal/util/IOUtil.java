package com.torvevia.rebean.internal.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers. Copies leave both ends open.
 */
public final class IOUtil
{
   private static final int BUFFER_SIZE = 8192;

   private IOUtil()
   {
   }

   /**
    * @return the number of bytes copied
    */
   public static int copy(InputStream in, OutputStream out) throws IOException
   {
      byte[] buffer = new byte[BUFFER_SIZE];
      int total = 0;
      int n;
      while ((n = in.read(buffer)) != -1)
      {
         out.write(buffer, 0, n);
         total += n;
      }
      return total;
   }

   /**
    * Copies the characters to the stream in UTF-8.
    * @return the number of characters copied
    */
   public static int copy(Reader in, OutputStream out) throws IOException
   {
      Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
      char[] buffer = new char[BUFFER_SIZE];
      int total = 0;
      int n;
      while ((n = in.read(buffer)) != -1)
      {
         writer.write(buffer, 0, n);
         total += n;
      }
      writer.flush();
      return total;
   }

   /**
    * Closes, ignoring null and any IOException.
    */
   public static void closeQuietly(Closeable c)
   {
      if (c != null)
      {
         try
         {
            c.close();
         }
         catch (IOException e)
         {
            // ignored
         }
      }
   }
}
