/*
 * A ListView whose header cover image stretches as the user pulls down from the top, springs back
 * on release, and starts a refresh when released near its full height. It also has a footer that
 * asks a listener for more rows. Touches run through dispatchTouchEvent, which turns the finger's
 * travel into a cover height through TouchTool's damping and resizes the cover and its image
 * matrix. On release it starts a Scroller that computeScroll follows frame by frame back to the
 * height captured at touch-down. The header, cover and refresh icon must be bound through
 * addCoverHeader or setHeaderView and bindRefreshImage before touches arrive, because the touch
 * and scroll paths use them directly. Refresh and load-more progress live in the refreshing and
 * loadingMore flags, which are set here, cleared by cancelRefreshAnimation and onLoadMoreComplete,
 * and reported to the CoverListRefreshListener.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class ListViewForCover extends ListView {
  /**
   * Added to the cover bottom to form the end point passed to each TouchTool.
   */
  private static int len = 200;
  private View mHeaderView;
  private Scroller mScroller;
  /**
   * The cover's full height rounded to whole pixels in setCoverView or setHeaderView. It is the
   * upper bound for a pull, and a release that springs back from within footerTriggerHeight of it
   * starts a refresh.
   */
  private int maxCoverHeight;
  /**
   * Set on release and cleared on the next move, so computeScroll rewrites the cover's layout
   * params only while it springs back.
   */
  private boolean coverResetting;
  private CoverViewV2 coverView;
  RoundedImageView refreshImage;
  RotateAnimation refreshAnimation;
  private Animation arrowAnimation;

  private float lastTouchX;
  private float lastTouchY;
  private float touchX;
  private float touchY;
  /**
   * Touch Y where the current drag began; the offset from it is what TouchTool damps.
   */
  private float dragStartY;
  /**
   * Cover height at drag start, which is the target the spring-back animates to.
   */
  private int coverHeight;
  private int left;
  /**
   * Cover bottom edge at drag start; a dragged height must reach at least this to count as a pull.
   */
  private int top;
  private ViewGroup footerContainer; // 加载更多的容器View
  private RelativeLayout footerLayout; // 加载更多中有进度条的View
  ProgressBar footerProgress;
  TextView footerText;
  private int footerHeight;
  private boolean footerEnabled;
  private int pendingOffset;
  private TouchTool touchTool;
  private float initialCoverY;
  public boolean loadingMore;
  private int bottomOffset;
  private String TAG;
  private int footerOffset;
  Context mContext;
  boolean refreshing = false;
  /**
   * Set once a move has stretched the cover, so later moves keep resizing it even after the header
   * partly scrolls off.
   */
  private boolean pulledDown = false;
  private boolean pullingUp = false;
  /**
   * End angle of the last arrow rotation, used as the start of the next one so the arrow turns on
   * from where it stopped.
   */
  private float arrowAngle = 360f;

  /**
   * A spring-back frame whose height comes within this many pixels of maxCoverHeight starts a
   * refresh.
   */
  private final int footerTriggerHeight;
  /**
   * How far past its resting height the cover must be pulled before the refresh icon appears.
   */
  private final int refreshShowOffset;

  public ListViewForCover(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    // Inflated with the list as parent only to get list layout params, then added as a
    // non-selectable footer.
    footerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_android, this, false);
    addFooterView(footerContainer, null, false);
    footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.video_comment_load_more_btn, null);
    footerLayout.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);
    NewsFeedSkinManager.getInstance().registerDividedView(footerLayout);
    footerText = (TextView) footerLayout.findViewById(R.id.footView_text);
    footerProgress = (ProgressBar) footerLayout.findViewById(R.id.footView_waitbar);
    footerLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!loadingMore) {
          loadingMore = true;
          footerProgress.setVisibility(View.VISIBLE);
          if (null != refreshListener) {
            refreshListener.onLoadMore();
          }
        }
      }
    });
    // Added after the container, so the load-more row sits below it.
    addFooterView(footerLayout);
    setHideFooter();
    mScroller = new Scroller(mContext);
    // Example: at a display density of 2.0, 50dp becomes 100px and 20dp becomes 40px.
    footerTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
        50, getResources().getDisplayMetrics());
    refreshShowOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
        20, getResources().getDisplayMetrics());

  }

  /**
   * @return true:Listview的内容能够滚动 false:Listview的内容无法滚动
   */
  private boolean isContentScrollable() {
    boolean flag = false;
    int first = this.getFirstVisiblePosition();
    // Headers are counted in both sides, so only footers are excluded. Example: 11 non-footer rows
    // and 2 footers give totalCount 11; first 0 and last 12 give showCount 11 (not scrollable),
    // while last 8 gives 7 (scrollable).
    int showCount = this.getLastVisiblePosition() - this.getFooterViewsCount() - first + 1;
    int totalCount = this.getCount() - this.getFooterViewsCount();
    if (showCount < totalCount) {
      flag = true;
    }
    return flag;
  }

  private void resetFooterLater(){
    // Posted, so the footer reset runs on the UI thread after the work already queued there.
    this.post(new Runnable(){
      @Override
      public void run() {
        loadingMore = false;
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(mContext.getResources().getString(R.string.mini_android_suzhuqu_loading));
        footerProgress.setVisibility(View.GONE);
      }});
  }
  /**
   * Sizes the container's child to fill the height the headers leave free, or to its own natural
   * height if that is larger, so the list can scroll the headers fully away.
   */
  private void updateFooterHeight() {
    View v = footerContainer.getChildAt(0);
    if (v != null) {
      int height = 0;

      // The child is detached so it can be re-added with the new layout params.
      footerContainer.removeAllViews();

      int spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST);
      for (int i = 0; i < headerViews.size(); i++) {
        View childView = headerViews.get(i);
        if (childView.getVisibility() != GONE) {
          childView.measure(spec, spec);
          height += childView.getMeasuredHeight();
        }
      }
      if (height < 0) {
        height = 0;
      }

      // Example: list 1000px, no padding, headers 600px gives 400px. A child that measures 300px
      // is stretched to 400px; one that measures 500px keeps 500px.
      int actualHeight = getHeight() - footerContainer.getPaddingTop() - footerContainer.getPaddingBottom()
          - height;
      int wrapContentSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      v.measure(wrapContentSpec, wrapContentSpec);
      int contentHeight = v.getMeasuredHeight();

      height = Math.max(actualHeight, contentHeight);

      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, height);
      lp.gravity = Gravity.BOTTOM;
      v.setLayoutParams(lp);
      footerContainer.addView(v);
    } else {
      // With no child, the container collapses to 0x0. New params are set only when it is not
      // already 0x0.
      AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerContainer.getLayoutParams();
      if (null == params || params.width != 0 || params.height != 0) {
        footerContainer.setLayoutParams(new AbsListView.LayoutParams(0, 0));
      }
    }
  }

  /**
   * Every view added through the addHeaderView overrides, summed in updateFooterHeight.
   */
  private List<View> headerViews = new ArrayList<View>();

  /**
   * 取得当前滑动的距离
   * @param type 1:X 其他:Y
   */
  private float getMoveDistance(MotionEvent event, int type) {
    float currentMove;
    if (type == 1) {
      currentMove = event.getRawX() - lastTouchX;
      lastTouchX = event.getRawX();
    } else {
      currentMove = event.getRawY() - lastTouchY;
      lastTouchY =event.getRawY();
    }
    return Math.abs(currentMove);
  }

  private void setRefreshImage(RoundedImageView image) {
    refreshImage = image;
  }

  private void initFooterViews(Context context) {
    footerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_android, this, false);
    addFooterView(footerContainer, null, false);
    footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.video_comment_load_more_btn, null);
    footerLayout.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);
    NewsFeedSkinManager.getInstance().registerDividedView(footerLayout);
    footerText = (TextView) footerLayout.findViewById(R.id.footView_text);
    footerProgress = (ProgressBar) footerLayout.findViewById(R.id.footView_waitbar);
    footerLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!loadingMore) {
          loadingMore = true;
          footerProgress.setVisibility(View.VISIBLE);
          if (null != refreshListener) {
            refreshListener.onLoadMore();
          }
        }
      }
    });
    addFooterView(footerLayout);
    setHideFooter();
  }

  private void rotateArrow(int y) {
    float angle;
    // Each 100px beyond the resting cover height turns the arrow 180 degrees. Example: rest 300, y
    // 350 gives 360 - 90 = 270.
    angle = 360F - 1.8F * (y - coverView.coverHeight);
    // Rotates about the icon's centre from the previous angle, and fill-after holds the final
    // angle.
    arrowAnimation = new RotateAnimation(arrowAngle, angle, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
    arrowAnimation.setFillBefore(true);
    arrowAnimation.setFillAfter(true);
    refreshImage.startAnimation(arrowAnimation);
    arrowAngle = angle;
  }

  // 设置状态，是否显示以及下一页的数据是否加载中
  private void setFooterState(boolean enabled, int bottomOffset) {
    // Enabling goes through setBottomPosition(1), which throws unless an adapter is already set.
    if (enabled) {
      setBottomPosition(1);
    } else {
      footerText.setText(mContext.getResources().getString(R.string.mini_android_suzhuqu_loading));
      footerProgress.setVisibility(View.GONE);
    }
    this.footerEnabled = enabled;
  }

  /**
   * 延迟500毫秒后停止刷新动画并隐藏刷新图标
   */
  public final void cancelRefreshAnimation() {
    // Does nothing until startRefresh has run once, since refreshAnimation is only assigned there.
    // Clearing refreshing later lets the next pull refresh again.
    if (null != refreshAnimation) {
      this.postDelayed(new Runnable() {
        @Override
        public void run() {
          refreshAnimation.cancel();
          refreshImage.clearAnimation();
          refreshImage.setVisibility(View.GONE);
          refreshing = false;
        }
      }, 500);
    }
  }

  /**
   * Ends a load-more started by startLoadMore: the footer shows its text again.
   */
  public final void onLoadMoreComplete() {
    // Clearing the flag lets startLoadMore and the footer click start another load.
    loadingMore = false;
    footerText.setVisibility(View.VISIBLE);
    footerProgress.setVisibility(View.GONE);
  }

  /**
   * Stops a running cover bounce, as when the list jumps back to its top.
   */
  public final void resetScroll() {
    if (!mScroller.isFinished()) {
      mScroller.abortAnimation();
    }
  }

  /**
   * Adds the profile header, which holds the cover, as the list's first header.
   */
  public final void addCoverHeader(ViewGroup header) {
    // addHeaderView also records the header in headerViews; setHeaderView then finds the cover
    // inside it.
    addHeaderView(header);
    setHeaderView(header);
  }

  public final void bindRefreshImage(View headerView) {
    // The view with this id must be a RoundedImageView or the cast throws.
    refreshImage = (RoundedImageView) headerView.findViewById(R.id.ll_cover_refresh_iv);
  }

  // 设置加载更多容器中需要显示的View
  public final void setFooterView(View v) {
    // The new view takes the old child's layout params, so the height set by updateFooterHeight
    // carries over.
    View childView = footerContainer.getChildAt(0);
    if (childView != null) {
      android.view.ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
      if (layoutParams != null) {
        v.setLayoutParams(layoutParams);
      }
    }
    footerContainer.removeAllViews();
    footerContainer.addView(v);
    // The adapter is notified only when it is a BaseAdapter, so the list lays out the changed
    // footer.
    ListAdapter adapter = this.getAdapter();
    if (null != adapter && (adapter instanceof BaseAdapter)) {
      BaseAdapter adp = (BaseAdapter) adapter;
      adp.notifyDataSetChanged();
    }
  }

  /**
   * 开始刷新动画
   */
  public final void startRefresh() {
    // The guard means the many computeScroll frames above the threshold start only one refresh and
    // one listener call.
    if (!refreshing) {
      refreshing = true;
      if (refreshImage.getVisibility() == View.GONE) {
        refreshImage.setVisibility(View.VISIBLE);
        Methods.logInfo("ListViewForCover", "doRefresh setVisible"); 
      }
      refreshAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.ll_refresh_rotate);
      refreshImage.startAnimation(refreshAnimation);
      if (null != refreshListener) {
        refreshListener.refresh();
      }
    }
  }

  /**
   * Returns true only when the footer is shown, no load is running and the content overflows the
   * screen. In that case the listener is called directly, so it must be set.
   */
  public final boolean startLoadMore() {
    if (footerEnabled) {
      if (!loadingMore) {
        if (isContentScrollable()) {
          loadingMore = true;
          footerText.setVisibility(View.INVISIBLE);
          footerProgress.setVisibility(View.VISIBLE);
          refreshListener.onLoadMore();
          return true;
        }
      }
    }
    return false;
  }

  public final void removeFooterView() {
    // Removes only the container's first child; the load-more row is a separate footer and stays.
    if (footerContainer.getChildCount() > 0) {
      try {
        footerContainer.removeViewAt(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    ListAdapter adapter = this.getAdapter();
    if (null != adapter && (adapter instanceof BaseAdapter)) {
      BaseAdapter adp = (BaseAdapter) adapter;
      adp.notifyDataSetChanged();
    }
  }

  @Override
  public void addHeaderView(View header) {
    addHeaderView(header, null, true);
  }

  @Override
  public void addHeaderView(View v, Object data, boolean isSelectable) {
    // Recorded before the list adds it, so updateFooterHeight includes it in the headers' height.
    headerViews.add(v);
    super.addHeaderView(v, data, isSelectable);
  }

  @Override
  public void computeScroll() {
    // Runs each frame while the spring-back Scroller is active, and only Y is used. Example:
    // maxCoverHeight 600 and trigger 100 means any frame at 500 or more starts a refresh.
    if (mScroller.computeScrollOffset()) {
      int x1 = mScroller.getCurrX();
      int y1 = mScroller.getCurrY();
      if (y1 >= maxCoverHeight - footerTriggerHeight) { // 完全松手判断组件是否能触发刷新
        startRefresh();
      } else if(!refreshing){
          refreshImage.clearAnimation();
          refreshImage.setVisibility(View.GONE);
          Methods.logInfo("ListViewForCover", "computeScroll set Gone"); 
      }
      // Laying out directly resizes the cover on this frame, before any layout pass.
      coverView.layout(0, 0, coverView.getWidth(), y1);
      invalidate();
      if (coverResetting) { // 只有在用户松开手后才更新封面的布局参数
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(coverView.getWidth(), y1);
        coverView.setLayoutParams(parms);
        coverView.setImageMatrix(coverView.computeMatrixAt(y1));
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    // While the spring-back runs, events go straight to onTouchEvent, skipping both the cover
    // handling and dispatch to children.
    if (!mScroller.isFinished()) {
      return super.onTouchEvent(ev);
    }
    if(refreshing){
      return super.dispatchTouchEvent(ev);
    }
    if(coverView.isEditable()){
      return super.dispatchTouchEvent(ev);
    }
    // Compared with the previous event's Y, so it must come before touchY is overwritten.
    pullingUp = ev.getY() - touchY < 0;
    touchX = ev.getX();
    touchY = ev.getY();
    RelativeLayout.LayoutParams parms;
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      left = coverView.getLeft();
      top = coverView.getBottom();
      coverHeight = coverView.getHeight();
      dragStartY = touchY;
      // Built from the cover bottom, so dampenOffset(0) equals top and the cover starts at its
      // current height.
      touchTool = new TouchTool(left, top, left, top + len);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      coverResetting = true;
      // Animates the bottom from where it is back to coverHeight over 200ms, while computeScroll
      // applies each step.
      mScroller.startScroll(coverView.getLeft(), coverView.getBottom(), 0 - coverView.getLeft(),
          coverHeight - coverView.getBottom(), 200);
      invalidate();
      break;
    case MotionEvent.ACTION_MOVE:
      if (mHeaderView.isShown()
          && mHeaderView.getTop() >= 0) { // 滑动头部封面组件是否整个可见
        if (touchTool == null) {
          left = coverView.getLeft();
          top = coverView.getBottom();
          coverHeight = coverView.getHeight();
          dragStartY = touchY;
          touchTool = new TouchTool(coverView.getLeft(),
              coverView.getBottom(), coverView.getLeft(),
              coverView.getBottom() + len);
        }
        if (touchTool != null) {
          // Example: top 300 and a 150px drag give 300 + 150 / 2.5 = 360. Only heights from top to
          // maxCoverHeight are applied.
          int vPos = touchTool.dampenOffset(touchY - dragStartY);
          if (vPos >= top && vPos <= maxCoverHeight) {
            pulledDown = true;
            if (!refreshImage.isShown() && vPos >= coverView.coverHeight + refreshShowOffset) {
              refreshImage.setVisibility(View.VISIBLE);
              Methods.logInfo("ListViewForCover", "dispatchTouchEvent setVisible"); 
              // The last arrow animation is reused when one exists, so the icon appears at the
              // previous angle.
              if(null == arrowAnimation){
                rotateArrow(vPos);
              }
              refreshImage.startAnimation(arrowAnimation);
            }
            parms = new RelativeLayout.LayoutParams(coverView.getWidth(), vPos);
            coverView.setLayoutParams(parms);
            coverView.setImageMatrix(coverView.computeMatrixAt(vPos));
          }
        }
        coverResetting = false;
        break;
      }
      // The header is partly off screen here, so the damping starts from the configured cover
      // height converted from dp.
      if (touchTool == null) {
        left = 0;
        top = coverView.getBottom();
        coverHeight = coverView.getHeight();
        dragStartY = touchY;
        int coverheight = Methods.dpToPx(coverView.getCoverHeight());
        touchTool = new TouchTool(0, coverheight, 0, coverheight
            + len);
      }
      int vPos = touchTool.dampenOffset(touchY - dragStartY);
      // Only an already started pull keeps resizing, with the height clamped at maxCoverHeight.
      if (pulledDown && vPos >= top) {
        if (vPos >= maxCoverHeight) {
          vPos = maxCoverHeight;
        }
        parms = new RelativeLayout.LayoutParams(coverView.getWidth(), vPos);
        coverView.setLayoutParams(parms);
        coverView.requestLayout();
        coverView.setImageMatrix(coverView.computeMatrixAt(vPos));
        rotateArrow(vPos);
        if (pullingUp && !pulledDown) { // 只有在静止状态下向上滑动交给listview
          return true;
        }
      } else {
        // Dragging back above the start ends the pull and hides the icon.
        if (refreshImage.isShown()) {
          refreshImage.clearAnimation();
          refreshImage.setVisibility(View.GONE);
        }
        pulledDown = false;
      }
      break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Down records the raw position; each move then compares per-axis deltas since the last event.
    int action = MotionEventCompat.getActionMasked(ev);
    switch (action) {
    case MotionEvent.ACTION_DOWN: {
      lastTouchX = (int) ev.getRawX();
      lastTouchY = (int) ev.getRawY();
      break;
    }
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP: {
      // The -1 marks that no gesture is in progress.
      lastTouchX = lastTouchY = -1;
      break;
    }
    case MotionEvent.ACTION_MOVE: {
      float moveX = getMoveDistance(ev, 1);
      float moveY = getMoveDistance(ev, 2);
      if (moveY > moveX) {
        // Vertical movement leaves the decision to ListView; mostly horizontal movement is never
        // intercepted, so it stays with the children.
        return super.onInterceptTouchEvent(ev);
      }
      return false;
    }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The footer filler depends on the list height, so it is re-sized whenever that changes.
    updateFooterHeight();
  }

  /**
   * 检查是否已设置adapter，且位置参数不能为负数
   * @param howmany 位置参数
   * */
  public void setBottomPosition(int howmany) {
    // Only validates and keeps no state.
    if (getAdapter() == null) {
      throw new NullPointerException(
          "You must set adapter before setBottonPosition!");
    }
    if (howmany < 0) {
      throw new IllegalArgumentException("Bottom position must > 0");
    }
  }

  public CoverListRefreshListener refreshListener;

  public void setCoverListRefreshListener(CoverListRefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public void setCoverView(CoverViewV2 coverView) {
    this.coverView = coverView;
    // Adding 0.5 before the int cast rounds to the nearest pixel: 612.6 becomes 613.
    maxCoverHeight = (int) (this.coverView.getFullHeight() + 0.5);
  }

  public void setHeaderView(View headView) {
    this.mHeaderView = headView;
    this.coverView = (CoverViewV2) mHeaderView.findViewById(R.id.ll_cover_content);
    maxCoverHeight = (int) (coverView.getFullHeight() + 0.5);
  }

  /**
   * 隐藏底部提示栏
   */
  public void setHideFooter(){
    footerLayout.setVisibility(View.GONE);
    footerText.setVisibility(View.INVISIBLE);
    footerProgress.setVisibility(View.GONE);
    // Disabling restores the loading text and hides the spinner.
    setFooterState(false, 1);
    // Besides GONE, a large negative top padding keeps the row from taking space.
    footerLayout.setPadding(0, -10000, 0, 0);
  }
  
  public void setShowFooter(){
    footerLayout.setVisibility(View.VISIBLE);
    footerText.setVisibility(View.VISIBLE);
    footerProgress.setVisibility(View.GONE);
    setFooterState(true, 1);
    // Clears the negative padding set by setHideFooter.
    footerLayout.setPadding(0, 0, 0, 0);
  }
  /**
   * refresh is called from startRefresh; onLoadMore is called from startLoadMore or a footer
   * click.
   */
  public interface CoverListRefreshListener {
    void refresh();

    void onLoadMore();
  }

  /**
   * Turns the finger's vertical travel into a cover height.
   */
  class TouchTool {
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public TouchTool(int startX, int startY, int endX, int endY) {
      this.startY = startY;
    }

    // 按2.5的阻尼系数换算拖动距离
    public final int dampenOffset(float push) {
      // Only startY is used. Example: startY 300 and push 250 give 300 + 100 = 400; a negative
      // push gives less than startY.
      return  (int) (startY + push / 2.5F);
    }
  }
}
