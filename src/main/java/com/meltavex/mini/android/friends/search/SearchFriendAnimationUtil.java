/*
 * Builds and starts the title bar slides for friend search. Each hide method slides the bar up by
 * titleHeight pixels over animDuration, and its end listener launches SearchFriendActivity with
 * the data it was given. The show methods post a 300 ms delayed runnable that slides the bar back
 * from -titleHeight to 0. A static animating flag is shared through a getter and setter, and only
 * setAnimating writes it.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.List;

public class SearchFriendAnimationUtil {
    private static boolean animating;
    /**
     * Read once, when the class loads, from the application context, so the pixel height is fixed
     * for the process; with a 144 px value, every slide moves between 0 and -144.
     */
    private static int titleHeight = RenrenApplication.getContext().getResources().getDimensionPixelSize(2131165729);
    /**
     * Each slide takes 150 ms, and the show methods wait 300 ms before starting it, so a show ends
     * about 450 ms after the call.
     */
    private static long animDuration = 150L;

    public static boolean isAnimating() {
        return animating;
    }

    public static void setAnimating(boolean animating) {
        SearchFriendAnimationUtil.animating = animating;
    }

    /**
     * Delegates to showTitleBarWithCallback with a null listener, so it runs the delayed downward
     * slide with no end callback.
     */
    public static void hideTitleBar(BaseActivity activity, View titleBar, View titleView) {
        showTitleBarWithCallback(activity, titleBar, titleView, null);
    }

    /**
     * Slides the bar up and, when the slide ends, launches a location search through
     * SearchFriendAnimationUtil$3 with the latitude and longitude.
     */
    public static void hideTitleBarAtPoint(BaseActivity activity, View titleBar, View titleView, int position, double latitude, double longitude) {
        new StringBuilder("onclick title.getHeight = ").append(titleHeight);
        // TranslateAnimation takes (fromX, toX, fromY, toY), so this moves only vertically, from 0
        // to -titleHeight, which is one bar height upward.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, (float) (-titleHeight));
        translateAnimation.setDuration(animDuration);
        // Fill-after holds the bar at its final raised offset when the slide ends instead of
        // snapping back; the end listener's clearAnimation releases that hold.
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SearchFriendAnimationUtil$3(titleView, titleBar, activity, 4, latitude, longitude));
        titleBar.startAnimation(translateAnimation);
    }

    /**
     * When the slide ends, SearchFriendAnimationUtil$2 hides titleView if it is non-null and
     * launches the list screen with position and items.
     */
    public static void hideTitleBarAndShowList(BaseActivity activity, View titleBar, View titleView, int position, List<FriendItem> items) {
        new StringBuilder("onclick title.getHeight = ").append(titleHeight);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, (float) (-titleHeight));
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SearchFriendAnimationUtil$2(titleView, titleBar, activity, position, items));
        titleBar.startAnimation(translateAnimation);
    }

    /**
     * Same slide as the other hide methods; the end listener also passes uid and name on to
     * SearchFriendActivity.launchWithUser.
     */
    public static void hideTitleBarAndOpenResult(BaseActivity activity, View titleBar, View titleView, int position, List<FriendItem> items, long uid, String name) {
        new StringBuilder("onclick title.getHeight = ").append(titleHeight);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, (float) (-titleHeight));
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SearchFriendAnimationUtil$1(titleView, titleBar, activity, position, items, uid, name));
        titleBar.startAnimation(translateAnimation);
    }

    /**
     * Also hides shadowView when the slide ends; the listener takes its views in the order
     * titleView, shadowView, titleBar, which differs from this method's parameter order.
     */
    public static void hideTitleBarWithExtraView(BaseActivity activity, final View titleBar, final View titleView, final View shadowView, final int position, final List<FriendItem> items) {
        new StringBuilder("onclick title.getHeight = ").append(titleHeight);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, (float) (-titleHeight));
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SearchFriendAnimationUtil$7(titleView, shadowView, titleBar, activity, position, items));
        titleBar.startAnimation(translateAnimation);
    }

    public static void showTitleBar(BaseActivity activity, View titleBar, View titleView, View titleShadow, View titleFilter) {
        // The activity's animation flag is switched on at once, before the 300 ms delay; each hide
        // listener sets it back to false.
        activity.setAnimationEnabled(true);
        // The reverse of the hide slide: from -titleHeight to 0, which returns the bar to its
        // resting position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, (float) (-titleHeight), 0f);
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        // Posted on titleBar's message queue with a 300 ms delay; the runnable makes titleShadow,
        // titleView and titleFilter visible before it starts the slide.
        titleBar.postDelayed(new SearchFriendAnimationUtil$6(titleShadow, titleView, titleFilter, titleBar, translateAnimation), 300L);
    }

    public static void showTitleBarWithCallback(BaseActivity activity, final View titleBar, final View titleView, final SearchFriendAnimationUtil$ISearchAnimationEnd listener) {
        activity.setAnimationEnabled(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, (float) (-titleHeight), 0f);
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        // With a null listener no end callback is attached; hideTitleBar takes this path.
        if (listener != null) {
            translateAnimation.setAnimationListener(new SearchFriendAnimationUtil$4(listener));
        }
        // Posted rather than started at once, so the 150 ms slide begins 300 ms after the call;
        // titleView is made visible first only if it is non-null.
        titleBar.postDelayed(new SearchFriendAnimationUtil$5(titleView, titleBar, translateAnimation), 300L);
    }
}
