/*
 * Response handler for the text check started by the complete button; it keeps the exact text that
 * was sent, so the text accepted is the text saved.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChartTextEditFragment$4 extends INetResponseWrapper{
    final String content;
    final ChartTextEditFragment fragment;
    ChartTextEditFragment$4(ChartTextEditFragment chartTextEditFragment,
            String content) {
        super() ;
        this.fragment = chartTextEditFragment;
        this.content = content;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest,
            JsonObject jsonObject) {
        fragment.dismissProgressBar();
        // Only a numeric result of 1 accepts the text and closes the editor on the UI thread; any
        // other result shows a toast with the raw JSON and leaves the editor open.
        if (jsonObject.getNum("result") == 1L) {
            fragment.runOnUiThread(new ChartTextEditFragment$4$1(this));
        }else{
            Methods.showToast(("Unkown Result: " + jsonObject.toString()), false);
        }

    }

    @Override
    public final void onErrorResponse(INetRequest iNetRequest,
            JsonValue jsonValue) {
        // On an error only the progress bar is dismissed; the editor stays open with the typed
        // text.
        fragment.dismissProgressBar();
    }
}
