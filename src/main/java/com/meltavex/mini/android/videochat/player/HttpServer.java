/*
 * Serves a remote live HLS playlist locally as a sliding three-segment playlist. The first request
 * downloads the remote m3u8 and starts a task that re-downloads it every two seconds on one
 * scheduler thread. Each successful response takes the three segments starting at sequence and
 * then advances sequence by one. A broadcast on liveStopAction for the same live path sets
 * liveStopped, which ends the wait for new segments.
 */
package com.meltavex.mini.android.videochat.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meltavex.mini.android.base.AppConfig;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HttpServer extends NanoHTTPD {

    private final Activity mActivity;

    /**
     * Index of the first segment in the next served window, also written as its media sequence.
     */
    private int sequence = 0;

    /**
     * Latest parsed remote playlist, replaced by loadPlaylist on the scheduler thread and read by
     * serve; null until a load succeeds or after a reset.
     */
    private M3u8Model m3u8Model;

    private String baseUrl;

    public static String LOCAL_URL = "http://127.0.0.1";

    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private ScheduledFuture<?> refreshTask;

    private static final String TAG = "HttpServer";

    private long lastServeTime;

    /**
     * The receiver is registered here, so release must be called to unregister it.
     */
    public HttpServer(Activity activity,int port) {
        super(port);
        this.mActivity = activity;
        mActivity.registerReceiver(receiver, new IntentFilter(liveStopAction));
    }

    public static String liveStopAction = "com.meltavex.mini.android.FC_LIVE_STOP_ACTION";

    String url;

    boolean liveStopped;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url  = intent.getStringExtra("play_url");
            if (url != null && HttpServer.this.url != null) {
                try{
                    // Streams match on the text from live/ up to hls/, e.g.
                    // .../live/room1/hls/a.m3u8 gives live/room1/; a url lacking either marker
                    // throws inside the try and leaves liveStopped unchanged.
                    if(HttpServer.this.url .substring(HttpServer.this.url .indexOf("live/"), HttpServer.this.url .indexOf("hls/"))
                            .equals(url.substring(url.indexOf("live/"), url.indexOf("hls/"))) ){
                        liveStopped = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            new StringBuilder("onReceive: isLiveStop=").append(liveStopped).append(" url=").append(url);
        }
    };


    @Override
    public Response serve(IHTTPSession session) {
        long bufferTime = System.currentTimeMillis() - lastServeTime;
        if(bufferTime >5000 && bufferTime <1000000 ){
            StringBuilder sb = new StringBuilder().append("seq=").append(sequence).append(" ,buffer time = ").append(bufferTime);
        }
        lastServeTime = System.currentTimeMillis();
        Response response;
        if (m3u8Model == null) {
            loadPlaylist();
            refreshTask =  scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    loadPlaylist();
                }
            }, 2, 2, TimeUnit.SECONDS);
        }

        // A local snapshot keeps the size checks and segment reads on one playlist even if the
        // scheduler replaces m3u8Model meanwhile. Example: sequence 4 needs at least 7 entries in
        // both lists.
        M3u8Model copy = m3u8Model;
        boolean modified = copy != null && copy.infoLines.size() >= sequence +3
                &&  copy.segmentUrls.size() >= sequence +3 ;
        new StringBuilder("modified= ").append(modified).append(" isLiveStop=").append(liveStopped);
        int i = 0;
        // Up to 20 one-second retries wait for the playlist to grow, stopping early once
        // liveStopped is set; after about 20 seconds the request gets a 404.
        while(!modified && i < 20 && !liveStopped){
            try {
                Thread.sleep(1000);
                i++;
                copy = m3u8Model;
                new StringBuilder("not modified retry ").append(i);
                modified = copy != null && copy.infoLines.size() >= sequence +3
                        &&  copy.segmentUrls.size() >= sequence +3 ;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (modified) {
            M3u8Model model = new M3u8Model();
            model.header = copy.header;
            model.version = copy.version;
            model.targetDuration = copy.targetDuration;
            model.mediaSequence = sequence;

            for (int j = sequence; j < sequence + 3; j++) {
                model.infoLines.add(copy.infoLines.get(j));
                model.segmentUrls.add(copy.segmentUrls.get(j));
            }

            // Advancing after the copy means the next request serves entries 5, 6 and 7 when this
            // one served 4, 5 and 6.
            sequence++;

            String content = model.toString() ;
            response = newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", content);
            StringBuilder sb = new StringBuilder().append(content).append("\n")
                    .append("************* ************************************************************************");
        } else {
            String content = "Error 404, file not found.";
            response = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", content);
            // A 404 also cancels refreshing, and since m3u8Model stays non-null no new task is
            // scheduled.
            refreshTask.cancel(true);
        }

        //	添加header
        response.addHeader("Access-Control-Allow-Origin", "*");

        return response;
    }



    public void release() {
        stop();
        if(scheduler != null){
            scheduler.shutdown();
        }
        mActivity.unregisterReceiver(receiver);
    }

    private void reset() {
        if(refreshTask != null){
            refreshTask.cancel(true);
        }
        m3u8Model = null;
        sequence = 0;
        liveStopped = false;
    }

    /**
     * Clears the playlist, position and stop flag before switching url, so the next request
     * downloads the new playlist and restarts at segment 0.
     */
    public void resetWithUrl(String url) {
    	if(refreshTask != null){
    		refreshTask.cancel(true);
    	}
    	m3u8Model = null;
        sequence = 0;
        liveStopped = false;
        setUrl(url);
    }


    /**
     * load m3u8 playlist from url
     */
    void loadPlaylist() {
        try {
        	// Caching is off so each refresh fetches the current remote playlist; any failure is
        	// printed and m3u8Model keeps its previous value.
        	HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(false);
            connection.connect();
            m3u8Model = M3u8Model.parse(connection.getInputStream(), baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setUrl(String url) {
        if(AppConfig.isDebugMode()){
            url = url.replace("live.streaming.example", "ks3-cn-beijing.ksyun.com/bucket");
        }

        new StringBuilder("setUrl: ").append(url);
        this.url= url;
        // lastIndexOf plus 5, the length of /hls/, keeps the trailing slash:
        // .../live/x/hls/index.m3u8 gives .../live/x/hls/.
        baseUrl = url.substring(0, url.lastIndexOf("/hls/") + 5);
    }




}
