/*
 * Builds a horizontal pager of new players, four to a page, and creates every page view up front
 * in the constructor. populatePages splits the player list into pages and inflates one row layout
 * per page. Each player gets a weighted item view showing avatar, name and a badge, with a click
 * listener. instantiateItem and destroyItem then only attach and detach these prebuilt views, so
 * the pages show the player list as it was at construction.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.model.NewPlayer;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateNewPlayerPagerAdapter extends PagerAdapter {

    private List<View> pageViews;
    private List<NewPlayer> players;
    private int pageCount;
    private LayoutInflater mInflater = null;
    private Context context;
    private static final int PAGE_SIZE = 4;
    /**
     * Set in populatePages by casting the Context, so the adapter needs a BaseActivity context or
     * construction fails with ClassCastException; the click listeners read it to show popups and
     * open profiles.
     */
    BaseActivity activity;

    /**
     * The inflater must be set before populatePages runs, because that method inflates every page.
     */
    public LiveAggregateNewPlayerPagerAdapter(Context context, List<NewPlayer> players) {
        this.mInflater = LayoutInflater.from(context);
        populatePages(context, players, PAGE_SIZE);
    }

    private LiveAggregateNewPlayerPagerAdapter(Context context, List<NewPlayer> players, int pageSize) {
        populatePages(context, players, pageSize);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pageViews.get(position);
        // A prebuilt view can still have a parent if the pager asks for it again before detaching
        // it; addView throws for a child that already has a parent, so it is removed first.
        if (v.getParent() instanceof ViewPager) {
            ViewPager vp = (ViewPager) v.getParent();
            vp.removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    private void populatePages(Context context, List<NewPlayer> players, int pageSize) {
        this.activity = (BaseActivity) context;
        pageViews = new ArrayList<>();
        // Ceiling division: 9 players with a page size of 4 give 9 / 4 + 1 = 3 pages, 8 give
        // exactly 2, and an empty list gives 0 pages.
        if (players.size() % pageSize == 0) {
            pageCount = players.size() / pageSize;
        } else {
            pageCount = players.size() / pageSize + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            View pageView = mInflater.inflate(R.layout.viewpager_live_aggregation_page, null);
            LinearLayout root = (LinearLayout) pageView.findViewById(R.id.root);
            // Page i covers indices from i*pageSize up to the smaller of (i+1)*pageSize and the
            // list size; with 9 players, page 2 holds only index 8.
            List<NewPlayer> subPlayers = players.subList(i * pageSize, Math.min((i + 1) * pageSize, players.size()));
            if (subPlayers != null && subPlayers.size() > 0) {
                LinearLayout.LayoutParams rootParams;
                // A full page spans the parent; a short page gets a width in proportion to its
                // item count, so 3 items on a 1080px screen get 1080 * 3 / 4 = 810px and each
                // weighted item stays near a quarter of the screen.
                if (subPlayers.size() == PAGE_SIZE) {
                    rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    int width = Variables.screenWidthForPortrait * subPlayers.size() / PAGE_SIZE;
                    rootParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                for (int j = 0; j < subPlayers.size(); j++) {
                    final NewPlayer player = subPlayers.get(j);
                    if (player != null) {
                        LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.view_new_player_grid_item, null);

                        RoundedImageView headView = (RoundedImageView) itemView.findViewById(R.id.icon);
                        TextView nameText = (TextView) itemView.findViewById(R.id.name);
                        AutoAttachRecyclingImageView redText = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.red);

                        // Recomputed for each item, though it depends only on the screen width;
                        // when it is null the avatar keeps its size from the layout.
                        int[] size = computeAvatarSize();
                        if (size != null) {
                            ViewGroup.LayoutParams headParams = headView.getLayoutParams();
                            headParams.width = size[0];
                            headParams.height = size[1];
                            headView.setLayoutParams(headParams);
                        }

                        if (!TextUtils.isEmpty(player.mainUrl)) {
                            headView.loadImage(player.mainUrl);
                        }
                        if (!TextUtils.isEmpty(player.userName)) {
                            nameText.setText(player.userName);
                        }

                        redText.setVisibility(player.isRedHost ? View.VISIBLE : View.GONE);

                        itemView.setOnClickListener(new LiveAggregateNewPlayerPagerAdapter$1(this, player));

                        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Equal weights split the row's width evenly among the items on the page.
                        itemParam.weight = 1f;
                        itemView.setLayoutParams(itemParam);

                        // The same rootParams object is applied once per item on a page, so
                        // repeating it has no further effect.
                        root.setLayoutParams(rootParams);
                        root.addView(itemView);
                    }
                }
            }

            pageViews.add(pageView);
        }
    }

    // Square avatar size for four items per line, capped at 50dp; null if there is no room
    private static int[] computeAvatarSize() {
        // Example with 1dp = 3px on a 1080px screen: margins are 60px, content is 1020px, each
        // item gets 255px, minus 30px padding gives 225px, capped to 150px (50dp), so the result
        // is {150, 150}.
        int lineImageCount = PAGE_SIZE;
        int lineMargin = DisplayUtil.dpToPx(10.0F) * 2;
        int screenWidth = Variables.screenWidthForPortrait;
        int lineContentWidth = screenWidth - lineMargin;
        int itemWidth = lineContentWidth / lineImageCount;

        int padding = DisplayUtil.dpToPx(10.0F);
        int avatarWidth = itemWidth - padding;
        // Once margins and padding are taken off, a very narrow screen can leave no width; null
        // tells the caller to keep the layout's own size.
        if (avatarWidth <= 0) {
            return null;
        }
        if (avatarWidth > DisplayUtil.dpToPx(50.0F)) {
            avatarWidth = DisplayUtil.dpToPx(50.0F);
        }
        return new int[]{avatarWidth, avatarWidth};
    }


}
