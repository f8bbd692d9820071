package cdata.jdbc.gmail;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import org.junit.jupiter.api.Test;

/* Runs the command-line tool in its own JVM, as `java -jar` does, so exit codes count. */
class GmailDriverMainTest {
  private int exitCode;

  private Process start(String... args) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    String[] cmd = new String[args.length + 4];
    cmd[0] = java;
    cmd[1] = "-cp";
    cmd[2] = System.getProperty("java.class.path");
    cmd[3] = GmailDriverMain.class.getName();
    System.arraycopy(args, 0, cmd, 4, args.length);
    return new ProcessBuilder(cmd).redirectErrorStream(true).start();
  }

  private String run(String stdin, String... args) throws Exception {
    Process p = start(args);
    try (OutputStream in = p.getOutputStream()) {
      in.write(stdin.getBytes(StandardCharsets.UTF_8));
    }
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    exitCode = p.waitFor();
    return out;
  }

  @Test
  void aboutPrintsTheBanner() throws Exception {
    assertTrue(run("", "-about").contains("Quillfeather JDBC Driver for Gmail 2026 (Build: 26.0.9770.0)"));
    assertEquals(0, exitCode);
  }

  @Test
  void buildInfoReadsTheShippedProductFacts() throws Exception {
    String out = run("", "-buildinfo");
    assertTrue(out.startsWith("9770\r\nSKU: "), out);
    assertFalse(out.contains("null"), out);
    assertTrue(out.contains("Help URL: https://"), out);
  }

  @Test
  void nodeIdIsTheSameForTheSameHost() throws Exception {
    String out = run("", "-nodeid");
    assertTrue(out.matches("Hostname: \\S+\tNodeId: [0-9A-F]{8}\\s*"), out);
    assertEquals(out, run("", "-nodeid"));
  }

  @Test
  void reportNamesDriverJavaAndSystem() throws Exception {
    String out = run("", "-report");
    assertTrue(out.contains("26.0.9770.0"), out);
    assertTrue(out.contains(System.getProperty("java.version")), out);
    assertTrue(out.contains(System.getProperty("os.arch")), out);
  }

  @Test
  void interactiveSetupRepromptsOnAWrongAnswerAndPrintsTheUrl() throws Exception {
    Map<String, Deque<String>> answers = Map.of(
        "Auth Scheme", new ArrayDeque<>(Arrays.asList("Plain", "Basic")),
        "Schema", new ArrayDeque<>(Arrays.asList("imap")),
        "User", new ArrayDeque<>(Arrays.asList("me@example.com")),
        "Password", new ArrayDeque<>(Arrays.asList("secret")),
        "Scope", new ArrayDeque<>(Arrays.asList("https://mail.google.com/")));
    Process p = start();
    InputStream out = p.getInputStream();
    OutputStream in = p.getOutputStream();
    StringBuilder text = new StringBuilder();
    int c;
    while ((c = out.read()) != -1) {
      text.append((char) c);
      if (text.length() > 2 && text.substring(text.length() - 3).equals("]: ")) {
        String line = text.substring(text.lastIndexOf("\n") + 1);
        Deque<String> a = answers.get(line.substring(0, line.indexOf(" [")));
        in.write(((a == null || a.isEmpty() ? "" : a.poll()) + "\n").getBytes(StandardCharsets.UTF_8));
        in.flush();
      }
    }
    assertEquals(0, p.waitFor(), text.toString());
    assertTrue(text.toString().contains("AuthScheme must be one of"), text.toString());
    assertTrue(text.toString().contains("Connection URL: jdbc:gmail:AuthScheme=Basic;Schema=imap;User=me@example.com;"
        + "Password=secret;Scope=https://mail.google.com/;"), text.toString());
  }

  @Test
  void stdinSetupBuildsTheUrlAndRefusesBadLines() throws Exception {
    assertEquals("jdbc:gmail:Scope=https://mail.google.com/;\n", run("Scope=https://mail.google.com/\nSchema=REST\n", "-stdin"));
    assertEquals(0, exitCode);
    String out = run("Scope=x\nSchema=POP\n", "-stdin");
    assertTrue(out.contains("line 2: Schema must be one of"), out);
    assertNotEquals(0, exitCode);
    assertTrue(run("NoSuchProperty=1\n", "-stdin").contains("Unknown property: NoSuchProperty"));
    assertNotEquals(0, exitCode);
  }

  @Test
  void helpPrintsUsageAndAnUnknownOptionFails() throws Exception {
    String out = run("", "-help");
    assertTrue(out.startsWith("Quillfeather JDBC Driver For Gmail 2026"), out);
    assertTrue(out.contains("-buildinfo"), out);
    assertEquals(0, exitCode);
    out = run("", "-nosuch");
    assertTrue(out.contains("Unknown option: -nosuch") && out.contains("Usage:"), out);
    assertNotEquals(0, exitCode);
  }
}
