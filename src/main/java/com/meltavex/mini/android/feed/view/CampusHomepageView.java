package com.meltavex.mini.android.feed.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.adapter.CampusFeedAdapter;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.post.PostParser;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.CampusNoteDetailFragement;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * The campus home page of the user's school: its hot posts, newest first, loaded from the server
 * when the view is built. A tap opens the post's detail page.
 */
public class CampusHomepageView {
    private final BaseActivity activity;
    private final TitleBar titleBar;
    private final View rootView;
    private final TextView emptyView;
    private final CampusFeedAdapter adapter;
    private final ListView listView;
    // Set by cancelLoading: a reply that arrives later is dropped.
    private boolean cancelled;

    public CampusHomepageView(BaseActivity activity, Context context, TitleBar titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
        rootView = LayoutInflater.from(context).inflate(R.layout.campus_homepage, null);
        listView = (ListView) rootView.findViewById(R.id.campus_homepage_list);
        emptyView = (TextView) rootView.findViewById(R.id.campus_homepage_empty);
        adapter = new CampusFeedAdapter(context, 1);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("value_transfer_to_post_detail", (PostItem) adapter.getItem(position));
                CampusHomepageView.this.activity.pushFragment(CampusNoteDetailFragement.class, bundle, null);
            }
        });
        loadHotPosts();
    }

    public final View getView() {
        return rootView;
    }

    /** Drops the hot-post reply still on its way, so it no longer fills the list. */
    public final void cancelLoading() {
        cancelled = true;
    }

    /**
     * Called when the page is destroyed. The homepage registers no receivers of its own; it drops
     * the pending load so that nothing touches the list afterwards.
     */
    public final void unregisterReceivers() {
        cancelLoading();
    }

    /** Scrolls the post list back to its first item. */
    public final void returnTop() {
        listView.setSelection(0);
    }

    private void loadHotPosts() {
        CampusServiceProvider.getHotPostsBySchoolId("1.0", false, CampusVariables.latestSchoolId, 1, 0, 0, 0,
                new INetResponse() {
                    @Override
                    public void response(INetRequest request, JsonValue value) {
                        if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                            return;
                        }
                        final ArrayList posts = PostParser.parsePostList((JsonObject) value);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cancelled) {
                                    return;
                                }
                                adapter.replaceItems(posts);
                            }
                        });
                    }
                });
    }
}
