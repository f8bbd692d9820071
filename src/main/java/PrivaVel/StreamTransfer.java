package PrivaVel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class StreamTransfer extends AbstractStream
{
   String source = "";
   String label = "";
   OutputStream output = null;
   boolean ownsOutput = false;
   InputStream input = null;
   boolean ownsInput = false;
   long byteCount = 0;
   String fileName = "";
   String filePath = "";
   int scale = 0;
   int sqlType = 0;
   boolean closed = false;

   StreamTransfer(int type)
   {
      sqlType = type;
   }

   /**
    * A caller-supplied stream is used as is and is not closed unless forced; without a folder or
    * file name nothing is opened and writes are only counted.
    */
   public void open(String folder, OutputStream output, boolean overwrite) throws DriverException
   {
      if (output != null)
      {
         ownsOutput = false;
         this.output = output;
         return;
      }

      if ((folder == null) || (folder.length() == 0))
      {
         return;
      }

      if ((fileName == null) || (fileName.length() == 0))
      {
         return;
      }

      ownsOutput = true;

      if (!(folder.endsWith("/")))
      {
         // The trailing slash makes folder plus name a path inside the folder.
         folder = folder + "/";
      }

      File fout;

      try
      {
         fout = resolveLocalFile(folder, fileName);
      }
      catch (IOException e)
      {
         throw new DriverException(e);
      }

      // With overwrite off an existing file is rejected before it is opened, so its content is
      // left intact.
      if (!overwrite)
      {
         if (fout.exists())
         {
            throw new DriverException(613, "LocalFile exists and Overwrite is set to False.");
         }
      }

      try
      {
         this.output = new BufferedOutputStream(new FileOutputStream(fout));
      }
      catch (IOException e)
      {
         throw new DriverException(e);
      }
   }

   private static File resolveLocalFile(String folder, String name) throws IOException
   {
      // Both paths are canonicalised, so names with .. or links cannot leave the folder, and a
      // name that resolves to the folder itself is refused.
      File base = new File(folder).getCanonicalFile();
      File target = new File(folder + name).getCanonicalFile();

      if (target.equals(base) || !target.toPath().startsWith(base.toPath()))
      {
         throw new IOException("Invalid file name '" + name + "'.");
      }

      return target;
   }

   public void write(byte[] bytes) throws IOException
   {
      if ((bytes == null) || (bytes.length <= 0))
      {
         return;
      }

      // Bytes are counted even when no output is open, so getLength reports the full size.
      byteCount += bytes.length;

      if (output != null)
      {
         output.write(bytes);
      }
   }

   public int read(byte[] buffer) throws IOException
   {
      int read = input.read(buffer);

      if (read > 0)
      {
         byteCount += read;
      }

      return read;
   }

   public void close(boolean force) throws IOException
   {
      // Streams are closed only when owned here, or when force is set.
      if ((output != null) && (ownsOutput || force))
      {
         output.close();
      }

      if ((input != null) && (ownsInput || force))
      {
         input.close();
      }
   }

   public void closeQuietly(boolean force)
   {
      try
      {
         close(force);
      }
      catch (IOException e)
      {

      }
   }

   public int getLength()
   {
      return toInt(byteCount);
   }
}
