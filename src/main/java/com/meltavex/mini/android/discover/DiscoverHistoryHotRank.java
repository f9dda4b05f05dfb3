/*
 * Shows a three-row top list inside a given LinearLayout and fills it from one of three server
 * requests chosen by rankType. The main constructor runs init. init binds each row's views into a
 * holder, picks the request for the rank type and registers a response listener. That listener
 * parses the JSON list into rankInfos through loadInfos and posts setData to the UI thread.
 * setData places up to three entries into the rows, and bindRow switches each row's widgets
 * between the score, contribution and ticket layouts, loads images and attaches a click handler.
 * The callback constructor skips all view setup and only reports whether star data exists.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.discover.view.DiscoverOnlineStarHeaderHS$VipStarCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.view.DiscoverOnlineStarHeaderHS;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * rankInfos and message are written by the response listeners and read later when setData runs on
 * the UI thread, so they are shared between the network side and the view side.
 */
public class DiscoverHistoryHotRank {

    BaseActivity activity;
    private boolean pendingLoad;
    /**
     * Each load method replaces these with a new listener just before it sends its request, so
     * they hold only the most recent one.
     */
    private INetResponse rankResponse = null;
    private INetResponse starResponse = null;
    View firstDivider;
    View secondDivider;
    //榜单类型，取值 1、2、3
    public int rankType;
    //接口返回的信息
    String message;
    /**
     * Found in the container by init; bindRow shows it whenever message is non-null.
     */
    private TextView messageView;
    /**
     * Used to measure names for ellipsizing. Its text size comes from a dimension resource set in
     * init, so it is null until init or initDefaults runs.
     */
    private TextPaint textPaint;
    /**
     * list中的信息
     */
    List<DiscoverHistoryHotRankInfo> rankInfos = new ArrayList<>();
    Context mContext;
    /**
     * Root layout holding the message view, two dividers and three rows. It is hidden when a
     * response yields no entries and shown again when one does.
     */
    LinearLayout container;
    /**
     * One holder per row, indexes 0 to 2 matching the layouts row0 to row2. setData puts the first
     * entry in index 1, the middle row, and the second in index 0.
     */
    DiscoverHistoryHotRankHolder[] holders = new DiscoverHistoryHotRankHolder[3];
    /**
     * Set only by loadStars, from the response's totalCount number, and read by the callback path
     * to decide visibility.
     */
    public int totalCount;
    /**
     * Shared by every head image load in bindRow.
     */
    private LoadOptions loadOptions;
    /**
     * 存储某一行的所有组件信息
     */
    public class DiscoverHistoryHotRankHolder {
        /**
         * bindHolder fills these fields from one row layout. Which of the three widget groups
         * below is visible is decided per row by rankType in bindRow.
         */
        public LinearLayout rowView;
        public CommonHeadImageView headImage;
        public ImageView starLabel;
        public IconImageView rankIcon;
        public TextView nameView;
        //类型 1 显示
        public TextView scoreView;
        //类型 2 显示
        public LinearLayout scoreLayout;
        public TextView voteView;
        public TextView titleView;
        /**
         * starImage and starBadge are the pair passed to StarUtil.applyPairImage for type 2. Types
         * 1 and 3 use starLabel with starImage instead.
         */
        public AutoAttachRecyclingImageView starImage;
        public AutoAttachRecyclingImageView starBadge;
        //类型 3 显示
        public LinearLayout ticketLayout;
        public TextView iconTextView;
        public TextView ticketView;
    }

    /**
     * The context is cast to BaseActivity, so it must be one. init runs at once and sends the
     * network request before the constructor returns.
     */
    public DiscoverHistoryHotRank(Context context, LinearLayout container, int rankType) {
        mContext = context;
        this.activity = (BaseActivity) context;
        this.container = container;
        this.rankType = rankType;
        init();
    }

    /**
     * 固定使用类型 3，结果交给 callback 处理
     */
    public DiscoverHistoryHotRank(Context context, LinearLayout container,
                                  int rankType, DiscoverOnlineStarHeaderHS$VipStarCallback callback) {
        mContext = context;
        this.activity = (BaseActivity) context;
        this.container = container;
        // The rankType argument is ignored here, and the star request always goes out as type 3.
        this.rankType = 3;
        // init is not called, so holders, textPaint, loadOptions and the views stay unset. With a
        // non-null callback, loadStars returns before setData, which would need them.
        loadStars(true, callback);
    }

    /**
     * Builds the same image options, empty holders and text paint as the first part of init,
     * without touching any views.
     */
    private void initDefaults() {
        loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        // Head images are requested at 100 by 100, and one drawable resource is used both while
        // loading and on failure.
        loadOptions.setSize(100, 100);
        for (int i = 0; i < holders.length; i++) {
            holders[i] = new DiscoverHistoryHotRankHolder();
        }
        textPaint = new TextPaint();
        textPaint.setTextSize(activity.getResources().getDimension(2131165428));
    }

    /**
     * 设置显示信息
     */
    private void bindRow(final DiscoverHistoryHotRankInfo info, int pos) {
        // A null info hides the row with INVISIBLE rather than GONE, so it keeps its space and the
        // neighbouring rows do not shift. The row's old click listener is left in place.
        if (info == null) {
            holders[pos].rowView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holders[pos].rowView.setVisibility(View.VISIBLE);
        }
        // Picks the visible widget group for the rank type: type 1 shows scoreView, type 2 shows
        // the contribution layout and hides starLabel, type 3 shows the ticket layout. Any other
        // type leaves visibility as it was.
        if (rankType == 1) {
            holders[pos].scoreLayout.setVisibility(View.GONE);
            holders[pos].ticketLayout.setVisibility(View.GONE);
            holders[pos].scoreView.setVisibility(View.VISIBLE);
        } else if (rankType == 2) {
            holders[pos].scoreLayout.setVisibility(View.VISIBLE);
            holders[pos].scoreView.setVisibility(View.GONE);
            holders[pos].ticketLayout.setVisibility(View.GONE);
            holders[pos].starLabel.setVisibility(View.GONE);
            holders[pos].nameView.setTextColor(Color.parseColor("#282828"));
        } else if (rankType == 3) {
            holders[pos].scoreLayout.setVisibility(View.GONE);
            holders[pos].scoreView.setVisibility(View.GONE);
            holders[pos].ticketLayout.setVisibility(View.VISIBLE);
            holders[pos].nameView.setTextColor(Color.parseColor("#282828"));
        }
        // Ranks 1 to 3 each get their own icon resource. Any other rank hides the icon but keeps
        // its space.
        if (info.rank == 1) {
            holders[pos].rankIcon.setVisibility(View.VISIBLE);
            holders[pos].rankIcon.setImageResource(2131231403);
        } else if (info.rank == 2) {
            holders[pos].rankIcon.setVisibility(View.VISIBLE);
            holders[pos].rankIcon.setImageResource(2131231404);
        } else if (info.rank == 3) {
            holders[pos].rankIcon.setVisibility(View.VISIBLE);
            holders[pos].rankIcon.setImageResource(2131231402);
        } else {
            holders[pos].rankIcon.setVisibility(View.INVISIBLE);
        }
        // Loads the user's picture together with its frame image, using the shared 100 by 100
        // options.
        holders[pos].headImage.loadHeadImage(info.mainUrl, info.headFrameUrl, loadOptions, null);
        if (rankType == 1) {
            //设置显示人气值
            String strRank = StringUtils.formatStarCount(info.hotCount);
            // All characters but the last get the first text appearance and the last one gets the
            // second. The formatted string therefore needs at least one character for both ranges
            // to be valid.
            SpannableString spanString = new SpannableString(strRank);
            spanString.setSpan(new TextAppearanceSpan(activity, 2131821045),
                    0, strRank.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(activity, 2131821046),
                    strRank.length() - 1, strRank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holders[pos].scoreView.setText(spanString, TextView.BufferType.SPANNABLE);
            // Types 1 and 3 call applyDualImageSingle with the same arguments.
            StarUtil.applyDualImageSingle(holders[pos].starLabel, holders[pos].starImage,
                    info.redHostFlag, info.star, info.liveVipState, false, info.newLogoWithMargin);
        } else if (rankType == 2) {
            // Same two-span split as type 1, but applied to arContribution and shown in voteView.
            String strRank = StringUtils.formatStarCount(info.arContribution);
            SpannableString spanString = new SpannableString(strRank);

            spanString.setSpan(new TextAppearanceSpan(activity, 2131821045),
                    0, strRank.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(activity, 2131821046),
                    strRank.length() - 1, strRank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holders[pos].voteView.setText(spanString, TextView.BufferType.SPANNABLE);
            // The consume level is rendered into titleView by ProfileIconUtils.
            ProfileIconUtils.getInstance().setConsumeLevelDefault(info.consumeLevel, holders[pos].titleView);
            StarUtil.applyPairImage(holders[pos].starImage, holders[pos].starBadge,
                    info.liveVipState, info.nobilityType, info.newLogoWithMargin, info.nobilityLogo);
        } else if (rankType == 3) {
            StarUtil.applyDualImageSingle(holders[pos].starLabel, holders[pos].starImage,
                    info.redHostFlag, info.star, info.liveVipState, false, info.newLogoWithMargin);
            //wealthLevel
            if (info.wealthUrl.equals("")) {
                ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(info.wealthRank, info.wealthLevel, holders[pos].iconTextView);
            } else {
                ProfileIconUtils.getInstance().setLevelBadge(info.wealthRank, info.wealthLevel, holders[pos].iconTextView);
            }
            LoadOptions loadOption = new LoadOptions();
            // The image is requested through a new view built on the application context. The row
            // only receives the result through onLoadingComplete.
            AutoAttachRecyclingImageView attach = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
            attach.loadImage(info.wealthUrl, loadOption, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, RecyclingImageView imageView,
                                             LoadOptions options) {
                }

                @Override
                public boolean onNeedProgress() {
                    return false;
                }

                @Override
                public void onLoadingProgress(int currentBytes, int totalBytes) {
                }

                // Failure and cancel do nothing, so the text view keeps whatever compound drawable
                // it had.
                @Override
                public void onLoadingFailed(String imageUri, RecyclingImageView imageView,
                                            LoadOptions options, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, RecyclingImageView imageView,
                                              LoadOptions options, Drawable drawable, boolean loadedFromCache) {
                    // Compound drawables need their bounds set by hand, here a 16 dp square placed
                    // left of the text with a 2 dp gap. The holder is read through holders[pos]
                    // when the load finishes, not when it starts.
                    drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
                    holders[pos].iconTextView.setCompoundDrawables(drawable, null, null, null);
                    holders[pos].iconTextView.setCompoundDrawablePadding(Methods.dpToPx(2));
                }

                @Override
                public void onLoadingCancelled(String imageUri, RecyclingImageView imageView, LoadOptions options) {
                }
            });
            // For example, a starTicketCount of 250 gives "250 票". The first span covers "250 " (0
            // to 4) and the second covers "票" (4 to 5).
            final String strTicket = info.starTicketCount + " 票";
            final SpannableString spanString = new SpannableString(strTicket);
            spanString.setSpan(new TextAppearanceSpan(activity, 2131821047),
                    0, strTicket.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(activity, 2131821048),
                    strTicket.length() - 1, strTicket.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holders[pos].ticketView.setText(spanString, TextView.BufferType.SPANNABLE);
        }
        // The message is shown whenever the last response carried one. Nothing in bindRow hides it
        // again when a later response has none.
        if (message != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        String strName = info.userName;
        //如果strName过长设置显示省略号
        TextView tvName = holders[pos].nameView;
        // Each row gets a third of the portrait screen width minus 10 dp on both sides. For
        // example, with a width of 1080 and dpToPx(10) returning 30, that is 360 - 60 = 300
        // pixels.
        int maxWith = Variables.screenWidthForPortrait / 3 - Methods.dpToPx(10) * 2;
        TextPaint paint = textPaint;
        if (tvName != null && strName != null) {
            // Names wider than the limit, as measured by textPaint, are cut at the end with an
            // ellipsis. toString drops any spans from the result.
            tvName.setText(TextUtils.ellipsize(strName, paint, maxWith, TextUtils.TruncateAt.END).toString());
        }
        // Called on every bind, so the row's listener is replaced each time with one that captures
        // the current info.
        bindClickListener(holders[pos], info);
    }

    /**
     * Does nothing for a null info or holder.
     */
    private void bindClickListener(final DiscoverHistoryHotRankHolder holder, final DiscoverHistoryHotRankInfo info) {
        if (info == null || holder == null) {
            return;
        }
        // Only the three known rank types get a listener.
        if (rankType == 1
                || rankType == 3
                || rankType == 2) {
            holder.rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Visitors get the login popup at full portrait width, shown at the bottom of
                    // the clicked view's window. They are never taken to a profile, whatever the
                    // rank type.
                    if (!SettingManager.getInstance().isLoggedIn()) {
                        new VisitorUnLoginPW(activity,
                                Variables.screenWidthForPortrait, LinearLayout.LayoutParams.WRAP_CONTENT,
                                1, 0, "other")
                                .showAtLocation(view,
                                        Gravity.BOTTOM, 0, 0);
                    } else {
                        //类型 2 的榜单不跳转
                        if (rankType == 2) {
                            return;
                        }
                        // Logged-in users on types 1 and 3 open the profile of the row's userId.
                        openProfile(info.userId);
                    }
                }
            });
        }
    }

    /**
     * 设置必要属性
     */
    private void bindHolder(LinearLayout currentView, int pos) {
        // Each lookup searches only inside the given row, so the three rows can share the same
        // child ids. An id missing from a row leaves that field null.
        holders[pos].rowView = currentView;
        holders[pos].headImage = currentView.findViewById(R.id.live_video_head_image_big_v);
        // Only starLabel is cast explicitly. The other fields rely on findViewById's generic
        // return type.
        holders[pos].starLabel = (ImageView) currentView.findViewById(R.id.live_star_layout);
        holders[pos].rankIcon = currentView.findViewById(R.id.live_video_rank_icon);
        holders[pos].nameView = currentView.findViewById(R.id.live_video_host_name_big_v);
        holders[pos].scoreView = currentView.findViewById(R.id.live_video_score_big_v);
        holders[pos].scoreLayout = currentView.findViewById(R.id.live_video_feeling_layout);
        holders[pos].voteView = currentView.findViewById(R.id.live_video_big_v_vote);
        holders[pos].titleView = currentView.findViewById(R.id.live_video_big_v_title);
        holders[pos].starImage = currentView.findViewById(R.id.live_star_layout2);
        holders[pos].starBadge = currentView.findViewById(R.id.live_star_layout3);
        holders[pos].ticketLayout = currentView.findViewById(R.id.live_video_ticket_layout);
        holders[pos].iconTextView = currentView.findViewById(R.id.live_video_ticket_title);
        holders[pos].ticketView = currentView.findViewById(R.id.live_video_ticket);
    }

    /**
     * Uses the same width rule and paint as the name code in bindRow, but returns early before
     * measuring when either argument is null.
     */
    private void setEllipsizedText(String strName, TextView tvName) {
        int nMaxWidth = Variables.screenWidthForPortrait / 3 - Methods.dpToPx(10) * 2;
        TextPaint paint = textPaint;
        if (tvName == null || strName == null) {
            return;
        }
        tvName.setText(TextUtils.ellipsize(strName, paint, nMaxWidth, TextUtils.TruncateAt.END).toString());
    }

    /**
     * Static form that takes the paint and width from the caller instead of the instance's
     * textPaint.
     */
    private static void setEllipsizedTextWithPaint(String strName, TextView tvName, TextPaint paint, int maxWidth) {
        if (tvName == null || strName == null) {
            return;
        }
        tvName.setText(TextUtils.ellipsize(strName, paint, maxWidth, TextUtils.TruncateAt.END).toString());
    }

    /**
     * Builds the same listener init uses for types other than 1 and 3: text comes from msg and
     * entries from infoList. loadInfos is always called with true, so each response replaces the
     * list whatever refresh says.
     */
    private void loadRankInfos(boolean refresh) {
        rankResponse = new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        message = jsonObject.getString("msg");
                        loadInfos(jsonObject.getJsonArray("infoList"), true);
                        Variables.getTopActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                setData(rankInfos);
                            }
                        });
                    }
                }
            }
        };
        // The request is sent with false as its second argument, the same as every other request
        // here.
        ServiceProvider.requestHotRankInfos(rankResponse, false, rankType);
    }

    /**
     * Reads message and itemList, like init's type 1 branch. Each response replaces rankInfos
     * before setData is posted.
     */
    private void loadRankItems(boolean refresh) {
        starResponse = new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        message = jsonObject.getString("message");
                        loadInfos(jsonObject.getJsonArray("itemList"), true);
                        Variables.getTopActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                setData(rankInfos);
                            }
                        });
                    }
                }
            }
        };
        ServiceProvider.requestHotRankItems(starResponse, false, rankType);
    }

    /**
     * Shows the container, finds the message view and dividers, and binds the three rows, just as
     * the view part of init does.
     */
    private void initViews() {
        container.setVisibility(View.VISIBLE);
        messageView = container.findViewById(R.id.star_history_hot_gift_desc);
        firstDivider = container.findViewById(R.id.star_history_hot_live_divider1);
        secondDivider = container.findViewById(R.id.star_history_hot_live_divider2);

        // For type 2 both dividers become 65 dp tall. secondDivider receives firstDivider's own
        // params object, so after this the two share one instance.
        if (rankType == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstDivider.getLayoutParams();
            params.height = Methods.dpToPx(65);
            firstDivider.setLayoutParams(params);
            secondDivider.setLayoutParams(params);
        }

        final LinearLayout firstRow = container.findViewById(R.id.star_history_hot_live_row0);
        final LinearLayout secondRow = container.findViewById(R.id.star_history_hot_live_row1);
        final LinearLayout thirdRow = container.findViewById(R.id.star_history_hot_live_row2);
        bindHolder(firstRow, 0);
        bindHolder(secondRow, 1);
        bindHolder(thirdRow, 2);
    }

    /**
     * Needs activity, container and rankType already set, as the first constructor does. It sets
     * up options, holders and paint before binding views, then starts exactly one request.
     */
    public final void init() {
        loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        loadOptions.setSize(100, 100);
        for (int i = 0; i < holders.length; i++) {
            holders[i] = new DiscoverHistoryHotRankHolder();
        }
        textPaint = new TextPaint();
        textPaint.setTextSize(activity.getResources().getDimension(2131165428));
        container.setVisibility(View.VISIBLE);
        messageView = container.findViewById(R.id.star_history_hot_gift_desc);
        firstDivider = container.findViewById(R.id.star_history_hot_live_divider1);
        secondDivider = container.findViewById(R.id.star_history_hot_live_divider2);

        if (rankType == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstDivider.getLayoutParams();
            params.height = Methods.dpToPx(65);
            firstDivider.setLayoutParams(params);
            secondDivider.setLayoutParams(params);
        }

        final LinearLayout firstRow = container.findViewById(R.id.star_history_hot_live_row0);
        final LinearLayout secondRow = container.findViewById(R.id.star_history_hot_live_row1);
        final LinearLayout thirdRow = container.findViewById(R.id.star_history_hot_live_row2);
        bindHolder(firstRow, 0);
        bindHolder(secondRow, 1);
        bindHolder(thirdRow, 2);
        // Type 1 reads message and itemList. Type 3 goes through loadStars without a callback.
        // Every other value, 2 included, reads msg and infoList from requestHotRankInfos.
        if (rankType == 1) {
            starResponse = new INetResponse() {

                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) response;
                        if (Methods.noError(request, jsonObject)) {
                            message = jsonObject.getString("message");
                            loadInfos(jsonObject.getJsonArray("itemList"), true);
                            // The view update is posted to the UI thread of whatever activity
                            // Variables.getTopActivity returns when the response arrives, not
                            // necessarily the activity held here.
                            Variables.getTopActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    setData(rankInfos);
                                }
                            });
                        }
                    }
                }
            };
            ServiceProvider.requestHotRankItems(starResponse, false, rankType);
        } else if (rankType == 3) {
            loadStars(true, null);
        } else {
            rankResponse = new INetResponse() {

                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) response;
                        if (Methods.noError(request, jsonObject)) {
                            message = jsonObject.getString("msg");
                            loadInfos(jsonObject.getJsonArray("infoList"), true);
                            Variables.getTopActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    setData(rankInfos);
                                }
                            });
                        }
                    }
                }
            };
            ServiceProvider.requestHotRankInfos(rankResponse, false, rankType);
        }
    }

    /**
     * 请求 starItemList 数据，有 callback 时只回调是否有数据
     */
    public final void loadStars(boolean refresh, final DiscoverOnlineStarHeaderHS$VipStarCallback callback) {
        // Only the star request reads totalCount, and it takes its entries from starItemList.
        starResponse = new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        message = jsonObject.getString("message");
                        // totalCount is cast to int from the response's number. The callback path
                        // depends only on this value, not on how many entries loadInfos keeps.
                        totalCount = (int) jsonObject.getNum("totalCount");
                        loadInfos(jsonObject.getJsonArray("starItemList"), true);
                        // With a callback, the only UI work is telling it whether totalCount is
                        // above zero.
                        if (callback != null) {
                            Variables.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //显示历史隐藏
                                    callback.setHistoryVisible(totalCount > 0);
                                }
                            });
                            // Returning here keeps setData from running, so a callback caller
                            // never gets rows drawn even when entries exist.
                            return;
                        }
                        Variables.getTopActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                setData(rankInfos);
                            }
                        });
                    }
                }
            }
        };
        // Sent with the current rankType, which is 3 for the callback constructor and for init's
        // type 3 branch.
        ServiceProvider.requestStarRankItems(starResponse, false, rankType);
    }

    /**
     * 加载历史列表信息
     */
    protected final void loadInfos(JsonArray array, boolean refresh) {
        // With refresh the old entries are dropped first. Otherwise new entries are appended after
        // them.
        if (refresh) {
            rankInfos.clear();
        }
        // A null or empty array leaves the list empty after the clear, and setData then hides the
        // container.
        if (array != null && array.size() > 0) {
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                final DiscoverHistoryHotRankInfo info = DiscoverHistoryHotRankInfo
                        .fromJson((JsonObject) array.get(i), i);
                if (info != null) {
                    rankInfos.add(info);
                }
            }
        }
    }

    /**
     * 设置显示星信息
     */
    private void setData(List<DiscoverHistoryHotRankInfo> rankInfos) {
        // An empty or null list hides the whole container. Any other size makes sure it is visible
        // again.
        if (rankInfos == null || rankInfos.size() == 0) {
            container.setVisibility(View.GONE);
            return;
        } else if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Entries go to rows in the order middle, left, right. For example, with three entries,
        // index 0 goes to row1, index 1 to row0 and index 2 to row2. Lists longer than three match
        // no case and leave the rows unchanged.
        switch (rankInfos.size()) {
            case 1:
                bindRow(rankInfos.get(0), 1);
                bindRow(null, 0);
                bindRow(null, 2);
                // With one entry only the middle row shows, and both dividers are hidden.
                firstDivider.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
                break;
            case 2:
                bindRow(rankInfos.get(0), 1);
                bindRow(rankInfos.get(1), 0);
                bindRow(null, 2);
                // With two entries the right row is hidden and only firstDivider is turned off.
                firstDivider.setVisibility(View.GONE);
                break;
            case 3:
                bindRow(rankInfos.get(0), 1);
                bindRow(rankInfos.get(1), 0);
                bindRow(rankInfos.get(2), 2);
                break;
        }
    }

    /**
     * Opens the profile screen for the given user id, using mContext as the starting context.
     */
    private void openProfile(int userId) {
        ProfileFragment2016.startProfileByUid(mContext, userId);
    }
}
