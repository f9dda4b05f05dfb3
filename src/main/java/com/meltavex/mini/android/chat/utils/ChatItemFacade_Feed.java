/*
 * Base for chat items that display a shared feed. bindContent takes the message's FeedDataModel
 * and passes it to the subclass's bindView, which lays out the views and builds its own listeners
 * through the factory methods. Title and content text go through setRichText, which parses the
 * text with RichTextParser using the adapter's activity.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.utils.RichTextParser;

public abstract class ChatItemFacade_Feed extends ChatItemFacade {
    protected abstract void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter);

    /**
     * Returns null unless a subclass overrides it.
     */
    protected View.OnClickListener createClickListener(FeedDataModel feedDataModel) {
        return null;
    }

    protected abstract View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter);

    protected abstract View.OnLongClickListener createLongClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter);

    // Empty text leaves the view untouched; unparsable text is shown as plain text.
    protected static void setRichText(TextView textView, String str, ChatListAdapter chatListAdapter) {
        // Null text returns early as well, so the view keeps any text left from a previous bind.
        if (!TextUtils.isEmpty(str)) {
            SpannableStringBuilder spannableStringBuilder = RichTextParser.getInstance().parseString(chatListAdapter.activity, str);
            if (spannableStringBuilder != null) {
                textView.setText(spannableStringBuilder);
                return;
            }
            textView.setText(str);
        }
    }

    protected final void bindContentText(TextView textView, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        setRichText(textView, feedDataModel.getContent(), chatListAdapter);
    }

    protected final void bindTitle(TextView textView, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        // The title goes into whichever view the subclass passes in; the blog item passes its
        // author view here.
        setRichText(textView, feedDataModel.getTitle(), chatListAdapter);
    }

    @Override
    protected final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        // Final, so feed subclasses customise only bindView. The feed model is fetched from the
        // message on every bind.
        bindView(view, chatMessageModel.getFeedDataModel(), chatListAdapter);
    }
}
