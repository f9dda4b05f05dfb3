/*
 * Processes the post-detail reply on the UI thread and picks one of three outcomes: draw the
 * parsed post, show a retry state, or show a missing-post message and then leave the screen. On
 * success the parsed post goes into the fragment's postItem, and message 200 is sent to the UI
 * handler, the same redraw message the like, essence and top callbacks send. A reply that is not a
 * JSON object changes nothing, so the loading layout stays visible.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.DataParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import org.json.JSONException;
import android.view.View;

class CampusNoteDetailFragement$33$1 implements Runnable {
    /**
     * The network callback that created this task; its fragment field gives access to the views
     * and the post state.
     */
    final CampusNoteDetailFragement$33 response;
    private JsonValue value;
    private INetRequest request;

    CampusNoteDetailFragement$33$1(CampusNoteDetailFragement$33 netResponse, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = netResponse;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        if (this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            INetRequest request = this.request;
            if (Methods.isSuccess(jsonObject, true)) {
                // Photo posts and note posts use different parsers. A parse exception is
                // printed and shows the same retry state as error -99.
                if (this.response.fragment.isPhotoPost) {
                    try {
                        this.response.fragment.postItem = DataParser.parsePhotoPost(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showRetryState();
                        return;
                    }
                    this.response.fragment.postItem.toString();
                } else {
                    try {
                        this.response.fragment.postItem = DataParser.parseNotePost(jsonObject);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        showRetryState();
                        return;
                    }
                    this.response.fragment.postItem.toString();
                }
                // This point is reached only when parsing worked, so postItem is non-null when
                // message 200 is sent.
                this.response.fragment.uiHandler.sendEmptyMessage(200);
                this.response.fragment.bottomBar.setVisibility(View.GONE);
                this.response.fragment.loadingLayout.setVisibility(View.GONE);
            } else if (jsonObject.getNum("error_code") == -99) {
                this.response.fragment.loadingLayout.setVisibility(View.GONE);
                if (this.response.fragment.postItem == null) {
                    this.response.fragment.bottomBar.setVisibility(View.VISIBLE);
                    this.response.fragment.bottomBar.setClickable(true);
                    this.response.fragment.loadingLayout.setVisibility(View.GONE);
                } else {
                    this.response.fragment.mListView.refreshError();
                }
            } else {
                // Any other failure sets the tip text now and schedules the dialog cancel and exit
                // 1000 ms later, so the message is on screen for that second before the screen
                // closes.
                this.response.fragment.mListView.post(new CampusNoteDetailFragement$33$1$1(this));
                this.response.fragment.mListView.postDelayed(new CampusNoteDetailFragement$33$1$2(this), 1000);
            }
        }
    }

    /**
     * A failed parse leaves postItem at its earlier value. A post loaded earlier therefore stays
     * on screen, and only the list reports the error.
     */
    private void showRetryState() {
        this.response.fragment.loadingLayout.setVisibility(View.GONE);
        if (this.response.fragment.postItem == null) {
            this.response.fragment.bottomBar.setVisibility(View.VISIBLE);
            this.response.fragment.bottomBar.setClickable(true);
        } else {
            this.response.fragment.mListView.refreshError();
        }
    }
}
