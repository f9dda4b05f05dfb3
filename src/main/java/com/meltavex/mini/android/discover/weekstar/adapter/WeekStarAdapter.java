/*
 * Fills a list of week-star gift cards. Each row shows a gift's name and picture. When the gift's
 * user rank list is non-empty, the row also shows the first ranked user's avatar and name, their
 * weekly received count, and the top sender's name and count; otherwise it shows a placeholder.
 * Card and avatar sizes are computed once in the constructor from a base width and applied to each
 * newly inflated row. Tapping the avatar opens that user's profile, or a login popup for visitors,
 * and tapping the card opens the gift's detail list for the stored week index.
 */
package com.meltavex.mini.android.discover.weekstar.adapter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.weekstar.GiftNumFormatUtil;
import com.meltavex.mini.android.discover.weekstar.WeekStarGiftDetailListFragment;
import com.meltavex.mini.android.gsonbean.GiftInfoBean;
import com.meltavex.mini.android.gsonbean.GiftRankInfoListBean;
import com.meltavex.mini.android.gsonbean.UserRankListBean;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class WeekStarAdapter extends BaseAdapter {

    /**
     * Backing rows, which stay null until setData is called; getCount reports null as zero items,
     * while getItem and appendData need a non-null list.
     */
    private List<GiftRankInfoListBean> mData;
    BaseActivity activity;
    private LayoutInflater mInflater;
    /**
     * 当前是第几周
     */
    int subWeekIndex;

    /**
     * 用户头像尺寸
     */
    private int avatarSize;

    /**
     * 用户头像距离卡片左边宽度
     */
    private int avatarMargin;

    /**
     * 基数宽度
     */
    private int baswWidth;

    /**
     * 卡片高度
     */
    private int cardHeight;

    /**
     * All sizes scale linearly with mBaseWidth and are truncated to int; with a base width of 100
     * the card is 118 px high, the avatar 23 px square and its left margin 7 px.
     */
    public WeekStarAdapter(BaseActivity activity, int mBaseWidth, int subWeekIndex) {
        this.activity = activity;
        mInflater = this.activity.getLayoutInflater();
        this.subWeekIndex = subWeekIndex;
        this.baswWidth = mBaseWidth;
        cardHeight = (int) (1.1849711f * baswWidth);
        avatarSize = (int) (0.23121387f * baswWidth);
        avatarSize = (int) (0.23121387f * baswWidth);
        avatarMargin = (int) (0.07514451f * baswWidth);
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear on the next redraw.
     */
    public final void setData(List<GiftRankInfoListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Requires mData to be non-null, since addAll is called on it directly.
     */
    private void appendData(List<GiftRankInfoListBean> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Assigns a fresh empty list rather than clearing the old one, so a list passed to setData is
     * left untouched.
     */
    private void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 名字过长时截断并加省略号
     */
    private static String shortenName(String name) {
        // Names of four characters or fewer are kept whole; longer ones keep their first three
        // characters, so "abcdef" becomes "abc...".
        if (name.length() < 5) {
            return name;
        }
        return name.substring(0, 3) + "...";
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder holder;
        // Views are inflated and sized only when no recycled row is offered; a recycled row keeps
        // the sizes set here, since they do not depend on position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.week_star_item, null);
            holder.giftImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.gift_icon);
            holder.headImage = (RoundedImageView) convertView.findViewById(R.id.user_head_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.group_item);
            holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.sentCountText = (TextView) convertView.findViewById(R.id.send_count);
            holder.receiveCountText = (TextView) convertView.findViewById(R.id.receive_count);

            // The casts assume group_item sits in a FrameLayout and the avatar in a RelativeLayout
            // within week_star_item.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
            params.height = cardHeight;
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.headImage.getLayoutParams();
            params1.height = avatarSize;
            params1.width = avatarSize;
            params1.leftMargin = avatarMargin;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GiftRankInfoListBean item = mData.get(position);
        GiftInfoBean giftInfo = item.getGiftInfo();
        List<UserRankListBean> list = item.getUserRankList();
        holder.giftName.setText(giftInfo.getName());
        holder.giftImage.loadImage(giftInfo.getPicUrl());
        // Each property changed in one branch is reset in the other, because a recycled row may
        // still show the previous item's state; an empty rank list shows placeholder text and a
        // background and drops the avatar click handler.
        if (list == null
                || list.size() == 0) {
            holder.userName.setVisibility(View.GONE);
            holder.sentCountText.setVisibility(View.GONE);
            holder.receiveCountText.setTextSize(13);
            holder.receiveCountText.setText("虚位以待");
            holder.headImage.setOnClickListener(null);
            holder.headImage.setImageDrawable(null);
            holder.headImage.setBackgroundResource(R.drawable.week_star_no_register_bg);
        } else {
            holder.userName.setVisibility(View.VISIBLE);
            holder.sentCountText.setVisibility(View.VISIBLE);
            holder.receiveCountText.setTextSize(11);
            // The first entry of the rank list is the week star shown on the card.
            final UserRankListBean weekStar = list.get(0);
            holder.headImage.loadImage(weekStar.getUserHeadUrl());
            holder.userName.setText(weekStar.getUserName());
            String receiveStr;
            Spanned spanned;
            String format1Week = GiftNumFormatUtil.format(weekStar.getWeekReceiveCount());
            // Wraps the formatted count in HTML so that Html.fromHtml renders grey, yellow,
            // enlarged and bold parts in a single TextView.
            receiveStr = "<font color='#a0a0a0'>获得 </font>"
                    + "<font color='#ffd600'>"
                    + "<big>"
                    + "<strong>"
                    + format1Week
                    + "</strong>"
                    + "</big>"
                    + " 个</font>";
            // Android N and newer take the flags overload; older versions only offer the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(receiveStr, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(receiveStr);
            }
            holder.receiveCountText.setText(spanned);
            String sendStr;

            String fromUserName = weekStar.getFromUserName();
            // Uses the same cut as shortenName; the sender name is HTML-escaped before the
            // ellipsis and markup are added, so characters such as < or & in it show literally
            // instead of being parsed as tags.
            if (fromUserName.length() < 5) {
                sendStr = TextUtils.htmlEncode(fromUserName) + " <font color='#a0a0a0'>送了" + GiftNumFormatUtil.format(weekStar.getMaxReceivedCount()) + "个</font>";
            } else {
                sendStr = TextUtils.htmlEncode(fromUserName.substring(0, 3)) + "..." + " <font color='#a0a0a0'>送了" + GiftNumFormatUtil.format(weekStar.getMaxReceivedCount()) + "个</font>";
            }
            Spanned spannedSend;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedSend = Html.fromHtml(sendStr, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT);
            } else {
                spannedSend = Html.fromHtml(sendStr);
            }
            holder.sentCountText.setText(spannedSend);
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visitors get a login popup anchored to the bottom of the screen (80 is
                    // Gravity.BOTTOM) instead of the profile.
                    if (!SettingManager.getInstance().isLoggedIn()) {
                        VisitorUnLoginPW fragment = new VisitorUnLoginPW(activity, Variables.screenWidthForPortrait,
                                -2, 1, 0, "other");
                        fragment.showAtLocation(v, 80, 0, 0);
                        return;
                    }
                    ProfileFragment2016.startProfileByUid(activity, weekStar.getUserId());
                }
            });

        }
        // Set on every bind so that a recycled row opens the current gift; the bundle carries the
        // gift id, name and week index to the detail list.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("GIFT_ID", giftInfo.getId());
                bundle.putString("GIFT_NAME", giftInfo.getName());
                bundle.putInt("SUB_WEEK_INDEX", subWeekIndex);
                WeekStarGiftDetailListFragment.launch(activity, bundle);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's view lookups and is stored as the row's tag.
     */
    static class ViewHolder {
        public AutoAttachRecyclingImageView giftImage;
        public RoundedImageView headImage;
        public TextView giftName;
        public TextView userName;
        public TextView sentCountText;
        public TextView receiveCountText;
        public LinearLayout container;
    }


}
