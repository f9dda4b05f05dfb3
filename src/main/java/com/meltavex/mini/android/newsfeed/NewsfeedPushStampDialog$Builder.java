/*
 * Collects settings for a NewsfeedPushStampDialog and applies them in build(). build() loads the
 * image from uri when it is non-empty, sets a drawable when resId is not -1, attaches the image
 * click listener, sets the close button's visibility, and turns off cancelling on an outside
 * touch.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;

public class NewsfeedPushStampDialog$Builder {
    private String uri;
    private Context context;
    /**
     * -1 marks that no drawable resource is set, and build() skips setImageRes in that case.
     */
    private int resId = -1;
    private boolean closeVisible = true;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener closeListener;
    private boolean isCanceledOnTouchOutside;
    private boolean cancelOnOutside;

    public NewsfeedPushStampDialog$Builder(Context context) {
        this.context = context;
    }

    public final NewsfeedPushStampDialog$Builder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public final NewsfeedPushStampDialog$Builder setCloseVisible(boolean visible) {
        return this;
    }

    public final NewsfeedPushStampDialog$Builder setImageClickListener(
            View.OnClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public final NewsfeedPushStampDialog build() {
        NewsfeedPushStampDialog dialog = new NewsfeedPushStampDialog(
                context, R.style.TranslucentDialog);

        if (!TextUtils.isEmpty(uri)) {
            // No loading listener is passed, so the builder is not told when the image finishes or
            // fails to load.
            dialog.loadImage(uri, null);
        }
        if (resId != -1) {
            dialog.setImageRes(resId);
        }
        if (imageClickListener != null) {
            dialog.setImageClickListener(imageClickListener);
        }
        dialog.setCloseVisible(closeVisible);
        // The built dialog is never cancelled by a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
