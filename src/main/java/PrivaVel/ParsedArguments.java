package PrivaVel;

import java.util.Collections;
import java.util.List;

/* The command line split into its options (words starting with '-') and its other arguments. */
public class ParsedArguments {
  private final List<String> options;
  private final List<String> args;

  ParsedArguments(List<String> options, List<String> args) {
    this.options = Collections.unmodifiableList(options);
    this.args = Collections.unmodifiableList(args);
  }

  public boolean hasOption(String option) {
    for (String o : options) {
      if (o.equalsIgnoreCase(option)) {
        return true;
      }
    }
    return false;
  }

  public List<String> getOptions() {
    return options;
  }

  public List<String> getArgs() {
    return args;
  }
}
