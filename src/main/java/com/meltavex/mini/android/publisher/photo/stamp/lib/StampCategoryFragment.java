package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One category page of the stamp library: the stamps of all groups of the category in one grid,
 * group after group. The group of the stamp tapped last is the selected group, which the library
 * saves when it closes. Taps follow the other pages: a VIP stamp for a non-member opens the stamp
 * dialog, any other goes through StampUtils.handleStampClick.
 */
public class StampCategoryFragment extends Fragment implements OnClickStampListener {
    private static final String ARG_CATEGORY_ID = "category_id";

    FragmentActivity activity;
    private long categoryId;
    private long selectedGroupId = -1L;
    private GridView gridView;
    private ProgressBar progressBar;
    private final List<Stamp> stamps = new ArrayList<Stamp>();
    private final List<Long> stampGroupIds = new ArrayList<Long>();
    private final LoadOptions loadOptions = new LoadOptions();
    private final StampPaser stampPaser = new StampPaser();
    private BaseAdapter adapter;

    public static StampCategoryFragment newInstance(long categoryId) {
        StampCategoryFragment fragment = new StampCategoryFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The group of the stamp tapped last, or the first group once loaded; -1 before that.
     */
    public final long getSelectedGroupId() {
        return selectedGroupId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        categoryId = getArguments() != null ? getArguments().getLong(ARG_CATEGORY_ID) : 0L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_grid_stamp_hot, null);
        gridView = (GridView) rootView.findViewById(R.id.app_gridview_popular);
        progressBar = (ProgressBar) rootView.findViewById(R.id.app_progressbar_popular);
        adapter = new StampCategoryAdapter();
        gridView.setAdapter(adapter);
        if (stamps.isEmpty()) {
            loadStamps();
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return rootView;
    }

    private void loadStamps() {
        ServiceProvider.getStampList(false, (int) categoryId, Integer.MAX_VALUE, 1, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (!(response instanceof JsonObject)) {
                    showResult(null, null);
                    return;
                }
                JsonObject data = (JsonObject) response;
                LinkedHashMap<StampGroupInfo, List<Stamp>> groups = stampPaser.parseGroupMap(data);
                List<Stamp> list = new ArrayList<Stamp>();
                List<Long> groupIds = new ArrayList<Long>();
                if (groups != null && !groups.isEmpty()) {
                    for (Map.Entry<StampGroupInfo, List<Stamp>> entry : groups.entrySet()) {
                        for (Stamp stamp : entry.getValue()) {
                            list.add(stamp);
                            groupIds.add(entry.getKey().id);
                        }
                    }
                } else {
                    list.addAll(stampPaser.parseStampList(data));
                    for (int i = 0; i < list.size(); i++) {
                        groupIds.add(-1L);
                    }
                }
                showResult(list, groupIds);
            }
        });
    }

    private void showResult(final List<Stamp> list, final List<Long> groupIds) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (list == null) {
                    return;
                }
                stamps.clear();
                stamps.addAll(list);
                stampGroupIds.clear();
                stampGroupIds.addAll(groupIds);
                if (selectedGroupId == -1L && !stampGroupIds.isEmpty()) {
                    selectedGroupId = stampGroupIds.get(0);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final void onStampSelected(Stamp stamp) {
        StampUtils.resolveStamp(stamp, this, true, activity);
    }

    @Override
    public final void onStampRemoved(Stamp stamp) {
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        activity.finish();
    }

    @Override
    public final void onStampClearRequested() {
    }

    private class StampCategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stamps.size();
        }

        @Override
        public Object getItem(int position) {
            return stamps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(activity, R.layout.item_grid_stamp_category_child, null);
            }
            AutoAttachRecyclingImageView image = (AutoAttachRecyclingImageView) view.findViewById(R.id.gridview_item_image);
            ImageView badge = (ImageView) view.findViewById(R.id.gridview_item_img_badge);
            final Stamp stamp = stamps.get(position);
            image.loadImage(stamp.thumbPath, loadOptions, null);
            StampUtils.showStampBadge(stamp, badge);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedGroupId = stampGroupIds.get(position);
                    if (stamp.vip == 1 && !UploadImageUtil.isVip()) {
                        StampUtils.showStampDialog(stamp, StampCategoryFragment.this, activity);
                    } else {
                        StampUtils.handleStampClick(activity, stamp, StampCategoryFragment.this);
                    }
                }
            });
            return view;
        }
    }
}
