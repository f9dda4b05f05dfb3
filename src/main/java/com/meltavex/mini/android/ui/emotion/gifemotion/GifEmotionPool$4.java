/*
 * Handles the server reply to an emotion detail request. It looks for the picture whose code
 * equals the requested key, then either downloads that picture's animated image or tells the
 * listener, with a null Gif, that none is available. From this class the listener is called at
 * most once. On the download route the listener is passed on to GifEmotionPool.downloadGif and
 * answered later. A reply that is not a JsonObject, or that has no matching picture, produces no
 * callback.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.text.TextUtils;

import com.meltavex.mini.android.ui.GifView$EmotionDownListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class GifEmotionPool$4 implements INetResponse {
    private GifEmotionPool pool;
    private String emotionKey;
    private GifView$EmotionDownListener listener;

    GifEmotionPool$4(GifEmotionPool pool,String s, GifView$EmotionDownListener listener) {
        this.emotionKey = s;
        this.listener = listener;
        this.pool = pool;
    }
    /**
     * The method called when the remote call is completed. response is the result of the remote call.
     *
     * @param request        the request object of the remote call
     * @param responseObject the result of the remote call
     */
    @Override
    public final void onResponse(INetRequest request, JsonValue responseObject) {
        if (responseObject instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) responseObject;
            if (jsonObject != null) {
                // Methods.noError decides whether the reply is usable; an error reply sends null
                // to the listener (log tag A2).
                if (Methods.noError(request, jsonObject)) {
                    GifDetailData gifData = GifParser.parseGifDetail(jsonObject);
                    ArrayList<GifPictureData> emotions = gifData.pictures;
                    if (emotions != null) {
                        for (int i = 0; i < emotions.size(); i++) {
                            GifPictureData emotion = emotions
                                    .get(i);
                            // The match is an exact, case-sensitive equality with the requested
                            // key, and the break below stops at the first match.
                            if (emotion != null
                                    && emotion.code.equals(this.emotionKey)) {
                                String url = emotion.dynamicPicUrl;
                                // A matching picture without an animated URL is treated as
                                // unavailable (A1).
                                if (TextUtils.isEmpty(url)) {
                                    Methods.logInfo("emotionqbb",
                                            "listener A1");
                                    if (listener != null) {
                                        listener.onEmotionDownloaded(null,
                                                emotionKey);
                                    }
                                } else {
                                    // The emotion key, not the URL, becomes the tag. The
                                    // three-argument downloadGif passes useTempDir false, so the
                                    // file is cached and copied into the gif directory under the
                                    // key's name, which is where loadGifByName looks.
                                    this.pool.downloadGif(url, listener,
                                            this.emotionKey);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    Methods.logInfo("emotionqbb",
                            "listener A2");
                    if (listener != null) {
                        listener.onEmotionDownloaded(null,
                                emotionKey);
                    }
                }
            } else {
                Methods.logInfo("emotionqbb",
                        "listener A3");
                if (listener != null) {
                    listener.onEmotionDownloaded(null,
                            emotionKey);
                }
            }
        }
    }
}
