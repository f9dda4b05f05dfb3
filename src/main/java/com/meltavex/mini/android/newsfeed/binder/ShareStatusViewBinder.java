/*
 * A text-only shared feed item whose title is the item's content, or its description when the
 * content is empty. It is laid out three lines deep across the portrait screen width minus 20 dp.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ShareStatusViewBinder extends NewsfeedShareBinder {
    public ShareStatusViewBinder(int newsfeedType, BaseFragment context) {
        super(newsfeedType, context);
        // If, for example, dpToPx(20) returns 60 on a given device, a 1080-pixel portrait screen
        // gets a content width of 1020.
        this.contentWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20);
        this.textLines = 3;
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent newsfeedEvent) {
        CharSequence text = newsfeedEvent.getItem().getContent();
        if (TextUtils.isEmpty(text)) {
            return newsfeedEvent.getItem().getDescription();
        }
        return text;
    }
}
