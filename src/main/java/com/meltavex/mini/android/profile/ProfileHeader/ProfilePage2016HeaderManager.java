/*
 * Runs the profile page header: a ViewPager photo wall that grows while the user pulls down and
 * springs back on release, plus a row of page dots. The constructor finds the views and posts
 * runnables that read the laid-out heights and header offset once layout has run. reload rebinds
 * the helpers and may request photos, and photoListCallback rebuilds the shared photoWallList and
 * adapter on the UI thread. onPullScroll turns touch deltas into posted resize runnables that
 * change the pager and, for other users' profiles, the bottom view. Each rebuild of photoWallList
 * starts it with the peopleFightUrl item, and refreshIndicators keeps one dot per entry.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfilePhotoWallData;
import com.meltavex.mini.android.profile.shortVideo.ProfileShortVideoPreviewManager;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class ProfilePage2016HeaderManager {
    static final String TAG = "ProfilePage2016HeaderManager";
    /**
     * Sets the stretch limit as a multiple of the resting height: a resting pager of 600 px may be
     * pulled to 900 px.
     */
    static float heightScale = 1.5f;
    ArrayList<ProfilePhotoWallData> photoWallList = new ArrayList<>();
    /**
     * 全局变量
     */
    Activity mActivity;
    ProfileModel profileModel;
    /**
     * Written once by the runnable posted in initViews so that getHeaderScreenTop returns
     * minPagerHeight while the header sits where it was first laid out.
     */
    public int headerOffset;// header距离其所在的ViewGroup屏幕上方距离
    /**
     * Stays 0 until layout has run; for other users' profiles the bottom view's posted runnable
     * also writes it, so it holds whichever value was written last.
     */
    float minPagerHeight = 0;// 照片墙的原始高度
    /**
     * Set only in the pager's posted runnable, from the pager height at that moment.
     */
    float maxPagerHeight;// 照片墙可以拉伸到的最大高度
    private int pendingState;
    private HeaderDataHelper headerDataHelper;
    private ProfileShortVideoPreviewManager shortVideoPreviewManager;
    private LinearLayout headerContainer;/*
     * 元素
     */
    ViewPager photoPager;// 照片墙
    RadioGroup pageIndicator;// 照片墙分页指示器
    View bottomView;// 主页下半部分
    RelativeLayout.LayoutParams pagerLayoutParams;
    RelativeLayout.LayoutParams bottomLayoutParams;
    PhotoPageAdaper photoPageAdapter;
    OnPullDownActionUpListener pullDownListener;
    public Profile2016HeaderNameInfoHelper nameInfoHelper;
    Profile2016HeaderWatcherFansVisitorsHelper watcherFansVisitorsHelper;
    /**
     * Becomes true when a pull reaches maxPagerHeight, which blocks further expansion until an
     * upward move or a finished gesture clears it.
     */
    private boolean isExpanded;
    /**
     * Kept up to date by the page change listener; while true, onPullScroll ignores input so a
     * sideways swipe between photos never resizes the header.
     */
    public boolean isPageScrolling = false;
    private RelationStatus relationStatus;
    private View rootView;
    /**
     * Decides whether the bottom view is resized with the pager and whether the page dots stay
     * visible.
     */
    private boolean isOwnProfile = false;
    /**
     * Receives the photo list request made in loadHeaderData. Every branch posts to the pager, so
     * the list, the adapter and the dots only change on the UI thread. On an error response the
     * list is left as it is and only the adapter and dots are rebound.
     */
    private INetResponse photoListCallback = new INetResponse() {

        @Override
        public void onResponse(INetRequest request, JsonValue response) {
            final JsonObject temp = (JsonObject) response;
            if (photoPager == null) {
                return;
            }
            if (Methods.noError(request, temp, false)) {
                final JsonArray photoListJsonArray = temp
                        .getJsonArray("photoInfoResponseList");
                photoPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds the list from scratch. The first item keeps its slot even with
                        // an empty URL, which happens when peopleFightUrl is empty or userType is
                        // 6 or 7.
                        if (photoWallList != null) {
                            photoWallList.clear();
                            // 先加peopleFightUrl
                            ProfilePhotoWallData peopleFightPhoto = new ProfilePhotoWallData();
                            peopleFightPhoto.largePicUrl = profileModel.peopleFightUrl;
                            if (TextUtils.isEmpty(peopleFightPhoto.largePicUrl)
                                    || profileModel.userType == 6
                                    || profileModel.userType == 7) {
                                peopleFightPhoto.largePicUrl = "";
                            }
                            photoWallList.add(peopleFightPhoto);
                        }
                        // 成功给photoList赋值
                        if (photoListJsonArray != null
                                && photoListJsonArray.size() != 0
                                && profileModel.showPhotoWall) {
                            JsonObject jsonObjectsPhotoList[] = new JsonObject[photoListJsonArray
                                    .size()];
                            // 得到photoListJsonArray
                            photoListJsonArray.copyTo(jsonObjectsPhotoList);

                            for (JsonObject jsonObject : jsonObjectsPhotoList) {
                                // Null entries, and photos with no large URL, are skipped so that
                                // the pager never gets a blank page from the server list.
                                if (jsonObject != null) {
                                    ProfilePhotoWallData recentPhoto = ProfilePhotoWallData
                                            .fromJson(jsonObject);
                                    if (recentPhoto != null
                                            && !TextUtils
                                            .isEmpty(recentPhoto.largePicUrl)) {
                                        photoWallList.add(recentPhoto);
                                    }

                                }
                            }

                            // 照片墙最多保留5张
                            if (photoWallList.size() > 0
                                    && photoPager != null) {
                                // Removes entries from the end, so the first item survives. For
                                // example, 1 + 7 photos gives 8 entries; indices 7, 6 and 5 are
                                // removed, leaving the first item and four photos.
                                if (photoWallList.size() > 5) {
                                    for (int i = photoWallList.size() - 1; i >= 5; i--) {
                                        photoWallList.remove(i);
                                    }
                                }
                            }

                            // The first time, the adapter is built over the shared list. Later,
                            // setData returns a page index for the new data and the pager is moved
                            // to it.
                            if (photoPageAdapter == null) {
                                photoPageAdapter = new PhotoPageAdaper(photoWallList, mActivity);
                                photoPager.setAdapter(photoPageAdapter);
                                photoPageAdapter.notifyDataSetChanged();
                            } else {
                                int currectedItem = photoPageAdapter
                                        .setData(photoWallList, photoPager.getCurrentItem());
                                // 刷新veiwpager 当前数量小于预设，可能引起currentItem的变化
                                photoPager.setCurrentItem(currectedItem);

                            }
                            // Rebuilds the dots so that their count matches the new list size.
                            refreshIndicators();
                        } else {
                            if (photoPageAdapter == null) {

                                photoPageAdapter = new PhotoPageAdaper(photoWallList, mActivity);
                                photoPager.setAdapter(photoPageAdapter);
                                photoPageAdapter.notifyDataSetChanged();

                            } else {
                                int currectedItem = photoPageAdapter
                                        .setData(photoWallList, photoPager.getCurrentItem());
                                // 刷新veiwpager 当前数量小于预设，可能引起currentItem的变化
                                photoPager.setCurrentItem(currectedItem);
                            }

                            refreshIndicators();
                        }

                    }
                });

            } else {
                photoPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (photoPageAdapter == null) {
                            photoPageAdapter = new PhotoPageAdaper(photoWallList, mActivity);
                            photoPager.setAdapter(photoPageAdapter);
                            photoPageAdapter.notifyDataSetChanged();

                        } else {
                            int currectedItem = photoPageAdapter
                                    .setData(photoWallList, photoPager.getCurrentItem());
                            // 刷新veiwpager 当前数量小于预设，可能引起currentItem的变化
                            photoPager.setCurrentItem(currectedItem);

                        }
                        refreshIndicators();
                    }
                });

            }

        }
    };

    /**
     * isOwnProfile must be set before initViews, because initViews uses it to decide whether to
     * resize the bottom view. The root view's context is cast to Activity, so the view must be
     * inflated from an Activity.
     */
    public ProfilePage2016HeaderManager( View rootView,
                                        ProfileModel mProfileModel) {
        /*
         * 全局变量初始化
		 */
        int textViewHeight = Methods.dpToPx(65);
        isExpanded = false;
        this.rootView = rootView;
        mActivity = (Activity) this.rootView.getContext();
        profileModel = mProfileModel;
        isOwnProfile = profileModel.uid == Variables.user_id;
        initViews();
        nameInfoHelper = new Profile2016HeaderNameInfoHelper(profileModel, this.rootView);
        watcherFansVisitorsHelper = new Profile2016HeaderWatcherFansVisitorsHelper(profileModel, this.rootView);
        /*
         * 初始化 头像 名字 相册数 关注按钮 关注按钮
		 */

    }

    /**
     * Rebinds the name block and refreshes the counts block, then asks for the photo wall data,
     * whose answer arrives later in photoListCallback.
     */
    public final void reload() {
        if (nameInfoHelper != null) {
            nameInfoHelper.bindData();
        }
        watcherFansVisitorsHelper.refresh();
        loadHeaderData();
    }

    /**
     * 加载头部数据
     */
    private void loadHeaderData() {
        // With no peopleFightUrl, no request is sent and the wall keeps the single item built in
        // initViews.
        if (TextUtils.isEmpty(profileModel.peopleFightUrl)) {// peopleFightUrl为空，不发请求
            return;
        }

        // The request is also skipped when the setting turns the header photo wall off.
        if (SettingManager.getInstance().isHeaderPhotoWallEnabled()) {
            if (headerDataHelper == null) {
                headerDataHelper = new HeaderDataHelper();
            }
            // photoListCallback is passed in, so the response is handled by the callback above.
            HeaderDataHelper.requestHeaderData(photoListCallback, profileModel);
        }

    }

    /**
     * 回弹动画
     */
    private Runnable createSnapRunnable() {
        // Snaps back only when the pager is taller than its resting height. It animates over 500
        // ms with height = start + delta × fraction: from 900 to a resting 600, delta is -300 and
        // the height is 750 halfway through. The bottom view is given the same heights as the
        // pager.
        return new Runnable() {

            public void run() {
                pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                        .getLayoutParams();
                final float startHeight = pagerLayoutParams.height;
                if (startHeight > minPagerHeight) {
                    final float heightDelta = minPagerHeight - startHeight;// 需要变化的高度
                    // The listener fires only for pulls deeper than 200 px on a model with a photo
                    // wall: releasing at 900 over 600 fires it, but releasing at 750 does not.
                    if (pullDownListener != null
                            && Math.abs(heightDelta) > 200
                            && profileModel.showPhotoWall) {
                        pullDownListener.onPullDownActionUp();
                    }

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                    valueAnimator.setDuration(500);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                                    .getLayoutParams();
                            pagerLayoutParams.height = (int) (startHeight + heightDelta
                                    * animator.getAnimatedFraction());
                            photoPager.requestLayout();

                            if (bottomView != null) {
                                bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView
                                        .getLayoutParams();
                                bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView
                                        .getLayoutParams();
                                bottomLayoutParams.height = (int) (startHeight + heightDelta
                                        * animator.getAnimatedFraction());
                                bottomView.requestLayout();
                            }
                        }

                    });
                    valueAnimator.start();
                }
            }
        };
    }

    /**
     * Grows the pager only while the header is at or below its first position. With the header
     * first at y=800 and a resting height of 600, the offset is 200. At y=800 the check reads 600
     * and passes; if the page is scrolled so the header is at y=700, it reads 500 and fails.
     */
    private Runnable createExpandRunnable(final float heightDelta) {
        return new Runnable() {
            public void run() {
                if (getHeaderScreenTop() >= minPagerHeight) {
                    pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                            .getLayoutParams();
                    // The compound assignment truncates the sum to int: 600 + 12.7 gives 612.
                    pagerLayoutParams.height += heightDelta;// 此处不用重置头像位置
                    photoPager.requestLayout();
                    if (bottomView != null) {
                        bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView
                                .getLayoutParams();
                        bottomLayoutParams.height += heightDelta;
                        bottomView.requestLayout();
                    }
                }
            }
        };
    }

    /**
     * Unlike expansion, shrinking has no header position check; heightDelta is negative or zero
     * here.
     */
    private Runnable createCollapseRunnable(final float heightDelta) {
        return new Runnable() {
            public void run() {
                pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                        .getLayoutParams();
                pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                        .getLayoutParams();
                pagerLayoutParams.height += heightDelta;// 此处不用重置头像位置
                photoPager.requestLayout();
                if (bottomView != null) {
                    bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView
                            .getLayoutParams();
                    bottomLayoutParams.height += heightDelta;
                    bottomView.requestLayout();
                }
            }
        };
    }

    /**
     * 返回header区域在屏幕上的纵坐标，减去header的偏移量
     */
    public final int getHeaderScreenTop() {
        // Returns the header's y on screen minus headerOffset, which equals minPagerHeight while
        // the header is at its first position.
        int header[] = new int[2];
        headerContainer.getLocationOnScreen(header);
        return header[1] - headerOffset;// 减去header相对于viewGroup的顶部距离
    }

    /**
     * 记录用户手指的行为,并做出相应处理 参数为x,y方向上要移动的距离，以及此次触屏动作的标志位
     */
    public final void onPullScroll(float xDiff, float yDiff, boolean finished) {

        // Only vertical-dominant moves resize the header, and each step is clamped to the range
        // from minPagerHeight to maxPagerHeight before it is posted.
        if (isPageScrolling) {// 当前界面正处于scrolling状态，不允许移动pager
            return;
        }

        // A release always posts the snap runnable, which does nothing if the pager is already at
        // its resting height.
        if (finished) {// 拖动结束，回弹到原位置
            photoPager.post(createSnapRunnable());
            isExpanded = false;
            return;
        }

        if (yDiff == 0 && xDiff == 0)// 没有数据
            return;

        // A move with equal x and y counts as vertical; a move that is mostly horizontal falls
        // through and does nothing.
        if (Math.abs(yDiff) >= Math.abs(xDiff)) {// y轴方向行为

            if (yDiff > 0) {// 向下滑动，拉伸展开
                if (!isExpanded) {
                    // Clamps at the top: a pager at 800 with a limit of 900 and yDiff 150 would
                    // reach 950, so it moves by 100 and marks the pager as expanded.
                    if ((photoPager.getHeight() + yDiff) <= maxPagerHeight) {// pager心的高度没超过限制
                        movePager(yDiff, true);
                    } else {// 超过最大高度则拖到最大高度
                        movePager(maxPagerHeight - photoPager.getHeight(), true);
                        isExpanded = true;
                    }
                }

            } else {// 向上滑动，收缩
                isExpanded = false;
                // Clamps at the bottom: a pager at 650 with a resting height of 600 and yDiff -80
                // would reach 570, so it moves by -50 instead.
                if ((photoPager.getHeight() + yDiff) >= minPagerHeight) {
                    movePager(yDiff, false);
                } else {
                    movePager(minPagerHeight - photoPager.getHeight(), false);
                }
            }
            return;
        }

    }

    /**
     * 移动照片墙以及底部区域 参数为移动距离，以及向上/下
     */
    private void movePager(float moveHeight, boolean isExpand) {
        // Resizing is always posted to the pager rather than applied directly, so the layout
        // changes run on the UI thread's queue.
        if (isExpand) {// 拉伸
            photoPager.post(createExpandRunnable(moveHeight));
        } else {// 收缩
            photoPager.post(createCollapseRunnable(moveHeight));
        }
    }

    /**
     * 重置照片墙数据为头像并刷新adapter
     */
    private void resetPhotoWallData() {
        // Rebuilds the list with only the first item, using the same blanking rule as the
        // callback, and rebinds the adapter without rebuilding the dots.
        if (photoWallList != null) {
            photoWallList.clear();
            ProfilePhotoWallData peopleFightPhoto = new ProfilePhotoWallData();
            peopleFightPhoto.largePicUrl = profileModel.peopleFightUrl;
            if (TextUtils.isEmpty(peopleFightPhoto.largePicUrl)
                    || profileModel.userType == 6 || profileModel.userType == 7) {
                peopleFightPhoto.largePicUrl = "";
            }
            photoWallList.add(peopleFightPhoto);
        }
        if (photoPageAdapter == null) {
            photoPageAdapter = new PhotoPageAdaper(photoWallList, mActivity);
            photoPager.setAdapter(photoPageAdapter);
            photoPageAdapter.notifyDataSetChanged();
            return;
        }
        int currectedItem = photoPageAdapter
                .setData(photoWallList, photoPager.getCurrentItem());
        photoPager.setCurrentItem(currectedItem);
    }

    /**
     * Looks up the views and posts the measurements that depend on layout. It then adds a page
     * listener and shows a wall of one item until photo data arrives.
     */
    private void initViews() {
        // 初始化photoPager
        photoPager = (ViewPager) rootView
                .findViewById(R.id.profile_photo_viewpager);
        photoPager.post(new Runnable() {
            @Override
            public void run() {
                pagerLayoutParams = (RelativeLayout.LayoutParams) photoPager
                        .getLayoutParams();
                // Reads the height from the layout params, not from the measured height, so the
                // pager needs a fixed pixel height in its layout.
                minPagerHeight = pagerLayoutParams.height;
                maxPagerHeight = minPagerHeight * heightScale;
            }
        });
        // 初始化bottomView
        if (!isOwnProfile) {
            bottomView = rootView.findViewById(R.id.operation_area);
            bottomView.post(new Runnable() {
                @Override
                public void run() {
                    bottomLayoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                    // For other users' profiles, the resting height becomes the bottom view's
                    // layout height.
                    minPagerHeight = bottomLayoutParams.height;
                }
            });
        }
        headerContainer = (LinearLayout) rootView
                .findViewById(R.id.user_info_group);
        // 获取header的offSet
        headerContainer.post(new Runnable() {
            @Override
            public void run() {
                headerOffset = getHeaderScreenTop();
                // Subtracts the resting height so that getHeaderScreenTop reads exactly
                // minPagerHeight at the start.
                headerOffset = (int) (headerOffset - minPagerHeight);
            }
        });
        pageIndicator = (RadioGroup) rootView
                .findViewById(R.id.photowall_pager_Indicator);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (pageIndicator != null) {
                    pageIndicator.clearCheck();
                    // Works because refreshIndicators gives each dot its page index as its view
                    // id.
                    pageIndicator.check(index);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Treats any pixel offset between pages as scrolling; the state change callback
                // below clears the flag on every change of state.
                isPageScrolling = (positionOffsetPixels > 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isPageScrolling = false;
            }
        });
        // 先设置给它自己
        if (photoWallList != null) {
            photoWallList.clear();

            // 先加peopleFightUrl
            ProfilePhotoWallData peopleFightPhoto = new ProfilePhotoWallData();
            peopleFightPhoto.largePicUrl = profileModel.peopleFightUrl;
            if (TextUtils.isEmpty(peopleFightPhoto.largePicUrl)
                    || profileModel.userType == 6 || profileModel.userType == 7) {
                peopleFightPhoto.largePicUrl = "";
            }
            photoWallList.add(peopleFightPhoto);
        }
        if (photoPageAdapter == null) {
            photoPageAdapter = new PhotoPageAdaper(photoWallList, mActivity);
            photoPager.setAdapter(photoPageAdapter);
            photoPageAdapter.notifyDataSetChanged();
        } else {
            int currectedItem = photoPageAdapter
                    .setData(photoWallList, photoPager.getCurrentItem());
            // 刷新veiwpager 当前数量小于预设，可能引起currentItem的变化
            photoPager.setCurrentItem(currectedItem);

        }
    }

    /*
     * 重置指示器元素
     */
    public final void refreshIndicators() {

        // Throws away the old dots and builds one 9 dp RadioButton per list entry, with id equal
        // to the entry's index. All the buttons share one LayoutParams object with a 9 dp left
        // margin.
        pageIndicator.clearCheck();
        pageIndicator.removeAllViews();// 删除之前的数据
        RadioButton indicatorGo;
        int indicatorWidth = Methods.dpToPx(9);
        int indicatorHeight = Methods.dpToPx(9);
        // 构建布局参数
        RadioGroup.LayoutParams glp = new RadioGroup.LayoutParams(
                indicatorWidth,
                indicatorHeight);
        glp.leftMargin = Methods.dpToPx(9);
        // 构建新的指示器
        for (int i = 0; i < photoWallList.size(); i++) {
            indicatorGo = new RadioButton(mActivity);
            indicatorGo.setButtonDrawable(createIndicatorDrawable());
            indicatorGo.setId(i);
            indicatorGo.setClickable(false);
            pageIndicator.addView(indicatorGo, glp);
        }
        // Replacing the content fires no page change, so the dot for the current page is checked
        // here.
        if (photoPager != null) {// 由于重置content不会触发pageChange事件，所以要手动check一下
            pageIndicator.clearCheck();
            pageIndicator.check(photoPager.getCurrentItem());
        }

        // The dots are still built for other users' profiles, but they are hidden.
        if(!isOwnProfile){
            pageIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * 使用代码来定义指示器
     */
    private StateListDrawable createIndicatorDrawable() {
        // The checked state is added before the empty state set because a StateListDrawable uses
        // the first state that matches and an empty set matches everything. Checked dots are 9 dp
        // and the others are 6 dp white.
        StateListDrawable sld = new StateListDrawable();
        sld.setDither(true);

        int size = Methods.dpToPx(9);
        GradientDrawable shapeGreen = createRoundedDrawable("#3ad5fd", size);

        size = Methods.dpToPx(6);
        GradientDrawable shapeWhite = createRoundedDrawable("#ffffff", size);

        sld.addState(new int[]{android.R.attr.state_checked}, shapeGreen);
        sld.addState(new int[]{}, shapeWhite);

        return sld;
    }

    /**
     * The one value sets both the corner radius and the width and height, so a 9 px call gives a 9
     * × 9 shape with 9 px corners.
     */
    private static GradientDrawable createRoundedDrawable(String color,
                                                          float cornerRadious) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setDither(true);
        shapeDrawable.setCornerRadius(cornerRadious);
        int size = (int) cornerRadious;
        shapeDrawable.setSize(size, size);
        shapeDrawable.setColor(Color.parseColor(color));
        return shapeDrawable;
    }

    public final void setPullDownListener(OnPullDownActionUpListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }

    /**
     * The name helper only gets its field swapped, so its views change on the next reload; the
     * photo list is not rebuilt here.
     */
    public final void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
        nameInfoHelper.profileModel = profileModel;
        // The visitors block works out once whose page it is, so it is built again for the new model.
        watcherFansVisitorsHelper = new Profile2016HeaderWatcherFansVisitorsHelper(profileModel, rootView);

    }

}
