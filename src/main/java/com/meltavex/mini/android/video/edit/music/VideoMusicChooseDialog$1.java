/*
 * Receives the server reply for the music type list. On error it shows a toast and dismisses the
 * dialog; on success it hands the parsed object to VideoMusicChooseDialog$1$1.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class VideoMusicChooseDialog$1 implements INetResponse {
    final VideoMusicChooseDialog dialog;

    VideoMusicChooseDialog$1(VideoMusicChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void response(INetRequest request, JsonValue response) {
        final JsonObject jsonObject = (JsonObject) response;

        // On error the method returns before anything is posted, so musicTypes is left as it was.
        if (!Methods.noError(request, jsonObject, false)) {

            Methods.showToast("网络异常！", true);
            dialog.dismiss();
            return;
        }
        // runOnUiThread makes the list rebuild and fragment setup happen on the activity's UI
        // thread.
        dialog.activityRef.get().runOnUiThread(new VideoMusicChooseDialog$1$1(this, jsonObject));
    }
}
