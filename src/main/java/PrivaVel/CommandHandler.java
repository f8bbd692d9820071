package PrivaVel;

/* The commands that CommandLine.run dispatches to. */
public class CommandHandler {
  public CommandHandler() {
  }

  public void help(String productTitle) {
    System.out.println(productTitle);
    System.out.println(CommandLine.USAGE);
  }
}
