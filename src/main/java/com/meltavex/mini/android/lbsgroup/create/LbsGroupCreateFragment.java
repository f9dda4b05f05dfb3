package com.meltavex.mini.android.lbsgroup.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 创建群：公开群和私密群两种模式，各自保存名称、描述和头像
 */
public class LbsGroupCreateFragment extends BaseFragment {
    private static final String CHOOSE_HEAD_ACTION = "com.meltavex.mini.android.lbsgroup.chooseHead";
    private static final int REQUEST_CHOOSE_PORTRAIT = 1;

    BaseActivity activity;
    View view;
    View confirmButton;
    boolean isPublicMode = false;
    boolean isFromNearGroup = false;
    /** 已有的私密群，不为0时私密模式不能再创建 */
    long existingGroupId = 0;
    HashMap<String, String> uploadedPortrait = new HashMap<String, String>();
    HashMap<String, String> publicPortrait = new HashMap<String, String>();
    HashMap<String, String> privatePortrait = new HashMap<String, String>();
    String publicNameDraft = "";
    String privateNameDraft = "";
    String publicDescriptionDraft = "";
    String privateDescriptionDraft = "";
    Handler mHandler = new LbsGroupCreateFragment$5(this);

    private LbsGroupCreateFragment$4 chooseHeadReceiver;
    private AutoAttachRecyclingImageView portraitView;
    private View publicTab;
    private View publicIndicator;
    private View privateTab;
    private View privateIndicator;
    private TextView modeDescribeText;
    private View inputLayout;
    private View blockedView;
    private View privateTipText;
    private View privateLocationLayout;
    private EditText nameEdit;
    private EditText descriptionEdit;

    public static void launch(Context context, Bundle params) {
        TerminalIAcitvity.startFragment(context, LbsGroupCreateFragment.class, params);
    }

    /** 显示头像 */
    static void showPortrait(LbsGroupCreateFragment fragment, AutoAttachRecyclingImageView imageView, String url) {
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.lbsgroup_default_portrait_little;
        options.imageOnFail = R.drawable.lbsgroup_default_portrait_little;
        imageView.loadImage(url, options, new LbsGroupCreateFragment$6(fragment));
    }

    /** 检查输入：名称不能为空 */
    static boolean checkNameEntered(LbsGroupCreateFragment fragment) {
        if (TextUtils.isEmpty(fragment.nameEdit.getText().toString().trim())) {
            Methods.showToast("请输入群名称", false);
            return false;
        }
        return true;
    }

    /** 提交创建 */
    static void submitCreate(LbsGroupCreateFragment fragment) {
        fragment.createGroup();
    }

    static AutoAttachRecyclingImageView portraitViewOf(LbsGroupCreateFragment fragment) {
        return fragment.portraitView;
    }

    static View publicTabOf(LbsGroupCreateFragment fragment) {
        return fragment.publicTab;
    }

    static View publicIndicatorOf(LbsGroupCreateFragment fragment) {
        return fragment.publicIndicator;
    }

    static View privateTabOf(LbsGroupCreateFragment fragment) {
        return fragment.privateTab;
    }

    static View privateIndicatorOf(LbsGroupCreateFragment fragment) {
        return fragment.privateIndicator;
    }

    static TextView modeDescribeTextOf(LbsGroupCreateFragment fragment) {
        return fragment.modeDescribeText;
    }

    static View inputLayoutOf(LbsGroupCreateFragment fragment) {
        return fragment.inputLayout;
    }

    static View blockedViewOf(LbsGroupCreateFragment fragment) {
        return fragment.blockedView;
    }

    static View privateTipTextOf(LbsGroupCreateFragment fragment) {
        return fragment.privateTipText;
    }

    static View privateLocationLayoutOf(LbsGroupCreateFragment fragment) {
        return fragment.privateLocationLayout;
    }

    static EditText nameEditOf(LbsGroupCreateFragment fragment) {
        return fragment.nameEdit;
    }

    static EditText descriptionEditOf(LbsGroupCreateFragment fragment) {
        return fragment.descriptionEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        if (args != null) {
            isFromNearGroup = args.getBoolean("is_from_neargroup", false);
        }
        chooseHeadReceiver = new LbsGroupCreateFragment$4(this);
        activity.registerReceiver(chooseHeadReceiver, new IntentFilter(CHOOSE_HEAD_ACTION));
    }

    @Override
    public void onDestroy() {
        if (activity != null && chooseHeadReceiver != null) {
            activity.unregisterReceiver(chooseHeadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        return "创建群";
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lbs_group_create_layout, container, false);
        portraitView = (AutoAttachRecyclingImageView) view.findViewById(R.id.lbs_group_create_portrait);
        publicTab = view.findViewById(R.id.lbs_group_create_public_tab);
        publicIndicator = view.findViewById(R.id.lbs_group_create_public_indicator);
        privateTab = view.findViewById(R.id.lbs_group_create_private_tab);
        privateIndicator = view.findViewById(R.id.lbs_group_create_private_indicator);
        modeDescribeText = (TextView) view.findViewById(R.id.lbs_group_create_mode_describe);
        inputLayout = view.findViewById(R.id.lbs_group_create_input_layout);
        blockedView = view.findViewById(R.id.lbs_group_create_blocked);
        privateTipText = view.findViewById(R.id.lbs_group_create_private_tip);
        privateLocationLayout = view.findViewById(R.id.lbs_group_create_location_layout);
        nameEdit = (EditText) view.findViewById(R.id.lbs_group_create_name);
        descriptionEdit = (EditText) view.findViewById(R.id.lbs_group_create_description);
        confirmButton = view.findViewById(R.id.lbs_group_create_confirm);

        // 默认是私密模式
        publicTab.setSelected(false);
        publicIndicator.setVisibility(View.INVISIBLE);
        privateTab.setSelected(true);
        privateIndicator.setVisibility(View.VISIBLE);
        modeDescribeText.setText(R.string.lbs_group_model);
        blockedView.setVisibility(View.GONE);
        portraitView.setImageResource(R.drawable.lbsgroup_default_portrait_little);
        descriptionEdit.setHint(getResources().getString(R.string.lbs_group_description_help));

        view.setOnClickListener(new LbsGroupCreateFragment$7(this));
        publicTab.setOnClickListener(new LbsGroupCreateFragment$8(this));
        privateTab.setOnClickListener(new LbsGroupCreateFragment$9(this));
        confirmButton.setOnClickListener(new LbsGroupCreateFragment$2(this));
        portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CHOOSE_PORTRAIT);
            }
        });
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_PORTRAIT || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        byte[] bytes = readBytes(data);
        if (bytes == null) {
            return;
        }
        Intent intent = new Intent(CHOOSE_HEAD_ACTION);
        intent.putExtra("upload_state", "uploading");
        activity.sendBroadcast(intent);
        ServiceProvider.updateGroupHeadPhoto(new LbsGroupCreateFragment$15(this, null), 0, bytes);
    }

    private byte[] readBytes(Intent data) {
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createGroup() {
        HashMap<String, String> portrait = isPublicMode ? publicPortrait : privatePortrait;
        JSONObject values = new JSONObject();
        try {
            values.put("name", nameEdit.getText().toString().trim());
            values.put("description", descriptionEdit.getText().toString().trim());
            values.put("is_public", isPublicMode ? 1 : 0);
            for (String key : new String[]{"img_tiny", "img_head", "img_main", "img_large"}) {
                if (!TextUtils.isEmpty(portrait.get(key))) {
                    values.put(key, portrait.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hasProgressBar()) {
            showProgressBar();
        }
        ServiceProvider.sendRequest(values, false, "group.createGroup", "/group/createGroup",
                new LbsGroupCreateFragment$3(this));
    }
}
