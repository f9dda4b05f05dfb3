package com.meltavex.mini.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat tab of the desktop with its conversations, and a text message sent in one. */
public class ChatJobsTest extends StandInApp {

    /** Logged in, with one conversation in the chat library's store; the desktop on its chat tab. */
    private Activity chatTab() {
        loginAsSeedUser();
        Session session = new Session();
        session.sid = "100002";
        session.name = "Ann Friend";
        session.lastMsgText = "See you at noon";
        session.lastMsgType = MessageType.TEXT;
        session.lastMsgTime = System.currentTimeMillis();
        session.save();
        // The desktop as the app opens it on a tab (DesktopActivityManager's intent).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDesktopActivity.class)
                .putExtra("extra_show_tab_type", NewDesktopActivity.TAB_CHAT);
        return follow(Robolectric.buildActivity(NewDesktopActivity.class, intent).setup().get());
    }

    @Test
    public void theChatTabListsTheConversations() {
        ListView list = (ListView) chatTab().findViewById(R.id.list_sessions);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Ann Friend", "See you at noon")));
    }

    @Test
    public void aTextMessageTypedInAConversationIsShownAndHandedToTheChatLibrary() {
        Activity shown = chatTab();
        ListView list = (ListView) shown.findViewById(R.id.list_sessions);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Ann Friend")) {
                list.getChildAt(i).performClick();
            }
        }
        shown = follow(shown);
        assertEquals(ChatContentActivity.class, shown.getClass());

        EditText input = (EditText) shown.findViewById(2131299787);
        input.setText("Hello Ann");
        shown.findViewById(2131301602).performClick();
        shown = follow(shown);
        assertEquals("", input.getText().toString());
        assertTrue(texts(shown.findViewById(2131296934)).contains("Hello Ann"));
        // The library queues it for the talk connection (the stand-in never logs the client in).
        assertEquals(1, ActionEvent.getPendingChatIds().size());
    }
}
