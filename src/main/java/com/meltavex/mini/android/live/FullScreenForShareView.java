/*
 * Builds a full-screen share overlay for a live room and attaches it over an activity's window.
 * The constructor inflates the layout and wires each control to the numbered listener classes,
 * which read this object's package-private fields. show adds the root to the window's decor
 * FrameLayout unless an overlay of this or the register-task type is already there; dismiss
 * detaches it, drops the root and notifies the dismiss listener. Channel icons go through shareTo
 * to WXEntryActivity, while the share button goes through the publisher, the handler and the
 * response listener.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.view.FullScreenViewForNewRegisterTask;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.json.JsonObject;

public class FullScreenForShareView {
    /**
     * Read by the root click listener; when false, tapping the root does not dismiss, but the
     * close button and the mask still do.
     */
    boolean dismissable = true;
    /**
     * Created with no Looper argument, so the constructor must run on a thread with a Looper, and
     * messages are handled on that thread.
     */
    Handler handler;
    Activity activity;
    private Context mContext;
    /**
     * Set to null by dismiss, which is how isShowing, dismiss and setBackgroundColor tell that the
     * overlay is gone.
     */
    private LinearLayout rootLayout;
    private ImageView weixinButton;
    private ImageView pyqButton;
    private ImageView sinaButton;
    private ImageView qzButton;
    private Button closeButton;
    private Button reportButton;
    private ImageView shareButton;
    private View touchMask;
    private FullScreenForShareView$ViewDismissListener dismissListener;
    FullScreenForShareView$ReportClickListener reportListener;
    QueueCommend$OnResponseListener responseListener;
    /**
     * Must be non-null from construction on, since the constructor and the listeners read its
     * title, picture, room id and user id.
     */
    LiveShareData shareData;
    private View.OnClickListener shareIconClickListener;

    public FullScreenForShareView(Activity activity, LiveShareData shareData) {
        this.handler = new FullScreenForShareView$9(this);
        this.activity = activity;
        this.shareData = shareData;
        // Inflated with a null parent, so the layout root's own layout_ attributes are not
        // applied; show supplies MATCH_PARENT in both directions instead.
        this.rootLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.full_svreen_for_share_guide_view_layout, null);
        this.weixinButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_weixin);
        this.pyqButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_pyq);
        this.sinaButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_sina);
        this.qzButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_qz);
        this.closeButton = (Button) this.rootLayout.findViewById(R.id.close_button);
        this.reportButton = (Button) this.rootLayout.findViewById(R.id.report_feed);
        this.shareButton = (ImageView) this.rootLayout.findViewById(R.id.share_feed_rl);
        this.touchMask = this.rootLayout.findViewById(R.id.touch_mask);
        this.closeButton.setOnClickListener(new FullScreenForShareView$3(this));
        this.reportButton.setOnClickListener(new FullScreenForShareView$4(this));
        this.responseListener = new FullScreenForShareView$5(this);
        // The ShareModel is built once, so its summary keeps the title that shareData had at
        // construction time.
        ShareModel shareModel = new ShareModel();
        shareModel.summary = this.shareData.title;
        this.shareButton.setOnClickListener(new FullScreenForShareView$6(this, shareModel));
        // One listener instance serves all four icons and tells them apart by view id.
        this.shareIconClickListener = new FullScreenForShareView$7(this);
        this.weixinButton.setOnClickListener(this.shareIconClickListener);
        this.pyqButton.setOnClickListener(this.shareIconClickListener);
        this.sinaButton.setOnClickListener(this.shareIconClickListener);
        this.qzButton.setOnClickListener(this.shareIconClickListener);
        this.touchMask.setOnTouchListener(new FullScreenForShareView$8(this));
        this.rootLayout.setOnClickListener(new FullScreenForShareView$1(this));
        // Consumes each touch on the root so taps cannot reach the activity underneath while the
        // overlay is attached.
        this.rootLayout.setOnTouchListener(new FullScreenForShareView$2(this));
    }

    public final void setReportClickListener(FullScreenForShareView$ReportClickListener reportClickListener) {
        this.reportListener = reportClickListener;
    }

    public final void setViewDismissListener(FullScreenForShareView$ViewDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Does nothing when activity or the root is null, so a second call is a no-op and the dismiss
     * listener fires at most once per instance.
     */
    public final void dismiss() {
        if (this.activity != null && this.rootLayout != null) {
            ViewParent parent = this.rootLayout.getParent();
            // The root is removed only if it is attached to a ViewGroup; a root that was never
            // shown is still cleared below.
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this.rootLayout);
            }
            this.rootLayout.setOnClickListener(null);
            this.rootLayout = null;
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
        }
    }

    /**
     * True only when the root still exists, has a parent and is VISIBLE; after dismiss the root is
     * null, so this returns false.
     */
    public final boolean isShowing() {
        return (this.rootLayout == null || this.rootLayout.getParent() == null || this.rootLayout.getVisibility() != View.VISIBLE) ? false : true;
    }

    /**
     * The overlay is added only when the window's root view is a FrameLayout; otherwise nothing
     * happens and no error is raised.
     */
    public final void show() {
        if (this.activity != null) {
            View decorView = this.activity.getWindow().getDecorView().getRootView();
            if (decorView instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) decorView;
                int count = frameLayout.getChildCount();
                boolean isExistGuideView = false;
                // Any child tagged with an instance of either overlay class counts as an existing
                // guide view, including this instance's own root from an earlier show, so calling
                // show twice attaches it only once.
                for (int i = 0; i < count; i++) {
                    View child = frameLayout.getChildAt(i);
                    if ((child.getTag() instanceof FullScreenForShareView) || (child.getTag() instanceof FullScreenViewForNewRegisterTask)) {
                        isExistGuideView = true;
                        new StringBuilder("isExistGuideView = true , childCount = ").append(count).append("  ");
                        break;
                    }
                }
                // Only attach when no other guide view is already on screen
                if (!isExistGuideView) {
                    // Tagging the root with this object is what lets later scans, here or in
                    // hasGuideView, recognize it.
                    this.rootLayout.setTag(this);
                    ((FrameLayout) decorView).addView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * Performs the same scan as show and returns at the first child tagged with either overlay
     * class; a FrameLayout with no children gives false.
     */
    private static boolean hasGuideView(FrameLayout frameLayout) {
        int count = frameLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = frameLayout.getChildAt(i);
            if ((child.getTag() instanceof FullScreenForShareView) || (child.getTag() instanceof FullScreenViewForNewRegisterTask)) {
                new StringBuilder("isExistGuideView = true , childCount = ").append(count).append("  ");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the share bundle from shareData and the tapped channel key, then launches
     * WXEntryActivity from the activity VarComponent reports as current, which need not be
     * this.activity.
     */
    void shareTo(String shareTo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "live_video");
        bundle.putInt("share_type", 8);
        bundle.putString("title", this.shareData.title);
        bundle.putString("img_url", this.shareData.pic);
        bundle.putLong("source_id", this.shareData.roomId);
        bundle.putLong("onwerid", this.shareData.userId);
        // Maps the icon key to a channel code, for example share_to_pyq to pyq; an unknown key
        // leaves share_to unset, and the bundle is still sent.
        if ("share_to_weixin".equals(shareTo)) {
            bundle.putString("share_to", "wx");
        } else if ("share_to_sina".equals(shareTo)) {
            bundle.putString("share_to", "wb_web");
        } else if ("share_to_qz".equals(shareTo)) {
            bundle.putString("share_to", "qz");
        } else if ("share_to_pyq".equals(shareTo)) {
            bundle.putString("share_to", "pyq");
        }
        WXEntryActivity.show(VarComponent.getCurrentActivity(), bundle);
    }

    /**
     * Repeats the constructor's view lookups; rootLayout must be non-null, and any id missing from
     * the layout leaves a null field that makes later setOnClickListener calls throw.
     */
    private void findViews() {
        this.weixinButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_weixin);
        this.pyqButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_pyq);
        this.sinaButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_sina);
        this.qzButton = (ImageView) this.rootLayout.findViewById(R.id.share_to_qz);
        this.closeButton = (Button) this.rootLayout.findViewById(R.id.close_button);
        this.reportButton = (Button) this.rootLayout.findViewById(R.id.report_feed);
        this.shareButton = (ImageView) this.rootLayout.findViewById(R.id.share_feed_rl);
        this.touchMask = this.rootLayout.findViewById(R.id.touch_mask);
    }

    private void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * Repeats the constructor's listener wiring except for the two root listeners; findViews must
     * run first and shareData must be non-null, and each call replaces the response listener with
     * a new instance.
     */
    private void setupListeners() {
        this.closeButton.setOnClickListener(new FullScreenForShareView$3(this));
        this.reportButton.setOnClickListener(new FullScreenForShareView$4(this));
        this.responseListener = new FullScreenForShareView$5(this);
        ShareModel shareModel = new ShareModel();
        shareModel.summary = this.shareData.title;
        this.shareButton.setOnClickListener(new FullScreenForShareView$6(this, shareModel));
        this.shareIconClickListener = new FullScreenForShareView$7(this);
        this.weixinButton.setOnClickListener(this.shareIconClickListener);
        this.pyqButton.setOnClickListener(this.shareIconClickListener);
        this.sinaButton.setOnClickListener(this.shareIconClickListener);
        this.qzButton.setOnClickListener(this.shareIconClickListener);
        this.touchMask.setOnTouchListener(new FullScreenForShareView$8(this));
    }

    private void setBackgroundColor(int color) {
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(color);
        }
    }

    /**
     * Creates an ImageView, places it in the root from the gravity and margins, and attaches the
     * listener only when one is given. Bits 112 of gravity select the vertical rule and bits 7
     * select the horizontal one.
     */
    private void addImageButton(int imageResourceID, int gravity, int left, int top, int right, int bottom, View.OnClickListener clickListener) {
        ImageView imageView = new ImageView(this.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: gravity 81 (BOTTOM | CENTER_HORIZONTAL) gives 81 & 112 = 80, which adds
        // ALIGN_PARENT_BOTTOM (rule 12), and 81 & 7 = 1, which adds CENTER_HORIZONTAL (rule 14); a
        // value that matches no case adds no rule on that axis.
        switch (gravity & 112) {
            case 16:
                layoutParams.addRule(15);
                break;
            case 48:
                layoutParams.addRule(10);
                break;
            case 80:
                layoutParams.addRule(12);
                break;
        }
        switch (gravity & 7) {
            case 1:
                layoutParams.addRule(14);
                break;
            case 3:
                layoutParams.addRule(9);
                break;
            case 5:
                layoutParams.addRule(11);
                break;
        }
        layoutParams.setMargins(left, top, right, bottom);
        this.rootLayout.addView(imageView, layoutParams);
        imageView.setImageResource(imageResourceID);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }
    }

    /**
     * Uses the same placement as addImageButton but for a caller-supplied view, which must not
     * already have a parent, since addView rejects such a child.
     */
    private void addViewToLayout(View view, int gravity, int left, int top, int right, int bottom, View.OnClickListener clickListener) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (gravity & 112) {
            case 16:
                layoutParams.addRule(15);
                break;
            case 48:
                layoutParams.addRule(10);
                break;
            case 80:
                layoutParams.addRule(12);
                break;
        }
        switch (gravity & 7) {
            case 1:
                layoutParams.addRule(14);
                break;
            case 3:
                layoutParams.addRule(9);
                break;
            case 5:
                layoutParams.addRule(11);
                break;
        }
        layoutParams.setMargins(left, top, right, bottom);
        this.rootLayout.addView(view, layoutParams);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Returns a new JsonObject on each call, so one request's params are never shared with the
     * next; it marks the share source as comment-live.
     */
    static JsonObject createSourceParams() {
        JsonObject params = new JsonObject();
        params.put("source", "comment-live");
        return params;
    }
}
