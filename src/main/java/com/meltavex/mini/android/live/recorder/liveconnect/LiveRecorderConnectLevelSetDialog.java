/*
 * Bottom dialog with a non-cyclic wheel for picking a level from 1 to 99. The wheel position is
 * the level minus one: setLevel moves the wheel to level - 1, and the confirm button passes
 * position + 1 as a string to the listener before dismissing. The context must be an Activity, and
 * setLevelListener must be called before confirm is pressed.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.wheel.ArrayWheelAdapter;
import com.meltavex.mini.android.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Level Set Dialog showing in Connect Setting
 */
public class LiveRecorderConnectLevelSetDialog extends Dialog {


    private View contentView;

    WheelView levelWheel;

    private TextView cancelButton;

    private TextView confirmButton;
    LiveRecorderConnectLevelSetDialog$ISetLevelDialog levelListener;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private int level;

    public LiveRecorderConnectLevelSetDialog(Context context, int level) {
        super(context, R.style.liveDialog);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        mActivity = (Activity) context;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
        }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: wheel position 4 is reported as "5", matching what setLevel(5)
                // selected.
                levelListener.onLevelSet(Integer.toString(levelWheel.getCurrentItem() + 1));
                dismiss();
            }
        });
    }

    private void initView() {
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.live_recorder_connect_level_setting, null);
        cancelButton = (TextView) contentView.findViewById(R.id.live_recorder_connect_level_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.live_recorder_connect_level_confirm);
        levelWheel = (WheelView) contentView.findViewById(R.id.level_wheel);

        List<String> data = new ArrayList<String>();

        // Builds 99 entries, "1" to "99", so position 0 shows level 1.
        for (int i = 1; i < 100; i++) {
            data.add("" + i);
        }

        levelWheel.setAdapter(new ArrayWheelAdapter(data));
        levelWheel.setCyclic(false);
    }

    public final void setLevelListener(LiveRecorderConnectLevelSetDialog$ISetLevelDialog levelListener) {
        this.levelListener = levelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void setLevel(int level) {
        this.level = level;
        levelWheel.setCurrentItem(this.level - 1);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = Variables.screenWidthForPortrait;
        // Height is fixed at 200 dp converted to pixels, while the width and bottom gravity match
        // the connect dialog; this is applied after super.show() so the window exists.
        wmlp.height = DisplayUtil.dipToPx(200);
        wmlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wmlp);


    }
}
