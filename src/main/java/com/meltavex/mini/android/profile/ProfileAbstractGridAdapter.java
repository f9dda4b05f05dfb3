/*
 * Shows a list of items as a grid whose rows hold four cells each, built on BaseAdapter. getCount
 * reports rows, not items, and getView inflates or reuses a row view, caches its child views in a
 * ViewHolder, and binds each filled cell. In normal mode a cell is filled through the subclass's
 * bindItem; in delete mode its button is shown and onBindItemButton is called. Cells past the last
 * item are kept as invisible placeholders. Sizes come from screen width in initMetrics, which
 * getView reruns each time, and the shared itemParams and imageParams are applied to every bound
 * cell.
 */
package com.meltavex.mini.android.profile;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public abstract class ProfileAbstractGridAdapter<T> extends BaseAdapter
{
	private String TAG;
	/**
	 * Each id array is indexed by cell position 0–3 within a row, and getView reads entry i of
	 * every array to find cell i's views, so all of them must list four ids in the same cell
	 * order.
	 */
	private static int[] itemLayoutIds = new int[] { R.id.item_layout1, R.id.item_layout2, R.id.item_layout3, R.id.item_layout4 };
	private static int[] headImageIds = new int[] { R.id.head_image1, R.id.head_image2, R.id.head_image3, R.id.head_image4 };
	private static int[] nameTextIds = new int[] { R.id.name_text1, R.id.name_text2, R.id.name_text3, R.id.name_text4 };
	private static int[] subtitleTextIds = new int[] { R.id.subtitle_text1, R.id.subtitle_text2, R.id.subtitle_text3,
			R.id.subtitle_text4 };
	private static int[] buttonIds = new int[] { R.id.info_and_delete_button1, R.id.info_and_delete_button2,
			R.id.info_and_delete_button3, R.id.info_and_delete_button4 };

	private static int[] imageIds = new int[] { R.id.image1, R.id.image2, R.id.image3, R.id.image4 };
	/**
	 * Row r displays items 4r through 4r+3 of this list.
	 */
	public ArrayList<T> mItems = new ArrayList<T>();


	public BaseActivity activity;

	/**
	 * Pixel sizes filled in by initMetrics; all are zero until it runs.
	 */
	private int cellWidth = 0;
	private int itemSize = 0;
	private int gapPixels = 0;

	/**
	 * When true, bound cells show their button and are filled by onBindItemButton instead of
	 * bindItem.
	 */
	protected boolean deleteMode = false;

	private LoadOptions imageOptions;

	private int spacing;

	/**
	 * One instance of each is set on every bound cell, so changing their margins affects all cells
	 * that use them.
	 */
	private RelativeLayout.LayoutParams itemParams;
	private LinearLayout.LayoutParams imageParams;
	private int itemCount;
	private long ownerId;
	private int rowHeight;

	/**
	 * Metrics are computed here so the shared LayoutParams exist before getView first binds a
	 * cell.
	 */
	public ProfileAbstractGridAdapter(BaseActivity activity, long ownerId) {
		this.activity = activity;
		initMetrics();
	}

	private ProfileAbstractGridAdapter(BaseActivity activity, long ownerId, Boolean deleteMode) {
		if (deleteMode.booleanValue()) {
			this.activity = activity;
			this.deleteMode = true;
		} else {
			this.activity = activity;
		}
		initMetrics();
	}

	/**
	 * Holds one row's four cells, indexed like the id arrays, and is stored as the row view's tag
	 * so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		LinearLayout[] itemLayouts = new LinearLayout[4];

		CommonHeadImageView[] headImages = new CommonHeadImageView[4];

		AutoAttachRecyclingImageView[] images = new AutoAttachRecyclingImageView[4];

		TextView[] names = new TextView[4];

		TextView[] subtitles = new TextView[4];

		ImageButton[] buttons = new ImageButton[4];
	}

	/**
	 * Binds one cell the same way the loop in getView does: it shows the layout, applies the
	 * shared params, then either shows the button and calls onBindItemButton or hides it and calls
	 * bindItem.
	 */
	private void bindCell(T item, int i, LinearLayout itemLayout, AutoAttachRecyclingImageView headImage,
			AutoAttachRecyclingImageView image, TextView nameText, TextView subtitleText, ImageButton button) {

		if (deleteMode) {
			itemLayout.setVisibility(View.VISIBLE);
			itemParams.setMargins(spacing, spacing, spacing, gapPixels * 5);
			imageParams.setMargins(0, 0, 0, 0);
			new StringBuilder("visible, 删除下, 当时i是").append(i).append(" leftMargin = ")
					.append(itemParams.leftMargin).append(" rightMargin = ").append(itemParams.rightMargin);
			itemLayout.setLayoutParams(itemParams);
			headImage.setLayoutParams(imageParams);

			button.setVisibility(View.VISIBLE);
			button.requestLayout();
			onBindItemButton(item, itemLayout, headImage, image, nameText, subtitleText, button);

		} else {
			itemLayout.setVisibility(View.VISIBLE);
			itemParams.setMargins(spacing, spacing, spacing, gapPixels * 5);
			imageParams.setMargins(0, 0, 0, 0);
			new StringBuilder("visible, 非删除下, 当时i是").append(i).append(" leftMargin = ")
					.append(itemParams.leftMargin).append(" rightMargin = ").append(itemParams.rightMargin);
			itemLayout.setLayoutParams(itemParams);
			headImage.setLayoutParams(imageParams);

			button.setVisibility(View.GONE);
			bindItem(item, itemLayout, headImage, image, nameText, subtitleText);

		}
	}

	// 绑定数据
	public abstract void bindItem(T item, LinearLayout itemLayout, AutoAttachRecyclingImageView headimg,
			AutoAttachRecyclingImageView image, TextView nameText, TextView subtitleText);

	/**
	 * Does nothing by default; in delete mode bindItem is not called, so an override must fill the
	 * image and texts itself if they should appear.
	 */
	public void onBindItemButton(T item, LinearLayout itemLayout, AutoAttachRecyclingImageView headimg,
			AutoAttachRecyclingImageView image, TextView nameText, TextView subtitleText, ImageButton button) {

	}

	/**
	 * Any view that is not a CommonHeadImageView is left untouched; otherwise it loads a 130x130
	 * image with the default head as both placeholder and failure image, and sets a 7dp edge
	 * width.
	 */
	public static void loadHeadImage(AutoAttachRecyclingImageView headView, String headUrl, String defaultHeadUrl) {
		
		if (headView instanceof CommonHeadImageView) {
			LoadOptions option = new LoadOptions();
			option.setSize(130, 130);
			option.stubImage = R.drawable.common_default_head;
			option.imageOnFail = R.drawable.common_default_head;
			CommonHeadImageView chiv = (CommonHeadImageView) headView;
			chiv.setEdgeWidth(Methods.dpToPx(7));
			((CommonHeadImageView) headView).loadHeadImage(headUrl, defaultHeadUrl, option, null);
		}
	}

	protected final void initMetrics() {
		Resources res = RenrenApplication.getContext().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		int screenWidth = res.getDisplayMetrics().widthPixels;
		
		gapPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm);
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dm);
		// Each cell has spacing on its left and right, so four cells use eight spacings; for
		// example, a 1080 px wide screen at 3x density gives spacing 30 and (1080 − 240) / 4 =
		// 210, which rounds to 210.
		cellWidth = (int) (((screenWidth - 8 * spacing) / 4.0f) + 0.5);
		
		// This replaces the 2dp value above, so gapPixels ends as 1dp; bound cells use five of
		// these as their bottom margin.
		gapPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		itemSize = cellWidth;

		imageOptions = new LoadOptions();
		// The decode size matches the square cell width.
		imageOptions.setSize((int) (itemSize + 0.5), (int) (itemSize + 0.5));
		imageOptions.stubImage = R.drawable.common_default_head;
		imageOptions.imageOnFail = R.drawable.common_default_head;

		itemParams = new RelativeLayout.LayoutParams(cellWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		imageParams = new LinearLayout.LayoutParams(itemSize, itemSize);
		imageParams.setMargins(0, 0, 0, 0);
		// These starting margins are set again in getView before each bound cell is laid out.
		itemParams.setMargins(spacing, spacing, spacing, spacing / 2);
	}

	/**
	 * Recomputes every size and the shared params from the current display width.
	 */
	protected final void refreshMetrics() {
		initMetrics();
	}

	public abstract int getColumnCount();

	@Override
	public int getCount() {
		// Rows, not items: 9 items give ceil(2.25) = 3 rows, and an empty list gives 0.
		return (int) Math.ceil(mItems.size() / (double) 4);
	}

	@Override
	public Object getItem(int position) {
		// A row spans up to four items, so a position has no single item here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// Running this on every call makes sizes follow the current screen width and resets the
		// shared params.
		initMetrics();

		ViewHolder viewHolder;
		View v = null;

		// A new row is inflated and its views cached; a recycled one reuses the holder stored in
		// its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			v = View.inflate(parent.getContext(), R.layout.profile_grid_row, null);

			for (int i = 0; i < 4; i++) {
				viewHolder.itemLayouts[i] = (LinearLayout) v.findViewById(itemLayoutIds[i]);
				viewHolder.headImages[i] = (CommonHeadImageView) v.findViewById(headImageIds[i]);
				viewHolder.images[i] = (AutoAttachRecyclingImageView) v.findViewById(imageIds[i]);
				viewHolder.names[i] = (TextView) v.findViewById(nameTextIds[i]);
				viewHolder.subtitles[i] = (TextView) v.findViewById(subtitleTextIds[i]);
				viewHolder.buttons[i] = (ImageButton) v.findViewById(buttonIds[i]);
			}
			v.setTag(viewHolder);

		} else {
			v = convertView;
			viewHolder = (ViewHolder) v.getTag();
		}

		// 当前行开始的item index
		final int rowStartIndex = 4 * index;
		// Positions below getCount keep this at 1 or more; the cap below stops a full row from
		// reading past its four cells.
		int size = mItems.size() - rowStartIndex;
		if (size >= 4) {
			size = 4;
		}

		int i;
		for (i = 0; i < size; i++) {

			int realIndex = i + rowStartIndex;
			T item = mItems.get(realIndex);
			LinearLayout itemLayout = viewHolder.itemLayouts[i];
			AutoAttachRecyclingImageView headImage = viewHolder.headImages[i];
			AutoAttachRecyclingImageView image = viewHolder.images[i];
			TextView nameText = viewHolder.names[i];
			TextView subtitleText = viewHolder.subtitles[i];
			ImageButton button = viewHolder.buttons[i];

			if (deleteMode) {
				itemLayout.setVisibility(View.VISIBLE);
				itemParams.setMargins(spacing, spacing, spacing, gapPixels * 5);
				imageParams.setMargins(0, 0, 0, 0);
				new StringBuilder("visible, 删除下, 当时i是").append(i).append(" leftMargin = ")
						.append(itemParams.leftMargin).append(" rightMargin = ").append(itemParams.rightMargin);
				itemLayout.setLayoutParams(itemParams);
				headImage.setLayoutParams(imageParams);

				button.setVisibility(View.VISIBLE);
				// A layout pass is requested after the button becomes visible so the cell is
				// measured with it.
				button.requestLayout();
				onBindItemButton(item, itemLayout, headImage, image, nameText, subtitleText, button);

			} else {
				itemLayout.setVisibility(View.VISIBLE);
				itemParams.setMargins(spacing, spacing, spacing, gapPixels * 5);
				imageParams.setMargins(0, 0, 0, 0);
				new StringBuilder("visible, 非删除下, 当时i是").append(i).append(" leftMargin = ")
						.append(itemParams.leftMargin).append(" rightMargin = ").append(itemParams.rightMargin);
				itemLayout.setLayoutParams(itemParams);
				headImage.setLayoutParams(imageParams);

				button.setVisibility(View.GONE);
				bindItem(item, itemLayout, headImage, image, nameText, subtitleText);

			}

		}

		// Empty cells become INVISIBLE rather than GONE, so they keep their slot and a short last
		// row stays aligned; their texts, head bitmap, button and image are cleared so content
		// from a recycled row does not show.
		for (i = size; i < 4; i++) {
			new StringBuilder("int getView invisible, 当时i是").append(i).append(" leftMargin = ")
					.append(itemParams.leftMargin).append(" rightMargin = ").append(itemParams.rightMargin);
			RelativeLayout.LayoutParams fillerParams = new RelativeLayout.LayoutParams(cellWidth,
					itemSize + (int) (Variables.density * 50));
			fillerParams.setMargins(spacing, spacing, spacing, (int) (Variables.density * 5));
			imageParams.setMargins(0, 0, 0, 0);
			viewHolder.itemLayouts[i].setLayoutParams(fillerParams);
			viewHolder.itemLayouts[i].setVisibility(LinearLayout.INVISIBLE);
			viewHolder.names[i].setText("");
			viewHolder.subtitles[i].setText("");
			viewHolder.headImages[i].setImageBitmap(null);
			viewHolder.buttons[i].setVisibility(View.GONE);
			viewHolder.images[i].setVisibility(View.GONE);
		}
		// The whole row is laid out again after its cells' params and visibility changed.
		v.requestLayout();

		return v;
	}

	/**
	 * Loads a cell image with the cell-sized options built in initMetrics.
	 */
	public final void displayImage(AutoAttachRecyclingImageView image, String url) {
		image.loadImage(url, imageOptions, null);
	}

	/**
	 * The contents are replaced rather than the reference, so mItems stays the same list object;
	 * the notify then makes the view recount rows and rebind.
	 */
	public final void setItems(ArrayList<T> items) {
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}

}
