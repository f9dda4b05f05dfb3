package com.meltavex.mini.android.live.comment.richText;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Builds styled text in order. setColor colors the range from the last mark up to the current end.
 */
public class RichTextHelper$Builder
{
  private TextView mTextView;
  private SpannableStringBuilder spannable = new SpannableStringBuilder();
  private int spanStart = 0;
  private int end = 0;

  public RichTextHelper$Builder(TextView paramTextView)
  {
    this.mTextView = paramTextView;
  }

  private RichTextHelper$Builder clearText()
  {
    this.spannable.clear();
    return this;
  }

  public final RichTextHelper$Builder appendText(String paramString)
  {
    this.spannable.append(paramString);
    // end follows the text length, so a later setColor covers everything appended since the last
    // mark.
    this.end = this.spannable.length();
    return this;
  }

  public final RichTextHelper$Builder appendSequence(CharSequence paramCharSequence)
  {
    this.spannable.append(paramCharSequence);
    this.end = this.spannable.length();
    return this;
  }

  public final RichTextHelper$Builder appendSpace()
  {
    this.spannable.append(" ");
    // The space is appended before marking, so the next colored run starts after it. For example,
    // after "ab", a space gives end 3 and spanStart 3.
    this.end += 1;
    return markStart();
  }

  public final RichTextHelper$Builder setColor(int paramInt)
  {
    ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(paramInt);
    // Exclusive-exclusive flag (33), so later appends do not take on this color.
    this.spannable.setSpan(localForegroundColorSpan, this.spanStart, this.end, 33);
    return this;
  }

  public final RichTextHelper$Builder markStart()
  {
    this.spanStart = this.end;
    return this;
  }

  public final RichTextHelper$Builder appendImageSpan(ImageSpan paramImageSpan)
  {
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(" ");
    // An image span needs one character to cover. A single space serves as that character.
    localSpannableStringBuilder.setSpan(paramImageSpan, 0, 1, 33);
    this.spannable.append(localSpannableStringBuilder);
    this.end += 1;
    return this;
  }

  public final RichTextHelper$Builder markSpanStart()
  {
    this.spanStart = this.end;
    return this;
  }

  public final RichTextHelper$Builder appendNetImage(NetImageSpanLoader paramNetImageSpanLoader)
  {
    appendImageSpan(paramNetImageSpanLoader.createImageSpan());
    markSpanStart();
    // The placeholder must already be in the view before start(), because the loaded span replaces
    // it by tag in the view's current text.
    this.mTextView.setText(this.spannable);
    paramNetImageSpanLoader.start();
    return this;
  }

  public final RichTextHelper build()
  {
    this.mTextView.setText(this.spannable);
    return new RichTextHelper(this.mTextView, (byte)0);
  }
}
