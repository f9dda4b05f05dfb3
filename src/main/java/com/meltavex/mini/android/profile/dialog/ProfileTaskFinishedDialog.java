/*
 * A single-page dialog that shows a remote image above HTML-formatted text, with two close icons.
 * Callers set the image url and the HTML through the chained setters before show, because onCreate
 * reads both once. onClick dismisses for either close icon and ignores other views.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ProfileTaskFinishedDialog extends Dialog implements View.OnClickListener {
    private String htmlContent;
    private String imageUrl;
    private TextView myTextView;

    public ProfileTaskFinishedDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    /**
     * Only stored; it takes effect when onCreate runs.
     */
    public final ProfileTaskFinishedDialog setHtmlContent(String str) {
        this.htmlContent = str;
        return this;
    }

    public final ProfileTaskFinishedDialog setImageUrl(String str) {
        this.imageUrl = str;
        return this;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.multi_page_dialog_close_float_icon /* 2131300892 */:
            case R.id.multi_page_dialog_close_icon /* 2131300893 */:
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_dialog_single_page);
        ((AutoAttachRecyclingImageView) findViewById(R.id.multi_page_dialog_icon)).loadImage(this.imageUrl);
        this.myTextView = (TextView) findViewById(R.id.multi_page_dialog_text_view);
        // The HTML is parsed once here, so calling setHtmlContent after show does not change the
        // text.
        this.myTextView.setText(Html.fromHtml(this.htmlContent));
        findViewById(R.id.multi_page_dialog_close_float_icon).setOnClickListener(this);
        findViewById(R.id.multi_page_dialog_close_icon).setOnClickListener(this);
    }
}
