/*
 * Click handler that closes the fragment's host activity. The fragment attaches it to the title
 * bar's center view.
 */
package com.meltavex.mini.android.video.tag;

import android.view.View;

class ShortVideoTagFragment$BackClickListener implements View.OnClickListener {
         private ShortVideoTagFragment fragment;

         ShortVideoTagFragment$BackClickListener(ShortVideoTagFragment fragment){
             this.fragment = fragment;
         }

         @Override
         public void onClick(View v) {
                fragment.hostActivity.finish();
         }
     }
