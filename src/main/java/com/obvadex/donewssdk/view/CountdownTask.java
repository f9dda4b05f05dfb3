package com.obvadex.donewssdk.view;

class CountdownTask implements Runnable {
    private SplashView splashView;

    CountdownTask(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {

        // Decrements, posts a tick, then sleeps one second; starting from 6 that gives six ticks.
        // An interrupt (a skip) ends the countdown.
        while (splashView.countdown > 0) {
            try {
                splashView.countdown--;
                // 113: refresh the skip button text
                splashView.handler.obtainMessage(113).sendToTarget();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
