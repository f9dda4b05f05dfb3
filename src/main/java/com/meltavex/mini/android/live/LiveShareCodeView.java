/*
 * Builds the content view for a live-room share-code dialog and wires its buttons. The constructor
 * inflates the layout and attaches the listeners. The Dialog that shows the view is created
 * elsewhere and handed in through setDialog, so the close action and every share action can
 * dismiss it only after that call. Each share button runs the same sequence: it logs an operation
 * event with the room id, puts generated share text on the clipboard, launches the matching
 * messaging app by package name, then dismisses the dialog.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.ShareCommandUtils;
import com.meltavex.mini.android.utils.Variables;

public class LiveShareCodeView {
    private RelativeLayout container;
    /**
     * Set only through setDialog; while it is null, dismissDialog does nothing, so the share
     * buttons still log, copy and launch but leave nothing to close.
     */
    public Dialog dialog;
    private ImageView closeButton;
    private ImageView qqButton;
    private ImageView wechatButton;
    private ImageView weiboButton;
    private Context mContext;
    Activity mActivity;
    public View view;

    /**
     * Read when a button is clicked rather than at construction, so changes to roomId, userId or
     * userName made after construction show up in the logged event and the copied text.
     */
    LiveShareData shareData;

    public LiveShareCodeView(Activity activity, LiveShareData data) {
        mActivity = activity;
        shareData = data;
        // Inflated with a null parent, so the root's layout params are not applied until the
        // caller places view inside a dialog or container.
        view = ((LayoutInflater) mActivity.getSystemService("layout_inflater")).inflate(R.layout.live_head_menu_share_code, null);
        view.findViewById(R.id.share_code_container);
        closeButton = (ImageView) view.findViewById(R.id.close_button);
        wechatButton = (ImageView) view.findViewById(R.id.live_share_wechat);
        qqButton = (ImageView) view.findViewById(R.id.live_share_qq);
        weiboButton = (ImageView) view.findViewById(R.id.live_share_weibo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the room id placed in a JSON-like extra string, for example
                // room 42 gives {liveRoomId:42}; only the third key differs between the three
                // share buttons.
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("qq").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                // The text is copied before the launch so it is already on the clipboard when the
                // other app comes to the front; the dialog is dismissed last, after the launch
                // attempt, whether or not the launch succeeded.
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mobileqq");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wx").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mm");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wb").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.sina.weibo");
                LiveShareCodeView.this.dismissDialog();
            }
        });
    }

    /**
     * Reattaches the same four listeners the constructor sets; each call replaces the previous
     * listener on every button rather than adding another one.
     */
    private void refreshClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("qq").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mobileqq");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wx").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mm");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wb").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.sina.weibo");
                LiveShareCodeView.this.dismissDialog();
            }
        });
    }

    /**
     * Null-guarded because the view can exist and receive clicks before setDialog has been called.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces whatever the system clipboard held with plain text built from the shared host's
     * name and id, the current user's name and id from Variables, and the room id; the clip label
     * is null.
     */
    private void copyRoomIdToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData url = ClipData.newPlainText(null, ShareCommandUtils.buildShareText(shareData.userName, shareData.userId, Variables.user_name, Variables.user_id, shareData.roomId));
        new StringBuilder(" ROOMID (SEND) : ").append(shareData.roomId);
        clipboardManager.setPrimaryClip(url);
    }

    /**
     * 启动指定third App
     */
    public static void launchThirdPartyApp(String pkgName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launch activity; any exception from the lookup or the launch lands in the catch, which
        // shows a long not-installed toast instead of crashing. Because it uses the application
        // context, this static method needs no Activity.
        try {
            PackageManager pm = RenrenApplication.getContext().getPackageManager();
            Intent wechatIntent = pm.getLaunchIntentForPackage(pkgName);
            RenrenApplication.getContext().startActivity(wechatIntent);
        } catch (Exception e) {
            Toast.makeText(RenrenApplication.getContext(), "没有安装", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-inflates the layout, replaces view and every button field, then wires the same listeners;
     * a view returned earlier keeps its old buttons and listeners.
     */
    private void initView() {
        view = ((LayoutInflater) mActivity.getSystemService("layout_inflater")).inflate(R.layout.live_head_menu_share_code, null);
        view.findViewById(R.id.share_code_container);
        closeButton = (ImageView) view.findViewById(R.id.close_button);
        wechatButton = (ImageView) view.findViewById(R.id.live_share_wechat);
        qqButton = (ImageView) view.findViewById(R.id.live_share_qq);
        weiboButton = (ImageView) view.findViewById(R.id.live_share_weibo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("qq").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mobileqq");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wx").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.tencent.mm");
                LiveShareCodeView.this.dismissDialog();
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Xa").setSecondKey("spzb").setThirdKey("wb").setExtraInfo("{liveRoomId:" + shareData.roomId + "}").submit();
                LiveShareCodeView.this.copyRoomIdToClipboard();
                LiveShareCodeView.launchThirdPartyApp("com.sina.weibo");
                LiveShareCodeView.this.dismissDialog();
            }
        });
    }

    /**
     * Must be called with the Dialog that hosts view before the close button or a share button can
     * dismiss anything.
     */
    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
