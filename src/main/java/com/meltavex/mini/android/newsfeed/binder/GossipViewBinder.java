/*
 * Binds a one-sentence ("一句话") newsfeed entry. The item's primary text goes to the main text view,
 * and its secondary text, the quoted reply, goes to the second view. Each view is hidden with GONE
 * when its text is empty. The movement method depends on mIsExpanded: ClearMovementMethod when
 * expanded, CustomLinkMovementMethod otherwise. Only the main text sends taps to the event's
 * "more" listener.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.ClearMovementMethod;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;

/**
 * 新鲜事「一句话」展示列
 */
public class GossipViewBinder extends NewsfeedViewBinder {

    // 正文
    private TextView contentView;
    // 引用回复
    private TextView subContentView;

    public GossipViewBinder(int resId, BaseFragment ff, boolean simpleStyle) {
        // Always inflates the gossip layout, whatever layout id the caller gives.
        super(R.layout.newsfeed_gossip_content, ff, true);
    }

    @Override
    protected final void initChildViews(View view) {
        // The main text lives in the view with id sub_title, and the quoted reply in
        // blog_content_title.
        contentView = (TextView) view.findViewById(R.id.sub_title);
        subContentView = (TextView) view.findViewById(R.id.blog_content_title);
    }

    @Override
    protected final void bindContent(NewsfeedEvent currentEvent) {
        // 显示正文
        final SpannableStringBuilder displayInfo = currentEvent.getItem().getPrimaryText();
        if (!TextUtils.isEmpty(displayInfo)) {
            contentView.setVisibility(View.VISIBLE);
            // The SPANNABLE buffer type keeps the text's spans, so the chosen movement method can
            // act on them.
            contentView.setText(displayInfo, TextView.BufferType.SPANNABLE);
            contentView.setMovementMethod(currentEvent.mIsExpanded ? ClearMovementMethod
                    .getInstance() : CustomLinkMovementMethod.getInstance());
            contentView.setOnLongClickListener(createLongClickListener(displayInfo.toString()));
            contentView.setOnClickListener(currentEvent.getMoreListener());
        } else {
            contentView.setVisibility(View.GONE);
        }

        // 显示引用回复
        final SpannableStringBuilder subDisplayInfo = currentEvent.getItem().getSecondaryText();
        // The reply view gets no tap listener of its own. Only its spans and the long click react.
        if (!TextUtils.isEmpty(subDisplayInfo)) {
            subContentView.setText(subDisplayInfo);
            subContentView.setVisibility(View.VISIBLE);
            subContentView.setMovementMethod(currentEvent.mIsExpanded ? ClearMovementMethod
                    .getInstance() : CustomLinkMovementMethod.getInstance());
            subContentView.setOnLongClickListener(createLongClickListener(subDisplayInfo
                    .toString()));
        } else {
            subContentView.setVisibility(View.GONE);
        }
    }
}
