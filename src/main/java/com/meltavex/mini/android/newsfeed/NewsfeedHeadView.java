/*
 * A feed item header view showing an avatar, a name, optional tag and badge images, a time, extra
 * text, and a cover thumbnail or a video or link icon. The constructor inflates the layout and
 * caches its children. setData stores all display values in fields and applies them to those
 * children. On ACTION_DOWN, touch handling records the raw screen point and the press time. On a
 * short tap it hit-tests the head image, name and badge against that point and routes the tap to
 * the OnHeaderClickListener, or else to the parent's click. The long-click listener that
 * setOnHeaderClickListener installs reads the same recorded point.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsfeedHeadView extends RelativeLayout {

    private CommonHeadImageView headImage;
    private AutoAttachRecyclingImageView coverImage;
    private AutoAttachRecyclingImageView tagImage;
    private ImageView linkIcon;
    private ImageView videoIcon;
    /**
     * Package-private, like x, y and headerClickListener, because the long-click listener class
     * reads them directly.
     */
    TextView nameText;

    private AutoAttachRecyclingImageView badgeImage;
    private TextView timeView;
    private TextView extraView;

    private View mContentView;

    private String headUrl;
    private String headUrlLarge;
    private boolean hasVideo;
    private boolean hasLink;
    private String titleText;
    private boolean showTag;
    private String tagText;
    private String badgeUrl;
    private String timeText;
    private String extraText;
    private String coverUrl;

    NewsfeedHeadView$OnHeaderClickListener headerClickListener;

    /**
     * Wall-clock time of the last ACTION_DOWN in milliseconds; ACTION_UP compares against it to
     * tell a tap from a longer press.
     */
    private long pressTime;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, not view-local ones, matching the screen
     * rectangle built by isTouchInside.
     */
    int x, y;

    /**
     * Created lazily and reused by every isTouchInside call, so no Rect is allocated per hit test;
     * each call overwrites it.
     */
    private Rect mRect = null;

    public NewsfeedHeadView(Context context) {
        this(context, null);
    }

    public NewsfeedHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here. The child-view fields are looked up from the freshly
     * inflated layout, and setData and setHeadUrl depend on them being set.
     */
    public NewsfeedHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContentView = View.inflate(getContext(), 2131427975,
                null);

        headImage = (CommonHeadImageView) mContentView
                .findViewById(R.id.photo_img);
        coverImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.cover_thumb_img);
        videoIcon = (ImageView) mContentView
                .findViewById(R.id.cover_shared_video_icon);
        linkIcon = (ImageView) mContentView
                .findViewById(R.id.cover_link_icon);
        nameText = (TextView) mContentView.findViewById(R.id.name_text);
        tagImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.tag_img);
        badgeImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.badge_img);

        timeView = (TextView) mContentView.findViewById(R.id.time_text);
        extraView = (TextView) mContentView.findViewById(R.id.extra_text);

        // The layout is inflated without a parent and attached here as a child of this view.
        addView(mContentView);
    }

    /**
     * Reapplies the stored fields to the child views, using the same steps setData runs after
     * storing them.
     */
    private void refreshViews() {
        setHeadUrl(headUrl, headUrlLarge);

        if (!TextUtils.isEmpty(coverUrl)) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.loadImage(coverUrl);
            linkIcon.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
        } else if (hasVideo) {
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
            linkIcon.setVisibility(View.GONE);
        } else if (hasLink) {// 判断是否为link
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            linkIcon.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            linkIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleText)) {
            nameText.setText(titleText);
        }

        if (showTag) {
            tagImage.setVisibility(View.VISIBLE);
            Methods.loadImageIntoView(tagImage, tagText, -1);
        } else {
            tagImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(badgeUrl)) {
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.loadImage(badgeUrl);
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(timeText)) {
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(timeText);
            if (matcher.find()
                    && (matcher.group().contains("今") || matcher.group()
                            .contains("昨"))) {
                String time1 = timeText.substring(0, 2);
                String time2 = timeText.substring(2);
                timeView.setText(time1 + " " + time2);
            } else {
                timeView.setText(timeText);
            }
        }

        if (!TextUtils.isEmpty(extraText)) {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(extraText);
        } else {
            extraView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the avatar or the name counts as a head click. Returns false when the point is
     * outside both or no listener is set, which lets onTouchEvent try the badge and then the
     * parent.
     */
    private boolean handleHeadClick(int x, int y) {
        if (isTouchInside(headImage, x, y) || isTouchInside(nameText, x, y)) {
            if (headerClickListener != null) {
                headerClickListener.onHeadClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as handleHeadClick, for the badge image.
     */
    private boolean handleBadgeClick(int x, int y) {
        if (isTouchInside(badgeImage, x, y)) {
            if (headerClickListener != null) {
                headerClickListener.onBadgeClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the view's on-screen bounds and tests a raw screen point against them. getDrawingRect
     * gives local bounds offset by the view's scroll. Left and top are then replaced by the screen
     * position, and right and bottom are shifted by it. Example: a 100x50 view at screen (40, 200)
     * with no scroll gives (40, 200, 140, 250), so (90, 230) is inside and (140, 230) is not,
     * because Rect.contains excludes the right and bottom edges.
     */
    final boolean isTouchInside(View view, int x, int y) {

        if (mRect == null) {
            mRect = new Rect();
        }
        view.getDrawingRect(mRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mRect.left = location[0];
        mRect.top = location[1];
        mRect.right += location[0];
        mRect.bottom += location[1];
        return mRect.contains(x, y);
    }

    /**
     * Repeats the constructor's inflate, lookup and addView steps; calling it on an already built
     * view adds a second copy of the layout.
     */
    private void init() {

        mContentView = View.inflate(getContext(), 2131427975,
                null);

        headImage = (CommonHeadImageView) mContentView
                .findViewById(R.id.photo_img);
        coverImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.cover_thumb_img);
        videoIcon = (ImageView) mContentView
                .findViewById(R.id.cover_shared_video_icon);
        linkIcon = (ImageView) mContentView
                .findViewById(R.id.cover_link_icon);
        nameText = (TextView) mContentView.findViewById(R.id.name_text);
        tagImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.tag_img);
        badgeImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.badge_img);

        timeView = (TextView) mContentView.findViewById(R.id.time_text);
        extraView = (TextView) mContentView.findViewById(R.id.extra_text);

        addView(mContentView);

    }

    /**
     * Looks the child views up again from the existing mContentView, without inflating or adding
     * anything.
     */
    private void initViews() {
        headImage = (CommonHeadImageView) mContentView
                .findViewById(R.id.photo_img);
        coverImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.cover_thumb_img);
        videoIcon = (ImageView) mContentView
                .findViewById(R.id.cover_shared_video_icon);
        linkIcon = (ImageView) mContentView
                .findViewById(R.id.cover_link_icon);
        nameText = (TextView) mContentView.findViewById(R.id.name_text);
        tagImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.tag_img);
        badgeImage = (AutoAttachRecyclingImageView) mContentView
                .findViewById(R.id.badge_img);

        timeView = (TextView) mContentView.findViewById(R.id.time_text);
        extraView = (TextView) mContentView.findViewById(R.id.extra_text);

    }

    /**
     * Always returns true, so the view keeps receiving the gesture through ACTION_UP whatever
     * super.onTouchEvent decided.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first keeps the framework's press and long-press detection, which is what
        // fires the listener set by setOnHeaderClickListener.
        super.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pressTime = System.currentTimeMillis();
            x = (int) event.getRawX();
            y = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            long pressDuring = System.currentTimeMillis() - pressTime;
            // Only releases under 128 ms count as taps; longer presses dispatch nothing here.
            // Example: down at t=1000 and up at t=1100 gives 100 ms and is routed, while up at
            // t=1200 is ignored.
            if (pressDuring < 128) {
                // Head and name are tried first, then the badge; the parent is clicked only when
                // neither handled the tap.
                if (!handleHeadClick(x, y) && !handleBadgeClick(x, y)) {
                    if (getParent() instanceof View) {
                        ((View) getParent()).performClick();
                    }
                }
            }
        default:
            break;
        }
        return true;
    }

    /**
     * Also stores headUrlLarge, which the shorter overload never changes. A later call to the
     * shorter overload therefore keeps the last large URL given here, or null if none was given.
     */
    public void setData(String headUrl, String headUrlLarge, boolean hasVideo,
            boolean hasLink, String titleText, boolean showTag, String tagUrl,
            String badgeUrl, String timeText, String extraText, String coverUrl) {
        this.headUrlLarge = headUrlLarge;
        setData(headUrl, hasVideo, hasLink, titleText, showTag, tagUrl,
                badgeUrl, timeText, extraText, coverUrl);
    }

    /**
     * Stores every value in its field, then updates the children from those fields.
     */
    public void setData(String headUrl, boolean hasVideo, boolean hasLink,
            String titleText, boolean showTag, String tagUrl, String badgeUrl,
            String timeText, String extraText, String coverUrl) {

        this.headUrl = headUrl;
        this.hasVideo = hasVideo;
        this.hasLink = hasLink;
        this.titleText = titleText;
        this.showTag = showTag;
        this.tagText = tagUrl;
        this.badgeUrl = badgeUrl;
        this.timeText = timeText;
        this.extraText = extraText;
        this.coverUrl = coverUrl;

        setHeadUrl(headUrl, headUrlLarge);

        // The cover image takes priority over the video icon, and the video icon over the link
        // icon; with none of them, all three are hidden.
        if (!TextUtils.isEmpty(this.coverUrl)) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.loadImage(this.coverUrl);
            linkIcon.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
        } else if (this.hasVideo) {
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.VISIBLE);
            linkIcon.setVisibility(View.GONE);
        } else if (this.hasLink) {// 判断是否为link
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            linkIcon.setVisibility(View.VISIBLE);
        } else {
            coverImage.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            linkIcon.setVisibility(View.GONE);
        }

        // An empty or null title leaves whatever text nameText already shows.
        if (!TextUtils.isEmpty(this.titleText)) {
            nameText.setText(this.titleText);
        }

        // tagUrl is kept in tagText and loaded only when showTag is true.
        if (this.showTag) {
            tagImage.setVisibility(View.VISIBLE);
            Methods.loadImageIntoView(tagImage, tagText, -1);
        } else {
            tagImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.badgeUrl)) {
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.loadImage(this.badgeUrl);
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        // An empty or null time likewise leaves timeView unchanged.
        if (!TextUtils.isEmpty(this.timeText)) {
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matcher = pattern.matcher(timeText);
            // Only the first CJK character found is checked. When it is 今 or 昨, a space is
            // inserted after the first two characters. Example: "今天08:15" becomes "今天 08:15",
            // while "3分钟前", whose first match is 分, is shown as is. The split is always at index 2
            // wherever the match was, and a matching one-character text throws from substring.
            if (matcher.find()
                    && (matcher.group().contains("今") || matcher.group()
                            .contains("昨"))) {
                String time1 = this.timeText.substring(0, 2);
                String time2 = this.timeText.substring(2);
                timeView.setText(time1 + " " + time2);
            } else {
                timeView.setText(this.timeText);
            }
        }

        // Extra text is hidden entirely when empty, unlike the title and time.
        if (!TextUtils.isEmpty(this.extraText)) {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(this.extraText);
        } else {
            extraView.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the avatar with the same drawable as placeholder and failure image, without the size
     * the two-argument version sets.
     */
    public void setHeadUrl(String headUrl) {
        final LoadOptions options = new LoadOptions();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        headImage.loadImage(headUrl, options, null);
    }

    /**
     * Used by setData; passes both URLs to loadHeadImage with a 100 by 100 size in the load
     * options.
     */
    public void setHeadUrl(String headUrl, String headUrlLarge) {
        final LoadOptions options = new LoadOptions();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        options.setSize(100, 100);
        headImage.loadHeadImage(headUrl, headUrlLarge, options, null);
    }

    /**
     * Besides storing the listener, installs the long-click handler that reports name
     * long-presses; before this call, long presses report nothing.
     */
    public void setOnHeaderClickListener(
            NewsfeedHeadView$OnHeaderClickListener listener) {
        headerClickListener = listener;
        setOnLongClickListener(new NewsfeedHeadView$1(this));
    }



}
