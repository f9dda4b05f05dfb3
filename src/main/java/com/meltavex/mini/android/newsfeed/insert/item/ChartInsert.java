/*
 * Feed insert for a chart entry: its content is the item title parsed into rich text, its template
 * is INSERT_CHART, and it ignores network responses.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;

/**
 * Chart
 * 
 */
public class ChartInsert extends NewsfeedEvent {

    public ChartInsert(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);
    }

    /**
     * Builds a fresh builder on each call and appends the title parsed by the shared
     * RichTextParser, using the fallback activity as context.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(RichTextParser.getInstance().parseString(
                VarComponent.getFallbackActivity(), mItem.getTitle()));
        return stringBuilder;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.INSERT_CHART;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long owerId) {
    }
}
