/*
 * Adapter that gives the image gallery one page per entry in the activity's image list. getView
 * builds a new MultiTouchView on every call and ignores convertView. It asks the activity for that
 * position's loader request, and the loader callback passes the bitmap to a ReloadBitmap bound to
 * the new view and position. clear empties viewCache and is called when the activity is destroyed.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.ImageLoader$Request;

import java.util.HashMap;

public class BaseImageViewerActivity$ImageAdapter extends BaseAdapter {
    final BaseImageViewerActivity activity;
    public final HashMap viewCache;

    public BaseImageViewerActivity$ImageAdapter(BaseImageViewerActivity activity) {
        this.viewCache = new HashMap();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.imageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Pages are built from getImageRequest by position, so no item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiTouchView view = new MultiTouchView(this.activity);
        BaseImageViewerActivity$ImageAdapter$1ReloadBitmap imageReloader = new BaseImageViewerActivity$ImageAdapter$1ReloadBitmap(this,
                view, position);
        view.recycleBitmap();
        ImageLoader$Request request = this.activity.getImageRequest(position);
        // Requests of type 3 or 4 are started explicitly before the callback is attached; other
        // types go only through loadRequest.
        if (request.type() == 3 || request.type() == 4) {
            this.activity.imageLoader.startLoad(request);
        }
        this.activity.imageLoader.loadRequest(request, new BaseImageViewerActivity$ImageAdapter$1(this, imageReloader));
        return view;
    }

    public final void clear() {
        this.viewCache.clear();
    }
}
