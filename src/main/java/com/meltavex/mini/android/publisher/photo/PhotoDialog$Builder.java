/*
 * Collects dialog settings through chained setters and applies them in create() to a new
 * PhotoDialog. Each setter stores a value and returns the same builder. The resource-id variants
 * resolve their strings at once and then delegate to the String setters. create() shows only the
 * parts that were supplied: the image from a URI or a drawable, the title, the content, buttons
 * that have a listener, and the bottom text. It writes the listeners straight into the dialog's
 * package-visible fields, and PhotoDialog.onClick later dispatches them.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;

public class PhotoDialog$Builder {
	private View.OnClickListener closeListener;
	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;
	private String bottomText;
	private boolean isCanceledOnTouchOutside;
	private View.OnClickListener bottomListener;
	/**
	 * -1 means no drawable image, and create() then skips the resource branch.
	 */
	private int resId = -1;
	/**
	 * The style and background defaults below are kept whenever a caller passes -1 for the
	 * matching argument.
	 */
	private int titleStyle = 2131821144;
	private int contentStyle = 2131821141;
	private boolean closeVisible = true;
	private int leftTextStyle = 2131821142;
	private int rightTextStyle = 2131821143;
	private int leftBackground = 2131233014;
	private int rightBackground = 2131233017;
	/**
	 * When true, create() hides the left and right buttons and shows the bottom button.
	 */
	private boolean bottomOnly = false;
	private Context context;
	private String content;
	private String leftText;
	private String rightText;
	private String subtitle;
	private String description;
	private String title;
	private String uri;

	public PhotoDialog$Builder(Context context) {
		this.context = context;
	}

	private PhotoDialog$Builder resolveStrings(int firstRes, int secondRes,
			int thirdRes) {
		this.context.getString(firstRes);
		this.context.getString(secondRes);
		return this;
	}

	/**
	 * Text and listener always replace the stored ones, while -1 for style or background keeps the
	 * current value; for example, ("OK", -1, bg, l) changes only the text, leftBackground and the
	 * listener.
	 */
	private PhotoDialog$Builder applyLeftButton(String text,
			int textStyle, int background,
			View.OnClickListener clickListener) {
		this.leftText = text;
		if (textStyle != -1)
			this.leftTextStyle = textStyle;
		if (background != -1)
			this.leftBackground = background;
		this.leftListener = clickListener;
		return this;
	}

	/**
	 * Same rules as the left button: -1 keeps the stored style or background.
	 */
	public final PhotoDialog$Builder applyRightButton(String text,
			int textStyle, int background,
			View.OnClickListener clickListener) {
		this.rightText = text;
		if (textStyle != -1)
			this.rightTextStyle = textStyle;
		if (background != -1)
			this.rightBackground = background;
		this.rightListener = clickListener;
		return this;
	}

	public final PhotoDialog$Builder setBottomOnly(boolean bottomOnly) {
		this.bottomOnly = bottomOnly;
		return this;
	}

	public final PhotoDialog$Builder setFooter(String text,
			String linkText) {
		return this;
	}

	/**
	 * A null or empty URI makes create() skip the URI image branch.
	 */
	public final PhotoDialog$Builder setImageUri(String uri) {
		this.uri = uri;
		return this;
	}

	public final PhotoDialog$Builder setContentText(String content,
			int style) {
		this.content = content;
		if (style != -1) {
			this.contentStyle = style;
		}
		return this;
	}

	/**
	 * The string is resolved now through the builder's context, and a style of -1 keeps
	 * contentStyle.
	 */
	public final PhotoDialog$Builder setContentRes(int contentRes, int style) {
		return setContentText(this.context.getString(contentRes),
				style);
	}

	public final PhotoDialog$Builder setImageResId(int resId) {
		this.resId = resId;
		return this;
	}

	/**
	 * Stored as closeListener, which the dialog runs when the close image is tapped.
	 */
	public final PhotoDialog$Builder setImageClickListener(
			View.OnClickListener clickListener) {
		this.closeListener = clickListener;
		return this;
	}

	/**
	 * Resolved through the application context rather than the builder's context; if the text is
	 * empty, create() leaves the bottom button text unchanged.
	 */
	public final PhotoDialog$Builder setBottomTextRes(int textRes) {
		this.bottomText = RenrenApplication.getContext().getString(textRes);
		return this;
	}

	public final PhotoDialog$Builder setTitleText(String title,
			int style) {
		this.title = title;
		if (style != -1) {
			this.titleStyle = style;
		}
		return this;
	}

	/**
	 * titleRes is a string resource resolved now. style is passed through as the style, and
	 * -1 keeps the default.
	 */
	public final PhotoDialog$Builder setTitleRes(int titleRes, int style) {
		return setTitleText(
				this.context.getString(titleRes),
				style);
	}

	/**
	 * Resolves textRes now and hands off to applyLeftButton, so the same -1 rules apply.
	 */
	public final PhotoDialog$Builder setLeftButton(int textRes,
			int textStyle, int background, View.OnClickListener clickListener)
    {
      return applyLeftButton(this.context.getString(textRes), textStyle, background, clickListener);
    }

    public final PhotoDialog$Builder setRightButton(int textRes, int textStyle, int background, View.OnClickListener clickListener)
  {
      return applyRightButton(this.context.getString(textRes), textStyle, background, clickListener);
  }

	/**
	 * Runs when the bottom button is tapped.
	 */
	public final PhotoDialog$Builder setExtraListener(
			View.OnClickListener clickListener) {
		this.bottomListener = clickListener;
		return this;
	}

	public final PhotoDialog create() {
		PhotoDialog dialog = new PhotoDialog(this.context,
				2131820763);
		// Applied first, so the right-button branch below can make the right button visible again
		// even in bottom-only mode.
		dialog.setBottomOnly(this.bottomOnly);
		// The URI image is requested at 260 x 210 dp, and URIs starting with the phototag asset
		// prefix also get a background resource.
		if (!TextUtils.isEmpty(this.uri)) {
			if (dialog.topImage.getVisibility() != View.VISIBLE)
				dialog.topImage.setVisibility(View.VISIBLE);
			LoadOptions loadOptions = new LoadOptions();
			loadOptions.setSize(Methods.dpToPx(260), Methods.dpToPx(210));
			loadOptions.stubImage = 2131231763;
			if (this.uri.startsWith("assets://phototag"))
				dialog.topImage
						.setBackgroundResource(2131100237);
			dialog.topImage.loadImage(this.uri, loadOptions,
					null);
		}
		// This runs after the URI branch, so if both are set, the drawable is applied after the
		// URI load was requested.
		if (this.resId != -1) {
			if (dialog.topImage.getVisibility() != View.VISIBLE)
				dialog.topImage.setVisibility(View.VISIBLE);
			dialog.topImage
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			dialog.topImage.setImageResource(this.resId);
		}
		if (!TextUtils.isEmpty(this.title)) {
			if (dialog.titleTextView.getVisibility() != View.VISIBLE)
				dialog.titleTextView.setVisibility(View.VISIBLE);
			dialog.titleTextView.setText(this.title);
			dialog.titleTextView.setTextAppearance(
					dialog.mContext, this.titleStyle);
		}
		if (!TextUtils.isEmpty(this.content)) {
			if (dialog.contentTextView.getVisibility() != View.VISIBLE)
				dialog.contentTextView.setVisibility(View.VISIBLE);
			dialog.contentTextView.setText(this.content);
			dialog.contentTextView.setTextAppearance(
					dialog.mContext, this.contentStyle);
		}
		// Without a listener, the left button keeps its layout text, background and style, and its
		// visibility is left alone.
		if (this.leftListener != null) {
			dialog.leftButton.setText(this.leftText);
			if (this.leftListener != null) {
				dialog.leftButton
						.setBackgroundResource(this.leftBackground);
				dialog.leftButton
						.setTextAppearance(dialog.mContext, this.leftTextStyle);
				dialog.leftListener = this.leftListener;
			}
		}
		// Unlike the left button, the right button is also forced visible when a listener is set.
		if (this.rightListener != null) {
			dialog.rightButton.setText(this.rightText);
			if (this.rightListener != null) {
				if (dialog.rightButton.getVisibility() != View.VISIBLE)
					dialog.rightButton.setVisibility(View.VISIBLE);
				dialog.rightButton
						.setBackgroundResource(this.rightBackground);
				dialog.rightButton.setTextAppearance(
						dialog.mContext, this.rightTextStyle);
				dialog.rightListener = this.rightListener;
			}
		}
		if (this.bottomListener != null) {
			dialog.bottomListener = this.bottomListener;
		}
		if (!TextUtils.isEmpty(this.bottomText)) {
			dialog.setBottomText(this.bottomText);
		}
		if (this.closeListener != null) {
			if (dialog.closeImage.getVisibility() != View.VISIBLE)
				dialog.closeImage.setVisibility(View.GONE);
			dialog.closeListener = this.closeListener;
		}
		if (this.closeVisible)
			dialog.closeImage
					.setVisibility(View.VISIBLE);
		else
			dialog.closeImage
					.setVisibility(View.GONE);
		// Touches outside the dialog never cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
