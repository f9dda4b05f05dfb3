/*
 * Drives the profile photo wall: it fetches the user's photos, lays out the grid and its
 * placeholder slots, and holds the state shared by the click listeners, the crop listener and the
 * adapter. Both constructors start the first load at once, and the reply runs through
 * LoadPhotosCallback, initViews and RefreshViewsTask, which builds the grid on first use. The
 * upload fields are set by a click and read when the upload reply arrives, so a second click
 * before that reply overwrites them.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.info.CompleteScoreHelper;
import com.meltavex.mini.android.publisher.NoScrollGridView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.Vector;

public class ProfilePhotoWallUtil {
    ProfilePhotoWallUtil$ProfilePhotoWallAdapter photoAdapter;
    Context mContext;
    LayoutInflater mInflater;
    View rootView;
    private long userId;
    /**
     * Shared by the adapter and every callback; as a Vector each single call is synchronized, and
     * each load rebuilds this same list in place.
     */
    public Vector<ProfilePhotoWallData> photoList = new Vector<>();
    Handler mHandler;
    NoScrollGridView photoGridView;
    boolean isOwner = true;
    ViewStub emptyViewStub;
    TextView emptyText;
    android.widget.FrameLayout.LayoutParams itemLayoutParams;
    /**
     * -1 marks no slot chosen; PhotoOptionsClickListener sets replacePosition and
     * PhotoClickListener sets uploadPosition.
     */
    int replacePosition = NO_POSITION;
    boolean isReplacing = false;
    int uploadPosition = NO_POSITION;
    int itemWidth = 0;
    private int itemHeight;
    private static int NO_POSITION = -1;
    private static int MSG_PHOTO_UPDATED = 110;
    private static int MSG_UPLOAD_FAILED = 111;
    /**
     * 0 for a new photo and 1 for a replacement, sent with replacePhotoId, which is 0 for new
     * photos.
     */
    int uploadType = 0;
    long replacePhotoId = 0;
    View photoWallContainer;
    
    public CompleteScoreHelper completeScoreHelper;
    public ProfilePhotoWallUtil(Context context, View rootView,
    		boolean isOwner, long userId, CompleteScoreHelper completeScoreHelper) {
    	this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.isOwner = isOwner;
        this.userId = userId;
        this.rootView = rootView;

        this.completeScoreHelper = completeScoreHelper;
        // The load starts inside the constructor, before setHandler can run, which is why every
        // use of mHandler checks for null.
        loadPhotos(false);
	}
    public ProfilePhotoWallUtil(Context context, View rootView,
    		boolean isOwner, long userId) {
    	this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.isOwner = isOwner;
        this.userId = userId;
        this.rootView = rootView;
        loadPhotos(false);
	}
    
    private void reload(){
    	loadPhotos(false);
    }
    /**
     * 删除照片墙中的照片
     */
    void deletePhoto(ProfilePhotoWallData data) {
        DeletePhotoCallback deletePhotoCallback = new DeletePhotoCallback(this);
        ServiceProvider.deletePhotoWallPhoto(data.photoId, deletePhotoCallback);
    }
    /**
     * 用服务请求加载照片
     */
    final void loadPhotos(boolean showDeleteSuccess) {
        LoadPhotosCallback loadPhotosCallback = new LoadPhotosCallback(this, showDeleteSuccess);
        ServiceProvider.requestPhotoWallPhotos( this.userId, loadPhotosCallback);
    }
    /**
     * 设置布局
     */
    void initViews() {
        RenrenApplication.getApplicationHandler().post(new RefreshViewsTask(this));
    }
    /**
     * 加入占位图
     */
    void fillPlaceholders() {
        // Pads the owner's wall to four slots: the first added slot is the add button and the rest
        // are square placeholders, so size 1 adds an add slot at 1 and placeholders at 2 and 3.
        // With four or more entries nothing is added and no redraw is posted here.
        int size = this.photoList.size();
        if (size >= 4) {
            return;
        }
        for (int i = size; i < 4; i++) {
            ProfilePhotoWallData profilePhotoWallData = new ProfilePhotoWallData();
            if (i == size) {
                if(profilePhotoWallData.index != R.drawable.profile_info_default_header_small){
                	profilePhotoWallData.index = R.drawable.profile_info_default_header_small;
                }
            } else {
            	profilePhotoWallData.index = R.drawable.common_square_icon;
            }
            profilePhotoWallData.picUrl = "";
            this.photoList.add(profilePhotoWallData);
        }
        RenrenApplication.getApplicationHandler().post(new NotifyAdapterTask(this));
    }
    /**
     * 调整GridView的宽度
     */
    void updateGridWidth() {
        // The grid takes half the portrait screen width minus 20 dp; at 1080 px and 3 px per dp
        // that is 540 - 60 = 480, which getView halves again for each cell.
        this.itemWidth = Variables.screenWidthForPortrait / 2 - Methods.dpToPx(20);
        // The cast requires the grid's parent to be a LinearLayout.
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)this.photoGridView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        this.photoGridView.setLayoutParams(layoutParams);
    }

    /**
     * 设置handler
     */
    public final void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
