/*
 * Toggle for the location button. When a place is selected, a tap clears the flag and posts state
 * 5, the select prompt. Otherwise it sets the flag, starts locating and posts state 1. The byte
 * argument of the second constructor is not read.
 */
package com.meltavex.mini.android.wxapi;

import android.view.View;

class CommonDialogForShare$OnPoiClickListener implements View.OnClickListener {
        private CommonDialogForShare share;

        private CommonDialogForShare$OnPoiClickListener(CommonDialogForShare share) {
            this.share = share;
        }

        CommonDialogForShare$OnPoiClickListener(CommonDialogForShare share, byte ignored) {
            this(share);
        }
        
        @Override
        public void onClick(View v) {
            if (share.poiSelected) {
                share.poiSelected = false;
                share.postState(5);
            } else {
                share.poiSelected = true;
                CommonDialogForShare.beginLocating(share);
                share.postState(1);
            }
        }
        
    }
