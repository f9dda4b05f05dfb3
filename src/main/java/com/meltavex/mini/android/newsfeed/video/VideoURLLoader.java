/*
 * Requests a feed's video URL through ServiceProvider.getVideoUrl and reports the outcome to one
 * registered VideoURLLoader$OnUrlFetched listener. A feed id goes into loadingIds before the
 * request starts and leaves it when the response arrives, so isLoading tells whether a request for
 * that feed is outstanding. The listener must be set before the response arrives to hear about it.
 * A success with an empty URL and a server error both end in a toast plus onFetchFailed.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于加载新鲜事中视频的URL
 */

public class VideoURLLoader {

    /**
     * May be null. In that case a success and a server error are both dropped without any
     * feedback. An empty URL still shows its toast.
     */
    VideoURLLoader$OnUrlFetched urlFetchedListener;
    /**
     * A Set, so two overlapping requests for the same feed leave one entry, and the first response
     * to arrive clears it.
     */
    Set<Long> loadingIds = new HashSet<Long>();
    /**
     * Guards the add in requestVideoUrl and the remove in the response callback.
     */
    Object lock = new Object();

    public final void setUrlFetchedListener(VideoURLLoader$OnUrlFetched onUrlFetched) {
        this.urlFetchedListener = onUrlFetched;
    }

    /**
     * feedId keys loadingIds and both callbacks. sourceId also goes into the request. view and
     * requestKey are only carried through to onUrlFetched.
     */
    public final void requestVideoUrl(long feedId, long sourceId, View view, long requestKey) {
        // 为了记录请求状态,所以在请求前标记一下
        synchronized (lock) {
            loadingIds.add(feedId);
        }
        // The anonymous INetResponse captures this call's arguments, so each response reports its
        // own values even when requests overlap.
        ServiceProvider.getVideoUrl(feedId, sourceId, 1, new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                // Cast without a check; both branches below read fields from it.
                JsonObject jsonObject = (JsonObject) jsonValue;
                // 标记请求结束
                synchronized (lock) {
                    // Cleared before the outcome is examined, so the id leaves loadingIds on
                    // success, empty URL and error alike.
                    loadingIds.remove(feedId);
                }
                if (Methods.noError(request, jsonObject)) {
                    String string = jsonObject.getString("mp4_url");
                    // An empty or null mp4_url is treated as a failure: a fixed toast is shown and
                    // onFetchFailed is called instead of onUrlFetched.
                    if (TextUtils.isEmpty(string)) {

                        Methods.showToast("视频正在审核",false);
                        if(urlFetchedListener != null){
                            urlFetchedListener.onFetchFailed(feedId);
                        }

                    }else{

                        if (urlFetchedListener != null) {

                            urlFetchedListener.onUrlFetched(feedId, sourceId,  view, string,requestKey);
                        }

                    }
                } else if (urlFetchedListener != null) {

                    // A server-supplied error_msg is shown when present; otherwise a fixed retry
                    // message is used.
                    String string=jsonObject.getString("error_msg");
                    if(TextUtils.isEmpty(string)) {

                        string= "网络出错，请重试!";
                    }

                    Methods.showToast(string, false);
                    urlFetchedListener.onFetchFailed(feedId);
                }
            }
        },false);
    }

    /**
     * True from requestVideoUrl until that feed's response has been handled.
     */
    public final boolean isLoading(long item) {
        return loadingIds.contains(Long.valueOf(item));
    }

}
