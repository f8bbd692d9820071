package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SequenceCodecTest {

  private static byte[] der(DerElement... elements) throws EncodeException {
    EncodeBuffer buffer = new EncodeBuffer();
    for (DerElement e : elements) {
      e.encode(buffer);
    }
    return buffer.toByteArray();
  }

  private static DerElement withValue(DerElement e, String value) {
    e.value = value.getBytes(StandardCharsets.US_ASCII);
    return e;
  }

  private static String asn1parse(byte[] der) throws Exception {
    Path file = Files.createTempFile("seq", ".der");
    Files.write(file, der);
    Process p = new ProcessBuilder("openssl", "asn1parse", "-inform", "DER", "-in", file.toString())
        .redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
    assertEquals(0, p.waitFor(), out);
    Files.delete(file);
    return out;
  }

  @Test
  void sequenceOfThePresetTypesIsDerThatOpensslReads() throws Exception {
    EncodeBuffer content = new EncodeBuffer();
    content.append(der(withValue(new GeneralizedTimeType(), "20240102030405Z"),
        withValue(new VisibleStringType(), "hello"), withValue(new ObjectDescriptorType(), "a description")));
    content.wrapWithTag(0x30);
    byte[] expected = content.toByteArray();

    SequenceCodec seq = new SequenceCodec();
    assertEquals(expected.length, seq.parse(expected, 0));
    assertTrue(seq.decoded);
    assertArrayEquals(expected, der(seq));

    String out = asn1parse(der(seq));
    assertTrue(out.contains("cons: SEQUENCE"), out);
    assertTrue(out.contains("prim: GENERALIZEDTIME   :20240102030405Z"), out);
    assertTrue(out.contains("prim: VISIBLESTRING     :hello"), out);
    assertTrue(out.matches("(?s).*l= *13 prim: OBJECT DESCRIPTOR.*"), out);
  }

  @Test
  void longContentUsesTheLongLengthForm() throws Exception {
    SequenceCodec seq = new SequenceCodec();
    withValue(seq.elem0, "x".repeat(300)).tag = 0x04;
    seq.elem1.tag = 0x05;
    withValue(seq.elem2, "7").tag = 0x02;
    byte[] bytes = der(seq);
    assertArrayEquals(new byte[] {0x30, (byte) 0x82, 0x01, 0x35, 0x04, (byte) 0x82, 0x01, 0x2C}, Arrays.copyOf(bytes, 8));
    assertTrue(asn1parse(bytes).contains("prim: NULL"));
  }

  @Test
  void truncatedWrongTagOrExtraElementIsNotDecoded() throws Exception {
    SequenceCodec seq = new SequenceCodec();
    byte[] good = {0x30, 0x09, 0x02, 0x01, 0x01, 0x02, 0x01, 0x02, 0x02, 0x01, 0x03};
    assertEquals(good.length, seq.parse(good, 0));
    assertTrue(seq.decoded);

    assertEquals(0, seq.parse(Arrays.copyOf(good, good.length - 1), 0));
    assertFalse(seq.decoded);
    byte[] wrongTag = good.clone();
    wrongTag[0] = 0x31;
    assertEquals(0, seq.parse(wrongTag, 0));
    assertFalse(seq.decoded);
    byte[] four = {0x30, 0x0C, 0x02, 0x01, 0x01, 0x02, 0x01, 0x02, 0x02, 0x01, 0x03, 0x02, 0x01, 0x04};
    seq.parse(four, 0);
    assertFalse(seq.decoded);
    byte[] indefinite = {0x30, (byte) 0x80, 0x02, 0x01, 0x01, 0x00, 0x00};
    assertEquals(0, seq.parse(indefinite, 0));
    assertFalse(seq.decoded);
  }

  @Test
  void optionalElementIsAbsentUntilDecodedAndAgainAfterAMiss() throws Exception {
    OptionalElement optional = new OptionalElement();
    optional.tag = 0x04;
    optional.value = new byte[] {9};
    assertEquals(0, der(optional).length);

    byte[] present = {0x04, 0x01, 0x07};
    assertEquals(3, optional.parse(present, 0));
    assertArrayEquals(present, der(optional));
    assertEquals(0, optional.parse(new byte[] {0x02, 0x01, 0x07}, 0));
    assertEquals(0, der(optional).length);
  }

  @Test
  void highTagNumbersAreRefused() {
    EncodeBuffer buffer = new EncodeBuffer();
    assertThrows(EncodeException.class, () -> buffer.wrapWithTag(0x1F));
  }
}
