/*
 * Receives each music-list network response for one fragment. When Methods.noError accepts the
 * request, it wraps the response object in a task and runs that task on the host activity's UI
 * thread, because that task changes the list view and adapter.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class VideoMusicFragment$1 implements INetResponse {
    final VideoMusicFragment fragment;

    VideoMusicFragment$1(VideoMusicFragment videoMusicFragment) {
        this.fragment = videoMusicFragment;
    }

    @Override
    public final void onResponse(
            INetRequest request, final JsonValue response) {
        final JsonObject jsonObject = (JsonObject) response;
        if (Methods.noError(request, jsonObject, false)) {
            fragment.getHostActivity().runOnUiThread(new VideoMusicFragment$1$1(this, jsonObject));
        }

    }
}
