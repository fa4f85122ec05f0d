/*
 * Asks a remote update page for the newest version and tells the user through dialogs.
 * checkForUpdates builds the query from the current version and the Java version. fetchVersion
 * sends it through the configured proxy and returns the first response line. The two versions are
 * then compared as integers from ConfigUtils.parseVersion. Network failures are reported by
 * fetchVersion itself, so the caller just stops on null.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.ConfigUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.URL;

public final class UpdateChecker {

	/**
	 * Checks the LogMX web-site to see if there is a new version available.
	 * 
	 * @param showInfo
	 *            tells if the user should always be informed at the end of the
	 *            check (either there is a new version or the current version is
	 *            the latest one)
	 */
	public static void checkForUpdates(final boolean showInfo) {
		final String version = "v2.1.1";

		// url
		final StringBuilder urlBuilder = new StringBuilder(128);
		urlBuilder.append("http://www.logviewer.example/check_update.php");
		urlBuilder.append("?ver=").append(version); // current version 
		urlBuilder.append("&java=").append(System.getProperty("java.version")); // java version
		final String newVersion = fetchVersion(urlBuilder.toString());
		
		// Null means either the request failed, which has already been reported with a warning
		// even when showInfo is false, or the response was empty.
		if (newVersion == null) {
			return;
		}
		
		// compare versions
		final int currentVersionInt = ConfigUtils.parseVersion(version);
		final int newVersionInt = ConfigUtils.parseVersion(newVersion);
		// Only a strictly higher number triggers the new-version notice; an equal or lower one is
		// reported only when showInfo asks for it.
		if (newVersionInt > currentVersionInt) {
			final StringBuilder sb = new StringBuilder(128);
			sb.append("A new version of LogMX is available:\n\n");
			sb.append("your version: ").append(version).append("\n");
			sb.append("new version: ").append(newVersion).append("\n\n");
			sb.append("Visit  www.logviewer.example  to get this version.");
			Dialogs.showInfo(sb.toString(), MainWindow.getInstance());
		} else if (showInfo) {
			final StringBuilder sb = new StringBuilder(128);
			sb.append("You already have the latest version of LogMX (");
			sb.append(version).append(").");
			Dialogs.showInfo(sb.toString(), MainWindow.getInstance());
		}
	}

	// ----------------------------------------
	// HELPER METHODS
	// ----------------------------------------

	private static String fetchVersion(final String URL) {
		String fileLine = null;
		try {
			final FilterRule proxySettings = AppConfig.proxySettings;
			// The proxy properties are JVM-wide and are cleared on every call, so turning the
			// proxy off in the settings takes effect on the next check.
			System.setProperty("http.proxySet", "false");
			System.setProperty("http.proxyHost", "");
			System.setProperty("http.proxyPort", "");
			System.setProperty("http.proxyType", "");

			if (proxySettings.isEnabled()) {
				if (proxySettings.isInverted()) {
					// Authenticator.setDefault is also global: once installed, the authenticator
					// stays in place for every later connection in the JVM.
					Authenticator.setDefault(new ProxyAuthenticator(
							proxySettings));
				}
				System.setProperty("http.proxySet", "true");
				System.setProperty("http.proxyHost", //
						proxySettings.getPattern());
				System.setProperty("http.proxyPort", //
						proxySettings.getLineNumber() + "");
				System.setProperty("http.proxyType", "4");
			}
			final URL obsoleteURL = new URL(URL);
			try (final InputStream inputStream = obsoleteURL.openStream();
					final BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream))) {
				// Only the first line of the response is read; try-with-resources closes the
				// reader and stream even if reading fails.
				fileLine = reader.readLine();
			}
		} catch (final Exception e) {
			e.printStackTrace();
			final StringBuilder sb = new StringBuilder(256);
			sb.append("Unable to check for a new version from LogMX website.\n")
					.append("Please check your internet connexion or \n")
					.append("your proxy settings in LogMX Options ('Network' tab).\n\n")
					.append("To manually check for updates, please visit www.logviewer.example.");
			Dialogs.showWarning(sb.toString(), MainWindow.getInstance());
		}

		return fileLine;
	}
}
