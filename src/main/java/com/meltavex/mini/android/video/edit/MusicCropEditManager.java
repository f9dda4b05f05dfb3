/*
 * Lets the user choose which part of a song to use by dragging a wave view sideways, and shows the
 * start and end of the chosen window in seconds. setTimeInfo supplies the selected and total
 * lengths and the playback listener, and must come before init. init sizes the wave from the ratio
 * of those lengths, resets the labels and, on its first call, attaches the touch handler. Each
 * drag shifts the wave within the minWidth..maxWidth range and recomputes the labels; on release
 * it asks the listener to preview that window. Back and confirm taps go to the same listener, and
 * the switch flips the shared allowComment flag.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.video.edit.view.WaveView;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.view.SlipButton;

import java.text.DecimalFormat;

public class MusicCropEditManager implements View.OnClickListener {
    /**
     * Guards only the one-time touch listener registration in init; the size data is recomputed on
     * every init.
     */
    private boolean initialized = false;

    // 滑动坐标
    int touchStartX;

    // 时间数据
    long selectedDuration = 0;

    // 音频总时长
    long totalDuration = 0;

    // 最大音频宽度
    int maxWidth = 0;

    // 最小音频宽度
    int minWidth = 0;

    // 当前宽度
    int currentWidth = 0;
    
    // 页面节点
    private Activity mActivity;
    private View rootView;

    // 时间显示
    TextView startTimeText;
    TextView endTimeText;

    // Wave
    private WaveView waveView;

    // 开关
    SlipButton slipButton;

    // 媒体播放控制
    private IMusicCropPlayListener playListener;

    /**
     * A double holding 1000; dividing milliseconds by it gives seconds for the "#0.0" format.
     */
    private static double MS_PER_SECOND = 1000.0f;
    private static String UNIT_SECOND = "s";

    /**
     * "#0.0" always prints one decimal and at least one integer digit, for example 15000 ms
     * becomes "15.0" and 500 ms becomes "0.5".
     */
    DecimalFormat timeFormat;

    /**
     * The title bar and switch are wired here, while touch handling on the wave waits for init.
     */
    MusicCropEditManager(View rootView, Activity activity) {
        this.mActivity = activity;
        this.rootView = rootView;
        ImageView backImageView = (ImageView)this.rootView.findViewById(R.id.editTitle_common_backButton);
        TextView titleTextView = (TextView)this.rootView.findViewById(R.id.editTitle_common_titleText);
        TextView confirmTextView = (TextView)this.rootView.findViewById(R.id.editTitle_common_confirmText);

        // Get Request View
        startTimeText = (TextView)this.rootView.findViewById(R.id.music_time_start);
        endTimeText = (TextView)this.rootView.findViewById(R.id.music_time_end);
        waveView = (WaveView)this.rootView.findViewById(R.id.music_wave_view);
        slipButton = (SlipButton)this.rootView.findViewById(R.id.slip_button);

        backImageView.setVisibility(View.VISIBLE);
        titleTextView.setText("音乐编辑");
        confirmTextView.setText("确定");

        backImageView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);

        // The switch starts from the shared allowComment value, so it shows the state already
        // saved for this edit.
        boolean status = ShortVideoEditSaveInfo.getInstance().allowComment;
        slipButton.setStatus(status);
        slipButton.setOnChangedListener(new SlipButton$OnChangedListener() {
            @Override
            public final void onChanged(View view, boolean checkState) {
                // checkState is not read; toggleSlipButton works out the new state by negating the
                // shared flag.
                toggleSlipButton();
            }
        });

        timeFormat = new DecimalFormat("#0.0");
    }

    /**
     * Wave的触碰和滑动
     */
    private void setTouchListener() {
        // Every event returns true, so the view keeps receiving the MOVE and UP events of a
        // gesture that started on it.
        waveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int currentX = (int)motionEvent.getX();
                int deltaWidth;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // touchStartX is set only on ACTION_DOWN; each later offset is measured
                        // from it in the view's own coordinates.
                        touchStartX = currentX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaWidth = currentX - touchStartX;
                        moveWaveBy(view, deltaWidth, false);
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaWidth = currentX - touchStartX;
                        // Only the release passes needPreview true, so the player previews once
                        // per drag rather than on every move.
                        moveWaveBy(view, deltaWidth, true);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * @param duration
     * @param total
     * @param callback
     * 与媒体数据相关的设置：选中时长、总时长、播放回调
     */
    void setTimeInfo(long duration, long total, IMusicCropPlayListener callback) {
        // Must run before init, because initData derives the wave width and the end label from
        // these two lengths. A null callback is allowed, and then previews and title taps do
        // nothing.
        this.selectedDuration = duration;
        this.totalDuration = total;
        this.playListener = callback;
    }

    private void moveWaveBy(View view, int offset, boolean needPreview) {
        // An offset that would take currentWidth outside minWidth..maxWidth is dropped rather than
        // clamped, so the wave stays still for that event; with minWidth 400, currentWidth 420 and
        // offset -50, 370 is below 400 and nothing moves.
        if (currentWidth + offset < minWidth || currentWidth + offset > maxWidth) {
            return;
        }
        // currentWidth and the view's position change by the same offset, so currentWidth tracks
        // how far the wave has been shifted.
        currentWidth += offset;
        view.layout(view.getLeft() + offset, view.getTop(), view.getRight() + offset, view.getBottom());
        // The time grows linearly as the wave is dragged narrower; maxWidth stands for the whole
        // song. With totalDuration 60000, maxWidth 1600 and currentWidth 1200, this gives
        // 60000 / 1600 * 400 = 15000 ms, shown as "15.0s".
        double newTime = (double)totalDuration / (double)maxWidth * (maxWidth - currentWidth);
        // The end label is the start offset added to selectedDuration.
        double newTotalTime = selectedDuration + newTime;
        String timeLength = timeFormat.format(newTime / MS_PER_SECOND);
        String totalLength = timeFormat.format(newTotalTime / MS_PER_SECOND);
        startTimeText.setText(timeLength + UNIT_SECOND);
        endTimeText.setText(totalLength + UNIT_SECOND);
        // On release the picked window (start, start + selected length) is played for preview.
        if (needPreview && playListener != null) {
            // The casts drop fractional milliseconds; newTime 15000.0 with selectedDuration 15000
            // gives onPreview(15000, 30000).
            playListener.onPreview((int) newTime, (int) (newTime + selectedDuration));
        }
    }

    /**
     * Negates the shared allowComment flag and mirrors it on the switch, so the saved edit state
     * decides the result, not the switch.
     */
    private void toggleSlipButton() {
        boolean isChecked;
        if (ShortVideoEditSaveInfo.getInstance().allowComment) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        slipButton.setStatus(isChecked);
        ShortVideoEditSaveInfo.getInstance().allowComment = isChecked;
    }

    /**
     * 根据时长计算Wave的宽度并刷新时间显示
     */
    private void initData() {
        // With totalDuration 0 the ratio stays 0, and maxWidth is then set to 0 instead of
        // dividing by zero.
        float ratio = 0.0f;
        if (totalDuration != 0) {
            ratio = (float)selectedDuration / totalDuration;
        }
        // getDimension returns pixels as a float, which is truncated to int here.
        minWidth = (int)(mActivity.getResources().getDimension(R.dimen.shortvideo_editpanel_padding_width));
        // Example: selected 15000 ms, total 60000 ms and minWidth 400 give ratio 0.25 and maxWidth
        // ceil(1600.0) = 1600.
        maxWidth = ratio == 0 ? 0 : (int) Math.ceil(minWidth / ratio);
        // Setting currentWidth to maxWidth makes the time formula give a start of 0 ms, which
        // matches the "0.0s" start label set below.
        currentWidth = maxWidth;

        waveView.setRatio(ratio);
        startTimeText.setText("0.0" + UNIT_SECOND);
        // Before any drag the end label shows the whole song's length; from the first move on, it
        // shows the start plus selectedDuration.
        String totalLength = timeFormat.format(totalDuration / MS_PER_SECOND);
        endTimeText.setText(totalLength + UNIT_SECOND);
    }

    /**
     * 首次调用时注册Wave的触摸监听
     */
    void init() {
        if (!initialized) {
            setTouchListener();
            initialized = true;
        }

        // Runs on every call, so lengths passed to a later setTimeInfo take effect.
        initData();
        waveView.requestLayout();
        waveView.invalidate();
    }

    private void initView() {
        // 标题栏
        ImageView backImageView = (ImageView)rootView.findViewById(R.id.editTitle_common_backButton);
        TextView titleTextView = (TextView)rootView.findViewById(R.id.editTitle_common_titleText);
        TextView confirmTextView = (TextView)rootView.findViewById(R.id.editTitle_common_confirmText);

        // Request View
        startTimeText = (TextView)rootView.findViewById(R.id.music_time_start);
        endTimeText = (TextView)rootView.findViewById(R.id.music_time_end);
        waveView = (WaveView)rootView.findViewById(R.id.music_wave_view);
        slipButton = (SlipButton)rootView.findViewById(R.id.slip_button);

        backImageView.setVisibility(View.VISIBLE);
        titleTextView.setText("音乐编辑");
        confirmTextView.setText("确定");

        backImageView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);

        boolean status = ShortVideoEditSaveInfo.getInstance().allowComment;
        slipButton.setStatus(status);
        slipButton.setOnChangedListener(new SlipButton$OnChangedListener() {
            @Override
            public final void onChanged(View view, boolean checkState) {
                toggleSlipButton();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Title taps go to the play listener, not to an IEditTitleOnClick; with no listener set
        // they do nothing.
        switch (v.getId()) {
            case R.id.editTitle_common_backButton:
                if (playListener != null) {
                    playListener.back();
                }
                break;
            case R.id.editTitle_common_confirmText:
                if (playListener != null) {
                    playListener.confirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host to play a preview window and to handle confirm and back from the
     * title bar.
     */
    public interface IMusicCropPlayListener {
        /** The window picked on the wave, in ms from the start of the song. */
        public void onPreview(int start, int end);

        public void confirm();

        public void back();
    }
}
