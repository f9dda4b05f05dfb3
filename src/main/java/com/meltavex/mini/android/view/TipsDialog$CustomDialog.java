/*
 * Title-less dialog with a background drawable resource, built from a layout that holds a message
 * and an image. An empty message hides the text view.
 */
package com.meltavex.mini.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TipsDialog$CustomDialog extends Dialog implements View.OnClickListener {
    private TipsDialog tipsDialog;
    private ImageView imageView;

    TipsDialog$CustomDialog(TipsDialog tipsDialog, Context context) {
        super(context, 2131821224);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(17170445);
        setContentView(2131428431);
        this.imageView = (ImageView) findViewById(2131302254);
    }

    public void onClick(View view) {
    }

    final void setMessage(String str) {
        TextView textView = (TextView) findViewById(2131302253);
        // A null or empty string hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setImageResource(int i) {
        // Stops any animation running on the image before its picture is swapped.
        this.imageView.clearAnimation();
        this.imageView.setImageResource(i);
    }
}
