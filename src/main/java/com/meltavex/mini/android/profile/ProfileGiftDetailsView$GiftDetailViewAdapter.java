/*
 * Feeds the gift-sender list from the outer view's displayedGifts, which getCount, getItem and
 * getView read directly and setGifts replaces. getView inflates a row and its ViewHolder on first
 * use and reuses the tagged holder afterwards. Each time it binds the avatar, sender name,
 * friendly time, message and badge. The badge comes from two flags through setBadgeIcon, and
 * tapping the avatar opens the sender's profile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.utils.DateFormat;

import java.util.List;

public class ProfileGiftDetailsView$GiftDetailViewAdapter extends BaseAdapter {
    /**
     * Owning view whose displayedGifts, currentGift and mInflater this adapter reads and writes,
     * so its state is shared with that view.
     */
    final ProfileGiftDetailsView outer;

    public ProfileGiftDetailsView$GiftDetailViewAdapter(ProfileGiftDetailsView detailsView) {
        super();
        this.outer = detailsView;
    }

    /**
     * Picks the badge from two flags, with the red-host flag taking priority. Red 6 with star 1
     * shows the verified badge, red 0 with star 1 shows the VIP logo, and anything else hides the
     * badge. A null view is ignored.
     */
    private static void setBadgeIcon(ImageView badgeView, int redHostFlag, int starIconFlag) {
        int iconResId;
        if(badgeView == null) {
            return;
        }

        if(redHostFlag == 6) {
            badgeView.setVisibility(View.VISIBLE);
            iconResId = R.drawable.vErified_vIP_Badge_Logo;
        }
        else if(starIconFlag == 1) {
            badgeView.setVisibility(View.VISIBLE);
            iconResId = R.drawable.v6_0_4_vip_logo;
        }
        else {
            badgeView.setVisibility(View.INVISIBLE);
            badgeView.setImageDrawable(null);
            return;
        }

        badgeView.setImageResource(iconResId);
    }

    /**
     * Binds one model into a holder with the same steps as both branches of getView: giftTitle is
     * the avatar URL and giftCount the profile id, as loadGifts fills them.
     */
    private void bindHolder(ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder holder, final ReceiveGiftModel model) {
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_icon;
        options.imageOnFail = R.drawable.common_default_icon;
        holder.avatarView.loadImage(model.giftTitle, options, null);
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileFragment2016.startProfileByUid(VarComponent.getFallbackActivity(), model.giftCount);
            }
        });
        holder.nameView.setText(model.fromUserName);
        holder.timeView.setText(DateFormat.getFriendlyTime(model.giftValue));
        holder.messageView.setText("留言：" + model.giftRankName);
        ProfileGiftDetailsView$GiftDetailViewAdapter.setBadgeIcon(holder.badgeView, model.giftRankA, model.giftRankB);
    }

    /**
     * Replaces the displayed rows with gifts; null or empty input is ignored, so this never
     * empties the list.
     */
    public final void setGifts(List<ReceiveGiftModel> gifts) {
        if(gifts != null && gifts.size() > 0) {
            this.outer.displayedGifts.clear();
            // Tells the list its old rows are no longer valid before the refill is announced by
            // notifyDataSetChanged.
            this.notifyDataSetInvalidated();
            this.outer.displayedGifts.addAll(gifts);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null or empty backing list counts as zero rows.
        int count = this.outer.displayedGifts != null && this.outer.displayedGifts.size() > 0 ? this.outer.displayedGifts.size() : 0;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // position must lie within displayedGifts, otherwise List.get throws
        // IndexOutOfBoundsException.
        return this.outer.displayedGifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReceiveGiftModel gift = this.outer.displayedGifts.get(position);
        // currentGift is set to this row's model before either branch runs, and the recycled
        // branch reads it back, so both branches bind the same model.
        this.outer.currentGift = gift;
        if(convertView == null) {
            ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder holder = new ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder(this);
            convertView = this.outer.mInflater.inflate(R.layout.gift_detail_message_item, null);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.profile_gift_details_user_icon);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.profile_gift_details_vip_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.profile_gift_details_user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.profile_gift_details_time);
            holder.messageView = (TextView) convertView.findViewById(R.id.profile_gift_details_message);
            // This tag is what the recycled branch reads back through getTag.
            convertView.setTag(holder);
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_icon;
            options.imageOnFail = R.drawable.common_default_icon;
            holder.avatarView.loadImage(gift.giftTitle, options, null);
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment2016.startProfileByUid(VarComponent.getFallbackActivity(), gift.giftCount);
                }
            });
            holder.nameView.setText(gift.fromUserName);
            holder.timeView.setText(DateFormat.getFriendlyTime(gift.giftValue));
            holder.messageView.setText("留言：" + gift.giftRankName);
            ProfileGiftDetailsView$GiftDetailViewAdapter.setBadgeIcon(holder.badgeView, gift.giftRankA, gift.giftRankB);
        }
        else {
            // A convertView here carries a holder because every row this adapter creates is tagged
            // when it is inflated.
            ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder recycledHolder = (ProfileGiftDetailsView$GiftDetailViewAdapter$ViewHolder)convertView.getTag();
            final ReceiveGiftModel current = this.outer.currentGift;
            LoadOptions recycledOptions = new LoadOptions();
            recycledOptions.stubImage = R.drawable.common_default_icon;
            recycledOptions.imageOnFail = R.drawable.common_default_icon;
            // Each rebind reloads the avatar and replaces the click listener, so a reused row
            // never opens the previous sender's profile.
            recycledHolder.avatarView.loadImage(current.giftTitle, recycledOptions, null);
            recycledHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment2016.startProfileByUid(VarComponent.getFallbackActivity(), current.giftCount);
                }
            });
            recycledHolder.nameView.setText(current.fromUserName);
            recycledHolder.timeView.setText(DateFormat.getFriendlyTime(current.giftValue));
            recycledHolder.messageView.setText("留言：" + current.giftRankName);
            ProfileGiftDetailsView$GiftDetailViewAdapter.setBadgeIcon(recycledHolder.badgeView, current.giftRankA, current.giftRankB);
        }

        return convertView;
    }
}
