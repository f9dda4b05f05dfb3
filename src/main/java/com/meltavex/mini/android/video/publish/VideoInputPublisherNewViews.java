/*
 * Inflates the new publish-screen layout and keeps direct references to its child views, so
 * callers can read and wire them without repeated lookups. The public constructor does all the
 * work. It inflates the root FrameLayout against an optional parent without attaching it, then
 * looks up each child by id from that root. The fields are public and are set once in the
 * constructor. The class adds no behaviour of its own.
 */
package com.meltavex.mini.android.video.publish;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.view.NoTouchScrollView;
import com.meltavex.mini.android.video.editvideoplayer.GPUImageView;

public class VideoInputPublisherNewViews {
    public GPUImageView previewView;

    public ImageView backButton;
    public ImageView sendButton;
    public LinearLayout tagContainer;
    public TextView tagTitle;
    public LinearLayout tagSplitContainer;
    private LinearLayout rootContainer;//包含全部控件的容器
    public FrameLayout rootLayout;
    public LinearLayout inputContainer;
    public EditText inputEdit;
    public TextView countText;
    /**
     * mViewPager and tagListView use the same ids as in VideoInputPublisherViews, but they are
     * found inside a different layout file.
     */
    public ViewPager mViewPager;
    public LinearLayout tagListView;
    public Button publishButton;
    public NoTouchScrollView scrollView;

    public ImageView filterIcon1;
    public ImageView filterIcon2;
    public ImageView filterIcon3;
    public LinearLayout editPanel;
    public ImageView playButton;
    public TextView locationLabel;
    public TextView locationText;
    public LinearLayout locationButton;
    public LinearLayout placeListLayout;
    public LinearLayout indicatorLayout;

    /**
     * Delegates with a null parent. With no parent, the layout attributes on the inflated root are
     * not turned into layout params.
     */
    private VideoInputPublisherNewViews(LayoutInflater inflater) {
        this(inflater, null);
    }

    public VideoInputPublisherNewViews(LayoutInflater inflater,ViewGroup rootviewViewGroup) {
        // attachToRoot is false. The parent, when given, only supplies layout params, so the
        // caller must add rootLayout to a view hierarchy itself.
        rootLayout= (FrameLayout) inflater.inflate(R.layout.video_input_publisher_new_xml,rootviewViewGroup,false);
        // Each lookup casts to the widget type expected for that id. A type mismatch with the
        // layout XML throws ClassCastException here, and an id absent from the layout leaves the
        // field null.
        backButton= (ImageView) rootLayout.findViewById(R.id.back_btn_1);
        sendButton= (ImageView) rootLayout.findViewById(R.id.send_btn);
        tagContainer= (LinearLayout) rootLayout.findViewById(R.id.tag_container);
        tagTitle= (TextView) rootLayout.findViewById(R.id.tag_title);
        tagSplitContainer= (LinearLayout) rootLayout.findViewById(R.id.tag_split_container);

        rootLayout.findViewById(R.id.rootContainer);
        mViewPager = (ViewPager) rootLayout.findViewById(R.id.add_tag_view_pager);
        tagListView = (LinearLayout) rootLayout.findViewById(R.id.mOptionsLayout);
        inputContainer= (LinearLayout) rootLayout.findViewById(R.id.title_container_1);
        inputEdit= (EditText) rootLayout.findViewById(R.id.input_title_edit);
        countText= (TextView) rootLayout.findViewById(R.id.count_tv);
        publishButton= (Button) rootLayout.findViewById(R.id.publish_btn_1);
        previewView= (GPUImageView) rootLayout.findViewById(R.id.gpu_image);
        scrollView= (NoTouchScrollView) rootLayout.findViewById(R.id.scroll_view);
        // The three filter icons are separate fields, each matched by its own id. Nothing in this
        // class treats them as a group.
        filterIcon1= (ImageView) rootLayout.findViewById(R.id.filter_1);
        filterIcon2= (ImageView) rootLayout.findViewById(R.id.filter_2);
        filterIcon3= (ImageView) rootLayout.findViewById(R.id.filter_3);
        editPanel= (LinearLayout) rootLayout.findViewById(R.id.edit_panel);
        playButton= (ImageView) rootLayout.findViewById(R.id.play_btn);
        locationLabel= (TextView) rootLayout.findViewById(R.id.location_label);
        locationText= (TextView) rootLayout.findViewById(R.id.location_text);
        locationButton= (LinearLayout) rootLayout.findViewById(R.id.location_btn);
        placeListLayout= (LinearLayout) rootLayout.findViewById(R.id.place_list_layout);
        indicatorLayout= (LinearLayout) rootLayout.findViewById(R.id.indicator_layout);
    }
}
