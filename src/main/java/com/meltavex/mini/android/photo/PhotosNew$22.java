/*
 * Click listener that builds and shows the album's overflow menu. Each entry maps a label string
 * to a click action in a LinkedHashMap, so insertion order is the order shown. The labels are
 * copied to an array and handed, with the map, to the item listener. Slideshow, share and
 * photo_detail entries are always added, and the others depend on the owner and entry type.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.LinkedHashMap;

class PhotosNew$22 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$22(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        LinkedHashMap actions = new LinkedHashMap();
        actions.put(this.activity.getResources().getString(R.string.photos_slideshow), new PhotosNew$32(this.activity));
        // The photo_setup entry, which opens the privacy dialog, is left out for special owners.
        if (!Utils.isSpecialUser(this.activity.dataHolder.ownerId)) {
            actions.put(this.activity.getResources().getString(R.string.photo_setup), new PhotosNew$16(this.activity));
        }
        // Delete appears only for the viewer's own album, and only when isEditable also allows it.
        if (this.activity.dataHolder.ownerId == Variables.user_id && PhotosNew.isEditable(this.activity)) {
            actions.put(this.activity.getResources().getString(R.string.photos_pic_delete), PhotosNew.createDeleteAction(this.activity));
        }
        actions.put(this.activity.getResources().getString(R.string.webview_share), new PhotosNew$11(this.activity));
        actions.put(this.activity.getResources().getString(R.string.photo_detail), new PhotosNew$12(this.activity));
        // The photos_pic_info entry is hidden when entryType is 1; labels are map keys, so two
        // equal label strings would keep a single entry.
        if (this.activity.dataHolder.entryType != 1) {
            actions.put(this.activity.getResources().getString(R.string.photos_pic_info), new PhotosNew$13(this.activity));
        }
        String[] labels = new String[actions.size()];
        actions.keySet().toArray(labels);
        new RenrenConceptDialog$Builder(this.activity).setItems(labels, new PhotosNew$22$1(this, labels, actions)).create().show();
    }
}
