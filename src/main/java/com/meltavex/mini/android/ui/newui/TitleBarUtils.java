/*
 * Builds the views and layout parameters that make up a title bar: buttons, text views, icons and
 * inflated frames, each styled with fixed dp sizes and resource colours and given
 * LinearLayout.LayoutParams so it can be added directly to a LinearLayout bar. Several text
 * factories pick between two text-size dimensions by label length, switching at four characters,
 * and several read ThemeManager to choose colours or drawables for the default theme versus any
 * other. The icon factories build on createIconView, and many public methods only forward to
 * another factory. No state is kept; each factory builds and returns a new object.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import android.view.Gravity;
import android.util.TypedValue;
import android.graphics.Color;

public class TitleBarUtils {
    /**
     * Builds a compact secondary button with 13sp single-line text, 6dp padding on every side and
     * 10dp side margins, then fixes its size at 30dp high by 50dp wide.
     */
    public static Button createButton(Context context, String param) {
        Button button = new Button(context);
        button.setSingleLine();
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        button.setGravity(Gravity.CENTER);
        int padding = Methods.dpToPx(6);
        button.setPadding(padding, padding, padding, padding);
        button.setBackgroundResource(R.drawable.common_title_button_background);
        // The colour state list is read from the getContext() resources rather than from the
        // passed context, so pressed and enabled states each get their own colour.
        button.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(R.color.common_title_bar_secondary_bt_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 17;
        params.leftMargin = Methods.dpToPx(10);
        params.rightMargin = Methods.dpToPx(10);
        button.setLayoutParams(params);
        button.setText(param);
        // getLayoutParams returns the params object set just above, so overriding height and width
        // here replaces only the WRAP_CONTENT sizes and keeps the margins and gravity.
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.height = Methods.dpToPx(30);
        layoutParams.width = Methods.dpToPx(50);
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * Null text or text shorter than four characters gets the "default" size dimension, and four
     * or more gets "normal". For example, "OK" (length 2) uses default and "Done" (length 4) uses
     * normal. The view fills the bar's height, with a 5dp right margin and 10dp horizontal
     * padding.
     */
    public static TextView createClickableTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setSingleLine();
        // The null check comes before length() so a null label falls to the default size instead
        // of throwing.
        if (text == null || text.length() < 4) {
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels; passing the
            // value as SP would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_default));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_normal));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColorStateList(R.color.common_title_textview_default_color));
        textView.setClickable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        params.rightMargin = Methods.dpToPx(5);
        int padding = Methods.dpToPx(10);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(params);
        textView.setText(text);
        return textView;
    }

    /**
     * Uses the same four-character size rule as createClickableTextView, but on a SelectorTextView
     * with the shared left-margin params.
     */
    public static TextView createSelectorTextView(Context context, String param) {
        TextView textView = new SelectorTextView(context);
        textView.setSingleLine();
        if (param == null || param.length() < 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_default));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_normal));
        }
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = createLeftMarginParams();
        int padding = Methods.dpToPx(10);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(params);
        textView.setText(param);
        // The colour is chosen once, when the view is built. The default theme gets the colour
        // state list, and any other theme gets plain white with no per-state variation.
        if (ThemeManager.getInstance().isDefaultTheme()) {
            textView.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(R.color.common_title_textview_default_color));
        } else {
            textView.setTextColor(Color.WHITE);
        }
        return textView;
    }

    /**
     * Matches createButton's styling on a plain TextView, but keeps the WRAP_CONTENT size instead
     * of forcing 30 by 50dp.
     */
    public static TextView createLabelTextView(Context context, String param) {
        TextView textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setGravity(Gravity.CENTER);
        int padding = Methods.dpToPx(6);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.common_title_button_background);
        textView.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(R.color.common_title_bar_secondary_bt_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 17;
        params.leftMargin = Methods.dpToPx(10);
        params.rightMargin = Methods.dpToPx(10);
        textView.setLayoutParams(params);
        textView.setText(param);
        return textView;
    }

    /**
     * Full-height, content-width params with 5dp margins on both sides.
     */
    private static LinearLayout.LayoutParams createHorizontalMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        params.leftMargin = Methods.dpToPx(5);
        params.rightMargin = Methods.dpToPx(5);
        return params;
    }

    /**
     * Shared by several factories. Each call returns a new object, so a caller such as
     * createSizedTextView can change it without affecting views built earlier.
     */
    public static LinearLayout.LayoutParams createLeftMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        params.leftMargin = Methods.dpToPx(5);
        return params;
    }

    /**
     * The mirror of createLeftMarginParams, with only a 5dp right margin.
     */
    private static LinearLayout.LayoutParams createRightMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        params.rightMargin = Methods.dpToPx(5);
        return params;
    }

    /**
     * Because the layout is inflated with a null parent, the root's own layout attributes are not
     * applied, and the LinearLayout params set below take their place.
     */
    public static FrameLayout createInflatedFrame() {
        LayoutInflater inflater = LayoutInflater.from(RenrenApplication.getContext());
        // With a null root, inflate returns the layout's root view itself, so that root must be a
        // FrameLayout or the cast throws.
        FrameLayout markedView = (FrameLayout) inflater.inflate(R.layout.common_title_marked_textview, (ViewGroup) null);
        markedView.setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.share_cancel_default));
        LinearLayout.LayoutParams params = createLeftMarginParams();
        int padding = Methods.dpToPx(10);
        markedView.setPadding(padding, 0, padding, 0);
        markedView.setLayoutParams(params);
        return markedView;
    }

    /**
     * Both rightButton and title_frame must exist in the inflated layout; if either is missing,
     * findViewById returns null and setVisibility throws.
     */
    private static View createInflatedView() {
        // "layout_inflater" is the system service name behind Context.LAYOUT_INFLATER_SERVICE, so
        // this gets the same inflater as LayoutInflater.from.
        LayoutInflater inflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
        View mainLayout = inflater.inflate(R.layout.common_title_slide_drawable_view, (ViewGroup) null);
        mainLayout.findViewById(R.id.rightButton).setVisibility(View.GONE);
        mainLayout.findViewById(R.id.title_frame).setVisibility(View.VISIBLE);
        mainLayout.setLayoutParams(createLeftMarginParams());
        return mainLayout;
    }

    /**
     * The caller supplies the text colour directly, so theme state is not consulted here.
     */
    public static TextView createColoredTextView(Context context, String param, int color, int placeholder) {
        TextView textView = new SelectorTextView(context);
        textView.setSingleLine();
        // The one-argument setTextSize reads its value as scaled pixels (sp), unlike the explicit
        // pixel sizes used in the other factories.
        textView.setTextSize(18.0f);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = createLeftMarginParams();
        int padding = Methods.dpToPx(10);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(params);
        textView.setText(param);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * The common base for the icon factories. It builds a SelectorImageView that fills the bar's
     * height and shows its drawable centred without scaling.
     */
    public static ImageView createIconView(Context context) {
        SelectorImageView iconView = new SelectorImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 17;
        // Replaces the WRAP_CONTENT width with a fixed dimension, so every icon slot is equally
        // wide whatever its drawable's size. getDimensionPixelSize rounds the value to whole
        // pixels.
        params.width = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.common_title_bar_textview_padding);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setLayoutParams(params);
        return iconView;
    }

    public static TextView createEllipsizedTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setSingleLine();
        // A single line cut off with an ellipsis at the end, so a long title cannot push
        // neighbouring views out of the bar.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_nornal));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        params.leftMargin = Methods.dpToPx(5);
        params.rightMargin = Methods.dpToPx(5);
        textView.setLayoutParams(params);
        // The text colour follows the current theme.
        ThemeManager.getInstance().applyNode(textView, "setTextColor", 2131100328, Integer.TYPE);
        return textView;
    }

    /**
     * Extends the ellipsized title with a drop-down arrow at its end, separated by a 10dp gap. The
     * zero ids leave the other three sides without a drawable.
     */
    private static TextView createDrawableTextView(Context context) {
        TextView textView = createEllipsizedTextView(context);
        textView.setCompoundDrawablePadding(Methods.dpToPx(10));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_bar_drop_down_arrow, 0);
        return textView;
    }

    public static ImageView createDefaultIconView(Context context) {
        return createIconView(context);
    }

    /**
     * The drawable is picked once, from the theme at creation time.
     */
    public static ImageView createThemedIconView(Context context) {
        ImageView searchIconView = createIconView(context);
        if (ThemeManager.getInstance().isDefaultTheme()) {
            searchIconView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.common_title_create_default));
        } else {
            searchIconView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.new_common_nav_news_default));
        }
        return searchIconView;
    }

    public static ImageView createPlainIconView(Context context) {
        ImageView searchIconView = createIconView(context);
        searchIconView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.common_title_search_bt_selector));
        return searchIconView;
    }

    /**
     * param must not be null, because length() is called on it without a check. The size rule
     * matches the other text factories: length 4 or more gives "normal", shorter gives "default".
     */
    public static TextView createSizedTextView(Context context, String param, int color, int placeholder) {
        TextView textView = new TextView(context);
        textView.setSingleLine();
        if (param.length() >= 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_normal));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RenrenApplication.getContext().getResources().getDimension(R.dimen.common_title_bar_text_Widget_TextSize_default));
        }
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = createLeftMarginParams();
        // The fixed 30dp height replaces the MATCH_PARENT height from createLeftMarginParams.
        params.height = Methods.dpToPx(30);
        int leftAndRightMargin = Methods.dpToPx(10);
        // setMargins overwrites all four margins, so the 5dp left margin becomes 0 and the right
        // margin becomes 10dp.
        params.setMargins(0, 0, leftAndRightMargin, 0);
        textView.setPadding(leftAndRightMargin, 0, leftAndRightMargin, 0);
        textView.setLayoutParams(params);
        textView.setText(param);
        // Only the default theme applies the caller's colour and background resource; any other
        // theme gets white text and no background.
        if (ThemeManager.getInstance().isDefaultTheme()) {
            textView.setTextColor(color);
            textView.setBackgroundResource(placeholder);
        } else {
            textView.setTextColor(Color.WHITE);
        }
        return textView;
    }

    private static TextView findTitleText(FrameLayout slideView) {
        return (TextView) slideView.findViewById(R.id.title_text);
    }

    /**
     * The drawable id is resolved through the passed context, not through getContext().
     */
    public static ImageView createDrawableIconView(Context context, int param) {
        ImageView resourceView = createIconView(context);
        resourceView.setImageDrawable(context.getResources().getDrawable(param));
        return resourceView;
    }

    /**
     * This method and the aliases below it only forward to another factory, so styling changes
     * belong in the target method.
     */
    public static TextView createTextButton(Context context, String text) {
        return createClickableTextView(context, text);
    }

    public static TextView createTextButton(Context context, String text, int color, int backgroundResId) {
        return createSizedTextView(context, text, color, backgroundResId);
    }

    public static TextView createTitleTextView(Context context) {
        return createEllipsizedTextView(context);
    }

    public static TextView createTitleTextView(Context context, String title) {
        TextView textView = createEllipsizedTextView(context);
        textView.setText(title);
        return textView;
    }

    public static TextView createTitleView(Context context) {
        return createTitleTextView(context);
    }

    public static TextView createTextView(Context context, String text) {
        return createTextButton(context, text);
    }

    public static ImageView createImageButton(Context context, int resId) {
        return createDrawableIconView(context, resId);
    }

    public static ImageView createTitleImageView(Context context) {
        return createDefaultIconView(context);
    }

    public static ImageView createRightImageView(Context context) {
        return createDefaultIconView(context);
    }

    public static ImageView createTitleBarImageView(Context context, int resId) {
        return createDrawableIconView(context, resId);
    }

    /** An icon view showing the back arrow. */
    public static ImageView createBackButton(Context context) {
        // The back_selector drawable is set on a standard icon slot from createIconView.
        ImageView backView = createIconView(context);
        backView.setImageResource(R.drawable.back_selector);
        return backView;
    }

    /** A title bar with a back icon (title_back) and a title text (title_text). */
    public static View createTitleBar() {
        // Inflated with a null parent, so the caller must add the returned view to a container;
        // the root's layout attributes are not applied until then.
        return LayoutInflater.from(RenrenApplication.getContext()).inflate(R.layout.common_title_bar, null);
    }
}
