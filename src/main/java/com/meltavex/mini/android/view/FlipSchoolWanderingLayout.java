/*
 * Shows up to four nearby-user cards in a horizontal strip that the user pages through by dragging
 * or flinging, and lets each card send a friend request. populate inflates and binds the cards,
 * and onMeasure and onLayout place them side by side at a pitch of itemWidth plus itemSpacing and
 * set maxIndex. onInterceptTouchEvent decides whether a drag is horizontal and takes the gesture,
 * onTouchEvent snaps to the nearest page on release and then feeds the GestureListener, whose
 * onScroll moves the content and whose onFling steps one page. Flinger animates every snap through
 * a Scroller. currentIndex, dragging, flipPending and maxIndex are shared by all these paths, and
 * ids of users already asked are kept in SettingManager as a bracketed list string.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.NearbyUserData;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("NewApi")
public class FlipSchoolWanderingLayout extends ViewGroup {
    /**
     * Ids to which a friend request has been sent; written back to SettingManager in Set.toString
     * form and read back by parseUserIds.
     */
    Set addedUserIds;
    int scrollStartX;
    int viewWidth;
    /**
     * True from the first onScroll of a gesture until a snap or fling starts an animation;
     * onTouchEvent snaps on release only while it is set.
     */
    boolean dragging;
    private LayoutInflater mInflater;
    /**
     * Width spanned by all children, set in onLayout; when it does not exceed viewWidth, onScroll
     * and onFling leave the scroll position unchanged.
     */
    int contentWidth;
    private int mTouchSlop;
    int itemWidth;
    private int itemHeight;
    private int viewHeight;
    private Context mContext;
    private int pageCount;
    private GestureDetector gestureDetector;
    private Flinger flinger;
    // 滑动翻页的速度因子
    float scrollFactor = 0.0013f;
    // 最新显示的条目
    int currentIndex = 0;
    /**
     * Static, so the first instance creates one Handler on the main looper and every later
     * instance reuses it.
     */
    private static Handler mainHandler;
    /**
     * 1 when the finger last moved right, 2 otherwise, as set by GestureListener.directionOf.
     */
    int flipDirection;
    /**
     * Gap between cards in pixels, read once at class load from a dimension resource through the
     * application context; every page offset is a multiple of itemSpacing plus itemWidth.
     */
    static int itemSpacing = RenrenApplication.getContext()
            .getResources().getDimensionPixelSize(
                    R.dimen.nearby_user_item_height);
    /**
     * Set when the release snap in onTouchEvent has already changed the page, so the onFling
     * raised for the same release does not advance a second page; cleared when the next drag
     * starts.
     */
    boolean flipPending;
    OnAdFlipListener flipListener;
    /**
     * Left inset that centres one 220 dp card, the same width as itemWidth, on the portrait screen
     * width; onLayout uses it only when pageCount is 1.
     */
    private static final int centerOffset = (Variables.screenWidthForPortrait -
            Methods.dipToPx(220)) / 2;


    /**
     * Sets up the card size, gesture detector and Flinger, then loads previously stored friend
     * ids; when none are stored the set stays empty.
     */
    public FlipSchoolWanderingLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
        /* 滑动翻页中用到的变量 */
        this.addedUserIds = new HashSet();
        itemWidth = Methods.dipToPx(220);
        itemHeight = Methods.dipToPx(116);
        gestureDetector = new GestureDetector(context,
                new GestureListener(this, this));
        // With long press disabled, a finger held still before moving does not stop later moves
        // from reaching onScroll.
        gestureDetector.setIsLongpressEnabled(false);
        flinger = new Flinger(this, context, this);
        this.mContext = context;
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (SettingManager.getInstance().getAddedFriendIds() != null) {
            addedUserIds = parseUserIds(SettingManager.getInstance().getAddedFriendIds());
        }
    }

    /**
     * Negative targets become 0; no upper clamp is applied here, so callers keep x within maxIndex
     * pages. velocity is passed on as the Scroller duration in milliseconds.
     */
    final void smoothScrollTo(int x, int velocity) {
        if (x < 0) {
            final int startX = 0;
            flinger.startScroll(startX, velocity);
        } else {
            flinger.startScroll(x, velocity);
        }
    }

    /**
     * Last page index that can be snapped to; populate sets it to pageCount - 1 and onMeasure
     * recomputes it from how many cards fit in the view.
     */
    int maxIndex;

    /**
     * Clamps index into 0..maxIndex, makes it current and animates to its left edge. Example with
     * itemWidth 100 px and itemSpacing 20 px: index 2 gives newX 240. When the view already sits
     * at newX no animation starts and dragging keeps its value.
     */
    private void snapToIndex(int index, int velocity) {
        if (index > maxIndex) {
            index = maxIndex;
        }
        if (index < 0) {
            index = 0;
        }
        currentIndex = index;

        int newX = index * (itemSpacing + itemWidth);

        if (newX != getScrollX()) {

            smoothScrollTo(newX, velocity);
            dragging = false;
        }
    }

    /**
     * Returns the scroll offset in pages, possibly fractional, clamped to 0..pageCount; with a 120
     * px pitch, scrollX 180 gives 1.5. Its distance to a target index sets the snap durations.
     */
    final float getScrollPosition() {
        float result = (float) (getScrollX() + 0) / (itemSpacing + itemWidth);
        if (result < 0) {
            result = 0;
        }
        if (result > pageCount) {
            result = pageCount;
        }
        return result;
    }

    private float lastRawX;
    private float lastRawY;

    /**
     * Returns the movement along one axis since the last call, x == 1 meaning horizontal and any
     * other value vertical, and updates that axis' last position. A -1 in either stored position
     * marks a gesture start: both positions are recorded and 0 is returned.
     */
    private float computeDelta(MotionEvent ev, int x) {

        float result = 0;
        if (lastRawX == -1 || lastRawY == -1) {
            lastRawX = ev.getRawX();
            lastRawY = ev.getRawY();
            result = 0;
        } else {
            if (x == 1) {
                result = ev.getRawX() - lastRawX;
                lastRawX = ev.getRawX();
            } else {
                result = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
            }
        }
        return result;
    }

    /**
     * Signed horizontal movement gathered in onInterceptTouchEvent while it is below the touch
     * slop; onScroll adds it to the first scroll step of a drag, then zeroes it.
     */
    float verticalDelta;

    /**
     * Reads the form written by Set.toString, e.g. "[12, 34]": removing spaces gives "[12,34]",
     * splitting on brackets and commas gives "", "12", "34", and the loop starts at 1 to skip the
     * empty piece before the opening bracket, yielding {12, 34}. A piece that is not a number
     * makes Long.parseLong throw.
     */
    private static Set parseUserIds(String ids) {
        Set set = new HashSet();
        String[] htStrings = ids.replace(" ", "").split("\\[|,|\\]");
        for (int i = 1; i < htStrings.length; i++) {
            set.add(Long.parseLong(htStrings[i]));
        }
        return set;
    }

    /**
     * -1 hides the icon; 1 shows the girl icon and any other value the boy icon. Visibility is
     * only set when it actually changes.
     */
    public static void setGender(ImageView imageView, int gender) {
        if (gender == -1) {
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.GONE);
            }
            return;
        }

        imageView.setImageResource((gender == 1) ? R.drawable.profile_girl_icon2
                : R.drawable.profile_boy_icon2);
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads url with the default image as both placeholder and failure image; a null or empty url
     * leaves the view as it is.
     */
    public static void setImage(AutoAttachRecyclingImageView recyclingImageView,
            String url, boolean isRound) {
        if (!TextUtils.isEmpty(url)) {
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_image2;
            options.imageOnFail = R.drawable.common_default_image2;
            recyclingImageView.loadImage(url, options, null);
        }

    }

    /**
     * Rebuilds the cards from list, one per entry up to pageCount, which is fixed at 4: a list of
     * 2 gives two cards, a list of 10 gives four. Each entry must be a NearbyUserData. When
     * resetToStart is true the view jumps to page 0 with a zero-length animation.
     */
    public final void populate(int startCount, final int pageCount, final ArrayList list,
            boolean resetToStart) {
        removeAllViews();
        // this.pageCount 用来控制滑动
        // 限制只显示4个元素
        this.pageCount = 4;
        maxIndex = this.pageCount - 1;

        int currentCount = getChildCount();
        if (this.pageCount <= currentCount) {
            for (int i = 0; i < currentCount; i++) {
                if (i < this.pageCount) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }

        } else {

            // Stops at whichever is smaller, the free slots or the list size.
            for (int i = 0; i < this.pageCount - currentCount
                    && i < list.size(); i++) {


                // 加载layout
                final int position = i;
                View container = mInflater.inflate(R.layout.nuserview, null);
                // position is final so each listener reads its own entry from list at click time;
                // tapping a card opens the group page for that user.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserGroupsFragmentMini.start(getContext(),
                                ((NearbyUserData) list.get(position)).id,
                                ((NearbyUserData) list.get(position)).name,((NearbyUserData) list.get(position)).headUrl
                        );

                    }
                });

                RoundedImageView headImageView = (RoundedImageView) container
                        .findViewById(R.id.nearbyheadimage_view);
                setImage(headImageView,
                        ((NearbyUserData) list.get(i)).headUrl,
                        true);

                // 姓名
                TextView nameTv = (TextView) container
                        .findViewById(R.id.nearby_guest_name_tv);
                nameTv.setText(((NearbyUserData) list.get(i)).name);

                // 性别
                ImageView genderIv = (ImageView) container
                        .findViewById(R.id.nearby_guest_gender_iv);
                setGender(genderIv,
                        ((NearbyUserData) list.get(i)).gender);

                // 大学
                TextView schTv = (TextView) container.findViewById(R.id.nearby_guest_school_tv);
                if (!TextUtils.isEmpty(((NearbyUserData) list.get(i)).school)) {
                    schTv.setVisibility(View.VISIBLE);
                    schTv.setText(((NearbyUserData) list.get(i)).school);
                } else {
                    schTv.setVisibility(View.GONE);
                }

                // 共同好友
                TextView commonFriendCountTV = (TextView) container.findViewById(R.id.nearby_guest_common_friend_tv);
                if (((NearbyUserData) list.get(i)).commonCount != 0) {
                    commonFriendCountTV.setVisibility(View.VISIBLE);
                    commonFriendCountTV
                            .setText(((NearbyUserData) list.get(i)).commonCount
                                    + "个共同好友");
                } else {
                    commonFriendCountTV.setVisibility(View.GONE);
                }

                // 处理好友请求按钮
                final TextView addFriendButton = (TextView) container
                        .findViewById(R.id.nearby_guest_add_friend_button);
                boolean isAdded = false;

                // The stored ids are re-read for each card, so a request sent since construction
                // still shows as sent.
                if (SettingManager.getInstance().getAddedFriendIds() != null) {
                    addedUserIds = parseUserIds(SettingManager.getInstance().getAddedFriendIds());
                    for (int j = 0; j < addedUserIds.size(); j++) {
                        if (addedUserIds.contains(((NearbyUserData) list.get(i)).id)) {
                            isAdded = true;
                            break;
                        }
                    }
                }
                // addFriend switches the button between these same two states after the server
                // replies.
                if (isAdded == true) { // 已发送
                    addFriendButton.setEnabled(false);
                    addFriendButton.setText("已发送");
                    addFriendButton
                            .setTextColor(getResources()
                                    .getColor(
                                            R.color.nearby_guest_add_friend_btn_disenable_text));
                    addFriendButton
                            .setBackgroundResource(R.drawable.nearby_has_add_btn);
                } else { // 未发送
                    addFriendButton.setEnabled(true);
                    addFriendButton.setText("加好友");
                    addFriendButton
                            .setTextColor(getResources()
                                    .getColor(
                                            R.color.nearby_guest_add_friend_btn_enable_text));
                    addFriendButton
                            .setBackgroundResource(R.drawable.nearby_add_btn);
                }

                // The button itself is passed so addFriend can update it when the reply arrives.
                addFriendButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFriend(addFriendButton,
                                ((NearbyUserData) list.get(position)).id,
                                null);

                    }
                });


                final View line = container.findViewById(R.id.nearby_guest_line);
                // The divider under the fourth and last card is hidden; INVISIBLE keeps its space
                // so all cards keep the same height.
                if (i == 3) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // 加入到结点中
                LinearLayout ll = new LinearLayout(mContext);
                // Wrapping the card in a LinearLayout fixes it to itemWidth by itemHeight.
                ll.addView(container, new LinearLayout.LayoutParams(itemWidth,
                        itemHeight));
                ll.setClickable(true);

                // 将 item的ll加入到画面中
                addView(ll);
            }
        }

        if (resetToStart) {
            currentIndex = 0;
            snapToIndex(currentIndex, 0);
        }
    }

    /**
     * Sends a friend request for id. The reply is handled through the application handler: success
     * shows a toast, disables textView as sent, adds id to addedUserIds and stores the whole set;
     * failure restores the add state and shows the server message or a generic one.
     */
    public final void addFriend(final TextView textView, final long id, String fromName) {
        StatisticsManager.logEvent("3");
        RenrenApplication.getApplicationHandler().post(new Runnable() {

            @Override
            public void run() {
            }
        });

        ServiceProvider.requestAddFriend(id, null,
                new INetResponse() {
                    @Override
                    public void response(INetRequest request, JsonValue response) {
                        final JsonObject dataObject = (JsonObject) response;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (Methods.noError(request, dataObject)) {
                                    Methods.showToast("添加好友请求已成功发送", false);
                                    textView.setEnabled(false);
                                    textView.setText("已发送");
                                    textView.setTextColor(getResources().getColor(R.color.nearby_guest_add_friend_btn_disenable_text));
                                    textView.setBackgroundResource(R.drawable.nearby_has_add_btn);
                                    addedUserIds.add(id);
                                    // Stored in Set.toString form, the format parseUserIds reads
                                    // back.
                                    SettingManager.getInstance().setAddedFriendIds(addedUserIds.toString());
                                } else {
                                    textView.setEnabled(true);
                                    textView.setText("加好友");
                                    textView.setTextColor(getResources().getColor(R.color.nearby_guest_add_friend_btn_enable_text));
                                    textView.setBackgroundResource(R.drawable.nearby_add_btn);
                                    // The server message is shown only when error_code and
                                    // error_msg are both present and the message is not null.
                                    if (dataObject.containsKey("error_code")
                                            && dataObject.containsKey("error_msg")
                                            && dataObject.getString("error_msg") != null) {
                                        Methods.showToast(dataObject.getString("error_msg"), false);
                                    } else {
                                        Methods.showToast("添加失败", false);
                                    }
                                    // 失败
                                }
                            }
                        });

                    }
                }, false, 596, 3, null, null);
    }


    /**
     * Decides whether a gesture belongs to this strip. On DOWN it claims the touch from the parent
     * and blocks the parent's page flipping when there is more than one page, and feeds the event
     * to onTouchEvent so the GestureDetector sees the down. On MOVE it takes the rest of the
     * gesture once horizontal movement exceeds vertical, otherwise it hands control back to the
     * parent. UP and CANCEL reset the per-gesture state.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // 确定手指的最初的位置
            lastRawX = (int) ev.getRawX();
            lastRawY = (int) ev.getRawY();
            // 发消息给父类的控件
            if (pageCount > 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
                WrapFragmentLayout.setFlipBlockedForParent(getParent(),
                        true);
            }
            onTouchEvent(ev);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            verticalDelta = 0;
            if (pageCount > 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
                WrapFragmentLayout.setFlipBlockedForParent(getParent(),
                        false);
            }

            verticalDrag = false;
            // -1 tells computeDelta that no gesture is in progress.
            lastRawX = -1;
            lastRawY = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            // Once a horizontal drag has been detected, every later MOVE is intercepted without
            // recomputing deltas.
            if (verticalDrag) {
                return true;
            }
            // Vertical is read first; each call updates only its own axis.
            float deltaY = computeDelta(ev, 2);
            float deltaX = computeDelta(ev, 1);

            if (verticalDelta < mTouchSlop) {
                verticalDelta += deltaX;
            }
            // Example: a move of 8 px right and 3 px down intercepts; 3 px right and 8 px down
            // releases the parent so it can scroll vertically.
            if (Math.abs(deltaY) < Math.abs(deltaX)) {
                verticalDrag = true;
                return true;
            } else {
                if (pageCount > 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    WrapFragmentLayout.setFlipBlockedForParent(getParent(),
                            false);
                }
            }

        // A MOVE that does not intercept falls through to here and returns false.
        default:
            break;
        }

        return false;
    }


    /**
     * Places children left to right at a pitch of itemWidth plus itemSpacing, each itemWidth wide
     * and viewHeight tall. contentWidth excludes the trailing gap: four children give 4 itemWidth
     * plus 3 itemSpacing.
     */
    @Override
    // 来确定控件的显示位置
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        int nextLeft = 0;
        if (pageCount == 1) {
            nextLeft = centerOffset;
        }
        contentWidth = (itemWidth + itemSpacing) * childCount - itemSpacing;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

                child.layout(nextLeft, 0, nextLeft + itemWidth, viewHeight);

            nextLeft = nextLeft + itemWidth + itemSpacing;
        }
    }

    /**
     * Keeps the parent's width but forces the height to itemHeight, then sets maxIndex to
     * pageCount minus the number of whole cards that fit. Example with itemWidth 100, itemSpacing
     * 20 and width 340: (340 + 20) / 120 = 3 cards, so maxIndex is 4 - 3 = 1, replacing the value
     * populate set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        if (itemHeight <= 0 | itemWidth <= 0) {
            return;
        } else {
            setMeasuredDimension(viewWidth, itemHeight);
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            maxIndex = pageCount
                    - (viewWidth + 0 + itemSpacing)
                    / (itemWidth + itemSpacing);
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                // 每个子元素设置为 一个item的宽度和高度
                child.measure(itemWidth, itemHeight);

            }
        }

    }

    /**
     * On release after a drag, snaps to a page and reports a change. Every event, including that
     * release, then goes to the GestureDetector, so an onFling for the same release runs after the
     * snap and sees flipPending.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (dragging) {
                final int originIndex = currentIndex;
                // 计算出来原始的位置
                int scrollX = getScrollX() + 0;
                // Example with itemWidth 100 and a 120 px pitch: scrollX 160 gives index 1 with 40
                // px past it.
                int newIndex = scrollX / (itemSpacing + itemWidth);
                int itemOffset = scrollX % (itemSpacing + itemWidth);
                // Moving forward (direction 2) needs only 30% of a card past the page to advance,
                // moving back 70%: the 40 px offset above lands on page 2 going forward but on
                // page 1 going back.
                if (flipDirection == 2) {

                    if (itemOffset > itemWidth * 0.3f) {
                        newIndex++;
                    }
                } else {
                    if (itemOffset > itemWidth * 0.7f) {
                        newIndex++;
                    }
                }

                if (newIndex > maxIndex) {
                    newIndex = maxIndex;
                }
                if (newIndex < 0) {
                    newIndex = 0;
                }

                // The duration is the page distance divided by scrollFactor: one full page gives
                // about 769 ms, half a page about 384 ms.
                int velocity = (int) (Math.abs(getScrollPosition() - newIndex)
                        / scrollFactor);
                snapToIndex(newIndex, velocity);
                if (originIndex != currentIndex) {
                    flipPending = true;

                    Methods.logInfo("mCurrentIndex:" + currentIndex);
                    if (flipListener != null) {
                        flipListener.onIndexChanged(currentIndex);
                    }
                }
            }
            // Cleared on every release, dragged or not, so the next gesture starts fresh in
            // computeDelta.
            verticalDrag = false;
            lastRawX = -1;
            lastRawY = -1;
        }
        return gestureDetector.onTouchEvent(event);
    }

    // 是否已判定为横向拖动并拦截事件
    private boolean verticalDrag;

    /**
     * Animates horizontal scrolling of targetView by stepping a Scroller once per posted run and
     * applying only the change since the previous step with scrollBy.
     */
    private class Flinger implements Runnable {
        private Scroller mScroller; // 滚动计算类

        private int lastScrollX; //保存前一次移动的坐标

        private View targetView;

        Flinger(FlipSchoolWanderingLayout layout, Context context, View targetView) {
            mScroller = new Scroller(context);
            this.targetView = targetView;
        }

        public void run() {
            // 没有完成的话,说明没有到达指定位置,
            if (!mScroller.isFinished()) {
                // mScroller.computeScrollOffset() 是否滚动完成,滚动完成,那么他返回的是 false;
                boolean more = mScroller.computeScrollOffset();

                int x = mScroller.getCurrX();

                int diff = x - lastScrollX;
                if (diff != 0) {
                    targetView.scrollBy(diff, 0);
                    lastScrollX = x;
                }
                // Reposts itself until computeScrollOffset reports the end of the animation.
                if (more) {
                    targetView.post(this);
                }

            }
        }

        // 滚动的方法
        void startScroll(int x, int velocity) {
            // Restarting the Scroller from the current scroll replaces any animation still
            // running, such as a release snap followed by a fling.
            lastScrollX = targetView.getScrollX();
            mScroller.startScroll(targetView.getScrollX(), 0, x
                    - targetView.getScrollX(), 0, velocity);
            targetView.post(this);
        }

    }

    /**
     * Receives the GestureDetector callbacks; here layout and target are the same view, and its
     * page state is read and changed directly.
     */
    private static class GestureListener implements GestureDetector.OnGestureListener {
        private FlipSchoolWanderingLayout layout;
        private FlipSchoolWanderingLayout target;

        public GestureListener(FlipSchoolWanderingLayout layout, FlipSchoolWanderingLayout target) {
            this.layout = layout;
            this.target = target;
        }

        // 用户按下屏幕的事件
        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        /**
         * 1 when the finger moved right since the down event, 2 when it moved left or not at all.
         */
        private static int directionOf(MotionEvent e1, MotionEvent e2) {
            return (e2.getRawX() - e1.getRawX()) > 0 ? 1 : 2;
        }

        // 用户轻触屏幕,并且移动产生滚动时收到
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {

            // When all cards fit in the view the gesture is consumed but nothing moves.
            if (layout.contentWidth <= layout.viewWidth) {
                return true;
            }
            if (!layout.dragging) {
                layout.scrollStartX = layout.getScrollX();
                layout.flipPending = false;
            }

            layout.flipDirection = directionOf(e1, e2);

            if (!layout.dragging) {
                // The first step of a drag also applies the movement gathered in verticalDelta
                // before the drag was recognised.
                distanceX += layout.verticalDelta;
                layout.verticalDelta = 0;
            }
            layout.dragging = true;

            // distanceX is the previous minus the current position, so moving the finger left
            // gives a positive step and scrolls forward.
            int newX = target.getScrollX() + (int) distanceX;

            // A step that would leave 0..maxIndex pages is dropped whole rather than clamped, so
            // the content can stop short of the edge by up to one step.
            if (newX >= 0
                    && newX <= target.maxIndex
                    * (itemSpacing + target.itemWidth)) {
                target.scrollBy((int) distanceX, 0);
            }

            return true;
        }

        // 长按并且不松手的事件
        @Override
        public void onLongPress(MotionEvent e) {

        }

        // 手指在屏幕上迅速的移动动,并且松开产生滚动
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {

            if (layout.contentWidth <= layout.viewWidth) {
                return false;
            }

            int newX;

            layout.flipDirection = directionOf(e1, e2);

            // When the release snap already changed the page the fling adds nothing; otherwise it
            // moves exactly one page, forward for direction 2 and back for direction 1, clamped to
            // 0..maxIndex.
            if (!layout.flipPending) {
                layout.currentIndex = ((layout.flipDirection == 2) ? 1 : -1)
                        + layout.currentIndex;
                if (layout.currentIndex < 0) {
                    layout.currentIndex = 0;
                }
                if (layout.currentIndex > layout.maxIndex) {
                    layout.currentIndex = layout.maxIndex;
                }
                newX = layout.currentIndex
                        * (itemSpacing + layout.itemWidth);

                // Duration is the page distance over scrollFactor, as in onTouchEvent.
                int velocity = (int) (Math.abs(layout.getScrollPosition()
                        - layout.currentIndex) / layout.scrollFactor);
                layout.smoothScrollTo(newX, velocity);
                layout.dragging = false;

                Methods.logInfo("mCurrentIndex:" + layout.currentIndex);
                if (layout.flipListener != null) {
                    layout.flipListener.onIndexChanged(layout.currentIndex);
                }
            }
            return true;
        }

        //用户首次触到屏幕时收到,尚未松手或移动
        @Override
        public void onShowPress(MotionEvent e) {

        }

        //用户看来收到,轻触屏幕后快速抬起时收到
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    /**
     * The listener gets the new index whenever a release snap or a fling changes the page; null
     * turns reporting off.
     */
    public void setOnFlipListener(OnAdFlipListener flipListener) {
        this.flipListener = flipListener;
    }

    public interface OnAdFlipListener {
        public void onIndexChanged(int newIndex);
    }
}
