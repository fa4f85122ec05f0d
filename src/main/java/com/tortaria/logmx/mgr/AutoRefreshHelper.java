package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.EncodingMode;

import unnamed.AutoRefreshRequest;
import unnamed.FileContext;
import unnamed.MainWindow;

/**
 * Encapsulate refresh logic for LogFileManagers.
 *  
 */
public final class AutoRefreshHelper {

	/**
	 * Refreshes a log file: prepares its manager for reading again, then asks
	 * the main window to refresh the current tab.
	 * 
	 * @param fileContext
	 *            The FileContext object to refresh the log file in
	 * @param request
	 *            Refresh settings
	 */
	public static void refresh(FileContext fileContext,
            AutoRefreshRequest request) throws Exception {
		LogFileManager mgr = fileContext.fileManager;
		// check if current manager supports header reading and random access
		if (mgr.supportRandomAccess() && mgr.supportHeaderReading()) {
			String encoding = LogFileUtils.getConfiguredEncoding(request.encoding);
			mgr.setEncoding(encoding);
			// As in LogFileLoader.loadFile(), the encoding is set before prepareForReading(), and
			// auto-detection may switch it afterwards.
			mgr.prepareForReading();

			// Detect encoding, if requested
            if (request.encoding.encoding == EncodingMode.AUTO_DETECT) {
            	String detectedEncoding = LogFileUtils.detectEncoding(mgr, request.encoding);
            	if (!encoding.equals(detectedEncoding)) {
                	mgr.setEncoding(detectedEncoding);
            		mgr.newEncodingDetected();
                }
            }
            
		} else {
			// current LogFileManager doesn't support auto-refresh
			throw new Exception(
					"This Manager ("
							+ fileContext.fileManager.getClass().getSimpleName()
							+ ") doesn't support auto-refresh.");
		}
		
		// mark file context as needing a refresh
		fileContext.dirty = true;

		// Let main window knows that file has been refreshed
		MainWindow mainWnd = MainWindow.getInstance();
		mainWnd.getSessionManager().refreshTab(mainWnd.getCurrentTab(), true,
		        request.autoScroll);
	}

}
