/*
 * Binds a blog ("日志") newsfeed entry. initChildViews finds the title, summary, tap area and
 * container views, and bindContent then fills them from the event's item. The cover URL is
 * resolved first, and a non-empty result clears the container background. The summary and the
 * title are each shown, or hidden with GONE, depending on whether their text is empty. The tap
 * area, the title and a shown summary all send taps to the event's "more" listener.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedOnTouchListener;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * 新鲜事「日志」展示列
 */
public class BlogViewBinder extends NewsfeedViewBinder {

    // 内容容器
    private LinearLayout containerLayout;
    // 点击区域
    public View clickArea;
    // 标题
    public TextView titleView;
    // 摘要
    public TextView contentView;
    
    public BlogViewBinder(int resId, BaseFragment fragment) {
        super(resId, fragment);
    }

    @Override
    protected final void initChildViews(View view) {
        titleView = (TextView) view.findViewById(R.id.sub_title);
        clickArea = view.findViewById(R.id.blog_content_container);
        contentView = (TextView) view.findViewById(R.id.blog_content_title);
        containerLayout = (LinearLayout) view.findViewById(R.id.blog_content_layout);
    }
    
    /**
     * A null or empty URL leaves the container background unchanged. Only a real cover URL removes
     * it.
     */
    public final void clearBackground(String url) {
        if (!TextUtils.isEmpty(url)) {
            containerLayout.setBackground(null);
        }
    }

    @Override
    protected final void bindContent(NewsfeedEvent currentEvent) {
        // 封面图片地址，本地图片加上file前缀
        String firstImageUrl = NewsfeedImageHelper.getFirstPhotoUrl(currentEvent.getItem());
        // The first photo URL is turned into a single-photo URL by the shared image helper. It may
        // be null when the item has no photo.
        String imageUrl = imageHelper.buildPhotoUrl(PhotoType.SINGLE_NOMAL, firstImageUrl);

        // Any non-null URL that does not start with "http" is treated as a local path and wrapped
        // with the file scheme. A null URL stays null, so clearBackground keeps the background.
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            imageUrl = RecyclingUtils$Scheme.FILE.wrap(imageUrl);
        }
        currentEvent.getItem();
        clearBackground(imageUrl);
        clickArea.setOnClickListener(currentEvent.getMoreListener());
        titleView.setOnClickListener(currentEvent.getMoreListener());

        // 显示摘要
        final SpannableStringBuilder displayInfo = currentEvent.getItem().getSecondaryText();
        // A null or empty summary collapses the view with GONE, so it takes no space. Otherwise it
        // gets the same tap target as the title, and a long-click handler built from its plain
        // text.
        if (!TextUtils.isEmpty(displayInfo)) {
            contentView.setOnClickListener(currentEvent.getMoreListener());
            contentView.setText(displayInfo);
            contentView.setVisibility(View.VISIBLE);
            contentView.setOnLongClickListener(createLongClickListener(displayInfo.toString()));
        } else {
            contentView.setVisibility(View.GONE);
        }

        // 显示文章名
        CharSequence title = currentEvent.getItem().getPrivacyType() == 4 ? NewsfeedUtils
                .getString(R.string.newsfeed_blog_private_title) : currentEvent.getItem()
                .getPrimaryText();
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            // The title is limited to 3 lines within the portrait screen width minus the newsfeed
            // margin on both sides. For example, a width of 1080 px and a margin of 30 px give
            // 1080 - 60 = 1020 px.
            setEllipsizedText(titleView, title, 3, Variables.screenWidthForPortrait
                    - (int) RenrenApplication.getContext().getResources()
                            .getDimension(R.dimen.newsfeed_margin)
                    * 2, Methods.dpToPx(75));
            // Expanded events get no touch listener on the title. Collapsed ones get a new
            // NewsfeedOnTouchListener on every bind.
            titleView.setOnTouchListener(currentEvent.mIsExpanded ? null
                    : new NewsfeedOnTouchListener());
            titleView.setOnLongClickListener(createLongClickListener(title.toString()));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
