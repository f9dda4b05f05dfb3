/*
 * Turns plain or lightly HTML-marked text into a SpannableStringBuilder whose emotion codes, web
 * addresses, "@name(id)" mentions, phone numbers and HTML anchors carry image or clickable spans.
 * Callers get the shared instance through getInstance and call one of the public parse methods.
 * Each of those parse methods copies or builds a builder, then runs a fixed sequence of private
 * passes over it. Every pass rereads the builder's current text, matches one regex and attaches
 * spans in place. Click handlers stop any playing or suspended sound before opening a URL or
 * profile, and chat-message variants colour links by whether the message was sent or received.
 */
package com.meltavex.mini.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkAndEmotionParserUtil {

    private static LinkAndEmotionParserUtil instance = null;

    private static Pattern urlPattern = Pattern
            .compile(
                    "(http://|https://|ftp://|www\\.)[a-zA-Z_0-9\\-]+(\\.[a-zA-Z_0-9\\-]+)+(/[#&\\-=?\\+%/\\.\\w]+)?[//]?(\\?([\\w]+=[\\w&]+)*)?",
                    Pattern.CASE_INSENSITIVE);

    /**
     * Matches "@", then a lazily matched name containing no "@" or parentheses, then a
     * parenthesised run of digits. Because the name cannot hold "(", the first "(" in a match
     * always opens the numeric id.
     */
    private static Pattern mentionPattern = Pattern
            .compile("@([^@()]+?)\\(\\d+?\\)");

    /**
     * Accepts an optional "+" with two or three digits, then one of four shapes: dash-separated
     * groups, two groups split by a dash, comma or space, a bracketed area code followed by
     * digits, or a bare run of 5 to 20 digits.
     */
    private static Pattern phonePattern = Pattern
            .compile("(\\+\\d{2,3})?((\\d{3,4}-\\d{3,4}-\\d{1,4})"
                    + "|\\d{3,7}[\\-,\\ ]\\d{4,10}|\\(\\d{2,4}\\)\\d{4,11}|(\\d{5,20}))");

    /**
     * 超级链接
     */
    private static Pattern linkPattern = Pattern.compile(
            "<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE);

    /**
     * 表情，用于解析文字中的表情
     */
    private static Pattern emotionPattern = Pattern
            .compile("\\([a-zA-Z0-9\u4e00-\u9fa5]+?\\)");

    /**
     * 超级链接
     */
    private static Pattern anchorPattern = Pattern.compile(
            "<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE);

    /**
     * Creates the instance lazily under the class lock, so concurrent first callers share one
     * object. The class holds no instance fields, so the instance only gives access to the
     * non-static parse methods.
     */
    public static synchronized LinkAndEmotionParserUtil getInstance() {
        if (instance == null) {
            instance = new LinkAndEmotionParserUtil();
        }
        return instance;
    }

    /**
     * 为电话号码加上Span
     */
    private static SpannableStringBuilder addTelephoneSpans(Context context,
            SpannableStringBuilder spBuilder, ChatMessageModel chatMessageModel) {
        // Positions come from the builder's current text. When spans are added, the text is
        // unchanged, so the matcher's offsets stay valid for setSpan. A null chatMessageModel
        // fails in getBubbleColor before any matching.
        String body = spBuilder.toString();
        int textColor = getBubbleColor(chatMessageModel);
        if (!TextUtils.isEmpty(body)) {
            int index = 0;
            Matcher matcher = phonePattern.matcher(body);

            /**
             * 跳过紧接上一个号码开始的匹配
             */
            int lastIndex = -1;

            // A bare digit run longer than 20 splits into several matches. For example, 25 digits
            // give a match at 0 to 20 and another at 20 to 25.
            while (matcher.find()) {
                String phoneString = matcher.group();
                if (!TextUtils.isEmpty(phoneString)) {
                    index = matcher.start();
                    TelephoneClickListener telephoneClickListener = new TelephoneClickListener(
                            context, phoneString);
                    ChatTextViewClickableSpan phoneSpan = new ChatTextViewClickableSpan(
                            textColor, telephoneClickListener);
                    // A match that starts exactly where the previous match ended gets no span. In
                    // the 25-digit example, the second match starts at 20, equals lastIndex, and
                    // is skipped. lastIndex still moves to the end of every non-empty match,
                    // skipped or not.
                    if (lastIndex != index) {
                        spBuilder.setSpan(phoneSpan, matcher.start(),
                                matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    lastIndex = matcher.end();
                }
            }
        }
        return spBuilder;
    }

    /**
     * 替换文字中的链接
     */
    private SpannableStringBuilder addUrlSpans(final Context context,
            SpannableStringBuilder spBuilder) {

        // Each address gets two spans over the same range: a clickable span that opens the
        // address, and an ImageSpan that draws a link icon in place of the characters.
        String body = spBuilder.toString();
        if (!TextUtils.isEmpty(body)) {
            Matcher matcher = urlPattern.matcher(body);
            String linkUrl;
            TextViewClickableSpan urlSpan;
            View.OnClickListener listener;

            while (matcher.find()) {
                linkUrl = matcher.group();
                if (TextUtils.isEmpty(linkUrl)) {
                    continue;
                }

                if (linkUrl.startsWith("www")) {
                    linkUrl = "http://" + linkUrl;
                }

                int start = matcher.start();
                int end = matcher.end();

                final String url = linkUrl;
                listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sound that is playing or suspended is stopped first, so opening the link
                        // does not leave audio running behind it.
                        SoundPlayer$State state = SoundPlayer.getInstance().getState();
                        if (state == SoundPlayer$State.PLAYING
                                || state == SoundPlayer$State.SUSPENDED) {
                            Methods.stopSoundIfNotFinished();// 停止播放音乐
                        }
                        Methods.openUrl(url, context);
                    }
                };
                // The value -1 is passed as the span's colour argument, while the listener carries
                // the click behaviour.
                urlSpan = new TextViewClickableSpan(-1, listener);
                spBuilder.setSpan(urlSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The icon comes from the application context, not the caller's context, so it
                // does not depend on the context passed in.
                ImageSpan imageSpan = new ImageSpan(RenrenApplication.getContext(),
                        R.drawable.browsr_link_url, ImageSpan.ALIGN_BOTTOM);
                spBuilder.setSpan(imageSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spBuilder;
    }

    /**
     * 用于解析文字中的表情
     */
    private static SpannableStringBuilder addEmotionSpans(
            SpannableStringBuilder builder) {
        // The text is unchanged, so matcher offsets map directly to span ranges. Text in
        // parentheses that is not a known emotion keeps no span and shows as written.
        String body = builder.toString();
        if (!TextUtils.isEmpty(body)) {
            Matcher matcher = emotionPattern.matcher(body);
            String linkUrl;

            while (matcher.find()) {
                linkUrl = matcher.group();

                // 替换表情
                if (RenrenEmotionTools.emotionsByName.containsKey(linkUrl)) {
                    // The lookup key includes the surrounding parentheses, because matcher.group()
                    // returns the whole "(...)" match.
                    ImageSpan imageSpan = RenrenEmotionTools.getEmotionImageSpan(linkUrl);
                    builder.setSpan(imageSpan, matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Uses the same pattern and lookup as addEmotionSpans but only counts. For example, "(a)(b)"
     * where only "(a)" is a known name gives 1. Null or empty input gives 0.
     */
    public static int countEmotions(String input) {
        int count = 0;
        if (!TextUtils.isEmpty(input)) {
            Matcher matcher = emotionPattern.matcher(input);
            String linkUrl;

            while (matcher.find()) {
                linkUrl = matcher.group();
                if (RenrenEmotionTools.emotionsByName.containsKey(linkUrl)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 点击@名字
     */
    class MetionClickListenerImpl implements View.OnClickListener {

        private String userId;

        private String userName;

        public MetionClickListenerImpl(String metionStringbody, String userId) {
            this.userId = userId;
            this.userName = metionStringbody.substring(1,
                    metionStringbody.length());
        }

        @Override
        public void onClick(View v) {
            SoundPlayer$State state = SoundPlayer.getInstance().getState();
            if (state == SoundPlayer$State.PLAYING
                    || state == SoundPlayer$State.SUSPENDED) {
                Methods.stopSoundIfNotFinished();// 停止播放音乐
            }
            // An empty id opens nothing. An id that does not parse as a long is caught and also
            // opens nothing.
            if (!TextUtils.isEmpty(userId)) {
                try {
                    long ownerId = Long.parseLong(userId);
                    UserGroupsFragmentMini.start(VarComponent.getCurrentContext(), ownerId, userName, null);
                } catch (NumberFormatException e) {
                }
            }
        }

    }

    /**
     * 设置@xxx
     */

    private SpannableStringBuilder addMentionSpans(
            SpannableStringBuilder builder) {
        // This pass changes the text itself: each "@name(id)" is shortened to "@name". Matching
        // runs on a snapshot string taken before any change, so match offsets must be mapped onto
        // the shrinking builder.
        String input = builder.toString();
        if (!TextUtils.isEmpty(input)) {
            Matcher matcher = mentionPattern.matcher(input);
            String userName, userId;
            // length follows the builder's current length. input.length() minus length is the
            // number of characters removed so far.
            int length = input.length();
            while (matcher.find()) {
                String tempString = matcher.group();
                int tempLength = tempString.length();

                int start = matcher.start();
                int end = matcher.end();

                // Trace for "@Tom(123)": tempLength is 9, "(" is at 4 and ")" is at 8, so number
                // is 3. userName is substring(0, 4), giving "@Tom", and userId is substring(5, 8),
                // giving "123".
                int endNumber = tempString.indexOf(")");
                int startNumber = tempString.indexOf("(");
                int number = endNumber - startNumber - 1;

                int atIndex = tempString.indexOf("@");
                userName = tempString.substring(atIndex, tempLength - number
                        - 2);
                userId = tempString.substring(tempLength - number - 1,
                        tempLength - 1);
                userId = userId.trim();

                View.OnClickListener clickListener = new MetionClickListenerImpl(
                        userName, userId);
                TextViewClickableSpan mentionSpan = new TextViewClickableSpan(
                        userName, VarComponent.getResources()
                                .getColor(R.color.mentionblue), clickListener);
                // The offsets are shifted back by the characters already removed. For example, in
                // "@Tom(123) @Ann(45)", the first replacement removes 5 characters, so the second
                // match at 10 to 18 maps to 5 to 13 in the builder.
                start = start - (input.length() - length);
                end = end - (input.length() - length);
                builder.setSpan(mentionSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span is set on the full match range first, and then the text inside that
                // range is replaced by the name with its "@".
                builder.replace(start, end, userName);
                // The builder lost the "(id)" part, which is tempString.length() minus
                // userName.length() characters: 5 for "@Tom(123)".
                length = length - (tempString.length() - userName.length());
            }

        }

        return builder;
    }

    /**
     * Sent messages use the sent-bubble colour and received messages use the receive colour. The
     * model must not be null.
     */
    private static int getBubbleColor(ChatMessageModel chatMessageModel) {
        return !chatMessageModel.isReceived() ? VarComponent.getResources().getColor(
                R.color.chat_bubble_text_color_sent) : VarComponent.getResources()
                .getColor(R.color.chat_bubble_text_color_receive);
    }

    public final SpannableStringBuilder parseText(Context context,
            SpannableStringBuilder spannableStringBuilder) {

        // Works on a copy, so the caller's builder is never modified. Null input becomes an empty
        // builder.
        spannableStringBuilder = new SpannableStringBuilder(
                spannableStringBuilder == null ? "" : spannableStringBuilder);
        // Mentions run last because they shorten the text. The earlier passes take their offsets
        // from the unchanged text, and the builder moves their spans along when mention text is
        // replaced.
        addEmotionSpans(spannableStringBuilder);
        addUrlSpans(context, spannableStringBuilder);
        addMentionSpans(spannableStringBuilder);
        return spannableStringBuilder;

    }

    public final SpannableStringBuilder parseChatMessage(final Context context,
            final ChatMessageModel chatMessageModel) {
        // Chat bodies are treated differently here. Without an anchor tag, the text is returned
        // with no spans at all: no emotions, addresses or phones. With anchors, the links open a
        // report dialog instead of a URL.
        String body = chatMessageModel.content;
        SpannableStringBuilder builder;
        if (TextUtils.isEmpty(body)) {
            builder = new SpannableStringBuilder();
        } else {
            builder = new SpannableStringBuilder(body);
            Matcher matcher = anchorPattern.matcher(body);
            boolean matchLinks = matcher.find();
            if (matchLinks) {

                // HTML is parsed only when an anchor is present, so other markup and entities in
                // anchor-free bodies stay as raw text.
                Spannable spannable = (Spannable) Html.fromHtml(body);
                builder = new SpannableStringBuilder(spannable);
                URLSpan[] spans = spannable.getSpans(0, spannable.length(),
                        URLSpan.class);
                if (spans != null && spans.length != 0) {
                    // All spans from the HTML parse are removed, including any styling. Only the
                    // report span added below remains, placed on the former link ranges. If no
                    // URLSpan was produced, the HTML spans are kept unchanged.
                    builder.clearSpans();
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(context);
                            builder.setMessage(context.getResources().getString(R.string.chat_report_content));
                            builder.setTitle(context.getResources().getString(R.string.chat_report_title));
                            builder.setPositiveButton(context.getResources().getString(R.string.chat_report_positive), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    INetResponse netResponse = new INetResponse() {
                                        @Override
                                        public void response(INetRequest iNetRequest,
                                                final JsonValue jsonValue) {
                                            // Non-object responses are ignored. On an error, the
                                            // server's error_msg is shown if present, and a
                                            // generic failure text otherwise.
                                            if (jsonValue instanceof JsonObject) {

                                                final JsonObject jsonObject = (JsonObject) jsonValue;
                                                if (!Methods.noError(iNetRequest,
                                                        jsonObject)) {
                                                    String msg = jsonObject
                                                            .getString("error_msg");
                                                    if (!TextUtils
                                                            .isEmpty(msg)) {
                                                        Methods.showToast(
                                                                msg,
                                                                false);
                                                    } else {

                                                        Methods.showToast(
                                                                RenrenApplication
                                                                        .getContext()
                                                                        .getString(
                                                                                R.string.normal_reorted_failed_title),
                                                                false);
                                                    }
                                                } else {
                                                    // On success, the result is read and shown inside a
                                                    // Runnable posted to the application handler.
                                                    RenrenApplication.getHandler().post(
                                                            new Runnable() {

                                                                @Override
                                                                public void run() {
                                                                    // Only code 1 with a non-empty summary shows the
                                                                    // summary. Any other code, or an empty summary,
                                                                    // shows the generic failure text.
                                                                    int code = (int) jsonObject
                                                                            .getNum("code");
                                                                    String msg = jsonObject
                                                                            .getString("summary");
                                                                    if (code == 1
                                                                            && !TextUtils
                                                                                    .isEmpty(msg)) {
                                                                        Methods.showToast(
                                                                                msg,
                                                                                false);
                                                                    } else {

                                                                        Methods.showToast(
                                                                                RenrenApplication
                                                                                        .getContext()
                                                                                        .getString(
                                                                                                R.string.normal_reorted_failed_title),
                                                                                false);
                                                                    }
                                                                }
                                                            });
                                                }

                                            }
                                        }
                                    };
                                    // toId and data2 must hold numeric strings, since
                                    // Long.valueOf and Integer.valueOf throw NumberFormatException
                                    // otherwise.
                                    long senderUid = Long
                                            .valueOf(chatMessageModel
                                                    .getMessageHistory().toId);
                                    // The fixed value 5 is passed as gameOrGroupID for every chat
                                    // report.
                                    short gameOrGroupID = 5;
                                    int mid = Integer
                                            .valueOf(chatMessageModel
                                                    .getMessageHistory().data2);
                                    // Reports the message that holds this link, identified by the
                                    // history's toId as sender, data2 as message id and msgKey.
                                    // The null and false arguments are passed as given.
                                    ServiceProvider.reportChatMessage(netResponse, senderUid, gameOrGroupID, null,
                                            mid, chatMessageModel.getMessageHistory().msgKey,
                                            false);
                                }
                            });
                            // The negative button has no listener, so it only closes the dialog.
                            // Touching outside is disabled, so the user must pick a button.
                            builder.setNegativeButton(context.getResources().getString(R.string.chat_report_negative), null);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();

                        }

                    };

                    // Calls setSpan with the one shared report span for the start and end of each
                    // URLSpan the HTML parse produced.
                    for (URLSpan span : spans) {

                        builder.setSpan(clickableSpan,
                                spannable.getSpanStart(span),
                                spannable.getSpanEnd(span),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }
        return builder;
    }

    public final SpannableStringBuilder parseChatMessageWithLinks(
            final Context context, ChatMessageModel chatMessageModel, boolean canOpen) {
        // Returns an empty builder for empty content. canOpen is accepted but not read by this
        // method.
        String body = chatMessageModel.content;
        SpannableStringBuilder spannableStringBuilder;
        if (!TextUtils.isEmpty(body)) {
            spannableStringBuilder = new SpannableStringBuilder(body);
            // Addresses are handled twice. This pass adds the link icon and a click span. The loop
            // below adds a second click span coloured for the chat bubble over the same ranges.
            addUrlSpans(context, spannableStringBuilder);

            addEmotionSpans(spannableStringBuilder);
            // Phone numbers are matched on the same unchanged text and coloured with the bubble
            // colour. Each span carries a TelephoneClickListener.
            addTelephoneSpans(context, spannableStringBuilder, chatMessageModel);

            body = spannableStringBuilder.toString();
            if (!TextUtils.isEmpty(body)) {
                // The text has not changed since the first address pass, so this loop finds the
                // same matches and ranges.
                Matcher matcher = urlPattern.matcher(body);
                String linkUrl;
                ChatTextViewClickableSpan urlSpan;
                View.OnClickListener listener;

                while (matcher.find()) {
                    linkUrl = matcher.group();
                    if (TextUtils.isEmpty(linkUrl)) {
                        continue;
                    }

                    if (linkUrl.startsWith("www")) {
                        linkUrl = "http://" + linkUrl;
                    }

                    final String url = linkUrl;
                    listener = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SoundPlayer$State state = SoundPlayer.getInstance().getState();
                            if (state == SoundPlayer$State.PLAYING
                                    || state == SoundPlayer$State.SUSPENDED) {
                                Methods.stopSoundIfNotFinished();// 停止播放音乐
                            }
                            Methods.openUrl(url, context);
                        }
                    };

                    // Unlike the first pass, this span uses the bubble colour from getBubbleColor,
                    // so links match the sent or received text colour.
                    urlSpan = new ChatTextViewClickableSpan(
                            getBubbleColor(chatMessageModel), listener);
                    spannableStringBuilder.setSpan(urlSpan, matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }
            return spannableStringBuilder;
        }

        return new SpannableStringBuilder();

    }

    // 不包含@的解析
    public final SpannableStringBuilder parseTextNoMention(Context context,
            SpannableStringBuilder spannableStringBuilder) {

        // Same copy and order as parseText but without the mention pass, so "@name(id)" text stays
        // as written.
        spannableStringBuilder = new SpannableStringBuilder(
                spannableStringBuilder == null ? "" : spannableStringBuilder);
        addEmotionSpans(spannableStringBuilder);
        addUrlSpans(context, spannableStringBuilder);
        return spannableStringBuilder;

    }
    
    /**
     * 可以处理A标签与@与表情和网址的内容，统一使用span形式展示
     * 
     * @param context
     * @param body
     * @return
     */
    public final SpannableStringBuilder parseFullText(Context context, String body) {
        SpannableStringBuilder spBuilder = null;
        // Null and empty input both return an empty builder. Otherwise anchors are converted
        // first, so the later passes run on the visible text rather than on the HTML source.
        if(!TextUtils.isEmpty(body)){
            spBuilder = parseHtmlLinks(context, body);
            addEmotionSpans(spBuilder);
            addUrlSpans(context, spBuilder);
            addMentionSpans(spBuilder);
        } else {
            spBuilder = new SpannableStringBuilder();
        }
        
        return spBuilder;
    }
    
    /**
     * 可以处理A标签与@与表情和网址的内容，统一使用span形式展示
     * 
     * @param context
     * @param body
     * @return
     */
    public final SpannableStringBuilder parseFullTextNullSafe(Context context, String body) {
        SpannableStringBuilder spBuilder = null;
        spBuilder = new SpannableStringBuilder();
        // Only null is short-circuited here. An empty string still goes through parseHtmlLinks,
        // which returns an empty builder, so the result matches parseFullText.
        if(body != null){
            spBuilder = parseHtmlLinks(context, body);
            addEmotionSpans(spBuilder);
            addUrlSpans(context, spBuilder);
            addMentionSpans(spBuilder);
        }
        
        return spBuilder;
    }
    
    public final SpannableStringBuilder parseTextWithoutMention(Context context, String body) {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        // Same flow as parseFullTextNullSafe but without the mention pass.
        if(body != null){
            spBuilder = parseHtmlLinks(context, body);
            addEmotionSpans(spBuilder);
            addUrlSpans(context, spBuilder);
        }
        return spBuilder;
    }

    public final SpannableStringBuilder parseHtmlLinks(final Context context, String body) {
        SpannableStringBuilder builder;
        // The regex check decides whether HTML parsing happens at all. Text without an href anchor
        // is returned as plain characters, with entities and tags untouched.
        if (body == null) {
            builder = new SpannableStringBuilder();
        } else {
            builder = new SpannableStringBuilder(body);
            Matcher matcher = linkPattern.matcher(body);
            boolean matchLinks = matcher.find();
            if (matchLinks) {

                // Html.fromHtml replaces the tags with their inner text. The builder's length, and
                // every offset taken afterwards, refers to that converted text.
                builder = (SpannableStringBuilder) Html.fromHtml(body);
                URLSpan[] spans = builder.getSpans(0, builder.length(),
                        URLSpan.class);
                if (spans != null && spans.length != 0) {
                    for (final URLSpan span : spans) {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            public void onClick(View v) {
                                SoundPlayer$State state = SoundPlayer.getInstance().getState();
                                if (state == SoundPlayer$State.PLAYING
                                        || state == SoundPlayer$State.SUSPENDED) {
                                    Methods.stopSoundIfNotFinished();// 停止播放音乐
                                }
                                // Each listener captures its own URLSpan from the loop, so a click
                                // opens that anchor's href.
                                Methods.openUrl(span.getURL(), context);
                            }
                        };
                        // The replacement span takes the start and end from the URLSpan while it
                        // is still attached. That is why this call comes before removeSpan.
                        builder.setSpan(new TextViewClickableSpan(VarComponent
                                .getResources().getColor(2131165353),
                                clickListener), builder.getSpanStart(span),
                                builder.getSpanEnd(span),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Removing the URLSpan leaves only the custom clickable span to handle a
                        // tap, so the sound-stopping listener runs instead of the default link
                        // handling.
                        builder.removeSpan(span);
                    }
                }
            }
        }

        return builder;
    }

    /**
     * Serves as both the span's click listener and the item listener for its own two dialogs.
     * Tapping the number shows the call dialog, and one of its items opens the contact dialog.
     */
    public static class TelephoneClickListener implements DialogInterface.OnClickListener,
            View.OnClickListener {
        private Context mContext;

        private String phoneNumber;

        private AlertDialog callDialog;

        private AlertDialog contactDialog;

        private String mTitle;

        public TelephoneClickListener(Context mContext, String phoneNumber) {
            super();
            this.mContext = mContext;
            this.phoneNumber = phoneNumber;
            // The title is formatted with the raw matched number, including dashes or spaces.
            mTitle = this.mContext.getString(R.string.call_or_add,
                    this.phoneNumber);
            // Both dialogs are built when the listener is constructed, which happens during
            // parsing. The context must therefore be able to create dialogs at that time.
            callDialog = new AlertDialog.Builder(this.mContext)
                    .setTitle(mTitle).setItems(R.array.call_or_cannel, this)
                    .create();
            contactDialog = new AlertDialog.Builder(this.mContext)
                    .setTitle(mTitle).setItems(R.array.ccontact_items, this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The source dialog is found by reference: 0 is the call dialog and 1 is the contact
            // dialog. Any other dialog maps to 2, which no case handles, so it does nothing. The
            // item indices follow the order of the entries in each array resource.
            switch (dialog == callDialog ? 0 : dialog == contactDialog ? 1 : 2) {
            case 0:
                switch (which) {
                case 0: {
                    // Only dashes are removed before dialling. For example, "010-1234-5678" dials
                    // "tel:01012345678".
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"
                                    + phoneNumber.replaceAll("-", "")));
                    mContext.startActivity(intent);
                    break;
                }
                case 1:
                    // The call dialog is not dismissed here. The contact dialog is shown on top of
                    // it.
                    contactDialog.show();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
                }
                break;
            case 1:
                switch (which) {
                case 0: {
                    // Item 0 inserts a new contact with the number prefilled, and item 1 below
                    // lets the user pick an existing contact to add it to.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE,
                            phoneNumber);
                    mContext.startActivity(intent);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(
                            Intent.ACTION_INSERT_OR_EDIT);
                    intent.setType("vnd.android.cursor.item/contact");
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE,
                            phoneNumber);
                    mContext.startActivity(intent);
                    break;
                }
                case 2:
                    dialog.dismiss();
                    break;
                }
                break;
            }
        }

        @Override
        public void onClick(View v) {
            // Each tap on the number reopens the same call dialog instance.
            callDialog.show();
        }
    }

    /*
     * Other names the callers use for parseFullText.
     */
    public final SpannableStringBuilder parse(Context context, String body) {
        // Both names give exactly the same result as parseFullText, including an empty builder for
        // null or empty input.
        return parseFullText(context, body);
    }

    public final SpannableStringBuilder parseLinkAndEmotion(Context context, String body) {
        return parseFullText(context, body);
    }
}
