/*
 * Supplies thumbnail images to a horizontal list from a list of path strings. Each row is inflated
 * once and its holder kept in the view's tag. On every bind, the image width is set to the shared
 * width, or to a separate width for the final item, and the image is then loaded from the path
 * parsed as a URI. Both widths are plain fields that callers set through setWidth and
 * setLastItemWidth.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

public class CropShowFrameAdapter extends BaseAdapter {
    private Activity activity;
    private int lastItemWidth;
    private int mWidth;
    /**
     * The adapter keeps its own list. setFramePaths copies the entries, so later changes to the
     * caller's list do not change what is shown.
     */
    private ArrayList<String> framePaths = new ArrayList();

    public CropShowFrameAdapter(Activity act) {
        activity = act;
    }

    private void bindFrame(ImageView imageView, int position) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(Uri.parse(framePaths.get(position)));
    }

    public final void setFramePaths(ArrayList<String> paths) {
        this.framePaths.clear();
        this.framePaths.addAll(paths);
    }

    @Override
    public int getCount() {
        return framePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return framePaths.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CropShowFrameAdapter$ViewHolder holder;

        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused.
        if (view == null) {
            view = View.inflate(activity, R.layout.crop_show_frame_item, null);
            holder = new CropShowFrameAdapter$ViewHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.frame);
            view.findViewById(R.id.show_frame);
            view.setTag(holder);
        } else {
            holder = (CropShowFrameAdapter$ViewHolder) view.getTag();
        }

        int i = this.mWidth;
        // This matches only the final position. With a single frame, that one item takes
        // lastItemWidth.
        if (position >= (getCount() - 1)) {
            i = this.lastItemWidth;
        }

        ((FrameLayout.LayoutParams) holder.imageView.getLayoutParams()).width = i;
        // Changing the layout params field in place does not trigger a layout by itself, so one is
        // requested explicitly.
        holder.imageView.requestLayout();

        bindFrame(holder.imageView, position);
        return view;
    }

    public final void setWidth(int width) {
        this.mWidth = width;
    }

    public final void setLastItemWidth(int width) {
        this.lastItemWidth = width;
    }
}
