/*
 * Drives the nearby-user list with two row kinds: ordinary rows, one per headerUsers entry, and a
 * flip row that hands bodyUsers to a FlipSchoolWanderingLayout. The position equal to the
 * fragment's static listMode becomes the flip row while bodyUsers has entries. Ordinary rows are
 * bound through ViewMapUtil into a NearbyUserItemHolder, which is filled with profile text, a
 * zodiac sign, distance and at most one tag. Binding the flip row also points the fragment's
 * classArrow and hometownArrow fields at that row's views, so those fields follow the flip row
 * bound last.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.FlipSchoolWanderingLayout;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.Gravity;

class FindOtherSchoolFriendsFragment$NearbyUserListAdapter extends BaseAdapter {
    final FindOtherSchoolFriendsFragment fragment;
    
    private FindOtherSchoolFriendsFragment$NearbyUserListAdapter(FindOtherSchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is never read; this constructor just delegates to the private one.
     */
    FindOtherSchoolFriendsFragment$NearbyUserListAdapter(FindOtherSchoolFriendsFragment fragment, byte ignored) {
        this(fragment);
    }
    
    @Override
    public int getCount() {
        // With header users present, the count is their number. With none but some body users, it
        // is 1; for example, 0 header users and 12 body users gives 1. With neither, it is 0.
        return fragment.bodyUsers.size() != 0 && fragment.headerUsers.size() == 0 ? 1 : fragment.headerUsers.size();
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        // The listMode position yields no data object; every other position indexes headerUsers
        // directly.
        if (position != FindOtherSchoolFriendsFragment.listMode) {
            obj = fragment.headerUsers.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        long result;
        // The listMode position reports -1 as its id; the others use the user's id field.
        if (position == FindOtherSchoolFriendsFragment.listMode) {
            result = -1;
        } else {
            result = fragment.headerUsers.get(position).id;
        }
        return result;
    }
    
    @Override
    public int getViewTypeCount() {
        // Two layouts, so the list recycles flip rows and user rows separately.
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 1 (the flip row) applies only at listMode and only while bodyUsers is non-empty.
        // For example, with listMode 3 and no body users, position 3 is type 0 and is bound as an
        // ordinary user.
        return (position != FindOtherSchoolFriendsFragment.listMode || fragment.bodyUsers.size() == 0) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindOtherSchoolFriendsFragment$NearbyUserItemHolder holder = null;
        if (getItemViewType(position) == 1) {
            FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipViewHolder holder2 = null;
            if (convertView == null) {
                holder2 = new FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipViewHolder(this);
                convertView = View.inflate(fragment.getHostActivity(), R.layout.view_list_item_flip_school_wandering, null);
                holder2.flipLayout = (FlipSchoolWanderingLayout) convertView.findViewById(R.id.flip_layout);
                convertView.setTag(holder2);
            } else {
                holder2 = (FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipViewHolder) convertView.getTag();
            }
            // These lookups run on every bind, recycled or not, so the fragment fields always
            // point at the views of the flip row just bound.
            fragment.classArrow = (ImageView) convertView.findViewById(R.id.tab_arrow);
            fragment.hometownArrow = (ImageView) convertView.findViewById(R.id.add_friend);
            // isLoadingMore is consumed here: populate gets true, the indicator resets to the
            // first icon, and the flag is cleared, so later binds populate with false.
            if (fragment.isLoadingMore) {
                holder2.flipLayout.populate(R.layout.view_flip_item_nearby_user, 4, fragment.bodyUsers, true);
                fragment.classArrow.setBackgroundResource(FindOtherSchoolFriendsFragment.tabIconIds[0]);
                fragment.isLoadingMore = false;
            } else {
                holder2.flipLayout.populate(R.layout.view_flip_item_nearby_user, 4, fragment.bodyUsers, false);
            }
            // Fresh listeners are set on each bind, replacing those left on a recycled row.
            holder2.flipLayout.setOnFlipListener(new FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipIndexListener(this));
            fragment.hometownArrow.setOnClickListener(new FindOtherSchoolFriendsFragment$NearbyUserListAdapter$AddFriendClickListener(this));
        } else {
            FindOtherSchoolFriendsFragment$NearbyUserItemHolder holder2 = null;
            // bindHolder takes the holder class and convertView and returns the holder as first
            // and the row view as second. The view returned at the end is pair.second, not the
            // incoming convertView.
            Pair pair = ViewMapUtil.bindHolder(FindOtherSchoolFriendsFragment$NearbyUserItemHolder.class, convertView);
            holder2 = (FindOtherSchoolFriendsFragment$NearbyUserItemHolder) pair.first;
            NearbyUserData data = fragment.headerUsers.get(position);
            NearbyUserUtils.loadImage(holder2.headImage, data.headUrl);
            holder2.name.setText(data.name);
            NearbyUserUtils.setGender(holder2.gender, data.gender);
            // Each optional field is shown only when present and is otherwise set GONE, so a
            // recycled row does not show a value left from an earlier user.
            if (!TextUtils.isEmpty(data.school)) {
                holder2.school.setVisibility(View.VISIBLE);
                holder2.school.setText(data.school);
            } else {
                holder2.school.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.studentClass)) {
                holder2.grade.setVisibility(View.VISIBLE);
                holder2.grade.setText(data.studentClass);
            } else {
                holder2.grade.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.home)) {
                holder2.hometown.setVisibility(View.VISIBLE);
                holder2.hometown.setText(data.home);
            } else {
                holder2.hometown.setVisibility(View.GONE);
            }
            // A month or day of 0 or -1 counts as unknown and hides the sign. For example, month 7
            // with day 0 hides it, while month 7 with day 23 is passed to getZodiac.
            if (data.birthMonth == 0 || data.birthDay == 0 || data.birthMonth == -1 || data.birthDay == -1) {
                holder2.constellation.setVisibility(View.GONE);
            } else {
                String constellation = FindOtherSchoolFriendsFragment.getZodiac(data.birthMonth, data.birthDay);
                holder2.constellation.setVisibility(View.VISIBLE);
                holder2.constellation.setText(constellation);
            }
            // A common-friend count of 0 hides the label; any other count is shown as the number
            // followed by a fixed suffix.
            if (data.commonCount != 0) {
                holder2.commonFriends.setVisibility(View.VISIBLE);
                holder2.commonFriends.setText(data.commonCount + "个共同好友");
            } else {
                holder2.commonFriends.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.distance)) {
                String distanceText = FindOtherSchoolFriendsFragment.formatDistance(data.distance);
                holder2.distance.setText(distanceText);
                holder2.distance.setVisibility(View.VISIBLE);
            } else {
                holder2.distance.setVisibility(View.GONE);
            }
            // A null or empty tagList hides the tag area. Otherwise old tag views are removed
            // first, since the row may be recycled.
            if (data.tagList == null || data.tagList.size() == 0) {
                holder2.mLayout.setVisibility(View.GONE);
            } else {
                holder2.mLayout.removeAllViews();
                holder2.mLayout.setVisibility(View.VISIBLE);
                int j = 0;
                // contentWidth starts from the space taken by the grade and hometown labels: each
                // present label adds dpToPx(5) plus a fixed 46 or 26. For example, if dpToPx(5) is
                // 10 and both labels are present, it starts at 10+46+10+26 = 92.
                holder2.contentWidth = 0;
                if (!TextUtils.isEmpty(data.studentClass)) {
                    holder2.contentWidth = holder2.contentWidth + Methods.dpToPx(5) + 46;
                }
                if (!TextUtils.isEmpty(data.home)) {
                    holder2.contentWidth = holder2.contentWidth + Methods.dpToPx(5) + 26;
                }
                // The loop runs at most once, for tagList index 0, so a row shows at most one tag.
                while (j <= 0) {
                    // Rule 13 is RelativeLayout.CENTER_IN_PARENT. The same params object is used
                    // for both the image and the text of the tag.
                    holder2.tagParams.addRule(13);
                    RelativeLayout tagLayout = new RelativeLayout(fragment.getHostActivity());
                    AutoAttachRecyclingImageView tagImage = new AutoAttachRecyclingImageView(fragment.getHostActivity());
                    // The tag image is loaded only when the tag object has a non-empty image
                    // value.
                    if (((JsonObject) data.tagList.get(j)).containsKey("image")
                            && !TextUtils.isEmpty(((JsonObject) data.tagList.get(j)).getString("image"))) {
                        LoadOptions options = new LoadOptions();
                        tagImage.loadImage(((JsonObject) data.tagList.get(j)).getString("image"), options, null);
                    }
                    TextView tagText = new TextView(fragment.getHostActivity());
                    if (((JsonObject) data.tagList.get(j)).containsKey("text")
                            && !TextUtils.isEmpty(((JsonObject) data.tagList.get(j)).getString("text"))) {
                        tagText.setText(((JsonObject) data.tagList.get(j)).getString("text"));
                        tagText.setTextColor(fragment.getResources().getColor(R.color.txt_color_orange_aa00));
                        tagText.setTextSize(10);
                        tagText.setIncludeFontPadding(false);
                        tagText.setGravity(Gravity.CENTER);
                        // The text is measured with the text view's own paint after its size is
                        // set. That width becomes the image's minimum width, so the FIT_XY image
                        // stretches behind the text. The estimate then grows by the width plus 10,
                        // matching the 10 right margin given to each tag.
                        int textWidth = (int) tagText.getPaint().measureText(((JsonObject) data.tagList.get(j)).getString("text"));
                        tagImage.setAdjustViewBounds(false);
                        tagImage.setMinimumWidth(textWidth);
                        tagImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        holder2.contentWidth = textWidth + 10 + holder2.contentWidth;
                    }
                    // The tag is not added when the estimate plus dpToPx(108) exceeds screenWidth.
                    // For example, with a 720 px screen, dpToPx(108) of 216 and a start of 92, a
                    // text 420 wide gives 92+420+10+216 = 738 > 720, so no tag is added.
                    if (holder2.contentWidth + Methods.dpToPx(108) > fragment.screenWidth) {
                        break;
                    }
                    tagLayout.addView(tagImage, holder2.tagParams);
                    tagLayout.addView(tagText, holder2.tagParams);
                    holder2.itemParams.setMargins(0, 0, 10, 0);
                    tagLayout.setLayoutParams(holder2.itemParams);
                    holder2.mLayout.addView(tagLayout, holder2.itemParams);
                    j++;
                }
            }
            holder = (FindOtherSchoolFriendsFragment$NearbyUserItemHolder) pair.first;
            // The divider is hidden on the last row and on the row just before listMode.
            if (position == getCount() - 1 || position == FindOtherSchoolFriendsFragment.listMode - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            convertView = (View) pair.second;
        }
        return convertView;
    }
}
