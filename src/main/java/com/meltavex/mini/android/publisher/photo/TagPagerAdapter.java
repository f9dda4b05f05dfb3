/*
 * Spreads a list of hot tags over ViewPager pages, each a FlowLayout filled with as many tag chips
 * as it can show. instantiateItem creates page 0 with start index 0. addTagsToPage adds up to 20
 * TextViews from the page's start index and registers a layout listener. Once layout is known,
 * that listener records the next page's start index and view, then triggers notifyDataSetChanged.
 * pageTagIndexes and pageViews are the state shared with that listener, and getCount is the number
 * of page views created so far. When from is 1, the tag at index 0 is shown as an add-tag button
 * wired to addTagListener.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.view.Gravity;

public class TagPagerAdapter extends PagerAdapter {
    private static int initialPage = 1;
    private static int maxTagsPerPage = 5;
    /**
     * Receives clicks on the add-tag chip; set only through setAddTagListener and may stay null.
     */
    TagPagerAdapter$AddTagListener addTagListener;
    /**
     * The adapter's own list holding the caller's items, so adding to or removing from the
     * caller's list later does not change paging.
     */
    ArrayList<UploadPhotoTagItem> hotTags;
    private Activity mActivity;
    /**
     * Page position to the index in hotTags of that page's first tag. Page 0's entry is written by
     * instantiateItem, later pages' by the layout listener.
     */
    Map<Integer, Integer> pageTagIndexes = new HashMap();
    /**
     * Page position to its FlowLayout; its size is the page count.
     */
    Map<Integer, FlowLayout> pageViews = new HashMap();
    TagPagerAdapter$AddTagListener tagListener;
    private int lastPosition;
    /**
     * 1 after the public constructor, which turns index 0 into the add-tag chip; 0 after the
     * private one.
     */
    private int from = 0;

    public TagPagerAdapter(Activity activity, ArrayList<UploadPhotoTagItem> arrayList, int totalRecommendPage, TagPagerAdapter$AddTagListener tagListener) {
        hotTags = new ArrayList();
        this.mActivity = activity;
        this.hotTags.clear();
        this.hotTags.addAll(arrayList);
        // Setting from to 1 here is the only difference from the private constructor.
        from = 1;
        this.tagListener = tagListener;
        Methods.log("mHotTags.size () = " + this.hotTags.size());
    }

    private TagPagerAdapter(Activity activity, ArrayList<UploadPhotoTagItem> arrayList, TagPagerAdapter$AddTagListener tagListener) {
        hotTags = new ArrayList();
        this.mActivity = activity;
        this.hotTags.clear();
        this.hotTags.addAll(arrayList);
        this.tagListener = tagListener;
        Methods.log("mHotTags.size () = " + this.hotTags.size());
    }

    /**
     * Builds one tag chip: 8-pixel margins, centred 12sp text, and a trailing star when hasIcon.
     * The from parameter shadows the field, so the add-tag look applies only when the field is 1
     * and the argument is 0.
     */
    private TextView createTagView(String tagName, int from, boolean hasIcon) {
        Methods.log("tagView str = " + tagName);
        TextView textView = new TextView(this.mActivity);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int margin = 8;
        layoutParams.setMargins(margin, margin, margin, margin);
        // 17 is the value of Gravity.CENTER.
        layoutParams.gravity = 17;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(this.mActivity.getResources().getColor(R.color.common_text_lightgray));
        int i = 12;
        textView.setTextSize(i);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        if (hasIcon) {
            Drawable drawable = RenrenApplication.getContext().getResources().getDrawable(R.drawable.publisher_hot_tag_star_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Places the star on the right; compound drawables are given as left, top, right,
            // bottom.
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(Methods.dpToPx(4));
        }
        if (this.from == 1 && from == 0) {
            textView.setText("添加标签");
            textView.setTextColor(this.mActivity.getResources().getColor(R.color.photo_manage_bottom_text));
            textView.setBackgroundDrawable(this.mActivity.getResources().getDrawable(R.drawable.publisher_add_tag_selector));
            Drawable drawable2 = RenrenApplication.getContext().getResources().getDrawable(R.drawable.publisher_add_tag_icon);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            // Puts the add-tag icon on the left, replacing any star set above.
            textView.setCompoundDrawables(drawable2, null, null, null);
            textView.setCompoundDrawablePadding(Methods.dpToPx(4));
            textView.setOnClickListener(new TagPagerAdapter$2(this, tagName, hasIcon));
        } else {
            textView.setText(tagName);
            textView.setBackgroundDrawable(this.mActivity.getResources().getDrawable(R.drawable.publisher_hot_tag_selector));
            textView.setOnClickListener(new TagPagerAdapter$3(this, tagName, hasIcon));
        }
        return textView;
    }

    /**
     * Fills a page with chips from its recorded start index (0 if none), stopping at the end of
     * hotTags or after 20 chips, whichever comes first. Example: with 30 tags, a start of 12 adds
     * tags 12 to 29 (18 chips), and a start of 0 adds 0 to 19. An empty list or an out-of-range
     * start adds no chips and no listener.
     */
    private void addTagsToPage(FlowLayout flowLayout, int position) {
        if (this.hotTags == null || this.hotTags.size() == 0) {
            return;
        }
        int tagIndex = this.pageTagIndexes.containsKey(Integer.valueOf(position)) ? this.pageTagIndexes.get(Integer.valueOf(position)).intValue() : 0;
        Methods.log(" viewId = " + this.pageViews.get(Integer.valueOf(position)));
        if (tagIndex >= 0 && tagIndex < this.hotTags.size()) {
            int slotsLeft = 20;
            // The size is read again on every pass, so the bound follows the list's current
            // length.
            for (int size = this.hotTags.size(); tagIndex < size && slotsLeft > 0; size = this.hotTags.size()) {
                final String tagName = this.hotTags.get(tagIndex).name;
                final boolean hasIcon = this.hotTags.get(tagIndex).hasIcon;
                Methods.log("tagView str = " + tagName);
                TextView textView = new TextView(this.mActivity);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                int i3 = 8;
                layoutParams.setMargins(i3, i3, i3, i3);
                layoutParams.gravity = 17;
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(this.mActivity.getResources().getColor(R.color.common_text_lightgray));
                i3 = 12;
                textView.setTextSize(i3);
                textView.setGravity(Gravity.CENTER);
                textView.setIncludeFontPadding(false);
                if (hasIcon) {
                    Drawable drawable = RenrenApplication.getContext().getResources().getDrawable(R.drawable.publisher_hot_tag_star_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    textView.setCompoundDrawablePadding(Methods.dpToPx(4));
                }
                // Only the tag at index 0, which is always the first chip on page 0, can become
                // the add-tag chip.
                if (this.from == 1 && tagIndex == 0) {
                    textView.setText("添加标签");
                    textView.setTextColor(this.mActivity.getResources().getColor(R.color.photo_manage_bottom_text));
                    textView.setBackgroundDrawable(this.mActivity.getResources().getDrawable(R.drawable.publisher_add_tag_selector));
                    Drawable drawable2 = RenrenApplication.getContext().getResources().getDrawable(R.drawable.publisher_add_tag_icon);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    textView.setCompoundDrawables(drawable2, null, null, null);
                    textView.setCompoundDrawablePadding(Methods.dpToPx(4));
                    // Add-tag clicks go to addTagListener rather than tagListener.
                    textView.setOnClickListener(new TagPagerAdapter$2(this, tagName, hasIcon));
                } else {
                    textView.setText(tagName);
                    textView.setBackgroundDrawable(this.mActivity.getResources().getDrawable(R.drawable.publisher_hot_tag_selector));
                    textView.setOnClickListener(new TagPagerAdapter$3(this, tagName, hasIcon));
                }
                flowLayout.addView(textView);
                tagIndex++;
                slotsLeft--;
            }
            // A new listener is registered each time a page is filled, including when a page is
            // instantiated again. The listener's containsKey check keeps it from recording the
            // next page twice.
            flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TagPagerAdapter$1(this, flowLayout, position));
        }
    }

    /**
     * Inflates a fresh page with no parent; instantiateItem attaches it to the pager.
     */
    final FlowLayout createPageLayout() {
        return (FlowLayout) View.inflate(this.mActivity, R.layout.half_circle_page, null);
    }

    public final void setAddTagListener(TagPagerAdapter$AddTagListener addTagListener) {
        this.addTagListener = addTagListener;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The start index is kept and the page's tag views are cleared. The FlowLayout stays in
        // pageViews, so getCount does not shrink.
        viewGroup.removeView((View) object);
        ((FlowLayout) object).removeAllViews();
    }

    @Override
    public int getCount() {
        // Before page 0 exists, reports one page so the pager calls instantiateItem(0).
        if (this.pageViews == null || this.pageViews.size() == 0) {
            return 1;
        }
        return this.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Methods.log("instantiateItem position = " + position);
        // Page 0 gets a new view and start index 0 every time it is instantiated. Later positions
        // reuse the FlowLayout the layout listener stored.
        if (position == 0) {
            this.pageViews.put(Integer.valueOf(position), createPageLayout());
            this.pageTagIndexes.put(Integer.valueOf(position), Integer.valueOf(0));
        }
        // For positions above 0, this relies on pageViews already holding a view, which the
        // listener puts there before notifyDataSetChanged.
        viewGroup.addView((View) this.pageViews.get(Integer.valueOf(position)));
        addTagsToPage(this.pageViews.get(Integer.valueOf(position)), position);
        return this.pageViews.get(Integer.valueOf(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its FlowLayout itself, so identity is the right test.
        return view == object;
    }
}
