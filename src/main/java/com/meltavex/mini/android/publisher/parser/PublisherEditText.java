/*
 * EditText whose constructors chain down to the three-argument form, which calls TextParser.init
 * with the view's context. As a result, every constructor initializes the parser.
 */
package com.meltavex.mini.android.publisher.parser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PublisherEditText extends EditText {
    public PublisherEditText(Context context) {
        this(context, null);
    }

    public PublisherEditText(Context context, AttributeSet attributeSet) {
        // No default style is given, so 0 is passed as the style attribute.
        this(context, attributeSet, 0);
    }

    public PublisherEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TextParser.init(context);
    }
}
