/*
 * Runnable posted by postState onto resizeLayout, so it runs on the UI thread and applies one
 * location-button state. State 1 shows the off icon with fixed text and the toggle listener. State
 * 2 shows the locating prompt, state 4 the on icon with the place name, and state 5 the select
 * prompt. Only state 4 sets hasPoi, which decides whether a sent share carries a place; other
 * values do nothing.
 */
package com.meltavex.mini.android.wxapi;

import android.text.TextUtils;

import com.meltavex.mini.android.R;

class CommonDialogForShare$9 implements Runnable {
        final CommonDialogForShare share;
        private int state;

        CommonDialogForShare$9(CommonDialogForShare share, int state) {
            this.share = share;
            this.state = state;
        }

        @Override
        public void run() {
            switch (state) {
            // State 1 follows the start of a locate; hasPoi is cleared so a share sent while
            // locating carries no place.
            case 1:
                share.hasPoi = false;
                share.locationText = share.mActivity.getResources().getString(2131756718);
                share.locationIcon.setImageResource(R.drawable.poi_off);
                share.locationTextView.setText(share.locationText);
                share.locationButton.setOnClickListener(new CommonDialogForShare$OnPoiClickListener(share, (byte) 0));
                break;
            case 5:
                share.hasPoi = false;
                CommonDialogForShare.showSelectPrompt(share);
                break;
            case 2:
                share.hasPoi = false;
                CommonDialogForShare.showLocatingPrompt(share);
                break;
            case 4:
                share.hasPoi = true;
                share.locationIcon.setImageResource(R.drawable.poi_on);
                // An empty poiName still switches to the on icon but leaves the previous label
                // text in place.
                if (!TextUtils.isEmpty(share.poiName)) {
                    // 地点名过长时截断显示
                    if (share.poiName.length() > 6) {
                        share.locationText = share.poiName.substring(0, 6) +
                        "...";
                    } else {
                        share.locationText = share.poiName;
                    }
                    share.locationTextView.setText(share.locationText);
                }
                // This listener replaces the toggle, so the next tap always turns the place off.
                share.locationButton.setOnClickListener(new CommonDialogForShare$9$1(this));
                break;
            default:
                break;
            }
        }

    }
