/*
 * Launch activity that may show a welcome ad, loads the stored default account into the global
 * Variables and ServiceProvider fields, and then uses one Timer to run one of several TimerTasks
 * that open the next screen. onCreate resolves launchMode from the intent, records
 * adDisplayDuration from the ad, sets needLogin through loadAccountInfo and then calls
 * onInitialized. scheduleNextTask picks guestTask, unregisteredPublishTask or defaultTask when
 * needLogin is set, and mainTask or notifyTask otherwise. The end of the ad and the skip button
 * also lead to scheduleNextTask. The flags taskScheduled, paused, pendingResume and taskCancelled
 * tie that scheduling to the pause, resume and destroy callbacks, and finish() is deferred by one
 * second.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.data.WelcomeAD;
import com.meltavex.mini.android.data.WelcomeADListener;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.AutoClearImageDiskCache;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.SyncRenRenAccountModel;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.news.NotifyNewsFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.emotion.common.EmotionAdvManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.TalkManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The TimerTasks built in the initializer block run on the Timer's own thread. Only defaultTask
 * moves its screen choice onto the UI thread with runOnUiThread.
 */
public class WelcomeScreen extends BaseActivity {
	private static final String TAG = "WelcomeScreen";
	private static String registerPhoneKey = "register_phone";
    private static boolean adAvailable;
    /**
     * Equals the launchMode value that scheduleNextTask maps to guestTask.
     */
    private static int launchModeLogin = 3;
    /**
     * Equals the launchMode value that scheduleNextTask maps to unregisteredPublishTask.
     */
    private static int launchModeRegister = 4;
    /**
     * Gates the EmotionAdvManager.getEmotionAD fetch in onCreate.
     */
    private static boolean emotionAdEnabled = true;
    private LoginStatusListener loginStatusListener;
    private ProgressDialog progressDialog;
	private SettingManager settingManager;
	SharedPreferences preferences;

	private boolean adFinished;
    /**
     * onCreate sets this to true before loadAccountInfo runs, and loadAccountInfo clears it for a
     * usable default account. scheduleNextTask then branches on it: true leads to the login, guest
     * or publisher tasks, false leads to mainTask or notifyTask.
     */
    boolean needLogin;
	private ImageView splashImage;
	ImageView skipButton;
    private ImageView leftBrandImage;
    private ImageView rightBrandImage;
	private WelcomeADListener adListener;
	private long adStartTime;
    private boolean adClicked;
    private int retryCount;
    private int adRetryCount;
	SyncRenRenAccountModel syncAccountModel;
	WelcomeAD welcomeAd;
	private INetResponseWrapper loginResponseWrapper;
	private INetResponse responseCallback;
	Context mContext;
	String name;
	/**
	 * Gates both showing the ad in onCreate and the welcomeAd.update() call in defaultTask and
	 * mainTask.
	 */
	boolean adEnabled = true;
	/**
	 * The one Timer shared by every task. onDestroy cancels it and sets it to null, and
	 * scheduleNextTask returns early when it is null.
	 */
	Timer timer = new Timer();
    /**
     * Set when defaultTask is cancelled in loadAccountInfo or onPause. The next needLogin pass
     * through scheduleNextTask clears it and schedules nothing.
     */
    private boolean taskCancelled = false;
	/**
	 * Stays -1 unless welcomeAd.show returns a value. A value of 0 or less means no ad is waiting,
	 * so onInitialized schedules at once with a 500 ms delay. A positive value waits for the ad to
	 * end or be skipped and then schedules with a 0 ms delay.
	 */
	long adDisplayDuration = -1L;
    private boolean initialized = false;
	/**
	 * Once true, scheduleNextTask refuses to schedule again, so at most one task is scheduled
	 * through it.
	 */
	boolean taskScheduled = false;
	/**
	 * 0 by default. It becomes 2 for an http link whose host is social.example, and any
	 * action_launch_mode extra other than -1 overrides it.
	 */
	private int launchMode = 0;
	private TimerTask defaultTask;
	TimerTask mainTask;
	private TimerTask notifyTask;
	private TimerTask guestTask;
	private TimerTask unregisteredPublishTask;
    /**
     * Passed to the desktop as close_ad_flag, and true only after the skip button is tapped.
     */
    boolean adClosed = false;
    /**
     * Set true as soon as scheduleNextTask gets past its pendingResume check. onPause uses it to
     * decide between finishing and deferring.
     */
    private boolean paused = false;
    /**
     * Marks that onPause came before scheduling began, so onResume must call scheduleNextTask
     * again.
     */
    private boolean pendingResume = false;

	{
		new LoginStatusListener() {
			@Override
			public final void onLoginFailed(long code, String message, String detail) {
				// On a failed login the login path is forced and scheduling continues through
				// onInitialized.
				needLogin = true;
				onInitialized();
				if (null != null) {
					((ProgressDialog) null).dismiss();
				}
			}

			@Override
			public final void onLoginResponse(INetRequest request, JsonValue response) {
				if (null != null) {
					((ProgressDialog) null).dismiss();
				}
			}

			@Override
			public final void onLoginSuccess() {
				needLogin = false;
				onInitialized();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The account save is posted to the UI thread, while the flags below are
						// set right away.
						syncAccountModel.saveAccountAsync();
					}
				});
				SettingManager.getInstance().setLoggedIn(true);
				Methods.restoreShortVideoCache(mContext);
			}
		};

		// Runs when login is needed and launchMode is neither 3 nor 4. For setting type 1 it opens
		// WelcomeActivity, for type 2 it opens the desktop without auto-login, and for any other
		// type it opens nothing.
		defaultTask = new TimerTask() {
			@Override
			public void run() {
				Methods.logDebugMessage(this, "-->san.zhang", "welcomeActivity:taskForNewAccount进入欢迎界面，选择登录还是注册");
				if (adEnabled) {
					welcomeAd.update();
				}
				if (getIntent().getData() != null) {
					String str = getIntent().getDataString();
					SharedPreferences preferences = getSharedPreferences("group_invite", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// The clear is committed before the put, so the "group_invite" preferences
					// only ever hold the latest uri.
					editor.clear().commit();
					editor.putString("uri", str).commit();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (LoginUtils.getSettingType() == 1) {
							Intent intent = new Intent();
							WelcomeActivity.startWelcome(WelcomeScreen.this, intent, true);
						} else if (LoginUtils.getSettingType() == 2) {
							Intent intent = new Intent(WelcomeScreen.this, NewDesktopActivity.class);
							intent.putExtra("autoLogin", false);
							WelcomeScreen.this.startActivity(intent);
						}						
					}
				});
			}
		};

		// Logged-in path. It marks the session as logged in, handles a group-invite link, then
		// opens the desktop with the ad, login and source extras and finishes.
		mainTask = new TimerTask() {
			@Override
			public void run() {
				SettingManager.getInstance().setLoggedIn(true);
				Methods.restoreShortVideoCache(mContext);
				Intent intent;
				handleGroupInviteUri();
				if (adEnabled) {
					welcomeAd.update();
				}
				intent = new Intent(WelcomeScreen.this, NewDesktopActivity.class);
				intent.putExtra("close_ad_flag", adClosed);
				intent.putExtra("autoLogin", true);
				intent.putExtra("from_login", true);
				intent.putExtra("from", "from_welcome_screen");
				intent.putExtra("livevideo", getIntent().getStringExtra("livevideo"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				if (name != null) {
					intent.putExtra("name", name);
				}
				// Base animation is turned off before startActivity so that the PICTURE_SHOW
				// transition applied right after governs the switch.
				setAnimationEnabled(false);
				startActivity(intent);
				AnimationManager.applyTransition(WelcomeScreen.this, false, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
				finish();
			}
		};

		// Used for launchMode 2. With a network it opens the notification page. Without one it
		// falls back to mainTask on the same timer.
		notifyTask = new TimerTask() {
			@Override			
			public void run() {
				if (Methods.isConnectedToAnyNetwork()) {
					Methods.logInfo("WelcomeScreen", "WelcomeScreen进入通知页");
					Intent intent = new Intent(WelcomeScreen.this, NotifyNewsFragment.class);
					intent.putExtra("from_welcomScreeen", true);
					startActivity(intent);
					finish();
				} else {
					try {
						if (adDisplayDuration <= 0) {
							// For example, with no ad (-1) mainTask runs after 500 ms, and after a
							// positive-duration ad it runs at once.
							timer.schedule(mainTask, 500);
						} else {
                            timer.schedule(mainTask, 0);
                        }
						taskScheduled = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		// Guest path for launchMode 3: it opens the recommended feed fragment and finishes.
		guestTask = new TimerTask() {
			@Override
			public void run() {
				Methods.logInfo("WelcomeScreen", "WelcomeScreen进入访客模式");
				startFragment(NewsfeedContentRecommendFragment.class, null, null);
				finish();
			}
		};

		// Path for launchMode 4: it opens the photo flow with gallery_filter_mode 2 and video
		// hidden, then finishes.
		unregisteredPublishTask = new TimerTask() {
			@Override
			public void run() {
				Methods.logInfo("WelcomeScreen", "WelcomeScreen进入未注册发布器");
				Bundle bundle = new Bundle();
				bundle.putInt("gallery_filter_mode", 2);
				bundle.putBoolean("show_video", false);
				startPhotoFlow(31, bundle, 0, 10015);
				finish();
			}
		};

		new INetResponseWrapper() {

			@Override
			public final void onErrorResponse(INetRequest request, JsonValue response) {
				
			}

			@Override
			public final void onSuccessResponse(INetRequest request, JsonObject response) {
				String obj = "使用的注册流程 = " + response.toJsonString();
				if (response.containsKey("result")) {
					int result = (int) response.getNum("result");
					LoginUtils.setSettingType(result);
				}
			}
		};

		new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				if (response != null && response instanceof JsonObject) {
					if ((!Methods.noError(request, (JsonObject) response, false))) {
						return;
					}
					String obj = "引导图数据 = " + response.toJsonString();
					SettingManager.getInstance().setGuideImageData(response.toJsonString());
					SettingManager.getInstance().setGuideImageDataTime(System.currentTimeMillis());
				}
			}
		};
	}

	/**
	 * Copies the stored account marked isdefault "1" into Variables and ServiceProvider and
	 * decides needLogin from it. Non-default entries seen before the default one may set
	 * lastLoginAccount.
	 */
	private void loadAccountInfo() {
        // Reset first so that a stale account from an earlier launch is not kept when no entry has
        // last_login 1.
        Variables.lastLoginAccount = "";
		try {
            Variables.accountsInfo = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).getUserInfo(this);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}
        // If the DAO lookup failed or nothing is stored, needLogin stays true as onCreate left it.
        if (null == Variables.accountsInfo) return;
        for (String key : Variables.accountsInfo.keys()) {
            JsonObject userInfo = Variables.accountsInfo.getJsonObject(key);
            if (userInfo != null) {
                boolean isDefault = "1".equals(userInfo.getString("isdefault"));
                if (isDefault) {
                    Variables.user_id = userInfo.getNum("uid");
                    Variables.vipUrl = userInfo.getString("vip_url");
                    Variables.vipIconUrl = userInfo.getString("vip_icon_url");
                    Variables.account = userInfo.getString("account");
                    Variables.password = userInfo.getString("pwd");
                    Variables.ticket = userInfo.getString("ticket");
                    Variables.thirdToken = userInfo.getString("third_token");
                    Variables.openId = userInfo.getString("open_id");
                    Variables.loginType = (int) userInfo.getNum("login_type");
                    Variables.webTicket = userInfo.getString("web_ticket");
                    Variables.uniqKey = userInfo.getString("uniq_key");
                    Variables.user_name = userInfo.getString("name");
                    ServiceProvider.sessionKey = userInfo.getString("sessionkey");
                    ServiceProvider.secretKey = userInfo.getString("srt_key");
                    Variables.head_url = userInfo.getString("head_url");
                    Variables.perfectCode = (int) userInfo.getNum("perfect_code");
                    Variables.userState = userInfo.getNum("user_state");
                    // Must follow the assignments above, because it reads the name, id and secret
                    // key that were just loaded.
                    TalkManager.INSTANCE.initUserInfo(RenrenApplication.i(), Variables.user_name, Variables.user_id, ServiceProvider.secretKey);

                    // A missing sessionkey becomes an empty string, so later readers never see
                    // null.
                    if (ServiceProvider.sessionKey == null) {
                        ServiceProvider.sessionKey = "";
                    }
                    // perfectCode 1 clears needLogin. Setting type 2 returns here and leaves
                    // scheduling to onInitialized. Otherwise defaultTask is cancelled and finish
                    // is called, which only posts the delayed finishRunnable, so onCreate still
                    // goes on to onInitialized.
                    if (1 == Variables.perfectCode) {
                        needLogin = false;
                        if (LoginUtils.getSettingType() == 2) {
                            return;
                        }
                        if (defaultTask != null) {
                            defaultTask.cancel();
                            taskCancelled = true;
                        }

						finish();
					} else {
						try {
							// The display name is kept for mainTask, which adds it as the "name"
							// extra.
							name = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).getName(this);
						} catch (NotFoundDAOException e) {
							e.printStackTrace();
						}
                        // Ids matched by isSpecialUserId still go to the login path even though a
                        // default account exists.
                        if (Methods.isSpecialUserId(Variables.user_id)) {
                            Methods.logInfo(TAG, "检测到page帐号>>登录页");
                            needLogin = true;
                        } else {
                            needLogin = false;
                        }
                    }
                    // Only the first default account counts. Entries after it are not checked for
                    // last_login.
                    break;
                } else {
                    int last_login = (int) userInfo.getNum("last_login");
                    if (1 == last_login) {
                        Variables.lastLoginAccount = userInfo.getString("account");
                    }
                }
            }
        }
    }

	/**
	 * Stores an incoming socialweb link for host 2015.social.example in the "h5_uri" preferences,
	 * replacing any earlier one. Other links are ignored.
	 */
	private void handleH5Uri() {
		if (getIntent().getData() != null) {
			String str = getIntent().getDataString();
			Uri uri = Uri.parse(str);
			if (uri == null) return;
			String str2 = uri.toString();
			String protocol = uri.getScheme();
			String host = uri.getHost();
			if ("socialweb".equals(protocol) && "2015.social.example".equals(host)) {
				SharedPreferences preferences = getSharedPreferences("h5_uri", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear().commit();
				// A link that ends with this suffix loses exactly the suffix's length, leaving the
				// prefix before it.
				if (str.endsWith("://a.app.qq.com/")) {
					str = str.substring(0, str.length() - "://a.app.qq.com/".length());
				}
				editor.putString("uri", str).commit();
			}
		}
	}

    private void handleGroupInviteUri() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String str = uri.toString();
            String protocol = uri.getScheme();
            String host = uri.getHost();
            if ("socialinvited".equals(protocol) && "joingroup".equals(host)) {
                long linkId, groupId, operatorId;
                int type;
                try {
                    // Long.parseLong throws NumberFormatException for a missing parameter (null)
                    // as well as for non-numeric text, so either case aborts without sending.
                    linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                    groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                    operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                    type = Integer.parseInt(uri.getQueryParameter("type"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                final String phone = uri.getQueryParameter("phone");
                INetResponse iNetResponse = new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest request, JsonValue response) {
                        // The reply is only passed to noError, and nothing else depends on it.
                        Methods.noError(request, (JsonObject) response);
                    }
                };
                ServiceProvider.sendGroupMessageByShortLink(iNetResponse, groupId, operatorId, type, linkId, phone);
            }
        }
    }

	/**
	 * 初始化完成之后，如果没有广告，则直接跳转；否则，展示广告，结束后再跳转。
	 */
	final void onInitialized() {
		// Lets the 500 ms retry loop in scheduleNextTask stop waiting.
		initialized = true;
		if (adDisplayDuration <= 0) {
			scheduleNextTask();
		} else {
			// While an ad is showing, scheduling waits for onShowEnd or a tap on this button.
			skipButton.setVisibility(View.VISIBLE);
		}
	}

	private void initAdListener() {
		// onShowEnd posts scheduleNextTask to the UI thread, and onShowSkip does nothing.
		adListener = new WelcomeADListener() {
			@Override
			public final void onShowSkip() {
			}

			@Override
			public final void onShowEnd() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						scheduleNextTask();
					}
				});
			}
		};
	}

	private void checkSpeechRecognition() {
		// Speech recognition counts as available when any installed activity resolves the
		// RECOGNIZE_SPEECH action.
		List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
		if (resolveInfos.size() != 0) {
			Variables.speechRecognitionAvailable = true;
		} else {
			Variables.speechRecognitionAvailable = false;
		}
	}

	final void scheduleNextTask() {
        // After onPause deferred the call, onResume calls this method again, so doing nothing here
        // is correct.
        if (pendingResume) {
            // 在进入调度时等待再次resume
            return;
        }
        // Set before the guards below, so even a call that then returns early makes onPause finish
        // instead of deferring.
        paused = true;
        boolean canRun = !taskScheduled && !isFinishing();
        // isDestroyed exists only from API 17, so older devices skip this check.
        if (canRun && Methods.isSdkAtLeast(17) && isDestroyed()) {
            canRun = false;
        }
		if (!canRun) {
			return;
		}
		if (!initialized) {
            // Until onInitialized has run, this retries every 500 ms through the splash image's
            // handler.
            splashImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleNextTask();
                }
            }, 500);
			return;
		}
		if (timer == null) {
			return;
		}
        if (needLogin) {
            // A cancelled defaultTask consumes exactly one pass: the flag is cleared and no task
            // is scheduled.
            if (taskCancelled) {
                taskCancelled = false;
                return;
            }
            switch (this.launchMode) {
                case 3:
                    try {
                        // Timer.schedule throws IllegalStateException for a cancelled timer or for
                        // a task that was already scheduled or cancelled. The catch swallows it
                        // and leaves taskScheduled false.
                        timer.schedule(guestTask, adDisplayDuration > 0 ? 0 : 500);
                        taskScheduled = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        timer.schedule(unregisteredPublishTask, adDisplayDuration > 0 ? 0 : 500);
                        taskScheduled = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        timer.schedule(defaultTask, adDisplayDuration > 0 ? 0 : 500);
                        taskScheduled = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (launchMode != 2) {
            try {
                timer.schedule(mainTask, adDisplayDuration > 0 ? 0 : 500);
                taskScheduled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                timer.schedule(notifyTask, adDisplayDuration > 0 ? 0 : 500);
                taskScheduled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Reports activation once per app version. The version key is only written after a reply with
	 * result 1, so a failed report is retried on the next launch.
	 */
	private void reportDeviceVersion() {
		final String version = AppConfig.getVersion();
		String string = preferences.getString("welcome_screeen_activity_version", null);
		if (!TextUtils.isEmpty(string) && string.equals(version)) {
			return;
		}
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		INetResponse iNetResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject && (int) ((JsonObject) response).getNum("result") == 1) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("welcome_screeen_activity_version", version);
					editor.commit();
				}
			}
		};
		// When there is no device id, the local MAC address from Variables is sent instead.
		String deviceId = telephonyManager.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Variables.getLocalMacAddress();
		}
		ServiceProvider.activeClient(deviceId, 1, iNetResponse);
	}

	/**
	 * The brand images and the skip button start hidden.
	 */
	private void initView() {
		setContentView(R.layout.welcome);
		splashImage = (ImageView) findViewById(R.id.welcome_img);
        leftBrandImage = (ImageView) findViewById(R.id.brand_left);
        leftBrandImage.setVisibility(View.GONE);
        rightBrandImage = (ImageView) findViewById(R.id.brand_right);
        rightBrandImage.setVisibility(View.GONE);
		skipButton = (ImageView) findViewById(R.id.skip_ad_button);
		skipButton.setVisibility(View.GONE);
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping skip hides the button, records adClosed for the desktop extra and moves
				// on to the next screen.
				skipButton.setVisibility(View.GONE);
                adClosed = true;
				scheduleNextTask();
			}
		});
	}

	@Override
	public final boolean shouldPostLikes() {
		return false;
	}

    boolean finishRequested = false;

    /**
     * Sets the flag first so that its own call to finish goes straight to finishWithoutHooks.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishRequested = true;
            finish();
        }
    };

    @Override
    public void finish() {
        if (!finishRequested) {
            mainHandler.postDelayed(finishRunnable, 1000);
        } else {
            super.finishWithoutHooks(false);
        }
    }

    /**
     * preferences is assigned before reportDeviceVersion reads it. needLogin is set to true before
     * loadAccountInfo may clear it. onInitialized runs last, once needLogin and adDisplayDuration
     * are final.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String obj = "LoginType = " + LoginUtils.getSettingType();
        obj = "fromId = " + AppConfig.getFromId();
        // Runs before super.onCreate, so the H5 uri is stored before base-class setup.
        handleH5Uri();
        Variables.finishActivitiesExcept(this);
        super.onCreate(savedInstanceState);
        setAnimationEnabled(false);
        this.initialized = false;
        final Intent intent = getIntent();
        String str = intent.getStringExtra("extaction");
        if (intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            // Only an http link with host social.example selects the notification path, and an
            // action_launch_mode extra below can still override it.
            if ("social.example".equals(intent.getData().getHost()) && "http".equals(scheme)) {
                this.launchMode = 2;
                OpLog.forKey("Za").withAction("m").commit();
                Methods.logInfo("WelcomeScreen", "social.example跳转通知页");
            }
        }
        if (intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if ("2015.social.example".equals(intent.getData().getHost()) && "http".equals(scheme)) {
                OpLog.forKey("Za").withAction("m").commit();
            }
        }
        if (intent != null) {
            int intExtra = intent.getIntExtra("action_launch_mode", -1);
            Methods.log("launchMode = " + intExtra);
            if (intExtra != -1) {
                this.launchMode = intExtra;
                Methods.log("extactionswitch = " + this.launchMode);
            }
        }
        welcomeAd = new WelcomeAD();
        initView();
        initAdListener();
        // The ad is shown only when NewsAdManager reports DEFAULT. Its return value becomes
        // adDisplayDuration.
        if (adEnabled && NewsAdManager.getInstance().getStatus() == NewsAdManager.DEFAULT) {
            adDisplayDuration = welcomeAd.show(this, splashImage, adListener);
        }

        // True whenever show returned a non-negative value. The brand images stay hidden.
        if (0 <= adDisplayDuration) {
            leftBrandImage.setVisibility(View.GONE);
            rightBrandImage.setVisibility(View.GONE);
        }
        if (emotionAdEnabled && SettingManager.getInstance().shouldFetchEmotionAd()) {
            EmotionAdvManager.getEmotionAD();
        }
        needLogin = true;
        SettingManager.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Starts PullUnloginNewsService.
        startService(new Intent(this, PullUnloginNewsService.class));
        reportDeviceVersion();
        checkSpeechRecognition();
        mContext = getApplicationContext();
        loadAccountInfo();
        onInitialized();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        if (defaultTask != null && taskScheduled) {
            // TimerTask.cancel returns true only when it stopped a pending run, so taskCancelled
            // records whether defaultTask was really stopped.
            taskCancelled = defaultTask.cancel();
        }
        pendingResume = false;
        // Before scheduling has begun, the call is deferred to onResume. After it has begun, the
        // activity finishes through the delayed finish.
        if (!paused) {
            // 调度尚未开始，等到onResume时再调度
            pendingResume = true;
        } else {
            // 已经开始调度，直接结束
            finish();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AutoClearImageDiskCache.getInstance().startCountCheck();
        // Resumes the scheduling that was deferred in onPause.
        if (pendingResume) {
            pendingResume = false;
            scheduleNextTask();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels a finish still waiting from the one-second delay.
        mainHandler.removeCallbacks(finishRunnable);
        finishRequested = false;
        if (Methods.isConnectedToAnyNetwork()) {
            // The login_type config content is a comma-separated list of fromIds. For example,
            // with content "12,34" and fromId 34 the setting type becomes 2, and with no match it
            // stays unchanged.
            ServiceProvider.fetchConfig(false, "login_type", "android_login_type", new INetResponseWrapper() {
                @Override
                public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                    if (jsonObject != null) {
                        if (!jsonObject.containsKey("content")) {
                            return;
                        }
                        String fromid = String.valueOf(AppConfig.getFromId());
                        String content = jsonObject.getString("content");
                        String[] fromids = content.split(",");
                        if (fromids != null) {
                            for (int i = 0; i < fromids.length; i++) {
                                String str = fromids[i];
                                if (str.equals(fromid)) {
                                    LoginUtils.setSettingType(2);
                                    return;
                                }
                            }
                        }
                    }
                }
            });
            return;
        }
    }
}
