/*
 * Network callback that turns the page_info_list array of a successful response into
 * MassOrgnizationInfo entries in the fragment's massOrgList, skipping entries whose type is 3, and
 * then reports success through setPageInfoLoaded. An empty or missing array only refreshes the
 * page list view, and an error response reports failure. Responses that are not objects, or that
 * arrive after the fragment is destroyed, are ignored.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.publisher.Identity.MassOrgnizationInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$54 implements INetResponse {
    private InputPublisherFragment fragment;

    InputPublisherFragment$54(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (!this.fragment.destroyed && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                JsonArray array = jsonObject.getArray("page_info_list");
                JsonObject[] jsonObjectArr;
                if (array != null) {
                    int size = array.size();
                    if (size > 0) {
                        jsonObjectArr = new JsonObject[size];
                        array.copyTo(jsonObjectArr);
                        // The list is cleared only once a non-empty array has arrived, so an empty
                        // or missing array keeps the earlier entries.
                        this.fragment.massOrgList.clear();
                        for (JsonObject jsonObject2 : jsonObjectArr) {
                            MassOrgnizationInfo massOrgnizationInfo = new MassOrgnizationInfo();
                            massOrgnizationInfo.userId = jsonObject2.getLong("id");
                            massOrgnizationInfo.name = jsonObject2.getString("page_name");
                            massOrgnizationInfo.headUrl = jsonObject2.getString("head_url");
                            // The JSON number is read as a long and narrowed to int for roleType.
                            massOrgnizationInfo.roleType = (int) jsonObject2.getLong("type");
                            if (massOrgnizationInfo.roleType != 3) {
                                this.fragment.massOrgList.add(massOrgnizationInfo);
                            }
                        }
                        // This reports success even when every entry had type 3 and massOrgList
                        // ended up empty.
                        InputPublisherFragment.setPageInfoLoaded(this.fragment, true);
                        return;
                    }
                    // A zero-length array, like a missing one below, only refreshes the list view
                    // and leaves massOrgList and the loaded state untouched.
                    this.fragment.updatePageListView();
                    return;
                }
                this.fragment.updatePageListView();
                return;
            }
            InputPublisherFragment.setPageInfoLoaded(this.fragment, false);
        }
    }
}
