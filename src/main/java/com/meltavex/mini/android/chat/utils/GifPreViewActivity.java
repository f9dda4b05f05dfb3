/*
 * Shows one animated GIF, whose path comes from the "gif_path" intent extra, under a title bar
 * with a back button. The activity registers itself as the title bar's listener and supplies
 * lazily built left and center views. onCreate starts an asynchronous load whose result comes back
 * through a listener and is applied to the GifView from a runnable posted to the application
 * handler. The path is kept as the view's tag so a late result can be matched against it, and
 * onDestroy releases the view.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.GifView$EmotionDownListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.gif.Gif;

public class GifPreViewActivity extends BaseActivity implements ITitleBar {

    private View backButton;
    private TextView titleView;
    GifView gifView;

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    public final void setupRightView(ViewGroup viewGroup) {
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The button is built once and cached, so repeated calls from the title bar return the
        // same view with a single click listener attached.
        if (this.backButton == null) {
            this.backButton = TitleBarUtils.createBackButton(context);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GifPreViewActivity.this.finish();
                }
            });
        }
        return this.backButton;
    }

    @Override
    public final void bindLeftView(ViewGroup viewGroup) {
    }

    @Override
    public final void bindCenterView(ViewGroup viewGroup) {
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        // Cached the same way as the back button, so every call hands the title bar one shared
        // text view.
        if (this.titleView == null) {
            this.titleView = TitleBarUtils.createTitleTextView(context);
        }
        return this.titleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; that null then becomes the tag, so
        // the tag check below fails and the view is given a null gif.
        String path = intent.getStringExtra("gif_path");
        new StringBuilder("path ").append(path);
        // The layout must be inflated before the findViewById calls below, or they find nothing.
        this.setContentView(R.layout.fragment_chat_emotion_review);
        this.gifView = (GifView) findViewById(R.id.gif_view);
        ((TitleBar) findViewById(R.id.top_layout)).setTitleBarListener(this);
        setTitle(getString(R.string.chat_save_gif_title));
        // The tag is set before the load starts, so the callback can compare against it even if it
        // fires right away.
        this.gifView.setTag(path);
        this.gifView.loadGif(path, new GifView$EmotionDownListener() {
            @Override
            public final void onEmotionDownloaded(final Gif gif, final String url) {
                // The view update is posted to the application handler instead of running inside
                // the callback, whichever thread delivers the result.
                RenrenApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only show the gif if the view still points at the requested path
                        if (gif != null && GifPreViewActivity.this.gifView.getTag() != null
                                && GifPreViewActivity.this.gifView.getTag().equals(url)) {
                            GifPreViewActivity.this.gifView.setGif(gif);
                        } else {
                            GifPreViewActivity.this.gifView.setGif(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        this.gifView.release();
        super.onDestroy();
    }
}
