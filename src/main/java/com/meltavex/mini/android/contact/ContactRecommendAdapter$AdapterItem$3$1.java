/*
 * Success path of the add-friend action listener, run on the host activity's UI thread. It sets
 * the item to status 3, refreshes the list so the button shows the request-sent text, and shows a
 * success toast.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ContactRecommendAdapter$AdapterItem$3$1 implements
        Runnable {
    private ContactRecommendAdapter$AdapterItem$3 owner;
    
    ContactRecommendAdapter$AdapterItem$3$1(ContactRecommendAdapter$AdapterItem$3 owner){
        this.owner = owner;
    }
    
    public void run() {
        owner.item.status = 3;

        owner.item.adapter.notifyDataSetChanged();
        Methods.showToast(
                owner.item.adapter.resources
                        .getString(R.string.send_successfully),
                true);
    }
}
