package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

/**
 * 应用内网页：带标签栏的网页页面，子类可给出默认url和标题栏左右按钮
 */
public class InnerWebViewFragment extends BaseWebViewFragment {
    private View rightTitleView;

    public static void show(Context context, String url) {
        show(context, url, true);
    }

    /** inTerminal为false时在当前页面栈中打开 */
    public static void show(Context context, String url, boolean inTerminal) {
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (inTerminal) {
            TerminalIAcitvity.startFragment(context, InnerWebViewFragment.class, bundle);
        } else {
            BaseActivity.startFragmentInContext(context, InnerWebViewFragment.class, bundle);
        }
    }

    /** extras随url一起交给页面（如分享用的标题、图片） */
    public static void show(Context context, String url, Bundle extras) {
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        bundle.putString("url", url);
        TerminalIAcitvity.startFragment(context, InnerWebViewFragment.class, bundle);
    }

    /** url后接参数suffix，如开放平台的 "/?rrtransfer=openplatform&rruid=..." */
    public static void showWithSuffix(Context context, String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        show(context, TextUtils.isEmpty(suffix) ? url : url + suffix);
    }

    /** 没有url参数时由子类给出默认url */
    protected void initUrl() {
    }

    /** 页面加载完成后，子类按url决定标题栏右侧按钮 */
    public void setRightViewStatus(String url) {
    }

    public View createLeftTitleView(Context context, ViewGroup bar) {
        return super.createLeftView(context, bar);
    }

    public View createRightTitleView(Context context, ViewGroup bar) {
        return super.createRightView(context, bar);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup bar) {
        return createLeftTitleView(context, bar);
    }

    @Override
    public final View createRightView(Context context, ViewGroup bar) {
        rightTitleView = createRightTitleView(context, bar);
        return rightTitleView;
    }

    public final void setTitleBarRightVisibility(int visibility) {
        if (rightTitleView != null) {
            rightTitleView.setVisibility(visibility);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args == null || TextUtils.isEmpty(args.getString("url"))) {
            initUrl();
        }
    }

    @Override
    protected void readArguments() {
        // 没有url时不报错，由initUrl给出
        if (args != null && !TextUtils.isEmpty(args.getString("url"))) {
            super.readArguments();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inner_webview_layout, container, false);
        ViewGroup webContainer = (ViewGroup) view.findViewById(R.id.inner_webview_container);
        webContainer.addView(super.createContentView(inflater, webContainer, savedInstanceState));
        return view;
    }

    @Override
    public void configureWebSettings() {
        super.configureWebSettings();
        webView.setWebViewClient(new RenRenWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setRightViewStatus(url);
            }
        });
    }
}
