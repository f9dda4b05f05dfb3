package com.meltavex.mini.android.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Collects what the recorder is opened with: where the take comes from ("from"), where a finished
 * take is copied to (output path; chat passes one and gets the path back by broadcast), and the
 * query and callback of a web page that opened it.
 */
public class RecorderActivity$Builder {
    private final Context context;
    private String from;
    private String outputPath;
    private String query;
    private String callback;

    public RecorderActivity$Builder(Context context) {
        this.context = context;
    }

    public RecorderActivity$Builder setFrom(String from) {
        this.from = from;
        return this;
    }

    public RecorderActivity$Builder setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public RecorderActivity$Builder setQuery(String query) {
        this.query = query;
        return this;
    }

    public RecorderActivity$Builder setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, RecorderActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("output_path", outputPath);
        intent.putExtra("key", query);
        intent.putExtra("callback", callback);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
