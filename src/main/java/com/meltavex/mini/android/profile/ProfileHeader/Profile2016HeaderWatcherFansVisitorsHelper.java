/*
 * Drives the fans, follow and recent-visitor counters in a profile header. It binds the counter
 * views from a root view, fills them with two-tone text from the ProfileModel, and sends taps to
 * list screens after submitting an OpLog entry. On the signed-in user's own profile it also
 * requests recent visitors and merges the reply into the unread-visitor state held by
 * VisitorIncSyncUtil. It then redraws the visitor badge from that state. The constructor binds
 * views and then listeners. refresh() redraws the counts, starts the visitor request and shows the
 * stored badge at once, and the network callback redraws the badge again when it returns.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileVisitorFragment;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.support.v4.view.ViewCompat;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class Profile2016HeaderWatcherFansVisitorsHelper {
    public ProfileModel profileModel;
    BaseActivity activity;
    TextView fansBadge;
    /**
     * True only when the profile's uid equals the signed-in user id. The visitor request and both
     * badge updaters do nothing unless this is set.
     */
    boolean isSelf;
    TextView visitorBadge;
    private LinearLayout container;
    private RelativeLayout fansContainer;
    private RelativeLayout followContainer;
    private ImageView fansIcon;
    private ImageView followIcon;
    private ImageView visitorIcon;
    private TextView fansCountText;
    private TextView followCountText;
    private TextView visitorCountText;
    private RelativeLayout visitorContainer;
    private View rootView;
    private RelationStatus relationStatus;
    /**
     * Mirrors the number last drawn on the visitor badge, written inside updateVisitorBadge's
     * posted runnable. A tap on the visitor counter passes it to the visitor screen, so it stays 0
     * until a badge update has run.
     */
    public int visitorCount = 0;
    /**
     * Handles the reply to the visitor request. On success it stores the server total in
     * profileModel.visitorCount and, when the newest visitor has a head URL, records the newly
     * arrived visitors as an unread increment. Every branch, error included, ends by redrawing the
     * badge on the UI thread.
     */
    private INetResponse visitorResponse = new INetResponse() {
        @Override // com.meltavex.mini.net.INetResponse
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // The server's total visitor count, truncated to int. It feeds both the increment
                // sum and profileModel.visitorCount.
                int count = (int) jsonObject.getNum("count");
                ArrayList<ProfileVisitor> visitors = VisitorIncSyncUtil.parseVisitors(jsonObject);
                // An empty visitor list, or a first visitor with an empty head URL, leaves the
                // stored sync state untouched and only redraws the badge from what is already
                // saved.
                if (visitors.size() > 0) {
                    ProfileVisitor profileVisitor = visitors.get(0);
                    if (!TextUtils.isEmpty(profileVisitor.headUrl)) {
                        // the new visitors since the last sync are added to the unread increment
                        synchronized (Profile2016HeaderWatcherFansVisitorsHelper.this) {
                            // Locks the same monitor as the synchronized saveVisitorSyncState,
                            // which is reentrant, so the read and the write of the stored counts
                            // happen as one step. Example: saved total 10, stored increment 3,
                            // server count 14 gives a new increment of 3 + (14 - 10) = 7, and 14
                            // becomes the saved total.
                            int savedCount = VisitorIncSyncUtil.getVisitorNum();
                            int incrementCount = VisitorIncSyncUtil.getRecentlyVisitorNum();
                            saveVisitorSyncState(true, profileVisitor.headUrl, count, incrementCount + (count - savedCount));
                        }
                        // The badge views may only be touched on the main thread, so the redraw is
                        // handed to the activity's UI thread.
                        Profile2016HeaderWatcherFansVisitorsHelper.this.activity.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                refreshVisitorCount();
                            }
                        });
                    } else {
                        Profile2016HeaderWatcherFansVisitorsHelper.this.activity.runOnUiThread(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                refreshVisitorCount();
                            }
                        });
                    }
                } else {
                    Profile2016HeaderWatcherFansVisitorsHelper.this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            refreshVisitorCount();
                        }
                    });
                }
                // Only the model field is updated here. The visitor counter text shows the new
                // total the next time updateCounts runs.
                Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.visitorCount = count;
                return;
            }
            // A failed request still redraws the badge, so the stored unread count stays visible.
            Profile2016HeaderWatcherFansVisitorsHelper.this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    refreshVisitorCount();
                }
            });
        }
    };

    /**
     * Requires the view's context to be a BaseActivity, otherwise the cast throws. initViews must
     * run before initListeners because the listeners are set on the containers it binds.
     */
    Profile2016HeaderWatcherFansVisitorsHelper(ProfileModel profileModel, View view) {
        this.rootView = view;
        this.profileModel = profileModel;
        this.activity = (BaseActivity) this.rootView.getContext();
        this.isSelf = this.profileModel.uid == Variables.user_id;
        initViews();
        initListeners();
    }

    /**
     * Only the owner's profile asks the server for visitors. For other profiles the visitor badge
     * is never driven by this request.
     */
    private void requestVisitors() {
        if (this.isSelf) {
            ServiceProvider.getProfileVisitors(this.profileModel.uid, 1L, 1L, 2, this.visitorResponse, false);
        }
    }

    /**
     * Order matters: the counts are drawn first, the asynchronous visitor request is started, and
     * the badge is drawn right away from stored state. The response callback redraws the badge
     * again later with merged data.
     */
    void refresh() {
        updateCounts();
        requestVisitors();
        refreshVisitorCount();
    }

    private void initListeners() {
        this.fansContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The log key and category depend on whether the viewer owns the profile. The
                // entry is submitted before any navigation happens.
                OpLogItem$Builder logBuilder;
                String category;
                if (Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    logBuilder = OpLog.forKey("Hf");
                    category = "Ac";
                } else {
                    logBuilder = OpLog.forKey("Db");
                    category = "Db";
                }
                logBuilder.setCategory(category).submit();
                // Another user's fans list opens inside the current activity with the isformFans
                // flag. The owner's list opens through TerminalIAcitvity with from=2 and the
                // serialized model.
                if (!Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.uid);
                    bundle.putBoolean("isformFans", true);
                    bundle.putInt("mFansCount", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.fansCount);
                    Profile2016HeaderWatcherFansVisitorsHelper.this.activity.startFragment(PageContentFragment.class, bundle, null);
                    return;
                }
                Bundle ownArgs = new Bundle();
                ownArgs.putInt("from", 2);
                ownArgs.putLong("userId", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.uid);
                ownArgs.putInt("mFansCount", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.fansCount);
                ownArgs.putSerializable("model", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel);
                TerminalIAcitvity.showFragment(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, PageContentFragment.class, ownArgs, null);
            }
        });
        this.followContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                OpLogItem$Builder logBuilder;
                String category;
                if (Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    logBuilder = OpLog.forKey("Hf");
                    category = "Ab";
                } else {
                    logBuilder = OpLog.forKey("Db");
                    category = "Cb";
                }
                logBuilder.setCategory(category).submit();
                // Both follow branches pass from=1. The follow count travels under the key
                // "mFansCount", the same key the fans click uses for the fans count.
                if (!Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    bundle.putLong("userId", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.uid);
                    bundle.putInt("mFansCount", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.followCount);
                    bundle.putBoolean("isFromProfileFlow", true);
                    Profile2016HeaderWatcherFansVisitorsHelper.this.activity.startFragment(PageContentFragment.class, bundle, null);
                    return;
                }
                Bundle ownArgs = new Bundle();
                ownArgs.putInt("from", 1);
                ownArgs.putLong("userId", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.uid);
                ownArgs.putInt("mFansCount", Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.followCount);
                TerminalIAcitvity.showFragment(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, PageContentFragment.class, ownArgs, null);
            }
        });
        this.visitorContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                OpLogItem$Builder logBuilder;
                String category;
                // Only used on the owner's path. Stays false unless one of the privilege
                // conditions below holds.
                boolean canSeeAllVisitors = false;
                if (Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    logBuilder = OpLog.forKey("Db");
                    category = "Ba";
                } else {
                    logBuilder = OpLog.forKey("Da");
                    category = "Aa";
                }
                logBuilder.setCategory(category).submit();
                // For another user's profile, a model with canSeeVisitors false shows a toast
                // saying the privacy settings deny access, and nothing opens. Otherwise the
                // visitor screen opens with the current user's star privilege.
                if (!Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    boolean hasStarPrivilege = ProfileDataHelper.getInstance().hasStarPrivilege();
                    if (!Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.canSeeVisitors) {
                        Methods.showToast("由于对方的隐私设置，您没有权限查看当前用户的访客情况", true);
                        return;
                    } else {
                        ProfileVisitorFragment.openWithPermission(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel, "prof", hasStarPrivilege);
                        return;
                    }
                }
                BaseActivity baseActivity = Profile2016HeaderWatcherFansVisitorsHelper.this.activity;
                ProfileModel model = Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel;
                String source = "metb";
                // privileged users may see the full visitor list
                if (Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.isRedHost || Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.consumeLevelModel.level >= 2 || Profile2016HeaderWatcherFansVisitorsHelper.this.profileModel.userType == 1) {
                    canSeeAllVisitors = true;
                }
                // canSeeAllVisitors becomes true when the profile is a red host, has consume level
                // 2 or higher, or has userType 1. Example: level 1, userType 0 and not a red host
                // gives false.
                ProfileVisitorFragment.openWithNewVisitor(baseActivity, model, source, canSeeAllVisitors, Profile2016HeaderWatcherFansVisitorsHelper.this.visitorCount);
                // Opening the owner's visitor list marks the unread visitors as seen. This clears
                // the bubble and head URL, keeps the saved total (-1 is skipped), and sets the
                // increment to 0.
                saveVisitorSyncState(false, "", -1, 0);
            }
        });
    }

    /**
     * Each counter shows a grey label followed by a darker number formatted by Profile2015Util.
     */
    private void updateCounts() {
        this.fansCountText.setText(buildCountText("粉丝 ", Profile2015Util.formatCount(this.profileModel.fansCount)));
        this.followCountText.setText(buildCountText("关注 ", Profile2015Util.formatCount(this.profileModel.followCount)));
        this.visitorCountText.setText(buildCountText("最近来访 ", Profile2015Util.formatCount(this.profileModel.visitorCount)));
    }

    /**
     * Writes the bubble flag and head URL every time, while each count is written only when it is
     * 0 or more. If VisitorIncSyncUtil reports the visited flag, it clears that flag, zeroes the
     * increment and removes the bubble after the writes. So a pending "visited" mark overrides any
     * increment just stored.
     */
    final synchronized void saveVisitorSyncState(boolean hasIncrement, String lastVisitorId, int totalCount, int incrementCount) {
        VisitorIncSyncUtil.setHasBubble(hasIncrement);
        VisitorIncSyncUtil.setVisitorHeadUrl(lastVisitorId);
        // negative values leave the stored counts unchanged
        if (totalCount >= 0) {
            VisitorIncSyncUtil.setVisitorNum(totalCount);
        }
        if (incrementCount >= 0) {
            VisitorIncSyncUtil.setRecentlyVisitorNum(incrementCount);
        }
        if (VisitorIncSyncUtil.isVisited()) {
            VisitorIncSyncUtil.setVisited(false);
            VisitorIncSyncUtil.setRecentlyVisitorNum(0);
            VisitorIncSyncUtil.setHasBubble(false);
        }
    }

    /**
     * The badge shows the stored increment only while the bubble flag is set, otherwise 0, which
     * hides it.
     */
    final void refreshVisitorCount() {
        updateVisitorBadge(VisitorIncSyncUtil.hasBubble() ? VisitorIncSyncUtil.getRecentlyVisitorNum() : 0);
    }

    private void dismiss() {
        // Guarded because the container lookup in initViews returns null when the layout lacks
        // that view.
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * All views are looked up under the root view passed to the constructor, so they must exist in
     * that layout for the casts and later calls to work.
     */
    private void initViews() {
        this.container = (LinearLayout) this.rootView.findViewById(R.id.ll_profile_top_right_container);
        this.fansContainer = (RelativeLayout) this.rootView.findViewById(R.id.rl_watch_fans_top_right_fans_container);
        this.followContainer = (RelativeLayout) this.rootView.findViewById(R.id.rl_watch_fans_top_right_follow_container);
        this.visitorContainer = (RelativeLayout) this.rootView.findViewById(R.id.rl_watch_fans_top_right_visitor_container);
        this.rootView.findViewById(R.id.iv_watch_fans_top_right_fans_icon);
        this.rootView.findViewById(R.id.iv_watch_fans_top_right_follow_icon);
        this.rootView.findViewById(R.id.iv_watch_fans_top_right_visitor_icon);
        this.fansCountText = (TextView) this.rootView.findViewById(R.id.tv_watch_fans_top_right_fans_count);
        this.followCountText = (TextView) this.rootView.findViewById(R.id.tv_watch_fans_top_right_follow_count);
        this.visitorCountText = (TextView) this.rootView.findViewById(R.id.tv_watch_fans_top_right_visitor_count);
        this.fansBadge = (TextView) this.rootView.findViewById(R.id.tv_watch_fans_top_right_fans_badge);
        this.visitorBadge = (TextView) this.rootView.findViewById(R.id.tv_watch_fans_top_right_visitor_badge);
    }

    /**
     * Posted to the root view so it runs on the UI thread. It returns early for other users'
     * profiles, leaving the fans badge as it is.
     */
    private void updateFansBadge(final int i) {
        this.rootView.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (!Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    return;
                }
                if (i <= 0) {
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge, null);
                    Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge.setVisibility(View.GONE);
                    return;
                }
                String valueOf = String.valueOf(i);
                // Counts above 99 show no digits and switch to the second badge background.
                // Example: 5 shows "5" on the first background, 120 shows an empty badge on the
                // second.
                if (i > 99) {
                    valueOf = "";
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge, ContextCompat.getDrawable(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, R.drawable.profile_2016_fans_badge_2_bg));
                } else {
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge, ContextCompat.getDrawable(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, R.drawable.profile_2016_fans_badge_1_bg));
                }
                Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge.setText(valueOf);
                Profile2016HeaderWatcherFansVisitorsHelper.this.fansBadge.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same drawing rules as the fans badge: 0 or less hides it, 1 to 99 shows the digits, above 99
     * shows an empty badge with the second background.
     */
    private void updateVisitorBadge(final int i) {
        this.rootView.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (!Profile2016HeaderWatcherFansVisitorsHelper.this.isSelf) {
                    return;
                }
                // Stored before the range checks, so a hidden badge also resets visitorCount to 0
                // or the negative value passed in.
                Profile2016HeaderWatcherFansVisitorsHelper.this.visitorCount = i;
                if (i <= 0) {
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge, null);
                    Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge.setVisibility(View.GONE);
                    return;
                }
                String valueOf = String.valueOf(i);
                if (i > 99) {
                    valueOf = "";
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge, ContextCompat.getDrawable(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, R.drawable.profile_2016_fans_badge_2_bg));
                } else {
                    ViewCompat.setBackground(Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge, ContextCompat.getDrawable(Profile2016HeaderWatcherFansVisitorsHelper.this.activity, R.drawable.profile_2016_fans_badge_1_bg));
                }
                Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge.setText(valueOf);
                Profile2016HeaderWatcherFansVisitorsHelper.this.visitorBadge.setVisibility(View.VISIBLE);
            }
        });
    }

    private void show() {
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds label plus value as one styled string. The label is 13sp in #999999 and the value is
     * 15sp in #333333. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers only its
     * own part and does not spread onto appended text.
     */
    private static SpannableStringBuilder buildCountText(String label, String value) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Methods.spToPx(13)), 0, spannableStringBuilder.length(), 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableStringBuilder.length(), 33);
        SpannableString spannableString = new SpannableString(value);
        // The value gets its own SpannableString so its larger size and darker colour stay
        // separate from the label's spans once it is appended.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(Methods.spToPx(15));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), 33);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 33);
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }

    /**
     * Reads the privacy flag straight from the model, the same flag the visitor click checks for
     * other users' profiles.
     */
    public final boolean canViewVisitors() {
        return this.profileModel.canSeeVisitors;
    }
}
