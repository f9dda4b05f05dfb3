/*
 * Static privacy-notes screen: it inflates one layout resource with no data or listeners, and its
 * title is a fixed Chinese string rather than a string resource.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class PrivacyDetailsFragment extends BaseFragment {
    
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return ((ViewGroup)inflater.inflate(2131428143, null, false));
    }
    
    @Override
    public final String getTitle() {
        return "隐私说明";
    }
    
}
