/*
 * Lays out and decorates the split sections of one feed item held by a NewsfeedHolder. applyLayout
 * first shows or hides each split by its functions' visibility value, collecting the shown ones,
 * and those also in the holder's subset, into two reused lists. computeStyle then gives each split
 * its position in both lists. From that pair, the event source, picture type and image mode,
 * applyLayout picks a drawn style, inner padding and view padding. It ends by calling
 * applyDecorations, which styles the header and, per event source, the bottom, detail, content and
 * extra layouts; layoutItems is a shortcut into applyLayout.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ComplexShadow$Type;
import com.meltavex.mini.android.view.SimpleShadow;
import com.meltavex.mini.android.view.Split;
import com.meltavex.mini.android.view.SplitFunctions;
import com.meltavex.mini.android.view.SplitViewAttrs;
import com.meltavex.mini.android.view.SplitViewAttrs$SplitStyle;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedAssembler {
    private NewsfeedHolder holder;
    /**
     * Visible splits in holder order, rebuilt on each applyLayout; both lists are cleared first so
     * a previous item's splits never linger.
     */
    private List<Split> visibleSplits = new ArrayList();
    /**
     * The visible splits that are also in holder.splitLayoutSubset; computeStyle against this list
     * gives INVALID for any split not in it.
     */
    private List<Split> highlightedSplits = new ArrayList();
    /**
     * Singletons fetched once per assembler; skin colours are read on each decoration pass and the
     * image mode once per split.
     */
    private NewsFeedSkinManager skinManager = NewsFeedSkinManager.getInstance();
    private NewsFeedImageController imageController = NewsFeedImageController.getInstance();

    /**
     * holder must be non-null, since every method dereferences its layouts.
     */
    public NewsFeedAssembler(NewsfeedHolder holder) {
        this.holder = holder;
    }

    // Position of o within the list: TOP, MIDDLE, BOTTOM, ALL_IN_ONE or INVALID when absent.
    private static SplitViewAttrs$SplitStyle computeStyle(Object o, List<Split> splits) {
        // The size > 1 guards matter: with one element the first is also the last, so it falls
        // through to ALL_IN_ONE. Example: for [a, b, c], a is TOP, c BOTTOM, b MIDDLE and any
        // other object INVALID; for [a], a is ALL_IN_ONE.
        int visibleLayouts;
        SplitViewAttrs$SplitStyle ret = SplitViewAttrs$SplitStyle.INVALID;
        if (splits == null || o == null) {
            return SplitViewAttrs$SplitStyle.INVALID;
        } else {
            visibleLayouts = splits.size();
            if (visibleLayouts == 0) {
                ret = SplitViewAttrs$SplitStyle.INVALID;
            } else if (splits.get(0).equals(o) && visibleLayouts > 1) {
                ret = SplitViewAttrs$SplitStyle.TOP;
            } else if (splits.get(visibleLayouts - 1).equals(o) && visibleLayouts > 1) {
                ret = SplitViewAttrs$SplitStyle.BOTTOM;
            } else if (splits.get(0).equals(o) && visibleLayouts == 1) {
                ret = SplitViewAttrs$SplitStyle.ALL_IN_ONE;
            } else if (splits.contains(o)) {
                ret = SplitViewAttrs$SplitStyle.MIDDLE;
            }
        }
        return ret;
    }

    /**
     * panchorPosTop and pachorPosDesc choose, for TOP, BOTTOM and ALL_IN_ONE results, a
     * full-border or half-border inner padding. feedtype only matters for the
     * content_detail_layout check near the end.
     */
    public final void applyLayout(int feedtype, boolean changeExtendLayout, NewsFeedAssembler$PictureType pictureType, NewsFeedAssembler$EventSource eventSource, boolean panchorPosTop, boolean pachorPosDesc, boolean isFromHomeFeed) {
        boolean hasContentCommentActions;
        boolean contentLayoutVisible;
        boolean bottomLayoutVisible;
        boolean extraLayoutVisible;
        boolean detailLayoutVisible;
        this.highlightedSplits.clear();
        this.visibleSplits.clear();
        if (this.holder.bottomSplitLayout.getVisibility() == View.VISIBLE) {
            bottomLayoutVisible = true;
        } else {
            bottomLayoutVisible = false;
        }
        if (this.holder.contentSplitLayout.getVisibility() == View.VISIBLE) {
            contentLayoutVisible = true;
        } else {
            contentLayoutVisible = false;
        }
        if (this.holder.extraLayout.getVisibility() == View.VISIBLE) {
            extraLayoutVisible = true;
        } else {
            extraLayoutVisible = false;
        }
        if (this.holder.detailLayout.getVisibility() == View.VISIBLE) {
            detailLayoutVisible = true;
        } else {
            detailLayoutVisible = false;
        }
        // hasContentCommentActions is true only when none of the four layouts is visible. It then
        // lets a last split keep BOTTOM or ALL_IN_ONE and adds defaultBorderSize to its bottom
        // padding; otherwise those splits are drawn as MIDDLE or TOP.
        if (bottomLayoutVisible || detailLayoutVisible || contentLayoutVisible || extraLayoutVisible) {
            hasContentCommentActions = false;
        } else {
            hasContentCommentActions = true;
        }
        // First pass: a split is shown when getVisibility2() returns 0 and set GONE otherwise,
        // changing visibility only when it differs. Shown splits are collected in splitLayoutList
        // order, so list positions below follow that order.
        for (Split split : (ArrayList<Split>) this.holder.splitLayoutList) {
            if (split.getSplitFunctions().getVisibility2() == 0) {
                if (split.getSplitView().getVisibility() != View.VISIBLE) {
                    split.getSplitView().setVisibility(View.VISIBLE);
                }
                this.visibleSplits.add(split);
                if (this.holder.splitLayoutSubset.contains(split)) {
                    this.highlightedSplits.add(split);
                }
            } else if (split.getSplitView().getVisibility() != View.GONE) {
                split.getSplitView().setVisibility(View.GONE);
            }
        }
        // Styles need the finished lists to know which split is last, so they are computed in a
        // second loop. style is the position among all visible splits; highlightStyle is the
        // position among highlighted ones, or INVALID if the split is not highlighted.
        for (Split split : this.visibleSplits) {
            SplitViewAttrs$SplitStyle style = computeStyle(split, this.visibleSplits);
            SplitViewAttrs$SplitStyle highlightStyle = computeStyle(split, this.highlightedSplits);
            boolean needShowAction = this.holder.actionLayout.equals(split);
            SplitFunctions funcs = split.getSplitFunctions();
            View splitView = split.getSplitView();
            // Only four of these reach the view: setPadding takes shadowWidthRightSum as left,
            // paddingTop as top, shadowWidthTopSum as right and shadowOffsetTopSum as bottom.
            // shadowWidthLeftSum, shadowWidthBottomSum, shadowOffsetLeftSum and
            // shadowOffsetBottomSum are only copied into those.
            int shadowWidthLeftSum = SplitViewAttrs.shadowWidthLarge;
            int shadowWidthRightSum = SplitViewAttrs.shadowWidthMedium;
            int shadowWidthTopSum = SplitViewAttrs.shadowWidthMedium;
            int shadowWidthBottomSum = SplitViewAttrs.shadowWidthSmall;
            int shadowOffsetLeftSum = SplitViewAttrs.shadowOffsetLarge;
            // Holds shadowColorEnd and is passed as a colour, not a padding, to setBackgroundColor
            // and setBorderColor below.
            int shadowOffsetRightSum = SplitViewAttrs.shadowColorEnd;
            int shadowOffsetTopSum = SplitViewAttrs.shadowOffsetSmall;
            int shadowOffsetBottomSum = SplitViewAttrs.shadowOffsetMedium;
            int paddingTop = SplitViewAttrs.shadowWidthLarge;
            int mRightPicLeftOffsetFromNoNet = SplitViewAttrs.shadowWidthLarge - SplitViewAttrs.defaultBorderSize;
            // Subtracting the difference makes shadowWidthLeftSum = shadowWidthLarge -
            // (shadowWidthLarge - defaultBorderSize) = defaultBorderSize. The right and top widths
            // and paddingTop shrink by the same amount.
            if (NewsFeedAssembler$EventSource.FROM_COMMENT.equals(eventSource)) {
                shadowWidthLeftSum -= mRightPicLeftOffsetFromNoNet;
                shadowWidthRightSum -= mRightPicLeftOffsetFromNoNet;
                shadowWidthTopSum -= mRightPicLeftOffsetFromNoNet;
                paddingTop -= mRightPicLeftOffsetFromNoNet;
                funcs.setNoIndent(true);
            }
            // shadowWidthBottomSum reaches the view only as paddingTop in the MIDDLE and BOTTOM
            // fallback paths, so the photo layout gets a 10dp top padding there.
            if (split == this.holder.photoLayout && changeExtendLayout) {
                shadowWidthBottomSum = Methods.dpToPx(10);
            }
            SplitViewAttrs$SplitStyle resultStyle = SplitViewAttrs$SplitStyle.INVALID;
            int imageMode = this.imageController.getCurrentImageMode();
            // Everything below runs only when updateState returns true; otherwise this split's
            // funcs and padding are left as they were.
            if (funcs.updateState(style, highlightStyle, changeExtendLayout, hasContentCommentActions, pictureType, imageMode, panchorPosTop, pachorPosDesc, isFromHomeFeed)) {
                if (needShowAction) {
                    // A 5dp shadowOffsetBottomSum reaches the bottom padding only through the
                    // BOTTOM and ALL_IN_ONE fallback paths.
                    if (3 == imageMode && !isFromHomeFeed && eventSource.equals(NewsFeedAssembler$EventSource.FROM_COMMENT)) {
                        shadowOffsetBottomSum = Methods.dpToPx(5);
                    }
                    // Single picture sets shadowWidthLeftSum to defaultBorderSize, which the
                    // fallback paths copy into both sides. Multi picture zeroes all three widths,
                    // so the action split gets no side padding on any path.
                    if (pictureType.equals(NewsFeedAssembler$PictureType.SINGLE_PICTURE_EVENT) && 3 == imageMode && !isFromHomeFeed) {
                        shadowWidthRightSum = SplitViewAttrs.shadowWidthMedium;
                        shadowWidthTopSum = SplitViewAttrs.shadowWidthLarge;
                        shadowWidthLeftSum = SplitViewAttrs.defaultBorderSize;
                        if (NewsFeedAssembler$EventSource.FROM_COMMENT.equals(eventSource)) {
                            shadowWidthRightSum -= mRightPicLeftOffsetFromNoNet;
                            shadowWidthTopSum -= mRightPicLeftOffsetFromNoNet;
                        }
                    } else if (pictureType.equals(NewsFeedAssembler$PictureType.MULTI_PICTURE_EVENT)) {
                        shadowWidthRightSum = 0;
                        shadowWidthTopSum = 0;
                        shadowWidthLeftSum = 0;
                    }
                }
                // Each branch accepts a visible-list position only when the highlight position
                // agrees or the split is not highlighted. In extend mode a matching highlighted
                // split keeps its side widths; otherwise both sides take shadowWidthLeftSum.
                // Example: a non-highlighted TOP split from a comment, not the action split, gets
                // left = right = top = defaultBorderSize and bottom 0.
                if (SplitViewAttrs$SplitStyle.TOP.equals(style) && (SplitViewAttrs$SplitStyle.TOP.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    resultStyle = SplitViewAttrs$SplitStyle.TOP;
                    if (changeExtendLayout && SplitViewAttrs$SplitStyle.TOP.equals(highlightStyle)) {
                        shadowOffsetTopSum = 0;
                    } else {
                        shadowWidthTopSum = shadowWidthLeftSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                        shadowOffsetTopSum = 0;
                    }
                } else if (SplitViewAttrs$SplitStyle.MIDDLE.equals(style) && (SplitViewAttrs$SplitStyle.TOP.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    resultStyle = SplitViewAttrs$SplitStyle.MIDDLE;
                    if (changeExtendLayout && SplitViewAttrs$SplitStyle.TOP.equals(highlightStyle)) {
                        paddingTop = shadowOffsetLeftSum;
                        shadowOffsetTopSum = 0;
                    } else {
                        shadowWidthTopSum = shadowWidthLeftSum;
                        paddingTop = shadowWidthBottomSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                        shadowOffsetTopSum = 0;
                    }
                } else if (SplitViewAttrs$SplitStyle.MIDDLE.equals(style) && (SplitViewAttrs$SplitStyle.MIDDLE.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    resultStyle = SplitViewAttrs$SplitStyle.MIDDLE;
                    if (changeExtendLayout && SplitViewAttrs$SplitStyle.MIDDLE.equals(highlightStyle)) {
                        paddingTop = shadowOffsetLeftSum;
                        shadowOffsetTopSum = 0;
                    } else {
                        shadowWidthTopSum = shadowWidthLeftSum;
                        paddingTop = shadowWidthBottomSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                        shadowOffsetTopSum = 0;
                    }
                } else if (SplitViewAttrs$SplitStyle.BOTTOM.equals(style) && (SplitViewAttrs$SplitStyle.BOTTOM.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    if (hasContentCommentActions) {
                        resultStyle = SplitViewAttrs$SplitStyle.BOTTOM;
                    } else {
                        resultStyle = SplitViewAttrs$SplitStyle.MIDDLE;
                    }
                    if (changeExtendLayout && SplitViewAttrs$SplitStyle.BOTTOM.equals(highlightStyle)) {
                        paddingTop = shadowOffsetLeftSum;
                    } else {
                        shadowOffsetTopSum = shadowOffsetBottomSum;
                        shadowWidthTopSum = shadowWidthLeftSum;
                        paddingTop = shadowWidthBottomSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                    }
                    if (hasContentCommentActions) {
                        shadowOffsetTopSum += SplitViewAttrs.defaultBorderSize;
                    }
                } else if (SplitViewAttrs$SplitStyle.BOTTOM.equals(style) && (SplitViewAttrs$SplitStyle.ALL_IN_ONE.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    if (hasContentCommentActions) {
                        resultStyle = SplitViewAttrs$SplitStyle.BOTTOM;
                    } else {
                        resultStyle = SplitViewAttrs$SplitStyle.MIDDLE;
                    }
                    if (changeExtendLayout && SplitViewAttrs$SplitStyle.ALL_IN_ONE.equals(highlightStyle)) {
                        paddingTop = shadowOffsetLeftSum;
                    } else {
                        shadowOffsetTopSum = shadowOffsetBottomSum;
                        shadowWidthTopSum = shadowWidthLeftSum;
                        paddingTop = shadowWidthBottomSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                    }
                    if (hasContentCommentActions) {
                        shadowOffsetTopSum += SplitViewAttrs.defaultBorderSize;
                    }
                } else if (SplitViewAttrs$SplitStyle.ALL_IN_ONE.equals(style) && (SplitViewAttrs$SplitStyle.ALL_IN_ONE.equals(highlightStyle) || SplitViewAttrs$SplitStyle.INVALID.equals(highlightStyle))) {
                    if (hasContentCommentActions) {
                        resultStyle = SplitViewAttrs$SplitStyle.ALL_IN_ONE;
                    } else {
                        resultStyle = SplitViewAttrs$SplitStyle.TOP;
                    }
                    if (!changeExtendLayout || !SplitViewAttrs$SplitStyle.ALL_IN_ONE.equals(highlightStyle)) {
                        shadowOffsetTopSum = shadowOffsetBottomSum;
                        shadowWidthTopSum = shadowWidthLeftSum;
                        shadowWidthRightSum = shadowWidthLeftSum;
                    }
                    if (hasContentCommentActions) {
                        shadowOffsetTopSum += SplitViewAttrs.defaultBorderSize;
                    }
                } else {
                    shadowOffsetTopSum = 0;
                    shadowWidthTopSum = 0;
                    paddingTop = 0;
                    shadowWidthRightSum = 0;
                }
                // setStyle receives INVALID for splits that took the else branch. The news feed
                // path sets a fixed border colour, the feed shadow type and a 1dp corner. The
                // comment path uses shadowColorEnd for both border and background.
                if (eventSource.equals(NewsFeedAssembler$EventSource.FROM_NEWSFEED)) {
                    funcs.setStyle(resultStyle);
                    funcs.setBackgroundColor(shadowOffsetRightSum);
                    funcs.setComplexShadowType(ComplexShadow$Type.TYPE_NEWSFEED);
                    funcs.setBorderColor(SplitViewAttrs.shadowColorMiddle);
                    funcs.setCornerRadius(Methods.dpToPx(1));
                } else if (eventSource.equals(NewsFeedAssembler$EventSource.FROM_COMMENT)) {
                    funcs.setStyle(resultStyle);
                    funcs.setBorderColor(shadowOffsetRightSum);
                    funcs.setBackgroundColor(shadowOffsetRightSum);
                }
                // Half the border size, rounded half up: border 3 gives (int)(1.5 + 0.5) = 2, and
                // border 4 gives (int)(2.0 + 0.5) = 2.
                int defaultRadius = (int) ((((float) SplitViewAttrs.defaultBorderSize) / 2.0f) + 0.5d);
                // With an anchor flag false, that edge's inner padding shrinks to defaultRadius
                // and the view's matching padding drops by the same amount: top for panchorPosTop,
                // bottom for pachorPosDesc. MIDDLE gets no vertical inner padding.
                if (resultStyle.equals(SplitViewAttrs$SplitStyle.TOP)) {
                    funcs.setPadding(SplitViewAttrs.defaultBorderSize, panchorPosTop ? SplitViewAttrs.defaultBorderSize : defaultRadius, SplitViewAttrs.defaultBorderSize, 0);
                    if (!panchorPosTop) {
                        paddingTop -= defaultRadius;
                    }
                } else if (resultStyle.equals(SplitViewAttrs$SplitStyle.MIDDLE)) {
                    funcs.setPadding(SplitViewAttrs.defaultBorderSize, 0, SplitViewAttrs.defaultBorderSize, 0);
                } else if (resultStyle.equals(SplitViewAttrs$SplitStyle.BOTTOM)) {
                    funcs.setPadding(SplitViewAttrs.defaultBorderSize, 0, SplitViewAttrs.defaultBorderSize, pachorPosDesc ? SplitViewAttrs.defaultBorderSize : defaultRadius);
                    if (!pachorPosDesc) {
                        shadowOffsetTopSum -= defaultRadius;
                    }
                } else if (resultStyle.equals(SplitViewAttrs$SplitStyle.ALL_IN_ONE)) {
                    funcs.setPadding(SplitViewAttrs.defaultBorderSize, panchorPosTop ? SplitViewAttrs.defaultBorderSize : defaultRadius, SplitViewAttrs.defaultBorderSize,
                            pachorPosDesc ? SplitViewAttrs.defaultBorderSize : defaultRadius);
                    if (!panchorPosTop) {
                        paddingTop -= defaultRadius;
                    }
                    if (!pachorPosDesc) {
                        shadowOffsetTopSum -= defaultRadius;
                    }
                }
                // Comment items, and the detail layout for feed type 8024, get a bottom padding of
                // exactly defaultBorderSize, overriding everything computed above. layoutItems
                // passes -1, so from there only the comment_item id can match.
                if (splitView.getId() == R.id.comment_item || (feedtype == 8024 && splitView.getId() == R.id.content_detail_layout)) {
                    shadowOffsetTopSum = SplitViewAttrs.defaultBorderSize;
                }
                // Extend mode adds fixed amounts after that override: 10dp more top for
                // content_view and 15dp more bottom for the last visible split. Outside extend
                // mode this method never calls setTrimBottom.
                if (changeExtendLayout) {
                    if (splitView.getId() == R.id.content_view) {
                        paddingTop += Methods.dpToPx(10);
                    }
                    if (SplitViewAttrs$SplitStyle.BOTTOM.equals(style)) {
                        shadowOffsetTopSum = Methods.dpToPx(15) + shadowOffsetTopSum;
                        funcs.setTrimBottom(true);
                    } else {
                        funcs.setTrimBottom(false);
                    }
                }
                splitView.setPadding(shadowWidthRightSum, paddingTop, shadowWidthTopSum, shadowOffsetTopSum);
            }
        }
        // Runs after the loop even when no split is visible, because the header and fixed layouts
        // are styled apart from the splits.
        applyDecorations(eventSource);
    }

    /**
     * Styles the header on every call, then by event source: the bottom and detail layouts for the
     * news feed, the content and extra layouts for comments. It only reads visibility and never
     * changes it.
     */
    public final void applyDecorations(NewsFeedAssembler$EventSource eventSource) {
        boolean hasDetail;
        boolean hasBottom;
        int shadowNewFeedHeight;
        boolean hasBottom2 = false;
        SplitFunctions header = this.holder.headerLayout.getSplitFunctions();
        header.setBorderColor(SplitViewAttrs.shadowColorMiddle);
        header.setBackgroundColor(this.skinManager.headerBackgroundColor);
        header.setBottomFlush(true);
        header.setShadows(null, null, null, SimpleShadow.create(new int[]{1}, new int[]{-2302494}));
        // hasDetail follows bottomSplitLayout and hasBottom follows detailLayout, so read each
        // flag by the layout it tests.
        if (this.holder.bottomSplitLayout.getVisibility() == View.VISIBLE) {
            hasDetail = true;
        } else {
            hasDetail = false;
        }
        if (this.holder.detailLayout.getVisibility() == View.VISIBLE) {
            hasBottom = true;
        } else {
            hasBottom = false;
        }
        if (NewsFeedAssembler$EventSource.FROM_NEWSFEED.equals(eventSource)) {
            // Same half-border rounding as defaultRadius in applyLayout: border 3 gives 2.
            shadowNewFeedHeight = (int) ((((float) SplitViewAttrs.defaultBorderSize) / 2.0f) + 0.5f);
            if (hasDetail) {
                SplitFunctions bottom = this.holder.bottomSplitLayout.getSplitFunctions();
                if (hasBottom) {
                    hasBottom2 = true;
                }
                // hasBottom2 equals hasBottom here. The bottom layout draws as MIDDLE when
                // detailLayout is also visible; otherwise it draws as BOTTOM with a half-border
                // inner bottom padding.
                bottom.setStyle(hasBottom2 ? SplitViewAttrs$SplitStyle.MIDDLE : SplitViewAttrs$SplitStyle.BOTTOM);
                bottom.setBackgroundColor(this.skinManager.bottomBackgroundColor);
                bottom.setComplexShadowType(ComplexShadow$Type.TYPE_NEWSFEED);
                bottom.setCornerRadius(Methods.dpToPx(1));
                bottom.setBorderColor(SplitViewAttrs.shadowColorMiddle);
                if (hasBottom) {
                    bottom.setPadding(SplitViewAttrs.defaultBorderSize, 1, SplitViewAttrs.defaultBorderSize, 0);
                } else {
                    bottom.setPadding(SplitViewAttrs.defaultBorderSize, 1, SplitViewAttrs.defaultBorderSize, shadowNewFeedHeight);
                }
                bottom.setTopFlush(true);
                bottom.setShadows(null, SimpleShadow.create(new int[]{1}, new int[]{-2302494}), null, null);
                // Top padding is shadowRadiusLarge + 1; bottom is shadowRadiusSmall, plus the half
                // border when detailLayout is hidden.
                this.holder.bottomSplitLayout.setPadding(SplitViewAttrs.shadowWidthLarge, SplitViewAttrs.shadowRadiusLarge + 1, SplitViewAttrs.shadowWidthLarge,
                        hasBottom ? SplitViewAttrs.shadowRadiusSmall : SplitViewAttrs.shadowRadiusSmall + shadowNewFeedHeight);
            }
            // detailLayout is decorated whenever it is visible in the feed, whether or not
            // bottomSplitLayout is, and its view padding equals its inner padding.
            if (hasBottom) {
                SplitFunctions detail = this.holder.detailLayout.getSplitFunctions();
                detail.setStyle(SplitViewAttrs$SplitStyle.BOTTOM);
                detail.setBackgroundDrawable(R.drawable.shadow_newsfeed_inner);
                detail.setComplexShadowType(ComplexShadow$Type.TYPE_NEWSFEED);
                detail.setCornerRadius(Methods.dpToPx(1));
                detail.setBorderColor(SplitViewAttrs.shadowColorMiddle);
                detail.setPadding(SplitViewAttrs.defaultBorderSize, 2, SplitViewAttrs.defaultBorderSize, shadowNewFeedHeight);
                detail.setTopFlush(true);
                detail.setShadows(null, SimpleShadow.create(new int[]{1, 1}, new int[]{-1183759, -723208}), null, null);
                this.holder.detailLayout.setPadding(SplitViewAttrs.defaultBorderSize, 2, SplitViewAttrs.defaultBorderSize, shadowNewFeedHeight);
            }
        }
        if (NewsFeedAssembler$EventSource.FROM_COMMENT.equals(eventSource)) {
            // When visible, the content layout is a MIDDLE section with a 2px top shadow; its view
            // top padding is defaultBorderSize + 2 and its bottom is 20dp.
            boolean hasContent = this.holder.contentSplitLayout.getVisibility() == View.VISIBLE;
            if (hasContent) {
                SplitFunctions content = this.holder.contentSplitLayout.getSplitFunctions();
                content.setStyle(SplitViewAttrs$SplitStyle.MIDDLE);
                content.setBorderColor(this.skinManager.commentBackgroundColor);
                content.setBackgroundColor(this.skinManager.commentBackgroundColor);
                content.setPadding(0, 2, 0, 0);
                content.setTopFlush(true);
                content.setShadows(null, SimpleShadow.create(new int[]{2}, new int[]{-1052689}), null, null);
                this.holder.contentSplitLayout.setPadding(0, SplitViewAttrs.defaultBorderSize + 2, 0, Methods.dpToPx(20));
            }
            // extraLayout is styled as BOTTOM even when hidden; its view padding is the inner
            // padding plus defaultBorderSize on each shadowed side, e.g. 4 becomes
            // defaultBorderSize + 4.
            SplitFunctions extraLayout = this.holder.extraLayout.getSplitFunctions();
            extraLayout.setStyle(SplitViewAttrs$SplitStyle.BOTTOM);
            extraLayout.setBorderColor(this.skinManager.commentBackgroundColor);
            extraLayout.setBackgroundColor(this.skinManager.commentBackgroundColor);
            // With content visible, only the bottom shadow is added and the method returns.
            // Otherwise extraLayout also takes the 2px top shadow and top flush that
            // contentSplitLayout would carry.
            if (hasContent) {
                extraLayout.setPadding(0, 0, 0, 4);
                extraLayout.setBottomFlush(true);
                extraLayout.setShadows(null, null, null, SimpleShadow.create(new int[]{1, 3}, new int[]{-2170911, -1118223}));
                this.holder.extraLayout.setPadding(0, 0, 0, SplitViewAttrs.defaultBorderSize + 4);
                return;
            }
            extraLayout.setPadding(0, 2, 0, 4);
            extraLayout.setBottomFlush(true);
            extraLayout.setTopFlush(true);
            extraLayout.setShadows(null, SimpleShadow.create(new int[]{2}, new int[]{-1052689}), null, SimpleShadow.create(new int[]{1, 3}, new int[]{-2170911, -1118223}));
            this.holder.extraLayout.setPadding(0, SplitViewAttrs.defaultBorderSize + 2, 0, SplitViewAttrs.defaultBorderSize + 4);
        }
    }

    /**
     * Passes feedtype -1 and both anchor flags true, so TOP, BOTTOM and ALL_IN_ONE inner paddings
     * use the full border and the view paddings are never reduced by the half border.
     */
    public final void layoutItems(boolean changeExtendLayout, NewsFeedAssembler$PictureType pictureType, NewsFeedAssembler$EventSource eventSource, boolean isFromHome) {
        applyLayout(-1, changeExtendLayout, pictureType, eventSource, true, true, isFromHome);
    }
}
