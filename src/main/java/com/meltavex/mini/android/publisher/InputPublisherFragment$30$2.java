/*
 * Clears the chosen place when the place action view is clicked. It posts location state 5, which
 * InputPublisherFragment$30 handles with resetLocation, and replaces poiData and extraJson with
 * empty objects.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.utils.json.JsonObject;

class InputPublisherFragment$30$2 implements View.OnClickListener {
    private InputPublisherFragment$30 owner;

    InputPublisherFragment$30$2(InputPublisherFragment$30 inputPublisherFragment$30) {
        this.owner = inputPublisherFragment$30;
    }

    @Override
    public void onClick(View v) {
        this.owner.fragment.postLocationState(5);
        this.owner.fragment.poiData = new JsonObject();
        this.owner.fragment.extraJson = new JsonObject();
    }
}
