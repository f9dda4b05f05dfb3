/*
 * Rebuilds the introduction panel from a RankingIntro. It empties the container, sets the title,
 * then inflates one row layout per message and writes the message into a text view inside that
 * row.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

class FansGroupManager$21 implements Runnable {
    private FansGroupManager manager;
    private FansGroupManager$RankingIntro intro;

    FansGroupManager$21(FansGroupManager manager, FansGroupManager$RankingIntro rankingIntro) {
        this.manager = manager;
        this.intro = rankingIntro;
    }

    @Override
    public void run() {
        // Clearing first stops rows from an earlier intro from piling up when the panel is shown
        // again; an intro with no messages leaves the container empty.
        this.manager.introContainer.removeAllViews();
        this.manager.introTitle.setText(this.intro.title);
        if (this.intro != null && this.intro.messages.size() > 0) {
            Iterator it = this.intro.messages.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                LinearLayout linearLayout = (LinearLayout) this.manager.mInflater.inflate(2131427833, null);
                ((TextView) linearLayout.findViewById(2131301142)).setText(str);
                this.manager.introContainer.addView(linearLayout);
            }
        }
    }
}
