/*
 * Shows one stamp group: its header image, name, optional author line, description and a grid of
 * its stamps. newInstance stores the category, group id and stamp in the arguments, and onCreate
 * reads them back and caches the activity. onCreateView either starts a load by group id, whose
 * result loadListener merges into groupStampsMap on the UI thread, or builds a one-stamp group at
 * once. Both paths end in refreshViews, which binds the first map entry and a new adapter. Tapping
 * the empty view pops the back stack.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniStampGroupFragment extends Fragment{
    private View rootView;
    private View emptyView;
    private AutoAttachRecyclingImageView groupImage;
    private TextView groupName;
    private TextView authorText;
    private TextView descText;
    private GridView gridView;
    private MiniStampGroupFragment$GroupStampsAdapter adapter;
    private StampCategoryInfo categoryInfo;

    /**
     * Filled by the load callback or by onCreateView. As a HashMap it has no order, so with
     * several groups refreshViews shows whichever one its iterator yields first.
     */
    Map<StampGroupInfo, List<Stamp>> groupStampsMap = new HashMap<StampGroupInfo, List<Stamp>>();
    private Stamp stamp;
    FragmentActivity activity;
    private long stampGroupId;
    private static String TAG = "MiniStampGroupFragment";

    private StampLoadListener loadListener = new StampLoadListener() {

        // A failed load leaves the page as inflated, with no adapter on the grid.
        @Override
        public final void onLoadFailed() {

        }

        @Override
        public final void onLoaded(final Object result) {

            if (result instanceof Map<?, ?>) {
                final Map<StampGroupInfo, List<Stamp>> map = (HashMap<StampGroupInfo, List<Stamp>>) result;
                // An empty result returns before refreshViews, because its first-entry read would
                // fail on an empty map.
                if (Methods.isMapEmpty(map)) {
                    return;
                }
                // The merge and the view updates are posted to the UI thread, where views may be
                // changed; activity must be non-null here.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        groupStampsMap.putAll(map);
                        refreshViews();
                    }
                });
            }
        }
    };
    public static MiniStampGroupFragment newInstance(StampCategoryInfo info, long stampGroupId, Stamp stamp) {
        MiniStampGroupFragment fragment = new MiniStampGroupFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_stamp_category_info", info);
        // These keys must match the ones onCreate reads.
        args.putLong("key_stamp_group_id", stampGroupId);
        args.putParcelable("key_stamp", stamp);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        // Without arguments the id stays 0 and stamp stays null, so onCreateView loads nothing and
        // the page stays as inflated.
        if (bundle != null) {
            stampGroupId = bundle.getLong("key_stamp_group_id");
            stamp = (Stamp) bundle.getParcelable("key_stamp");
            categoryInfo = (StampCategoryInfo)bundle.getParcelable("key_stamp_category_info");
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.group_stamp_detail_page, null);
        emptyView = rootView.findViewById(R.id.empty_view);
        groupImage = (AutoAttachRecyclingImageView)rootView.findViewById(R.id.path_image);
        groupName = (TextView)rootView.findViewById(R.id.group_stamp_name);
        authorText = (TextView)rootView.findViewById(R.id.group_stamp_author);
        descText = (TextView)rootView.findViewById(R.id.group_stamp_desc);
        gridView = (GridView)rootView.findViewById(R.id.group_stamp_detail_gridview);
        // A positive id loads through loadGroupStampsQuietly when Variables.user_id is 0 and
        // through loadGroupStamps otherwise; a negative id, or 0 with no stamp, loads nothing.
        if(stampGroupId > 0){
            if(Variables.user_id == 0){
                StampUtils.loadGroupStampsQuietly(stampGroupId, loadListener);
            }else{
                StampUtils.loadGroupStamps(stampGroupId, loadListener);
            }

        }else if(stampGroupId == 0 && stamp != null){
            // The local group takes its title, detailUrl as description, and tinyUrl from the
            // stamp's thumbPath; with no author set, the author line is hidden.
            StampGroupInfo group = new StampGroupInfo();
            // categoryInfo must be non-null on this path, because its field is read here.
            long time = categoryInfo.lastUsedTime;
            group.groupName = stamp.showTitle;
            group.desc = stamp.detailUrl;
            group.tinyUrl = stamp.thumbPath;
            List<Stamp> stampList = new ArrayList<Stamp>();
            stampList.add(stamp);
            groupStampsMap.put(group,stampList);
            refreshViews();
        }
        return rootView;
    }

    final void refreshViews() {

        // Returns when the fragment is no longer attached, for example when a load result arrives
        // after it was removed; getString below needs an attached fragment.
        if (!isAdded()) {
            return;
        }

        // next() throws NoSuchElementException if the map is empty, so callers add an entry first.
        Map.Entry<StampGroupInfo, List<Stamp>> entry = groupStampsMap.entrySet().iterator().next();
        StampGroupInfo group = entry.getKey();
        List<Stamp> stamps = entry.getValue();
        groupImage.loadImage(group.tinyUrl);
        groupName.setText(group.groupName);

        if (TextUtils.isEmpty(group.author)) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(getString(R.string.group_stamp_author), group.author));
        }
        descText.setText(group.desc);
        // A new adapter on each call replaces the previous one, so the grid shows the current
        // first entry.
        adapter = new MiniStampGroupFragment$GroupStampsAdapter(this, stamps);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });

    }
}
