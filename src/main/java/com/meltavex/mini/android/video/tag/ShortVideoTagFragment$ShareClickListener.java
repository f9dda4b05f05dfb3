/*
 * Click handler for the title bar's share text. It logs an operation event, then opens a share
 * popup for the current tag at the bottom of the screen. The popup is as wide as the portrait
 * screen width, and its height is -2, the wrap-content value of ViewGroup.LayoutParams.
 */
package com.meltavex.mini.android.video.tag;

import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class ShortVideoTagFragment$ShareClickListener implements View.OnClickListener {
         private ShortVideoTagFragment fragment;
         ShortVideoTagFragment$ShareClickListener(ShortVideoTagFragment fragment){
                this.fragment = fragment;
         }
         @Override
         public void onClick(View v) {
             OpLog.forKey("Aw").setCategory("Bb").setAction("Aa").commit();
             new ShortVideoTagThirdSharePW(fragment.getBaseActivity(), fragment.tagId, fragment.tagName, Variables.screenWidthForPortrait, -2).showAtLocation(v, Gravity.BOTTOM, 0, 0);

         }
     }
