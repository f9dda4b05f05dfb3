/*
 * Supplies the "hot" stamp list from a saved JSON copy under "type_photo_edit_stamp_list", then
 * refreshes it over the network. getCachedStamps parses that saved copy and passes the result to
 * loadStamps, which sets loadStarted and takes one of three paths. Guests get a fresh guest list.
 * A logged-in user with cached stamps sees them at once while the response only rewrites the saved
 * copy. A logged-in user with no cache waits for the network result. Network callbacks parse the
 * response and hand lists to showStamps through mActivity.runOnUiThread.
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
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class MiniStampHotFragment extends MiniStampFragment
{

    /**
     * The category info travels in the fragment arguments under "key_stamp_category_info", so
     * whatever reads it back must use the same key.
     */
    public static MiniStampHotFragment newInstance(StampCategoryInfo info)
    {
        MiniStampHotFragment fragment = new MiniStampHotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stamp_category_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty, so cancelling does not stop a request already sent by loadStamps; its callback
     * still runs.
     */
    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void loadStamps(final List<Stamp> list)
    {
        // Set before branching, so the flag is already true on every path and before any callback
        // can fire.
        loadStarted.set(true);
        INetResponse response;
        // A user id of 0 is treated as logged out, and the cached list is then ignored entirely.
        if (Variables.user_id == 0) // 未登陆
        {
            response = new INetResponse()
            {
                @Override
                public void onResponse(INetRequest request, JsonValue response)
                {
                    if ((response instanceof JsonObject))
                    {
                        JsonObject objResult = (JsonObject)response;
                        // When Methods.noError fails, stampList is null and nothing is shown; the
                        // guest response is never written to the saved copy.
                        final List<Stamp> stampList = 
                                (Methods.noError(request, objResult)) ?
                                stampParser.parseStampList(objResult) : null;
                        mActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // On an error response the display keeps whatever it already
                                // showed.
                                if (stampList != null)
                                {
                                    showStamps(stampList);
                                }
                            }
                        });
                    }
                }
            };
            ServiceProvider.getGuestStampList(false, 1, Integer.MAX_VALUE, response);
        }
        else if (!Methods.isCollectionEmpty(list))// 登陆且加载的有数据
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showStamps(list);
                }
            });
            // Only onSuccessResponse is overridden, so this path never touches the display,
            // whatever the response.
            INetResponseWrapper responseWrapper = new INetResponseWrapper() 
            {
                @Override
                public void onSuccessResponse(INetRequest request, JsonObject response)
                {
                    StampUtils.saveStampJson("type_photo_edit_stamp_list", 
                            response.toJsonString());
                }
            };
            ServiceProvider.getStampList(false, 1, Integer.MAX_VALUE, 0, responseWrapper);
        }
        else // 登陆但加载没有数据
        {
            // Logged in with no usable cache, so the screen depends on this response alone.
            response = new INetResponse() 
            {
                @Override
                public void onResponse(INetRequest request, JsonValue jsonV)
                {
                    if (jsonV instanceof JsonObject)
                    {
                        JsonObject response = (JsonObject)jsonV;
                        // Starts empty so showStamps always receives a non-null list, which stays
                        // empty when the response has an error.
                        final List<Stamp> stampList = new ArrayList<Stamp>();
                        if (Methods.noError(request, response))
                        {
                            List<Stamp> netList = stampParser.parseStampList(response);
                            // Only a non-empty parsed list is saved, so an empty or failed
                            // response leaves the saved JSON as it was.
                            if (!Methods.isCollectionEmpty(netList))
                            {
                                stampList.addAll(netList);
                                String jsonString = response.toJsonString();
                                StampUtils.saveStampJson("type_photo_edit_stamp_list", jsonString);
                            }
                        }
                        // Runs even with an empty list, unlike the guest path, which shows nothing
                        // when parsing is skipped.
                        mActivity.runOnUiThread(new Runnable() 
                        {
                            @Override
                            public void run()
                            {
                                showStamps(stampList);
                            }
                        });
                    }
                }
            };
            ServiceProvider.getStampList(false, 1, Integer.MAX_VALUE, 0, response);
        }
    }

    /**
     * Returns the parsed saved list, or null when the saved text does not parse to a JSON object.
     * It also starts loadStamps every time, so each call sends a request. Example: with nothing
     * saved, list is null, so a logged-in user takes the no-data branch and waits on the network.
     */
    @Override
    protected final List<Stamp> getCachedStamps()
    {
        JsonValue jsonV = JsonParser.parseString(StampUtils.getStampJson("type_photo_edit_stamp_list"));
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

    /**
     * These lifecycle overrides only call through to MiniStampFragment and add no behaviour.
     */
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
