/*
 * Holds the title and indicator views of one tab row. getView can then reuse a recycled row
 * through its tag instead of finding the views again. The byte-taking constructor just delegates
 * to the private one.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.TextView;

class DiscoverOnLineStarTagAdapter$TabHolder {
        TextView titleView;
        View indicatorView;

        private DiscoverOnLineStarTagAdapter$TabHolder(DiscoverOnLineStarTagAdapter outer) {
            outerAdapter = outer;
        }

        DiscoverOnLineStarTagAdapter$TabHolder(DiscoverOnLineStarTagAdapter outer, byte marker) {
            this(outer);
        }

        private DiscoverOnLineStarTagAdapter outerAdapter;
    }
