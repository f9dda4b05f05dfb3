/*
 * List adapter that shows the fragment's pubList as publisher rows. Row views are reused through a
 * ViewHolder kept as the view tag. getView fills in the name, account, description, avatar and
 * badge from the entry at the position, and attaches a click listener bound to that entry.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.model.CommonPubsMode;

public class CommonPubsFragment$CommonPubsListAdapter extends BaseAdapter {
    /**
     * Package-visible so the image and click listeners can reach the fragment's resources and
     * activity.
     */
    final CommonPubsFragment fragment;
    public CommonPubsFragment$CommonPubsListAdapter(CommonPubsFragment commonPubsFragment) {
        fragment = commonPubsFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (fragment.pubList == null) {
            return 0;
        }
        return fragment.pubList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows can't be fetched through the adapter; getView and the listeners read pubList or
        // capture the entry directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when pubList changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonPubsFragment$ViewHolder holder;
        // A new row is inflated with the fragment's inflater and its subviews are looked up once;
        // recycled rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new CommonPubsFragment$ViewHolder(fragment);
            convertView = fragment.mInflater.inflate(R.layout.common_pubs_item, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.p_item_avatar);
            holder.badgeImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.badgeImage);
            holder.nameText = (TextView) convertView.findViewById(R.id.p_item_name);
            holder.accountText = (TextView) convertView.findViewById(R.id.p_item_account);
            holder.descText = (TextView) convertView.findViewById(R.id.p_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (CommonPubsFragment$ViewHolder) convertView.getTag();
        }
        CommonPubsMode mode = fragment.pubList.get(position);
        // A blank display name hides the name line instead of showing an empty one.
        if (TextUtils.isEmpty(mode.displayName)) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(mode.displayName);
        }
        // The account line prefers the nickname, falls back to the uid, and is hidden only when
        // both are missing: nickname empty with uid 12345 gives "@12345".
        if (!TextUtils.isEmpty(mode.nickName)) {
            holder.accountText.setText("@" + mode.nickName);
            holder.accountText.setVisibility(View.VISIBLE);
        } else if (mode.uid == 0) {
            holder.accountText.setVisibility(View.GONE);
        } else {
            holder.accountText.setText("@" + mode.uid);
            holder.accountText.setVisibility(View.VISIBLE);
        }
        // An empty univName hides the description line.
        if (TextUtils.isEmpty(mode.univName)) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(mode.univName);
        }
        // Uses the fragment's load options, which are 80 by 80 with the default head as stub, and
        // a new listener tied to this row's holder.
        holder.avatar.loadImage(mode.headUrl, fragment.options, new CommonPubsFragment$CommonPubsListAdapter$1(this, holder));
        // The red-host badge wins over the star badge: redHost and starIcon both true show the
        // red-host background, and both false hide the badge.
        if (mode.redHost) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setBackgroundResource(R.drawable.sign_button_redhost_bg);
        } else if (!mode.starIcon) {
            holder.badgeImage.setVisibility(View.GONE);
        } else {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setBackgroundResource(R.drawable.sign_button_starhost_bg);
        }
        // Replaced on every bind, so clicks always use the entry currently shown.
        convertView.setOnClickListener(new CommonPubsFragment$CommonPubsListAdapter$2(this, mode));
        return convertView;
    }
}
