/*
 * Feeds notices into two barrage views, top and bottom, through two lists used as first-in
 * first-out queues. The add methods append circleCount copies of a notice, so one notice is shown
 * that many times. scheduleTop and scheduleBottom post the matching task to the application
 * handler. The task switches to the UI thread and moves at most one head entry into its view,
 * raising the shown counter, so each display needs its own schedule call. stop removes pending
 * posts and cancels the tasks and the timer.
 */
package com.meltavex.mini.android.live.giftShow;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveNoticeShowManager {

	BaseActivity activity;
	private static String firstKey="first";
	
	/**
	 * The add methods append at the end and the top task removes index 0, which keeps first-in
	 * first-out order.
	 */
	public List<LiveNoticeData> 		topQueue	= new ArrayList<LiveNoticeData>();
	public List<LiveNoticeData>		bottomQueue = new ArrayList<LiveNoticeData>();
	
	GiftBarrageView topView;
	GiftBarrageView bottomView;
	private LiveRoomInfo roomInfo;
	
	public boolean fullScreen;
	
	/**
	 * Raised once for each entry the top task hands to topView; nothing here resets it.
	 */
	public int topShownCount;
	public int bottomShownCount;
	
	public int topTotal;
	public int bottomTotal;

	public volatile boolean topActive;
	public volatile boolean bottomActive;
	
	private Timer mTimer = new Timer();
	private Typeface typeface;

	public LiveNoticeShowManager(BaseActivity activity,LiveRoomInfo roomInfo,GiftBarrageView top, GiftBarrageView bottom,
			boolean isFullScreen) {
		this.activity = activity;
		this.topView = top;
		this.bottomView = bottom;
		this.fullScreen = isFullScreen;
		Typeface.createFromAsset(this.activity.getAssets(),
				"arial_bold_italic.ttf");
	}
	 /**
	  * TimerTask is a Runnable, so the same object can be posted to a Handler. It keeps this
	  * manager to reach the queues and views.
	  */
	 private TimerTask topTask = new LiveNoticeShowManager$1(this);
	    
	    private TimerTask bottomTask = new LiveNoticeShowManager$2(this);
	    
	    /**
	     * Delay is in milliseconds, as Handler.postDelayed expects. Each run shows at most one
	     * entry, so three queued entries need three calls.
	     */
	    public final void scheduleTop(long delay) {
	    	RenrenApplication.getApplicationHandler().postDelayed(topTask, delay);
		}
	    
	    public final void scheduleBottom(long delay) {
	    	RenrenApplication.getApplicationHandler().postDelayed(bottomTask, delay);
		}
	    
	    /**
	     * Estimates a notice's pixel width. Each text item adds the width of its text bounds,
	     * measured at the item's size, or at 12 when the size is 0. Each picture item (type 1 with
	     * a non-empty picUrl) adds a fixed dpToPx(14) + dpToPx(2).
	     */
	    private int measureNoticeWidth(LiveNoticeData data) {
			float width = 0;

			int count = 0;
			if (data.noticeItems != null && data.noticeItems.size() > 0) {
				for (int i = 0; i < data.noticeItems.size(); i++) {
					LiveNoticeData$LiveNoticeDataListItem item = data.noticeItems.get(i);
					if (item.type == 1 && !TextUtils.isEmpty(item.picUrl)) {
						count++;
					
					} else if (!TextUtils.isEmpty(item.pureContent)) {
						// A new TextView for each text item supplies a paint set to that item's
						// text size.
						TextView tx = new TextView(activity);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								Methods.dpToPx(35));
						params.gravity = Gravity.CENTER_VERTICAL;
						tx.setSingleLine();
						tx.setIncludeFontPadding(false);
						tx.setGravity(Gravity.CENTER);
						tx.setText(item.pureContent);
						tx.setTextSize(item.size != 0 ? item.size : 12);
						Rect bounds = new Rect();
						TextPaint paint = tx.getPaint();
						paint.getTextBounds(item.pureContent, 0,
								item.pureContent.length(), bounds);
						width += bounds.width();
					}

				}

			}

			// Example: text bounds of 100 and 60 plus two pictures, with dpToPx(14)=28 and
			// dpToPx(2)=4, give 160 + 32*2 = 224.
			return (int) width + (Methods.dpToPx(14) + Methods.dpToPx(2)) * count;
		}
	    /**
		 * 暂停动画，取消顶部和底部task以及timer
		 */
		public final void stop() {
			// Pending handler posts are removed first so a delayed run cannot fire after stop;
			// each task is then cancelled.
			if (topTask != null) {
				RenrenApplication.getApplicationHandler().removeCallbacks(topTask);
				topTask.cancel();
				topTask = null;
			}
			if (bottomTask != null) {
				RenrenApplication.getApplicationHandler().removeCallbacks(bottomTask);
				bottomTask.cancel();
			}
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
		}
	    /**
	     * A null notice is ignored, and a circleCount of 0 or less adds nothing. Example:
	     * circleCount 3 appends three copies, shown over three scheduled runs.
	     */
	    public final void addTopNotice(LiveNoticeData data) {
			if (data != null) {
				for (int i = 0; i < data.circleCount; i++) {
					topQueue.add(data.copy());
				}
			}
		}
	    
	    public final void addBottomNotice(LiveNoticeData data) {
			if (data != null) {
				for (int i = 0; i < data.circleCount; i++) {
					bottomQueue.add(data.copy());
				}
			}
		}
	    /**
	     * Parses the string into a notice, then puts circleCount copies on the top queue, as
	     * addTopNotice does.
	     */
	    public final void addTopNoticeFromString(String notice) {
			LiveNoticeData data = LiveNoticeData.parse(notice);
			for (int i = 0; i < data.circleCount; i++) {
				topQueue.add(data.copy());
			}
		}
}
