/*
 * Binds a newsfeed event with several photos to a row view made of a grid of image cells, a
 * photo-count summary and a strip of topic tags. initChildViews looks up the child views and
 * installs the grid's click handler, so it must run before bindContent or setTopicItems, which
 * otherwise find null fields. bindContent passes each event's image info to the adapter, then sets
 * up the summary and the action button. setTopicItems lays tags into a first row narrowed to leave
 * room for an expand arrow and moves the rest into extra rows that the arrow shows or hides. The
 * open state is kept as the list object in the extra container's tag, so rebinding with the same
 * list keeps those rows open.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.animation.Animator;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.adapter.NineGridViewAdapter;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.model.NineGridImageInfo;
import com.meltavex.mini.android.newsfeed.view.NineGridView;
import com.meltavex.mini.android.newsfeed.view.NineGridView$OnItemClickListener;
import com.meltavex.mini.android.photo.NewsFeedPhotoActivity;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.RecycleBin;

import java.util.ArrayList;
import java.util.List;

import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;

public class MultImageViewBinder extends NewsfeedViewBinder {
    public TextView summaryView;
    private FrameLayout gridFrame;
    public NineGridView nineGridView;
    public NineGridViewAdapter gridAdapter;

    private LinearLayout topicContainer;
    private LinearLayout topicRow;
    /**
     * Holds the overflow tag rows. Its view tag stores the tag list whose rows the user opened, or
     * null when they are closed.
     */
    LinearLayout expandedTopicContainer;
    ImageView expandArrow;

    /**
     * Written only by adjustImageGridSize, which sets it to the tallest setting height it meets.
     */
    private int maxHeight;
    private RecycleBin recycleBin;

    private static final String TAG = "MultImageViewBinder";

    /**
     * Sets the view to alpha 0 and VISIBLE, fades it in over 1000 ms, then fades it out over 5000
     * ms. The view ends up still VISIBLE but at alpha 0.
     */
    private void fadeInThenOut(final View view) {
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(1000).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared here because the view's animator keeps it across
                // animations. Without that, the end of the fade-out would call this method again
                // and start a new fade-out each time.
                view.animate().alpha(0).setDuration(5000).setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Passes the layout type and the owning fragment straight to the base binder.
     */
    public MultImageViewBinder(int layoutType, BaseFragment context) {
        super(layoutType, context);
    }

    /**
     * 根据图片的实际尺寸设置预留空间的大小
     */
    private void adjustImageGridSize(String[] urls, int[] widths, int[] heights) {
        // maxHeight is reset for each call and only grows. The loop stops early once maxHeight
        // equals the grid width chosen further down for the same padding case.
        maxHeight = 0;
        for (int i = 0; i < urls.length; ++i) {
            int w = 0;
            int h = 0;
            // A null or empty array leaves 0 for that dimension. A non-empty array is indexed by
            // url position, so it needs at least urls.length entries.
            if (widths != null && widths.length > 0) {
                w = widths[i];
            }
            if (heights != null && heights.length > 0) {
                h = heights[i];
            }
            ImageViewSetting setting;
            if (rootView != null) {
                // Zero left and right padding on rootView counts as an edge-to-edge layout and
                // selects the padded setting. Any other padding, or no root view at all, selects
                // center-crop.
                boolean padding = rootView.getPaddingLeft() == 0 && rootView.getPaddingRight() == 0;
                if (padding) {
                    setting = imageHelper.createPaddedSetting(w, h, true);
                } else {
                    setting = imageHelper.createCenterCropSetting(w, h);
                }
            } else {
                setting = imageHelper.createCenterCropSetting(w, h);
            }
            if (setting.h > maxHeight)
                maxHeight = setting.h;

            // The padding test is repeated so the early-exit target matches the same layout case
            // as the setting chosen above.
            if (rootView != null) {
                boolean padding = rootView.getPaddingLeft() == 0 && rootView.getPaddingRight() == 0;
                if (padding) {
                    if (maxHeight == Variables.screenWidthForPortrait)
                        break;
                } else {
                    if (maxHeight == Variables.screenWidthForPortrait - Methods.dpToPx(20))
                        break;
                }
            } else {
                if (maxHeight == Variables.screenWidthForPortrait - Methods.dpToPx(20))
                    break;
            }
        }
        // Example: on a 1080 px portrait screen where dpToPx(20) returns 60, the width is 1080
        // with zero padding and 1020 otherwise.
        int gridWidth;
        if (rootView != null) {
            if (rootView.getPaddingLeft() == 0 && rootView.getPaddingRight() == 0) {
                gridWidth = Variables.screenWidthForPortrait;
            } else {
                gridWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20);
            }
        } else {
            gridWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20);
        }
        // Only the width field of the grid's existing layout params is written. requestLayout on
        // the enclosing frame is what makes the change apply on the next layout pass.
        ViewGroup.LayoutParams gridLayoutParams = nineGridView.getLayoutParams();
        gridLayoutParams.width = gridWidth;
        gridFrame.requestLayout();
    }

    /**
     * Builds the same tag rows as setTopicItems but leaves topicContainer's visibility alone.
     * tagItems must not be null because its size is read.
     */
    private void fillTopicTags(final ArrayList<ChartTopicItem> tagItems) {
        topicRow.removeAllViews();
        expandedTopicContainer.removeAllViews();
        // This is an identity comparison. The rows come back open only when the tag holds this
        // very list object, as stored by the arrow click; an equal but different list starts
        // closed.
        if (expandedTopicContainer.getTag() != null && expandedTopicContainer.getTag() == tagItems) {
            expandedTopicContainer.setVisibility(View.VISIBLE);
            expandArrow.setImageResource(R.drawable.photo_topic_up);
        } else {
            expandedTopicContainer.setVisibility(View.GONE);
            expandArrow.setImageResource(R.drawable.photo_topic_down);
        }
        Resources resources = RenrenApplication.getContext().getResources();
        // The arrow's intrinsic width is read from the photo_topic_down image so the first row can
        // reserve that space.
        int expandArrowWidth = resources.getDrawable(R.drawable.photo_topic_down)
                .getIntrinsicWidth();
        // Example: with a 1080 px screen, 3 px per dp and a 60 px arrow, the first row gets 1080 −
        // 120 − 45 − 60 = 855 px and the other rows get 960 px.
        int firstRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2
                - Methods.dpToPx(15)
                - expandArrowWidth;
        // The last tag may use the full width because, when it fits, every tag is placed in the
        // first row and the arrow is hidden, so no arrow space is needed.
        int lastRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2;
        int otherRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2;
        int restSize = tagItems.size();
        int i;
        int accumulateWidth = 0;

        for (i = 0; i < tagItems.size(); ++i) {
            final ChartTopicItem item = tagItems.get(i);
            // Each tag is a TextView built in code. It is single-line, ellipsized at the end and
            // capped at 5 dp under the first row width, so one long name still fits on a row.
            final TextView tv = new TextView(mRoot);
            tv.setText(item.name);
            tv.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                    Methods.dpToPx(9), Methods.dpToPx(6));
            tv.setTextColor(mRoot.getResources().getColor(R.color.feed_topic_color));
            tv.setTextSize(12);

            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxWidth(firstRowWidth - Methods.dpToPx(5));
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.feed_topic_tag_bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 发送统计数据
                    if (item.type == 4) {
                        if (item.name != null && item.name.equals("哈哈镜")) {
                            OpLog.forKey("Ck")
                                    .withAction("Aa")
                                    .withExtra("MAMI")
                                    .submit();
                        }
                        if (item.name != null && item.name.equals("橘子红了")) {
                            OpLog.forKey("Ck")
                                    .withAction("Aa")
                                    .withExtra("SINNEL-RED")
                                    .submit();
                        }
                    }
                    PhotoStampOrTagGatherFragment.startGather(mRoot, item.id, item.name,
                            item.type);
                }
            });
            // The width is measured from the paint before layout: 9 dp of padding on each side
            // plus the text width. The running total also adds the 5 dp right margin. Example: 100
            // px of text at 3 px per dp costs 27 + 100 + 27 + 15 = 169 px.
            int textWidth = (int) tv.getPaint().measureText(item.name);
            tv.setMinimumWidth(Methods.dpToPx(9) + textWidth + Methods.dpToPx(9));
            int curWidth = Methods.dpToPx(9) + textWidth + Methods.dpToPx(9);
            accumulateWidth += curWidth + Methods.dpToPx(5);
            // Tags fill the first row in list order. The first tag that does not fit ends the
            // loop, and later, shorter tags are not tried in its place.
            if (accumulateWidth <= firstRowWidth) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, Methods.dpToPx(5), 0);
                tv.setLayoutParams(params);
                topicRow.addView(tv);
            } else {
                // 最后一个
                if (accumulateWidth > firstRowWidth && accumulateWidth <= lastRowWidth && i + 1 == tagItems.size()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, Methods.dpToPx(5), 0);
                    tv.setLayoutParams(params);
                    topicRow.addView(tv);
                } else {
                    break;
                }
            }
        }
        // i now indexes the first tag not placed, and restSize counts the tags still left for the
        // overflow rows.
        restSize = tagItems.size() - i;
        int rowStart = i;
        // The arrow appears only when at least one tag did not fit in the first row.
        if (rowStart < tagItems.size()) {
            expandArrow.setVisibility(View.VISIBLE);
            // Each click flips the overflow rows and the arrow image. It stores the list in the
            // container's tag, or clears it, so a later rebind can restore the state.
            expandArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedTopicContainer.getVisibility() == View.VISIBLE) {
                        expandedTopicContainer.setVisibility(View.GONE);
                        expandArrow.setImageResource(R.drawable.photo_topic_down);
                        expandedTopicContainer.setTag(null);
                    } else {
                        expandedTopicContainer.setVisibility(View.VISIBLE);
                        expandArrow.setImageResource(R.drawable.photo_topic_up);
                        expandedTopicContainer.setTag(tagItems);
                    }
                }
            });

            // Each pass of the outer loop builds one overflow row, and the inner loop carries on
            // from the shared index i.
            while (restSize > 0) {// 展开文体没有显示完
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.gravity = Gravity.CENTER_VERTICAL;
                rowParams.setMargins(0, Methods.dpToPx(5), 0, 0);
                LinearLayout rowLayout = new LinearLayout(mRoot);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The width count starts again for every new row.
                accumulateWidth = 0;
                for (; i < tagItems.size(); ++i) {
                    final ChartTopicItem item = tagItems.get(i);
                    final TextView tv = new TextView(mRoot);
                    tv.setText(item.name);

                    tv.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                            Methods.dpToPx(9), Methods.dpToPx(6));
                    tv.setTextColor(mRoot.getResources().getColor(R.color.feed_topic_color));
                    tv.setTextSize(12);

                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setMaxWidth(firstRowWidth - Methods.dpToPx(5));
                    tv.setIncludeFontPadding(false);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.feed_topic_tag_bg);

                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 发送统计数据
                            if (item.type == 4) {
                                if (item.name != null && item.name.equals("哈哈镜")) {
                                    OpLog.forKey("Ck")
                                            .withAction("Aa")
                                            .withExtra("MAMI")
                                            .submit();
                                }
                                if (item.name != null && item.name.equals("橘子红了")) {
                                    OpLog.forKey("Ck")
                                            .withAction("Aa")
                                            .withExtra("SINNEL-RED")
                                            .submit();
                                }
                            }

                            PhotoStampOrTagGatherFragment.startGather(mRoot, item.id,
                                    item.name, item.type);
                        }
                    });
                    int textWidth = (int) tv.getPaint().measureText(item.name);
                    tv.setMinimumWidth(Methods.dpToPx(9) + textWidth + Methods.dpToPx(9));
                    int curWidth = Methods.dpToPx(9) + textWidth + Methods.dpToPx(9);
                    accumulateWidth += curWidth + Methods.dpToPx(5);
                    // 一行至少放一个标签，过长的标签会被截断
                    if (accumulateWidth <= otherRowWidth || rowLayout.getChildCount() == 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, Methods.dpToPx(5), 0);
                        tv.setLayoutParams(params);
                        rowLayout.addView(tv);
                    } else
                        break;
                }
                // After a row is filled, restSize is recomputed, and the row is added to the
                // container whether or not it broke on width.
                restSize = tagItems.size() - i;
                expandedTopicContainer.addView(rowLayout);
            }
        } else {
            // When every tag fits, the arrow is hidden and its listener is removed, so a reused
            // view cannot toggle a previous list.
            expandArrow.setVisibility(View.GONE);
            expandArrow.setOnClickListener(null);
        }
    }

    /**
     * Returns null for expanded events, so no long-press handler is attached to them. For other
     * events, the listener logs the press and then opens the photo screen for the pressed view.
     */
    private OnLongClickListener createLongClickListener(final NewsfeedEvent event) {
        if (event.mIsExpanded) {
            return null;
        }
        final NewsfeedItem item = event.getItem();
        OnLongClickListener listener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // An OpLog record with the item's recommend tag is added only for recommended
                // items.
                StatisticsManager.logFeedToDetail("2");

                if (NewsfeedEvent.isRecommended(item)) {
                    OpLog.forKey("Af")
                            .withAction("Ba")
                            .withExtra(item.getRecommendTag())
                            .submit();
                }
                // The pressed view's bitmap is stored on the top activity's application object
                // before the launch.
                RenrenApplication application = (RenrenApplication) VarComponent.getTopActivity()
                        .getApplication();
                application.setBitmap(Methods.getImageViewBitmap(v));
                // The photo id is read from the view's tag. If the tag is not a Long, or is null,
                // the exception is printed and the id stays 0.
                long nodeId = 0;
                try {
                    nodeId = (Long) v.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The owner is the source owner id when it is non-zero, otherwise the actor id.
                // The name falls back to the actor's name in the same way when the source owner
                // name is empty.
                RenrenPhotoActivity.launch(VarComponent.getTopActivity(),
                        item.getSourceOwnerId() == 0 ? item.getActorId() : item.getSourceOwnerId(),
                        TextUtils.isEmpty(item.getSourceOwnerName()) ? item.getActorName()
                                : item.getSourceOwnerName(),
                        item.getSourceId(), item.getTitle(), nodeId, 0, v);
                // Returning true tells Android the long press was handled, so no click follows it.
                return true;
            }
        };
        return listener;
    }

    @Override
    protected final void initChildViews(View self) {
        // Every view field used by the other methods is assigned here.
        gridFrame = (FrameLayout) self.findViewById(R.id.newsfeed_gridview_frame);
        nineGridView = (NineGridView) self.findViewById(R.id.nine_grid);
        summaryView = (TextView) self.findViewById(R.id.newsfeed_photo_summary);
        topicContainer = (LinearLayout) self.findViewById(R.id.topic_container);
        topicRow = (LinearLayout) self.findViewById(R.id.photo_topic_row);
        expandedTopicContainer = (LinearLayout) self.findViewById(R.id.photo_extra_topic_container);
        expandArrow = (ImageView) self.findViewById(R.id.photo_topic_expand);
        // The arrow starts in the closed state. fillTopicTags and setTopicItems later change it to
        // match each list.
        expandArrow.setImageResource(R.drawable.photo_topic_down);

        new RecycleBin();

        // The adapter starts with no data. bindContent fills it for each event.
        gridAdapter = new NineGridViewAdapter(mRoot, null);
        nineGridView.setOnItemClickListener(new NineGridView$OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position, NewsfeedEvent event) {
                // Null events and expanded events are ignored, and so are events without an item.
                if (event == null
                        || event.mIsExpanded) {
                } else {
                    if (event.getItem() == null) {
                        return;
                    }

                    final NewsfeedItem item = event.getItem();
                    // The last cell opens the photo viewer when the grid cannot show every photo.
                    // Example: if getMaxSize() returned 9 and the item had 12 photos, a tap at
                    // position 8 takes this branch.
                    if (position == nineGridView.getMaxSize() - 1
                            && item.getPhotoCount() > nineGridView.getMaxSize()) {
                        //点击最后一个,并且图片总数大于max size时,直接进入大图播放模式
                        imageHelper.openPhotoViewer(item, false);
                    } else {

                        // Any other cell logs the tap, plus a recommend record for recommended
                        // items, the same way as the long-press path.
                        StatisticsManager.logFeedToDetail("2");

                        if (NewsfeedEvent.isRecommended(item)) {
                            OpLog.forKey("Af")
                                    .withAction("Ba")
                                    .withExtra(item.getRecommendTag())
                                    .submit();
                        }
                        RenrenApplication application = (RenrenApplication) VarComponent
                                .getTopActivity().getApplication();
                        application.setBitmap(Methods.getImageViewBitmap(view));
                        // The tapped cell's photo id is taken by position, so getPhotoIds() must
                        // have more than position entries. The full id array and the image urls go
                        // to the photo activity as well.
                        long nodeId = item.getPhotoIds()[position];
                        NewsFeedPhotoActivity.launch(VarComponent.getTopActivity(), item.getSourceOwnerId() == 0
                                        ? item.getActorId() : item.getSourceOwnerId(),
                                TextUtils.isEmpty(item.getSourceOwnerName()) ? item.getActorName()
                                        : item
                                                .getSourceOwnerName(),
                                item.getSourceId(), item.getTitle(), nodeId, 0, view, item.getPhotoIds(),
                                event.getImageUrls()
                        );
                    }
                }
            }
        });
        // Registers the grid with the base binder's set of recycled views.
        super.addRecycledView(nineGridView);
    }

    /**
     * A null or empty list hides the whole topic area and returns. Otherwise the area is shown and
     * the tags are laid out as in fillTopicTags.
     */
    public final void setTopicItems(final ArrayList<ChartTopicItem> tagItems) {
        if (tagItems == null || tagItems.size() == 0) {
            topicContainer.setVisibility(View.GONE);
            return;
        } else {
            topicContainer.setVisibility(View.VISIBLE);
        }
        topicRow.removeAllViews();
        expandedTopicContainer.removeAllViews();
        // The check is by identity, so only the exact list object saved by an earlier arrow click
        // reopens the overflow rows.
        if (expandedTopicContainer.getTag() != null && expandedTopicContainer.getTag() == tagItems) {
            expandedTopicContainer.setVisibility(View.VISIBLE);
            expandArrow.setImageResource(R.drawable.photo_topic_up);
        } else {
            expandedTopicContainer.setVisibility(View.GONE);
            expandArrow.setImageResource(R.drawable.photo_topic_down);
        }
        Resources resources = RenrenApplication.getContext().getResources();
        int expandArrowWidth = resources.getDrawable(R.drawable.photo_topic_down)
                .getIntrinsicWidth();
        // The first row leaves room for the arrow plus 15 dp. The other rows use the screen width
        // less 20 dp on each side.
        int firstRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2
                - Methods.dpToPx(15)
                - expandArrowWidth;
        int lastRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2;
        int otherRowWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20) * 2;
        int restSize = tagItems.size();
        int i;
        int accumulateWidth = 0;
        for (i = 0; i < tagItems.size(); ++i) {
            final ChartTopicItem item = tagItems.get(i);
            final TextView tv = new TextView(mRoot);
            tv.setText(item.name);
            tv.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                    Methods.dpToPx(9), Methods.dpToPx(6));
            tv.setTextColor(mRoot.getResources().getColor(R.color.feed_topic_color));
            tv.setTextSize(12);

            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxWidth(firstRowWidth - Methods.dpToPx(5));
            tv.setIncludeFontPadding(false);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.feed_topic_tag_bg);
            // Tapping a tag sends the two name-specific OpLog records for type 4 and then opens
            // the gather screen for that tag.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 发送统计数据
                    if (item.type == 4) {
                        if (item.name != null && item.name.equals("哈哈镜")) {
                            OpLog.forKey("Ck")
                                    .withAction("Aa")
                                    .withExtra("MAMI")
                                    .submit();
                        }
                        if (item.name != null && item.name.equals("橘子红了")) {
                            OpLog.forKey("Ck")
                                    .withAction("Aa")
                                    .withExtra("SINNEL-RED")
                                    .submit();
                        }
                    }
                    PhotoStampOrTagGatherFragment.startGather(mRoot, item.id, item.name,
                            item.type);
                }
            });
            // The running width counts padding, text and margin for each tag, in list order.
            int textWidth = (int) tv.getPaint().measureText(item.name);
            tv.setMinimumWidth(Methods.dpToPx(9) + textWidth + Methods.dpToPx(9));
            int curWidth = Methods.dpToPx(9) + textWidth + Methods.dpToPx(9);
            accumulateWidth += curWidth + Methods.dpToPx(5);
            // The loop stops at the first tag that overflows, unless that tag is the last one and
            // still fits within the full width.
            if (accumulateWidth <= firstRowWidth) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, Methods.dpToPx(5), 0);
                tv.setLayoutParams(params);
                topicRow.addView(tv);
            } else {
                // 最后一个
                if (accumulateWidth > firstRowWidth && accumulateWidth <= lastRowWidth && i + 1 == tagItems.size()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, Methods.dpToPx(5), 0);
                    tv.setLayoutParams(params);
                    topicRow.addView(tv);
                } else {
                    break;
                }
            }
        }
        // Tags from index i onward go to the overflow rows.
        restSize = tagItems.size() - i;
        int rowStart = i;
        if (rowStart < tagItems.size()) {
            expandArrow.setVisibility(View.VISIBLE);
            // The list object is kept in the container's tag only while the rows are open.
            expandArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedTopicContainer.getVisibility() == View.VISIBLE) {
                        expandedTopicContainer.setVisibility(View.GONE);
                        expandArrow.setImageResource(R.drawable.photo_topic_down);
                        expandedTopicContainer.setTag(null);
                    } else {
                        expandedTopicContainer.setVisibility(View.VISIBLE);
                        expandArrow.setImageResource(R.drawable.photo_topic_up);
                        expandedTopicContainer.setTag(tagItems);
                    }
                }
            });

            // Each pass creates a horizontal row with a 5 dp top margin and fills it from index i
            // until the width runs out.
            while (restSize > 0) {// 展开文体没有显示完
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.gravity = Gravity.CENTER_VERTICAL;
                rowParams.setMargins(0, Methods.dpToPx(5), 0, 0);
                LinearLayout rowLayout = new LinearLayout(mRoot);
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                accumulateWidth = 0;
                for (; i < tagItems.size(); ++i) {
                    final ChartTopicItem item = tagItems.get(i);
                    final TextView tv = new TextView(mRoot);
                    tv.setText(item.name);

                    tv.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                            Methods.dpToPx(9), Methods.dpToPx(6));
                    tv.setTextColor(mRoot.getResources().getColor(R.color.feed_topic_color));
                    tv.setTextSize(12);

                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setMaxWidth(firstRowWidth - Methods.dpToPx(5));
                    tv.setIncludeFontPadding(false);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.feed_topic_tag_bg);

                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 发送统计数据
                            if (item.type == 4) {
                                if (item.name != null && item.name.equals("哈哈镜")) {
                                    OpLog.forKey("Ck")
                                            .withAction("Aa")
                                            .withExtra("MAMI")
                                            .submit();
                                }
                                if (item.name != null && item.name.equals("橘子红了")) {
                                    OpLog.forKey("Ck")
                                            .withAction("Aa")
                                            .withExtra("SINNEL-RED")
                                            .submit();
                                }
                            }

                            PhotoStampOrTagGatherFragment.startGather(mRoot, item.id,
                                    item.name, item.type);
                        }
                    });
                    int textWidth = (int) tv.getPaint().measureText(item.name);
                    tv.setMinimumWidth(Methods.dpToPx(9) + textWidth + Methods.dpToPx(9));
                    int curWidth = Methods.dpToPx(9) + textWidth + Methods.dpToPx(9);
                    accumulateWidth += curWidth + Methods.dpToPx(5);
                    // 一行至少放一个标签，过长的标签会被截断
                    if (accumulateWidth <= otherRowWidth || rowLayout.getChildCount() == 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, Methods.dpToPx(5), 0);
                        tv.setLayoutParams(params);
                        rowLayout.addView(tv);
                    } else
                        break;
                }
                restSize = tagItems.size() - i;
                expandedTopicContainer.addView(rowLayout);
            }
        } else {
            // With no overflow, the arrow and its click handler are removed.
            expandArrow.setVisibility(View.GONE);
            expandArrow.setOnClickListener(null);
        }
    }

    @Override
    protected final void bindContent(final NewsfeedEvent event) {
        final NewsfeedItem item = event.getItem();
        // The grid's tag is set to the current item and is only written when the item changes.
        if (nineGridView.getTag() != item) {
            nineGridView.setTag(item);
        }
        // The image info is rebuilt on every bind. The adapter is set again so the grid shows the
        // new event.
        List<NineGridImageInfo> imageInfo = NineGridImageInfo.fromNewsfeed(item, event);
        int imageCount = item.getPhotoCount();
        gridAdapter.setData(event, imageInfo, imageCount);
        nineGridView.setAdapter(gridAdapter);

        // Every branch sets the count text but leaves the summary view GONE. Both the event type
        // 4003 split and the item type 1622 split end the same way.
        if (!TextUtils.isEmpty(event.mPhotoCountText)) {
            if (event.getType() == 4003) {
                if (event.mIsExpanded) {
                    summaryView.setVisibility(View.GONE);
                    summaryView.setText(event.mPhotoCountText);
                } else {
                    summaryView.setVisibility(View.GONE);
                    summaryView.setText(event.mPhotoCountText);
                }
            } else {
                if (item.getType() == 1622) {
                    summaryView.setVisibility(View.GONE);
                    summaryView.setText(event.mPhotoCountText);
                } else {
                    summaryView.setVisibility(View.GONE);
                    summaryView.setText(event.mPhotoCountText);
                }
            }
            // For items of any type other than 1622, tapping the summary opens the photo viewer
            // unless the event is expanded.
            if (item.getType() != 1622) {
                summaryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (event.mIsExpanded) {
                            return;
                        }
                        imageHelper.openPhotoViewer(item, false);
                    }
                });
            }
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // Event types 2013, 4003 and 1622 hide the try button. All other types bind the action
        // button.
        if (event.getType() == 2013 || event
                .getType() == 4003 || event.getType() == 1622) {
            Methods.setViewVisible(tryButton, false);
        } else {
            bindActionButton(event);
        }
    }

    /**
     * Uses the event's extra span first, then the item's description span. If both are empty and
     * the default summary is enabled, it builds the photo-count string; otherwise it returns null
     * or the empty span.
     */
    @Override
    protected final SpannableStringBuilder getContentText(final NewsfeedEvent event) {
        SpannableStringBuilder source = null;
        if (!TextUtils.isEmpty(event.getExtraSpan())) {
            source = event.getExtraSpan();
        } else if (!TextUtils.isEmpty(event.getItem().getDescriptionSpan())) {
            source = event.getItem().getDescriptionSpan();
        }

        if (TextUtils.isEmpty(source)) {
            if (imageController.isDefaultSummaryEnabled()) {
                // The upload summary string resource is formatted with the item's photo count.
                source = new SpannableStringBuilder("");
                source.append(String.format(RenrenApplication.getContext()
                                .getString(R.string.newsfeed_photo_upload_summary),
                        event.getItem().getPhotoCount()));
            }
        }
        return source;
    }

}
