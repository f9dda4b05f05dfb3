/*
 * Click listener that InputPublisherFragment$53 installs on the location row. Unless the
 * runnable's skipClick is set, it opens CheckInListFragment with the fragment's GPS and photo
 * coordinates, its POI JSON and the runnable's pid and pname. It then logs one event code chosen
 * by the fragment's tag type.
 */
package com.meltavex.mini.android.publisher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbs.CheckInListFragment;

class InputPublisherFragment$53$1 implements View.OnClickListener {
    private InputPublisherFragment$53 runnable;

    InputPublisherFragment$53$1(InputPublisherFragment$53 inputPublisherFragment_53) {
        this.runnable = inputPublisherFragment_53;
    }

    @Override
    public void onClick(View view) {
        // skipClick is a final field fixed when the runnable is built, so a row set up with it
        // true ignores every tap.
        if (!this.runnable.skipClick) {
            Bundle bundle = new Bundle();
            bundle.putInt("htf", 391);
            bundle.putString("title", "");
            bundle.putString("from", "FromRapidPubActivity");
            bundle.putString("selectedPid", this.runnable.pid);
            bundle.putString("selectedPname", this.runnable.pname);
            CheckInListFragment.startWithLocation(this.runnable.fragment.activity, this.runnable.fragment.gpsLat, this.runnable.fragment.gpsLon, this.runnable.fragment.photoLat, this.runnable.fragment.photoLon, this.runnable.fragment.needDeflect, this.runnable.fragment.poiResponseJson, this.runnable.fragment.poiListJson, this.runnable.pid, this.runnable.pname, 129, "FromRapidPubActivity", 383, null);
            // The tag checks run in order and only the first match logs, so a fragment that is
            // none of status, photo or topic logs nothing after opening the list.
            if (this.runnable.fragment.isStatusTag()) {
                PublisherOpLog.logCaEvent("Fg");
            } else if (this.runnable.fragment.isPhotoTag()) {
                PublisherOpLog.logCaEvent("Jc");
            } else if (this.runnable.fragment.isTopicTag()) {
                PublisherOpLog.logCaEvent("Kc");
            }
        }
    }
}
