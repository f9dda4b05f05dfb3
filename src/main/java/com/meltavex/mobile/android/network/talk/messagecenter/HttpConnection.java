/*
 * Carries the chat session over HTTP long polling. doRun opens a session to get a sid,
 * authenticates with it, calls onConnected and then stays in pollLoop, which posts empty polls and
 * dispatches the nodes each reply carries. sendMessages posts queued messages separately, each on
 * its own short-lived client. Between polls the loop waits on pollLock for pollIntervalMs. It is
 * woken early by an AlarmManager broadcast that also takes a partial wake lock, by onForeground,
 * or by closeTransport, which sets stopped and interrupts. Every request carries sid and rid, and
 * a failure in login, polling or sending ends in onConnectionLost.
 */
package com.meltavex.mobile.android.network.talk.messagecenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.utils.Config;
import com.meltavex.mobile.android.network.talk.utils.SystemService;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class HttpConnection extends Connection {
    /**
     * Built from the application context when the class loads, so TalkManager must have its
     * context before this class is first used.
     */
    private static final String ACTION = TalkManager.INSTANCE.getContext().getPackageName() + ".network.poll";

    private static final Intent pollIntent = new Intent(ACTION);

    private static final IntentFilter pollIntentFilter = new IntentFilter(ACTION);

    /**
     * A single shared broadcast intent for every instance, so schedulePollAlarm and
     * cancelPollAlarm replace or cancel the same alarm.
     */
    private static final PendingIntent pollPendingIntent = PendingIntent.getBroadcast(TalkManager.INSTANCE.getContext(), 0,
            pollIntent, 0);
    private static int STATE_ONE = 1;
    private static int STATE_TWO = 2;
    private static int STATE_NONE;
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_HOLD_POLL = 2;
    private static final int TYPE_EMPTY_POLL = 3;
    private static final int TYPE_UNAVAILABLE = 4;
    /**
     * Templates for formatRequest, keyed by request type; the placeholders must match the argument
     * lists passed by doRun and pollLoop, for instance four %s for the auth body: sid, rid, login
     * type and user secret.
     */
    private static SparseArray<String> requestTemplates = new SparseArray<String>() {
        {
            put(TYPE_AUTH,
                    "<body "
                            + "sid"
                            + "='%s' "
                            + "rid=" + "'%s' "
                            + "to"
                            + "=" + "'" + TalkNamespace.TALK_HOST + "' "
                            + "from='" + TalkNamespace.TALK_HOST + "' "
                            + "xmlns='http://jabber.org/protocol/httpbind'>" + 
                            "<response mechanism='SECRET_KEY' %s >" + "%s"
                            + "</response>" + 
                    "</body>");
            put(TYPE_HOLD_POLL, "<body from='%d@"
                            + TalkNamespace.TALK_HOST + "' hold='1' rid='%s' wait='%d'  />");
            put(TYPE_EMPTY_POLL, "<body sid=" + "'%s' rid=" + "'%s' "
                            + " to='" + TalkNamespace.TALK_HOST + "'/>");
            put(TYPE_UNAVAILABLE, "<body sid=" + "'%s' rid='%s'>"
                    + "<presence type='unavailable'></presence>" + "</body>");
        }
    };
    
    /**
     * Upper bound for the backed-off poll interval: 300000 ms.
     */
    private static long maxPollIntervalMs = (int) TimeUnit.MINUTES.toMillis(5);
    
    private static final long maxPollIntervalIdleMs = TimeUnit.MINUTES.toMillis(3);
    
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Request id: seeded randomly in doRun and raised by one inside postAndReceive for each
     * request that goes through sendRequest.
     */
    private int rid;
    private String sid = "";
    final Object pollLock = new Object();

    private ConnectionArgs.HttpArgs httpArgs;
    private HttpClient httpClient;
    private long pollIntervalMs;
    private final BroadcastReceiver pollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acquires the wake lock before waking the loop so the device stays awake through the
            // poll that follows; pollLoop releases it afterwards.
            synchronized (pollLock) {
                wakeLock.acquire();
                pollLock.notifyAll();
            }
        }
    };
    final PowerManager.WakeLock wakeLock;

    public HttpConnection(ConnectionArgs conArgs) {
        super(conArgs);
        // httpArgs is already set because super() ran applyArgs; key 1 defaults to 3000, so the
        // first wait in pollLoop is three seconds.
        pollIntervalMs = httpArgs.getValue(1);
        TalkManager.INSTANCE.getContext().registerReceiver(pollReceiver, pollIntentFilter);

        PowerManager powerManager = (PowerManager) TalkManager.INSTANCE.getContext().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "rrtalk");
    }

    /**
     * new a http post
     * 
     * @param content post content
     * @param requestType request type
     * @return a http post request
     */
    private HttpPost buildPostRequest(String content, int requestType) throws UnsupportedEncodingException {
        // Falls back to the default addresses when either URL is empty.
        if(TextUtils.isEmpty(Config.sendUrl) || TextUtils.isEmpty(Config.talkUrl)){
            Config.applyDefaultAddress();
        }
        HttpPost post;
        switch (requestType) {
        // TYPE_AUTH raises rid and then falls through to default, so it posts to talkUrl like
        // every type except TYPE_HOLD_POLL, which posts to sendUrl.
        case TYPE_AUTH:
            this.rid++;
        default: {
            TalkNetLog.logInfo("url:%s", Config.talkUrl);                      
            post = new HttpPost(Config.talkUrl);
            break;
        }
        case TYPE_HOLD_POLL: {
            TalkNetLog.logInfo("url:%s", Config.sendUrl);                       
            post = new HttpPost(Config.sendUrl);
            break;
        }
        }
        // add header 
        post.addHeader("Connection", "Keep-Alive");
        post.addHeader("Host", Config.HOST_NAME);
        post.addHeader("accept-charset", "utf-8");
        post.addHeader("accept-encoding", "utf-8");
        post.addHeader("User-Agent", "Mozilla/5.0");
        post.removeHeaders("Expect");       
        if (Config.usingWapProxy) { 
            TalkNetLog.logInfo("add X-Online-Host:%s", Config.HOST_NAME + ":" + Config.httpPort);
            post.addHeader("X-Online-Host", Config.HOST_NAME + ":" + Config.httpPort);
        }

        StringEntity bodyEntity = new StringEntity(content, "UTF-8");        
        bodyEntity.setContentType("text/xml");
        post.setEntity(bodyEntity);       
        return post;
    }
    
    private Body postAndReceive(String content, int requestType) throws IOException {
        HttpClient hClient = httpClient;  
        // Message sends get a fresh client built from the key 2 entry, which the finally block
        // shuts down; other requests reuse the connection's httpClient.
        if(TYPE_HOLD_POLL == requestType) {//send message process
            hClient = Utils.createHttpClient(this.httpArgs.getValue(2));
        }
        if(TextUtils.isEmpty(Config.sendUrl) || TextUtils.isEmpty(Config.talkUrl)){        
            Config.applyDefaultAddress();
        }
        HttpPost post;
            switch (requestType) {
            case TYPE_AUTH:
                // Raised after the body was formatted, so the value just sent is one lower than
                // the value the next request will carry.
                this.rid++;
            default: {
                TalkNetLog.logInfo("url:%s", Config.talkUrl);                      
                post = new HttpPost(Config.talkUrl);
                break;
            }
            case TYPE_HOLD_POLL: {
                TalkNetLog.logInfo("url:%s", Config.sendUrl);                       
                post = new HttpPost(Config.sendUrl);
                break;
            }
            } 
            post.addHeader("Connection", "Keep-Alive");
            post.addHeader("Host", Config.HOST_NAME);
            post.addHeader("accept-charset", "utf-8");
            post.addHeader("accept-encoding", "utf-8");
            post.addHeader("User-Agent", "Mozilla/5.0");
            post.removeHeaders("Expect");       
            if (Config.usingWapProxy) { 
                TalkNetLog.logInfo("add X-Online-Host:%s", Config.HOST_NAME + ":" + Config.httpPort);
                post.addHeader("X-Online-Host", Config.HOST_NAME + ":" + Config.httpPort);
            }

            StringEntity bodyEntity = new StringEntity(content, "UTF-8");        
            bodyEntity.setContentType("text/xml");
            post.setEntity(bodyEntity);            
            // At most two attempts, with i at 0 then 1. A reply with no '<', one starting with
            // <html>, or one that does not parse to a Body costs a 5-second sleep and a retry, and
            // after the second such reply the method returns null. An IOException from execute is
            // not retried and propagates.
            int i = 0;
            
            // 最多尝试两次，每次失败后等待 5 秒
            try {
            while(i++ < 2) {
                long start = System.currentTimeMillis();
                // Login bodies are logged as [login] instead of their contents.
                TalkNetLog.logAndCount("send:|" + (content.contains("<response mechanism=") ? "[login]" : content) + "|");
                HttpResponse response = hClient.execute(post);
                String res = EntityUtils.toString(response.getEntity());
                long last = System.currentTimeMillis() - start;
                TalkNetLog.logAndCount(String.format("recv:(%6d)|%s|", last, res));
               
                if(!res.contains("<") || res.trim().startsWith("<html>")) {
                   Utils.sleep(5000);
                   TalkNetLog.logInfo("recv some other msg");
                    continue;
                }
                Body bodyNode = Utils.parse(res,Body.class);
                if(bodyNode != null) {
                    return bodyNode;
                }
                Utils.sleep(5000);
                TalkNetLog.logInfo("recv msg form wap gate(cannot get body node)");
            }
            return null;
            } finally {
                // Only the per-call client is shut down; the shared one stays open for later
                // polls.
                if (hClient != httpClient) {
                    hClient.getConnectionManager().shutdown();
                }
            }
    }
    
    private static void cancelPollAlarm() {
        AlarmManager alarmManager = SystemService.getAlarmManager();
        alarmManager.cancel(pollPendingIntent);
    }
    /**
     * Runs the polling loop until the connection is stopped.
     */
    private void pollLoop() {
        while (!stopped.get()) {
            
            TalkNetLog.logInfo("poll wait time:%d, screenOn:%b, appForeground:%b", pollIntervalMs,
                    ConnectionManager.screenOn, Utils.isForeground());
           
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            // A value of zero or less skips the wait, so the next poll is sent immediately.
            long wakeAt = this.pollIntervalMs;
            if (wakeAt > 0) {
                AlarmManager am = SystemService.getAlarmManager();

                // The alarm wakes the device if it sleeps, while wait(wakeAt) covers the case
                // where it stays awake; either ends the wait after about the same time.
                schedulePollAlarm(wakeAt);

                synchronized (this.pollLock) {
                    try {
                        this.pollLock.wait(wakeAt);
                    } catch (InterruptedException e) {
                        TalkNetLog.logInfo("onInterrupt");
                        // An interrupt comes from closeTransport or onForeground; the alarm is
                        // cancelled in both cases, but only a stop returns, while onForeground's
                        // -1 lets the loop fall through and poll at once.
                        am.cancel(pollPendingIntent);
                        //exit loop
                        if(stopped.get()) {
                            if (wakeLock.isHeld()) {
                                wakeLock.release();
                            }
                            return;
                        }
                    }
                }
            }

            try {
               
                // 发送空的轮询 POST
                Body body = sendRequest(TYPE_EMPTY_POLL, this.sid, this.rid);
                // A missing reply raises code 1 and a terminate reply code 2; both reach
                // onConnectionLost, whose disconnect sets stopped and so ends this loop.
                if (body == null) {                    
                    throw new ConnectionException(1);
                }
                if ("terminate".equals(body.type)) {
                    throw new ConnectionException(2);
                }
                // In the foreground with the screen on, the interval becomes -1 and polls run back
                // to back. Otherwise it doubles, with a 10-second floor and a 300000 ms cap: from
                // 3000 it goes 10000, 20000, 40000, 80000, 160000, then 300000 from then on, and
                // from -1 it restarts at 10000.
                if (Utils.isForeground() && ConnectionManager.screenOn) {
                    // 如果在前台，并且手机是点亮的 -1 无限长
                    this.pollIntervalMs = -1;   
                } else {
                    // 否则轮询间隔加倍，不少于 10 秒，不超过 maxPollIntervalMs
                   this.pollIntervalMs = Math.min(this.maxPollIntervalMs, Math.max(this.pollIntervalMs * 2, TimeUnit.SECONDS.toMillis(10)));  
                }
                dispatchNodes(body.children);
                body.children.clear();
                
                
            } catch (Exception e) {
                this.onConnectionLost(e);
            } finally {
                // The wake lock taken by the alarm receiver is released after each poll, whether
                // it succeeded or not.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
    
    @Deprecated
    private static boolean hasChatMessage(Body body) {
        if(body != null) {
            if(body.children.isEmpty()) {
                return false;
            }
            
            Iterator<XMPPNode> citer = body.children.iterator();
            while(citer.hasNext()) {
                XMPPNode node = citer.next();
                if(node instanceof Message) {
                    String messageType = ((Message)node).type;
                    if(!TextUtils.isEmpty(messageType)) {
                        messageType = messageType.toLowerCase();
                        if(messageType.startsWith("chat") || messageType.startsWith("muc")) {
                            TalkNetLog.logInfo("get message node!!! need reset poll space time");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 这个接口是用于同步地发送一个POST请求，包括 验证，空的 抓取消息请求 ， 和 挂起 GET 请求，
     * 但是并不包括 发送消息请求的接口
     * 
     * @param type
     * @param objects
     * @return
     * @throws IOException
     */
    private Body sendRequest(int type, Object... objects) throws IOException {
        // Every request through here is posted as TYPE_AUTH, so each one goes to talkUrl on the
        // shared client and raises rid by one after formatting.
        String content = formatRequest(type, objects);
        return postAndReceive(content,TYPE_AUTH);
    }

    /**
     * Set up schedule for polling.
     * 
     * @param time the time intervals
     */
    private static void schedulePollAlarm(long time) {
        AlarmManager alarmManager = SystemService.getAlarmManager();        
        // ELAPSED_REALTIME_WAKEUP counts time since boot including sleep and wakes the device;
        // setting the same PendingIntent again replaces the earlier alarm.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pollPendingIntent);        
    }

    @Override
    protected final void applyArgs(ConnectionArgs connectionArgs) {
        // Runs from the superclass constructor; httpArgs and httpClient have no initializers, so
        // these assignments survive HttpConnection's own field initialization.
        this.mType = 16;
        httpArgs = connectionArgs.httpArgs;
        // The client is built from the HTTP key 2 entry, 40000 by default.
        httpClient = Utils.createHttpClient(httpArgs.getValue(2));
        
        System.setProperty("http.keepAlive", "true");
    }

    @Override
    protected final void doRun() {
        // rid starts in [1000000, 2000000). For example, 1234567 goes out in the session request
        // and then becomes 1234568, which the auth request carries, and the first poll carries
        // 1234569.
        rid = 1000000 + (int) (Math.random() * 1000000);
        
        Body bodyNode;
        try {
            // The user id, rid and the HTTP key 0 entry fill the %d, %s and %d of the session
            // template.
            Object[] astatus = new Object[] {
                    TalkManager.INSTANCE.getUserId(), this.rid, this.httpArgs.getValue(0)
            };
            bodyNode = sendRequest(TYPE_HOLD_POLL, astatus);
            // No reply, or a reply without a sid, counts as a refused login.
            if (bodyNode == null || TextUtils.isEmpty(bodyNode.sid)) {
                throw new LoginErrorException(2, 3);
            }
            this.sid = bodyNode.sid;
            // 用会话 sid 和用户密钥登录，回复中没有 success 即登录失败
            Body auth = sendRequest(TYPE_AUTH, this.sid, this.rid, TalkManager.getLoginType(), TalkManager.INSTANCE.getUserSecret());
            // Auth must return a success element and must not be a terminate reply; only then is
            // the connection reported up.
            if (auth == null || auth.success == null || "terminate".equals(auth.type)) {
                throw new LoginErrorException(2, 3);
            }
            // onConnected flushes queued messages before this thread handles the auth reply's
            // nodes and enters the poll loop.
            onConnected();
            dispatchNodes(auth.children);
            auth.children.clear();
            pollLoop();
        } catch (Exception e) {  
            // A refused login and any I/O failure end in onConnectionLost.
            onConnectionLost(e);
        }
        return;
       
    }

    @Override
    public final void closeTransport() {
        TalkNetLog.logInfo("===============http onDisconnect");
        // stopped is set before the interrupt so the interrupted wait in pollLoop sees it and
        // returns.
        stopped.set(true);
        interrupt();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a second close is absorbed here.
            TalkManager.INSTANCE.getContext().unregisterReceiver(pollReceiver);
        } catch (Throwable e) {
        }
    }
    @Override
    public final void onForeground() {
        super.onForeground();
        TalkNetLog.logInfo("onForeground");
        // Setting -1 and then interrupting makes pollLoop cancel its alarm and poll right away,
        // with no further waits while the interval stays -1.
        pollIntervalMs = -1;
        interrupt();
    }
   
    
    @Override
    protected final void sendMessages(List<IMessage> messages) {
       if (messages.isEmpty()) {
           return;
       }

       // Messages go out one at a time in list order, and the first failure stops the batch.
       Iterator<IMessage> iterator = messages.iterator();
       while (iterator.hasNext()) {

           String content = null;
           IMessage msg = iterator.next();
         
           Body body = null;
           try {
               content = "<body "
                       + "sid" + "=\""
                       + sid + "\">"
                       + msg.getContent() + "</body>";
               // A null reply makes body.children throw NullPointerException, which takes the
               // failure branch below like any I/O error.
               body = this.postAndReceive(content, TYPE_HOLD_POLL);
               dispatchNodes(body.children);
               body.children.clear();
               
               // update statu to sended for message
               msg.sendWithStatus(4);
               continue;
           } catch (Exception e) {

               // The failed message and every message after it are marked status 3, and the
               // retryable ones go back on the shared queue for the next connection before this
               // one is reported lost.
               msg.sendWithStatus(3);
               if (msg.isRetryable()) {
                   this.pendingMessages.add(msg);
               }
               while (iterator.hasNext()) {
                   IMessage r = iterator.next();
                   r.sendWithStatus(3);
                   if (r.isRetryable()) {
                       this.pendingMessages.add(r);
                   }
               }
               this.onConnectionLost(e);
               return;

           }

        }
    }        
   
    @Override
    protected final String formatRequest(int messageType, Object... args) {
        // An unknown type yields an empty template and so an empty string.
        String template = requestTemplates.get(messageType, "");
        if (messageType == TYPE_HOLD_POLL) {
            // postPadding is two characters, but three are cut, which also drops the space before
            // the slash; connectionAttrs begins and ends with its own space.
            String postPadding = "/>";
            // 去掉模板结尾的 " />"，插入连接属性后再补上 "/>"
            template = template.substring(0, template.length() - postPadding.length() - 1) + connectionAttrs +  postPadding;     
        }
        // For TYPE_HOLD_POLL the attributes inserted above pass through this format call a second
        // time, as plain text.
        return String.format(template, args);
    }
   


}
