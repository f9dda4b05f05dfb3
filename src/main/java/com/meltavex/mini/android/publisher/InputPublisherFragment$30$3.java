package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.lbs.CheckInListFragment;

/**
 * Used from state 4 when placeName is empty. Opens the check-in list with locationData's place id and
 * name, then logs an event for the publisher type.
 */
class InputPublisherFragment$30$3 implements View.OnClickListener {
    private InputPublisherFragment$30 owner;

    InputPublisherFragment$30$3(InputPublisherFragment$30 inputPublisherFragment$30) {
        this.owner = inputPublisherFragment$30;
    }

    @Override
    public void onClick(View v) {
        CheckInListFragment.startWithLocation(this.owner.fragment.activity, this.owner.fragment.gpsLat, this.owner.fragment.gpsLon, this.owner.fragment.photoLat, this.owner.fragment.photoLon, this.owner.fragment.needDeflect, this.owner.fragment.poiResponseJson, this.owner.fragment.poiListJson, this.owner.fragment.locationData.getString("place_id"), this.owner.fragment.locationData.getString("place_name"), 128, "FromRapidPubActivity", 383, null);
        if (this.owner.fragment.isStatusTag()) {
            PublisherOpLog.logCaEvent("Fg");
        } else if (this.owner.fragment.isPhotoTag()) {
            PublisherOpLog.logCaEvent("Jc");
        } else if (this.owner.fragment.isTopicTag()) {
            PublisherOpLog.logCaEvent("Kc");
        }
    }
}
