/*
 * Shows and edits two live-connect settings for one live session: whether connecting is forbidden
 * and, outside the self-live case, a connect level. The constructor builds the views, creates a
 * level-picker dialog that reports back through onLevelSet, and starts fetching the current
 * values. Fetch handlers store each value twice, as the current value and as an "original"
 * snapshot, then update the widgets on the UI thread. Pressing OK compares the current values with
 * the snapshots and submits only if something changed. A successful set response may notify the
 * listener.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveRecorderConnectSetDialog extends Dialog implements View.OnClickListener, LiveRecorderConnectLevelSetDialog$ISetLevelDialog {
    /**
     * Receives onForbiddenLineSet after the server reports success and forbidding is on.
     */
    LiveRecorderConnectSetDialog$SetForbiddenLineI mForbiddenLineListener;
    private long liveId = -1;
    /**
     * Holds the level as a decimal string; submitSettings parses it with Integer.parseInt, so a
     * non-numeric value would throw NumberFormatException there.
     */
    String mLevelData = "1";
    boolean mForbiddenLine = false;
    /**
     * Snapshot of the fetched state, compared with mForbiddenLine on OK; if the fetch fails it
     * stays false, so only a user change to "forbid" triggers a submit.
     */
    boolean mOriginalForbiddenLine = false;
    /**
     * Snapshot of the fetched level, compared by string equality on OK.
     */
    String mOriginalLevelData = "1";
    /**
     * When true, the settings layout is hidden, and fetch and submit each send one state request
     * with type argument 1 instead of a two-request batch.
     */
    private boolean mIsSelfLive = false;
    LiveRecorderConnectLevelSetDialog mSetPhotoLevelDialog;
    /**
     * Holds the requests of the latest non-self submit.
     */
    private INetRequest[] arrayOfRequest;
    Activity mActivity;
    private LayoutInflater mInflater;
    private View mLayoutDiaLog;
    RadioGroup mForbiddenLineRadioGroup;
    TextView mLevelText;
    private TextView mLevelView;
    private TextView mCancelButton;
    private TextView mFinishButton;

    /**
     * 服务应答：设置是否禁止连麦
     */
    private INetResponse mForbiddenLineSetResponse = new INetResponse() {
        // mForbiddenLine is read when the Runnable runs on the UI thread, not when the request was
        // sent.
        public final void onResponse(INetRequest request, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                boolean result = jsonObject.getBool("result");
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (result == true) {
                            if (mForbiddenLine == true) {
                                mForbiddenLineListener.onForbiddenLineSet();
                            }
                        }
                    }
                });
            } else if (Methods.isGeneralError(jsonObject)) {
                // Only general errors produce a toast; other failures from noError are silent
                // here.
                Methods.showToast(mActivity.getString(R.string.network_exception), false);
            }
        }
    };
    /**
     * 服务应答：设置连麦等级
     */
    private INetResponse mLevelSetResponse = new INetResponse() {
        public final void response(final INetRequest request, final JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                // The "flag" value picks the success toast or the commit-error toast.
                boolean flag = jsonObject.getBool("flag");
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(mActivity, flag ? mActivity.getString(R.string.network_success) : mActivity.getString(R.string.photo_commit_err), Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(mActivity.getString(R.string.network_exception), false);
                // On a general error the level picker is closed if it is still open.
                if (null != mLevelData && mSetPhotoLevelDialog.isShowing()) {
                    mSetPhotoLevelDialog.dismiss();
                }
            }
        }
    };

    /**
     * 服务应答：获取是否允许连麦
     */
    private INetResponse mForbiddenLineGetResponse = new INetResponse() {
        public final void onResponse(INetRequest request, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                boolean result = jsonObject.getBool("result");
                // The server's "result" means connecting is allowed, so it is negated: result true
                // gives mForbiddenLine false and checks the second radio button.
                mForbiddenLine = !result;
                mOriginalForbiddenLine = mForbiddenLine;
                new StringBuilder("服务获取 mForbiddenLine = ").append(mForbiddenLine);

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Child 0 is treated as the "forbid" option and child 1 as "allow".
                        // Checking them here also fires the group's change listener, which sets
                        // mForbiddenLine to the same value again.
                        RadioButton mForbiddenLineTrue = (RadioButton) mForbiddenLineRadioGroup.getChildAt(0);
                        RadioButton mForbiddenLineFalse = (RadioButton) mForbiddenLineRadioGroup.getChildAt(1);

                        if (result == true) {
                            mForbiddenLineTrue.setChecked(false);
                            mForbiddenLineFalse.setChecked(true);
                        } else {
                            mForbiddenLineTrue.setChecked(true);
                            mForbiddenLineFalse.setChecked(false);
                        }
                    }
                });
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(mActivity.getString(R.string.network_exception), false);
            }
        }
    };
    /**
     * 服务应答：获取连麦等级
     */
    private INetResponse mLevelGetResponse = new INetResponse() {
        public final void onResponse(INetRequest request, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                // The number is cast to int, so any fractional part is dropped; a value of 3.0
                // becomes "3".
                final int level = (int) jsonObject.getNum("level");
                new StringBuilder("服务获取 level = ").append(level);
                mLevelData = Integer.toString(level);
                mOriginalLevelData = mLevelData;

                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mLevelText.setText(mLevelData);
                        // The picker also gets the level, so it opens on the current value.
                        mSetPhotoLevelDialog.setLevel(level);
                    }
                });
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(mActivity.getString(R.string.network_exception), false);
                // A general error while fetching the level closes this whole dialog, not just the
                // picker.
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    };

    /**
     * 初始化
     */
    public LiveRecorderConnectSetDialog(Activity activity, long liveId, boolean isSelfLive, LiveRecorderConnectSetDialog$SetForbiddenLineI dialog) {
        // The layout is inflated and wired here, before onCreate, so onCreate can set it as the
        // content view and the fields are usable as soon as the object exists.
        super(activity, R.style.live_common_dialog);
        mActivity = activity;
        this.liveId = liveId;
        mIsSelfLive = isSelfLive;
        mForbiddenLineListener = dialog;


        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutDiaLog = mInflater.inflate(R.layout.live_connect_set, null);

        mForbiddenLineRadioGroup = (RadioGroup) mLayoutDiaLog.findViewById(R.id.live_conncet_swith);
        mLevelView = (TextView) mLayoutDiaLog.findViewById(R.id.level_title_textview);
        mLevelText = (TextView) mLayoutDiaLog.findViewById(R.id.level_set);
        mCancelButton = (TextView) mLayoutDiaLog.findViewById(R.id.bottom_cancel);
        mFinishButton = (TextView) mLayoutDiaLog.findViewById(R.id.bottom_OK);

        mLevelView.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mFinishButton.setOnClickListener(this);
        // Keeps mForbiddenLine in step with the radio selection; any other checked id leaves it
        // unchanged.
        mForbiddenLineRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.forbidd_connect_false) {
                    mForbiddenLine = false;
                } else if (checkedId == R.id.forbidd_connect_true) {
                    mForbiddenLine = true;
                }
            }
        });
        // One picker per dialog, with this dialog registered as the receiver of its level.
        mSetPhotoLevelDialog = new LiveRecorderConnectLevelSetDialog(mActivity, R.style.live_common_dialog);
        mSetPhotoLevelDialog.setLevelListener(this);

        /*主播不显示连麦设置*/
        if (mIsSelfLive) {
            View conncetSetLayout = mLayoutDiaLog.findViewById(R.id.live_connect_set_layout);
            conncetSetLayout.setVisibility(View.GONE);
        }

        // Fetching starts at construction, not on show, so responses may arrive before or after
        // the dialog appears.
        fetchForbiddenLine();
    }

    /**
     * 获取连麦设置
     */
    private void fetchForbiddenLine() {
        // Self-live asks only for the state, with type 1 and a final false argument. Otherwise the
        // level and the state, type 0, are built with a final true argument and sent together
        // through batchRun.
        if (mIsSelfLive) {
            ServiceProvider.getLiveConnectState(mForbiddenLineGetResponse, (int) Variables.user_id, liveId, 1, false);
        } else {
            ServiceProvider.batchRun(new INetRequest[]{
                    //1.获取连麦等级
                    ServiceProvider.getLiveConnectLevel(mLevelGetResponse, (int) Variables.user_id, true),
                    //2.获取是否允许连麦
                    ServiceProvider.getLiveConnectState(mForbiddenLineGetResponse, (int) Variables.user_id, liveId, 0, true)});
        }
    }

    /**
     * 提交连麦设置
     */
    private void submitSettings() {
        // Mirrors fetchForbiddenLine: a single state request with type 1 for self-live, otherwise
        // a batch of level plus state with type 0.
        if (mIsSelfLive) {
            ServiceProvider.setLiveConnectState(mForbiddenLineSetResponse, (int) Variables.user_id, liveId, mForbiddenLine, 1, false);
        } else {
            arrayOfRequest = new INetRequest[2];
            //1.更新连麦等级
            arrayOfRequest[0] = ServiceProvider.setLiveConnectLevel(mLevelSetResponse, (int) Variables.user_id, Integer.parseInt(mLevelData), true);
            //2.更新是否允许连麦
            arrayOfRequest[1] = ServiceProvider.setLiveConnectState(mForbiddenLineSetResponse, (int) Variables.user_id, liveId, mForbiddenLine, 0, true);
            // The two requests go out together. Each has its own handler, so their results are
            // reported separately.
            ServiceProvider.batchRun(arrayOfRequest);

            new StringBuilder("服务请求 mForbiddenLine = ").append(mForbiddenLine);
            new StringBuilder("服务请求 mLevelData = ").append(Integer.parseInt(mLevelData));
        }
    }

    /**
     * 初始化视图并获取连麦设置
     */
    private void initView() {
        // Repeats the constructor's setup. Calling it replaces the layout, the widget fields and
        // the picker, and starts another fetch.
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutDiaLog = mInflater.inflate(R.layout.live_connect_set, null);

        mForbiddenLineRadioGroup = (RadioGroup) mLayoutDiaLog.findViewById(R.id.live_conncet_swith);
        mLevelView = (TextView) mLayoutDiaLog.findViewById(R.id.level_title_textview);
        mLevelText = (TextView) mLayoutDiaLog.findViewById(R.id.level_set);
        mCancelButton = (TextView) mLayoutDiaLog.findViewById(R.id.bottom_cancel);
        mFinishButton = (TextView) mLayoutDiaLog.findViewById(R.id.bottom_OK);

        mLevelView.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mFinishButton.setOnClickListener(this);
        mForbiddenLineRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.forbidd_connect_false) {
                    mForbiddenLine = false;
                } else if (checkedId == R.id.forbidd_connect_true) {
                    mForbiddenLine = true;
                }
            }
        });
        mSetPhotoLevelDialog = new LiveRecorderConnectLevelSetDialog(mActivity, R.style.live_common_dialog);
        mSetPhotoLevelDialog.setLevelListener(this);

        /*主播不显示连麦设置*/
        if (mIsSelfLive) {
            View conncetSetLayout = mLayoutDiaLog.findViewById(R.id.live_connect_set_layout);
            conncetSetLayout.setVisibility(View.GONE);
        }

        fetchForbiddenLine();
    }

    /**
     * 连麦等级设置回调
     */
    @Override
    public final void onLevelSet(String level) {
        // The picker's string is stored unchanged and displayed; it is compared with
        // mOriginalLevelData only when OK is pressed.
        mLevelData = level;
        mLevelText.setText(mLevelData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level_title_textview:
                //设置连麦等级
                mSetPhotoLevelDialog.show();
                break;
            case R.id.bottom_cancel:
                //点击取消
                this.dismiss();
                break;
            case R.id.bottom_OK:
                //点击确定
                if (mOriginalForbiddenLine != mForbiddenLine || !mLevelData.equals(mOriginalLevelData)) {
                    submitSettings();//提交设置
                }
                // The dialog closes right away without waiting for responses; the handlers keep
                // working through mActivity.
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view tree inflated in the constructor, so the listeners and fetch handlers act
        // on the widgets being shown.
        setContentView(mLayoutDiaLog);
    }

    @Override
    public void show() {
        // Window attributes are adjusted after super.show on every show, fixing the width at 300dp
        // converted to pixels and centring the dialog.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.dip2px(300.0f);
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);
    }


}
