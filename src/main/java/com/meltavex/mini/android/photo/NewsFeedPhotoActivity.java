/*
 * Shows a pager of the photos attached to a feed item, with their ids and image URLs supplied by
 * the launching intent. launch packs the ids, URLs and album details into extras. readIntentExtras
 * builds photoIds and a set of per-photo lists of the same size. handleAlbumResponse fills those
 * lists by matching each returned photo's id to its position, passes them to dataHolder, and on
 * the initial load builds the pager through refreshPhotoPager once dataHolder has an entry for
 * every id. The page listeners request head or tail pages until allPhotosLoaded is set, and each
 * head or tail response clears its matching loading flag.
 */
package com.meltavex.mini.android.photo;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;
import java.util.TreeSet;

/**
 * 图片浏览-新鲜事
 */
public class NewsFeedPhotoActivity extends RenrenPhotoActivity {

    private static final String TAG = "NewsFeedPhotoActivity";

    /**
     * Per-photo location fields. Each list from here through sourceControls is built by
     * initPhotoLists with one slot per id in photoIds, and handleAlbumResponse writes the slot
     * whose id matches a returned photo.
     */
    private List<String> lbsNames;

    private List<String> lbsPids;
    
    private List<Long> lbsIds;

    private List<String> locations;

    private List<Long> longitudes;

    private List<Long> latitudes;

    private List<Integer> privacyLevels;
    
    /**
     * Ids taken from the launch extras, in their given order. A photo's position here is the index
     * used in every other per-photo list and in loadedIndexes.
     */
    private List<Long> photoIds;
    
    private List<String> photoUrls;

    /**
     * Starts as the launch URLs, and each slot is replaced by img_large once that photo's data
     * arrives.
     */
    private List<String> imageUrls;   //大图

    private List<Integer> largeImageWidths;

    private List<Integer> largeImageHeights;

    /** 用于记录取到了那些信息 */
    private TreeSet loadedIndexes;
    
    /**
     * Voice fields keep their zero or empty defaults for any photo whose response has no non-empty
     * voice object.
     */
    private List<Long> voiceIds;
    private List<Integer> voiceCounts;
    private List<String> voiceUrls;
    private List<Integer> voiceLengths;
    private List<Integer> voiceSizes;
    private List<Integer> voiceRates;
    private List<LikeData> likeDataList;
    private List<Integer> viewCounts;
    private List<String> captions;
    private List<Integer> commentCounts;
    private List<Integer> shareCounts;
    private List<Integer> sourceControls;
    /**
     * True once loadedIndexes covers as many positions as photoIds holds; while it is set, neither
     * page listener requests more pages.
     */
    boolean allPhotosLoaded;
    /**
     * Packs the user, the album, the current photo id and the feed's photo ids and URLs into
     * extras under the keys that readIntentExtras reads, then starts the activity with the picture
     * transition.
     */
    public static void launch(BaseActivity activity, long uid, String mUserName,
            long mAlbumId, String mAlbumName, long mPid, int flags, View owner,
            long[] pids, String[] imageUrls) {

        // Returns without starting anything when allowAction() refuses.
        if (!allowAction()) {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("uid", uid);
        params.putString("userName", mUserName);
        params.putLong("aid", mAlbumId);
        params.putString("albumName", mAlbumName);
        params.putLong("pid", mPid);
        params.putInt("from", 0);
        params.putInt("photosFromType", 0);
        params.putLongArray("mPids", pids);
        params.putStringArray("imgUrls", imageUrls);

        // When the tapped view is a recycling image view, its current URI is also passed under
        // image_url.
        if (owner instanceof AutoAttachRecyclingImageView) {
            AutoAttachRecyclingImageView v = (AutoAttachRecyclingImageView) owner;

            params.putString("image_url", v.getUri());
        }

        if (activity instanceof BaseActivity) {
            Intent intent = new Intent(activity, NewsFeedPhotoActivity.class);
            intent.putExtras(params);
            activity.startActivity(intent);
            AnimationManager.applyTransition(activity, true, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context; CLEAR_TOP also drops any activities above an existing
            // instance.
            Intent intent = new Intent(RenrenApplication.getContext(), NewsFeedPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(params);
            activity.startActivity(intent);
        }
    }
    
    /**
     * Finds the position of dataHolder.currentPhotoId in photoIds, hands the loaded URLs and sizes
     * to the adapter, and shows that page without animation. One match at i gives three indexes:
     * currentIndex and pageOffset are i + 1 (1-based), and currIndex is i (0-based). Example: ids
     * [11, 22, 33] with current id 33 give i = 2, currentIndex = 3, pageOffset = 3, and the pager
     * opens at item 2.
     */
    private void refreshPhotoPager() {
        // Runs only with a non-empty id list and a non-zero uid; otherwise the pager is left as it
        // is and photosLoaded is not set.
        if (photoPager != null && dataHolder.photoIds != null && dataHolder.photoIds.size() > 0) {
            if (dataHolder.ownerId == 0) {
                return;
            }
            photosLoaded = true;

            boolean hasCurrentPhoto = false;
            int currIndex = 0;
            if (dataHolder.currentPhotoId != 0) {
                for (int i = 0; i < dataHolder.photoIds.size(); i++) {
                    if (dataHolder.currentPhotoId == dataHolder.photoIds.get(i)) {
                        currentIndex = i + 1; // photos 的pos，不是index
                        pageOffset = i + 1;
                        currIndex = i;
                        hasCurrentPhoto = true;
                        break;
                    }
                }
            } 
            
            // The adapter is created on the first call and reused after that.
            if (photoAdapter == null) {
                photoAdapter = new RenrenPhotoAdapter(this);
            }

            updateAdapterAutoLoad();
            
            // If no match was found, currIndex is still 0, so the first head URL is passed as the
            // current one.
            photoAdapter.setPhotoData(dataHolder.headUrls, dataHolder.largeUrls, dataHolder.largeWidths, dataHolder.largeHeights, -1,
                    dataHolder.headUrls.get(currIndex), imageUrl, currIndex, dataHolder.ownerId,
                    dataHolder.photoIds);
            // Cleared after use, so a later call has no id to search for.
            dataHolder.currentPhotoId = 0;
            // If the opening photo is not among the ids, a long toast is shown and the activity
            // closes 3.5 seconds later; the pager is never given the adapter.
            if (!hasCurrentPhoto) {
                Toast.makeText(this, getResources().getString(R.string.newsfeed_photo_pager_toast_text), Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3500);
                return;
            }
            photoPager.setAdapter(photoAdapter);
            photoPager.setpagerCount(photoAdapter.getCount());
            photoPager.setCurrentItem(currIndex, false);

            // Opening on the first item posts the same delayed message, what 1 with the position,
            // that onPageSelected posts for a selection.
            if (currIndex == 0) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = currIndex;
                handler.removeMessages(message.what);
                handler.sendMessageDelayed(message, 200);
            }
        }

    }

    /**
     * 初始化各图片信息的链表
     */
    private void initPhotoLists(int count) {
        // Every list gets exactly count slots filled with a neutral default, so
        // handleAlbumResponse can call set(index) for any position of photoIds without growing the
        // list.
        voiceIds = RenrenPhotoUtil.createFilledList(count, 0L);  //创建voiceIds的链表
        voiceCounts = RenrenPhotoUtil.createFilledList(count, 0);      //创建voiceCounts的链表
        voiceUrls = RenrenPhotoUtil.createFilledList(count, "");      //创建voiceUrls的链表
        voiceLengths = RenrenPhotoUtil.createFilledList(count, 0);      //创建voiceLengths的链表
        voiceSizes = RenrenPhotoUtil.createFilledList(count, 0);      //创建voiceSizes的链表
        voiceRates = RenrenPhotoUtil.createFilledList(count, 0);      //创建voiceRates的链表
        likeDataList = RenrenPhotoUtil.createFilledList(count, new LikeDataImpl());
        photoUrls = RenrenPhotoUtil.createFilledList(count, "");      //创建photoUrls的链表
        viewCounts = RenrenPhotoUtil.createFilledList(count, 0);      //创建viewCounts的链表
        captions = RenrenPhotoUtil.createFilledList(count, "");      //创建captions的链表
        commentCounts = RenrenPhotoUtil.createFilledList(count, 0);      //创建commentCounts的链表
        shareCounts = RenrenPhotoUtil.createFilledList(count, 0);      //创建shareCounts的链表
        lbsNames = RenrenPhotoUtil.createFilledList(count, "");      //创建lbsNames的链表
        lbsPids  = RenrenPhotoUtil.createFilledList(count, "");      //创建lbsPids的链表       
        lbsIds = RenrenPhotoUtil.createFilledList(count, 0L);      //创建lbsIds的链表
        locations = RenrenPhotoUtil.createFilledList(count, "");      //创建locations的链表    
        longitudes  = RenrenPhotoUtil.createFilledList(count, 0L);      //创建longitudes的链表       
        latitudes = RenrenPhotoUtil.createFilledList(count, 0L);      //创建latitudes的链表
        privacyLevels = RenrenPhotoUtil.createFilledList(count, 0);      //创建privacyLevels的链表
        sourceControls =RenrenPhotoUtil.createFilledList(count, 0);      //创建sourceControls的链表
        largeImageWidths = RenrenPhotoUtil.createFilledList(count, 0);      //创建largeImageWidths的链表
        largeImageHeights = RenrenPhotoUtil.createFilledList(count,0);     //创建largeImageHeights的链表
    }

    @Override
    protected final void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        // Created before the null check so that handleAlbumResponse can always add to it, even
        // when the intent has no extras.
        loadedIndexes = new TreeSet();
        if (extras == null) {
           return;
        }
        // When active_from_second is present, the id and URL lists are not built here.
        if (!extras.containsKey("active_from_second")) {
	        long[] pids = extras.getLongArray("mPids");
	        String[] urls = extras.getStringArray("imgUrls");
	        int len;
	        // len is assigned inside the condition; an absent or empty mPids leaves photoIds and
	        // the per-photo lists unset.
	        if (pids != null && (len = pids.length) > 0) {
	            photoIds = RenrenPhotoUtil.createFilledList(len, 0L);
	            for (int i = 0; i < len; i++) {
	                photoIds.set(i, pids[i]);
	                // 找到当前所在的图片
	                if (pids[i] == dataHolder.currentPhotoId) {
	                    // 1-based like the rest of the class: a match at array index 0 gives
	                    // currentIndex 1. The comparison uses dataHolder.currentPhotoId as it
	                    // stands after the super call.
	                    currentIndex = i + 1;
	                }
	            }
	            // Sized from the id count, so the per-photo lists line up with photoIds.
	            initPhotoLists(len);
	        }
	        if (urls != null && (len = urls.length) > 0) {
	            // Two separate lists are filled. imageUrls is overwritten by responses and passed
	            // to updatePhotoData, while dataHolder.largeUrls keeps the launch URLs until then.
	            imageUrls = RenrenPhotoUtil.createFilledList(len, "");
	            dataHolder.largeUrls = RenrenPhotoUtil.createFilledList(len, "");
	            for (int i = 0; i < len; i++) {
	                imageUrls.set(i, urls[i]);
	                dataHolder.largeUrls.set(i, urls[i]);
	            }
	        }
        }
    }

    @Override
    public final void handleAlbumResponse(INetRequest request, Object response, final int pageAction) {
        if (response instanceof JsonObject) {
            JsonObject result = (JsonObject) response;
            if (!Methods.noError(request, result)) {
                // onError
                handleError(result);
                return;
            }
            // The server's index is accepted only for the initial request (pageAction -1); later
            // head or tail pages keep the position the user has reached.
            if (result.containsKey("index")
                    && pageAction == -1) {
                currentIndex = (int) result.getLong("index");
                new StringBuilder("index = ").append(currentIndex);
            }

            // 获得这个列表的名字
            dataHolder.mAlbumName = result.getString("album_name");

            // 从JSON中获得一些全局信息
            if (result.containsKey("total_count")) {
                // total_count is preferred and count is used only when total_count is absent;
                // photosCount stays unchanged when both are missing.
                dataHolder.photosCount = (int) result.getLong("total_count");
            } else if (result.containsKey("count")) {
                dataHolder.photosCount = (int) result.getLong("count");
            }

            if (result.containsKey("album_id")) {
                dataHolder.albumId = result.getLong("album_id");
            }

            // When visible is absent, album_control is read instead, with 99 as its default.
            if (result.containsKey("visible")) {
                dataHolder.visible = (int) result.optLong("visible", 99);
            } else {
                dataHolder.visible = (int) result.optLong("album_control", 99);
            }

            dataHolder.passwordProtected = (int) result.optLong(
                    "password_protected", 0);
            dataHolder.albumType = (int) result.optLong("album_type", 0);

            // 更新建议的请求位置
            if (pageAction == 1) {
                dataHolder.lastPage++;
            }
            if (pageAction == 0) {
                dataHolder.firstPage--;
            }
            if (pageAction == -1) {
                // pageCount is given the 1-based currentIndex and 15, and head and tail start on
                // the same page.
                dataHolder.firstPage = pageCount(currentIndex, 15);
                dataHolder.lastPage = dataHolder.firstPage;
            }

            // 获得照片的数据
            JsonArray photoList = result.getJsonArray("photo_list");
            // An empty page marks loading as finished and returns before dataHolder or any UI is
            // updated.
            if (null == photoList || photoList.size() == 0) {
                photosLoaded = true;
                return;
            }
            int len = photoList.size();
            JsonObject[] photos = new JsonObject[len];
            photoList.copyTo(photos);
            // The cache level picks the thumbnail source below: levels under 3 use img_head and
            // higher levels use img_main.
            int cacheLevel = ImageLoader.getCacheSizeLevel();
            // user_name fills mUserName only when none was set before.
            if (dataHolder.mUserName == null || dataHolder.mUserName.length() <= 0) {
                dataHolder.mUserName = result.getString("user_name");
            }
            for (int i = 0; i < len; i++) {
                // 更多的item information
                if (dataHolder.albumId <= 0 && result.containsKey("album_id")) {
                    dataHolder.albumId = result.getLong("album_id");
                }
                // Only the first photo carrying user_head_url sets the head URL; once it is
                // non-empty, later values are ignored.
                if (dataHolder.userHeadUrl.equals("")) {
                    if (photos[i].containsKey("user_head_url")) {
                        // 得到头像的地址
                        dataHolder.userHeadUrl = photos[i].getString("user_head_url").trim();
                    }
                }
                // Each returned photo is compared with every id. Photos not in photoIds are
                // skipped, an id of 0 never matches, and an id listed twice fills both positions.
                // The cost grows with returned photos times ids.
                long pid = photos[i].getLong("id");
                for(int index = 0; index < photoIds.size(); index++ ) {
                    long id = photoIds.get(index);
                    if(pid != 0 && pid == id) {
                        // loadedIndexes is a set, so a photo returned in two responses is counted
                        // once.
                        loadedIndexes.add(index);
                        if(cacheLevel < 3) {
                        	photoUrls.set(index, photos[i].getString("img_head"));
                        } else {
                        	photoUrls.set(index, photos[i].getString("img_main"));
                        }
                        
                        if (cacheLevel == 4) {
                        	imageUrls.set(index, photos[i].getString("img_large"));
                        } else {
                        	imageUrls.set(index, photos[i].getString("img_large"));
                        }
                        largeImageWidths.set(index, (int) photos[i].getLong("img_large_width"));
                        largeImageHeights.set(index, (int) photos[i].getLong("img_large_height"));
                        captions.set(index, photos[i].getString("caption"));
                        commentCounts.set(index, (int) photos[i].getLong("comment_count"));
                        shareCounts.set(index, (int) photos[i].getLong("share_count"));
                        
                        // Like data is parsed with the photo's user_id, and it replaces the
                        // default only when a like object is present.
                        JsonObject likeData = photos[i].getJsonObject("like");
            			if(likeData != null) {
            				LikeDataImpl likeDataImplement = LikeJsonParser.parseLikeData(likeData, photos[i].getLong("user_id"));
            				this.likeDataList.set(index, likeDataImplement);
            			}
                        
                        // The privacy level is written only when a privacy object exists;
                        // otherwise the earlier value stays.
                        JsonObject privacyData = photos[i].getJsonObject("privacy");
                        if(privacyData != null ) {
                        	privacyLevels.set(index, (int) privacyData.getLong("privacy_level"));
                        }
            			sourceControls.set(index, (int) photos[i].getLong("sourceControl"));
                        viewCounts.set(index, (int) photos[i].getLong("view_count"));
                        JsonObject lbsData = photos[i].getJsonObject("lbs_data");
            			// Location and voice fields are copied only from non-empty objects, so a
            			// photo without them keeps its earlier values.
            			if(lbsData != null && lbsData.size() > 0) {
            				lbsNames.set(index, lbsData.getString("pname"));
            				lbsPids.set(index, lbsData.getString("pid"));
            				lbsIds.set(index, lbsData.getLong("id"));
            				locations.set(index, lbsData.getString("location"));
            				longitudes.set(index, lbsData.getLong("longitude"));
            				latitudes.set(index, lbsData.getLong("latitude"));
            			}
            			JsonObject lbsVoice = photos[i].getJsonObject("voice");
            			if(lbsVoice != null && lbsVoice.size() > 0) {
            				voiceIds.set(index, lbsVoice.getLong("voice_id"));
            				voiceCounts.set(index, (int) lbsVoice.getLong("voice_count"));
            				voiceUrls.set(index, lbsVoice.getString("voice_url"));
            				voiceLengths.set(index, (int) lbsVoice.getLong("voice_length"));
            				voiceSizes.set(index, (int) lbsVoice.getLong("voice_size"));
            				voiceRates.set(index, (int) lbsVoice.getLong("voice_rate"));
            			}
                    }  
                }
            }
            // Counts the distinct positions filled so far. Example: with 5 ids, a first response
            // matching positions 0 to 2 leaves 3 < 5 and the flag false; a second response
            // matching 3 and 4 reaches 5 and sets it.
            if(loadedIndexes.size() >= photoIds.size()) {
            	this.allPhotosLoaded = true;
            } else {
            	this.allPhotosLoaded = false;
            }
            // After every non-empty response, the full lists, loaded or not, go to dataHolder with
            // -1 as the last argument.
            dataHolder.addPhotos(photoIds, this.voiceIds, this.voiceCounts, this.voiceUrls, this.voiceLengths, this.voiceSizes, this.voiceRates, this.likeDataList, photoUrls, imageUrls,
                    this.viewCounts, this.captions, this.commentCounts, this.shareCounts, this.lbsNames, this.lbsPids, this.lbsIds, this.locations, this.longitudes, this.latitudes, this.largeImageWidths, this.largeImageHeights, this.privacyLevels, this.sourceControls, -1);
            // The UI step runs only when dataHolder holds an info entry for every id. It is posted
            // to the UI thread because it touches views.
            if (dataHolder.largeWidths.size() == photoIds.size()) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // pageAction is final so this runnable can read it, and each case matches
                        // the request that produced this response.
                        switch (pageAction) {
                        case -1:
                            // 隐藏进度条
                            if (loadingBar != null&& loadingBar.getVisibility() == View.VISIBLE) {
                                // The exit animation starts and the bar is hidden in the same
                                // step; the content fades in 500 ms later, and only if it is not
                                // already visible.
                                loadingBar.startAnimation(AnimationUtils.loadAnimation(
                                        NewsFeedPhotoActivity.this,
                                        R.anim.photo_pager_progress_exit));
                                loadingBar.setVisibility(View.GONE);
                            }
                            contentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (contentView.getVisibility() != View.VISIBLE) {
                                        contentView.setVisibility(View.VISIBLE);
                                        contentView.startAnimation(AnimationUtils.loadAnimation(
                                                        NewsFeedPhotoActivity.this,
                                                        R.anim.photo_pager_show_content));
                                    }
                                }
                            }, 500);
                            // Only the initial load builds the pager; head and tail responses just
                            // clear their loading flags.
                            refreshPhotoPager();
                            new StringBuilder("request current success, currentHead=")
                                .append(dataHolder.firstPage).
                                append(",currentTail=").
                                append(dataHolder.lastPage);
                            break;
                        case 1:
                            // Clearing the flag lets the next tail request go out; isLoadingPrev
                            // below works the same way.
                            isLoadingNext = false;
                            new StringBuilder("request Tail success, currentTail=")
                                    .append(dataHolder.lastPage);
                            break;
                        case 0:
                            isLoadingPrev = false;
                            new StringBuilder("request Head success, currentHead=")
                                    .append(dataHolder.firstPage);
                            break;
                        default:
                            break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void bindPagerListeners() {
        super.bindPagerListeners();
        // Replaces any page change listener set earlier, and only onPageSelected acts on the pager
        // or requests data.
        photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                new StringBuilder("onPageScrollStateChanged state=")
                        .append(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                new StringBuilder("onPageScrolled position=").append(position)
                        .append(" positionOffset=").append(positionOffset)
                        .append(" positionOffsetPixels =")
                        .append(positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                new StringBuilder("onPageSelected ").append(position);
                new StringBuilder("onPageSelected ").append(position);
                // position is 0-based and currentIndex is 1-based, so page 0 gives currentIndex 1.
                currentIndex = position + 1;
                photoPager.setCurrentIndex(position);
                // leftPage is true at or before the page the pager opened on, because pageOffset
                // is that page's 0-based index plus one. Example: opened on position 4, pageOffset
                // is 5, so positions 0 to 4 count as left and 5 onward do not.
                boolean leftPage = (position - pageOffset < 0 ? true : false);
                // A left page within range may request the head page (pageAction 0); otherwise a
                // page near the end may request the tail page (pageAction 1). Both stop once
                // allPhotosLoaded is set.
                if (leftPage && isPageWithinCount(position)) {
                    if (isPageAfterFirst(dataHolder.firstPage) && !allPhotosLoaded) {
                        new StringBuilder("in to head = ").append(position);
                        requestPage(0);
                    }
                } else if(isNearLastPage(position) && isWithinPhotosCount(dataHolder.lastPage) && !allPhotosLoaded) {
                    new StringBuilder("in to tail = ").append(position);
                    requestPage(1);
                }
                // Removing pending what 1 messages first means quick swipes leave a single
                // message, for the last position, which fires 200 ms after the last selection.
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                handler.removeMessages(message.what);
                handler.sendMessageDelayed(message, 200);
            }
        });
		// A drag past the first or last page reaches this listener. It runs the same head and tail
		// checks as onPageSelected, but its head check does not depend on pageOffset.
		photoPager
				.setOnFirstOrLastPageDragedListener(new RenrenPhotoBaseViewPager$IOnFirstOrLastPageDragedListener() {

					@Override
					public void onFirstOrLastPageDragged(int position) {
						if (isPageWithinCount(position)) {
							if (isPageAfterFirst(dataHolder.firstPage) && !allPhotosLoaded) {
								new StringBuilder("in to head = ")
										.append(position);
								requestPage(0);
							}
						} else if (isNearLastPage(position) && isWithinPhotosCount(dataHolder.lastPage) && !allPhotosLoaded) {
							new StringBuilder("in to tail = ").append(position);
							requestPage(1);
						}
					}
				});
    }

    /**
     * Returns the 1-based position set by onPageSelected, refreshPhotoPager and the index from the
     * initial response.
     */
    public final int getCurrentIndex(int xType) {
        int index = currentIndex;

        return index;
    }

}
