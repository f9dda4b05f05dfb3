/*
 * Full-screen preview of the photos chosen for a post, paged in a view pager under an "n/total"
 * title. The photo list, start index and flags come from the launching intent. The delete and edit
 * listener classes change photoInfoList and the pager through package-private fields. The back key
 * and left title button return code 33, and the right button returns RESULT_OK, each carrying the
 * current list. An OK result from the photo editor is passed up unchanged and closes the preview.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.photo.RenrenPhotoViewPager;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 发送图片的预览
 */
public class InputPublisherImageViewActivity extends BaseActivity implements
        PubSimpleTitleBar$SimpelTitleBarListener {

    /**
     * It is neither RESULT_CANCELED (0) nor RESULT_OK (-1), so finishWithResult still attaches the
     * photo list for this code.
     */
    private static int BACK_RESULT_CODE = 33;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * Names the screen that opened the preview. Only "InputPublisherFragment" leaves the edit
     * button visible.
     */
    private static String FROM_KEY_EXTRA = "upload_photo_preview_from_key";
    private static String GALLERY_ACTIVITY_NAME = "GalleryActivity";
    private static String REMIND_GALLERY_ACTIVITY_NAME = "RemindPhotoUploadGalleryActivity";
    private static String PUBLISHER_FRAGMENT_NAME = "InputPublisherFragment";
    private PubSimpleTitleBar titleBar;
    private TextView editView;
    private TextView deleteView;
    String TAG = "InputPublisherImageViewActivity";
    /**
     * The pager, adapter, list and flags are package-private so the delete and edit listener
     * classes can read and change them.
     */
    RenrenPhotoViewPager photoViewPager;
    InputPublisherImageViewAdapter adapter;
    // 标记图片的来源
    int uploadFrom = 0;
    
    int requestCode;

    boolean needPhotoEffect = false;
    boolean needPhotoTag = false;
    /**
     * onCreate replaces this with the intent's list. The caller must supply "photo_info_list",
     * because later code calls size() on it.
     */
    ArrayList<PhotoInfoModel> photoInfoList = new ArrayList<PhotoInfoModel>();
    
    
    private String fromKey = GALLERY_ACTIVITY_NAME;
    private int currentIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The editor's data is returned as this activity's result and the preview
        // closes. Any other code keeps the preview open.
        if (resultCode == -1) {
        	setResult(resultCode, data);
        	finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.group_update_publisher_preview);
    	titleBar = (PubSimpleTitleBar) this.findViewById(R.id.title_bar);
    	titleBar.setSimpelTitleBarListener(this);
    
    	deleteView = (TextView) this.findViewById(R.id.group_publisher_delete_button);
    	deleteView.setOnClickListener(new InputPublisherImageViewActivity$onDeleteViewClickListener(this));
    
    	editView = (TextView) findViewById(R.id.group_publisher_edit_button);
    	editView.setOnClickListener(new InputPublisherImageViewActivity$onEditViewClickListener(this));
    
    	photoViewPager = (RenrenPhotoViewPager) findViewById(R.id.detail_photo);
    
    	photoViewPager.setHorizontalFadingEdgeEnabled(false);
    	photoViewPager.requestFocus();
    
    	// 添加滑动事件
    	photoViewPager
    			.setOnPageChangeListener(new OnPageChangeListener() {
    
    				@Override
    				public void onPageScrollStateChanged(int state) {
    
    				}
    
    				@Override
    				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    				}
    
    				@Override
    				public void onPageSelected(int position) {
    					// Keeps the pager's own index in step with the selected page before the
    					// title is redrawn.
    					photoViewPager.setCurrentIndex(position);
    					updateTitle(position);
    				}
    			});
    
    	// 加入progressDialog
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(getResources().getString(
    			R.string.common_prompt_message));
    	// Non-cancelable and indeterminate. onDestroy dismisses it before the window goes away.
    	progressDialog.setCancelable(false);
    	progressDialog.setIndeterminate(true);
    
    	// Get intent
    	intent = getIntent();
    	if (intent != null) {
    		fromKey = intent.getStringExtra(FROM_KEY_EXTRA);
    		if (fromKey == null) {
    			// Without the extra, the preview behaves as if opened from the gallery.
    			fromKey = GALLERY_ACTIVITY_NAME;
    		}
    		needPhotoEffect = intent.getBooleanExtra("need_photo_effect", false);

    		needPhotoTag = intent.getBooleanExtra("need_photo_tag", false);
    		// This is overwritten at the end of the block, so the final visibility of the edit
    		// button depends only on fromKey.
    		if (needPhotoEffect == false) {
    			editView.setVisibility(View.GONE);
    		}
    	
    		// Get request code
    		requestCode = intent.getIntExtra("request_code", 0);
    		uploadFrom = intent.getIntExtra("upload_from", 0);
    
    		// Get photoInfoList and index
    		photoInfoList = getIntent().getParcelableArrayListExtra(
    				"photo_info_list");
    		currentIndex = getIntent().getIntExtra("index", 0);
    
    		if (photoViewPager != null) {
    			// The adapter is created only once and then reused.
    			if (adapter == null) {
    				adapter = new InputPublisherImageViewAdapter(this);
    			}
    
    			photoViewPager.setAdapter(adapter);
    
    			// The photos are set before setpagerCount, so getCount reflects the new list.
    			adapter.updatePhotos(photoInfoList, null, currentIndex);
    			photoViewPager.setpagerCount(adapter.getCount());
    			// Passing false jumps straight to the start index without a scroll animation.
    			photoViewPager.setCurrentItem(currentIndex, false);
    		}
    		updateTitle(currentIndex);
    		// Example: fromKey "GalleryActivity" hides edit, and "InputPublisherFragment" shows it
    		// even when need_photo_effect is false.
    		if (PUBLISHER_FRAGMENT_NAME.equals(fromKey)) {
    			editView.setVisibility(View.VISIBLE);
    		} else {
    			editView.setVisibility(View.GONE);
    		}
    	}
       
    	RecyclingImageLoader.clearMemoryCache();
    }
    
    @Override
    protected void onDestroy() {
    	// The dialog is dismissed before super.onDestroy runs.
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    	}
    	super.onDestroy();
    
    	if (adapter != null) {
    		// Adapter listeners and tag views are released before the reference is dropped.
    		adapter.clearLoadingListeners();
    		adapter.clearTagViews();
    	}
    	adapter = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	// Returning true stops the default back handling, so the activity closes only through
    	// finishWithResult, with code 33.
    	case KeyEvent.KEYCODE_BACK:
    		finishWithResult(BACK_RESULT_CODE);
    		return true;
    	default:
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    public final void onLeftClick() {
    	finishWithResult(BACK_RESULT_CODE);
    }
    
    @Override
    public final void onRightClick() {
    	finishWithResult(Activity.RESULT_OK);
    }
    
    /**
     * Writes the list, upload source and a background flag into the launching intent itself and
     * returns that intent as the result data. For RESULT_CANCELED (0) no data is attached.
     */
    public final void finishWithResult(int resultCode) {
    	Intent intent = getIntent();
    
    	intent.putExtra("photo_info_list", photoInfoList);
    	intent.putExtra("upload_from", uploadFrom);
    	intent.putExtra("set_all_session_background", true);
    	if (resultCode == Activity.RESULT_CANCELED) {
    		setResult(Activity.RESULT_CANCELED);
    	} else {
    		setResult(resultCode, intent);
    	}
    	finishWithoutHooks(false);
    }    
    
    
    /**
     * Clamps the index to the last photo. Example: with 4 photos, index 1 shows "2/4" and index 5
     * shows "4/4". With an empty list, total becomes -1 and the title reads "0/0".
     */
    final void updateTitle(final int index) {
    	int total = index;
    	if (index >= photoInfoList.size() - 1) {
    		total = photoInfoList.size() - 1;
    	}
    	titleBar.setTitleString((total + 1) + "/" + photoInfoList.size());
    }
    
    /**
     * Repeats onCreate's pager wiring. photoInfoList and currentIndex must already be set when it
     * runs.
     */
    private void initViewPagerAdapter() {
    	if (photoViewPager == null) {
    		return;
    	}
    	if (adapter == null) {
    		adapter = new InputPublisherImageViewAdapter(this);
    	}
    	photoViewPager.setAdapter(adapter);
    	adapter.updatePhotos(photoInfoList, null, currentIndex);
    	photoViewPager.setpagerCount(adapter.getCount());
    	photoViewPager.setCurrentItem(currentIndex, false);
    }
    
    /**
     * Repeats onCreate's view lookup, listener wiring and dialog setup.
     */
    private void initView() {
    	titleBar = (PubSimpleTitleBar) this.findViewById(R.id.title_bar);
    	titleBar.setSimpelTitleBarListener(this);
    
    	deleteView = (TextView) this.findViewById(R.id.group_publisher_delete_button);
    	deleteView.setOnClickListener(new InputPublisherImageViewActivity$onDeleteViewClickListener(this));
    
    	editView = (TextView) findViewById(R.id.group_publisher_edit_button);
    	editView.setOnClickListener(new InputPublisherImageViewActivity$onEditViewClickListener(this));
    
    	photoViewPager = (RenrenPhotoViewPager) findViewById(R.id.detail_photo);
    	photoViewPager.setHorizontalFadingEdgeEnabled(false);
    	photoViewPager.requestFocus();
    
    	// 添加滑动事件
    	photoViewPager
    			.setOnPageChangeListener(new OnPageChangeListener() {
    
    				@Override
    				public void onPageScrollStateChanged(int state) {
    
    				}
    
    				@Override
    				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    				}
    
    				@Override
    				public void onPageSelected(int position) {
    					photoViewPager.setCurrentIndex(position);
    					updateTitle(position);
    				}
    			});
    
    	// 加入progressDialog
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage(getResources().getString(
    			R.string.common_prompt_message));
    	progressDialog.setCancelable(false);
    	progressDialog.setIndeterminate(true);
    }
    
    /**
     * Repeats onCreate's intent handling. initView must run first, because this uses editView,
     * photoViewPager and titleBar.
     */
    private void readIntentExtras() {
    	intent = getIntent();
    	if (intent == null) {
    		return;
    	}
    
    	fromKey = intent.getStringExtra(FROM_KEY_EXTRA);
    	if (fromKey == null) {
    		fromKey = GALLERY_ACTIVITY_NAME;
    	}
    	needPhotoEffect = intent.getBooleanExtra("need_photo_effect", false);
    
    	needPhotoTag = intent.getBooleanExtra("need_photo_tag", false);
    	if (needPhotoEffect == false) {
    		editView.setVisibility(View.GONE);
    	}
    	
    	// Get request code
    	requestCode = intent.getIntExtra("request_code", 0);
    	uploadFrom = intent.getIntExtra("upload_from", 0);
    
    	// Get photoInfoList and index
    	photoInfoList = getIntent().getParcelableArrayListExtra(
    			"photo_info_list");
    	currentIndex = getIntent().getIntExtra("index", 0);
    
    	if (photoViewPager != null) {
    		if (adapter == null) {
    			adapter = new InputPublisherImageViewAdapter(this);
    		}
    
    		photoViewPager.setAdapter(adapter);
    
    		adapter.updatePhotos(photoInfoList, null, currentIndex);
    		photoViewPager.setpagerCount(adapter.getCount());
    		photoViewPager.setCurrentItem(currentIndex, false);
    	}
    	updateTitle(currentIndex);
    	if (PUBLISHER_FRAGMENT_NAME.equals(fromKey)) {
    		editView.setVisibility(View.VISIBLE);
    	} else {
    		editView.setVisibility(View.GONE);
    	}
    }    
    
    

}
