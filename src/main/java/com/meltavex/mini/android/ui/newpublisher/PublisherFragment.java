/*
 * Publisher fragment that listens to the shared sound recorder. onCreate registers the listener
 * and creates the sound data and the screen, and onCreateView only returns that screen's view, so
 * onCreate must run first; onDestroy unregisters the listener. loadImages turns file paths into
 * downsampled bitmaps and finishes the host activity on failure. When a recording stops, the sound
 * data is filled with its path, duration and sample rate.
 */
package com.meltavex.mini.android.ui.newpublisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.music.ugc.audio.SoundRecorder.SoundRecordListerner;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.utils.Methods;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PublisherFragment extends BaseFragment implements SoundRecorder.SoundRecordListerner, ITitleBar{
    
    private PublisherScreen screen;
    private Sound_Pic_Data soundData;
    private ArrayList selectedPaths;
    private long mTime = 0;
    /**
     * Cached in onCreate; loadImages uses it for the content resolver and to finish the activity,
     * so it must be set before loadImages runs.
     */
    private Activity mActivity;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.mActivity = getActivity();
        SoundRecorder.getInstance().setRecordListener(this);
        soundData = new Sound_Pic_Data();
        
        screen = new PublisherScreen(getActivity());
        
        selectedPaths = new ArrayList();
        // The path list was just created empty, so this call decodes nothing and yields an empty
        // list.
        loadImages();
    }
    
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        return screen.getView();
    }
    
    @Override
    public void onDestroy() {
        // Unregistering keeps the shared recorder from calling back into this fragment after it is
        // destroyed.
        SoundRecorder.getInstance().removeListener(this);
        super.onDestroy();
    }
    
    /**
     * Returns an empty list when there are no paths and one bitmap per usable path otherwise.
     * After any failure it returns null and also finishes the activity.
     */
    private List loadImages() {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        try {
            if (selectedPaths != null && selectedPaths.size() > 0) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    
                    // Each entry becomes a file URI; an entry with an empty path is skipped.
                    Uri uri = Uri.parse("file://" + selectedPaths.get(i));
                    if (uri != null && uri.getPath().length() != 0) {
                        InputStream inputStream = mActivity.getContentResolver().openInputStream(uri);
                        
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the image bounds into options and allocates no
                        // pixels; it consumes the stream, so the stream is closed and opened again
                        // for the real decode.
                        options.inJustDecodeBounds = true;
                        Bitmap b = BitmapFactory.decodeStream(inputStream, null, options);
                        Methods.closeQuietly(inputStream);
                        
                        // 抽样
                        options.inSampleSize = 6;
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        options.inDither = false;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        
                        inputStream = mActivity.getContentResolver().openInputStream(uri);
                        b = BitmapFactory.decodeStream(inputStream, null, options);
                        Methods.closeQuietly(inputStream);
                        bitmaps.add(b);
                        
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            String content = RenrenApplication.getContext().getResources().getString(2131100036);
            Methods.showToast(content, true);
            mActivity.finish();
            bitmaps = null;
        } catch (Exception e) {
            e.printStackTrace();
            mActivity.finish();
            bitmaps = null;
        }
        return bitmaps;
    }
    
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tag = "onActivityResult ";
        tag += requestCode;
        tag += " data ";
        tag += String.valueOf(data);
    }

    /**
     * Each title bar slot gets a new TextView with a fixed label; the parent is not used.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setText("LeftView ");
        return view;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setText("MiddleView ");
        return view;
    }

    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setText("RightView ");
        return view;
    }
    
    @Override
    public final void clear() {
        
    }
    
    @Override
    public final void onRecordStop(String path) {
        String tag = "onRecordStop  ";
        tag += path;
        
        soundData.soundPath = path;
        soundData.initSoundFile(path);
        // Whole seconds since mTime, truncated by integer division: 65,400 ms elapsed gives 65.
        soundData.duration = (int) ((System.currentTimeMillis() - mTime) / 1000L);
        soundData.sampleRate = SoundRecorder.getInstance().getSampleRate();
        
    }
    
    
    @Override
    public final void onVolumeAndTime(int volume, int time) {
        String data = "onVolumeAndTime ";
        data += volume;
        data += " ";
        data += time;
        
    }
    
    
    @Override
    public final void bindCenterView(ViewGroup titleBar) {
        
    }
}
