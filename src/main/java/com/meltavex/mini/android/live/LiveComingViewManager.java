/*
 * Queues member-entry banners for a live room and shows them one at a time in a container view.
 * addComment wraps each comment in a LiveComingAnim at the tail of pendingAnims. scheduleNext
 * waits nextDelay, takes the head, fills the views through bindAnim, then startComing slides the
 * container in and posts slideOut after the anim's duration. canShow is cleared when a banner is
 * taken and set again when slideOut ends, while enabled is cleared by destroy, dismiss or a
 * missing activity. Logo and APNG loads finish asynchronously and their callbacks rewrite
 * contentText, so the text shown can change after binding. setGiftShowManager must be called
 * before a followed banner is bound or an APNG is shown, since both read giftShowManager without a
 * null check.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.comment.FrameAnimation$AnimationListener;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ArrayRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.event.EventCenter;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.car.utils.LiveCarUtil;
import com.meltavex.mini.android.live.comment.FrameAnimation;
import com.meltavex.mini.android.live.comment.LiveComingAnim;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftanim.ApngDownloadInfo;
import com.meltavex.mini.android.live.giftanim.ApngDownloadManager;
import com.meltavex.mini.android.live.giftanim.GiftAnim;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;

public class LiveComingViewManager {

    private static final String TAG = "LiveComingViewManager";
    /**
     * Sizes passed to contentText.setTextSize, which reads a plain number as sp; setLargeText
     * chooses between them.
     */
    private static int smallTextSize = 12;
    private static int largeTextSize = 15;

    /**
     * 神圣王者
     */
    private static String holyKingTitle = "神圣王者";

    /**
     * 白银神圣骑士
     */
    private static String silverHolyKnightTitle = "白银神圣骑士";

    /**
     * 青铜神圣骑士
     */
    private static String bronzeHolyKnightTitle = "青铜神圣骑士";

    private static final float defaultRatio = 0.4f;

    /**
     * Fallback end offset for the up line, as a fraction of the parent's width, used when the
     * measured ratio falls outside the open range 0 to 1.
     */
    private static final float upLineDefaultRatio = 0.7f;

    /**
     * Fallback for the down line; it is negative, so the line travels left, and it is used when
     * the measured ratio falls outside -1 to 0.
     */
    private static final float downLineDefaultRatio = -0.7f;

    /**
     * Fallback end offset for the enter layer, used when its measured ratio falls outside 0 to 1.
     */
    private static final float enterLayerDefaultRatio = 0.6f;

    private View contentView;


    /**
     * enabled gates scheduling and the slide-out. canShow is false from taking a banner until
     * slide-out end, so only one banner is on screen.
     */
    public boolean enabled = true;
    public boolean canShow = true;
    /**
     * Duration in ms of both the slide-in and the slide-out; scheduleNext also adds it twice to
     * nextDelay, once for each slide.
     */
    public long animDuration = 1000;
    /**
     * Wait in ms before scheduleNext's posted runnable fires. It starts at 0, so the first banner
     * is taken at once. Later it is slide-in plus stay plus slide-out of the last banner, e.g.
     * 1000 + 4000 + 1000 = 6000.
     */
    long nextDelay = 0;
    private int spareWidth;
    private int spareHeight;
    /**
     * Set by the constructor; a value of 2 makes dispatchGiftAnim skip hidden anims of sort order
     * 0.
     */
    private int layoutType = 0;
    /**
     * Size applied to contentText at the end of bindAnim; only non-titled banners reach that line.
     */
    private int textSize = smallTextSize;
    /**
     * FIFO of waiting banners: addComment appends at the tail, the scheduled runnable polls the
     * head, and destroy empties it.
     */
    LinkedBlockingDeque<LiveComingAnim> pendingAnims = new LinkedBlockingDeque<>();
    /**
     * Banner text built by setContentSpan. It is kept as a field because loadBadgeImage's callback
     * later puts the badge span on its last character and sets it on contentText again.
     */
    SpannableString spannableText = null;
    /**
     * Weak, so the manager does not keep the activity reachable. A cleared reference makes
     * bindAnim return early and makes scheduleNext turn enabled off.
     */
    WeakReference<Activity> activityRef;

    /**
     * Banner root found inside the view given to the constructor. Slides run on it, and the
     * delayed runnables are posted through it.
     */
    View container;

    private View bgView;

    private TextView levelText;

    /**
     * Not private, like the three images below, because the separate listener classes change them
     * directly.
     */
    TextView contentText;

    ImageView upLineImage;


    ImageView downLineImage;

    ImageView enterLayerImage;

    /**
     * Shows the planet APNG; showApng makes it visible when it starts playing.
     */
    ApngSurfaceView apngView;

    /**
     * Rank badge, visible only in the titled layout, where its image depends on giftName.
     */
    private ImageView badgeImage;

    /**
     * Planet logo in the titled layout, shown when planetNobilityType is 1; the non-titled layout
     * hides it.
     */
    private AutoAttachRecyclingImageView firstImage;

    /**
     * Vip logo in the titled layout, shown when senderRole is 1; the non-titled layout hides it.
     */
    private AutoAttachRecyclingImageView secondImage;

    /**
     * Second line of the titled layout, which holds the enter phrase and, for followed viewers,
     * the bold honor title.
     */
    private TextView tipText;

    /**
     * Supplies the current GiftAnim that dispatchGiftAnim posts effects to and that showApng
     * requires before playing.
     */
    private LiveGiftShowManager giftShowManager;

    /**
     * Created anew by every bindAnim call. setupAnim uses whichever instance is current.
     */
    private ApngDownloadManager apngDownloadManager;

    //位图宽度
    public int imageWidth;
    //位图高度
    public int imageHeight;

    /**
     * Bounds of the planet logo span, 19 by 15 dp, assigned before the logo load starts and read
     * by its LiveComingViewManager$15 callback.
     */
    public int iconWidth;

    public int iconHeight;

    /**
     * Badge span most recently built by loadBadgeImage's callback, from the loaded logo or the
     * default icon.
     */
    public VerticalImageSpan imageSpan;

    /**
     * Guard icon span built once in the constructor and set on every new guard banner text.
     */
    VerticalImageSpan iconSpan;

    /**
     * Looks up every child view once. The passed view must contain R.id.container, and
     * activityRef.get() is read here to build the guard icon span.
     */
    public LiveComingViewManager(WeakReference<Activity> activityRef, View container, int layoutType) {
        this.activityRef = activityRef;
        this.container = container.findViewById(R.id.container);
        this.bgView = this.container.findViewById(R.id.live_come_bg);
        this.levelText = (TextView) this.container.findViewById(R.id.level);
        this.contentText = (TextView) this.container.findViewById(R.id.content);
        this.upLineImage = (ImageView) this.container.findViewById(R.id.up_line);
        this.downLineImage = (ImageView) this.container.findViewById(R.id.down_line);
        this.enterLayerImage = (ImageView) this.container.findViewById(R.id.live_honor_name_bg);
        this.apngView = (ApngSurfaceView) this.container.findViewById(R.id.live_planet_name_img_view);
        this.badgeImage = (ImageView) this.container.findViewById(R.id.live_rank_icon);
        this.firstImage = (AutoAttachRecyclingImageView) this.container.findViewById(R.id.live_first_icon);
        this.secondImage = (AutoAttachRecyclingImageView) this.container.findViewById(R.id.live_second_icon);
        this.tipText = (TextView) this.container.findViewById(R.id.live_tip_text);
        this.iconSpan = new VerticalImageSpan(this.activityRef.get(), R.drawable.guard_icon, DynamicDrawableSpan.ALIGN_BASELINE);
        this.layoutType = layoutType;
    }

    /**
     * Builds the name line, sets it on contentText, then appends the followed or plain ending.
     * Each '*' is a one-character placeholder that an image span covers. A guard with an honor
     * name gets the coloured honor name, then the guard icon and the logo span. Otherwise a
     * non-empty planetNobilityName becomes the coloured prefix. With senderRole 1, one extra
     * placeholder is left free at the end, which loadBadgeImage fills later. Example: prefix "P",
     * user "Ann", role 1 gives "PAnn**", length 6: colour [0,1), logo [4,5), and the badge later
     * at [5,6).
     */
    void setContentSpan(String userId, VerticalImageSpan imageSpan, LiveComingAnim anim) {
        if (!anim.isGuard() || TextUtils.isEmpty(anim.guardHonorName)) {
            if (!TextUtils.isEmpty(anim.planetInfo.planetNobilityName)) {
                spannableText = new SpannableString(anim.planetInfo.planetNobilityName + userId + "**");
                spannableText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)), 0,
                        anim.planetInfo.planetNobilityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Role 1 leaves the last placeholder free for the badge, so the logo goes on the
                // second-to-last one.
                if (anim.senderRole == 1) {
                    loadBadgeImage(anim);
                    spannableText.setSpan(imageSpan, spannableText.length() - 2,
                            spannableText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Other roles need a single placeholder, which the logo span covers.
                    spannableText = new SpannableString(anim.planetInfo.planetNobilityName + userId + "*");
                    spannableText.setSpan(imageSpan, spannableText.length() - 1,
                            spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannableText = new SpannableString(userId + "*");
                spannableText.setSpan(imageSpan, spannableText.length() - 1,
                        spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Guard text with three placeholders for role 1: guard icon, logo, and the slot for
            // the badge that loadBadgeImage fills.
            spannableText = new SpannableString(anim.guardHonorName + userId + "***");
            spannableText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                    0, anim.guardHonorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Non-role-1 guards get two placeholders: the guard icon first and the logo last.
            if (anim.senderRole != 1) {
                spannableText = new SpannableString(anim.guardHonorName + userId + "**");
                spannableText.setSpan(iconSpan, spannableText.length() - 2,
                        spannableText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(imageSpan, spannableText.length() - 1,
                        spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                loadBadgeImage(anim);
                spannableText.setSpan(iconSpan, spannableText.length() - 3,
                        spannableText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(imageSpan, spannableText.length() - 2,
                        spannableText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Set now so the name shows before any badge load finishes. The badge callback later sets
        // spannableText again and appends the ending again.
        contentText.setText(spannableText);
        // Followed viewers also get their gift effects dispatched and the clickable honor text.
        // Others get only the plain enter phrase.
        if (anim.isFollowed) {
            dispatchGiftAnim(anim);
            appendUserText(anim);
        } else {
            appendEnterText();
        }
    }

    /**
     * Planet setup for one anim. It starts the planet APNG from cache or by download, loads the
     * nobility logo whose callback builds the name text, and paints a rounded background from
     * backgroundColor or, if that is empty, from the consume-level colour.
     */
    private void setupAnim(String userId, LiveComingAnim anim, int level) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_head;
        loadOptions.resContext = activityRef.get();
        int width = Methods.dpToPx(19);
        int height = Methods.dpToPx(15);
        iconWidth = width;
        iconHeight = height;
        String planetUrl = anim.planetInfo.dynamicPngUrl;
        // A cached file plays at once. Otherwise it downloads to a temp path, and
        // LiveComingViewManager$14 moves it into the cache before playing.
        if (ApngDownloadUtil.isCached(planetUrl)) {
            anim.planetInfo.giftAnimItems[0].imagePath = ApngDownloadUtil.getFileCachePath(planetUrl);
            showApng(anim);
        } else {
            String tempFilePath = ApngDownloadUtil.createTempFilePath(planetUrl);
            ApngDownloadInfo downloadInfo = new ApngDownloadInfo();
            downloadInfo.url = planetUrl;
            downloadInfo.cachePath = tempFilePath;
            // A NullPointerException thrown from download is only logged, so the rest of the
            // banner still gets set up without the APNG.
            try {
                apngDownloadManager.download(downloadInfo, tempFilePath, new LiveComingViewManager$14(this, planetUrl, anim));
            } catch (NullPointerException e) {
                Methods.logInfo(TAG, "the input parameter of addDownloadTask method be null");
            }
        }
        // A view created only to drive the load. What is used is the span its callback builds, not
        // the view.
        AutoAttachRecyclingImageView backImage = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
        backImage.loadImage(anim.planetInfo.planetNobilityLogo, loadOptions, new LiveComingViewManager$15(this, userId, anim));
        String backgroundColor = anim.planetInfo.backgroundColor;
        GradientDrawable bgW;

        if (!TextUtils.isEmpty(backgroundColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it cannot parse.
            bgW = ProfileIconUtils.createCornerDrawable(15, Color.parseColor(backgroundColor));
        } else {
            int color = ProfileIconUtils.getInstance().parseLevelColor(anim.consumeLevel.levelColor, level);
            bgW = ProfileIconUtils.createCornerDrawable(15, color);
        }
        bgView.setBackgroundDrawable(bgW);
        // The level badge text uses size 9 in this layout; the vip and plain path in bindAnim uses
        // 11.
        ProfileIconUtils.getInstance().setConsumeLevelWithSize(anim.consumeLevel, levelText, 9);
    }

    /**
     * A non-empty giftName selects the large titled layout in bindAnim.
     */
    private static boolean hasRankTitle(LiveComingAnim anim) {
        return !TextUtils.isEmpty(anim.giftName);
    }

    private static void noOp() {
    }

    /**
     * 隐藏view
     */
    private void hideView() {
        container.setVisibility(View.GONE);
    }

    private View getContainer() {
        return container;
    }

    /**
     * 添加进入直播间文本
     */
    final void appendEnterText() {
        // Appends the enter phrase in the tip colour after whatever contentText already holds.
        SpannableString enterText = new SpannableString("进入直播间");
        enterText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                0, "进入直播间".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.append(enterText);
        // A transparent highlight keeps a pressed span from drawing a highlight box.
        contentText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 执行进入直播间的滑入动画
     *
     * @param _duration 线条动画时长
     * @param animaType 动画类型
     */
    private void startEnterAnimation(long _duration, int animaType) {

        // Slides the container in from one full width to its left over animDuration. The _duration
        // parameter only times the line decorations. For types 4 and 8 it also runs those slides,
        // repeating the enabled branch of startComing but posting no slide-out.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );

        animation.setDuration(animDuration);

        animation.setAnimationListener(new LiveComingViewManager$6(this));
        container.clearAnimation();
        container.setVisibility(View.VISIBLE);
        container.setAnimation(animation);
        animation.startNow();

        // Only types 4 and 8 have decoration slides; any other type just gets the container slide.
        if (animaType == 4 || animaType == 8) {
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED specs give each view's wanted size, so the ratios do not depend on a
            // finished layout pass.
            bgView.measure(width, height);
            upLineImage.measure(width, height);
            downLineImage.measure(width, height);
            float lineWidth = bgView.getMeasuredWidth();
            float upLineImageWidth = upLineImage.getMeasuredWidth();
            float downLineImageWidth = downLineImage.getMeasuredWidth();
            // enterLayerImage is not measured here, so this reads whatever size its last layout
            // left.
            float enterLayerImageWidth = enterLayerImage.getMeasuredWidth();
            // Distance as a fraction of the background width: width minus the line and a 15 dp
            // margin. E.g. 600 px background, 100 px line, 15 dp = 45 px at density 3: (600 - 100
            // - 45) / 600 ≈ 0.76.
            float upLineImageRatio = (lineWidth - upLineImageWidth - Methods.dpToPx(15)) / lineWidth;
            // Same idea with a 20 dp margin, negated so the down line moves left instead of right.
            float downLineImageRatio = -((lineWidth - downLineImageWidth - Methods.dpToPx(20)) / lineWidth);
            // The type-8 layer counts as 130 dp wide, other types as 100 dp, each with another 10
            // dp margin.
            int layerWidth = animaType == 8 ? 130 : 100;
            float enterLayerImageRatio = (lineWidth - Methods.dpToPx(layerWidth) - Methods.dpToPx(10)) / lineWidth;

            // A zero background width makes the ratio -Infinity, which this check replaces with
            // 0.7.
            if (upLineImageRatio >= 1 || upLineImageRatio <= 0) {
                upLineImageRatio = upLineDefaultRatio;
            }

            // With a zero width the negated value is +Infinity, which is at or above 0, so -0.7 is
            // used.
            if (downLineImageRatio <= -1 || downLineImageRatio >= 0) {
                downLineImageRatio = downLineDefaultRatio;
            }

            // A background narrower than the layer plus margin gives a ratio at or below 0, so 0.6
            // is used.
            if (enterLayerImageRatio >= 1 || enterLayerImageRatio <= 0) {
                enterLayerImageRatio = enterLayerDefaultRatio;
            }
            Methods.logInfo(TAG, "upLineRatio: " + upLineImageRatio + ", downLineRatio:"
                    + downLineImageRatio + ", enterLayerRatio:" + enterLayerImageRatio);
            // Type 4 moves all three decorations together over _duration. Each listener hides its
            // own view when its slide ends.
            if (animaType == 4) {
                TranslateAnimation upLineAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, upLineImageRatio,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
                TranslateAnimation downLineAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, downLineImageRatio,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
                TranslateAnimation enterAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
                upLineAnim.setAnimationListener(new LiveComingViewManager$7(this));
                downLineAnim.setAnimationListener(new LiveComingViewManager$8(this));
                enterAnim.setAnimationListener(new LiveComingViewManager$9(this));

                upLineAnim.setDuration(_duration);
                downLineAnim.setDuration(_duration);
                enterAnim.setDuration(_duration);

                upLineImage.startAnimation(upLineAnim);
                downLineImage.startAnimation(downLineAnim);
                enterLayerImage.startAnimation(enterAnim);
            }

            // Type 8 moves only the enter layer, which LiveComingViewManager$10 hides at the end.
            if (animaType == 8) {
                TranslateAnimation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );

                anim.setAnimationListener(new LiveComingViewManager$10(this));

                anim.setDuration(_duration);
                enterLayerImage.startAnimation(anim);

            }
        }

    }

    /**
     * 分发动画
     */
    final void dispatchGiftAnim(LiveComingAnim anim) {
        // The EventBus post with code 1000 does not depend on the gift manager and happens
        // whenever animUrl is non-empty.
        if (!TextUtils.isEmpty(anim.animUrl)) {
            EventBus.getDefault().post(new EventCenter<>(1000, anim));
        }
        // Without a current GiftAnim nothing more is dispatched.
        if (giftShowManager.getCurrentGiftAnim() == null) {
            return;
        }
        GiftAnim giftAnim = giftShowManager.getCurrentGiftAnim();
        final int sortOrder = anim.sortOrder;
        // For sort order 0, effectItems wins: more than one goes as a batch, exactly one as a
        // single item, and an empty array posts nothing. Without effectItems, bannerItems or else
        // badgeUrl is posted as normal content.
        if (sortOrder == 0) {
            // Layout type 2 skips hidden anims, but only for sort order 0.
            if (layoutType == 2 && anim.hidden) {
                return;
            }
            if (anim.effectItems == null) {
                if (anim.bannerItems != null) {
                    giftAnim.postNormalItems(anim.bannerItems);
                } else {
                    final String url = anim.badgeUrl;
                    giftAnim.postNormalUrl(url);
                }
            } else if (anim.effectItems.length > 1) {
                giftAnim.postApngBatch(anim.effectItems);
            } else if (anim.effectItems.length == 1) {
                giftAnim.postApngItem(anim.effectItems[0]);
            }
        } else if (sortOrder == 1) {
            if (anim.extraItems != null) {
                if (anim.extraItems.length > 1) {
                    giftAnim.postApngBatch(anim.extraItems);
                } else if (anim.extraItems.length == 1) {
                    giftAnim.postApngItem(anim.extraItems[0]);
                }
            } else if (anim.frameItems != null) {
                giftAnim.postNormalItems(anim.frameItems);
            }
        }
    }

    /**
     * Runs only the decoration slides for types 4 and 8, without moving the container. It measures
     * and falls back to the default ratios exactly as startComing does.
     */
    private void startLineAnimations(long _duration, int animaType) {
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        bgView.measure(width, height);
        upLineImage.measure(width, height);
        downLineImage.measure(width, height);
        float lineWidth = bgView.getMeasuredWidth();
        float upLineImageWidth = upLineImage.getMeasuredWidth();
        float downLineImageWidth = downLineImage.getMeasuredWidth();
        float enterLayerImageWidth = enterLayerImage.getMeasuredWidth();
        // Example: a 900 px background with a 90 px line and 15 dp = 45 px gives (900 - 90 - 45) /
        // 900 = 0.85.
        float upLineImageRatio = (lineWidth - upLineImageWidth - Methods.dpToPx(15)) / lineWidth;
        float downLineImageRatio = -((lineWidth - downLineImageWidth - Methods.dpToPx(20)) / lineWidth);
        // A 900 px background and type 4 at density 3: (900 - 300 - 30) / 900 ≈ 0.63 for the enter
        // layer.
        int layerWidth = animaType == 8 ? 130 : 100;
        float enterLayerImageRatio = (lineWidth - Methods.dpToPx(layerWidth) - Methods.dpToPx(10)) / lineWidth;

        if (upLineImageRatio >= 1 || upLineImageRatio <= 0) {
            upLineImageRatio = upLineDefaultRatio;
        }

        if (downLineImageRatio <= -1 || downLineImageRatio >= 0) {
            downLineImageRatio = downLineDefaultRatio;
        }

        if (enterLayerImageRatio >= 1 || enterLayerImageRatio <= 0) {
            enterLayerImageRatio = enterLayerDefaultRatio;
        }
        Methods.logInfo(TAG, "upLineRatio: " + upLineImageRatio + ", downLineRatio:"
                + downLineImageRatio + ", enterLayerRatio:" + enterLayerImageRatio);
        if (animaType == 4) {
            TranslateAnimation upLineAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, upLineImageRatio,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            TranslateAnimation downLineAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, downLineImageRatio,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            TranslateAnimation enterAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            upLineAnim.setAnimationListener(new LiveComingViewManager$7(this));
            downLineAnim.setAnimationListener(new LiveComingViewManager$8(this));
            enterAnim.setAnimationListener(new LiveComingViewManager$9(this));

            upLineAnim.setDuration(_duration);
            downLineAnim.setDuration(_duration);
            enterAnim.setDuration(_duration);

            upLineImage.startAnimation(upLineAnim);
            downLineImage.startAnimation(downLineAnim);
            enterLayerImage.startAnimation(enterAnim);
        }

        if (animaType == 8) {
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );

            anim.setAnimationListener(new LiveComingViewManager$10(this));

            anim.setDuration(_duration);
            enterLayerImage.startAnimation(anim);

        }
    }

    /**
     * 控制播放显示的apng
     */
    final void showApng(final LiveComingAnim anim) {
        // Plays the planet's first gift item only while a GiftAnim is current and the item array
        // exists. The work is posted to the top activity's UI thread because the callers include
        // download callbacks.
        if (giftShowManager.getCurrentGiftAnim() != null) {
            if (anim.planetInfo.giftAnimItems != null) {
                Activity topActivity = Variables.getTopActivity();
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null first item is skipped quietly, which leaves apngView's visibility
                        // unchanged.
                        if (anim.planetInfo.giftAnimItems[0] != null) {
                            anim.planetInfo.giftAnimItems[0].scaleType = 1;
                            apngView.play(anim.planetInfo.giftAnimItems[0]);
                            apngView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * 追加可点击的名称与进入直播间文本
     */
    final void appendUserText(final LiveComingAnim anim) {
        // Appends headUrl, honorTitle and the enter phrase. headUrl gets a leading space and is
        // written back to the anim, so each call on the same anim adds one more space. A null
        // headUrl becomes "".
        String wrappedUserName = anim.headUrl;
        if (wrappedUserName == null) {
            wrappedUserName = "";
        } else {
            wrappedUserName = " " + anim.headUrl;
        }
        anim.headUrl = wrappedUserName;
        // Example: headUrl "Bo" becomes " Bo" (3), honorTitle "Car" (3) and the five-character
        // phrase give length 11, so the phrase spans [6, 11).
        int length = wrappedUserName.length() + anim.honorTitle.length() +
                "进入直播间".length();
        SpannableString usernameEnterText = new SpannableString(wrappedUserName + anim.honorTitle + "进入直播间");
        // Name and phrase get normal style and the tip colour; only the honor title between them
        // is left to the clickable span.
        usernameEnterText.setSpan(new StyleSpan(Typeface.NORMAL),
                0,
                wrappedUserName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        usernameEnterText.setSpan(new StyleSpan(Typeface.NORMAL), length - "进入直播间".length(),
                length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        usernameEnterText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                0, wrappedUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        usernameEnterText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                length - "进入直播间".length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the honor-title range is clickable. A tap shows car info for the anim's fansLevel
        // and sortOrder, drawn white without an underline.
        usernameEnterText.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                LiveCarUtil.showCarInfo(widget, anim.fansLevel, anim.sortOrder);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(false);
            }
        }, wrappedUserName.length(), wrappedUserName.length() + anim.honorTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.append(usernameEnterText);
        contentText.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside a TextView.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 加载位图
     */
    final void loadBadgeImage(final LiveComingAnim anim) {
        // Loads vipInfo.newLogoUrl. On success or failure it puts the badge span on the last
        // character of the current spannableText, sets contentText again and appends the ending
        // again. It relies on setContentSpan having left that last placeholder free; unlike
        // setContentSpan, it does not dispatch gift effects.
        LoadOptions opt = new LoadOptions();
        opt.imageOnFail = R.drawable.live_hour_rank_defalut_icon;
        opt.resContext = activityRef.get();
        AutoAttachRecyclingImageView levelView =
                new AutoAttachRecyclingImageView(RenrenApplication.getContext());
        levelView.loadImage(anim.vipInfo.newLogoUrl, opt, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
            }

            @Override
            public void onLoadingFailed(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                // On failure the default rank icon fills the badge slot, so the placeholder is
                // never left bare.
                imageSpan = new VerticalImageSpan(RenrenApplication.getContext(), R.drawable.live_hour_rank_defalut_icon);
                spannableText.setSpan(imageSpan, spannableText.length() - 1, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableText);
                if (anim.isFollowed) {
                    appendUserText(anim);
                } else {
                    appendEnterText();
                }
            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }

            @Override
            public void onLoadingProgress(int i, int i1) {

            }

            @Override
            public void onLoadingCancelled(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {

            }

            @Override
            public void onLoadingComplete(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean b) {
                // A loaded badge is drawn at 17 by 12 dp, and the size is stored in imageWidth and
                // imageHeight.
                imageWidth = Methods.dpToPx(17);
                imageHeight = Methods.dpToPx(12);
                drawable.setBounds(0, 0, imageWidth, imageHeight);
                imageSpan = new VerticalImageSpan(drawable);
                spannableText.setSpan(imageSpan, spannableText.length() - 1, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableText);
                if (anim.isFollowed) {
                    appendUserText(anim);
                } else {
                    appendEnterText();
                }
            }
        });
    }

    /**
     * 得到动画资源id
     */
    private int[] getFrameResIds(@ArrayRes int id) {
        // Reads an array resource of drawable references into ids, with -1 for entries that are
        // not resources. The TypedArray is recycled once read. A three-item array gives an int[3].
        Context context = container.getContext();
        Resources r = context.getResources();
        TypedArray array = r.obtainTypedArray(id);
        int len = array.length();
        int[] resIds = new int[len];

        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = array.getResourceId(i, -1);
        }
        array.recycle();
        return resIds;
    }

    /**
     * 更新线条显示
     */
    private void updateLineVisibility(int type) {
        // Type 2 hides all three decorations. Type 8 hides both lines and shows the enter layer,
        // setting its holy-king background when it was GONE. Type 4 shows all three. Other types
        // change nothing. bindAnim ends with the same rules.
        if (type == 2) {
            if (upLineImage != null && upLineImage.getVisibility() == View.VISIBLE) {
                upLineImage.setVisibility(View.GONE);
            }

            if (downLineImage != null && downLineImage.getVisibility() == View.VISIBLE) {
                downLineImage.setVisibility(View.GONE);
            }

            if (enterLayerImage != null && enterLayerImage.getVisibility() == View.VISIBLE) {
                enterLayerImage.setVisibility(View.GONE);
            }
        } else if (type == 8) {
            if (upLineImage != null && upLineImage.getVisibility() == View.VISIBLE) {
                upLineImage.setVisibility(View.GONE);
            }

            if (downLineImage != null && downLineImage.getVisibility() == View.VISIBLE) {
                downLineImage.setVisibility(View.GONE);
            }

            if (enterLayerImage != null && enterLayerImage.getVisibility() == View.GONE) {
                enterLayerImage.setVisibility(View.VISIBLE);
                enterLayerImage.setBackgroundResource(R.drawable.room_holy_king_coming_bg);
            }
        } else if (type == 4) {
            if (upLineImage != null && upLineImage.getVisibility() == View.GONE) {
                upLineImage.setVisibility(View.VISIBLE);
            }

            if (downLineImage != null && downLineImage.getVisibility() == View.GONE) {
                downLineImage.setVisibility(View.VISIBLE);
            }

            if (enterLayerImage != null && enterLayerImage.getVisibility() == View.GONE) {
                enterLayerImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Finds the same child views as the constructor again, from the current container.
        bgView = container.findViewById(R.id.live_come_bg);
        levelText = (TextView) container.findViewById(R.id.level);
        contentText = (TextView) container.findViewById(R.id.content);
        upLineImage = (ImageView) container.findViewById(R.id.up_line);
        downLineImage = (ImageView) container.findViewById(R.id.down_line);
        enterLayerImage = (ImageView) container.findViewById(R.id.live_honor_name_bg);
        apngView = (ApngSurfaceView) container.findViewById(R.id.live_planet_name_img_view);
        badgeImage = (ImageView) container.findViewById(R.id.live_rank_icon);
        firstImage = (AutoAttachRecyclingImageView) container.findViewById(R.id.live_first_icon);
        secondImage = (AutoAttachRecyclingImageView) container.findViewById(R.id.live_second_icon);
        tipText = (TextView) container.findViewById(R.id.live_tip_text);
    }

    /**
     * 设置礼物管理器
     */
    public final void setGiftShowManager(LiveGiftShowManager giftShowManager) {
        this.giftShowManager = giftShowManager;
    }

    /**
     * Posts one attempt to show the head of pendingAnims after nextDelay ms. The flags are checked
     * again inside because they may change during the delay. An empty queue shows nothing, and
     * outside portrait the polled anim is dropped. A missing activity or container turns enabled
     * off instead of posting.
     */
    public final void scheduleNext() {
        if (canShow && enabled) {
            if (activityRef != null && activityRef.get() != null && container != null) {
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canShow && enabled) {
                            LiveComingAnim anim = pendingAnims.pollFirst();
                            if (anim == null) {
                                return;
                            }
                            if (!LiveVideoUtils.isPortrait(activityRef.get())) {
                                return;
                            }
                            // Cleared before binding so no other run takes a banner; slideOut's
                            // end sets it back.
                            canShow = false;
                            bindAnim(anim);
                            startComing(anim.durationMs, anim.animType);
                            // The next attempt waits slide-in + stay + slide-out: with
                            // animDuration 1000 and durationMs 4000, that is 6000 ms.
                            nextDelay = animDuration + anim.durationMs + animDuration;
                        }
                    }
                }, nextDelay);
                return;
            }
            enabled = false;
        }
    }

    /**
     * Slides the container one width to the left over animDuration. It then makes the container
     * INVISIBLE and sets canShow, so the next scheduled run may take a banner.
     */
    public final void slideOut() {
        // 创建动画
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );

        animation.setDuration(animDuration);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.INVISIBLE);
                canShow = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // clearAnimation detaches a slide-in that may still be attached before the slide-out takes
        // its place.
        container.clearAnimation();
        container.setAnimation(animation);
        animation.startNow();
    }

    /**
     * When enabled, slides the container in over animDuration and, for types 4 and 8, slides the
     * decorations over _duration. The slide-out is posted for _duration ms in every case and runs
     * only if enabled holds when it fires. E.g. _duration 4000, animDuration 1000: the slide-in
     * ends at 1000 and the slide-out runs from 4000 to 5000.
     */
    public final void startComing(final long _duration, final int animaType) {
        if (enabled) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );

            animation.setDuration(animDuration);

            animation.setAnimationListener(new LiveComingViewManager$6(this));
            container.clearAnimation();
            // Made visible before the slide starts, because bindAnim may have left the container
            // GONE for a level of 0 or less.
            container.setVisibility(View.VISIBLE);
            container.setAnimation(animation);
            animation.startNow();

            if (animaType == 4 || animaType == 8) {
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // Measured now with UNSPECIFIED specs, so the widths are the views' wanted sizes.
                bgView.measure(width, height);
                upLineImage.measure(width, height);
                downLineImage.measure(width, height);
                float lineWidth = bgView.getMeasuredWidth();
                float upLineImageWidth = upLineImage.getMeasuredWidth();
                float downLineImageWidth = downLineImage.getMeasuredWidth();
                float enterLayerImageWidth = enterLayerImage.getMeasuredWidth();
                // The ratios and their fallbacks follow the same arithmetic as in
                // startEnterAnimation, e.g. a 0 px background falls back to 0.7, -0.7 and 0.6.
                float upLineImageRatio = (lineWidth - upLineImageWidth - Methods.dpToPx(15)) / lineWidth;
                float downLineImageRatio = -((lineWidth - downLineImageWidth - Methods.dpToPx(20)) / lineWidth);
                int layerWidth = animaType == 8 ? 130 : 100;
                float enterLayerImageRatio = (lineWidth - Methods.dpToPx(layerWidth) - Methods.dpToPx(10)) / lineWidth;

                if (upLineImageRatio >= 1 || upLineImageRatio <= 0) {
                    upLineImageRatio = upLineDefaultRatio;
                }

                if (downLineImageRatio <= -1 || downLineImageRatio >= 0) {
                    downLineImageRatio = downLineDefaultRatio;
                }

                if (enterLayerImageRatio >= 1 || enterLayerImageRatio <= 0) {
                    enterLayerImageRatio = enterLayerDefaultRatio;
                }
                Methods.logInfo(TAG, "upLineRatio: " + upLineImageRatio + ", downLineRatio:"
                        + downLineImageRatio + ", enterLayerRatio:" + enterLayerImageRatio);
                // Type 4 slides three decorations; listeners $7, $8 and $9 hide each one when its
                // slide ends.
                if (animaType == 4) {
                    TranslateAnimation upLineAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, upLineImageRatio,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f
                    );
                    TranslateAnimation downLineAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, downLineImageRatio,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f
                    );
                    TranslateAnimation enterAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f
                    );
                    upLineAnim.setAnimationListener(new LiveComingViewManager$7(this));
                    downLineAnim.setAnimationListener(new LiveComingViewManager$8(this));
                    enterAnim.setAnimationListener(new LiveComingViewManager$9(this));

                    upLineAnim.setDuration(_duration);
                    downLineAnim.setDuration(_duration);
                    enterAnim.setDuration(_duration);

                    upLineImage.startAnimation(upLineAnim);
                    downLineImage.startAnimation(downLineAnim);
                    enterLayerImage.startAnimation(enterAnim);
                }

                // Type 8 slides only the enter layer, which $10 hides at the end.
                if (animaType == 8) {
                    TranslateAnimation anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, enterLayerImageRatio,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f
                    );

                    anim.setAnimationListener(new LiveComingViewManager$10(this));

                    anim.setDuration(_duration);
                    enterLayerImage.startAnimation(anim);
                }
            }
        }


        // Counted from this call, so the stay on screen is _duration minus the slide-in time.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    slideOut();
                }
            }
        }, _duration);
    }

    /**
     * Null comments are ignored. Every other comment becomes a LiveComingAnim at the tail and
     * shows only when a scheduled run polls it.
     */
    public final void addComment(LiveCommentData comment) {
        if (comment == null) {
            return;
        }
        LiveComingAnim anim = new LiveComingAnim(comment);
        pendingAnims.addLast(anim);
    }

    /**
     * Fills the banner views for one anim. A non-empty giftName picks the titled layout (330 dp
     * rect, 70 dp tall, centred, badge, frame animation, optional logos, enter line in tipText)
     * and returns early. Otherwise a 35 dp row is built: planet type 1 takes the APNG and logo
     * path, senderRole 1 builds its text in the vip logo callback, and any other anim builds it at
     * once. Finally a level of 0 or less hides the container; otherwise animType sets the
     * decoration visibility.
     */
    public final void bindAnim(final LiveComingAnim anim) {
        // A missing or cleared activity leaves every view untouched.
        if (activityRef == null || activityRef != null && activityRef.get() == null) {
            return;
        }

        final String hostName = anim.userName;
        final int spareWidth = activityRef.get().getResources().getDimensionPixelSize(R.dimen.live_member_enter_backgound_width);
        final int spareHeight = activityRef.get().getResources().getDimensionPixelSize(R.dimen.live_member_enter_background_height);
        final int consumeLevel = anim.consumeLevel.imageLevel;
        final int level = anim.consumeLevel.level;
        // Each bind gets its own download manager.
        apngDownloadManager = new ApngDownloadManager();

        ViewGroup.LayoutParams textLayoutParams = contentText.getLayoutParams();
        // The container's parent must be a LinearLayout, since its gravity is switched between the
        // two layouts.
        LinearLayout linearLayout = (LinearLayout) container.getParent();
        final ImageView imageView = (ImageView) container.findViewById(R.id.live_rank_icon_bg);
        final LinearLayout rectLayout = (LinearLayout) container.findViewById(R.id.live_rect_layout);

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // These layout params are changed in place on the live views.
        final ViewGroup.LayoutParams rectParams = rectLayout.getLayoutParams();
        if (hasRankTitle(anim)) {
            imageView.setVisibility(View.VISIBLE);
            rectParams.width = DisplayUtil.dipToPx(330.0f);
            layoutParams.height = DisplayUtil.dipToPx(70.0f);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The content text is fixed at 25 dp wide in the titled layout.
            textLayoutParams.width = DisplayUtil.dipToPx(25.0f);

            contentText.setFocusable(true);
            contentText.setSelected(true);
            contentText.setText(hostName);
            ProfileIconUtils.getInstance().setConsumeLevelWithSize(anim.consumeLevel, levelText, 11);

            badgeImage.setVisibility(View.VISIBLE);

            final String giftName = anim.giftName;
            int resLayoutId = -1;
            int resImageId = -1;
            int animResId = -1;
            // A string switch compares with equals, so only exact title text matches. Any other
            // giftName keeps all three ids at -1: the badge view shows without a new image and no
            // frame animation is built.
            switch (giftName) {
                case "神圣王者":
                    resImageId = R.drawable.live_enter_badge_holy_king;
                    resLayoutId = R.drawable.live_enter_badge_holy_king_layout_bg;
                    animResId = R.array.live_holy_king_coming_frame_data;
                    break;

                case "白银神圣骑士":
                    resImageId = R.drawable.live_enter_badge_silver_holy_knight;
                    resLayoutId = R.drawable.live_enter_badge_holy_knight_layout_bg;
                    animResId = R.array.live_holy_knight_coming_frame_data;

                    break;

                case "青铜神圣骑士":
                    resImageId = R.drawable.live_enter_badge_bronze_holy_knight;
                    resLayoutId = R.drawable.live_enter_badge_bronze_holy_knight_layout_bg;
                    animResId = R.array.live_bronze_holy_knight_coming_frame_data;
                    break;
                default:
                    break;
            }

            if (resImageId != -1) {
                badgeImage.setImageResource(resImageId);
                rectLayout.setBackgroundResource(resLayoutId);
                final int _animId = animResId;

                // Built 500 ms later on the rank background view, using the ids from the title's
                // frame array; its end listener stops it.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final FrameAnimation animation = new FrameAnimation(imageView, getFrameResIds(_animId), 50, false);
                        animation.setAnimationListener(new FrameAnimation$AnimationListener() {
                            @Override
                            public void onAnimationStart() {
                            }

                            @Override
                            public void onAnimationEnd() {
                                animation.stop();
                            }

                            @Override
                            public void onAnimationCancel() {

                            }
                        });
                    }
                }, 500);
            }

            // Both logos load only when their condition holds. The non-titled branch is where they
            // are hidden.
            if (anim.planetInfo.planetNobilityType == 1) {
                firstImage.setVisibility(View.VISIBLE);
                firstImage.loadImage(anim.planetInfo.planetNobilityLogo);
            }

            if (anim.senderRole == 1) {
                secondImage.setVisibility(View.VISIBLE);
                secondImage.loadImage(anim.vipInfo.newLogoUrl);
            }
            // For followed viewers, the honor title after the two-character prefix is bold and
            // white, e.g. title "Car" spans [2, 5).
            if (anim.isFollowed) {
                dispatchGiftAnim(anim);
                String enterText = "骑着" + anim.honorTitle + "进入直播间";
                SpannableString usernameEnterText = new SpannableString(enterText);

                usernameEnterText.setSpan(new TypefaceSpan("default-bold"), 2, anim.honorTitle.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                usernameEnterText.setSpan(new ForegroundColorSpan(Color.WHITE), 2,
                        anim.honorTitle.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipText.setText(usernameEnterText);
            } else {
                tipText.setText("进入直播间");
            }
            // Returns early, so the text size, the level check and the decoration visibility below
            // are skipped for titled banners.
            return;
        } else {
            // The non-titled layout resets the width, height, gravity and background, and hides
            // the titled-only views.
            rectParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DisplayUtil.dipToPx(35.0f);
            rectLayout.setBackgroundResource(R.drawable.live_enter_badge_rect_background);
            imageView.setVisibility(View.GONE);

            linearLayout.setGravity(Gravity.LEFT);

            textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            badgeImage.setVisibility(View.GONE);
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            String planetUrl;
            // Planet type 1 follows the same steps as setupAnim, with hostName as the user name
            // passed to the logo callback.
            if (anim.planetInfo.planetNobilityType == 1) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.imageOnFail = R.drawable.common_default_head;
                loadOptions.resContext = activityRef.get();
                int width = Methods.dpToPx(19);
                int height = Methods.dpToPx(15);
                iconWidth = width;
                iconHeight = height;
                planetUrl = anim.planetInfo.dynamicPngUrl;

                // A cached APNG plays at once; otherwise $14 plays it after the download is moved
                // into the cache.
                if (ApngDownloadUtil.isCached(planetUrl)) {
                    anim.planetInfo.giftAnimItems[0].imagePath = ApngDownloadUtil.getFileCachePath(planetUrl);
                    showApng(anim);
                } else {
                    final String tempFilePath = ApngDownloadUtil.createTempFilePath(planetUrl);
                    ApngDownloadInfo downloadInfo = new ApngDownloadInfo();
                    downloadInfo.url = planetUrl;
                    downloadInfo.cachePath = tempFilePath;
                    try {
                        apngDownloadManager.download(downloadInfo, tempFilePath, new LiveComingViewManager$14(this, planetUrl, anim));
                    } catch (NullPointerException e) {
                        Methods.logInfo(TAG, "the input parameter of addDownloadTask method be null");
                    }
                }
                AutoAttachRecyclingImageView backImage = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
                backImage.loadImage(anim.planetInfo.planetNobilityLogo, loadOptions, new LiveComingViewManager$15(this, hostName, anim));
                String backgroundColor = anim.planetInfo.backgroundColor;
                GradientDrawable bgW;

                if (!TextUtils.isEmpty(backgroundColor)) {
                    // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
                    bgW = ProfileIconUtils.createCornerDrawable(15, Color.parseColor(backgroundColor));
                } else {
                    int color = ProfileIconUtils.getInstance().parseLevelColor(anim.consumeLevel.levelColor, level);
                    bgW = ProfileIconUtils.createCornerDrawable(15, color);
                }
                bgView.setBackgroundDrawable(bgW);
                ProfileIconUtils.getInstance().setConsumeLevelWithSize(anim.consumeLevel, levelText, 9);
            } else {
                // For senderRole 1 the text is built only inside the load callback, so contentText
                // keeps its previous text until the vip logo load reports.
                if (anim.senderRole == 1) {
                    LoadOptions loadOptions = new LoadOptions();
                    loadOptions.syncFlag = true;
                    loadOptions.imageOnFail = R.drawable.live_hour_rank_defalut_icon;
                    loadOptions.resContext = activityRef.get();
                    // Set before the load so onLoadingComplete can size the drawable to 17 by 12
                    // dp.
                    imageWidth = Methods.dpToPx(17);
                    imageHeight = Methods.dpToPx(12);
                    AutoAttachRecyclingImageView backImage = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
                    backImage.loadImage(anim.vipInfo.newLogoUrl, loadOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                        }

                        @Override
                        public void onLoadingFailed(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                            VerticalImageSpan imageSpan = new VerticalImageSpan(RenrenApplication.getContext(), R.drawable.live_hour_rank_defalut_icon);
                            SpannableString spannableText;
                            if (!anim.isGuard() || TextUtils.isEmpty(anim.guardHonorName)) {
                                spannableText = new SpannableString(hostName + "*");
                            } else {
                                // "* *": the guard icon covers the first '*' and the logo the
                                // last, with a space between. E.g. honor "H", name "Ann" gives
                                // "HAnn* *", length 7: icon [4,5), logo [6,7).
                                spannableText = new SpannableString(anim.guardHonorName + hostName + "* *");
                                spannableText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                                        0, anim.guardHonorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableText.setSpan(iconSpan, spannableText.length() - 3,
                                        spannableText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            spannableText.setSpan(imageSpan, spannableText.length() - 1,
                                    spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            contentText.setText(spannableText);
                            if (anim.isFollowed) {
                                dispatchGiftAnim(anim);
                                appendUserText(anim);
                            } else {
                                appendEnterText();
                            }
                        }

                        @Override
                        public boolean onNeedProgress() {
                            return false;
                        }

                        @Override
                        public void onLoadingProgress(int i, int i1) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                        }

                        @Override
                        public void onLoadingComplete(String s, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean b) {
                            // Uses the 17 by 12 dp size stored before the load started.
                            drawable.setBounds(0, 0, imageWidth, imageHeight);
                            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                            SpannableString spannableText;
                            if (!anim.isGuard() || TextUtils.isEmpty(anim.guardHonorName)) {
                                spannableText = new SpannableString(hostName + "*");
                            } else {
                                spannableText = new SpannableString(anim.guardHonorName + hostName + "* *");
                                spannableText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                                        0, anim.guardHonorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableText.setSpan(iconSpan, spannableText.length() - 3,
                                        spannableText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            spannableText.setSpan(imageSpan, spannableText.length() - 1,
                                    spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            contentText.setText(spannableText);
                            if (anim.isFollowed) {
                                dispatchGiftAnim(anim);
                                appendUserText(anim);
                            } else {
                                appendEnterText();
                            }
                        }
                    });
                } else {
                    // With no logo to load, the text is the bare name, or for a guard the honor
                    // name, the name and the guard icon on a trailing placeholder.
                    SpannableString spannableText;
                    if (!anim.isGuard() || TextUtils.isEmpty(anim.guardHonorName)) {
                        spannableText = new SpannableString(hostName);
                    } else {
                        spannableText = new SpannableString(anim.guardHonorName + hostName + "*");
                        spannableText.setSpan(new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.live_coming_tip_text_color)),
                                0, anim.guardHonorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableText.setSpan(iconSpan, spannableText.length() - 1,
                                spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    contentText.setText(spannableText);
                    if (anim.isFollowed) {
                        dispatchGiftAnim(anim);
                        appendUserText(anim);
                    } else {
                        appendEnterText();
                    }
                }
                // Both non-planet cases use the consume-level colour for the rounded background
                // and size 11 for the level text.
                GradientDrawable bgW = ProfileIconUtils.createCornerDrawable(15,
                        ProfileIconUtils.getInstance().parseLevelColor(anim.consumeLevel.levelColor, level));
                bgView.setBackgroundDrawable(bgW);
                ProfileIconUtils.getInstance().setConsumeLevelWithSize(anim.consumeLevel, levelText, 11);
            }
        }

        // Applied after the text spans, and only on the non-titled path.
        contentText.setTextSize(textSize);
        // A level of 0 or less hides the container here; startComing makes it visible again when
        // it runs.
        if (level <= 0) {
            container.setVisibility(View.GONE);
        } else {
            int animaType = anim.animType;
            // Decoration visibility follows the same per-type rules as updateLineVisibility: 2
            // hides all three, 8 shows only the enter layer, 4 shows all three.
            if (animaType == 2) {
                if (upLineImage != null && upLineImage.getVisibility() == View.VISIBLE) {
                    upLineImage.setVisibility(View.GONE);
                }

                if (downLineImage != null && downLineImage.getVisibility() == View.VISIBLE) {
                    downLineImage.setVisibility(View.GONE);
                }

                if (enterLayerImage != null && enterLayerImage.getVisibility() == View.VISIBLE) {
                    enterLayerImage.setVisibility(View.GONE);
                }
            } else if (animaType == 8) {
                if (upLineImage != null && upLineImage.getVisibility() == View.VISIBLE) {
                    upLineImage.setVisibility(View.GONE);
                }

                if (downLineImage != null && downLineImage.getVisibility() == View.VISIBLE) {
                    downLineImage.setVisibility(View.GONE);
                }

                if (enterLayerImage != null && enterLayerImage.getVisibility() == View.GONE) {
                    enterLayerImage.setVisibility(View.VISIBLE);
                    enterLayerImage.setBackgroundResource(R.drawable.room_holy_king_coming_bg);
                }
            } else if (animaType == 4) {
                if (upLineImage != null && upLineImage.getVisibility() == View.GONE) {
                    upLineImage.setVisibility(View.VISIBLE);
                }

                if (downLineImage != null && downLineImage.getVisibility() == View.GONE) {
                    downLineImage.setVisibility(View.VISIBLE);
                }

                if (enterLayerImage != null && enterLayerImage.getVisibility() == View.GONE) {
                    enterLayerImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Takes effect at the next bindAnim that reaches the text-size step.
     */
    public final void setLargeText(boolean large) {
        textSize = large ? largeTextSize : smallTextSize;
    }

    /**
     * 撤销
     */
    public final void destroy() {
        // Stops scheduling and drops the queued banners. Show and slide-out runnables already
        // posted check enabled and then do nothing.
        enabled = false;
        pendingAnims.clear();
    }

    public final void dismiss() {
        // Hides the banner at once and stops scheduling, but keeps the queue for a later show.
        container.setVisibility(View.INVISIBLE);
        enabled = false;
    }

    public final void show() {
        // Only resets the two flags and posts nothing; scheduleNext must be called to take the
        // next banner.
        enabled = true;
        canShow = true;
    }
}
