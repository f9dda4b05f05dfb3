/*
 * Static helpers that decide which status icon, if any, a user's badge views show, based on a star
 * level, a star state and per-user flags and URLs. Each method is a priority chain of if/else
 * branches: the first matching condition wins and makes one view visible, with either a bundled
 * drawable resource or a remote image, while the other views are hidden. When nothing matches, the
 * views are hidden (GONE, or INVISIBLE in some methods) and their drawables cleared, so a recycled
 * row keeps no stale icon. The class holds no state, so calls can come in any order, and each
 * method does nothing if any view it is given is null.
 */
package com.meltavex.mini.android.discover;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

/**
 * All members are static and touch only the views passed in, so one call fully sets those views
 * for the given values.
 */
public class StarUtil {
    /**
     * isTopLevel takes priority over isStar, so with both true the first resource is shown. With
     * neither true, the view goes GONE and its drawable is cleared, so a reused view drops its
     * previous icon.
     */
    public static void applyBooleanIcon(ImageView imageView, boolean isTopLevel, boolean isStar) {
        if (imageView != null) {
            if (isTopLevel) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231276);
            } else if (isStar) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231261);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Checks run in this order: starLevel 6, then badgePic 1, then levelPic 1, then starState 1.
     * Only those exact values match, so for example starLevel 5 with badgePic 1 hides imageView
     * and loads badgeUrl into the recycling view, even if levelPic is also 1. isSelf only chooses
     * between two bundled resources in the level-6 and star-state branches; the URL branches
     * ignore it.
     */
    private static void applyDualImage(ImageView imageView, AutoAttachRecyclingImageView autoAttachRecyclingImageView, int starLevel, long starState, int levelPic, int badgePic, boolean isSelf, String picUrl, String badgeUrl) {
        if (imageView != null) {
            if (autoAttachRecyclingImageView != null) {
                // Level 6 is checked before any URL flag, so a level-6 user never gets a remote
                // image here.
                if (starLevel == 6) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        imageView.setImageResource(2131231276);
                    } else {
                        imageView.setImageResource(2131231279);
                    }
                } else if (badgePic == 1) {
                    imageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    autoAttachRecyclingImageView.loadImage(badgeUrl);
                } else if (levelPic == 1) {
                    imageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    autoAttachRecyclingImageView.loadImage(picUrl);
                } else if (starState == 1) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        imageView.setImageResource(2131231261);
                    } else {
                        imageView.setImageResource(2131231263);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    imageView.setImageDrawable(null);
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Same chain as applyDualImage but without the badge step: levelIcon 6, then levelPic 1 (which
     * loads picUrl), then star_stat 1. With levelIcon 6 and levelPic 1 both set, the bundled
     * resource wins and picUrl is never loaded.
     */
    public static void applyDualImageSingle(ImageView imageView, AutoAttachRecyclingImageView autoAttachRecyclingImageView, int levelIcon, long star_stat, int levelPic, boolean isSelf, String picUrl) {
        if (imageView != null) {
            if (autoAttachRecyclingImageView != null) {
                if (levelIcon == 6) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        imageView.setImageResource(2131231276);
                    } else {
                        imageView.setImageResource(2131231279);
                    }
                } else if (levelPic == 1) {
                    imageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    autoAttachRecyclingImageView.loadImage(picUrl);
                } else if (star_stat == 1) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        imageView.setImageResource(2131231261);
                    } else {
                        imageView.setImageResource(2131231263);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    imageView.setImageDrawable(null);
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Same order as applyDualImageSingle, but each bundled branch uses one fixed resource with no
     * per-viewer choice, so the result depends only on starLevel, levelPic and starState.
     */
    public static void applyLabeledImage(ImageView imageView, AutoAttachRecyclingImageView autoAttachRecyclingImageView, int starLevel, long starState, int levelPic, boolean isSelf, String picUrl) {
        if (imageView != null) {
            if (autoAttachRecyclingImageView != null) {
                if (starLevel == 6) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(2131231833);
                } else if (levelPic == 1) {
                    imageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    autoAttachRecyclingImageView.loadImage(picUrl);
                } else if (starState == 1) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(2131231263);
                } else {
                    imageView.setVisibility(View.GONE);
                    imageView.setImageDrawable(null);
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                    autoAttachRecyclingImageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Only imageView can become visible here; the recycling view is always cleared and hidden.
     * Both views are reset first, including their tags set to an empty string, so nothing from a
     * previous bind survives. liveRoomAudienceModel and its badgeInfo are dereferenced without a
     * null check, so callers must pass them non-null.
     */
    public static void applyLiveRoomBadge(ImageView imageView, AutoAttachRecyclingImageView autoAttachRecyclingImageView, LiveRoomAudienceModel liveRoomAudienceModel, boolean isSelf) {
        if (imageView != null) {
            if (autoAttachRecyclingImageView != null) {
                imageView.setImageDrawable(null);
                autoAttachRecyclingImageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
                autoAttachRecyclingImageView.setVisibility(View.GONE);
                imageView.setTag("");
                autoAttachRecyclingImageView.setTag("");
                // A wide badge flag of 1 settles the whole decision. If wideBadgeUrl is non-empty
                // it is shown with size arguments 23 and 12. Otherwise both views stay hidden from
                // the reset above, and the other icons are not tried.
                if (liveRoomAudienceModel.badgeInfo.wideBadgeFlag != 1) {
                    // Without a wide badge the order is: the special icon, then the badge URL
                    // (sizes 17 and 15), then the level icon URL (sizes 15 and 15). Each shown
                    // branch returns at once.
                    if (liveRoomAudienceModel.hasSpecialIcon()) {
                        imageView.setImageResource(2131232221);
                        imageView.setVisibility(View.VISIBLE);
                        return;
                    } else if (liveRoomAudienceModel.badgeInfo.badgeFlag == 1) {
                        NetImageSizeControlUtils.loadImageWithSize(imageView, liveRoomAudienceModel.badgeInfo.badgeUrl, 17, 15);
                        imageView.setVisibility(View.VISIBLE);
                        return;
                    } else if (liveRoomAudienceModel.levelIconFlag == 1) {
                        NetImageSizeControlUtils.loadImageWithSize(imageView, liveRoomAudienceModel.levelInfo.levelIconUrl, 15, 15);
                        imageView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        imageView.setVisibility(View.GONE);
                        imageView.setImageDrawable(null);
                        autoAttachRecyclingImageView.setVisibility(View.GONE);
                        autoAttachRecyclingImageView.setImageDrawable(null);
                        return;
                    }
                } else if (!TextUtils.isEmpty(liveRoomAudienceModel.badgeInfo.wideBadgeUrl)) {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, liveRoomAudienceModel.badgeInfo.wideBadgeUrl, 23, 12);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * secondFlag is checked before firstFlag, so when both are 1 only secondUrl is loaded and the
     * first view is hidden. In the matching branches the hidden view keeps its old drawable; only
     * the fallback clears both.
     */
    public static void applyPairImage(AutoAttachRecyclingImageView firstPicView, AutoAttachRecyclingImageView secondPicView, int firstFlag, int secondFlag, String firstUrl, String secondUrl) {
        if (secondPicView != null) {
            if (firstPicView != null) {
                if (secondFlag == 1) {
                    firstPicView.setVisibility(View.GONE);
                    secondPicView.setVisibility(View.VISIBLE);
                    secondPicView.loadImage(secondUrl);
                } else if (firstFlag == 1) {
                    secondPicView.setVisibility(View.GONE);
                    firstPicView.setVisibility(View.VISIBLE);
                    firstPicView.loadImage(firstUrl);
                } else {
                    firstPicView.setVisibility(View.GONE);
                    firstPicView.setImageDrawable(null);
                    secondPicView.setVisibility(View.GONE);
                    secondPicView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * The view is sized first, a square of 18 dp (14 dp when small), and set visible before the
     * chain, so only the fallback branches need to hide it. When levelOnly is true, only the
     * level-6 resource can show. Otherwise the order is: wide badge, special icon, badge URL,
     * level 6, level icon URL, then starState 1. Each URL branch also needs a non-empty URL, so a
     * flag of 1 with an empty URL falls through to the next check.
     */
    public static void applyStarBadge(ImageView imageView, int starLevel, long starState, int levelIconFlag, String levelIconUrl, int badgeFlag, String badgeUrl, int wideBadgeFlag, String wideBadgeUrl, boolean showSpecialIcon, boolean levelOnly, boolean small) {
        if (imageView != null) {
            int dpToPx = Methods.dpToPx(18);
            if (small) {
                dpToPx = Methods.dpToPx(14);
            }
            // The view must already have layout params; a null here would fail on the next line.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = dpToPx;
            layoutParams.width = dpToPx;
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            if (levelOnly) {
                if (starLevel == 6) {
                    imageView.setImageResource(2131231279);
                } else {
                    imageView.setVisibility(View.GONE);
                    // Returns before the scale type is set, unlike every other branch.
                    return;
                }
            } else if (wideBadgeFlag == 1 && !TextUtils.isEmpty(wideBadgeUrl)) {
                // The size arguments for the wide badge depend on small (16 and 9 versus 23 and
                // 12), while the view's own bounds were set square above.
                if (small) {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, wideBadgeUrl, 16, 9);
                } else {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, wideBadgeUrl, 23, 12);
                }
            } else if (showSpecialIcon) {
                imageView.setImageResource(2131232221);
            } else if (badgeFlag == 1 && !TextUtils.isEmpty(badgeUrl)) {
                if (small) {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, badgeUrl, 15, 15);
                } else {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, badgeUrl, 18, 18);
                }
            } else if (starLevel == 6) {
                imageView.setImageResource(2131231279);
            } else if (levelIconFlag == 1 && !TextUtils.isEmpty(levelIconUrl)) {
                if (small) {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, levelIconUrl, 13, 13);
                } else {
                    NetImageSizeControlUtils.loadImageWithSize(imageView, levelIconUrl, 16, 16);
                }
            } else if (starState == 1) {
                imageView.setImageResource(2131231263);
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
            }
            // Reached by every branch except the levelOnly early return, including the hidden
            // fallback.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Unlike applyBooleanIcon, the empty case uses INVISIBLE, so the view keeps its layout space
     * and neighbouring views do not shift.
     */
    public static void applyStatusIcon(ImageView imageView, int starLevel, long starState) {
        if (imageView != null) {
            if (starLevel == 6) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231276);
            } else if (starState == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231261);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Gives the same result as applyStatusIcon for the same starLevel and starState.
     */
    public static void applyStatusIconSimple(ImageView imageView, int starLevel, long starState, boolean isSelf) {
        if (imageView != null) {
            if (starLevel == 6) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231276);
            } else if (starState == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231261);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Like applyStatusIcon, except that for level 6 isSelf picks between two resources; the
     * star-state resource is the same either way.
     */
    private static void applyTypedIcon(ImageView imageView, int starLevel, long starState, boolean isSelf) {
        if (imageView != null) {
            if (starLevel == 6) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(isSelf ? 2131231276 : 2131231279);
            } else if (starState == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(2131231261);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * firstPicView and secondPicView are never made visible here: every branch hides both, and
     * only the fallback also clears their drawables. Level 6 is checked before starState 1, and
     * isSelf chooses the resource in each of those branches.
     */
    public static void applyTripleImage(ImageView imageView, AutoAttachRecyclingImageView firstPicView, AutoAttachRecyclingImageView secondPicView, int starLevel, long starState, boolean isSelf) {
        if (imageView != null) {
            if (secondPicView != null) {
                if (firstPicView != null) {
                    if (starLevel == 6) {
                        firstPicView.setVisibility(View.GONE);
                        secondPicView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        if (isSelf) {
                            imageView.setImageResource(2131231279);
                        } else {
                            imageView.setImageResource(2131231833);
                        }
                    } else if (starState == 1) {
                        secondPicView.setVisibility(View.GONE);
                        firstPicView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        if (isSelf) {
                            imageView.setImageResource(2131231261);
                        } else {
                            imageView.setImageResource(2131231263);
                        }
                    } else {
                        imageView.setVisibility(View.GONE);
                        imageView.setImageDrawable(null);
                        firstPicView.setVisibility(View.GONE);
                        firstPicView.setImageDrawable(null);
                        secondPicView.setVisibility(View.GONE);
                        secondPicView.setImageDrawable(null);
                    }
                }
            }
        }
    }
}
