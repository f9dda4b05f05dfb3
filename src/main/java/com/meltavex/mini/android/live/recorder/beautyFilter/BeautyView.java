/*
 * Drives the beauty panel of the live recorder, with two tabs. The beauty tab has five radio
 * options that share one seek bar. The filter tab has a horizontal list of six preset filters.
 * bindViews must run once after the layout exists: it wires the views and builds one BeautySeekBar
 * per option. Building the first slider lazily creates the Faceunity filter and attaches it to the
 * RTC streamer. Slider values and the chosen filter index are read from SettingManager and written
 * back to it, so they survive across sessions.
 */
package com.meltavex.mini.android.live.recorder.beautyFilter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.rtc.kit.KSYRtcStreamer;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.live.recorder.KSYLiveRecorder;
import com.meltavex.mini.android.live.recorder.kit.ImgFaceunityFilter;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.ArrayList;

public class BeautyView {
    public View panel;
    Activity mActivity;
    View beautyPanel;
    HListView filterList;
    TextView beautyTab, filterTab;
    RadioGroup optionGroup;
    RadioButton radioSmooth, radioWhiten, radioRuddy,
            radioEyeSize, radioFaceSlim;
    TextView valueText;
    SeekBar seekBar;
    private KSYLiveRecorder recorder;
    LiveRecorderFilterAdapter filterAdapter;
    /**
     * Stays null until getFaceunityFilter first runs, which happens while the sliders are built in
     * bindViews. The radio and list listeners use this field directly, so they depend on bindViews
     * having finished.
     */
    ImgFaceunityFilter faceunityFilter;
    private View rootView;
    private View closeButton;
    private View toggleButton;

    /**
     * Re-read from the recorder on every getFaceunityFilter call; applyCameraState reads it.
     */
    private KSYRtcStreamer rtcStreamer;

    /**
     * List order is the filter index: the item click passes the position straight to
     * setFilterIndex.
     */
    private ArrayList<FilterData> filterDataList = new ArrayList<>();

    public BeautyView(Activity activity, KSYLiveRecorder recorder, View rootView) {
        this.mActivity = activity;
        this.recorder = recorder;
        this.rootView = rootView;
    }

    /**
     * Index 0 shows the slider panel and radio group; any other value shows the filter list
     * instead.
     */
    private void showPanel(int idx) {
        if (idx == 0) {
            beautyPanel.setVisibility(View.VISIBLE);
            optionGroup.setVisibility(View.VISIBLE);
            filterList.setVisibility(View.GONE);
        } else {
            beautyPanel.setVisibility(View.GONE);
            optionGroup.setVisibility(View.GONE);
            filterList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取相芯美颜滤镜ImgFaceunityFilter，首次调用时创建并设为推流的额外滤镜
     */
    public final ImgFaceunityFilter getFaceunityFilter() {
        // The streamer is refreshed on every call, not only at creation, so applyCameraState
        // always reads the recorder's current streamer.
        rtcStreamer = recorder.getStreamer();
        // Only the first call creates the filter, registers it as the streamer's extra image
        // filter and restores the saved filter index.
        if (faceunityFilter == null) {
            faceunityFilter = new ImgFaceunityFilter(mActivity,
                    rtcStreamer.getGLRender(), rtcStreamer);
            rtcStreamer.getImgTexFilterMgt().setExtraFilter(faceunityFilter);
            faceunityFilter.setFilterIndex(SettingManager.getInstance().getLiveFilterIndex());
        }
        // Runs on every call. Each slider change therefore also refreshes the target size and the
        // front-camera mirroring.
        applyCameraState();
        return faceunityFilter;
    }

    /**
     * Requires getFaceunityFilter to have run once; before that, both faceunityFilter and
     * rtcStreamer are null.
     */
    public final void applyCameraState() {
        faceunityFilter.setTargetSize(rtcStreamer.getTargetWidth(), rtcStreamer.getTargetHeight());
        faceunityFilter.setMirror(rtcStreamer.isFrontCamera());
    }

    /**
     * Call once after rootView holds the beauty layout. Each call adds another six entries to
     * filterDataList.
     */
    public final void bindViews() {
        panel = rootView.findViewById(R.id.beauty_panel);
        beautyTab = (TextView) rootView.findViewById(R.id.tab_beauty);
        filterTab = (TextView) rootView.findViewById(R.id.tab_filter);
        filterList = (HListView) rootView.findViewById(R.id.filter_list);
        closeButton = rootView.findViewById(R.id.close_beauty);
        beautyPanel = rootView.findViewById(R.id.beauty_func_panel);
        valueText = (TextView) rootView.findViewById(R.id.beauty_value);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        optionGroup = (RadioGroup) rootView.findViewById(R.id.beauty_options);
        radioSmooth = (RadioButton) rootView.findViewById(R.id.beauty_smooth_radio);
        radioWhiten = (RadioButton) rootView.findViewById(R.id.beauty_whiten_radio);
        radioRuddy = (RadioButton) rootView.findViewById(R.id.beauty_ruddy_radio);
        radioEyeSize = (RadioButton) rootView.findViewById(R.id.beauty_eyesize_radio);
        radioFaceSlim = (RadioButton) rootView.findViewById(R.id.beauty_faceslim_radio);
        toggleButton = rootView.findViewById(R.id.beauty_button);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        beautyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(0);
                beautyTab.setBackgroundResource(R.drawable.tab_bg);
                beautyTab.setTextColor(ContextCompat.getColor(mActivity, R.color.line));
                filterTab.setBackgroundResource(R.color.transparent);
                filterTab.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_grey));
            }
        });
        filterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(1);
                filterTab.setBackgroundResource(R.drawable.tab_bg);
                filterTab.setTextColor(ContextCompat.getColor(mActivity, R.color.line));
                beautyTab.setBackgroundResource(R.color.transparent);
                beautyTab.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_grey));
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setVisibility(View.GONE);
            }
        });

        // Each slider's constructor loads its saved value, applies it and writes it into the
        // shared seekBar and label. Building this first slider therefore creates the filter. Later
        // constructors overwrite the display until the final reset below.
        BeautySeekBar faceSeek = new BeautySeekBar(this) {
            @Override
            protected double getValue() {
                // Face slim uses whole levels instead of a ratio. Progress 50 gives 50 / 16.666666
                // ≈ 3.0, which rounds to 3. Progress 100 gives 6, and progress 0 gives 0.
                return Math.round(progress / 16.666666f);
            }

            @Override
            protected int readSavedValue() {
                return SettingManager.getInstance().getBeautyFaceSlim();
            }

            @Override
            public void applyValue() {
                // Math.round already produced a whole number, so the int cast loses nothing.
                getFaceunityFilter().faceSlimLevel = (int) getValue();
            }

            @Override
            public void saveValue(int progressValue) {
                SettingManager.getInstance().setBeautyFaceSlim(progressValue);
            }
        };
        BeautySeekBar eyeSeek = new BeautySeekBar(this) {
            @Override
            protected int readSavedValue() {
                return SettingManager.getInstance().getBeautyEyeSize();
            }

            @Override
            protected void applyValue() {
                // Uses the default progress/100 scale; for example, a saved 30 gives 0.3.
                getFaceunityFilter().eyeSizeRatio = getValue();
            }

            @Override
            public void saveValue(int progress) {
                SettingManager.getInstance().setBeautyEyeSize(progress);
            }
        };
        BeautySeekBar lightSeek = new BeautySeekBar(this) {
            @Override
            protected int readSavedValue() {
                return SettingManager.getInstance().getBeautyWhiten();
            }

            @Override
            public void applyValue() {
                getFaceunityFilter().whitenRatio = getValue();
            }

            @Override
            public void saveValue(int progress) {
                SettingManager.getInstance().setBeautyWhiten(progress);
            }
        };
        BeautySeekBar skinSeek = new BeautySeekBar(this) {
            @Override
            protected int readSavedValue() {
                return SettingManager.getInstance().getBeautySmooth();
            }

            @Override
            public void applyValue() {
                getFaceunityFilter().smoothRatio = getValue();
            }

            @Override
            public void saveValue(int progress) {
                SettingManager.getInstance().setBeautySmooth(progress);
            }
        };
        BeautySeekBar ruddySeek = new BeautySeekBar(this) {

            @Override
            protected int readSavedValue() {
                return SettingManager.getInstance().getBeautyRuddy();
            }

            @Override
            public void applyValue() {
                // The setter takes a float, so the double ratio is narrowed here.
                getFaceunityFilter().setRuddyRatio((float) getValue());
            }

            @Override
            public void saveValue(int progress) {
                SettingManager.getInstance().setBeautyRuddy(progress);
            }
        };
        // All options share one seek bar. Checking an option reapplies that parameter's saved
        // value and redraws the bar and label. It then makes that slider the listener, so later
        // drags change only that parameter.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 重置指数
                faceunityFilter.setFilterIndex(SettingManager.getInstance().getLiveFilterIndex());
                // A checked id that matches none of the five buttons leaves the previous listener
                // attached.
                if (checkedId == radioSmooth.getId()) {
                    seekBar.setOnSeekBarChangeListener(skinSeek.applyAndRefresh());
                } else if (checkedId == radioWhiten.getId()) {
                    seekBar.setOnSeekBarChangeListener(lightSeek.applyAndRefresh());
                } else if (checkedId == radioRuddy.getId()) {
                    seekBar.setOnSeekBarChangeListener(ruddySeek.applyAndRefresh());
                } else if (checkedId == radioEyeSize.getId()) {
                    seekBar.setOnSeekBarChangeListener(eyeSeek.applyAndRefresh());
                } else if (checkedId == radioFaceSlim.getId()) {
                    seekBar.setOnSeekBarChangeListener(faceSeek.applyAndRefresh());
                }
            }
        });

        // Eye size is the starting option. Its refresh puts the eye value back on the bar and
        // label after the other constructors overwrote them.
        seekBar.setOnSeekBarChangeListener(eyeSeek.applyAndRefresh());

        // 滤镜列表
        FilterData filterData1 = new FilterData("自然", "nature", R.color.live_recorder_filter_nature,
                R.color.filter_nature_selected, R.drawable.filter_nature);
        FilterData filterData2 = new FilterData("清新", "pink", R.color.live_recorder_filter_pink,
                R.color.filter_pink_selected, R.drawable.filter_pink);
        FilterData filterData3 = new FilterData("温暖", "delta", R.color.live_recorder_filter_delta,
                R.color.filter_delta_selected, R.drawable.filter_delta);
        FilterData filterData4 = new FilterData("明晰", "HDR", R.color.live_recorder_filter_setting,
                R.color.filter_bright_selected, R.drawable.filter_hdr);
        FilterData filterData5 = new FilterData("梦幻", "sakura", R.color.live_recorder_filter_sakura,
                R.color.filter_sakura_selected, R.drawable.filter_sakura);
        FilterData filterData6 = new FilterData("复古", "hongkong", R.color.live_recorder_filter_hongkong,
                R.color.filter_hongkong_selected, R.drawable.filter_hongkong);

        // The add order fixes each filter's index. Reordering these lines changes which filter a
        // previously saved index selects.
        filterDataList.add(filterData1);
        filterDataList.add(filterData2);
        filterDataList.add(filterData3);
        filterDataList.add(filterData4);
        filterDataList.add(filterData5);
        filterDataList.add(filterData6);

        filterAdapter = new LiveRecorderFilterAdapter(mActivity, filterDataList);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the cell, switches the live filter and saves the index, so the same
                // filter is restored next time.
                filterAdapter.setSelectedPosition(position);
                faceunityFilter.setFilterIndex(position);
                SettingManager.getInstance().setLiveFilterIndex(position);
            }
        });
        // Restores the saved selection highlight. A saved index outside 0 to 5 matches no cell, so
        // nothing is highlighted.
        filterAdapter.setSelectedPosition(SettingManager.getInstance().getLiveFilterIndex());
    }
}
