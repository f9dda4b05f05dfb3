/*
 * Hosts two tabs, a liked-skins list and the theme market, under a title bar. The bar's right view
 * is an inflated tab strip and its left view is an edit toggle. setupTabs records the ids that
 * addTab returns; clicks on either strip label call selectTab, and onTabSelected then shows or
 * hides the edit button and slides the indicator. The fragment registers with ThemeManager in
 * onCreate and unregisters in onDestroy, so onThemeRefresh repaints the cached container, strip
 * and indicator only in between. Whatever the jump type, the store tab opens first.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.ui.base.fragment.BaseTabFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.MyLikeEmotionSkinFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class ThemeSettingFragment extends BaseTabFragment implements View.OnClickListener,
        ThemeManager.IThemeReFreshListener {
    private static final int DEFAULT_TAB_INDEX = 1;
    private View skinContainer;
    private View tabBarView;
    private View tabIndicator;
    private TextView mySkinTab;
    private TextView skinStoreTab;
    TextView editButton;
    /**
     * Both stay -1 until setupTabs stores the ids from addTab; onTabSelected and onClick compare
     * against or select these values.
     */
    private int skinFragmentId = -1;
    private int skinStoreFragmentId = -1;
    boolean editing = false;

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The edit button is built once and then reused, and its first label follows the current
        // editing flag.
        if (editButton == null) {
            String text = "编辑";
            if (editing) {
                text = "完成";
                editButton = TitleBarUtils.createSelectorTextView(context, text);
            }
            editButton = TitleBarUtils.createSelectorTextView(context, text);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes the current tab is the liked-skins fragment; onTabSelected
                    // hides this button while the store tab is showing. The editing flag and the
                    // button label change together with the adapter's mode.
                    if (editing) {
                        ((MyLikeEmotionSkinFragment) getCurrentFragment()).skinAdapter
                                .exitEditMode();
                        editing = false;
                        editButton.setText("编辑");
                    } else {
                        ((MyLikeEmotionSkinFragment) getCurrentFragment()).skinAdapter
                                .enterEditMode();
                        editing = true;
                        editButton.setText("完成");
                    }
                }
            });
        }
        return editButton;
    }

    @Override
    public final void onThemeRefresh() {
        // Each cached view stays null until its title-bar view or center view has been created, so
        // each one is checked before its background is reapplied.
        if (skinContainer != null) {
            ThemeManager.getInstance().applyNode(skinContainer, "setBackgroundDrawable", R.color.view_background,
                    Drawable.class);
        }
        if (tabBarView != null) {
            ThemeManager.getInstance().applyNode(tabBarView, "setBackgroundDrawable", R.drawable
                            .rr_common_title_bg,
                    Drawable.class);
        }
        if (tabIndicator != null) {
            ThemeManager.getInstance().applyNode(tabIndicator, "setBackgroundDrawable", R.drawable
                            .title_bar_label_select,
                    Drawable.class);
        }
        enableTitleBarListener();
    }

    @Override
    public final void bindCenterView(ViewGroup c) {
        skinContainer = c;
    }

    @Override
    protected final void setupTabs() {
        skinFragmentId = addTab(MyLikeEmotionSkinFragment.class, null, null);
        skinStoreFragmentId = addTab(ThemeMarketFragment.class, null, null);
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        if (tabBarView == null) {
            // The strip is inflated without a parent and cached, so later calls return the same
            // view. Its backgrounds get the same theme nodes that onThemeRefresh reapplies.
            tabBarView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.titlebar_tab_layout, null);
            tabIndicator = tabBarView.findViewById(R.id.tabsIndicator);
            ThemeManager.getInstance().applyNode(tabBarView, "setBackgroundDrawable", R.drawable
                            .rr_common_title_bg,
                    Drawable.class);
            ThemeManager.getInstance().applyNode(tabIndicator, "setBackgroundDrawable", R.drawable
                            .title_bar_label_select,
                    Drawable.class);
            mySkinTab = (TextView) tabBarView.findViewById(R.id.myskin_tab);
            // The store label starts selected, matching onViewCreated, which always opens the
            // store tab.
            mySkinTab.setSelected(false);
            mySkinTab.setOnClickListener(this);
            mySkinTab.setText("我的皮肤");
            skinStoreTab = (TextView) tabBarView.findViewById(R.id.skinstore_tab);
            skinStoreTab.setOnClickListener(this);
            skinStoreTab.setSelected(true);
            skinStoreTab.setText("皮肤商店");
        }
        return tabBarView;
    }

    @Override
    protected final void onTabSelected(int position) {
        super.onTabSelected(position);
        if (position == skinFragmentId) {
            // editButton is used here without a null check, so createLeftView must have run before
            // any tab is selected.
            editButton.setVisibility(View.VISIBLE);
            slideOutTab(tabIndicator, mySkinTab, skinStoreTab);
        } else if (position == skinStoreFragmentId) {
            editButton.setVisibility(View.GONE);
            slideInTab(tabIndicator, mySkinTab, skinStoreTab);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myskin_tab:
                selectTab(skinFragmentId);
                break;

            case R.id.skinstore_tab:
                selectTab(skinStoreFragmentId);
                break;
            default:
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so the refresh listener is registered exactly from
        // creation to destruction.
        ThemeManager.getInstance().addRefreshListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeRefreshListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three branches select the store tab. The jump type is not reset here but in
        // ThemeMarketWebViewFragment.readArguments, which uses it to decide which URL the store
        // page loads.
        if (AdBarManager.jumpType == AdBarManager.JUMP_TYPE_AD_URL) {
            selectTab(skinStoreFragmentId);
        }
        else if(AdBarManager.jumpType == AdBarManager.JUMP_TYPE_SKIN_STORE){
            selectTab(skinStoreFragmentId);
        }
        else{
            selectTab(skinStoreFragmentId);
        }
    }
}
