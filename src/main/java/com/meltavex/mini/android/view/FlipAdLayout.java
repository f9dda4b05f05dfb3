/*
 * Shows the items of one FlipperAds event in a single horizontal row, one portrait-screen-wide
 * item per slot, and lets the user drag or fling between them. setAdData inflates or reuses one
 * LinearLayout wrapper per item, choosing the layout by the event's item type, and fills it
 * through a view holder kept in the wrapper's tag. onMeasure fixes the height to the last measured
 * item and computes maxIndex. onLayout lines the wrappers up at a pitch of itemWidth + itemSpacing
 * and records contentWidth. onInterceptTouchEvent claims horizontal drags, GestureListener scrolls
 * and flings, onTouchEvent snaps on release, and each animated move runs through Flinger.
 */
package com.meltavex.mini.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.DefaultIconUtils;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.insert.item.FlipperAds;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.view.Gravity;

@SuppressLint({"NewApi"})
public class FlipAdLayout extends ViewGroup {
    // flipDirection is compared against the literals 1 and 2, which equal DIRECTION_FORWARD and
    // DIRECTION_BACKWARD.
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_FORWARD = 1;
    private static final int DIRECTION_BACKWARD = 2;
    // Left inset of the single child when mCount is 1; otherwise onLayout starts at 0.
    private static final int edgeOffset = (Variables.screenWidthForPortrait - Variables.screenWidthForPortrait) / 2;
    // These colours are read once, when the class loads. The first two colour a person item's
    // online-state label, and the third colours the subtitle of 3902 / 3906 items.
    private static final int onlineColor = RenrenApplication.getContext().getResources().getColor(2131099981);
    private static final int offlineColor = RenrenApplication.getContext().getResources().getColor(2131099979);
    private static final int accentColor = RenrenApplication.getContext().getResources().getColor(2131099980);
    // Static, so a single Handler on the main looper is shared by every instance and created by
    // the first constructor.
    private static Handler sHandler;
    // Gap in pixels between items, used in every position calculation. It is static, so setAdData
    // on any instance changes the spacing of all FlipAdLayouts.
    static int itemSpacing = RenrenApplication.getContext().getResources().getDimensionPixelSize(2131165533);
    // Total row width, set by onLayout. GestureListener refuses to scroll or fling while it does
    // not exceed mWidth.
    int contentWidth;
    int mWidth;
    private FlipAdLayout$Flinger mFlinger;
    private GestureDetector mDetector;
    // Set once onInterceptTouchEvent has seen a horizontal drag past the touch slop; later moves
    // of that gesture are intercepted at once.
    private boolean isDragging;
    // Raw coordinates of the previous event. The value -1 marks them unset, so getDragDelta
    // reseeds them instead of returning a jump.
    private float lastTouchX;
    private float lastTouchY;
    // Ad types in the same group share item layouts, so existing child views can be reused between them.
    private final Integer[][] layoutTypeGroups;
    // Highest index a scroll may land on, computed in onMeasure so that the last position still
    // fills the view with items.
    int maxIndex;
    // Scroll offset when the current drag began, recorded by GestureListener.onScroll.
    int startScrollX;
    int mCount;
    // Width of one item, the portrait screen width; the scroll offset of item n is n * (itemWidth
    // + itemSpacing).
    int itemWidth;
    // 1 when the finger moved right, 2 when it moved left.
    int flipDirection;
    FlipAdLayout$OnAdFlipListener onFlipListener;
    // True after a release snap has changed the index, so the fling of the same gesture does not
    // step again; it is cleared when the next drag starts.
    boolean isFlipping;
    // Horizontal movement summed in onInterceptTouchEvent until it reaches the touch slop. It is
    // then added once to the first onScroll step and reset.
    float accumulatedDragX;
    // True while a drag is moving the content. A release snaps only when it is set, and the
    // animated moves in setIndexAndScroll and onFling clear it.
    boolean isUserScrolling;
    private int mTouchSlop;
    private Context mContext;
    private int mHeight;
    // Height of the most recently inflated item. onMeasure uses it for this view and every child,
    // and it stays 0 until an item has been inflated.
    private int mItemHeight;
    private LayoutInflater mInflater;
    private FlipperAds adData;
    // Index of the item the view rests on or is animating to; getCurrentIndex exposes it.
    int mCurrentIndex;
    // Speed in items per millisecond. An animation lasts its distance in items divided by this
    // value, so a full item takes about 769 ms.
    float scrollSpeed;

    public FlipAdLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Two groups of item types: 8030, 8031 and 34000000 share one layout, and 3902 and 3906
        // share another.
        this.layoutTypeGroups = new Integer[][]{new Integer[]{8030, 8031, 34000000}, new Integer[]{3902, 3906}};
        this.scrollSpeed = 0.0013f;
        if (sHandler == null) {
            sHandler = new Handler(context.getMainLooper());
        }
        // The same instance is both the layout whose state the listener updates and the one it
        // scrolls.
        this.mDetector = new GestureDetector(context, new FlipAdLayout$GestureListener(this, this));
        // With long press disabled, a finger held still before dragging still produces onScroll
        // calls.
        this.mDetector.setIsLongpressEnabled(false);
        this.mFlinger = new FlipAdLayout$Flinger(this, context, this);
        this.itemWidth = Variables.screenWidthForPortrait;
        this.isUserScrolling = false;
        this.mCurrentIndex = 0;
        this.mContext = context;
        // Platform touch slop in pixels; horizontal movement below it does not start a drag.
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
    }

    // Returns true only when both events exist and both item types sit in the same group of
    // layoutTypeGroups. For example, 8030 followed by 34000000 reuses the children, but 3901
    // followed by 3901 does not, since 3901 is in no group. A null current event, as on the first
    // call, also forces a rebuild.
    private boolean canReuseViews(NewsfeedEvent newsfeedEvent, NewsfeedEvent newsfeedEvent2) {
        if (newsfeedEvent == null || newsfeedEvent2 == null) {
            return false;
        }
        int type = newsfeedEvent.getItem().getType();
        int type2 = newsfeedEvent2.getItem().getType();
        Integer[][] typeGroups = this.layoutTypeGroups;
        for (int i = 0; i < 2; i++) {
            // Arrays.asList gives a list view over the group, and contains compares the autoboxed
            // type with equals.
            List asList = Arrays.asList(typeGroups[i]);
            if (asList.contains(type) && asList.contains(type2)) {
                return true;
            }
        }
        return false;
    }

    // Loads new content. It sets the spacing for the event type, rewinds to the first item when
    // the event changes, and rebuilds or reuses child wrappers so that exactly mCount are visible.
    // It then binds each item's data. A null event is ignored and leaves the current content
    // shown.
    public final void setAdData(NewsfeedEvent newsfeedEvent) {
        if (newsfeedEvent == null) {
            return;
        }
        // App-style events (8120, 34200000) use 10sp converted to pixels; all others use the
        // dimension resource, as the static initialiser does.
        if (newsfeedEvent.getType() == 8120 || newsfeedEvent.getType() == 34200000) {
            itemSpacing = Methods.spToPx(10);
        } else {
            itemSpacing = RenrenApplication.getContext().getResources().getDimensionPixelSize(2131165533);
        }
        View linearLayout;
        int i;
        View inflate;
        // A different event rewinds to index 0 with a zero-length animation, applied when the
        // Flinger's posted run executes. maxIndex here is still the value measured for the
        // previous content.
        if (!newsfeedEvent.equals(this.adData)) {
            this.mCurrentIndex = 0;
            setIndexAndScroll(this.mCurrentIndex, 0);
        }
        // Evaluated before adData is replaced, so it compares the old event's type with the new
        // one.
        boolean sameLayout = canReuseViews(this.adData, newsfeedEvent);
        if (!sameLayout) {
            removeAllViews();
        }
        // The event must be a FlipperAds; any other NewsfeedEvent fails this cast.
        this.adData = (FlipperAds) newsfeedEvent;
        // With 0 items nothing is inflated and the else branch below hides every existing child.
        this.mCount = this.adData.getCount();
        int childCount = getChildCount();
        // With more items than children, every existing wrapper is shown and only the shortfall is
        // inflated. Otherwise the first mCount wrappers are shown and the rest set to GONE, so
        // this step adds children but never removes them.
        if (this.mCount > childCount) {
            for (i = 0; i < childCount; i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
            for (int i2 = 0; i2 < this.mCount - childCount; i2++) {
                // All items of one event share a layout, chosen from the event's item type.
                switch (this.adData.getItem().getType()) {
                    case 3901:
                    case 32100000:
                        inflate = this.mInflater.inflate(2131427977, null);
                        break;
                    case 3902:
                    case 3906:
                        inflate = this.mInflater.inflate(2131427982, null);
                        break;
                    case 3904:
                        inflate = this.mInflater.inflate(2131427981, null);
                        break;
                    case 8030:
                    case 8031:
                    case 34000000:
                        inflate = this.mInflater.inflate(2131427980, null);
                        break;
                    case 8120:
                    case 34200000:
                        inflate = this.mInflater.inflate(2131427978, null);
                        break;
                    default:
                        inflate = null;
                        break;
                }
                // Specs of mode UNSPECIFIED with size 0 give the layout's natural height. Each
                // inflation overwrites mItemHeight, which onMeasure then applies to every item.
                inflate.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
                i = inflate.getMeasuredHeight();
                Methods.log("height" + i);
                this.mItemHeight = i;
                // The wrapper gets a fixed itemWidth x mItemHeight slot and is made clickable, so
                // it accepts the down event and later moves keep passing through
                // onInterceptTouchEvent.
                LinearLayout itemLayout = new LinearLayout(this.mContext);
                itemLayout.addView(inflate, new LinearLayout.LayoutParams(this.itemWidth, this.mItemHeight));
                itemLayout.setClickable(true);
                addView(itemLayout);
            }
        } else {
            for (i = 0; i < childCount; i++) {
                if (i < this.mCount) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        // Binds each visible item; the case bodies do the same work as bindTextItem,
        // bindAudioItem, bindPersonItem, bindCardItem and bindAppItem.
        for (i = 0; i < this.mCount; i++) {
            FlipAdLayout$ViewHolder viewHolder;
            Button button;
            PersonData person;
            FlipAdLayout$PersonViewHolder personViewHolder;
            ArrayList<AppData> appList;
            LoadOptions loadOptions;
            switch (this.adData.getItem().getType()) {
                case 3901:
                case 32100000:
                    // getChildAt(i) is the wrapper. The holder found inside it is cached as its
                    // tag, so a reused wrapper skips findViewById on the next call.
                    linearLayout = getChildAt(i);
                    linearLayout.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    if (linearLayout.getTag() != null) {
                        viewHolder = (FlipAdLayout$ViewHolder) linearLayout.getTag();
                    } else {
                        viewHolder = new FlipAdLayout$ViewHolder(linearLayout);
                        linearLayout.setTag(viewHolder);
                    }
                    loadOptions = new LoadOptions();
                    loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
                    loadOptions.imageOnFail = 2131231207;
                    viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
                    String title = this.adData.getTitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.titleView.setVisibility(View.GONE);
                        // childCount is reused here to count visible header rows (title, subtitle,
                        // address, tag), and the description gets 6 minus that count.
                        childCount = 0;
                    } else {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                        viewHolder.titleView.setText(title);
                        childCount = 1;
                    }
                    title = this.adData.getSubtitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        childCount++;
                        // longValue 1 right-aligns the subtitle, and only longValue 2 shows the
                        // address and tag rows. For example, a title, a subtitle and longValue 1
                        // leave the description 4 lines.
                        if (this.adData.getLongValue(i) == 1) {
                            viewHolder.subtitleView.setGravity(Gravity.RIGHT);
                        } else {
                            viewHolder.subtitleView.setGravity(Gravity.LEFT);
                        }
                        viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
                    }
                    title = this.adData.getAddress(i);
                    if (TextUtils.isEmpty(title) || this.adData.getLongValue(i) != 2) {
                        viewHolder.addressView.setVisibility(View.GONE);
                    } else {
                        viewHolder.addressView.setVisibility(View.VISIBLE);
                        childCount++;
                        viewHolder.addressView.setText(title);
                        viewHolder.addressView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    }
                    title = this.adData.getInfo(i);
                    if (TextUtils.isEmpty(title) || this.adData.getLongValue(i) != 2) {
                        viewHolder.tagView.setVisibility(View.GONE);
                    } else {
                        viewHolder.tagView.setVisibility(View.VISIBLE);
                        childCount++;
                        viewHolder.tagView.setText(title);
                    }
                    title = this.adData.getDescription(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                        continue;
                    }
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(title);
                    viewHolder.descriptionView.setMaxLines(6 - childCount);
                    continue;
                case 3902:
                case 3906:
                    linearLayout = getChildAt(i);
                    linearLayout.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    if (linearLayout.getTag() != null) {
                        viewHolder = (FlipAdLayout$ViewHolder) linearLayout.getTag();
                    } else {
                        viewHolder = new FlipAdLayout$ViewHolder(linearLayout);
                        linearLayout.setTag(viewHolder);
                    }
                    loadOptions = new LoadOptions();
                    loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
                    loadOptions.imageOnFail = 2131231207;
                    viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
                    viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    // The audio row is shown only when the item carries an AudioModel, and its
                    // taps go to the voice listener instead of the primary one.
                    if (this.adData.getAudioModel(i) != null) {
                        viewHolder.audioView.setVisibility(View.VISIBLE);
                        AudioModel audioModel = this.adData.getAudioModel(i);
                        viewHolder.audioView.setAudioData(audioModel);
                        viewHolder.audioView.setOnClickListener(this.adData.getVoiceClickListener(i));
                    } else {
                        viewHolder.audioView.setVisibility(View.GONE);
                    }
                    title = this.adData.getTitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                        viewHolder.titleView.setText(title);
                    }
                    viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    title = this.adData.getSubtitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.subtitleContainer.setVisibility(View.GONE);
                    } else {
                        viewHolder.subtitleContainer.setVisibility(View.VISIBLE);
                        viewHolder.subtitleView.setTextColor(accentColor);
                        viewHolder.subtitleView.setText(title);
                    }
                    viewHolder.subtitleContainer.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    title = this.adData.getDescription(i);
                    // The description is shown even when empty; its line limit is set later by the
                    // posted MaxLinesUpdater, once the title has been laid out.
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(title);
                    viewHolder.descriptionView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    post(new FlipAdLayout$MaxLinesUpdater(this, viewHolder));
                    continue;
                case 3904:
                    person = this.adData.getPerson(i);
                    // Without person data the wrapper keeps whatever it showed before, listeners
                    // included.
                    if (person != null) {
                        View childAt = getChildAt(i);
                        childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
                        if (childAt.getTag() != null) {
                            personViewHolder = (FlipAdLayout$PersonViewHolder) childAt.getTag();
                        } else {
                            personViewHolder = new FlipAdLayout$PersonViewHolder(childAt);
                            childAt.setTag(personViewHolder);
                        }
                        loadOptions = new LoadOptions();
                        loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
                        loadOptions.imageOnFail = 2131231207;
                        personViewHolder.avatarView.loadImage(person.avatarUrl, loadOptions, null);
                        personViewHolder.avatarView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                        personViewHolder.nameView.setText(person.userName);
                        personViewHolder.nameView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                        // friendCount equal to 1 picks the first of two fixed labels. createTime
                        // equal to 1 picks onlineColor and the first status label; any other value
                        // picks offlineColor and the second.
                        personViewHolder.genderView.setText(person.friendCount == 1 ? "男" : "女");
                        personViewHolder.onlineStateView.setTextColor(person.createTime == 1 ? onlineColor : offlineColor);
                        personViewHolder.onlineStateView.setText(person.createTime == 1 ? "在线" : "离线");
                        personViewHolder.infoView.setText(person.company);
                        personViewHolder.summaryView.setText(this.adData.getSummary(i));
                        // This case leaves the switch with break and so reaches the button
                        // statement after it; every other case skips that statement with continue.
                        button = personViewHolder.actionButton;
                        break;
                    }
                    continue;
                case 8030:
                case 8031:
                case 34000000:
                    linearLayout = getChildAt(i);
                    linearLayout.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    if (linearLayout.getTag() != null) {
                        viewHolder = (FlipAdLayout$ViewHolder) linearLayout.getTag();
                    } else {
                        viewHolder = new FlipAdLayout$ViewHolder(linearLayout);
                        linearLayout.setTag(viewHolder);
                    }
                    loadOptions = new LoadOptions();
                    loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
                    loadOptions.imageOnFail = 2131231207;
                    viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
                    viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    title = this.adData.getTitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                        viewHolder.titleView.setText(title);
                        viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    }
                    title = this.adData.getSubtitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
                    }
                    title = this.adData.getDescription(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                    } else {
                        // The description gets 3 lines, or 2 when a subtitle is showing.
                        if (viewHolder.subtitleView.getVisibility() != View.VISIBLE) {
                            viewHolder.descriptionView.setMaxLines(3);
                        } else {
                            viewHolder.descriptionView.setMaxLines(2);
                        }
                        viewHolder.descriptionView.setVisibility(View.VISIBLE);
                        viewHolder.descriptionView.setText(title);
                    }
                    // Type 34000000 labels each item's button separately, while 8030 and 8031 use
                    // one action text for the whole event.
                    if (this.adData.getItem().getType() == 34000000) {
                        viewHolder.actionButton.setText(this.adData.getActionLabel(i));
                    } else {
                        viewHolder.actionButton.setText(this.adData.getActionText());
                    }
                    viewHolder.actionButton.setOnClickListener(this.adData.getSecondaryClickListener(i));
                    continue;
                case 8120:
                case 34200000:
                    linearLayout = getChildAt(i);
                    linearLayout.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    if (linearLayout.getTag() != null) {
                        viewHolder = (FlipAdLayout$ViewHolder) linearLayout.getTag();
                    } else {
                        viewHolder = new FlipAdLayout$ViewHolder(linearLayout);
                        linearLayout.setTag(viewHolder);
                    }
                    appList = this.adData.getItem().getAppDataList();
                    // The image is loaded only when the item has a non-empty app list. It comes
                    // from getExtra(i), with the same drawable as placeholder and failure image.
                    if (appList != null && appList.size() > 0) {
                        loadOptions = new LoadOptions();
                        loadOptions.stubImage = 2131232821;
                        loadOptions.imageOnFail = 2131232821;
                        viewHolder.imageView.loadImage(this.adData.getExtra(i), loadOptions, null);
                        viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    }
                    title = this.adData.getTitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                        viewHolder.titleView.setText(title);
                        viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
                    }
                    title = this.adData.getSubtitle(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
                    }
                    title = this.adData.getDescription(i);
                    if (TextUtils.isEmpty(title)) {
                        viewHolder.descriptionView.setVisibility(View.GONE);
                    } else {
                        if (viewHolder.subtitleView.getVisibility() != View.VISIBLE) {
                            viewHolder.descriptionView.setMaxLines(3);
                        } else {
                            viewHolder.descriptionView.setMaxLines(2);
                        }
                        viewHolder.descriptionView.setVisibility(View.VISIBLE);
                        viewHolder.descriptionView.setText(title);
                    }
                    if (this.adData.getItem().getType() == 34200000) {
                        viewHolder.actionButton.setText(this.adData.getActionLabel(i));
                    } else {
                        viewHolder.actionButton.setText(this.adData.getActionText());
                    }
                    viewHolder.actionButton.setOnClickListener(this.adData.getSecondaryClickListener(i));
                    continue;
                // Unknown types bind nothing.
                default:
                    continue;
            }
            // Reached only from the 3904 case, and only when that item had person data.
            button.setOnClickListener(this.adData.getSecondaryClickListener(i));
        }
    }

    // Same as setAdData, but typed to FlipperAds.
    public final void setFlipperAds(FlipperAds flipperAds) {
        setAdData(flipperAds);
    }

    public final int getCurrentIndex() {
        return this.mCurrentIndex;
    }

    // Builds one wrapped item the same way as setAdData's inflation loop and updates mItemHeight
    // as a side effect; it returns the wrapper without adding it.
    private View createItemView() {
        int type = this.adData.getItem().getType();
        View view = null;
        switch (type) {
            case 3901:
            case 32100000:
                view = this.mInflater.inflate(2131427977, null);
                break;
            case 3902:
            case 3906:
                view = this.mInflater.inflate(2131427982, null);
                break;
            case 3904:
                view = this.mInflater.inflate(2131427981, null);
                break;
            case 8030:
            case 8031:
            case 34000000:
                view = this.mInflater.inflate(2131427980, null);
                break;
            case 8120:
            case 34200000:
                view = this.mInflater.inflate(2131427978, null);
                break;
            default:
                break;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = view.getMeasuredHeight();
        Methods.log("height" + measuredHeight);
        this.mItemHeight = measuredHeight;
        LinearLayout itemLayout = new LinearLayout(this.mContext);
        itemLayout.addView(view, new LinearLayout.LayoutParams(this.itemWidth, this.mItemHeight));
        itemLayout.setClickable(true);
        return itemLayout;
    }

    // Measures with UNSPECIFIED specs and returns the natural height.
    private static int measureViewHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = view.getMeasuredHeight();
        Methods.log("height" + measuredHeight);
        return measuredHeight;
    }

    // Takes the width the parent allows. Once an item height is known, it forces the height to
    // mItemHeight and works out maxIndex. Before any item has been inflated, maxIndex and mHeight
    // keep their previous values.
    protected void onMeasure(int i, int heightMeasureSpec) {
        super.onMeasure(i, heightMeasureSpec);
        this.mWidth = getMeasuredWidth();
        if (this.mItemHeight > 0 && this.itemWidth > 0) {
            int i3;
            setMeasuredDimension(this.mWidth, this.mItemHeight);
            this.mHeight = getMeasuredHeight();
            this.mWidth = getMeasuredWidth();
            // maxIndex is mCount minus the number of whole items that fit, counting a gap after
            // each. With width 1080, itemWidth 1080 and spacing 20, (1080 + 20) / 1100 = 1 item
            // fits, so maxIndex = mCount - 1.
            this.maxIndex = this.mCount - (((this.mWidth - 0) + itemSpacing) / (this.itemWidth + itemSpacing));
            i = getChildCount();
            for (i3 = 0; i3 < i; i3++) {
                getChildAt(i3).measure(this.itemWidth, this.mItemHeight);
            }
        }
    }

    // Places children left to right at a pitch of itemWidth + itemSpacing, independent of the
    // scroll offset, which View scrolling applies. Children set to GONE are placed as well, and
    // the parameters are reused as locals.
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        i3 = this.mCount == 1 ? edgeOffset : 0;
        i4 = i3;
        i2 = 0;
        while (i2 < childCount) {
            // Each child spans the full mHeight set in onMeasure.
            getChildAt(i2).layout(i4, 0, this.itemWidth + i4, this.mHeight);
            i4 = (this.itemWidth + itemSpacing) + i4;
            i2++;
        }
        // Row width without a trailing gap: 3 children with itemWidth 1080 and spacing 20 give 3 *
        // 1100 - 20 = 3280.
        this.contentWidth = (childCount * (this.itemWidth + itemSpacing)) - itemSpacing;
    }

    // Sees every event before the children do and returns true only for a move that belongs to a
    // horizontal drag, which takes the rest of the gesture away from the item wrappers.
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            // On down, the position is recorded and the event is fed to onTouchEvent, so the
            // GestureDetector has the down it measures scrolls and flings from. Returning false
            // still lets the children receive it.
            case 0:
                this.lastTouchX = (float) ((int) motionEvent.getRawX());
                this.lastTouchY = (float) ((int) motionEvent.getRawY());
                onTouchEvent(motionEvent);
                break;
            // Up or cancel ends the drag: the slop sum and the sentinels are reset. For a
            // multi-item row, parent interception is allowed again and
            // WrapFragmentLayout.setFlipBlockedForParent is called with false, undoing the call
            // made when the drag started.
            case 1:
            case 3:
                this.accumulatedDragX = 0.0f;
                if (this.mCount > 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    WrapFragmentLayout.setFlipBlockedForParent(getParent(), false);
                }
                this.isDragging = false;
                this.lastTouchX = -1.0f;
                this.lastTouchY = -1.0f;
                break;
            case 2:
                if (this.isDragging) {
                    return true;
                }
                // Y is read first. If the references were unset, that call reseeds both axes and
                // both deltas come out 0.
                float deltaY = getDragDelta(motionEvent, 2);
                float deltaX = getDragDelta(motionEvent, 1);
                // The sum grows only while below the slop. Leftward movement makes it negative, so
                // leftward drags keep accumulating, and the test below uses its absolute value.
                if (this.accumulatedDragX < ((float) this.mTouchSlop)) {
                    this.accumulatedDragX += deltaX;
                }
                // A drag starts when this move is more horizontal than vertical and the sum has
                // reached the slop. With a slop of 16, three moves of +6 reach 18 on the third.
                if (Math.abs(deltaY) < Math.abs(deltaX) && Math.abs(this.accumulatedDragX) >= ((float) this.mTouchSlop)) {
                    this.isDragging = true;
                    if (this.mCount > 1) {
                        // Keeps ancestors from intercepting the rest of the gesture and calls
                        // WrapFragmentLayout.setFlipBlockedForParent with true; both are undone on
                        // up or cancel.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        WrapFragmentLayout.setFlipBlockedForParent(getParent(), true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    // A release after a drag snaps to an item. The event then always goes to the GestureDetector,
    // so a fling on the same up is seen only after the snap has set isFlipping.
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            if (this.isUserScrolling) {
                int i = this.mCurrentIndex;
                int scrollX = getScrollX() - 0;
                // Splits the offset into a whole index and a remainder. With pitch 1100, itemWidth
                // 1080 and scrollX 1500, that gives index 1 and remainder 400.
                int targetIndex = scrollX / (itemSpacing + this.itemWidth);
                int remainder = scrollX % (itemSpacing + this.itemWidth);
                // When moving left (2), the snap advances past 30% of itemWidth; when moving
                // right, only past 70%, so a short pull either way changes item. With remainder
                // 400 the limits are 324 and 756, so a leftward drag goes to 2 and a rightward one
                // stays at 1.
                if (this.flipDirection == 2) {
                    if (((float) remainder) > this.itemWidth * 0.3f) {
                        targetIndex++;
                    }
                } else if (((float) remainder) > this.itemWidth * 0.7f) {
                    targetIndex++;
                }
                if (targetIndex > this.maxIndex) {
                    targetIndex = this.maxIndex;
                }
                if (targetIndex < 0) {
                    targetIndex = 0;
                }
                setIndexAndScroll(targetIndex, (int) (Math.abs(getScrollPosition() - ((float) targetIndex)) / this.scrollSpeed));
                // isFlipping tells GestureListener.onFling that this gesture has already moved the
                // index.
                if (i != this.mCurrentIndex) {
                    this.isFlipping = true;
                    Methods.log("mCurrentIndex:" + this.mCurrentIndex);
                    if (this.onFlipListener != null) {
                        this.onFlipListener.onAdFlipped(this.mCurrentIndex);
                    }
                }
            }
            // Dragging state resets on every up or cancel, whether or not a snap ran.
            this.isDragging = false;
            this.lastTouchX = -1.0f;
            this.lastTouchY = -1.0f;
        }
        return this.mDetector.onTouchEvent(motionEvent);
    }

    // Returns the raw-coordinate change on one axis (1 = X, otherwise Y) since the last call for
    // that axis, and moves that axis's reference. While either reference holds the -1 sentinel, it
    // reseeds both and returns 0.
    private float getDragDelta(MotionEvent motionEvent, int axisNum) {
        float abs;
        float f = 0.0f;
        if (this.lastTouchX == -1.0f || this.lastTouchY == -1.0f) {
            this.lastTouchX = motionEvent.getRawX();
            this.lastTouchY = motionEvent.getRawY();
        } else if (axisNum == 1) {
            abs = motionEvent.getRawX() - this.lastTouchX;
            this.lastTouchX = motionEvent.getRawX();
            f = abs;
        } else {
            abs = motionEvent.getRawY() - this.lastTouchY;
            this.lastTouchY = motionEvent.getRawY();
            f = abs;
        }
        return f;
    }

    // Scroll offset in item units, clamped to 0..mCount; scrollX 1650 with pitch 1100 gives 1.5.
    // Animation durations use its distance to the target index.
    final float getScrollPosition() {
        float scrollX = ((float) (getScrollX() + 0)) / ((float) (itemSpacing + this.itemWidth));
        if (scrollX < 0.0f) {
            scrollX = 0.0f;
        }
        return scrollX > ((float) this.mCount) ? (float) this.mCount : scrollX;
    }

    // Does the same release snap as onTouchEvent: it rounds the offset to an index with the 30% /
    // 70% rule, clamps it, animates there and notifies when the index changed.
    private void snapToNearestItem() {
        int i = this.mCurrentIndex;
        int scrollX = getScrollX() - 0;
        int targetIndex = scrollX / (itemSpacing + this.itemWidth);
        int remainder = scrollX % (itemSpacing + this.itemWidth);
        if (this.flipDirection == 2) {
            if (((float) remainder) > this.itemWidth * 0.3f) {
                targetIndex++;
            }
        } else if (((float) remainder) > this.itemWidth * 0.7f) {
            targetIndex++;
        }
        if (targetIndex > this.maxIndex) {
            targetIndex = this.maxIndex;
        }
        if (targetIndex < 0) {
            targetIndex = 0;
        }
        setIndexAndScroll(targetIndex, (int) (Math.abs(getScrollPosition() - ((float) targetIndex)) / this.scrollSpeed));
        if (i != this.mCurrentIndex) {
            this.isFlipping = true;
            Methods.log("mCurrentIndex:" + this.mCurrentIndex);
            if (this.onFlipListener != null) {
                this.onFlipListener.onAdFlipped(this.mCurrentIndex);
            }
        }
    }

    // Does the same one-item step as GestureListener.onFling, in the direction given by
    // flipDirection, and is skipped while isFlipping is set.
    private void autoFlip() {
        if (!this.isFlipping) {
            int i = this.flipDirection == 2 ? -1 : 1;
            this.mCurrentIndex += i * -1;
            if (this.mCurrentIndex < 0) {
                this.mCurrentIndex = 0;
            }
            if (this.mCurrentIndex > this.maxIndex) {
                this.mCurrentIndex = this.maxIndex;
            }
            smoothScrollTo(this.mCurrentIndex * (itemSpacing + this.itemWidth), (int) (Math.abs(getScrollPosition() - ((float) this.mCurrentIndex)) / this.scrollSpeed));
            this.isUserScrolling = false;
            Methods.log("mCurrentIndex:" + this.mCurrentIndex);
            if (this.onFlipListener != null) {
                this.onFlipListener.onAdFlipped(this.mCurrentIndex);
            }
        }
    }

    // Returns the index the release snap would choose, clamped to 0..maxIndex, without moving.
    private int computeTargetIndex() {
        int scrollX = getScrollX() - 0;
        int index = scrollX / (itemSpacing + this.itemWidth);
        int remainder = scrollX % (itemSpacing + this.itemWidth);
        if (this.flipDirection == 2) {
            if (((float) remainder) > this.itemWidth * 0.3f) {
                index++;
            }
        } else if (((float) remainder) > this.itemWidth * 0.7f) {
            index++;
        }
        if (index > this.maxIndex) {
            index = this.maxIndex;
        }
        return index < 0 ? 0 : index;
    }

    // A negative target starts an animation to 0; any other target goes to Flinger unchanged,
    // which animates from the current offset.
    final void smoothScrollTo(int targetX, int duration) {
        if (targetX < 0) {
            this.mFlinger.startFling(0, duration);
            return;
        }
        this.mFlinger.startFling(targetX, duration);
    }

    // Clamps the index (5 with maxIndex 2 becomes 2), stores it, and animates only when the target
    // offset differs from the current one; isUserScrolling is cleared only in that case.
    private void setIndexAndScroll(int index, int duration) {
        if (index > this.maxIndex) {
            index = this.maxIndex;
        }
        if (index < 0) {
            index = 0;
        }
        this.mCurrentIndex = index;
        int targetScrollX = this.mCurrentIndex * (itemSpacing + this.itemWidth);
        if (targetScrollX != getScrollX()) {
            smoothScrollTo(targetScrollX, duration);
            this.isUserScrolling = false;
        }
    }

    // Sends one item to the binder for its type, using the same type groups as setAdData.
    private void bindItem(int i) {
        switch (this.adData.getItem().getType()) {
            case 3901:
            case 32100000:
                bindTextItem(i);
                return;
            case 3902:
            case 3906:
                bindAudioItem(i);
                return;
            case 3904:
                bindPersonItem(i);
                return;
            case 8030:
            case 8031:
            case 34000000:
                bindCardItem(i);
                return;
            case 8120:
            case 34200000:
                bindAppItem(i);
                return;
            default:
                return;
        }
    }

    // Fills a 3904 item; missing PersonData leaves the item untouched.
    private void bindPersonItem(int i) {
        PersonData person = this.adData.getPerson(i);
        if (person != null) {
            View childAt = getChildAt(i);
            childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
            FlipAdLayout$PersonViewHolder personViewHolder;
            if (childAt.getTag() != null) {
                personViewHolder = (FlipAdLayout$PersonViewHolder) childAt.getTag();
            } else {
                personViewHolder = new FlipAdLayout$PersonViewHolder(childAt);
                childAt.setTag(personViewHolder);
            }
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
            loadOptions.imageOnFail = 2131231207;
            personViewHolder.avatarView.loadImage(person.avatarUrl, loadOptions, null);
            personViewHolder.avatarView.setOnClickListener(this.adData.getPrimaryClickListener(i));
            personViewHolder.nameView.setText(person.userName);
            personViewHolder.nameView.setOnClickListener(this.adData.getPrimaryClickListener(i));
            // The label and colour depend only on whether friendCount and createTime equal 1.
            personViewHolder.genderView.setText(person.friendCount == 1 ? "男" : "女");
            personViewHolder.onlineStateView.setTextColor(person.createTime == 1 ? onlineColor : offlineColor);
            personViewHolder.onlineStateView.setText(person.createTime == 1 ? "在线" : "离线");
            personViewHolder.infoView.setText(person.company);
            personViewHolder.summaryView.setText(this.adData.getSummary(i));
            personViewHolder.actionButton.setOnClickListener(this.adData.getSecondaryClickListener(i));
        }
    }

    // Fills a 3902 / 3906 item. Most parts forward taps to the primary listener, and the audio row
    // forwards them to the voice listener.
    private void bindAudioItem(int i) {
        FlipAdLayout$ViewHolder viewHolder;
        View childAt = getChildAt(i);
        childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
        if (childAt.getTag() != null) {
            viewHolder = (FlipAdLayout$ViewHolder) childAt.getTag();
        } else {
            viewHolder = new FlipAdLayout$ViewHolder(childAt);
            childAt.setTag(viewHolder);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        loadOptions.imageOnFail = 2131231207;
        viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
        viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        if (this.adData.getAudioModel(i) != null) {
            viewHolder.audioView.setVisibility(View.VISIBLE);
            AudioModel audioModel = this.adData.getAudioModel(i);
            viewHolder.audioView.setAudioData(audioModel);
            viewHolder.audioView.setOnClickListener(this.adData.getVoiceClickListener(i));
        } else {
            viewHolder.audioView.setVisibility(View.GONE);
        }
        String title = this.adData.getTitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
        }
        viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        title = this.adData.getSubtitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.subtitleContainer.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleContainer.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setTextColor(accentColor);
            viewHolder.subtitleView.setText(title);
        }
        viewHolder.subtitleContainer.setOnClickListener(this.adData.getPrimaryClickListener(i));
        title = this.adData.getDescription(i);
        viewHolder.descriptionView.setVisibility(View.VISIBLE);
        viewHolder.descriptionView.setText(title);
        viewHolder.descriptionView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        // Posted rather than run now, because the title's line count is only known after layout.
        post(new FlipAdLayout$MaxLinesUpdater(this, viewHolder));
    }

    // headerLines counts visible header rows; the description gets 6 - headerLines lines, so a title alone leaves 5.
    private void bindTextItem(int i) {
        View childAt = getChildAt(i);
        childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
        FlipAdLayout$ViewHolder viewHolder;
        if (childAt.getTag() != null) {
            viewHolder = (FlipAdLayout$ViewHolder) childAt.getTag();
        } else {
            viewHolder = new FlipAdLayout$ViewHolder(childAt);
            childAt.setTag(viewHolder);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        loadOptions.imageOnFail = 2131231207;
        viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
        String title = this.adData.getTitle(i);
        int headerLines = TextUtils.isEmpty(title) ? 0 : 1;
        if (TextUtils.isEmpty(title)) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
        }
        title = this.adData.getSubtitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            int i3 = headerLines + 1;
            // longValue 1 right-aligns the subtitle; any other value left-aligns it.
            if (this.adData.getLongValue(i) == 1) {
                viewHolder.subtitleView.setGravity(Gravity.RIGHT);
            } else {
                viewHolder.subtitleView.setGravity(Gravity.LEFT);
            }
            viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
            headerLines = i3;
        }
        title = this.adData.getAddress(i);
        // Address and tag rows appear only for longValue 2, each adding a header row; a title,
        // subtitle, address and tag together leave the description 2 lines.
        if (TextUtils.isEmpty(title) || this.adData.getLongValue(i) != 2) {
            viewHolder.addressView.setVisibility(View.GONE);
        } else {
            viewHolder.addressView.setVisibility(View.VISIBLE);
            int i4 = headerLines + 1;
            viewHolder.addressView.setText(title);
            viewHolder.addressView.setOnClickListener(this.adData.getPrimaryClickListener(i));
            headerLines = i4;
        }
        title = this.adData.getInfo(i);
        if (TextUtils.isEmpty(title) || this.adData.getLongValue(i) != 2) {
            viewHolder.tagView.setVisibility(View.GONE);
        } else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            int i5 = headerLines + 1;
            viewHolder.tagView.setText(title);
            headerLines = i5;
        }
        title = this.adData.getDescription(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(title);
            viewHolder.descriptionView.setMaxLines(6 - headerLines);
        }
    }

    // Fills an 8120 / 34200000 item. The image comes from getExtra(i) and is loaded only when the
    // item has app data, and the description gets 3 lines, or 2 beside a subtitle.
    private void bindAppItem(int i) {
        Button button;
        View childAt = getChildAt(i);
        childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
        FlipAdLayout$ViewHolder viewHolder;
        if (childAt.getTag() != null) {
            viewHolder = (FlipAdLayout$ViewHolder) childAt.getTag();
        } else {
            viewHolder = new FlipAdLayout$ViewHolder(childAt);
            childAt.setTag(viewHolder);
        }
        ArrayList<AppData> appList = this.adData.getItem().getAppDataList();
        String title;
        if (appList != null && appList.size() > 0) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = 2131232821;
            loadOptions.imageOnFail = 2131232821;
            viewHolder.imageView.loadImage(this.adData.getExtra(i), loadOptions, null);
            viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        }
        title = this.adData.getTitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
            viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        }
        title = this.adData.getSubtitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
        }
        title = this.adData.getDescription(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            if (viewHolder.subtitleView.getVisibility() != View.VISIBLE) {
                viewHolder.descriptionView.setMaxLines(3);
            } else {
                viewHolder.descriptionView.setMaxLines(2);
            }
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(title);
        }
        // 34200000 labels buttons per item, while 8120 uses the event-wide action text.
        if (this.adData.getItem().getType() == 34200000) {
            viewHolder.actionButton.setText(this.adData.getActionLabel(i));
        } else {
            viewHolder.actionButton.setText(this.adData.getActionText());
        }
        button = viewHolder.actionButton;
        button.setOnClickListener(this.adData.getSecondaryClickListener(i));
    }

    // Fills an 8030 / 8031 / 34000000 item. The action button gets the secondary listener, while
    // the wrapper, image and title get the primary one.
    private void bindCardItem(int i) {
        Button button;
        View childAt = getChildAt(i);
        childAt.setOnClickListener(this.adData.getPrimaryClickListener(i));
        FlipAdLayout$ViewHolder viewHolder;
        if (childAt.getTag() != null) {
            viewHolder = (FlipAdLayout$ViewHolder) childAt.getTag();
        } else {
            viewHolder = new FlipAdLayout$ViewHolder(childAt);
            childAt.setTag(viewHolder);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
        loadOptions.imageOnFail = 2131231207;
        viewHolder.imageView.loadImage(this.adData.getImageUrl(i), loadOptions, null);
        viewHolder.imageView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        String title = this.adData.getTitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
            viewHolder.titleView.setOnClickListener(this.adData.getPrimaryClickListener(i));
        }
        title = this.adData.getSubtitle(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(NewsfeedUtils.highlightDigits(title));
        }
        title = this.adData.getDescription(i);
        if (TextUtils.isEmpty(title)) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            if (viewHolder.subtitleView.getVisibility() != View.VISIBLE) {
                viewHolder.descriptionView.setMaxLines(3);
            } else {
                viewHolder.descriptionView.setMaxLines(2);
            }
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(title);
        }
        if (this.adData.getItem().getType() == 34000000) {
            viewHolder.actionButton.setText(this.adData.getActionLabel(i));
        } else {
            viewHolder.actionButton.setText(this.adData.getActionText());
        }
        button = viewHolder.actionButton;
        button.setOnClickListener(this.adData.getSecondaryClickListener(i));
    }

    // Scrolls by i only when the result stays within 0..maxIndex * pitch; as in
    // GestureListener.onScroll, a step that would cross either end is dropped whole.
    private void scrollByDelta(int i) {
        int scrollX = getScrollX() + i;
        if (scrollX >= 0 && scrollX <= this.maxIndex * (itemSpacing + this.itemWidth)) {
            scrollBy(i, 0);
        }
    }

    // Moves the index by i, clamps it and animates there; unlike onFling, it does not notify the
    // listener.
    private void moveByOffset(int i) {
        this.mCurrentIndex += i;
        if (this.mCurrentIndex < 0) {
            this.mCurrentIndex = 0;
        }
        if (this.mCurrentIndex > this.maxIndex) {
            this.mCurrentIndex = this.maxIndex;
        }
        smoothScrollTo(this.mCurrentIndex * (itemSpacing + this.itemWidth), (int) (Math.abs(getScrollPosition() - ((float) this.mCurrentIndex)) / this.scrollSpeed));
        this.isUserScrolling = false;
    }

    // Gives +1 for flipDirection 2 (finger moved left, index grows) and -1 otherwise; the result
    // depends only on flipDirection.
    private int getDirectionSign(int i) {
        return this.flipDirection == 2 ? 1 : -1;
    }

    // Holds one listener at a time: a later call replaces it, and null turns notifications off,
    // since every call site checks for null.
    public void setOnFlipListener(FlipAdLayout$OnAdFlipListener flipAdLayout$OnAdFlipListener) {
        this.onFlipListener = flipAdLayout$OnAdFlipListener;
    }
}
