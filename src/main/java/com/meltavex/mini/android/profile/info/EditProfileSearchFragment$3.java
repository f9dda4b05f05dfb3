/*
 * Network callback for the school search: when the request reports no error, it reads the
 * university_list array, splits each entry into an id and a name, and hands both arrays to an
 * EditProfileSearchFragment$3$1 run through the fragment's runOnUiThread.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class EditProfileSearchFragment$3 implements INetResponse {
	final EditProfileSearchFragment fragment ;
	
	EditProfileSearchFragment$3(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
	    JsonObject jsonObject = (JsonObject) jsonValue;
	    if (Methods.noError(iNetRequest, jsonObject)) {
	        JsonArray universityList = jsonObject.getJsonArray("university_list");
	        // A missing list ends the callback without touching the views, so whatever results
	        // were shown stay shown.
	        if (universityList == null) {
	        	return;
	        }
	        JsonValue[] schools = universityList.toArray();
        	int size = schools.length;
        	String[] names = new String[size];
            Long[] ids = new Long[size];
            // Each entry has the form "id,name"
        	for (int i = 0; i < schools.length; i++) {
        		// Example: the entry "12,Some School" splits into "12" and "Some School", which
        		// become id 12 and that name at the same index in both arrays.
        		String[] split = schools[i].toString().split(",");
        		if (TextUtils.isDigitsOnly(split[0])) {
        			ids[i] = Long.parseLong(split[0]);
                	names[i] = split[1];
                }
			}
	        fragment.runOnUiThread(new EditProfileSearchFragment$3$1(this,names,ids));
	    }
	}
}
