/*
 * A tab-like bar item. It inflates a layout holding a title and an indicator and adds it as its
 * only child. setItemSelected switches between two looks: selected, 17sp text and a visible
 * indicator, or unselected, 15sp text and a hidden indicator. setTextContent sets the title.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoStampSelectedBarLayout extends LinearLayout
{
    private View convertView;
    private View indicatorView;
    private TextView titleView;

    public PhotoStampSelectedBarLayout(final Context context) {
        this(context, null);
    }

    public PhotoStampSelectedBarLayout(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * The one- and two-argument constructors pass through here with a null attribute set and style
     * 0, so the inflation happens once per instance whichever constructor is used.
     */
    public PhotoStampSelectedBarLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.convertView = View.inflate(this.getContext(), 2131428123, null);
        this.titleView = (TextView)this.convertView.findViewById(2131302146);
        this.indicatorView = this.convertView.findViewById(2131302158);
        this.addView(this.convertView);
    }

    private void init() {
        this.convertView = View.inflate(this.getContext(), 2131428123, null);
        this.titleView = (TextView)this.convertView.findViewById(2131302146);
        this.indicatorView = this.convertView.findViewById(2131302158);
        this.addView(this.convertView);
    }

    /**
     * The indicator is made INVISIBLE rather than GONE, so it keeps its space and the bar does not
     * shift when the selection changes.
     */
    public final void setItemSelected(final boolean b) {
        if (b) {
            this.titleView.setSelected(true);
            this.titleView.setTextSize(17.0f);
            this.indicatorView.setVisibility(View.VISIBLE);
            return;
        }
        this.titleView.setSelected(false);
        this.titleView.setTextSize(15.0f);
        this.indicatorView.setVisibility(View.INVISIBLE);
    }

    public void setTextContent(final String text) {
        this.titleView.setText((CharSequence)text);
    }
}
