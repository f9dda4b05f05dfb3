/*
 * Stand-in for the app's chat server (the talk hosts, reached by the chat library's HTTP
 * connection at <host>:<port>/talk and /send): a social network's server, not rebuilt here. It runs
 * on this machine for the start command and the tests, answers from a small seed of its own
 * (stubs/standin/talk-seed.json) and logs each body it receives.
 *
 * It answers the bodies the chat library sends as the server does:
 * - /talk <body from='UID@host' hold='1' rid='R' .../> (the session request): <body sid='S'/>.
 * - /talk <body sid='S' rid='R'><response mechanism='SECRET_KEY' ...>SECRET</response></body> (the
 *   login): <body sid='S'><success/></body> when SECRET is the user's secret in the seed
 *   ("secrets": uid -> the secret the API stand-in gives at login), else
 *   <body sid='S' type='terminate' condition='not-authorized'/>.
 * - /talk <body sid='S' rid='R' .../> (an empty poll): the stanzas queued for the client, held up to
 *   a second while there are none (as the server holds a poll).
 * - /send <body sid='S'>stanzas</body>: for each <message> with a richbody localid, an
 *   <ack type='chat' local_id='L' msgkey='N' last_msgkey='N-1'/> in the answer (keys count up from
 *   the seed's "first_msgkey"); when the seed's "users" give the peer a "reply", that peer's reply
 *   message is queued for a later poll. For each <iq>, an iq result with the same id, holding the
 *   query with the seed's "iq" content for its kind (the last path part of the query's xmlns,
 *   e.g. "items"), or else the request's own query.
 *
 * For tests: push(stanzaXml) queues any stanza (a room message, a notice...) for the next poll;
 * received(path) lists the bodies received on a path, lastStanza(tag) gives the last received
 * stanza with that tag as XML text; setSecret(uid, secret) changes a user's secret.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class TalkServer {
    private static final String BIND = "http://jabber.org/protocol/httpbind";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final AtomicLong msgKey;
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());
    private final LinkedList<String> queued = new LinkedList<>();
    /** The user of the session, and the host name the client gives its addresses. */
    private volatile String uid = "";
    private volatile String domain = "";
    private volatile String sid = "";

    private TalkServer(HttpServer server, ExecutorService executor, JsonObject seed) {
        this.server = server;
        this.executor = executor;
        this.seed = seed;
        this.msgKey = new AtomicLong(seed.get("first_msgkey").getAsLong());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with stubs/standin/talk-seed.json. */
    public static TalkServer start(int port) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/standin/talk-seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Polls are held, so sends are answered on other threads meanwhile.
        ExecutorService executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        final TalkServer talk = new TalkServer(http, executor, seed);
        http.createContext("/", exchange -> talk.handle(exchange));
        http.start();
        return talk;
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Queues a stanza (e.g. a room message) for the client's next poll. */
    public void push(String stanzaXml) {
        synchronized (queued) {
            queued.add(stanzaXml);
            queued.notifyAll();
        }
    }

    /** The bodies received on a path ("/talk" or "/send"), in order. */
    public List<String> received(String path) {
        List<String> out = new ArrayList<>();
        synchronized (requests) {
            for (String[] request : requests) {
                if (request[0].equals(path)) {
                    out.add(request[1]);
                }
            }
        }
        return out;
    }

    /** The last stanza received with the given tag (e.g. "message", "iq", "response"), or null. */
    public String lastStanza(String tag) {
        List<String> bodies = new ArrayList<>();
        synchronized (requests) {
            for (String[] request : requests) {
                bodies.add(request[1]);
            }
        }
        for (int i = bodies.size() - 1; i >= 0; i--) {
            Element body = parse(bodies.get(i));
            NodeList found = body == null ? null : body.getElementsByTagName(tag);
            if (found != null && found.getLength() > 0) {
                return xml(found.item(found.getLength() - 1));
            }
        }
        return null;
    }

    /** Changes the secret the server takes for a user. */
    public void setSecret(String uid, String secret) {
        seed.getAsJsonObject("secrets").addProperty(uid, secret);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream body = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = body.read(buffer)) > 0; ) {
                in.write(buffer, 0, n);
            }
        }
        String text = in.toString("UTF-8");
        requests.add(new String[] {path, text});
        System.out.println("[talk stand-in] " + path + " " + text);
        String answer;
        try {
            answer = answer(path, parse(text));
        } catch (InterruptedException e) {
            return;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(String path, Element body) throws InterruptedException {
        if (body == null) {
            return "<body type='terminate' condition='bad-request' xmlns='" + BIND + "'/>";
        }
        if ("1".equals(body.getAttribute("hold")) && "/talk".equals(path)) {
            // The session request.
            String from = body.getAttribute("from");
            uid = from.contains("@") ? from.substring(0, from.indexOf('@')) : from;
            domain = from.contains("@") ? from.substring(from.indexOf('@') + 1) : "";
            sid = "s" + Long.toHexString(System.nanoTime());
            return "<body sid='" + sid + "' xmlns='" + BIND + "'/>";
        }
        NodeList responses = body.getElementsByTagName("response");
        if (responses.getLength() > 0) {
            // The login with the user's secret.
            JsonElement secret = seed.getAsJsonObject("secrets").get(uid);
            if (secret != null && secret.getAsString().equals(responses.item(0).getTextContent().trim())) {
                return "<body sid='" + sid + "' xmlns='" + BIND + "'><success/></body>";
            }
            return "<body sid='" + sid + "' type='terminate' condition='not-authorized' xmlns='" + BIND + "'/>";
        }
        StringBuilder out = new StringBuilder();
        if ("/send".equals(path)) {
            for (Node node = body.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    out.append(answerStanza((Element) node));
                }
            }
        } else {
            // An empty poll: what is queued, held a while if nothing is.
            synchronized (queued) {
                if (queued.isEmpty()) {
                    queued.wait(1000);
                }
                while (!queued.isEmpty()) {
                    out.append(queued.removeFirst());
                }
            }
        }
        return "<body sid='" + sid + "' xmlns='" + BIND + "'>" + out + "</body>";
    }

    /** The answer to one stanza posted to /send. */
    private String answerStanza(Element stanza) {
        if ("message".equals(stanza.getTagName())) {
            Element richBody = first(stanza, "richbody");
            if (richBody == null || richBody.getAttribute("localid").isEmpty()) {
                return "";
            }
            long key = msgKey.incrementAndGet();
            String type = stanza.getAttribute("type").isEmpty() ? "chat" : stanza.getAttribute("type");
            String to = stanza.getAttribute("to");
            String peer = to.contains("@") ? to.substring(0, to.indexOf('@')) : to;
            JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(peer);
            if ("chat".equals(type) && user != null && user.has("reply")) {
                long replyKey = msgKey.incrementAndGet();
                push("<message type='chat' from='" + peer + "@" + domain + "' to='" + uid + "@" + domain + "' fname='"
                        + user.get("name").getAsString() + "' msgkey='" + replyKey + "' last_msgkey='" + (replyKey - 1)
                        + "'><richbody type='dialog' localid='r" + replyKey + "'><font>" + user.get("reply").getAsString()
                        + "</font></richbody></message>");
            }
            return "<ack type='" + type + "' local_id='" + richBody.getAttribute("localid") + "' msgkey='" + key
                    + "' last_msgkey='" + (key - 1) + "'/>";
        }
        if ("iq".equals(stanza.getTagName())) {
            Element query = first(stanza, "query");
            String result = "<iq type='result' id='" + stanza.getAttribute("id") + "' from='" + stanza.getAttribute("to")
                    + "' to='" + uid + "@" + domain + "'>";
            if (query != null) {
                String xmlns = query.getAttribute("xmlns");
                String kind = xmlns.substring(xmlns.lastIndexOf('/') + 1);
                JsonObject iq = seed.getAsJsonObject("iq");
                if (iq.has(kind)) {
                    result += "<query xmlns='" + xmlns + "'>" + iq.get(kind).getAsString() + "</query>";
                } else {
                    result += xml(query);
                }
            }
            return result + "</iq>";
        }
        return "";
    }

    private static Element first(Element parent, String tag) {
        NodeList found = parent.getElementsByTagName(tag);
        return found.getLength() == 0 ? null : (Element) found.item(0);
    }

    private static Element parse(String text) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    private static String xml(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
