/*
 * Shows a share sheet for a scheduled live stream: a dialog with a close icon and four share
 * targets, filled from a LiveSubscribeContent carried in the Bundle under
 * "live_subscribe_content_key". showDialog builds the dialog with the dialog style, blocks
 * cancelling by touching outside, attaches the caller's dismiss listener and shows it. onCreate
 * then inflates the layout, finds the views, binds the clicks and reads the content. Tapping a
 * target logs an event, dismisses the dialog and passes a Bundle with title, image, description,
 * type, owner id, share type 8 and a target code to WXEntryActivity.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

public class LiveSubscribeShareDialog extends Dialog implements
        View.OnClickListener {
    private static final String TAG = "LiveSubscribeShareDialog";
    private ImageView closeButton;
    private TextView wxButton;
    private TextView pyqButton;
    private TextView weiboButton;
    private TextView qqButton;

    private Activity mActivity;
    /**
     * Dialog View 的 LayoutInflater
     */
    private LayoutInflater mInflater;
    private View rootView;
    private LiveSubscribeContent content;
    /**
     * Given at construction and read only in onCreate (or loadContent), so content stays null
     * until then, and stays null when this Bundle is null.
     */
    private Bundle args;

    /**
     * Private, so instances come only through createDialog, which showDialog calls.
     */
    private LiveSubscribeShareDialog(Activity activity, int theme, Bundle args) {
        super(activity, theme);
        this.args = args;
        RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does the same lookup that onCreate performs last; calling it again replaces content with a
     * fresh read.
     */
    private void loadContent() {
        if (args != null) {
            content = args.getParcelable("live_subscribe_content_key");
        }
    }

    /**
     * Makes the same bindings as onCreate; setting them again replaces each listener with an
     * equivalent one.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wxButton.setOnClickListener(this);
        pyqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }

    /**
     * Builds the same title string that onClick puts in the bundle, e.g. a title "X" gives
     * "我预约了X在人人直播".
     */
    private String buildShareTitle() {
        return "我预约了" + content.title + "在人人直播";
    }

    /**
     * The dismiss listener runs on every dismiss, including the one each share tap triggers.
     */
    public static void showDialog(Activity activity, boolean isAllCallEnable,
            DialogInterface.OnDismissListener listener, Bundle bundle) {
        LiveSubscribeShareDialog dialog = createDialog(activity, R.style.dialog,
                bundle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    private static LiveSubscribeShareDialog createDialog(Activity activity,
            int background, Bundle bundle) {
        LiveSubscribeShareDialog dialog = new LiveSubscribeShareDialog(activity,
                R.style.dialog, bundle);
        return dialog;
    }

    private void initViews() {
        // Both lookups need setContentView to have run. The share buttons are searched inside
        // rootView, while the close icon is searched in the whole dialog.
        rootView = findViewById(R.id.general_dialog_layout);
        closeButton = (ImageView) findViewById(R.id.general_dialog_close_button);
        wxButton = (TextView) rootView.findViewById(R.id.share_to_weixin);
        pyqButton = (TextView) rootView.findViewById(R.id.share_to_pengyouquan);
        weiboButton = (TextView) rootView.findViewById(R.id.share_to_sina_weibo);
        qqButton = (TextView) rootView.findViewById(R.id.share_to_qq_space);
    }

    @Override
    public void onClick(View view) {

        String type = "liveScheduled";// 预约直播

        int id = view.getId();

        Bundle bundle = new Bundle();

        // Reads content.title and content.imageUrl, so content must have been loaded by onCreate
        // from a Bundle that holds the key.
        bundle.putString("title", "我预约了" + content.title + "在人人直播");
        bundle.putString("img_url", content.imageUrl);
        bundle.putString("description", "记得来捧场,等你呦~");
        bundle.putString("type", type);
        bundle.putString("type", type);
        bundle.putLong("onwerid", Variables.user_id);
        bundle.putInt("share_type", 8);
        // Maps the tapped view to a share_to code (wx, pyq, wb_web, qq). The log extras use their
        // own codes (wx, py, wb, qz).
        switch (id) {
        case R.id.share_to_weixin:
            OpLog.forKey("Xa").withSubKey("zbyg").withExtra("wx").commit();
            bundle.putString("share_to", "wx");
            // The dialog closes first, so the dismiss listener fires before the share screen
            // opens.
            dismiss();
            break;
        case R.id.share_to_pengyouquan:
            OpLog.forKey("Xa").withSubKey("zbyg").withExtra("py").commit();
            bundle.putString("share_to", "pyq");
            dismiss();
            break;
        case R.id.share_to_sina_weibo:
            OpLog.forKey("Xa").withSubKey("zbyg").withExtra("wb").commit();
            bundle.putString("share_to", "wb_web");
            dismiss();
            break;
        case R.id.share_to_qq_space:
            OpLog.forKey("Xa").withSubKey("zbyg").withExtra("qz").commit();
            bundle.putString("share_to", "qq");
            dismiss();
            break;
        default:
            break;
        }
        // Launched from the activity that VarComponent supplies, not from this dialog's own
        // context.
        WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_subscribe_share_dialog_layout);
        initViews();

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wxButton.setOnClickListener(this);
        pyqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);

        // Read last; clicks are dispatched on the main thread after onCreate returns, so content
        // is set before onClick can run.
        if (args != null) {
            content = args.getParcelable("live_subscribe_content_key");
        }
    }
}
