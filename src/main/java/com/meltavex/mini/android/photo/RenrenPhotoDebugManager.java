/*
 * Shows an on-screen debug overlay that tracks image loads by URL. attachActivity places a
 * vertical LinearLayout over the activity's decor view. Each load callback then finds or creates a
 * TextView and a PhotoData record for the URL, stamps times or sizes, and rewrites the view's text
 * through updateDebugText. The callbacks act only when the global DebugManager flag and this
 * instance's debugEnabled flag are both on and an activity is attached, so attachActivity must run
 * first. Entries are dropped seven seconds after onLoadEnd, and clear drops everything and
 * detaches the overlay.
 */
package com.meltavex.mini.android.photo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;

import java.util.HashMap;

public class RenrenPhotoDebugManager {

    /**
     * The instance is built when this holder is first touched, which happens at the first
     * getInstance call, giving one shared manager.
     */
    static class RenrenPhotoDebugManagerInstanceHolder {
        public static RenrenPhotoDebugManager instance = new RenrenPhotoDebugManager();

        private RenrenPhotoDebugManagerInstanceHolder() {
        }
    }

    /**
     * Per-URL timing record. Times are System.currentTimeMillis values, and zero means not yet
     * recorded; updateDebugText prints a duration only when both of its ends are positive.
     */
    static class PhotoData {
        int fileSize; // 文件大小
        long startTime; // 开始加载时间
        long endTime; // 结束加载时间
        long downloadStartTime; // 开始下载时间
        long downloadEndTime; // 结束下载时间
        String url = ""; // 网址
        int position; // 位置
        int progress; // 加载进度
        private RenrenPhotoDebugManager manager;
        int width; // 宽
        int height; // 高
        /**
         * Set only by onImageSize when it creates the record; when present, it takes precedence
         * over startTime as the start of the load and connect durations.
         */
        long createTime;

        public PhotoData(RenrenPhotoDebugManager manager, String url,
                int position) {
            this.url = url;
            this.position = position;
        }

    }

    public static RenrenPhotoDebugManager getInstance() {
        return RenrenPhotoDebugManagerInstanceHolder.instance;
    }

    LinearLayout debugLayout;
    /**
     * Both maps are keyed by image URL and are filled together by the callbacks, then emptied by
     * onLoadEnd's delayed task or by clear.
     */
    HashMap<String, TextView> textViews = new HashMap<String, TextView>();
    HashMap<String, PhotoData> photoDataMap = new HashMap<String, PhotoData>();
    private Activity mActivity;

    /**
     * Checked in addition to DebugManager.isDebugEnabled(); it starts off, so nothing is shown
     * until setDebugEnabled(true) and then attachActivity.
     */
    private boolean debugEnabled = false;

    /**
     * Position is printed one-based. Example: createTime 1000, startTime 1200 and endTime 1450
     * print a load time of 450ms because createTime wins; without createTime it would be 250ms.
     * Connect time subtracts the same chosen start from downloadStartTime.
     */
    private void updateDebugText(TextView textView, PhotoData data) {
        if (textView == null || data == null) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("URL:").append(data.url);
        text.append("\n位置：").append(data.position + 1);
        text.append("  宽:").append(data.width).append(" 长：").append(data.height);
        text.append("\n进度：").append(data.progress + "%");
        text.append(" 大小：").append(data.fileSize);
        text.append("\n");
        if (data.endTime > 0 && data.createTime > 0) {
            text.append("加载用时：").append(data.endTime - data.createTime)
                    .append("ms");
        } else if (data.endTime > 0 && data.startTime > 0) {
            text.append("加载用时：").append(data.endTime - data.startTime)
                    .append("ms");

        }
        if (data.downloadStartTime > 0 && data.downloadEndTime > 0) {
            text.append("  下载用时：")
                    .append(data.downloadEndTime - data.downloadStartTime)
                    .append("ms");
        }
        if (data.downloadStartTime > 0 && data.createTime > 0) {
            text.append("\n建立连接用时：")
                    .append(data.downloadStartTime - data.createTime)
                    .append("ms");
        } else if (data.downloadStartTime > 0 && data.startTime > 0) {
            text.append("\n建立连接用时：")
                    .append(data.downloadStartTime - data.startTime)
                    .append("ms");
        }
        text.append("\n\n");
        textView.setText(text.toString());
    }

    /**
     * Only this callback sets createTime, and only for a new record, so a URL first seen here is
     * timed from this moment rather than from onLoadStart.
     */
    public final void onImageSize(String url, int position, int width, int height) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        TextView textView = textViews.get(url);
        if (textView == null) {
            textView = new TextView(mActivity);
            textView.setTextColor(mActivity.getResources().getColor(
                    R.color.black));
            // Inserting at index 0 puts the newest URL's view at the top of the overlay.
            debugLayout.addView(textView, 0);
            textViews.put(url, textView);
        }
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            photoData = new PhotoData(this, url, position);
            photoDataMap.put(url, photoData);
            photoData.createTime = System.currentTimeMillis();
        }
        photoData.width = width;
        photoData.height = height;
        updateDebugText(textView, photoData);
    }

    /**
     * Gated only by the global flag, not by debugEnabled, so the call from setDebugEnabled(false)
     * still runs. The maps are emptied even when no overlay exists. Clearing mActivity makes later
     * callbacks stop at their mActivity check until attachActivity runs again.
     */
    public final void clear() {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        textViews.clear();
        photoDataMap.clear();
        if (debugLayout == null) {
            return;
        }
        ViewParent parent = debugLayout.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(debugLayout);
        }
        debugLayout.removeAllViews();
        debugLayout = null;
        mActivity = null;
    }

    /**
     * The <=0 check keeps the first start time when the same URL is reported again, so a repeated
     * call does not shorten the measured load.
     */
    public final void onLoadStart(String url, int position, int width, int height) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        TextView textView = textViews.get(url);
        if (textView == null) {
            textView = new TextView(mActivity);
            textView.setTextColor(mActivity.getResources().getColor(
                    R.color.black));
            debugLayout.addView(textView, 0);
            textViews.put(url, textView);
        }
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            photoData = new PhotoData(this, url, position);
            photoDataMap.put(url, photoData);
        }
        if (photoData.startTime <= 0) {
            photoData.startTime = System.currentTimeMillis();
        }
        photoData.width = width;
        photoData.height = height;
        updateDebugText(textView, photoData);

    }

    /**
     * Keeps only the latest progress and byte count; progress is shown followed by a percent sign.
     */
    public final void onProgress(String url, int position, int progress,
            int fileSize) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        TextView textView = textViews.get(url);
        if (textView == null) {
            textView = new TextView(mActivity);
            textView.setTextColor(mActivity.getResources().getColor(
                    R.color.black));
            debugLayout.addView(textView, 0);
            textViews.put(url, textView);
        }
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            photoData = new PhotoData(this, url, position);
            photoDataMap.put(url, photoData);
        }
        photoData.progress = progress;
        photoData.fileSize = fileSize;
        updateDebugText(textView, photoData);
    }

    /**
     * Turning it off clears all state at once; turning it on attaches nothing, so attachActivity
     * must follow.
     */
    public final void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        if (!debugEnabled) {
            clear();
        }
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Unlike the other load callbacks, this one neither creates a record nor refreshes the text.
     * An unknown URL is ignored, and the stored time appears at the next text update for that URL.
     */
    public final void onDownloadStart(String url) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        new StringBuilder("onDownloadStart url = ").append(url);
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            return;
        }
        if (photoData.downloadStartTime <= 0) {
            photoData.downloadStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Needs both an existing view and an existing record, so an unknown URL is ignored; only the
     * first end time is kept.
     */
    public final void onDownloadEnd(String url) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        new StringBuilder("onDownloadEnd url = ").append(url);
        TextView textView = textViews.get(url);
        if (textView == null) {
            return;
        }
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            return;
        }
        if (photoData.downloadEndTime <= 0) {
            photoData.downloadEndTime = System.currentTimeMillis();
        }
        updateDebugText(textView, photoData);
    }

    /**
     * After stamping the end time, posts a task that drops this URL's entries and view 7000 ms
     * later. The view is captured in textView2 so that exact view is removed; if clear ran in the
     * meantime, debugLayout is null and only the map removals happen.
     */
    public final void onLoadEnd(final String url, int position) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        TextView textView = textViews.get(url);
        if (textView == null) {
            textView = new TextView(mActivity);
            textView.setTextColor(mActivity.getResources().getColor(
                    R.color.black));
            debugLayout.addView(textView, 0);
            textViews.put(url, textView);
        }
        PhotoData photoData = photoDataMap.get(url);
        if (photoData == null) {
            photoData = new PhotoData(this, url, position);
            photoDataMap.put(url, photoData);
        }
        if (photoData.endTime <= 0) {
            photoData.endTime = System.currentTimeMillis();
        }
        updateDebugText(textView, photoData);
        final TextView textView2 = textView;
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (textViews != null) {
                    textViews.remove(url);
                }
                if (photoDataMap != null) {
                    photoDataMap.remove(url);
                }
                if (debugLayout != null) {
                    debugLayout.removeView(textView2);
                }
            }
        }, 1000 * 7);

    }

    /**
     * Stores the activity, then adds the overlay only when the decor root is a FrameLayout. The
     * overlay is a full-size, transparent vertical layout with 100 px of top padding, and it is
     * made non-focusable and non-clickable so it does not take focus or clicks from the screen
     * beneath.
     */
    public final void attachActivity(Activity activity) {
        if (!DebugManager.isDebugEnabled()) {
            return;
        }
        if (!debugEnabled) {
            return;
        }
        mActivity = activity;
        View rootView = activity.getWindow().getDecorView().getRootView();
        if (rootView instanceof FrameLayout) {
            debugLayout = new LinearLayout(activity);
            debugLayout.setOrientation(LinearLayout.VERTICAL);
            debugLayout.setPadding(0, 100, 0, 0);
            debugLayout.setBackgroundColor(activity.getResources().getColor(
                    R.color.transparent));
            debugLayout.setFocusable(false);
            debugLayout.setClickable(false);
            debugLayout.setFocusableInTouchMode(false);
            debugLayout.removeAllViews();
            ((FrameLayout) rootView).addView(debugLayout,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
