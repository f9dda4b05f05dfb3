/*
 * Shows a weekly gift-star ranking list: each row binds one GiftWeekRecordListBean to an avatar, a
 * user name, a contributor line, a rank badge and a follow button. The tagMode flag is fixed at
 * construction and decides whether a row can show its tag image or its medal image. setData swaps
 * in the whole list and redraws, and getView reuses inflated rows through a ViewHolder kept in
 * each row's tag. A follow click calls RelationUtils.follow. On success the bean's relationship
 * fields are updated on the UI thread and the adapter is notified, so the next getView works out
 * the button again from the bean. Users who are not logged in get the VisitorUnLoginPW popup
 * instead of profile navigation or a follow.
 */
package com.meltavex.mini.android.discover.weekstar.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gsonbean.GiftWeekRecordListBean;
import com.meltavex.mini.android.gsonbean.GiftWeekStarRecordInfoBean;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class WeekStarGiftDetailAdapter extends BaseAdapter {
    /**
     * The activity is used to open profiles, anchor the login popup, run follow requests, hop back
     * to the UI thread and show toasts.
     */
    BaseActivity activity;
    private LayoutInflater mInflater;
    /**
     * Stays null until setData. getCount treats null as an empty list, but getItem and getView
     * index it directly, and appendData calls addAll on it.
     */
    private List<GiftWeekRecordListBean> mData;
    /**
     * Shared by every avatar load in this adapter, with the default head icon as both the stub
     * image and the failure image.
     */
    private LoadOptions options;
    /**
     * When true, a row shows its tag image only if hasTag is 1, and the medal is always hidden.
     * When false, the tag is always hidden and the medal shows when it has a non-empty URL.
     */
    private boolean tagMode;

    public WeekStarGiftDetailAdapter(BaseActivity activity, boolean tagMode) {
        this.tagMode = tagMode;
        this.activity = activity;
        this.mInflater = this.activity.getLayoutInflater();
        this.options = new LoadOptions();
        this.options.stubImage = R.drawable.common_default_head_icon;
        this.options.imageOnFail = R.drawable.common_default_head_icon;
    }

    /**
     * APPLY_WATCH gets "申请中" and SINGLE_WATCH gets "已关注", and both keep the first background.
     * Every other status, NO_WATCH included, gets "关注" and the second background.
     */
    private static void applyRelationStyle(TextView relationButton, RelationStatus status) {
        int resID = 2131230856;
        String text;
        switch (status) {
            case APPLY_WATCH:
                text = "申请中";
                break;
            case SINGLE_WATCH:
                text = "已关注";
                break;
            default:
                text = "关注";
                resID = 2131230864;
                break;
        }
        relationButton.setText(text);
        relationButton.setBackgroundResource(resID);
    }

    /**
     * A null URL is replaced with "", so this call gets the same string as an empty-slot row. The
     * click listener is set again on every bind, so a recycled row never opens an earlier user's
     * profile. Logged-in users go to that profile by userId; anyone else gets the login popup
     * anchored on the tapped view.
     */
    private void loadAvatar(RoundedImageView avatar, final long userId, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        avatar.loadImage(url, this.options, null);
        avatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SettingManager.getInstance().isLoggedIn()) {
                    ProfileFragment2016.startProfileByUid(WeekStarGiftDetailAdapter.this.activity, userId);
                    return;
                }
                new VisitorUnLoginPW(WeekStarGiftDetailAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, 80, 0, 0);
            }
        });
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes show
     * up on the next redraw. Passing null makes getCount return 0.
     */
    public final void setData(List<GiftWeekRecordListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null, modifiable list from an earlier setData or clearData, because addAll is
     * called on it directly.
     */
    private void appendData(List<GiftWeekRecordListBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Assigns a new empty list instead of clearing the current one, so a list passed earlier to
     * setData keeps its items.
     */
    private void clearData() {
        this.mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.mData == null) {
            return 0;
        }
        return this.mData.size();
    }

    public Object getItem(int position) {
        return this.mData.get(position);
    }

    /**
     * The id is just the row position, so ids do not stay with an item when the list changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Every field shown in a row is set on each call, because a recycled view still holds the
     * previous row's state.
     */
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = this.mInflater.inflate(R.layout.week_star_gift_detail_item, null);
            holder.rankContainer = (ViewGroup) view.findViewById(R.id.rank_container);
            holder.avatar = (RoundedImageView) view.findViewById(R.id.avatar);
            holder.descText = (TextView) view.findViewById(R.id.desc_text);
            holder.rankText = (TextView) view.findViewById(R.id.rank_text);
            holder.relationButton = (TextView) view.findViewById(R.id.relation_btn);
            holder.vipIcon = (ImageView) view.findViewById(R.id.vip_logo);
            holder.tagImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.tag_img);
            holder.medalImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.week_star_medal_user_icon);
            holder.nameText = (TextView) view.findViewById(R.id.name_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GiftWeekRecordListBean bean = this.mData.get(position);
        holder.avatar.setBackgroundResource(R.drawable.common_default_head_icon);
        if (this.tagMode) {
            // A row with no record info is treated as having no tag.
            if (bean.getGiftWeekStarRecordInfo() == null || bean.getGiftWeekStarRecordInfo().hasTag != 1) {
                holder.tagImage.setVisibility(View.GONE);
            } else {
                holder.tagImage.setVisibility(View.VISIBLE);
            }
            holder.medalImage.setVisibility(View.GONE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
            // The medal loads only when the record info, its medal info and the medal URL are all
            // present and the URL is non-empty.
            if (bean.getGiftWeekStarRecordInfo() == null || bean.getGiftWeekStarRecordInfo().weekStarMedalUserInfo == null || TextUtils.isEmpty(bean.getGiftWeekStarRecordInfo().weekStarMedalUserInfo.url)) {
                holder.medalImage.setVisibility(View.GONE);
            } else {
                holder.medalImage.setVisibility(View.VISIBLE);
                holder.medalImage.loadImage(bean.getGiftWeekStarRecordInfo().weekStarMedalUserInfo.url);
            }
        }
        // An empty user name marks an unfilled rank slot. It shows "虚位以待" at 14sp and hides the
        // follow button and VIP icon, and its avatar falls back to the default head icon with no
        // click action.
        if (TextUtils.isEmpty(bean.getUserName())) {
            holder.descText.setTextSize(14.0f);
            holder.descText.setText("虚位以待");
            holder.nameText.setText("");
            holder.avatar.loadImage("", this.options, null);
            holder.avatar.setOnClickListener(null);
            holder.relationButton.setVisibility(View.GONE);
            holder.vipIcon.setVisibility(View.GONE);
        } else {
            holder.descText.setTextSize(11.0f);
            holder.relationButton.setVisibility(View.VISIBLE);
            loadAvatar(holder.avatar, bean.getUserId(), bean.getUserHeadUrl());
            GiftWeekStarRecordInfoBean giftWeekStarRecordInfo = bean.getGiftWeekStarRecordInfo();
            // Only a red_host_flag of 6 shows the VIP icon. Any other value hides it, which clears
            // an icon left over from a recycled row. Named rows need a non-null VIP info response
            // here.
            if (bean.getUserRedAndVipInfoResponse().getRed_host_flag() == 6) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setImageResource(R.drawable.friends_vip_icon);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            new StringBuilder(" <font color='#ffd600'><b>").append(giftWeekStarRecordInfo.getWeekReceiveCount()).append("</b><small>个</small></font>");
            holder.nameText.setText(bean.getUserName());
            // The contributor name is HTML-escaped before it is placed inside the markup, so a
            // name like "A<B" with a max of 5 becomes "A&lt;B <font color='#282828'>贡献了5个</font>"
            // and shows literally. String.valueOf turns a null name into "null". Named rows
            // dereference giftWeekStarRecordInfo with no null check.
            String text = TextUtils.htmlEncode(String.valueOf(giftWeekStarRecordInfo.getFromUserName())) + " <font color='#282828'>贡献了" + giftWeekStarRecordInfo.getMaxReceivedCount() + "个</font>";
            Spanned spanned = null;
            // Android N and newer use the fromHtml overload that takes flags; older versions use
            // the single-argument form, which is the only one they have.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, 63);
            } else {
                spanned = Html.fromHtml(text);
            }
            holder.descText.setText(spanned);
            // Relationship 0 or 1 becomes APPLY_WATCH if a request was already sent, or NO_WATCH
            // if not. Relationship 2 or 3 becomes SINGLE_WATCH, and any other code keeps the
            // NO_WATCH default. For example, relationship 3 shows "已关注" with no click action.
            RelationStatus relation = RelationStatus.NO_WATCH;
            switch (bean.getRelationship()) {
                case 0:
                case 1:
                    if (!bean.isAhasRequestB()) {
                        relation = RelationStatus.NO_WATCH;
                        break;
                    }
                    relation = RelationStatus.APPLY_WATCH;
                    break;
                case 2:
                case 3:
                    relation = RelationStatus.SINGLE_WATCH;
                    break;
            }
            applyRelationStyle(holder.relationButton, relation);
            // The style and the click behaviour both come from the same status, so the label and
            // what a tap does always agree.
            bindRelationClick(bean, holder.relationButton, relation);
        }
        // The cast needs the rank container to sit in a FrameLayout in the row layout. The params
        // object is changed in place rather than replaced.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rankContainer.getLayoutParams();
        int bgRes = 0;
        int rightMargin = 0;
        String text2 = "";
        // Rows 0 to 2 use fixed rank backgrounds with no text. From row 3 on, the 1-based rank is
        // shown as text, so position = 3 shows "4". The margin is reset to 0 in every other case because
        // a recycled row may still carry the third row's 10dp.
        switch (position) {
            case 0:
                bgRes = R.drawable.week_star_gift_detail_rank_first;
                break;
            case 1:
                bgRes = R.drawable.week_star_gift_detail_rank_second;
                break;
            case 2:
                bgRes = R.drawable.week_star_gift_detail_rank_third;
                rightMargin = DisplayUtil.dipToPx(10.0f);
                break;
            default:
                text2 = text2 + (position + 1);
                bgRes = 2131230858;
                rightMargin = 0;
                break;
        }
        // The value named rightMargin is applied as the bottom margin.
        params.bottomMargin = rightMargin;
        holder.rankText.setText(text2);
        holder.rankText.setBackgroundResource(bgRes);
        return view;
    }

    /**
     * For APPLY_WATCH and SINGLE_WATCH the listener is cleared, so a recycled row that used to be
     * followable stops sending follow requests. Every other status gets a listener that follows
     * the row's user.
     */
    private void bindRelationClick(final GiftWeekRecordListBean friend, TextView relationButton, RelationStatus relation) {
        switch (relation) {
            case APPLY_WATCH:
            case SINGLE_WATCH:
                relationButton.setOnClickListener(null);
                return;
            default:
                View.OnClickListener ocl = new View.OnClickListener() {
                    public void onClick(View view) {
                        if (SettingManager.getInstance().isLoggedIn()) {
                            final GiftWeekRecordListBean giftWeekRecordListBean = friend;
                            final BaseActivity baseActivity = WeekStarGiftDetailAdapter.this.activity;
                            // The callback may run off the UI thread, so the bean update and the
                            // redraw are posted through runOnUiThread before they touch the bean
                            // or the adapter.
                            RelationUtils.follow(baseActivity, giftWeekRecordListBean.getUserId(), true, new IRelationCallback() {
                                @Override
                                public final void onRelationResult(boolean success, final RelationStatus relation, JsonObject responseJson) {
                                    if (success) {
                                        baseActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // The returned status is turned back into the codes
                                                // getView reads. APPLY_WATCH sets 1 with the request
                                                // flag, which shows "申请中". SINGLE_WATCH sets 2 and
                                                // DOUBLE_WATCH sets 3, which both show "已关注".
                                                // SINGLE_WATCHED sets 1 without the request flag, so
                                                // the button shows "关注" again. Any other status
                                                // leaves the bean as it was but still redraws.
                                                switch (relation) {
                                                    case APPLY_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(true);
                                                        giftWeekRecordListBean.setRelationship(1);
                                                        break;
                                                    case SINGLE_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(2);
                                                        break;
                                                    case DOUBLE_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(3);
                                                        break;
                                                    case SINGLE_WATCHED:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(1);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                WeekStarGiftDetailAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        // On failure the bean is left unchanged, so the button
                                        // stays followable and the user can retry.
                                        Toast.makeText(baseActivity, "关注失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            return;
                        }
                        // A visitor who is not logged in gets the login popup anchored on the
                        // tapped button, and no request is sent.
                        new VisitorUnLoginPW(WeekStarGiftDetailAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, 80, 0, 0);
                    }
                };
                relationButton.setOnClickListener(ocl);
                return;
        }
    }

    /**
     * Works out the status the same way getView does and then applies the same style and click
     * rules as applyRelationStyle and bindRelationClick, all in one method.
     */
    private void bindRelationButton(final GiftWeekRecordListBean friend, TextView relationButton) {
        RelationStatus relation = RelationStatus.NO_WATCH;
        switch (friend.getRelationship()) {
            case 0:
            case 1:
                if (!friend.isAhasRequestB()) {
                    relation = RelationStatus.NO_WATCH;
                    break;
                } else {
                    relation = RelationStatus.APPLY_WATCH;
                    break;
                }
            case 2:
            case 3:
                relation = RelationStatus.SINGLE_WATCH;
                break;
        }
        applyRelationStyle(relationButton, relation);
        switch (relation) {
            case APPLY_WATCH:
            case SINGLE_WATCH:
                relationButton.setOnClickListener(null);
                return;
            default:
                relationButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (SettingManager.getInstance().isLoggedIn()) {
                            final GiftWeekRecordListBean giftWeekRecordListBean = friend;
                            final BaseActivity baseActivity = WeekStarGiftDetailAdapter.this.activity;
                            RelationUtils.follow(baseActivity, giftWeekRecordListBean.getUserId(), true, new IRelationCallback() {
                                @Override
                                public final void onRelationResult(boolean success, final RelationStatus relation, JsonObject responseJson) {
                                    if (success) {
                                        baseActivity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Uses the same status-to-code mapping as
                                                // bindRelationClick, so both paths leave the bean in
                                                // the same state after a follow.
                                                switch (relation) {
                                                    case APPLY_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(true);
                                                        giftWeekRecordListBean.setRelationship(1);
                                                        break;
                                                    case SINGLE_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(2);
                                                        break;
                                                    case DOUBLE_WATCH:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(3);
                                                        break;
                                                    case SINGLE_WATCHED:
                                                        giftWeekRecordListBean.setAhasRequestB(false);
                                                        giftWeekRecordListBean.setRelationship(1);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                WeekStarGiftDetailAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(baseActivity, "关注失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            return;
                        }
                        // A logged-out tap shows the same popup as the avatar and
                        // bindRelationClick paths.
                        new VisitorUnLoginPW(WeekStarGiftDetailAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, 80, 0, 0);
                    }
                });
                return;
        }
    }

    /**
     * Holds the row's child views, found once at inflation and kept in the row's tag so recycled
     * rows skip the findViewById calls.
     */
    private static class ViewHolder {
        public TextView nameText;
        public ImageView vipIcon;
        public AutoAttachRecyclingImageView tagImage;
        public AutoAttachRecyclingImageView medalImage;
        public RoundedImageView avatar;
        public TextView descText;
        public ViewGroup rankContainer;
        public TextView rankText;
        public TextView relationButton;
    }
}
