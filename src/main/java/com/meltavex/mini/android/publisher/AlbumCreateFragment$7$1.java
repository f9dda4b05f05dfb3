/*
 * Network callback for the create-album request, carrying the trimmed title for the result intent.
 * A JsonObject reply that Methods.noError accepts is logged, clears the cached album list and
 * queues the success runnable. The progress-dismiss runnable is queued for every reply, including
 * null or rejected ones, so the dialog also closes on failure.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AlbumCreateFragment$7$1 implements INetResponse {
    final AlbumCreateFragment$7 listener;
    final String title;

    AlbumCreateFragment$7$1(AlbumCreateFragment$7 listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response != null && (response instanceof JsonObject)) {
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json)) {
                Methods.log(json.toJsonString());
                // Drops cached ALBUM_LIST data so it is not reused after the set of albums has
                // changed.
                JasonFileUtil.deleteCachedFiles(JasonFileUtil$JASONCACHETYPE.ALBUM_LIST, null);
                this.listener.fragment.runOnUiThread(new AlbumCreateFragment$7$1$1(this, json));
            }
        }
        this.listener.fragment.runOnUiThread(new AlbumCreateFragment$7$1$2(this));
    }
}
