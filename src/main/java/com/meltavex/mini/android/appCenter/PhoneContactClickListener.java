/*
 * Click handler for one adapter row: it remembers the contact and that row's holder, so a click
 * toggles the contact's selection in the adapter and swaps the row's checkbox image.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;

class PhoneContactClickListener implements View.OnClickListener {
    private PhoneContactAdapter adapter;
    private PhonePerson person;
    private PhoneContactAdapter.Holder holder;

    PhoneContactClickListener(PhoneContactAdapter phoneContactAdapter, PhonePerson phonePerson, PhoneContactAdapter.Holder phoneContactHolder) {
        this.adapter = phoneContactAdapter;
        this.person = phonePerson;
        this.holder = phoneContactHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.toggleSelection(this.person, this.holder.checkView);
    }
}
