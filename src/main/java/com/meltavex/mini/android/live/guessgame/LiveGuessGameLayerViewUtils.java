/*
 * Builds and shows the full-screen overlays of a live guessing game: a count prompt, a ranking
 * table, a timed result/status sequence with a staged light animation, and a winner/loser flower
 * screen. Each overlay is a FullScreenGuideView kept in its own field. Its show method returns
 * early while that field is non-null, and a close button, dismiss listener or delayed runnable
 * sets the field back to null, so each instance has at most one overlay of each kind. statusText
 * is shared between showResultDialog and setStatusText, so callers can rewrite the status line of
 * the latest result overlay. All work touches views, so calls belong on the UI thread, where the
 * posted runnables also run.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScatterFlowerControl;

import java.util.ArrayList;
import java.util.Timer;
import android.util.TypedValue;

public class LiveGuessGameLayerViewUtils {
    private Activity mActivity;
    /**
     * Non-null from the moment showCountDialog builds the prompt until it is closed or dismissed;
     * it is also that method's re-entry guard.
     */
    FullScreenGuideView countDialog;
    /**
     * Cleared only by the 10-second runnable in showFlowerDialog, not by a dismiss listener.
     */
    public FullScreenGuideView flowerDialog;
    private LayoutInflater mInflater;
    /**
     * Guard for showRankList; cleared by the close button and by the dismiss listener.
     */
    FullScreenGuideView rankDialog;
    /**
     * Guard for showResultDialog; cleared by its timed runnables, its animation end handler or its
     * dismiss listener.
     */
    FullScreenGuideView resultDialog;
    /**
     * Assigned each time a result overlay is built and never reset, so it points at the status
     * view of the most recent one.
     */
    TextView statusText;
    /**
     * Cancelled and nulled when the flower overlay closes.
     */
    Timer timer;

    public LiveGuessGameLayerViewUtils(Activity activity) {
        this.mActivity = activity;
        // Used by the result, flower and count overlays; showRankList uses the activity's own
        // inflater instead.
        this.mInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
    }

    public final void showRankList(ArrayList<LiveGuessGameJoinerInfo> arrayList) {
        // A null or empty list shows nothing and leaves rankDialog null, so a later call can still
        // open it.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        // While a rank overlay is open, a new list is dropped rather than merged or refreshed.
        if (this.rankDialog != null) {
            return;
        }
        this.rankDialog = new FullScreenGuideView(this.mActivity);
        LayoutInflater layoutInflater = this.mActivity.getLayoutInflater();
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // overlay supplies placement when the view is added.
        View viewInflate = layoutInflater.inflate(R.layout.live_guess_game_rank_dialog_layout, (ViewGroup) null);
        LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(R.id.rank_list);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.close_1);
        // Players with equal scores share a rank; the first two ranks are shown as medals.
        int rank = 0;
        // rank holds the rank given to the previous row and score its score. With scores
        // 10,10,8,8,5 the rows show gold, gold, 3, 3, 5; with 10,9,9,7 they show gold, silver,
        // silver, 4. The list is taken in its given order, with no sorting here.
        int score = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            LiveGuessGameJoinerInfo liveGuessGameJoinerInfo = arrayList.get(i2);
            LinearLayout linearLayout2 = (LinearLayout) layoutInflater.inflate(R.layout.live_guess_game_dailog_rank_item_layout, (ViewGroup) null);
            // Explicit params are needed because the row was inflated without a parent, which
            // drops the row's own root params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView imageView2 = (ImageView) linearLayout2.findViewById(R.id.game_rank_item_medal);
            TextView textView = (TextView) linearLayout2.findViewById(R.id.game_rank_item_num);
            RoundedImageView roundedImageView = (RoundedImageView) linearLayout2.findViewById(R.id.game_rank_item_icon);
            TextView textView2 = (TextView) linearLayout2.findViewById(R.id.game_rank_item_count);
            TextView textView3 = (TextView) linearLayout2.findViewById(R.id.game_rank_item_money);
            // The first row always takes gold and sets rank to 1.
            if (i2 == 0) {
                score = liveGuessGameJoinerInfo.score;
                imageView2.setBackgroundResource(R.drawable.game_rank_gold_medel);
                textView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
                rank = i2 + 1;
            } else if (i2 == 1) {
                // A new score on the second row moves rank to 2 with silver; a tie keeps gold and
                // leaves rank at 1.
                if (liveGuessGameJoinerInfo.score != score) {
                    score = liveGuessGameJoinerInfo.score;
                    imageView2.setBackgroundResource(R.drawable.game_rank_silver_medel);
                    rank++;
                } else {
                    imageView2.setBackgroundResource(R.drawable.game_rank_gold_medel);
                }
                textView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
            } else if (liveGuessGameJoinerInfo.score != score) {
                int newRank = i2 + 1;
                score = liveGuessGameJoinerInfo.score;
                textView.setText(String.valueOf(newRank));
                textView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                rank = newRank;
            } else if (rank == 1) {
                imageView2.setBackgroundResource(R.drawable.game_rank_gold_medel);
                textView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
            } else if (rank == 2) {
                imageView2.setBackgroundResource(R.drawable.game_rank_silver_medel);
                textView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
            } else {
                textView.setText(String.valueOf(rank));
                textView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
            }
            // Prefers headUrl and falls back to mainUrl; when both are empty no load starts and
            // the icon keeps whatever the row layout sets.
            String str = liveGuessGameJoinerInfo.headUrl;
            if (TextUtils.isEmpty(str)) {
                str = liveGuessGameJoinerInfo.mainUrl;
            }
            if (!TextUtils.isEmpty(str)) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.stubImage = R.drawable.live_head_icon_default;
                loadOptions.imageOnFail = R.drawable.live_head_icon_default;
                roundedImageView.loadImage(str, loadOptions, null);
            }
            // Score and money are shown as plain integers without formatting.
            textView2.setText(String.valueOf(liveGuessGameJoinerInfo.score));
            textView3.setText(String.valueOf(liveGuessGameJoinerInfo.money));
            linearLayout.addView(linearLayout2, layoutParams);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nulls the field as well as dismissing, so the next showRankList call builds a
                // fresh table.
                LiveGuessGameLayerViewUtils.this.rankDialog.dismiss();
                LiveGuessGameLayerViewUtils.this.rankDialog = null;
            }
        });
        // Also covers dismissal by tapping the overlay, which setDismissOnClick(true) allows.
        this.rankDialog.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
            @Override
            public final void onDismiss() {
                LiveGuessGameLayerViewUtils.this.rankDialog = null;
            }
        });
        this.rankDialog.addView2(viewInflate, 17, 0, 0, 0, 0, null);
        this.rankDialog.setBackgroundColor(this.mActivity.getResources().getColor(R.color.detail_edit_bg));
        this.rankDialog.setDismissOnClick(true);
        this.rankDialog.show();
    }

    /**
     * Runs a two-second text phase and a three-second light phase in an order chosen by showLight.
     * showLightAfterTitle chains lights after the text, and a non-empty startTitle adds a final
     * start phase. The overlay then closes itself.
     */
    public final void showResultDialog(String status, boolean showLight, String title, boolean showLightAfterTitle, String startTitle) {
        if (this.resultDialog != null) {
            return;
        }
        this.resultDialog = new FullScreenGuideView(this.mActivity);
        View viewInflate = this.mInflater.inflate(R.layout.live_guess_game_task_finish_layout, (ViewGroup) null);
        final FrameLayout frameLayout = (FrameLayout) viewInflate.findViewById(R.id.light_layout);
        this.statusText = (TextView) viewInflate.findViewById(R.id.live_guess_game_ui_result_status);
        final TextView textView = (TextView) viewInflate.findViewById(R.id.light_back);
        final TextView textView2 = (TextView) viewInflate.findViewById(R.id.light_image_2);
        final TextView textView3 = (TextView) viewInflate.findViewById(R.id.light_image_1);
        final TextView textView4 = (TextView) viewInflate.findViewById(R.id.light_image_3);
        final TextView textView5 = (TextView) viewInflate.findViewById(R.id.live_guess_game_ui_result_tips);
        textView.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        // light_image_2 and light_image_1 start zero-scaled; light_image_3's scale is set below
        // according to showLight.
        textView2.setScaleX(0.0f);
        textView2.setScaleY(0.0f);
        textView3.setScaleX(0.0f);
        textView3.setScaleY(0.0f);
        // Every animator shrinks its light from full size to zero over one second.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(textView2, View.SCALE_X, 1.0f, 0.0f);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(textView2, View.SCALE_Y, 1.0f, 0.0f);
        ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(textView3, View.SCALE_X, 1.0f, 0.0f);
        ObjectAnimator objectAnimatorOfFloat4 = ObjectAnimator.ofFloat(textView3, View.SCALE_Y, 1.0f, 0.0f);
        final ObjectAnimator objectAnimatorOfFloat5 = ObjectAnimator.ofFloat(textView4, View.SCALE_X, 1.0f, 0.0f);
        final ObjectAnimator objectAnimatorOfFloat6 = ObjectAnimator.ofFloat(textView4, View.SCALE_Y, 1.0f, 0.0f);
        objectAnimatorOfFloat.setDuration(1000L);
        objectAnimatorOfFloat3.setDuration(1000L);
        objectAnimatorOfFloat5.setDuration(1000L);
        objectAnimatorOfFloat2.setDuration(1000L);
        objectAnimatorOfFloat4.setDuration(1000L);
        objectAnimatorOfFloat6.setDuration(1000L);
        // The three lights shrink one after another.
        final AnimatorSet animatorSet = new AnimatorSet();
        // Order: light_image_3 first, then light_image_1, then light_image_2, each pair of X/Y
        // animators together, about three seconds in all.
        animatorSet.play(objectAnimatorOfFloat5).with(objectAnimatorOfFloat6);
        animatorSet.play(objectAnimatorOfFloat4).after(objectAnimatorOfFloat5);
        animatorSet.play(objectAnimatorOfFloat4).with(objectAnimatorOfFloat3);
        animatorSet.play(objectAnimatorOfFloat2).after(objectAnimatorOfFloat3);
        animatorSet.play(objectAnimatorOfFloat2).with(objectAnimatorOfFloat);
        this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        // An empty status leaves the layout's default text in place.
        if (!TextUtils.isEmpty(status)) {
            this.statusText.setText(status);
        }
        if (TextUtils.isEmpty(title)) {
            textView5.setVisibility(View.GONE);
        } else {
            textView5.setText(title);
        }
        // Lights first: light_image_3 is shown at full size and the sequence starts at once; the
        // text phase follows in onAnimationEnd.
        if (showLight) {
            frameLayout.setVisibility(View.VISIBLE);
            textView4.setScaleX(1.0f);
            textView4.setScaleY(1.0f);
            animatorSet.start();
        } else {
            // Text first: lights stay hidden, and light_image_3 is zeroed because its animator
            // only resets it to full size when it starts.
            textView4.setScaleX(0.0f);
            textView4.setScaleY(0.0f);
            frameLayout.setVisibility(View.GONE);
            this.statusText.setVisibility(View.VISIBLE);
            textView5.setVisibility(TextUtils.isEmpty(title) ? 8 : 0);
            // After two seconds the text is hidden; the lights then run if showLightAfterTitle is
            // true, otherwise the overlay closes here.
            textView5.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveGuessGameLayerViewUtils.this.statusText.setVisibility(View.GONE);
                    textView5.setVisibility(View.GONE);
                    if (showLightAfterTitle) {
                        frameLayout.setVisibility(View.VISIBLE);
                        animatorSet.start();
                    } else if (LiveGuessGameLayerViewUtils.this.resultDialog != null) {
                        LiveGuessGameLayerViewUtils.this.resultDialog.dismiss();
                        LiveGuessGameLayerViewUtils.this.resultDialog = null;
                    }
                }
            }, 2000L);
        }
        // Added after start() in the lights-first path; it still receives the end, which comes
        // about three seconds later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                textView.setVisibility(View.GONE);
                // Reached with showLight false only through showLightAfterTitle; with no
                // startTitle there is no further phase, so the overlay closes as soon as the
                // lights end.
                if (!showLight && TextUtils.isEmpty(startTitle)) {
                    if (LiveGuessGameLayerViewUtils.this.resultDialog != null) {
                        LiveGuessGameLayerViewUtils.this.resultDialog.dismiss();
                        LiveGuessGameLayerViewUtils.this.resultDialog = null;
                        return;
                    }
                    return;
                }
                frameLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(startTitle)) {
                    // A start phase replaces the status with a fixed label and the tips with
                    // startTitle; otherwise the original status and title are shown again.
                    LiveGuessGameLayerViewUtils.this.statusText.setText("开始");
                    textView5.setText(startTitle);
                } else {
                    if (!TextUtils.isEmpty(status)) {
                        LiveGuessGameLayerViewUtils.this.statusText.setText(status);
                    }
                    textView5.setText(title);
                }
                LiveGuessGameLayerViewUtils.this.statusText.setVisibility(View.VISIBLE);
                // 8 is View.GONE and 0 is View.VISIBLE: tips are hidden only when both startTitle
                // and title are empty.
                textView5.setVisibility(TextUtils.isEmpty(startTitle) && TextUtils.isEmpty(title) ? 8 : 0);
                // Closing text phase: after two seconds everything is hidden and the overlay
                // dismissed if still open.
                LiveGuessGameLayerViewUtils.this.statusText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView5.setVisibility(View.GONE);
                        LiveGuessGameLayerViewUtils.this.statusText.setVisibility(View.GONE);
                        if (LiveGuessGameLayerViewUtils.this.resultDialog != null) {
                            LiveGuessGameLayerViewUtils.this.resultDialog.dismiss();
                            LiveGuessGameLayerViewUtils.this.resultDialog = null;
                        }
                    }
                }, 2000L);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        // The content is sized to 160 by 105 dp regardless of its layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Methods.dpToPx(160), Methods.dpToPx(105));
        this.resultDialog.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
            @Override
            public final void onDismiss() {
                LiveGuessGameLayerViewUtils.this.resultDialog = null;
            }
        });
        this.resultDialog.addViewWithParams(viewInflate, 17, 0, 0, 0, 0, null, layoutParams);
        this.resultDialog.setBackgroundColor(this.mActivity.getResources().getColor(R.color.live_guess_game_result_dialog_bg));
        // Taps do not close it; only the timed runnables and animation end handler do.
        this.resultDialog.setDismissOnClick(false);
        this.resultDialog.show();
    }

    /**
     * Only the first non-null field among countDialog, resultDialog and rankDialog decides the
     * answer; the later ones and flowerDialog are not checked once one is found.
     */
    public final boolean isAnyDialogShowing() {
        if (this.countDialog != null) {
            return this.countDialog.isShowing();
        }
        if (this.resultDialog != null) {
            return this.resultDialog.isShowing();
        }
        if (this.rankDialog != null) {
            return this.rankDialog.isShowing();
        }
        return false;
    }

    /**
     * Shows a winner or loser icon over an image loaded from imageUrl, and closes after ten
     * seconds.
     */
    public final void showFlowerDialog(boolean isWinner, String imageUrl) {
        if (this.flowerDialog != null) {
            return;
        }
        this.flowerDialog = new FullScreenGuideView(this.mActivity);
        FrameLayout frameLayout = (FrameLayout) this.mInflater.inflate(R.layout.live_guess_end_action_dialog, (ViewGroup) null);
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.not_find_chance_bg);
        ImageView imageView2 = (ImageView) frameLayout.findViewById(R.id.not_find_chance_icon);
        final ScatterFlowerControl scatterFlowerControl = new ScatterFlowerControl();
        if (isWinner) {
            imageView2.setImageResource(R.drawable.icon_winner);
            // Falling flowers run only for a winner.
            scatterFlowerControl.start(frameLayout);
        } else {
            imageView2.setImageResource(R.drawable.icon_loser);
        }
        // The image is requested at 80 by 80 and then stretched to fill the view with FIT_XY.
        NetImageSizeControlUtils.loadImageWithSize(imageView, imageUrl, 80, 80);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.flowerDialog.addView2(frameLayout, 17, 0, 0, 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.flowerDialog.setBackgroundColor(this.mActivity.getResources().getColor(R.color.live_guess_game_result_dialog_bg));
        // This timer is the only thing that clears flowerDialog, so repeat calls during the ten
        // seconds are ignored.
        frameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveGuessGameLayerViewUtils.this.flowerDialog.dismiss();
                // stop() is called for a loser too, whose control was never started.
                scatterFlowerControl.stop();
                LiveGuessGameLayerViewUtils.this.flowerDialog = null;
                if (LiveGuessGameLayerViewUtils.this.timer != null) {
                    LiveGuessGameLayerViewUtils.this.timer.cancel();
                    LiveGuessGameLayerViewUtils.this.timer = null;
                }
            }
        }, 10000L);
        this.flowerDialog.setDismissOnClick(false);
        this.flowerDialog.show();
    }

    /**
     * Does nothing for empty text or before any result overlay exists. Otherwise it writes to the
     * latest result overlay's status view, even one already dismissed.
     */
    public final void setStatusText(String text) {
        if (TextUtils.isEmpty(text) || this.statusText == null) {
            return;
        }
        this.statusText.setText(text);
    }

    public final void showCountDialog(int count) {
        if (this.countDialog != null) {
            return;
        }
        // The first-show flag is cleared each time a new count prompt is built, before it is
        // shown.
        SettingManager.getInstance().setLiveGuessGameFirstShow(false);
        this.countDialog = new FullScreenGuideView(this.mActivity);
        // The message comes from live_game_empty formatted with count passed for both
        // placeholders; it is read through the application context rather than the activity.
        View viewInflate = this.mInflater.inflate(R.layout.live_guess_game_seek_dialog_layout, (ViewGroup) null);
        ((TextView) viewInflate.findViewById(R.id.live_guess_game_dialog_text)).setText(String.format(RenrenApplication.getContext().getResources().getString(R.string.live_game_empty), Integer.valueOf(count), Integer.valueOf(count)));
        ((ImageView) viewInflate.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nulls the guard together with the dismissal, matching the dismiss listener
                // below, which covers tap dismissals.
                LiveGuessGameLayerViewUtils.this.countDialog.dismiss();
                LiveGuessGameLayerViewUtils.this.countDialog = null;
            }
        });
        this.countDialog.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
            @Override
            public final void onDismiss() {
                LiveGuessGameLayerViewUtils.this.countDialog = null;
            }
        });
        this.countDialog.addView2(viewInflate, 17, 0, 0, 0, 0, null);
        this.countDialog.setBackgroundColor(this.mActivity.getResources().getColor(R.color.detail_edit_bg));
        this.countDialog.setDismissOnClick(true);
        this.countDialog.show();
    }
}
