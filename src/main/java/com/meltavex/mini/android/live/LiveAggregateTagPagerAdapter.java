/*
 * Builds a horizontal pager of live tags, four to a page, and creates every page view up front in
 * the constructor. populatePages splits the tag list into pages and inflates a row layout per
 * page. Each tag gets a weighted item with a cover image, a title and a click listener that opens
 * that tag's screen. instantiateItem and destroyItem only attach and detach the prebuilt views, so
 * the pages show the tag list as it was at construction.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.model.LiveAggregateTag;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateTagPagerAdapter extends PagerAdapter {

    private List<View> pageViews;
    private List<LiveAggregateTag> tags;
    private int pageCount;
    private LayoutInflater mInflater = null;
    private Context context;
    private static final int PAGE_SIZE = 4;
    /**
     * Set in populatePages by casting the Context, so a non-BaseActivity context makes
     * construction fail with ClassCastException; the tag click listeners use it to start the tag
     * screen.
     */
    BaseActivity activity;

    public LiveAggregateTagPagerAdapter(Context context, List<LiveAggregateTag> tags) {
        // The inflater has to exist before populatePages, which inflates all pages immediately.
        this.mInflater = LayoutInflater.from(context);
        populatePages(context, tags, PAGE_SIZE);
    }

    private LiveAggregateTagPagerAdapter(Context context, List<LiveAggregateTag> tags, int pageSize) {
        populatePages(context, tags, pageSize);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pageViews.get(position);
        // addView throws for a child that already has a parent, so a prebuilt page still held by a
        // pager is detached first.
        if (v.getParent() instanceof ViewPager) {
            ViewPager vp = (ViewPager) v.getParent();
            vp.removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, as returned from instantiateItem.
        return view == object;
    }

    private void populatePages(Context context, List<LiveAggregateTag> tags, int pageSize) {
        this.activity = (BaseActivity) context;
        pageViews = new ArrayList<>();
        // Ceiling division: 6 tags give 6 / 4 + 1 = 2 pages, 4 give 1, and an empty list gives
        // none.
        if (tags.size() % pageSize == 0) {
            pageCount = tags.size() / pageSize;
        } else {
            pageCount = tags.size() / pageSize + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            View pageView = mInflater.inflate(R.layout.viewpager_live_aggregation_page, null);
            LinearLayout root = (LinearLayout) pageView.findViewById(R.id.root);
            // The last page may be short; with 6 tags, page 1 holds only indices 4 and 5.
            List<LiveAggregateTag> subTags = tags.subList(i * pageSize, Math.min((i + 1) * pageSize, tags.size()));
            if (subTags != null && subTags.size() > 0) {
                LinearLayout.LayoutParams rootParams;
                // A short page gets a width in proportion to its count, so 2 tags on a 720px
                // screen get 720 * 2 / 4 = 360px, and each item keeps roughly a quarter-screen
                // width.
                if (subTags.size() == PAGE_SIZE) {
                    rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    int width = Variables.screenWidthForPortrait * subTags.size() / PAGE_SIZE;
                    rootParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                for (int j = 0; j < subTags.size(); j++) {
                    final LiveAggregateTag tag = subTags.get(j);
                    if (tag != null) {
                        LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.view_aggregation_grid_item, null);

                        RoundedImageView coverView = (RoundedImageView) itemView.findViewById(R.id.icon);
                        TextView titleText = (TextView) itemView.findViewById(R.id.name);

                        // When null, the cover keeps the size set in its layout.
                        int[] size = computeAvatarSize();
                        if (size != null) {
                            ViewGroup.LayoutParams coverViewParams = coverView.getLayoutParams();
                            coverViewParams.width = size[0];
                            coverViewParams.height = size[1];
                            coverView.setLayoutParams(coverViewParams);
                        }

                        if (!TextUtils.isEmpty(tag.coverImageUrl)) {
                            coverView.loadImage(tag.coverImageUrl);
                        }
                        if (!TextUtils.isEmpty(tag.title)) {
                            titleText.setText(tag.title);
                        }

                        itemView.setOnClickListener(new LiveAggregateTagPagerAdapter$1(this, tag));

                        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Equal weights split the row's width evenly among the tags on the page.
                        itemParam.weight = 1f;
                        itemView.setLayoutParams(itemParam);

                        root.setLayoutParams(rootParams);
                        root.addView(itemView);
                    }
                }
            }

            pageViews.add(pageView);
        }
    }

    // Cover size for four items per line with a 9:6 aspect, height capped at 60dp; null if there is no room
    private static int[] computeAvatarSize() {
        // Example with 1dp = 2px on a 720px screen: margins are 40px, content is 680px, each item
        // gets 170px, minus 20px padding gives a width of 150px; the height is 150 * 6 / 9 =
        // 100px, under the 120px (60dp) cap, so the result is {150, 100}.
        int lineImageCount = PAGE_SIZE;
        int lineMargin = DisplayUtil.dpToPx(10.0F) * 2;
        int screenWidth = Variables.screenWidthForPortrait;
        int lineContentWidth = screenWidth - lineMargin;
        int itemWidth = lineContentWidth / lineImageCount;

        int padding = DisplayUtil.dpToPx(10.0F);
        int coverImageWidth = itemWidth - padding;
        if (coverImageWidth <= 0) {
            return null;
        }

        // Integer division truncates, so a 100px width gives 600 / 9 = 66px; only the height is
        // capped, so on wide screens the width is left uncapped.
        int coverImageHeight = coverImageWidth * 6 / 9;
        if (coverImageHeight > DisplayUtil.dpToPx(60.0F)) {
            coverImageHeight = DisplayUtil.dpToPx(60.0F);
        }
        return new int[]{coverImageWidth, coverImageHeight};
    }


}
