/*
 * Turns raw chat, feed and share text into styled, clickable text for display. Each public parse
 * method runs one builder through a fixed chain of steps: HTML anchors become click spans, emotion
 * codes become images, and plain URLs become a link-icon image with a click handler. Topic markers
 * and phone numbers become click spans, and "@name(id)" mentions are rewritten to their names
 * last, because that step shortens the text. The singleton holds a URL redirect map that is filled
 * while parsing HTML and read when link listeners are built, so the map persists across calls.
 */
package com.meltavex.mini.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.friends.AddFriendFragment;
import com.meltavex.mini.android.friends.ImportFriendsHeadImageFragment;
import com.meltavex.mini.android.friends.contact.ContactMatchFragment;
import com.meltavex.mini.android.friends.contact.GetFriendsFragment;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextParser {

    /**
     * Matches a parenthesised code of ASCII letters, digits or CJK ideographs, such as "(abc)".
     * Only codes present in the emotionsByName table are treated as emotions.
     */
    private static final String emotionRegex = "\\([a-zA-Z0-9\u4E00-\u9FA5]+?\\)";

    private static final String urlRegex = "(http://|https://|ftp://|www\\.)[a-zA-Z_0-9\\-]+(\\.[a-zA-Z_0-9\\-]+)+(\\:[0-9]+)*(/[#&\\-=?\\+%/\\.\\w]+)?[//]?(\\?([\\w]+=[\\w&]+)*)?";
    private static final String anchorRegex = "<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>";
    private static final String mentionRegex = "@([^@()]+?)\\(\\d+?\\)";
    /**
     * Alternatives are tried in this order after an optional '+' with a 2 to 3 digit prefix: a
     * dash-separated number; digits split once by a dash, comma or space; a parenthesised area
     * code followed by digits; or a bare run of 5 to 20 digits.
     */
    private static final String phoneRegex = "(\\+\\d{2,3})?((\\d{3,4}-\\d{3,4}-\\d{1,4})|\\d{3,7}[\\-,\\ ]\\d{4,10}|\\(\\d{2,4}\\)\\d{4,11}|(\\d{5,20}))";

    /**
     * Group 2 names the target, and createLinkListener tells the two apart by the URL ending.
     */
    private static final String contactsRegex = "http://(.*)rrsecretary\\?native=(contacts|friends)";
    private static final String abHeadRegex = "http://ios\\.mt\\.renren\\.com/rrsecretary\\?native=abHead";
    /**
     * A topic is "#title#" followed directly by a parenthesized huati.meltavex.com URL.
     */
    private static final String topicRegex = "#[^#]*#\\(http://huati\\.meltavex\\.com\\/[^)]*\\)";
    /**
     * Group 2 holds the numeric user id. getProfileUid tries this pattern before mtProfilePattern,
     * whose group 1 holds the id.
     */
    private static final String profileRegex = "http://(www\\.)?renren\\.com/([0-9]+)/profile";
    private static final String mtProfileRegex = "http://mt\\.renren\\.com/profile/([0-9]+)";


    private static Pattern urlPattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);

    private static Pattern mentionPattern = Pattern.compile(mentionRegex);

    private static Pattern phonePattern = Pattern.compile(phoneRegex);

    /**
     * linkAnchorPattern and htmlAnchorPattern compile the same anchor pattern; the first drives
     * parseHtmlLinks and the second drives parseHtmlMessage.
     */
    private static Pattern linkAnchorPattern = Pattern.compile(anchorRegex, Pattern.CASE_INSENSITIVE);

    private static Pattern emotionPattern = Pattern.compile(emotionRegex);

    // 识别客户端中的通讯录和推荐好友跳转的正则
    private static Pattern contactsPattern = Pattern.compile(contactsRegex);

    // 识别个人主页链接的正则
    private static Pattern profilePattern = Pattern.compile(profileRegex);
    private static Pattern mtProfilePattern = Pattern.compile(mtProfileRegex);

    // 识别导入好友头像的链接
    private static Pattern abHeadPattern = Pattern.compile(abHeadRegex);

    public static final Pattern topicPattern = Pattern.compile(topicRegex);

    // 识别HTML中的链接正则
    private static Pattern htmlAnchorPattern = Pattern.compile(anchorRegex, Pattern.CASE_INSENSITIVE);

    /**
     * Created lazily by getInstance. Every caller shares it, along with its redirect map.
     */
    private static RichTextParser instance = null;

    /**
     * Maps a URL found inside an anchor to the abHead link carried by that same anchor.
     * parseHtmlLinks fills it and createLinkListener reads it; nothing here removes entries.
     */
    private Map<String, String> linkRedirects = new HashMap<String, String>();

    /**
     * The last bitmap built by createLinkIcon. It is rebuilt for every link match and then handed
     * to that match's image span.
     */
    private Bitmap linkIcon;

    private RichTextParser() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RichTextParser getInstance() {
        if (instance == null) {
            instance = new RichTextParser();
        }
        return instance;
    }

    /**
     * 获取信息的颜色
     */
    private static int getMessageColor(ChatMessageModel message) {
        // Outgoing and incoming messages use different color resources. addPhoneSpans makes the
        // same choice inline.
        return getColor(message.isOutgoing() ? 2131099721 : 2131099722);
    }

    public final SpannableStringBuilder parseEmotionText(Context context, CharSequence whisper) {
        // Runs HTML anchors, emotions and mentions, but not plain-URL, topic or phone detection.
        // Non-empty input gets a trailing space; empty or null input returns an empty builder.
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(whisper)) {
            result = this.parseHtmlLinks(context, whisper);
            this.addEmotionSpans(result);
            this.addMentionSpans(result, 2131100126);
            return result.append(" ");
        }
        return result;
    }

    /**
     * 解析信息，转换为SpannableStringBuilder
     */
    public final SpannableStringBuilder parseMessage(Context context, ChatMessageModel message, boolean boo) {
        SpannableStringBuilder builder;
        String plainText = message.content;

        // Message content is treated as plain text, not HTML. Steps run in this order: links,
        // emotions, phones, then mentions last, because that step rewrites the text. No trailing
        // space is added.
        if (!TextUtils.isEmpty(plainText)) {
            builder = new SpannableStringBuilder(plainText);

            // 添加链接的ClickableSpan
            builder = this.addLinkSpans(context, builder);

            // 添加表情的ImageSpan
            builder = this.addEmotionSpans(builder);

            // 添加手机号码的ClickSpan
            builder = this.addPhoneSpans(context, builder, message);

            this.addMentionSpans(builder, 2131099947);

        } else {
            builder = new SpannableStringBuilder();
        }
        return builder;
    }

    /**
     * 解析信息为html形式的
     */
    public final SpannableStringBuilder parseHtmlMessage(final Context context, final ChatMessageModel message) {
        SpannableStringBuilder builder;
        String plainText = message.content;

        if (!TextUtils.isEmpty(plainText)) {
            builder = new SpannableStringBuilder(plainText);

            // 不含超链接时直接返回原文
            Matcher matcher = htmlAnchorPattern.matcher(plainText);
            // Without an anchor tag the content is returned as typed, so HTML is parsed only when
            // a link is present.
            if (!matcher.find()) {
                return builder;
            }

            Spannable htmlSpannable = (Spannable) Html.fromHtml(plainText);
            SpannableStringBuilder result = new SpannableStringBuilder(htmlSpannable);
            int len = htmlSpannable.length();

            URLSpan[] urlSpans = htmlSpannable.getSpans(0, len, URLSpan.class);
            if (urlSpans == null) {
                return result;
            }

            if (urlSpans == null || urlSpans.length == 0) {
                return result;
            }

            // clearSpans drops all styling from the HTML parse, so only the confirm spans added
            // below remain. Their ranges are read from htmlSpannable, which holds the same text.
            result.clearSpans();
            for (URLSpan span : urlSpans) {
                ClickableSpan oclDialogSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        // The link's own URL is not used: every anchor opens the same confirm
                        // dialog, which sends action type 5 with no extra.
                        showConfirmDialog(context, (short) 5, null, message);
                    }
                };
                result.setSpan(oclDialogSpan, htmlSpannable.getSpanStart(span), htmlSpannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            builder = result;

        } else {
            builder = new SpannableStringBuilder();
        }
        return builder;
    }

    /**
     * The positive button sends the chat action. The negative button has no listener and only
     * closes the dialog. Touches outside do not close it, so the user must pick a button.
     */
    private void showConfirmDialog(Context context, final short type, final String extra,
                                   final ChatMessageModel message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(2131755851));
        builder.setTitle(context.getResources().getString(2131755852));
        builder.setPositiveButton(context.getResources().getString(2131755858),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestAction(type, extra, message);
                    }
                });
        builder.setNegativeButton(context.getResources().getString(2131755849), null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends the chat action built from the message's extra info (id, type value and key) and
     * reports the outcome by toast. On success it shows the server summary when code is 1 and a
     * summary is present, and a fixed string otherwise. On an error response it shows error_msg,
     * or the same fixed string when that is empty. A response that is not a JSON object shows
     * nothing.
     */
    private void requestAction(short type, String extra, ChatMessageModel message) {
        ServiceProvider.chatAction(new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue value) {
                if (value instanceof JsonObject) {
                    final JsonObject object = (JsonObject) value;
                    if (Methods.noError(request, object)) {
                        // Success handling is posted to the application handler before the code
                        // and summary are read.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {

                            @Override
                            public void run() {
                                int code = (int) object.getNum("code");
                                String summary = object.getString("summary");
                                if (code == 1 && !TextUtils.isEmpty(summary)) {
                                    Methods.showToast(summary, false);
                                    return;
                                }
                                Methods.showToast(RenrenApplication.getContext().getString(2131755853), false);
                            }
                        });
                        return;
                    }
                    String errorMsg = object.getString("error_msg");
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Methods.showToast(errorMsg, false);
                        return;
                    }
                    Methods.showToast(RenrenApplication.getContext().getString(2131755853), false);
                }
            }
        }, Long.valueOf(message.getExtraInfo().id).longValue(), type, extra,
                Integer.valueOf(message.getExtraInfo().typeValue).intValue(), message.getExtraInfo().key, false);
    }

    private SpannableStringBuilder addLinkSpans(Context context, SpannableStringBuilder result) {
        if (TextUtils.isEmpty(result)) {
            return result;
        }

        Matcher matcher = urlPattern.matcher(result);
        while (matcher.find()) {
            String url = matcher.group();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("www")) {
                    url = "http://" + url;
                }
                View.OnClickListener clickListener = this.createLinkListener(url, context);
                TextViewClickableSpan clickableSpan = new TextViewClickableSpan(-1, clickListener);
                int start = matcher.start();
                int end = matcher.end();
                // The icon is rebuilt at 15sp for each match; addSmallLinkSpans uses 13sp.
                createLinkIcon(15);
                result.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new VerticalImageSpan(context, linkIcon), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return result;
    }

    /**
     * Draws the link image followed by a fixed label into a new bitmap sized to the label at
     * textSize sp. Width is the label width plus a 2dp gap plus the image width; height is descent
     * minus ascent. The image is centred vertically and the label's baseline sits at -ascent. With
     * ascent -12 and descent 4, the bitmap is 16 pixels high and the baseline is at 12.
     */
    private void createLinkIcon(int textSize) {
        // 处理icon
        Resources res = RenrenApplication.getContext().getResources();
        Bitmap icon = BitmapFactory.decodeResource(res, 2131231528);
        TextPaint paint = new TextPaint();
        paint.setTextSize(Methods.spToPx(textSize));
        paint.setColor(NewsfeedUtils.getColor(2131100126));
        paint.setAntiAlias(true);
        int margin = Methods.dpToPx(2);
        float height = paint.descent() - paint.ascent();
        int width = (int) paint.measureText("查看链接");

        Bitmap canvasBitmap = Bitmap.createBitmap(width + margin + icon.getWidth(), (int) height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(icon, 0, (height - icon.getHeight()) / 2, null);
        canvas.drawText("查看链接", icon.getWidth() + margin, -paint.ascent(), paint);

        linkIcon = canvasBitmap;
    }

    /**
     * Same steps as addLinkSpans, but draws the icon at 13sp.
     */
    public final SpannableStringBuilder addSmallLinkSpans(Context context, int linkTextId, SpannableStringBuilder result) {
        if (TextUtils.isEmpty(result)) {
            return result;
        }

        Matcher matcher = urlPattern.matcher(result);
        while (matcher.find()) {
            String url = matcher.group();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("www")) {
                    url = "http://" + url;
                }
                View.OnClickListener clickListener = this.createLinkListener(url, context);
                TextViewClickableSpan clickableSpan = new TextViewClickableSpan(-1, clickListener);
                int start = matcher.start();
                int end = matcher.end();

                createLinkIcon(13);
                result.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new VerticalImageSpan(context, linkIcon), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        return result;
    }

    private static SpannableStringBuilder addPhoneSpans(final Context context, SpannableStringBuilder result,
                                                        ChatMessageModel message) {

        String plainText = result.toString();

        // A match that starts exactly where the previous match ended gets no span. In a run of 25
        // digits, the bare-digit alternative takes the first 20. The remaining 5 start at index
        // 20, which equals the last end, so they stay plain.
        int lastEndPosition = -1;
        int color = getColor(message.isOutgoing() ? 2131099721 : 2131099722);

        // 解析手机号码
        if (!TextUtils.isEmpty(plainText)) {

            Matcher matcher = phonePattern.matcher(plainText);
            while (matcher.find()) {

                String phoneNum = matcher.group();
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Each number gets its own listener, and that listener builds its two dialogs
                    // immediately.
                    View.OnClickListener telephoneClickListener = new RichTextParser$TelephoneClickListener(context, phoneNum);
                    ChatTextViewClickableSpan span = new ChatTextViewClickableSpan(color, telephoneClickListener);

                    if (lastEndPosition != matcher.start()) {
                        result.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    lastEndPosition = matcher.end();
                }
            }
        }
        return result;
    }

    /**
     * Codes missing from emotionsByName stay as text. Spans cover the code's own range and the
     * text length does not change, so no offsets shift.
     */
    private static SpannableStringBuilder addEmotionSpans(SpannableStringBuilder result) {
        String plainText = result.toString();
        if (TextUtils.isEmpty(plainText)) {
            return result;
        }

        Matcher matcher = emotionPattern.matcher(plainText);
        while (matcher.find()) {
            String emotion = matcher.group();
            if (RenrenEmotionTools.emotionsByName.containsKey(emotion)) {
                result.setSpan(RenrenEmotionTools.getEmotionImageSpan(emotion), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * 添加@用户的列表
     */
    private SpannableStringBuilder addMentionSpans(SpannableStringBuilder result, int mentionColor) {

        // Rewrites each "@name(id)" to "@name" with a click span. Matches are found on a snapshot
        // of the text, while each replacement shortens the builder, so later positions must be
        // shifted back by the characters already removed.
        String plainText = result.toString();

        if (TextUtils.isEmpty(plainText)) {
            return result;
        }

        Matcher matcher = mentionPattern.matcher(plainText);

        // 用于校正Span位置的误差
        int fixStart = plainText.length();

        // fixStart begins at the snapshot length and drops by the removed length after each
        // replacement, so plainText.length() - fixStart is the total shift so far.
        while (matcher.find()) {
            // 原始的匹配项, eg. "@name(123456)"
            String mention = matcher.group();
            // 匹配项的长度
            int length = mention.length();
            // 起始位置
            int start = matcher.start();
            // 结束位置
            int end = matcher.end();

            int mentionStart = mention.indexOf("@");
            int paramStart = mention.indexOf("(");
            int paramEnd = mention.indexOf(")");
            // For "@Al(12)": length is 7, paramStart 3 and paramEnd 6, so mentionLength is 2. The
            // name is chars 0 to 3, "@Al", and the id is chars 4 to 6, "12".
            int mentionLength = paramEnd - paramStart - 1;

            // 显示在屏幕上的用户名
            String name = mention.substring(mentionStart, length - mentionLength - 2);
            // id
            String id = mention.substring(length - mentionLength - 1, length - 1).trim();

            TextViewClickableSpan clickableSpan;

            // A leading '0' marks a group, so "0789" becomes group id "789". Any other id goes to
            // the user listener, together with the name minus its '@'.
            if (id.startsWith("0")) {
                String gid = id.substring(1);
                clickableSpan = new TextViewClickableSpan(name, getColor(mentionColor),
                        new RichTextParser$MentionGroupClickImpl(this, gid));
            } else {
                clickableSpan = new TextViewClickableSpan(name, getColor(mentionColor),
                        new RichTextParser$MentionClickListenerImpl(this, id, name.substring(1, name.length())));
            }

            // 修正位置
            start -= (plainText.length() - fixStart);
            // In "@Al(12) hi @Bo(34)" the second match spans 11 to 18 in the snapshot. After the
            // first replacement removed 4 characters, it moves to 7 to 14.
            end -= (plainText.length() - fixStart);

            // The span is set on the whole mention range, and the next line replaces that same
            // range with the display name.
            result.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置名字
            result.replace(start, end, name);

            fixStart -= (mention.length() - name.length());
        }
        return result;
    }

    /**
     * Finds "#title#(url)" topics in a copy where every full-width '＃' becomes '#'. That swap
     * keeps every position unchanged, and each topic is then replaced by its title, so displayed
     * titles use ASCII '#'. Offsets shift as in addMentionSpans, tracked here through orignLen.
     */
    private SpannableStringBuilder addTopicSpans(final Context context, SpannableStringBuilder source,
                                                 final NewsfeedItem item) {
        String orignSource = source.toString();
        if (TextUtils.isEmpty(orignSource)) {
            return source;
        }

        int orignLen = orignSource.length();
        final char[] orignChar = orignSource.toCharArray();
        if (orignChar == null) {
            return source;
        }
        for (int i = 0; orignChar != null && i < orignChar.length; i++) {
            if (orignChar[i] == '＃')
                orignChar[i] = '#';
        }

        orignSource = String.valueOf(orignChar);
        Matcher matcher = topicPattern.matcher(orignSource);

        while (matcher.find()) {
            try {
                String group = matcher.group();
                if (!TextUtils.isEmpty(group)) {
                    int colonPos = group.lastIndexOf("#(");
                    if (colonPos >= 0) {
                        int grouplen = group.length();
                        int start = matcher.start();
                        int end = matcher.end();

                        // The title cannot contain '#', so lastIndexOf finds the closing one. For
                        // "#ab#(u)", colonPos is 3, the title is "#ab#", and the URL is the text
                        // between "(" and the final ")".
                        final String topicTitle = group.substring(0, colonPos + 1);
                        final String topicUrl = group.substring(colonPos + 2, group.length() - 1);
                        if (!TextUtils.isEmpty(topicUrl)) {
                            if (topicUrl.startsWith("http://huati.meltavex.com")) {
                                View.OnClickListener topicClickListener = new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // With a feed item, the topic opens the topic collection
                                        // screen with the item's type in the extras. With no item,
                                        // as parseTextWithFlag passes, the URL opens as a web
                                        // page.
                                        if (TextUtils.isEmpty(topicTitle)) {
                                            Methods.openWebPage(topicUrl, context);
                                        } else {
                                            if (item != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("source", "feed");
                                                bundle.putInt("stype", item.getType());
                                                TopicCollectionFragment.startTopic(context, topicTitle, topicUrl, bundle);
                                            } else {
                                                Methods.openWebPage(topicUrl, context);
                                            }

                                        }
                                    }
                                };

                                // orignLen has dropped by what earlier replacements removed, so
                                // this difference is the total shift for this match.
                                start -= (orignSource.length() - orignLen);
                                end -= (orignSource.length() - orignLen);
                                // Subtype 99 gets a different color and no click listener.
                                if (item != null && item.getSubType() == 99) {

                                    ChatTextViewClickableSpan clickableSpan = new ChatTextViewClickableSpan(context
                                            .getResources().getColor(2131100375), null);
                                    source.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    ChatTextViewClickableSpan clickableSpan = new ChatTextViewClickableSpan(context
                                            .getResources().getColor(2131100126), topicClickListener);
                                    source.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                source.replace(start, end, topicTitle);
                                orignLen -= (group.length() - topicTitle.length());
                            }
                        }
                    } else {
                        continue;
                    }
                }
            } catch (NullPointerException e) {
                // A failure on one match is printed, and the loop moves on to the next match.
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return source;
    }

    /**
     * With no feed item, isSpecialFeedType returns false, so topics are not parsed here.
     */
    public final SpannableStringBuilder parseString(Context context, String whisper) {
        return this.parseFeedText(context, whisper, null);
    }

    /**
     * Same as parseString, but accepts any CharSequence.
     */
    public final SpannableStringBuilder parseText(Context context, CharSequence whisper) {
        return this.parseFeedText(context, whisper, null);
    }

    /**
     * Unlike parseFeedText, this always parses topics, passing a null item so that topic taps open
     * a web page. Non-empty input gets a trailing space.
     */
    public final SpannableStringBuilder parseTextWithFlag(Context context, CharSequence whisper, boolean boo) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(whisper)) {
            result = this.parseHtmlLinks(context, whisper);

            // 添加表情
            this.addEmotionSpans(result);

            // 添加链接
            this.addLinkSpans(context, result);

            // 主题
            this.addTopicSpans(context, result, null);

            // 添加@符号
            this.addMentionSpans(result, 2131100126);

            return result.append(" ");

        }
        return result;
    }

    /**
     * True only for the listed feed type codes. A null item is never special.
     */
    private static boolean isSpecialFeedType(NewsfeedItem newsfeedItem) {
        if (newsfeedItem == null) {
            return false;
        }
        if (newsfeedItem.getType() == 709
                || newsfeedItem.getType() == 701
                || newsfeedItem.getType() == 103
                || newsfeedItem.getType() == 502
                || newsfeedItem.getType() == 4002
                || newsfeedItem.getType() == 2008
                || newsfeedItem.getType() == 2060
                || newsfeedItem.getType() == 4004
                || newsfeedItem.getType() == 4003
                || newsfeedItem.getType() == 2063
                || newsfeedItem.getType() == 2062
                || newsfeedItem.getType() == 2038
                || newsfeedItem.getType() == 2013) {
            return true;
        }
        return false;
    }

    /**
     * 解析Feed类型信息
     */
    public final SpannableStringBuilder parseFeedText(Context context, CharSequence whisper, NewsfeedItem newsfeedItem) {
        // Steps run in this order: HTML anchors, emotions, plain URLs, topics (only for special
        // feed types), then mentions last, because they rewrite the text. Non-empty input gets a
        // trailing space.
        SpannableStringBuilder result = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(whisper)) {
            result = this.parseHtmlLinks(context, whisper);

            // 添加表情
            this.addEmotionSpans(result);

            // 添加链接
            this.addLinkSpans(context, result);

            // 添加主题spans
            if (isSpecialFeedType(newsfeedItem)) {
                this.addTopicSpans(context, result, newsfeedItem);

            }

            // 添加@符号
            this.addMentionSpans(result, 2131100126);
            result.append(" ");
        }
        return result;
    }

    private String TAG;

    /**
     * 统计表情符号的个数
     */
    public static int countEmotions(String input) {
        // Counts the same codes addEmotionSpans would turn into images. Empty or null input gives
        // 0.
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        int count = 0;
        Matcher matcher = emotionPattern.matcher(input);
        while (matcher.find()) {
            String emotion = matcher.group();
            if (RenrenEmotionTools.emotionsByName.containsKey(emotion)) {
                count++;
            }
        }

        return count;
    }

    /**
     * 解析HTML链接和文本链接
     */
    public final SpannableStringBuilder parseLinksOnly(Context context, String html) {
        // Handles HTML anchors and plain URLs only: no emotions, topics or mentions, and no
        // trailing space.
        if (!TextUtils.isEmpty(html)) {
            SpannableStringBuilder result = this.parseHtmlLinks(context, html);

            // 添加链接
            this.addLinkSpans(context, result);

            return result;
        } else {
            return new SpannableStringBuilder();
        }
    }

    /**
     * Returns a plain copy when there is no anchor tag, skipping HTML parsing. Otherwise it first
     * records abHead redirects, then parses the HTML and swaps each link span for a colored click
     * span that stops sound and opens the URL.
     */
    public final SpannableStringBuilder parseHtmlLinks(final Context context, CharSequence html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder(html);
        Matcher allAnchorMatcher = linkAnchorPattern.matcher(html);
        if (!allAnchorMatcher.find()) {
            return resultSpannableStringBuilder;
        }

        // pre-check and generate redirect urls
        do {
            String anchor = allAnchorMatcher.group();
            Matcher abHeadMatcher = abHeadPattern.matcher(anchor);

            String linkHref = "";
            // Only the abHead pattern is checked. Its first match becomes the redirect target, and
            // the first URL anywhere in the same anchor becomes the key.
            for (Matcher matcher : new Matcher[]{abHeadMatcher}) {
                if (matcher.find()) {
                    linkHref = matcher.group();
                    break;
                }
            }

            if (!linkHref.isEmpty()) {
                Matcher urlMatcher = urlPattern.matcher(anchor);

                if (urlMatcher.find()) {
                    String url = urlMatcher.group();

                    linkRedirects.put(url, linkHref);
                }
            }

        } while (allAnchorMatcher.find());

        SpannableStringBuilder htmlSpannableString = (SpannableStringBuilder) Html.fromHtml(html.toString());
        // Replace link spans of the html with clickable spans
        URLSpan[] urlSpans = htmlSpannableString.getSpans(0, htmlSpannableString.length(), URLSpan.class);
        if (urlSpans == null) {
            return htmlSpannableString;
        }

        if (urlSpans == null || urlSpans.length == 0) {
            return htmlSpannableString;
        }

        for (final URLSpan span : urlSpans) {
            // Anchors whose URL is a redirect key get no click span here. Either way the URLSpan
            // is removed, so none is left in the result.
            if (!linkRedirects.containsKey(span.getURL())) {
                View.OnClickListener oclAnchor = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        stopPlayingSound();

                        Methods.openWebPage(span.getURL(), context);
                    }
                };

                TextViewClickableSpan modifiedURLSpan = new TextViewClickableSpan(getColor(2131100087),
                        oclAnchor);
                htmlSpannableString.setSpan(modifiedURLSpan, htmlSpannableString.getSpanStart(span),
                        htmlSpannableString.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            htmlSpannableString.removeSpan(span);
        }
        return htmlSpannableString;

    }

    /**
     * 停止播放音频
     */
    private static void stopPlayingSound() {
        // Stops sound only when the player is playing or suspended, the same check the mention
        // listener makes.
        SoundPlayer player = SoundPlayer.getInstance();
        SoundPlayer$State state = player.getState();
        if (state == SoundPlayer$State.PLAYING || state == SoundPlayer$State.SUSPENDED) {
            Methods.stopSoundIfNotFinished();
        }
    }

    /**
     * Reads colors through the application context, so every resource id must resolve there.
     */
    private static int getColor(int resId) {
        return RenrenApplication.getContext().getResources().getColor(resId);
    }

    /**
     * Chooses the click action for a URL. The profile and abHead checks use the redirect target
     * when one is mapped. The contacts check and the page that opens use the URL as found.
     */
    private View.OnClickListener createLinkListener(String url, Context context) {

        final Context listenerContext = context;

        Matcher contactMatcher = contactsPattern.matcher(url);
        String realUrl = linkRedirects.containsKey(url) ? linkRedirects.get(url) : url;
        Matcher abHeadMatcher = abHeadPattern.matcher(realUrl);
        final String finalUrl = url;


        // A non-zero uid takes precedence over every other kind of link.
        final long profileUid = getProfileUid(realUrl);
        if (profileUid != 0) {
            // 跳转个人主页
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserFragment2.startProfileWithName(VarComponent.getFallbackActivity(), profileUid, "");
                }
            };
        }

        if (contactMatcher.find()) {
            // 通讯录或者推荐好友
            return new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayingSound();

                    if (listenerContext instanceof BaseActivity) {
                        // The URL ending selects the screen. "contacts" opens GetFriendsFragment
                        // when contacts are already uploaded and ContactMatchFragment otherwise;
                        // "friends" opens AddFriendFragment. A context that is not a BaseActivity
                        // does nothing.
                        if (finalUrl.endsWith("contacts")) {
                            boolean needGetContact = SettingManager.getInstance().hasUploadedContacts();
                            if (needGetContact) {
                                GetFriendsFragment.launch((BaseActivity) listenerContext);
                            } else {
                                ContactMatchFragment.open((BaseActivity) listenerContext);
                            }
                        } else if (finalUrl.endsWith("friends")) {
                            ((BaseActivity) listenerContext).startFragment(AddFriendFragment.class, null, null);
                        }
                    }
                }
            };
        } else if (abHeadMatcher.find()) {
            // 导入好友头像
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenerContext instanceof BaseActivity) {
                        ((BaseActivity) listenerContext).startFragment(ImportFriendsHeadImageFragment.class, null, null);
                    }
                }
            };
        } else {
            return new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayingSound();

                    // For this one host, WebProtocolDealUtil gets the first chance. If it reports
                    // the URL handled, no web page is opened.
                    if ("public.renren.g.com.cn".equals(Uri.parse(finalUrl).getHost())) {
                        if (WebProtocolDealUtil.handleUrl(v, finalUrl)) {
                            return;
                        }
                    }

                    // 打开网页
                    Methods.openWebPage(finalUrl, listenerContext);
                }
            };
        }
    }

    /**
     * 判断文本中是否含有话题链接
     */
    public static boolean containsTopic(String text) {
        // Uses the same full-width '#' swap and topic pattern as addTopicSpans. Returns true at
        // the first match whose URL part starts with the topic host.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        char[] chars = text.toCharArray();
        if (chars == null) {
            return false;
        }
        for (int i = 0; chars != null && i < chars.length; i++) {
            if (chars[i] == '＃')
                chars[i] = '#';
        }

        String source = String.valueOf(chars);
        Matcher matcher = topicPattern.matcher(source);
        while (matcher.find()) {
            try {
                String group = matcher.group();
                if (TextUtils.isEmpty(group)) {
                    continue;
                }
                int index = group.indexOf("#(");
                if (index < 0) {
                    continue;
                }
                index += 2;
                String topicUrl = group.substring(index);
                if (topicUrl != null && topicUrl.startsWith("http://huati.meltavex.com")) {
                    return true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns 0 when neither profile pattern matches, when realUrl is null, or when the id is too
     * long for a long, because every exception is caught. The www form is tried before the mt
     * form.
     */
    public static long getProfileUid(String realUrl) {
        long userid = 0;
        try {
            String uidString = null;
            Matcher matcher = profilePattern.matcher(realUrl);
            Matcher matcher2 = mtProfilePattern.matcher(realUrl);
            if (matcher.find()) {
                //http://meltavex.com/xxx/profile
                uidString = matcher.group(2);
            } else if (matcher2.find()) {
                //http://mt.meltavex.com/profile/xxx
                uidString = matcher2.group(1);
            }

            if (uidString != null) {
                userid = Long.parseLong(uidString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userid;
    }

    /*
     * Other names the callers use for parseFeedText, parseString and containsTopic.
     */
    public final SpannableStringBuilder parse(Context context, String whisper, NewsfeedItem newsfeedItem) {
        return parseFeedText(context, whisper, newsfeedItem);
    }

    public final SpannableStringBuilder parseFeedTitle(Context context, String whisper, NewsfeedItem newsfeedItem) {
        return parseFeedText(context, whisper, newsfeedItem);
    }

    /**
     * This goes through parseString, so, as there, topics are skipped.
     */
    public final SpannableStringBuilder parse(Context context, String whisper) {
        return parseString(context, whisper);
    }

    public final SpannableStringBuilder parseShareText(Context context, String whisper) {
        return parseString(context, whisper);
    }

    /**
     * These four names all report only whether a topic link is present. Mentions, emotions or URLs
     * alone return false.
     */
    public static boolean isRichText(String text) {
        return containsTopic(text);
    }

    public static boolean containsRichText(String text) {
        return containsTopic(text);
    }

    public static boolean isValidText(String text) {
        return containsTopic(text);
    }

    public static boolean hasTopicLink(String text) {
        return containsTopic(text);
    }

    public final SpannableStringBuilder parseText(Context context, CharSequence whisper, NewsfeedItem newsfeedItem) {
        return parseFeedText(context, whisper, newsfeedItem);
    }
}
