/*
 * About screen that shows the app version and leads to feedback, version details and a hidden
 * chat-log upload. onCreateView inflates the layout and wires the feedback row and the version
 * label to onClick. The feedback branch opens a web view on a feedback URL that carries the
 * session key, device model, SDK and release strings, and the app version. The version branch
 * pushes VersionInfoFragment. bindCenterView puts a separate tap counter on the center view, which
 * keeps its state in clickCount and lastClickTime.
 */
package com.meltavex.mini.android.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.TalkLogUploader;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class AboutRenrenFragment extends BaseFragment implements View.OnClickListener {
    private String TAG;
    /**
     * Both fields are updated only by the center-view listener; clickCount counts taps that each
     * came less than 2000 ms after the previous one.
     */
    int clickCount = 0;
    long lastClickTime = 0;
    private ViewGroup rootView;
    private TextView versionText;

    private static void noOp() {
    }

    /**
     * Static form of the feedback branch in onClick that works with any BaseActivity passed in.
     */
    static void openFeedback(com.meltavex.mini.android.ui.base.BaseActivity activity) {
        StringBuilder stringBuilder = new StringBuilder("https://feedback.example/ep.do?c=8000097&sid=");
        stringBuilder.append(Variables.sessionKey);
        stringBuilder.append("&mode=");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append("-");
        stringBuilder.append(Build.VERSION.SDK);
        stringBuilder.append("-");
        stringBuilder.append(Build.VERSION.RELEASE);
        stringBuilder.append("&ver=");
        stringBuilder.append(AppConfig.getVersion());
        stringBuilder.append("&stage=client&device=android_concept");
        Bundle bundle = new Bundle();
        bundle.putString("titleLeft", RenrenApplication.getContext().getResources().getString(2131757176));
        bundle.putString("titleMiddle", RenrenApplication.getContext().getResources().getString(2131756973));
        bundle.putString("url", stringBuilder.toString());
        // The logged text starts at "&mode=", so the sid value before it stays out of the log.
        Methods.logInfo("FeedBackArgs", stringBuilder.substring(stringBuilder.indexOf("&mode=")));
        activity.pushFragment(BaseWebViewFragment.class, bundle, null);
        StatisticsLog.PAGE_DISPATH.log().setSample(1).setExtra1("510").commit();
    }

    private void initViews() {
        this.rootView.findViewById(R.id.feedback_ly).setOnClickListener(this);
        this.versionText = (TextView) this.rootView.findViewById(R.id.version_text);
        this.versionText.setOnClickListener(this);
        TextView textView = this.versionText;
        StringBuilder stringBuilder = new StringBuilder("V");
        stringBuilder.append(AppConfig.getVersionName());
        textView.setText(stringBuilder.toString());
    }

    @Override
    public final void bindCenterView(ViewGroup viewGroup) {
        // Five taps within two seconds each start the chat log upload.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Trace: the first tap finds lastClickTime far in the past and sets the count to
                // 0, and each quick tap after it adds 1, so the count reaches 5 on the sixth tap;
                // a gap of 2000 ms or more starts over at 0.
                if (currentTimeMillis - AboutRenrenFragment.this.lastClickTime < 2000) {
                    AboutRenrenFragment.this.clickCount = AboutRenrenFragment.this.clickCount + 1;
                } else {
                    AboutRenrenFragment.this.clickCount = 0;
                }
                AboutRenrenFragment.this.lastClickTime = currentTimeMillis;
                if (AboutRenrenFragment.this.clickCount >= 5) {
                    // Reset so the next quick tap starts a new count at 1 instead of starting
                    // another upload right away.
                    AboutRenrenFragment.this.clickCount = 0;
                    Methods.showToast("启动日志上传任务", false);
                    TalkLogUploader.INSTANCE.uploadAll(false, true);
                }
            }
        });
    }

    @Override
    public final String getTitle() {
        return getBaseActivity().getResources().getString(2131756979);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and not attached; the view is returned for the caller to place.
        this.rootView = (ViewGroup) layoutInflater.inflate(2131428585, null, false);
        this.rootView.findViewById(R.id.feedback_ly).setOnClickListener(this);
        this.versionText = (TextView) this.rootView.findViewById(R.id.version_text);
        this.versionText.setOnClickListener(this);
        TextView textView = this.versionText;
        StringBuilder stringBuilder = new StringBuilder("V");
        stringBuilder.append(AppConfig.getVersionName());
        // Example: a version name of 9.1.0 shows as V9.1.0.
        textView.setText(stringBuilder.toString());
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_ly /*2131302150*/:
                OpLog.forKey("Hp").setModule("Ba").setAction("Ab").submit();
                StringBuilder stringBuilder = new StringBuilder("https://feedback.example/ep.do?c=8000097&sid=");
                stringBuilder.append(Variables.sessionKey);
                stringBuilder.append("&mode=");
                stringBuilder.append(Build.MODEL);
                stringBuilder.append("-");
                stringBuilder.append(Build.VERSION.SDK);
                stringBuilder.append("-");
                stringBuilder.append(Build.VERSION.RELEASE);
                stringBuilder.append("&ver=");
                stringBuilder.append(AppConfig.getVersion());
                // The query holds sid, mode (model, SDK and release joined by hyphens), ver, stage
                // and device, in that order.
                stringBuilder.append("&stage=client&device=android_concept");
                Bundle bundle = new Bundle();
                bundle.putString("titleLeft", RenrenApplication.getContext().getResources().getString(2131757176));
                bundle.putString("titleMiddle", RenrenApplication.getContext().getResources().getString(2131756973));
                bundle.putString("url", stringBuilder.toString());
                Methods.logInfo("FeedBackArgs", stringBuilder.substring(stringBuilder.indexOf("&mode=")));
                // The bundle gives the web view fragment its left and middle title strings and the
                // URL to load.
                getBaseActivity().pushFragment(BaseWebViewFragment.class, bundle, null);
                StatisticsLog.PAGE_DISPATH.log().setSample(1).setExtra1("510").commit();
                return;
            case R.id.version_text /*2131301646*/:
                // No arguments are passed, so VersionInfoFragment gets nothing from this screen.
                getBaseActivity().pushFragment(VersionInfoFragment.class, null, null);
                return;
            default:
                return;
        }
    }
}
