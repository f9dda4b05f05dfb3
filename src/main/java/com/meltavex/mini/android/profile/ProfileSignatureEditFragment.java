package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Edits the text signature of one's own profile. Opened for result with request code 722 and the
 * arguments "uid" and "textsig"; after the server accepts the text it closes with RESULT_OK and the
 * new text in the "signature" extra.
 */
public class ProfileSignatureEditFragment extends BaseFragment {
    public static final int REQUEST_CODE = 722;
    /** Longest signature the editor sends. */
    private static final int MAX_LENGTH = 140;
    /** The update flag and key of users.updateProfile that carry the signature. */
    private static final int UPDATE_SIGNATURE = 4;
    private static final String UPDATE_SIGNATURE_KEY = "update_user_sign";

    private long uid;
    private String originalText = "";
    private EditText signatureEdit;
    private TextView countText;
    private TextView saveButton;

    public static void start(Activity activity, long uid, String text) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("textsig", text);
        TerminalIAcitvity.startFragmentForResult(activity, ProfileSignatureEditFragment.class, bundle, REQUEST_CODE);
    }

    public static void show(Activity activity, long uid, String text) {
        start(activity, uid, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            uid = args.getLong("uid");
            originalText = args.getString("textsig");
        }
        if (originalText == null) {
            originalText = "";
        }
    }

    @Override
    public String getTitleText() {
        return "编辑签名";
    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        if (saveButton == null) {
            saveButton = TitleBarUtils.createTextButton(context, "保存");
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
        return saveButton;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.profile_signature_edit, null);
        signatureEdit = (EditText) root.findViewById(R.id.profile_signature_edit_text);
        countText = (TextView) root.findViewById(R.id.profile_signature_count_text);
        initProgressBar(root);
        signatureEdit.setText(originalText);
        signatureEdit.setSelection(originalText.length());
        updateCount(originalText.length());
        signatureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s.length());
            }
        });
        return root;
    }

    private void updateCount(int length) {
        countText.setText(Math.min(length, MAX_LENGTH) + "/" + MAX_LENGTH);
    }

    /**
     * Sends the trimmed text; an unchanged text closes without a request, a longer one than
     * MAX_LENGTH is refused with a toast.
     */
    private void save() {
        final String text = signatureEdit.getText().toString().trim();
        if (text.equals(originalText.trim())) {
            getBaseActivity().setResultAndClose(Activity.RESULT_CANCELED, null);
            return;
        }
        if (text.length() > MAX_LENGTH) {
            Methods.showToast("签名不能超过" + MAX_LENGTH + "个字", false);
            return;
        }
        Methods.hideSoftInput(signatureEdit);
        showProgressBar();
        SignatureInfo signatureInfo = new SignatureInfo();
        signatureInfo.content = text;
        JsonObject param = new JsonObject();
        param.put(UPDATE_SIGNATURE_KEY, signatureInfo.toString());
        ServiceProvider.updateProfile(UPDATE_SIGNATURE, param, new INetResponse() {
            @Override
            public void response(final INetRequest request, JsonValue value) {
                final boolean ok = value instanceof JsonObject && Methods.noError(request, (JsonObject) value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressBar();
                        if (ok) {
                            Methods.showToast("修改签名成功", false);
                            Intent intent = new Intent();
                            intent.putExtra("uid", uid);
                            intent.putExtra("signature", text);
                            getBaseActivity().setResultAndClose(Activity.RESULT_OK, intent);
                        }
                    }
                });
            }
        });
    }
}
