/*
 * Stand-in for the app's API server (api.m.<base>/api, which ServiceProvider reaches): a social
 * network's server, not rebuilt here. It runs on this machine for the start command and the tests,
 * answers from a small seed data file (stubs/standin/seed.json), and logs each call it receives with its values.
 *
 * Calls arrive as POST <base>/api/<ns>/<method> (form-encoded, or multipart for uploads) and
 * batches as POST <base>/api/batch/run with the calls in "method_feed". client.login checks the
 * seed accounts' account (or bound phone) and password (plain or MD5, as the client sends it); an
 * account with no password keeps the one it sets (client.setThirdPartyPassword) and reports it set
 * (client.getBindInfo), whose bound phone client.getBindMobile answers for the call's session. Each account it registers
 * (client.registerByPhone: the seed's reply for the first, then the next uid, its session named by it) is kept, with its phone (its session's bind info
 * and client.getBindMobile give it) and the name and gender
 * its session fills in (users.fillUserInfo): users.getProfileInfo answers its uid with its profile (that uid, its name, its phone bound). It keeps whom the seed
 * user follows (friends.modifyRelation) and reports it (friends.requestRelationStatus); it matches the
 * phone's contacts sent (friends.uploadContacts, friends.getContactFriends: each one's name, phones and
 * emails) against the seed accounts' bound phones and lists those accounts (friends.getContactFriends); other calls
 * get the seed's reply for their method (or for their method and one of their values, keyed
 * "method?param=value", where the server answers about one room or user; a user asked for by uid
 * is the one keyed by user_id), or plain success. The news batch's notices of some categories
 * (feed.getNewsListByCategory's value1) are those that feed.fetchNewsList gives for the same types (its text).
 * Comments a seed user adds to an entry (comment.addComment) join that entry's comment list
 * (comment.getCommentList) and raise a quiz room's (livetrivia.getAnwserShowRoomCondition) or a live room's (livevideo.liveRoomGetRoomCondition) comment version; those sent on a
 * feed item (comment.sendComment) join the item's comments (comment.getComments), and those on a blog (blog.addBlogComment) the blog's (blog.getBlogComments). A PK a host starts (livevideo.sendPk) shows in both rooms' heartbeat
 * (livevideo.liveRoomGetRoomCondition), its record (livevideo.getLineRecord) and its stars and time
 * left (livevideo.getPkCondition) until the next one. A guess-word game a host launches (guessgame.launchGame)
 * raises its room's game version in the heartbeat. A join request handled (group.handleJoinGroup) is answered with a summary naming its user (as the
 * seed's join requests name them) and whether it was agreed or refused. A room its host stops (livevideo.liveRoomStopLiveRoom with the host's
 * session and operator_id, where the seed names that host beside the room) is reported ended (roomState 3) in its quiz room's condition. An uploaded photo (photos.uploadImage) is answered with the
 * picture's own width and height. The photos around a photo (photos.getPhotosAroundPhoto's current_photo_id) are the seed's album page that holds it
 * (photos.getAlbumPhotos), with its place there. A withdrawal (pay.getWithdraw) is a new order of the amount asked, which the withdrawal records (pay.getWithdrawList) list and the balance
 * (livevideo.getRewardAccount, livevideo.getRewardAccountInfo: the seed's) is lowered by. A gift sent (livevideo.sendGift, where the seed answers for its gift_id) is answered with the count sent (gift_num). GET /media/NAME serves the seed's "media" file of that name (a voice
 * message's file, a sticker's, base64 in the seed), which a reply names by its path (/media/NAME) at this server's address. Replies are gzipped when the call asks for it (gz=compression).
 * A user's top guards (livevideo.getTopGuardList) are the pictures of the guards the seed gives as the user's guard list (livevideo.getGuardList?profile_user_id=...).
 * client.fetchConfig answers a config entry (its text) with the content it was set to (config()), as the server's operators set it.
 * video.fetchVideo answers a video shared in the seed's feeds, asked for by its share's address (url), with its file (mp4_url).
 * The friend search (friends.searchFriends) answers the seed's people (that reply's friends, and those added, addPerson()) whose name holds the words, a page at a time, with how many there are.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject seed;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final List<Map<String, String>> callParams = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Comments added on an entry (comment.addComment's room_id), by entry id, sent on a feed item (comment.sendComment's source_id), by "source_" and its id, and on a blog (blog.addBlogComment's source_id), by "blog_" and its id. */
    private final Map<String, JsonArray> addedComments = new LinkedHashMap<>();
    /** The users the seed user follows (friends.modifyRelation), which friends.requestRelationStatus reports. */
    private final java.util.Set<String> followed = Collections.synchronizedSet(new java.util.HashSet<String>());
    /** Flash chat clips (the seed's flash_chats, then those a seed account sent, chat.stopFlashChatVideo), in the order sent, which chat.getFlashChatList lists; chat.getFlashChatViewChat marks one viewed (its send_time is the clip id). */
    private final JsonArray flashChats = new JsonArray();
    /** The PK livevideo.sendPk started (its two hosts and their rooms, its start and end on this server's clock), which the rooms' heartbeat reports. */
    private volatile JsonObject pk;
    /** The id of that PK (its record, livevideo.getLineRecord), by which livevideo.getPkCondition asks for its stars and time left. */
    private volatile long pkId;
    /** The guess-word games launched in each room (guessgame.launchGame's roomId), which the room's heartbeat reports as its game version. */
    private final Map<String, Integer> games = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());
    /** The rooms their hosts stopped (livevideo.liveRoomStopLiveRoom), which a quiz room's condition reports ended. */
    private final java.util.Set<String> stoppedRooms = Collections.synchronizedSet(new java.util.HashSet<String>());
    /** The rooms whose seed star envelope a grab (livevideo.grabStarRedEnvelope) took, so that a later grab there comes too late. */
    private final java.util.Set<String> grabbedEnvelopes = Collections.synchronizedSet(new java.util.HashSet<String>());
    /** The accounts registered here (client.registerByPhone: the session given them), by uid, whose profile users.getProfileInfo answers. */
    private final Map<String, JsonObject> registered = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    /** The phone's contacts the seed user last sent (friends.uploadContacts, friends.getContactFriends), which friends.getContactFriends matches. */
    private volatile JsonArray contacts = new JsonArray();
    /** The withdrawals asked for (pay.getWithdraw: the amount and account asked, a new order number), in the order asked, which pay.getWithdrawList lists. */
    private final JsonArray withdrawals = new JsonArray();
    /** The server's config entries (client.fetchConfig's text), with their content, as set by config(). */
    private final Map<String, String> config = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** The calls whose replies come late (a slow network for that call): the time each waits, in ms, by method. */
    private final Map<String, Long> delays = Collections.synchronizedMap(new LinkedHashMap<String, Long>());

    private ApiServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        if (seed.has("flash_chats")) {
            flashChats.addAll(seed.getAsJsonArray("flash_chats"));
        }
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) with the given seed file. */
    public static ApiServer start(int port, File seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ApiServer api = new ApiServer(http, seed);
        http.createContext("/", exchange -> api.handle(exchange));
        http.start();
        return api;
    }

    /** The address to give the app's base_url setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The methods called so far, in order. */
    public List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The values of the last call of the given method, or null if it was not called. */
    public Map<String, String> lastParams(String method) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).equals(method)) {
                    return callParams.get(i);
                }
            }
        }
        return null;
    }

    /** The replies to the method come the given time late (it is logged when its reply is made). */
    public void delay(String method, long millis) {
        delays.put(method, millis);
    }

    /** Sets the server's config entry (client.fetchConfig's text) to the content, e.g. android_login_type: the app ids (fromId) that register in flow 2. */
    public void config(String key, String content) {
        config.put(key, content);
    }

    /** Adds a person (user id and name, no picture) to the seed's people, whom the friend search (friends.searchFriends) finds by name. */
    public void addPerson(long userId, String name) {
        JsonObject person = new JsonObject();
        person.addProperty("user_id", userId);
        person.addProperty("user_name", name);
        person.addProperty("head_url", "");
        seed.getAsJsonObject("replies").getAsJsonObject("friends.searchFriends").getAsJsonArray("friends").add(person);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            serveMedia(exchange, path.substring("/media/".length()));
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = type != null && type.startsWith("multipart/") ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(form(query));
        }
        String method = path.replaceFirst("^/api/", "").replace('/', '.');
        if (delays.containsKey(method)) {
            try {
                Thread.sleep(delays.get(method));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        JsonElement reply;
        if ("batch.run".equals(method)) {
            JsonArray replies = new JsonArray();
            for (JsonElement call : JsonParser.parseString(params.getOrDefault("method_feed", "[]")).getAsJsonArray()) {
                Map<String, String> callParams = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : call.getAsJsonObject().entrySet()) {
                    callParams.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                JsonObject part = new JsonObject();
                part.add(callParams.get("method"), answer(callParams.get("method"), callParams));
                replies.add(part);
            }
            reply = replies;
        } else {
            reply = answer(method, params);
        }
        // A seed reply names its media files by path (/media/NAME): they are at this server's address.
        byte[] out = reply.toString().replace("\"/media/", "\"" + getBaseUrl() + "/media/").getBytes(StandardCharsets.UTF_8);
        if ("compression".equals(params.get("gz"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            out = zipped.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A media file (a voice message's, ...) that the seed holds under "media" by name, base64; 404 for another. */
    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        synchronized (calls) {
            calls.add("media/" + name);
            callParams.add(new LinkedHashMap<String, String>());
        }
        System.out.println("[api stand-in] GET /media/" + name);
        JsonObject media = seed.getAsJsonObject("media");
        byte[] out = media != null && media.has(name) ? Base64.getDecoder().decode(media.get(name).getAsString()) : new byte[0];
        exchange.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to one call. */
    private JsonElement answer(String method, Map<String, String> params) {
        synchronized (calls) {
            calls.add(method);
            callParams.add(params);
        }
        System.out.println("[api stand-in] " + method + " " + params);
        JsonObject user = seed.getAsJsonObject("user");
        if ("client.login".equals(method) || "client.loginWithDeviceIdAndRkey".equals(method)) {
            // The partner-app sign-in (SSO) checks the same account, named user_account there.
            // A second seed account ("user2") logs in to its own session ("session2"), a third (user3, no phone bound) to session3.
            JsonObject user2 = seed.getAsJsonObject("user2");
            JsonObject user3 = seed.getAsJsonObject("user3");
            String account = "client.login".equals(method) ? params.get("user") : params.get("user_account");
            if (user2 != null && names(user2, account)) {
                user = user2;
            } else if (user3 != null && names(user3, account)) {
                user = user3;
            }
            String password = user.get("password").getAsString();
            String given = params.get("password");
            if (!names(user, account)
                    || given == null || !(given.equals(password) || given.equalsIgnoreCase(md5(password)))) {
                JsonObject error = new JsonObject();
                error.addProperty("error_code", seed.get("wrong_password_error_code").getAsLong());
                error.addProperty("error_msg", seed.get("wrong_password_error_msg").getAsString());
                return error;
            }
            return seed.getAsJsonObject(user == user2 ? "session2" : user == user3 ? "session3" : "session");
        }
        if ("comment.addComment".equals(method) && params.containsKey("room_id")) {
            addComment(params.get("room_id"), params.get("comment_string"), params);
        } else if ("comment.sendComment".equals(method) && params.containsKey("content")) {
            addComment("source_" + params.get("source_id"), params.get("content"), params);
        } else if ("blog.addBlogComment".equals(method)) {
            addComment("blog_" + params.get("source_id"), params.get("content"), params);
        } else if ("blog.publishBlogComment".equals(method) && params.containsKey("body")) {
            addComment("blog_" + params.get("source_id"), params.get("body"), params);
        } else if ("status.addStatusComment".equals(method)) {
            addComment("source_" + params.get("source_id"), params.get("content"), params);
        } else if ("photos.addAlbumComment".equals(method) || "photos.addPhotoCommentWithDefaults".equals(method)) {
            addComment("album_" + params.getOrDefault("album_id", params.get("source_id")), params.getOrDefault("content", params.get("reply_content")), params);
        } else if ("shortvideo.addShortVideoComment".equals(method)) {
            addComment("shortvideo_" + params.get("source_id"), params.get("content"), params);
        } else if ("share.postShareComment".equals(method)) {
            // Kept for the share's comment list (share.getShareComments), by "share_" and its id.
            addComment("share_" + params.get("source_id"), params.get("cmt"), params);
        }
        if ("chat.stopFlashChatVideo".equals(method)) {
            keepFlashChat(params);
        } else if ("livevideo.startFlashChatVideo".equals(method) && seed.getAsJsonObject("replies").has(method)) {
            // Each start is a new clip: the seed's id, one more for each start before it, pushed and played at its own address.
            JsonObject start = seed.getAsJsonObject("replies").getAsJsonObject(method).deepCopy();
            String seedId = start.get("msgId").getAsString(), id = String.valueOf(start.get("msgId").getAsLong() + Collections.frequency(getCalls(), method) - 1);
            start.addProperty("msgId", Long.parseLong(id));
            start.addProperty("pushUrl", start.get("pushUrl").getAsString().replace(seedId, id));
            start.addProperty("playUrl", start.get("playUrl").getAsString().replace(seedId, id));
            return start;
        } else if ("chat.getFlashChatList".equals(method)) {
            return flashChatList(params);
        } else if ("chat.getFlashChatViewChat".equals(method)) {
            synchronized (flashChats) {
                for (int i = 0; i < flashChats.size(); i++) {
                    if (flashChats.get(i).getAsJsonObject().get("id").getAsString().equals(params.get("send_time"))) {
                        flashChats.get(i).getAsJsonObject().addProperty("viewed", true);
                    }
                }
            }
        }
        if ("friends.modifyRelation".equals(method)) {
            if ("1".equals(params.get("type_watch"))) {
                followed.add(params.get("user_id"));
            } else {
                followed.remove(params.get("user_id"));
            }
        } else if ("friends.requestRelationStatus".equals(method)) {
            JsonObject relation = new JsonObject();
            relation.addProperty("ahasFollowedB", followed.contains(params.get("friend_id")) ? 1 : 0);
            return relation;
        }
        if ("client.changePassword".equals(method) && params.containsKey("new_password")) {
            // The seed user's password changes when the old one matches; a later login takes the new one.
            String password = user.get("password").getAsString();
            String given = params.get("value");
            if (given == null || !(given.equals(password) || given.equalsIgnoreCase(md5(password)))) {
                JsonObject error = new JsonObject();
                error.addProperty("error_code", seed.get("wrong_password_error_code").getAsLong());
                error.addProperty("error_msg", seed.get("wrong_password_error_msg").getAsString());
                return error;
            }
            user.addProperty("password", params.get("new_password"));
        }
        if ("client.setThirdPartyPassword".equals(method) && params.containsKey("password_text")) {
            // An account with no password (signed up through another platform) gets the one it sets; a later login takes it.
            userOf(params).addProperty("password", params.get("password_text"));
            userOf(params).addProperty("is_set_pwd", true);
        }
        if ("friends.uploadContacts".equals(method) || "friends.getContactFriends".equals(method)) {
            // The phone's contacts (a JSON array of name, phones, emails), kept for the later pages that send none.
            String sent = params.containsKey("contacts") ? params.get("contacts") : params.get("all_contacts");
            if (sent != null) {
                contacts = JsonParser.parseString(sent).getAsJsonArray();
            }
            if ("friends.getContactFriends".equals(method)) {
                return contactFriends();
            }
        }
        if ("client.fetchConfig".equals(method) && config.containsKey(params.get("text"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("content", config.get(params.get("text")));
            return entry;
        }
        JsonObject replies = seed.getAsJsonObject("replies");
        JsonObject registeredAccount = registeredOf(params);
        if ("client.getBindInfo".equals(method) && registeredAccount != null) {
            // A registered account's bind info gives the phone it registered with, and no partner account linked (it linked none).
            JsonObject bind = replies.getAsJsonObject(method).deepCopy();
            bind.addProperty("bind_mobile", registeredAccount.get("phone").getAsString());
            for (String partner : new String[] {"is_bind_weibo", "is_bind_weixin", "is_bind_qq"}) {
                bind.addProperty(partner, false);
            }
            return bind;
        }
        if ("client.getBindInfo".equals(method) && userOf(params).has("is_set_pwd")) {
            // An account that set its password reports it set in its bind info.
            String key = method + "?session_key=" + params.get("session_key");
            JsonObject bind = replies.getAsJsonObject(replies.has(key) ? key : method).deepCopy();
            bind.addProperty("is_set_pwd", true);
            return bind;
        }
        if ("client.getBindMobile".equals(method)) {
            // The bound phone of the call's session: the one its bind info gives (a registered account's, the phone it registered with).
            String key = "client.getBindInfo?session_key=" + params.get("session_key");
            JsonObject mobile = new JsonObject();
            mobile.addProperty("mobile", registeredAccount != null ? registeredAccount.get("phone").getAsString()
                    : replies.getAsJsonObject(replies.has(key) ? key : "client.getBindInfo").get("bind_mobile").getAsString());
            return mobile;
        }
        if ("client.registerByPhone".equals(method) && replies.has(method)) {
            // Each registration is a new account, kept with its phone: the seed's reply for the first, then the next uid, whose session is named by it.
            JsonObject first = replies.getAsJsonObject(method);
            String uid = String.valueOf(first.get("uid").getAsLong() + registered.size());
            JsonObject account = JsonParser.parseString(first.toString().replace(first.get("uid").getAsString(), uid)).getAsJsonObject();
            account.addProperty("phone", params.get("phone"));
            registered.put(uid, account);
            return account;
        } else if ("users.fillUserInfo".equals(method)) {
            // The name card's name and gender are kept for the registered account whose session the call carries.
            if (registeredAccount != null) {
                registeredAccount.addProperty("user_name", params.get("user_name"));
                registeredAccount.addProperty("gender", params.get("gender"));
            }
        } else if ("users.getProfileInfo".equals(method) && registered.containsKey(params.get("uid"))) {
            // A registered account's own profile: its uid, its name (the registration's, or the one it filled in), and its phone bound (it registered by phone).
            JsonObject account = registered.get(params.get("uid"));
            JsonObject profile = new JsonObject();
            profile.addProperty("user_id", account.get("uid").getAsLong());
            profile.addProperty("user_name", account.get("user_name").getAsString());
            profile.addProperty("head_url", account.get("head_url").getAsString());
            profile.addProperty("bindMobile", true);
            return profile;
        }
        if ("livevideo.sendPk".equals(method)) {
            startPk(params);
        } else if ("livevideo.liveRoomGetRoomCondition".equals(method) && pk != null
                && (pk.get("roomIdOne").getAsString().equals(params.get("live_room_id")) || pk.get("roomIdTwo").getAsString().equals(params.get("live_room_id")))) {
            // A room in the PK reports it in its heartbeat, with the server's time (and its comment version raised by each comment added).
            String key = method + "?live_room_id=" + params.get("live_room_id");
            JsonObject condition = replies.has(key) ? withCommentVersion(replies.getAsJsonObject(key).deepCopy(), "comment_version", params.get("live_room_id")) : new JsonObject();
            for (Map.Entry<String, JsonElement> e : pk.entrySet()) {
                condition.add(e.getKey(), e.getValue());
            }
            condition.addProperty("serverTime", System.currentTimeMillis());
            return condition;
        }
        if ("livevideo.liveRoomStopLiveRoom".equals(method)) {
            stopRoom(params);
        }
        if ("guessgame.launchGame".equals(method)) {
            games.merge(params.get("roomId"), 1, Integer::sum);
        } else if ("livevideo.liveRoomGetRoomCondition".equals(method) && games.containsKey(params.get("live_room_id"))) {
            // A room whose host launched a game reports a new game version, by which the host asks for its players (and its comment version raised by each comment added).
            String key = method + "?live_room_id=" + params.get("live_room_id");
            JsonObject condition = replies.has(key) ? withCommentVersion(replies.getAsJsonObject(key).deepCopy(), "comment_version", params.get("live_room_id")) : new JsonObject();
            condition.addProperty("gameVersion", games.get(params.get("live_room_id")));
            return condition;
        }
        if ("livevideo.getLineRecord".equals(method) && pk != null
                && (pk.get("roomIdOne").getAsString().equals(params.get("room_id")) || pk.get("roomIdTwo").getAsString().equals(params.get("room_id")))) {
            JsonObject record = new JsonObject();
            record.addProperty("id", pkId);
            return record;
        } else if ("livevideo.getPkCondition".equals(method) && pk != null && String.valueOf(pkId).equals(params.get("current_pk_id"))) {
            JsonObject condition = new JsonObject();
            condition.addProperty("uidOne", pk.get("pkPlayerIdOne").getAsLong());
            condition.addProperty("uidTwo", pk.get("pkPlayerIdTwo").getAsLong());
            condition.addProperty("starOne", pk.get("pkPlayerOneStar").getAsLong());
            condition.addProperty("starTwo", pk.get("pkPlayerTwoStar").getAsLong());
            condition.addProperty("countDown", Math.max(0, (pk.get("endTime").getAsLong() - System.currentTimeMillis()) / 1000));
            return condition;
        }
        if ("group.handleJoinGroup".equals(method) && replies.has(method)) {
            // The answer names the user whose request it was (as the seed's join requests name them) and what was done: agreed (value 1, or 2 to an invitation) or refused (0, or 3).
            String name = params.get("user_id");
            for (JsonElement request : replies.getAsJsonObject("feed.fetchNewsList?text=661, 663").getAsJsonArray("news_list")) {
                if (request.getAsJsonObject().getAsJsonArray("user_id").get(0).getAsString().equals(params.get("user_id"))) {
                    name = request.getAsJsonObject().getAsJsonArray("user_name").get(0).getAsString();
                }
            }
            JsonObject handled = replies.getAsJsonObject(method).deepCopy();
            handled.addProperty("summary", "0".equals(params.get("value")) || "3".equals(params.get("value")) ? name + "'s request to join the group was refused" : name + " joined the group");
            return handled;
        }
        if ("photos.uploadImage".equals(method) && replies.has(method) && params.containsKey("data_width")) {
            // The uploaded picture's own size.
            JsonObject uploaded = replies.getAsJsonObject(method).deepCopy();
            uploaded.addProperty("img_large_width", Integer.parseInt(params.get("data_width")));
            uploaded.addProperty("img_large_height", Integer.parseInt(params.get("data_height")));
            return uploaded;
        }
        if ("photos.getPhotosAroundPhoto".equals(method)) {
            // The photos around one: the seed's album page (photos.getAlbumPhotos) that holds it, with its place there (from 1).
            for (Map.Entry<String, JsonElement> entry : replies.entrySet()) {
                JsonArray photos = entry.getKey().startsWith("photos.getAlbumPhotos?") ? entry.getValue().getAsJsonObject().getAsJsonArray("photo_list") : new JsonArray();
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).getAsJsonObject().get("id").getAsString().equals(params.get("current_photo_id"))) {
                        JsonObject around = entry.getValue().getAsJsonObject().deepCopy();
                        around.addProperty("index", i + 1);
                        return around;
                    }
                }
            }
        }
        if ("pay.getWithdraw".equals(method) && replies.has(method)) {
            // Each withdrawal is a new order (the seed's number, one more for each order after it) of the amount asked, to the Alipay account named, submitted (status 2): the records list it.
            JsonObject asked = replies.getAsJsonObject(method).deepCopy();
            JsonObject withdraw = asked.getAsJsonObject("withdraw");
            String seedNo = withdraw.get("orderNo").getAsString();
            withdraw.addProperty("count", params.get("amount_input"));
            withdraw.addProperty("createTime", System.currentTimeMillis());
            if (params.containsKey("alipay_account")) {
                withdraw.getAsJsonObject("alipayInfo").addProperty("alipayAccount", params.get("alipay_account"));
                withdraw.getAsJsonObject("alipayInfo").addProperty("alipayName", params.get("alipay_name"));
            }
            synchronized (withdrawals) {
                withdraw.addProperty("orderNo", seedNo.replaceFirst("[0-9]+$", "") + (Long.parseLong(seedNo.replaceFirst("^[^0-9]+", "")) + withdrawals.size() + 1));
                JsonObject kept = withdraw.deepCopy();
                kept.addProperty("status", 2);
                withdrawals.add(kept);
            }
            return asked;
        } else if (("livevideo.getRewardAccount".equals(method) || "livevideo.getRewardAccountInfo".equals(method)) && replies.has(method)) {
            // The balance is the seed's less the withdrawals asked for here.
            JsonObject account = replies.getAsJsonObject(method).deepCopy();
            java.math.BigDecimal balance = new java.math.BigDecimal(account.getAsJsonObject("rewardAccount").get("rewardCount").getAsString());
            synchronized (withdrawals) {
                for (JsonElement kept : withdrawals) {
                    balance = balance.subtract(new java.math.BigDecimal(kept.getAsJsonObject().get("count").getAsString()));
                }
            }
            account.getAsJsonObject("rewardAccount").addProperty("rewardCount", balance.toPlainString());
            return account;
        } else if ("pay.getWithdrawList".equals(method) && replies.has(method)) {
            // The withdrawals asked for here, newest first, before the seed's.
            JsonObject list = replies.getAsJsonObject(method).deepCopy();
            JsonArray records = new JsonArray();
            synchronized (withdrawals) {
                for (int i = withdrawals.size() - 1; i >= 0; i--) {
                    records.add(withdrawals.get(i));
                }
            }
            records.addAll(list.getAsJsonArray("rewardList"));
            list.add("rewardList", records);
            list.addProperty("count", records.size());
            return list;
        }
        if ("livevideo.sendGift".equals(method) && replies.has(method + "?gift_id=" + params.get("gift_id"))) {
            // A gift the server takes is answered with the count sent (gift_num).
            JsonObject sent = replies.getAsJsonObject(method + "?gift_id=" + params.get("gift_id")).deepCopy();
            sent.addProperty("giftCount", Long.parseLong(params.get("gift_num")));
            return sent;
        }
        if ("livevideo.grabStarRedEnvelope".equals(method) && (!replies.has(method + "?room_id=" + params.get("room_id")) || !grabbedEnvelopes.add(params.get("room_id")))) {
            // A room (room_id) with no star envelope in the seed, or whose envelope a grab took already: the grab comes too late (result 3), with no stars and no ranking.
            JsonObject grab = new JsonObject();
            grab.addProperty("result", 3);
            grab.addProperty("star", 0);
            grab.add("grabRankList", new JsonArray());
            return grab;
        }
        if ("comment.getCommentList".equals(method) && replies.has(method)) {
            String key = method + "?entry_id=" + params.get("entry_id");
            return withAddedComments(replies.get(replies.has(key) ? key : method).getAsJsonObject(), params.get("entry_id"));
        } else if ("comment.getComments".equals(method) && replies.has(method)) {
            String key = method + "?source_id=" + params.get("source_id");
            return withAddedComments(replies.get(replies.has(key) ? key : method).getAsJsonObject(), "source_" + params.get("source_id"));
        } else if ("blog.getBlogComments".equals(method) && replies.has(method)) {
            return withAddedComments(replies.getAsJsonObject(method), "blog_" + params.get("source_id"));
        } else if ("status.getStatusComments".equals(method) && replies.has("comment.getComments")) {
            // A status's comment list holds what its feed row's list (comment.getComments) holds, with the comments sent on either.
            String key = "comment.getComments?source_id=" + params.get("source_id");
            return withAddedComments(replies.get(replies.has(key) ? key : "comment.getComments").getAsJsonObject(), "source_" + params.get("source_id"));
        } else if ("photos.getPhotoCommentList".equals(method) && replies.has(method)) {
            return withAddedComments(replies.getAsJsonObject(method), "album_" + params.get("source_id"));
        } else if ("shortvideo.getShortVideoComments".equals(method) && replies.has(method)) {
            return withAddedComments(replies.getAsJsonObject(method), "shortvideo_" + params.get("source_id"));
        } else if ("photos.getPhotosWithChildId".equals(method) && replies.has("photos.getAlbumPhotos?album_id=" + params.get("source_id"))) {
            // An album's comment page asks for the album's photos by its id (source_id).
            return replies.get("photos.getAlbumPhotos?album_id=" + params.get("source_id"));
        } else if ("share.getShareComments".equals(method) && replies.has(method)) {
            String key = method + "?source_id=" + params.get("source_id");
            return withAddedComments(replies.get(replies.has(key) ? key : method).getAsJsonObject(), "share_" + params.get("source_id"));
        } else if ("livevideo.liveRoomGetRoomCondition".equals(method) && addedComments.containsKey(params.get("live_room_id"))
                && replies.has(method + "?live_room_id=" + params.get("live_room_id"))) {
            // A comment added in a live room raises the room's comment version, by which its host's console asks for the new comments.
            return withCommentVersion(replies.getAsJsonObject(method + "?live_room_id=" + params.get("live_room_id")).deepCopy(), "comment_version", params.get("live_room_id"));
        } else if ("livetrivia.getAnwserShowRoomCondition".equals(method)
                && (addedComments.containsKey(params.get("liveRoomId")) || stoppedRooms.contains(params.get("liveRoomId")))
                && replies.has(method + "?liveRoomId=" + params.get("liveRoomId"))) {
            // A comment added in a quiz room raises the room's comment version, by which its viewers ask for the new comments.
            JsonObject condition = withCommentVersion(replies.get(method + "?liveRoomId=" + params.get("liveRoomId")).getAsJsonObject().deepCopy(), "commentVersion", params.get("liveRoomId"));
            if (stoppedRooms.contains(params.get("liveRoomId"))) {
                // A room its host stopped has ended (room state 3).
                condition.addProperty("roomState", 3);
            }
            return condition;
        }
        if ("livevideo.getTopGuardList".equals(method) && replies.has("livevideo.getGuardList?profile_user_id=" + params.get("user_id"))) {
            // The user's top guards' pictures: those of the guards the user's guard list (livevideo.getGuardList) gives, in its order.
            JsonArray urls = new JsonArray();
            for (JsonElement guard : replies.getAsJsonObject("livevideo.getGuardList?profile_user_id=" + params.get("user_id")).getAsJsonArray("guardInfolist")) {
                urls.add(guard.getAsJsonObject().get("guardHeadUrl"));
            }
            JsonObject top = new JsonObject();
            top.add("guardUrlList", urls);
            return top;
        }
        if ("photos.searchStamps".equals(method) && replies.has("photos.getStampList")) {
            // The seed's stamps (photos.getStampList) whose name holds the words sought (keyword), as the library lists them.
            JsonArray found = new JsonArray();
            for (JsonElement stamp : replies.getAsJsonObject("photos.getStampList").getAsJsonArray("photo_chart_list")) {
                if (stamp.getAsJsonObject().get("chart_name").getAsString().toLowerCase().contains(String.valueOf(params.get("keyword")).toLowerCase())) {
                    found.add(stamp);
                }
            }
            JsonObject search = new JsonObject();
            search.addProperty("count", found.size());
            search.add("photo_chart_list", found);
            return search;
        }
        if ("video.fetchVideo".equals(method)) {
            // A video shared in the seed's feeds (feed_list), asked for by its share's address (url): its file (mp4_url), which the video page plays.
            for (Map.Entry<String, JsonElement> reply : replies.entrySet()) {
                JsonArray feed = reply.getValue().isJsonObject() && reply.getValue().getAsJsonObject().has("feed_list") ? reply.getValue().getAsJsonObject().getAsJsonArray("feed_list") : new JsonArray();
                for (JsonElement item : feed) {
                    JsonObject share = item.getAsJsonObject().getAsJsonObject("share");
                    if (share != null && share.has("video_url") && share.get("url").getAsString().equals(params.get("url"))) {
                        JsonObject video = new JsonObject();
                        video.addProperty("mp4_url", share.get("video_url").getAsString());
                        return video;
                    }
                }
            }
        }
        if ("friends.searchFriends".equals(method) && replies.has(method)) {
            // The seed's people (friends.searchFriends's) whose name holds the words sought (search_key): one page of them (page_index, from 1, of count), with how many there are.
            JsonArray found = new JsonArray();
            for (JsonElement person : replies.getAsJsonObject(method).getAsJsonArray("friends")) {
                if (person.getAsJsonObject().get("user_name").getAsString().toLowerCase().contains(String.valueOf(params.get("search_key")).toLowerCase())) {
                    found.add(person);
                }
            }
            int count = Integer.parseInt(params.get("count")), from = (Integer.parseInt(params.get("page_index")) - 1) * count;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + count); i++) {
                page.add(found.get(i));
            }
            JsonObject search = new JsonObject();
            search.addProperty("total", found.size());
            search.add("friends", page);
            return search;
        }
        if ("feed.getNewsListByCategory".equals(method) && replies.has("feed.fetchNewsList?text=" + params.get("value1"))) {
            // The news batch asks for its categories (value1) the notices that the notices screen asks for by the same types (text).
            return replies.get("feed.fetchNewsList?text=" + params.get("value1"));
        }
        // A reply about one thing (a room, a user) is keyed "method?param=value" in the seed; a user
        // that a call names by uid is the one keyed by user_id.
        for (Map.Entry<String, String> param : params.entrySet()) {
            for (String name : "uid".equals(param.getKey()) ? new String[] {"uid", "user_id"} : new String[] {param.getKey()}) {
                if (replies.has(method + "?" + name + "=" + param.getValue())) {
                    return replies.get(method + "?" + name + "=" + param.getValue());
                }
            }
        }
        if (replies.has(method)) {
            return replies.get(method);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("result", 1);
        return ok;
    }

    /** The seed accounts (user, user2, ...) whose bound phone is among the kept contacts' phones: the contact's name (user_name) and the account's (renren_name, as its session names it). */
    private JsonObject contactFriends() {
        Map<String, String> phones = new LinkedHashMap<>();
        for (JsonElement contact : contacts) {
            for (JsonElement phone : contact.getAsJsonObject().getAsJsonArray("phones")) {
                phones.put(phone.getAsString().replaceAll("[^0-9]", ""), contact.getAsJsonObject().get("name").getAsString());
            }
        }
        JsonArray friends = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            String session = entry.getKey().replaceFirst("^user", "session");
            if (entry.getKey().startsWith("user") && entry.getValue().getAsJsonObject().has("phone") && seed.has(session)
                    && phones.containsKey(entry.getValue().getAsJsonObject().get("phone").getAsString())) {
                JsonObject friend = new JsonObject();
                friend.addProperty("user_id", seed.getAsJsonObject(session).get("uid").getAsLong());
                friend.addProperty("user_name", phones.get(entry.getValue().getAsJsonObject().get("phone").getAsString()));
                friend.addProperty("renren_name", seed.getAsJsonObject(session).get("user_name").getAsString());
                friend.addProperty("head_url", seed.getAsJsonObject(session).get("head_url").getAsString());
                friend.addProperty("phone_number", entry.getValue().getAsJsonObject().get("phone").getAsString());
                friends.add(friend);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", friends.size());
        reply.add("friend_list", friends);
        return reply;
    }

    /** Whether the account name is this seed account's account or its bound phone. */
    private static boolean names(JsonObject user, String account) {
        return account != null && (account.equals(user.get("account").getAsString()) || user.has("phone") && account.equals(user.get("phone").getAsString()));
    }

    /** The seed account whose session the call carries (session_key): the second one's (user2), else the seed user. */
    /** The account registered here (client.registerByPhone) whose session the call carries, or null. */
    private JsonObject registeredOf(Map<String, String> params) {
        synchronized (registered) {
            for (JsonObject account : registered.values()) {
                if (account.get("session_key").getAsString().equals(params.get("session_key"))) {
                    return account;
                }
            }
        }
        return null;
    }

    private JsonObject userOf(Map<String, String> params) {
        JsonObject session2 = seed.getAsJsonObject("session2");
        return session2 != null && session2.get("session_key").getAsString().equals(params.get("session_key")) ? seed.getAsJsonObject("user2") : seed.getAsJsonObject("user");
    }

    /** Starts the PK between the caller's room (user_id, id) and its linked host's (linked_user_id, linked_room_id): it lasts the seed's pk_length_seconds, and no stars yet; its hosts are on a line (linePkState 1). */
    private void startPk(Map<String, String> params) {
        JsonObject started = new JsonObject();
        long now = System.currentTimeMillis();
        started.addProperty("pkPlayerIdOne", Long.parseLong(params.get("user_id")));
        started.addProperty("pkPlayerIdTwo", Long.parseLong(params.get("linked_user_id")));
        started.addProperty("roomIdOne", Long.parseLong(params.get("id")));
        started.addProperty("roomIdTwo", Long.parseLong(params.get("linked_room_id")));
        started.addProperty("startTime", now);
        started.addProperty("endTime", now + seed.get("pk_length_seconds").getAsLong() * 1000);
        started.addProperty("pkPlayerOneStar", 0);
        started.addProperty("pkPlayerTwoStar", 0);
        started.addProperty("lineLivePkState", 1);
        started.addProperty("linePkState", 1);
        pkId++;
        pk = started;
    }

    /** Ends a room its host stops: the call's session (one of the seed's, by session_key) is the operator's (operator_id), whom the seed names as the room's host. */
    private void stopRoom(Map<String, String> params) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().startsWith("session") && entry.getValue().getAsJsonObject().get("session_key").getAsString().equals(params.get("session_key"))
                    && entry.getValue().getAsJsonObject().get("uid").getAsString().equals(params.get("operator_id"))
                    && hosts(seed.get("replies"), params.get("operator_id"), params.get("live_room_id"))) {
                stoppedRooms.add(params.get("live_room_id"));
            }
        }
    }

    /** Whether the seed's replies name the user as the room's host somewhere (player_id beside live_room_id). */
    private static boolean hosts(JsonElement element, String userId, String roomId) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                if (hosts(e, userId, roomId)) {
                    return true;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("live_room_id") && object.has("player_id")
                    && object.get("live_room_id").getAsString().equals(roomId) && object.get("player_id").getAsString().equals(userId)) {
                return true;
            }
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                if (hosts(e.getValue(), userId, roomId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Keeps a comment a seed user adds (the one whose session the call carries), as the server stores it for the entry's (or item's) comment list. */
    private void addComment(String key, String content, Map<String, String> params) {
        JsonObject session2 = seed.getAsJsonObject("session2");
        JsonObject session = session2 != null && session2.get("session_key").getAsString().equals(params.get("session_key")) ? session2 : seed.getAsJsonObject("session");
        synchronized (addedComments) {
            JsonArray comments = addedComments.computeIfAbsent(key, k -> new JsonArray());
            JsonObject comment = new JsonObject();
            comment.addProperty("id", 90000 + comments.size());
            comment.addProperty("user_id", session.get("uid").getAsLong());
            comment.addProperty("user_name", session.get("user_name").getAsString());
            comment.addProperty("head_url", session.get("head_url").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("time", System.currentTimeMillis());
            comments.add(comment);
        }
    }

    /** Keeps a sent flash chat clip as the server stores it, from the seed account whose session the call carries, with the play address its start gave. */
    private void keepFlashChat(Map<String, String> params) {
        JsonObject session2 = seed.getAsJsonObject("session2");
        JsonObject session = session2 != null && session2.get("session_key").getAsString().equals(params.get("session_key")) ? session2 : seed.getAsJsonObject("session");
        JsonObject start = seed.getAsJsonObject("replies").getAsJsonObject("livevideo.startFlashChatVideo");
        JsonObject clip = new JsonObject();
        clip.addProperty("id", Long.parseLong(params.get("msg_id")));
        synchronized (flashChats) {
            clip.addProperty("lastMsgId", flashChats.size() > 0 ? flashChats.get(flashChats.size() - 1).getAsJsonObject().get("id").getAsLong() : 0);
            clip.addProperty("userId", session.get("uid").getAsLong());
            clip.addProperty("userName", session.get("user_name").getAsString());
            clip.addProperty("toId", Long.parseLong(params.get("chat_user_id")));
            clip.addProperty("imType", Integer.parseInt(params.get("chat_type")));
            clip.addProperty("viewed", false);
            clip.addProperty("gifUrl", "");
            clip.addProperty("playUrl", start != null ? start.get("playUrl").getAsString().replace(start.get("msgId").getAsString(), params.get("msg_id")) : "");
            clip.addProperty("duration", Integer.parseInt(params.get("video_length")));
            clip.addProperty("startTime", System.currentTimeMillis());
            clip.addProperty("jointId", System.currentTimeMillis());
            clip.addProperty("hasRedPacket", false);
            flashChats.add(clip);
        }
    }

    /** The clips kept with one peer (peer_id, msg_type), newest first: a group's (msg_type 2) all, a friend's those the caller (its session's uid) sent to it and it to the caller. */
    private JsonObject flashChatList(Map<String, String> params) {
        JsonArray list = new JsonArray();
        JsonObject session2 = seed.getAsJsonObject("session2");
        String me = (session2 != null && session2.get("session_key").getAsString().equals(params.get("session_key")) ? session2 : seed.getAsJsonObject("session")).get("uid").getAsString();
        String peer = params.get("peer_id");
        synchronized (flashChats) {
            for (int i = flashChats.size() - 1; i >= 0; i--) {
                JsonObject kept = flashChats.get(i).getAsJsonObject();
                String from = kept.get("userId").getAsString(), to = kept.get("toId").getAsString();
                if ((to.equals(peer) && ("2".equals(params.get("msg_type")) || from.equals(me)) || to.equals(me) && from.equals(peer)) && kept.get("imType").getAsString().equals(params.get("msg_type"))) {
                    list.add(kept);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("flashChatList", list);
        return reply;
    }

    /** A room's condition with its comment version (named so in that condition) raised by each comment added in the room. */
    private JsonObject withCommentVersion(JsonObject condition, String version, String roomId) {
        synchronized (addedComments) {
            if (addedComments.containsKey(roomId)) {
                condition.addProperty(version, condition.get(version).getAsInt() + addedComments.get(roomId).size());
            }
        }
        return condition;
    }

    /** The seed's comment list of an entry, with the comments added to it since. */
    private JsonObject withAddedComments(JsonObject reply, String entryId) {
        synchronized (addedComments) {
            JsonArray added = addedComments.get(entryId);
            if (added == null) {
                return reply;
            }
            JsonObject list = reply.deepCopy();
            JsonArray comments = list.has("comment_list") ? list.getAsJsonArray("comment_list") : new JsonArray();
            comments.addAll(added);
            list.add("comment_list", comments);
            list.addProperty("count", comments.size());
            return list;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IllegalArgumentException | IOException e) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    /** The text parts of a multipart body (a file part by its size, as NAME_bytes, and a picture's by its NAME_width and NAME_height), split at the boundary its type names. */
    private static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4).replaceFirst("\r\n$", "");
            if (part.contains("filename=")) {
                // A file is logged by its size.
                params.put(key + "_bytes", String.valueOf(value.length()));
                try {
                    BufferedImage picture = ImageIO.read(new ByteArrayInputStream(value.getBytes(StandardCharsets.ISO_8859_1)));
                    if (picture != null) {
                        params.put(key + "_width", String.valueOf(picture.getWidth()));
                        params.put(key + "_height", String.valueOf(picture.getHeight()));
                    }
                } catch (IOException e) {
                    // Not a picture.
                }
                continue;
            }
            params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
