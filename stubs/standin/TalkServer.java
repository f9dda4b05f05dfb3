/*
 * Stand-in for the app's chat server (the talk hosts, reached by the chat library's HTTP
 * connection at <host>:<port>/talk and /send): a social network's server, not rebuilt here. It runs
 * on this machine for the start command and the tests, logs each body it receives and answers each
 * with an empty session body, so that the chat library's polls go on without messages.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class TalkServer {
    private final HttpServer server;

    private TalkServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static TalkServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = body.read(buffer)) > 0; ) {
                    in.write(buffer, 0, n);
                }
            }
            System.out.println("[talk stand-in] " + exchange.getRequestURI().getPath() + " " + in.toString("UTF-8"));
            byte[] out = "<body sid='standin' xmlns='http://jabber.org/protocol/httpbind'/>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        return new TalkServer(http);
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
