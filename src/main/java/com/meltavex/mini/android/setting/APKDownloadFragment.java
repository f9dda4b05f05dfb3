/*
 * Fragment for the download page that lists APK download tasks. onCreateView builds an
 * APKDownloadListAdapter over the manager's current tasks and gives it this fragment's handler.
 * Message 0 sent to that handler redraws the list.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;

public class APKDownloadFragment extends BaseFragment implements View.OnClickListener, ITitleBar {
    private static String TAG;
    APKDownloadListAdapter adapter;
    private ListView listView;
    /**
     * Created together with the fragment, while adapter is still null; adapter is set only in
     * onCreateView, so message 0 must not reach this handler before the view exists.
     */
    private Handler handler = new APKDownloadFragment$1(this);
    private BaseActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getTitle() {
        return "下载页面";
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // The adapter takes its snapshot of tasks here, so each new view gets the task list as it
        // stands at that moment.
        adapter = new APKDownloadListAdapter(getHostActivity(), handler);

        View view = inflater.inflate(R.layout.download_list, null, false);
        listView = (ListView) view.findViewById(R.id.downloadList);
        // Zero divider height and a transparent cache colour hint remove row separators and the
        // opaque fill used while scrolling.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
