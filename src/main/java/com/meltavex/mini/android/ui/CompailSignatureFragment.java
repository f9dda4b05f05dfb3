/*
 * Lets the user edit a signature of up to 140 characters. The text starts from the "signature"
 * launch argument and is saved through CampusServiceProvider.modifyAnonyUser. The title-bar finish
 * button saves right away. The center view and the hardware back key go through confirmAndExit,
 * which asks whether to save an unsaved change. A save succeeds only when Methods.isResponseOk
 * passes and the reply's "result" is 1. The text then goes into CampusVariables.userSignature and
 * returns to the caller as the "signature" extra with RESULT_OK.
 */
package com.meltavex.mini.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbs.FreshmanGroupUtils;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The ViewMapping fields below are filled by ViewMapUtil.inflateView in onCreateView, so they are
 * null until that call.
 */
@ViewMapping(R.layout.save_signatrue)
public class CompailSignatureFragment extends BaseFragment {
    @ViewMapping(R.id.edit_compail_signature)
    EditText editCompailSignature;
    @ViewMapping(R.id.char_num)
    TextView charNum;
    FrameLayout rootView; // 根容器
    Context mContext;
    /**
     * Holds the latest text, set by the text watcher and replaced with the trimmed text by both
     * save paths; finishWithResult returns it.
     */
    String signature = "";
    /**
     * Holds the launch value; confirmAndExit compares the trimmed text against it to decide
     * whether there is an unsaved change.
     */
    private String originalSignature = "";
    /**
     * Becomes true only after a successful reply; finishWithResult uses it to choose RESULT_OK
     * over RESULT_CANCELED.
     */
    boolean saved = false;
    /**
     * Holds the "result" number of the last JSON object reply, cast to int; only 1 counts as
     * success.
     */
    int serverResult = 0;

    private TextView titleButton;

    @Override
    public final String getTitleText() {
        return getBaseActivity().getString(R.string.compail_signature);
    }

    /**
     * The finish button is built on the first call and the same instance is returned afterwards.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        if (titleButton == null) {
            titleButton = TitleBarUtils.createTextButton(context, getResources().getString(
                    R.string.edit_finish));
            titleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs on trimmed text, so input of only spaces has length 0 and
                    // gets the signature_null dialog instead of a request.
                    signature = StringUtils.trimText(editCompailSignature.getText()
                            .toString());
                    // Accepted lengths are 1 to 140 after trimming: 140 characters are sent, 141
                    // get the signature_longer dialog.
                    if (signature.length() > 0 && signature.length() <= 140) {
                        Methods.hideSoftInput(editCompailSignature);
                        if (isProgressBarReady()) {
                            showProgressBar();
                        }
                        showProgressBar();
                        // The reply reports this captured copy, which is the text actually sent,
                        // even if the watcher changes signature while the request is pending.
                        final String sentSignature = signature;
                        INetResponse modifySignatureResponse = new INetResponse() {
                            @Override
                            public void response(INetRequest iNetRequest,
                                    JsonValue jsonValue) {
                                // A reply that is not a JsonObject skips the success branch but
                                // still reaches the dismissal below.
                                if (jsonValue instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    serverResult = (int) jsonObject.getNum("result");

                                    if (Methods.isResponseOk(iNetRequest, jsonObject)
                                            && serverResult == 1) {
                                        Methods.showToast("修改签名成功", false);
                                        saved = true;
                                        // runOnUiThread posts the intent and the close to the UI
                                        // thread, whatever thread the callback runs on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent();
                                                intent.putExtra("signature",
                                                        sentSignature);
                                                CampusVariables.userSignature = sentSignature;
                                                getBaseActivity().setResultAndClose(Activity.RESULT_OK,
                                                        intent);
                                            }
                                        });
                                    }
                                }
                                // The progress bar is dismissed after every reply, whether it
                                // succeeded or not.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressBarOnUiThread();
                                    }
                                });
                            }
                        };
                        CampusServiceProvider.modifyAnonyUser(2, null,
                                signature, 0, null, modifySignatureResponse);
                    } else {
                        // One of the two branches always matches, because this else is reached
                        // only for a length of 0 or above 140.
                        String msg = "";
                        if (signature.length() > 140) {
                            msg = getResources().getString(
                                    R.string.signature_longer);
                        } else if (signature.length() <= 0) {
                            msg = getResources()
                                    .getString(R.string.signature_null);
                        }
                        FreshmanGroupUtils.showMessageDialog(getBaseActivity(), msg, true,
                                getResources().getString(R.string.campus_ok),
                                new View.OnClickListener() {

                                    // The OK handler is empty, so the user stays on the editor
                                    // with the text unchanged.
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, false, false, null, null);
                    }
                }
            });
        }

        return titleButton;
    }

    /**
     * The view from the base class serves as the back button, routed through the same
     * confirmAndExit as the hardware back key.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        View backButton = super.createCenterView(context, container);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndExit();
            }
        });
        return backButton;
    }

    /**
     * The confirm dialog appears only for text that is not empty and differs from the launch value
     * after trimming. For example, original "hi" and input " hi " trim to equal strings and the
     * screen closes at once. Clearing the field also closes without asking.
     */
    final void confirmAndExit() {
        signature = StringUtils.trimText(editCompailSignature.getText().toString());
        if (!(TextUtils.isEmpty(signature))
                && !signature.equals(originalSignature)) {
            String msg = getResources().getString(R.string.exit_not_save);
            // OK on the confirm dialog saves the text, and the "no" button leaves without saving.
            FreshmanGroupUtils.showConfirmDialog(getBaseActivity(), msg, true, getResources().getString(
                    R.string.campus_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the upper limit needs checking here, because the outer condition
                    // already excludes empty text.
                    if (signature.length() > 140) {
                        FreshmanGroupUtils.showMessageDialog(getBaseActivity(),
                                getResources().getString(R.string.signature_longer), true,
                                getResources().getString(R.string.campus_ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, false, false, null, null);
                        return;
                    }
                    // The keyboard is hidden through the root view before the progress bar
                    // appears.
                    Methods.hideSoftInput(rootView);
                    if (isProgressBarReady()) {
                        showProgressBar();
                    }
                    showProgressBar();
                    final String sentSignature = signature;
                    INetResponse modifySignatureResponse = new INetResponse() {
                        @Override
                        public void response(INetRequest iNetRequest,
                                JsonValue jsonValue) {
                            if (jsonValue instanceof JsonObject) {
                                JsonObject jsonObject = (JsonObject) jsonValue;
                                serverResult = (int) jsonObject.getNum("result");

                                if (Methods.isResponseOk(iNetRequest, jsonObject)
                                        && serverResult == 1) {
                                    Methods.showToast("修改签名成功", false);
                                    saved = true;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.putExtra("signature",
                                                    sentSignature);
                                            CampusVariables.userSignature = sentSignature;
                                            getBaseActivity().setResultAndClose(Activity.RESULT_OK, intent);
                                        }
                                    });
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressBarOnUiThread();
                                }
                            });
                        }
                    };
                    CampusServiceProvider.modifyAnonyUser(2, null, signature,
                            0, null, modifySignatureResponse);
                }
            }, true, getResources().getString(R.string.no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving without saving still returns RESULT_OK if an earlier save in this
                    // screen succeeded.
                    finishWithResult();
                }
            });
        } else {
            finishWithResult();
        }
    }

    /**
     * Returns RESULT_OK with the "signature" extra when a save succeeded. Otherwise it returns
     * RESULT_CANCELED with no data.
     */
    final void finishWithResult() {
        if (saved) {
            Intent intent = new Intent();
            intent.putExtra("signature", signature);
            getBaseActivity().setResultAndClose(Activity.RESULT_OK, intent);
        } else {
            getBaseActivity().setResultAndClose(Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * The dismissal is posted to the UI thread and happens only while the bar is showing, so a
     * second call finds nothing to dismiss.
     */
    private void dismissProgressBarOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isProgressBarShowing()) {
                    dismissProgressBar();
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without args, originalSignature keeps its initial empty string.
        if (args != null) {
            originalSignature = args.getString("signature");
            // a missing or null signature is shown as empty text
            if (originalSignature == null) {
                originalSignature = "";
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Focus is cleared and the keyboard hidden whenever the fragment pauses.
        editCompailSignature.clearFocus();
        Methods.hideSoftInput(editCompailSignature);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        mContext = getBaseActivity();
        // This call also fills editCompailSignature and charNum, which the lines below use.
        rootView = (FrameLayout) ViewMapUtil.inflateView(
                this, inflater, null);
        // Attaches the progress bar to the root view; showProgressBar in both save paths depends
        // on it.
        initProgressBar(rootView);

        editCompailSignature.setText(originalSignature);
        // Puts the cursor after the last character of the preloaded text.
        editCompailSignature.setSelection(originalSignature.length());

        if (originalSignature != null) {
            // The counter reads "length/140", so a 12-character original shows "12/140". A length
            // of 140 or more shows "140/140".
            charNum.setText(originalSignature.length() + "/" + 140);
            if (originalSignature != null && originalSignature.length() >= 140) {
                charNum.setText(140 + "/" + 140);
            }
        }
        editCompailSignature.clearFocus();
        // Focus is cleared first and the soft keyboard is then requested for the editor.
        Methods.showSoftInput(editCompailSignature);

        // 添加内容监听

        editCompailSignature.addTextChangedListener(new TextWatcher() {
            // Keeps the full text passed to onTextChanged so that afterTextChanged can use it.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (temp != null) {
                    // Same "length/140" format as in the initial setup, capped at "140/140".
                    charNum.setText(temp.length() + "/" + 140);
                }
                if (temp != null && temp.length() >= 140) {
                    charNum.setText(140 + "/" + 140);
                }
                // Stores the untrimmed text; both save paths trim it again before checking and
                // sending.
                signature = temp.toString();

                String tempValue = "afterTextChanged:" + s.toString();

            }
        });
		// LengthFilter caps the editor at 140 characters. The override adds a status_longer toast
		// when text is inserted into a field that is already full. With 140 characters present,
		// one more typed character shows the toast and is not inserted.
		InputFilter[] filters = {new InputFilter.LengthFilter(
                 140) {
			@Override
			public CharSequence filter(CharSequence src, int start, int end,Spanned dest, int dstart, int dend) {
				// Deletions pass an empty source, so removing text never shows the toast.
				if(src.length()>0 && dest.length()>=140) {
					Methods.showToast(mContext.getString(R.string.status_longer), false);
				}
				return super.filter(src, start, end, dest, dstart, dend);
			}
        }};
		editCompailSignature.setFilters(filters);

        return rootView;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through confirmAndExit, so it never reaches the
        // default handling.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            confirmAndExit();
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts the editor for a result only when context is a BaseActivity, and does nothing
     * otherwise. The result comes back under requestCode with the "signature" extra.
     */
    public static void launch(Context context, String signature, int requestCode) {
        Bundle args = new Bundle();
        args.putString("signature", signature);
        if (null != context && context instanceof BaseActivity) {
            ((BaseActivity) context).startFragmentForResult(CompailSignatureFragment.class, args, null, requestCode);
        }
    }
}
