/*
 * Holder pairing a file context, a boolean flag and a LogFileInfo; all three are set only in the
 * constructor and read back through getters, with no setters.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileInfo;

public final class LogFileEntry {
    private FileContext source = null;
    private boolean flag = false;  
    private LogFileInfo fileInfo = null;
    
    /**
     * No argument is checked, so any of them may be stored as null.
     */
    public LogFileEntry(FileContext fileSource, boolean isFile, LogFileInfo fileInfo) {
        this.source = fileSource;
        this.flag = isFile;
        this.fileInfo = fileInfo;
    }

    public final FileContext getSource() {
        return source;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final LogFileInfo getFileInfo() {
        return fileInfo;
    }
}
