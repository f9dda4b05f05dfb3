/*
 * Adapter for the thumbnail grid of the detail list, backing each row with four consecutive
 * pictures and a long-press preview. getCount turns the picture count into rows, getView binds
 * pictures row*4 to row*4+3 and attaches per-slot listeners, and setData swaps the list and
 * refreshes. A long press calls showPreview, which shows one shared PopupWindow above the
 * thumbnail and plays its GIF; ending the touch calls hidePreview to close it. The popup, its view
 * and the GifView are built once in the constructor and reused for every preview.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifPictureData;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

// Each row shows up to four thumbnails.
class BigEmotionDetailFragment$TinyThumbAdapter extends BaseAdapter {
    /**
     * Built in the constructor as a BigEmotionDetailFragment$TinyThumbAdapter$9.
     */
    private View.OnTouchListener onTouchListener;
    /**
     * Pictures for all rows in display order; null until setData, and getCount reports that as
     * zero rows.
     */
    List<GifPictureData> pictureList;
    /**
     * Single popup shared by every thumbnail; showPreview shows it and hidePreview dismisses it.
     */
    PopupWindow popupWindow;
    /**
     * GIF player inside popupView, loaded when a preview opens and released when it closes.
     */
    GifView gifView;
    View popupView;
    BigEmotionDetailFragment fragment;

    /**
     * Shows the preview for picture index row*4 + slot. An uncached GIF is first queued for
     * download in GifEmotionPool under its code, then the background and horizontal offset are
     * chosen by column (index % 4).
     */
    void showPreview(View view, int index) {
        GifPictureData picture = this.pictureList.get(index);
        if (GifEmotionPool.getInstance().getCachedEmotion(picture.code) == null) {
            GifEmotionPool.getInstance().downloadGif(picture.dynamicPicUrl, null, picture.code);
        }

        Methods.logInfo("emotionqbb", "onLongClick");
        int offsetX = 0;
        int column = index % 4;
        if (column == 0) {
            this.popupView.setBackgroundResource(2131234327);
        } else if (column == 3) {
            this.popupView.setBackgroundResource(2131234329);
        } else {
            // Middle columns centre the 120dp-wide popup on the thumbnail, e.g. with 120dp = 360px
            // and a 250px thumbnail, offsetX = -(180 - 125) = -55.
            offsetX = -(DisplayUtil.dipToPx(120.0F) / 2 - view.getWidth() / 2);
            this.popupView.setBackgroundResource(2131234328);
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Methods.logInfo("popqbb", "v.getHeight():" + view.getHeight());
        Methods.logInfo("popqbb", "v.getMeasuredHeight():" + view.getMeasuredHeight());
        // showAsDropDown places the popup under the view; the negative y offset lifts it by the
        // view height plus 140dp so it sits above the thumbnail.
        this.popupWindow.showAsDropDown(view, offsetX, -view.getHeight() - DisplayUtil.dipToPx(140.0F));
        this.gifView.loadEmotion(picture.code, null);
        // The pressed thumbnail stays tinted until hidePreview restores its colour.
        view.setBackgroundColor(1409286144);
    }

    /**
     * Acts only on ACTION_UP (1) or ACTION_CANCEL (3) while the popup is showing: it dismisses the
     * popup, releases the GIF and restores the thumbnail background from a colour resource.
     */
    void hidePreview(View view, MotionEvent event) {
        if ((event.getAction() == 1 || event.getAction() == 3)
            && this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.gifView.release();
            view.setBackgroundColor(this.fragment.getResources().getColor(2131099792));
        }
    }

    /**
     * Needs fragment.mContext already set; onCreate sets it, and onCreate runs before
     * onCreateView, where initView builds this adapter.
     */
    BigEmotionDetailFragment$TinyThumbAdapter(BigEmotionDetailFragment fragment) {
        super();
        this.onTouchListener = new BigEmotionDetailFragment$TinyThumbAdapter$9(this);
        this.fragment = fragment;
        fragment.mContext.getSystemService("layout_inflater");
        this.popupView = View.inflate(fragment.mContext, 2131427647, null);
        this.gifView = (GifView) this.popupView.findViewById(2131298252);
        // -2 is WRAP_CONTENT for both width and height.
        this.popupWindow = new PopupWindow(this.popupView, -2, -2);
    }

    @Override
    public int getCount() {
        if (this.pictureList == null) {
            return 0;
        }
        // Counts rows, not pictures, e.g. 10 pictures give ceil(10 / 4.0) = 3 rows, and the last
        // row holds two.
        return (int) Math.ceil((double) this.pictureList.size() / 4.0D);
    }

    @Override
    public Object getItem(int position) {
        if (this.pictureList == null) {
            return null;
        }
        // Indexes the picture list directly with the position it is given.
        return this.pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        BigEmotionDetailFragment$TinyThumbAdapter$ViewHolder holder;
        // A new row inflates its layout and caches the four slots in a ViewHolder tag; a recycled
        // row reads them back from the tag.
        if (convertView == null) {
            holder = new BigEmotionDetailFragment$TinyThumbAdapter$ViewHolder(this);
            itemView = LayoutInflater.from(this.fragment.mContext).inflate(2131427569, null);
            holder.thumb1 = (AutoAttachRecyclingImageView) itemView.findViewById(2131298863);
            holder.thumb2 = (AutoAttachRecyclingImageView) itemView.findViewById(2131298865);
            holder.thumb3 = (AutoAttachRecyclingImageView) itemView.findViewById(2131298864);
            holder.thumb4 = (AutoAttachRecyclingImageView) itemView.findViewById(2131298862);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (BigEmotionDetailFragment$TinyThumbAdapter$ViewHolder) convertView.getTag();
        }

        // Slot 1 always exists because getCount rounds up. Slots 2 to 4 are filled only while the
        // list reaches them, e.g. with 10 pictures row 2 holds pictures 8 and 9 and slots 3 and 4
        // stay null.
        int firstIndex = position * 4;
        GifPictureData first = this.pictureList.get(firstIndex + 0);
        GifPictureData second = null;
        if (this.pictureList.size() >= firstIndex + 1 + 1) {
            second = this.pictureList.get(firstIndex + 1);
        }

        GifPictureData third = null;
        if (this.pictureList.size() >= firstIndex + 2 + 1) {
            third = this.pictureList.get(firstIndex + 2);
        }

        GifPictureData fourth = null;
        if (this.pictureList.size() >= firstIndex + 3 + 1) {
            fourth = this.pictureList.get(firstIndex + 3);
        }

        // Four square thumbnails share the portrait width minus 26dp, e.g. (1080 - 78) / 4 = 250px
        // when 26dp is 78px.
        int thumbSize = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(26.0F)) / 4;
        holder.thumb1.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        holder.thumb2.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        holder.thumb3.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        holder.thumb4.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
        holder.thumb1.loadImage(first.staticPicUrl);
        if (second != null) {
            holder.thumb2.loadImage(second.staticPicUrl);
            holder.thumb2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other thumbnails
            // keep their positions.
            holder.thumb2.setVisibility(View.INVISIBLE);
        }

        if (third != null) {
            holder.thumb3.loadImage(third.staticPicUrl);
            holder.thumb3.setVisibility(View.VISIBLE);
        } else {
            holder.thumb3.setVisibility(View.INVISIBLE);
        }

        if (fourth != null) {
            holder.thumb4.loadImage(fourth.staticPicUrl);
            holder.thumb4.setVisibility(View.VISIBLE);
        } else {
            holder.thumb4.setVisibility(View.INVISIBLE);
        }

        // Listeners are rebuilt on every bind so a recycled row reports its new position.
        holder.thumb1.setOnLongClickListener(new BigEmotionDetailFragment$TinyThumbAdapter$1(this, position));
        holder.thumb2.setOnLongClickListener(new BigEmotionDetailFragment$TinyThumbAdapter$2(this, position));
        holder.thumb3.setOnLongClickListener(new BigEmotionDetailFragment$TinyThumbAdapter$3(this, position));
        holder.thumb4.setOnLongClickListener(new BigEmotionDetailFragment$TinyThumbAdapter$4(this, position));
        // These touch listeners return false, so each view keeps handling its own touches and can
        // still detect the long press.
        holder.thumb1.setOnTouchListener(new BigEmotionDetailFragment$TinyThumbAdapter$5(this));
        holder.thumb2.setOnTouchListener(new BigEmotionDetailFragment$TinyThumbAdapter$6(this));
        holder.thumb3.setOnTouchListener(new BigEmotionDetailFragment$TinyThumbAdapter$7(this));
        holder.thumb4.setOnTouchListener(new BigEmotionDetailFragment$TinyThumbAdapter$8(this));
        return itemView;
    }

    /**
     * Replaces the list reference and asks the ListView to rebuild its rows.
     */
    public final void setData(List<GifPictureData> pictureList) {
        this.pictureList = pictureList;
        Methods.logInfo("emotionqbb", "notifyDataSetChanged");
        this.notifyDataSetChanged();
    }
}
