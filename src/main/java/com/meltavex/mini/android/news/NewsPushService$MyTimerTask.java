package com.meltavex.mini.android.news;

import java.util.TimerTask;

class NewsPushService$MyTimerTask extends TimerTask {

    private NewsPushService service;

    NewsPushService$MyTimerTask(NewsPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        NewsPushService.startTalk();
    }
}
