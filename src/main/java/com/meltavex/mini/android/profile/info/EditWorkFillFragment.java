package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

/**
 * Adds a work entry, or edits the one at "index", of the profile in "model" (see EditWorkFragment).
 * The whole list is sent, as EditWorkFragment does when it deletes; on success the cached model is
 * updated, which makes EditWorkFragment reload its list on resume.
 */
public class EditWorkFillFragment extends BaseFragment {
    private ProfileModel profileModel;
    private WorkInfo workInfo = new WorkInfo();
    private int index = -1;
    private EditText companyView;
    private EditText yearView;
    private EditText monthView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileModel = (ProfileModel) args.getSerializable("model");
        index = args.getInt("index", -1);
        workInfo.loadFromJson(profileModel.workInfoJson);
        if (index >= workInfo.works.size()) {
            index = -1;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_work_fill_layout, null);
        companyView = (EditText) view.findViewById(R.id.edit_work_company);
        yearView = (EditText) view.findViewById(R.id.edit_work_join_year);
        monthView = (EditText) view.findViewById(R.id.edit_work_join_month);
        if (index >= 0) {
            NewWork work = workInfo.works.get(index);
            companyView.setText(work.workplaceName);
            if (work.joinYear > 0) {
                yearView.setText(String.valueOf(work.joinYear));
            }
            if (work.joinMonth > 0) {
                monthView.setText(String.valueOf(work.joinMonth));
            }
        }
        return view;
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        TextView saveButton = TitleBarUtils.createEllipsizedTextView(context);
        saveButton.setText("完成");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWork();
            }
        });
        return saveButton;
    }

    /**
     * A company name is required; a year or month that is not a number counts as not given (0).
     */
    final void saveWork() {
        String company = companyView.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            Methods.showToast("您填写的信息不全", false);
            return;
        }
        NewWork work = index >= 0 ? workInfo.works.get(index) : new NewWork();
        work.workplaceName = company;
        work.joinYear = parseNumber(yearView.getText().toString());
        work.joinMonth = parseNumber(monthView.getText().toString());
        if (index < 0) {
            workInfo.works.add(0, work);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("save_workplace_info", workInfo.toString());
        ServiceProvider.requestUpdateInfoMap(2, params, new INetResponse() {
            public final void response(final INetRequest request, JsonValue jsonValue) {
                final JsonObject jo = (JsonObject) jsonValue;
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    public void run() {
                        if (Methods.noError(request, jo) && (int) jo.getNum("result") == 1) {
                            Methods.showToast("修改完成", false);
                            profileModel.workInfoJson = workInfo.buildWorkJsonArray();
                            ProfileDataHelper.getInstance().updateCachedModel(profileModel);
                            getBaseActivity().sendStickyBroadcast(new Intent("com.meltavex.android.mobile.profile.info.data"));
                            getBaseActivity().popFragment();
                        } else {
                            Methods.showToast("修改失败", false);
                            if (index < 0) {
                                workInfo.works.remove(0);
                            }
                        }
                    }
                });
            }
        });
    }

    private static int parseNumber(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
