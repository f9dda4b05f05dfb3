/*
 * Modal wait dialog showing a circular progress view while a merge runs. It is built only through
 * the static factories, which turn off dismissal by touching outside and attach the back-key
 * listener. onCreate inflates the layout and finds the progress view, and setProgress and
 * setMergeInfoPrefix forward to that view once it exists.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class MergeVideoWaitDialog extends Dialog {
    private static final String TAG = MergeVideoWaitDialog.class.getSimpleName();
    private Bundle args;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private CircleProgressView progressView;
    private TextView messageView;

    /**
     * Private, so create and createWithOptions are the only way to get an instance.
     */
    private MergeVideoWaitDialog(Activity context, int theme, Bundle args) {
        super(context, theme);
        this.args = args;
        RenrenApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static void clearState() {
    }

    public static MergeVideoWaitDialog create(Activity context) {
        // Uses the default animation style with no arguments.
        return createWithOptions(context, R.style.pop_window_anim_style, null,
                false);
    }

    public static MergeVideoWaitDialog createWithOptions(Activity context, int style,
                                                         Bundle bundle, boolean address) {
        MergeVideoWaitDialog dialog = new MergeVideoWaitDialog(context, R.style.pop_window_anim_style, null);

        // Touches outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // swallow the back key so the dialog cannot be dismissed
        dialog.setOnKeyListener(new MergeVideoWaitDialog$1());
        return dialog;
    }


    private void initViews() {
        progressView = (CircleProgressView) findViewById(R.id.progress);
        findViewById(R.id.cancel_button);
    }

    private void prepareViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_merge_video_wait_layout);
        // progressView is set only here, and onCreate runs on the first show.
        progressView = (CircleProgressView) findViewById(R.id.progress);
        findViewById(R.id.cancel_button);
    }

    public final void setProgress(int progress) {
        // Calls made before the first show find no progress view and have no effect.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public final void setMergeInfoPrefix(String prefix) {
        // Same rule as setProgress: the prefix is forwarded only once onCreate has found the
        // progress view.
        if (progressView != null) {
            progressView.setmMergeInfoPrefix(prefix);
        }
    }
}
