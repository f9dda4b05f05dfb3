package com.meltavex.mini.android.friends;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class BaseFindSchoolFriendsFragment extends MiniPublishFragment {
    ProgressDialog progressDialog;
    View rootView;

    // 0: not set up yet, 1: progress shown in a dialog, 2: progress shown inside rootView
    int loadState = 0;

    public static Pair parseResult(JsonValue jsonValue) {
        Pair pair;
        if (jsonValue == null) {
            pair = new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NULLVALUE, (Object) null);
        } else if (!(jsonValue instanceof JsonObject)) {
            pair = new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NOTJSONOBJECT, (Object) null);
        } else {
            JsonObject jsonObject = (JsonObject) jsonValue;
            pair = Methods.noError(null, jsonObject, false) ? new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NOERROR, jsonObject)
                    : Methods.isNetworkError(jsonObject) ? new Pair(
                            BaseFindSchoolFriendsFragment$NoErrorResult.NETWORKERROR, jsonObject) : new Pair(
                            BaseFindSchoolFriendsFragment$NoErrorResult.OTHERERROR, jsonObject);
        }
        return pair;
    }

    protected final boolean isPublishEnabled() {
        return false;
    }

    @Override
    public final void clear() {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewMapUtil.inflateView(this, inflater, null);
        return rootView;
    }

}
