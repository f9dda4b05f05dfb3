package com.meltavex.mini.android.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts the module's cover view; the chosen frame position goes back as "cover_pos".
 */
public class CoverActivity extends FragmentActivity implements ModInterface.Trigger.TwowaysTrigger {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle argument = new Bundle();
            if (getIntent().getExtras() != null) {
                argument.putAll(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ModInterface.Loader.getModInterface().newCoverView(argument, this))
                    .commit();
        }
    }

    @Override
    public void registCallback(ModInterface.Trigger trigger) {
    }

    @Override
    public Object invoke(int eventId, Object arg0, Object arg1) {
        if (eventId == ModInterface.event_click_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (eventId == ModInterface.event_click_complete_recording) {
            Intent data = new Intent();
            data.putExtra("cover_pos", (Integer) arg1);
            setResult(RESULT_OK, data);
            finish();
        }
        return null;
    }
}
