/*
 * Screen listing recommended contacts that start passes in as a parcelable array under
 * "recommend". createContentView reads that array, then either fills the ListView through
 * ContactRecommendAdapter under a hint, or shows the empty hint with an inflated empty-view stub.
 * The title bar gets a skip button that finishes the host activity. The root view takes focus with
 * a key listener that consumes Back. clear, run from onDestroy, releases the adapter, contacts and
 * list.
 */
package com.meltavex.mini.android.contact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

import java.util.Arrays;

@BackTop(method = "returnTop")
public class ContactRecommendFragment extends MiniPublishFragment {
    private TextView hintView;
    private Contact[] contacts;
    private Button button;
    private ListView listView;
    private ContactRecommendAdapter adapter;
    Activity activity;
    private Resources resources;
    private View titleBar2;

    @Override
    public final View createLeftView(Context context, ViewGroup top) {
        // The skip button is built once and cached, so later calls return the same view.
        if (titleBar2 == null) {
            titleBar2 = TitleBarUtils.createTextButton(context, getHostActivity()
                    .getString(R.string.common_jump));
            titleBar2.setOnClickListener(new ContactRecommendFragment$1(this));
        }

        return titleBar2;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // activity is kept for finishActivity, and resources are read from it.
        activity = getHostActivity();
        this.resources = activity.getResources();

        if (args != null) {
            Parcelable[] parcelables = args.getParcelableArray("recommend");
            if (parcelables != null) {
                // Arrays.copyOf with Contact[].class builds a typed Contact array from the
                // Parcelable array; an element that is not a Contact throws ArrayStoreException.
                contacts = Arrays.copyOf(parcelables, parcelables.length, Contact[].class);
            }

        }
        View view = inflater.inflate(
                R.layout.layout_contact_recommend_fragment, container, false);

        hintView = (TextView) view.findViewById(R.id.recommend_hint);
        listView = (ListView) view.findViewById(R.id.contacts_recommend_list);
        String hint;
        // Only a non-empty contact array gets an adapter, so the adapter never has to handle a
        // null or empty list here.
        if (contacts != null && contacts.length > 0) {
            hint = resources
                    .getString(R.string.follow_recommend_list_page_hint);
            hintView.setText(hint);
            adapter = new ContactRecommendAdapter(activity, this, listView,
                    contacts);
            listView.setAdapter(adapter);

        } else {
            hintView.setText(resources.getText(R.string.contact_hint_empty));
            if (button != null) {
                button.setEnabled(false);
            }
            ViewStub stub = (ViewStub) view.findViewById(R.id.stub_empty);
            stub.inflate();
            listView.setAdapter(null);
            listView.setEmptyView(stub);

        }
        // The root view must be focusable and focused to receive the key events handled by the
        // listener below.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
        view.setOnKeyListener(new ContactRecommendFragment$2(this));
        return view;
    }

    private void finishActivity() {
        activity.finish();
    }

    static void finishActivity(ContactRecommendFragment fragment) {
        fragment.activity.finish();
    }

    @Override
    public final void clear() {
        if (adapter != null) {
            // The adapter's clear runs while the list still holds it, so its notifyDataSetChanged
            // reaches the list before the list detaches.
            adapter.clear();
        }

        if (contacts != null) {
            contacts = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            // Only the rows currently attached as children lose their Holder tags.
            for (int index = 0; index < listView.getChildCount(); index++) {
                View v = listView.getChildAt(index);
                v.setTag(null);
            }
            listView = null;
        }
    }

    @Override
    public final void onDestroy() {
        clear();

        super.onDestroy();
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Stores the list under the "recommend" key that createContentView reads, then asks the
     * activity to show this fragment with those arguments.
     */
    public static void start(BaseActivity activity, Contact[] recommendList) {
        Bundle args = new Bundle();
        args.putParcelableArray("recommend", recommendList);
        activity.startFragment(ContactRecommendFragment.class, args, null);
    }

    @Override
    public final String getTitle() {
        // The title comes from the host activity, so a fragment detached from its activity cannot
        // supply it.
        return getHostActivity().getString(R.string.contact_recommend_title);
    }

}
