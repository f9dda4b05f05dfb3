/*
 * Theme download progress screen. onCreateView inflates the layout and fills its texts from static
 * fields. It then fetches a preview bitmap from previewUrl and starts a thread that runs the
 * progress runnable. That runnable posts percentages to the handler, which updates the bar and
 * button and pops the fragment at 100. Package-visible instance fields let the handler, runnable
 * and listener classes reach the activity and views.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public class ThemeProgressFragment extends BaseFragment implements View.OnClickListener, ITitleBar {
    BaseActivity activity;
    Button actionButton;
    /**
     * Each fragment instance builds its own runnable and handler, both bound to this instance.
     */
    private Runnable progressTask = new ThemeProgressFragment$2(this);
    ProgressBar progressBar;
    public static long totalBytes = 0;
    public static long downloadedBytes = 0;
    private static String titleText = "";
    /**
     * Read by the handler on every message, and it shares one value across all instances.
     */
    public static String buttonText = "";
    private static String previewUrl = "";
    private static String subtitleText = "";
    private static String footerText = "";
    public static boolean downloading = false;
    /**
     * The default Handler constructor binds to the looper of the thread that creates the fragment,
     * and handleMessage runs there.
     */
    Handler handler = new ThemeProgressFragment$1(this);

    static {
        new LinkedList<>();
        new LinkedList<>();
    }

    /**
     * Fetches an image over HTTP and decodes it. Returns null for a malformed address, an I/O
     * failure, or data that BitmapFactory cannot decode.
     */
    private static Bitmap loadBitmap(String address) {
        URL url;
        HttpURLConnection httpURLConnection;
        Bitmap bitmap = null;
        try {
            url = new URL(address);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        // Returning early keeps a malformed address from reaching openConnection.
        if (url == null) {
            return bitmap;
        }
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public final String getTitle() {
        return getBaseActivity().getResources().getString(2131100877);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached here for the handler, which uses it to check the top fragment and to pop this
        // one.
        this.activity = getBaseActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.theme_progress_fragment, (ViewGroup) null, false);
        this.progressBar = (ProgressBar) root.findViewById(2131297695);
        ((TextView) root.findViewById(2131297694)).setText(titleText);
        ((TextView) root.findViewById(2131296335)).setText(subtitleText);
        ((TextView) root.findViewById(2131296336)).setText(footerText);
        this.actionButton = (Button) root.findViewById(2131297696);
        this.actionButton.setText(buttonText);
        ThemeProgressFragment$btn_listener listener = new ThemeProgressFragment$btn_listener(this);
        this.actionButton.setOnClickListener(listener);
        ((ImageView) root.findViewById(2131297693)).setImageBitmap(loadBitmap(previewUrl));
        // A max of 100 matches the 0 to 100 values the runnable sends, so arg1 maps directly to a
        // percentage.
        this.progressBar.setMax(100);
        // A new counting thread starts from 0 each time the view is created.
        new Thread(this.progressTask).start();
        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
