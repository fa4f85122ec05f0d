package unnamed;

/**
 * File formats that log entries can be exported to. Command line names are the lower-case
 * constant names.
 */
public enum ExportFormat
{
  CSV, XML, HTML, TAB
}
