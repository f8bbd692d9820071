package PrivaVel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/* Reads the files of a comma-separated path list into an AttachmentBuilder. */
public final class AttachmentReader {
  private AttachmentReader() {
  }

  public static void readAttachments(String paths, AttachmentBuilder builder) throws MetadataException {
    for (String p : StringUtil.split(paths, true, ",")) {
      if (p.isEmpty()) {
        continue;
      }
      Path file = Paths.get(p);
      try {
        builder.add(file.getFileName().toString(), Files.readAllBytes(file));
      } catch (IOException ex) {
        throw new MetadataException("Core", 0, Messages.format("Could not read the attachment {0}: {1}", p, ex.getMessage()));
      }
    }
  }
}
