/*
 * Shows a pull-to-refresh, paged list of hot topics fetched from the server, and opens a topic's
 * collection when a row is tapped. Loading starts when the fragment's animation begins; pulling
 * down or reaching the end calls loadData with flags that choose replace, append or first-load
 * behaviour. loadData asks ServiceProvider for a page and parses the topic_list array into
 * HotModel objects on the response thread. It then updates the footer, the adapter and the empty
 * view on the UI thread. The fragment and its inner adapter share the models list: after onCreate
 * creates it, only the adapter's replaceItems and addItems change it.
 */
package com.meltavex.mini.android.discover;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题
 *
 */
public class HotListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, ScrollOverListView$OnPullDownListener {

    private static final String TAG = "HotListFragment";

    /**
     * Page size sent with each request; a reply with at least this many topics is taken to mean
     * another page may exist.
     */
    private static final int PAGE_SIZE = 9;

    private FrameLayout container;

    EmptyErrorView emptyView;

    BaseActivity activity;
    private View rootView;

    HotListViewAdapter adapter;
    List<HotModel> models;
    ScrollOverListView listView;

    /**
     * One-based page number for the next request: loadData sends the current value and then
     * increments it, and a refresh first resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Set from each successful reply, and decides whether the list footer is shown so that
     * scrolling can ask for another page.
     */
    boolean hasMore = false;

    /**
     * Must run after container and listView are assigned in onCreateView, since the empty view is
     * built over both of them.
     */
    private void initViewsAndEvents() {

        attachToContainer(container);
        emptyView = new EmptyErrorView(getBaseActivity(), container, listView);
    }

    /**
     * Hides the empty view whenever the list has rows; with no rows it is shown only when wrong is
     * true, so an empty but successful reply leaves it as it was.
     */
    private void updateEmptyView(boolean wrong) {
        if (models.size() > 0) {
            emptyView.hide();
        } else {
            if (wrong) {
                emptyView.showAndLogSize();
            }
        }
    }

    /**
     * Builds one HotModel per array index, so the result is the same size as the array; a null
     * element still adds a model whose fields are all null, and a null or empty array gives an
     * empty list.
     */
    private List<HotModel> parseModels(JsonArray json) {
        List<HotModel> results = new ArrayList<HotModel>();
        if (json != null && json.size() > 0) {
            JsonObject[] jsonObjects = new JsonObject[json.size()];
            json.copyInto(jsonObjects);
            for (int i = 0; i < json.size(); i++) {
                JsonObject object = jsonObjects[i];
                HotModel model = new HotModel();

                if (object != null) {

                    object.getNum("id");
                    String title = object.getString("title");
                    String suffix = object.getString("suffix");
                    String thumbUrl = object.getString("summary_thumb_url");
                    // The regex strips every newline, so the description reads as one line in the
                    // row's summary.
                    String description = object.getString("share_description").replaceAll("[\\n]*", "");

                    object.getString("create_time");
                    model.title = title;
                    model.suffix = suffix;
                    model.thumbUrl = thumbUrl;
                    model.description = description;

                }
                results.add(model);
            }
        }
        return results;
    }

    /**
     * refresh restarts from page 1 and replaces the list, and append adds to it; with both false
     * (the first load) rows are also appended, but a failure shows the full-screen empty view
     * instead of a header error or a toast.
     */
    private void loadData(final boolean refresh, final boolean append) {
        if (refresh) {
            pageIndex = 1;
        }
        // The arguments after the callback are the page number, the page size, a false flag and a
        // fixed string; pageIndex++ is evaluated when the call is made, so the counter has already
        // advanced when the reply arrives, whatever its outcome.
        ServiceProvider.getHotTopicList(new INetResponse() {
                              @Override
                              public void response(INetRequest request, final JsonValue response) {
                                  new StringBuilder("loadHotListDate response = ").append(response.toJsonString());
                                  // The reply is treated as a JSON object, and Methods.noError
                                  // chooses between the success and failure branches.
                                  final JsonObject json = (JsonObject) response;
                                  if (Methods.noError(request, json)) {
                                      JsonArray topicList = json.getJsonArray("topic_list");
                                      // For example, 9 topics against a PAGE_SIZE of 9 keeps
                                      // paging on, while 5 topics or a missing array ends it.
                                      hasMore = topicList != null && topicList.size() >= PAGE_SIZE;
                                      final List<HotModel> results = parseModels(topicList);
                                      // Only the parsed list is handed to the UI thread; views are
                                      // touched only inside these runnables.
                                      runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              // The reply can arrive after the screen has closed;
                                              // in that case the views are left alone.
                                              if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
                                                  return;
                                              }
                                              if (hasProgressBar() && isProgressBarShowing()) {
                                                  dismissProgressBar();
                                              }
                                              if (hasMore) {
                                                  listView.setShowFooter();
                                                  // Clearing the loading flag lets the list ask for
                                                  // the next page again.
                                                  listView.isLoadingMore = false;
                                              } else {
                                                  listView.setHideFooter();
                                              }
                                              // A refresh swaps the whole list and closes the
                                              // pull-down header; every other load appends.
                                              if (refresh) {
                                                  adapter.replaceItems(results);
                                                  listView.refreshComplete();
                                              } else {
                                                  adapter.addItems(results);
                                              }
                                              // Passes false, so a successful reply with no topics
                                              // on an empty list neither shows nor hides the empty
                                              // view; only the failure path shows it.
                                              updateEmptyView(false);
                                          }
                                      });
                                  } else {
                                      runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
                                                  return;
                                              }
                                              if (hasProgressBar() && isProgressBarShowing()) {
                                                  dismissProgressBar();
                                              }
                                              // A failed page never offers more, so the footer is
                                              // always hidden here.
                                              listView.setHideFooter();
                                              if (refresh || append) {
                                                  if (refresh) {
                                                      listView.refreshError(getResources().getString(R.string.refresh_failed));
                                                  } else {
                                                      if (append) {
                                                          Methods.showToastByNetworkError();
                                                      }
                                                  }
                                              } else {
                                                  emptyView.showAndLogSize();
                                              }
                                          }
                                      });
                                  }
                              }
                          }
                , pageIndex++,
                PAGE_SIZE, false, "morelnk");
    }

    /**
     * Expects an activity that is a BaseActivity; any other type fails the cast.
     */
    public static void start(Activity activity) {
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.startFragment(HotListFragment.class, null, null);
    }

    /**
     * Ties the first load to the start of the fragment's animation; the progress bar shown here is
     * dismissed by whichever reply branch runs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        showProgressBar();
        loadData(false, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // models is created here so the adapter can read it as soon as the view exists; the
        // activity is kept for inflating rows and launching topics.
        activity = getBaseActivity();
        models = new ArrayList<HotModel>();
        setFlipPage(true);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        rootView = LayoutInflater.from(activity).inflate(R.layout.hot_list_view, null);
        this.container = (FrameLayout) rootView.findViewById(R.id.list_view_empty_view);
        listView = (ScrollOverListView) rootView.findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(this);
        adapter = new HotListViewAdapter();

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));

        initViewsAndEvents();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The topic title is wrapped in '#' marks, as the rows display it, and passed with its
        // suffix and a source tag to open the topic collection.
        HotModel topicInfo = (HotModel) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("source", "topiclst");
        TopicCollectionFragment.startTopic(activity, "#" + topicInfo.title + "#", topicInfo.suffix, bundle);
    }

    @Override
    public void onRefresh() {
        loadData(true, false);
    }

    @Override
    public String getTitle() {
        return "热门话题";
    }

    @Override
    public void onLoadMore() {
        loadData(false, true);
    }

    /**
     * One topic row; parseModels fills only title, suffix, thumbUrl and description.
     */
    class HotModel {
        int index;

        String title;

        String suffix;

        String thumbUrl;

        String description;

        String extra;
    }

    /**
     * Reads the fragment's models list directly, so counts and items reflect its contents at the
     * time of each call.
     */
    class HotListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and the holder kept in its tag when convertView is given;
         * otherwise it inflates a new row and stores a new holder in its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotModel model = models.get(position);
            HotViewHolder holder;
            View rootView;
            if (convertView == null) {
                holder = new HotViewHolder();
                rootView = LayoutInflater.from(activity).inflate(R.layout.topic_hot_item, null);
                holder.image = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.iv_thumb);

                holder.titleView = (TextView) rootView.findViewById(R.id.tv_title);
                holder.summaryView = (TextView) rootView.findViewById(R.id.tv_summary);
                rootView.setTag(holder);
            } else {
                rootView = convertView;
                holder = (HotViewHolder) rootView.getTag();
            }
            // A row without a thumbnail URL clears its image, so a recycled row does not keep the
            // previous topic's picture.
            if (!TextUtils.isEmpty(model.thumbUrl)) {
                LoadOptions options = LoadOptions.defaultOption();
                options.stubImage = 2131232818;
                options.imageOnFail = 2131232819;
                holder.image.loadImage(model.thumbUrl, options, null);
            } else {
                holder.image.setImageDrawable(null);
            }
            holder.titleView.setText("#" + model.title + "#");
            holder.summaryView.setText(model.description);
            return rootView;
        }

        /**
         * Clears the list, then adds; it notifies even when results is empty, so an empty refresh
         * still clears the rows on screen.
         */
        public void replaceItems(List<HotModel> results) {
            models.clear();
            addItems(results);
            notifyDataSetChanged();
        }

        /**
         * The parameter shadows the field, hence HotListFragment.this.models; null or empty input
         * changes nothing and sends no notification.
         */
        public void addItems(List<HotModel> models) {
            if (models != null && models.size() > 0) {
                HotListFragment.this.models.addAll(models);
                notifyDataSetChanged();
            }
        }

        class HotViewHolder {

            AutoAttachRecyclingImageView image;

            TextView titleView;

            TextView summaryView;
        }
    }

}
