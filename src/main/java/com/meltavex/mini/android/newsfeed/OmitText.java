/*
 * Holds a long text for collapsing in the UI. It keeps the full spans, an optional shortened copy,
 * and settings for lines kept at the head and tail. New instances are expandable, not expanded,
 * keep 6 head and 4 tail lines, and have omittedText null until assigned.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.SpannableStringBuilder;

/**
 * 处理ui上长文省略的数据类
 * 
 */

public class OmitText {

    /**
     * 文本内容
     */
    public SpannableStringBuilder text;

    public SpannableStringBuilder omittedText;

    public boolean expandable = true;

    public int headLines = 6;

    public int tailLines = 4;

    public boolean expanded = false;

    public OmitText(SpannableStringBuilder text) {
        this.text = text;
    }
}
