package com.meltavex.mini.android.shortvideo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.shortvideo.model.CoverViewModel;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;

/**
 * Picks the cover among the frames of the input directory ("0.jps" .. frame_count-1). The
 * confirm button copies the chosen frame to short_vedio_thumb_path (unless that is the frame file
 * itself) and hands event_click_complete_recording the position as an Integer.
 */
public class CoverView extends Fragment {
    private CoverViewModel viewModel;
    private ImageView preview;
    private int position;
    private Bitmap shown;

    public final CoverView setViewModel(CoverViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    final String framePath(int pos) {
        return viewModel.getString("inputDirectory") + pos + ".jps";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        preview = new ImageView(getActivity());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1f));
        int count = Math.max(1, viewModel.getInt("frame_count"));
        position = Math.min(Math.max(0, viewModel.getInt("cover_pos")), count - 1);
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(count - 1);
        seekBar.setProgress(position);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showFrame(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER);
        Button back = new Button(getActivity());
        back.setText("取消");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.invokeTrigger(ModInterface.event_click_back, null, null);
            }
        });
        Button done = new Button(getActivity());
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thumb = viewModel.getString("short_vedio_thumb_path");
                if (thumb != null && !thumb.equals(framePath(position))) {
                    StorageUtils.copyFile(framePath(position), thumb);
                }
                viewModel.invokeTrigger(ModInterface.event_click_complete_recording, null, position);
            }
        });
        bar.addView(back);
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showFrame(position);
        return root;
    }

    final void showFrame(int pos) {
        position = pos;
        Bitmap bitmap = BitmapFactory.decodeFile(framePath(pos));
        preview.setImageBitmap(bitmap);
        if (shown != null && shown != bitmap) {
            shown.recycle();
        }
        shown = bitmap;
    }
}
