/*
 * Four-tab title bar on TitlebarWithTabLayout. It styles titles through
 * NewsfeedUtils.setTitleStyle and reports the selected index to an optional
 * NewsfeedTitlebarTabLayout$OnTabClickListener. bindTabViews must run first: it finds four
 * containers and titles in tabContainer, fills them from the inherited tabTitles, builds
 * tabTitles4 and wires each index-tagged container to the inherited tabClickListener.
 * onTabSelected restyles the titles and notifies the listener, while the public setCurrentTab
 * changes selectedTab and restyles without notifying.
 */
package com.meltavex.mini.android.newsfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;

public class NewsfeedTitlebarTabLayout extends TitlebarWithTabLayout {

	private RelativeLayout tab0Container;
	private RelativeLayout tab1Container;
	private RelativeLayout tab2Container;
	private RelativeLayout tab3Container;

	private TextView tab0Title;
	private TextView tab1Title;
	private TextView tab2Title;
	private TextView tab3Title;

	/**
	 * Title views by tab position, sized to tabTitles.length. It is null until bindTabViews runs.
	 */
	private TextView[] tabTitles4;

	/**
	 * Optional; unlike the other tab bars, this listener receives the selected index.
	 */
	private NewsfeedTitlebarTabLayout$OnTabClickListener tabClickListener6;

	public NewsfeedTitlebarTabLayout(Context context) {
		super(context);
	}

	public NewsfeedTitlebarTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsfeedTitlebarTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initTabClicks() {
		this.tab0Container.setTag(Integer.valueOf(0));
		this.tab1Container.setTag(Integer.valueOf(1));
		this.tab2Container.setTag(Integer.valueOf(2));
		this.tab3Container.setTag(Integer.valueOf(3));

		this.tab0Container.setOnClickListener(tabClickListener);
		this.tab1Container.setOnClickListener(tabClickListener);
		this.tab2Container.setOnClickListener(tabClickListener);
		this.tab3Container.setOnClickListener(tabClickListener);
	}

	/**
	 * A null view is skipped. Otherwise it is styled from selectedTab and its text comes from
	 * tabTitles[index].
	 */
	private void setTabTitle(TextView tabTitle, int index) {
		if (tabTitle == null) {
			return;
		}

		NewsfeedUtils.setTitleStyle(tabTitle, this.selectedTab == index);
		tabTitle.setText(this.tabTitles[index]);
	}

	@Override
	protected final void bindTabViews() {

		// All four containers are dereferenced below, so the layout must provide tab0 to tab3 as
		// RelativeLayouts.
		tab0Container = (RelativeLayout) this.tabContainer.findViewById(R.id.tab0);
		tab1Container = (RelativeLayout) this.tabContainer.findViewById(R.id.tab1);
		tab2Container = (RelativeLayout) this.tabContainer.findViewById(R.id.tab2);
		tab3Container = (RelativeLayout) this.tabContainer.findViewById(R.id.tab3);

		this.tab0Title = (TextView) this.tabContainer.findViewById(R.id.tab_title0);
		this.tab1Title = (TextView) this.tabContainer.findViewById(R.id.tab_title1);
		this.tab2Title = (TextView) this.tabContainer.findViewById(R.id.tab_title2);
		this.tab3Title = (TextView) this.tabContainer.findViewById(R.id.tab_title3);

		setTabTitle(tab0Title, 0);
		setTabTitle(tab1Title, 1);
		setTabTitle(tab2Title, 2);
		setTabTitle(tab3Title, 3);

		// The length follows tabTitles. Positions past 3 stay null, and titles beyond the array
		// length are left out.
		tabTitles4 = new TextView[tabTitles.length];

		for (int i = 0; i < tabTitles4.length; i++) {
			if (i == 0) {
				tabTitles4[i] = tab0Title;
			}
			if (i == 1) {
				tabTitles4[i] = tab1Title;
			}
			if (i == 2) {
				tabTitles4[i] = tab2Title;
			}
			if (i == 3) {
				tabTitles4[i] = tab3Title;
			}
		}

		/**
		 * 绑定的Tab Click处理函数
		 */
		this.tab0Container.setTag(Integer.valueOf(0));
		this.tab1Container.setTag(Integer.valueOf(1));
		this.tab2Container.setTag(Integer.valueOf(2));
		this.tab3Container.setTag(Integer.valueOf(3));

		// One shared listener for all containers; the index tag set just above identifies the tab.
		this.tab0Container.setOnClickListener(this.tabClickListener);
		this.tab1Container.setOnClickListener(this.tabClickListener);
		this.tab2Container.setOnClickListener(this.tabClickListener);
		this.tab3Container.setOnClickListener(this.tabClickListener);

	}

	/**
	 * 设置当前页的顶部切换
	 * 
	 * @param index
	 */
	public final void setCurrentTab(int index) {
		// Unlike onTabSelected, this stores selectedTab and does not notify the listener. It reads
		// tabTitles4, so bindTabViews must have run.
		this.selectedTab = index;
		for (int i = 0; i < tabTitles4.length; i++) {
			NewsfeedUtils.setTitleStyle(tabTitles4[i], this.selectedTab == i);
		}
	}

	/**
	 * Restyles so only id looks selected, then forwards id to the listener. Before binding it
	 * returns without calling the listener.
	 */
	@Override
	protected final void onTabSelected(int id) {
		// 改变选择后的样式
		if (tabTitles4 == null) {
			return;
		}
		for (int i = 0; i < tabTitles4.length; i++) {
			NewsfeedUtils.setTitleStyle(tabTitles4[i], i == id);
		}

		if (this.tabClickListener6 != null) {
			this.tabClickListener6.onTabSelected(id);
		}
	}

	/**
	 * 获得第一个Tab的Title对象
	 * 
	 * @param tabIndex
	 */
	public final TextView getFirstTabTitle(int tabIndex) {
		// Returns tabTitles4[0], or null when tabTitles had no entries. It needs bindTabViews to
		// have run.
		if (this.tabTitles4.length > 0) {
			return tabTitles4[0];
		} else {
			return null;
		}
	}

	/**
	 * 供外部调用的Tab Click事件监听器
	 * 
	 * @param tabClickListener
	 */
	public void setTabClickListener(NewsfeedTitlebarTabLayout$OnTabClickListener tabClickListener) {
		this.tabClickListener6 = tabClickListener;
	}
}
