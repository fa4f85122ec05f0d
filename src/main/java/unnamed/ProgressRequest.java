package unnamed;

import java.util.List;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;

// Holds log entries, a name, export settings and a progress listener
public final class ProgressRequest
{
	public List<LogEntry> files = null;
	public String name = null;
	public ExportSettings source = null;
	public ProgressListener2 listener = null;
	// Parser of the file the entries come from, which reads their dates
	public LogFileParser parser = null;

	// Constructor
	public ProgressRequest(List<LogEntry> files, String format, ExportSettings source, ProgressListener2 listener)
	{
		this.files = files;
		// The format argument is stored in the field name. All fields are public and can be
		// replaced later.
		this.name = format;
		this.source = source;
		this.listener = listener;
	}
}
