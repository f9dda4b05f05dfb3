/*
 * List adapter that renders gift-sender records, one row per GiftSenderInfo, showing name, send
 * time, gift count, avatar, status badge and star value. Rows are inflated once and then reused
 * through a GiftInfoHolder stored as the view tag. Each bind also attaches a click handler that
 * opens the sender's profile. Either a ticket total or a gift picture is shown, depending on the
 * gift type. setData appends to the list and clearData empties it, and each then refreshes the
 * list.
 */
package com.meltavex.mini.android.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftInfoAdapter extends BaseAdapter
{
  Context mContext;
  private List<GiftSenderInfo> dataList;
  private LayoutInflater mInflater;

  public GiftInfoAdapter(Context context, List<GiftSenderInfo> senders)
  {
    this.mContext = context;
    // A null list becomes a new empty one, so later count, append and clear calls never see null.
    // A non-null list is kept by reference, so clearData and setData change the caller's own list.
    if (senders == null)
      this.dataList = new ArrayList<>();
    else
      this.dataList = senders;
    this.mInflater = LayoutInflater.from(this.mContext);
  }

  public final void clearData()
  {
    if (this.dataList != null)
    {
      this.dataList.clear();
      notifyDataSetChanged();
    }
  }

  public int getCount()
  {
    if (this.dataList == null)
      return 0;
    return this.dataList.size();
  }

  public Object getItem(int position)
  {
    if (this.dataList == null)
      return 0;
    return this.dataList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View v, ViewGroup parent)
  {
    GiftSenderInfo giftSenderInfo = (GiftSenderInfo)getItem(position);
    GiftInfoAdapter$GiftInfoHolder holder;
    View row;
    // With no recycled view, a new row is inflated and its child views are cached in a holder
    // tagged on the row. Otherwise the holder already tagged on the recycled row is reused.
    if (v == null)
    {
      holder = new GiftInfoAdapter$GiftInfoHolder(this);
      row = this.mInflater.inflate(2131427649, null);
      holder.nameView = ((TextView)row.findViewById(2131298331));
      holder.timeView = ((TextView)row.findViewById(2131301622));
      holder.countView = ((TextView)row.findViewById(2131301621));
      holder.starView = ((TextView)row.findViewById(2131301953));
      holder.avatarView = ((RoundedImageView)row.findViewById(2131298330));
      holder.badgeView = ((RoundedImageView)row.findViewById(2131298332));
      holder.giftImageView = ((RoundedImageView)row.findViewById(2131301626));
      holder.ticketLayout = ((LinearLayout)row.findViewById(2131299151));
      holder.ticketView = ((TextView)row.findViewById(2131302473));
      row.setTag(holder);
    }
    else
    {
      holder = (GiftInfoAdapter$GiftInfoHolder)v.getTag();
      row = v;
    }
    holder.nameView.setText(giftSenderInfo.fromUserName);
    holder.timeView.setText(giftSenderInfo.sendTime);
    TextView textView = holder.countView;
    // This builds text such as "x  3个" when giftCount is "3".
    StringBuilder stringBuilder = new StringBuilder("x  ");
    stringBuilder.append(giftSenderInfo.giftCount);
    stringBuilder.append("个");
    textView.setText(stringBuilder.toString());
    holder.avatarView.loadImage(giftSenderInfo.fromUserImgUrl);
    // A new listener is created on every bind, so a recycled row always opens the profile of the
    // sender it currently shows.
    holder.avatarView.setOnClickListener(new GiftInfoAdapter$1(this, giftSenderInfo));
    StarUtil.applyStatusIcon(holder.badgeView, giftSenderInfo.redHostFlag, giftSenderInfo.starIconFlag);
    holder.starView.setText("+  " + giftSenderInfo.star + "星光值");
    // Gift type 1 shows the ticket layout with ticketStar and hides the gift picture, and any
    // other type does the reverse. Both branches set both visibilities because a recycled row may
    // carry the other state.
    if (giftSenderInfo.giftType == 1)
    {
      holder.ticketLayout.setVisibility(View.VISIBLE);
      holder.giftImageView.setVisibility(View.GONE);
      holder.ticketView.setText("" + giftSenderInfo.ticketStar);
      return row;
    }
    holder.ticketLayout.setVisibility(View.GONE);
    holder.giftImageView.setVisibility(View.VISIBLE);
    holder.giftImageView.loadImage(giftSenderInfo.giftPicUrl);
    return row;
  }

  public final void setData(List<GiftSenderInfo> senders)
  {
    // Appends rather than replaces; call clearData first for a full reload.
    this.dataList.addAll(senders);
    notifyDataSetChanged();
  }
}
