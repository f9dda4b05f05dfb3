/*
 * Builds the settings screen from preferences looked up by key, and wires each one to a handler
 * that mostly mirrors its checked state into the "setting" SharedPreferences file held in sp.
 * onCreate does all the wiring, then starts two server reads whose callbacks replace the locally
 * shown special-attention and block-stranger values. Toggling either of those two sends a request
 * and rolls the checkbox back when it fails. Network callbacks hand UI work to runOnUiThread or to
 * the application handler, and the ringtone picker reports back through onActivityResult. onStart
 * and onStop register and release a screen on/off receiver.
 */
package com.meltavex.mini.android.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.debugtools.DebugManagerActivity;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.ShiledFriendFragement;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.loginfree.register.ChangePasswordFragment;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.service.ScreenOnOrOffReceiver;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ParseUpdateInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetBlockStranger;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.SetBlockStranger;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.newnet.HttpManager;

import java.util.List;

/**
 * 统一设置
 */
@Deprecated
public class SettingView extends PreferenceActivity {

    private static final String TAG = "SettingView";
    
    /**
     * Each key names a preference on this screen. For the toggles, the same string is also the
     * entry in sp that stores the value, so the screen and the stored setting stay paired by name.
     */
    private static String IS_NIGHT_MODE_KEY = "bt_is_night_mode";
    private static String CLEAR_KEY="bt_clear";

    private static String ON_EXIT_CLEAN_CACHE_KEY="bt_on_exit_clean_cache";

    private static String SHOW_NEWSFEED_PHOTO = "bt_show_newsfeed_photo";

    private static String REFRESH_FEED_AUTOMATICALLY = "bt_refresh_feed_automatically";

    private static String ABOUT_KEY = "bt_about";

    private static String UPGRADE_KEY = "bt_upgrade";

    private static String HELP_KEY = "bt_help";

    private static String FEEDBACK_KEY = "bt_feedback";

    private static String BACKLIGHT_KEY = "bt_backlight";

    private static String NOTIFY_KEY = "bt_notify";

    private static String SWITCH_CHAT_KEY = "bt_switch_chat";

    private static String NOTIFY_RECEIVE_KEY = "bt_notify_receive";

    private static String NOTIFY_VIBRATE_KEY = "bt_notify_vibrate";

    private static String NOTIFY_LED_KEY = "bt_notify_led";

    private static String NOTIFY_SOUND_KEY = "bt_notify_sound";
    private static String NOTIFY_SYNC_KEY = "bt_notify_sync";

    private static String NOTIFY_SLEEP_MODE_KEY = "bt_notify_sleep_mode";

    /**
     * This key is only an sp entry, not a preference. It holds the picked ringtone URI as a
     * string: onActivityResult writes it, and it is read when the screen opens and again each time
     * the picker is launched.
     */
    private static String NOTIFY_SOUND_URI_KEY = "bt_notify_sound_uri";
    
    //退出当前账号
    private static String LOGOUT_KEY = "bt_logout";

    private static String QUEUE_KEY = "bt_queue";

    private static String DEBUG_KEY = "bt_debug";

    
    private static String RING_CHOOSER_KEY = "bt_ring_chooser";
    //个人隐私设置
    private static String NOTIFY_SPECIAL_ATTENTION_KEY = "bt_notify_special_attention";
    
    private static String CHANGE_PASSWORD_KEY = "bt_change_password";

    /**
     * Used both to look up the preference and as the sp entry; reads default to true.
     */
    private static String CONTACT_UPLOAD_KEY="isContactUpload";

    /**
     * Clicking this entry opens ShiledFriendFragement; nothing is stored under this key.
     */
    private static String CANCEL_ATTENTION_KEY = "bt_canselattion";
    
    //与陌生人聊天开关
    private static String CHAT_WITH_STRANGER_KEY = "bt_chat_with_stranger";
    private static CheckBoxPreference checkBoxPreference;

    /**
     * Kept as a field so ClearPicDaoAsyncTask.onPostExecute can disable the entry once the
     * background clear ends.
     */
    Preference clearCachePreference;
    /**
     * Created in onCreate through initLoadingDialog, and created again by showLoadingDialog if it
     * is still null at that point.
     */
    private ProgressDialog loadingDialog;
    /**
     * Supplies the brightness applied to this window in onCreate and again on every onResume, and
     * builds the dialog opened from the backlight entry.
     */
    BrightnessSetting brightnessSetting;
    /**
     * Replaced by a new dialog on each clear-cache click; onPostExecute dismisses whichever dialog
     * is current when the task ends.
     */
    ProgressDialog cacheDialog;
    /** ScreenOnOrOffReceiver */
    private ScreenOnOrOffReceiver screenReceiver = new ScreenOnOrOffReceiver();
    /**
     * Built on the first help click and reused for every later click.
     */
    Dialog helpDialog;
    
    /** 保存设置属性 */
    SharedPreferences sp;

    private AlertDialog.Builder dialogBuilder;
    private String title;
    private String savedTitle;
    
    /** 是否开启新鲜事接收特别关注用户状态更新开关（同步到server端）*/
    CheckBoxPreference specialAttentionPreference;

    /** 开启和同步到server的本地开关，默认是开启 */
    boolean specialAttentionEnabled = true;
    /**
     * Set to false after a failed set request. The UI runnable in setSpecialSettingState reads it
     * to decide whether to revert the checkbox.
     */
    boolean specialAttentionSynced = true;
    
    /** 是否开启可以接受陌生人的消息开关（同步到server端）*/
    CheckBoxPreference chatWithStrangerPreference;
    
    /**
     * Written only when a special-attention set request fails at the request level, with the
     * server's error_code. The UI runnable compares it with the network error codes to pick which
     * toast to show.
     */
    int errorCode;
    
    /**
     * Held as a field so onActivityResult can update its summary after the ringtone picker
     * returns.
     */
    private Preference ringtonePreference;

    /**
     * Builds the shared progress dialog. Touching outside does not dismiss it, but cancelling it,
     * for example with back, calls HttpProviderWrapper.cancelTask for the pending HTTP work.
     */
    private void initLoadingDialog() {
      loadingDialog = new ProgressDialog(this);
      loadingDialog.setMessage(getResources().getString(R.string.Setting_message));
      loadingDialog.setCanceledOnTouchOutside(false);
      loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          HttpProviderWrapper.cancelTask();
          HttpManager.setDebugMode(true);
        }
      });
    }

    /**
     * Creates the dialog on first use and shows it only when it is not already visible, so
     * repeated calls leave a single dialog on screen.
     */
    private void showLoadingDialog() {
      if (loadingDialog == null) {
        initLoadingDialog();
      }
      if (!loadingDialog.isShowing()) {
        loadingDialog.show();
      }
    }
    
    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissLoadingDialog() {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    }
    
    /**
     * Asks the chat server whether strangers are blocked and copies the answer into both sp and
     * the checkbox, where a checked box means blocked. Until the answer arrives, the value loaded
     * from sp in onCreate stays shown.
     */
    private void loadBlockStrangerState() {
	    GetBlockStranger action = new GetBlockStranger() {
	    	@Override
	    	public final void setStrangerBlocked(final boolean isBlocked) {
				// The sp write and the checkbox change are posted to the application handler
				// instead of running directly inside the callback.
				RenrenApplication.getApplicationHandler().post(
						new Runnable() {
							@Override
							public void run() {
								// Both branches store and show isBlocked itself. For example, an
								// answer of true writes true under CHAT_WITH_STRANGER_KEY and
								// checks the box.
								if (isBlocked) {
									sp.edit()
											.putBoolean(
													CHAT_WITH_STRANGER_KEY,
													true).commit();
									chatWithStrangerPreference
											.setChecked(true);
								} else {
									sp.edit()
											.putBoolean(
													CHAT_WITH_STRANGER_KEY,
													false).commit();
									chatWithStrangerPreference
											.setChecked(false);
								}
							}
						});
				
			}
	    	
	    };
	    
	    // buildGetBlockIq builds the query and send dispatches it; the answer reaches action
	    // through setStrangerBlocked.
	    new IqNodeMessage(
	            GetBlockStranger.buildGetBlockIq(), action).send();
    }
    
	/**
	 * Reads the server's value of the special-attention switch. A successful answer becomes the
	 * checkbox state and is written to sp under NOTIFY_SPECIAL_ATTENTION_KEY.
	 */
	private void loadSpecialSettingState() {
	    /***********获取特别关注用户发表状态开关值***************/
	   final INetResponse getSpecialSettingStateResponse = new INetResponse() {
	
	        @Override
	        public void response(INetRequest request, JsonValue response) {
	            // The cast expects the response to be a JsonObject; any other JsonValue type would
	            // throw here.
	            JsonObject jsonObj = (JsonObject) response;    
	            if(Methods.noError(request, jsonObj))
	            {
	                // The numeric result is cast to int. 0 means disabled and any other number
	                // means enabled; for example, result 1 sets specialAttentionEnabled to true.
	                int flag = (int) jsonObj.getNum("result");
	                if(0 == flag){
	                    specialAttentionEnabled = false;
	                }else{
	                    specialAttentionEnabled = true;
	                }
	            } else {
	                return;
	            }
	            
	            // The UI update and the local write below run only when the request succeeded.
	            // On failure the locally stored value stays shown.
	            SettingView.this.runOnUiThread(new Runnable(){
	                @Override
	                public void run() {
	                    //UI更新
	                    specialAttentionPreference.setChecked(specialAttentionEnabled);
	                }
	            });//runOnUiThread
	            
	          //写入本地开关值
	            sp.edit().putBoolean(NOTIFY_SPECIAL_ATTENTION_KEY, specialAttentionEnabled).commit();
	        }//response
	    };
	    
	    // Hands the callback to ServiceProvider, which delivers the server's answer to response.
	    ServiceProvider.getSpecialAttentionState(getSpecialSettingStateResponse);
	}
    /**
     * 加载更改密码设置&&设置点击事件
     * 
     */
    private void setupChangePassword() {
        // Looks up the change-password entry; if there is none, the method returns without wiring
        // anything.
        Preference button = findPreference(CHANGE_PASSWORD_KEY);
        if (button == null)
            return;
        
        // For accounts logged in with a verification code, the title becomes the set-password
        // string.
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            button.setTitle(getString(R.string.setting_setpassword));
        }
        button.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                openChangePassword();
                // Returning false lets the preference go on with its default click handling after
                // the page has been launched.
                return false;
            }
        });
    }

    /**
     * 打开一个更改密码的页面
     */

    private void openChangePassword() {
        // Opens the password page with false as the second argument, the same call that onCreate's
        // own change-password handler makes.
        ChangePasswordFragment.launch(this,false);
    }

    /***********修改特别关注用户发表状态开关值***************/
    private void setSpecialSettingState(final boolean flag){

        // The server takes the switch as a number: true sends 1 and false sends 0.
        int updateFlag = 0;
        if(flag){
            updateFlag = 1;
        }
        final INetResponse setSpecialSettingStateResponse = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
				JsonObject jsonObj = (JsonObject) response;

				// There are three outcomes. Success with a nonzero result stores flag in sp and
				// counts as synced. Success with result 0, or a request error, counts as not
				// synced and leaves sp as it was.
				if (Methods.noError(request, jsonObj)) {
					int result = (int) jsonObj.getNum("result");
					if (0 == result) {
						specialAttentionSynced = false;
					} else {
						specialAttentionSynced = true;
						sp.edit().putBoolean(NOTIFY_SPECIAL_ATTENTION_KEY,
								flag).commit();
					}
				} else {
					specialAttentionSynced = false;
					// Only the request-error branch records an error code from the response.
					errorCode = (int) jsonObj.getNum("error_code");
				}

				// The checkbox already shows flag, because the change listener returned true. On
				// failure the runnable sets it back to !flag, so a failed switch-on unchecks the
				// box again. setChecked does not call the change listener, so no second request
				// goes out.
				SettingView.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!specialAttentionSynced) {
							specialAttentionPreference.setChecked(!flag);
							// -99、-97 为网络错误
							if (errorCode == -99
									|| errorCode == -97) {

								Methods.showToastByNetworkError();
							} else
								Methods.showToast(
										getString(R.string.special_setting_failed_tip),
										false);
						}
					}
				});// runOnUiThread

			}// response
		};

		ServiceProvider.setSpecialAttentionState(setSpecialSettingStateResponse,
				updateFlag);
	}
/**
 *  屏蔽所有陌生用户开/关操作
 *<p>
 *每次更新sp本地缓存配置文件中对应的CHAT_WITH_STRANGER_KEY的设置值
 */
	private void setBlockStranger(final boolean isBlocked) {

		// setBlockStranger 成功或失败的接口 response
		final boolean value = isBlocked;
		// value is the state the user picked and value2 is the state before the toggle. Each
		// outcome writes one of them to both sp and the checkbox; for example, switching blocking
		// on gives value true and value2 false.
		final boolean value2 = !isBlocked;
		SetBlockStranger netResponse = new SetBlockStranger() {

			@Override
			public final void process(final Iq input) {
				// The superclass handling of the reply runs first, then the confirmed value is
				// posted to the application handler.
				super.process(input);
				RenrenApplication.getApplicationHandler().post(new Runnable() {
					@Override
					public void run() {
						sp.edit().putBoolean(CHAT_WITH_STRANGER_KEY, value)
								.commit();
						chatWithStrangerPreference.setChecked(value);
					}
				});
			}

			@Override
			public final void onError(final XMPPNode input) {
				// An error reply runs the superclass handling, then restores the earlier value in
				// both sp and the checkbox.
				super.onError(input);
				RenrenApplication.getApplicationHandler().post(new Runnable() {
					@Override
					public void run() {
						sp.edit().putBoolean(CHAT_WITH_STRANGER_KEY, value2)
								.commit();
						chatWithStrangerPreference.setChecked(value2);
					}
				});
			}
		};
		
		// buildSetBlockIq takes the flag as a number, 1 to block and 0 to allow. The anonymous
		// subclass also watches status changes while the message is sent.
		IqNodeMessage message = new IqNodeMessage(SetBlockStranger
				.buildSetBlockIq(isBlocked ? 1 : 0), netResponse) {
			@Override
			public final void onStatusChanged(final int currentStatus) {
				switch (currentStatus) {
				// Statuses 3 and 5 roll both the checkbox and the stored value back to the value
				// from before the toggle. Every other status leaves them alone and waits for
				// process or onError.
				case 3:
				case 5: {
					// setBlockStranger值失败，恢复原值
					RenrenApplication.getApplicationHandler().post(
							new Runnable() {
								public void run() {
									sp.edit().putBoolean(CHAT_WITH_STRANGER_KEY, value2).commit();
									chatWithStrangerPreference.setChecked(value2);
								}
							});

				}
					break;
				default:
					break;
				}
			}
		};
		// Sends the request. The checkbox already shows the new value until a reply, an error or a
		// watched status confirms it or rolls it back.
		message.send();
	}
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		if(null!=data&&null!=ringtonePreference) {
			// A loading summary is shown first and then replaced by one of the two branches below.
			ringtonePreference.setSummary(RenrenApplication.getContext()
					.getResources().getString(R.string.setting_summary_loading));
			Uri ringUri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			String title = data.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE);
			if(null!=ringUri) {
				// Opens the same "setting" file that sp holds, so the URI written here is what sp
				// reads back later.
				SharedPreferences setting = getSharedPreferences("setting", MODE_PRIVATE); 
				SharedPreferences.Editor edit=setting.edit();
				edit.putString(NOTIFY_SOUND_URI_KEY, ringUri.toString());
				edit.commit();
				// The summary shows the picked ringtone's title. If no URI came back, the summary
				// says the default is silent, and the URI stored earlier is removed.
				ringtonePreference.setSummary(RingtoneManager.getRingtone(this, ringUri).getTitle(this));
			} else {
				sp.edit().remove(NOTIFY_SOUND_URI_KEY).commit();
				ringtonePreference.setSummary(RenrenApplication.getContext()
						.getResources().getString(R.string.setting_summary__default_is_silent));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// On API 14 and up the Holo theme is set before super.onCreate, because a theme has to be
		// in place before the activity creates its views.
		if (Methods.isSdkAtLeast(14)) {
			// PreferenceActivity强制指定为Holo主题
			setTheme(android.R.style.Theme_Holo);
		}
        
        super.onCreate(savedInstanceState);
        // 一些设置可以SharedPreference 的方式读取
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        //亮度调节
        brightnessSetting=new BrightnessSetting(this);
        // Setting lp.screenBrightness changes the brightness of this window only, not the
        // system-wide setting.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness =brightnessSetting.getBrightness();
        getWindow().setAttributes(lp);
        // Creates loadingDialog now, so later show and dismiss calls find it already built.
        initLoadingDialog();
        
        // 清除缓存
        clearCachePreference = findPreference(CLEAR_KEY);
        if (clearCachePreference != null) {
            clearCachePreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // A new dialog is made on each click and stored in cacheDialog, so
                            // onPostExecute dismisses the one that is showing.
                            cacheDialog = new ProgressDialog(SettingView.this);
                            cacheDialog.setMessage(RenrenApplication.getContext()
                                                      .getResources()
                                                      .getString(R.string.io_loading_clear_cache));
                            cacheDialog.show();                            
                            // The clear runs off the main thread in ClearPicDaoAsyncTask. Its
                            // onPostExecute closes the dialog and disables this entry.
                            new ClearPicDaoAsyncTask().execute((Void) null);
                            return true;
                        }
                    });
        }

        
        //退出时清理缓存
        final CheckBoxPreference onExitCleanCachePreference=(CheckBoxPreference)findPreference(ON_EXIT_CLEAN_CACHE_KEY);
        if(onExitCleanCachePreference!=null){
            // The box starts unchecked unless sp holds true for this key.
            onExitCleanCachePreference.setChecked(sp.getBoolean(ON_EXIT_CLEAN_CACHE_KEY, false));
            onExitCleanCachePreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					if(newValue instanceof Boolean){
						Boolean clean= (Boolean) newValue;
						// The listener checks the box and writes sp itself, then returns false so
						// the framework does not apply or persist the change a second time.
						onExitCleanCachePreference.setChecked(clean);
						sp.edit().putBoolean(ON_EXIT_CLEAN_CACHE_KEY, clean).commit();
					}
					return false;
				}
			});
        }

        // 铃声
        ringtonePreference = findPreference(RING_CHOOSER_KEY);
        if (ringtonePreference != null) {
        	// The summary shows the title of the saved ringtone when one was saved and
        	// RingtoneManager can resolve it. When nothing was saved, it shows the title of the
        	// system default notification tone if that title is not empty.
        	String prevRingUri = sp.getString(NOTIFY_SOUND_URI_KEY, null);
        	if (!TextUtils.isEmpty(prevRingUri)) {
        		Uri prevUri = Uri.parse(prevRingUri);
        		// getRingtone is called a second time to read the title; if the saved URI cannot
        		// be resolved, the summary is left as it was.
        		if (null != RingtoneManager.getRingtone(this, prevUri)) {
        			ringtonePreference.setSummary(RingtoneManager.getRingtone(this, prevUri).getTitle(this));
        		}
        	} else {
        		Uri defaultRing = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
        		if(null!=defaultRing&&null!=RingtoneManager.getRingtone(this, defaultRing)&&!TextUtils.isEmpty(RingtoneManager.getRingtone(this, defaultRing).getTitle(this))) {
        			ringtonePreference.setSummary(RingtoneManager.getRingtone(this, defaultRing).getTitle(this));	
        		}
        	}
        	ringtonePreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					// The picker offers all ringtone types and preselects the saved URI, or the
					// default notification URI when nothing is saved and a default exists.
					Intent selectAlarmRingIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
					selectAlarmRingIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
					String prevRingUri = sp.getString(NOTIFY_SOUND_URI_KEY, null);
					if (!TextUtils.isEmpty(prevRingUri)) {
						Uri prevUri = Uri.parse(prevRingUri);
						selectAlarmRingIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, prevUri);
					} else {
						Uri defaultRing = RingtoneManager.getActualDefaultRingtoneUri(SettingView.this, RingtoneManager.TYPE_NOTIFICATION);
						if (null!=defaultRing) {
							selectAlarmRingIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, defaultRing);
						}
					}
					// Uses request code 0; onActivityResult does not compare it.
					startActivityForResult(selectAlarmRingIntent, 0);
					return false;
				}
			});
        }

        // 查看大图
        CheckBoxPreference showNewsfeedPhotoPreference = (CheckBoxPreference) findPreference(SHOW_NEWSFEED_PHOTO);
        if (showNewsfeedPhotoPreference != null) {
            showNewsfeedPhotoPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(Preference pref,
                                Object v) {

                            if (v instanceof Boolean) {
                            	// Copies the new value into Variables.isCompressEnabled; returning
                            	// true lets the checkbox take the value.
                            	Variables.isCompressEnabled = ((Boolean) v);
                            }
                            return true;
                        }
                    });
        }

        // 自动刷新新鲜事
        CheckBoxPreference refreshFeedPreference = (CheckBoxPreference) findPreference(REFRESH_FEED_AUTOMATICALLY);
        if (refreshFeedPreference != null) {
            refreshFeedPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(Preference pref,
                                Object v) {
                            if (v instanceof Boolean) {
                                // Copies the new value into Variables.isSoundEnabled; returning
                                // true lets the checkbox keep it.
                                Variables.isSoundEnabled = ((Boolean) v).booleanValue();
                            }
                            return true;
                        }
                    });
        }

        // 介绍
        Preference aboutPreference = findPreference(ABOUT_KEY);
        if (aboutPreference != null) {
            // Appends the version name to the summary the entry already had: a summary S becomes
            // S, a space, then the version name.
            aboutPreference.setSummary(aboutPreference.getSummary() + " "
                    + AppConfig.getVersionName());
            aboutPreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {

                            LayoutInflater inflater = LayoutInflater.from(SettingView.this);
                            View v = inflater.inflate(R.layout.about_view,null);
                            TextView aboutVersionTextView = (TextView) v.findViewById(R.id.about_view_version);
                            // The dialog's version text is built the same way: the layout's
                            // existing text, a space, then the version name.
                            aboutVersionTextView.setText(aboutVersionTextView.getText() + " " + AppConfig.getVersionName()); 
                            
                            new AlertDialog.Builder(SettingView.this).setIcon(
                                    R.drawable.register_shape_angle).setTitle(RenrenApplication.getContext()
                                    .getResources()
                                    .getString(
                                            R.string.Setting_about))
                                    .setView(v).setPositiveButton(
                                            RenrenApplication.getContext()
                                                .getResources()
                                                .getString(
                                                        R.string.Img_Save_btn_txt_OK),
                                            new OnClickListener() {

                                                // The empty listener means the button only closes
                                                // the dialog.
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {

                                                }
                                            }).show();                            
                            return true;
                        }
                    });
        }

        // 更新
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage((RenrenApplication.getContext()
                        .getResources().getString(R.string.Setting_checkUpdate)));
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

          @Override
          public void onCancel(DialogInterface dialogInterface) {
            HttpProviderWrapper.cancelTask();
            HttpManager.setDebugMode(true);
          }
        });

        final INetResponse response = new INetResponse() {

            @Override
            public void response(final INetRequest request,
                    final JsonValue response) {
                // Only a JsonObject response is processed. Dismissing the dialog and handling the
                // result both run on the UI thread.
                if (response instanceof JsonObject) {
                    SettingView.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressDialog.dismiss();

                            JsonObject obj = (JsonObject) response;
                            // On a request error the progress dialog is closed and this method
                            // shows nothing further.
                            if (Methods.noError(request, obj)) {
                                int type = (int) obj.getNum("type");
                                String info = obj.getString("info");
                                final String url = obj.getString("url");

                                String leftKey = RenrenApplication.getContext()
                                                    .getResources()
                                                    .getString(R.string.Setting_OK);
                                String rightKey = RenrenApplication.getContext()
                                                    .getResources()
                                                    .getString(R.string.Setting_Cancel);
                                // Button labels start as the OK and Cancel strings and the title
                                // starts empty. A configInfo object overrides them, and a missing
                                // or empty label falls back to its default again; the title is
                                // taken from configInfo as it comes.
                                String title = "";
                                JsonObject configInfo = obj.getJsonObject("configInfo");
                                if (configInfo != null) {
                                    leftKey = configInfo.getString("leftKey");
                                    if (leftKey == null || leftKey.equals("")) {
                                        leftKey = RenrenApplication.getContext()
                                                .getResources().getString(
                                                        R.string.Setting_OK);
                                    }
                                    rightKey = configInfo.getString("rightKey");
                                    if (rightKey == null
                                            || rightKey.equals("")) {
                                        rightKey = RenrenApplication.getContext()
                                                .getResources().getString(
                                                        R.string.Setting_Cancel);
                                    }
                                    title = configInfo.getString("title");
                                }
                                // type 0 shows info as a toast. Type 1 shows a dialog whose single
                                // button opens url. Type 2 adds a second button that only closes
                                // the dialog. Any other type shows nothing.
                                switch (type) {
                                case 0:
                                    Methods.showToast(info, false);
                                    break;
                                case 1:
                                    new AlertDialog.Builder(SettingView.this).setTitle(title)
                                            .setMessage(ParseUpdateInfo.parseInfo(info))
                                            .setPositiveButton(leftKey,
                                                    new DialogInterface.OnClickListener() {
                                                            
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                // Nothing opens when url is null or empty; the
                                                                // dialog still closes.
                                                                if (url != null && !url.equals("")) {
                                                                    Methods.openWebPage(
                                                                            url,
                                                                            SettingView.this);
                                                                }
                                                            }
                                                        }).show();
                                    break;
                                case 2:
                                    new AlertDialog.Builder(SettingView.this).setTitle(title)
                                            .setMessage(ParseUpdateInfo.parseInfo(info))
                                            .setPositiveButton(leftKey,
                                                    new DialogInterface.OnClickListener() {
                                                            
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                if (url != null && !url.equals("")) {
                                                                    Methods
                                                                            .openWebPage(
                                                                                    url,
                                                                                    SettingView.this);
                                                                }
                                                            }
                                                        })
                                            .setNegativeButton(rightKey, null).show();
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        };
        
        Preference cancelAttention = findPreference(CANCEL_ATTENTION_KEY);
        if (null != cancelAttention) {
        	cancelAttention.setOnPreferenceClickListener(new OnPreferenceClickListener() {
        		@Override
        		public boolean onPreferenceClick(Preference preference) {
        			ShiledFriendFragement.show(SettingView.this);
        			return true;
        		}
        	});
        }

        Preference upgradePreference = findPreference(UPGRADE_KEY);
        if (upgradePreference != null) {
            upgradePreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference arg0) {
                            // Shows progressDialog before the request; response dismisses it when
                            // a JsonObject answer arrives.
                            progressDialog.show();
                            ServiceProvider.checkUpdate(0, response, "",false);
                            return true;
                        }

                    });
        }

        // 调试工具
        Preference debugPreference = findPreference(DEBUG_KEY);
        // With debugging enabled, the entry opens DebugManagerActivity. Otherwise it is removed
        // from the group found under the key Category_misc, so it never appears.
        if (DebugManager.isDebugEnabled()) {
            if (debugPreference != null) {
                debugPreference
                        .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                Intent intent = new Intent(SettingView.this, DebugManagerActivity.class);
                                startActivity(intent);
                                return true;
                            }
                        });
            }
        } else {
            PreferenceGroup category = (PreferenceGroup) findPreference("Category_misc");
            category.removePreference(debugPreference);
        }

        // 帮助
        Preference helpPreference = findPreference(HELP_KEY);
        if (helpPreference != null) {
            helpPreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            LayoutInflater inflater = (LayoutInflater) SettingView.this
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = inflater.inflate(R.layout.help_view, null);
                            // The view is inflated on every click, but only the first inflated
                            // view is used, because the dialog is created once and then cached.
                            if (helpDialog == null) {
                                helpDialog = new AlertDialog.Builder(SettingView.this)
                                        .setIcon(
                                                2131234237)
                                        .setTitle(
                                                RenrenApplication.getContext()
                                                        .getResources()
                                                        .getString(
                                                                R.string.Setting_help))
                                        .setView(v)
                                        .setPositiveButton(
                                                RenrenApplication.getContext()
                                                        .getResources()
                                                        .getString(
                                                                R.string.Setting_OK),
                                                new OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {

                                                    }
                                                }).create();
                            }

                            helpDialog.show();
                            return true;
                        }
                    });
        }

        // 反馈系统
        Preference feedbackPreference = findPreference(FEEDBACK_KEY);
        if (feedbackPreference != null) {
            feedbackPreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Builds the feedback page address from the user token, device model,
                            // SDK level, release string and app version.
                            String sid = Variables.userToken;
                            String model = android.os.Build.MODEL;
                            int sdkInt = Build.VERSION.SDK_INT;
                            String ver = android.os.Build.VERSION.RELEASE;
                            String version = AppConfig.getVersion();
                            String url = "https://feedback.example/ep.do?c=8000097&sid=" + sid +"&mode="+model+"-"+ sdkInt+"-"+ver +"&ver="+version+"&stage=client&device=android";
                            // The bundle gives the web view fragment a cancel label, a title and
                            // the address, and TerminalIAcitvity opens BaseWebViewFragment with
                            // it.
                            Bundle bundle = new Bundle();
                            bundle.putString("titleLeft", RenrenApplication.getContext().getResources().getString(R.string.cancel));
                            bundle.putString("titleMiddle", RenrenApplication.getContext().getResources().getString(R.string.app_fklt));
                            bundle.putString("url", url);
                            TerminalIAcitvity.show(SettingView.this,
                                    BaseWebViewFragment.class, bundle);
                            // Records a page-dispatch statistics event for opening feedback.
                            StatisticsLog.PAGE_DISPATH.log().setActionType(1).setSource("510").commit();
                            return true;
                        }
                    });
        }

        // 背光设置
        Preference backlightPreference = findPreference(BACKLIGHT_KEY);
        if (backlightPreference != null) {
            backlightPreference
                    .setOnPreferenceClickListener(new OnPreferenceClickListener() {

                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // A new brightness dialog is created on every click.
                            brightnessSetting.createDialog().show();
                            return true;
                        }
                    });
        }

        // 收取消息的開關
        CheckBoxPreference notifyPreference = (CheckBoxPreference) findPreference(NOTIFY_KEY);
        if (notifyPreference != null) {
            // The notification toggles below share one pattern: show the sp value, defaulting to
            // true, write each change straight back with commit, and return true so the checkbox
            // takes the new value.
            notifyPreference.setChecked(sp.getBoolean(NOTIFY_KEY, true));
            notifyPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {
                    		// The cast assumes a Boolean, which a checkbox preference supplies.
                    		// Switching notifications off also increments an action log counter.
                    		sp.edit().putBoolean(NOTIFY_KEY, (Boolean) newValue).commit();
                    		if (!(Boolean) newValue) {
                    			Methods.incrementActionLog("10128");
                    		}
                            return true;
                        }
                    });
        }

        // 声音通知开关
        CheckBoxPreference notifyReceivePreference = (CheckBoxPreference) findPreference(NOTIFY_RECEIVE_KEY);
        if (notifyReceivePreference != null) {
            notifyReceivePreference.setChecked(sp.getBoolean(NOTIFY_RECEIVE_KEY, true));
            notifyReceivePreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {
                            sp.edit().putBoolean(NOTIFY_RECEIVE_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }
        //自动发送通讯录默认是开
        CheckBoxPreference isContactUpLoadPreference = (CheckBoxPreference) findPreference(CONTACT_UPLOAD_KEY);
        if (isContactUpLoadPreference != null) {
        	isContactUpLoadPreference.setChecked(sp.getBoolean(CONTACT_UPLOAD_KEY, true));
        	isContactUpLoadPreference
        	.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

        		@Override
        		public boolean onPreferenceChange(
        				Preference preference, Object newValue) {
        			// Stores the new value, writes a debug log line, and shows a toast whose text
        			// depends on whether upload was switched on or off.
        			sp.edit().putBoolean(CONTACT_UPLOAD_KEY, (Boolean) newValue).commit();
        			Methods.logDebugMessage(null, "setting","CHANGED---"+newValue);
        			Methods.showToast(((Boolean) newValue)?R.string.isContactUploadIs:R.string.isContactUploadNot, false);
        			return true;
        		}
        	});
        }

        // 震动开关
        CheckBoxPreference notifyVibratePreference = (CheckBoxPreference) findPreference(NOTIFY_VIBRATE_KEY);
        if (notifyVibratePreference != null) {
            notifyVibratePreference.setChecked(sp.getBoolean(NOTIFY_VIBRATE_KEY, true));
            notifyVibratePreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {
                            sp.edit().putBoolean(NOTIFY_VIBRATE_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }

        // led灯闪开关
        CheckBoxPreference notifyLedPreference = (CheckBoxPreference) findPreference(NOTIFY_LED_KEY);
        if (notifyLedPreference != null) {
            notifyLedPreference.setChecked(sp.getBoolean(NOTIFY_LED_KEY, true));
            notifyLedPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {   
                            sp.edit().putBoolean(NOTIFY_LED_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }

        // 铃声开关
        CheckBoxPreference notifySoundPreference = (CheckBoxPreference) findPreference(NOTIFY_SOUND_KEY);
        if (notifySoundPreference != null) {
            notifySoundPreference.setChecked(sp.getBoolean(NOTIFY_SOUND_KEY, true));
            notifySoundPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {

                            sp.edit().putBoolean(NOTIFY_SOUND_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }
        
        //好友信息同步
        CheckBoxPreference notifySyncPreference = (CheckBoxPreference) findPreference(NOTIFY_SYNC_KEY);
        if (notifySyncPreference != null) {
            notifySyncPreference.setChecked(sp.getBoolean(NOTIFY_SYNC_KEY, true));
            notifySyncPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {

                            sp.edit().putBoolean(NOTIFY_SYNC_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }

        // 睡眠模式开关
        CheckBoxPreference notifySleepModePreference = (CheckBoxPreference) findPreference(NOTIFY_SLEEP_MODE_KEY);
        if (notifySleepModePreference != null) {
            notifySleepModePreference.setChecked(sp.getBoolean(NOTIFY_SLEEP_MODE_KEY, true));
            notifySleepModePreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {

                            sp.edit().putBoolean(NOTIFY_SLEEP_MODE_KEY, (Boolean) newValue).commit();
                            return true;
                        }
                    });
        }

        // 个人隐私设置之一：接受或拒绝特别关注用户的更新状态开关
        specialAttentionPreference = (CheckBoxPreference) findPreference(NOTIFY_SPECIAL_ATTENTION_KEY);
        if (specialAttentionPreference != null) {
          //先显示本地存储值，并通过发送请求请求server端真实值，如果失败，还是显示本地的，下次再显示server端真实值
            specialAttentionPreference.setChecked(sp.getBoolean(NOTIFY_SPECIAL_ATTENTION_KEY, true));
            specialAttentionPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

                        @Override
                        public boolean onPreferenceChange(
                                Preference preference, Object newValue) {
                            // The checkbox shows flag at once; setSpecialSettingState turns it
                            // back if the server refuses or the request fails.
                            boolean flag = (Boolean) newValue;
                            
                            setSpecialSettingState(flag);
                            return true;
                        }
                    });
        }
        
        // 接受或拒绝陌生人聊天开关：消息设置
        chatWithStrangerPreference = (CheckBoxPreference) findPreference(CHAT_WITH_STRANGER_KEY);
        if (chatWithStrangerPreference != null) {
          //先显示本地存储值，并通过发送请求请求server端真实值，如果失败，还是显示本地的，下次再显示server端真实值
            chatWithStrangerPreference.setChecked(sp.getBoolean(CHAT_WITH_STRANGER_KEY, false));
            chatWithStrangerPreference
                    .setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
	                	@Override
	                    public boolean onPreferenceChange(Preference preference, Object newValue) {
	                        boolean flag = (Boolean)newValue;
	                        // Sends the new blocked state. The callbacks in setBlockStranger
	                        // confirm it or roll back both the checkbox and sp.
	                        setBlockStranger(flag);
	                        return true;
                    	}
                    });
        }
        // The same wiring as setupChangePassword, done inline here: title switch for
        // verification-code logins, then a click that launches the password page.
        Preference changePassword = findPreference(CHANGE_PASSWORD_KEY);
        if (changePassword != null) {
            if (LoginStatusHelper.isLoginWithVerifyCode()) {
                changePassword.setTitle(getString(R.string.setting_setpassword));
            }
            changePassword.setOnPreferenceClickListener(new OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ChangePasswordFragment.launch(SettingView.this, false);
                    return false;
                }
            });
        }
                


        
        // 异步加载特别关注用户开关值
        loadSpecialSettingState();

        // 异步加载屏蔽陌生人开关值
        loadBlockStrangerState();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Brightness is applied again on every resume, so the window takes whatever
        // BrightnessSetting returns at that moment.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness =brightnessSetting.getBrightness();
        getWindow().setAttributes(lp);
        // 尝试重连接服务器
        sendBroadcast(new Intent("manual_reconnect_server"));
    }

    @Override
    protected void onStart() {
      // Registered before super.onStart and released in onStop, so the receiver gets screen on and
      // off broadcasts only while this activity is started.
      IntentFilter ifilter = new IntentFilter();
      ifilter.addAction(Intent.ACTION_SCREEN_ON);
      ifilter.addAction(Intent.ACTION_SCREEN_OFF);
      registerReceiver(screenReceiver, ifilter);
      super.onStart();
    }
    
    @Override
    protected void onStop() {
    	try {
    		// Any exception from unregistering, for example when the receiver is not registered,
    		// is caught and ignored so onStop still runs to the end.
    		unregisterReceiver(screenReceiver);
    	} catch (Exception e) {
		}
    	
        ActivityManager am = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        // Looks at up to 5 running tasks but checks only the first one. When its base activity
        // belongs to another package, AdBarManager.isBackground is set to true. A null or empty
        // list changes nothing.
        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(5);
        if (info != null && info.size() > 0) {
            if (!"com.meltavex.mini.android".equals(info.get(0).baseActivity
                    .getPackageName())) {
                if(!AdBarManager.isBackground){
                    AdBarManager.isBackground = true;
                }
            }
        }
        // super.onStop runs last, after the receiver is released and the flag is updated.
        super.onStop();
    }

    /**
     * Clears the picture store, the audio cache and the image loader cache on a background thread,
     * then updates the screen on the main thread.
     */
    class ClearPicDaoAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The three clears share one try block. If the picture DAO cannot be found, the audio
            // and image clears are skipped too, the stack trace is printed, and the task still
            // completes.
            try {
               ((PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC)).clearPicStore(SettingView.this);
               Methods.clearAudioCache(getApplicationContext());
               ImageLoader.clearCache();
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
            return null;
        }
        
        /**
         * Runs on the main thread after the background work. It dismisses the current cache dialog
         * if there is one.
         */
        protected void onPostExecute(Void result) {
            if (cacheDialog != null) {
                 cacheDialog.dismiss();              
             }
            // The clear-cache entry is disabled, so it cannot be clicked again on this screen
            // instance.
            clearCachePreference.setEnabled(false);
        }
    }
    
}
