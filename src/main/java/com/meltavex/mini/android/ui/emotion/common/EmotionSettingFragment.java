/*
 * Hosts two tabs, the liked-emotion list and the emotion market, under a title bar whose left
 * button toggles edit mode. Toggling writes the mode into the static
 * EmotionDragListview.dragEnabled and MyLikeEmotionSkinFragment.setEditMode and swaps the label
 * between "编辑" and "完成". setupTabs stores the indexes returned by addTab, and both onTabSelected
 * and onClick compare against them. Moving to the market tab or creating a new view turns edit
 * mode off. Each new view opens on the market tab.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.ui.base.fragment.BaseTabFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class EmotionSettingFragment extends BaseTabFragment implements View.OnClickListener {
	/**
	 * This is created once, and its first label follows editMode at that moment.
	 */
	TextView editButton;
	boolean editMode = false;
	private TextView marketTab;
	private TextView myEmotionTab;
	private View rootView;
	/**
	 * Both indexes stay -1 until setupTabs runs, so until then no tab index matches either branch
	 * in onTabSelected.
	 */
	private int likeFragmentIndex = -1;
	private int marketFragmentIndex = -1;
	private View indicatorView;

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		// The button is built lazily, so later calls return the same view and its existing
		// listener.
		if (null == editButton) {
			if (editMode) {
				editButton = TitleBarUtils.createSelectorTextView(context,
						"完成");
			} else {
				editButton = TitleBarUtils
						.createSelectorTextView(context, "编辑");
			}
			editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (editMode) {
						editMode = false;
						EmotionDragListview.dragEnabled = editMode;
						MyLikeEmotionSkinFragment.setEditMode(editMode);
						editButton.setText("编辑");
					} else {
						editMode = true;
						EmotionDragListview.dragEnabled = editMode;
						MyLikeEmotionSkinFragment.setEditMode(editMode);
						editButton.setText("完成");
					}
				}
			});
		}
		return editButton;
	}

	@Override
	protected final void setupTabs() {
		likeFragmentIndex = addTab(MyLikeEmotionSkinFragment.class, null, null);
		marketFragmentIndex = addTab(EmotionMarketWebViewFragment.class, null,
				null);
	}

	@Override
	public final View createRightView(Context context, ViewGroup viewgroup) {
		// The tab header view is inflated and themed once, then reused on later calls.
		if (null == rootView) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.rootView = inflater.inflate(
					2131428593, null);
			indicatorView = this.rootView.findViewById(2131302062);
			ThemeManager.getInstance().applyNode(this.rootView,
					"setBackgroundDrawable",
					2131234122,
					Drawable.class);// parentView 背景
			ThemeManager.getInstance().applyNode(indicatorView,
					"setBackgroundDrawable",
					2131233758,
					Drawable.class);// 酷表情Indicator
			// 背景图片
			this.myEmotionTab = ((TextView) this.rootView
					.findViewById(2131302168));
			// The liked tab starts out selected, although onViewCreated then selects the market
			// tab.
			this.myEmotionTab.setSelected(true);
			this.myEmotionTab.setOnClickListener(this);
			this.myEmotionTab.setText("我的表情");
			this.marketTab = ((TextView) this.rootView
					.findViewById(2131302169));
			
			this.marketTab.setOnClickListener(this);
			this.marketTab.setSelected(false);
			this.marketTab.setText("表情商城");
		}
		return this.rootView;
	}

	@Override
	protected final void onTabSelected(int tabIndex) {
		super.onTabSelected(tabIndex);
		// editButton is dereferenced here without a check, so createLeftView must have built it
		// before any tab is selected.
		if (tabIndex == likeFragmentIndex) {
			this.editButton.setVisibility(View.VISIBLE);
			slideOutTab(indicatorView, this.myEmotionTab, this.marketTab);
		} else if (tabIndex == marketFragmentIndex) {
			this.editButton.setVisibility(View.GONE);
			slideInTab(indicatorView, this.myEmotionTab, this.marketTab);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// These ids are the same two tab views that createRightView looked up.
		case 2131302168:
			selectTab(likeFragmentIndex);
			return;
		case 2131302169:
			// Leaving for the market tab turns edit mode off, so drag and edit state do not carry
			// over to the other tab.
			if (editMode) {
				editMode = false;
				editButton.setText("编辑");
				EmotionDragListview.dragEnabled = editMode;
				MyLikeEmotionSkinFragment.setEditMode(editMode);
			}
			selectTab(marketFragmentIndex);
			return;
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// dragEnabled is static and can outlive an earlier screen, so it is reset on each new
		// view. Edit mode still on from an earlier view is switched off too.
		EmotionDragListview.dragEnabled = false;
		if (editMode) {
			editMode = false;
			MyLikeEmotionSkinFragment.setEditMode(editMode);
			if (editButton != null) {
				editButton.setText("编辑");
			}
		}
		selectTab(marketFragmentIndex);
	}
}
