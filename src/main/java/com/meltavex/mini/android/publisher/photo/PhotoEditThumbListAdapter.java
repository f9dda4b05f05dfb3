package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thumbnail strip of the multi-photo editor: one cell per photo, then an "add" cell while fewer
 * than maxCount photos are picked. The selected photo is framed; a long-pressed (marked) cell
 * shows a delete button, which sends message 3 with the index in arg1 to the handler, or message 2
 * when the last photo is deleted.
 */
public class PhotoEditThumbListAdapter extends BaseAdapter {
    private static final int THUMB_SIZE_DP = 64;

    private final Context context;
    private final List<PhotoInfoModel> photoList = new ArrayList<PhotoInfoModel>();
    private final HashMap<String, Bitmap> thumbCache = new HashMap<String, Bitmap>();
    private int maxCount = 9;
    private int selectedIndex = -1;
    private int markedPosition = -1;
    private Handler handler;

    public PhotoEditThumbListAdapter(Context context) {
        this.context = context;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public final void setPhotoList(List<PhotoInfoModel> list) {
        photoList.clear();
        if (list != null) {
            photoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final int getMarkedPosition() {
        return markedPosition;
    }

    public final void setMarkedPosition(int position) {
        markedPosition = position;
    }

    public final void clearMarkedPosition() {
        markedPosition = -1;
    }

    private boolean hasAddCell() {
        return photoList.size() < maxCount;
    }

    @Override
    public int getCount() {
        return photoList.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < photoList.size() ? photoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Bitmap loadThumb(PhotoInfoModel model, int size) {
        String path = model.filePath != null ? model.filePath : model.originalPath;
        if (path == null) {
            return null;
        }
        Bitmap thumb = thumbCache.get(path);
        if (thumb == null) {
            thumb = ImageUtil.decodeBitmap(path, size, size);
            if (thumb != null) {
                thumbCache.put(path, thumb);
            }
        }
        return thumb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = Methods.dpToPx(THUMB_SIZE_DP);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        int frame = Methods.dpToPx(2);
        cell.setPadding(frame, frame, frame, frame);
        if (position >= photoList.size()) {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(28);
            add.setTextColor(Color.WHITE);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.DKGRAY);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return cell;
        }
        cell.setBackgroundColor(position == selectedIndex ? Color.rgb(0x00, 0x99, 0xFF) : Color.TRANSPARENT);
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(Color.GRAY);
        thumb.setImageBitmap(loadThumb(photoList.get(position), size));
        cell.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (position == markedPosition) {
            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(Color.argb(0xB0, 0xD0, 0x20, 0x20));
            final int index = position;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markedPosition = -1;
                    if (handler == null) {
                        return;
                    }
                    Message message = handler.obtainMessage(photoList.size() <= 1 ? 2 : 3);
                    message.arg1 = index;
                    handler.sendMessage(message);
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return cell;
    }
}
