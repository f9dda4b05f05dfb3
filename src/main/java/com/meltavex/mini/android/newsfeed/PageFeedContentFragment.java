/*
 * Single-feed content page with its own title bar and a fixed page type and page id list.
 * createCenterView builds the bar on first call and returns that same view afterwards. Its back
 * button sends the host activity back. onCreate sets pageType to 258 and pageId to a
 * comma-separated list of ten ids after the parent setup has run.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class PageFeedContentFragment extends SingleNewsFeedContentFragment {

    private View titleBarView;
    private ImageView backButton;
    private TextView titleText;

    @Override
    public final View createCenterView(Context context, ViewGroup root) {
        // The bar is built once and cached, so later calls return the same view with the same
        // listener.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createTitleBar();
            backButton = (ImageView) titleBarView
                    .findViewById(R.id.second_title_bar_back);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getHostActivity().goBack();
                }
            });

            // The title view is found by a numeric resource id and gets the fixed text "公共主页".
            titleText = (TextView) titleBarView.findViewById(2131231039);
            titleText.setText("公共主页");
        }
        return titleBarView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so these values are the ones in place once onCreate
        // returns.
        this.pageType = 258;
        this.pageId = "2005,2006,2008,2012,2013,2015,2032,2035,2036,2038";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
