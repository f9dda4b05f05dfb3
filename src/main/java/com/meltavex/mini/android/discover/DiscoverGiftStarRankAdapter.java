/*
 * Feeds gift star rows to the rank list. setItems replaces the adapter's own copy of the entries,
 * and getView reuses or inflates a row and caches its views in a holder. bindItem then fills in
 * the name, the gift picture and up to three supporter avatars with their star badges. Row and
 * avatar clicks get fresh listeners on every bind.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGiftStarRankAdapter extends BaseAdapter {

    /**
     * Private copy of the entries; only setItems changes it.
     */
    private List<DiscoverGiftStarInfo> items = new ArrayList<DiscoverGiftStarInfo>();
    private LayoutInflater inflater;
    private LoadOptions giftOptions;
    private LoadOptions pictureOptions;
    private int giftSize = 0;
    private int pictureSize;
    private TextPaint textPaint;
    /**
     * The context passed to the constructor must be a BaseActivity, or the cast throws
     * ClassCastException; the click handlers use it to start pages and popups.
     */
    BaseActivity activity;
    /**
     * Pixel width that names are cut to. If dpToPx(250) is 750 on a 1080-pixel-wide screen, names
     * get 1080 - 750 - 16 - 10 = 304 pixels. It is computed once, when the adapter is built.
     */
    private int itemTextWidth = Variables.screenWidthForPortrait
            - Methods.dpToPx(250) - 16 - 10;

    public DiscoverGiftStarRankAdapter(Context context) {
        activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);

        giftSize = Methods.dpToPx(46);

        // Options for the supporter avatars: 46 dp squares with the default head picture both
        // while loading and on failure.
        giftOptions = new LoadOptions();
        giftOptions.setSize(giftSize, giftSize);
        giftOptions.stubImage = R.drawable.default_big_headpic;
        giftOptions.imageOnFail = R.drawable.default_big_headpic;

        pictureSize = Methods.dpToPx(50);

        pictureOptions = new LoadOptions();
        pictureOptions.setSize(pictureSize, pictureSize);

        // Measures names for ellipsizing, at the setting item main text size.
        textPaint = new TextPaint();

        textPaint.setTextSize(activity.getResources().getDimension(
                R.dimen.setting_item_main_text_size));

    }

    /**
     * Fills one row; a null holder or item leaves it unchanged. A gift with records shows picUrl
     * and fills one slot per record, hiding the rest. A gift without records shows grayUrl, hides
     * every slot and shows the empty hint.
     */
    private void bindItem(DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder holder, final DiscoverGiftStarInfo item) {

        if (holder == null || item == null) {
            return;
        }

        holder.nameText.setText(TextUtils.ellipsize(item.name, textPaint,
                itemTextWidth, TextUtils.TruncateAt.END).toString());

        if (item.statRecords != null && item.statRecords.size() != 0) {

            holder.avatarImage.loadImage(item.picUrl, pictureOptions,null);
                holder.emptyHintText.setVisibility(View.INVISIBLE);
                // count can't exceed 3, the slot count, which the cap in
                // DiscoverGiftStarInfo.fromJson keeps true. With two records, record 0 goes to
                // slot 1 and record 1 to slot 0.
                int count = item.statRecords.size();
                // records fill the slots from the last one backwards
                for (int i = 0; i < count; i++) {
                    GiftLovestStatRecordInfo statInfo = item.statRecords.get(i);

                    holder.giftContainers[count - i - 1]
                            .setVisibility(View.VISIBLE);
                    
                    holder.giftImages[count - i - 1].loadImage(
                            statInfo.userHeadUrl, giftOptions,null);

                    holder.giftImages[count - i - 1]
                            .setOnClickListener(new DiscoverGiftStarRankAdapter$2(this, statInfo));
                    StarUtil.applyDualImageSingle(
                            holder.starImages[count - i - 1],
                            holder.starImages[count - i - 1],
                            statInfo.redHostFlag, statInfo.star,
                            statInfo.liveVipState, true,
                            statInfo.newLogoWithMargin);

                }
                // Hides the slots the records left empty, so a recycled row doesn't keep avatars
                // from an earlier gift; with two records only slot 2 is hidden.
                for (int i = count; i < 3; i++) {
                    holder.giftContainers[i].setVisibility(View.INVISIBLE);
                }
            
        } else {
            holder.avatarImage.loadImage(item.grayUrl, pictureOptions,null);
            
            for (int i = 0; i < 3; i++) {
                holder.giftContainers[i].setVisibility(View.INVISIBLE);
            }
            holder.emptyHintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the supporter's profile; called by the avatar click handler after its login check.
     */
    void openUserProfile(int userId, String userName) {
        UserFragment2.startProfile(activity,
                userId, userName, null, null);
    }

    /**
     * Copies the given list, so later edits to the caller's list don't show until the next call;
     * null just clears the rows. notifyDataSetChanged makes the list redraw.
     */
    public final void setItems(List<DiscoverGiftStarInfo> items) {

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids aren't stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiscoverGiftStarInfo item = (DiscoverGiftStarInfo) this
                .getItem(position);
        DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            holder = new DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder(this);
            convertView = inflater.inflate(R.layout.gift_star_rank_item_layout,
                    null);

            holder.avatarImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_avatar_view);

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.gift_star_rank_item_name);

            holder.emptyHintText = (TextView) convertView
                    .findViewById(R.id.gift_star_empty_hint);

            holder.giftContainers[0] = (FrameLayout) convertView
                    .findViewById(R.id.gift_star_rank_item_gift_container1);

            holder.giftContainers[1] = (FrameLayout) convertView
                    .findViewById(R.id.gift_star_rank_item_gift_container2);

            holder.giftContainers[2] = (FrameLayout) convertView
                    .findViewById(R.id.gift_star_rank_item_gift_container3);

            holder.giftImages[0] = (RoundedImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_gift1);

            holder.giftImages[1] = (RoundedImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_gift2);

            holder.giftImages[2] = (RoundedImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_gift3);

            holder.starImages[0] = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_star1);

            holder.starImages[1] = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_star2);

            holder.starImages[2] = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.gift_star_rank_item_star3);

            holder.divider = convertView
                    .findViewById(R.id.gift_rank_item_divider);

            convertView.setTag(holder);
        } else {
            holder = (DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder) convertView.getTag();
        }

        // Set both ways because a recycled row may still carry the last row's hidden divider.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        bindItem(holder, item);
        // Replaced on each bind so a recycled row opens the gift it now shows.
        convertView.setOnClickListener(new DiscoverGiftStarRankAdapter$1(this, item));
        return convertView;
    }

    private String ellipsizeText(String text, int textWidth) {
        return TextUtils.ellipsize(text, textPaint, textWidth,
                TextUtils.TruncateAt.END).toString();
    }

}
