/*
 * Screen that downloads a plugin APK named in its arguments. show captures a background image and
 * starts the fragment for a result. onCreateView reads apk_name and builds the progress views.
 * When the entry animation starts, requestApkInfo asks the server for plugin info, and
 * OnlineApkLoadFragment$1 and $1$1 carry the flow on to the download task. The task, the dialog
 * and the views are package-visible fields shared with those helper classes.
 */
package com.meltavex.addon.onlineload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.publisher.parser.AeroGlassUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

public class OnlineApkLoadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 是否开启简思密
     */
    private static String FLAG_SIMI_SERVICE = "open_or_close_simi_service_flag";

    /**
     * 广播用于是否开启简思密
     */
    private static String ACTION_SIMSIMI = "action_open_or_close_simsimi";

    /**
     * 下载的apk对应的包名的key
     */
    private static String APK_NAME_KEY = "apk_name";
    private static String VERSION_KEY = "currentVersion";

    /**
     * Static so that show can hand the screenshot to the fragment instance created later.
     * onDestroy recycles it and clears it.
     */
    private static Bitmap backgroundBitmap;
    private static int REQUEST_CODE = 0x11;

    /**
     * 下载apk的一些基本信息
     */
    OnlineApkLoadFragment$AddonAPKInfo apkInfo;

    private String apkName;

    /**
     * Null until a download starts. Every cancel path checks it for null before calling
     * cancel(true).
     */
    OnlineApkLoadFragment$ResDownloadAsyTask downloadTask;

    /**
     * 提醒用户wifi或者数据流量环境的对话框
     */
    RenrenConceptDialog dialog;

    LinearLayout downloadLayout;

    private TextView cancelButton;
    ProgressBar progressBar;
    TextView statusText;

    /**
     * 打开插件下载页面
     */
    public static void show(Activity activity, Bundle args) {
        // Captured before the new screen opens, so onCreateView can use it as the background.
        backgroundBitmap = AeroGlassUtils.getCapturedBmp(activity);
        TerminalIAcitvity.startFragmentForResult(activity, OnlineApkLoadFragment.class, args, REQUEST_CODE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        requestApkInfo();
    }

    /**
     * 请求要下载的插件信息
     */
    private void requestApkInfo() {
        // Sends the running client's version code and apkName, which onCreateView read from the
        // arguments. The reply goes to OnlineApkLoadFragment$1.onResponse.
        ServiceProvider.fetchPluginInfo(new OnlineApkLoadFragment$1(this), false, Methods.getVersionCode(this.getHostActivity()), apkName);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
        case R.id.cancel_button:
            // The cancel button only asks for confirmation. The confirm button in showCancelDialog
            // is what stops the download.
            showCancelDialog();
            break;
        default:
            break;
        }

    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without apk_name there is nothing to request, so the activity is closed as cancelled.
        // The view below is still built and returned.
        if (args != null && args.containsKey(APK_NAME_KEY)) {
            apkName = args.getString(APK_NAME_KEY);
        } else {
            getHostActivity().setResult(Activity.RESULT_CANCELED);
            getHostActivity().finish();
        }
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.new_download_plugin_view, null);
        view.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
        downloadLayout = (LinearLayout) view.findViewById(R.id.download_layout);
        cancelButton = (TextView) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        statusText = (TextView) view.findViewById(R.id.download_progress_text);
        this.attachToContainer(view);
        // The spinner stays until OnlineApkLoadFragment$1$1 dismisses it after the info reply.
        showProgressBar();
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here makes the request host's isActive return false once the screen is
        // destroyed.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // The bitmap lives in a static field, so it is recycled and cleared here, and the next
        // show captures a fresh one.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * 重载返回键的处理
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen as cancelled only once the mobile-data dialog has been created.
        // Otherwise only the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
            getHostActivity().setResult(Activity.RESULT_CANCELED);
            getHostActivity().finish();
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitleBarShown(false);
    }

    /**
     * 显示确认取消下载的提示信息
     */
    private void showCancelDialog() {
        // The dialog's cancel button leaves the download running; confirming runs
        // OnlineApkLoadFragment$3.
        new RenrenConceptDialog$Builder(getHostActivity()).setMessage("是否确认取消下载？")
                .setPositiveButton("确认", new OnlineApkLoadFragment$3(this))
                .setNegativeButton("取消", null).setCanceledOnTouchOutside(false)
                .create().show();
    }

}
