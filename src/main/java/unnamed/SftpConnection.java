/*
 * Opens an SFTP channel over a JSch session to the user, host and port given at construction,
 * going through an HTTP proxy when the application's proxy settings call for it. Call connect
 * first: on failure it throws an Exception with a user-readable message, and only on success does
 * it save the credentials and make the channel available through getChannel. disconnect closes
 * whichever of the channel and session exist.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.tortaria.logmx.AppConfig;

/**
 * Wrapper for the connection to a SFTP server, saving the credentials once
 * connected.
 */
public final class SftpConnection {

    private String user = null;
    private String host = null;
    private int port = 22;
    /**
     * Both stay null until connect reaches them, which is why disconnect checks each one.
     */
    private Session session = null;
    private ChannelSftp channel = null;

    public SftpConnection(String username, String server, int serverPort) {
        super();
        user = username;
        host = server;
        port = serverPort;
    }

    /**
     * Connect to the server and open the SFTP channel. Once connected, the
     * connected/authenticated channel can be obtained via
     * {@link #getChannel()}.
     * @throws Exception with a readable message if the connection fails
     */
    public final void connect() throws Exception {
        String service = "sftp";
        // Given to the session for authentication; its credentials are saved only after
        // session.connect succeeds.
        SshUserInfo userInfo =  new SshUserInfo(host, user, service);

        // Get proxy settings from the configuration
        FilterRule proxySettings = AppConfig.proxySettings;
        JSch jsch = new JSch();
        // Create a session for our host
        session = jsch.getSession(user, host, port);
        session.setUserInfo(userInfo);

        // AppConfig.cxTimeout is taken as seconds and JSch expects milliseconds, so a value of 30
        // becomes 30000.
        int connectionTimeout = AppConfig.cxTimeout * 1000;
        session.setTimeout(connectionTimeout);

        // HostFilter decides from the host whether to use the proxy, whose host and port come from
        // getPattern and getLineNumber.
        boolean proxyUsed = HostFilter.isAllowed(host, proxySettings);
        if (proxyUsed) {
            // Configure proxy on this connection
            ProxyHTTP phttp = new ProxyHTTP(proxySettings.getPattern(),
                proxySettings.getLineNumber());
            // Proxy user and password are set only when isInverted is true; the stored value is
            // decrypted with TripleDesCipher first.
            if (proxySettings.isInverted()) {
                phttp.setUserPasswd(proxySettings.getLabel(),
                        TripleDesCipher.decrypt(proxySettings.getValue()));
            }
            session.setProxy(phttp);
        }
        try {
            session.connect();
        } catch(Exception e) {
            // java.lang.Exception: proxy error: 403 Forbidden
            // java.net.UnknownHostException
            e.printStackTrace();

            String proxyName = proxySettings.getPattern();
            String debugInfo = "\n(debug info: " +
                (proxyUsed ? " proxy \"" + proxyName + "\" used)" :
                    " no proxy used)") ;

            // The message is matched case-insensitively: proxy, unreachable-host and auth failures
            // get specific text, anything else (including a null message) gets generic text plus
            // the described error.
            String msg = e.getMessage();
            if (msg != null) {
                String msgLc = msg.toLowerCase();
                // Proxy errors are thrown at once, without the debug info suffix.
                if (msgLc.contains("proxy error")) {
                    throw new Exception("Proxy error (unable to use this proxy)." +
                            "\nPlease check your proxy settings in \"Options\" >" +
                            " \"Network\".");
                } else if (msgLc.contains("socket is not established")
                        || msgLc.
                            contains("java.net.unknownhostexception"))
                {
                    msg = "Unable to contact host \"" + host + "\" on port "
                        + port + "." + debugInfo;
                } else if (msgLc.
                    contains("auth fail"))
                {
                    msg = "Invalid login/password to connect to host \"" +
                        host + "\".\n\nRetype your password or change it " +
                        "in Network Options dialog." + debugInfo;
                } else {
                    msg = "Unable to connect to host for an unknown reason.\n" +
                        "Please check that a SFTP server is running on " +
                        "\"" + host + "\" on port " + port + ".\n" +
                        "Here is the error caught by the underlying SFTP " +
                            "layer:\n\n" + TextUtils.describeError(e);
                }
            } else {
                msg = "Unable to connect to host for an unknown reason.\n" +
                    "Please check that a SFTP server is running on " +
                    "\"" + host + "\" on port " + port + ".\n" +
                    "Here is the error caught by the underlying SFTP " +
                        "layer:\n\n" + TextUtils.describeError(e);
            }
            // Only the built message is carried; the original exception is not attached as the
            // cause.
            throw new Exception(msg);
        }

        // Ok, we reach here if we managed to connect to the SFTP server
        userInfo.saveCredentials();
        // Reached only once the session has connected; the channel must be connected here before
        // getChannel returns anything useful.
        this.channel = (ChannelSftp) session.openChannel("sftp");
        this.channel.connect();
    }

    public final ChannelSftp getChannel() {
        return this.channel;
    }

    /**
     * The channel closes before the session, and null fields are skipped, so this runs even if
     * connect never ran.
     */
    public final void disconnect() {
        if (this.channel != null) {
            this.channel.disconnect();
        }
        if (this.session != null) {
            this.session.disconnect();
        }
    }
}
