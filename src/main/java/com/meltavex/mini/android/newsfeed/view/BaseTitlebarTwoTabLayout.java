/*
 * Two-tab title bar built on TitlebarWithTabLayout. bindTabViews finds both containers and title
 * views inside tabContainer, fills and styles the titles from the inherited tabTitles and
 * selectedTab, and wires each container, tagged with its index, to the inherited tabClickListener.
 * The onTabSelected override restyles the titles so only the chosen one looks selected, then
 * notifies the optional BaseTitlebarTwoTabLayout$OnTabClickListener. tabTitles3 is null until
 * bindTabViews runs.
 */
package com.meltavex.mini.android.newsfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.view.titlebarIndicator.TitlebarWithTabLayout;

public class BaseTitlebarTwoTabLayout extends TitlebarWithTabLayout {

	private RelativeLayout tab0Container;
	private RelativeLayout tab1Container;

	private TextView tab0Title;
	private TextView tab1Title;

	/**
	 * 颜色与文字Size的一些记录
	 */
	private static final int SELECTED_COLOR = 0xFF35A2E7;
	private static final int UNSELECTED_COLOR = 0xFF282828;

	/**
	 * Both sizes are 18 sp, so selection changes only the text color.
	 */
	private static final int SELECTED_TEXT_SIZE = 18;
	private static final int UNSELECTED_TEXT_SIZE = 18;

	/**
	 * Sized to tabTitles.length. With more than two titles, the slots past index 1 stay null and
	 * are skipped by setTitleStyle.
	 */
	private TextView[] tabTitles3;

	/**
	 * Optional external listener; null means selections only restyle the titles.
	 */
	private BaseTitlebarTwoTabLayout$OnTabClickListener tabClickListener5;

	public BaseTitlebarTwoTabLayout(Context context) {
		super(context);
	}

	public BaseTitlebarTwoTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseTitlebarTwoTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initTabClicks() {
		tab0Container.setTag(Integer.valueOf(0));
		tab1Container.setTag(Integer.valueOf(1));
		tab0Container.setOnClickListener(tabClickListener);
		tab1Container.setOnClickListener(tabClickListener);
	}

	/**
	 * A null view is skipped. Otherwise it is styled as selected when index equals selectedTab,
	 * and its text is taken from tabTitles[index].
	 */
	private void setTabTitle(TextView tabTitle, int index) {
		if (tabTitle == null) {
			return;
		}

		setTitleStyle(tabTitle, selectedTab == index);
		tabTitle.setText(this.tabTitles[index]);
	}

	/**
	 * 设置当前页的顶部切换
	 * 
	 * @param index
	 */
	private void setCurrentTab(int index) {
		this.selectedTab = index;

		for (int i = 0; i < tabTitles3.length; i++) {
			setTitleStyle(tabTitles3[i], selectedTab == i);
		}
	}

	/**
	 * 获得tabIndex处的Title对象
	 *
	 * @param tabIndex
	 */
	private TextView getTabTitle(int tabIndex) {
		if (tabIndex < 0 || tabIndex >= tabTitles3.length) {
			return null;
		}
		return tabTitles3[tabIndex];
	}

	private static int getColor(int viewId) {
		return RenrenApplication.getContext().getResources().getColor(viewId);
	}

	/**
	 * 设置Title的样式，包括颜色大小等
	 * 
	 * @param tabTitle
	 * @param selected
	 */
	public static void setTitleStyle(TextView tabTitle, boolean selected) {
		if (tabTitle == null) {
			return;
		}

		// The colors are fixed ARGB literals, and the size is given in sp.
		tabTitle.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
		tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				selected ? SELECTED_TEXT_SIZE : UNSELECTED_TEXT_SIZE);
	}

	@Override
	protected final void bindTabViews() {

		// Both containers are dereferenced below, so the layout must define tab0 and tab1 as
		// RelativeLayouts.
		tab0Container = (RelativeLayout) tabContainer.findViewById(R.id.tab0);
		tab1Container = (RelativeLayout) tabContainer.findViewById(R.id.tab1);

		tab0Title = (TextView) tabContainer.findViewById(R.id.tab_title0);
		tab1Title = (TextView) tabContainer.findViewById(R.id.tab_title1);

		setTabTitle(tab0Title, 0);
		setTabTitle(tab1Title, 1);

		// The array length follows tabTitles, not the number of views found.
		tabTitles3 = new TextView[tabTitles.length];

		for (int i = 0; i < tabTitles3.length; i++) {
			if (i == 0) {
				tabTitles3[i] = tab0Title;
			}
			if (i == 1) {
				tabTitles3[i] = tab1Title;
			}
		}

		/**
		 * 绑定的Tab Click处理函数
		 */
		tab0Container.setTag(Integer.valueOf(0));
		tab1Container.setTag(Integer.valueOf(1));
		// One shared click listener; the index tag set just above is what tells the tabs apart.
		tab0Container.setOnClickListener(tabClickListener);;
		tab1Container.setOnClickListener(tabClickListener);;
	}

	/**
	 * Only the title at position id gets the selected style. The listener is then called without
	 * the index, and selectedTab stays unchanged.
	 */
	@Override
	protected final void onTabSelected(int id) {
		// 改变选择后的样式
		if (tabTitles3 == null) {
			// Selections that arrive before bindTabViews are ignored entirely, including the
			// listener call.
			return;
		}
		for (int i = 0; i < tabTitles3.length; i++) {
			setTitleStyle(tabTitles3[i], i == id);
		}

		if (this.tabClickListener5 != null) {
			this.tabClickListener5.onTabClick();
		}
	}

	/**
	 * 供外部调用的Tab Click事件监听器
	 * 
	 * @param tabClickListener
	 */
	public void setTabClickListener(BaseTitlebarTwoTabLayout$OnTabClickListener tabClickListener) {
		this.tabClickListener5 = tabClickListener;
	}
}
