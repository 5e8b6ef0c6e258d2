/*
 * Recursively copies the files of one directory tree into another, creating target directories as
 * needed. Each source entry is visited once: plain files are streamed over in 4096-byte chunks and
 * subdirectories recurse. The first failure makes the whole call return false, with whatever was
 * copied so far left in place. Existing target files are kept, not overwritten. Checked I/O
 * exceptions outside the per-file copy escape unchecked through sneakyThrow.
 */
package app.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class FileCopier {

   /**
    * Returns false when the source is missing or not a directory; e.g. a plain file as source
    * copies nothing.
    */
   public static final boolean copyDirectory(File sourceDir, File targetDir) {
      try {
         if (sourceDir.exists() && sourceDir.isDirectory()) {
            if (!targetDir.exists() || !targetDir.isDirectory()) {
               targetDir.mkdirs();
            }

            File[] files = sourceDir.listFiles();
            int count = files.length;
            int index = 0;

            while (index < count) {
               File subFile = files[index];
               ++index;
               // Entries that are neither files nor directories are skipped without affecting the
               // result.
               if (subFile.isFile()) {
                  File target = new File(targetDir, subFile.getName());
                  boolean copied = true;
                  if (subFile.exists() && subFile.isFile()) {
                     // An already existing target file is left as it is
                     if (!target.exists() || !target.isFile()) {
                        if (!target.exists() || !target.isFile()) {
                           ArrayList<File> parents = new ArrayList<>();

                           // Collects every ancestor of the target, from its parent up to the
                           // filesystem root.
                           for (File parent = target.getParentFile(); parent != null; parent = parent.getParentFile()) {
                              parents.add(parent);
                           }

                           // Create the missing parent directories from the root down
                           for (int i = parents.size() - 1; i >= 0; --i) {
                              File parent = parents.get(i);
                              if (!parent.exists()) {
                                 parent.mkdir();
                              }
                           }

                           target.createNewFile();
                        }

                        FileInputStream input = null;
                        FileOutputStream output = null;
                        try {
                           input = new FileInputStream(subFile);
                           output = new FileOutputStream(target);
                           byte[] buffer = new byte[4096];
                           while (true) {
                              int read = input.read(buffer);
                              // read returns -1 at end of stream, which ends the loop.
                              if (read <= 0) {
                                 break;
                              }
                              output.write(buffer, 0, read);
                           }
                        } catch (Exception e) {
                           copied = false;
                        } finally {
                           // A failing close is not caught here, so it reaches the outer catch and
                           // is rethrown.
                           if (input != null) {
                              input.close();
                           }
                           if (output != null) {
                              output.close();
                           }
                        }
                     }
                  } else {
                     copied = false;
                  }

                  if (!copied) {
                     return false;
                  }
               } else if (subFile.isDirectory()) {
                  File targetSubDir = new File(targetDir, subFile.getName());
                  // A failing subdirectory stops the walk at once, leaving later entries uncopied.
                  if (!copyDirectory(subFile, targetSubDir)) {
                     return false;
                  }
               }
            }

            return true;
         }

         return false;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
