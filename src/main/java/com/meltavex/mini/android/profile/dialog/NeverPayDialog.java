/*
 * A dialog showing an avatar, a name and a fixed thank-you tip with a coloured amount, plus two
 * buttons. Callers chain setImageUrl, setName and setOnClickListener2 before show, because
 * onCreate reads the url and name once. The unlock button then runs the listener and dismisses;
 * the other button only dismisses.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class NeverPayDialog extends Dialog {
	private String imageUrl;
	private String mName;
	/**
	 * Package-private so NeverPayDialog$1 can call it at click time.
	 */
	View.OnClickListener mOnClickListener;

	public NeverPayDialog(Context context) {
		super(context, R.style.base_dialog);
	}

	public final NeverPayDialog setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	public final NeverPayDialog setName(String mName) {
		this.mName = mName;
		return this;
	}

	public final NeverPayDialog setOnClickListener2(
			View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.neverpay_dialog);
		((TextView) findViewById(R.id.neverpay_dialog_tip))
				.setText(Html
						.fromHtml("感谢你送的礼物\n送你一个<font color='#ffa500'>30果红包</font>，么么哒～"));
		RoundedImageView imageView = (RoundedImageView) findViewById(R.id.neverpay_dialog_avatar);

		LoadOptions options = new LoadOptions();
		// The default head image stands in while the avatar loads and when the load fails.
		options.stubImage = R.drawable.common_default_head;
		options.imageOnFail = R.drawable.common_default_head;
		imageView.loadImage(this.imageUrl, options, null);
		TextView view = (TextView) findViewById(R.id.neverpay_dialog_name);
		// An empty or null name leaves the layout's own text in place.
		if (!TextUtils.isEmpty(mName)) {
			view.setText(mName);
		}
		findViewById(R.id.neverpay_dialog_button_unlock).setOnClickListener(
				new NeverPayDialog$1(this));

		findViewById(R.id.neverpay_dialog_button_after).setOnClickListener(
				new NeverPayDialog$2(this));
	}
}
