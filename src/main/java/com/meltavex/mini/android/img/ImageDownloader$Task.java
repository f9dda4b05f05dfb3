/*
 * Fetches one URL's bytes with its own Apache HttpClient and reports the outcome through the
 * subclass's onSuccess or fail. The outcome is kept on the task itself: data holds the response
 * body or null, and finished is set after the attempt. The proxy and the network availability come
 * from static ImageDownloader fields kept current by the connectivity receiver. A request that is
 * skipped for lack of network, throws, or gets a non-200 reply still goes through the hand-off and
 * ends in fail().
 */
package com.meltavex.mini.android.img;

import android.util.Log;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The same task runs twice: first on threadPool to download, then on secondaryThreadPool. On the
 * second run, the finished check delivers the result and returns.
 */
public abstract class ImageDownloader$Task implements Runnable {
    private ImageDownloader downloader;
    private boolean finished;
    private byte[] data;
    private String url;

    private ImageDownloader$Task(ImageDownloader imageDownloader, String url) {
        this.downloader = imageDownloader;
        this.finished = false;
        this.data = null;
        this.url = url;
    }

    /**
     * Starts the first phase on the 3-thread download pool.
     */
    private void download() {
        this.downloader.threadPool.execute(this);
    }

    public abstract void onSuccess();

    public abstract void fail();

    @Override
    public void run() {
        if (this.finished) {
            if (this.data != null) {
                onSuccess();
            } else {
                fail();
            }
            return;
        }
        // When offline, no request is made. The null data then makes the second phase call fail().
        if (!ImageDownloader.networkAvailable) {
            new StringBuilder("cancel download(no network) ").append(this.url);
            this.data = null;
        } else {
            new StringBuilder("start download ").append(this.url);
            HttpClient client = new DefaultHttpClient();
            try {
                HttpHost proxy = ImageDownloader.proxyHost;
                if (proxy != null) {
                    // Routes the request through the gateway that the connectivity receiver chose
                    // for WAP APNs.
                    client.getParams().setParameter("http.route.default-proxy", proxy);
                    new StringBuilder("use proxy ").append(proxy);
                }
                // Uses a 30 s connect timeout and a 300 s socket read timeout.
                client.getParams().setIntParameter("http.connection.timeout", 30000);
                client.getParams().setIntParameter("http.socket.timeout", 300000);
                long start = System.currentTimeMillis();
                HttpGet httpget = new HttpGet(this.url);

                new StringBuilder("open url ").append(this.url);
                HttpResponse response = client.execute(httpget);

                // receive - start measures the time until the response headers arrive, and end -
                // receive measures the time spent reading the body.
                long receive = System.currentTimeMillis();
                HttpEntity entity = response.getEntity();
                // Without an entity or with a non-200 status, data stays null. The data.length read
                // below then throws and lands in the catch.
                if (entity != null && response.getStatusLine().getStatusCode() == 200) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    entity.writeTo(baos);
                    this.data = baos.toByteArray();
                }

                long end = System.currentTimeMillis();
                new StringBuilder("GET ").append(this.data.length).append(" bytes consuming ")
                        .append(end - start).append("ms,")
                        .append(receive - start).append(",")
                        .append(end - receive).append(",")
                        .append(this.url);
                new StringBuilder("finish url ").append(this.url);

            } catch (Exception e) {

                // Any failure is logged with the URL, and data stays null, so delivery ends in
                // fail().
                Log.d("IMAGE_DOWNLOADER", "download url " + this.url, e);
            } finally {
                // Each task creates its own client, so its connection manager is shut down after
                // every attempt, whether it succeeded or failed.
                client.getConnectionManager().shutdown();
            }
        }

        // Must be set before the hand-off so the second run delivers the result at the check above.
        this.finished = true;
        this.downloader.secondaryThreadPool.execute(this);
    }
}
