/*
 * Shows a drop-down popup with four voice-changer options and plays a short preview of the chosen
 * one. Fixed parallel arrays tie each index from 0 to 3 to its views, preview asset,
 * FCSoundFilterType and log code, so they must stay the same length and order. A tap updates the
 * selection and reports it through SwitchSoundCallBack. For any index but 0 it also plays the
 * preview mp3 with an animated gif. The MediaPlayer and GifDrawable fields are shared by playback,
 * the completion listener and dismiss, which releases them and reports onDismissed.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.videochat.recorder.FCSoundFilterType;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * switch_sound外接变声框的 popwindow
 */
public class FlashChatSwitchSoundPopWindow extends PopupWindow{

    /**
     * Preview clips in asset storage, in option order.
     */
    private String[] soundFiles = new String[]{
            "flash_chat_switch_sound_none.mp3",
            "flash_chat_switch_sound_baby.mp3",
            "flash_chat_switch_sound_girl.mp3",
            "flash_chat_switch_sound_uncle.mp3"
    };

    private Activity mActivity;
    private LayoutInflater mInflater;
    private View contentView;
    /**
     * Every view array has four slots, filled by index in initViews; the loops hard-code 4.
     */
    TextView[] titleViews = new TextView[4];
    private RelativeLayout[] itemLayouts = new RelativeLayout[4];
    ImageView[] iconViews = new ImageView[4];
    TextView[] checkMarks = new TextView[4];
    //显示gif
    AutoAttachRecyclingImageView[] gifViews = new AutoAttachRecyclingImageView[4];

    /**
     * Optional listener; null skips both notifications.
     */
    FlashChatSwitchSoundPopWindow.SwitchSoundCallBack switchSoundCallBack;

    /**
     * The currently selected option; also used to detect a repeat tap on the same option.
     */
    int selectedIndex = 0;

    FCSoundFilterType soundFilter = FCSoundFilterType.NONE;

    private int[] itemIds = new int[]{
            R.id.switch_sound_original_layout, R.id.switch_sound_baby_layout,
            R.id.switch_sound_girl_layout, R.id.switch_sound_uncle_layout};

    private int[] iconIds = new int[]{
            R.id.switch_sound_original_icon, R.id.switch_sound_baby_icon,
            R.id.switch_sound_girl_icon, R.id.switch_sound_uncle_icon};
    private int[] titleIds = new int[]{
            R.id.switch_sound_original_title, R.id.switch_sound_baby_title,
            R.id.switch_sound_girl_title, R.id.switch_sound_uncle_title};
    private int[] gifIds = new int[]{
            R.id.switch_sound_original_gif, R.id.switch_sound_baby_gif,
            R.id.switch_sound_girl_gif, R.id.switch_sound_uncle_gif};
    private int[] checkIds = new int[]{
            R.id.switch_sound_original_check, R.id.switch_sound_baby_check,
            R.id.switch_sound_girl_check, R.id.switch_sound_uncle_check};
    GifDrawable gifDrawable;

    /**
     * Log value for each option, sent when the selection changes.
     */
    String[] opCodes = new String[]{"Aa", "Ab", "Ac", "Ad"};//日志中的变声名称

    FCSoundFilterType[] soundFilters = new FCSoundFilterType[]{FCSoundFilterType.NONE, FCSoundFilterType.BABY,
            FCSoundFilterType.GIRL, FCSoundFilterType.MAN};

    //选中某个变声选项的回调接口，当消失时调用
    public interface SwitchSoundCallBack{
        /**
         * Receives the filter and its index after every tap, including a repeat tap on the current
         * option.
         */
        void onSoundSelected(FCSoundFilterType soundFilter,int index);
        void onDismissed();
    }


    /**
     * index must be 0 to 3: it picks the starting filter here and the marked option in initViews,
     * and any other value throws ArrayIndexOutOfBoundsException.
     */
    public FlashChatSwitchSoundPopWindow(Activity activity, int index) {
        super();

        mActivity = activity;
        selectedIndex = index;
        soundFilter = soundFilters[index];
        initViews();

    }

    private void initViews() {
        mInflater = (LayoutInflater) mActivity
                .getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.flash_chat_switch_sound_popwindow_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);

        setBackgroundDrawable(RenrenApplication.getContext().getResources()
                .getDrawable(R.drawable.flash_chat_switch_sound_pop_bg));

        for (int i = 0; i < 4; i++) {

            itemLayouts[i] = (RelativeLayout) contentView.findViewById(itemIds[i]);
            iconViews[i] = (ImageView) contentView.findViewById(iconIds[i]);
            titleViews[i] = (TextView) contentView.findViewById(titleIds[i]);
            itemLayouts[i].setOnClickListener(createClickListener(i));
            gifViews[i] = (AutoAttachRecyclingImageView) contentView.findViewById(gifIds[i]);
            checkMarks[i] = (TextView) contentView.findViewById(checkIds[i]);

        }

        // Only the starting option is marked; the others keep their layout defaults.
        iconViews[selectedIndex].setSelected(true);
        titleViews[selectedIndex].setSelected(true);
        checkMarks[selectedIndex].setVisibility(View.VISIBLE);

        // Option 0 has no preview; any other starting option plays at once when the popup is
        // built.
        if (selectedIndex == 0) {
            return;
        }
        playSoundAt(selectedIndex);
    }

    private View.OnClickListener createClickListener(final int index){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap on a selected option other than 0 replays its preview without
                // logging or changing the views; a repeat tap on 0 goes through the normal
                // selection branch.
                if (selectedIndex == index && index != 0) {
                    playSoundAt(index);
                } else {
                    selectedIndex = index;

                    OpLog.forKey("Ge").withAction("Ba").withValue(opCodes[index]).submit();

                    checkMarks[index].setVisibility(View.VISIBLE);
                    iconViews[index].setSelected(true);
                    titleViews[index].setSelected(true);
                    soundFilter = soundFilters[index];
                    // Clears the marks and hides the gif on every other option; the tapped
                    // option's gif view keeps its current state.
                    for (int i = 0; i < 4; i++) {
                        if (i != index) {
                            iconViews[i].setSelected(false);
                            titleViews[i].setSelected(false);
                            checkMarks[i].setVisibility(View.GONE);
                            gifViews[i].setVisibility(View.GONE);
                            continue;
                        }
                    }
                }

                // Fires on every tap, so the listener sees repeat taps as well as changes.
                if (switchSoundCallBack != null) {
                    switchSoundCallBack.onSoundSelected(soundFilter, selectedIndex);
                }
                // Option 0 has no preview clip to play.
                if (selectedIndex == 0) {
                    return;
                }
                playSoundAt(index);
            }
        };
    }

    /**
     * 播放mp3和gif
     * @param index 播放index位置的音频
     */
    void playSoundAt(int index){
        gifViews[index].setVisibility(View.VISIBLE);
        String file = this.soundFiles[index];
        // Stops and releases any earlier player first, so at most one preview plays and switching
        // options cuts off the previous clip.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {

            AssetFileDescriptor descriptor = RenrenApplication.getContext().getResources().getAssets()
                    .openFd(file);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            // The player no longer needs the descriptor once setDataSource returns, so it is
            // closed straight away.
            descriptor.close();

            // prepare blocks until the clip is ready, so loading runs synchronously on the calling
            // thread.
            mediaPlayer.prepare();
            mediaPlayer.start();

            // When the clip ends, the gif is stopped and the player released; the listener reads
            // the fields, so it acts on whatever player and gif are current at that moment.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                        gifDrawable = null;
                    }

                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });

        } catch (IOException e) {

            e.printStackTrace();
        }

        // A new drawable is decoded from the same gif asset on each call and replaces the shared
        // field.
        GifDrawable gifDrawable = loadSwitchSoundGif();
        if (gifDrawable != null) {

            this.gifDrawable = gifDrawable;
            gifViews[index].setImageDrawable(gifDrawable);

            // A drawable that reports itself not visible is made visible and the method returns;
            // start is called only on one that is already visible but not running.
            if (!gifDrawable.isVisible()) {
                gifDrawable.setVisible(true, true);
                return;
            }
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
    }

    /**
     * Returns null if the gif asset cannot be decoded, since every Throwable is caught.
     */
    private static GifDrawable loadSwitchSoundGif() {
        AssetManager assetManager = RenrenApplication.getContext().getResources()
                .getAssets();
        try {
            return new GifDrawable(assetManager, "video_chat_switch_sound.gif");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the popup under btn, shifted right by half the width in its layout params, or
     * dismisses it if it is already showing.
     */
    public void toggle(View btn, int index) {
        if (!this.isShowing()) {
            this.showAsDropDown(btn, btn.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * The single preview player shared with playSoundAt, the completion listeners and dismiss;
     * null when nothing is loaded or after release.
     */
    MediaPlayer mediaPlayer;
    private void playSoundAsset(String asset) {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = RenrenApplication.getContext().getResources().getAssets()
                    .openFd(asset);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                        gifDrawable = null;
                    }

                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public void setSwitchSoundCallBack(SwitchSoundCallBack callBack){
        this.switchSoundCallBack = callBack;
    }

    /**
     * super.dismiss runs first, then the callback, then the player and gif are stopped and
     * released so no preview continues after closing.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if(switchSoundCallBack != null){
            switchSoundCallBack.onDismissed();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(gifDrawable!=null){
            gifDrawable.stop();
            gifDrawable = null;
        }

    }
}
