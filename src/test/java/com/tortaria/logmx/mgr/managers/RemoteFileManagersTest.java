package com.tortaria.logmx.mgr.managers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogUrlTemplate;

import unnamed.PasswordStore;

/**
 * SFTP and SCP managers read a file from an SSH server started on 127.0.0.1, with the password
 * stored (encrypted) in the settings. The server's key is asked about first (needs a display).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RemoteFileManagersTest {

    @TempDir
    static Path root;

    private static SshServer server;
    private static final String CONTENT = "one\ntwo\nthree\n";

    @BeforeAll
    static void startServer() throws Exception {
        Files.createDirectories(root.resolve("logs"));
        Files.write(root.resolve("logs/app.log"), CONTENT.getBytes(StandardCharsets.UTF_8));
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolve("hostkey.ser")));
        server.setPasswordAuthenticator((user, password, session) -> "tester".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.setCommandFactory((channel, command) -> new ScpSource(command));
        server.start();

        AppConfig.userAccounts = new ArrayList<>();
        PasswordStore.save("tester", "127.0.0.1", "sftp", "secret");
        PasswordStore.save("tester", "127.0.0.1", "scp", "secret");
        PasswordStore.save("intruder", "127.0.0.1", "sftp", "guess");
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop(true);
    }

    private static LogFileManager open(LogFileManager manager, String name) throws Exception {
        LogURL url = (LogURL) manager.getTemplateLogURL().clone();
        assertTrue(LogUrlTemplate.matchUrl(url, manager.getURLPattern(), name));
        manager.init(url, name);
        return manager;
    }

    private static void assertReadsFile(LogFileManager manager) throws Exception {
        LogFileInfo info = manager.prepareForReading();
        assertEquals(CONTENT.length(), info.getFileSize());
        assertEquals("one", manager.readLine());
        assertEquals("two", manager.readLine());
        assertEquals("three", manager.readLineAtOffset(8).lineText);
        assertNull(manager.readLine());
        manager.releaseResources(true);
    }

    /** Answers the question about the server's key once it shows: OK, or closing its window. */
    private static void answerKeyQuestion(boolean accept) {
        new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    ((Timer) e.getSource()).stop();
                    if (accept) ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
                    else w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
        }).start();
    }

    @Test
    @Order(1)
    @Timeout(60)
    void serverKeyIsAskedOnceARun() throws Exception {
        String url = "sftp://tester@127.0.0.1:" + server.getPort() + "/logs/app.log";
        LogFileManager refused = open(new SFTPFileManager(), url);
        answerKeyQuestion(false);
        assertThrows(Exception.class, refused::prepareForReading);
        refused.releaseResources(false);
        answerKeyQuestion(true);
        assertReadsFile(open(new SFTPFileManager(), url));
        // accepted once, the key is not asked about again
        assertReadsFile(open(new SCPFileManager(), url.replace("sftp", "scp")));
    }

    @Test
    void sftpReadsRemoteFile() throws Exception {
        String url = "sftp://tester@127.0.0.1:" + server.getPort() + "/logs/app.log";
        LogFileManager manager = open(new SFTPFileManager(), url);
        // the File value is the path from the root, as the Open dialog reads it back
        assertEquals(url.replace("/logs", "//logs"), manager.getCurrentURL());
        assertReadsFile(manager);
    }

    @Test
    void scpReadsRemoteFile() throws Exception {
        LogFileManager manager = open(new SCPFileManager(),
            "scp://tester@127.0.0.1:" + server.getPort() + "/logs/app.log");
        assertReadsFile(manager);
        assertEquals(CONTENT.length(), manager.getCurrentFileSize());
    }

    @Test
    void scpMissingFileAndWrongPasswordFail() throws Exception {
        LogFileManager missing = open(new SCPFileManager(),
            "scp://tester@127.0.0.1:" + server.getPort() + "/logs/none.log");
        Exception e = assertThrows(IOException.class, missing::prepareForReading);
        assertTrue(e.getMessage().contains("no such file"), e.getMessage());
        missing.releaseResources(false);

        LogFileManager refused = open(new SFTPFileManager(),
            "sftp://intruder@127.0.0.1:" + server.getPort() + "/logs/app.log");
        assertThrows(Exception.class, refused::prepareForReading);
    }

    /** Server side of "scp -p -f FILE": sends times, header and content, each after an ack. */
    private static final class ScpSource implements Command, Runnable {
        private final String path;
        private InputStream in;
        private OutputStream out;
        private ExitCallback exit;

        ScpSource(String command) {
            String quoted = command.substring(command.indexOf('\'') + 1, command.lastIndexOf('\''));
            this.path = quoted.substring(1);
        }

        @Override public void setInputStream(InputStream in) { this.in = in; }
        @Override public void setOutputStream(OutputStream out) { this.out = out; }
        @Override public void setErrorStream(OutputStream err) { }
        @Override public void setExitCallback(ExitCallback exit) { this.exit = exit; }
        @Override public void start(ChannelSession channel, Environment env) { new Thread(this).start(); }
        @Override public void destroy(ChannelSession channel) { }

        @Override
        public void run() {
            try {
                in.read();
                Path file = root.resolve(path);
                if (!Files.isRegularFile(file)) {
                    out.write(("\u0001scp: " + path + ": no such file\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    exit.onExit(1);
                    return;
                }
                long time = Files.getLastModifiedTime(file).toMillis() / 1000;
                out.write(("T" + time + " 0 " + time + " 0\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                in.read();
                byte[] data = Files.readAllBytes(file);
                out.write(("C0644 " + data.length + " " + file.getFileName() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (in.read() == 0) {
                    out.write(data);
                    out.write(0);
                    out.flush();
                    in.read();
                }
                exit.onExit(0);
            } catch (IOException e) {
                exit.onExit(1, e.toString());
            }
        }
    }
}
