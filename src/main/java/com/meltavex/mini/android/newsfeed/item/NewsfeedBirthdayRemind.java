/*
 * Feed entry for friends' birthdays, shown as a horizontal list. bind reloads the birthday list
 * from NewsBirthdayHelper and copies at most six entries, in reverse order, into displayedItems.
 * It broadcasts a delete-feed intent when there is nothing to show and narrows the list to a
 * centred 200dp when there is exactly one entry. It then attaches a new adapter over
 * displayedItems. A scroll listener stores the first visible position and offset in public fields,
 * and the end of bind uses them to restore the scroll position when the entry is bound again.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.news.NewsBirthdayHelper;
import com.meltavex.mini.android.news.NewsBirthdayItem;
import com.meltavex.mini.android.newsfeed.BirthdayRemindHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.net.INetResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * 好友生日状态
 */
public class NewsfeedBirthdayRemind extends NewsfeedEvent {

    /**
     * Full birthday list; the constructor fills it from the feed item and every bind replaces it
     * with a fresh load.
     */
    private Vector<NewsBirthdayItem> birthdayItems = new Vector<NewsBirthdayItem>();
    /**
     * Reused across binds and shared by reference with the adapter; cleared and refilled on each
     * bind.
     */
    private Vector<NewsBirthdayItem> displayedItems = new Vector<NewsBirthdayItem>();
    /**
     * 用于在更新UI时，保持ListView原有的滚动位置
     */
    public int leftOffset;
    public int firstVisiblePosition;

    /**
     * Package-visible so the adapter can load avatars with it; it uses the default avatar as both
     * the loading stub and the failure image.
     */
    LoadOptions options;
    public NewsfeedBirthdayRemind(NewsfeedItem item,
                                  MiniPublishFragment fragment) {
        super(item, null);
        birthdayItems = item.getBirthdayItems();
        options = new LoadOptions();
        options.stubImage = R.drawable.ic_header_avatar;
        options.imageOnFail = R.drawable.ic_header_avatar;
    }

    public final void bind(final BirthdayRemindHolder holder) {
        // Reloads before the null checks, so even an early return leaves birthdayItems refreshed.
        birthdayItems = NewsBirthdayHelper.getInstance().loadBirthdayList();
        if (holder == null)
            return;
        if (birthdayItems == null)
            return;
        if (displayedItems != null) {
            displayedItems.clear();
        }
        // Walks from the end and stops adding after six. For example, with eight items at indexes
        // 0 to 7, it adds 7, 6, 5, 4, 3 and 2, in that order.
        for (int i = birthdayItems.size() - 1; i >= 0; --i) {
            if (displayedItems.size() < 6) {
                displayedItems.add(birthdayItems.get(i));
            }
        }
        // With nothing to show, it broadcasts a delete request carrying this feed's id and pid
        // through the top activity. Binding still continues with an empty adapter.
        if (displayedItems.size() == 0) {
            Intent intent = new Intent();
            intent.setAction("com.meltavex.mini.android.DELETE_FEED_ACTION");
            intent.putExtra("DELETE_FEED_ID", mItem.getId());
            intent.putExtra("PID", mItem.pid);
            VarComponent.getTopActivity().sendBroadcast(intent);
        }
        // The list's layout params must be LinearLayout params, or these casts throw. One entry
        // gets a fixed 200dp width centred horizontally; any other count fills the parent width.
        if (displayedItems.size() == 1) {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.birthdayListView
                    .getLayoutParams();
            params.width = DisplayUtil.dipToPx(200);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            holder.birthdayListView.setLayoutParams(params);
        } else {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.birthdayListView
                    .getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.NO_GRAVITY;
            holder.birthdayListView.setLayoutParams(params);
        }
        final NewsfeedBirthdayRemind$BirthdayRemindAdapter adapter = new NewsfeedBirthdayRemind$BirthdayRemindAdapter(
                this, displayedItems);
        holder.birthdayListView.setAdapter(adapter);
        holder.birthdayListView.setOnScrollListener(new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
                // Stops when the list has no children. Otherwise it records the first visible
                // position and the window x of the leftmost child when the scroll state changes.
                final View child = view.getChildAt(0);
                if (child == null) {
                    return;
                }
                int firstVisiblePosition = view.getFirstVisiblePosition();
                final int[] location = new int[] { 0, 0 };
                child.getLocationInWindow(location);
                leftOffset = location[0];
                NewsfeedBirthdayRemind.this.firstVisiblePosition = firstVisiblePosition;

            }

            @Override
            public void onScroll(AbsHListView view, int scrollState,
                    int firstVisibleItem, int visibleItemCount) {
            }
        });
        // Reapplies the last recorded position and offset. Both are 0 until a scroll state change
        // has been seen.
        holder.birthdayListView.setSelectionFromLeft(firstVisiblePosition, leftOffset);
    }

	@Override
	public final void handleResponse(Message response, INetResponse json, long returnCode) {
	}

	@Override
	public final NewsfeedTemplate createTemplate() {
		return NewsfeedTemplate.BIRTHDAY_REMIND;
	}

	@Override
	public final SpannableStringBuilder buildContent() {
		return null;
	}

	 /**
	  * Builds the year-month-day text by prefixing the current year and its 年 marker to a 月/日
	  * birthday, then turning 年, 月 and 日 into dashes. For example, M月D日 becomes YYYY-M-D-, which
	  * the yyyy-MM-dd pattern parses while ignoring the trailing dash.
	  */
	 static String formatBirthdayText(String time){
		   SimpleDateFormat  sdf= new SimpleDateFormat( "yyyy-MM-dd" );
		   //Get today's time
		   Calendar c = Calendar.getInstance();
		   int yearNow = c.get(Calendar.YEAR);
		   //Get birthday's time

		   String text = ""+yearNow+"年"+time;

		   Long birthday = null;
		   try {
		    // If parsing fails, birthday stays null and the unboxing subtraction below throws a
		    // NullPointerException.
		    birthday = sdf.parse( text.replace("年", "-").replace("月", "-").replace("日", "-")).getTime();
		   } catch (ParseException e) {
		    e.printStackTrace();
		   }
		   Long today = null;
		   try {
		    // Formatting and then parsing today's date drops the time of day, so both values are
		    // midnight of their day.
		    today = sdf.parse(sdf.format(new Date())).getTime();
		   } catch (ParseException e) {
		    e.printStackTrace();
		    }
		   // Both values are midnights, so the difference in days is 0 only when the birthday
		   // falls on the current day.
		   int Days = (int)((birthday - today) / (1000 * 60 * 60 * 24));
			   if(Days==0)
			   {
				   text = "今天" ;
			   }
			   else {
				   // Any other day returns the input text unchanged, not the year-prefixed form.
				   text = time;
			   }
		       return text;
	 }
}
