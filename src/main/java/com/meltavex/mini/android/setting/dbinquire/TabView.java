/*
 * Draws a read-only table of strings on a canvas, lets the user drag the parent view around, and
 * lets the user tap a row to select it. setData copies the rows in and sets the row and column
 * counts. onDraw then shades the header row, draws the grid and the cell text with a shared Paint,
 * and shades the selected row. getSelectedRowText pairs the header names with the selected row's
 * values.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabView extends TextView {

    /*
     * 定义画笔用于绘画
     */
    private Paint paint;

    /*
     * 定义一个Map来存储行列数据
     */
    private Map<Integer, List<String>> map = new HashMap<Integer, List<String>>();

    /*
     * 行数
     */
    private int rowCount = 0;

    /*
     * 列数
     */
    private int columnCount = 0;

    /*
     * 单元格宽度
     */
    private int cellWidth = 500;

    /*
     * 行高
     */
    private int rowHeight = 75;

    /**
     * Parent that drag gestures scroll; it is read again from getParent on every touch event.
     */
    private View mParent;
    /**
     * Last raw screen position of the finger; each move scrolls by the change since this point and
     * then replaces it.
     */
    private int x = 0;
    private int y = 0;

    /*
     * 用于记录触击时间
     */
    private long lastTouchTime = 0;

    /*
     * 被触击的行
     */
    private int selectedRow = 0;

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 绘制表格线
     */
    private void drawGrid(Canvas canvas) {
        for (int i = 0; i <= rowCount; i++) {
            canvas.drawLine(0, i * rowHeight, cellWidth * columnCount, i
                    * rowHeight, paint);
        }
        for (int i = 0; i <= columnCount; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, rowHeight
                    * rowCount, paint);
        }
    }

    /**
     * 绘制单元格文字
     */
    private void drawCells(Canvas canvas) {
        for (int i = 0; i < rowCount; i++) {
            // Rows are looked up by keys 0 to rowCount - 1, so the data needs contiguous keys from
            // 0, with each row holding at least columnCount strings.
            List<String> rows = map.get(i);
            for (int j = 0; j < columnCount; j++) {

                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
                float offY = fontTotalHeight / 2 - fontMetrics.bottom;
                // The baseline sits offY pixels above the row's bottom edge, and the text starts
                // on the cell's left grid line.
                float newY = (i + 1) * rowHeight - offY;
                String txt = rows.get(j);

                //避免文字太长显示不完
                int txtSize = 0;
                try {
                    txtSize = txt.getBytes("gbk").length;
                    //按gbk字节长度超过20则截断，汉字占两个字节
                    if (txtSize > 20) {
                        // A 25-letter ASCII string has 25 bytes and 25 characters, so it keeps 20
                        // characters; text past 20 bytes that has any double-byte character keeps
                        // its first 10 characters.
                        if (txtSize == txt.length()) {
                            //全是单字节字符
                            txt = txt.substring(0, 20);
                        } else {
                            txt = txt.substring(0, 10);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    // txtSize stays 0 here, so the text is drawn uncut.
                    e.printStackTrace();
                }

                canvas.drawText(txt, j * cellWidth, newY, paint);
            }
        }
    }

    /**
     * 获取被选中的键值对
     */
    public final String getSelectedRowText() {
        StringBuilder sb = new StringBuilder("");
        // A selection of 0 (the header) yields an empty string. For a header [id, name] and a row
        // [7, tom], the result is "id = 7\nname = tom\n".
        if (selectedRow > 0 && selectedRow < rowCount) {
            for (int i = 0; i < columnCount; i++) {
                sb.append(
                        map.get(0).get(i) + " = "
                                + map.get(selectedRow).get(i)).append("\n");
            }
        }
        return sb.toString();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawGrid and drawCells use this field, so it must be built before they run; each step
        // sets the color it needs first.
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(getResources().getColor(R.color.gray)); // 设置绘图颜色
        paint.setStyle(Paint.Style.FILL); // 设置填充

        if (rowCount > 0) {
            // 标记标题行
            canvas.drawRect(0, 0, cellWidth * columnCount, rowHeight, paint);
        }
        // 绘制表格线
        paint.setColor(Color.BLACK);
        drawGrid(canvas);
        paint.setTextSize(DisplayUtil.dipToPx(15));
        // 显示单元格文字
        drawCells(canvas);
        // The selection fill is drawn last, on top of that row's grid lines and text.
        paint.setColor(getResources().getColor(R.color.selected_item_background));
        if (selectedRow > 0 && selectedRow < rowCount) {
            // 标记选中的行
            canvas.drawRect(0, selectedRow * rowHeight, cellWidth * columnCount,
                    (selectedRow + 1) * rowHeight, paint);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec * 10,
                MeasureSpec.EXACTLY);
        int maxHeight = MeasureSpec.makeMeasureSpec(heightMeasureSpec * 10,
                MeasureSpec.EXACTLY);
        super.onMeasure(maxWidth, maxHeight);
    }

    /**
     * 捕获触击事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        mParent = ((View) this.getParent());
        int cx, cy;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();

                x = (int) event.getRawX();
                y = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                cx = (int) event.getRawX();
                cy = (int) event.getRawY();

                // Offset mParent by delta num pixels
                if ((mParent.getScrollX() >= -5) && (mParent.getScrollY() >= -5)) {
                    // Moving the finger from x 100 to 80 scrolls the parent's content by +20 in x;
                    // scrolling happens only while neither offset is below -5.
                    mParent.scrollBy(x - cx, y - cy);
                }
                if (mParent.getScrollX() < -5) {
                    mParent.setScrollX(-5);
                }
                if (mParent.getScrollY() < -5) {
                    mParent.setScrollY(-5);
                }
                x = cx;
                y = cy;
                break;

            case MotionEvent.ACTION_UP:
                // A release within the tap timeout counts as a tap. getY is relative to this view,
                // so with rowHeight 75 a tap at y 160 selects row 2.
                if ((System.currentTimeMillis() - lastTouchTime) < ViewConfiguration
                        .getTapTimeout()) {
                    selectedRow = (int) event.getY() / rowHeight;
                    this.invalidate();
                }
                break;
        }

        // Returning true keeps the whole gesture here, so MOVE and UP follow DOWN.
        return true;
    }

    /**
     * 设置渲染的二维数据(滚动)
     * 
     * @param map 以行号为键的各行数据，第0行为标题行
     */
    public void setData(Map<Integer, List<String>> map) {
        this.map.clear();
        // Entries are copied into this view's own map, but the row lists themselves are shared
        // with the caller.
        this.map.putAll(map);
        rowCount = this.map.size();
        // If the map has no key 0, get(0) returns null and this line throws a
        // NullPointerException.
        columnCount = this.map.get(0).size();
        this.invalidate();
    }
}
