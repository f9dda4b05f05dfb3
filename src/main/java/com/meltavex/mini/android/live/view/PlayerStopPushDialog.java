/*
 * End-of-broadcast dialog. When recommended rooms are supplied, it pages through them in a
 * ViewPager, with one dot indicator per page that follows the selected page. When the list is null
 * or empty, it switches to a share-end layout with an exit button instead. onCreate does all the
 * view lookup, layout switching, adapter setup and listener wiring inline. The private helpers
 * repeat those same steps separately. The back key and the dismiss button close the dialog, and
 * the exit button finishes the host activity.
 */
package com.meltavex.mini.android.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class PlayerStopPushDialog extends Dialog {

    private ViewPager viewPager;
    private PlayerStopPushListAdapter adapter;
    /**
     * Host activity, used for the adapter and finished by the exit button.
     */
    Activity activity;
    private PlayerStopPushListAdapter$OnRecomLiveRoomClick clickListener;
    /**
     * Null or empty selects the share-end layout and leaves the pager without an adapter.
     */
    private List<LiveDataItem> liveRooms;
    private Button exitButton;
    private Button dismissButton;
    LinearLayout indicatorLayout;

    /**
     * Only stores the arguments. The views exist only after onCreate sets the content view.
     */
    public PlayerStopPushDialog(Activity activity,List<LiveDataItem> liveRooms,PlayerStopPushListAdapter$OnRecomLiveRoomClick clickListener) {
        super(activity, R.style.Theme_CustomDialog);
        this.activity = activity;
        this.liveRooms = liveRooms;
        this.clickListener = clickListener;
    }
    /**
     * Repeats onCreate's adapter and dot setup, and returns early when there are no rooms.
     */
    private void setupIndicators() {
        if(liveRooms == null || liveRooms.size() == 0){
            return;
        }

        adapter = new PlayerStopPushListAdapter(activity, liveRooms, clickListener);
        viewPager.setAdapter(adapter);

        if (adapter != null && adapter.getCount() > 0) {
            // Each dot is 6dp square with 4dp left and right margins, so 3 rooms give a row of 3 ×
            // (6 + 8) = 42dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(6));
            params.setMargins(DisplayUtil.dipToPx(4), 0, DisplayUtil.dipToPx(4), 0);
            for (int i = 0; i < adapter.getCount(); i++) {
                // Dots are created with the context from Variables.getTopActivity(), not the
                // dialog's activity.
                ImageView indicator = new ImageView(Variables.getTopActivity());
                indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                indicator.setLayoutParams(params);
                // The pager starts on page 0, so the first dot is blue and the rest are gray.
                indicator.setImageResource(i == 0 ? R.drawable.my_room_feed_indicator_blue :
                    R.drawable.my_room_feed_indicator_gray);
                indicatorLayout.addView(indicator);
            }
        }
    }
    
    /**
     * Appends a full set of dots to indicatorLayout without removing the existing children.
     */
    private void refreshIndicators() {
        if (adapter != null && adapter.getCount() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(6));
            params.setMargins(DisplayUtil.dipToPx(4), 0, DisplayUtil.dipToPx(4), 0);
            for (int i = 0; i < adapter.getCount(); i++) {
                ImageView indicator = new ImageView(Variables.getTopActivity());
                indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                indicator.setLayoutParams(params);
                indicator.setImageResource(i == 0 ? R.drawable.my_room_feed_indicator_blue :
                    R.drawable.my_room_feed_indicator_gray);
                indicatorLayout.addView(indicator);
            }
        }
    }

    /**
     * Same wiring as in onCreate. It needs the view fields already looked up.
     */
    private void bindListeners() {
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes the host activity without dismissing the dialog itself.
                activity.finish();
            }
        });
        
        dismissButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Recolors every child by index. For example, with 3 dots and position 2, child 2
                // turns blue and children 0 and 1 turn gray.
                if (indicatorLayout != null) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(i == position ? R.drawable.my_room_feed_indicator_blue : R.drawable.my_room_feed_indicator_gray);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    
    /**
     * Same lookups and visibility switch as onCreate. Needs the content view already set.
     */
    private void initViews() {
        exitButton = (Button) findViewById(R.id.live_end_exit_Button);
        dismissButton  =    (Button)findViewById(R.id.result_Dismiss);
        viewPager = (ViewPager) findViewById(R.id.live_recom_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.live_recom_viewpager_indicator);
        if(liveRooms == null || liveRooms.size() == 0){
            //切换为分享直播结束布局:　遮住为关播结束分享图标
            viewPager.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            findViewById(R.id.live_end_bg).setVisibility(View.GONE);
            findViewById(R.id.live_end_share).setVisibility(View.GONE);
            findViewById(R.id.live_share_end).setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        }else{
            //切换为关播结束布局
            viewPager.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.live_end_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.live_end_share).setVisibility(View.VISIBLE);
            findViewById(R.id.live_share_end).setVisibility(View.GONE);   
            exitButton.setVisibility(View.GONE);           
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which find nothing until the layout is set.
        setContentView(R.layout.live_room_end_dialog);
        exitButton = (Button) findViewById(R.id.live_end_exit_Button);
        dismissButton = (Button)findViewById(R.id.result_Dismiss);
        viewPager = (ViewPager) findViewById(R.id.live_recom_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.live_recom_viewpager_indicator);
        // With no rooms, the pager, dots, background and share view are hidden, and the share-end
        // view and exit button are shown. With rooms it is the reverse, so the exit button is
        // hidden and the dialog closes through result_Dismiss or the back key.
        if(liveRooms == null || liveRooms.size() == 0){
            //切换为分享直播结束布局
            viewPager.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
            findViewById(R.id.live_end_bg).setVisibility(View.GONE);
            findViewById(R.id.live_end_share).setVisibility(View.GONE);
            findViewById(R.id.live_share_end).setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        }else{
            //切换为关播结束布局
            viewPager.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.live_end_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.live_end_share).setVisibility(View.VISIBLE);
            findViewById(R.id.live_share_end).setVisibility(View.GONE); 
            exitButton.setVisibility(View.GONE);               
        }
        
        // An adapter is created only when rooms exist, so with no rooms the page listener below
        // never fires.
        if(liveRooms != null && liveRooms.size() != 0){
            adapter = new PlayerStopPushListAdapter(activity, liveRooms, clickListener);
            viewPager.setAdapter(adapter);
            
            if (adapter != null && adapter.getCount() > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(6));
                params.setMargins(DisplayUtil.dipToPx(4), 0, DisplayUtil.dipToPx(4), 0);
                for (int i = 0; i < adapter.getCount(); i++) {
                    ImageView indicator = new ImageView(Variables.getTopActivity());
                    indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    indicator.setLayoutParams(params);
                    indicator.setImageResource(i == 0 ? R.drawable.my_room_feed_indicator_blue :
                        R.drawable.my_room_feed_indicator_gray);
                    indicatorLayout.addView(indicator);
                }
            }
        }
        
        
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        
        dismissButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // Registered even when the pager is hidden and has no adapter.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout != null) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(i == position ? R.drawable.my_room_feed_indicator_blue : R.drawable.my_room_feed_indicator_gray);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fresh back press dismisses the dialog and consumes the event. Auto-repeats from a held
        // key, and all other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
