/*
 * Click handler for the history label. The info's pageSource picks the period (0 gives historyType
 * 1, 6 gives 2, 4 gives 3), and historyType is stored first so the outer update or reset methods
 * write that period's labels. The label's current text picks the direction: the view label expands
 * through updateHistoryButton and the collapse label collapses through resetHistoryButton. Any
 * other text changes only historyType, and any other pageSource does nothing.
 */
package com.meltavex.mini.android.discover.view;

import android.view.View;

import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;

class DiscoverOnlineStarHeaderHS$3 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverOnlineStarHeaderHS outer;

    DiscoverOnlineStarHeaderHS$3(DiscoverOnlineStarHeaderHS outer, DiscoverOnlineStarInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.pageSource == 0) {
            outer.historyType = 1;
            if (outer.historyHolder.rankText.getText().equals("点击查看昨日前三")) {
                outer.updateHistoryButton();
            } else if (outer.historyHolder.rankText.getText().equals("点击收起昨日前三")) {
                outer.resetHistoryButton();
            }
        } else if (info.pageSource == 6) {
            outer.historyType = 2;
            if (outer.historyHolder.rankText.getText().equals("点击查看上周前三")) {
                outer.updateHistoryButton();
            } else if (outer.historyHolder.rankText.getText().equals("点击收起上周前三")) {
                outer.resetHistoryButton();
            }
        } else if (info.pageSource == 4) {
            outer.historyType = 3;
            if (outer.historyHolder.rankText.getText().equals("点击查看上月前三")) {
                outer.updateHistoryButton();
            } else if (outer.historyHolder.rankText.getText().equals("点击收起上月前三")) {
                outer.resetHistoryButton();
            }
        }
    }
}
