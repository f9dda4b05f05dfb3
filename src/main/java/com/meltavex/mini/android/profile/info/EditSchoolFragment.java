/*
 * Shows the list of schools on a profile, lets the profile's owner open an entry to edit it, add a
 * new one or delete one by long press, and hands the latest school JSON back to the previous
 * screen when anything changed. The school data lives in two forms: the raw JSON text in
 * profileModel.schoolInfoJson and the parsed NewSchoolInfo in schoolInfo, and each change has to
 * update both. dataVersion records ProfileDataHelper.updateCount at the last sync, so onResume can
 * see edits made by the add or fill screens and reload them from the cached model. onCreate must
 * parse or fetch the data before onCreateView builds the list that refreshSchoolList fills.
 */
package com.meltavex.mini.android.profile.info;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

public class EditSchoolFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * True when the model's uid equals the logged-in user id, or always when the fragment fetches
     * the profile itself; only then are the add button and the click and long-click handlers set
     * up.
     */
    private boolean isOwner;

    ProfileDataHelper profileDataHelper;
    SectionInfoAdapter adapter;
    ProfileModel profileModel = null;
    NewSchoolInfo schoolInfo = null;
    private FrameLayout rootView = null;

    /**
     * Value of ProfileDataHelper.updateCount at the last load; a different counter in onResume
     * means the cached model is newer than what is shown.
     */
    int dataVersion = 0;
    /**
     * Once true, leaving through the back key or the center icon returns RESULT_OK with the
     * current school JSON instead of a plain pop.
     */
    boolean hasChanged = false;
    /**
     * Argument key; when its flag is true no model is expected in the arguments and the current
     * user's profile is requested over the network.
     */
    private static String noDefaultDataKey= "have no default data";
    private static int defaultSectionType = 3;
    private boolean hasNoDefaultData;

    /**
     * Needs the views from onCreateView. A null or empty school list hides the list panel and
     * shows the image prompt to fill in school info; otherwise the panel is shown and the adapter
     * gets the current schools.
     */
    void refreshSchoolList() {
        if (this.schoolInfo == null || this.schoolInfo.schools.size() <= 0) {
            this.schoolListLayout.setVisibility(View.GONE);
            emptyErrorView.showImageMessageNoClick(R.drawable.base_error_ic_page, "填写学校信息，让更多人找到你");
        } else {
            this.schoolListLayout.setVisibility(View.VISIBLE);
            this.emptyErrorView.hide();
            this.adapter.setSchools(this.schoolInfo.schools);
        }
    }

    private EmptyErrorView emptyErrorView;
    private ListView listView;
    private LinearLayout schoolListLayout;

    private RenrenConceptProgressDialog progressDialog;

    /**
     * Checks isShowing so repeated calls neither stack dialogs nor reset an open one.
     */
    final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("处理中，请稍后...");
            progressDialog.show();
        }
    }


    /**
     * Fetches the logged-in user's profile and applies it on the UI thread, because the callback
     * then touches views and fields the UI also reads.
     */
    private void loadProfileData() {
        showProgressDialog();
        ProfileDataHelper.requestProfile(Variables.user_id, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, JsonValue jsonData) {
                final JsonObject json = (JsonObject) jsonData;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Methods.noError(request, json)) {
                            profileModel = profileDataHelper.parseModelAuto(false, json);
                            schoolInfo = new NewSchoolInfo();
                            schoolInfo.loadFromJson(profileModel.schoolInfoJson);
                            // Syncing the counter here keeps the next onResume from loading the
                            // same data a second time.
                            dataVersion = ProfileDataHelper.updateCount;
                            refreshSchoolList();
                        } else {
                            // On error an empty model stands in so later reads of profileModel
                            // find an object; schoolInfo stays null, so the list is not refreshed.
                            profileModel = new ProfileModel();
                            profileModel.schoolInfoJson = "";
                        }
                        // Runs on both branches, so the dialog from showProgressDialog always
                        // closes.
                        dismissProgressDialog();
                    }
                });
            }
        }, false);
    }

    /**
     * Looks up the list views, builds the empty view and adapter, and wires the owner-only
     * handlers in the same way onCreateView does.
     */
    private void initListView(View v) {
        listView = (ListView) v.findViewById(R.id.school_list_pannel_listview);
        schoolListLayout = (LinearLayout) v.findViewById(R.id.school_list_pannel);

        emptyErrorView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        adapter = new SectionInfoAdapter(getBaseActivity(), 1, isOwner);
        if (isOwner) {
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    showItemDeleteDialog(position);
                    return true;
                }
            });
        }
        listView.setAdapter(adapter);
        if (!hasNoDefaultData) {
            refreshSchoolList();
        }
    }

    /**
     * Offers a single delete action for the pressed row; when the total school count is one or
     * less it only shows a toast asking to keep at least one school, so the last entry cannot be
     * removed.
     */
    private void showItemDeleteDialog(final int position) {
        String[] items = new String[] {"删除该学校信息"};
        RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(getBaseActivity()).setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (schoolInfo.getTotalCount() <= 1) {
                    Methods.showToast("至少保留一所学校", false);
                } else {
                    if (which == 0) {
                        deleteSchool(position);
                    }
                }
            }
        }).create();
        dialog.show();
    }


    /**
     * Sends the full school list minus the chosen row, under a field and key chosen by that row's
     * type. For example, deleting a type 3 row at position 2 posts key 512 with field
     * save_juniormiddle_school set to the JSON of every school except index 2. A position outside
     * the list sends nothing.
     */
    private void deleteSchool(final int position) {
        final HashMap<String, String> values = new HashMap<String, String>();	//要提交的json值
        int key = 1;
        String tag = "";
        // Under an unlisted type the switch leaves key at 1 and tag empty.
        if (position >= 0 && position < schoolInfo.schools.size()) {
            int type = schoolInfo.schools.get(position).type;
            // The school type decides which info key and field are sent
            switch (type) {
                case 4:
                    key = 1024;
                    tag = "save_elementary_school";
                    break;
                case 3:
                    key = 512;
                    tag = "save_juniormiddle_school";
                    break;
                case 1:
                    key = 256;
                    tag = "save_high_school_info";
                    break;
                case 2:
                    key = 128;
                    tag = "save_technical_school";
                    break;
                case 0:
                    key = 1;
                    tag = "save_university_info";
                    break;
            }
            String schoolJson = schoolInfo.toJsonExcept(position);
            values.put(tag, schoolJson);

            INetResponse observer = new INetResponse() {
                @Override
                public final void onResponse(INetRequest request, JsonValue jsonData) {
                    // Posting to the application handler runs DeleteSchoolHandler on the main
                    // thread; position is the index the request was built from.
                    RenrenApplication.getApplicationHandler().post(new DeleteSchoolHandler(request, (JsonObject) jsonData, position));
                }
            };

            // Shown before the request; DeleteSchoolHandler dismisses it.
            showProgressDialog();
            ServiceProvider.requestUpdateInfoMap(key, values, observer);
        }
    }

    // Applies the server's answer to a school deletion on the UI thread
    class DeleteSchoolHandler implements Runnable  {

        private JsonObject json;
        private INetRequest request;
        private int position;

        /**
         * Holds the request, the parsed reply and the row index until run() is executed on the
         * main thread.
         */
        public DeleteSchoolHandler(INetRequest request, JsonObject jso, int position) {
            this.json = jso;
            this.request = request;
            this.position = position;
        }

        @Override
        public void run() {
            if (Methods.noError(request, json)) {
                // A result of 1 counts as success; any other value leaves the list untouched and
                // shows the failure toast.
                int result = (int) json.getNum("result");
                String msg;
                if (result == 1) {
                    int index = position;
                    // The index is checked again because the list may have been reloaded between
                    // sending the request and getting the reply.
                    if (schoolInfo.schools != null && index >= 0 && index < schoolInfo.schools.size()) {
                        int type = schoolInfo.schools.get(index).type;
                        if (type == 2) {
                            // Lowers the per-type counter matching the removed row before the row
                            // itself goes away, so getTotalCount stays in step with the list.
                            schoolInfo.collegeCount--;
                        } else if (type == 1) {
                            schoolInfo.highSchoolCount--;
                        } else if (type == 3) {
                            schoolInfo.juniorHighCount--;
                        } else if (type == 4) {
                            schoolInfo.elementaryCount--;
                        } else if (type == 0) {
                            schoolInfo.universityCount--;
                        }
                        schoolInfo.schools.remove(index);
                    }
                    // 保存到Model里面
                    profileModel.schoolInfoJson = schoolInfo.toString();
                    // Writes the new JSON to the shared cached model so screens reading the cache
                    // see the deletion.
                    profileDataHelper.updateCachedModel(profileModel);
                    refreshSchoolList();
                    // Set only on success, so a failed delete leaves the back-navigation result
                    // unchanged.
                    hasChanged = true;
                    msg = "修改完成";
                } else {
                    msg = "修改失败";
                }
                Methods.showToast(msg, false);
            } else {
                // On a request error the server's error_msg is shown when present; otherwise
                // nothing is shown.
                String errorMsg = json.getString("error_msg");
                if (errorMsg != null) {
                    Methods.showToast(errorMsg, false);
                }
            }
            // Runs on every path, closing the dialog shown by deleteSchool.
            dismissProgressDialog();
        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        TextView leftView = TitleBarUtils.createSizedTextView(context, "添加", getResources().getColor(R.color.titlebar_text_color), R.drawable.new_titlebar_item_background);
        if (isOwner) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", profileModel);
                    getBaseActivity().pushFragment(EditSchoolAddFragment.class, bundle, null);
                }
            });
        } else {
            leftView.setVisibility(View.GONE);
        }
        return leftView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        // The center icon works as a back action, with the same result rule as the back key in
        // onKeyDown.
        View centerView = TitleBarUtils.createThemedIconView(context);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("schoolInfo", profileModel.schoolInfoJson);	//存储最新的school信息
                    getBaseActivity().popFragmentWithResult(Activity.RESULT_OK, intent);
                } else {
                    getBaseActivity().popFragment();
                }
            }
        });
        return centerView;
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        // Plain title text naming the screen; it has no click handler.
        TextView rightView = TitleBarUtils.createEllipsizedTextView(context);
        rightView.setText("学校信息");
        return rightView;
    }

    @Override
    public final void onCreate(Bundle bundle){
        super.onCreate(bundle);
        progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        profileDataHelper = ProfileDataHelper.getInstance();
        dataVersion = ProfileDataHelper.updateCount;
        if (args != null) {
            hasNoDefaultData = args.getBoolean(noDefaultDataKey);
            profileModel = (ProfileModel) args.getSerializable("model");
        }
        if (!hasNoDefaultData) {
            if (profileModel == null || TextUtils.isEmpty(profileModel.schoolInfoJson)) {
                // Returning here skips parsing, which would otherwise run on a missing model.
                getBaseActivity().finish();
                return;
            }
            // Compares the model's uid with the logged-in user id; only a match enables editing.
            isOwner = profileModel.uid == Variables.user_id;
            schoolInfo = new NewSchoolInfo();
            schoolInfo.loadFromJson(profileModel.schoolInfoJson);
        } else {
            isOwner = true;
            loadProfileData();
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root becomes the fragment's view as returned.
        rootView = (FrameLayout) inflater.inflate(R.layout.profile_school_list_activity, null);
        View view = rootView;
        listView = (ListView) view.findViewById(R.id.school_list_pannel_listview);
        schoolListLayout = (LinearLayout) view.findViewById(R.id.school_list_pannel);

        emptyErrorView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        adapter = new SectionInfoAdapter(getBaseActivity(), 1, isOwner);
        if (isOwner) {
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    showItemDeleteDialog(position);
                    return true;
                }
            });
        }
        listView.setAdapter(adapter);
        // When the data is fetched over the network, the refresh waits for the load callback,
        // since schoolInfo is still null here.
        if (!hasNoDefaultData) {
            refreshSchoolList();
        }
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            NewSchool school = (NewSchool) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", profileModel);
            bundle.putInt("index", position);
            bundle.putInt("type", school.type);
            getBaseActivity().pushFragment(EditSchoolFillFragment.class, bundle, null);
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with changes returns RESULT_OK plus the latest school JSON and consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(hasChanged) {
                Intent intent = new Intent();
                intent.putExtra("schoolInfo", profileModel.schoolInfoJson);	//存储最新的school信息
                getBaseActivity().popFragmentWithResult(Activity.RESULT_OK, intent);
                return true;
            } else {
                getBaseActivity().popFragment();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onResume(){
        super.onResume();
        if (dataVersion != ProfileDataHelper.updateCount) {
            profileModel = profileDataHelper.getCachedModel(getBaseActivity());
            if (profileModel == null) {
                return;
            }
            if (schoolInfo == null) {
                schoolInfo = new NewSchoolInfo();
            }
            schoolInfo.loadFromJson(profileModel.schoolInfoJson);
            dataVersion = ProfileDataHelper.updateCount;
            refreshSchoolList();
            hasChanged = true;
        }
    }
}
