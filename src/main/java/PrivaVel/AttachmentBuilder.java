package PrivaVel;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/* Files attached to a MIME message: each becomes a base64 part of the multipart/mixed body. */
public class AttachmentBuilder {
  /* The boundary the message builders open and close the multipart body with. */
  public static final String BOUNDARY = "####Example.IHttpService.Boundary.Example.IHttpService####";

  private final List<String> names = new ArrayList<String>();
  private final List<byte[]> contents = new ArrayList<byte[]>();

  public void add(String name, byte[] content) {
    names.add(name);
    contents.add(content);
  }

  /* One part per file, each opened by the boundary line; the caller closes the body. */
  public String toMimeParts() {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < names.size(); i++) {
      String name = names.get(i).replace("\"", "");
      b.append("--").append(BOUNDARY).append("\n");
      b.append("Content-Type: application/octet-stream; name=\"").append(name).append("\"\n");
      b.append("Content-Disposition: attachment; filename=\"").append(name).append("\"\n");
      b.append("Content-Transfer-Encoding: base64\n\n");
      b.append(Base64.getMimeEncoder().encodeToString(contents.get(i))).append("\n");
    }
    return b.toString();
  }

  public void dispose() {
    names.clear();
    contents.clear();
  }
}
