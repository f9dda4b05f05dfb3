/*
 * Hosts one fragment, chosen by AddonConstants.ShareUGCData from the launching intent's extras,
 * inside a full-screen FrameLayout, and passes activity results, new intents and WeChat SDK
 * responses on to it. Callers start it through one of the show overloads, which add extras such as
 * login_type or is_common_share and turn off the transition animation. onCreate reads those extras
 * before super.onCreate to build shareData; onNewIntent, onActivityResult and onResp later reuse
 * or rebuild shareData to find the fragment to route to. The static handler and class loader are
 * shared across instances and cleared in finish, while the asset, resource, class-loader and theme
 * getters fall back to the superclass whenever their overriding fields are null.
 */
package com.meltavex.mini.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.addon.base.AddonConstants;
import com.meltavex.addon.base.AddonLoader;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.sina.weibo.sdk.constant.WBConstants$Response;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth$Resp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends FragmentActivity implements WBConstants$Response, IWXAPIEventHandler {

    public static final String CALL_TYPE = "call_type";
    public static final int CALL_TYPE_FOR_RANKING_LIST = 2;
    public static final int CALL_TYPE_FOR_SHARE_CARD = 1;
    public static final String IS_FROM_NEWSFEDD_SHARE_CARD = "is_from_newsfeed_share_card";
    public static final String IS_FROM_NEWTASK_SHARE_CARD = "is_from_newtask_share_card";
    public static final String IS_FROM_PROFILE_SHARE_CARD = "is_from_profile_share_card";
    public static final String IS_FROM_WHERE = "is_from_where";
    /**
     * Static, so it outlives a single instance; finish resets it to null so getClassLoader returns
     * the activity's own loader again.
     */
    private static ClassLoader classLoader;
    /**
     * Static handler set by show(Activity, Handler, Bundle) and read through getHandler; finish
     * clears it again.
     */
    private static Handler mHandler;
    private AssetManager assetManager;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private AddonLoader loader = new AddonLoader(this);
    /**
     * Stays true until onCreate has set the content view, so getTheme returns the superclass theme
     * during early setup even if theme is non-null.
     */
    private boolean keepTheme = true;
    private Resources resources;
    private Resources.Theme theme;
    /**
     * -1 means no third-party login type was passed in the intent.
     */
    private int loginType = -1;
    /**
     * Decides which fragment is hosted and receives callbacks; built in onCreate and rebuilt on
     * each onResp.
     */
    AddonConstants.ShareUGCData shareData;
    boolean isCommonShare = false;
    boolean isThirdLogin = false;

    public static Handler getHandler() {
        return mHandler;
    }

    public static void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Copies the bundle's extras onto the intent and passes 0, 0 to overridePendingTransition so
     * no animation plays.
     */
    public static void show(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * login_type is put before the bundle is merged, so a login_type key inside bundle replaces i;
     * onCreate treats any value other than -1 as a third-party login.
     */
    public static void show(Activity activity, Bundle bundle, int i) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("login_type", i);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The is_common_share flag is what onCreate passes to ShareUGCData when no login type is
     * present.
     */
    public static void show(Activity activity, Bundle bundle, boolean z) {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("is_common_share", z);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Stores the handler before starting, so getHandler returns it until finish clears it.
     */
    public static void show(Activity activity, Handler handler, Bundle bundle) {
        setHandler(handler);
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Shared static state is reset before finishing so a later launch does not see this
        // instance's handler or class loader.
        mHandler = null;
        classLoader = null;
        super.finish();
        // Called after super.finish to suppress the exit animation, matching the zero transitions
        // used by the show methods.
        overridePendingTransition(0, 0);
    }

    @Override
    public AssetManager getAssets() {
        // A null field means no overriding assets are set, so the activity's own assets are used.
        if (this.assetManager == null) {
            return super.getAssets();
        }
        return this.assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (classLoader == null) {
            return super.getClassLoader();
        }
        return classLoader;
    }

    @Override
    public String getPackageResourcePath() {
        if (this.loader == null) {
            return super.getPackageResourcePath();
        }
        // The addon's resource path is returned whenever loader is non-null.
        return this.loader.getAddonInfo().getResourcePath();
    }

    @Override
    public Resources getResources() {
        // Same fallback as getAssets: the superclass resources are used while no overriding
        // Resources is set.
        if (this.resources == null) {
            return super.getResources();
        }
        return this.resources;
    }

    @Override
    public Resources.Theme getTheme() {
        // While keepTheme is true or no theme is set, the superclass theme is used.
        if (this.keepTheme || this.theme == null) {
            return super.getTheme();
        }
        return this.theme;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without shareData or a fragment the result is dropped after the base handling.
        if (this.shareData == null) {
            return;
        }
        Fragment fragment = this.shareData.getFragment();
        if (fragment == null) {
            return;
        }
        // A WEIBOLogin receives the result through its own onActivityResult; any other fragment
        // gets the standard Fragment callback.
        if (fragment instanceof WEIBOLogin) {
            ((WEIBOLogin) fragment).onActivityResult(requestCode, resultCode, intent);
        } else {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            this.isCommonShare = intent.getBooleanExtra("is_common_share", false);
            // is_third_login and the login type are read only when login_type is present and not
            // -1; for example show(activity, null, 2) sets loginType to 2 and stores it in
            // SettingManager.
            if (intent.getIntExtra("login_type", -1) != -1) {
                this.isThirdLogin = intent.getBooleanExtra("is_third_login", false);
                this.loginType = intent.getIntExtra("login_type", -1);
                // Persisted because onResp rebuilds shareData from SettingManager's value, not
                // from this field.
                SettingManager.getInstance().setThirdLoginType(this.loginType);
            }
        }
        // A third-party login picks the fragment by login type, otherwise the is_common_share flag
        // picks it; isThirdLogin stays false unless the intent also sets is_third_login, even when
        // login_type is given.
        if (this.isThirdLogin) {
            this.shareData = new AddonConstants.ShareUGCData(this.loginType);
        } else {
            this.shareData = new AddonConstants.ShareUGCData(this.isCommonShare);
        }
        super.onCreate(bundle);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Gives the container a fixed id so the fragment transaction below can place the fragment
        // in it.
        frameLayout.setId(android.R.id.primary);
        setContentView(frameLayout);
        // From here getTheme can return the theme field if one is set.
        this.keepTheme = false;
        // A failure while getting or adding the fragment is printed and swallowed, which leaves
        // the empty container on screen.
        try {
            this.fragment = this.shareData.getFragment();
            this.fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
            beginTransaction.add(android.R.id.primary, this.fragment);
            beginTransaction.commit();
        } catch (Exception e) {
            new StringBuilder("exception:").append(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with result code 0 (RESULT_CANCELED) instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback data.
        setIntent(intent);
        if (this.shareData == null) {
            return;
        }
        Fragment fragment = this.shareData.getFragment();
        if (fragment == null) {
            return;
        }
        // Routes by fragment type: the three responseWB receivers get the intent directly, while
        // for WXLogin the WeChat SDK parses it and calls back onReq or onResp on this activity.
        if (fragment instanceof WXEntryFragment) {
            ((WXEntryFragment) fragment).responseWB(intent);
        } else if (fragment instanceof QQLogin) {
            ((QQLogin) fragment).responseWB(intent);
        } else if (fragment instanceof WEIBOLogin) {
            ((WEIBOLogin) fragment).responseWB(intent);
        } else if (fragment instanceof WXLogin) {
            WXAPIFactory.createWXAPI(this, ThirdConstant.wxAppId, false).handleIntent(intent, this);
        }
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.sdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        try {
            // An auth response rebuilds shareData from the login type stored in SettingManager by
            // onCreate; any other response rebuilds it from isCommonShare.
            if (baseResp instanceof SendAuth$Resp) {
                this.loginType = SettingManager.getInstance().getThirdLoginType();
                this.shareData = new AddonConstants.ShareUGCData(this.loginType);
                this.fragment = this.shareData.getFragment();
            } else {
                this.shareData = new AddonConstants.ShareUGCData(this.isCommonShare);
            }
            if (this.shareData == null) {
                return;
            }
            this.fragment = this.shareData.getFragment();
            if (this.fragment == null) {
                return;
            }
            // Only WXEntryFragment and WXLogin receive the response; other fragment types ignore
            // it.
            if (this.fragment instanceof WXEntryFragment) {
                ((WXEntryFragment) this.fragment).onResp(baseResp);
            } else if (this.fragment instanceof WXLogin) {
                ((WXLogin) this.fragment).onResp(baseResp);
            }
        } catch (IllegalArgumentException e) {
            // Exceptions from building shareData or from the fragment's handling are printed and
            // not rethrown.
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
