/*
 * Shows a scrolling list of photographers, each row with an avatar, name, description, follow
 * button and a grid of photo thumbnails three to a row. The list starts with the single item
 * passed to start in the fragment arguments. When the footer load-more view fires, further items
 * are requested through ServiceProvider.getPhotographer until moudles reaches the total count also
 * passed to start. Each response is parsed on the callback thread and appended to moudles inside
 * runOnUiThread, then the adapter is refreshed. The adapter registers a relation listener under
 * "key_photo_grapher" when it is built, and onDestroy removes it; relation changes update the
 * matching item and redraw the list.
 */
package com.meltavex.mini.android.profile.photographerPlan;

import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.view.LoadMoreViewItem$onLoadListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.LoadMoreViewItem;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@ViewMapping(2131428132)
public class PhotographerFragment extends BaseFragment {
    /**
     * Hosts the adapter and the load-more footer; initView wires both before any rows are drawn.
     */
    @ViewMapping(2131300440)
    ListView relationListView;
    /**
     * Made visible while a follow request started from a row's button is pending, and hidden again
     * in that request's callback whatever the result.
     */
    @ViewMapping(2131300825)
    View mNoContentView;
    /**
     * Total number of photographers, read from the "count" argument. Loading continues only while
     * it is greater than moudles.size(), and the footer is removed once the two are equal.
     */
    int data_count;
    /**
     * Seeded in onCreate with the item passed to start. Response callbacks append to it on the
     * UI thread.
     */
    List<PhotographerMoudle> moudles = Collections.synchronizedList(new ArrayList<PhotographerMoudle>());
    BaseActivity activity;
    BaseImageLoadingListener imageLoadingListener;
    private RenrenConceptProgressDialog progressDialog;
    /**
     * Shared by the avatar and every thumbnail load. getView overwrites imageOnFail and stubImage
     * while building the first grid, so later loads through this object use those values instead
     * of the ones set in setupImageOptions.
     */
    LoadOptions options = new LoadOptions();
    LayoutInflater layoutInflater;
    LoadMoreViewItem loadMoreView;
    private LoadMoreViewItem spareLoadMoreView;
    /**
     * Columns per thumbnail row; a row's photo count divided by this, rounded up, gives the number
     * of grid rows.
     */
    static int COL_SIZE = 3;
    /**
     * Bottom padding given to the photo container of the last list item; set in setupImageOptions.
     */
    int mPaddingBottom;
    /**
     * Created with the fragment, so its constructor registers the relation listener before
     * onCreate runs.
     */
    photographerAdapter adapter = new photographerAdapter();
    /**
     * For each item whose userId, as a trimmed string, equals the "uid" extra (0 when absent), the
     * adapter is told to redraw; the matching item itself is not modified and the "type" extra is
     * read but not used.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Long uidLong = bundle.getLong("uid", 0);
            intent.getExtras().getInt("type", 0);
            
            for (int i = 0; i < moudles.size(); i++) {
                if (moudles.get(i).userId.toString().trim().equals(uidLong.toString().trim())) {
                    moudles.get(i);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }    
    };
    
    /**
     * Sets up the image options, the load listener and mPaddingBottom. It runs after initView has
     * attached the adapter, and getView reads all three values when it binds rows.
     */
    private void setupImageOptions() {
        options.imageOnFail = 1;
        options.highQuality();
        options.setRequestWebp(true);
        mPaddingBottom = Methods.dpToPx(10);
        // Every override defers to BaseImageLoadingListener except onNeedProgress, which returns
        // true.
        imageLoadingListener = new BaseImageLoadingListener() {

            public void onLoadingStarted(String imageUrl, RecyclingImageView view, LoadOptions options) {
                super.onLoadingStarted(imageUrl, view, options);
            }

            public void onLoadingProgress(int progress, int sum) {
                super.onLoadingProgress(progress, sum);
            }

            public void onLoadingFailed(String imageUrl, RecyclingImageView view, LoadOptions options, FailReason failCase) {
                super.onLoadingFailed(imageUrl, view, options, failCase);
            }

            public void onLoadingComplete(String imageUrl, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean bitmapLoaded) {
                super.onLoadingComplete(imageUrl, view, options, drawable, bitmapLoaded);
            }

            public boolean onNeedProgress() {
                return true;
            }
        };
    }
    
    /**
     * Packs the total count and the first item under "count" and "moudle" and opens this fragment
     * in TerminalIAcitvity; onCreate reads the same keys back. data_count should be the full
     * number of photographers, since loading stops once moudles holds that many.
     */
    public static void start(Context context, int data_count, PhotographerMoudle photographerMoudle){
        Bundle bundle = new Bundle();
        bundle.putInt("count", data_count);
        bundle.putSerializable("moudle", photographerMoudle);
        TerminalIAcitvity.startFragment(context, PhotographerFragment.class, bundle);
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getBaseActivity();
        Bundle bundle2 = args;
        // A missing "count" key reads as 0, which is never greater than the list size, so no
        // further pages would be requested.
        data_count = bundle2.getInt("count");
        // Seeds the list with the one item from start, so moudles.size() begins at 1 and the first
        // request is made with a start value of 2.
        moudles.add((PhotographerMoudle) bundle2.getSerializable("moudle"));
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated and its click bindings set before initView, because initView uses
        // relationListView and the footer must be added before setAdapter.
        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(view, this);
        initView();
        setupImageOptions();
        return view;
    }

    private void initView() {
        // Builds the inflater once; getView repeats the same null check so either path can create
        // it.
        if (layoutInflater == null) {
            this.activity.getLayoutInflater();
            layoutInflater = LayoutInflater.from(activity);
        }

        loadMoreView = LoadMoreViewItem.createFromActivity(activity);
        loadMoreView.setOnLoadListener(new LoadMoreViewItem$onLoadListener() {

            @Override
            public final void onLoadMore() {
                // Requests one more item starting after the current count: with 3 items loaded the
                // call passes 4 and 1. Nothing is requested once moudles holds data_count items.
                if (data_count > moudles.size()) {
                    ServiceProvider.getPhotographer(adapter.getCount() + 1, 1, new Other_photographer_response(), false);
                }
            }
        });
        loadMoreView.setBackgroundResource(2131233540);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        relationListView.addFooterView(loadMoreView);
        relationListView.setAdapter(adapter);
        relationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisible = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the last visible row, footer included. With 5 items, rows 0 to 4 are
                // items and the footer is row 5, so lastVisible equals moudles.size() exactly when
                // the footer is on screen.
                this.lastVisible = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is idle, so a load starts only after scrolling stops with the
                // footer visible, more items remaining and no load already running.
                if (lastVisible == moudles.size() && scrollState == 0 && data_count > moudles.size() && !loadMoreView.isLoading()) {
                    loadMoreView.loadMoreIfIdle();
                }
            }
        });
    }
    
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        // Reuses the base class's right-side TextView and only changes its text to the screen
        // title.
        TextView textView = (TextView) super.createRightView(context, viewGroup);
        textView.setText("摄影师作品");
        return textView;
    }    
    
    @Override
    public final void onDestroy() {
        RelationSynchManager.getInstance();
        // Removes the listener the adapter registered under the same key, so relation changes stop
        // reaching this fragment after it is destroyed.
        RelationSynchManager.removeListener("key_photo_grapher");
        super.onDestroy();
    }
    
    /**
     * Parses one page from photographer_list, then appends it to moudles and updates the footer
     * and list on the UI thread.
     */
    class Other_photographer_response implements INetResponse {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            final JsonObject object = (JsonObject) jsonValue;
            // On an error response the else branch only resets the footer and shows a toast;
            // moudles is left unchanged, so a later scroll can retry.
            if (Methods.noError(iNetRequest, object, false)) {
                final JsonArray photographerArray = object.getJsonArray("photographer_list");
                final List modelList = new ArrayList();
                for (int i = 0; i < photographerArray.size(); i++) {
                    PhotographerMoudle model = new PhotographerMoudle();
                    JsonObject jsonObject = (JsonObject) photographerArray.get(i);
                    model.head_url = jsonObject.getString("head_url");
                    model.name = jsonObject.getString("photographer_name");
                    model.description = jsonObject.getString("description");
                    model.userId = jsonObject.getLong("photographer_id");
                    // A has_followed value of 1 maps to SINGLE_WATCH and any other value to
                    // NO_WATCH; only NO_WATCH rows send a follow request when their button is
                    // tapped.
                    model.relationStatus = jsonObject.getLong("has_followed") == 1 ? RelationStatus.SINGLE_WATCH : RelationStatus.NO_WATCH;

                    // Thumbnails sit in an array nested under "photo_list" inside an object of the
                    // same name. Each photo adds one entry to each of the four lists, so their
                    // lengths stay equal.
                    JsonObject j = jsonObject.getJsonObject("photo_list");
                    JsonArray ar = j.getJsonArray("photo_list");

                    for (int l = 0; l < ar.size(); l++) {
                        model.tagNames.add(((JsonObject) ar.get(l)).getString("img_origin"));
                        // getView loads thumbnails from tagLabels, taken from img_main with a
                        // fixed path segment removed, while tagNames only supplies the photo
                        // count.
                        model.tagLabels.add(((JsonObject) ar.get(l)).getString("img_main").replace("/p/m3w200h200q85lt_", ""));
                        model.photoIds.add(((JsonObject) ar.get(l)).getLong("user_id"));
                        model.albumIds.add(((JsonObject) ar.get(l)).getLong("id"));
                    }
                    modelList.add(model);
                }

                // The parsed items are added on the UI thread, so moudles.size(), which getCount
                // returns, only grows on the thread that then calls notifyDataSetChanged.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        moudles.addAll(modelList);
                        loadMoreView.setClickable(true);
                        loadMoreView.setFocusable(true);
                        // Once the list holds data_count items the footer is hidden and removed,
                        // which also stops onScrollStateChanged from matching its index. A failure
                        // while removing it is printed, and the refresh still runs.
                        if (data_count == moudles.size()) {
                            try {
                                loadMoreView.setVisibility(View.GONE);
                                relationListView.removeFooterView(loadMoreView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        adapter.notifyDataSetChanged();
                        // Clears the footer's loading state so the next idle scroll can trigger
                        // another page.
                        loadMoreView.resetLoadState();

                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        loadMoreView.resetLoadState();
                        Methods.showToast("网络不给力，稍后再试吧", true);
                    }
                });
            }
        }
    }
    
    /**
     * Opens the profile of the bound photographer. The log's second value is "2" when the name
     * TextView was tapped and "1" for the avatar; the fragment argument is not stored.
     */
    class ToNameCardListtener implements View.OnClickListener {

        private PhotographerMoudle moudle;

        public ToNameCardListtener(PhotographerFragment fragment, PhotographerMoudle photographer_moudle) {
            this.moudle = photographer_moudle;
        }

        @Override
        public void onClick(View v) {
            StatisticsManager.logPhotographerPlan("3", (v instanceof TextView) ? "2" : "1");
            UserFragment2.startProfileWithHeadUrl(RenrenApplication.getContext(), moudle.userId, moudle.name, moudle.head_url);
        }
    }
    
    /**
     * Binds one photographer per row. Each viewHolder keeps the thumbnail cells and rows it has
     * built, so a recycled row can reuse or extend its grid instead of rebuilding it.
     */
    class photographerAdapter extends BaseAdapter {
        private RelationSynchManager$IRelationChangedListener relationListener;

        photographerAdapter() {
            // When a relation changes, only the first item with the same userId and the old status
            // is updated, after which a redraw is posted to the UI thread. Items already holding a
            // different status are left alone.
            this.relationListener = new RelationSynchManager$IRelationChangedListener() {
                
                @Override
                public final void onRelationChanged(long for_uid, RelationStatus oldRelation, final RelationStatus newRelation) {
                    final Iterator<PhotographerMoudle> iterator;
                    if (moudles != null) {
                        // Iterating a synchronizedList must be done while holding its lock,
                        // because the listener may run while the UI thread adds items.
                        synchronized (moudles) {
                        iterator = moudles.iterator();
                        while (iterator.hasNext()) {
                            final PhotographerMoudle moudle = iterator.next();
                            if (moudle.userId == for_uid && moudle.relationStatus == oldRelation) {
                                moudle.relationStatus = newRelation;
                                activity.runOnUiThread(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                                break;
                            }
                        }
                        }
                    }
                }
            };
            RelationSynchManager.getInstance();
            RelationSynchManager.addListener("key_photo_grapher", this.relationListener);
        }
        
        @Override
        public int getCount() {
            return moudles.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the item; rows read moudles directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (layoutInflater == null) {
                activity.getLayoutInflater();
                layoutInflater = LayoutInflater.from(activity);
            }
            View newView;
            viewHolder viewholder;
            if (view == null) {
                // A new row gets a fresh holder with empty photoViews, which selects the
                // grid-building branch below; the holder is stored as the tag at the end of that
                // branch.
                newView = layoutInflater.inflate(2131428135, null);
                viewholder = new viewHolder();
                viewholder.followButton = (SelectorTextView) newView.findViewById(R.id.sub_attention);
                viewholder.nameView = (TextView) newView.findViewById(R.id.name);
                viewholder.avatarView = (AutoAttachRecyclingImageView) newView.findViewById(R.id.head_pic);
                viewholder.descView = (TextView) newView.findViewById(R.id.style);
            } else {
                newView = view;
                viewholder = (viewHolder) newView.getTag();
            }
            final PhotographerMoudle moudle = moudles.get(i);
            // Only a NO_WATCH item sends a follow request; for other statuses a tap is logged and
            // nothing else happens.
            viewholder.followButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StatisticsManager.logPhotographerPlan("3", "3");
                    switch (moudle.relationStatus) {
                        case NO_WATCH:
                            mNoContentView.setVisibility(View.VISIBLE);
                            // mNoContentView stays visible until the callback runs. On success the
                            // new status is saved on the item and drawn on the button of the
                            // holder captured at bind time; on failure only the indicator is
                            // hidden.
                            RelationUtils.changeRelation(activity, moudle.userId, false, new IRelationCallback() {
                                
                                @Override
                                public final void onRelationResult(final boolean success, final RelationStatus status, JsonObject error) {
                                    activity.runOnUiThread(new Runnable() {
                                        
                                        @Override
                                        public void run() {
                                            if (success) {
                                                moudle.relationStatus = status;
                                                RelationUtils.updateRelationButton(viewholder.followButton, status);
                                            }
                                            mNoContentView.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });
                            break;
                        default:;
                    }
                }
            });
            // Redrawn on every bind, so a status changed by the relation listener shows after
            // notifyDataSetChanged.
            RelationUtils.updateRelationButton(viewholder.followButton, moudle.relationStatus);
            
            viewholder.nameView.setText(moudle.name);
            viewholder.nameView.setOnClickListener(new ToNameCardListtener(PhotographerFragment.this, moudle));
            viewholder.avatarView.setOnClickListener(new ToNameCardListtener(PhotographerFragment.this, moudle));
            viewholder.avatarView.setImageResource(2131231763);
            viewholder.avatarView.loadImage(moudle.head_url, options, imageLoadingListener);
            viewholder.descView.setText(moudle.description);

            // Rows needed are the photo count divided by COL_SIZE, rounded up: 4 photos give 1
            // full row plus 1 for the remainder, making 2; 6 give 2; 0 give 0.
            int childCount = moudle.tagNames.size();
            int childRow = childCount / COL_SIZE;
            if (childCount % COL_SIZE > 0) {
                childRow++;
            }

            viewholder.photoContainer = (LinearLayout) newView.findViewById(R.id.view_photo);
            // Padding is applied only to the last item and only when its holder already has cells.
            // On a first build photoViews is still empty here, so that row gets no padding.
            if (i == moudles.size() - 1 && viewholder.photoViews.size() != 0) {
                viewholder.photoContainer.setPadding(0, 0, 0, mPaddingBottom);
            } else {
                viewholder.photoContainer.setPadding(0, 0, 0, 0);
            }

            // An empty photoViews means the grid has not been built for this holder. Each row is a
            // horizontal LinearLayout of COL_SIZE cells of equal weight, 3dp spacer views between
            // columns, and a 3dp top margin on every row after the first.
            if (viewholder.photoViews.size() == 0) {
                int photoIndex = 0;
                for (int row = 0; row < childRow; row++) {
                    int photo_width = Methods.dpToPx(98);
                    int photo_height = photo_width;
                    int photo_paddingright = Methods.dpToPx(3);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (row != 0) {
                        params.topMargin = photo_paddingright;
                    }
                    viewholder.photoContainer.addView(linearLayout, params);

                    for (int col = 0; col < COL_SIZE; col++) {
                        AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(activity);
                        autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        {
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(photo_width, photo_height);
                            params1.weight = 1.f;
                            if (col != 0) {
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(photo_paddingright, photo_height);
                                View paddingView = new View(activity);
                                linearLayout.addView(paddingView, params2);
                            }
                            viewholder.photoViews.add(autoAttachRecyclingImageView);
                            linearLayout.addView(autoAttachRecyclingImageView, params1);
                        }
                        // Every cell is created and added to photoViews before this check, so when
                        // the photo count is not a multiple of COL_SIZE the loop ends at the last
                        // cell of the last row. With 4 photos, photoViews holds 6 cells, the last
                        // two empty, and that last row is never added to photoRows.
                        if (photoIndex < childCount) {
                            // tag is "<item position>&<photo index>"
                            autoAttachRecyclingImageView.setTag(i + "&" + photoIndex);
                            autoAttachRecyclingImageView.setImageResource(2131231763);
                            // Writes to the shared options object, so these placeholder values
                            // apply to all later loads that use it, including the avatar.
                            options.imageOnFail = 2131231763;
                            options.stubImage = 2131231763;
                            autoAttachRecyclingImageView.loadImage(moudle.tagLabels.get(photoIndex), options, imageLoadingListener);

                            autoAttachRecyclingImageView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The tag holds the item position and the photo index, so the
                                    // handler looks up the item when tapped instead of relying on
                                    // the item captured at bind time. Both are sent in a Bundle
                                    // under "data" with the keys "photographer" and "position".
                                    int mIndex = Integer.parseInt(v.getTag().toString().split("&")[0]);
                                    int index = Integer.parseInt(v.getTag().toString().split("&")[1]);
                                    Intent intent = new Intent(activity, PhotographerLargeImgActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("photographer", moudles.get(mIndex));
                                    bundle.putInt("position", index);
                                    intent.putExtra("data", bundle);
                                    activity.startActivityForResult(intent, PhotographerLargeImgActivity.REQUEST_CODE);
                                }

                            });
                        } else if (col == COL_SIZE - 1) {
                            newView.setTag(viewholder);
                            return newView;
                        }

                        photoIndex++;
                    }
                    viewholder.photoRows.add(linearLayout);
                }
                newView.setTag(viewholder);
            } else {
                // A reused holder with at least enough rows shows the first childRow rows and
                // hides the rest: with 2 rows built and 1 photo, row 0 stays visible and row 1
                // becomes GONE.
                if (viewholder.photoContainer.getChildCount() >= childRow) {
                    for (int i2 = 0; i2 < viewholder.photoContainer.getChildCount(); i2++) {
                        if (i2 < childRow) {
                            viewholder.photoContainer.getChildAt(i2).setVisibility(View.VISIBLE);
                        } else {
                            viewholder.photoContainer.getChildAt(i2).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Otherwise every existing row is shown and the missing rows are appended:
                    // with 1 row built and 5 photos, childRow is 2, so one row of three new cells
                    // is added. Cells added here use FIT_XY scaling, while those from the first
                    // build use CENTER_CROP.
                    for (int i2 = 0; i2 < viewholder.photoContainer.getChildCount(); i2++) {
                        viewholder.photoContainer.getChildAt(i2).setVisibility(View.VISIBLE);
                    }
                    int row_add = childRow - viewholder.photoContainer.getChildCount();
                    for (int row = 0; row < row_add; row++) {
                        int photo_width = Methods.dpToPx(98);
                        int photo_height = photo_width;
                        int photo_paddingright = Methods.dpToPx(3);
                        LinearLayout linearLayout = new LinearLayout(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (row != 0) {
                            params.topMargin = photo_paddingright;
                        }
                        viewholder.photoContainer.addView(linearLayout, params);

                        for (int col = 0; col < COL_SIZE; col++) {
                            AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(activity);
                            autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            {
                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(photo_width, photo_height);
                                params1.weight = 1.f;
                                if (col != 0) {
                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(photo_paddingright, photo_height);
                                    View paddingView = new View(activity);
                                    linearLayout.addView(paddingView, params2);
                                }
                                viewholder.photoViews.add(autoAttachRecyclingImageView);
                                linearLayout.addView(autoAttachRecyclingImageView, params1);
                            }

                        }
                        viewholder.photoRows.add(linearLayout);
                    }

                    newView.setTag(viewholder);

                }
                // Binds photo k to cell k in row-major order, so cell k sits in row k / 3, column
                // k % 3. Each grid row adds COL_SIZE cells, and the checks above ensure at least
                // childRow rows exist, so there is a cell for every photo.
                for (int photoIndex = 0; photoIndex < moudle.tagNames.size(); photoIndex++) {
                    AutoAttachRecyclingImageView autoAttachRecyclingImageView = viewholder.photoViews.get(photoIndex);
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    autoAttachRecyclingImageView.setTag(i + "&" + photoIndex);
                    autoAttachRecyclingImageView.loadImage(moudle.tagLabels.get(photoIndex), options, imageLoadingListener);
                    autoAttachRecyclingImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int mIndex = Integer.parseInt(v.getTag().toString().split("&")[0]);
                            int index = Integer.parseInt(v.getTag().toString().split("&")[1]);
                            // Same tag parsing as the first-build handler, but this path opens the
                            // large image screen through PhotographerLargeImgActivity.launch.
                            PhotographerLargeImgActivity.launch(getBaseActivity(), moudles.get(mIndex), index);
                        }

                    });
                }
                // Unused cells become INVISIBLE rather than GONE, so they keep their width and the
                // visible thumbnails stay in fixed columns.
                for (int photoIndex = moudle.tagNames.size(); photoIndex < viewholder.photoViews.size(); photoIndex++) {
                    viewholder.photoViews.get(photoIndex).setVisibility(View.INVISIBLE);
                }
            }

            return newView;
        }
    }
    
    /**
     * Handles a follow reply for a given position. On success it hides mNoContentView and redraws
     * the list; on error it shows the response's error_msg in a toast and hides the indicator.
     * subIndex is stored but not read.
     */
    class AttentionResponse implements INetResponse {

        int position;
        int subIndex;

        private AttentionResponse(int mPosition, int subIndex) {
            this.position = mPosition;
            this.subIndex = subIndex;
        }

        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            final JsonObject object = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, object, false)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mNoContentView.setVisibility(View.GONE);
                        moudles.get(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String msg = object.getString("error_msg");
                        Methods.showToast(msg, true);
                        mNoContentView.setVisibility(View.GONE);
                    }
                });

            }
        }
    }
    
    /**
     * photoViews lists thumbnail cells in row-major order, always a multiple of COL_SIZE in size;
     * photoRows holds row layouts, except a last row that the first build leaves early.
     * photoContainer is looked up again on every bind.
     */
    class viewHolder {
        ArrayList<AutoAttachRecyclingImageView> photoViews = new ArrayList<AutoAttachRecyclingImageView>();
        ArrayList<LinearLayout> photoRows = new ArrayList<LinearLayout>();
        AutoAttachRecyclingImageView avatarView;
        TextView descView;
        TextView nameView;
        SelectorTextView followButton;
        LinearLayout photoContainer;
    }
    
    @Override
    protected final void onActivityResult(int requesCode, int resultCode, Intent intent) {
        // When the large image screen returns its RESULT_CODE, the profile screen is marked to
        // reload on resume and this screen closes; all other results go to the base class.
        if (resultCode == PhotographerLargeImgActivity.RESULT_CODE) {
            UserFragment2.reloadOnResume = true;
            this.activity.goBack();
        } else {
            super.onActivityResult(requesCode, resultCode, intent);
        }
    }
    
    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        // Only delegates to the base class; moudles and data_count are not written to the bundle
        // here.
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }
    
}
