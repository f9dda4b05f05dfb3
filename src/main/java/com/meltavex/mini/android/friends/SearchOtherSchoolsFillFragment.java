package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Searches schools of one level (the "type" argument, 0 elementary to 4 university) by name as the
 * user types. Picking one returns it to the opener as "schoolId" and "schoolName".
 */
public class SearchOtherSchoolsFillFragment extends BaseFragment {
    private int type;
    private EditText searchEdit;
    private ArrayAdapter<String> resultAdapter;
    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Long> ids = new ArrayList<Long>();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = args != null ? args.getInt("type", 0) : 0;
        View view = inflater.inflate(R.layout.search_other_schools_fill, null);
        searchEdit = (EditText) view.findViewById(R.id.search_other_schools_edit);
        ListView resultList = (ListView) view.findViewById(R.id.search_other_schools_list);
        resultAdapter = new ArrayAdapter<String>(getHostActivity(), android.R.layout.simple_list_item_1, names);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                returnSchool(ids.get(position), names.get(position));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    searchSchools(key);
                } else {
                    names.clear();
                    ids.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public String getTitle() {
        return "搜索学校";
    }

    private void searchSchools(final String schoolName) {
        JsonObject params = new JsonObject();
        params.put("school_name", schoolName);
        params.put("school_type", type);
        params.put("parse_type", 1L);
        ServiceProvider.searchSchools(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                    return;
                }
                JsonArray list = ((JsonObject) value).getJsonArray("university_list");
                if (list == null) {
                    return;
                }
                // Each entry reads "id,name"; entries without a numeric id are skipped.
                final ArrayList<String> foundNames = new ArrayList<String>();
                final ArrayList<Long> foundIds = new ArrayList<Long>();
                for (int i = 0; i < list.size(); i++) {
                    String[] split = list.get(i).toString().split(",", 2);
                    if (split.length == 2 && TextUtils.isDigitsOnly(split[0]) && split[0].length() > 0) {
                        foundIds.add(Long.parseLong(split[0]));
                        foundNames.add(split[1]);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for text the user has since changed is dropped.
                        if (!schoolName.equals(searchEdit.getText().toString().trim())) {
                            return;
                        }
                        names.clear();
                        names.addAll(foundNames);
                        ids.clear();
                        ids.addAll(foundIds);
                        resultAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, 4, params.toJsonString(), 1, false);
    }

    final void returnSchool(long schoolId, String schoolName) {
        Intent data = new Intent();
        data.putExtra("schoolId", schoolId);
        data.putExtra("schoolName", schoolName);
        data.putExtra("type", type);
        getHostActivity().setResult(Activity.RESULT_OK, data);
        getHostActivity().finish();
    }
}
