/*
 * List adapter over the bitmaps held by a publisher screen that shows each bitmap in an ImageView.
 */
package com.meltavex.mini.android.ui.newpublisher;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class PublisherScreen$PhotoListAdapter extends BaseAdapter {
    private PublisherScreen screen;
    PublisherScreen$PhotoListAdapter(PublisherScreen screen) {
        this.screen = screen;
    }

    @Override
    public int getCount() {
        // The screen's bitmaps list must be set before the list asks for its size.
        return screen.bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bitmap.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null ;
        if (convertView == null) {
            imageView = new ImageView(screen.mContext);
        } else {
            // Recycled views are cast back to ImageView, since this adapter creates only
            // ImageViews.
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap((Bitmap) screen.bitmaps.get(position));
        return imageView;
    }
    
}
