/*
 * A ScrollView that reports each scroll change to one optional listener. The callback carries no
 * offsets, so listeners must read the scroll position themselves.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the superclass has handled the change; with none set, only that
        // handling happens.
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged();
        }
    }

    /**
     * Only one listener is kept, so a later call replaces it, and null stops the callbacks.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
