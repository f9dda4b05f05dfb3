/*
 * Splits a list of tags into pages of eight, shown four columns wide, for a ViewPager. All page
 * GridViews are inflated once in the constructor, each with a TagAdapter over a subList of
 * tagItems and a VideoTagAdapter$1 listener that edits the shared selectedTags list.
 * instantiateItem and destroyItem only attach and detach these prebuilt grids. selectTagAfterDelay
 * selects a tag from code by posting VideoTagAdapter$2, which retries while the target cell is not
 * yet laid out.
 */
package com.meltavex.mini.android.video;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.publish.TagInfoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoTagAdapter extends PagerAdapter {
    private static final int COLUMNS = 4;//列数
    private static final int TAGS_PER_PAGE = 8;
    private int pageCount;
    List<GridView> pageViews;
    private ArrayList<TagInfoItem> tagItems = new ArrayList<TagInfoItem>();
    private ViewGroup.LayoutParams layoutParams;
    private int currentPage = 0;
    private int spacing = Methods.dpToPx(10);//垂直间距
    private VideoTagAdapter$AddTagListener addTagListener;
    private Activity mActivity;
    /**
     * Titles of the chosen tags, at most two, maintained by the page click listeners.
     */
    ArrayList<String> selectedTags = new ArrayList<String>();

    private VideoTagAdapter(Activity activity, ArrayList<TagInfoItem> tagItems,
                            VideoTagAdapter$AddTagListener addTagListener) {
        this.mActivity = activity;
        this.tagItems = tagItems;
        this.addTagListener = addTagListener;
        buildPages(activity, TAGS_PER_PAGE, COLUMNS, spacing);
    }

    /**
     * pageCount is the ceiling of size divided by tagsPerPage. For example, 17 tags give 3 pages
     * covering ranges [0,8), [8,16) and [16,17). An empty list gives 0 pages and no grids.
     */
    private void buildPages(Activity activity, int tagsPerPage, int columns,
                            int spacing) {
        this.mActivity = activity;

        pageViews = new ArrayList<GridView>();
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // 计算得到需要分页的总页数
        pageCount = tagItems.size() % tagsPerPage == 0 ? tagItems.size()
                / tagsPerPage : tagItems.size() / tagsPerPage + 1;
        // 分页
        for (int i = 0; i < pageCount; i++) {
            GridView grid = (GridView) View.inflate(activity,
                    R.layout.video_upload_new_tag_page, null);
            grid.setNumColumns(columns);
            grid.setVerticalSpacing(spacing);
            // subList is a view of tagItems, not a copy. The last page ends at tagItems.size(), so
            // it may hold fewer than eight tags.
            final List<TagInfoItem> gridView_tagItems = tagItems.subList(i
                            * tagsPerPage,
                    pageCount == (i + 1) ? tagItems.size() : (i + 1)
                            * tagsPerPage);
            grid.setAdapter(new TagAdapter(activity, gridView_tagItems));
            // 响应GridView中的 item 被点击
            grid.setOnItemClickListener(new VideoTagAdapter$1(this, gridView_tagItems));

            pageViews.add(grid);
        }
    }

    /**
     * Linear search that returns the tag's index, or -1 for a negative id or no match.
     */
    private int findTagIndexById(int tagId) {
        if (tagId < 0) {
            return -1;
        }
        for (int i = 0; i < tagItems.size(); i++) {
            if (tagItems.get(i).id == tagId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    /**
     * 选定一个标签方法是performItemClick().这个方法的前提是View v已经创造了。
     * 所以既要等view创造完（给延时），也要判断view是否被创造。
     */
    public final void selectTagAfterDelay(final int position) {
        if (pageViews == null || pageViews.size() == 0 || position >= tagItems.size()) {
            return;
        }
        if (position < 0) {
            return;
        }
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new VideoTagAdapter$2(this, position), 300);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView i = pageViews.get(position);
        // A grid may still belong to a ViewPager from an earlier attach. It is removed first
        // because a view can have only one parent.
        if (i.getParent() instanceof ViewPager) {
            ((ViewPager) i.getParent()).removeView(i);
        }
        container.addView(i);
        return i;
    }

    /**
     * Retry counter shared with VideoTagAdapter$2; retries stop once it exceeds 6.
     */
    int cycle = 0;

}
