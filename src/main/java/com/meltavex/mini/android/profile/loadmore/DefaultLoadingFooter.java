/*
 * A FrameLayout footer that inflates a spinner and a text line, then switches between a loading
 * state, a "load more" prompt and being hidden as the controller reports. The controller adds it
 * to its container through getView.
 */
package com.meltavex.mini.android.profile.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class DefaultLoadingFooter extends FrameLayout implements ILoadMoreFooter {
    private TextView mTextView;
    private ProgressBar progressBar;

    public DefaultLoadingFooter(Context context) {
        super(context);
        View view = inflate(context, R.layout.default_loading_footer_layout, this);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        mTextView = (TextView) view.findViewById(R.id.tv_loading);
    }

    @Override
    public final void showLoading() {
        // Shows the spinner and the "正在加载" text together. showLoadMore later hides the spinner but
        // leaves the text's visibility as set here.
        this.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText("正在加载");
    }

    @Override
    public final void showLoadMore() {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(View.GONE);
        mTextView.setText("加载更多");
    }

    @SuppressWarnings("unused")
    private void inflateLayout(Context context) {
        View view = inflate(context, R.layout.default_loading_footer_layout, this);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        mTextView = (TextView) view.findViewById(R.id.tv_loading);
    }

    @Override
    public final void setHasMore(boolean hasMore) {
        // Treated as a successful, non-error update.
        this.updateState(hasMore, false);
    }

    @Override
    public final void updateState(boolean hasMore, boolean isError) {
        // An error hides the whole footer. The spinner and the text keep whatever state they had,
        // so showLoadMore is needed to bring the prompt back.
        if (isError) {
            this.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (hasMore) {
            this.setVisibility(View.VISIBLE);
            mTextView.setText("加载更多");
        } else {
            // The footer is hidden when there is no more content. The text still changes, and
            // shows if something later makes the footer visible.
            this.setVisibility(View.GONE);
            mTextView.setText("无更多内容");
        }
    }

    @Override
    public final View getView() {
        // Returns this view itself, so setFooter adds the footer directly into the controller's
        // container.
        return this;
    }
}
