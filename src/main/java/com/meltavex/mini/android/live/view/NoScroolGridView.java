/*
 * GridView subclass that only forwards the three standard constructors and adds no behavior of its
 * own.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScroolGridView extends GridView {

    public NoScroolGridView(Context context) {
        super(context);
    }
    
    public NoScroolGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NoScroolGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
