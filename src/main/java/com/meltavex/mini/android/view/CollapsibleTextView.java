package com.meltavex.mini.android.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.utils.TextViewClickableSpan;

import java.util.HashSet;
import java.util.Set;

/**
 * TextView for feed text that shows at most maxLines lines with a "全文" link after them; the link
 * expands the text, and the expanded state is remembered per item id so a recycled row shows the
 * same item the same way. A span set with setClickableSpan is put over the whole text.
 */
public class CollapsibleTextView extends TextView {
    private static final String EXPAND_LABEL = "全文";
    private static final Set<Long> expandedIds = new HashSet<Long>();

    private CharSequence fullText;
    private long itemId;
    private int collapsedLines;
    private TextViewClickableSpan clickableSpan;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickableSpan(TextViewClickableSpan span) {
        this.clickableSpan = span;
    }

    public void setCollapsibleText(CharSequence text, long id, int maxLines) {
        this.fullText = text;
        this.itemId = id;
        this.collapsedLines = maxLines;
        showText();
    }

    /**
     * Voter names: while the item is not expanded, only the names up to collapseIndex are shown,
     * followed by the expand link. A collapseIndex of 0 shows all names. The icon ids are not
     * used: the link is text only.
     */
    public void setVoteText(CharSequence names, final long id, int expandIconRes, int collapseIconRes,
                            int collapseIndex, int count) {
        this.fullText = names;
        this.itemId = id;
        setMaxLines(Integer.MAX_VALUE);
        if (collapseIndex <= 0 || collapseIndex >= names.length() || expandedIds.contains(id)) {
            setText(names);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(names.subSequence(0, collapseIndex));
        builder.append("…");
        int start = builder.length();
        builder.append(EXPAND_LABEL);
        builder.setSpan(new TextViewClickableSpan(0xFF5B7AAB, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedIds.add(id);
                setText(fullText);
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private void showText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText == null ? "" : fullText);
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
        if (expandedIds.contains(itemId)) {
            setMaxLines(Integer.MAX_VALUE);
            return;
        }
        setMaxLines(collapsedLines);
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() > collapsedLines || (getLayout() != null && getLayout().getEllipsisCount(Math.max(getLineCount() - 1, 0)) > 0)) {
                    addExpandLink();
                }
            }
        });
    }

    /** Cuts the text at the end of the last shown line and puts the expand link after it. */
    private void addExpandLink() {
        if (getLayout() == null || collapsedLines <= 0) {
            return;
        }
        int end = getLayout().getLineEnd(Math.min(collapsedLines, getLineCount()) - 1);
        CharSequence text = getText();
        int cut = Math.max(0, Math.min(end, text.length()) - EXPAND_LABEL.length() - 2);
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, cut));
        builder.append("…");
        int start = builder.length();
        builder.append(EXPAND_LABEL);
        builder.setSpan(new TextViewClickableSpan(0xFF5B7AAB, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedIds.add(itemId);
                showText();
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
