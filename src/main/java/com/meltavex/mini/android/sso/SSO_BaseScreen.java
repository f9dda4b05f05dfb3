/*
 * Pairs a title bar with a content area inside a root layout inflated from net_screen. The
 * constructor attaches the title bar first, and setContent later adds a view to a RelativeLayout
 * and appends that layout below the title. SSO_BaseActivity.showScreen puts the root returned by
 * getContainer into its window. clear drops the listener and all views and sets the layouts to
 * null.
 */
package com.meltavex.mini.android.sso;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;

public class SSO_BaseScreen {
    private SSO_BaseActivity activity;
    private boolean visible;
    private RelativeLayout contentLayout;
    private SSO_BaseTitleLayout titleLayout;
    private LinearLayout rootLayout;
    private SSO_BaseScreen$OnShowListener showListener;

    /**
     * The title bar gets wrap-content height and weight 0, so it stays at its natural height above
     * content added later.
     */
    public SSO_BaseScreen(SSO_BaseActivity activity) {
        this.activity = activity;
        this.titleLayout = new SSO_BaseTitleLayout(this.activity);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        this.contentLayout = new RelativeLayout(this.activity);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.net_screen, null);
        rootLayout.addView(this.titleLayout.getRootLayout(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
    }

    private void addView(View v) {
        this.contentLayout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public static void prepare(){

    }
    @SuppressWarnings("unused")
    private void finish() {
        this.activity.finish();
    }

    private static void refresh() {
        return ;
    }

    @SuppressWarnings("unused")
    private void removeContentLayout() {
        rootLayout.removeView(this.contentLayout);
    }

    /**
     * Also detaches the whole content layout from the root, so any remaining content views
     * disappear until setContent adds the layout back.
     */
    private void removeView(View v) {
        if (contentLayout != null) {
            contentLayout.removeView(v);
            rootLayout.removeView(contentLayout);
        }
    }

    /**
     * After this call getContainer and getTitleLayout return null, and setContent throws
     * NullPointerException because contentLayout is null.
     */
    private void clear() {
        this.showListener = null;
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            rootLayout.removeAllViews();
            contentLayout = null;
            rootLayout = null;
        }
        titleLayout = null;

    }

    public final void setOnShowListener(SSO_BaseScreen$OnShowListener listener) {
        this.showListener = listener;
    }

    public final SSO_BaseScreen$OnShowListener getOnShowListener() {
        return this.showListener;
    }

    /**
     * 首先设置显示内容，setContent(View)。然后调用getContainer()方法获取显示内容的父容器，并显示之。
     */
    @Deprecated
    public final ViewGroup getContainer() {
        return this.rootLayout;
    }

    /**
     * contentLayout must not already be attached to rootLayout, because addView throws
     * IllegalStateException for a child that has a parent. A second call therefore works only
     * after removeView or removeContentLayout has detached it.
     */
    public final void setContent(View v) {
        this.contentLayout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1f));
        rootLayout.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    public final SSO_BaseTitleLayout getTitleLayout() {
        return titleLayout;
    }

    private static void returnTop() {
        return;
    }
}
