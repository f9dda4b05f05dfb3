/*
 * Posted by addFriend to set the item to status 1 and refresh the list, which turns the row's
 * button grey and disabled.
 */
package com.meltavex.mini.android.contact;

class ContactRecommendAdapter$AdapterItem$1 implements
        Runnable {
    private ContactRecommendAdapter$AdapterItem item;
    
    ContactRecommendAdapter$AdapterItem$1(ContactRecommendAdapter$AdapterItem item){
        this.item = item;
    }
    
    public void run() {
        item.status = 1;
        item.adapter.notifyDataSetChanged();
    }
}
