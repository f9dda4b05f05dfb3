/*
 * Supplies rows for a list of upcoming live trailers. setItems copies the given items into the
 * adapter's own list and asks the list to redraw. getView inflates a row once, caches its views in
 * a holder stored as the row's tag, and reuses that holder when the row is recycled. Each bind
 * fills the cover, broadcaster name, title, day label and zero-padded start time, then sets up the
 * remind button. For a logged-in user, a tap on the remind button asks RelationUtils for a
 * relation with the broadcaster. When that request succeeds, the item is marked with relationship
 * 2 and the button is disabled on the UI thread; a visitor gets a login popup instead.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveTrailerListAdapter extends BaseAdapter {

    /**
     * Cast from the constructor's context, so a non-Activity context throws ClassCastException. It
     * is used to inflate rows, to post results to the UI thread and to anchor the login popup.
     */
    Activity activity;
    private int imageHeight;
    private int imageWidth;
    private float itemRatio;
    private long trailerId;

    /**
     * Owned by the adapter. setItems copies into it, so later changes to the caller's list do not
     * show until setItems runs again.
     */
    private List<LiveTrailerItem> items = new ArrayList<LiveTrailerItem>();
    private LiveTrailerItem currentItem;
    private LoadOptions loadOptions;

    public LiveTrailerListAdapter(Context context) {

        activity = (Activity) context;
        // The cover is square, at 43.2% of the portrait screen width, truncated to int. For
        // example, a width of 1080 gives 466.56, stored as 466.
        imageWidth = (int) (Variables.screenWidthForPortrait * 0.432F);
        imageHeight = imageWidth;
        loadOptions = new LoadOptions();
        loadOptions.animationForAsync = true;
        // Stub and failure images share the same drawable, so a loading cover and a failed cover
        // look alike.
        loadOptions.stubImage = R.drawable.transparent_bg_without_border_corner;
        loadOptions.imageOnFail = R.drawable.transparent_bg_without_border_corner;
    }

    /**
     * Fills a holder's views and remind button for one item, following the same rules as getView.
     */
    private void bindItem(final LiveTrailerListAdapter$LiveTrailerHolder holder, final LiveTrailerItem item) {
        holder.coverView.loadImage(item.showUrl, loadOptions, new BaseImageLoadingListener());
        ProfileIconUtils.setNameAndGenderIconByString(holder.userNameView,
                item.playerName, item.playerSex);
        holder.titleView.setText(item.title);
        holder.dayView.setText(item.dayTime == 0 ? "今天" : "次日");
        int timeHour = item.minutes / 60;
        int timeMinute = item.minutes % 60;
        holder.timeView.setText((timeHour > 9 ? "" : "0") + timeHour + ":" + (timeMinute > 9 ? "" : "0") + timeMinute);
        // relationship 2 or 3 means a reminder is already set
        if (item.playerId != Variables.user_id && item.relationship != 2
                && item.relationship != 3) {
            holder.remindButton.setEnabled(true);
            holder.remindButton.setText("到时提醒我");
            holder.remindButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SettingManager.getInstance().isLoggedIn()) {
                        if (item.relationship != 2 && item.relationship != 3) {
                            RelationUtils.requestRelation(LiveTrailerListAdapter.this.activity, item.playerId, false,
                                    new IRelationCallback() {
                                        public final void onRelationResult(boolean success,
                                                                           RelationStatus relationStatus,
                                                                           JsonObject obj) {
                                            if (success) {
                                                LiveTrailerListAdapter.this.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        holder.remindButton.setText("已提醒");
                                                        holder.remindButton.setEnabled(false);
                                                        item.relationship = 2;
                                                        OpLog.forKey("Xo").withValue("Aa").submit();
                                                    }
                                                });
                                            }
                                        }
                                    }, "");
                            return;
                        }
                        Methods.showToast("已设置提醒", false);
                        return;
                    }
                    new VisitorUnLoginPW(LiveTrailerListAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1,
                            0, "other").showAtLocation(v, 80, 0, 0);
                }
            });
            // Returning here keeps the button from falling through to the already-reminded state
            // set below.
            return;
        }
        holder.remindButton.setText("已提醒");
        holder.remindButton.setEnabled(false);
    }

    private static void noOp() {
    }

    /**
     * items must not be null, because ArrayList.addAll throws NullPointerException on a null
     * collection.
     */
    public final void setItems(List<LiveTrailerItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across setItems calls.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Overwritten on every call, so the field only ever holds the item most recently bound.
        currentItem = (LiveTrailerItem) getItem(position);
        LiveTrailerListAdapter$LiveTrailerHolder holder;
        if (convertView == null) {
            holder = new LiveTrailerListAdapter$LiveTrailerHolder(this);
            // Runs only for a brand-new row. Recycled rows skip the inflation and lookups and
            // reuse the holder from the tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.live_trailer_list_item, null);
            holder.coverView = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.cover);
            holder.containerView = convertView.findViewById(R.id.container);
            holder.userNameView = (TextView) convertView.findViewById(R.id.username);
            holder.titleView = (TextView) convertView.findViewById(R.id.live_trailer_title);
            holder.dayView = (TextView) convertView.findViewById(R.id.trailer_day);
            holder.timeView = (TextView) convertView.findViewById(R.id.trailer_time);
            holder.remindButton = (Button) convertView.findViewById(R.id.remind);
            holder.coverView.getLayoutParams().width = imageWidth;
            holder.coverView.getLayoutParams().height = imageHeight;
            // The container gets the cover's height, so every row is as tall as its square cover.
            holder.containerView.getLayoutParams().height = imageHeight;
            convertView.setTag(holder);
        } else {
            holder = (LiveTrailerListAdapter$LiveTrailerHolder) convertView.getTag();
        }
        final LiveTrailerItem item = currentItem;
        final LiveTrailerListAdapter$LiveTrailerHolder holder2 = holder;
        // Tags the button with the item it now shows. The async success callback compares this tag
        // to decide whether the row was recycled for another item while the request was pending.
        holder2.remindButton.setTag(item);
        holder2.coverView.loadImage(item.showUrl, loadOptions, new BaseImageLoadingListener());
        ProfileIconUtils.setNameAndGenderIconByString(holder2.userNameView,
                item.playerName, item.playerSex);
        holder2.titleView.setText(item.title);
        // A dayTime of 0 shows the "today" label; any other value shows "next day".
        holder2.dayView.setText(item.dayTime == 0 ? "今天" : "次日");
        // minutes is split into hours and minutes and each part is zero-padded to two digits. For
        // example, 545 gives 9 and 5, shown as 09:05, and 750 gives 12:30.
        int timeHour = item.minutes / 60;
        int timeMinute = item.minutes % 60;
        holder2.timeView.setText((timeHour > 9 ? "" : "0") + timeHour + ":" + (timeMinute > 9 ? "" : "0") + timeMinute);
        // relationship 2 or 3 means a reminder is already set
        if (item.playerId != Variables.user_id && item.relationship != 2
                && item.relationship != 3) {
            // The broadcaster's own trailer also takes the else branch, so a user never sees an
            // active remind button on their own item.
            holder2.remindButton.setEnabled(true);
            holder2.remindButton.setText("到时提醒我");
            // Setting a new listener replaces the one left by this row's previous item, so a tap
            // always acts on the item just bound.
            holder2.remindButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A visitor who is not logged in skips the request and reaches the login popup
                    // below.
                    if (SettingManager.getInstance().isLoggedIn()) {
                        // Checked again at tap time, because an earlier successful request may
                        // have set relationship to 2 after this listener was attached.
                        if (item.relationship != 2 && item.relationship != 3) {
                            RelationUtils.requestRelation(LiveTrailerListAdapter.this.activity, item.playerId, false,
                                    new IRelationCallback() {
                                        public final void onRelationResult(boolean success,
                                                                           RelationStatus relationStatus,
                                                                           JsonObject obj) {
                                            if (success) {
                                                // The result is posted to the UI thread before any
                                                // view is touched.
                                                LiveTrailerListAdapter.this.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // The button changes only if the row still shows
                                                        // this item. The item's relationship is updated
                                                        // either way, so the next bind of this item shows
                                                        // the reminded state.
                                                        if (holder2.remindButton.getTag() == item) {
                                                            holder2.remindButton.setText("已提醒");
                                                            holder2.remindButton.setEnabled(false);
                                                        }
                                                        item.relationship = 2;
                                                        OpLog.forKey("Xo").withValue("Aa").submit();
                                                    }
                                                });
                                            }
                                        }
                                    }, "");
                            return;
                        }
                        // The toast says a reminder is already set.
                        Methods.showToast("已设置提醒", false);
                        return;
                    }
                    // Gravity 80 is Gravity.BOTTOM, so the login popup opens at the bottom of the
                    // window that holds the tapped button.
                    new VisitorUnLoginPW(LiveTrailerListAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1,
                            0, "other").showAtLocation(v, 80, 0, 0);
                }
            });
        } else {
            // A disabled button does not deliver clicks, so any listener left from an earlier item
            // stays inert.
            holder2.remindButton.setText("已提醒");
            holder2.remindButton.setEnabled(false);
        }
        return convertView;
    }
}
