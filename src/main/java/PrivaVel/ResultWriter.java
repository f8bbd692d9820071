package PrivaVel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/* Writes an operation's downloaded data to a file. */
public class ResultWriter {
  /* File modes: CREATE_NEW fails when the file exists, CREATE overwrites it. */
  public static final int CREATE_NEW = 1;
  public static final int CREATE = 2;

  public static void writeFile(RowContext context, byte[] data, String path, int mode, boolean append) throws IOException {
    Path file = Path.of(path);
    if (file.getParent() != null) {
      Files.createDirectories(file.getParent());
    }
    if (mode == CREATE_NEW) {
      Files.write(file, data, StandardOpenOption.CREATE_NEW);
    } else {
      Files.write(file, data, StandardOpenOption.CREATE, append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
    }
  }
}
