package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* Options of the driver jar's command-line tool. */
public final class CommandLine {
  public static final String NODE_ID_OPTION = "-nodeid";
  public static final String BUILD_INFO_OPTION = "-buildinfo";
  public static final String ABOUT_OPTION = "-about";
  public static final String STDIN_OPTION = "-stdin";
  public static final String REPORT_OPTION = "-report";
  public static final String HELP_OPTION = "-help";

  static final String USAGE =
      "Usage: java -jar <driver jar> [option]\n"
      + "  (no option)  interactive setup of a jdbc:gmail: connection URL\n"
      + "  -stdin       the same setup read from standard input, one Name=Value per line\n"
      + "  -about       product name, build and copyright\n"
      + "  -buildinfo   build number, SKU and help URL\n"
      + "  -nodeid      host name and the node id derived from it\n"
      + "  -report      diagnostics: driver, Java, operating system and host\n"
      + "  -help        this text";

  private CommandLine() {
  }

  public static ParsedArguments parse(String[] args) {
    List<String> options = new ArrayList<String>();
    List<String> rest = new ArrayList<String>();
    if (args != null) {
      for (String a : args) {
        (a.startsWith("-") ? options : rest).add(a);
      }
    }
    return new ParsedArguments(options, rest);
  }

  /* Runs the commands main does not handle itself: -help, or an error for anything else. */
  public static void run(CommandHandler handler, ParsedArguments args, String productTitle) throws Exception {
    List<String> unknown = new ArrayList<String>(args.getArgs());
    for (String o : args.getOptions()) {
      if (!o.equalsIgnoreCase(HELP_OPTION)) {
        unknown.add(0, o);
      }
    }
    if (!unknown.isEmpty()) {
      System.out.println("Unknown option: " + unknown.get(0));
      handler.help(productTitle);
      throw new IllegalArgumentException("Unknown option: " + unknown.get(0));
    }
    handler.help(productTitle);
  }
}
