/*
 * Runs the SFTP browser against an Apache SSHD server on a free loopback port. Its SFTP root is a
 * temporary folder holding logs/ with a sub folder and two one-byte files. Before any test, JSch
 * host key checking is turned off and AppConfig gets default proxy settings and an empty account
 * list. The listing test connects with a password from PasswordStore, reads the table's names in
 * row order, and confirms one row to see the path passed to the callback. The other tests check
 * the message for a refused login and the proxy's case-insensitive host exclusions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jcraft.jsch.JSch;
import com.tortaria.logmx.AppConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SFTP browser over an in-process SSH server that accepts tester/secret. Needs a display.
 */
class SftpBrowserPanelTest {
	@TempDir
	static Path root;
	private static SshServer sshd;

	@BeforeAll
	static void startServer() throws Exception {
		// Creates sub together with its parents, so /logs exists for the browser.
		Files.createDirectories(root.resolve("files/logs/sub"));
		// b.log is written before a.log, so the order checked below does not follow the order the
		// files were written.
		Files.write(root.resolve("files/logs/b.log"), "b".getBytes());
		Files.write(root.resolve("files/logs/a.log"), "a".getBytes());
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port, which the tests read back with getPort.
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolve("hostkey")));
		sshd.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// The server's root is root/files, so the browser's /logs is root/files/logs.
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.resolve("files")));
		sshd.start();
		// The host key of the test server is new each run.
		JSch.setConfig("StrictHostKeyChecking", "no");
		AppConfig.proxySettings = HostFilter.defaultSettings();
		AppConfig.userAccounts = new ArrayList<ServerAddress>();
	}

	@AfterAll
	static void stopServer() throws Exception {
		sshd.stop();
	}

	@Test
	void listsFolderAndPassesChosenFile() throws Exception {
		// The stored password spares the password dialog.
		PasswordStore.save("tester", "127.0.0.1", "sftp", "secret");
		SftpConnection connection = new SftpConnection("tester", "127.0.0.1", sshd.getPort());
		connection.connect();
		try {
			List<String> chosen = new ArrayList<String>();
			// The callback records the path and the confirmed flag as one string, so a single list
			// assertion checks both.
			SftpBrowserPanel browser = new SftpBrowserPanel(connection.getChannel(),
					(path, confirmed) -> chosen.add(path + " " + confirmed), new JDialog(), "/logs");
			SftpFileTable table = browser.getFileList();
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < table.getRowCount(); i++) {
				names.add((String) table.getModel().getValueAt(i, 0));
			}
			// The expected order is "..", then the folder, then the files by name.
			assertEquals(Arrays.asList("..", "sub", "a.log", "b.log"), names);
			// Confirming a.log (a double click) passes its full path.
			browser.selectEntries(Collections.singletonList((ResultRow) table.getModel().getValueAt(2, -1)), true);
			assertEquals(Collections.singletonList("/logs/a.log true"), chosen);
		} finally {
			connection.disconnect();
		}
	}

	@Test
	void wrongPasswordIsReported() {
		// tester2 is refused by the server's authenticator, which accepts only tester with secret.
		PasswordStore.save("tester2", "127.0.0.1", "sftp", "not-the-password");
		SftpConnection connection = new SftpConnection("tester2", "127.0.0.1", sshd.getPort());
		Exception e = assertThrows(Exception.class, connection::connect);
		assertTrue(e.getMessage().startsWith("Invalid login/password"), e.getMessage());
	}
	/** The proxy's list of hosts it is not used for: tags and hosts compare in any case. */
	@Test
	void proxyExclusionsIgnoreCase() {
		// The exclusions mix a wildcard pattern in mixed case with an exact host.
		FilterRule proxy = new FilterRule(true, "proxy", 3128, false, "", "", false, Arrays.asList("*.Corp.com", "db.lan.net"));
		assertFalse(HostFilter.isAllowed("a.corp.com", proxy));
		assertFalse(HostFilter.isAllowed("A.Corp.com", proxy));
		assertFalse(HostFilter.isAllowed("DB.lan.net", proxy));
		assertTrue(HostFilter.isAllowed("a.other.com", proxy));
		// A lone * excludes every host.
		assertFalse(HostFilter.isAllowed("a.other.com", new FilterRule(true, "proxy", 3128, false, "", "", false, Arrays.asList("*"))));
	}
}
