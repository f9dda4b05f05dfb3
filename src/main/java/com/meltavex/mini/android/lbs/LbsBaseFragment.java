/*
 * Base fragment for location-aware list screens. It holds the current GPS coordinates, an optional
 * locate-info JSON object and a deflect flag, and builds a configured ScrollOverListView.
 * Coordinates arrive from server JSON through parseLocation, which hands them to setLocation, or
 * are set directly by setLocationFull and syncLocationState. The first usable position that
 * setLocation accepts is also saved through LocationCache, which starts a notice check. onCreate
 * must run before createContentView, because the locator and the list are built from mActivity.
 */
package com.meltavex.mini.android.lbs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.parser.LocateInfoData;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonObject;

public class LbsBaseFragment extends MiniPublishFragment {
    /**
     * Created and started in createContentView; onStop and syncLocationState dereference it, so
     * calling either before the view exists throws NullPointerException.
     */
    public BDMapLocationImpl locator;
    public Activity mActivity;

    private boolean requested;
    /**
     * Becomes true once setLocation accepts a position, which stops further cache writes;
     * setLocationFull and syncLocationState can set it back to false.
     */
    protected boolean locationStored;

    public JsonObject locateInfoJson = null;;
    /**
     * 255000000 is the value the location code in this package compares against to mean no
     * coordinate; both fields start there.
     */
    public long latGps = 255000000;
    public long lonGps = 255000000;
    public int need2Deflect = 0;

    private ScrollOverListView listView;

    @Override
    @SuppressLint("NewApi")
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        locator = new BDMapLocationImpl(mActivity.getApplicationContext());
        locator.onCreate();

        listView = new ScrollOverListView(mActivity);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // With these two settings the list takes on its rows' drawable states, and focusable views
        // inside rows can take focus.
        listView.setAddStatesFromChildren(true);
        listView.setItemsCanFocus(true);

        if (Methods.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
            // 设置不可回弹的样式
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        listView.setDivider(null);
        listView.setFocusableInTouchMode(false);
        listView.setCacheColorHint(0);
        listView.setFadingEdgeLength(0);

        return null;
    }

    /**
     * Puts both coordinates back to the sentinel and drops locate info, but sets need2Deflect to 1
     * rather than the initial 0, and leaves locationStored unchanged.
     */
    private void resetLocation() {
        latGps = 255000000;
        lonGps = 255000000;
        locateInfoJson = null;

        need2Deflect = 1;
    }

    /**
     * Ignores the call when either argument is the sentinel. If both current coordinates are unset
     * and locationStored is false, the position is also saved to LocationCache; otherwise the
     * values just replace the old ones. Example: on a fresh fragment, setLocation(39900000,
     * 116400000, 1) saves an entry stamped with the current time, and saveCache then starts
     * PoiCheckManager.checkNotice; a second call only updates the fields.
     */
    public final void setLocation(long lat, long lon, int need2deflect_1) {
        if (lat != 255000000 && lon != 255000000) {
            if (this.latGps == 255000000 && this.lonGps == 255000000) {
                this.latGps = lat;
                this.lonGps = lon;
                locateInfoJson = null;

                need2Deflect = need2deflect_1;
                Methods.logInfo(null, "=====lat==" + lat + " lon " + lon
                        + " store " + !locationStored);

                if (!locationStored) {
                    LocationCache lc = new LocationCache();
                    lc.timestamp = System.currentTimeMillis();
                    lc.latitude = lat;
                    lc.longitude = lon;
                    lc.need2Deflect = need2deflect_1;

                    LocationCache.saveCache(lc, mActivity, false);
                }
                locationStored = true;
            } else {
                this.latGps = lat;
                this.lonGps = lon;
                locateInfoJson = null;

                need2Deflect = need2deflect_1;
                locationStored = true;
            }
        }
    }

    /**
     * Unlike setLocation, this writes every value without a sentinel check, so it can return the
     * fragment to the unset state; passing success as false lets setLocation cache its next first
     * position.
     */
    public final void setLocationFull(long lat, long lon, JsonObject locateInfo,
            int flag, boolean success) {
        this.latGps = lat;
        this.lonGps = lon;
        locateInfoJson = locateInfo;

        this.locationStored = success;
        this.need2Deflect = flag;
    }

    /**
     * Reads a nested locateInfo object when present, and otherwise the flat lat_gps, lon_gps and
     * need2deflect keys. A missing coordinate stays at the sentinel, so setLocation ignores the
     * call. The parsed JSON is not kept, because setLocation sets locateInfoJson to null. A null
     * result does nothing.
     */
    public final void parseLocation(JsonObject result) {
        if (result != null) {
            long lat = 255000000;
            long lon = 255000000;
            int flag_1 = 0;
            if (result.containsKey("locateInfo")) {
                JsonObject locateInfoObj = result.getJsonObject("locateInfo");
                LocateInfoData locateInfo = LocateInfoData
                        .fromJson(locateInfoObj);

                if (locateInfo.latGps != 255000000) {
                    lat = locateInfo.latGps;
                }

                if (locateInfo.lonGps != 255000000) {
                    lon = locateInfo.lonGps;
                }

                flag_1 = locateInfo.needDeflect;

            } else {
                if (result.containsKey("lat_gps")) {
                    lat = result.getNum("lat_gps", 255000000);
                }
                if (result.containsKey("lon_gps")) {
                    lon = result.getNum("lon_gps", 255000000);
                }
                if (result.containsKey("need2deflect")) {
                    flag_1 = (int) result.getNum("need2deflect");
                }
            }
            setLocation(lat, lon, flag_1);
        }
    }

    @Override
    public final void onFragmentResult(int fromID, Bundle data) {

    }

    @Override
    public void clear() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity must be set here, before createContentView builds the locator and the list
        // from it.
        mActivity = getBaseActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the two coordinates and the deflect flag are written; locateInfoJson and
        // locationStored are not.
        outState.putLong("latGps", latGps);
        outState.putLong("lonGps", lonGps);

        outState.putInt("need2deflect", need2Deflect);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

        locator.onStop();
    }

    public void refresh() {
    };

    public final ScrollOverListView getListView() {
        return listView;
    }

    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    public final void syncLocationState() {
        locationStored = locator.getLocationReady();
        need2Deflect = locator.getStatus();
    }
}
