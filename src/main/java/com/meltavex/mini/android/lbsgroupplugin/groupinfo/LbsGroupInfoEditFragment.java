/*
 * Screen for editing a group's name, introduction, round avatar and grid of cover photos.
 * readArguments loads the arguments and initViews fills the fields and the grid; the numbered
 * helper classes handle touches, text changes, network replies and queue events by writing into
 * this fragment's package-private fields. Text edits reach the server only on save or on confirmed
 * exit, while avatar and cover photo changes are sent at once.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbsgroup.album.LbsGroupAlbumUtil;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupCoverSinglePhotoRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@ViewMapping(2131427668)
public class LbsGroupInfoEditFragment extends BaseFragment implements View.OnFocusChangeListener, PhotoManager$CropListener, PhotoManager$PickListener {
	
	private static int requestCode = 301;
	
	/**
	 * Length rules enforced by validateInput; checkInputValid applies both minimums and the intro
	 * maximum, and the listeners repeat 2, 10 and 300 as literals.
	 */
	private static int minNameLength = 2;
	private static int maxNameLength = 20;
	
	private static int minIntroLength = 10;
	private static int maxIntroLength = 300;
	
	@ViewMapping(R.id.group_avatar)
	RoundedImageView coverImage;
	@ViewMapping(R.id.group_name)
	EditText nameEdit;
	@ViewMapping(R.id.group_name_validate_tip)
	EditText introEdit;
	@ViewMapping(R.id.intro_char_count)
	TextView counterView;
	@ViewMapping(R.id.group_cover_photos)
	private GroupMembersGridView membersGrid; 
	@ViewMapping(R.id.contentview)
	private View contentView;
	
	private ArrayList<GroupCovPhotoModel> coverPhotos;
	GroupInfoCoverPhotoAdapter photoAdapter;
	long id;
	String name;
	private String address;
	private String url;
	String intro;
	int type;
	/**
	 * Number of cover photos that may still be added: it drops per upload and rises per delete.
	 * When it is above 0 at startup, the grid gets a trailing add slot.
	 */
	int maxNum;
	/**
	 * Id of the last EditText that gained focus, written by onFocusChange. It stays 0 until a
	 * field gains focus, and while it is 0, checkInputValid reports valid input.
	 */
	int focusedViewId;
	int maxPhotoCount;
	RenrenConceptDialog$Builder dialogBuilder;
	BaseActivity activity;
	private String tag = "LbsGroupInfoEditFragment";
	
	public ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
	public ForegroundColorSpan greySpan;
	/**
	 * changed holds the last result of hasChanged. coverChanged is set after a cover upload, a
	 * cover delete or a refresh broadcast, and makes an exit without text edits report RESULT_OK.
	 */
	boolean changed = false;
	boolean coverChanged = false;

	@Override
	public final void onCancel() {
	}

	@Override
	public final boolean onBackPressed() {
		back();
		return true;
	}

	@Override
	public final View createLeftView(Context context, ViewGroup container) {
		TextView saveView = TitleBarUtils.createSelectorTextView(getBaseActivity(),
				getResources().getString(2131756420));
		saveView.setOnClickListener(new LbsGroupInfoEditFragment$14(this));
		return saveView;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		View navBackView = TitleBarUtils.createThemedIconView(context);
		navBackView.setOnClickListener(new LbsGroupInfoEditFragment$12(this));
		return navBackView;
	}

	@Override
	public final String getTitle() {
		return getResources().getString(2131755819);
	}
	
	private MultiImageManager imageManager = new MultiImageManager();
	
	// photos shown as placeholders while their upload request is queued, keyed by request
	protected LinkedHashMap<Object,List<GroupCovPhotoModel>> pendingPhotos = new LinkedHashMap<Object,List<GroupCovPhotoModel>>();
	
	/**
	 * readArguments runs here, before onCreateView, so initViews finds the arguments; the spans
	 * and dialogBuilder are also ready before any listener reads them.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		dialogBuilder = new RenrenConceptDialog$Builder(activity);
		greySpan = new ForegroundColorSpan(getResources().getColor(2131100366));
		readArguments();
		QueueManager.unregisterListener(new LbsGroupInfoEditFragment$5(this));
		activity.registerReceiver(refreshReceiver, new IntentFilter("LbsGroupProfileFragment_refresh_action_tag"));
	}
	
	private BroadcastReceiver refreshReceiver = new LbsGroupInfoEditFragment$1(this);

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// inflateAndMap fills the @ViewMapping fields, so it must run before the avatar styling,
		// setListeners and initViews.
		view = ViewMapUtil.inflateAndMap(this, inflater, null);
		coverImage.setBorderColor(getResources().getColor(2131099952));
		coverImage.setBorderWidth(Methods.dpToPx(3));
		coverImage.setCornerRadius(Methods.dpToPx(80));
		setListeners();
		initViews();
		attachToContainer((ViewGroup) view.getRootView());
		return view;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		QueueManager.unregisterListener(null);
		activity.unregisterReceiver(refreshReceiver);
		Methods.hideKeyboard(null);
	}
	
	@OnClick(R.id.group_avatar)
	private void onCoverClick() {
		getBaseActivity().cropPhoto(this);
	}
	
	/**
	 * Length check used by back() that shows no toasts and clears no fields; e.g. a one-letter
	 * name gives false, so back() closes without asking about unsaved edits.
	 */
	@OnClick(R.id.done)
	private boolean checkInputValid() {
		boolean isValidName = true;
		boolean isValidIntro = true;
		if (focusedViewId!=0) {
			if (nameEdit.getText().toString().trim().length() == 0
					|| nameEdit.length() < minNameLength) {
				isValidName = false;
			}
			// For any type but 3, the intro must be non-blank and 10 to 300 characters long; for
			// type 3 only the 300 maximum applies.
			if (type!=3&&(introEdit.getText().toString().trim().length() == 0
					|| introEdit.length() < minIntroLength
					|| introEdit.length() > maxIntroLength) ||type==3&&introEdit.length() > maxIntroLength) {
				isValidIntro = false;
			}
		}
		return isValidName&&isValidIntro;
	}
	
	private void confirmExit() {
		runOnUiThread(new LbsGroupInfoEditFragment$13(this));
	}

	/**
	 * Checks the name and then the intro, shows a toast for the first rule broken and returns
	 * false; blank text is cleared from its field. For type 3 a blank intro is cleared and
	 * accepted. E.g. name "Hi", type 0 and a 5-character intro fail the intro range check.
	 */
	boolean validateInput() {
		int incharacters = nameEdit.getText().length();
		int textLength = introEdit.getText().length();
		if (incharacters > 0 && nameEdit.getText().toString().trim().length()!=0) {
			if (incharacters >= minNameLength &&
					incharacters <= maxNameLength) {
				if (type!=3) {
					if (textLength > 0&&introEdit.getText().toString().trim().length()!=0) {
						if (textLength < minIntroLength || 
								textLength > maxIntroLength) {
							Methods.showToast(activity.getResources().getString(2131757293), true,true);
							return false;
						}
					} else {
						Methods.showToast(activity.getResources().getString(2131756066), true,true);
						introEdit.getText().clear();
						return false;
					}
				}else {
					if (introEdit.getText().toString().trim().length()!=0) {
						if (textLength > maxIntroLength) {
							Methods.showToast(activity.getResources().getString(2131756063), true,true);
							return  false;
						}
					}else {
						introEdit.getText().clear();
						return true;
					}
				}
			} else {
				Methods.showToast(activity.getResources().getString(2131757296), true,true);
				return false;
			}
		} else {
			Methods.showToast(activity.getResources().getString(2131756071), true,true);
			nameEdit.getText().clear();
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the raw, untrimmed text of both fields; LbsGroupInfoEditFragment$15 handles the reply.
	 * Without a network, only a toast is shown.
	 */
	void updateGroupInfo() {
		if (!Methods.isNetworkAvailable()) {
			Methods.showToast(getResources().getString(2131756355), false);
			return;
		}
		
		ServiceProvider.updateGroupProfile(new LbsGroupInfoEditFragment$15(this),
				id,nameEdit.getText().toString(),
				introEdit.getText().toString(),
				false);
	}
	
	/**
	 * Reads the keys written by LbsGroupInfoEditFragment$ParamsBuilder.buildBundle; without
	 * arguments every field keeps its default of 0 or null.
	 */
	private void readArguments() {
		if (args != null) {
			id = args.getLong("id");
			url = args.getString("url");
			name = args.getString("name");
			address = args.getString("address");
			intro = args.getString("intro");
			type = args.getInt("type");
			coverPhotos = (ArrayList<GroupCovPhotoModel>) args.getSerializable("cover_photo_urls");
			maxNum = args.getInt("max_num");
			maxPhotoCount = args.getInt("max_photo_count");
		}
	}
	
	/**
	 * Clearing both flags stops a tap from focusing the field until enableFocus runs.
	 */
	static void disableFocus(EditText editText) {
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		editText.clearFocus();
	}
	
	/**
	 * Both flags are restored first because requestFocus fails on a view that is not focusable.
	 */
	static void enableFocus(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}
	
	private void initViews() {
		if (!TextUtils.isEmpty(name)) {
			nameEdit.setText(name);
			nameEdit.setSelection(nameEdit.getText().length());
			// setListeners has already run, so this focus passes through onFocusChange and can set
			// focusedViewId to the name field.
			nameEdit.requestFocus();
		}
		if (!TextUtils.isEmpty(intro)) {
			introEdit.setText(intro);
		}
         
		introEdit.setHint(
				type!=3?
				getResources().getString(2131757312):
				getResources().getString(2131756115));
		
	    if (!TextUtils.isEmpty(url)) {
	    }
	    photoAdapter = new GroupInfoCoverPhotoAdapter(this);
		membersGrid.setAdapter(photoAdapter);
		membersGrid.setOnItemClickListener(new LbsGroupInfoEditFragment$6(this));
	    if (coverPhotos==null) {
	    	coverPhotos = new ArrayList<GroupCovPhotoModel>();
		}
	    
	    // an empty model is the "add photo" slot at the end of the grid
	    if (maxNum>0) {
	    	GroupCovPhotoModel emptyHolder = 
					new GroupCovPhotoModel();
	    	coverPhotos.add(emptyHolder);
		}
	    photoAdapter.setData(coverPhotos);
	}
	
	/**
	 * Refetches the profile for id; LbsGroupInfoEditFragment$3 refills groupInfo and reloads the
	 * avatar. Without a network, only a toast is shown.
	 */
	void fetchGroupInfo(){
    	if (!Methods.isNetworkAvailable()) {
    		Methods.showToast(getResources().getString(2131756355), false);
             return;
		}
    	ServiceProvider.getGroupProfile(new LbsGroupInfoEditFragment$3(this), id, 255000000L,255000000L,0,false);
	}

	void loadCoverImage() {
		runOnUiThread(new LbsGroupInfoEditFragment$4(this));
	}
          
    /**
     * Both fields report focus to onFocusChange. Each field's touch listener then checks that same
     * field when it was the last focused one and switches the focusability of the other.
     */
    private void setListeners() {
    	nameEdit.setOnFocusChangeListener(this);
    	introEdit.setOnFocusChangeListener(this);
    	introEdit.setOnTouchListener(new LbsGroupInfoEditFragment$9(this));
		nameEdit.setOnTouchListener(new LbsGroupInfoEditFragment$10(this));
    	introEdit.addTextChangedListener(new LbsGroupInfoEditFragment$11(this));
    }
	
	/**
	 * Reads the cropped file at the URI's path into bytes and uploads them as the group avatar;
	 * LbsGroupInfoEditFragment$7 handles the reply.
	 */
	@Override
	public final void onCropped(Uri uri) {
		final LbsGroupInfoEditFragment$7 response = new LbsGroupInfoEditFragment$7(this);
		byte[] bytes = Methods.toByteArray(uri.getPath());
		ServiceProvider.updateGroupHeadPhoto(response, this.id, bytes);
	}
	
	/**
	 * The photo id sent is the adapter's item id at position; LbsGroupInfoEditFragment$8 later
	 * removes that position and hides the progress bar shown here.
	 */
	void deleteCoverPhoto(final int position) {
		if (!Methods.isNetworkAvailable()) {
			Methods.showToast(this.getResources().getString(2131756355),
					false);
			return;
		}
		if (hasProgressBar()) {
			showProgressBar();
		}
		final LbsGroupInfoEditFragment$8 deleteResponse = new LbsGroupInfoEditFragment$8(this, position);
		long imgId = photoAdapter.getItemId(position);
		ServiceProvider.deleteGroupCoverPhoto(deleteResponse, id, imgId,false);
	}
	
	/**
	 * Returns a new list holding the adapter's items, so callers may edit it; the edits reach the
	 * grid only when the list is passed to setData.
	 */
	List<GroupCovPhotoModel> getCoverPhotos() {
		List<GroupCovPhotoModel> coverPhotos = new ArrayList<GroupCovPhotoModel>();
		coverPhotos.addAll(photoAdapter.getData());
		return coverPhotos;
	}

	/**
	 * Input that passes checkInputValid goes through confirmExit, which may ask about unsaved
	 * edits; input that fails closes at once and drops the edits without a prompt.
	 */
	final void back() {
		if (checkInputValid()) {
			confirmExit();
		}else{
			close();
		}
	}
	
	final void close() {
		Methods.hideKeyboard(view);
		activity.goBack();
	}

	/**
	 * Compares each field with its argument value, and a null argument counts as unchanged; e.g.
	 * with the name kept and a null intro argument, the result is false whatever intro was typed.
	 */
	boolean hasChanged() {
		changed = (name!=null&&!nameEdit.getText().toString().equals(
				name))||
				(intro!=null&&!introEdit.getText().toString().equals(
				intro));
		return changed;
	}
	  
	void setResult(int result) {
		Intent intent = new Intent();
		activity.setResult(result,
				intent);
	}
	
	/**
	 * Filled by the profile reply in LbsGroupInfoEditFragment$3 and read by the avatar loader in
	 * LbsGroupInfoEditFragment$4.
	 */
	protected GroupInfo groupInfo = new GroupInfo();
	
	private static byte[] compressImageFile(String fileName) {
		String compressedFileName = fileName;
		Bitmap b = ImageUtil.decodeFile(compressedFileName); //加载文件中的图片
		b = ImageUtil.adjustBitmap(compressedFileName, b);
		return ImageUtil.toBytes(b);
	}
	
	/**
	 * Queues a single-photo upload of path with request type 31; LbsGroupInfoEditFragment$2 gets
	 * the answer, replaces the first grid cell and hides the progress bar shown here.
	 */
	private void uploadCoverPhoto(String path) {
		if (hasProgressBar()) {
			showProgressBar();
		}
		final LbsGroupInfoEditFragment$2 response = new LbsGroupInfoEditFragment$2(this);
		GroupCoverSinglePhotoRequestModel uploadPhotoModel = new GroupCoverSinglePhotoRequestModel(
				System.currentTimeMillis(), Long.valueOf(id), path);
		uploadPhotoModel.buildRequests();
		uploadPhotoModel.setCreateTime(System.currentTimeMillis());
		uploadPhotoModel.setRequestType(31);
		uploadPhotoModel.setOnResponseListener(response);
		QueueManager.getInstance().addModel(uploadPhotoModel, false);
	}
	
    @Override
    public final void onPicked(final ArrayList<PhotoInfoModel> models) {
        ArrayList<String> uploadFiles = new ArrayList<String>();
        final ArrayList<String> filePathList = new ArrayList<String>();
        if (models != null && models.size() > 0) {
            for (PhotoInfoModel model : models) {
                uploadFiles.add(model.sourcePath);
                filePathList.add(model.filePath);
            }
        }
        try {
			// Any exception or OutOfMemoryError is printed and ends the method, so the files after
			// the failure are not compressed and the batch is not queued.
			if (models.size() > 0) {
			    int quality;
                if (Methods.getNetworkType(RenrenApplication.getContext()) == ConnectivityManager.TYPE_WIFI
	                				|| SettingManager.getInstance().getPhotoQualityId() == R.id.original_image) {
	                		quality = 1;
	                	} else{
	                		quality = 2;
	                   }
                if (filePathList.size()==1) {
					String path = filePathList.get(0);
					uploadCoverPhoto(path);
				}else {

					final GroupRequestModel requestModel = new GroupRequestModel(
			    		filePathList.size(),
			    		quality, "",
			    		NewsfeedUtils.buildVipStampIds(models),
			    		LbsGroupAlbumUtil.joinFilterTypes(models));
					requestModel.setSourceId(Long.valueOf(id));
					requestModel.setSendMode(0);
					requestModel.setDescription("");
					requestModel.setRequestType(34);
					requestModel.setResendEnable(true);
					for (int i = 0; i < filePathList.size(); i++) {
						String filePath = filePathList.get(i);
						long time = System.currentTimeMillis();
						File file = new File(filePath);
						String path = null;
						Long udt = null;
						// Missing files are skipped but i still advances, so the indices can have
						// gaps; e.g. with the second of three files gone, the images get 1 and 3.
						if (file.exists()) {
							if (quality==1) {
								path = imageManager.compressImage(
		    	    					time, filePath, true,
		    	    					true);
							}else {
								path = imageManager.compressImage(
		    	    					time, filePath, false,
		    	    					true);
							}
		    	    		
							udt = System.currentTimeMillis();
							compressImageFile(path);
							requestModel.addSimpleImage(udt, path, i+1);
						}
					}
					QueueManager.getInstance().addModel(requestModel, false);
			}
			}
		} catch (OutOfMemoryError e) {
        	e.printStackTrace();
        	return;
        } catch (Exception e) {
        	e.printStackTrace();
        	return;
        }
    }
	
	// removes from photos the placeholders that were added for this request
	void removePendingPhotos(List<GroupCovPhotoModel> photos,BaseRequestModel request){
		List<GroupCovPhotoModel> pendingPhotoList = pendingPhotos.get(request);
		if (pendingPhotoList!=null) {
			int copy = 0;
			int index = 0;
			// Matching is by mainUrl and a duplicate URL counts once, so pending [a, a] removes
			// only the first a found in photos.
			Set<String> mainUrlSet = new HashSet<String>();
			for (GroupCovPhotoModel pendingPhoto: pendingPhotoList) {
				mainUrlSet.add(pendingPhoto.mainUrl);
			}
			while (copy<mainUrlSet.size()&&index<photos.size()) {
				if (mainUrlSet.contains(photos.get(index).mainUrl)) {
					photos.remove(index);
					copy++;
				}else {
					index++;
				}
			}
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean isGetFocus) {
		if (isGetFocus) {
			focusedViewId = v.getId();
		}
	}
	
	/**
	 * While maxNum is above 0, a last cell with item id 0 is the add slot and opens the picker
	 * with 1 and maxNum. A cell with a positive item id opens the delete dialog, and any other
	 * cell does nothing.
	 */
	void onCoverItemClick(int position) {
		if (maxNum>0&&position==photoAdapter.getCount()-1&&
				photoAdapter.getItemId(position)==0) {
			getBaseActivity().pickPhotos(this, 1, maxNum);
		}else{
			if (photoAdapter.getItemId(position)>0) {
				dialogBuilder.setItems(getResources().getStringArray(2130903113),
						new LbsGroupInfoEditFragment$DeletePicListener(this, position));
				dialogBuilder.create(2131820763).show();
			}
		}
	}
}
