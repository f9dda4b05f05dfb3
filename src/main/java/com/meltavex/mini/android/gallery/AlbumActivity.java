/*
 * Screen for choosing which photo albums are included, with a check box per album and title-bar
 * buttons for deselect-all and done. onCreate creates the shared lists, then parseIntent replaces
 * albumList, photoIds and unselectedAlbumIds with the caller's data and works out the initial
 * selection. The adapter, the listeners and the title-bar views read and change these
 * package-visible fields directly. onPause saves both album id lists, and the done listener
 * returns the filtered photo list as the result.
 */
package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;

public class AlbumActivity extends BaseActivity implements ITitleBar {
	/**
	 * Album ids currently included and excluded; the listeners and getView move an id from one
	 * list to the other.
	 */
	ArrayList selectedAlbumIds;
	ArrayList unselectedAlbumIds;
	ArrayList photoIds;
	/**
	 * Photo ids to drop from photoIds when the screen closes; the check and deselect-all listeners
	 * edit it while holding its monitor.
	 */
	ArrayList deletedPhotoIds;
	ArrayList albumList;
	AlbumActivity$AlbumAdapter albumAdapter;
	/**
	 * Row count reported by the adapter and tested by the scroll listener's threshold; set from
	 * albumList's size at the end of parseIntent.
	 */
	int count;
	private TextView titleTextView;
	private View deselectAllButton;
	private View customTitleBar;
	private ImageView backButton;
	private TextView customTitleText;
	private boolean firstIn = false;
	private ListView albumListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_layout_camera_album);

		albumList = new ArrayList();
		// The adapter reads albumActivity.albumList on each call, so it shows the list that
		// parseIntent puts in place later.
		albumAdapter = new AlbumActivity$AlbumAdapter(this, this);
		unselectedAlbumIds = new ArrayList();
		selectedAlbumIds = new ArrayList();
		photoIds = new ArrayList();
		deletedPhotoIds = new ArrayList();

		Intent intent = getIntent();
		if (intent != null) {
			parseIntent(intent);
		}

		// parseIntent finishes the activity when the bundle is missing, and view setup is then
		// skipped.
		if (!isFinishing()) {
			TitleBar titleBar = (TitleBar) findViewById(R.id.title);
			titleBar.setTitleBarListener(this);
			albumListView = (ListView) findViewById(R.id.gallery_album_list_view);
			albumListView.setAdapter(albumAdapter);

			AlbumActivity$ItemClickListener itemClickListener = new AlbumActivity$ItemClickListener(
					this);
			albumListView.setOnItemClickListener(itemClickListener);

			albumListView.setOnScrollListener(new AlbumActivity$ScrollListener(
					this));
		}
	}

	/**
	 * 解析意图获取数据
	 */
	@SuppressWarnings("unchecked")
	private final void parseIntent(Intent intent) {
		Bundle bundle = intent.getBundleExtra("data");
		if (bundle == null) {
			finish();
			return;
		}
		// These replace the empty lists from onCreate; unselectedAlbumIds is read under the same
		// key that onPause saves it with.
		this.albumList = bundle.getParcelableArrayList("album_list");
		this.firstIn = bundle.getBoolean("first_in");
		boolean firstInAllCheck = bundle.getBoolean("first_in_all_check");
		this.photoIds = bundle.getStringArrayList("photo_id_list");
		this.unselectedAlbumIds = Methods.getStringList(this,
				"unselected_album_id_set");

		// Both sides are lower-cased, so the DCIM prefix test ignores case: an album path
		// /storage/emulated/0/DCIM/Camera matches a DCIM dir of /storage/emulated/0/DCIM.
		String dcimDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getAbsolutePath().toLowerCase();
		Iterator iterator = this.albumList.iterator();
		while (iterator.hasNext()) {
			AlbumItem item = (AlbumItem) iterator.next();
			// First visit: check every album when first_in_all_check is set, otherwise check only
			// the albums under DCIM.
			if (this.firstIn) {
				if (firstInAllCheck) {
					item.setChecked(true);
					this.unselectedAlbumIds.remove((Object) item.getAlbumId());
					if (!this.selectedAlbumIds.contains(item.getAlbumId())) {
						this.selectedAlbumIds.add(item.getAlbumId());
					}
				} else if (!item.getAlbumPath().toLowerCase().startsWith(dcimDir)) {
					item.setChecked(false);
					if (!this.unselectedAlbumIds.contains(item.getAlbumId())) {
						this.unselectedAlbumIds.add(item.getAlbumId());
					}
				} else {
					item.setChecked(true);
					if (!this.selectedAlbumIds.contains(item.getAlbumId())) {
						this.selectedAlbumIds.add(item.getAlbumId());
					}
				}
			} else if (this.unselectedAlbumIds.contains(item.getAlbumId())) {
				item.setChecked(false);
			} else {
				this.selectedAlbumIds.add(item.getAlbumId());
			}
		}
		this.count = this.albumList.size();
	}

	@Override
	protected void onPause() {
		// Both lists are saved on each pause so that the next visit's parseIntent can restore the
		// exclusions.
		Methods.saveStringList(this, "unselected_album_id_set",
				this.unselectedAlbumIds, true);
		Methods.saveStringList(this, "selected_album_id_set",
				this.selectedAlbumIds, true);
		super.onPause();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the back button, so DoneClickListener applies its rules. super is not
		// called, so leaving the screen depends on that listener.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.backButton != null) {
			this.backButton.performClick();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public View createCenterView(Context context, ViewGroup viewGroup) {
		// Title-bar views are created once and reused on later calls.
		if (titleTextView == null) {
			titleTextView = TitleBarUtils.createTitleTextView(context);
		}
		return titleTextView;
	}

	@Override
	public void setTitle(int titleId) {
		String title = getResources().getString(titleId);
		titleTextView.setText(title);
	}

	@Override
	public View createRightView(Context context, ViewGroup viewGroup) {

		if (deselectAllButton == null) {
			deselectAllButton = TitleBarUtils
					.createTextButton(context,
							this.getString(R.string.gallery_photo_vist_organize_deselect_all));
			deselectAllButton
					.setOnClickListener(new AlbumActivity$DeselectAllClickListener(
							this));
		}
		return deselectAllButton;
	}

	@Override
	public View createLeftView(Context context, ViewGroup viewGroup) {
		if (customTitleBar == null) {
			customTitleBar = View.inflate(context, R.layout.gallery_album_title_left, null);
			backButton = (ImageView) customTitleBar
					.findViewById(R.id.new_title_btn);
			backButton
					.setOnClickListener(new AlbumActivity$DoneClickListener(
							this));
			customTitleText = (TextView) customTitleBar
					.findViewById(R.id.title_text);
			customTitleText
					.setText(this.getString(R.string.gallery_album_title_text));
		}

		return customTitleBar;
	}

	public void bindRightView(ViewGroup viewGroup) {
	}

	@Override
	public void bindCenterView(ViewGroup viewGroup) {
	}

	@Override
	public void bindLeftView(ViewGroup viewGroup) {
	}

}
