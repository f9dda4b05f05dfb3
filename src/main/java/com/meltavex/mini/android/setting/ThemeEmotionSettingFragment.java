/*
 * Settings screen with two clickable entries that share one click handler, which dispatches on
 * view id. One entry pushes ThemeSelectionFragment onto the hosting BaseActivity, and the other
 * shows a short toast. The title is a fixed string.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class ThemeEmotionSettingFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public final String getTitle() {
        return "皮肤设置";
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onClick(View view) {
        // These ids must match those registered in onCreateView, and a click from any other view
        // falls to default and does nothing.
        switch (view.getId()) {
            case 2131297676:
                // Pushed with null for both extra arguments of pushFragment.
                getBaseActivity().pushFragment(ThemeSelectionFragment.class, null, null);
                return;
            case 2131297677:
                Toast.makeText(getBaseActivity(), "表情设置", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the returned root is not yet attached to any container.
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.theme_emotion_setting_fragment, (ViewGroup) null, false);
        root.findViewById(2131297676).setOnClickListener(this);
        root.findViewById(2131297677).setOnClickListener(this);
        return root;
    }
}
