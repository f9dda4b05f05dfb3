package com.obvadex.donewssdk.view;

class CountdownTask implements Runnable {
    private SplashView splashView;

    CountdownTask(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {

        // Posts a tick, decrements, then sleeps one second; starting from 6 that gives six ticks.
        // An interrupt only ends the current sleep, and the loop keeps running while countdown is
        // above 0.
        while (splashView.countdown > 0) {
            try {
                // 113: refresh the skip button text
                splashView.handler.obtainMessage(113).sendToTarget();
                splashView.countdown--;
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
