/*
 * Binds a chart entry of the news feed to its layout. initChildViews finds the icon image and
 * title, bindContent fills them and sizes the image, and bindRecommendSource shows the
 * recommendation line. All three views get listeners from createClickListener, so a tap on any of
 * them logs under key "Ac" and opens the same target. The listeners read the first chart topic of
 * the item, so each item bound here must carry at least one topic.
 */
package com.meltavex.mini.android.newsfeed.insert.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.webview.AppWebViewFragment;

public class ChartViewBinder extends NewsfeedViewBinder {
    private IconImageView iconImage;
    private TextView titleText;

    public ChartViewBinder(int i, BaseFragment baseFragment) {
        super(R.layout.newsfeed_type_chart_layout, baseFragment);
    }

    // Without a link the first chart topic is opened natively, otherwise the link is opened in a web view.
    private View.OnClickListener createClickListener(final NewsfeedItem newsfeedItem) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // TextUtils.isEmpty treats both null and "" as no link. In that case the topic id
                // is logged; otherwise the URL itself is logged.
                if (TextUtils.isEmpty(newsfeedItem.getLinkUrl())) {
                    OpLog.forKey("Ac").withValue(Integer.toString(newsfeedItem.getChartTopics().get(0).id)).commit();
                    // Passes id, name and type of the first topic, so the native screen opens the
                    // same topic whose id was just logged.
                    PhotoStampOrTagGatherFragment.startGather(ChartViewBinder.this.mRoot, newsfeedItem.getChartTopics().get(0).id, newsfeedItem.getChartTopics().get(0).name, newsfeedItem.getChartTopics().get(0).type);
                } else {
                    OpLog.forKey("Ac").withValue(newsfeedItem.getLinkUrl()).commit();
                    // The first topic's name serves as the page title, while the address comes
                    // from the item's link.
                    AppWebViewFragment.openUrl(ChartViewBinder.this.mRoot, newsfeedItem.getChartTopics().get(0).name, newsfeedItem.getLinkUrl());
                }
            }
        };
    }

    @Override
    protected final void bindContent(NewsfeedEvent newsfeedEvent) {
        NewsfeedItem item = newsfeedEvent.getItem();
        // Relies on initChildViews having run first, since titleText and iconImage stay null until
        // then.
        this.titleText.setText(newsfeedEvent.buildContent());
        this.titleText.setOnClickListener(createClickListener(item));
        ViewGroup.LayoutParams layoutParams = this.iconImage.getLayoutParams();
        // The image spans the portrait screen width at a 10:4 ratio. For example, 1080 px wide
        // gives 1080*4/10 = 432 px high, and integer division drops fractions, so 1079 gives 431.
        layoutParams.width = Variables.screenWidthForPortrait;
        layoutParams.height = (Variables.screenWidthForPortrait * 4) / 10;
        this.iconImage.setLayoutParams(layoutParams);
        // The item's declared image width and height go both into createSmartSetting and into
        // loadPhoto with the URL.
        this.imageHelper.loadPhoto(this.iconImage, this.imageHelper.createSmartSetting(item.getImageWidth(), item.getImageHeight()), item.getImageUrl(), item.getImageWidth(), item.getImageHeight(), 2);
        this.iconImage.setOnClickListener(createClickListener(item));
    }

    @Override
    protected final void bindRecommendSource(NewsfeedEvent newsfeedEvent) {
        NewsfeedItem item = newsfeedEvent.getItem();
        // The recommendation view is looked up only on the first bind and then kept in the
        // inherited field.
        if (this.recommendSourceView == null) {
            this.recommendSourceView = (CompoundDrawablesTextView) this.rootView.findViewById(R.id.recommend_info);
        }
        this.recommendSourceView.setVisibility(View.VISIBLE);
        this.recommendSourceView.setText(item.getRecommendText());
        // Removes all four compound drawables, so the recommendation line shows text only.
        this.recommendSourceView.setCompoundDrawables(null, null, null, null);
        this.recommendSourceView.setOnClickListener(createClickListener(item));
    }

    @Override
    protected final void initChildViews(View view) {
        this.iconImage = (IconImageView) view.findViewById(R.id.icon_image);
        this.titleText = (TextView) view.findViewById(R.id.title_text);
    }
}
