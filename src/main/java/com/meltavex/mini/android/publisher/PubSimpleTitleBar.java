/*
 * Builds a title bar as a RelativeLayout with an optional centered title and optional left and
 * right image buttons. The three-argument constructor reads the title and both drawables from
 * styled attributes, then runs the three setup methods; the public setters change one value and
 * rerun the matching setup. Each setup creates its child view the first time a non-empty value
 * arrives and reuses that view afterwards. Clicks on the images go to whatever listener is set
 * when the click happens, so the listener can be attached before or after the buttons exist.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import android.view.Gravity;
import android.util.TypedValue;

public class PubSimpleTitleBar extends RelativeLayout {
    private static final String TAG = "PubSimpleTitleBar";
    ImageView leftButton;
    /**
     * May stay null; clicks then do nothing.
     */
    PubSimpleTitleBar$SimpelTitleBarListener listener;
    private int leftDrawableRes;
    ImageView rightButton;
    private int rightDrawableRes;
    private TextView mTitleTextView;
    private String titleString;

    /**
     * This constructor reads no attributes and runs no setup, so the bar stays empty until a
     * setter supplies a title or drawable.
     */
    public PubSimpleTitleBar(Context context) {
        super(context);
    }


    public PubSimpleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubSimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PubSimpleTitleBar, defStyle, 0);
        if (typedArray != null) {
            // Indices 0, 1 and 2 are positions in the R.styleable.PubSimpleTitleBar array: 2 is
            // read as the title, and 0 and 1 as the left and right drawable ids, where 0 means no
            // image.
            this.titleString = typedArray.getString(2);
            this.leftDrawableRes = typedArray.getResourceId(0, 0);
            this.rightDrawableRes = typedArray.getResourceId(1, 0);
            // The values are already copied into fields, so the TypedArray can be returned here
            // before the setup calls.
            typedArray.recycle();
        }
        setupTitleText(context);
        setupLeftButton(context);
        setupRightButton(context);
    }

    private void setupTitleText(Context context) {
        // A null or empty title returns early and leaves any text view already shown with its
        // previous text.
        if (!TextUtils.isEmpty(this.titleString)) {
            if (this.mTitleTextView == null) {
                this.mTitleTextView = new TextView(context);
                this.mTitleTextView.setGravity(Gravity.CENTER);
                this.mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.forget_pswd_text_size));
                this.mTitleTextView.setTextColor(getResources().getColor(R.color.register_view_text_color));
                this.mTitleTextView.setIncludeFontPadding(false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the title is centered across the
                // whole bar height.
                layoutParams.addRule(13);
                addView(this.mTitleTextView, layoutParams);
            }
            this.mTitleTextView.setText(this.titleString);
        }
    }

    private void setupLeftButton(Context context) {
        if (this.leftDrawableRes != 0) {
            if (this.leftButton == null) {
                this.leftButton = new ImageView(context);
                this.leftButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Rule 9 is ALIGN_PARENT_LEFT; the image fills the bar height, and FIT_CENTER
                // scales the drawable inside it.
                layoutParams.addRule(9);
                addView(this.leftButton, layoutParams);
                this.leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at click time, not when the button is built.
                        if (PubSimpleTitleBar.this.listener != null) {
                            PubSimpleTitleBar.this.listener.onLeftClick();
                        }
                    }
                });
            }
            this.leftButton.setImageResource(this.leftDrawableRes);
        }
    }

    private void setupRightButton(Context context) {
        if (this.rightDrawableRes != 0) {
            if (this.rightButton == null) {
                this.rightButton = new ImageView(context);
                this.rightButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Rule 11 is ALIGN_PARENT_RIGHT, mirroring the left button.
                layoutParams.addRule(11);
                addView(this.rightButton, layoutParams);
                this.rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PubSimpleTitleBar.this.listener != null)
                            PubSimpleTitleBar.this.listener.onRightClick();
                    }
                });
            }
            this.rightButton.setImageResource(this.rightDrawableRes);
        }
    }

    private void init(Context context) {
        setupTitleText(context);
        setupLeftButton(context);
        setupRightButton(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // -2147483648 is MeasureSpec.AT_MOST and 1073741824 is EXACTLY; in either mode the
        // parent's height is kept.
        int i = MeasureSpec.getMode(heightMeasureSpec);
        int j = MeasureSpec.getSize(heightMeasureSpec);
        // unspecified height falls back to the default title bar height
        if (i != -2147483648)
            if (i != 1073741824)
                j = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The original mode is passed on, so an UNSPECIFIED spec still carries that mode, now with
        // the default height as its size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(j, i));
    }

    /**
     * setupLeftButton ignores 0, so passing 0 cannot remove an image already shown.
     */
    public void setLeftDrawable(int drawableRes) {
        this.leftDrawableRes = drawableRes;
        setupLeftButton(getContext());
    }

    public void setRightDrawable(int drawableRes) {
        this.rightDrawableRes = drawableRes;
        setupRightButton(getContext());
    }

    public void setSimpelTitleBarListener(PubSimpleTitleBar$SimpelTitleBarListener titleBarListener) {
        this.listener = titleBarListener;
    }

    /**
     * A null or empty title is ignored by setupTitleText, so the old text remains.
     */
    public void setTitleString(String title) {
        this.titleString = title;
        setupTitleText(getContext());
    }
}
