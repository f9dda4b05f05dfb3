/*
 * Inflates the older publish layout and keeps references to its views. The tag bar's children are
 * searched inside tagBar rather than across the whole root. Everything happens in the public
 * constructor, and the public fields are assigned once there.
 */
package com.meltavex.mini.android.video.publish;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.view.NoTouchScrollView;
import com.meltavex.mini.android.ui.GifView;

public class VideoInputPublisherViews {
    public FrameLayout rootLayout;
    public NoTouchScrollView scrollView;
    public ViewGroup tagBar;
    private ViewGroup toolBar, bottomBar;
    private View divider;
    public ImageView tagIcon;
    private TextView titleText;
    public TextView tagLabel,tagHint;
    public ImageView tagClose;
    public LinearLayout tagListView;
    public View emptyView;
    public TextView countText;
    public ViewPager mViewPager ;
    public EditText inputEdit;
    protected GifView loadingGif;
    public TextView tagTitle;
    public Button publishButton;
    public LinearLayout tagOptionBar;

    /**
     * Delegates with a null parent, so the layout attributes on the inflated root are not applied
     * as layout params.
     */
    private VideoInputPublisherViews(LayoutInflater inflater) {
        this(inflater, null);
    }

    public VideoInputPublisherViews(LayoutInflater inflater,ViewGroup rootviewViewGroup) {
        // attachToRoot is false, so the caller must place rootLayout into a view hierarchy.
        rootLayout= (FrameLayout) inflater.inflate( R.layout.video_input_publisher_xml,rootviewViewGroup,false);
        scrollView= (NoTouchScrollView) rootLayout.findViewById(R.id.scroll_view);

        // tagBar is declared as a ViewGroup but cast to LinearLayout, so this id must name a
        // LinearLayout. The lookups that follow search only tagBar's subtree, so those ids must
        // lie inside it.
        tagBar= (LinearLayout) rootLayout.findViewById(R.id.tag_bar);
        divider=tagBar.findViewById(R.id.divider);
        tagIcon= (ImageView) tagBar.findViewById(R.id.xpopup_title_icon_5);
        loadingGif =(GifView) tagBar.findViewById(R.id.xpopup_loading_gif);
        tagLabel= (TextView) tagBar.findViewById(R.id.popup_title_text);
        tagHint= (TextView) tagBar.findViewById(R.id.tag_hint);
        rootLayout.findViewById(R.id.card_summary);
        countText= (TextView) rootLayout.findViewById(R.id.count_tv);
        emptyView=rootLayout.findViewById(R.id.empty_view);
        inputEdit= (EditText) rootLayout.findViewById(R.id.input_title_edit);
        publishButton= (Button) rootLayout.findViewById(R.id.publish_btn_1);

        mViewPager = (ViewPager) rootLayout.findViewById(R.id.add_tag_view_pager);
        tagListView = (LinearLayout) rootLayout.findViewById(R.id.mOptionsLayout);
        rootLayout.findViewById(2131301234);
        tagTitle= (TextView) rootLayout.findViewById(R.id.tag_title);
        // tagClose and tagOptionBar are also searched under tagBar, so moving them out of the tag
        // bar in the layout would leave these fields null.
        tagClose= (ImageView) tagBar.findViewById(R.id.xpopup_title_close);
        tagOptionBar= (LinearLayout) tagBar.findViewById(R.id.option_bar);
    }
}
