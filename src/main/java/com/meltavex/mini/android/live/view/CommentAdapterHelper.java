/*
 * Turns one LiveCommentData into styled, span-decorated text inside a TextView. A caller first
 * calls bind or bindKeepBackground, which records the comment and view, clears the view and
 * per-comment text, and picks the name and body colors. It then calls refresh, which writes, in
 * order, an optional prefix, the user's badges and name, and a body chosen by commentType, and
 * finally sets the background and padding. Level badges start from eleven bundled icons decoded in
 * the constructor; LevelPaint draws a badge on them, LevelBitmapCache keeps the results, and an
 * AsyncLoadLevelIconForCommentTask is used when the level carries an image URL. A helper can be
 * rebound to many views in turn and reuses its bitmaps and lazily built icon spans across them;
 * the view's tag holds the pending image URL, so a late image load is applied only to the comment
 * that asked for it.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.car.utils.LiveCarUtil;
import com.meltavex.mini.android.live.comment.AsyncLoadLevelIconForCommentTask;
import com.meltavex.mini.android.live.comment.BitmapModel;
import com.meltavex.mini.android.live.comment.LevelBitmapCache;
import com.meltavex.mini.android.live.comment.LevelPaint;
import com.meltavex.mini.android.live.comment.ReplacedVerticalImageSpan;
import com.meltavex.mini.android.live.comment.richText.RichTextHelper$Builder;
import com.meltavex.mini.android.live.comment.richText.impl.BaseImageSpanLoaderForRenren;
import com.meltavex.mini.android.live.downLoad.RenrenImageGetter;
import com.meltavex.mini.android.live.giftShow.ChristmasItem;
import com.meltavex.mini.android.live.giftShow.LiveCommentNoticeData$LiveCommentNoticeDataListItem;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapterHelper {
    private static final String TAG;
    TextView mTextView;
    private LiveCommentData commentData;
    Context mContext;
    BaseLiveRoomFragment fragment;
    /**
     * When true, refresh never touches the view's background, so a background the caller set stays
     * in place.
     */
    private boolean keepBackground;
    /**
     * Size in sp handed to TextView.setTextSize each time text is styled; only setFontSize changes
     * it, and refresh reads it when it runs.
     */
    private int textSize;
    /**
     * Per-comment pieces of text; bind sets them back to null so that nothing from the previous
     * comment leaks into the next one.
     */
    private SpannableString prefixText;
    private SpannableString nameText;
    private SpannableString contentText;
    /**
     * resolveTextColor always sets this to the same yellow, whatever the comment type.
     */
    private int nameColor;
    /**
     * Body color chosen by resolveTextColor from commentType; the prefix also uses it.
     */
    private int textColor;
    /**
     * Each bind builds a new builder around the view just bound, so badges and names are always
     * written into the current view.
     */
    private RichTextHelper$Builder richBuilder;
    /**
     * Built on first use and then shared by every later comment that needs the same icon, so the
     * drawable resource is not decoded again.
     */
    private ImageSpan iconSpan;
    private ImageSpan[] spans;
    private LevelPaint levelPaint;
    private VerticalImageSpan vipSpan;
    private BitmapFactory.Options decodeOptions;
    /**
     * Index i holds the bundled icon for level i+1; getLevelBitmap clamps any level into this
     * range before it indexes.
     */
    private Bitmap[] levelBitmaps;
    private LevelBitmapCache levelBitmapCache;
    private int shadowColor;
    /**
     * Built lazily like iconSpan and vipSpan; a single span instance is reused across comments.
     */
    private VerticalImageSpan specialSpan;
    private int spanPaddingLeft;
    private int spanPaddingRight;
    private int spanPaddingTop;
    private int spanPaddingBottom;
    private int spanMarginStart;
    private int spanMarginEnd;

    static {
        TAG = CommentAdapterHelper.class.getSimpleName();
    }

    /**
     * fragment stays null here, so the self-room check in refresh never marks a user as self.
     */
    public CommentAdapterHelper(Context context) {
        this.levelBitmaps = new Bitmap[11];
        this.decodeOptions = new BitmapFactory.Options();
        this.levelBitmapCache = new LevelBitmapCache();
        this.textSize = 14;
        // Alpha 89 of 255 gives a shadow about 35 percent opaque and almost black, applied to
        // every styled piece.
        this.shadowColor = Color.argb(89, 6, 0, 1);
        this.nameColor = 0;
        this.textColor = Color.rgb(255, 255, 255);
        this.mContext = context;
        // Must run after mContext is set, because the icons are decoded from the context's
        // resources.
        this.initBitmaps();
    }

    public CommentAdapterHelper(final Context mContext, final BaseLiveRoomFragment fragment) {
        this.levelBitmaps = new Bitmap[11];
        this.decodeOptions = new BitmapFactory.Options();
        this.levelBitmapCache = new LevelBitmapCache();
        this.textSize = 14;
        this.shadowColor = Color.argb(89, 6, 0, 1);
        this.nameColor = 0;
        this.textColor = Color.rgb(255, 255, 255);
        this.mContext = mContext;
        this.fragment = fragment;
        this.initBitmaps();
    }

    private void initBitmaps() {
        for (int i = 0; i < this.levelBitmaps.length; ++i) {
            // Loop index i asks for level i+1: slot 0 gets the level-1 icon and slot 10 gets the
            // level-11 icon.
            this.levelBitmaps[i] = BitmapFactory.decodeResource(this.mContext.getResources(), ProfileIconUtils.getInstance().getLevelIconRes(i + 1), this.decodeOptions);
        }
        // LevelPaint gets the same array, so badges it draws later use these decoded icons.
        this.levelPaint = new LevelPaint(this.levelBitmaps);
    }

    /**
     * Places an image span over the single character at index n; any exception, for example n
     * lying past the end of the string, is printed and ignored, so that character just shows as
     * text.
     */
    private static void setSpanSafely(final int n, final SpannableString spannableString, final ImageSpan imageSpan) {
        try {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(imageSpan, n, n + 1, 17);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Besides the span, this sets size and color on the whole TextView, so a piece appended later
     * without its own span still gets the last color set here.
     */
    private void applyTextStyle(final SpannableString spannableString, final int color) {
        this.mTextView.setTextSize((float) this.textSize);
        this.mTextView.setTextColor(color);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended right after the piece does not
        // take on this color.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 33);
        this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
    }

    private void applyReplyStyle(final SpannableString spannableString, final int color) {
        this.mTextView.setTextSize((float) this.textSize);
        final int rgb = Color.rgb(254, 215, 49);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, 33);
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(rgb), 1, this.commentData.toUserName.length() + 1, 34);
        spannableString.setSpan(new ForegroundColorSpan(color), this.commentData.toUserName.length() + 1, spannableString.length(), 33);
        this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
    }

    /**
     * Needs commentData set by bind. Only the body color depends on the type; the name color is
     * the same yellow in every branch.
     */
    private void resolveTextColor() {
        int color;
        switch (this.commentData.commentType) {
            case 1: {
                this.nameColor = defaultNameColor();
                // Type 1 uses the comment's own color only for VIP users and white otherwise;
                // getCustomColor explains this.
                color = getCustomColor(this.commentData);
                break;
            }
            case 3: {
                this.nameColor = defaultNameColor();
                color = Color.rgb(207, 76, 76);
                break;
            }
            case 4: {
                this.nameColor = defaultNameColor();
                color = Color.rgb(200, 200, 200);
                break;
            }
            case 5:
            case 6: {
                this.nameColor = defaultNameColor();
                color = Color.rgb(255, 255, 255);
                break;
            }
            case 8: {
                this.nameColor = defaultNameColor();
                color = Color.rgb(253, 94, 80);
                break;
            }
            default: {
                this.nameColor = defaultNameColor();
                // Type 2, type 7, types 9 to 13 and any unlisted type fall here and get purple
                // text.
                color = Color.rgb(175, 103, 230);
                break;
            }
        }
        this.textColor = color;
    }

    private static int defaultNameColor() {
        return Color.rgb(254, 215, 49);
    }

    /**
     * Chooses a fixed prefix by commentType and writes it first, styled in the body color. Types
     * 4, 6 and 10 can have a prefix; every other listed type clears it.
     */
    private void appendPrefix() {
        switch (this.commentData.commentType) {
            case 4: {
                if (this.commentData.isFirstEnter) {
                    this.prefixText = new SpannableString("\u6b22\u8fce ");
                    break;
                }
                this.prefixText = null;
                break;
            }
            case 6: {
                if (this.commentData.waterGodType == 1) {
                    this.prefixText = new SpannableString("\u8def\u4eba\u7532 ");
                    break;
                }
                if (this.commentData.waterGodType != 2) {
                    this.prefixText = new SpannableString("\u606d\u559c\u65b0\u4e00\u4efb\u6c34\u795e---");
                    break;
                }
                this.prefixText = null;
                break;
            }
            case 8: {
                this.prefixText = null;
                if (this.commentData.grabType != 0) {
                    // Keeps the text after the first marker string and adds the marker back in
                    // front, so "x<m>y" becomes "<m>y". Running it again gives "<m>y" again.
                    // Content that has no marker makes index 1 throw.
                    this.commentData.content = "\u62a2\u5230\u4e86" + this.commentData.content.split("\u62a2\u5230\u4e86")[1];
                    break;
                }
                break;
            }
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 12:
            case 13: {
                this.prefixText = null;
                break;
            }
            case 10: {
                this.prefixText = new SpannableString("\u606d\u559c ");
                break;
            }
            // An unlisted type leaves prefixText as bind left it, which is null.
            default: {
                break;
            }
        }
        if (this.prefixText != null) {
            this.applyTextStyle(this.prefixText, this.textColor);
            // The prefix goes through richBuilder so that it lands ahead of the badges and name
            // added later through the same builder.
            this.richBuilder.appendSequence(this.prefixText).setColor(this.textColor).markStart();
        }
    }

    /**
     * Writes the sender part: either a plain name for type 2, or a level badge, optional card
     * icons, the name and honor logos through richBuilder. Types 11, 12, 13 and type 8 with
     * grabType 0 have no sender part.
     */
    private void appendUserName() {
        if (this.commentData.commentType == 11) {
            return;
        }
        if (this.commentData.commentType == 8 && this.commentData.grabType == 0) {
            return;
        }
        if (this.commentData.commentType == 12) {
            return;
        }
        if (this.commentData.commentType == 13) {
            return;
        }
        if (this.commentData.userName == null) {
            // A missing name falls back to the numeric userId as text, and this is written back
            // into the comment data.
            this.commentData.userName = "" + this.commentData.userId;
        }
        // Type 2 puts a plain colored name straight into the view and skips every badge.
        if (this.commentData.commentType == 2) {
            this.nameText = new SpannableString(this.commentData.userName);
            this.applyTextStyle(this.nameText, this.nameColor);
            this.mTextView.append(this.nameText);
        } else {
            // The level badge always comes first in the sender part.
            final VerticalImageSpan levelSpan = this.buildLevelSpan(this.commentData.consumeLevel);
            this.richBuilder.appendImageSpan(levelSpan).markStart().appendSpace();
            if (!TextUtils.isEmpty(this.commentData.roomName)) {
                int iconRes;
                // Only these three exact room names map to a card icon; any other name adds
                // nothing (iconRes -1).
                switch (this.commentData.roomName) {
                    case "\u795e\u5723\u738b\u8005":
                        iconRes = R.drawable.common_card_shensheng;
                        break;
                    case "\u767d\u94f6\u795e\u5723\u9a91\u58eb":
                        iconRes = R.drawable.common_card_baiyin;
                        break;
                    case "\u9752\u94dc\u795e\u5723\u9a91\u58eb":
                        iconRes = R.drawable.common_card_qingtong;
                        break;
                    default:
                        iconRes = -1;
                        break;
                }
                if (iconRes != -1) {
                    this.richBuilder.appendImageSpan(new VerticalImageSpan(this.mContext, iconRes, 1)).markStart().appendSpace();
                }
            }
            // Type 8 with grabType 1 adds an extra card icon ahead of the name.
            if (this.commentData.commentType == 8 && this.commentData.grabType == 1) {
                if (this.specialSpan == null) {
                    this.specialSpan = new VerticalImageSpan(this.mContext, R.drawable.live_card_icon, 1);
                }
                this.richBuilder.appendImageSpan(this.specialSpan).markStart().appendSpace();
            }
            // The stored value is a "roomId,userId" pair
            boolean isSelf = false;
            if (this.fragment != null && this.fragment.roomInfo != null) {
                final String string = "" + this.fragment.roomInfo.id;
                final String string2 = "" + this.commentData.userId;
                final String[] split = Variables.lastSearchQuery.split(",");
                if (split != null && split.length == 2 && split[0].equals(string) && split[1].equals(string2)) {
                    isSelf = true;
                }
            }
            // The master icon is shown when the sender is flagged as master or matches the stored
            // room/user pair, and only for type 1 comments.
            final boolean showMasterIcon = this.commentData.isMaster || isSelf;
            if (this.commentData.commentType == 1 && showMasterIcon) {
                this.richBuilder.appendImageSpan(new VerticalImageSpan(this.mContext, R.drawable.live_master_icon, 1));
            }
            // With a guard honor name, the name becomes honorName, a separator character, then
            // userName, all in the name color.
            if (this.commentData.hasGuardHonor() && !TextUtils.isEmpty(this.commentData.guardHonorName)) {
                this.richBuilder.appendText(new StringBuilder(this.commentData.guardHonorName).append("\u2022").append(this.commentData.userName).toString()).setColor(this.nameColor).markStart().appendSpace();
            } else {
                this.richBuilder.appendText(this.commentData.userName).setColor(this.nameColor).markStart().appendSpace();
            }
            // salesmanType 1 adds a logo loaded from the net, with a local drawable as fallback.
            if (this.commentData.planetUrlInfo.salesmanType == 1) {
                this.richBuilder.appendNetImage(new BaseImageSpanLoaderForRenren(this.commentData.planetUrlInfo.salesmanLogoUrl, this.mTextView, R.drawable.live_nonor_default)).markStart().appendSpace();
            }
            if (this.commentData.hasGuardHonor()) {
                if (this.vipSpan == null) {
                    this.vipSpan = new VerticalImageSpan(this.mContext, R.drawable.common_card_vip, 1);
                }
                this.richBuilder.appendImageSpan(this.vipSpan).markStart().appendSpace();
            }
            // The nobility logo is loaded at a fixed size of 19 by 15.
            if (this.commentData.planetUrlInfo.planetNobilityType == 1) {
                final BaseImageSpanLoaderForRenren appendNetImage = new BaseImageSpanLoaderForRenren(this.commentData.planetUrlInfo.planetNobilityLogo, this.mTextView, R.drawable.live_nonor_default2, 1);
                appendNetImage.setSize(19, 15);
                this.richBuilder.appendNetImage(appendNetImage).markStart().appendSpace();
            }
            // Both branches end with markSpanStart().build(); the VIP branch first adds the logo
            // from vipInfo.newLogoUrl.
            if (this.commentData.isVip()) {
                this.richBuilder.appendNetImage(new BaseImageSpanLoaderForRenren(this.commentData.vipInfo.newLogoUrl, this.mTextView, R.drawable.live_vip_icon)).markStart().appendSpace().markSpanStart().build();
            } else {
                this.richBuilder.markSpanStart().build();
            }
        }
    }

    /**
     * Repeats the self-room and master-icon check from the sender part on its own, adding only the
     * master icon.
     */
    private void appendSelfIcon() {
        // The stored value is a "roomId,userId" pair
        boolean isSelf = false;
        if (this.fragment != null && this.fragment.roomInfo != null) {
            final String string = "" + this.fragment.roomInfo.id;
            final String string2 = "" + this.commentData.userId;
            final String[] split = Variables.lastSearchQuery.split(",");
            if (split != null && split.length == 2 && split[0].equals(string) && split[1].equals(string2)) {
                isSelf = true;
            }
        }
        final boolean showMasterIcon = this.commentData.isMaster || isSelf;
        if (this.commentData.commentType == 1 && showMasterIcon) {
            this.richBuilder.appendImageSpan(new VerticalImageSpan(this.mContext, R.drawable.live_master_icon, 1));
        }
    }

    /**
     * Writes the body for the comment's type. Each branch either writes to the view itself and
     * sets killImageView, or leaves contentText for the shared styling and append step at the end.
     */
    private void appendContent() {
        if (this.iconSpan == null) {
            this.iconSpan = new ImageSpan(this.mContext, R.drawable.comment_gift_music_icon, 0);
        }
        // True means the body is already in the view, or there is nothing to write; false means
        // contentText still has to be styled and appended below.
        boolean killImageView = false;
        switch (this.commentData.commentType) {
            case 1: {
                // The body is parsed as HTML with ": " in front, then passed through
                // RichTextParser before it is appended.
                this.contentText = this.parseHtmlText(": " + this.commentData.content);
                this.applyTextStyle(this.contentText, this.textColor);
                this.mTextView.append(RichTextParser.getInstance().parseFeedText(this.mContext, this.contentText, null));
                killImageView = true;
                break;
            }
            case 2: {
                this.contentText = new SpannableString(": " + this.commentData.content);
                break;
            }
            case 3: {
                this.contentText = new SpannableString(this.commentData.content);
                // With a target user, the first character and the text after the target name keep
                // the body color and the name itself is yellow, as in applyReplyStyle.
                if (this.commentData.hasToUser) {
                    final SpannableString spannableString = this.contentText;
                    final int textColor = this.textColor;
                    this.mTextView.setTextSize((float) this.textSize);
                    final int rgb = Color.rgb(254, 215, 49);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), 0, 1, 33);
                    spannableString.setSpan(new ForegroundColorSpan(rgb), 1, this.commentData.toUserName.length() + 1, 34);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), this.commentData.toUserName.length() + 1, spannableString.length(), 33);
                    this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                } else {
                    this.applyTextStyle(this.contentText, this.textColor);
                }
                this.mTextView.append(this.contentText);
                final LoadOptions loadOptions = new LoadOptions();
                loadOptions.imageOnFail = R.drawable.common_default_image;
                // The URL goes in the tag so the load callback can check that the view was not
                // rebound in the meantime; bind resets the tag to "".
                this.mTextView.setTag(this.commentData.imageUrl);
                new AutoAttachRecyclingImageView(this.mContext).loadImage(this.commentData.imageUrl, loadOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options) {
                    }

                    @Override
                    public void onLoadingComplete(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options, final Drawable drawable, final boolean loadedFromCache) {
                        // Only append the image if the view still shows the comment it was requested for
                        if (mTextView != null && mTextView.getTag() != null && ((String) mTextView.getTag()).equals(imageUrl)) {
                            // The loaded image is shrunk to half size and set on the first of two
                            // appended spaces, after the text already in the view.
                            final SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(mTextView.getText());
                            final SpannableString spannableString = new SpannableString("  ");
                            spannableString.setSpan(new VerticalImageSpan(mTextView.getContext(), NetImageSizeControlUtils.createHalfSizeBitmap(NetImageSizeControlUtils.toBitmapDrawable(drawable)), 0), 0, 1, 33);
                            valueOf.append(spannableString);
                            mTextView.setText(valueOf);
                        }
                    }

                    @Override
                    public void onLoadingFailed(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options, final FailReason reason) {
                    }

                    @Override
                    public void onLoadingProgress(final int progress, final int total) {
                    }

                    @Override
                    public void onLoadingStarted(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options) {
                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });
                killImageView = true;
                break;
            }
            case 4: {
                // Without a car the body is one of two fixed sentences and goes to the shared
                // tail; with a car it is built and appended here.
                if (!this.commentData.hasCar) {
                    if (!this.commentData.isFirstEnter) {
                        this.contentText = new SpannableString(" \u8fdb\u5165\u76f4\u64ad\u95f4");
                        break;
                    }
                    this.contentText = new SpannableString(" \u9996\u6b21\u89c2\u770b\u4eba\u4eba\u76f4\u64ad");
                    break;
                } else {
                    if (!this.commentData.isFirstEnter) {
                        this.contentText = new SpannableString(" " + this.commentData.carPrefix + this.commentData.carName + "\u8fdb\u5165\u76f4\u64ad\u95f4");
                    } else {
                        this.contentText = new SpannableString(" " + this.commentData.carPrefix + this.commentData.carName + "\u9996\u6b21\u89c2\u770b\u4eba\u4eba\u76f4\u64ad");
                    }
                    this.mTextView.setTextSize((float) this.textSize);
                    this.mTextView.setTextColor(this.textColor);
                    this.contentText.setSpan(new ForegroundColorSpan(this.textColor), 0, this.contentText.length(), 33);
                    // StyleSpan(1) is Typeface.BOLD. The range covers carName after the leading
                    // space and carPrefix: prefix "A" and name "Jeep" give indices 2..6.
                    this.contentText.setSpan(new StyleSpan(1), " ".length() + this.commentData.carPrefix.length(), " ".length() + this.commentData.carPrefix.length() + this.commentData.carName.length(), 33);
                    final int carId = this.commentData.carId;
                    final int carType = this.commentData.carType;
                    // A transparent highlight stops a tap on the car name from showing a colored
                    // press background.
                    this.mTextView.setHighlightColor(this.mContext.getResources().getColor(android.R.color.transparent));
                    // Tapping the car name opens car info for this carId and carType.
                    this.contentText.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(final View view) {
                            LiveCarUtil.showCarInfo(mTextView, carId, carType);
                        }

                        @Override
                        public void updateDrawState(final TextPaint textPaint) {
                            super.updateDrawState(textPaint);
                            // carType 1 draws the car name yellow and any other type white (-1 is
                            // 0xFFFFFFFF); the underline is switched off.
                            textPaint.setColor((carType == 1) ? Color.rgb(254, 215, 49) : -1);
                            textPaint.setUnderlineText(false);
                        }

                    }, " ".length() + this.commentData.carPrefix.length(), " ".length() + this.commentData.carPrefix.length() + this.commentData.carName.length(), 33);
                    this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                    this.mTextView.append(this.contentText);
                    // Without a link movement method the ClickableSpan would receive no clicks.
                    this.mTextView.setMovementMethod(CommentTextView$LocalLinkMovementMethod.getInstance());
                    killImageView = true;
                    break;
                }
            }
            case 5: {
                this.contentText = new SpannableString(" " + this.commentData.content);
                break;
            }
            case 6: {
                if (this.commentData.waterGodType == 1) {
                    this.contentText = new SpannableString(" \u6210\u529f\u664b\u7ea7\u4e3a\u6c34\u795e\uff0c\u5feb\u70b9\u6765PK Ta \uff01  ");
                    break;
                }
                if (this.commentData.waterGodType == 2) {
                    this.contentText = new SpannableString(" \u8749\u8054\u6c34\u795e\uff0c\u8bf4\u4e0d\u5b9a\u4e0b\u4e00\u4e2a\u5c31\u662f\u4f60\u54e6\uff01");
                    break;
                }
                // The "*" is only a placeholder character, drawn as iconSpan.
                this.contentText = new SpannableString("*");
                this.contentText.setSpan(this.iconSpan, 0, 1, 17);
                break;
            }
            case 7: {
                this.contentText = new SpannableString("  " + this.commentData.content);
                break;
            }
            case 8: {
                this.contentText = new SpannableString(this.commentData.content);
                break;
            }
            case 9: {
                this.contentText = new SpannableString(" " + this.commentData.content);
                break;
            }
            case 10: {
                this.contentText = new SpannableString("\uff0c\u6210\u529f\u5347\u7ea7\u5566~ ");
                break;
            }
            case 11: {
                // Non-empty content goes to the shared tail; empty content writes nothing.
                if (!TextUtils.isEmpty(this.commentData.content)) {
                    this.contentText = new SpannableString(this.commentData.content);
                    break;
                }
                killImageView = true;
                break;
            }
            case 12: {
                // setText replaces anything the view already holds with the built barrage text.
                this.mTextView.setText(this.buildBarrageText());
                killImageView = true;
                break;
            }
            case 13: {
                // The notice text replaces the view's contents; the movement method lets its
                // clickable user names react to taps.
                this.mTextView.setText(this.buildNoticeText());
                this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                this.mTextView.setMovementMethod(CommentTextView$LocalLinkMovementMethod.getInstance());
                killImageView = true;
                break;
            }
            default: {
                killImageView = true;
                break;
            }
        }
        // Shared tail for branches that only built contentText.
        if (!killImageView) {
            applyTextStyle(this.contentText, this.textColor);
            this.mTextView.append(this.contentText);
        }
        // Only a type 13 comment with a backgroundColor gets the rounded background; every other
        // case sets it to null, so a reused view drops a background left by an earlier comment.
        if (!this.keepBackground) {
            GradientDrawable backgroundDrawable = null;
            if (this.commentData.commentType == 13 && !TextUtils.isEmpty(this.commentData.backgroundColor)) {
                backgroundDrawable = createBackgroundDrawable(Color.parseColor(this.commentData.backgroundColor));
            }
            this.mTextView.setBackgroundDrawable(backgroundDrawable);
        }
        // Padding of 8, 3, 6 and 3 dp (left, top, right, bottom) is set for every comment.
        this.mTextView.setPadding(Methods.dpToPx(8), Methods.dpToPx(3), Methods.dpToPx(6), Methods.dpToPx(3));
    }

    /**
     * Puts a tip icon on a leading "%" placeholder, then appends each non-empty christmas item,
     * colored by the color string in its subTitle. Only IndexOutOfBoundsException is caught and
     * logged; the text built up to that point is still returned.
     */
    private SpannableStringBuilder buildBarrageText() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            final VerticalImageSpan verticalImageSpan = new VerticalImageSpan(this.mContext, R.drawable.live_shadow_tips, 1);
            final int length = "".length();
            // The result is the one-character string "%", so the icon span covers index 0..1.
            final String string = new StringBuilder().append("").append("%").toString();
            spannableStringBuilder.append(string);
            spannableStringBuilder.setSpan(verticalImageSpan, length, length + 1, 33);
            if (this.commentData.christmasItems != null) {
                int length2 = string.length();
                String s = string;
                // s mirrors what has been appended so far, so its length is the end of the current
                // item. Items "ab" and "cd" after "%" get spans 1..3 and 3..5; items with empty
                // content are skipped and add no span.
                for (final ChristmasItem christmasItem : this.commentData.christmasItems) {
                    if (!TextUtils.isEmpty(
                            christmasItem.content)) {
                        s += christmasItem.content;
                        final int length3 = s.length();
                        spannableStringBuilder.append(christmasItem.content);
                        if (!TextUtils.isEmpty(christmasItem.subTitle)) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(christmasItem.subTitle)), length2, length3, 33);
                        }
                        length2 = length3;
                    }
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            Methods.logInfo(CommentAdapterHelper.TAG, "\u5f39\u5e55\u622a\u53d6\u51fa\u73b0\u6570\u7ec4\u8d8a\u754c ");
        }
        return spannableStringBuilder;
    }

    /**
     * Builds a notice line: an optional level badge, then every non-empty item in turn, each with
     * its own color, clickability and size.
     */
    private SpannableStringBuilder buildNoticeText() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Level 0 gets no badge. Otherwise "% " is written and the badge covers the "%".
        if (this.commentData.consumeLevel.level != 0) {
            final VerticalImageSpan buildLevelSpan = this.buildLevelSpan(this.commentData.consumeLevel);
            spannableStringBuilder.append("% ");
            spannableStringBuilder.setSpan(buildLevelSpan, 0, 1, 33);
        }
        if (this.commentData.noticeItems != null && this.commentData.noticeItems.size() > 0) {
            int length = spannableStringBuilder.length();
            // Example with a badge, item "Hi " (userId 0) and item "Tom" (userId 7): the text is
            // "% Hi Tom", with a color span on 2..5 and a clickable span on 5..8.
            for (final LiveCommentNoticeData$LiveCommentNoticeDataListItem noticeItem : this.commentData.noticeItems) {
                if (!TextUtils.isEmpty(noticeItem.pureContent)) {
                    spannableStringBuilder.append(noticeItem.pureContent);
                    // textColor is trimmed before the emptiness check, so it must not be null.
                    if (!TextUtils.isEmpty(noticeItem.textColor.trim())) {
                        Object noticeSpan;
                        // Items without a user id are only colored; items with one also open that
                        // user when tapped.
                        if (noticeItem.userId == 0L) {
                            noticeSpan = new ForegroundColorSpan(Color.parseColor(noticeItem.textColor.trim()));
                        } else {
                            noticeSpan = new TextViewClickableSpan(Color.parseColor(noticeItem.textColor.trim()), new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    final LiveRoomAudienceModel liveRoomAudienceModel = new LiveRoomAudienceModel();
                                    liveRoomAudienceModel.userId = noticeItem.userId;
                                    liveRoomAudienceModel.name = noticeItem.pureContent;
                                    // The tap is sent on by activity type: through the fragment in
                                    // LiveVideoActivity and through fetchAudienceDetail in
                                    // LiveRecorderActivity. In any other activity nothing happens.
                                    if (mContext instanceof LiveVideoActivity) {
                                        fragment.handleAudienceClick(liveRoomAudienceModel);
                                    } else if (mContext instanceof LiveRecorderActivity) {
                                        ((LiveRecorderActivity) mContext).fetchAudienceDetail(liveRoomAudienceModel);
                                    }
                                }
                            });
                        }
                        spannableStringBuilder.setSpan(noticeSpan, length, spannableStringBuilder.length(), 33);
                    }
                    // A non-zero fontSize is read as sp and turned into an absolute pixel size for
                    // that item.
                    if (noticeItem.fontSize != 0) {
                        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Methods.spToPx(noticeItem.fontSize)), length, spannableStringBuilder.length(), 33);
                    }
                    length = spannableStringBuilder.length();
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Applies the same background rule as the tail of refresh.
     */
    private void applyBackground() {
        if (!this.keepBackground) {
            GradientDrawable backgroundDrawable = null;
            if (this.commentData.commentType == 13) {
                if (!TextUtils.isEmpty(this.commentData.backgroundColor)) {
                    backgroundDrawable = createBackgroundDrawable(Color.parseColor(this.commentData.backgroundColor));
                }
                this.mTextView.setBackgroundDrawable(backgroundDrawable);
            } else {
                this.mTextView.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Clamps imageLevel to 1..11 and writes the clamped value back into the model before indexing:
     * 0 becomes 1 (slot 0) and 15 becomes 11 (slot 10).
     */
    private Bitmap getLevelBitmap(final ConsumeLevelModel consumeLevelModel) {
        if (consumeLevelModel.imageLevel <= 0) {
            consumeLevelModel.imageLevel = 1;
        }
        if (consumeLevelModel.imageLevel > this.levelBitmaps.length) {
            consumeLevelModel.imageLevel = this.levelBitmaps.length;
        }
        return this.levelBitmaps[consumeLevelModel.imageLevel - 1];
    }

    /**
     * Same clamp and lookup as getLevelBitmap, and it also changes the model's imageLevel.
     */
    private Bitmap resolveLevelBitmap(final ConsumeLevelModel consumeLevelModel) {
        if (consumeLevelModel.imageLevel <= 0) {
            consumeLevelModel.imageLevel = 1;
        }
        if (consumeLevelModel.imageLevel > this.levelBitmaps.length) {
            consumeLevelModel.imageLevel = this.levelBitmaps.length;
        }
        return this.levelBitmaps[consumeLevelModel.imageLevel - 1];
    }

    /**
     * Without imgUrl, the badge is drawn from the bundled icons and cached. With imgUrl, the
     * task's bitmap is tried first, then a cached icon drawn into a badge, and finally a
     * placeholder span, after which the icon load is started.
     */
    private VerticalImageSpan buildLevelSpan(final ConsumeLevelModel consumeLevelModel) {
        if (TextUtils.isEmpty(consumeLevelModel.imgUrl)) {
            final ConsumeLevelModel levelModel = this.commentData.consumeLevel;
            // The cache key is imageLevel, level and a flag (1 if imgUrl is set); this branch
            // always looks up with flag 0.
            final BitmapModel model = this.levelBitmapCache.getModel(levelModel.imageLevel, levelModel.level, !TextUtils.isEmpty(levelModel.imgUrl) ? 1 : 0);
            Bitmap bitmap;
            if (model == null || model.bitmap == null || model.bitmap.isRecycled()) {
                // A missing or recycled cached bitmap is redrawn from the clamped bundled icon and
                // stored under the same key.
                bitmap = this.levelPaint.drawLevelBadge(levelModel, this.getLevelBitmap(levelModel), this.levelPaint);
                this.levelBitmapCache.putModel(levelModel.imageLevel, levelModel.level, new BitmapModel(bitmap, !TextUtils.isEmpty(levelModel.imgUrl) ? 1 : 0));
            } else {
                bitmap = model.bitmap;
            }
            return new VerticalImageSpan(this.mTextView.getContext(), bitmap, 1);
        }
        // The task is set up for a 16 by 16 icon and shares this helper's LevelPaint and cache.
        final AsyncLoadLevelIconForCommentTask create = AsyncLoadLevelIconForCommentTask.create(this.mTextView, this.commentData.consumeLevel, 16, 16, this.levelPaint, this.levelBitmapCache);
        final Bitmap levelBitmap = create.getLevelBitmap(consumeLevelModel);
        if (levelBitmap != null && !levelBitmap.isRecycled()) {
            return new VerticalImageSpan(this.mTextView.getContext(), levelBitmap, 1);
        }
        // A cached icon for this image level can be turned into a badge straight away, without
        // waiting for the load.
        final Bitmap icon = this.levelBitmapCache.getIcon(consumeLevelModel.imageLevel);
        if (icon != null && !icon.isRecycled()) {
            final Bitmap drawLevelBadge = this.levelPaint.drawLevelBadge(consumeLevelModel, icon, this.levelPaint);
            if (drawLevelBadge != null && !drawLevelBadge.isRecycled()) {
                this.levelBitmapCache.putModel(consumeLevelModel.imageLevel, consumeLevelModel.level, new BitmapModel(drawLevelBadge, 1));
                return new VerticalImageSpan(this.mTextView.getContext(), drawLevelBadge, 1);
            }
            // The placeholder span is created before loadIcon starts.
            final ReplacedVerticalImageSpan createSpan = create.createSpan();
            create.loadIcon();
            return createSpan;
        } else {
            final ReplacedVerticalImageSpan createSpan2 = create.createSpan();
            create.loadIcon();
            return createSpan2;
        }
    }

    /**
     * Returns the cached badge for this level, or draws one from the bundled icons, caches it and
     * returns it; like getLevelBitmap, it can change imageLevel.
     */
    private Bitmap loadLevelBitmap(final ConsumeLevelModel consumeLevelModel) {
        final BitmapModel model = this.levelBitmapCache.getModel(consumeLevelModel.imageLevel, consumeLevelModel.level, !TextUtils.isEmpty(consumeLevelModel.imgUrl) ? 1 : 0);
        Bitmap bitmap;
        if (model == null || model.bitmap == null || model.bitmap.isRecycled()) {
            bitmap = this.levelPaint.drawLevelBadge(consumeLevelModel, this.getLevelBitmap(consumeLevelModel), this.levelPaint);
            this.levelBitmapCache.putModel(consumeLevelModel.imageLevel, consumeLevelModel.level, new BitmapModel(bitmap, !TextUtils.isEmpty(consumeLevelModel.imgUrl) ? 1 : 0));
        } else {
            bitmap = model.bitmap;
        }
        return bitmap;
    }

    /**
     * A solid fill with 14 dp corner radius, used behind type 13 notices.
     */
    private static GradientDrawable createBackgroundDrawable(final int color) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        final int dpToPx = Methods.dpToPx(14);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius((float) dpToPx);
        return gradientDrawable;
    }

    /**
     * Text that contains a GIF alt attribute is replaced entirely by that alt value in brackets.
     * Other text is parsed as HTML with an image getter that runs on the activity's pool, or it
     * becomes empty when no live pool is found.
     */
    private SpannableString parseHtmlText(String text) {
        try {
            // Turns the string into bytes with the default charset and decodes them again as
            // UTF-8; a missing UTF-8 charset is only printed.
            text = new String(text.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        // GIF emoticons are shown as their alt text
        if (Pattern.compile(".*alt='(.*gif)'").matcher(text).find()) {
            // The capture group is greedy and stops at the last quote, so ": <img
            // alt='smile.gif'>" gives "[smile.gif]", and the ": " in front is not kept.
            final Matcher matcher = Pattern.compile(".*alt='(.*)'").matcher(text);
            if (matcher.find()) {
                final String string = "[" + matcher.group(1) + "]";
                return new SpannableString(string);
            }
            return new SpannableString("");
        } else {
            // The pool is taken only from these three activity types; any other context means no
            // pool.
            ExecutorService executorService = null;
            if (this.mContext instanceof LiveVideoActivity) {
                executorService = ((LiveVideoActivity) this.mContext).pool;
            } else if (this.mContext instanceof LiveRecorderActivity) {
                executorService = ((LiveRecorderActivity) this.mContext).pool;
            } else if (this.mContext instanceof TVLiveActivity) {
                executorService = ((TVLiveActivity) this.mContext).pool;
            }
            if (executorService != null && !executorService.isShutdown()) {
                return new SpannableString(Html.fromHtml(text, new RenrenImageGetter(executorService), null));
            }
            // With no pool, or a pool that is shut down, the body becomes empty and no text is
            // shown.
            return new SpannableString("");
        }
    }

    /**
     * Same pool lookup and HTML parsing as parseHtmlText, but without the GIF alt handling.
     */
    private SpannableString toHtmlSpannable(final String s) {
        ExecutorService executorService = null;
        if (this.mContext instanceof LiveVideoActivity) {
            executorService = ((LiveVideoActivity) this.mContext).pool;
        } else if (this.mContext instanceof LiveRecorderActivity) {
            executorService = ((LiveRecorderActivity) this.mContext).pool;
        } else if (this.mContext instanceof TVLiveActivity) {
            executorService = ((TVLiveActivity) this.mContext).pool;
        }
        if (executorService != null && !executorService.isShutdown()) {
            return new SpannableString(Html.fromHtml(s, new RenrenImageGetter(executorService), null));
        }
        return new SpannableString("");
    }

    /**
     * Returns the last quoted alt value in brackets, or an empty string when there is none.
     */
    private static SpannableString parseGifAlt(final String s) {
        final Matcher matcher = Pattern.compile(".*alt='(.*)'").matcher(s);
        if (matcher.find()) {
            return new SpannableString("[" + matcher.group(1) + "]");
        }
        return new SpannableString("");
    }

    /**
     * White unless the user is VIP; a VIP color that fails to parse (bad or missing string) is
     * printed and white is kept.
     */
    private static int getCustomColor(final LiveCommentData liveCommentData) {
        int parseColor = Color.rgb(255, 255, 255);
        try {
            if (liveCommentData.isVip()) {
                parseColor = Color.parseColor(liveCommentData.commentColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parseColor;
    }

    /**
     * Has to be called before refresh. It stores the comment and view, clears the view, starts a
     * new builder and resets the per-comment pieces.
     */
    public final void bind(final LiveCommentData commentData, final TextView mTextView) {
        this.commentData = commentData;
        commentData.toString();
        if ((this.mTextView = mTextView) != null) {
            // Setting the tag to "" means no pending image load for an earlier comment matches
            // anymore, so its result is dropped.
            this.mTextView.setTag("");
            this.mTextView.setText("");
        }
        this.richBuilder = new RichTextHelper$Builder(this.mTextView);
        this.prefixText = null;
        this.nameText = null;
        this.contentText = null;
        // Colors are decided here, before refresh, because the prefix, name and body all read
        // them.
        this.resolveTextColor();
    }

    /**
     * keepBackground is set to the given value and stays so for every later bind on this helper.
     */
    public final void bindKeepBackground(final LiveCommentData liveCommentData, final TextView textView, final boolean keepBackground) {
        this.bind(liveCommentData, textView);
        this.keepBackground = keepBackground;
    }

    /**
     * Takes effect from the next refresh; text already styled keeps its size.
     */
    public final void setFontSize(final int textSize) {
        this.textSize = textSize;
    }

    /**
     * Does the whole rendering in one pass: prefix, sender part, body, then background and
     * padding, in that order. It relies on bind having set commentData, mTextView and richBuilder.
     */
    public final void refresh() {
        switch (this.commentData.commentType) {
            case 4: {
                if (this.commentData.isFirstEnter) {
                    this.prefixText = new SpannableString("\u6b22\u8fce ");
                    break;
                }
                this.prefixText = null;
                break;
            }
            case 6: {
                if (this.commentData.waterGodType == 1) {
                    this.prefixText = new SpannableString("\u8def\u4eba\u7532 ");
                    break;
                }
                if (this.commentData.waterGodType != 2) {
                    this.prefixText = new SpannableString("\u606d\u559c\u65b0\u4e00\u4efb\u6c34\u795e---");
                    break;
                }
                this.prefixText = null;
                break;
            }
            case 8: {
                this.prefixText = null;
                if (this.commentData.grabType != 0) {
                    // The type 8 content rewrite happens here, before the body step reads content.
                    this.commentData.content = "\u62a2\u5230\u4e86" + this.commentData.content.split("\u62a2\u5230\u4e86")[1];
                    break;
                }
                break;
            }
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 12:
            case 13: {
                this.prefixText = null;
                break;
            }
            case 10: {
                this.prefixText = new SpannableString("\u606d\u559c ");
                break;
            }
            default: {
                break;
            }
        }
        if (this.prefixText != null) {
            this.applyTextStyle(this.prefixText, this.textColor);
            this.richBuilder.appendSequence(this.prefixText).setColor(this.textColor).markStart();
        }
        // The same conditions as appendUserName: types 11, 12, 13 and type 8 with grabType 0 skip
        // the whole sender part.
        if (this.commentData.commentType != 11 && (this.commentData.commentType != 8 || this.commentData.grabType != 0) && this.commentData.commentType != 12 && this.commentData.commentType != 13) {
            if (this.commentData.userName == null) {
                this.commentData.userName = "" + this.commentData.userId;
            }
            if (this.commentData.commentType == 2) {
                this.nameText = new SpannableString(this.commentData.userName);
                this.applyTextStyle(this.nameText, this.nameColor);
                this.mTextView.append(this.nameText);
            } else {
                // The badge depends on consumeLevel and can come from cache, be drawn now, or be a
                // placeholder filled in later.
                final VerticalImageSpan levelSpan = this.buildLevelSpan(this.commentData.consumeLevel);
                this.richBuilder.appendImageSpan(levelSpan).markStart().appendSpace();
                if (!TextUtils.isEmpty(this.commentData.roomName)) {
                    int iconRes;
                    switch (this.commentData.roomName) {
                        case "\u795e\u5723\u738b\u8005":
                            iconRes = R.drawable.common_card_shensheng;
                            break;
                        case "\u767d\u94f6\u795e\u5723\u9a91\u58eb":
                            iconRes = R.drawable.common_card_baiyin;
                            break;
                        case "\u9752\u94dc\u795e\u5723\u9a91\u58eb":
                            iconRes = R.drawable.common_card_qingtong;
                            break;
                        default:
                            iconRes = -1;
                            break;
                    }
                    if (iconRes != -1) {
                        this.richBuilder.appendImageSpan(new VerticalImageSpan(this.mContext, iconRes, 1)).markStart().appendSpace();
                    }
                }
                if (this.commentData.commentType == 8 && this.commentData.grabType == 1) {
                    if (this.specialSpan == null) {
                        this.specialSpan = new VerticalImageSpan(this.mContext, R.drawable.live_card_icon, 1);
                    }
                    this.richBuilder.appendImageSpan(this.specialSpan).markStart().appendSpace();
                }
                // The stored value is a "roomId,userId" pair
                boolean isSelf = false;
                if (this.fragment != null && this.fragment.roomInfo != null) {
                    final String string = "" + this.fragment.roomInfo.id;
                    final String string2 = "" + this.commentData.userId;
                    // The lastSearchQuery value must split into exactly two parts that match the
                    // room id and the sender's id.
                    final String[] split = Variables.lastSearchQuery.split(",");
                    if (split != null && split.length == 2 && split[0].equals(string) && split[1].equals(string2)) {
                        isSelf = true;
                    }
                }
                final boolean showMasterIcon = this.commentData.isMaster || isSelf;
                if (this.commentData.commentType == 1 && showMasterIcon) {
                    this.richBuilder.appendImageSpan(new VerticalImageSpan(this.mContext, R.drawable.live_master_icon, 1));
                }
                if (this.commentData.hasGuardHonor() && !TextUtils.isEmpty(this.commentData.guardHonorName)) {
                    this.richBuilder.appendText(new StringBuilder(this.commentData.guardHonorName).append("\u2022").append(this.commentData.userName).toString()).setColor(this.nameColor).markStart().appendSpace();
                } else {
                    this.richBuilder.appendText(this.commentData.userName).setColor(this.nameColor).markStart().appendSpace();
                }
                if (this.commentData.planetUrlInfo.salesmanType == 1) {
                    this.richBuilder.appendNetImage(new BaseImageSpanLoaderForRenren(this.commentData.planetUrlInfo.salesmanLogoUrl, this.mTextView, R.drawable.live_nonor_default)).markStart().appendSpace();
                }
                if (this.commentData.hasGuardHonor()) {
                    if (this.vipSpan == null) {
                        this.vipSpan = new VerticalImageSpan(this.mContext, R.drawable.common_card_vip, 1);
                    }
                    this.richBuilder.appendImageSpan(this.vipSpan).markStart().appendSpace();
                }
                if (this.commentData.planetUrlInfo.planetNobilityType == 1) {
                    final BaseImageSpanLoaderForRenren appendNetImage = new BaseImageSpanLoaderForRenren(this.commentData.planetUrlInfo.planetNobilityLogo, this.mTextView, R.drawable.live_nonor_default2, 1);
                    appendNetImage.setSize(19, 15);
                    this.richBuilder.appendNetImage(appendNetImage).markStart().appendSpace();
                }
                if (this.commentData.isVip()) {
                    this.richBuilder.appendNetImage(new BaseImageSpanLoaderForRenren(this.commentData.vipInfo.newLogoUrl, this.mTextView, R.drawable.live_vip_icon)).markStart().appendSpace().markSpanStart().build();
                } else {
                    this.richBuilder.markSpanStart().build();
                }
            }
        }
        // Needed only when a type 6 comment falls through to the icon placeholder.
        if (this.iconSpan == null) {
            this.iconSpan = new ImageSpan(this.mContext, R.drawable.comment_gift_music_icon, 0);
        }
        // Set by each branch that has already written to the view, or has nothing to write, so the
        // shared tail does not append again.
        boolean killImageView = false;
        switch (this.commentData.commentType) {
            case 1: {
                // See parseHtmlText: a GIF comment shows only its bracketed alt text, and a
                // context without a pool shows no body.
                this.contentText = this.parseHtmlText(": " + this.commentData.content);
                this.applyTextStyle(this.contentText, this.textColor);
                this.mTextView.append(RichTextParser.getInstance().parseFeedText(this.mContext, this.contentText, null));
                killImageView = true;
                break;
            }
            case 2: {
                this.contentText = new SpannableString(": " + this.commentData.content);
                break;
            }
            case 3: {
                this.contentText = new SpannableString(this.commentData.content);
                if (this.commentData.hasToUser) {
                    final SpannableString spannableString = this.contentText;
                    final int textColor = this.textColor;
                    this.mTextView.setTextSize((float) this.textSize);
                    final int rgb = Color.rgb(254, 215, 49);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), 0, 1, 33);
                    spannableString.setSpan(new ForegroundColorSpan(rgb), 1, this.commentData.toUserName.length() + 1, 34);
                    spannableString.setSpan(new ForegroundColorSpan(textColor), this.commentData.toUserName.length() + 1, spannableString.length(), 33);
                    this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                } else {
                    this.applyTextStyle(this.contentText, this.textColor);
                }
                this.mTextView.append(this.contentText);
                final LoadOptions loadOptions = new LoadOptions();
                loadOptions.imageOnFail = R.drawable.common_default_image;
                // bind clears the tag, so a load still pending for an earlier comment on this view
                // no longer matches.
                this.mTextView.setTag(this.commentData.imageUrl);
                // A local copy, so the callback checks and updates the view this refresh drew into
                // even if the helper is bound to another view later.
                final TextView targetView = this.mTextView;
                new AutoAttachRecyclingImageView(this.mContext).loadImage(this.commentData.imageUrl, loadOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options) {
                    }

                    @Override
                    public void onLoadingComplete(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options, final Drawable drawable, final boolean loadedFromCache) {
                        // Only append the image if the view still shows the comment it was requested for
                        if (targetView != null && targetView.getTag() != null && ((String) targetView.getTag()).equals(imageUrl)) {
                            final SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(targetView.getText());
                            final SpannableString spannableString = new SpannableString("  ");
                            spannableString.setSpan(new VerticalImageSpan(targetView.getContext(), NetImageSizeControlUtils.createHalfSizeBitmap(NetImageSizeControlUtils.toBitmapDrawable(drawable)), 0), 0, 1, 33);
                            valueOf.append(spannableString);
                            targetView.setText(valueOf);
                        }
                    }

                    @Override
                    public void onLoadingFailed(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options, final FailReason reason) {
                    }

                    @Override
                    public void onLoadingProgress(final int progress, final int total) {
                    }

                    @Override
                    public void onLoadingStarted(final String imageUrl, final RecyclingImageView recyclingImageView, final LoadOptions options) {
                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });
                killImageView = true;
                break;
            }
            case 4: {
                if (!this.commentData.hasCar) {
                    if (!this.commentData.isFirstEnter) {
                        this.contentText = new SpannableString(" \u8fdb\u5165\u76f4\u64ad\u95f4");
                        break;
                    }
                    this.contentText = new SpannableString(" \u9996\u6b21\u89c2\u770b\u4eba\u4eba\u76f4\u64ad");
                    break;
                } else {
                    if (!this.commentData.isFirstEnter) {
                        this.contentText = new SpannableString(" " + this.commentData.carPrefix + this.commentData.carName + "\u8fdb\u5165\u76f4\u64ad\u95f4");
                    } else {
                        this.contentText = new SpannableString(" " + this.commentData.carPrefix + this.commentData.carName + "\u9996\u6b21\u89c2\u770b\u4eba\u4eba\u76f4\u64ad");
                    }
                    this.mTextView.setTextSize((float) this.textSize);
                    this.mTextView.setTextColor(this.textColor);
                    this.contentText.setSpan(new ForegroundColorSpan(this.textColor), 0, this.contentText.length(), 33);
                    // Bold covers exactly carName; the start offset skips the leading space and
                    // carPrefix.
                    this.contentText.setSpan(new StyleSpan(1), " ".length() + this.commentData.carPrefix.length(), " ".length() + this.commentData.carPrefix.length() + this.commentData.carName.length(), 33);
                    final int carId = this.commentData.carId;
                    final int carType = this.commentData.carType;
                    this.mTextView.setHighlightColor(this.mContext.getResources().getColor(android.R.color.transparent));
                    this.contentText.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(final View view) {
                            LiveCarUtil.showCarInfo(mTextView, carId, carType);
                        }

                        @Override
                        public void updateDrawState(final TextPaint textPaint) {
                            super.updateDrawState(textPaint);
                            textPaint.setColor((carType == 1) ? Color.rgb(254, 215, 49) : -1);
                            textPaint.setUnderlineText(false);
                        }
                    }, " ".length() + this.commentData.carPrefix.length(), " ".length() + this.commentData.carPrefix.length() + this.commentData.carName.length(), 33);
                    this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                    this.mTextView.append(this.contentText);
                    // Required so the car-name ClickableSpan receives taps.
                    this.mTextView.setMovementMethod(CommentTextView$LocalLinkMovementMethod.getInstance());
                    killImageView = true;
                    break;
                }
            }
            case 5: {
                this.contentText = new SpannableString(" " + this.commentData.content);
                break;
            }
            case 6: {
                if (this.commentData.waterGodType == 1) {
                    this.contentText = new SpannableString(" \u6210\u529f\u664b\u7ea7\u4e3a\u6c34\u795e\uff0c\u5feb\u70b9\u6765PK Ta \uff01  ");
                    break;
                }
                if (this.commentData.waterGodType == 2) {
                    this.contentText = new SpannableString(" \u8749\u8054\u6c34\u795e\uff0c\u8bf4\u4e0d\u5b9a\u4e0b\u4e00\u4e2a\u5c31\u662f\u4f60\u54e6\uff01");
                    break;
                }
                // The icon span is set on the placeholder with SPAN_INCLUSIVE_EXCLUSIVE (17).
                this.contentText = new SpannableString("*");
                this.contentText.setSpan(this.iconSpan, 0, 1, 17);
                break;
            }
            case 7: {
                this.contentText = new SpannableString("  " + this.commentData.content);
                break;
            }
            case 8: {
                this.contentText = new SpannableString(this.commentData.content);
                break;
            }
            case 9: {
                this.contentText = new SpannableString(" " + this.commentData.content);
                break;
            }
            case 10: {
                this.contentText = new SpannableString("\uff0c\u6210\u529f\u5347\u7ea7\u5566~ ");
                break;
            }
            case 11: {
                if (!TextUtils.isEmpty(this.commentData.content)) {
                    this.contentText = new SpannableString(this.commentData.content);
                    break;
                }
                killImageView = true;
                break;
            }
            case 12: {
                // Replaces the view's text, including any prefix written earlier in this refresh.
                this.mTextView.setText(this.buildBarrageText());
                killImageView = true;
                break;
            }
            case 13: {
                // Replaces the view's text with the notice line and adds the usual shadow.
                this.mTextView.setText(this.buildNoticeText());
                this.mTextView.setShadowLayer(1.0f, 1.0f, 1.0f, this.shadowColor);
                this.mTextView.setMovementMethod(CommentTextView$LocalLinkMovementMethod.getInstance());
                killImageView = true;
                break;
            }
            default: {
                killImageView = true;
                break;
            }
        }
        // Styles and appends the contentText built by the branches that did not write it
        // themselves.
        if (!killImageView) {
            this.applyTextStyle(this.contentText, this.textColor);
            this.mTextView.append(this.contentText);
        }
        // Skipped when keepBackground is set; otherwise a stale background from an earlier comment
        // is cleared.
        if (!this.keepBackground) {
            GradientDrawable backgroundDrawable = null;
            if (this.commentData.commentType == 13 && !TextUtils.isEmpty(this.commentData.backgroundColor)) {
                backgroundDrawable = createBackgroundDrawable(Color.parseColor(this.commentData.backgroundColor));
            }
            this.mTextView.setBackgroundDrawable(backgroundDrawable);
        }
        // Padding is reset last, so it holds even after a background drawable has been set.
        this.mTextView.setPadding(Methods.dpToPx(8), Methods.dpToPx(3), Methods.dpToPx(6), Methods.dpToPx(3));
    }

}
