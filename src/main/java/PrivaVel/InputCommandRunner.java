package PrivaVel;

import java.io.BufferedReader;
import java.io.Reader;

/* The connection setup read from a Reader, one Name=Value per line, with InteractiveSetup's checks. */
public class InputCommandRunner {
  private Reader input;

  public InputCommandRunner() {
  }

  public void setInput(Reader input) {
    this.input = input;
  }

  public void execute(ParsedArguments args) throws Exception {
    InteractiveSetup setup = new InteractiveSetup("en");
    BufferedReader in = new BufferedReader(input);
    String line;
    int n = 0;
    while ((line = in.readLine()) != null) {
      n++;
      if (line.trim().isEmpty()) {
        continue;
      }
      int eq = line.indexOf('=');
      String error = eq < 0 ? "expected Name=Value" : setup.apply(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
      if (error != null) {
        throw new IllegalArgumentException("line " + n + ": " + error);
      }
    }
    String error = setup.validate();
    if (error != null) {
      throw new IllegalArgumentException(error);
    }
    System.out.println(setup.getUrl());
  }
}
