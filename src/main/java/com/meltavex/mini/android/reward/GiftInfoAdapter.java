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

/**
 * List adapter for gift senders. Each row caches its child views in a GiftInfoHolder tag.
 */
public class GiftInfoAdapter extends BaseAdapter
{
  Context mContext;
  private List<GiftSenderInfo> dataList;
  private LayoutInflater mInflater;

  /**
   * A null list becomes an empty one. A non-null list is used directly, so setData and clearData
   * change the caller's list.
   */
  public GiftInfoAdapter(Context context, List<GiftSenderInfo> paramList)
  {
    this.mContext = context;
    if (paramList == null)
      this.dataList = new ArrayList<>();
    else
      this.dataList = paramList;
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

  public View getView(int position, View v, ViewGroup paramViewGroup)
  {
    GiftSenderInfo giftSenderInfo = (GiftSenderInfo)getItem(position);
    GiftInfoAdapter$GiftInfoHolder localGiftInfoHolder;
    View localView;
    if (v == null)
    {
      localGiftInfoHolder = new GiftInfoAdapter$GiftInfoHolder(this);
      // Inflated with a null parent, so the row gets no parent layout params.
      localView = this.mInflater.inflate(2131427649, null);
      localGiftInfoHolder.nameView = ((TextView)localView.findViewById(2131298331));
      localGiftInfoHolder.timeView = ((TextView)localView.findViewById(2131301622));
      localGiftInfoHolder.countView = ((TextView)localView.findViewById(2131301621));
      localGiftInfoHolder.starView = ((TextView)localView.findViewById(2131301953));
      localGiftInfoHolder.avatarView = ((RoundedImageView)localView.findViewById(2131298330));
      localGiftInfoHolder.badgeView = ((RoundedImageView)localView.findViewById(2131298332));
      localGiftInfoHolder.giftImageView = ((RoundedImageView)localView.findViewById(2131301626));
      localGiftInfoHolder.ticketLayout = ((LinearLayout)localView.findViewById(2131299151));
      localGiftInfoHolder.ticketView = ((TextView)localView.findViewById(2131302473));
      localView.setTag(localGiftInfoHolder);
    }
    else
    {
      localGiftInfoHolder = (GiftInfoAdapter$GiftInfoHolder)v.getTag();
      localView = v;
    }
    localGiftInfoHolder.nameView.setText(giftSenderInfo.fromUserName);
    localGiftInfoHolder.timeView.setText(giftSenderInfo.sendTime);
    TextView textView = localGiftInfoHolder.countView;
    // Example: giftCount "3" shows as "x  3个".
    StringBuilder stringBuilder = new StringBuilder("x  ");
    stringBuilder.append(giftSenderInfo.giftCount);
    stringBuilder.append("个");
    textView.setText(stringBuilder.toString());
    localGiftInfoHolder.avatarView.loadImage(giftSenderInfo.fromUserImgUrl);
    // A new listener on every bind, so a recycled row opens this row's sender, not the previous
    // one.
    localGiftInfoHolder.avatarView.setOnClickListener(new GiftInfoAdapter$1(this, giftSenderInfo));
    StarUtil.applyStatusIcon(localGiftInfoHolder.badgeView, giftSenderInfo.redHostFlag, giftSenderInfo.starIconFlag);
    // Example: star 20 shows as "+  20星光值".
    localGiftInfoHolder.starView.setText("+  " + giftSenderInfo.star + "星光值");
    // For giftType 1 the ticket layout with ticketStar is shown. Every other type shows the gift
    // picture instead. Both branches set both visibilities because a recycled row keeps its old
    // state.
    if (giftSenderInfo.giftType == 1)
    {
      localGiftInfoHolder.ticketLayout.setVisibility(0);
      localGiftInfoHolder.giftImageView.setVisibility(8);
      localGiftInfoHolder.ticketView.setText("" + giftSenderInfo.ticketStar);
      return localView;
    }
    localGiftInfoHolder.ticketLayout.setVisibility(8);
    localGiftInfoHolder.giftImageView.setVisibility(0);
    localGiftInfoHolder.giftImageView.loadImage(giftSenderInfo.giftPicUrl);
    return localView;
  }

  /**
   * Appends instead of replacing; call clearData first to reset. A null list throws from addAll.
   */
  public final void setData(List<GiftSenderInfo> paramList)
  {
    this.dataList.addAll(paramList);
    notifyDataSetChanged();
  }
}
