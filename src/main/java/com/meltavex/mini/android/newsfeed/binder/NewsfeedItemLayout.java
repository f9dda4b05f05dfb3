/*
 * A newsfeed row container that, after drawing its children, paints a top divider band and a like
 * button image straight onto the canvas, and turns touches on that painted area into like or
 * follow actions. The button image is a StateListDrawable that initPressDrawable builds from the
 * bound NewsfeedViewBinder's current event and stores in pressDrawable. Drawing, hit testing and
 * touch handling all share that drawable, and when it is null nothing is drawn or hit.
 * onInterceptTouchEvent claims a gesture whose down lands on the button, and onTouchEvent then
 * treats a down-to-up under 128 ms on the button as a tap. In guest mode, taps elsewhere in the
 * row go to the visitor login flow instead.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class NewsfeedItemLayout extends LinearLayout {

    private Paint borderPaint = new Paint();

    /**
     * Fill paint for the 10dp band at the top of the row; its color starts from
     * NewsFeedSkinManager and can be changed through setDividerColor.
     */
    private Paint dividerPaint = new Paint();

    /**
     * 记录按下到抬起的时间，模拟短按操作
     */
    private long lastTouchDownTime;

    /**
     * Supplies the current event, likeTouchListener, attentionButton and the one-shot
     * disableLikeOnce flag; dispatchDraw and hitTestLikeButton read its currentEvent directly once
     * the binder is non-null, so a binder set here is expected to carry an event.
     */
    private NewsfeedViewBinder viewBinder;

    /**
     * Scratch rectangle reused for the divider band, so no new RectF is allocated on each draw.
     */
    private RectF rect = new RectF();

    /**
     * Null unless the current item has a non-empty like key; a null value turns off both the
     * painted button and its hit area.
     */
    private StateListDrawable pressDrawable;

    /**
     * When true, neither the divider band nor the like button is drawn, and the like button never
     * hit-tests.
     */
    private boolean fromComment = false;

    /**
     * Guest mode: a down on the button is not intercepted, and an up in the row opens the visitor
     * login flow.
     */
    private boolean fromNewsfeedWithoutLogin = false;

    /**
     * Read only in guest mode, to leave a band above child 2's bottom edge to the children instead
     * of opening login.
     */
    private boolean mutiImageNewsfeed = false;

    public NewsfeedItemLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(RenrenApplication.getContext().getResources().getColor(R.color.theme_color_1));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(NewsFeedSkinManager.getInstance().dividerColor);
        // Registers this view with the same skin manager whose dividerColor seeded dividerPaint
        // above.
        NewsFeedSkinManager.getInstance().registerDividedView(this);

    }

    /*
     * 根据当前动态的状态创建点赞按钮的状态图
     */
    private void initPressDrawable() {
        // Every link from the binder down to the like key must exist; otherwise execution falls
        // through and pressDrawable is cleared at the end.
        if (viewBinder != null && viewBinder.currentEvent != null && viewBinder.currentEvent.getItem() != null
                && viewBinder.currentEvent.getItem().getLikeData() != null
                && !TextUtils.isEmpty(viewBinder.currentEvent.getItem().getLikeData().getLikeKey())) {
            pressDrawable = new StateListDrawable();
            NewsfeedItem item = viewBinder.currentEvent.getItem();
            // Feed sources other than 3 and 4 choose images by liked state only: icons 5 and 6
            // (default and pressed) when not liked, and icons 3 and 4 when liked.
            if (item.getFeedSource() != 3 && item.getFeedSource() != 4) {
                if (!item.getLikeData().isLiked()) {
                    pressDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new BitmapDrawable(NewsfeedUtils.newsfeedIcons[6]));
                    pressDrawable.addState(new int[0], new BitmapDrawable(NewsfeedUtils.newsfeedIcons[5]));
                } else {
                    pressDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new BitmapDrawable(NewsfeedUtils.newsfeedIcons[4]));
                    pressDrawable.addState(new int[0], new BitmapDrawable(NewsfeedUtils.newsfeedIcons[3]));
                }
            } else if (viewBinder.currentEvent.mRelationStatus == RelationStatus.NO_WATCH) {
                pressDrawable.addState(new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(NewsfeedUtils.newsfeedIcons[1]));
                pressDrawable.addState(new int[0], new BitmapDrawable(NewsfeedUtils.newsfeedIcons[0]));
            } else if (!item.getLikeData().isLiked()) {
                // A StateListDrawable uses the first entry that matches, so the not-enabled image
                // (icon 2) is added before the pressed and default entries; the empty state array
                // added last matches any state.
                if (viewBinder.disableLikeOnce) {
                    pressDrawable.addState(new int[]{-android.R.attr.state_enabled},
                            new BitmapDrawable(NewsfeedUtils.newsfeedIcons[2]));
                }
                pressDrawable.addState(new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(NewsfeedUtils.newsfeedIcons[6]));
                pressDrawable.addState(new int[0], new BitmapDrawable(NewsfeedUtils.newsfeedIcons[5]));
            } else {
                if (viewBinder.disableLikeOnce) {
                    pressDrawable.addState(new int[]{-android.R.attr.state_enabled},
                            new BitmapDrawable(NewsfeedUtils.newsfeedIcons[2]));
                }
                pressDrawable.addState(new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(NewsfeedUtils.newsfeedIcons[4]));
                pressDrawable.addState(new int[0], new BitmapDrawable(NewsfeedUtils.newsfeedIcons[3]));
            }
            // The callback lets invalidateSelf calls from the drawable reach this view, and
            // verifyDrawable accepts them.
            pressDrawable.setCallback(this);
            // disableLikeOnce is consumed here. It is cleared, and the drawable is put into the
            // not-enabled state so the next draw shows icon 2. An invalidate is posted 1000 ms
            // later to repaint after dispatchDraw has reset the state.
            if (viewBinder != null && viewBinder.disableLikeOnce) {
                viewBinder.disableLikeOnce = false;
                pressDrawable.setState(new int[]{-android.R.attr.state_enabled});
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 1000L);
                return;
            }
            pressDrawable.setState(new int[0]);
            return;
        }
        pressDrawable = null;
    }

    public void setDividerColor(int color) {

        dividerPaint.setColor(color);
    }

    public void setFromComment(boolean isFromComment) {

        fromComment = isFromComment;
    }

    /*
     * 判断点击事件发生时，点击区域是否是点赞按钮的响应区域
     */
    private boolean hitTestLikeButton(int topOffset, int rawX, int rawY) {

        // The button exists only outside the comment screen, with at least five children, a
        // binder, and an event type other than 1620, 1621, 1622, 150 or 157; dispatchDraw applies
        // the same test.
        if (!fromComment
                && this.getChildCount() >= 5
                && viewBinder != null
                && viewBinder.currentEvent.getType() != 1620
                && viewBinder.currentEvent.getType() != 1621
                && viewBinder.currentEvent.getType() != 1622
                && viewBinder.currentEvent.getType() != 150
                && viewBinder.currentEvent.getType() != 157

        ) {
            // Bounds are in this view's coordinates, so Y adds the view's screen top, while X is
            // compared raw, matching the left edge computed from the full portrait screen width.
            // Each side is widened by 8dp: for example, bounds top 40 and bottom 100, with
            // topOffset 300 and 8dp = 24px, accept rawY from 316 to 424.
            if (pressDrawable != null && rawY >= topOffset + pressDrawable.getBounds().top - Methods.dpToPx(8)
                    && rawY <= topOffset + pressDrawable.getBounds().bottom + Methods.dpToPx(8)
                    && rawX >= pressDrawable.getBounds().left - Methods.dpToPx(8)
                    && rawX <= pressDrawable.getBounds().right + Methods.dpToPx(8)
                    && viewBinder.likeTouchListener != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same divider and like-button drawing steps as dispatchDraw onto the given canvas.
     */
    private void drawOverlay(Canvas canvas) {

        if (!fromComment) {
            if (this.getPaddingTop() == Methods.dpToPx(10)) {
                rect.left = 0;
                rect.top = 0;
                rect.right = getWidth() + 1;
                rect.bottom = Methods.dpToPx(10);
                canvas.drawRect(rect, dividerPaint);
            }
        }

        // 以下代码完成点赞按钮的绘制
        if (!fromComment
                && this.getChildCount() >= 5
                && viewBinder != null
                && viewBinder.currentEvent.getType() != 1620
                && viewBinder.currentEvent.getType() != 1621
                && viewBinder.currentEvent.getType() != 1622
                && viewBinder.currentEvent.getType() != 150
                && viewBinder.currentEvent.getType() != 157
        ) {
            int[] drawableState;
            if (pressDrawable != null) {
                if (viewBinder.currentEvent.getType() == 1011
                        && viewBinder.currentEvent.mHasPendingRefresh) {
                    return;
                }
                drawableState = pressDrawable.getState();
                if (drawableState != null && drawableState.length != 0) {
                    pressDrawable.getState();
                }
            }

            if (pressDrawable != null) {
                int left = Variables.screenWidthForPortrait - Methods.dpToPx(20)
                        - NewsfeedUtils.newsfeedIcons[0].getWidth();
                int right = left + NewsfeedUtils.newsfeedIcons[0].getWidth();
                int top;
                if ((viewBinder.currentEvent.getType() == 4002
                        || viewBinder.currentEvent.getType() == 502
                        || viewBinder.currentEvent.getType() == 2008
                        || viewBinder.currentEvent.getType() == 9002
                        || viewBinder.currentEvent.getType() == 1620
                        || viewBinder.currentEvent.getType() == 2060)
                        && viewBinder.currentEvent.getItem().getOriginId() == 0
                        && !TextUtils.isEmpty(viewBinder.currentEvent.getItem().getOriginText())) {
                    top = (getChildAt(3).getBottom() - NewsfeedUtils.newsfeedIcons[0]
                            .getHeight()
                            * 3 / 10);
                } else {
                    top = (getChildAt(2).getBottom() - NewsfeedUtils.newsfeedIcons[0]
                            .getHeight()
                            * 3 / 10);
                }

                int bottom = top + NewsfeedUtils.newsfeedIcons[0].getHeight();
                pressDrawable.setBounds(left, top, right, bottom);
                pressDrawable.draw(canvas);
                pressDrawable.setState(new int[]{-android.R.attr.state_pressed});
                pressDrawable.setState(new int[0]);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first, so the divider and the button are painted over them.
        super.dispatchDraw(canvas);
        if (!fromComment) {
            // The band is drawn only when the top padding is exactly 10dp; it covers that padding
            // across the full width plus one pixel.
            if (this.getPaddingTop() == Methods.dpToPx(10)) {
                rect.left = 0;
                rect.top = 0;
                rect.right = getWidth() + 1;
                rect.bottom = Methods.dpToPx(10);
                canvas.drawRect(rect, dividerPaint);
            }
        }

        // 以下代码完成点赞按钮的绘制
        if (!fromComment
                && this.getChildCount() >= 5
                && viewBinder != null
                && viewBinder.currentEvent.getType() != 1620
                && viewBinder.currentEvent.getType() != 1621
                && viewBinder.currentEvent.getType() != 1622
                && viewBinder.currentEvent.getType() != 150
                && viewBinder.currentEvent.getType() != 157
        ) {
            int[] drawableState;
            if (pressDrawable != null) {
                // For type 1011 with a pending refresh, the button is skipped for this frame.
                if (viewBinder.currentEvent.getType() == 1011
                        && viewBinder.currentEvent.mHasPendingRefresh) {
                    return;
                }
                drawableState = pressDrawable.getState();
                if (drawableState != null && drawableState.length != 0) {
                    pressDrawable.getState();
                }
            }

            if (pressDrawable != null) {
                // The button sits 20dp from the right edge of the portrait screen and is sized
                // like icon 0: for example, screen 1080, 20dp = 60px and icon width 90 give left
                // 930 and right 1020.
                int left = Variables.screenWidthForPortrait - Methods.dpToPx(20)
                        - NewsfeedUtils.newsfeedIcons[0].getWidth();
                int right = left + NewsfeedUtils.newsfeedIcons[0].getWidth();
                int top;
                // For these types, when the item has originId 0 and a non-empty origin text, the
                // button is aligned to child 3 instead of child 2.
                if ((viewBinder.currentEvent.getType() == 4002
                        || viewBinder.currentEvent.getType() == 502
                        || viewBinder.currentEvent.getType() == 2008
                        || viewBinder.currentEvent.getType() == 9002
                        || viewBinder.currentEvent.getType() == 1620
                        || viewBinder.currentEvent.getType() == 2060)
                        && viewBinder.currentEvent.getItem().getOriginId() == 0
                        && !TextUtils.isEmpty(viewBinder.currentEvent.getItem().getOriginText())) {
                    top = (getChildAt(3).getBottom() - NewsfeedUtils.newsfeedIcons[0]
                            .getHeight()
                            * 3 / 10);
                } else {
                    // Top overlaps the anchor child's bottom by 30% of the icon height, using
                    // integer math: a child bottom of 400 with icon height 90 gives 400 - 27 =
                    // 373, and bottom 463.
                    top = (getChildAt(2).getBottom() - NewsfeedUtils.newsfeedIcons[0]
                            .getHeight()
                            * 3 / 10);
                }

                int bottom = top + NewsfeedUtils.newsfeedIcons[0].getHeight();
                pressDrawable.setBounds(left, top, right, bottom);
                pressDrawable.draw(canvas);
                // After drawing, the state is reset to default, so a pressed state set in
                // onTouchEvent shows for one frame only.
                pressDrawable.setState(new int[]{-android.R.attr.state_pressed});
                pressDrawable.setState(new int[0]);
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {

        // Accepting pressDrawable lets its self-invalidations redraw this view.
        return dr.equals(pressDrawable) || super.verifyDrawable(dr);
    }

    @Override
    protected void drawableStateChanged() {
        if (pressDrawable != null && pressDrawable.isStateful()) {
            // Passes this view's pressed and enabled state on to the button image, so it follows
            // the whole row's state.
            pressDrawable.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    public void setFromNewsfeedWithoutLoginFragment(boolean fromNewsfeedWithoutLogin) {

        this.fromNewsfeedWithoutLogin = fromNewsfeedWithoutLogin;
    }

    public void setMutiImageNewsfeed(boolean mutiImageNewsfeed) {

        this.mutiImageNewsfeed = mutiImageNewsfeed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int[] location = new int[2];
        // The screen position is needed because hit tests compare raw screen coordinates.
        this.getLocationOnScreen(location);
        int space = (int) RenrenApplication.getContext().getResources().getDimension(R.dimen.like_button_space);
        // Height of the guest multi-image band: a fifth of the portrait width less four
        // like_button_space gaps, rounded, plus 20dp; for example, width 1080 and space 20 give
        // (1080 - 80) / 5 = 200, plus 20dp.
        int threshold = (int) (0.5 + ((float) (Variables.screenWidthForPortrait - space * 4)) / (float) 5)
                + Methods.dpToPx(20);
        int clickPosY = (int) event.getRawY();
        int clickPosX = (int) event.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Intercepting the down sends every later event of the gesture to onTouchEvent,
                // where the tap is recognized.
                if (!fromNewsfeedWithoutLogin && hitTestLikeButton(location[1], clickPosX, clickPosY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (fromNewsfeedWithoutLogin) {
                    // In multi-image guest mode, an up within threshold above child 2's bottom is
                    // left to the children.
                    if (mutiImageNewsfeed && clickPosY >= (location[1] + this.getChildAt(2).getBottom() - threshold)
                            && clickPosY <= (location[1] + this.getChildAt(2).getBottom())) {
                        return false;
                    }
                    // Any other up in guest mode is consumed and starts the visitor flow.
                    InputPhoneFragmentLogB.startAsVisitor(RenrenApplication.getContext(), 2, true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The superclass runs for its own state handling, but its result is ignored; this method
        // returns true for every action, so it keeps receiving the gesture.
        super.onTouchEvent(event);
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int clickPosY = (int) event.getRawY();
        int clickPosX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 如果短时间内按下到抬起，并且恰好点击按钮，则判定为短按对点赞按钮进行点击操作
                if (System.currentTimeMillis() - lastTouchDownTime < 128) {
                    // Only a down-to-up under 128 ms counts: a down at 1000 with an up at 1100 is
                    // a tap, while an up at 1200 is not.
                    if (hitTestLikeButton(location[1], clickPosX, clickPosY)) {
                        if (!fromNewsfeedWithoutLogin) {
                            // hitTestLikeButton returns true only with a non-null pressDrawable
                            // and likeTouchListener, so both exist here; the pressed state shows
                            // on the next draw.
                            pressDrawable.setState(new int[]{android.R.attr.state_pressed});
                            // Feed source 3 or 4 with relation NO_WATCH and an attention button
                            // clicks that button instead of passing the event to the like
                            // listener.
                            if (((viewBinder.currentEvent != null && viewBinder.currentEvent.getItem()
                                    .getFeedSource() == 3) || viewBinder.currentEvent
                                    .getItem().getFeedSource() == 4)
                                    && viewBinder.currentEvent.mRelationStatus == RelationStatus.NO_WATCH
                                    && viewBinder.attentionButton != null) {
                                viewBinder.attentionButton.performClick();
                                return true;
                            }
                            viewBinder.likeTouchListener.onTouch(this, event);
                            return true;
                        } else {
                            // In guest mode, a tap on the button goes to the visitor flow.
                            InputPhoneFragmentLogB.startAsVisitor(RenrenApplication.getContext(), 2, true);
                            return true;
                        }

                    }
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                lastTouchDownTime = System.currentTimeMillis();
                return true;
            default:
                return true;
        }
    }

    public void setNewsfeedViewBinder(NewsfeedViewBinder viewBinder) {

        this.viewBinder = viewBinder;
    }

}
