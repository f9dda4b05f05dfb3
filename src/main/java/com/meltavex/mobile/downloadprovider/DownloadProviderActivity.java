/*
 * Provides a test screen for the download provider. The user types a URL and taps one button to
 * queue it with DownloadManager into the public Downloads directory, or taps another to open the
 * DownloadList screen. On creation the activity inflates the main layout, wires both buttons to
 * its own onClick and starts DownloadService. It also registers a receiver that opens the list
 * when a notification-clicked broadcast arrives, and onDestroy unregisters that receiver.
 */
package com.meltavex.mobile.downloadprovider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meltavex.mobile.providers.DownloadManager;
import com.meltavex.mobile.providers.downloads.DownloadService;
import com.meltavex.mobile.providers.downloads.ui.DownloadList;

public class DownloadProviderActivity extends Activity implements
        View.OnClickListener {

    private static final String TAG = DownloadProviderActivity.class
            .getName();
    private DownloadManager downloadManager;
    // Use to store the download URI of the input box.
    private EditText urlInput;
    private Button startDownloadButton;
    private Button showDownloadListButton;
    private BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because findViewById only finds views in the
        // inflated content and would return null otherwise.
        setContentView(R$layout.main);

        downloadManager = new DownloadManager(getContentResolver(),
                getPackageName());
        initViews();

        startDownloadService();

        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                openDownloadList();
            }

        };
        // The receiver stays registered from here until onDestroy, so every matching broadcast in
        // that span opens the download list again.
        registerReceiver(downloadReceiver, new IntentFilter(
                "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"));
    }

    @Override
    protected void onDestroy() {
        // This must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private void initViews() {
        urlInput = (EditText) findViewById(R$id.url_input_edittext);
        startDownloadButton = (Button) findViewById(R$id.start_download_button);
        showDownloadListButton = (Button) findViewById(R$id.show_download_list_button);
        startDownloadButton.setOnClickListener(this);
        showDownloadListButton.setOnClickListener(this);
        // Prefills the input so the start button works without typing a URL.
        urlInput.setText("http://down.mumayi.com/41052/mbaidu");
    }

    private void startDownloadService() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        startService(intent);
    }

    final void openDownloadList() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadList.class);
        startActivity(intent);
    }

    private void startDownload() {
        // get user download input
        String urlString = urlInput.getText().toString();
        android.net.Uri srcUri = Uri.parse(urlString);
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
        request.setDescription("Just for test");
        downloadManager.enqueue(request);
    }

    public void onClick(View v) {
        // The case labels compile because the R$id fields are compile-time constants; clicks on
        // any other view fall through to default and do nothing.
        switch (v.getId()) {
            case R$id.start_download_button:
                startDownload();
                break;
            case R$id.show_download_list_button:
                openDownloadList();
                break;
            default:
                break;
        }

    }
}
