/*
 * A base fragment for nearby-user screens that inflates its content view and keeps it as rootView.
 * It shows and hides loading by posting BaseNearbyUserFragment$1 and $2 to the UI thread. Those
 * runnables read and write loadState, progressDialog and rootView directly, so these fields are
 * package-private. checkResponse sorts a raw JSON response into a NoErrorResult paired with the
 * JSON object, which callers branch on.
 */
package com.meltavex.mini.android.friends.nearby;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class BaseNearbyUserFragment extends MiniPublishFragment
{
	/**
	 * Checks run in order: null gives NULLVALUE and a non-object gives NOTJSONOBJECT, both without
	 * JSON. Then Methods.noError yields NOERROR and Methods.isGeneralError yields NETWORKERROR.
	 * Anything else is OTHERERROR; these last three carry the object.
	 */
	public static Pair<BaseNearbyUserFragment$NoErrorResult, JsonObject> checkResponse(JsonValue response, INetRequest request)
	{
		if (response == null)
			return new Pair<>(BaseNearbyUserFragment$NoErrorResult.NULLVALUE, null);
		if (!(response instanceof JsonObject))
			return new Pair<>(BaseNearbyUserFragment$NoErrorResult.NOTJSONOBJECT, null);
		JsonObject json = (JsonObject)response;
		if (Methods.noError(request, json, false))
			return new Pair<>(BaseNearbyUserFragment$NoErrorResult.NOERROR, json);
		if (Methods.isGeneralError(json))
			return new Pair<>(BaseNearbyUserFragment$NoErrorResult.NETWORKERROR, json);
		return new Pair<>(BaseNearbyUserFragment$NoErrorResult.OTHERERROR, json);
	}

	private int loadFlagA;
	private int loadFlagB;
	private int loadFlagC;
	/**
	 * Created by the show runnable only when loadState becomes 1.
	 */
	ProgressDialog progressDialog;
	// 0: not yet decided, 1: loading shown in a ProgressDialog, 2: loading shown inside the root view
	int loadState = 0;
	/**
	 * Set in createContentView; the show runnable uses in-view loading only if this is a
	 * ViewGroup.
	 */
	View rootView;

	@Override
	public final void clear()
	{
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = ViewMapUtil.inflateAndClick(this, inflater, null);
		return this.rootView;
	}

	private View getRootView()
	{
		return this.rootView;
	}

	public final void dismissLoading()
	{
		runOnUiThread(new BaseNearbyUserFragment$2(this));
	}

	protected final void setTitleString(String title)
	{
		setTitle(title);
	}

	public final void showLoading()
	{
		// Posts the show runnable with a null message.
		runOnUiThread(new BaseNearbyUserFragment$1(this, null));
	}

	private void showLoadingMessage(String message)
	{
		runOnUiThread(new BaseNearbyUserFragment$1(this, message));
	}
}
