/*
 * Failure path of the add-friend action listener, run on the UI thread. It resets the item to
 * status 0 and refreshes the list, re-enabling the follow button.
 */
package com.meltavex.mini.android.contact;

class ContactRecommendAdapter$AdapterItem$3$2
        implements Runnable {
    private ContactRecommendAdapter$AdapterItem$3 owner;
    
    ContactRecommendAdapter$AdapterItem$3$2(ContactRecommendAdapter$AdapterItem$3 owner){
        this.owner = owner;
    }
    
    public void run() {
        owner.item.status = 0;
        
        owner.item.adapter.notifyDataSetChanged();
    }
}
