package com.tortaria.logmx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ExportFormat;

/**
 * A class to store Command Line options to start LogMX in
 * console mode.
 *
 */
public final class CommandLine
{
    /** List for files defined in command line to be imported in LogMX. */
    public List<String> inputFiles = new ArrayList<String>();
    
    /** Is LogMX launched in console mode ?. */
    public boolean consoleMode = false;
    
    /** Export format. */
    public ExportFormat exportType = null;
    
    /** Export output file. */
    public String outputFile = null;
    
    /** Should all entries be exported ?. */
    public boolean exportAll = false;
    
    /** Is LogMX launched in monitor mode ?. */
    public boolean monitorMode = false;
    
    /** Alerts to be searched in file (only in console mode). */
    public List<String> alertNames = null;
    
    /** Verbose mode ?. */
    public boolean verbose = false;
    
    /**
     * Default constructor.
     * 
     * @param args command line arguments
     */
    public CommandLine(String[] args)
    {
        // Check command line arguments
        String name = null;
        // Arguments are read left to right. value looks ahead at the next argument; options that
        // take it advance i, so it is not read again as a file.
        String value = null;
        for (int i = 0; i < args.length; i++)
        {
            name = args[i];
            value = (i + 1 < args.length ? args[i + 1] : null);
            if (name.equals("--console"))
            {
                consoleMode = true;
            }
            else if (name.equals("--export"))
            {
                if (value == null)
                {
                    // error() prints help and exits the JVM, so parsing never continues after it.
                    error("Parameter expected after option \"--export\"");
                }
                else
                {
                    // read export type and pass i to next argument (value)
                    i++;
                    value = args[i];
                    // check export type
                    try
                    {
                        // Input is upper-cased before valueOf, so the type name is
                        // case-insensitive; an unknown name throws and is reported.
                        exportType = ExportFormat.valueOf(value.toUpperCase());
                    }
                    catch (Exception ex)
                    {
                        error("Invalid export type \"" + value
                                + "\" after option \"" + "--export"
                                + "\": valid types are: " + joinExportTypes(", "));
                    }
                }
            }
            else if (name.equals("--output"))
            {
                if (value == null)
                {
                    error("Parameter expected after option \"--output\"");
                }
                else
                {
                    // read output value and pass i to next argument
                    i++;
                    outputFile = args[i];
                }
            }
            else if (name.equals("--all"))
            {
                exportAll = true;
            }
            else if (name.equals("--monitor"))
            {
                monitorMode = true;
                
                if (value == null)
                {
                    error("Alert(s) name expected after option \"--monitor\"");
                }
                else
                {
                    // read alert names and pass i to next argument
                    i++;
                    value = args[i];
                    // Alert names are comma-separated and trimmed: "A, B" becomes ["A", "B"].
                    // Arrays.asList makes the list fixed-size.
                    String[] atabV = value.split(",");
                    for (int t = 0 ; t < atabV.length ; t++)
                    {
                        atabV[t] = atabV[t].trim();
                    }
                    alertNames = Arrays.asList(atabV);
                }
            }
            else if (name.equals("--verbose"))
            {
                verbose = true;
            }
            else if (name.equals("--help"))
            {
                // help about command line is displayed in command line,
                // not graphically
                consoleMode = true;
                // Help does not stop parsing; the remaining arguments are still read.
                printHelp();
            }
            else
            {
                // Anything not recognised, including unknown options starting with "--", is taken
                // as an input file.
                inputFiles.add(name);
            }
        }

        // check command line arguments consistency
        if (consoleMode)
        {
            // These checks run only in console mode. The count is of raw arguments: "--console"
            // alone is rejected, but "--console file.log" passes with no export or monitor option.
            if (args.length == 1 && !args[0].equals("--help"))
            {
                error("Please specify at least one option for console mode.");
            }
            
            // exclude export and monitor
            if (exportType != null && monitorMode)
            {
                error("Both options \"--export\" and "
                        + "\"--monitor\" "
                        + "can't be used at the same time");
            }
            
            // export type without output ?
            if (exportType != null && outputFile == null)
            {
                error("Option \"--export\" requires option \"--output\"");
            }

            // output without export type ?
            if (outputFile != null && exportType == null)
            {
                error("Option \"--output\" requires option \"--export\"");
            }
            
            // exported file required
            if (exportType != null && inputFiles.isEmpty())
            {
                error("Option \"--export\" requires at least one input log file in command line");
            }
            
            // monitored file required
            if (monitorMode && inputFiles.isEmpty())
            {
                error("Option \"--monitor\" with alert(s) "
                        + alertNames
                        + " requires at least one input log file in command line");
            }
            
        }
    }
    
    /**
     * Display command line syntax and exit.
     * @param msg error message
     */
    private void error(String msg)
    {
        // Never returns; the constructor relies on that to stop at the first error.
        printHelp();

        System.err.println("\n" + "**SYNTAX ERROR: " + msg);
        System.exit(-1);
    }
    
    /**
     * Join the values of an <code>ExportFormat[]</code> by a specified
     * String, skipping TAB.
     * 
     * @param sep separator between type values
     * @return joined export types string
     */
    private static String joinExportTypes(String sep)
    {
        StringBuilder sb = new StringBuilder();
        for (ExportFormat type : ExportFormat.values())
        {
            // TAB is left out of the listed types, but valueOf above still accepts it.
            if (type != ExportFormat.TAB)
            {
                sb.append(type.toString().toLowerCase()).append(sep);
            }
        }
        // The separator is quoted with \Q...\E because " | " contains the regex alternation
        // character.
        String q = "\\Q" + sep + "\\E";
        // Greedy (.*) strips only the trailing separator: "a, b, " becomes "a, b"; an empty string
        // stays empty.
        String s = sb.toString();
        
        // remove last separator (sep)
        s = s.replaceAll("^(.*)" + q + "$", "$1");
        
        return s;
    }

    /**
     * Prints help message in console.
     */
    private void printHelp()
    {
        StringBuilder msg = new StringBuilder(2048);
        msg.append("\n" + "Graphical Mode syntax" + "\n");
        msg.append("=====================" + "\n");
        msg.append("  logmx [file 1] [... [file N]]" + "\n");
        msg.append(
                "Opens LogMX in graphical mode, "
                        + "with optionally specified files loaded at startup")
                .append("\n");
        msg.append("\n" + "Console Mode syntax" + "\n");
        msg.append("===================" + "\n");
        msg.append("  logmx --console <options> "
                    + "< file 1> [... [< file N>]]").append("\n");
        msg.append("Where <options> is one of:").append("\n");
        
        msg.append("  ").append(
                "--export <" + joinExportTypes(" | ") + "> "
                 + "[" + "--all" + "] ")
            .append("--output <output_file>").append("\n");
        msg.append("     Export log file(s) to <output_file> "
                   + "using the specified output format.\n"
                   + "     If [--all] is specified, all file(s) "
                   + "entries will be exported\n"
                   + "     (current export/display preferences not used)."
                    + "\n");
        msg.append("  ").append("--monitor \"<alert_name 1> "
                                  + "[, ... [, <alert_name N>]]\" [--verbose]").append("\n");
        msg.append("     Monitor log file(s) with specified alert(s).").append("\n");
        msg.append("     Don't forget quotes (\"\") around alerts list.").append("\n");
        msg.append("     If [--verbose] is specified, "
                   + "processed alerts will be displayed\n"
                   + "     in console.").append("\n");
        msg.append("  ").append("--help").append("\n");
        msg.append("     Display command line help").append("\n");
        System.out.println(msg);
        System.out.flush();
    }
    
}
