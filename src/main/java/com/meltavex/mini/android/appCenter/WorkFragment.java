/*
 * A fragment for inviting friends: it lists phone contacts for SMS invites and offers weixin and
 * weibo share tabs. onCreateView gets the contact manager, inflates the layout and binds views
 * before click listeners, because the listeners are set on the fields that bindViews assigns. When
 * the entry animation starts, the contacts and the isWeChatInstalled flag are read and a message
 * is posted to loadHandler, which fills the list. The tab listeners set shareType and toggle
 * listContainer, inviteLayout and emptyTextView. inviteFriendButton then opens a dialog whose
 * DailogClick listener starts the share.
 */
package com.meltavex.mini.android.appCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

import java.util.List;
import android.graphics.Color;

public class WorkFragment extends BaseFragment
{
  private static String featureClosedText = "本功能暂未开通";
  private static String emptyRecordText = "通讯录为空";
  private static String loadFailedText = "通讯录获取失败";
  private static long lastUpdateTime;
  /**
   * These are the share_type codes; callers of launchWeixinShare pass the same numbers as the
   * literals 1, 2 and 3.
   */
  private static final int SHARE_TYPE_MOMENTS = 1;
  private static final int SHARE_TYPE_WEIXIN = 2;
  private static final int SHARE_TYPE_WEIBO = 3;
  public static String inviteSmsBody;
  private TextView headerTitleText;
  private TextView headerSubtitleText;
  private TextView countText;
  private TextView hintText;
  private LinearLayout headerLayout;
  ScrollOverListView contactListView;
  private Button inviteButton;
  Button inviteFriendButton;
  RelativeLayout listContainer;
  private RelativeLayout contactTab;
  private RelativeLayout qqTab;
  RelativeLayout weixinTab;
  RelativeLayout weiboTab;
  TextView emptyTextView;
  RelativeLayout inviteLayout;
  boolean hasInvitableFriends;
  private PhoneContactManger contactManager;
  PhoneContactAdapter contactAdapter;
  private FrameLayout adContainer;
  List<PhonePerson> mList;
  /**
   * Handler() without a looper binds to the looper of the thread that constructs the fragment.
   */
  private Handler loadHandler = new WorkFragment$1(this);
  String[] weixinShareItems = { "分享到朋友圈", "分享到微信" };
  String[] weiboShareItems = { "分享到微博" };
  /**
   * Starts at cantact, so inviteFriendButton opens no dialog until a weixin or weibo tab is
   * clicked.
   */
  WorkFragment$ShareType shareType = WorkFragment$ShareType.cantact;
  WorkFragment$DailogClick dialogClickListener = new WorkFragment$DailogClick(this);

  static
  {
    // Built once at class initialisation from the Variables values at that moment; the same text
    // serves SMS and share invites.
    inviteSmsBody = Variables.user_name + "邀请你安装示例客户端，新用户安装注册立得5元话费。下载地址http://app.example/mobile 安装完记得进入赚金币页面填写我的ID：" + Variables.user_id;
  }

  /**
   * Packs the arguments into extras and starts WXEntryActivity from
   * VarComponent.getFallbackActivity(); every shown call passes null for the title, url and
   * bitmap.
   */
  static void launchWeixinShare(int shareType, String title, String description, String shareUrl, Bitmap bitmap)
  {
    Intent intent = new Intent(VarComponent.getFallbackActivity(), WXEntryActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("share_type", shareType);
    bundle.putString("title", title);
    bundle.putString("description", description);
    bundle.putString("share_url", shareUrl);
    bundle.putParcelable("share_bitmap", bitmap);
    intent.putExtras(bundle);
    VarComponent.getFallbackActivity().startActivity(intent);
  }

  private void bindViews(View v)
  {
    v.findViewById(2131301081);
    v.findViewById(2131302803);
    v.findViewById(2131302800);
    v.findViewById(2131299742);
    // Only the views the fragment keeps are cast and stored, and the listener classes reach them
    // through these fields.
    this.contactListView = ((ScrollOverListView)v.findViewById(2131298218));
    this.contactListView.setRefreshable(false);
    v.findViewById(2131300281);
    this.inviteButton = ((Button)v.findViewById(2131296744));
    this.inviteFriendButton = ((Button)v.findViewById(2131301666));
    this.inviteLayout = ((RelativeLayout)v.findViewById(2131301698));
    this.inviteLayout.setVisibility(View.GONE);
    this.listContainer = ((RelativeLayout)v.findViewById(2131297213));
    this.listContainer.setVisibility(View.VISIBLE);
    this.contactTab = ((RelativeLayout)v.findViewById(2131300283));
    this.qqTab = ((RelativeLayout)v.findViewById(2131301082));
    this.weixinTab = ((RelativeLayout)v.findViewById(2131302804));
    this.weiboTab = ((RelativeLayout)v.findViewById(2131302801));
    this.adContainer = ((FrameLayout)v.findViewById(2131298144));
    this.emptyTextView = ((TextView)v.findViewById(2131300096));
    attachToContainer(this.adContainer);
    // The loading view stays up until the load handler hides it.
    if (hasLoadingView())
    {
      showLoadingView();
      getLoadingView().setBackgroundColor(Color.WHITE);
    }
  }

  /**
   * Maps a tab's view id to the invite button label; the cases are the ids bindViews uses for
   * qqTab, weixinTab and weiboTab, and the weibo case falls out of the switch to the final return.
   */
  private static String getInviteText(int viewId)
  {
    switch (viewId)
    {
    default:
      return "";
    case 2131301082:
      return "邀请qq好友";
    case 2131302804:
      return "邀请微信好友";
    case 2131302801:
    }
    return "邀请微博好友";
  }

  /**
   * Re-enables the button on every call, so a caller that wants it disabled must do that
   * afterwards.
   */
  void updateInviteButton(View v)
  {
    String str1 = getInviteText(v.getId());
    this.inviteFriendButton.setText(str1);
    this.inviteFriendButton.setEnabled(true);
    this.inviteFriendButton.setBackgroundResource(2131231297);
    this.inviteLayout.setVisibility(View.VISIBLE);
    this.listContainer.setVisibility(View.GONE);
  }

  private void loadData()
  {
    this.mList = this.contactManager.readPhoneContacts();
    this.hasInvitableFriends = this.contactManager.isWeChatInstalled();
    this.loadHandler.sendMessage(this.loadHandler.obtainMessage());
  }

  private void bindClickListeners()
  {
    this.inviteButton.setOnClickListener(new WorkFragment$2(this));
    this.contactTab.setOnClickListener(new WorkFragment$3(this));
    this.qqTab.setOnClickListener(new WorkFragment$4(this));
    this.weixinTab.setOnClickListener(new WorkFragment$5(this));
    this.weiboTab.setOnClickListener(new WorkFragment$6(this));
    this.inviteFriendButton.setOnClickListener(new WorkFragment$7(this));
  }

  void showContactList()
  {
    this.emptyTextView.setVisibility(View.GONE);
    this.inviteLayout.setVisibility(View.GONE);
    this.listContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the SMS composer with the invite text. A non-empty number string becomes the address and
   * is logged with the adapter's count as extra2, while an empty or null string opens the composer
   * with no recipient and logs nothing.
   */
  void sendInviteSms(String phoneNumber)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    if (!TextUtils.isEmpty(phoneNumber))
    {
      if (this.contactAdapter != null)
        StatisticsLog.APP_INVITE.log().setSample(1).setExtra1(WorkFragment$StatisticsConst.PHONE_INVITE_STAT).setExtra2(String.valueOf(this.contactAdapter.count)).commit();
      intent.putExtra("address", phoneNumber);
    }
    intent.putExtra("sms_body", inviteSmsBody);
    intent.setType("vnd.android-dir/mms-sms");
    startActivityForResult(intent, -1);
  }

  /**
   * Starts the fragment with an empty bundle only when ctx is a BaseActivity; any other context is
   * ignored.
   */
  public static void launch(Context ctx)
  {
    Bundle bundle = new Bundle();
    if ((ctx instanceof BaseActivity))
      ((BaseActivity)ctx).startFragment(WorkFragment.class, bundle, null);
  }

  @Override
  public final String getTitle()
  {
    return "邀请好友";
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    super.onAnimationStart(animation);
    this.mList = this.contactManager.readPhoneContacts();
    this.hasInvitableFriends = this.contactManager.isWeChatInstalled();
    this.loadHandler.sendMessage(this.loadHandler.obtainMessage());
  }

  public final void showShareDialog(String[] arrayOfString, AdapterView.OnItemClickListener onItemClickListener)
  {
    new RenrenConceptDialog$Builder(getActivity()).setItems(arrayOfString, onItemClickListener).create(2131820763).show();
  }

  @Override
  protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contactManager = PhoneContactManger.getInstance(getActivity());
    View rootView = inflater.inflate(2131428729, null);
    bindViews(rootView);
    bindClickListeners();
    return rootView;
  }
}
