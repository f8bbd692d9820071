package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PgpArmorStreamTest {
  @TempDir
  Path home;

  // Runs gpg (Debian package gnupg) on the input and returns its standard output.
  private byte[] gpg(byte[] input, String... args) throws Exception {
    String[] cmd=new String[args.length + 4];
    cmd[0]="gpg";
    cmd[1]="--batch";
    cmd[2]="--homedir";
    cmd[3]=home.toString();
    System.arraycopy(args, 0, cmd, 4, args.length);
    Process p=new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    p.getOutputStream().write(input);
    p.getOutputStream().close();
    byte[] out=p.getInputStream().readAllBytes();
    assertEquals(0, p.waitFor(), "gpg " + String.join(" ", args));
    return out;
  }

  private static byte[] data(){
    // Binary bytes over several armor lines, ending in a line feed.
    byte[] data=new byte[300];
    for(int i=0; i < data.length; i++){
      data[i]=(byte)(i * 7);
    }
    data[data.length - 1]='\n';
    return data;
  }

  private static byte[] readAll(PgpArmorStream s){
    ByteArrayOutputStream out=new ByteArrayOutputStream();
    byte[] buf=new byte[100];
    for(int n; (n=s.readBytes(buf, buf.length)) > 0; ){
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  private static ByteBuffer buffer(byte[] b){
    ByteBuffer buf=new ByteBuffer();
    buf.append(b, b.length);
    return buf;
  }

  @Test
  void gpgDearmorsWrittenArmor() throws Exception {
    byte[] data=data();
    PgpArmorStream s=new PgpArmorStream();
    ByteArrayOutputStream streamed=new ByteArrayOutputStream();
    s.setOutput(streamed);
    s.writeBytes(data, data.length);
    s.finish(false);
    assertArrayEquals(data, gpg(streamed.toByteArray(), "--dearmor"));

    PgpArmorStream block=new PgpArmorStream();
    block.appendBuffer(data, data.length);
    ByteBuffer armored=new ByteBuffer();
    block.writeArmor(armored);
    assertArrayEquals(streamed.toByteArray(), Arrays.copyOf(armored.array(), armored.length()));
  }

  @Test
  void readsGpgArmor() throws Exception {
    String text=new String(gpg(data(), "--armor", "-z", "0", "--store"), "ISO-8859-1");
    int start=text.indexOf("\n\n") + 2, end=text.indexOf("\n=");
    // The same armor with its base64 re-wrapped at 70 columns, lines that end inside a 4-character unit.
    String rewrapped=text.substring(0, start) + text.substring(start, end).replace("\n", "").replaceAll(".{70}", "$0\n") + text.substring(end);
    for(String armor : new String[] {text, rewrapped}){
      byte[] armored=armor.getBytes("ISO-8859-1");
      byte[] packets=gpg(armored, "--dearmor");

      PgpArmorStream s=new PgpArmorStream();
      s.setInput(new ByteArrayInputStream(armored), false);
      assertEquals(0, s.armorTypeValue());
      assertArrayEquals(packets, readAll(s));

      PgpArmorStream block=new PgpArmorStream();
      block.parseArmoredText(buffer(armored), false);
      assertArrayEquals(packets, Arrays.copyOf(block.getBuffer(), block.getBufferLength()));
    }
  }

  @Test
  void badChecksumOrTruncatedArmorFails() throws Exception {
    String armored=new String(gpg(data(), "--armor", "-z", "0", "--store"), "ISO-8859-1");
    int crc=armored.indexOf("\n=") + 2;
    byte[] bad=(armored.substring(0, crc) + (armored.charAt(crc) == 'A' ? 'B' : 'A')
        + armored.substring(crc + 1)).getBytes("ISO-8859-1");
    DriverException e=assertThrows(DriverException.class, () -> new PgpArmorStream().parseArmoredText(buffer(bad), false));
    assertEquals(103, e.code);
    PgpArmorStream s=new PgpArmorStream();
    s.setInput(new ByteArrayInputStream(bad), false);
    assertEquals(103, assertThrows(DriverException.class, () -> readAll(s)).code);

    byte[] cut=armored.substring(0, crc - 1).getBytes("ISO-8859-1");
    e=assertThrows(DriverException.class, () -> new PgpArmorStream().parseArmoredText(buffer(cut), false));
    assertEquals(101, e.code);
    PgpArmorStream t=new PgpArmorStream();
    t.setInput(new ByteArrayInputStream(cut), false);
    assertEquals(101, assertThrows(DriverException.class, () -> readAll(t)).code);
  }
}
