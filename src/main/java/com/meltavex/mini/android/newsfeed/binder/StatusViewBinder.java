/*
 * Shows a status feed item's extra text through an emotion-capable layout. bindContent passes the
 * event's extra text to setStatusText, which hides the layout for null or empty text and otherwise
 * shows it and loads the text. initChildViews must run first, because it looks up emotionLayout,
 * which setStatusText uses.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class StatusViewBinder extends NewsfeedViewBinder {
    private CoolEmotionLayout emotionLayout;

    public StatusViewBinder(int newsfeedType, BaseFragment context) {
        super(newsfeedType, context);
    }

    @Override
    protected final void initChildViews(View view) {
        this.emotionLayout = (CoolEmotionLayout) view.findViewById(R.id.cool_emotion_layout);
        // The layout is handed to the base class's addRecycledView. Unlike the other binders, this
        // initChildViews does not call super.initChildViews.
        super.addRecycledView(this.emotionLayout);
    }

    public final void setStatusText(String statusText) {
        if (TextUtils.isEmpty(statusText)) {
            // Hiding the layout on empty text keeps a recycled row from showing an earlier item's
            // status.
            this.emotionLayout.setVisibility(View.GONE);
            return;
        }
        this.emotionLayout.setVisibility(View.VISIBLE);
        this.emotionLayout.load(statusText);
    }

    @Override
    public final void bindContent(NewsfeedEvent newsfeedEvent) {
        setStatusText(newsfeedEvent.getExtraText());
    }
}
