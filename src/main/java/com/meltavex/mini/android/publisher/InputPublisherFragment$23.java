/*
 * Item click handler for the photo grid: the cell after the last photo opens the picker, and a
 * photo cell opens that photo.
 */
package com.meltavex.mini.android.publisher;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;

class InputPublisherFragment$23 implements AdapterView.OnItemClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$23(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With 3 photos, positions 0 to 2 are photos and position 3 opens the picker; larger
        // positions are ignored.
        if (position == this.fragment.photoInfoList.size()) {
            this.fragment.pickPhotos();
        } else if (position <= this.fragment.photoInfoList.size()) {
            PhotoInfoModel photoInfoModel = this.fragment.photoInfoList.get(position);
            // onPhotoClick runs only for a non-null model, but the drawable step below runs either
            // way.
            if (photoInfoModel != null) {
                this.fragment.onPhotoClick(position);
            }
            if (view != null) {
                AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(2131301016);
                try {
                    // When the cell image holds a recycling drawable, its URI is set to an empty
                    // string; exceptions in this step are only logged.
                    Drawable drawable = autoAttachRecyclingImageView.getDrawable();
                    if (drawable != null && (drawable instanceof IRecyclingDrawable)) {
                        ((IRecyclingDrawable) drawable).setUri("");
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
