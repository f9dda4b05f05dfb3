/*
 * Grid adapter for one page of secret gifts. Each cell is forced to the given height and gets a
 * square picture about ten twenty-firsts of that height. A cell shows a corner icon chosen by
 * priority, a coin-marked price sized to its text, the gift name, and dividers that depend on the
 * cell's place in a four-column, two-row page. Holders are created once per inflated cell and
 * reused through the view tag, so getView sets, in every branch, each visibility it touches.
 */
package com.meltavex.mini.android.gift.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gift.model.SecretGift;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.view.IconImageView;

import java.util.List;

public class SecterGiftGridAdapter extends BaseAdapter {

    private Context                              context;
    private List<SecretGift>                     items;
    private android.view.LayoutInflater          inflater;
    private LoadOptions                          loadOptions;

    /**
     * Side of the square picture and also the requested load size; e.g. a 315 px cell height gives
     * 10 * 315 / 21 = 150 px, with integer division dropping any remainder.
     */
    private int                                  imageSize;

    /**
     * Cell height in pixels; the pager passes 105 dp converted to pixels.
     */
    private int                                  itemHeight;

    public SecterGiftGridAdapter(Context context, List<SecretGift> items,
            int githHeight) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = githHeight;
        this.loadOptions = new LoadOptions();
        // 图片与格子之间的比例，写成了21的hard code
        imageSize = 10 * itemHeight / 21;
        loadOptions.setSize(imageSize, imageSize);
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
        // The position doubles as the id, so ids are unique only within one page.
        return position;
    }

    /**
     * 设置列分隔线和行分隔的visibility
     */
    public static void setDividerVisibility(int position, SecterGiftGridAdapter$ViewHolder holder) {
        /**
         * 要隐藏右边分隔线的位置: index%4=3，即 3、7、11……
         * 
         * 要隐藏上下分隔线的位置: 4 5 6 7
         */
        if (position % 4 == 3) {
            // Position 3 hides its right divider but keeps the bottom one, position 7 hides both,
            // and position 5 shows only the right one.
            holder.firstDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.firstDivider.setVisibility(View.VISIBLE);
        }
        if (position >= 4) {
            holder.secondDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.secondDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 grid item的divider
     */
    public static void hideDividers(SecterGiftGridAdapter$ViewHolder holder) {
        // Unlike setDividerVisibility, this hides both dividers whatever the position.
        holder.firstDivider.setVisibility(View.INVISIBLE);
        holder.secondDivider.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecretGift gift = (SecretGift) getItem(position);
        SecterGiftGridAdapter$ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new SecterGiftGridAdapter$ViewHolder(this);
            view = inflater.inflate(R.layout.secret_gift_item_view, null);
            holder.priceText = (TextView) view.findViewById(R.id.secret_gift_grid_item_price);
            holder.titleText = (TextView) view.findViewById(R.id.secret_gift_grid_item_text);
            holder.pictureImage = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.secret_gift_grid_item_image);
            holder.iconImage = (IconImageView) view
                    .findViewById(R.id.secret_gift_grid_item_icon_image);
            holder.firstDivider = view.findViewById(R.id.secret_gift_divider);
            holder.secondDivider = view.findViewById(R.id.secret_gift_horizontal_divider);
            holder.badgeLayout = (RelativeLayout) view
                    .findViewById(R.id.secret_gift_grid_item_advantage_badge_layout);
            holder.badgeText = (TextView) view.findViewById(R.id.secret_gift_grid_item_advantage);

            // 校正item高
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
            // Inflating with a null parent usually leaves the root without layout params, so the
            // new ones are kept; if the root has params they are cast to AbsListView params and
            // reused.
            if (view.getLayoutParams() != null) {
                layoutParams = (android.widget.AbsListView.LayoutParams) view.getLayoutParams();
            }
            // The height is forced in both cases, so every cell in the grid is itemHeight tall.
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
            // The picture's existing params are changed in place before the cell is first laid
            // out, which makes the picture imageSize square.
            holder.pictureImage.getLayoutParams().width = imageSize;
            holder.pictureImage.getLayoutParams().height = imageSize;

            view.setTag(holder);
        } else {
            holder = (SecterGiftGridAdapter$ViewHolder) convertView.getTag();
            view = convertView;

        }
        // 设置图标
        if (gift.vipGift == 1) {
            // Icon priority is the VIP flag 1, then a non-empty icon URL, then limitType 2, then
            // the new flag 1; e.g. a new gift that also has an icon URL shows the URL image.
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(R.drawable.vip_gift_icon);
        } else if (!TextUtils.isEmpty(gift.giftIcon)) {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.loadImage(gift.giftIcon);
        } else if (gift.limitType == 2) {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(R.drawable.common_ic_whole_guard);
        } else if (gift.isNewGift == 1) {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(R.drawable.common_gift_new_icon);
        } else {
            // INVISIBLE keeps the icon's space so cells stay aligned, and it clears a recycled
            // cell that showed an icon before.
            holder.iconImage.setVisibility(View.INVISIBLE);
        }

        // 设置限量
        int limitCount = gift.displayOrder;
        // For any displayOrder the badge layout is hidden and the price is shown with the coin
        // drawable placed to the right of its text.
        if (limitCount > 0) {
            holder.badgeLayout.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            Drawable drawale = ContextCompat.getDrawable(context, R.drawable.common_coins);
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawale, null);
            // 需要根据内容扩展宽度
            LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) holder.priceText
                    .getLayoutParams();
            // A new Paint set to the view's text size measures the price string as it will be
            // drawn.
            Paint paint = new Paint();
            paint.setTextSize(holder.priceText.getTextSize());
            holder.priceText.setGravity(Gravity.CENTER_VERTICAL);
            float textWidth = paint.measureText(gift.price + "");
            // Width is text width plus compound padding plus the coin's minimum width, truncated
            // to an int before 10 px are added; e.g. 30.4 + 6 + 24 = 60.4 becomes 60, then 70.
            priceLayoutParams.width = (int) (textWidth + holder.priceText
                    .getCompoundDrawablePadding() + context.getResources().getDrawable(
                    R.drawable.common_coins).getMinimumWidth()) + 10;

            holder.priceText.setLayoutParams(priceLayoutParams);
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_coins);
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // 需要根据内容扩展宽度
            LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) holder.priceText
                    .getLayoutParams();
            Paint paint = new Paint();
            paint.setTextSize(holder.priceText.getTextSize());
            holder.priceText.setGravity(Gravity.CENTER_VERTICAL);
            float textWidth = paint.measureText(gift.price + "");
            priceLayoutParams.width = (int) (textWidth + holder.priceText
                    .getCompoundDrawablePadding() + context.getResources().getDrawable(
                    R.drawable.common_coins).getMinimumWidth()) + 10;
            holder.priceText.setLayoutParams(priceLayoutParams);
        }
        // 设置数据
        holder.priceText.setText(gift.price + "");
        holder.titleText.setText(gift.name);

        // The tiny picture URL is preferred; an empty or null one falls back to picUrl, loaded at
        // imageSize square.
        holder.pictureImage.loadImage(
                TextUtils.isEmpty(gift.giftTinyPicUrl) ? gift.picUrl : gift.giftTinyPicUrl,
                loadOptions, null);
        // Dividers are set on every bind, since a recycled cell may come from another position.
        setDividerVisibility(position, holder);

        return view;
    }
}
