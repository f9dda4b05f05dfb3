/*
 * Base binder for shared-content newsfeed rows with a thumbnail, a one-line title, a summary and a
 * source-user subtitle. bindContent runs its steps in a fixed order: the cover image, the title
 * from the abstract getTitleText, the summary from getDescriptionText, then the subtitle with a
 * user click listener, and finally the content click handler. Subclasses change a row by
 * overriding the text and image getters or the bind methods; bindSummary does nothing here.
 * initChildViews must run before bindContent, and most bind methods return early when their view
 * is missing from the layout.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedOnTouchListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;

public abstract class NewsfeedShareBinder extends NewsfeedViewBinder {

    public View contentView;

    private TextView subtitleView;

    private TextView badgeView;

    private TextView descriptionView;

    public IconImageView imageView;

    public TextView summaryView;

    public TextView countView;

    private View dividerView;

    /**
     * Width left for text beside the thumbnail: portrait screen width minus the tile width and
     * 30dp, for example 1080 - 200 - 90 = 790 px at 3x density.
     */
    public int contentWidth;

    public int maxLines;

    /**
     * Number of lines the title is ellipsized to in bindDescription.
     */
    public int textLines;

    public NewsfeedShareBinder(int layoutId, BaseFragment fragment) {
        super(layoutId, fragment, true);
        contentWidth = Variables.screenWidthForPortrait
                - fragment.getResources().getDimensionPixelSize(R.dimen.social_feed_tile_width) - Methods.dpToPx(30);
        maxLines = 2;
        textLines = 1;
    }

    private void applySummary(CharSequence summary) {
        bindSummary(summary);
    }

    @Override
    protected void initChildViews(final View rootView) {
        contentView = rootView.findViewById(R.id.share_content);
        descriptionView = (TextView) rootView.findViewById(R.id.description);
        summaryView = (TextView) rootView.findViewById(R.id.summary_tv);
        // Bottom padding of 5dp under the title only on Lollipop and later; older versions get
        // none.
        if (Methods.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            descriptionView.setPadding(0, 0, 0, Methods.dpToPx(5));
        } else {
            descriptionView.setPadding(0, 0, 0, 0);
        }
        countView = (TextView) rootView.findViewById(R.id.view_count_tv);
        imageView = (IconImageView) rootView.findViewById(R.id.image);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        badgeView = (TextView) rootView.findViewById(R.id.badge);
        dividerView = rootView.findViewById(R.id.subtitle_divider);
        // Registers the thumbnail in the superclass's recycled-view list.
        super.addRecycledView(imageView);
    }

    /**
     * Returns null when either argument is null. The allowed width is contentWidth times lines,
     * less two text sizes, with the size truncated to int before doubling. For example,
     * contentWidth 790, one line and text size 42.5 give 790 - 84 = 706 px, and longer text is cut
     * with an ellipsis at the end.
     */
    public final CharSequence ellipsizeText(CharSequence text, TextView textView, int lines) {
        if (textView == null || text == null) {
            return null;
        }
        int maxWidth = (int) textView.getPaint().getTextSize() * 2;
        maxWidth = (contentWidth * lines) - maxWidth;
        CharSequence newText = TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END);
        return newText;
    }

    @Override
    protected void bindContent(NewsfeedEvent event) {
        bindCover(event);
        bindDescription(getTitleText(event), event.getMoreListener());
        bindSummary(getDescriptionText(event));
        bindSubtitle(event.getItem().getSourceUserName(),
                createUserClickListener(event.getItem().getSourceUserId(), event.getItem().getSourceUserName()));
        contentView.setOnClickListener(event.getMoreListener());
        // Type 117 also makes the whole row open the more listener.
        if (event.getType() == 117) {
            rootView.setOnClickListener(event.getMoreListener());
        }
    }

    public void bindSummary(CharSequence summary) {
    }

    /**
     * 获取标题显示文案
     *
     * @param event
     * @return 标题显示文案
     */
    public abstract CharSequence getTitleText(NewsfeedEvent event);

    /**
     * 获取描述显示文案
     *
     * @param event
     * @return 描述显示文案
     */
    public CharSequence getDescriptionText(NewsfeedEvent event) {
        // The default returns no description, so bindSummary gets null unless a subclass overrides
        // this.
        return null;
    }

    /**
     * 获取缩略图地址
     *
     * @param event
     * @return 给定缩略图的URL，若为空则显示默认图
     */
    public String getImageUrl(NewsfeedEvent event) {
        return NewsfeedImageHelper.getFirstPhotoUrl(event.getItem());
    }

    public void bindCover(final NewsfeedEvent event) {
        // An empty URL from getImageUrl falls back to the getDefaultImageResId image.
        bindImage(getImageUrl(event), event.getMoreListener(), getDefaultImageResId());
    }

    /**
     * 获取默认图资源ID
     *
     * @return 默认的缩略图资源ID
     */
    public int getDefaultImageResId() {
        return R.drawable.common_album_default_icon;
    }

    /**
     * 绑定描述文字
     *
     * @param description
     * @param clickListener
     */
    public void bindDescription(CharSequence description, View.OnClickListener clickListener) {
        if (descriptionView == null) {
            return;
        }
        // Empty or null text hides the title. Otherwise the title gets touch, click and long-click
        // handlers, and the long-click handler is built from the full text before ellipsizing.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setOnTouchListener(new NewsfeedOnTouchListener());
            descriptionView.setOnClickListener(clickListener);
            descriptionView.setOnLongClickListener(super.createLongClickListener(description
                    .toString()));
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(ellipsizeText(description, descriptionView, textLines), TextView.BufferType.SPANNABLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定缩略图
     *
     * @param imageUrl
     * @param listener
     * @param defaultResId 默认图的资源ID
     */
    public void bindImage(String imageUrl, View.OnClickListener listener, int defaultResId) {
        if (imageView == null) {
            return;
        }
        // A non-empty URL loads a square image at the tile width, with the default resource as
        // placeholder and failure image. An empty URL shows the default at once, and the click
        // listener is set in both cases.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            int size = RenrenApplication.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.social_feed_tile_width);
            LoadOptions options = new LoadOptions();
            options.setSize(size, size);
            options.imageOnFail = defaultResId;
            options.stubImage = defaultResId;
            imageView.loadImage(imageUrl, options, null);
        } else {
            // Visibility is not changed on this path, so the view keeps whatever visibility it had
            // before.
            imageView.setImageResource(defaultResId);
        }
        imageView.setOnClickListener(listener);
    }

    /**
     * 绑定副标题
     *
     * @param subtitle
     * @param clickListener
     */
    public void bindSubtitle(String subtitle, View.OnClickListener clickListener) {
        if (subtitleView == null) {
            return;
        }
        // The divider and badge are shown and hidden together with the subtitle.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }
            if (badgeView != null) {
                badgeView.setVisibility(View.VISIBLE);
            }
            subtitleView.setText(subtitle);
            subtitleView.setOnClickListener(clickListener);
        } else {
            subtitleView.setVisibility(View.GONE);
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }
    }
}
