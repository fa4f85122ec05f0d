/*
 * Stand-in for the maker's update server, which can't be had here (it is not part of the program).
 * An HTTP proxy on 127.0.0.1 that answers every request for check_update.php with the version it
 * was started with; the program reaches it through its own proxy setting (Options, Network).
 *
 * Run: java stubs/UpdateServerStub.java VERSION [PORT]   (PORT 0 or none: any free port)
 * It prints "Listening on 127.0.0.1:PORT" once ready.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class UpdateServerStub {
    public static void main(String[] args) throws Exception {
        final String version = args[0];
        final int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Listening on 127.0.0.1:" + server.getLocalPort());
            System.out.flush();
            while (true) {
                try (Socket socket = server.accept()) {
                    final BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    final String requestLine = in.readLine();
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // headers are not used
                    }
                    final boolean found = requestLine != null && requestLine.contains("/check_update.php");
                    final String body = found ? version + "\n" : "Not found\n";
                    final String head = (found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found")
                        + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length()
                        + "\r\nConnection: close\r\n\r\n";
                    final OutputStream out = socket.getOutputStream();
                    out.write((head + body).getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
            }
        }
    }
}
