/*
 * Lays out a row of equal-width tabs, each showing a title, a count and a divider, and draws thin
 * lines along the top and bottom edges. setNavBeans builds one tab per bean and must run before
 * any selection or count call, since those read the tab array. A click either reports the tab's
 * type to a registered listener or, without one, selects the tab by its position. As an
 * IStickyNavHostObserver, it can be driven by a StickNavHostSubject.
 */
package com.meltavex.mini.android.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.utils.Methods;

/**
 * 提供了类似Tab 的控件。
 */
public class StickyNavHost extends ViewGroup implements
		IStickyNavHostObserver {
	private static final int DEFAULT_TAB_COUNT = 3;

	/**
	 * Fixed bar height in pixels; onMeasure uses it whatever height spec the parent passes.
	 */
	private int navHeight = Methods.dpToPx(44);
	private int lineHeight = Methods.dpToPx(1);

	private boolean showTopLine = true;
	/** Tab views*/
	private TabItem[] tabItems;
	private Paint paint;

	public StickyNavHost(Context context) {
		this(context, null);
	}

	public StickyNavHost(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StickyNavHost(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setAntiAlias(true);
		// This one paint draws both edge lines in onDraw.
		paint.setColor(getResources().getColor(R.color.line));
	}

	private void resetSelection() {
		for (TabItem v : tabItems) {
			v.deselect();
		}
	}

	/**
	 * Deselects every tab before selecting v, so at most one tab stays selected afterwards;
	 * passing null leaves all tabs deselected.
	 */
	private void selectTab(TabItem v) {
		for (TabItem item : tabItems) {
			item.deselect();
		}

		if (null != v) {
			v.select();
		}
	}

	private void bindClickListener(final TabItem tab) {
		// The listener field is read at click time, so a listener set after the tabs are built
		// still takes effect.
		tab.getView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (tabItemClickListener != null) {
					tabItemClickListener.onTabClick(tab.type);
				} else {
					setSelectedPosition(tab.position);
				}
			}
		});
	}

	private void initTabItems(int tabCount) {
		tabItems = new TabItem[tabCount];
		setBackgroundColor(Color.WHITE);
		for (int i = 0; i < tabCount; i++) {
			tabItems[i] = new TabItem(this, getContext());
			tabItems[i].setPosition(i);
			bindClickListener(tabItems[i]);
			addView(tabItems[i].getView());
		}
	}

	/**
	 * 有子view位置改变时,设置子Item布局
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (tabItems != null) {
			// Integer division, e.g. a 1080 px wide bar with 3 tabs gives w = 360, so tab 1 spans
			// 360 to 720. Children are placed relative to this view, hence the top of 0.
			int w = (r - l) / tabItems.length;
			int h = b - t;

			for (int i = 0; i < tabItems.length; i++) {
				View v = tabItems[i].getView();
				v.layout(i * w, 0, (i + 1) * w, h);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both lines are lineHeight thick; the bottom line is always drawn, the top line only
		// while showTopLine is true.
		if (showTopLine) {
			canvas.drawRect(0, 0, getWidth(), lineHeight, paint);
		}
		canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(),
				paint);
	}

	/**
	 * 测量自己和子Item
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the spec size whatever its mode.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = navHeight;

		if (tabItems != null) {
			// width / length is integer division before rounding, so 1000 px over 3 tabs measures
			// each tab at exactly 333 px, the same width onLayout uses.
			int tabMeasureWidth = Math
					.round(width / tabItems.length);
			for (TabItem v : tabItems) {
				v.getView().measure(
						MeasureSpec.makeMeasureSpec(tabMeasureWidth,
								MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		}
		setMeasuredDimension(width, height);
	}
	/**
	 * 选中相应的标题
	 * @param position
	 */
	@Override
	public void setSelectedPosition(int position) {
		// position must be from 0 to the tab count minus one, or the array access throws.
		selectTab(tabItems[position]);
	}

	@Override
	public void setSelectedType(int type) {
		// Every tab whose type matches goes to selectTab. Each call clears the others, so the last
		// match stays selected; with no match the current selection is kept.
		for (TabItem item : tabItems) {
			if (item.type == type) {
				selectTab(item);
			}
		}
	}

	public void setShowTopLine(boolean showTopLine) {
		this.showTopLine = showTopLine;
	}

	/**
	 * TabItem：标题、数字和竖线
	 */
	class TabItem {
		private ViewGroup rootView;
		protected TextView titleView, countView;
		private View dividerView, contentView;
		private StickyNavHost host;
		private Context context;
		protected int position;
		protected int type;

		public TabItem(StickyNavHost host, Context context) {
			this.context = context;
			// Inflates immediately so that titleView, countView and dividerView exist before
			// setPosition or setNavBeans touch them.
			getView();
		}

		public final ViewGroup getView() {
			// Inflates only on the first call and caches the root, so later calls return the same
			// view.
			if (rootView == null) {
				rootView = (ViewGroup) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.community_account_nav_title, null);
				titleView = (TextView) rootView
						.findViewById(R.id.account_nav_title);
				countView = (TextView) rootView
						.findViewById(R.id.account_nav_count);
				contentView = rootView
						.findViewById(R.id.account_nav_title_layout);
				dividerView = rootView
						.findViewById(R.id.account_nav_divider);
			}
			return rootView;
		}

		public final void select() {
			rootView.setSelected(true);
			rootView.requestLayout();
		}

		public final void deselect() {
			rootView.setSelected(false);
		}

		public final void setPosition(int position) {
			this.position = position;
			// The first tab hides its divider view; every other tab keeps it visible.
			if (position == 0) {
				dividerView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 设置标题bean数组
	 */
	@Override
	public final void setNavBeans(NavBean[] navBeans) {
		// One TabItem is built per bean in array order, so tab position i matches navBeans[i].
		int tabCount = navBeans.length;
		tabItems = new TabItem[tabCount];
		setBackgroundColor(Color.WHITE);
		for (int i = 0; i < tabCount; i++) {
			tabItems[i] = new TabItem(this, getContext());
			tabItems[i].setPosition(i);
			bindClickListener(tabItems[i]);
			addView(tabItems[i].getView());
		}
		for (int i = 0; i < navBeans.length; i++) {
			// A count of 0 shows empty text, otherwise the number as text, e.g. a count of 12
			// shows "12".
			tabItems[i].type = navBeans[i].type;
			tabItems[i].titleView.setText(navBeans[i].title);
			tabItems[i].countView
					.setText(navBeans[i].count == 0 ? "" : navBeans[i].count
							+ "");
		}
	}
	@Override
	public final void updateCount(NavBean navBean) {
		// Every tab with the bean's type gets the new count, and 0 again clears the text; with no
		// match nothing changes.
		for (TabItem tabItem : tabItems) {
			if (tabItem.type == navBean.type) {
				tabItem.countView.setText(navBean.count == 0 ? ""
						: navBean.count + "");
			}
		}
	}

	/**
	 * Receives the clicked tab's type. Once a listener is set, clicks no longer select a tab here;
	 * the listener can do so through setSelectedType or setSelectedPosition.
	 */
	public interface TabItemClickListener {
		void onTabClick(int type);
	}

	private TabItemClickListener tabItemClickListener;

	public void setTabItemClickListener(
			TabItemClickListener tabItemClickListener) {
		this.tabItemClickListener = tabItemClickListener;
	}

}
