/*
 * Binds a chat row of a single text line with an optional gift icon, hiding the head view, avatar
 * and mask. When the message has both content and a secret-gift postscript, it first moves the
 * message in the adapter's shared messageList ahead of the first earlier unsent message with the
 * same msgKey. It then replaces that list and notifies the adapter. The text comes from raw
 * content, rich-text parsing or gift wording, chosen by postscript, type and direction. A final
 * type check overwrites it for any type other than INFO and OPEN_SECRET_GIFT.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;

import java.util.ArrayList;
import java.util.List;

public class ChatItemFacade_SoftMessage extends ChatItemFacade {
    @Override
    public final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        view.findViewById(R.id.message_head_view).setVisibility(View.GONE);
        view.findViewById(R.id.avartar).setVisibility(View.GONE);
        view.findViewById(R.id.message_mask).setVisibility(View.GONE);
        ImageView giftImage = (ImageView) view.findViewById(R.id.secret_gift_image);
        View belowLine = view.findViewById(R.id.soft_below_line);
        TextView textView = (TextView) view.findViewById(R.id.soft_message);
        belowLine.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        // Empty content skips all text binding, so the text view keeps its earlier text unless the
        // type check at the end overwrites it.
        if (!TextUtils.isEmpty(chatMessageModel.content)) {
            if (!TextUtils.isEmpty(chatMessageModel.getMessageHistory().secretGiftPostscript)) {
                // msgKey acts as the group id; only messages sharing it are candidates for the
                // reorder.
                long groupId = chatMessageModel.getMessageHistory().msgKey;
                // arrayList collects every message except this one, in the original order, and
                // becomes the new adapter list if a reorder happens.
                List<ChatMessageModel> arrayList = new ArrayList<>();
                int insertIndex = -1;
                boolean reordered = true;
                // Move this message in front of the first unsent message of the same group
                for (int i = 0; i < chatListAdapter.messageList.size(); i++) {
                    ChatMessageModel item = chatListAdapter.messageList.get(i);
                    // insertIndex is set once, at the first other message of the same groupId whose
                    // status is not SEND_SUCCESS.
                    if (item != chatMessageModel && item.getMessageHistory().msgKey == groupId && item.getMessageHistory().status != MessageStatus.SEND_SUCCESS && insertIndex == -1) {
                        insertIndex = i;
                    }
                    // Reaching this message with no candidate found before it stops the scan, and
                    // the list is left untouched. Candidates after this message are never
                    // considered.
                    if (item == chatMessageModel) {
                        if (insertIndex == -1) {
                            reordered = false;
                            break;
                        }
                    } else {
                        arrayList.add(item);
                    }
                }
                if (reordered) {
                    // Example: [A(k1 sent), B(k1 unsent), C(k2), M(k1)] gives insertIndex 1 and
                    // arrayList [A, B, C], and inserting M yields [A, M, B, C]. Indices before M
                    // match between the two lists, so insertIndex is valid in arrayList.
                    arrayList.add(insertIndex, chatMessageModel);
                    chatListAdapter.messageList = arrayList;
                    chatListAdapter.notifyDataSetChanged();
                }
                // After a reorder, non-gift messages return without setting text; the adapter
                // refresh requested above binds the rows again.
                if (reordered && !chatMessageModel.getMessageHistory().type.equals(MessageType.OPEN_SECRET_GIFT)) {
                    return;
                }
                SpannableStringBuilder parseHtmlMessage = RichTextParser.getInstance().parseHtmlMessage(chatListAdapter.activity, chatMessageModel);
                if (chatMessageModel.getMessageHistory().type.equals(MessageType.OPEN_SECRET_GIFT)) {
                    // Levels "1", "2" and "3"/"4" pick the icon. Any other or empty level keeps
                    // the image the view already held, yet it is still made visible below.
                    String giftType = chatMessageModel.getMessageHistory().secretGiftLevel;
                    if (!TextUtils.isEmpty(giftType)) {
                        if ("1".equals(giftType)) {
                            giftImage.setImageResource(R.drawable.icon_secret_present_soft);
                        } else if ("2".equals(giftType)) {
                            giftImage.setImageResource(R.drawable.icon_secret_present_tea);
                        } else if ("3".equals(giftType) || "4".equals(giftType)) {
                            giftImage.setImageResource(R.drawable.icon_secret_present_real);
                        }
                    }
                    giftImage.setVisibility(View.VISIBLE);
                    MessageDirection messageDirection = chatMessageModel.getMessageHistory().direction;
                    // Received gifts show the contact's name plus a fixed suffix, and sent gifts
                    // show the postscript or a fixed hint. Any other direction leaves the text
                    // unchanged.
                    if (messageDirection == MessageDirection.RECV_FROM_SERVER) {
                        textView.setText(chatMessageModel.getMessageHistory().contact.userName + "收下了你的礼物~");
                    } else if (messageDirection == MessageDirection.SEND_TO_SERVER) {
                        String hint;
                        if (!TextUtils.isEmpty(chatMessageModel.getMessageHistory().secretGiftPostscript)) {
                            hint = chatMessageModel.getMessageHistory().secretGiftPostscript;
                        } else {
                            hint = "你领取了秘密礼物!";
                        }
                        textView.setText(hint);
                    }
                } else {
                    // Non-gift postscript messages show the parsed HTML, with the movement method
                    // set so spans in it can react to touch.
                    textView.setText(parseHtmlMessage);
                    giftImage.setVisibility(View.GONE);
                    textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                }
            } else {
                // Without a postscript the raw content is shown as is, with no parsing and no
                // movement method.
                textView.setText(chatMessageModel.content);
                giftImage.setVisibility(View.GONE);
            }
        }
        // This runs after every branch above, including the early-content skip. Any type other
        // than INFO or OPEN_SECRET_GIFT ends with the unknown-type string and no gift icon.
        if (!(MessageType.INFO.equals(chatMessageModel.getMessageHistory().type) || MessageType.OPEN_SECRET_GIFT.equals(chatMessageModel.getMessageHistory().type))) {
            textView.setText(chatListAdapter.activity.getString(R.string.chat_unknown_msg_type));
            giftImage.setVisibility(View.GONE);
        }
    }
}
