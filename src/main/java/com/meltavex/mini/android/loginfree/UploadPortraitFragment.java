/*
 * Portrait-setup screen. createContentView inflates the layout and wires two buttons that ask the
 * activity to pick a photo. It also posts the progress bar, requests four friends to fill the
 * avatar slots, and captures the back key. uploadPortrait takes a file or null, uploads the bytes
 * as a head photo, also uploads a file as an album photo, updates the preview, and saves the bytes
 * through the account DAO. The previewUpdated flag is shared with the button handlers, which clear
 * it before each pick; loadItemImage and uploadPortrait rely on the activity and imageLoader set
 * in onCreate.
 */
package com.meltavex.mini.android.loginfree;
import com.meltavex.mini.android.img.ImageLoader$HttpImageRequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.errorMessage.ErrorMessageUtils;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.BaseSecondFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class UploadPortraitFragment extends BaseSecondFragment {
	private static int defaultRequestType = 0;
	/**
	 * Package-visible so that the custom-portrait button handler can pass it to selectPhoto.
	 */
	static int alternateRequestType = 1;
	BaseActivity activity;
	private FrameLayout rootView;
	private int pageIndex = 1;
	
	/**
	 * Sent as the first argument of the getFriendList request in createContentView.
	 */
	private int requestSource = 1;
	// 预览图
	private ImageView portraitView;
	// 默认头像Button
	private Button defaultPortraitButton;
	// 自定义头像Button
	private Button customPortraitButton;

	private Handler handler = new Handler();

	private Bitmap defaultBitmap;

	/**
	 * Bytes from the latest uploadPortrait call: either read from the file or the shared default
	 * bytes.
	 */
	private byte[] portraitBytes;

	/**
	 * PNG encoding of defaultBitmap, built in createContentView and reused for every null-file
	 * upload.
	 */
	private byte[] defaultPortraitBytes;

	/**
	 * Cleared by both button handlers and set by uploadPortrait, so the preview is set at most
	 * once per button press.
	 */
	boolean previewUpdated = false;
	
	/**
	 * The four friend slots, filled from entries 0 to 3 of the friend-list response.
	 */
	ImageView itemImageView1;
	
	ImageView itemImageView2;
	
	ImageView itemImageView3;
	
	ImageView itemImageView4;
	
	TextView itemNameView1;
	
	TextView itemNameView2;
	
	TextView itemNameView3;
	
	TextView itemNameView4;
	
	private ImageLoader imageLoader;
	
	/**
	 * Shows the image at path in imageView. It tries the memory cache first, then a load through
	 * imageLoader whose result UploadPortraitFragment$6 applies only if the view's tag still
	 * equals path. A null or empty path leaves the view untouched.
	 */
	void loadItemImage(ImageView imageView, String path) {
		if(!TextUtils.isEmpty(path)) {
			// The tag must be set before loading so that the callback can discard a result for a
			// view that has since been given a different path.
			imageView.setTag(path);
			ImageLoader$HttpImageRequest imageRequest = new ImageLoader$HttpImageRequest(
					path, true);
			UploadPortraitFragment$6 tagResponse = new UploadPortraitFragment$6(this,
					path, path, imageView);
			Bitmap bitmap = imageLoader.getMemoryCache(imageRequest);
			if (null != bitmap) {
				imageView.setImageBitmap(bitmap);
			} else {
				// When the loader returns false, the shared default head image is shown instead,
				// but only if one exists.
				if (!imageLoader.loadIntoView(imageView, imageRequest, tagResponse)) {
					if (Variables.defaultHeadImage != null) {
						imageView.setImageBitmap(Variables.defaultHeadImage);
					}
				}
			}
		}
	}
	
	/**
	 * Builds the view and starts the friend-list load. The progress bar is posted to appear after
	 * this returns and is dismissed by the friend-list handler.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (FrameLayout) inflater.inflate(
				R.layout.upload_portrait_layout, container, false);
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.common_default_portrait);
		// Encoded once here so that a null-file upload can reuse the bytes without decoding the
		// resource again.
		defaultPortraitBytes = Methods.bitmapToPngBytes(defaultBitmap);
		defaultPortraitButton = (Button) rootView
				.findViewById(R.id.default_portrait_button);
		customPortraitButton = (Button) rootView
				.findViewById(R.id.customer_portrait_button);
		portraitView = (ImageView) rootView.findViewById(R.id.portrait_img);
		
		itemImageView1 = (ImageView) rootView.findViewById(R.id.item1_img);
		itemNameView1 = (TextView) rootView.findViewById(R.id.itme1_name);
		itemImageView2 = (ImageView) rootView.findViewById(R.id.item2_img);
		itemNameView2 = (TextView) rootView.findViewById(R.id.itme2_name);
		itemImageView3 = (ImageView) rootView.findViewById(R.id.item3_img);
		itemNameView3 = (TextView) rootView.findViewById(R.id.itme3_name);
		itemImageView4 = (ImageView) rootView.findViewById(R.id.item4_img);
		itemNameView4 = (TextView) rootView.findViewById(R.id.itme4_name);
		defaultPortraitButton.setOnClickListener(new UploadPortraitFragment$2(this));
		customPortraitButton.setOnClickListener(new UploadPortraitFragment$3(this));
		
		initProgressBar(rootView);
		
		// Posted rather than called directly, so it runs on a later pass of the handler's queue.
		handler.post(new UploadPortraitFragment$4(this));

		// 初始化数据
		INetResponse response = new UploadPortraitFragment$5(this);

		// Asks for 4 friends, matching the four slots that UploadPortraitFragment$5$1 fills.
		ServiceProvider.getFriendList(response, requestSource, 4, false);
		// 获取焦点并拦截返回键
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(new UploadPortraitFragment$1(this));
		return rootView;
	}

	/**
	 * A null file means the bundled default portrait is uploaded. If reading the file throws,
	 * nothing is uploaded or saved.
	 */
	public final void uploadPortrait(File uploadHeadfile, int modType, int curItem) {
		String url;
		String tag;
		INetResponse response;
		// 可能是null， 使用默认头像
		if (uploadHeadfile != null) {
			// Any read failure returns before anything is uploaded, previewed or saved, and
			// portraitBytes keeps its previous value.
			try {
				portraitBytes = Methods.readBytes(new FileInputStream(
						uploadHeadfile));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return;
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
		} else {
			portraitBytes = defaultPortraitBytes;
		}
		// A null file sends the default bytes with the default response handler. A file sends its
		// bytes twice: once as the head photo and once as an album photo.
		if (uploadHeadfile == null) {
			response = new UploadPortraitFragment$7(this);
			// 10264是默认头像， 10552是用户自定义
			url = "10264";
			tag = "";
			ServiceProvider.uploadHeadPhoto(portraitBytes, modType, url,
					tag, response);
		} else {
			response = new UploadPortraitFragment$8(this);
			// 10552是用户自定义
			url = "10552";
			tag = "";
			ServiceProvider.uploadHeadPhoto(portraitBytes, modType, url,
					tag, response);
			INetResponse upPhotoResp = new UploadPortraitFragment$9(this);
			String albumid = ErrorMessageUtils.getErrorMessage(activity, 50000L);
			ServiceProvider.uploadPhoto(portraitBytes, 0, 0, 0, "", "",
					albumid, "", 0, upPhotoResp);
		}

		// For a null file the flag is still set, although the preview image is left unchanged.
		if (!previewUpdated) {
			if (null != uploadHeadfile) {
				Uri fileUri = Uri.fromFile(uploadHeadfile);
				portraitView.setImageURI(fileUri);
			}
			previewUpdated = true;
		}

		// 还要保存到数据库
		try {
			// The save does not wait for the upload responses; it runs as soon as the upload calls
			// return.
			AccountDAO accountDAO = (AccountDAO) DAOFactory
					.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT);
			if (accountDAO.saveHeadPhoto(activity,
					portraitBytes)) {
				Methods.log(this, "tag", "保存头像到数据库成功");
			} else {
				Methods.log(this, "tag", "保存头像到数据库失败");
			}
		} catch (NotFoundDAOException e) {
			// A missing DAO is only printed; the requests already issued are not affected.
			e.printStackTrace();
		}
	}

	/**
	 * Recycles the default bitmap only if it exists and is not yet recycled, so a second call
	 * skips the recycle.
	 */
	@Override
	public final void clear() {
		if (null != defaultBitmap && !defaultBitmap.isRecycled()) {
			Methods.recycleBitmap(defaultBitmap);
		}
	}
	/**
	 * Sets activity and imageLoader, which loadItemImage and uploadPortrait depend on, before the
	 * base onCreate runs.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		activity = getBaseActivity();
		getResources();
		imageLoader = ImageLoaderManager.get(1, activity);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Frees the default bitmap before the base teardown.
	 */
	@Override
	public final void onDestroy() {
		clear();
		super.onDestroy();
	}
}
