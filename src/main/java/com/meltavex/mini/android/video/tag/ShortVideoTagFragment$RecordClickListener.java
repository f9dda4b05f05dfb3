/*
 * Click handler for the record bar and the header's record button that opens the short-video
 * recorder preset with the fragment's tag id. It first calls BindPhoneUtils.checkBindPhone and
 * stops when that returns true. The recorder therefore opens only when that check returns false.
 */
package com.meltavex.mini.android.video.tag;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;

class ShortVideoTagFragment$RecordClickListener implements View.OnClickListener {
        private ShortVideoTagFragment fragment;

         ShortVideoTagFragment$RecordClickListener(ShortVideoTagFragment fragment){
             this.fragment = fragment;
         }

         @Override
        public void onClick(View v) {
            if (BindPhoneUtils.checkBindPhone(fragment.getBaseActivity())) {
                return;
            }
            ShortVideoRecorderActivity.startWithTagId(fragment.getBaseActivity(), fragment.tagId);
         }
     }
