/*
 * Opens the check-in list for the located position when the location row is clicked. It preselects
 * the override place when hasOverride is set, and otherwise the place in poiData. It then logs the
 * event for the current publisher type.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.lbs.CheckInListFragment;

class InputPublisherFragment$30$1 implements View.OnClickListener {
    private InputPublisherFragment$30 owner;

    InputPublisherFragment$30$1(InputPublisherFragment$30 inputPublisherFragment$30) {
        this.owner = inputPublisherFragment$30;
    }

    @Override
    public void onClick(View v) {
        String placeId;
        String placeName;
        // The override id and name are passed on as they are, without any check.
        if (this.owner.fragment.hasOverride) {
            placeId = this.owner.fragment.overridePlaceId;
            placeName = this.owner.fragment.overridePlaceName;
        } else {
            placeId = this.owner.fragment.poiData.getString("place_id");
            placeName = this.owner.fragment.poiData.getString("place_name");
        }
        CheckInListFragment.startWithLocation(this.owner.fragment.activity, this.owner.fragment.gpsLat, this.owner.fragment.gpsLon, this.owner.fragment.photoLat, this.owner.fragment.photoLon, this.owner.fragment.needDeflect, this.owner.fragment.poiResponseJson, this.owner.fragment.poiListJson, placeId, placeName, 128, "FromRapidPubActivity", 383, null);
        // Status, photo and topic are checked in that order, and only the first match is logged.
        if (this.owner.fragment.isStatusTag()) {
            PublisherOpLog.logCaEvent("Fg");
        } else if (this.owner.fragment.isPhotoTag()) {
            PublisherOpLog.logCaEvent("Jc");
        } else if (this.owner.fragment.isTopicTag()) {
            PublisherOpLog.logCaEvent("Kc");
        }
    }
}
