/*
 * Lays likers out for a list view in rows of four. Each row returned by getView shows up to four
 * consecutive users from mItems, with avatar, name, like count, an optional badge and marker
 * icons. setItems replaces the whole list and triggers a redraw, and tapping a slot opens that
 * user's profile. The row count is the user count divided by four, rounded up. Slots past the end
 * of the list are hidden but keep their space.
 */
package com.meltavex.mini.android.like;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class LikeUserAdapter extends BaseAdapter {

    /**
     * Parallel id arrays, one entry per slot 0 to 3 of a row; entry i of every array belongs to
     * the same slot.
     */
    private static int[] itemLayoutIds = {R.id.like_item_layout,
            R.id.like_item_layout1,
            R.id.like_item_layout2,
            R.id.like_item_layout3};

    private static int[] avatarIds = {R.id.like_icon,
            R.id.like_icon1,
            R.id.like_icon2,
            R.id.like_icon3};

    private static int[] nameIds = {R.id.user_name,
            R.id.user_name1,
            R.id.user_name2,
            R.id.user_name3};

    private static int[] badgeIds = {R.id.like_vip,
            R.id.like_vip1,
            R.id.like_vip2,
            R.id.like_vip3};

    private static int[] countIds = {R.id.like_count,
            R.id.like_count1,
            R.id.like_count2,
            R.id.like_count3};

    private static int[] firstIconIds = {R.id.like_list_icon,
            R.id.like_list_icon1,
            R.id.like_list_icon2,
            R.id.like_list_icon3};
    private static int[] secondIconIds = {R.id.like_list_icon_video,
            R.id.like_list_icon_video1,
            R.id.like_list_icon_video2,
            R.id.like_list_icon_video3};

    /**
     * name, avatarUrl, selectedUid, markFlag and styleFlag are scratch fields overwritten for each
     * slot as getView binds, or by the last click.
     */
    Context context;
    String name;
    String avatarUrl;
    long selectedUid;
    ArrayList<LikeUser> mItems;
    private int itemWidth = 0;
    private int screenWidth;
    private LoadOptions imageOptions;
    private LayoutInflater inflater;
    private int spacingPx;
    private long markFlag;
    private long styleFlag;

    public LikeUserAdapter(BaseActivity context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mItems = new ArrayList<LikeUser>();
        Resources resources = RenrenApplication.getContext().getResources();
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                                    resources.getDisplayMetrics());
        screenWidth = resources.getDisplayMetrics().widthPixels;
        // Avatar size is the screen width minus eight gaps (two per slot), split four ways and
        // rounded. For example, 1080px wide with 30px gaps gives (1080 - 240) / 4 + 0.5 = 210.5,
        // truncated to 210.
        itemWidth = (int) ((float) (screenWidth - spacingPx * 8) / 4 + 0.5);
        imageOptions = new LoadOptions();
        imageOptions.setSize((int) (itemWidth + 0.5), (int) (itemWidth + 0.5));
        imageOptions.stubImage = R.drawable.common_default_headpic_bg;
        imageOptions.imageOnFail = R.drawable.common_default_headpic_bg;
    }

    @Override
    public int getCount() {
        // For example, 9 users give ceil(2.25) = 3 rows, and 0 users give 0.
        return (int) (Math.ceil(mItems.size() / 4.0));
    }

    @Override
    public Object getItem(int position) {
        // A row holds up to four users rather than one item, so position lookups return null and
        // 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LikeListViewHold hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feed_like_users_list, null);
            hold = new LikeListViewHold();
            for (int i = 0; i < 4; i++) {
                hold.itemLayouts[i] = (LinearLayout) convertView
                        .findViewById(itemLayoutIds[i]);
                hold.avatars[i] = ((RoundedImageView) convertView
                        .findViewById(avatarIds[i]));
                hold.firstIcons[i] = ((ImageView) convertView
                        .findViewById(firstIconIds[i]));
                hold.secondIcons[i] = ((ImageView) convertView
                        .findViewById(secondIconIds[i]));
                hold.names[i] = ((TextView) convertView
                        .findViewById(nameIds[i]));
                hold.badges[i] = ((AutoAttachRecyclingImageView) convertView
                        .findViewById(badgeIds[i]));
                hold.counts[i] = ((TextView) convertView
                        .findViewById(countIds[i]));
                // Padding from the layout is saved per slot so a recycled row can restore it after
                // a badge-less user zeroed it.
                hold.countPaddings[i] = new int[]{hold.counts[i].getPaddingLeft(),
                        hold.counts[i].getPaddingTop(), hold.counts[i].getPaddingRight(),
                        hold.counts[i].getPaddingBottom()};
            }
            convertView.setTag(hold);
        } else {
            hold = (LikeListViewHold) convertView.getTag();
        }
        // A recycled row may still have INVISIBLE slots from a shorter last row, so every slot is
        // made visible before binding.
        for (int i = 0; i < 4; i++) {
            hold.itemLayouts[i].setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < 4; i++) {
            ItemClick click = null;
            // Slot i of row position maps to mItems index position * 4 + i; for example, row 2
            // slot 1 is user 9.
            final int index = position * 4 + i;
            if (index >= mItems.size()) {
                // INVISIBLE rather than GONE keeps empty slots taking space, so users in the last
                // row stay aligned with the columns above.
                hold.itemLayouts[i].setVisibility(View.INVISIBLE);
            } else {
                name = mItems.get(index).name;
                avatarUrl = mItems.get(index).headUrl;
                styleFlag = mItems.get(index).styleFlag;
                markFlag = mItems.get(index).markFlag;
                selectedUid = mItems.get(index).uid;
                click = new ItemClick() {
                    @Override
                    public void onClick(View v) {
                        // "index" here is the click's slot field, not the enclosing local
                        LikeUser user = mItems.get(index + position * 4);
                        selectedUid = user.uid;
                        UserFragment2.startProfileWithHeadUrl(context, selectedUid, user.name,
                                user.headUrl);
                    }
                };
                // onClick builds the user from this field plus position * 4, so it must hold the
                // slot number.
                click.index = i;
                hold.itemLayouts[i].setOnClickListener(click);
                // markFlag 6 shows only the second icon. Otherwise the second icon is hidden and
                // the first shows only when styleFlag is 1. Every branch sets both icons, so a
                // recycled row keeps no stale icon.
                if (markFlag == 6) {
                    hold.firstIcons[i].setVisibility(View.GONE);
                    hold.secondIcons[i].setVisibility(View.VISIBLE);
                } else {
                    hold.secondIcons[i].setVisibility(View.GONE);
                    if (styleFlag == 1) {
                        hold.firstIcons[i].setVisibility(View.VISIBLE);
                    } else {
                        hold.firstIcons[i].setVisibility(View.GONE);
                    }
                }
                hold.avatars[i].loadImage(avatarUrl, imageOptions, null);
                hold.names[i].setText(name);
                // Color and size are reapplied on every bind, whatever the inflated layout set.
                hold.names[i].setTextColor(Color.parseColor("#282828"));
                hold.names[i].setTextSize(14);
                hold.counts[i].setText(mItems.get(index).likeCount + "");
                hold.counts[i].setTextColor(Color.parseColor("#a0a0a0"));
                hold.counts[i].setTextSize(11);
                String url = mItems.get(index).badgeUrl;
                // A badge URL shows the badge and restores the count's saved padding; a null one
                // hides the badge and zeroes that padding.
                if (null != url) {
                    hold.badges[i].loadImage(url);
                    hold.badges[i].setVisibility(View.VISIBLE);
                    hold.counts[i].setPadding(hold.countPaddings[i][0], hold.countPaddings[i][1],
                            hold.countPaddings[i][2], hold.countPaddings[i][3]);
                } else {
                    hold.badges[i].setVisibility(View.GONE);
                    hold.counts[i].setPadding(0, 0, 0, 0);
                }
            }
        }
        convertView.requestLayout();
        return convertView;
    }

    public final void setItems(ArrayList<LikeUser> users) {
        // Element references are copied into mItems, so later changes to the caller's list reach
        // the adapter only through another setItems call; users must not be null.
        mItems.clear();
        mItems.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of the four slots of one inflated row and is stored as that row's tag, so
     * recycled rows skip findViewById.
     */
    class LikeListViewHold {
        public LinearLayout[] itemLayouts = new LinearLayout[4];
        public RoundedImageView[] avatars = new RoundedImageView[4];
        public ImageView[] firstIcons = new ImageView[4];
        public ImageView[] secondIcons = new ImageView[4];
        public TextView[] names = new TextView[4];
        public AutoAttachRecyclingImageView[] badges = new AutoAttachRecyclingImageView[4];
        public TextView[] counts = new TextView[4];
        public int[][] countPaddings = new int[4][];

    }

    /**
     * Base listener carrying a slot index; getView supplies the real onClick in an anonymous
     * subclass.
     */
    private class ItemClick implements View.OnClickListener {

        public int index = 0;

        @Override
        public void onClick(View v) {

        }
    }
}
