/*
 * Wraps a star header and a container, both found by id once inflation finishes. setStarList
 * collapses the container to zero height and hides it for a null or empty list. Otherwise it
 * restores wrap-content height when needed and passes the list to the header. refreshStars
 * forwards to the header's resetHistoryButton. Both methods need onFinishInflate to have found the
 * children, so building this view in code alone leaves the fields null.
 */
package com.meltavex.mini.android.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;

import java.util.List;

public class DiscoverOnlineStarHeaderLayout extends LinearLayout {
    private DiscoverOnlineStarHeaderHS starHeader;
    private LinearLayout container = null;

    public DiscoverOnlineStarHeaderLayout(Context context) {
        super(context);
    }

    public DiscoverOnlineStarHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverOnlineStarHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        this.starHeader = (DiscoverOnlineStarHeaderHS) findViewById(R.id.header);
        this.container = (LinearLayout) this.findViewById(R.id.container);
    }

    public final void refreshStars() {
        starHeader.resetHistoryButton();
    }

    public final void setStarList(List<DiscoverOnlineStarInfo> starList) {
        if (starList == null || starList.size() == 0) {
            ViewGroup.LayoutParams lt = container.getLayoutParams();
            lt.height = 0;
            lt.width = LinearLayout.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(lt);
            container.setVisibility(View.GONE);
        } else {
            // Layout params are rewritten only when coming back from hidden, so repeated non-empty
            // lists skip a relayout of the container.
            if (container.getVisibility() != View.VISIBLE) {
                ViewGroup.LayoutParams lt = container.getLayoutParams();
                lt.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lt.width = LinearLayout.LayoutParams.MATCH_PARENT;
                container.setLayoutParams(lt);
                container.setVisibility(View.VISIBLE);
            }
            starHeader.setStars(starList);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist; before this point both fields are null.
        this.starHeader = (DiscoverOnlineStarHeaderHS) findViewById(R.id.header);
        this.container = (LinearLayout) this.findViewById(R.id.container);
    }
}
