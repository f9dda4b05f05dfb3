/*
 * Applies one location state, fixed at construction, to the publisher's location row when run.
 * State 1 disables the place and shows a default label. State 2 shows the locating view. State 4
 * enables the place row with click handlers when a location was requested. State 5 resets the
 * location. Every state then sets the label text if it is non-empty and calls updatePlaceView.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;

class InputPublisherFragment$30 implements Runnable {
    final InputPublisherFragment fragment;
    private  int state;

    InputPublisherFragment$30(InputPublisherFragment inputPublisherFragment, int state) {
        this.fragment = inputPublisherFragment;
        this.state = state;
    }

    @Override
    public void run() {
        View.OnClickListener onClick;
        switch (this.state) {
            case 1:
                this.fragment.poiEnabled = false;
                this.fragment.poiLabel = this.fragment.getResources().getString(R.string.common_text_in_here);
                this.fragment.views.locationTextView.setTextColor(-2697514);
                this.fragment.views.placeActionView.setVisibility(View.GONE);
                // In state 1, a click on the row goes to
                // InputPublisherFragment$OnPoiClickListener.
                this.fragment.views.locationRootLayout.setOnClickListener(new InputPublisherFragment$OnPoiClickListener(this.fragment, (byte) 0));
                break;
            case 2:
                this.fragment.showLocating();
                break;
            case 4:
                // State 4 changes nothing unless locationRequested was set, as
                // InputPublisherFragment$31 does.
                if (this.fragment.locationRequested) {
                    this.fragment.setPoiHeaderEnabled(true);
                    this.fragment.poiEnabled = true;
                    this.fragment.views.locationTextView.setTextColor(-10197916);
                    this.fragment.views.placeActionView.setVisibility(View.VISIBLE);
                    // With no place name, the row and the action view both open the check-in list
                    // through InputPublisherFragment$30$3, under the check-in label.
                    if (TextUtils.isEmpty(this.fragment.poiName)) {
                        onClick = new InputPublisherFragment$30$3(this);
                        this.fragment.poiLabel = this.fragment.getResources().getString(R.string.home_text_checkin);
                        this.fragment.views.placeActionView.setOnClickListener(onClick);
                    } else {
                        // With a name, the row opens the check-in list and the action view clears
                        // the place. The label is the place name only if placeNameFixed is set;
                        // otherwise it is defaultLabel, when that is present.
                        if (!this.fragment.placeNameFixed) {
                            if (this.fragment.defaultLabel != null) {
                                this.fragment.poiLabel = this.fragment.defaultLabel;
                            }
                            InputPublisherFragment.setLocationLabel(this.fragment,null);
                            InputPublisherFragment.setPoiVisible(this.fragment, true);
                        } else {
                            this.fragment.poiLabel = this.fragment.poiName;
                        }
                        onClick = new InputPublisherFragment$30$1(this);
                        this.fragment.views.placeActionView.setOnClickListener(new InputPublisherFragment$30$2(this));
                    }
                    this.fragment.views.locationRootLayout.setOnClickListener(onClick);
                }
                break;
            case 5:
                this.fragment.resetLocation();
                break;
            default:
                break;
        }
        // An empty label leaves the previous text on screen.
        if (!TextUtils.isEmpty(this.fragment.poiLabel)) {
            this.fragment.views.locationTextView.setText(this.fragment.poiLabel);
        }
        this.fragment.updatePlaceView();
    }
}
