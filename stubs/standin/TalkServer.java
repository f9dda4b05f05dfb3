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
 *   the seed's "first_msgkey" and past the key of a message pushed; last_msgkey is the
 *   conversation's previous key); when the seed's
 *   "users" give the peer a "reply", that peer's reply is delivered (see deliver). A read report
 *   (<ack type='rr'>) clears the conversation's unread count. Each
 *   conversation's messages are kept, and a latestmsgs iq gets those after the item's msgkey, a
 *   msgs iq (older history) those before its max_msgkey.
 *   A blockstranger iq answers the user's setting (the seed's "block_stranger"), which a set
 *   changes. An items iq to a room answers its name, creator and members (which a kick, quit or
 *   invite set changes), a grouplist iq the rooms the user is in, a config get its id,
 *   name, relation and type (the seed's "rooms"); a create iq makes a new room of the user and
 *   its members (named by the members' names) and answers from its id.
 *   For each other <iq>, an iq result with the same id: for a set (a change: delmsg, config,
 *   kick...) a plain result, for a get the query with the seed's "iq" content for its kind (the
 *   last path part of the query's xmlns, e.g. "items"), or else the request's own query.
 *
 * For tests: push(stanzaXml) queues any stanza (a room message, a notice...) for the next poll;
 * deliver(peerUid, name, text) has another user send the client a text (the message, then the
 * status notice with the unread count, as the server sends them); invite(peerUid) has a seed user
 * whose entry holds an "invite" invite the client to a private video chat;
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
import java.util.HashMap;
import java.util.Map;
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
    /** The chat messages of each conversation (by the peer's uid), in key order. */
    private final Map<String, List<Element>> conversations = new HashMap<>();
    /** The client's unread count in each conversation (by the peer's uid). */
    private final Map<String, Integer> unread = new HashMap<>();
    /** The user of the session, and the host name the client gives its addresses. */
    private volatile String uid = "";
    private volatile String domain = "";
    private volatile String sid = "";
    /** Whether the user blocks messages from strangers ("1") or not ("0"). */
    private volatile String blockStranger;

    private TalkServer(HttpServer server, ExecutorService executor, JsonObject seed) {
        this.server = server;
        this.executor = executor;
        this.seed = seed;
        this.msgKey = new AtomicLong(seed.get("first_msgkey").getAsLong());
        this.blockStranger = seed.get("block_stranger").getAsString();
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

    /**
     * Queues a stanza (e.g. a room message) for the client's next poll; the keys given after it
     * count on from the key of a message in it, as the server's keys grow.
     */
    public void push(String stanzaXml) {
        Element pushed = parse("<pushed>" + stanzaXml + "</pushed>");
        NodeList messages = pushed == null ? null : pushed.getElementsByTagName("message");
        for (int i = 0; messages != null && i < messages.getLength(); i++) {
            String key = ((Element) messages.item(i)).getAttribute("msgkey");
            msgKey.accumulateAndGet(key.isEmpty() ? 0 : Long.parseLong(key), Math::max);
        }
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

    /** The user's block-strangers setting as the server holds it ("1" or "0"). */
    public String getBlockStranger() {
        return blockStranger;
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

    /**
     * Another user (peer) sends the client a text: the message is kept in their conversation and
     * queued for the next poll, followed by the status notice ("sn" presence) with the
     * conversation's unread count.
     */
    public void deliver(String peer, String name, String text) {
        long key = msgKey.incrementAndGet();
        Element message = parse("<message type='chat' from='" + peer + "@" + domain + "' to='" + uid + "@" + domain
                + "' fname=''><richbody type='dialog' localid='r" + key + "'><font></font></richbody></message>");
        message.setAttribute("fname", name);
        message.getElementsByTagName("font").item(0).setTextContent(text);
        store(peer, key, message);
        int count;
        synchronized (unread) {
            count = unread.merge(peer, 1, Integer::sum);
        }
        Element notice = parse("<presence type='sn' chat_type='chat'/>");
        notice.setAttribute("from", peer + "@" + domain);
        notice.setAttribute("to", uid + "@" + domain);
        notice.setAttribute("fname", name);
        notice.setAttribute("count", String.valueOf(count));
        notice.setAttribute("maxid", String.valueOf(key));
        notice.setAttribute("msgid", String.valueOf(key));
        push(xml(message) + xml(notice));
    }

    /**
     * Another user (peer) invites the client to a private video chat, as the server hands such an
     * invite on: an invite_chat message whose invite_info carries the seed user's "invite" (type,
     * head, level, follow) with the peer's uid and name, queued for the next poll.
     */
    public void invite(String peer) {
        JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(peer);
        JsonObject invite = user.getAsJsonObject("invite");
        Element message = parse("<message type='invite_chat'><invite_info><type/><from/><head/><name/><level/><follow/></invite_info></message>");
        message.setAttribute("from", peer + "@" + domain);
        message.setAttribute("to", uid + "@" + domain);
        for (String field : new String[] {"type", "head", "level", "follow"}) {
            message.getElementsByTagName(field).item(0).setTextContent(invite.get(field).getAsString());
        }
        message.getElementsByTagName("from").item(0).setTextContent(peer);
        message.getElementsByTagName("name").item(0).setTextContent(user.get("name").getAsString());
        push(xml(message));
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
            String type = stanza.getAttribute("type").isEmpty() ? "chat" : stanza.getAttribute("type");
            String to = stanza.getAttribute("to");
            String peer = to.contains("@") ? to.substring(0, to.indexOf('@')) : to;
            long key = msgKey.incrementAndGet();
            long last = store(peer, key, stanza);
            JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(peer);
            if ("chat".equals(type) && user != null && user.has("reply")) {
                deliver(peer, user.get("name").getAsString(), user.get("reply").getAsString());
            }
            return "<ack type='" + type + "' local_id='" + richBody.getAttribute("localid") + "' msgkey='" + key
                    + "' last_msgkey='" + last + "'/>";
        }
        if ("ack".equals(stanza.getTagName()) && "rr".equals(stanza.getAttribute("type"))) {
            // The client read the conversation.
            String to = stanza.getAttribute("to");
            synchronized (unread) {
                unread.put(to.contains("@") ? to.substring(0, to.indexOf('@')) : to, 0);
            }
            return "";
        }
        if ("iq".equals(stanza.getTagName())) {
            Element query = first(stanza, "query");
            String result = "<iq type='result' id='" + stanza.getAttribute("id") + "' from='" + stanza.getAttribute("to")
                    + "' to='" + uid + "@" + domain + "'>";
            if (query != null) {
                String xmlns = query.getAttribute("xmlns");
                String kind = xmlns.substring(xmlns.lastIndexOf('/') + 1);
                JsonObject iq = seed.getAsJsonObject("iq");
                if ("latestmsgs".equals(kind) || "msgs".equals(kind)) {
                    result += "<query xmlns='" + xmlns + "'>" + latest(query) + "</query>";
                } else if ("blockstranger".equals(kind)) {
                    // The user's setting: a set stores the value, and both answer with it.
                    Element value = first(query, "blockvalue");
                    if ("set".equals(stanza.getAttribute("type")) && value != null) {
                        blockStranger = value.getTextContent().trim();
                    }
                    result += "<query xmlns='" + xmlns + "'><blockvalue>" + blockStranger + "</blockvalue></query>";
                } else if ("items".equals(kind)) {
                    // A room's name, creator and members (the seed's "rooms", by the room id the iq is to).
                    String to = stanza.getAttribute("to");
                    result += "<query xmlns='" + xmlns + "'>" + roomItems(to.contains("@") ? to.substring(0, to.indexOf('@')) : to) + "</query>";
                } else if ("config".equals(kind) && !"set".equals(stanza.getAttribute("type"))) {
                    // A room's settings: its id, name, relation (1: a common group) and type (100: a fresh-man group).
                    String to = stanza.getAttribute("to");
                    result += "<query xmlns='" + xmlns + "'>" + roomConfig(to.contains("@") ? to.substring(0, to.indexOf('@')) : to) + "</query>";
                } else if ("grouplist".equals(kind)) {
                    // The user's rooms (those of the seed's "rooms" the user is a member of).
                    result += "<query xmlns='" + xmlns + "'>" + groupList() + "</query>";
                } else if ("create".equals(kind)) {
                    // A new discussion group of the user and the members: answered from the room's
                    // id, with its name (the members' names).
                    String roomId = createRoom(query);
                    String host = xmlns.replaceFirst("^http://", "").replaceFirst("/.*$", "");
                    Element item = parse("<item/>");
                    item.setAttribute("name", seed.getAsJsonObject("rooms").getAsJsonObject(roomId).get("name").getAsString());
                    return "<iq type='result' id='" + stanza.getAttribute("id") + "' from='" + roomId + "@" + host + "' to='" + uid
                            + "@" + domain + "'><query xmlns='" + xmlns + "'>" + xml(item) + "</query></iq>";
                } else if ("set".equals(stanza.getAttribute("type"))) {
                    // A change (delmsg, config, ...) is answered with the plain result; a room's
                    // members change first by a kick (the items' uids), a quit (the user) or an invite.
                    String to = stanza.getAttribute("to");
                    changeMembers(to.contains("@") ? to.substring(0, to.indexOf('@')) : to, kind, query);
                    return result + "</iq>";
                } else if (iq.has(kind)) {
                    result += "<query xmlns='" + xmlns + "'>" + iq.get(kind).getAsString() + "</query>";
                } else {
                    result += xml(query);
                }
            }
            return result + "</iq>";
        }
        return "";
    }

    /** Keeps a new room of the user and the query's members in the rooms; returns its id. */
    private String createRoom(Element query) {
        JsonObject rooms = seed.getAsJsonObject("rooms");
        String roomId = String.valueOf(300100 + rooms.size());
        JsonObject room = new JsonObject();
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("uid", uid);
        self.addProperty("name", uid);
        members.add(self);
        StringBuilder name = new StringBuilder();
        NodeList given = query.getElementsByTagName("member");
        for (int i = 0; i < given.getLength(); i++) {
            String member = given.item(i).getTextContent().trim();
            JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(member);
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", member);
            entry.addProperty("name", user != null ? user.get("name").getAsString() : member);
            members.add(entry);
            name.append(name.length() > 0 ? ", " : "").append(entry.get("name").getAsString());
        }
        room.addProperty("name", name.toString());
        room.addProperty("creator", uid);
        room.addProperty("relationtype", "0");
        room.addProperty("type", "0");
        room.add("members", members);
        rooms.add(roomId, room);
        return roomId;
    }

    /** One item (id, name, relation) per room the user is a member of. */
    private String groupList() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, JsonElement> room : seed.getAsJsonObject("rooms").entrySet()) {
            for (JsonElement member : room.getValue().getAsJsonObject().getAsJsonArray("members")) {
                if (uid.equals(member.getAsJsonObject().get("uid").getAsString())) {
                    Element item = parse("<item/>");
                    item.setAttribute("id", room.getKey());
                    item.setAttribute("name", room.getValue().getAsJsonObject().get("name").getAsString());
                    item.setAttribute("relationtype", room.getValue().getAsJsonObject().get("relationtype").getAsString());
                    out.append(xml(item));
                }
            }
        }
        return out.toString();
    }

    /** Takes out of the room the kicked items' uids or the quitting user, or adds the invited members. */
    private void changeMembers(String roomId, String kind, Element query) {
        JsonObject room = seed.getAsJsonObject("rooms").getAsJsonObject(roomId);
        if (room == null) {
            return;
        }
        com.google.gson.JsonArray members = room.getAsJsonArray("members");
        List<String> gone = new ArrayList<>();
        if ("quit".equals(kind)) {
            gone.add(uid);
        }
        NodeList items = query.getElementsByTagName("item");
        for (int i = 0; "kick".equals(kind) && i < items.getLength(); i++) {
            gone.add(((Element) items.item(i)).getAttribute("uid"));
        }
        for (int i = members.size() - 1; i >= 0; i--) {
            if (gone.contains(members.get(i).getAsJsonObject().get("uid").getAsString())) {
                members.remove(i);
            }
        }
        NodeList invited = query.getElementsByTagName("member");
        for (int i = 0; "invite".equals(kind) && i < invited.getLength(); i++) {
            String member = invited.item(i).getTextContent().trim();
            JsonObject user = seed.getAsJsonObject("users").getAsJsonObject(member);
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", member);
            entry.addProperty("name", user != null ? user.get("name").getAsString() : member);
            members.add(entry);
        }
    }

    /** The children of a room's config query. */
    private String roomConfig(String roomId) {
        JsonObject room = seed.getAsJsonObject("rooms").getAsJsonObject(roomId);
        if (room == null) {
            return "";
        }
        Element query = parse("<query><id/><name/><relationtype/><type/></query>");
        query.getElementsByTagName("id").item(0).setTextContent(roomId);
        query.getElementsByTagName("name").item(0).setTextContent(room.get("name").getAsString());
        query.getElementsByTagName("relationtype").item(0).setTextContent(room.get("relationtype").getAsString());
        query.getElementsByTagName("type").item(0).setTextContent(room.get("type").getAsString());
        StringBuilder out = new StringBuilder();
        for (Node node = query.getFirstChild(); node != null; node = node.getNextSibling()) {
            out.append(xml(node));
        }
        return out.toString();
    }

    /** The children of a room's items query: name, creator, member count and one item per member. */
    private String roomItems(String roomId) {
        JsonObject room = seed.getAsJsonObject("rooms").getAsJsonObject(roomId);
        if (room == null) {
            return "";
        }
        Element query = parse("<query><name/><creator/><itemscount/></query>");
        query.getElementsByTagName("name").item(0).setTextContent(room.get("name").getAsString());
        query.getElementsByTagName("creator").item(0).setTextContent(room.get("creator").getAsString());
        query.getElementsByTagName("itemscount").item(0).setTextContent(String.valueOf(room.getAsJsonArray("members").size()));
        for (JsonElement member : room.getAsJsonArray("members")) {
            Element item = query.getOwnerDocument().createElement("item");
            item.setAttribute("uid", member.getAsJsonObject().get("uid").getAsString());
            item.setAttribute("name", member.getAsJsonObject().get("name").getAsString());
            item.setAttribute("portrait", "");
            query.appendChild(item);
        }
        StringBuilder out = new StringBuilder();
        for (Node node = query.getFirstChild(); node != null; node = node.getNextSibling()) {
            out.append(xml(node));
        }
        return out.toString();
    }

    /**
     * Keeps a chat message of the conversation with peer under its key (with the conversation's
     * previous key as last_msgkey); returns that previous key.
     */
    private long store(String peer, long key, Element message) {
        synchronized (conversations) {
            List<Element> messages = conversations.computeIfAbsent(peer, p -> new ArrayList<>());
            long last = messages.isEmpty() ? key - 1 : Long.parseLong(messages.get(messages.size() - 1).getAttribute("msgkey"));
            message.setAttribute("msgkey", String.valueOf(key));
            message.setAttribute("last_msgkey", String.valueOf(last));
            messages.add(message);
            return last;
        }
    }

    /**
     * The items of a latestmsgs query: per item, the conversation's messages after its msgkey (at
     * most count); of a msgs query, those before its max_msgkey.
     */
    private String latest(Element query) {
        StringBuilder out = new StringBuilder();
        NodeList items = query.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            long after = item.getAttribute("msgkey").isEmpty() ? 0 : Long.parseLong(item.getAttribute("msgkey"));
            // A msgs (history) query asks for the messages before its max_msgkey instead.
            long before = item.getAttribute("max_msgkey").isEmpty() ? Long.MAX_VALUE : Long.parseLong(item.getAttribute("max_msgkey"));
            int count = item.getAttribute("count").isEmpty() ? 15 : Integer.parseInt(item.getAttribute("count"));
            List<String> found = new ArrayList<>();
            synchronized (conversations) {
                for (Element message : conversations.getOrDefault(item.getAttribute("id"), Collections.emptyList())) {
                    if (Long.parseLong(message.getAttribute("msgkey")) > after && Long.parseLong(message.getAttribute("msgkey")) < before) {
                        found.add("<item id='" + item.getAttribute("id") + "'>" + xml(message) + "</item>");
                    }
                }
            }
            for (String one : found.subList(Math.max(0, found.size() - count), found.size())) {
                out.append(one);
            }
        }
        return out.toString();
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
