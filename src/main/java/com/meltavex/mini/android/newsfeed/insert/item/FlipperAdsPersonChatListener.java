/*
 * Handles the chat tap on a person entry. It opens a one-to-one chat with the person, then records
 * the tap with action code 4 and the 1-based position if the card has a spread id.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class FlipperAdsPersonChatListener implements OnClickListener {
    private FlipperAds ads;
    private PersonData person;
    private int position;

    FlipperAdsPersonChatListener(FlipperAds flipperAds, PersonData personData, int position) {
        this.ads = flipperAds;
        this.person = personData;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The chat opens first and regardless of whether statistics are sent.
        ChatContentFragment.startChatActivity(VarComponent.getTopActivity(), this.person.userId, this.person.userName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        if (!TextUtils.isEmpty(this.ads.mItem.getSpreadId())) {
            String spreadId = this.ads.mItem.getSpreadId();
            String spreadType = this.ads.mItem.getSpreadType();
            StringBuilder stringBuilder = new StringBuilder();
            // The numeric user id is turned into the string that buildSpreadUrl takes as its item
            // id.
            stringBuilder.append(this.person.userId);
            NewsfeedInsertUtil.sendStatisticsUrl(ServiceProvider.buildSpreadUrl(spreadId, spreadType, stringBuilder.toString(), this.position, 0, 4, ""));
        }
    }
}
