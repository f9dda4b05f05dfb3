/*
 * A tappable load-more row. A click or loadMoreIfIdle starts a load only when a listener is set
 * and none is running: it shows the progress bar and loading hint, then calls onLoadMore. The
 * loading flag stays set until stopLoading, or resetLoadState on the UI thread, clears it, so the
 * caller must end every load. The progress bar and hint view are looked up only in
 * createFromActivity, so methods that touch them need an item built there.
 */
package com.meltavex.mini.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

/**
 * 可重用的加载更多选项
 */
public class LoadMoreViewItem extends RelativeLayout {

    /**
     * Both hint strings are read from the application context when the item is built.
     */
    protected String defaultHintText = RenrenApplication.getContext().getResources()
        .getString(R.string.common_loadmore_view_default_hint_text);
    private String loadingHintText = RenrenApplication.getContext().getResources()
        .getString(R.string.common_loadmore_view_loading_text);

    /**
     * Package-private so that the click and reset helpers can reach it.
     */
    ProgressBar progressBar;
    private TextView hintView;
    
    public LoadMoreViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnClickListener(new LoadMoreViewItem$1(this));
    }

    /**
     * inflate布局并返回加载更多选项
     */
    public static LoadMoreViewItem createFromActivity(Activity context) {
        // Inflated with the application context and no parent, so the root gets no layout params
        // from a container.
        LoadMoreViewItem item = (LoadMoreViewItem) View.inflate(
                context.getApplicationContext(), R.layout.common_loadmore_view_item, null);

        item.progressBar = (ProgressBar) item.findViewById(R.id.common_load_more_progress);
        item.hintView = (TextView) item.findViewById(R.id.common_load_more_hint);

        return item;
    }

    /**
     * 设置显示的提示文本
     * 
     * @param text
     */
    public void setHintText(String text) {
        hintView.setText(text);
    }

    /**
     * 设置当用户点击时会被触发的listener
     * 
     * @param l
     */
    public void setOnLoadListener(LoadMoreViewItem$onLoadListener l) {
        this.loadListener = l;
    }

    LoadMoreViewItem$onLoadListener loadListener;

    /**
     * 开始显示正在加载提示
     */
    public final void startLoading() {
        // Set before the listener runs, so a click or loadMoreIfIdle during onLoadMore is ignored.
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        setHintText(loadingHintText);
        // There is no null check here: callers must set a listener first.
        loadListener.onLoadMore();
    }
    
    /**
     * 当没有正在加载的请求时开始加载，否则放弃
     */
    public final void loadMoreIfIdle() {
        if (loadListener != null && !loading) {
            startLoading();
        }
    }

    boolean loading = false;
    public final void stopLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        setHintText(defaultHintText);
    }

    /**
     * 在UI线程中重置为未加载状态
     */
    public final void resetLoadState() {
        // Posting lets a worker thread call this; the reset runs later on the UI thread.
        post(new LoadMoreViewItem$2(this));
    }

    public final boolean isLoading() {
        return loading;
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
