/*
 * BaseAdapter for sent private gifts. It keeps its own copy of the gift models and inflates a row
 * layout on demand, caching the child views in a PrivateGiftsHolder tag. Each row shows the name,
 * the price, a labelled postscript, a friendly receive time and a remotely loaded picture with
 * placeholder and failure images. setGifts replaces the whole list and notifies the ListView, and
 * getView reads by position from that copy.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class ProfileSendPrivateGiftsAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * This is the adapter's own list; setGifts copies elements into it, so later changes to the
     * caller's list show only after the next setGifts.
     */
    private List<ProfileSendPrivateGiftsFragment$SendPrivateGiftModel> mGifts = new ArrayList();
    private LoadOptions options;
    private ProfileSendPrivateGiftsFragment$SendPrivateGiftModel mCurrentGift = null;

    public ProfileSendPrivateGiftsAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.options = new LoadOptions();
        this.options.stubImage = 2131232818;
        this.options.imageOnFail = 2131232818;
    }

    private static void bindHolder(ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder holder, ProfileSendPrivateGiftsFragment$SendPrivateGiftModel model) {
        holder.mNameView.setText(model.giftName);
        holder.mPriceView.setText(model.price + "");
        holder.mPostscriptView.setText("附言：" + model.postscript);
        // The receive time is formatted by DateFormat.getFriendlyTime after a fixed label.
        holder.mTimeView.setText("送达时间  " + DateFormat.getFriendlyTime(model.recvTime));
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131100396;
        loadOptions.stubImage = 2131100396;
        holder.mPictureView.loadImage(model.picUrl, loadOptions, null);
    }

    public final void setGifts(List<ProfileSendPrivateGiftsFragment$SendPrivateGiftModel> list) {
        // A null or empty list is ignored and the old rows stay, so this call can never clear the
        // adapter.
        if ((list == null) || (list.size() <= 0))
            return;
        this.mGifts.clear();
        // Invalidating first makes the ListView drop its current rows before the new data arrives.
        notifyDataSetInvalidated();
        this.mGifts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.mGifts != null)
            return this.mGifts.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.mGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a gift across list replacements.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder holder;
        this.mCurrentGift = this.mGifts.get(position);
        if (convertView == null) {
            holder = new ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder(this);
            // Inflating with a null root means the row layout's own root layout params are not
            // applied.
            convertView = this.mInflater.inflate(2131428238, null);
            holder.mPictureView = ((AutoAttachRecyclingImageView) convertView.findViewById(2131298281));
            holder.mNameView = ((TextView) convertView.findViewById(2131298305));
            holder.mPriceView = ((TextView) convertView.findViewById(2131298342));
            holder.mPostscriptView = ((TextView) convertView.findViewById(2131298300));
            holder.mTimeView = ((TextView) convertView.findViewById(2131298327));
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder cached in its tag.
            holder = (ProfileSendPrivateGiftsAdapter$PrivateGiftsHolder) convertView.getTag();
        }
        ProfileSendPrivateGiftsFragment$SendPrivateGiftModel gift = this.mCurrentGift;
        holder.mNameView.setText(gift.giftName);
        holder.mPriceView.setText(gift.price + "");
        holder.mPostscriptView.setText("附言：" + gift.postscript);
        holder.mTimeView.setText("送达时间  " + DateFormat.getFriendlyTime(gift.recvTime));
        // A fresh LoadOptions is built per row with its own placeholder and failure images,
        // separate from the options field.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131100396;
        loadOptions.stubImage = 2131100396;
        holder.mPictureView.loadImage(gift.picUrl, loadOptions, null);
        return convertView;
    }
}
