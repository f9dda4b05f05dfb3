/*
 * Text-based wheel adapter. Subclasses supply one CharSequence per index through getItemText. The
 * public-facing constructor always sets itemResourceId to -1 and itemTextResourceId to 0. So
 * getItemView builds each item as a plain TextView in code, then centers it and gives it one line,
 * the adapter's text color and the adapter's size.
 */
package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import android.view.Gravity;

public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    /**
     * Colors are ARGB ints; the high byte 0xFF of this value makes it fully opaque.
     */
    private static int defaultTextColor = -15724528;
    private static int defaultTextSize = 24;
    private static int emptyItemResId = -1;
    private static int emptyTextResId = 0;
    private static int selectedTextColor = -9437072;
    private Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    private int itemIndex;
    private LayoutInflater inflater;
    private int textColor = defaultTextColor;
    private int textSize = defaultTextSize;

    /**
     * Goes through the chained constructors with item resource -1. It then replaces the default
     * text color with R.color.wheel_val, but only when the application context is already
     * available.
     */
    protected AbstractWheelTextAdapter(Context context) {
        this(context, -1);
        if (RenrenApplication.getContext() != null) {
            this.textColor = RenrenApplication.getContext().getResources().getColor(R.color.wheel_val);
        }
    }

    private AbstractWheelTextAdapter(Context context, int i) {
        this(context, -1, emptyTextResId);
    }

    private AbstractWheelTextAdapter(Context context, int itemResourceId, int i2) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = 0;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The inflater is used
        // only for positive resource ids in createItemView.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * An id of 0 means the item view must itself be the TextView, and any other view gives null. A
     * non-zero id is looked up as a child. A wrong view type becomes an IllegalStateException.
     */
    private static TextView getTextView(View view, int i) {
        try {
            if (i == 0 && (view instanceof TextView)) {
                return (TextView) view;
            }
            if (i != 0) {
                return (TextView) view.findViewById(i);
            }
            return null;
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    @Override // com.meltavex.mini.android.ui.emotion.privacyimage.WheelViewAdapter
    public final View getItemView(int i, View view, ViewGroup viewGroup) {
        // An index outside 0 to count minus 1 gives null, so callers must handle a missing view.
        if (i < 0 || i >= getItemsCount()) {
            return null;
        }
        // A passed-in view is reused as is, and a new one is built only when none is given.
        if (view == null) {
            view = createItemView(this.itemResourceId, viewGroup);
        }
        TextView textView = getTextView(view, this.itemTextResourceId);
        if (textView != null) {
            CharSequence itemText = getItemText(i);
            // A null text from the subclass is shown as an empty string instead of being passed to
            // setText.
            if (itemText == null) {
                itemText = "";
            }
            textView.setText(itemText);
            // Styling is applied only to views built in code (-1). An inflated layout keeps its
            // own color and size.
            if (this.itemResourceId == -1) {
                int i2 = this.textColor;
                int i3 = this.textSize;
                textView.setTextColor(i2);
                textView.setGravity(Gravity.CENTER);
                // setTextSize(float) is in scaled pixels, so 24 follows the user's font scale.
                textView.setTextSize(i3);
                textView.setLines(1);
            }
        }
        return view;
    }

    @Override // com.meltavex.mini.android.ui.emotion.privacyimage.WheelViewAdapter
    public final View getEmptyView(View view, ViewGroup viewGroup) {
        // emptyTextResId is 0, so createItemView returns null. The result is null unless the
        // caller passed in a view.
        if (view == null) {
            view = createItemView(emptyTextResId, viewGroup);
        }
        return view;
    }

    private View createItemView(int i, ViewGroup viewGroup) {
        // -1 builds a bare TextView, 0 yields no view, and any other value is inflated as a layout
        // resource without attaching it to the parent.
        switch (i) {
            case -1:
                return new TextView(this.context);
            case 0:
                return null;
            default:
                return this.inflater.inflate(i, viewGroup, false);
        }
    }

    private void configureTextView(TextView textView) {
        int i = this.textColor;
        int i2 = this.textSize;
        textView.setTextColor(i);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(i2);
        textView.setLines(1);
    }

    private int getTextColor() {
        return this.textColor;
    }

    private void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private int getTextSize() {
        return this.textSize;
    }

    private void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Called only for indexes already checked to be in range by getItemView.
     */
    protected abstract CharSequence getItemText(int i);
}
