/*
 * Maps each kind of newsfeed item to a factory that builds the view binder for it. A caller picks
 * a constant and calls createViewBinder with the hosting BaseFragment. Each constant's body either
 * constructs a new binder, passing a fixed integer and that fragment, or returns null. No binder
 * is cached or shared, so every call creates a fresh instance. Several constants reuse the same
 * binder class and integer, so they produce binders configured the same way.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.binder.BlogViewBinder;
import com.meltavex.mini.android.newsfeed.binder.GossipViewBinder;
import com.meltavex.mini.android.newsfeed.binder.LbsCheckinViewBinder;
import com.meltavex.mini.android.newsfeed.binder.LiveVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.MultImageViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareBlogViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareGameViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareLinkViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareMultImageViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareNameCardViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareSingleImageBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareStatusViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;
import com.meltavex.mini.android.newsfeed.binder.StatusViewBinder;
import com.meltavex.mini.android.newsfeed.insert.binder.ChartViewBinder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * Each constant has its own anonymous body overriding createViewBinder, so the binder choice is
 * fixed per constant rather than looked up from a table. Adding a constant means writing its
 * override, because the method is abstract and the enum will not compile without one.
 */
public enum NewsfeedTemplate {
    RECOMMEND_LIVE_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // RECOMMEND_LIVE_VIDEO and LIVE_VIDEO pass the same class and the same integer,
            // 2131428017, so the binders they build differ only in which constant asked for them.
            return new LiveVideoViewBinder(2131428017, baseFragment);
        }
    },
    LIVE_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new LiveVideoViewBinder(2131428017, baseFragment);
        }
    },
    LIVE_VIDEO_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // Each _DETAIL constant uses the same binder class as its base constant and passes the
            // integer one higher. For example, LIVE_VIDEO passes 2131428017 and LIVE_VIDEO_DETAIL
            // passes 2131428018, and SINGLE_IMAGE and SINGLE_IMAGE_DETAIL pass 2131428042 and
            // 2131428043.
            return new LiveVideoViewBinder(2131428018, baseFragment);
        }
    },
    SINGLE_IMAGE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new SingleImageViewBinder(2131428042, baseFragment);
        }
    },
    SINGLE_IMAGE_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new SingleImageViewBinder(2131428043, baseFragment);
        }
    },
    SHARE_SINGLE_IMAGE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // The share variants use their own binder classes, such as ShareSingleImageBinder
            // here, rather than the unshared binder with another integer.
            return new ShareSingleImageBinder(2131428033, baseFragment);
        }
    },
    SHARE_SINGLE_IMAGE_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareSingleImageBinder(2131428034, baseFragment);
        }
    },
    STATUS {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new StatusViewBinder(2131428044, baseFragment);
        }
    },
    STATUS_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new StatusViewBinder(2131428045, baseFragment);
        }
    },
    SHARE_STATUS {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareStatusViewBinder(2131428035, baseFragment);
        }
    },
    SHARE_STATUS_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareStatusViewBinder(2131428036, baseFragment);
        }
    },
    LBS {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // OTHER repeats this exact construction, so an item built from LBS and one built from
            // OTHER get identically configured LbsCheckinViewBinder instances.
            return new LbsCheckinViewBinder(2131428016, baseFragment);
        }
    },
    SHORT_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShortVideoViewBinder(2131428039, baseFragment);
        }
    },
    SHORT_VIDEO_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShortVideoViewBinder(2131428040, baseFragment);
        }
    },
    NEW_SHORT_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // NEW_SHORT_VIDEO has its own binder class and no _DETAIL partner, unlike SHORT_VIDEO
            // just above.
            return new NewShortVideoViewBinder(2131428041, baseFragment);
        }
    },
    BLOG {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new BlogViewBinder(2131428012, baseFragment);
        }
    },
    BLOG_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new BlogViewBinder(2131428013, baseFragment);
        }
    },
    SHARE_BLOG {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareBlogViewBinder(2131428025, baseFragment);
        }
    },
    SHARE_BLOG_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareBlogViewBinder(2131428026, baseFragment);
        }
    },
    SHARE_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareVideoViewBinder(2131428037, baseFragment);
        }
    },
    SHARE_VIDEO_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareVideoViewBinder(2131428038, baseFragment);
        }
    },
    SHARE_LINK {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareLinkViewBinder(2131428028, baseFragment);
        }
    },
    SHARE_LINK_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareLinkViewBinder(2131428029, baseFragment);
        }
    },
    SHARE_NAMECARD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // SHARE_NAMECARD has no _DETAIL partner.
            return new ShareNameCardViewBinder(2131428032, baseFragment);
        }
    },
    MULI_IMAGE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // The constant names are spelled MULI_IMAGE and SHARE_MULI_IMAGE, while the classes
            // are MultImageViewBinder and ShareMultImageViewBinder. Anything that looks these up
            // by name must use these exact spellings.
            return new MultImageViewBinder(2131428019, baseFragment);
        }
    },
    MULI_IMAGE_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new MultImageViewBinder(2131428020, baseFragment);
        }
    },
    SHARE_MULI_IMAGE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareMultImageViewBinder(2131428030, baseFragment);
        }
    },
    SHARE_MULI_IMAGE_DETAIL {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new ShareMultImageViewBinder(2131428031, baseFragment);
        }
    },
    SHARE_GAME {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // SHARE_GAME and GOSSIP are the only constants that call a three-argument constructor,
            // both passing true as the extra argument.
            return new ShareGameViewBinder(2131428027, baseFragment, true);
        }
    },
    GOSSIP {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return new GossipViewBinder(2131428015, baseFragment, true);
        }
    },
    CHECKIN_SPREAD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // The fifteen constants from CHECKIN_SPREAD through INSERT_NATIVE_AD all return null
            // instead of a binder. Any caller that may receive one of them must check the result
            // before using it, or it will get a NullPointerException.
            return null;
        }
    },
    INSERT_AD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    INSERT_BRAND_AD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    INSERT_BRAND_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    NEWSFEED_NEWAD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // NEWSFEED_NEWAD is in the null-returning run, so it behaves like the INSERT_ ad
            // constants around it.
            return null;
        }
    },
    INSERT_APPRECIATION_TEMPLATE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    GROUP_ACTIVITY {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    GROUP_VOTE {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    INSERT_GAME {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    INSERT_INTEGRAL_VIDEO {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    RECOMMEND_LIVING_FRIENDS {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // RECOMMEND_LIVING_FRIENDS returns null even though RECOMMEND_LIVE_VIDEO at the top of
            // the enum returns a LiveVideoViewBinder.
            return null;
        }
    },
    BIRTHDAY_REMIND {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    RECOMMEND_FRIENDS {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    RECOMMEND_FRIENDS_NEW_UI {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            return null;
        }
    },
    INSERT_NATIVE_AD {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // INSERT_NATIVE_AD is the last constant in the null-returning run; the two constants
            // after it build binders again.
            return null;
        }
    },
    INSERT_CHART {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // INSERT_CHART is the only INSERT_ constant that builds a binder, and its binder class
            // comes from the insert.binder package rather than the binder package used above.
            return new ChartViewBinder(2131428014, baseFragment);
        }
    },
    OTHER {
        @Override
        public final NewsfeedViewBinder createViewBinder(BaseFragment baseFragment) {
            // OTHER builds the same binder as LBS, with the integer 2131428016, so a caller that
            // maps unknown items to OTHER gets a working binder rather than null.
            return new LbsCheckinViewBinder(2131428016, baseFragment);
        }
    };

    /**
     * T is inferred at each call site, and the constant bodies return a plain NewsfeedViewBinder.
     * The conversion to T is therefore unchecked, and a wrong target type fails with
     * ClassCastException where the result is assigned, not inside the enum. For example, assigning
     * LBS.createViewBinder(f) to a BlogViewBinder variable compiles but throws at run time.
     */
    public abstract <T extends NewsfeedViewBinder> T createViewBinder(BaseFragment baseFragment);
}
