package com.meltavex.mini.android.lbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Check-in screen for one place: shows its name and street, sends a check-in with the typed text,
 * and hands the place back to the caller (extras lat_gps, lon_gps, poi_name, street_name, pid)
 * with RESULT_OK once the check-in succeeded.
 */
public class CheckInMainFragment extends LbsBaseFragment {

    private String from;
    private long pid;
    private String poiName;
    private String streetName;
    private int requestCode;
    EditText contentInput;

    /**
     * Coordinates go under "lat" and "lon" as in CheckInNewFragment; the result is delivered under
     * requestCode.
     */
    public static void invoke(Activity activity, long lat, long lon, int isShowDistance,
            int need2Deflect, String poiData, String from, long pid, String poiName,
            String streetName, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putLong("lat", lat);
        bundle.putLong("lon", lon);
        bundle.putInt("d", need2Deflect);
        bundle.putString("poiData", poiData);
        bundle.putString("from", from);
        bundle.putLong("pid", pid);
        bundle.putString("poi_name", poiName);
        bundle.putString("street_name", streetName);
        bundle.putInt("requestCode", requestCode);
        TerminalIAcitvity.startFragmentForResult(activity, CheckInMainFragment.class, bundle,
                requestCode);
    }

    private void readArguments() {
        latGps = args.getLong("lat", 255000000L);
        lonGps = args.getLong("lon", 255000000L);
        need2Deflect = args.getInt("d", 1);
        from = args.getString("from");
        pid = args.getLong("pid", 0L);
        poiName = args.getString("poi_name");
        streetName = args.getString("street_name");
        requestCode = args.getInt("requestCode", -1);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, container, savedInstanceState);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.checkin_main_fragment,
                container, false);
        readArguments();
        ((TextView) rootView.findViewById(R.id.checkin_main_poi_name)).setText(poiName);
        ((TextView) rootView.findViewById(R.id.checkin_main_street_name)).setText(streetName);
        contentInput = (EditText) rootView.findViewById(R.id.checkin_main_content);
        rootView.findViewById(R.id.checkin_main_submit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkIn(contentInput.getText().toString());
                    }
                });
        attachToContainer(rootView);
        return rootView;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.action_bar_check_in);
    }

    /**
     * Sends the place check-in; on success the place goes back to the caller.
     */
    private void checkIn(String content) {
        if (TextUtils.isEmpty(content)) {
            content = poiName;
        }
        showProgressBar();
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                    }
                });
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    Methods.showToast(checkInSuccessText(), true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            returnPlace();
                        }
                    });
                }
            }
        };
        ServiceProvider.requestPlaceCheckin(String.valueOf(pid), latGps, lonGps, 0, null,
                need2Deflect, content, response, mActivity, false, false, 0);
    }

    private String checkInSuccessText() {
        return mActivity.getResources().getString(R.string.publisher_lbs_checkin_success);
    }

    private void returnPlace() {
        Methods.hideKeyboard(contentInput);
        Intent intent = new Intent();
        intent.putExtra("lat_gps", latGps);
        intent.putExtra("lon_gps", lonGps);
        intent.putExtra("poi_name", poiName);
        intent.putExtra("street_name", streetName);
        intent.putExtra("pid", String.valueOf(pid));
        intent.putExtra("d", need2Deflect);
        intent.putExtra("from", from);
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).setResultAndFinish(requestCode, Activity.RESULT_OK, intent);
        } else {
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }
}
