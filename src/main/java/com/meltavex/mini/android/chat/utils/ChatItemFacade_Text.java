/*
 * Binds a plain text chat bubble and resets a row's listeners. bindContent chooses the themed
 * bubble and text color by whether the message is outgoing, and shows the content through
 * rich-text parsing. It then attaches a ChatItemFacade_Text$OnTextLongClickImpl that opens the
 * adapter's text menu. clearListeners removes the touch, click and long-click listeners from the
 * row view and hides its time and divider views.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.ui.base.resources.RRResources;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

public class ChatItemFacade_Text extends ChatItemFacade {

    @Override
    public final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        TextView textView = (TextView) view.findViewById(R.id.chat_item_content_text);
        RRResources resources = ThemeManager.getInstance().getResources();
        int colorId;
        // Outgoing messages get the white bubble and white text color, and incoming ones the green
        // pair. The background goes through the theme manager by setter name and drawable type.
        if (chatMessageModel.isOutgoing()) {
            ThemeManager.getInstance().applyNode(textView, "setBackgroundDrawable", R.drawable.chat_dialog_white, Drawable.class);
            colorId = R.color.common_chat_text_white;
        } else {
            ThemeManager.getInstance().applyNode(textView, "setBackgroundDrawable", R.drawable.chat_dialog_green, Drawable.class);
            colorId = R.color.common_chat_text_green;
        }
        // The color is resolved through the theme manager's resources rather than the view's own
        // context.
        textView.setTextColor(resources.getColor(colorId));
        TalkNetLog.logInfo("set %s visible", chatMessageModel.content);
        ((View) textView.getParent()).setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        // With null content the text is cleared. If parsing returns null, the raw content is
        // shown.
        if (chatMessageModel.content != null) {
            new StringBuilder("messageStr----").append(chatMessageModel.content);
            CharSequence parseMessage = RichTextParser.getInstance().parseMessage(chatListAdapter.activity, chatMessageModel, true);
            textView.setText(parseMessage == null ? chatMessageModel.content : parseMessage);
        } else {
            textView.setText("");
        }
        // The movement method is set on every bind, so spans in the parsed text can respond to
        // touch.
        textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // A new long-click listener per bind ties the menu to the message this row now shows.
        textView.setOnLongClickListener(new ChatItemFacade_Text$OnTextLongClickImpl(this, chatListAdapter, chatMessageModel));
    }

    @Override
    public final void clearListeners(View view) {
        view.setOnTouchListener(null);
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        View timeLayout = view.findViewById(R.id.time_layout_root);
        // time_layout_root may be missing from a row layout and is null-checked, while below_line
        // is looked up without a check.
        if (timeLayout != null) {
            timeLayout.setVisibility(View.GONE);
        }
        view.findViewById(R.id.below_line).setVisibility(View.GONE);
    }
}
