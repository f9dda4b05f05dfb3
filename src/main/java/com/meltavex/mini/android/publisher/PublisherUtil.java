/*
 * Helpers that clear image views across a view tree and change a list by index, swallowing any
 * exception the change throws.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.ui.GifView;

import java.util.List;

public class PublisherUtil {
    /**
     * Descends only through ViewGroups; a group itself is never tested, so only non-group views
     * are cleared or released.
     */
    public static void clearRecyclingImages(View view) {
        int i = 0;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            while (true) {
                int i2 = i;
                if (i2 >= viewGroup.getChildCount()) {
                    return;
                }
                clearRecyclingImages(viewGroup.getChildAt(i2));
                i = i2 + 1;
            }
        } else {
            if (view instanceof RecyclingImageView) {
                ((RecyclingImageView) view).setImageDrawable(null);
            }
            if (view instanceof GifView) {
                ((GifView) view).release();
            }
        }
    }

    public static void removeListItem(List list, int i) {
        // Index 0 on an empty list throws IndexOutOfBoundsException, which is only printed; the
        // caller is not told.
        try {
            list.remove(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setListItem(List list, int index, Object item) {
        try {
            list.set(index, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
