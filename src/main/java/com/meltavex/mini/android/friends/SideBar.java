/*
 * A vertical A-Z strip that draws 26 letters in fixed 29-pixel rows and turns a touch into a jump
 * in an attached ListView. setListView must be called before any touch, because the touch handler
 * reads the list's adapter as a SectionIndexer. A press or drag maps its y to a letter, asks the
 * indexer for that section's position, and selects the row only when it is a separator (view type
 * 1).
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 自定义Sidebar
 */
public class SideBar extends View {

    private char[] letters;

    private ListView listView;

    private SectionIndexer sectionIndexer = null;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
                'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
        setBackgroundColor(0x44ffffff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xffa6a9aa);
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        // Letters are centred horizontally since the paint is centre-aligned.
        float xPos = this.getMeasuredWidth() / 2;
        int letterHeight = 29;
        for (int i = 0; i < letters.length; i++) {
            // Baselines fall at (i + 1) * 29, so 'A' sits at y = 29 and 'C' (i = 2) at y = 87.
            canvas.drawText(String.valueOf(letters[i]), xPos, letterHeight * i + letterHeight, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int letterHeight = 29;
        // Integer division by the row height gives the letter: y = 100 gives 100 / 29 = 3, which
        // is 'D'; y of 754 or more gives 26 and is clamped to 25 ('Z'), and negative y is clamped
        // to 0.
        int index = (int) event.getY() / letterHeight;
        if (index >= letters.length) {
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Fetched again here in case the list had no adapter yet when setListView ran.
            if (sectionIndexer == null) {
                sectionIndexer = (SectionIndexer) listView.getAdapter();
            }
            // The char is widened to its code (e.g. 'D' becomes 68) and passed as the section
            // number, so the indexer must key its sections by character code.
            int position = sectionIndexer.getPositionForSection(letters[index]);
            if (position == -1) {
                return true;
            }
            // Only separator rows are jump targets; a position landing on any other row type is
            // ignored.
            if (listView.getAdapter().getItemViewType(position) != 1) {
                return true;
            }
            listView.setSelection(position);
        }
        // Every touch is consumed, so the strip keeps receiving the move events of a drag.
        return true;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        sectionIndexer = (SectionIndexer) listView.getAdapter();
    }
}
