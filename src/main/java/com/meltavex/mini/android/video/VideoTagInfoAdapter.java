/*
 * Builds every page of a tag picker up front and serves the pages to a ViewPager. The constructor
 * stores the tags and a list of index ranges, and buildPages then inflates one layout per range.
 * Each layout's FlowLayout gets a styled TextView for every tag in that range. Tapping a tag
 * toggles its selected state, up to two selected at once, keeps selectedTags in step and reports
 * the list to the listener. An optional preselected tag id is found in the tag list and clicked
 * through a posted Runnable, so it goes through the same listener as a tap.
 */
package com.meltavex.mini.android.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.info.FlowLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.TagSplitModel;
import com.meltavex.mini.android.video.publish.TagInfoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoTagInfoAdapter extends PagerAdapter {
    /**
     * Static, so it is shared by all instances and holds the count of the most recently built
     * adapter; getCount uses this instance's own pages instead.
     */
    public static int pageCount;
    /**
     * Titles of the selected tags, never more than two. The same list object goes to the listener
     * on every change.
     */
    ArrayList<String> selectedTags = new ArrayList<String>();
    VideoTagInfoAdapter$AddTagListener addTagListener;
    private FlowLayout flowLayout;
    /**
     * One inflated page per split, kept for the adapter's whole life; pages are attached and
     * detached but never rebuilt.
     */
    private List<LinearLayout> pageLayouts;
    private LinearLayout pageLayout;
    private Activity mActivity;
    private ArrayList<TagInfoItem> tagItems = new ArrayList<>();
    /**
     * Each split is an inclusive startIndex..endIndex range into tagItems; splits 0..3 and 4..5
     * give two pages holding four and two tags.
     */
    private ArrayList<TagSplitModel> tagSplits;
    private int selectedTagId;

    public VideoTagInfoAdapter(Activity activity, ArrayList<TagInfoItem> tags, ArrayList<TagSplitModel> splits, int selectedTagId, VideoTagInfoAdapter$AddTagListener listener) {
        mActivity = activity;
        tagItems = tags;
        this.addTagListener = listener;
        tagSplits = splits;
        this.selectedTagId = selectedTagId;
        // Pages are built here, so both lists must already be filled and every range must lie
        // inside tagItems.
        buildPages(activity);
    }

    private void performClickIfMatch(int matchIndex, int targetIndex, final TextView viewToClick) {
        if (matchIndex >= 0 && matchIndex == targetIndex) {
            viewToClick.post(new Runnable() {
                @Override
                public void run() {
                    viewToClick.performClick();
                }
            });
        }
    }

    private void buildPages(Activity activity) {
        mActivity = activity;
        pageLayouts = new ArrayList<LinearLayout>();
        pageCount = tagSplits.size();
        // Is -1 when selectedTagId is negative or matches no item, which turns off the preselect
        // check below.
        int indexToSelect = indexOfTagId(selectedTagId);

        for (int i = 0; i < pageCount; i++) {
            pageLayout = (LinearLayout) View.inflate(mActivity, R.layout.tag_select_layout, null);
            flowLayout = (FlowLayout) pageLayout.findViewById(R.id.flow_layout);

            for (int j = tagSplits.get(i).startIndex; j <= tagSplits.get(i).endIndex; j++) {
                final TextView tagView = createTagView(tagItems.get(j).title, mActivity);

                // The Runnable is queued before the click listener is set below but runs later, so
                // performClick reaches that listener and the preselected tag is counted and
                // reported like a tap.
                if (indexToSelect >= 0 && indexToSelect == j) {
                    tagView.post(new Runnable() {
                        @Override
                        public void run() {
                            tagView.performClick();
                        }
                    });
                }

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With fewer than two selected, a tap toggles. At two, only deselecting
                        // works, and a tap on an unselected tag just shows a toast. Entries are
                        // matched by their displayed text.
                        if (selectedTags.size() < 2) {
                            if (!tagView.isSelected()) {
                                tagView.setSelected(true);
                                selectedTags.add(tagView.getText().toString());
                            } else {
                                tagView.setSelected(false);
                                selectedTags.remove(tagView.getText().toString());
                            }
                        } else {
                            if (!tagView.isSelected()) {
                                Methods.showToast("最多只能选择2个标签", false);
                            } else {
                                tagView.setSelected(false);
                                selectedTags.remove(tagView.getText().toString());
                            }
                        }

                        // Runs after every tap, including a refused third pick, where the list is
                        // unchanged.
                        if (addTagListener != null) {
                            addTagListener.onTagsChanged(selectedTags);
                        }
                    }
                });

                flowLayout.addView(tagView);
            }

            pageLayouts.add(pageLayout);
        }
    }

    /**
     * Static, so it needs no adapter instance. The text color is a ColorStateList, so it can
     * follow the selected state set on click. Long titles stay on one line, cut at 10 ems with an
     * ellipsis.
     */
    public static TextView createTagView(String tagTitle, Context context) {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Methods.dpToPx(15);
        layoutParams.topMargin = Methods.dpToPx(15);
        textView.setMaxHeight(Methods.dpToPx(30));
        textView.setPadding(Methods.dpToPx(13), Methods.dpToPx(5), Methods.dpToPx(13), Methods.dpToPx(5));
        textView.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(R.color.color_of_select));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setSingleLine(true);
        textView.setMaxEms(10);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(tagTitle);
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_select_background));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Returns the position in tagItems, not the id; if ids repeat, the first match wins.
     */
    private int indexOfTagId(int tagId) {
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
        // Only detaches the view; the page stays in pageLayouts so instantiateItem can add it
        // again.
        container.removeView(pageLayouts.get(position));
    }

    @Override
    public int getCount() {
        return pageLayouts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout currentPage = pageLayouts.get(position);
        // A view can have only one parent, so a page still inside a ViewPager is detached first;
        // otherwise addView would throw.
        if (currentPage.getParent() instanceof ViewPager) {
            ((ViewPager) currentPage.getParent()).removeView(currentPage);
        }
        container.addView(currentPage);
        return currentPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }
}
