/*
 * Activity that initializes TextParser and then shows a single EditText filling a LinearLayout,
 * with a key listener attached to the field.
 */
package com.meltavex.mini.android.publisher.parser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TestTextParserActivity extends Activity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // TextParser is initialized with this activity as its context before any view is created.
        TextParser.init(this);
        LinearLayout linearLayout = new LinearLayout(this);
        this.editText = new EditText(this);
        setContentView(linearLayout);
        // MATCH_PARENT in both directions makes the field fill the whole layout.
        linearLayout.addView(this.editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.editText.setOnKeyListener(new TestTextParserActivity$1(this));
    }
}
