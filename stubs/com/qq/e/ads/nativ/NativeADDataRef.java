/*
 * Stand-in for the GDT ad SDK (com.qq.e.ads; an ad service that no registry serves): a plain
 * stand-in that answers no ad. One loaded ad; none is ever loaded here.
 */
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    void onExposured(View view);

    void onClicked(View view);
}
