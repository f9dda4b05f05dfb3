/*
 * Loads theme stamps with the same cache-then-network pattern, keyed by "type_stamp_lib_theme",
 * but with no login check. loadStamps first picks a response handler: cached stamps are shown at
 * once and the handler only re-saves JSON, otherwise the handler parses and shows the result. A
 * single getStampThemeList call then sends whichever handler was chosen. getCachedStamps parses
 * the saved copy and triggers loadStamps with it.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class MiniStampThemeFragment extends MiniStampFragment
{

    public static MiniStampThemeFragment newInstance(StampCategoryInfo info)
    {
        MiniStampThemeFragment fragment = new MiniStampThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stamp_category_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void loadStamps(final List<Stamp> list)
    {
        // Set before the handler is chosen and before the request is sent, so the flag is true
        // before any callback.
        loadStarted.set(true);
        INetResponse response;
        if (!Methods.isCollectionEmpty(list))
        {
            // Cached stamps appear immediately. The refresh below only updates the saved JSON, so
            // new themes show on a later load.
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showStamps(list);
                }
            });
            // Assignable to an INetResponse variable, so the one request call below can take
            // either handler.
            response = new INetResponseWrapper() 
            {

                @Override
                public void onSuccessResponse(INetRequest request, JsonObject response)
                {
                    String jsonString = response.toJsonString();
                    StampUtils.saveStampJson("type_stamp_lib_theme", jsonString);
                }
            };
        }
        else
        {
            response = new INetResponse() 
            {
                @Override
                public void onResponse(INetRequest request, JsonValue jsonV)
                {
                    // Created outside the instanceof check, so showStamps runs with an empty list
                    // even when the response is not a JSON object. The hot fragment shows nothing
                    // in that case.
                    final List<Stamp> stampList = new ArrayList<Stamp>();
                    if (jsonV instanceof JsonObject)
                    {
                        JsonObject response = (JsonObject)jsonV;
                        List<Stamp> netList = stampParser.parseStampList(response);
                        // Only a non-empty list overwrites the saved JSON; an empty result keeps
                        // the old copy.
                        if (!Methods.isCollectionEmpty(netList))
                        {
                            stampList.addAll(netList);
                            String jsonString = response.toJsonString();
                            StampUtils.saveStampJson("type_stamp_lib_theme", jsonString);
                        }
                    }
                    mActivity.runOnUiThread(new Runnable() 
                    {
                        @Override
                        public void run()
                        {
                            showStamps(stampList);
                        }
                    });
                }
            };
        }
        // Sent once after either branch has set response, so every loadStamps call issues exactly
        // one request.
        ServiceProvider.getStampThemeList(false, 1, Integer.MAX_VALUE, true, response);
    }

    @Override
    protected final List<Stamp> getCachedStamps()
    {
        // A missing or non-object saved value leaves list null, which sends loadStamps down the
        // network-only branch. Calling this method always starts a request.
        JsonValue jsonV = JsonParser.parseString(StampUtils.getStampJson("type_stamp_lib_theme"));
        List<Stamp> list = null;
        if (jsonV instanceof JsonObject)
        {
            list = stampParser.parseStampList((JsonObject)jsonV);
        }
        loadStamps(list);
        return list;
    }

    @Override
    protected final int getFragmentHash()
    {
        return hashCode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
