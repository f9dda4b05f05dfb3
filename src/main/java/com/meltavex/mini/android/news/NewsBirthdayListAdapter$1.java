/*
 * Builds the click handler for a birthday row's wish button. When tapped, it logs an operation
 * event and opens a single-user chat with that row's user through the adapter's activity. Each
 * instance holds the adapter, user id and user name it was created with.
 */
package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

 class NewsBirthdayListAdapter$1 implements View.OnClickListener {
     private NewsBirthdayListAdapter adapter;
    private long userId;

    private String userName;
    
     NewsBirthdayListAdapter$1(NewsBirthdayListAdapter adapter,long userId,String userName) {
    	 this.adapter=adapter;
    	 this.userId=userId;
    	 this.userName=userName; 
	}

    @Override
    public void onClick(View v) {
        // The three keys are chained into one event and only recorded by commit().
        OpLog.forKey("Ia").withSecondKey("Ba").withThirdKey("Aa").commit();
        ChatContentFragment.startChatActivity(adapter.activity,userId, userName, MessageSource.SINGLE,
        		"birthday_notice",ChatAction.NORMAL_MESSAGE);
        
    }


}
