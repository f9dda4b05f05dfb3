package com.meltavex.mini.android.blog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the blog editor: a paragraph shown (contentText) or edited (contentEdit),
 * or a photo; anchorView is where the photo menu opens.
 */
class BlogPublisherFragment$BlogAdapter$ViewHolder {
    TextView contentText;
    TextView hintText;
    EditText contentEdit;
    ImageView imageView;
    View anchorView;
}
