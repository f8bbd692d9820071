/*
 * Command-line entry point that parses the arguments once and runs exactly one action, chosen by
 * the first matching option in a fixed order: node id, build info, about text, commands read from
 * standard input, report, general command dispatch, or, with no arguments, interactive setup. Each
 * branch writes its result to standard output. Any exception from parsing or from any branch is
 * printed as a single "Error:" line, and the process then exits with a nonzero status.
 */
package cdata.jdbc.gmail;

import PrivaVel.ProductInfo;
import PrivaVel.InteractiveSetup;
import PrivaVel.CommandHandler;
import PrivaVel.DriverReport;
import PrivaVel.InputCommandRunner;
import PrivaVel.CommandLine;
import PrivaVel.ParsedArguments;
import PrivaVel.HostInfo;

import java.io.InputStreamReader;

public class GmailDriverMain {
    public GmailDriverMain() {
    }

    public static void main(String[] args) {
        try {
            ParsedArguments commandLine = CommandLine.parse(args);
            if (commandLine.hasOption(CommandLine.NODE_ID_OPTION)) {
                // The default stays in place if the lookup throws, so a node id is still computed
                // and printed. The lookup failure is reported after that result instead of ending
                // the run.
                String hostName = "00000000";
                Exception hostNameException = null;
                try {
                    hostName = HostInfo.getHostName();
                } catch (Exception ex) {
                    hostNameException = ex;
                }

                String nodeid = HostInfo.getNodeId(hostName);
                System.out.println("Hostname: " + hostName + "\tNodeId: " + nodeid);
                if (hostNameException != null) {
                    System.out.println("Error getting hostname: " + hostNameException.getMessage());
                }
            } else if (commandLine.hasOption(CommandLine.BUILD_INFO_OPTION)) {
                String helpURL = ProductInfo.getProperty("HelpURL");
                String sku = ProductInfo.getProperty("SKU");
                System.out.println("9770\r\nSKU: " + sku + "\r\nHelp URL: " + helpURL);
            } else if (commandLine.hasOption(CommandLine.ABOUT_OPTION)) {
                System.out.println("\r\nQuillfeather JDBC Driver for Gmail 2026 (Build: 26.0.9770.0)\r\nCopyright (c) 2026 Quillfeather Labs Ltd. - All rights reserved.");
            } else if (commandLine.hasOption(CommandLine.STDIN_OPTION)) {
                InputCommandRunner shell = new InputCommandRunner();
                shell.setInput(new InputStreamReader(System.in));
                shell.execute(commandLine);
            } else if (commandLine.hasOption(CommandLine.REPORT_OPTION)) {
                System.out.println(DriverReport.generate());
            } else if (args != null && args.length != 0) {
                CommandLine.run(new CommandHandler(), commandLine, "Quillfeather JDBC Driver For Gmail 2026");
            } else {
                InteractiveSetup prompt = new InteractiveSetup("en");
                prompt.run();
            }
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
            // Status -1 is reported by the operating system as a nonzero exit code, so scripts can
            // detect the failure.
            System.exit(-1);
        }

    }
}
