/*
 * Packs the values that LbsGroupInfoEditFragment.readArguments expects into a Bundle under the
 * same keys. The constructor takes the group fields; the cover list and the two counts come from
 * setters, which must be called before buildBundle for their values to be included.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.Bundle;

import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class LbsGroupInfoEditFragment$ParamsBuilder {
    ArrayList<GroupCovPhotoModel> coverPhotos;
    String address;
    int maxNum;
    int maxPhotoCount;
    String name;
    long id;
    String intro;
    int type;
    String url;

    public LbsGroupInfoEditFragment$ParamsBuilder(final long id, final String url, final String name, final String address, final String intro, final int type) {
        super();
        this.id = id;
        this.url = url;
        this.name = name;
        this.address = address;
        this.intro = intro;
        this.type = type;
    }

    public final Bundle buildBundle() {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", this.id);
        bundle.putString("url", this.url);
        bundle.putString("name", this.name);
        bundle.putString("address", this.address);
        bundle.putString("intro", this.intro);
        bundle.putInt("type", this.type);
        // The list is written only if set; otherwise readArguments gets null and initViews starts
        // from an empty list.
        if (this.coverPhotos != null) {
            bundle.putSerializable("cover_photo_urls", this.coverPhotos);
        }
        // Counts that were never set go in as 0, and with max_num 0 initViews adds no add-photo
        // slot.
        bundle.putInt("max_num", this.maxNum);
        bundle.putInt("max_photo_count", this.maxPhotoCount);
        return bundle;
    }

    public final void setCoverPhotos(final List<GroupCovPhotoModel> list) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // bundle.
        this.coverPhotos = new ArrayList<GroupCovPhotoModel>();
        this.coverPhotos.addAll(list);
    }

    public final void setMaxNum(final int maxNum) {
        this.maxNum = maxNum;
    }

    public final void setMaxPhotoCount(final int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
    }
}
