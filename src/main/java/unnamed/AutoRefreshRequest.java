package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogURL;

/**
 * A request to open a file: where it is, how to decode it, whether to merge it and whether to
 * follow it (auto-refresh). Callers fill a template and clone it for each file.
 */
public final class AutoRefreshRequest implements Cloneable {
    /** File name or URL to open. */
    public String path = null;
    /** The URL as its manager's parameters, when chosen in the open dialog. */
    public LogURL url = null;
    /** Index of the manager chosen in the open dialog, -1 if none. */
    public int managerIndex = -1;
    public MergeMode mergeMode = MergeMode.NO_MERGE;
    /** How merged files are put together; null for the configured default. */
    public MergeType filter = null;
    public EncodingSettings encoding = null;
    /** Load the file, then follow the lines appended to it. */
    public boolean autoRefresh = false;
    /** Scroll to the last entry when new entries arrive. */
    public boolean autoScroll = false;
    /** Do not start tailing automatically after the load. */
    public boolean skipHeader = false;
    /** Load for monitoring (console mode) with the given read buffer. */
    public boolean optimizedLoading = false;
    public BufferSize bufferSize = null;

    private AutoRefreshRequest() {
    }

    /**
     * A request with the configured encoding settings.
     */
    public static AutoRefreshRequest create() {
        AutoRefreshRequest request = new AutoRefreshRequest();
        if (AppConfig.encodingSettings != null) {
            request.encoding = AppConfig.encodingSettings.clone();
        } else {
            request.encoding = new EncodingSettings();
            request.encoding.encoding = EncodingMode.DEFAULT_ENCODING;
        }
        return request;
    }

    public static AutoRefreshRequest createDefault() {
        return create();
    }

    public static AutoRefreshRequest getDefault() {
        return create();
    }

    /**
     * A copy with its own encoding settings.
     */
    @Override
    public AutoRefreshRequest clone() {
        try {
            AutoRefreshRequest copy = (AutoRefreshRequest) super.clone();
            if (this.encoding != null) {
                copy.encoding = this.encoding.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
