/*
 * Closes the splash when the skip button is tapped. It interrupts the countdown thread, which
 * makes CountdownTask return, then hides the container and detaches it from parent. Setting thread
 * to null makes any later tap a no-op.
 */
package com.obvadex.donewssdk.view;

import android.view.View;

class SkipClickListener implements View.OnClickListener{
    private SplashView splashView;

    SkipClickListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onClick(View v) {
        if(splashView.thread != null){
            splashView.thread.interrupt();
            splashView.thread = null;
            splashView.container.setVisibility(View.GONE);
            splashView.parent.removeView(splashView.container);
        }
    }
}
