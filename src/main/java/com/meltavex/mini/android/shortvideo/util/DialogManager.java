/*
 * Builds and shows one progress-style AlertDialog at a time, kept in static fields that every
 * caller shares. buildDialog always dismisses the current dialog first. It then picks the content
 * from the view argument: a positive Integer gives a horizontal bar with that maximum, a View is
 * centred as given, null or a non-positive Integer gives an indeterminate spinner, and any other
 * type gives no content. showDialog stores the shown dialog, so updateMessage, updateProgress and
 * dismissDialog can reach it later through ThreadUtils and the caller's Handler.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class DialogManager {
    private static final String TAG = "DialogManager";

    public static ProgressBar progressBar;
    public static AlertDialog dialog;

    /**
     * theme is read here, so it must be set before building; zero or negative uses the default
     * theme.
     */
    public static AlertDialog.Builder buildDialog(Context context, Handler handler, Object view, boolean cancelable) {
        dismissDialog(handler);
        AlertDialog.Builder builder;
        if (theme > 0)
            builder = new AlertDialog.Builder(context, theme);
        else
            builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setTitle("请等待...");
        if (view != null) {
            RelativeLayout viewGroup;
            RelativeLayout.LayoutParams layoutParams;
            if (view.getClass().equals(Integer.class)) {
                // Zero or negative falls through to an indeterminate ProgressBar, which is set as
                // the view at the end.
                if ((Integer) view > 0) {
                    viewGroup = new RelativeLayout(context);
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // These margins are raw pixels, not scaled by dp.
                    layoutParams.leftMargin = 15;
                    layoutParams.rightMargin = 15;
                    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                    // The Integer is the bar's maximum; updateProgress later posts positions
                    // against it.
                    progressBar.setMax((Integer) view);
                    viewGroup.addView(progressBar, layoutParams);
                    builder.setView(viewGroup);
                    return builder;
                } else
                    progressBar = new ProgressBar(context);
            } else if (View.class.isAssignableFrom(view.getClass())) {
                LogUtils.d(TAG, "buildDialogNotShow========View.class.isAssignableFrom(view.getClass())");
                viewGroup = new RelativeLayout(context);
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams.topMargin = 30;
                viewGroup.addView((View) view, layoutParams);
                builder.setView(viewGroup);
                return builder;
            } else {
                // An unrecognised type leaves the dialog without a content view and leaves
                // progressBar unchanged.
                LogUtils.d(TAG, "未知的Dialog View类型: " + view.getClass().getName());
                return builder;
            }
        } else
            progressBar = new ProgressBar(context);

        builder.setView(progressBar);
        return builder;
    }

    public static int theme;

    public static void updateProgress(int position, Handler handler) {
        ThreadUtils.postViewUpdate(handler, progressBar, position);
    }

    public static void updateMessage(String message, Handler handler) {
        ThreadUtils.postViewUpdate(handler, dialog, message);
    }

    public static void showDialog(Context context, Handler handler, Object view, boolean cancelable) {
        // The dialog is built cancelable or not, as the caller asks.
        dialog = buildDialog(context, handler, view, cancelable).show();
    }

    /**
     * Does nothing when no dialog is held. Otherwise it sets the superclass field mShowing to true
     * by reflection, logging any failure and carrying on. It then hands the dialog and false to
     * ThreadUtils.postViewUpdate and clears both static references.
     */
    public static void dismissDialog(Handler handler) {
        if (dialog != null) {
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "dialog no dismiss failed", e);
            }
            ThreadUtils.postViewUpdate(handler, dialog, false);
            dialog = null;
            progressBar = null;
        }
    }
}
