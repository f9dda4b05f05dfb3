/*
 * Turns a JSON array of gift-ranking people into GiftRankingPersonInfo entries and animates
 * ranking panels in and out. parseRankingList reads each person object, maps the numeric
 * relationship to a RelationStatus and keeps only people with a positive gift count.
 * animateVisibility scales a view from or to zero over 300 ms, anchored at its left edge.
 * startScaleAnimation and animatePanel forward unchanged to animateVisibility.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

public class LiveRoomGiftRankingHelper {
    /**
     * Fills the caller's list and returns that same list, so results can be appended page by page
     * when clearFirst is false. A null or empty array leaves the list as it is, apart from the
     * optional clear.
     */
    public static List<GiftRankingPersonInfo> parseRankingList(JsonArray jsonArray, List<GiftRankingPersonInfo> list, boolean clearFirst) {
        if (clearFirst) {
            list.clear();
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            int size = jsonArray.size();
            GiftRankingPersonInfo giftRankingPersonInfo;
            for (int i = 0; i < size; i++) {
                giftRankingPersonInfo = new GiftRankingPersonInfo();
                // Each array element must be a JsonObject, otherwise the cast throws.
                JsonObject personObject = (JsonObject) jsonArray.get(i);
                giftRankingPersonInfo.id = personObject.getNum("userId");
                giftRankingPersonInfo.name = personObject.getString("userName");
                // Without userUrls, headUrl and mainUrl keep whatever the new
                // GiftRankingPersonInfo starts with.
                if (personObject.containsKey("userUrls")) {
                    giftRankingPersonInfo.headUrl = personObject.getJsonObject("userUrls").getString("head_url");
                    personObject.getJsonObject("userUrls").getString("tiny_url");
                    giftRankingPersonInfo.mainUrl = personObject.getJsonObject("userUrls").getString("main_url");
                    personObject.getJsonObject("userUrls").getString("large_url");
                }
                giftRankingPersonInfo.bindConsumeLevel(personObject);
                personObject.getNum("rank");
                personObject.getNum("subCount");
                personObject.getBool("authed");
                giftRankingPersonInfo.authDescription = personObject.getString("authDescription");
                giftRankingPersonInfo.descInfo = personObject.getString("descInfo");
                if (personObject.containsKey("userRedAndVipInfoResponse")) {
                    giftRankingPersonInfo.starIcon = personObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag") == 1;
                    giftRankingPersonInfo.redHost = personObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag") == 6;
                }
                personObject.getString("nickName");
                personObject.getString("tokenAmount");
                giftRankingPersonInfo.giftStars = (int) personObject.getNum("giftStars");
                giftRankingPersonInfo.relationship = (int) personObject.getNum("relationship");
                giftRankingPersonInfo.hasRequested = personObject.getBool("ahasRequestB");
                RelationStatus relationStatus;
                // Relationship 1 becomes APPLY_WATCH when a request is pending and NO_WATCH
                // otherwise, 2 becomes SINGLE_WATCH and 3 becomes DOUBLE_WATCH. Any other value,
                // including 0 for a missing key, falls back to NO_WATCH.
                if (giftRankingPersonInfo.relationship == 1) {
                    if (giftRankingPersonInfo.hasRequested) {
                        relationStatus = RelationStatus.APPLY_WATCH;
                    } else {
                        relationStatus = RelationStatus.NO_WATCH;
                    }
                } else if (giftRankingPersonInfo.relationship == 2) {
                    relationStatus = RelationStatus.SINGLE_WATCH;
                } else if (giftRankingPersonInfo.relationship == 3) {
                    relationStatus = RelationStatus.DOUBLE_WATCH;
                } else {
                    relationStatus = RelationStatus.NO_WATCH;
                }
                giftRankingPersonInfo.relationStatus = relationStatus;
                if (personObject.containsKey("liveVipInfo")) {
                    JsonObject vipInfo = personObject.getJsonObject("liveVipInfo");
                    // A missing liveVipState key yields 0 instead of failing.
                    giftRankingPersonInfo.liveVipState = (int) vipInfo.getNumOrDefault("liveVipState", 0L);
                    giftRankingPersonInfo.liveVipLogo = vipInfo.getString("liveVipLogo");
                    vipInfo.getString("newLogo");
                    giftRankingPersonInfo.consumeIcon = vipInfo.getString("newLogoWithMargin");
                }
                // Entries without nobility data are kept, just without nobility type or logo
                JsonObject nobilityObject = personObject.containsKey("nobilityAndSaleResponse")
                        ? personObject.getJsonObject("nobilityAndSaleResponse") : null;
                // Both the outer object and its planetNobilityUserInfo child must be present
                // before type and logo are read.
                if (nobilityObject != null && nobilityObject.containsKey("planetNobilityUserInfo")) {
                    giftRankingPersonInfo.nobilityType = (int) nobilityObject.getJsonObject("planetNobilityUserInfo").getNum("type");
                    giftRankingPersonInfo.nobilityLogo = nobilityObject.getJsonObject("planetNobilityUserInfo").getString("logo");
                }
                // People with zero or negative giftStars are parsed but not added. For example,
                // entries with 5, 0 and 3 stars add only the first and third.
                if (giftRankingPersonInfo.giftStars > 0) {
                    list.add(giftRankingPersonInfo);
                }
                // The list holds a reference to this object, so the head frame URL set after the
                // add still appears on the stored entry.
                giftRankingPersonInfo.headFrameUrl = personObject.getString("headFrameUrl");
            }
        }
        return list;
    }

    public static void animateVisibility(final View view, boolean show) {
        // The scale is anchored at the view's left edge, at a y offset equal to the portrait
        // screen height.
        view.setPivotX(0.0f);
        view.setPivotY(Variables.screenHeightForPortrait);
        Animator scaleXAnimator;
        Animator scaleYAnimator;
        AnimatorSet animatorSet = new AnimatorSet();
        if (show) {
            // A usage event is logged only when the view is shown, not when it is hidden.
            OpLog.create("Bq").setSubType("Ac").submit();
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.0f}).setDuration(300);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.0f}).setDuration(300);
            scaleXAnimator.setInterpolator(new DecelerateInterpolator());
            scaleYAnimator.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
            animatorSet.start();
            // Visibility is set right after the scale-up starts at 0, so the view grows in from
            // nothing rather than flashing at full size.
            view.setVisibility(View.VISIBLE);
            return;
        }
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.0f}).setDuration(300);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.0f}).setDuration(300);
        scaleXAnimator.setInterpolator(new DecelerateInterpolator());
        scaleYAnimator.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
        animatorSet.start();
        // GONE is applied only when the shrink ends, because hiding the view at the start would
        // cut off the scale-down animation.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.GONE);
            }
        });
    }

    /** The room and recorder screens' name for animateVisibility. */
    public static void startScaleAnimation(View view, boolean show) {
        animateVisibility(view, show);
    }

    /**
     * Delegates unchanged to animateVisibility, so this and startScaleAnimation behave exactly
     * like it.
     */
    public static void animatePanel(View view, boolean show) {
        animateVisibility(view, show);
    }
}
