/*
 * Bottom navigation bar holding four animated tabs and a central publisher button. init inflates
 * the publisher view and four TabItem views, adding the publisher first, and gives each tab its
 * Lottie assets, title and click handler by position. A tab click, or a call to setSelected,
 * deselects every tab, plays the chosen tab's animation and reports the position to the single
 * TabItemClickListener. That same listener also receives publisher clicks and long clicks.
 * onMeasure sets the bar height from the theme and splits the width into five equal slots;
 * onLayout puts the publisher in the middle slot and the tabs in the others.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.ClickUtil;
import com.meltavex.mini.android.utils.Variables;

/**
 * Desktop bottom tab bar
 */
public class NewDesktopTabHost extends ViewGroup {
    private static final String TAG = "TABHOST";

    /**
     * Sets the size of tabItems; onLayout and setupTabItem expect exactly four positions, 0 to 3.
     */
    private static final int TAB_COUNT = 4;

    private static int tabIdOne = 1;

    private static int tabIdTwo = 2;

    private static int tabIdThree = 3;
    
    private static int lastTabId = 0;

    /**
     * Indexed by tab position in setupTabItem, so its order must match the layout order.
     */
    private static String[] tabTitles = {"新鲜事", "直播", "聊天", "我"};

    /**
     * Holds one listener at a time; null is allowed, and every callback checks for it.
     */
    TabItemClickListener tabItemClickListener;

    /**
     * The starting value is replaced by a theme dimension in init and on every onMeasure;
     * BaseLayout reads it to size its content.
     */
    public int tabHeight = 135;

    private static String actionChangeTheme = "action_change_theme";

    private TabItem[] tabItems;

    /**
     * Holds no views itself; its getView stores them in the host's publisherLayout and
     * publisherImage.
     */
    private PublisherTab publisherTab;

    /**
     * One AnimationSet shared by all tabs, so its listener belongs to whichever item played it
     * last.
     */
    private AnimationSet tabAnimation;
    
    ImageView publisherImage;
    
    RelativeLayout publisherLayout;
    
    /**
     * Stays -1 until a tab is first selected through setSelected.
     */
    private int selectedPosition = -1;

    public static interface TabItemClickListener {
        void onTabSelected(int position, Bundle args);

        void onPublisherClick();

        void onPublisherLongClick();
    }

    /**
     * Wraps one inflated tab view and the child views found inside it; the host drives its state.
     */
    private class TabItem {
        private ViewGroup container;

        private TextView labelView;

        private TextView badgeView;

        private ImageView iconView;

        protected LottieAnimationView lottieView;

        private String imageFolder;

        private String animationFile;

        protected int iconResId;

        private int extraResId;

        private Context context;

        protected int position;

        private NewDesktopTabHost host;

        public TabItem(NewDesktopTabHost host, Context context) {
            this.host = host;
            this.context = context;
            // getView is called at once so the child views are ready before setPosition and
            // setupTabItem use them.
            getView();
        }

        /**
         * Only iconResId is kept; playTabAnimation hands it to ThemeManager.
         */
        private void setIconResId(int iconResId, int extraResId) {
            this.iconResId = iconResId;
        }

        public final ViewGroup getView() {
            // Inflated only once; later calls return the same container, so repeated getView calls
            // in setupTabItem and onLayout reuse it.
            if (container == null) {
                container = (ViewGroup) ((LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_layout_bottom_tab_item, null);
                lottieView = (LottieAnimationView) container.findViewById(R.id.lottie_tab_icon);
                badgeView = (TextView) container.findViewById(R.id.count_badge);
                iconView = (ImageView) container.findViewById(R.id.tab_icon);
                labelView = (TextView) container.findViewById(R.id.tab_label);
            }
            return container;
        }

        public final void select() {
            // Starts the Lottie animation from its current progress and switches the label to the
            // active color.
            lottieView.playAnimation();
            if (labelView != null) {
                labelView.setTextColor(host.getResources().getColor(R.color.bottom_tab_text_color));
            }
        }

        public final void deselect() {
            // Cancelling alone would freeze the icon partway through. Resetting progress to 0
            // shows the first frame again, so the next select plays from the start.
            lottieView.cancelAnimation();
            lottieView.setProgress(0.0f);
            if (labelView != null) {
                labelView.setTextColor(host.getResources().getColor(R.color.bottom_tab_text_hint_color));
            }
        }

        public final void setAnimationAssets(String imageFolder, String animationFile) {
            this.imageFolder = imageFolder;
            this.animationFile = animationFile;
            lottieView.setImageAssetsFolder(this.imageFolder);
            lottieView.setAnimation(this.animationFile);
        }

        public final void showIconOnly() {
            badgeView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }

        public final void hideAll() {
            badgeView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setText(String text) {
            if (labelView != null) {
                labelView.setText(text);
            }
        }

        public final void setBadgeCount(int count) {
            // A count of zero or less changes nothing, so a badge already shown stays until
            // showIconOnly or hideAll is called.
            if (count <= 0) {
                return;
            }
            iconView.setVisibility(View.GONE);
            badgeView.setVisibility(View.VISIBLE);
            // Counts above 99 show an empty badge with the overflow background. For example, 42
            // displays "42" on the normal background, while 120 displays no text.
            if (count > 99) {
                badgeView.setText("");
                badgeView.setBackgroundResource(R.drawable.tab_count_badege_overflow);
            }
            else {
                badgeView.setText(String.valueOf(count));
                badgeView.setBackgroundResource(R.drawable.tab_count_badege);
            }
        }
    }

    private class PublisherTab {
        private Context context;

        private NewDesktopTabHost host;

        private PublisherTab(NewDesktopTabHost host, Context context) {
            this.host = host;
            getView();
        }

        final ViewGroup getView() {
            // Checks the host field, so the publisher view is inflated only once, even though init
            // reaches getView twice (through the constructor and through addView).
            if (host.publisherLayout == null) {
                // Inflated with the application context rather than the host's context.
                host.publisherLayout = (RelativeLayout) View.inflate(RenrenApplication.getContext(), R.layout.new_desktop_publisher, null);
                host.publisherImage = (ImageView) host.publisherLayout.findViewById(R.id.publisher);
                host.publisherImage.setId(R.id.publisher);
                host.publisherImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            return host.publisherLayout;
        }
    }

    public NewDesktopTabHost(Context context) {
        this(context, null);
    }

    public NewDesktopTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDesktopTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void setupTabItem(final TabItem item) {
        // Positions of 4 or more get no id, assets, title or click handler.
        if (item.position >= TAB_COUNT) {
            return;
        }
        switch (item.position) {
            case 0:
                item.getView().setId(R.id.first_tab_item);
                item.setAnimationAssets("airbnb_loader/video/images/", "airbnb_loader/video/video.json");
                item.setText(tabTitles[item.position]);
                break;
            case 1:
                item.getView().setId(R.id.second_tab_item);
                item.setAnimationAssets("airbnb_loader/live/images/", "airbnb_loader/live/live.json");
                item.setText(tabTitles[item.position]);
                break;
            case 2:
                item.getView().setId(R.id.third_tab_item);
                item.setAnimationAssets("airbnb_loader/chat/images/", "airbnb_loader/chat/chat.json");
                item.setText(tabTitles[item.position]);
                break;
            case 3:
                item.getView().setId(R.id.fourth_tab_item);
                item.setAnimationAssets("airbnb_loader/mine/images/", "airbnb_loader/mine/mine.json");
                item.setText(tabTitles[item.position]);
                break;
        }
        // A tap goes through setSelected, so it also notifies the listener, even when the tab is
        // already selected.
        item.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(item.position);
            }
        });
    }

    /**
     * Builds a pulse about the view's center: it scales up to 1.125 over 100 ms, then back to 1.0
     * from 100 to 200 ms. The set shares one interpolator across both parts.
     */
    private void createAnimations() {
        ScaleAnimation scaleUpAnim = new ScaleAnimation(1.0f, 1.125f, 1.0f, 1.125f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleDownAnim = new ScaleAnimation(1.125f, 1.0f, 1.125f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleUpAnim.setDuration(100);
        scaleDownAnim.setDuration(100);
        scaleDownAnim.setStartOffset(100);

        tabAnimation = new AnimationSet(true);
        tabAnimation.addAnimation(scaleUpAnim);
        tabAnimation.addAnimation(scaleDownAnim);
    }

    private void playTabAnimation(final TabItem item) {
        // Setting the listener on the shared set replaces the listener from the previous call.
        tabAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the pulse ends, item.iconResId is passed to ThemeManager.applyNode with the
                // method name setImageDrawable and the Drawable type.
                ThemeManager.getInstance()
                        .applyNode(item.lottieView, "setImageDrawable", item.iconResId, Drawable.class);
            }
        });
        item.lottieView.startAnimation(tabAnimation);
    }

    private void init(Context context) {
        // The default theme uses new_desktop_tabbar_height and other themes use
        // bottom_group_height; onMeasure repeats this choice.
        tabHeight = (int) getResources().getDimension(R.dimen.bottom_group_height);
        if (ThemeManager.getInstance().isDefaultTheme()) {
            tabHeight = (int) getResources().getDimension(R.dimen.new_desktop_tabbar_height);
        }
        new StringBuilder("tabheight ").append(tabHeight);

        tabItems = new TabItem[TAB_COUNT];

        // A transparent background is set first, then ThemeManager.applyNode is given
        // bg_home_page_bottom with the method name setBackgroundDrawable.
        setBackgroundColor(Color.TRANSPARENT);

        ThemeManager.getInstance().applyNode(this, "setBackgroundDrawable", R.drawable.bg_home_page_bottom, Drawable.class);

        // Building PublisherTab fills publisherLayout, which the listeners below need to be
        // non-null.
        publisherTab = new PublisherTab(this, context);
        publisherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil judges to be a fast double click are dropped before they
                // reach the listener.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (tabItemClickListener != null) {
                    tabItemClickListener.onPublisherClick();
                }
            }
        });
        publisherLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true only when a listener exists lets the long press go unconsumed
                // otherwise.
                if (tabItemClickListener != null) {
                    tabItemClickListener.onPublisherLongClick();
                    return true;
                }
                return false;
            }
        });
        // The publisher is child 0 and the tabs follow in position order; onLayout places them by
        // reference, not by child index.
        addView(publisherTab.getView());
        for (int i = 0; i < TAB_COUNT; ++i) {
            tabItems[i] = new TabItem(this, context);
            // setPosition must come before setupTabItem, which switches on the position.
            tabItems[i].setPosition(i);
            setupTabItem(tabItems[i]);
            addView(tabItems[i].getView());
        }

        ScaleAnimation scaleUpAnim = new ScaleAnimation(1.0f, 1.125f, 1.0f, 1.125f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleDownAnim = new ScaleAnimation(1.125f, 1.0f, 1.125f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleUpAnim.setDuration(100);
        scaleDownAnim.setDuration(100);
        scaleDownAnim.setStartOffset(100);

        tabAnimation = new AnimationSet(true);
        tabAnimation.addAnimation(scaleUpAnim);
        tabAnimation.addAnimation(scaleDownAnim);

        // Published for other code; onMeasure sets it again on every pass.
        Variables.tabHostHeight = tabHeight;
    }

    /**
     * Searches linearly on each item's position field and returns null for an unknown position
     * such as -1 or 4. In that case setTabBadge, showIconOnly and hideTabContent do nothing. Every
     * slot must be filled, which init ensures.
     */
    private TabItem findTabItem(int position) {
        int length = tabItems.length;
        for (int i = 0; i < length; ++i) {
            TabItem item = tabItems[i];
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    public final void deselectAll() {
        for (int i = 0; i < tabItems.length; i++) {
            tabItems[i].deselect();
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setTabBadge(int position, int count) {
        TabItem item = findTabItem(position);
        if (item != null) {
            item.setBadgeCount(count);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches reach the tab and publisher views and their click
        // listeners.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int height = b - t;
        final int width = r - l;

        int topOffset;
        // Tabs start at topOffset (0 in the default theme, tab_item_margin otherwise), while the
        // publisher always starts at 0. In other themes this lets it rise above the tab row.
        if (ThemeManager.getInstance().isDefaultTheme()) {
            topOffset = 0;
        }
        else {
            topOffset = (int) getResources().getDimension(R.dimen.tab_item_margin);
        }

        // The width is split into five equal slots, four tabs plus the publisher. Example: a width
        // of 1080 gives slots of 216. Tab 0 spans 10 to 206, tab 1 spans 231 to 392, the publisher
        // spans 432 to 648, tab 2 spans 688 to 849 and tab 3 spans 874 to 1070.
        final int rectentWidth = width / (tabItems.length + 1);

        // With four tabs this is 2, the third slot, which sits between tabs 1 and 2.
        final int middleIndex = tabItems.length / 2;

        TabItem item = tabItems[0];
        item.getView().layout(10, topOffset, rectentWidth - 10, height);

        item = tabItems[1];
        item.getView().layout(rectentWidth + 15, topOffset, 2 * rectentWidth - 40, height);

        // layout the publish view center here
        publisherTab.getView().layout(rectentWidth * middleIndex, 0, (middleIndex + 1) * rectentWidth, height);

        item = tabItems[2];
        item.getView().layout(3 * rectentWidth + 40, topOffset, 4 * rectentWidth - 15, height);

        item = tabItems[3];
        item.getView().layout(4 * rectentWidth + 10, topOffset, 5 * rectentWidth - 10, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (ThemeManager.getInstance().isDefaultTheme()) {
            tabHeight = (int) getResources().getDimension(R.dimen.new_desktop_tabbar_height);
        }
        else {
            tabHeight = (int) getResources().getDimension(R.dimen.bottom_group_height);
        }

        final int width = MeasureSpec.getSize(widthMeasureSpec);

        final int rectentWidth = Math.round(width / (tabItems.length + 1));

        for (int i = 0; i < tabItems.length; ++i) {
            // Every tab is measured at the full slot width, even though onLayout gives it narrower
            // insets; the height offered by the parent is ignored.
            tabItems[i].getView().measure(MeasureSpec.makeMeasureSpec(rectentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
        }
        publisherTab.getView()
                .measure(MeasureSpec.makeMeasureSpec(rectentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY));
        Variables.tabHostHeight = tabHeight;
        // The bar always reports tabHeight, whatever height its parent offered.
        setMeasuredDimension(width, tabHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        final int action = event.getAction();

        // The host itself never consumes a touch and leaves handling to its children.
        return false;
    }

    public void setSelected(int position) {
        setSelected(position, null);
    }

    public void setSelected(int position, Bundle args) {
        // All tabs are cleared first. An unknown position therefore leaves none selected, keeps
        // the old selectedPosition and fires no callback.
        deselectAll();
        TabItem item = findTabItem(position);
        if (item != null) {
            selectedPosition = position;
            item.select();
            if (tabItemClickListener != null) {
                // Runs on every selection, including calls from code and repeats of the current
                // tab.
                tabItemClickListener.onTabSelected(item.position, args);
            }
        }
    }

    public void setTabItemClickListener(TabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
    }

    public final void showIconOnly(int position) {
        TabItem item = findTabItem(position);
        if (item != null) {
            item.showIconOnly();
        }
    }

    public final void hideTabContent(int position) {
        TabItem item = findTabItem(position);
        if (item != null) {
            item.hideAll();
        }
    }
}
