/*
 * Shows a row of received gifts, each with a gift image, a count followed by 张, and a background
 * chosen by ticket type. getView reuses row views through a ViewHolder kept in the view tag. It
 * then sizes the background and divider from the total number of gifts before bindItem fills in
 * the row's content. updateList swaps in new contents and tells the list to redraw.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.GiftGetPromptInfo;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class GiftGetPromptAdapter extends BaseAdapter {
    private  ArrayList<GiftGetPromptInfo> giftInfos;
    private  Context mContext;


    private GiftGetPromptAdapter(Context context, ArrayList<GiftGetPromptInfo> info) {
        giftInfos = info;
        mContext = context;
    }

    /**
     * Caches the child views that are looked up once, when a row is inflated, so recycled rows
     * skip findViewById.
     */
    private static class ViewHolder {
        AutoAttachRecyclingImageView image;
        View background;
        TextView countText;
        View divider;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows instead of failing.
        if (giftInfos == null) {
            return 0;
        }
        return giftInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return giftInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.live_gift_item, null);
            holder = new ViewHolder();
            holder.image = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.live_gift_image);
            holder.countText = (TextView) convertView.findViewById(R.id.live_gift_count);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.background = convertView.findViewById(R.id.gift_background);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These starting sizes are replaced in both branches below. They match the sizes used for
        // small counts.
        LinearLayout.LayoutParams divideLp = new LinearLayout.LayoutParams(Methods.dpToPx(30), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(Methods.dpToPx(85), Methods.dpToPx(60));
        // The sizes depend on the total gift count, not the position. With 1, 2 or 4 gifts the
        // background is 85x60 dp and the divider 30 dp wide. With 3 gifts (not 2 or less, not 4),
        // or 5 or more, it drops to 60x60 dp with a 10 dp divider.
        if (giftInfos.size() <= 2 ||giftInfos.size() == 4) {
            imageLp = new LinearLayout.LayoutParams(Methods.dpToPx(85), Methods.dpToPx(60));
            divideLp = new LinearLayout.LayoutParams(Methods.dpToPx(30), LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            imageLp = new LinearLayout.LayoutParams(Methods.dpToPx(60), Methods.dpToPx(60));
            divideLp = new LinearLayout.LayoutParams(Methods.dpToPx(10), LinearLayout.LayoutParams.MATCH_PARENT);
        }
        holder.background.setLayoutParams(imageLp);
        holder.divider.setLayoutParams(divideLp);
        // Only binds when the position is inside the list. Otherwise a recycled row keeps whatever
        // content it showed before.
        if (giftInfos != null && giftInfos.size() > position) {
            bindItem(holder, giftInfos.get(position));
        }
        return convertView;
    }

    /**
     * Does nothing if either argument is null. A count of 3 becomes the text "3张".
     */
    private static void bindItem(ViewHolder holder, GiftGetPromptInfo input) {
        if (holder == null || input == null) {
            return;
        }
        holder.image.loadImage(input.url);
        holder.countText.setText("" + input.count + "张");
        // Only ticketType 1 gets the drawable background. Every other value falls through to the
        // plain colour.
        if (input.ticketType == 1) {
            // 1: 伴手礼的背景
            holder.background.setBackgroundResource(R.drawable.live_get_gift_regal);
        } else {
            // 0: 普通ticket的背景
            holder.background.setBackgroundResource(R.color.gift_get_prompt_bg);
        }
    }

    /**
     * A non-empty argument has its elements copied into the current list object. A null or empty
     * argument replaces the reference itself, and a null one makes getCount return 0.
     */
    private void updateList(ArrayList<GiftGetPromptInfo> list) {
        if (list != null && list.size() > 0) {
            giftInfos.clear();
            giftInfos.addAll(list);
        } else {
            giftInfos = list;
        }
        notifyDataSetChanged();
    }
}
