/*
 * Shows an animated emotion in a child GIF view, with a progress bar while the emotion is still
 * downloading. The child IDs come from XML attributes and are looked up after inflation. Both load
 * methods record the expected key in content. The download callback updates the views only if its
 * url still equals that key, so a late result for an earlier request is dropped.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.utils.Md5;

public class CoolEmotionLayout extends FrameLayout implements GifView$EmotionDownListener {

	private final static String							TAG	= "CoolEmotionLayout";

	private int											gifViewId;
	private int											progressId;

	GifView												gifView;
	ProgressBar											progressBar;
	String												content;

	public CoolEmotionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public CoolEmotionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.CoolEmotionLayout);

		// Indexes 0 and 1 are the styleable's first and second attributes; 0 means unset, and that
		// child is then not looked up.
		gifViewId = styledAttributes.getResourceId(0, 0);
		progressId = styledAttributes.getResourceId(1, 0);

		styledAttributes.recycle();
	}

	@Override
    public final void onEmotionDownloaded(final Gif gif, final String url) {
        // The callback may arrive off the UI thread, so the view changes are posted to it.
        post(new Runnable() {
            @Override
            public void run() {
                // A url that no longer matches content belongs to an older request; a null gif
                // means the download failed.
                if (!TextUtils.isEmpty(url) && url.equals(content)) {
                    if (gif != null) {
                        gifView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        gifView.setGif(gif);
                    } else {
                        // 下载失败时显示默认表情
                        gifView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        gifView.release();
                        gifView.setImageResource(R.drawable.default_cool_emotion);
                    }
                }
            }

        });
    }

	/**
	 * A cached gif is shown at once; otherwise the pool gets this layout as listener and the
	 * progress bar stays visible until onEmotionDownloaded. Empty text leaves the current state
	 * untouched.
	 */
	public final void load(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// 处理可能错误格式，处理首尾空格
		content = text.trim();
		// Frees the previous gif before switching to the new key.
		gifView.release();
		Gif gif = GifEmotionPool.getInstance().getGif(content, this);
		if (gif != null) {
			gifView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			gifView.setGif(gif);
		} else {
			gifView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Only positive IDs are looked up; both children must exist before load or loadEmotion is
		// called.
		if (gifViewId > 0) {
			gifView = (GifView) findViewById(gifViewId);
		}
		if (progressId > 0) {
			progressBar = (ProgressBar) findViewById(progressId);
		}
	}

	/**
	 * Tries the cached emotion for id1, then id2, and only then falls back to a hashed lookup by
	 * text.
	 */
	public final void loadEmotion(String text, String id1, String id2) {
		if (TextUtils.isEmpty(text) && TextUtils.isEmpty(id1)) {
			return;
		}

		Gif gif = null;

		if (id1 != null) {
			gif = GifEmotionPool.getInstance().getCachedEmotion(id1);
		}
		if (gif == null && id2 != null) {
			gif = GifEmotionPool.getInstance().getCachedEmotion(id2);
		}
		if (gif == null) {
			// With both ids missed and no text there is nothing to load, so the views are left as
			// they are.
			if (TextUtils.isEmpty(text)) {
				return;
			}
			// 处理可能错误格式，处理首尾空格
			text = text.trim();
			// content holds the MD5 of the trimmed text, so only a callback whose url equals that
			// hash updates the views.
			content = Md5.toMd5(text);
			gif = GifEmotionPool.getInstance().getGifHashed(text, this);
		} else {
			// Cleared on a cache hit so that a callback still pending for an earlier request
			// cannot match.
			content = null;
		}
		gifView.release();
		if (gif != null) {
			gifView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			gifView.setGif(gif);
		} else {
			gifView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}
}
