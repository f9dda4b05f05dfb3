/*
 * Builds one cell of a three-column profile grid. The constructor inflates the cell layout and
 * caches its title, its four border mark views and a check flag. bindData then fills them from a
 * ProfileOwn2016ItemDataModel: each border mark shows or hides by one bit of the model's
 * layoutSpan, and the flag follows the model's checked value. It then picks a click handler by
 * comparing the model's title with entries of a string-array resource, whose positions come from
 * the grid manager's indexByTitle map. Most handlers check the network first, some log an OpLog
 * event, and each one opens a fragment or web page for the profile held in profileModel.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.live.giftRanking.GiftRankingFragment;
import com.meltavex.mini.android.privatechat.PrivateChatSettingFragment;
import com.meltavex.mini.android.profile.HonorWallFragment;
import com.meltavex.mini.android.profile.ProfileAlbumFragmentV2;
import com.meltavex.mini.android.profile.ProfileLiveFragment;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileReceivePrivateGiftFragment;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.guard.GuardListFragment;
import com.meltavex.mini.android.profile.guard.GuardianFragment;
import com.meltavex.mini.android.profile.oct.RedBubbleUtil;
import com.meltavex.mini.android.profile.shortVideo.ProfileShortVideoContainFragment;
import com.meltavex.mini.android.profile.shortVideo.ViewedShortVideoFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.GiftTicketWebViewFragment;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;

public class ProfileOwn2016ItemModel 
{
    /**
     * Bit masks tested against a model's layoutSpan; each one switches one of the four border mark
     * views in bindData.
     */
    private static final int FLAG_BIT_4 = 4;
    private static final int FLAG_BIT_1 = 1;
    private static final int FLAG_BIT_2 = 2;
    private static final int FLAG_BIT_8 = 8;
    
    
    /**
     * 网络是否打开
     * @return  true  网络打开，false网络没有打开
     */
    public final boolean checkNetworkAvailable() {
        // Starts as true and turns false only when Methods reports no network, after a toast is
        // shown; callers return early from their handler on false, so the toast is the only
        // feedback the user gets.
        boolean result = true;
        if (!Methods.isNetworkAvailable()) {
            Methods.showToast("当前无网络~", true);
            result = false;
        }
        return result;
    }
    
    
    
    /**
     * 根据标题选择点击监听器；标题都不匹配时保持原来的监听器
     */
    @SuppressWarnings("deprecation")
    private void createClickListener(final ProfileOwn2016ItemDataModel model) {
        // The array is reloaded on each bind. Each branch below looks up a key's position through
        // getIndex and compares the array entry there with the model's title. The first match
        // assigns clickListener and returns. When nothing matches, clickListener keeps whatever an
        // earlier bind left, and bindData may attach that earlier handler again.
        String [] titileArray = mActivity.getResources().getStringArray(R.array.profile_own_2016_titile_array);
        int index = getIndex("直播回放");
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    // A failed check returns before logging, so no OpLog event is sent while
                    // offline.
                    if(!checkNetworkAvailable()){
                        return;
                    }
    
                    OpLog.forKey("Hp").subKey("Af").submit();
    
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", profileModel);
                    ProfileLiveFragment.launch(mActivity, profileModel.uid, profileModel);
                }
            };
            return;
        }
        index = getIndex("我的动态");
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    OpLog.forKey("Hp").subKey("Ac").submit();
    
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "profile_minifeed");
                    bundle.putSerializable("model", profileModel);
                    TerminalIAcitvity.startFragment(mActivity, ProfileSubFragment.class,bundle);
                }
            };
            return;
        }
        index = getIndex("我的相册");
        if(titileArray[index].equals(model.title)){
            clickListener =new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike most branches, logging comes before the network check, so an album
                    // tap is logged even when offline.
                    OpLog.forKey("Db").subKey("Eb").submit();
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    ProfileAlbumFragmentV2.startProfileAlbum(mActivity, profileModel.uid);
                }
            };
            return;
        }
        index = getIndex("秘密礼物");
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    OpLog.forKey("Di").subKey("Ca").submit();
                    // The received-gifts fragment is started with a null bundle, so it is given no
                    // profile id.
                    TerminalIAcitvity.startFragment(mActivity, ProfileReceivePrivateGiftFragment.class, null);
                }
            };
            return;
        }
        index = getIndex("VIP会员");
        if(titileArray[index].equals(model.title)){
            clickListener =new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    OpLog.forKey("Hq").subKey("Aa").submit();
                    // The URL carries the signed-in user's id from Variables.user_id, not the uid
                    // of the profile being shown.
                    BaseWebViewFragment.openLive(mActivity, null, "http://livevip.social-cn.example/vip/getVipType?userId=" + Variables.user_id + "&viewtype=0");
                }
            };
            return;
        }
        index = getIndex("荣誉墙");
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", profileModel.uid);
                    HonorWallFragment.launch(mActivity, bundle);
                }
            };
            return;
        }
        index = getIndex("贡献榜"); 
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", profileModel.uid);
                    // When starInfo is null, both counts are sent as -1 instead of being read from
                    // a null reference.
                    bundle.putLong("incomeStarCount", profileModel.starInfo != null ? profileModel.starInfo.incomeCount : -1);
                    bundle.putLong("outcomeStarCount", profileModel.starInfo != null ? profileModel.starInfo.outcomeCount : -1);
                    ((BaseActivity) mActivity).startFragment(GiftRankingFragment.class, bundle, null);
                }
            };
            return;
        }
        index = getIndex("粉丝群");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This branch has no network check, so the group feed for
                    // profileModel.fansGroupId opens even offline; fromChat is set to false before
                    // start.
                    LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(profileModel.fansGroupId);
                    paramsBuilder.fromChat = false;
                    LbsGroupFeedFragment.start(mActivity, paramsBuilder);
                }
            };
            return;
        }
        index = getIndex("礼券");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    // The value comes from newGiftTicketId; zero skips the RedBubbleUtil call, and
                    // any other value is passed to setNewGiftTicketTime before the page opens.
                    long giftTicketCount = profileModel.newGiftTicketId;
                    
                    if (giftTicketCount != 0) {
                        RedBubbleUtil.setNewGiftTicketTime(giftTicketCount);
                    }
                    
                    OpLog.forKey("Hp").subKey("Ad").submit();
                    GiftTicketWebViewFragment.openUrl(mActivity, null, "http://huodong.social.example/common/giftTicket/index");
                }
            };
            return;
        }
        index = getIndex("坐骑");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    LiveCarWebViewFragment.open(mActivity, "http://livevip.social.example/car/carshop", "我的碎片", null, false, 1);
                }
            };
            return;
        }
        index = getIndex("守护主播");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    GuardListFragment.show(mActivity, profileModel.uid);
                }
            };
            return;
        }
        index = getIndex("骑士周榜");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", profileModel.uid);
                    // Both guard branches receive the profile uid, GuardListFragment directly and
                    // GuardianFragment through a user_id bundle entry.
                    GuardianFragment.start(mActivity, bundle);
                }
            };
            return;
        }
        index = getIndex("成为主播");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    BaseWebViewFragment.openUrl(mActivity, null, "http://huodong.social.example/common/player/submitInfo");
                }
            };
            return;
        }
        index = getIndex("视频达人");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    // The query is built by plain concatenation: type 7, the description, the
                    // current user's URL-encoded name and phone number, and an empty authAttach.
                    String jumpUrl = "https://follow.social-cn.example/auth/apply-hot?type="+7;
                    String desUrl = new String(jumpUrl + "&authDescription=" + "短视频达人".toString());
                    desUrl = desUrl + "&authName=" + Uri.encode(Variables.user_name);
                    desUrl = desUrl + "&phoneNum=" + Uri.encode(Variables.phoneNumber);
                    desUrl = desUrl + "&authAttach=";
                    BaseWebViewFragment.openUrl(mActivity, null, desUrl);
                }
            };
            return;
        }
        
        index = getIndex("观看历史");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The two short-video branches log and open without any network check.
                    OpLog.forKey("Dm").subKey("Aa").submit();
                    ViewedShortVideoFragment.start(mActivity, profileModel.uid,1);
                }
            };
            return;
        }

        index = getIndex("短视频");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OpLog.forKey("Dm").subKey("Ab").submit();
                    TerminalIAcitvity.startFragment(mActivity, ProfileShortVideoContainFragment.class, null);
                }
            };
            return;
        }
        
        index = getIndex("人人贵族");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    String url = "http://huodong.social.example/recharge/noblePurchase/index";
                    BaseWebViewFragment.openUrl(mActivity, null, url);
                }
            };
            return;
        }

        index = getIndex("头像框");
        if (titileArray[index].equals(model.title)) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    String url = "http://livevip.social-cn.example/headframe/home";
                    BaseWebViewFragment.openUrl(mActivity, null, url);
                }
            };
            return;
        }
        index = getIndex("视频私聊");
        if(titileArray[index].equals(model.title)){
            clickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    if(!checkNetworkAvailable()){
                        return;
                    }
                    TerminalIAcitvity.startFragment(mActivity, PrivateChatSettingFragment.class, null);
                }
            };
            return;
        }
    }



    /**
     * Unboxes the Integer mapped to the key in gridViewManager.indexByTitle. Each key that
     * createClickListener queries must be present there, and its value must be a valid index into
     * the title array, or the unboxing or the array access throws.
     */
    private int getIndex(String string) {
        return gridViewManager.indexByTitle.get(string);
    }



    /** 模型 */
    ProfileModel                    profileModel;

    /**
     * Host activity: used for inflation and resources and as the launch context for every handler,
     * and cast to BaseActivity by the contribution-ranking handler.
     */
    Activity                        mActivity;

    /**
     * Inflated with a null parent, so it has no layout params until the caller gives it some, such
     * as those from createGridLayoutParams.
     */
    public RelativeLayout           rootView;

    private ImageView               flagImageView;

    private TextView                titleView;

    /**
     * Border marks switched by layoutSpan bits: first by 8, second by 2, third by 4, fourth by 1.
     * The field order here differs from the bit order.
     */
    private View                    firstMarkView;
    private View                    thirdMarkView;
    private View                    secondMarkView;
    private View                    fourthMarkView;

    /**
     * Set by createClickListener and kept across binds; stays null until some title matches.
     */
    private View.OnClickListener    clickListener;
    private ProfileOwn2016GridViewManager gridViewManager;
    
    
    /**
     * Keeps references to gridViewManager, for title lookups, and to profileModel, for the click
     * handlers.
     */
    public ProfileOwn2016ItemModel(Activity activity, ProfileModel profileModel, ProfileOwn2016GridViewManager gridViewManager) {
        this.mActivity = activity;
        this.profileModel = profileModel;
        this.gridViewManager = gridViewManager;

        // Inflating with a null parent returns the layout's own root, which is cast to
        // RelativeLayout. The child views are looked up once here so every bindData call can reuse
        // them.
        rootView = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.monthly_ranking_listview_personal_footer_item, null);
        titleView = (TextView) rootView.findViewById(R.id.monthly_ranking_footer_title);
        firstMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_first);
        secondMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_second);
        thirdMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_third);
        fourthMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_fourth);
        flagImageView = (ImageView) rootView.findViewById(R.id.monthly_ranking_footer_flag);
    }

    /** 初始化视图 */
    private void initViews() {
        // Repeats the constructor's inflation and replaces rootView and every cached view, so a
        // listener set on the old root does not carry over.
        rootView = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.monthly_ranking_listview_personal_footer_item, null);
        titleView = (TextView) rootView.findViewById(R.id.monthly_ranking_footer_title);
        firstMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_first);
        secondMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_second);
        thirdMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_third);
        fourthMarkView = rootView.findViewById(R.id.monthly_ranking_footer_border_fourth);
        flagImageView = (ImageView) rootView.findViewById(R.id.monthly_ranking_footer_flag);

    }

    /**
     * 构造 GridLayoutParams
     *
     * @return GridLayoutParams 用于添加到 GridLayout 里面
     */
    public static GridLayout.LayoutParams createGridLayoutParams() {
        // Example: on a portrait screen 1080 pixels wide, the width is (1080 - 2) / 3 = 359 by
        // integer division, so three cells take 1077 pixels; the height is a fixed 80 dp converted
        // to pixels.
        int item_height = Methods.dpToPx(80);
        int item_width = (Variables.screenWidthForPortrait - 2) / 3;

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = item_width;
        params.height = item_height;

        return params;
    }

    /**
     * 判断是否含有 8
     *
     * @param layoutSpan 位标志
     * @return 真或假
     */
    private static boolean hasFlag8(int layoutSpan) {
        // The masks are positive single bits, so the AND gives either 0 or the mask, and > 0 works
        // as a bit test.
        return ((layoutSpan & FLAG_BIT_8) > 0);
    }

    /**
     * 判断是否含有 4
     *
     * @param layoutSpan 位标志
     * @return 真或假
     */
    private static boolean hasFlag4(int layoutSpan) {
        return ((layoutSpan & FLAG_BIT_4) > 0);
    }

    /**
     * 判断是否含有 2
     *
     * @param layoutSpan 位标志
     * @return 真或假
     */
    private static boolean hasFlag2(int layoutSpan) {
        return ((layoutSpan & FLAG_BIT_2) > 0);
    }

    /**
     * 判断是否含有 1
     * @param layoutSpan 位标志
     * @return 真或假
     */
    private static boolean hasFlag1(int layoutSpan) {
        return ((layoutSpan & FLAG_BIT_1) > 0);
    }

    /**
     * 绑定数据
     *
     * @param model 数据模型
     */
    public final void bindData(ProfileOwn2016ItemDataModel model) {
        // The icon resource is drawn as the top compound drawable, above the title text.
        titleView.setText(model.title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null,
                mActivity.getResources().getDrawable(model.iconResId), null, null);

        // Example: layoutSpan 10 (8 | 2) shows the first and second marks and hides the third and
        // fourth; 0 hides all four and 15 shows all four. GONE instead of INVISIBLE means a hidden
        // mark takes no space.
        if (hasFlag8(model.layoutSpan)) {
            firstMarkView.setVisibility(View.VISIBLE);
        } else {
            firstMarkView.setVisibility(View.GONE);
        }
        if (hasFlag4(model.layoutSpan)) {
            thirdMarkView.setVisibility(View.VISIBLE);
        } else {
            thirdMarkView.setVisibility(View.GONE);
        }
        if (hasFlag2(model.layoutSpan)) {
            secondMarkView.setVisibility(View.VISIBLE);
        } else {
            secondMarkView.setVisibility(View.GONE);
        }
        if (hasFlag1(model.layoutSpan)) {
            fourthMarkView.setVisibility(View.VISIBLE);
        } else {
            fourthMarkView.setVisibility(View.GONE);
        }

        // Set on every bind, so a cell that was checked before does not keep a stale flag.
        if (model.checked) {
            flagImageView.setVisibility(View.VISIBLE);
        } else {
            flagImageView.setVisibility(View.GONE);
        }
        
        // Runs after the views are filled; a matching title replaces clickListener.
        createClickListener(model);
        
        // A null listener is not set, so the root has no handler until some bind produces one;
        // once set, a handler stays on the root.
        if (clickListener != null) {
            rootView.setOnClickListener(clickListener);
        }
    }
}
