/*
 * Horizontally scrolling header that shows up to three ranked stars as cards, plus a row that
 * expands or collapses an earlier period's top three. After inflation, onFinishInflate creates the
 * three card holders, caches each card's child views and sizes the cards from the screen width.
 * setStars then binds list entries to slots and resets the history row. Binding picks which parts
 * of a card show from the entry's pageSource and attaches the numbered listener classes, which
 * call back into isClickAllowed, openUserProfile and the history button methods. historyType,
 * historyHotRank and lastClickTime are shared between the view and those listeners, and touch
 * handling passes horizontal drags on when there is nothing to scroll.
 */
package com.meltavex.mini.android.discover.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverHistoryHotRank;
import com.meltavex.mini.android.discover.DiscoverOnlineStarHolder;
import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.SelectorTextView;

import java.util.List;

/**
 * 发现页面头部的星光一族 横向滚动 下方显示排行 的模块
 * 
 */
public class DiscoverOnlineStarHeaderHS extends HorizontalScrollView {

    /**
     * Debounce window in milliseconds, used by isClickAllowed.
     */
    private static final long CLICK_INTERVAL_LIMIT = 600;

    private LinearLayout container = null;
    /**
     * Card slots: 0 is left, 1 is the wider center card and 2 is right. The entries start as null;
     * loadDimensions fills them, and bindStarViews needs that done first.
     */
    DiscoverOnlineStarHolder[] starHolders = new DiscoverOnlineStarHolder[3];
    /**
     * Holder for the history row; bindHistoryViews sets only rankLayout, rankText and giftLayout.
     */
    DiscoverOnlineStarHolder historyHolder = new DiscoverOnlineStarHolder();

    /**
     * Paints used only to measure text for ellipsizing: titlePaint for card names, subTextPaint
     * for first-share names and the rank label.
     */
    private TextPaint titlePaint;
    private TextPaint subTextPaint;

    /**
     * Side card width in pixels, set by updateItemWidths and never below minItemWidth; the center
     * card is itemWidth * 52 / 41.
     */
    private int itemWidth;
    private int minItemWidth = 0;

    /**
     * Set when onInterceptTouchEvent lets a horizontal move pass, after which onTouchEvent refuses
     * the gesture. Cleared at the start of every intercept call.
     */
    private boolean scrollIntercepted = false;
    private float downY;
    private float downX;
    /**
     * Time of the last tap that reached isClickAllowed, whether it was accepted or not.
     */
    long lastClickTime = 0;
    /**
     * History period 1, 2 or 3, set by the history label listener from pageSource 0, 6 or 4. It
     * stays 0 until the first tap; until then, update and reset change only the arrow and ranking,
     * not the label.
     */
    int historyType;
    /**
     * Created lazily, either on the first expand or when an entry with pageSource 4 is bound, and
     * reused after that.
     */
    DiscoverHistoryHotRank historyHotRank;
    /**
     * Last arrow drawable put on the history label; the collapsed and expanded states use
     * different resources.
     */
    Drawable arrowDrawable;
    /**
     * Load options for the card head images, fixed at 100 by 100 pixels with the same stub and
     * failure image as headImageOptions.
     */
    private LoadOptions smallImageOptions;

    /**
     * Options for first-share avatars, sized to a square dimension resource.
     */
    private LoadOptions headImageOptions;
    Context context;

    /**
     * Every constructor casts the context, so inflating this view with a context that is not a
     * BaseActivity throws ClassCastException.
     */
    BaseActivity activity;

    public DiscoverOnlineStarHeaderHS(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        activity = (BaseActivity) context;
    }

    public DiscoverOnlineStarHeaderHS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = (BaseActivity) context;

    }

    public DiscoverOnlineStarHeaderHS(Context context) {
        super(context);
        this.context = context;
        activity = (BaseActivity) context;
    }

    /**
     * Returns true when at least CLICK_INTERVAL_LIMIT ms have passed since the previous call.
     * lastClickTime moves on every call, so rejected taps also restart the window. For example,
     * taps at 0, 400 and 900 ms accept the first, then reject 400 (400 < 600) and 900 (500 < 600).
     */
    boolean isClickAllowed() {
        // 点击过快屏蔽
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_LIMIT) {
            lastClickTime = now;
            return false;
        } else {
            lastClickTime = now;
            return true;
        }
    }

    /**
     * Must run before initViews, because it creates the holders that bindStarViews fills. It also
     * builds both image load options and the two measuring paints from dimension resources.
     */
    private void loadDimensions() {
        minItemWidth = (int) context.getResources().getDimension(2131165376);
        int starImageWidth = (int) context.getResources().getDimension(2131165379);
        headImageOptions = new LoadOptions();
        headImageOptions.setSize(starImageWidth, starImageWidth);
        headImageOptions.stubImage = 2131231207;
        headImageOptions.imageOnFail = 2131231207;
        smallImageOptions = new LoadOptions();
        smallImageOptions.stubImage = 2131231207;
        smallImageOptions.imageOnFail = 2131231207;
        smallImageOptions.setSize(100, 100);
        for (int i = 0; i < starHolders.length; i++) {
            starHolders[i] = new DiscoverOnlineStarHolder();
        }
        titlePaint = new TextPaint();
        titlePaint.setTextSize(activity.getResources().getDimension(2131165428));
        subTextPaint = new TextPaint();
        subTextPaint.setTextSize(activity.getResources().getDimension(2131165424));
    }

    /**
     * 每周 每日 每月 点击以后 历史排行数据的开关
     */
    void updateHistoryButton() {
        // 根据当前观看页面的排行类型，为按钮文字设置对应类型，并设置右侧图片
        if (historyType == 1) {
            // Writes the collapse label for the current historyType, then swaps in the expanded
            // arrow; a historyType outside 1 to 3 leaves the label as it is.
            historyHolder.rankText.setText("点击收起昨日前三");
        } else if (historyType == 2) {
            historyHolder.rankText.setText("点击收起上周前三");
        } else if (historyType == 3) {
            historyHolder.rankText.setText("点击收起上月前三");
        }
        arrowDrawable = getResources().getDrawable(2131231832);
        historyHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, arrowDrawable, null);
        // The first expand builds the ranking with the current historyType; later expands call
        // init() on the same instance.
        if (historyHotRank != null) {
            historyHotRank.init();
        } else {
            historyHotRank = new DiscoverHistoryHotRank(context,
                    historyHolder.giftLayout, historyType);
        }
    }

    /**
     * Splits the screen width, minus four 10dp gaps, into 134 parts: 41 for each side card and 52
     * for the center, so the three cards and the gaps fill the width. Example with a 1080 px
     * screen and 30 px per 10dp: (1080 - 120) * 41 / 134 = 293 side, 293 * 52 / 41 = 371 center,
     * and 293 + 371 + 293 + 120 = 1077.
     */
    private void updateItemWidths() {
        // Calculate start item width
        itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(10) * 4)
                * 41 / 134;
        // On narrow screens the side width is raised to minItemWidth, so the cards overflow and
        // the view scrolls. onInterceptTouchEvent treats itemWidth not above minItemWidth as that
        // case.
        if (itemWidth < minItemWidth) {
            itemWidth = minItemWidth;
        }
        // Needs infoLayout from bindStarViews, so this runs after initViews.
        ViewGroup.LayoutParams params = starHolders[0].infoLayout.getLayoutParams();
        params.width = itemWidth;
        starHolders[0].infoLayout.setLayoutParams(params);

        ViewGroup.LayoutParams paramsRight = starHolders[2].infoLayout.getLayoutParams();
        paramsRight.width = itemWidth;
        starHolders[2].infoLayout.setLayoutParams(paramsRight);

        ViewGroup.LayoutParams paramsCenter = starHolders[1].infoLayout
                .getLayoutParams();
        paramsCenter.width = itemWidth * 52 / 41;
        starHolders[1].infoLayout.setLayoutParams(paramsCenter);
    }

    /**
     * 对左侧历史模块进行设置
     * 
     * @param info
     */
    private void bindHistoryEntry(final DiscoverOnlineStarInfo info) {
        // 根据数据中的排行类型，为显示模块按钮文字赋值对应类型，并设置右侧图片
        if (info.pageSource == 0 || info.pageSource == 6
                || info.pageSource == 4) {
            // pageSource 0 shows the row with the yesterday view label. pageSource 4 hands the
            // row's visibility to the hot-rank through the DiscoverOnlineStarHeaderHS$2 callback
            // and sets the last-month view label. pageSource 6 shows the row but keeps its current
            // text.
            if (info.pageSource == 0) {
                historyHolder.rankLayout.setVisibility(View.VISIBLE);
                historyHolder.rankText.setText("点击查看昨日前三");
            } else if (info.pageSource == 4) {
                DiscoverOnlineStarHeaderHS$2 callback = new DiscoverOnlineStarHeaderHS$2(this);
                if (historyHotRank != null) {
                    historyHotRank.loadStars(true, callback);
                } else {
                    historyHotRank = new DiscoverHistoryHotRank(context,
                            historyHolder.giftLayout, 3, callback);
                }

                historyHolder.rankText.setText("点击查看上月前三");

            } else {
                historyHolder.rankLayout.setVisibility(View.VISIBLE);
            }
            // The new listener replaces any earlier one and keeps this info, whose pageSource sets
            // historyType on tap.
            historyHolder.rankText
                    .setOnClickListener(new DiscoverOnlineStarHeaderHS$3(this, info));
        } else {
            // Every other pageSource hides the whole row.
            historyHolder.rankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 对右侧好友的基本信息做设置
     * 
     * @param info
     * @param starIndex
     */
    private void bindStarItem(final DiscoverOnlineStarInfo info, int starIndex) {
        // 根据数据中的pagesource类型，为每个item设置不同的UI
        DiscoverOnlineStarHolder holder = starHolders[starIndex];
        // An empty slot goes INVISIBLE rather than GONE, so it keeps its width and the other cards
        // stay in place; nothing else in the holder changes.
        if (info == null) {
            holder.infoLayout.setVisibility(View.INVISIBLE);
            return;
        }
        holder.infoLayout.setVisibility(View.VISIBLE);

        // There are three card layouts. pageSource 5, 6 and 7 show tags only, and 4 shows the
        // stats block. The rest show the footer and distance text, with the bottom part kept in
        // place but hidden when there is no first share.
        if (info.pageSource == 5 || info.pageSource == 6
                || info.pageSource == 7) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            holder.experienceText.setVisibility(View.GONE);
            holder.statsLayout.setVisibility(View.GONE);
            holder.badgeImage.setVisibility(View.GONE);
        } else if (info.pageSource == 4) {
            holder.tagLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            holder.experienceText.setVisibility(View.GONE);
            holder.statsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.statsLayout.setVisibility(View.GONE);
            if (!info.hasFirstShare) {
                holder.bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // 根据排行显示名次图标
        if (info.rank == 1) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(2131231419);
        } else if (info.rank == 2) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(2131231422);
        } else if (info.rank == 3) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(2131231418);
        } else {
            holder.levelIcon.setVisibility(View.INVISIBLE);

        }
        // 加载顶部排行模块中的头像
        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, smallImageOptions, null);

        // 根据 数据中的 pagesource类型 来设置头像右下的VIP等等的标志
        if (info.pageSource == 5 || info.pageSource == 6
                || info.pageSource == 7) {
            // pageSource 5, 6 and 7 fill the photo and cover images from VIP and nobility data;
            // other pages set the badge and photo from host and star flags.
            StarUtil.applyPairImage(holder.photoImage, holder.coverImage,
                    info.liveVipState, info.nobilityType, info.vipNewLogo,
                    info.nobilityLogo);
        } else {
            StarUtil.applyDualImageSingle(holder.badgeImage, holder.photoImage,
                    info.redHostFlag, info.star, info.liveVipState, false,
                    info.vipNewLogo);
        }

        // 根据pagesource类型来改变显示模块的显示内容
        if (info.pageSource == 5 || info.pageSource == 6
                || info.pageSource == 7) {
            // The last character gets one text style and everything before it another; a
            // 4-character detail gets the first style on 0 to 3 and the second on 3 to 4. This
            // needs a non-empty string, since an empty one gives the first span an end of -1.
            String detail = StringUtils.formatStarCount(info.arContrib);
            SpannableString spannableString = new SpannableString(detail);
            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821043), 0, detail.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821044), detail.length() - 1,
                    detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.ageText.setText(spannableString, TextView.BufferType.SPANNABLE);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(
                    info.consumeLevel, holder.cityText);

        } else if (info.pageSource == 4) {
            // 根据 pagesource来进行判断 如果pagesource = 4显示 明星票
            String detail = info.starTicketCount + " 票";
            // detail always ends in the ' 票' unit, so the last-character span lands on that unit;
            // '12 票' splits into '12 ' and '票'.
            SpannableString spannableString = new SpannableString(detail);
            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821047), 0, detail.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821048), detail.length() - 1,
                    detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.signText.setText(spannableString, TextView.BufferType.SPANNABLE);

            // An empty wealthLevelUrl selects the badge with icon and text; otherwise
            // setLevelBadge is used. In both cases the icon loaded below is added to the same
            // scoreText.
            if (info.wealthLevelUrl.equals("")) {
                ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(
                        info.wealthRank, info.wealthLevel, holder.scoreText);
            } else {
                ProfileIconUtils.getInstance().setLevelBadge(info.wealthRank, info.wealthLevel, holder.scoreText);
            }
            // The detached image view only fetches the drawable, using default LoadOptions.
            // DiscoverOnlineStarHeaderHS$1 puts it on this slot's scoreText when loading
            // completes.
            LoadOptions options = new LoadOptions();
            AutoAttachRecyclingImageView recyclingImageView = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
            recyclingImageView.loadImage(info.wealthLevelUrl, options, new DiscoverOnlineStarHeaderHS$1(this, starIndex));
            // The live icon shows only when the star has a positive roomId.
            if (info.roomId > 0 && holder.genderIcon != null) {
                holder.genderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.genderIcon.setVisibility(View.INVISIBLE);
            }
        } else {

            // 根据 好友的关系 来确定头像上的关注按钮的显示状态
            RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);

            // Loads the first-share user's avatar with headImageOptions.
            holder.avatarImage.loadImage(info.firstShareUserTinyUrl, headImageOptions, null);

            StarUtil.applyStatusIconSimple(holder.vipImage,
                    info.firstShareRedHostFlag, info.firstShareStarIconFlag,
                    true);

            // 根据 数据中的pagesource类型来设置排行文字
            String rankText = "";
            // pageSource 0, 1 and 3 use one rank label resource and 2 uses another. Any other
            // pageSource leaves the label empty, which then measures zero in the width below.
            if (info.pageSource == 0 || info.pageSource == 1
                    || info.pageSource == 3) {
                rankText = activity.getResources().getString(2131755702);
            } else if (info.pageSource == 2) {
                rankText = activity.getResources().getString(2131755701);
            }
            holder.levelText.setText(rankText);

            // Room for the first-share name is the card width minus two 5dp paddings, the measured
            // rank label, 5sp and 10 px. Example with a 293 px card, 15 px per 5dp and per 5sp,
            // and a 60 px label: 293 - 30 - 60 - 15 - 10 = 178 px.
            if (info.hasFirstShare) {
                String name = info.firstShareUserName;
                int nameViewWidth = itemWidth;
                if (starIndex == 1) {
                    nameViewWidth = itemWidth * 52 / 41;
                }
                int nameMaxWidth = (int) (nameViewWidth - Methods.dpToPx(5) * 2
                        - subTextPaint.measureText(rankText))
                        - Methods.spToPx(5) - 10;

                setEllipsizedText(name, holder.nameText, subTextPaint,
                        nameMaxWidth);

            }
            // Same last-character style split as the tag layout, applied to hotCount on the
            // distance text.
            String detail = StringUtils.formatStarCount(info.hotCount);
            SpannableString spannableString = new SpannableString(detail);
            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821043), 0, detail.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new TextAppearanceSpan(activity,
                    2131821044), detail.length() - 1,
                    detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.distanceText.setText(spannableString, TextView.BufferType.SPANNABLE);
            // 直播图标的显示设置
            if (info.roomId > 0 && holder.genderIcon != null) {
                holder.genderIcon.setVisibility(View.VISIBLE);

                if (holder.crownImage != null) {
                    holder.crownImage.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.genderIcon.setVisibility(View.INVISIBLE);

                if (holder.crownImage != null) {
                    if (info.pageSource == 0 || info.pageSource == 1
                            || info.pageSource == 2 || info.pageSource == 3) {
                        if (info.onlineStatus == 1) {
                            holder.crownImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.crownImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.crownImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

        // 设置好友名字
        String nickName = info.userName;
        // Card names get the card width minus two 5dp paddings and 10 px; with 15 px per 5dp that
        // is 293 - 30 - 10 = 253 px on a side card and 371 - 30 - 10 = 331 px in the center.
        int nameViewWidth = itemWidth;
        if (starIndex == 1) {
            nameViewWidth = itemWidth * 52 / 41;
        }
        int nameMaxWidth = nameViewWidth - Methods.dpToPx(5) * 2 - 10;

        setEllipsizedText(nickName, holder.onlineText, titlePaint, nameMaxWidth);

        // 根据用户id来打开相应页面

        if (info != null && holder != null) {
            // Card taps go to DiscoverOnlineStarHeaderHS$4, which checks login and pageSource
            // itself.
            holder.infoLayout.setOnClickListener(new DiscoverOnlineStarHeaderHS$4(this, info));

            // 对关注的人物 做操作设置 + 跳转
            switch (info.relationStatus) {
            // Only NO_WATCH gets a follow handler. The watching statuses clear it, so taps on the
            // button do nothing, and other statuses keep whatever listener the button already had.
            case SINGLE_WATCH:
            case APPLY_WATCH:
                holder.followButton.setOnClickListener(null);
                break;
            case NO_WATCH:
                holder.followButton.setOnClickListener(new DiscoverOnlineStarHeaderHS$5(this, info, holder));
                break;
            case DOUBLE_WATCH:
                holder.followButton.setOnClickListener(null);
                break;
            default:
                break;
            }

            // The live icon's handler itself ignores stars without a positive roomId.
            holder.genderIcon.setOnClickListener(new DiscoverOnlineStarHeaderHS$6(this, info));
        }

        // Each bound entry rewrites the history row, so the last non-null entry wins. With three
        // entries that is data.get(2); with two it is data.get(1), since slot 2 gets null and
        // returns early.
        if (info.pageSource == 0 || info.pageSource == 6
                || info.pageSource == 4) {
            // 根据pagesource类型 去设置历史模块布局内部的 UI
            if (info.pageSource == 0) {
                historyHolder.rankLayout.setVisibility(View.VISIBLE);
                historyHolder.rankText.setText("点击查看昨日前三");
            } else if (info.pageSource == 4) {
                DiscoverOnlineStarHeaderHS$2 callback = new DiscoverOnlineStarHeaderHS$2(this);
                if (historyHotRank != null) {
                    historyHotRank.loadStars(true, callback);
                } else {
                    historyHotRank = new DiscoverHistoryHotRank(context,
                            historyHolder.giftLayout, 3, callback);
                }

                historyHolder.rankText.setText("点击查看上月前三");

            } else {
                historyHolder.rankLayout.setVisibility(View.VISIBLE);
            }
            historyHolder.rankText
                    .setOnClickListener(new DiscoverOnlineStarHeaderHS$3(this, info));
        } else {
            historyHolder.rankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置截取好友的名字
     * 
     * @param text
     * @param target
     * @param index
     */
    private void setNameText(String text, TextView target, int index) {
        // Same name width rule as in bindStarItem, with index 1 widening the center card to
        // itemWidth * 52 / 41.
        String nickName = text;
        int nameViewWidth = itemWidth;
        if (index == 1) {
            nameViewWidth = itemWidth * 52 / 41;
        }
        int nameMaxWidth = nameViewWidth - Methods.dpToPx(5) * 2 - 10;
        setEllipsizedText(nickName, target, titlePaint, nameMaxWidth);
    }

    /**
     * 按右侧排行文字的宽度截取名字
     * 
     * @param text
     * @param target
     * @param index
     * @param subText
     */
    private void setSubText(String text, TextView target, int index,
            String subText) {
        // Leaves room for subText on the same line: the width minus two 5dp paddings, the measured
        // subText, 5sp and 10 px, measured and ellipsized with subTextPaint.
        String rankText = subText;
        int nameViewWidth = itemWidth;
        if (index == 1) {
            nameViewWidth = itemWidth * 52 / 41;
        }
        int nameMaxWidth = (int) (nameViewWidth - Methods.dpToPx(5) * 2
                - subTextPaint.measureText(rankText)) - Methods.spToPx(5) - 10;
        setEllipsizedText(text, target, subTextPaint, nameMaxWidth);
    }

    /**
     * A null target or null text leaves the view's current text as it is. Otherwise
     * TextUtils.ellipsize cuts the end and adds an ellipsis only when the text is wider than width
     * with this paint.
     */
    private static void setEllipsizedText(String rawText, TextView target,
            TextPaint paint, int width) {
        if (target == null) {
            return;
        }

        if (rawText == null) {
            return;
        }

        String ellipsizedText = TextUtils
                .ellipsize(rawText, paint, width, TextUtils.TruncateAt.END)
                .toString();
        target.setText(ellipsizedText);
    }

    /**
     * 打开所点击用户的个人页面并记录日志
     * 
     * @param userId
     * @param userName
     * @param pageSource
     */
    void openUserProfile(int userId, String userName, int pageSource) {
        // The ONLINESTAR entry is committed on every call before the profile opens. pageSource 3
        // adds a second Hc entry with NEWANCHOR afterwards, so it yields two records.
        String detailMode = "ONLINESTAR";

        OpLog.forKey("Hc").subKey(detailMode).commit();
        UserFragment2.startProfile(context,
        		userId, userName, null, null);

        if (pageSource == 3) {
            detailMode = "NEWANCHOR";
            OpLog.forKey("Hc").subKey(detailMode).commit();

        }
    }

    /**
     * The history views are looked up inside the history layout, and the label starts with the
     * collapsed arrow that resetHistoryButton also uses.
     */
    private void bindHistoryViews(LinearLayout historyLayout) {
        historyHolder.rankLayout = (LinearLayout) historyLayout
                .findViewById(2131298638);
        historyHolder.rankText = (TextView) historyLayout
                .findViewById(2131298636);
        historyHolder.giftLayout = (LinearLayout) historyLayout
                .findViewById(2131298639);
        arrowDrawable = getResources().getDrawable(2131231831);
        historyHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, arrowDrawable, null);
    }

    /**
     * Each lookup is made inside the given card layout, so the same child ids resolve to that
     * card's own views. The casts throw ClassCastException if the layout holds a different view
     * type under an id.
     */
    private void bindStarViews(LinearLayout infoLayout, int index) {
        starHolders[index].infoLayout = infoLayout;
        starHolders[index].headImage = (CommonHeadImageView) infoLayout
                .findViewById(2131297665);
        starHolders[index].badgeImage = (ImageView) infoLayout
                .findViewById(2131297684);
        starHolders[index].levelIcon = (IconImageView) infoLayout
                .findViewById(2131297668);
        starHolders[index].onlineText = (TextView) infoLayout
                .findViewById(2131297682);
        starHolders[index].genderIcon = (IconImageView) infoLayout
                .findViewById(2131297667);
        starHolders[index].crownImage = (ImageView) infoLayout
                .findViewById(2131300132);
        starHolders[index].footerLayout = (LinearLayout) infoLayout
                .findViewById(2131297706);
        starHolders[index].distanceText = (TextView) infoLayout
                .findViewById(2131297662);
        starHolders[index].avatarImage = (RoundedImageView) infoLayout
                .findViewById(2131297674);
        starHolders[index].vipImage = (ImageView) infoLayout
                .findViewById(2131297672);
        starHolders[index].nameText = (TextView) infoLayout
                .findViewById(2131297676);
        starHolders[index].levelText = (TextView) infoLayout
                .findViewById(2131297673);
        starHolders[index].followButton = (SelectorTextView) infoLayout
                .findViewById(2131297660);
        starHolders[index].bottomLayout = (LinearLayout) infoLayout
                .findViewById(2131297671);
        starHolders[index].tagLayout = (LinearLayout) infoLayout
                .findViewById(2131297699);
        starHolders[index].ageText = (TextView) infoLayout
                .findViewById(2131297657);
        starHolders[index].cityText = (TextView) infoLayout
                .findViewById(2131297666);
        starHolders[index].photoImage = (AutoAttachRecyclingImageView) infoLayout
                .findViewById(2131299603);
        starHolders[index].coverImage = (AutoAttachRecyclingImageView) infoLayout
                .findViewById(2131300484);

        starHolders[index].experienceText = (TextView) infoLayout
                .findViewById(2131297670);
        starHolders[index].statsLayout = (LinearLayout) infoLayout
                .findViewById(2131297707);
        starHolders[index].signText = (TextView) infoLayout
                .findViewById(2131297679);
        starHolders[index].scoreText = (TextView) infoLayout
                .findViewById(2131297680);

    }

    private void bindClickListeners(final DiscoverOnlineStarHolder holder,
            final DiscoverOnlineStarInfo info) {
        // Repeats the listener wiring at the end of bindStarItem: card taps, a follow handler only
        // for NO_WATCH, and the live icon handler.
        if (info == null || holder == null) {
            return;
        }

        holder.infoLayout.setOnClickListener(new DiscoverOnlineStarHeaderHS$4(this, info));

        // 对关注的人物 做操作设置 + 跳转
        switch (info.relationStatus) {
        case SINGLE_WATCH:
        case APPLY_WATCH:
            holder.followButton.setOnClickListener(null);
            break;
        case NO_WATCH:
            holder.followButton.setOnClickListener(new DiscoverOnlineStarHeaderHS$5(this, info, holder));
            break;
        case DOUBLE_WATCH:
            holder.followButton.setOnClickListener(null);
            break;
        default:
            break;
        }

        holder.genderIcon.setOnClickListener(new DiscoverOnlineStarHeaderHS$6(this, info));
    }

    /**
     * Same steps in the same order as onFinishInflate.
     */
    private void init() {
        loadDimensions();
        initViews();
        updateItemWidths();
    }

    private void initViews() {
        // The three card layouts go to slots 0, 1 and 2 in that order. The history layout uses the
        // same id that bindHistoryViews then looks up for rankLayout, and since View.findViewById
        // matches the view itself first, rankLayout ends up as this same layout.
        container = (LinearLayout) findViewById(2131297690);
        LinearLayout infoLayout1 = (LinearLayout) findViewById(2131297687);
        LinearLayout infoLayout2 = (LinearLayout) findViewById(2131297688);
        LinearLayout infoLayout3 = (LinearLayout) findViewById(2131297689);
        LinearLayout historyLayout = (LinearLayout) findViewById(2131298638);

        bindStarViews(infoLayout1, 0);
        bindStarViews(infoLayout2, 1);
        bindStarViews(infoLayout3, 2);
        bindHistoryViews(historyLayout);

        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 收起历史排行并恢复按钮文字
     */
    public final void resetHistoryButton() {

        // 根据当前观看页面的排行类型，为按钮文字设置对应类型，并设置右侧图片
        if (historyType == 1) {
            // Writes the view label for the current historyType and restores the collapsed arrow;
            // outside 1 to 3, only the arrow and the hidden ranking change.
            historyHolder.rankText.setText("点击查看昨日前三");
        } else if (historyType == 2) {
            historyHolder.rankText.setText("点击查看上周前三");
        } else if (historyType == 3) {
            historyHolder.rankText.setText("点击查看上月前三");
        }
        arrowDrawable = getResources().getDrawable(2131231831);
        historyHolder.rankText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, arrowDrawable, null);
        // Collapsing hides the ranking list.
        historyHolder.giftLayout.setVisibility(View.GONE);
    }

    /**
     * 把数据分发到各个位置，这里不处理数据
     */
    public final void setStars(List<DiscoverOnlineStarInfo> data) {
        // No data collapses the container to zero height and hides it, so the header takes no
        // space.
        if (data == null || data.size() == 0) {
            // 修改大小
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            container.setLayoutParams(params);

            container.setVisibility(View.GONE);
        } else {
            // Restores wrap-content height, undoing the zero height set for an empty list.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            // 修改大小
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutParams);
            int size = data.size();
            // The first entry goes to the wider center slot, the second to the left and the third
            // to the right; missing entries clear their slots. A list longer than three binds
            // nothing and leaves the cards as they were.
            switch (size) {
            case 3:
                bindStarItem(data.get(0), 1);
                bindStarItem(data.get(1), 0);
                bindStarItem(data.get(2), 2);
                break;
            case 2:
                bindStarItem(data.get(0), 1);
                bindStarItem(data.get(1), 0);
                bindStarItem(null, 2);
                break;
            case 1:
                bindStarItem(data.get(0), 1);
                bindStarItem(null, 0);
                bindStarItem(null, 2);
                break;
            default:
                break;
            }
        }
        // Runs on every call, empty or not, so each data refresh collapses the history row.
        resetHistoryButton();
    }

    @Override
    protected void onFinishInflate() {
        // Views exist only after inflation, so the holders are created, bound to their views and
        // then sized here, in that order.
        super.onFinishInflate();
        loadDimensions();
        initViews();
        updateItemWidths();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Cleared first, so only the current move can mark the gesture as passed on.
        scrollIntercepted = false;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downY = ev.getY();
            this.downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            float moveY = ev.getY();
            float moveX = ev.getX();
            float diffY = moveY - downY;
            float diffX = moveX - downX;
            // Only moves more horizontal than vertical are considered. When the cards fit the
            // screen (itemWidth above minItemWidth), every horizontal move is passed on.
            if ((Math.abs(diffX) > Math.abs(diffY))) {
                if (itemWidth > minItemWidth) {
                    // 宽度大于最小值时不拦截横向滑动
                    scrollIntercepted = true;
                    return false;
                } else {
                    // diff is the scroll position at the right end: the child's width plus 20dp,
                    // minus this view's width. A drag right at scrollX 0, or left at or past diff,
                    // is passed on, so this view does not take the drag at its edges.
                    View view = getChildAt(0);
                    int diff = (view.getMeasuredWidth() + Methods.dpToPx(20))
                            - getMeasuredWidth();
                    if ((diffX > 0) && (getScrollX() == 0)) {
                        scrollIntercepted = true;
                        return false;
                    } else if ((diffX < 0) && (diff <= getScrollX())) {
                        scrollIntercepted = true;
                        return false;
                    }
                }
            }
        }
        // All other cases use the HorizontalScrollView default.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downY = ev.getY();
            this.downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // A move already passed on in onInterceptTouchEvent is refused here too, so this view
            // does not scroll with it.
            if (scrollIntercepted) {
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

}
