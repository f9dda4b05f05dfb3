/*
 * Binds a shared-link feed entry. After the parent binding runs, the item's share content is shown
 * in the inherited count text view, ellipsized to the binder's line limit and hooked to the
 * event's "more" listener. The item's share title supplies the title text, and a link placeholder
 * drawable stands in for the image.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedOnTouchListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * 该类用于显示链接的详细信息（名称，图片，描述）
 */
public class ShareLinkViewBinder extends NewsfeedShareBinder {

    public ShareLinkViewBinder(int templateId, BaseFragment mFragment) {
        super(templateId, mFragment);
    }

    private static CharSequence getContent(NewsfeedEvent data) {
        final NewsfeedItem item = data.getItem();
        CharSequence content = item.getShareContent();
        return content;
    }

    @Override
    public final int getDefaultImageResId() {
        return R.drawable.feeds_placeholder_link;
    }

    /**
     * An empty or null string hides the view with GONE so it takes no space. Otherwise the view
     * gets touch, click and long-press handlers, and the long-press handler is built from the full
     * string rather than the ellipsized text shown.
     */
    public final void bindLinkText(CharSequence string,
            final View.OnClickListener moreListener) {
        if (countView == null) {
            return;
        }
        if (!TextUtils.isEmpty(string)) {
            countView.setOnTouchListener(new NewsfeedOnTouchListener());
            countView.setOnClickListener(moreListener);
            countView.setVisibility(View.VISIBLE);
            countView.setText(ellipsizeText(string, countView, this.maxLines),
                    TextView.BufferType.SPANNABLE);
            countView.setOnLongClickListener(createLongClickListener(string
                    .toString()));
        } else {
            countView.setVisibility(View.GONE);
        }

    }

    @Override
    protected final void bindContent(NewsfeedEvent data) {
        // super runs first so the shared parts of the entry are bound before the link text is set.
        super.bindContent(data);
        bindLinkText(getContent(data), data.getMoreListener());
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent data) {
        return data.getItem().getShareTitle();
    }
}
