/*
 * Shows a full-screen report form: an expandable list of report reasons, each with a remark
 * editor, and a commit button in the list footer. onCreate loads the reason strings and seeds one
 * empty remark per reason, onCreateView builds the list, and the group click handler keeps one
 * reason expanded and records it in selectedGroup. On commit, the selection and remark length are
 * checked. submitReport then merges the fragment's args with version, reason code and remark into
 * params and sends them through ServiceProvider, and the fragment leaves at once. The response
 * listener later parses the reply into result and shows a toast on the UI thread.
 */
package com.meltavex.mini.android.inform;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 全屏举报界面 
 * 
 */

@SuppressWarnings("unused")
public class InformFragment extends BaseFragment {

    // 界面数据
    String[]             reasonTexts;
    /**
     * Remark text per reason position, written by the adapter's text watcher and read on commit.
     */
    Map<Integer, String> remarks    = new HashMap<Integer, String>();
    private static final String TAG = "InformFragment";

    // 定义的值
    private static final int    MAX_REMARK_LENGTH       = 50;
    // 举报类型
    private static int          REPORT_TYPE_ONE         = 1;
    private static int          REPORT_TYPE_TWO         = 2;
    private static int          REPORT_TYPE_THREE       = 3;
    private static int          REPORT_TYPE_FOUR        = 4;
    private static int          REPORT_TYPE_FIVE        = 5;
    private static int          REPORT_TYPE_SIX         = 6;
    private static int          REPORT_TYPE_SEVEN       = 7;
    private static int          REPORT_TYPE_EIGHT       = 8;
    private static int          REPORT_TYPE_NINE        = 9;
    private static int          REPORT_TYPE_TEN         = 10;
    private static int          REPORT_TYPE_ELEVEN      = 11;
    private static int          REPORT_TYPE_TWELVE      = 12;
    private static int          SORT_FIRST              = 1;
    private static int          SORT_THIRD              = 3;
    private static int          SORT_SECOND             = 2;
    /**
     * Bundle keys sent with a report; InformParams copies a value only when its key equals one of
     * its field names.
     */
    private static final String KEY_VERSION             = "v";
    private static final String KEY_REMARK              = "remark";
    private static final String KEY_PROSE_CUTOR         = "prose_cutor";
    private static final String KEY_PROSE_NAME          = "prose_name";
    private static final String KEY_REPORT_USER_ID      = "report_user_id";
    private static final String KEY_COUNT               = "count";
    private static final String KEY_REPORT_USER_NAME    = "reportUserName";
    private static final String KEY_CONTENT_ID          = "content_id";
    private static final String KEY_USER_ID             = "user_id";
    private static final String KEY_REPORT_TYPE         = "report_type";
    private static final String KEY_CONTENT             = "content";
    private static final String KEY_URL                 = "url";
    private static final String KEY_NAME                = "name";
    private static final String KEY_OWNER_ID            = "owner_id";
    private static final String KEY_REASON              = "reason";
    private static final String KEY_REPLY_ID            = "repley_id";
    private static final String KEY_IS_CAMPUS           = "isCampus";

    // 定义的类型
    private static int          inform_fro_video_new    = 13;

    /**
     * Created on the first submit and reused, so fields from an earlier submit persist unless the
     * new bundle overwrites them.
     */
    InformFragment$InformParams params;
    /**
     * -1 means no reason has been chosen yet. Otherwise it is the expanded group's position, which
     * the adapter uses to focus that editor.
     */
    int                         selectedGroup           = -1;
    private boolean             hasSelection;
    InformFragment$InformAdapter adapter;
    private LinearLayout        layout;
    private Button              commitButton;
    /**
     * Cached in onCreate; the adapter and the footer inflate their views with it.
     */
    BaseActivity                activity;
    ExpandableListView          reasonListView;

    private InputMethodManager  inputMethodManager;

    /**
     * Replaced or updated by parseResult on each response and read later by the toast runnable.
     */
    InformFragment$InformResult result;

    /**
     * build the bundle for report
     */
    public static Bundle buildReportBundle(int reportType, Long contentId, String content,
            String url, String name, Long ownerId, Long reportUserId, String reportUserName,
            String remark) {

        // The reporter's id and name come from the global Variables, not from the arguments, and
        // each is written only when non-null.
        Long proseCutorId = Variables.user_id;
        String proseName = Variables.user_name;

        Bundle bundle = new Bundle();

        // Version is always 1.0, isCampus always false and report_type always written; every other
        // value gets a key only when non-null. For example, all nullable arguments null and no
        // user in Variables give a bundle holding only v, isCampus and report_type.
        bundle.putString(KEY_VERSION, "1.0");

        if (remark != null) {
            bundle.putString(KEY_REMARK, remark);
        }

        if (proseCutorId != null) {
            bundle.putLong(KEY_PROSE_CUTOR, proseCutorId);
        }

        if (proseName != null) {
            bundle.putString(KEY_PROSE_NAME, proseName);
        }

        if (reportUserId != null) {
            bundle.putLong(KEY_REPORT_USER_ID, reportUserId);
        }

        if (reportUserName != null) {
            bundle.putString(KEY_REPORT_USER_NAME, reportUserName);
        }

        if (contentId != null) {
            bundle.putLong(KEY_CONTENT_ID, contentId);
        }

        if (content != null) {
            bundle.putString(KEY_CONTENT, content);
        }

        if (url != null) {
            bundle.putString(KEY_URL, url);
        }

        if (name != null) {
            bundle.putString(KEY_NAME, name);
        }

        if (ownerId != null) {
            bundle.putLong(KEY_OWNER_ID, ownerId);
        }

        bundle.putBoolean(KEY_IS_CAMPUS, false);

        bundle.putInt(KEY_REPORT_TYPE, reportType);

        return bundle;
    }

    /**
     * build the bundle for report 
     */
    private static Bundle buildReportBundleFull(boolean hasSelection, int reportType, String v,
            String remark, Long proseCutorId, String proseName, Long reportUserId, Integer count,
            String reportUserName, Long contentId, Long userId, String content, String url,
            String name, Long ownerId, Long replyId, Integer reason) {

        // Same key layout as buildReportBundle, except that the version comes from v and is
        // omitted when null.
        Bundle bundle = new Bundle();

        if (v != null) {

            bundle.putString(KEY_VERSION, v);
        }

        if (remark != null) {

            bundle.putString(KEY_REMARK, remark);
        }

        if (proseCutorId != null) {

            bundle.putLong(KEY_PROSE_CUTOR, proseCutorId);
        }

        if (proseName != null) {

            bundle.putString(KEY_PROSE_NAME, proseName);
        }

        if (reportUserId != null) {

            bundle.putLong(KEY_REPORT_USER_ID, reportUserId);
        }

        if (reportUserName != null) {

            bundle.putString(KEY_REPORT_USER_NAME, reportUserName);
        }

        if (contentId != null) {

            bundle.putLong(KEY_CONTENT_ID, contentId);
        }

        if (content != null) {

            bundle.putString(KEY_CONTENT, content);
        }

        if (url != null) {

            bundle.putString(KEY_URL, url);
        }

        if (name != null) {

            bundle.putString(KEY_NAME, name);
        }

        if (ownerId != null) {

            bundle.putLong(KEY_OWNER_ID, ownerId);
        }

        bundle.putBoolean(KEY_IS_CAMPUS, false);

        bundle.putInt(KEY_REPORT_TYPE, reportType);

        return bundle;
    }

    private static void showResultToast(Context context, InformFragment$InformResult result) {
        // A centered short toast with a custom layout; on success the layout is shown as inflated.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = LayoutInflater.from(context).inflate(R.layout.inform_result_toast, null);

        // Any unsuccessful result first gets the failure icon, title and subtitle.
        if (!result.success) {
            ImageView iconView = (ImageView) toastView.findViewById(R.id.icon);
            TextView titleText = (TextView) toastView.findViewById(R.id.title);
            TextView subTitleText = (TextView) toastView.findViewById(R.id.sub_title);
            iconView.setImageResource(R.drawable.common_icon_catch_fail);
            titleText.setText(R.string.common_error_tip);
            subTitleText.setText(R.string.common_error_title);

            // set the above again if event is repeated submit
            if ("repeat report".equals(result.message)) {
                // A failure whose message is exactly "repeat report" is switched to the
                // success-tip text and icon, with the subtitle hidden.
                iconView.setImageResource(R.drawable.common_icon_catch_out);
                titleText.setText(R.string.common_inform_successed_tip);
                subTitleText.setVisibility(View.GONE);
            }
        }

        toast.setView(toastView);
        toast.show();
    }

    /**
     * A null response leaves a fresh result (the failure defaults). Otherwise result is reused
     * across calls, and its fields are overwritten only when the response is a JSON object.
     */
    private void parseResult(JsonValue params) {
        if (params == null) {
            result = new InformFragment$InformResult(this);
            return;
        }

        if (result == null) {
            result = new InformFragment$InformResult(this);
        }

        // A non-object reply, such as an array, leaves message and success untouched, so a reused
        // result keeps the previous response's values.
        if (params instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) params;
            // The message comes from the "message" key and success from the boolean "result" key.
            result.message = jsonObject.getString("message");
            result.success = jsonObject.getBool("result");
        }
    }

    private void initViews(View view) {
        setTitleFromRes(getBaseActivity(), R.string.report);

        // 初始化ExpandListView、提交button
        reasonListView = (ExpandableListView) view.findViewById(R.id.reportsTabel);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        View footView = View.inflate(activity, R.layout.inform_footview, null);
        commitButton = (Button) footView.findViewById(R.id.commitBtn);
        commitButton.setOnClickListener(onClickListener);
        reasonListView.addFooterView(footView);
        adapter = new InformFragment$InformAdapter(this);
        reasonListView.setAdapter(adapter);
        // Replaces the default expand/collapse toggle: returning true consumes the click, so
        // tapping the open group leaves it open. Tapping another group collapses every group and
        // expands the tapped one. For example, with group 1 open, a tap on group 3 leaves only
        // group 3 open and sets selectedGroup to 3.
        reasonListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView listView, View view, int position,
                    long id) {
                if (selectedGroup != position) {
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        reasonListView.collapseGroup(i);
                    }
                    reasonListView.expandGroup(position);
                    selectedGroup = position;
                }
                return true;
            }
        });
    }

 // 确认进行举举报
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the commit button is handled; message holds a string resource id for the
            // rejection toast.
            int id = v.getId();

            switch (id) {
                case R.id.commitBtn:
                    int message = -1;
                    if (selectedGroup == -1) {
                        message = R.string.common_inform_tip_no_selection;
                    } else {
                        // Seeded with an empty string in onCreate, so an untouched remark is
                        // non-null and passes the length check.
                        String remark = remarks.get(selectedGroup);
                        // More than 50 characters is rejected (51 fails, exactly 50 passes), the
                        // same threshold at which the adapter shows its counter.
                        if (remark.length() > MAX_REMARK_LENGTH) {
                            message = R.string.common_inform_tip_too_long;
                        } else {
                            // The fragment closes right after sending and does not wait;
                            // responseListener shows the outcome toast when the reply arrives.
                            submitReport(selectedGroup);
                            activity.goBack();
                            return;
                        }
                    }

                    Methods.showToast(message, false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, since initViews and the adapter inflate with it.
        activity = getBaseActivity();

        activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The length of this string array fixes the number of groups in the list.
        reasonTexts = activity.getResources().getStringArray(R.array.common_report_reason);

        // One empty remark per reason, so lookups by position never return null and the counter
        // starts hidden.
        for (int i = 0; i < reasonTexts.length; i++) {
            remarks.put(i, "");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent.
        View contentView = inflater.inflate(R.layout.inform_fragment, null);
        // 初始化View
        initViews(contentView);

        return contentView;
    }

    private int getReasonValue(int rPosition) {
        // Without arguments there is no report type, so the reason code is 0.
        if (this.args == null) {
            return 0;
        }

        int[] btnValue = null;
        // The report type picks the int array of reason codes, with 13 using the campus array. A
        // missing key reads as 0 and falls to the default branch.
        switch (this.args.getInt(KEY_REPORT_TYPE)) {
            case 1:
                btnValue = getResources().getIntArray(R.array.report_type_1_value);
                break;
            case 2:
                btnValue = getResources().getIntArray(R.array.report_type_2_value);
                break;
            case 3:
                btnValue = getResources().getIntArray(R.array.report_type_3_value);
                break;
            case 4:
                btnValue = getResources().getIntArray(R.array.report_type_4_value);
                break;
            case 5:
                btnValue = getResources().getIntArray(R.array.report_type_5_value);
                break;
            case 6:
                btnValue = getResources().getIntArray(R.array.report_type_6_value);
                break;
            case 7:
                btnValue = getResources().getIntArray(R.array.report_type_7_value);
                break;
            case 8:
                btnValue = getResources().getIntArray(R.array.report_type_8_value);
                break;
            case 9:
                btnValue = getResources().getIntArray(R.array.report_type_9_value);
                break;
            case 10:
                btnValue = getResources().getIntArray(R.array.report_type_10_value);
                break;
            case 11:
                btnValue = getResources().getIntArray(R.array.report_type_11_value);
                break;
            case 12:
                btnValue = getResources().getIntArray(R.array.report_type_12_value);
                break;
            case 13:
                btnValue = getResources().getIntArray(R.array.campus_report_type_value);
                break;
            default:
                break;
        }

        // An unknown type, or a position past the end of the array, yields 0. For example, type 3
        // at position 2 returns report_type_3_value[2], while position 5 against a four-entry
        // array returns 0.
        return btnValue == null || rPosition >= btnValue.length ? 0 : btnValue[rPosition];
    }

    /**
     * Same type-to-array mapping as getReasonValue, but returns the whole array, or null for an
     * unknown type.
     */
    private int[] getReasonArray(int type) {
        int[] btnValue = null;
        switch (type) {
            case 1:
                btnValue = getResources().getIntArray(R.array.report_type_1_value);
                break;
            case 2:
                btnValue = getResources().getIntArray(R.array.report_type_2_value);
                break;
            case 3:
                btnValue = getResources().getIntArray(R.array.report_type_3_value);
                break;
            case 4:
                btnValue = getResources().getIntArray(R.array.report_type_4_value);
                break;
            case 5:
                btnValue = getResources().getIntArray(R.array.report_type_5_value);
                break;
            case 6:
                btnValue = getResources().getIntArray(R.array.report_type_6_value);
                break;
            case 7:
                btnValue = getResources().getIntArray(R.array.report_type_7_value);
                break;
            case 8:
                btnValue = getResources().getIntArray(R.array.report_type_8_value);
                break;
            case 9:
                btnValue = getResources().getIntArray(R.array.report_type_9_value);
                break;
            case 10:
                btnValue = getResources().getIntArray(R.array.report_type_10_value);
                break;
            case 11:
                btnValue = getResources().getIntArray(R.array.report_type_11_value);
                break;
            case 12:
                btnValue = getResources().getIntArray(R.array.report_type_12_value);
                break;
            case 13:
                btnValue = getResources().getIntArray(R.array.campus_report_type_value);
                break;
            default:
                break;
        }

        return btnValue;
    }

    /**
     * build the bundle params
     */
    private void submitReport(int reasonPosition) {
        // Copies args so that the added keys leave the fragment's own arguments unchanged; the
        // version is forced to 1.0.
        Bundle newBundle = new Bundle(this.args);
        newBundle.putString(KEY_VERSION, "1.0");

        // The list position becomes the server reason code for the current report type.
        int reason = getReasonValue(reasonPosition);
        newBundle.putInt(KEY_REASON, reason);

        String remark = remarks.get(reasonPosition);
        newBundle.putString(KEY_REMARK, remark);

        if (newBundle != null) {
            if (params == null) {
                params = new InformFragment$InformParams(this);
            }
            // Fills only the fields whose names match keys and keeps the full bundle in
            // params.bundle. The populated params then go to ServiceProvider.reportUser with
            // responseListener.
            params.populateFromBundle(newBundle);
        }

        // 发送举报给网络
        ServiceProvider.reportUser(params, responseListener, false);
    }

    /**
     * Works like populateFromBundle but uses getFields, which lists only public fields. In
     * InformParams that is just bundle, so the private fields stay as they were.
     */
    private void bindParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (this.params == null) {
            this.params = new InformFragment$InformParams(this);
        }

        InformFragment$InformParams params = this.params;

        if (bundle == null) {
            return;
        }

        try {
            Field[] fields = params.getClass().getFields();
            for (Field field : fields) {
                Object value = bundle.get(field.getName());

                if (value != null) {
                    field.set(params, value);
                }
            }
        } catch (Exception e) {
          
        }
        // Set whether or not any field matched, so params always refers to the latest bundle.
        params.bundle = bundle;
    }

    // 接收response
    INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            
            // parseResult runs on whichever thread delivers the response. The toast is posted with
            // runOnUiThread so it is built and shown on the main thread, reading result when the
            // runnable runs.
            parseResult(response);
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResultToast(getBaseActivity(), result);
                }
            });
        }
    };
}
