/*
 * Loads the guard records for one user id through ServiceProvider.getGuardInfoList, keeps them in
 * guardList and renders each row through GuardListAdapter, which calls bindItem. Loading starts in
 * onAnimationStart; GuardListLoadCallback fills the list, and GuardListRefreshTask, posted to the
 * application handler, updates the empty view, the adapter and the progress bar. isSelf, set from
 * the arguments in onCreateView, switches the title, the title bar button, the date format, the
 * row status and what the action button does. Follow and unfollow callbacks write relationStatus
 * into the shared record objects and then call adapter.notifyDataSetChanged.
 */
package com.meltavex.mini.android.profile.guard;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GuardListFragment extends BaseFragment implements ITitleBar {
    /**
     * Filled by GuardListLoadCallback and read by the adapter; each entry is also the object that
     * follow and unfollow callbacks update.
     */
    ArrayList<GuardUserInfoMode> guardList = new ArrayList<>();
    /**
     * Time units in seconds for formatRemainingTime: 1, 60, 3600 and 86400. Each initializer uses
     * the one above it, so their order matters.
     */
    private int secondUnit = 1;
    private int minuteUnit = secondUnit * 60;
    private int hourUnit = minuteUnit * 60;
    private int dayUnit = hourUnit * 24;
    private FrameLayout rootView;
    GuardListAdapter adapter;
    private ScrollOverListView listView;
    LayoutInflater mInflater;
    EmptyErrorView emptyErrorView;

    /**
     * Id whose list is shown; it stays 0 when no arguments are passed.
     */
    private long mUserId;
    /**
     * True when mUserId equals Variables.user_id; it chooses between own-list and other-user
     * behaviour throughout the fragment and its listeners.
     */
    boolean isSelf;

    /**
     * The response goes to GuardListLoadCallback, which appends to guardList and then schedules
     * the refresh.
     */
    private void loadGuardList() {
        INetResponse callback = new GuardListLoadCallback(this);
        ServiceProvider.getGuardInfoList(this.mUserId, false, callback);
    }

    private void readArguments() {
        if (this.args != null) {
            this.mUserId = this.args.getLong("user_id");
        }
        // Computed even without arguments, so a missing bundle compares 0 with Variables.user_id.
        this.isSelf = this.mUserId == Variables.user_id;
    }

    private View.OnClickListener createActionListener(GuardUserInfoMode mode) {
        return new GuardActionClickListener(this, mode);
    }

    /**
     * Hands the UI update to the application handler instead of touching views inside the network
     * callback.
     */
    void scheduleRefresh() {
        RenrenApplication.getApplicationHandler().post(new GuardListRefreshTask(this));
    }

    /**
     * Hides the button on the viewer's own row. Otherwise NO_WATCH gets the dashang shape and the
     * other three statuses the tuhao shape; any other status keeps the button's previous text and
     * background.
     */
    private static void updateFollowButton(GuardListViewHolder holder, GuardUserInfoMode mode) {
        if (mode.uid == Variables.user_id) {
            holder.actionButton.setVisibility(View.GONE);
            return;
        }
        holder.actionButton.setVisibility(View.VISIBLE);
        if (mode.relationStatus == RelationStatus.APPLY_WATCH) {
            holder.actionButton.setText("\u5df2\u7533\u8bf7...");
            holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
        } else if (mode.relationStatus == RelationStatus.NO_WATCH) {
            holder.actionButton.setText("\u5173\u6ce8");
            holder.actionButton.setBackgroundResource(R.drawable.profile_guard_dashang_button_shape);
        } else if (mode.relationStatus == RelationStatus.DOUBLE_WATCH) {
            holder.actionButton.setText("\u4e92\u76f8\u5173\u6ce8");
            holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
        } else if (mode.relationStatus == RelationStatus.SINGLE_WATCH) {
            holder.actionButton.setText("\u5df2\u5173\u6ce8");
            holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
        }
    }

    void showUnfollowDialog(GuardUserInfoMode mode) {
        // The first message is used when the one-way unfollow setting is on or the relation is not
        // mutual; the second is used only for DOUBLE_WATCH with the setting off.
        String msg = SettingManager.getInstance().isOneWayUnfollow() || mode.relationStatus != RelationStatus.DOUBLE_WATCH
                ? "\u786e\u5b9a\u53d6\u6d88\u5bf9ta\u7684\u5173\u6ce8\uff1f" : "\u786e\u5b9a\u89e3\u9664\u4e0eta\u7684\u5173\u7cfb\uff1f";
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(getHostActivity());
        builder.setMessage(msg).setNegativeButton(R.string.cancel, null);
        // Cancel gets no listener; confirming hands the row's record to UnfollowClickListener.
        builder.setPositiveButton(R.string.yes, new UnfollowClickListener(this, mode)).create().show();
    }

    /**
     * Turns a remaining time, counted in seconds, into a label: whole days and whole hours are cut
     * off first, then the leftover is rounded to minutes. For example, 700000 gives 8 days, past
     * the limit, so the fixed literal; 90000 gives 1 day; 5400 gives 1 hour and 30 minutes; 3620
     * gives 1 hour and 0 minutes, so the hour-only form. A value of 20 rounds to 0 minutes and
     * returns null.
     */
    private String formatRemainingTime(float diff) {
        if (diff == 0.0F) {
            return "";
        }
        long day = (long) (diff / dayUnit);
        diff -= day * dayUnit;
        long hour = (long) (diff / hourUnit);
        diff -= hour * hourUnit;
        long minute = Math.round(diff / minuteUnit);
        StringBuilder builder = new StringBuilder();
        // The limit is strict: 7 days plus some hours still takes the day branch, and only 8 or
        // more whole days return the fixed literal.
        if (day > 7) {
            return "\u4e0d\u63d0\u793a";
        } else if (day > 0) {
            return builder.append(day + "\u5929\u5230\u671f").toString();
        } else if (hour > 0 && minute > 0) {
            return builder.append("\u8fd8\u6709" + hour + "\u5c0f\u65f6" + minute + "\u5206\u949f\u5230\u671f").toString();
        } else if (hour > 0 && minute <= 0) {
            return builder.append("\u8fd8\u6709" + hour + "\u5c0f\u65f6\u5230\u671f").toString();
        } else if (minute > 0 && hour <= 0) {
            return builder.append("\u8fd8\u6709" + minute + "\u5206\u949f\u5230\u671f").toString();
        }
        // Also reached for any negative input, because the day, hour and minute parts are then all
        // at most 0.
        return null;
    }

    /**
     * Entry point from other screens: it stores the id under the key that readArguments reads and
     * starts this fragment in TerminalIAcitvity.
     */
    public static void show(Context context, long user_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", user_id);
        TerminalIAcitvity.startFragment(context, GuardListFragment.class, bundle);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (FrameLayout) layoutInflater.inflate(R.layout.guard_list_fragment, null);
        // Runs before the adapter is created, so isSelf is set before any row binds.
        this.readArguments();
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.profile_guard_lv);
        this.mInflater = layoutInflater;
        // Pull-to-refresh is off; the only load is the one started in onAnimationStart.
        this.listView.setRefreshable(false);
        this.initProgressBar(this.rootView);
        // EmptyErrorView wraps the root and the list so that GuardListRefreshTask can replace the
        // list with an icon and a message.
        this.emptyErrorView = new EmptyErrorView(this.getHostActivity(), this.rootView, this.listView);
        this.adapter = new GuardListAdapter(this);
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The settings button is built in every case but returned only on the viewer's own list;
        // other users' lists get no left view.
        TextView settings = TitleBarUtils.createTextButton(context, "\u8bbe\u7f6e");
        settings.setOnClickListener(new SettingsEntryClickListener(this));
        if (!isSelf) {
            return null;
        }
        return settings;
    }

    @Override
    public final void onAnimationStart(android.view.animation.Animation animation) {
        // The bar is shown only if initProgressBar created one; GuardListRefreshTask dismisses it
        // when the load ends.
        if (this.hasProgressBar()) {
            this.showProgressBar();
        }
        // Each call sends a new request whose rows are appended to guardList.
        this.loadGuardList();
        super.onAnimationStart(animation);
    }

    @Override
    public final String getTitle() {
        return isSelf ? "\u6211\u5b88\u62a4\u7684\u4e3b\u64ad" : "TA\u5b88\u62a4\u7684\u4e3b\u64ad";
    }

    /**
     * Fills one row from a record. On the own list it shows a styled date range to the minute,
     * plus a status chip and button label chosen from formatRemainingTime. On another user's list
     * it shows the start date in red and a follow button that reflects relationStatus. Both then
     * set a badge and a new action listener bound to this record.
     */
    public final void bindItem(GuardListViewHolder holder, GuardUserInfoMode mode) {
        holder.avatarView.loadImage(mode.avatarUrl);
        holder.nameView.setText(mode.userName);
        if (isSelf) {
            setStyledText(holder.timeView, formatDate(mode.startTime)
                    + " \u81f3 " + formatDate(mode.endTime));

            String remaining = formatRemainingTime(mode.diffTime);
            // Null and empty both count as expired; this includes the null that
            // formatRemainingTime returns for under 30 seconds or for negative input.
            if (TextUtils.isEmpty(remaining)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("\u5df2\u5230\u671f");
                holder.statusView.setBackgroundResource(R.drawable.profile_guard_renew_time_shape);
                holder.actionButton.setText("\u5f00\u901a\u5b88\u62a4");
                holder.actionButton.setBackgroundResource(R.drawable.guard_open_button_shape);
            } else if ("\u4e0d\u63d0\u793a".equals(remaining)) {
                holder.statusView.setVisibility(View.GONE);
                holder.actionButton.setText("\u7ee7\u7eed\u5b88\u62a4");
                holder.actionButton.setBackgroundResource(R.drawable.profile_guard_dashang_button_shape);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(remaining);
                holder.statusView.setBackgroundResource(R.drawable.guard_renew_time_shape);
                holder.actionButton.setText("\u7ee7\u7eed\u5b88\u62a4");
                holder.actionButton.setBackgroundResource(R.drawable.profile_guard_dashang_button_shape);
            }
        } else {
            // Every branch sets the chip's visibility, so a reused row never keeps a state from
            // another record.
            holder.statusView.setVisibility(View.GONE);

            holder.timeView.setTextColor(this.getResources().getColor(R.color.common_red_color));
            holder.timeView.setText(formatDate(mode.startTime) + " \u5f00\u59cb\u5b88\u62a4");

            // The viewer can appear as a row on another user's list; no follow button is shown on
            // that row.
            if (mode.uid == Variables.user_id) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                if (mode.relationStatus == RelationStatus.APPLY_WATCH) {
                    holder.actionButton.setText("\u5df2\u7533\u8bf7...");
                    holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
                } else if (mode.relationStatus == RelationStatus.NO_WATCH) {
                    holder.actionButton.setText("\u5173\u6ce8");
                    holder.actionButton.setBackgroundResource(R.drawable.profile_guard_dashang_button_shape);
                } else if (mode.relationStatus == RelationStatus.DOUBLE_WATCH) {
                    holder.actionButton.setText("\u4e92\u76f8\u5173\u6ce8");
                    holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
                } else if (mode.relationStatus == RelationStatus.SINGLE_WATCH) {
                    holder.actionButton.setText("\u5df2\u5173\u6ce8");
                    holder.actionButton.setBackgroundResource(R.drawable.profile_guard_tuhao_button_shape);
                }
            }
        }
        // Reset to visible first because a reused row may have hidden it. Order of priority: red
        // host, nobility type 1 with a logo, vip state 1 with a logo, star; with none of these the
        // badge is hidden.
        holder.badgeView.setVisibility(View.VISIBLE);
        if (mode.isRedHost) {
            holder.badgeView.setImageResource(R.drawable.profile_guard_hong_v);
        } else if (mode.nobilityType == 1 && !TextUtils.isEmpty(mode.nobilityLogo)) {
            Methods.loadImageIntoView(holder.badgeView, mode.nobilityLogo, -1);
        } else if (mode.vipState == 1 && !TextUtils.isEmpty(mode.vipLogoWithMargin)) {
            holder.badgeView.loadImage(mode.vipLogoWithMargin);
        } else if (mode.isStar) {
            holder.badgeView.setImageResource(R.drawable.profile_guard_fen_v);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // A new listener on each bind ties the button to the record shown, not to one from a
        // recycled row.
        holder.actionButton.setOnClickListener(new GuardActionClickListener(this, mode));
    }

    /**
     * The own list shows date and time to the minute, other lists only the date. SimpleDateFormat
     * formats the long as epoch milliseconds.
     */
    private String formatDate(long time) {
        SimpleDateFormat formatter = isSelf ? new SimpleDateFormat("yyyy-MM-dd HH:mm")
                : new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(time);
    }

    private void setStyledText(TextView textView, String text) {
        SpannableString string = new SpannableString(text);
        // Position of the separator character that bindItem puts between the two dates; the text
        // must contain it, because the colour span starts at this index.
        int zero = text.indexOf('\u81f3');

        // Sets the whole text to 11sp, then colours only the separator character red.
        string.setSpan(new AbsoluteSizeSpan(Methods.spToPx(11)),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.common_red_color)),
                zero, zero + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string);
    }
}
