package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.discover.DiscoverRelationshipFragment;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.news.NewsFragment;
import com.meltavex.mini.android.news.NewsNewFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedPopularityFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.android.viewpagerIndicator.TitleBarTabPageIndicator;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import com.meltavex.mini.android.utils.Methods;

@BackTop(method = "returnTop")
public class MessageChatMainFragment extends BaseFragment implements ITitleBar, ITabPageOnSelectable {
    private int pendingIndex;
    PopupWindow popupWindow;
    private View rootView;
    private ImageView titleBarImage;
    private TitleBarTabPageIndicator titleBarView;
    ArrayList<BaseFragment> mFragments = new ArrayList<>(2);
    private LayoutInflater inflater;
    private NewsfeedPopularityFragment popularityFragment;
    private String[] tabTitles = {"聊天", "消息"};
    private TitleBarTabPageIndicator tabIndicator;
    private ViewPager mViewPager;
    private RRFragmentAdapter pagerAdapter = null;
    private ChatSessionContentFragment chatSessionFragment;
    private NewsNewFragment newsFragment;
    private BaseFragment currentFragment = null;
    int mCurrentIndex = 0;
    private int lastIndex;
    private BroadcastReceiver messageReceiver = null;
    boolean paused = false;
    private boolean fromPush = false;
    private BroadcastReceiver updateReceiver = new ChatCountReceiver(this);

    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        return false;
    }

    @Override
    public final void onTabSelected(int i) {
        if (i < this.mFragments.size() && i >= 0) {
            this.currentFragment = this.mFragments.get(i);
            this.mCurrentIndex = i;
            if (i == 0) {
                OpLog.forKey("Ia").withSubKey("Bb").submit();
            }
            if (i == 1) {
                OpLog.forKey("Ia").withSubKey("Ba").submit();
            }
        }
    }

    private void initView() {
        this.tabIndicator = (TitleBarTabPageIndicator) this.titleBarView.findViewById(2131302291);
        this.tabIndicator.setDrawIndicatorRound(true);
        this.tabIndicator.setDrawIndicatorWidth(true);
        this.tabIndicator.setTabInfo(this.tabTitles, this.mCurrentIndex, this, true);
        this.mViewPager = (ViewPager) this.view.findViewById(2131299785);
        this.chatSessionFragment = new ChatSessionContentFragment();
        this.newsFragment = new NewsNewFragment();
        this.mFragments.add(this.chatSessionFragment);
        this.mFragments.add(this.newsFragment);
        this.currentFragment = this.mFragments.get(this.mCurrentIndex);
        this.mViewPager.setOffscreenPageLimit(2);
        this.pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {
            @Override
            public final BaseFragment createFragment(int i) {
                MessageChatMainFragment.this.mFragments.get(i).showTitleBar = false;
                return MessageChatMainFragment.this.mFragments.get(i);
            }

            @Override
            public int getCount() {
                return MessageChatMainFragment.this.mFragments.size();
            }
        };
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(this.mCurrentIndex);
        updateMessageTabInfo(SettingManager.getInstance().getNewsCount());
    }

    @Override
    public final void onTitleBarClick() {
        if (this.currentFragment != null) {
            this.currentFragment.onTitleBarClick();
        }
    }

    @Override
    public final View createLeftView(final Context context, ViewGroup viewGroup) {
        if (this.titleBarImage == null) {
            this.titleBarImage = TitleBarUtils.createDefaultIconView(context);
            this.titleBarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageChatMainFragment.this.showPopupMenu(context);
                    MessageChatMainFragment.this.popupWindow.showAsDropDown(view, (int) context.getResources().getDimension(2131165687), (int) context.getResources().getDimension(2131165688));
                }
            });
        }
        addTitleBarNode(this.titleBarImage, 2131232871, 2131232874);
        return this.titleBarImage;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        if (this.titleBarView == null) {
            this.titleBarView = (TitleBarTabPageIndicator) this.inflater.inflate(2131427433, null);
        }
        return this.titleBarView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.messageReceiver = new NewsCountReceiver(this);
        Methods.registerAppReceiver(getBaseActivity(), this.messageReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
        IntentFilter intentFilter = new IntentFilter("com.meltavex.mini.android.update_message_count");
        Methods.registerAppReceiver(getBaseActivity(), this.updateReceiver, intentFilter);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(2131427924, null);
        this.inflater = layoutInflater;
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!(getBaseActivity() == null || this.messageReceiver == null)) {
            getBaseActivity().unregisterReceiver(this.messageReceiver);
        }
        if (!(getBaseActivity() == null || this.updateReceiver == null)) {
            getBaseActivity().unregisterReceiver(this.updateReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        updateChatTabInfo();
        updateMessageTabInfo(SettingManager.getInstance().getNewsCount());
        if (this.mCurrentIndex == 1) {
            NewsFragment.resetLocalCount();
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onResume();
        }
        this.tabIndicator.setCurrentTab(this.mCurrentIndex);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.paused = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tabIndicator = (TitleBarTabPageIndicator) this.titleBarView.findViewById(2131302291);
        this.tabIndicator.setDrawIndicatorRound(true);
        this.tabIndicator.setDrawIndicatorWidth(true);
        this.tabIndicator.setTabInfo(this.tabTitles, this.mCurrentIndex, this, true);
        this.mViewPager = (ViewPager) this.view.findViewById(2131299785);
        this.chatSessionFragment = new ChatSessionContentFragment();
        this.newsFragment = new NewsNewFragment();
        this.mFragments.add(this.chatSessionFragment);
        this.mFragments.add(this.newsFragment);
        this.currentFragment = this.mFragments.get(this.mCurrentIndex);
        this.mViewPager.setOffscreenPageLimit(2);
        this.pagerAdapter = new RRFragmentAdapter(getBaseActivity(), null, null) {
            @Override
            public final BaseFragment createFragment(int i) {
                MessageChatMainFragment.this.mFragments.get(i).showTitleBar = false;
                return MessageChatMainFragment.this.mFragments.get(i);
            }

            @Override
            public int getCount() {
                return MessageChatMainFragment.this.mFragments.size();
            }
        };
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(this.mCurrentIndex);
        updateMessageTabInfo(SettingManager.getInstance().getNewsCount());
        handleArguments();
    }

    private void handleArguments() {
        String string;
        if (this.args != null) {
            String string2 = this.args.getString("showlbsmessage");
            if (!TextUtils.isEmpty(string2)) {
                this.args.remove("showlbsmessage");
                setCurrentIndex(1);
                getBaseActivity().startFragment(LBSGroupSysMsgContentFragment.class, null, null);
                return;
            }
            String string3 = this.args.getString("messagesource");
            string = this.args.getString("username");
            String string4 = this.args.getString("uid");
            String string5 = this.args.getString("chataction");
            if (TextUtils.isEmpty(string3) || TextUtils.isEmpty(string) || TextUtils.isEmpty(string4) || TextUtils.isEmpty(string5)) {
                this.fromPush = this.args.getBoolean("from_push");
                if (this.fromPush) {
                    setCurrentIndex(1);
                    this.args.remove("from_push");
                    return;
                }
                return;
            }
            setCurrentIndex(0);
            this.args.remove("messagesource");
            this.args.remove("username");
            this.args.remove("uid");
            this.args.remove("chataction");
            if (Utils.isPublicAccount(string4)) {
                PublicAccountChatFragment.startChatActivity(getBaseActivity(), Long.parseLong(string4), string, MessageSource.valueOf(string3), ChatAction.valueOf(string5));
                return;
            }
            ChatContentFragment.startChatActivity(getBaseActivity(), Long.parseLong(string4), string, MessageSource.valueOf(string3), ChatAction.valueOf(string5));
        }
    }

    private void initTabIndicator() {
        this.tabIndicator = (TitleBarTabPageIndicator) this.titleBarView.findViewById(2131302291);
        this.tabIndicator.setDrawIndicatorRound(true);
        this.tabIndicator.setDrawIndicatorWidth(true);
        this.tabIndicator.setTabInfo(this.tabTitles, this.mCurrentIndex, this, true);
    }

    private void initViewPager() {
        this.mViewPager = (ViewPager) this.view.findViewById(2131299785);
        this.chatSessionFragment = new ChatSessionContentFragment();
        this.newsFragment = new NewsNewFragment();
        this.mFragments.add(this.chatSessionFragment);
        this.mFragments.add(this.newsFragment);
        this.currentFragment = this.mFragments.get(this.mCurrentIndex);
        this.mViewPager.setOffscreenPageLimit(2);
        this.pagerAdapter = new MainPagerAdapter(this, getBaseActivity(), null, null);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(this.mCurrentIndex);
    }

    private void registerNewsReceiver() {
        this.messageReceiver = new NewsCountReceiver(this);
        Methods.registerAppReceiver(getBaseActivity(), this.messageReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
    }

    final void updateChatTabInfo() {
        boolean z = true;
        if (Session.sUnReadNotificationTotalCount > 99) {
            this.tabIndicator.setTabMessageInfo(0, "聊天(99+)", true);
        } else if (Session.sUnReadNotificationTotalCount > 0) {
            if (Session.sUnReadNotificationTotalCount < 10) {
                z = false;
            }
            this.tabIndicator.setTabMessageInfo(0, "聊天(" + Integer.toString(Session.sUnReadNotificationTotalCount) + ")", z);
        } else {
            this.tabIndicator.setTabMessageInfo(0, "聊天", false);
        }
    }

    final void updateMessageTabInfo(int i) {
        boolean z = true;
        if (i > 0) {
            if (i > 99) {
                this.tabIndicator.setTabMessageInfo(1, "消息(99+)", true);
                return;
            }
            if (i < 10) {
                z = false;
            }
            this.tabIndicator.setTabMessageInfo(1, "消息(" + i + ")", z);
            return;
        }
        this.tabIndicator.setTabMessageInfo(1, "消息", false);
    }

    // Forwards the back-to-top request to the method named by the current page's @BackTop annotation
    @ProguardKeep
    public void returnTop() {
        if (this.currentFragment != null) {
            BackTop backTop = this.currentFragment.getClass().getAnnotation(BackTop.class);
            if (backTop != null) {
                try {
                    this.currentFragment.getClass().getMethod(backTop.method(), new Class[0]).invoke(this.currentFragment, new Object[0]);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                } catch (InvocationTargetException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void setArgs(Bundle bundle) {
        super.setArgs(bundle);
        handleArguments();
    }

    private void showPopupMenu(Context context) {
        if (this.popupWindow == null) {
            View linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131427426, null);
            this.popupWindow = new PopupWindow(linearLayout, -2, -2);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable());
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    MessageChatMainFragment.this.popupWindow.dismiss();
                    return true;
                }
            });
            linearLayout.findViewById(2131296763).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", 0);
                    bundle.putInt("type", 7);
                    bundle.putInt("action_type", 1);
                    MessageChatMainFragment.this.getBaseActivity().startFragment(ChatContactContentFragment.class, bundle, null);
                    OpLog.forKey("Ga").withSubKey("Ab").submit();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MessageChatMainFragment.this.popupWindow.dismiss();
                        }
                    }, 500);
                }
            });
            linearLayout.findViewById(2131296352).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpLog.forKey("Ga").withSubKey("Aa").submit();
                    MessageChatMainFragment.this.getBaseActivity().startFragment(DiscoverRelationshipFragment.class, null, null);
                    MessageChatMainFragment.this.popupWindow.dismiss();
                }
            });
        }
    }

    private void setCurrentIndex(int i) {
        this.mCurrentIndex = i;
        mViewPager.setCurrentItem(this.mCurrentIndex);
    }
}
