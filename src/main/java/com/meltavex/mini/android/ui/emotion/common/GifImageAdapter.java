/*
 * Backs a grid of GIF emotions, showing the first frame of each key, reporting taps to a listener
 * and previewing the animation in a popup on long press. The constructor creates one popup and one
 * GifView, and every cell shares them. A long press positions the popup and starts the animation,
 * and an up or cancel touch on any cell dismisses it and releases the GifView. A tap reports the
 * key from filteredList when one is set, otherwise from emotionList, at the same position.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

public class GifImageAdapter extends BaseAdapter {
    private static final String TAG = "GifImageAdapter";
    private Context mContext;
    List<String> emotionList;
    /**
     * When set, taps read this list at the cell's position, so it must be at least as long as
     * emotionList.
     */
    List<String> filteredList;
    GifView gifView;
    EmotionComponent.CoolEmotionSelectListener listener;
    PopupWindow popupWindow;
    View popupView;

    public GifImageAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.emotionList = list;
        // Inflated once and reused for every long press; -2 in the PopupWindow constructor is
        // WRAP_CONTENT for both dimensions.
        this.popupView = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.image_view_bg, (ViewGroup) null);
        this.gifView = (GifView) this.popupView.findViewById(R.id.gifv);
        this.popupWindow = new PopupWindow(this.popupView, -2, -2);
    }

    public final void setListener(EmotionComponent.CoolEmotionSelectListener selectListener) {
        new StringBuilder("setListener ").append(selectListener);
        this.listener = selectListener;
    }

    public final void setFilteredList(List<String> list) {
        this.filteredList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero cells.
        if (this.emotionList == null || this.emotionList.size() <= 0) {
            return 0;
        }
        return this.emotionList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.emotionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ImageView imageView;
        final String emotionKey = this.emotionList.get(position);
        // Recycled views get fresh listeners on each call, so the listeners always capture the
        // current position and key.
        if (view == null) {
            ImageView newImageView = new ImageView(this.mContext);
            // Width wraps the image, and the height is fixed at 60sp converted to pixels.
            newImageView.setLayoutParams(new AbsListView.LayoutParams(-2, Methods.spToPx(60)));
            newImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView = newImageView;
        } else {
            imageView = (ImageView) view;
        }
        imageView.setImageBitmap(GifEmotionPool.getInstance().getFirstFrame(emotionKey));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.logInfo("emotion_dev", "onClick");
                if (GifImageAdapter.this.listener != null) {
                    if (GifImageAdapter.this.filteredList != null) {
                        GifImageAdapter.this.listener.onCoolEmotionSelected(GifImageAdapter.this.filteredList.get(position));
                    } else {
                        GifImageAdapter.this.listener.onCoolEmotionSelected(GifImageAdapter.this.emotionList.get(position));
                    }
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int xOffset = 0;
                // four items per row: edge columns use their own popup background
                int column = position % 4;
                if (column == 0) {
                    GifImageAdapter.this.popupView.setBackgroundResource(R.drawable.gifemotion_left_pop);
                } else if (column == 3) {
                    GifImageAdapter.this.popupView.setBackgroundResource(R.drawable.gifemotion_right_pop);
                } else {
                    GifImageAdapter.this.popupView.setBackgroundResource(R.drawable.gifemotion_mid_pop);
                    // Centres the 120dp popup on a middle cell. Example: if 120dp is 240px and the
                    // cell is 100px wide, the offset is -(120 - 50) = -70px. Edge columns keep
                    // offset 0 and line up with the cell's left edge.
                    xOffset = -((DisplayUtil.dipToPx(120.0f) / 2) - (v.getWidth() / 2));
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // The negative y offset lifts the popup above the cell by the cell's height plus
                // 140dp.
                GifImageAdapter.this.popupWindow.showAsDropDown(v, xOffset, -(v.getHeight() + DisplayUtil.dipToPx(140.0f)));
                GifImageAdapter.this.gifView.loadEmotion(emotionKey, null);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        imageView.setOnTouchListener(this.touchListener);
        return imageView;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Lifting the finger while the preview
            // shows dismisses it and consumes the event. Any other event returns false, so clicks
            // and long presses still reach the view.
            if ((motionEvent.getAction() == 1 || motionEvent.getAction() == 3) && GifImageAdapter.this.popupWindow != null && GifImageAdapter.this.popupWindow.isShowing()) {
                GifImageAdapter.this.popupWindow.dismiss();
                GifImageAdapter.this.gifView.release();
                return true;
            }
            return false;
        }
    };
}
