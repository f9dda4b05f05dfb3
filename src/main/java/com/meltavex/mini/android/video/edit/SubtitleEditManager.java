/*
 * Builds a paged picker of subtitle templates inside a given root view and passes the user's
 * choices on. init fetches up to 100 entries from ServiceProvider one time and parses them into
 * items on the UI thread. loadData then lays the items out two per ViewPager page, and
 * setupIndicators adds one dot per page. Each subtitle text view carries a string tag of "0"
 * (unselected, white) or "1" (selected, cyan), and selectedView points at the one currently
 * highlighted. Selections are reported through ISubtitleSelectedOnClick, and onClick forwards the
 * bottom bar's back and confirm clicks to IEditTitleOnClick.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.entity.SubtitleItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SubtitleEditManager implements View.OnClickListener {
    private static String TAG;
    Activity mActivity;
    List<View> pageViews;
    ViewPager mPager;
    LinearLayout indicatorLayout;
    LayoutInflater inflater;
    /**
     * Number of pager pages, which loadData sets to half the item count rounded up; it is also the
     * number of indicator dots.
     */
    int pageCount;
    /**
     * Index of the indicator dot that is currently highlighted; it starts at 0 to match the dot
     * that setupIndicators lights first.
     */
    int curIndex = 0;
    /**
     * Subtitle text view chosen by the last click, used to put the previous one back to white when
     * another is picked; null until the first selection.
     */
    TextView selectedView;
    private View rootView;
    ISubtitleSelectedOnClick subtitleSelectedListener;
    private IEditTitleOnClick titleClickListener;
    private String confirmText;
    private String titleText;
    /**
     * Parsed subtitles in server order; each page's text views are bound to indices into this
     * list.
     */
    List<SubtitleItem> items = new ArrayList();
    /**
     * Guards init so the list is requested only once per manager.
     */
    private boolean loaded = false;


    /**
     * Wires the bottom bar of rootView: it looks up the pager and indicator container, hides the
     * extra back icon, and sets the title and confirm labels. rootView must contain every id
     * looked up here, because the results are used without null checks. No data is loaded until
     * init is called.
     */
    public SubtitleEditManager(View rootView, Activity activity, IEditTitleOnClick titleClickListener, ISubtitleSelectedOnClick iSubtitleSelectedOnClick) {
        this.mActivity = activity;
        this.rootView = rootView;
        this.titleClickListener = titleClickListener;
        this.subtitleSelectedListener = iSubtitleSelectedOnClick;
        this.inflater = LayoutInflater.from(this.mActivity);
        this.mPager = (ViewPager) this.rootView.findViewById(R.id.view_pager);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_layout);
        ImageView extraBackImageView = (ImageView) this.rootView.findViewById(R.id.buttom_extra_left_iv);
        TextView title = (TextView) this.rootView.findViewById(R.id.common_bottom_bar_title_tv);
        TextView button = (TextView) this.rootView.findViewById(R.id.right_button);
        extraBackImageView.setVisibility(View.GONE);
        title.setText("添加字幕");
        button.setText("确定");
        extraBackImageView.setOnClickListener(this);
        button.setOnClickListener(this);
    }


    private void requestSubtitles() {
        ServiceProvider.getSubtitleList(0, 100, false, new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonArray array = jsonObject.getJsonArray("subTittleInfo");
                        if (array != null && array.size() > 0) {
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                SubtitleItem fromJson = SubtitleItem.fromJson((JsonObject) array.get(i));
                                if (fromJson != null) {
                                    items.add(fromJson);
                                }
                            }
                        }
                        loadData();
                    }
                });
            }
        });
    }


    /**
     * Appends one indicator dot per page, highlights the first, and then moves the highlight as
     * pages change. With no pages, no dots are added and no page-change listener is set, so
     * onPageSelected never calls getChildAt on an empty layout.
     */
    final void setupIndicators() {
        int i = 0;
        while (i < this.pageCount) {
            this.indicatorLayout.addView(this.inflater.inflate(R.layout.subtitle_indicator, null));
            i++;
        }
        if (this.pageCount > 0) {
            this.indicatorLayout.getChildAt(0).findViewById(R.id.rounds_iv).setBackgroundResource(R.drawable.indicator_shape);
            this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Resets the dot recorded in curIndex before lighting the new one, then stores
                    // the new position so the next swipe knows which dot to reset. For example,
                    // swiping from page 0 to page 1 dims dot 0 and lights dot 1.
                    indicatorLayout.getChildAt(curIndex).findViewById(R.id.rounds_iv).setBackgroundResource(R.drawable.normal_rounds);
                    indicatorLayout.getChildAt(position).findViewById(R.id.rounds_iv).setBackgroundResource(R.drawable.indicator_shape);
                    curIndex = position;
                }
            });
        }
    }

    /**
     * Shows item i's description in white, marks the view unselected with tag "0", and installs a
     * click handler that makes this view the selection.
     */
    final void bindSubtitle(final TextView textView, final int i) {
        final SubtitleItem subtitleItem = this.items.get(i);
        textView.setTag("0");
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setText(subtitleItem.description);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubtitleItem subtitleItem = items.get(i);
                // Logged on every click, including clicks on a view that is already selected.
                OpLog.forKey("Ca").action("Ih").extra(String.valueOf(subtitleItem.id)).submit();
                Object tag = textView.getTag();
                // Only an unselected view ("0") changes state; clicking the current selection
                // again does nothing more and does not notify the listener.
                if ((tag instanceof String) && "0".equals((String) tag)) {
                    textView.setTextColor(Color.parseColor("#2cd5ff"));
                    textView.setTag("1");
                    // The previous selection goes back to white and "0" unless it is this same
                    // view, which was just marked selected.
                    if (selectedView != null && selectedView != textView) {
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setTag("0");
                    }
                    selectedView = textView;
                    if (subtitleSelectedListener != null) {
                        subtitleSelectedListener.onSubtitleSelected(subtitleItem);
                    }
                }
            }
        });
    }

    /**
     * Short-lived holder for the two text slots of one page layout; loadData creates a new one per
     * page and does not keep it.
     */
    static class ViewHolder {
        public TextView leftView;
        public TextView rightView;

        ViewHolder() {
        }
    }

    private void bindClickListener(final TextView textView, final int i) {
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SubtitleItem subtitleItem = items.get(i);
                OpLog.forKey("Ca").action("Ih").extra(String.valueOf(subtitleItem.id)).submit();
                Object tag = textView.getTag();
                if ((tag instanceof String) && "0".equals((String) tag)) {
                    textView.setTextColor(Color.parseColor("#2cd5ff"));
                    textView.setTag("1");
                    if (selectedView != null) {
                        selectedView.setTextColor(Color.parseColor("#ffffff"));
                        selectedView.setTag("0");
                    }
                    selectedView = textView;
                    if (subtitleSelectedListener != null) {
                        subtitleSelectedListener.onSubtitleSelected(subtitleItem);
                    }
                }
            }
        });
    }


    private void initView() {
        this.inflater = LayoutInflater.from(this.mActivity);
        this.mPager = (ViewPager) this.rootView.findViewById(R.id.view_pager);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_layout);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.buttom_extra_left_iv);
        TextView textView = (TextView) this.rootView.findViewById(R.id.common_bottom_bar_title_tv);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.right_button);
        imageView.setVisibility(View.GONE);
        textView.setText("添加字幕");
        textView2.setText("确定");
        imageView.setOnClickListener(this);
        textView2.setOnClickListener(this);
    }

    // Two subtitles per page; an odd count leaves the last page with one entry.
    private void loadData() {
        // size here is the remainder of the item count divided by 2, so it is 1 when one item is
        // left over. For example, 5 items give pageCount 5/2 + 1 = 3, 4 items give 2, and 0 items
        // give 0.
        int size = this.items.size() % 2;
        this.pageCount = size == 1 ? (this.items.size() / 2) + 1 : this.items.size() / 2;
        this.pageViews = new ArrayList();
        int i = 0;
        while (true) {
            int i2 = i;
            // Full pages: page i2 binds items 2*i2 and 2*i2+1, so with 5 items pages 0 and 1 hold
            // indices 0–1 and 2–3.
            if (i2 >= this.items.size() / 2) {
                break;
            }
            View inflate = this.inflater.inflate(R.layout.page_layout, this.mPager, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.leftView = (TextView) inflate.findViewById(R.id.things_sub_first_text);
            viewHolder.rightView = (TextView) inflate.findViewById(R.id.things_sub_second_text);
            bindSubtitle(viewHolder.leftView, i2 * 2);
            bindSubtitle(viewHolder.rightView, (i2 * 2) + 1);
            this.pageViews.add(inflate);
            i = i2 + 1;
        }
        // The leftover item (index 4 when there are 5 items) gets its own page, with the right
        // slot made INVISIBLE so the layout keeps that slot's space.
        if (size == 1) {
            View inflate2 = this.inflater.inflate(R.layout.page_layout, this.mPager, false);
            ViewHolder viewHolder2 = new ViewHolder();
            viewHolder2.leftView = (TextView) inflate2.findViewById(R.id.things_sub_first_text);
            viewHolder2.rightView = (TextView) inflate2.findViewById(R.id.things_sub_second_text);
            viewHolder2.rightView.setVisibility(View.INVISIBLE);
            bindSubtitle(viewHolder2.leftView, this.items.size() - 1);
            this.pageViews.add(inflate2);
        }
        // The adapter and indicators are set only after pageViews is complete, so the number of
        // views matches pageCount.
        this.mPager.setAdapter(new ViewPagerAdapter(this.pageViews));
        setupIndicators();
    }

    /**
     * Clears the highlight and tag on the last selected view without notifying the listener.
     * selectedView still points at that view, which is already in the unselected state. Afterwards
     * any subtitle, including the same one, can be selected again.
     */
    public final void resetSelection() {
        if (this.selectedView != null) {
            this.selectedView.setTextColor(Color.parseColor("#ffffff"));
            this.selectedView.setTag("0");
        }
    }

    public final void init() {
        if (!this.loaded) {
            // loaded is set as soon as the request is sent, not when the response arrives, so
            // repeated calls during or after loading do nothing.
            ServiceProvider.getSubtitleList(0, 100, false, new INetResponseWrapper() {
                @Override
                public final void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
                    // The handler runs on the UI thread because it appends to items and builds
                    // views. Entries for which fromJson returns null are skipped. An absent or
                    // empty array still reaches loadData, which then produces zero pages.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonArray array = jsonObject.getJsonArray("subTittleInfo");
                            if (array != null && array.size() > 0) {
                                int size = array.size();
                                for (int i = 0; i < size; i++) {
                                    SubtitleItem fromJson = SubtitleItem.fromJson((JsonObject) array.get(i));
                                    if (fromJson != null) {
                                        items.add(fromJson);
                                    }
                                }
                            }
                            loadData();
                        }
                    });
                }
            });
            this.loaded = true;
        }
    }

    /**
     * Dispatches bottom bar clicks by view id; when there is no title listener, both clicks are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttom_extra_left_iv:
                if (this.titleClickListener != null) {
                    this.titleClickListener.onBackClick();
                    return;
                }
                return;
            case R.id.right_button:
                if (this.titleClickListener != null) {
                    this.titleClickListener.onConfirmClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
