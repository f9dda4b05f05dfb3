/*
 * Draws one participant cell of the guessing game as a single custom view: a name frame or riddle
 * frame across the top, a circular avatar below it, and an optional badge, leave overlay and score
 * icon over the avatar. Bitmaps and drawables are decoded once into static fields that all
 * instances share, while each instance keeps its own paints and target rectangles. setData stores
 * the strings and flags, computes every rectangle, then starts the avatar load through setHeadUrl.
 * onDraw only paints into those precomputed rectangles. The avatar is a circle filled by a
 * BitmapShader, first from the default image and then from the loaded bitmap when the load
 * callback still matches the current URL.
 */
package com.meltavex.mini.android.live.guessgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class LiveGuessGameItemView extends View {
	private static Bitmap defaultAvatarBitmap; // 默认头像
	private static Drawable leaveOverlay; // 离开时显示的遮罩层
	private static String leaveText = "离开"; // 离开时显示的文本
	/**
	 * Set only when rank1Badge is first decoded; badgeRect uses these for both badges, so
	 * rank2Badge is drawn scaled into the rank-1 badge's size.
	 */
	private static int badgeHeight, badgeWidth; // 皇冠的高宽
	/**
	 * Evaluated once when the class initializes, so later changes to the screen width field do not
	 * reach it. It is the portrait width minus 82dp split into six columns, floored at 47dp: if
	 * dip2px(82) is 246 and dip2px(47) is 141 on a 1080-pixel screen, (1080-246)/6 = 139 is below
	 * 141, so 141 is used.
	 */
	private static int cellWidth = ((Variables.screenWidthForPortrait - Methods
			.dip2px(82)) / 6) > Methods.dip2px(47) ? (Variables.screenWidthForPortrait - Methods
			.dip2px(82)) / 6
			: Methods.dip2px(47);
	private static int avatarSize = Methods.dip2px(35); // 头像的大小
	private static int avatarTopMargin = Methods.dip2px(5);

	/**
	 * Rectangles are reused across frames: setData fills them, onDraw reads them, and an empty
	 * rectangle stands for an element that is hidden.
	 */
	private RectF avatarRect = new RectF();
	private Rect overlayRect = new Rect();
	private Rect leaveTextRect = new Rect();
	private Rect badgeRect = new Rect();
	private Rect nameFrameRect = new Rect();
	private Rect nameTextRect = new Rect();
	private Rect titleFrameRect = new Rect();
	private Rect titleTextRect = new Rect();
	private Rect nameIconRect = new Rect();
	private Rect scoreTextRect = new Rect();
	private Rect scoreIconRect = new Rect();

	private TextSize nameSize = new TextSize();
	private TextSize titleSize = new TextSize();
	private TextSize scoreSize = new TextSize();
	private TextSize leaveSize = new TextSize();

	private static Bitmap rank1Badge; // 皇冠
	private static Bitmap rank2Badge; // 麦
	private static Bitmap nameFrame; // 名称框
	private static Bitmap nameIcon; // 名称框图标
	private static Bitmap titleFrame; // 谜面底图
	private static Drawable scoreIcon; // 得分图标

	private Paint bitmapPaint;
	private TextPaint leaveTextPaint;
	private TextPaint titleTextPaint;
	private TextPaint nameTextPaint;

	/**
	 * Read by the image load callback to decide whether a finished load still belongs to this
	 * view.
	 */
	String headUrl = null;// 头像
	private String nameText = null; // 名称框文本

	private String titleText = null; // 谜面
	private String scoreText = null; // 得分
	private boolean showBadge = false; // 是否显示皇冠或者麦
	private boolean showLeave = false; // 是否显示离开蒙版
	private int rank = 0; // 名次

	Bitmap headBitmap;

	/**
	 * Handles of avatar image requests started by setHeadUrl; clearImage cancels and empties them.
	 */
	private ArrayList<Future<?>> pendingLoads = new ArrayList<Future<?>>();

	public LiveGuessGameItemView(Context context) {
		this(context, null);
	}

	public LiveGuessGameItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LiveGuessGameItemView(Context context, AttributeSet attrs,
			int defStyle) {
		// Each static image is decoded only while its field is still null, so the first view pays
		// the decode cost and later views reuse the result.
		super(context, attrs, defStyle);
		// 获取默认头像
		if (defaultAvatarBitmap == null) {
			defaultAvatarBitmap = BitmapFactory.decodeResource(context
					.getResources(), 2131232097);
		}
		// 获取离开时的蒙版
		if (leaveOverlay == null) {
			leaveOverlay = context.getResources().getDrawable(
					2131231708);
		}
		// 获取皇冠及其高宽
		if (rank1Badge == null) {
			rank1Badge = BitmapFactory.decodeResource(context.getResources(),
					2131231704);
			badgeHeight = rank1Badge.getHeight();
			badgeWidth = rank1Badge.getWidth();
		}
		// 获取麦
		if (rank2Badge == null) {
			rank2Badge = BitmapFactory.decodeResource(context.getResources(),
					2131231709);
		}
		// 名称框、名称框图标、谜面底图
		if (nameFrame == null) {
			nameFrame = BitmapFactory.decodeResource(context.getResources(),
					2131234636);
		}

		if (nameIcon == null) {
			nameIcon = BitmapFactory.decodeResource(context.getResources(),
					2131234635);
		}

		if (titleFrame == null) {
			titleFrame = BitmapFactory.decodeResource(context.getResources(),
					2131232955);
		}
		// 得分图标
		if (scoreIcon == null) {
			scoreIcon = context.getResources().getDrawable(
					2131231711);
		}

		// Paints are per instance because bitmapPaint carries this view's avatar shader.
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		nameTextPaint = new TextPaint();
		nameTextPaint.setAntiAlias(true);
		nameTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165424));
		nameTextPaint.setColor(getContext().getResources().getColor(
				2131099868));

		titleTextPaint = new TextPaint();
		titleTextPaint.setAntiAlias(true);
		titleTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165440));
		titleTextPaint.setColor(getContext().getResources().getColor(
				2131100396));

		// The leave label uses the same text size dimension as the name text but the riddle's
		// colour.
		leaveTextPaint = new TextPaint();
		leaveTextPaint.setAntiAlias(true);
		leaveTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165424));
		leaveTextPaint.setColor(getContext().getResources().getColor(
				2131100396));
		// 初始化头像区域
		avatarRect.set((cellWidth - avatarSize) / 2,
				nameFrame.getHeight() + avatarTopMargin,
				(cellWidth - avatarSize) / 2 + avatarSize,
				nameFrame.getHeight() + avatarTopMargin + avatarSize);
	}

	/**
	 * Returns null for null text and the text unchanged when there is no paint; otherwise it cuts
	 * the text with a trailing ellipsis to fit three times the text size, so a 12px font allows
	 * 36px, roughly three full-width characters.
	 */
	private static String ellipsize(String src, TextPaint paint, int avaWidth) {
		if (src == null) {
			return null;
		} else if (paint == null) {
			return src;
		}

		return TextUtils.ellipsize(src, paint, paint.getTextSize() * 3,
				TextUtils.TruncateAt.END).toString();
	}

	// 设置各个元素的位置
	private void layoutElements() {

		// Recomputes rectangles from the stored fields; every element that is not shown gets an
		// empty rectangle.
		if (!TextUtils.isEmpty(nameText)) {
			// 约束名称框的矩形
			nameFrameRect.set((cellWidth - titleFrame.getWidth()) / 2, 0,
					(cellWidth - titleFrame.getWidth()) / 2 + titleFrame.getWidth(),
					titleFrame.getHeight());
			// 约束名称框图标的矩形
			nameIconRect.set(
					(cellWidth - nameFrame.getWidth()) / 2 + Methods.dip2px(1),
					Methods.dip2px(1), (cellWidth - nameFrame.getWidth()) / 2
							+ Methods.dip2px(1) + nameIcon.getWidth(),
					Methods.dip2px(1) + nameIcon.getHeight());
			// 约束名字文本并获取文本范围
			nameSize.width = (int) nameTextPaint.measureText(nameText, 0,
					nameText.length());
			// Ascent is negative, so negating it gives the distance from baseline to glyph top;
			// onDraw uses each text rect's bottom as the baseline.
			nameSize.height = (int) -nameTextPaint.ascent();
			// 获取文本矩形
			int left = (nameFrame.getWidth() - Methods.dip2px(1)
					- nameIcon.getWidth() - nameSize.width) / 2
					+ nameIconRect.right;
			nameTextRect.set(left, Methods.dip2px(1), left + nameSize.width,
					Methods.dip2px(1) + nameSize.height);
		} else {
			nameFrameRect.setEmpty();
			nameIconRect.setEmpty();
			nameTextRect.setEmpty();
		}

		if (!TextUtils.isEmpty(titleText)) {
			titleFrameRect.set((cellWidth - titleFrame.getWidth()) / 2, 0,
					(cellWidth - titleFrame.getWidth()) / 2
							+ titleFrame.getWidth(), titleFrame.getHeight());
			titleSize.width = (int) titleTextPaint.measureText(titleText, 0,
					titleText.length());
			titleSize.height = (int) -titleTextPaint.ascent();

			int left = (titleFrame.getWidth() - titleSize.width) / 2
					+ titleFrameRect.left;
			titleTextRect.set(left, Methods.dip2px(3), left + titleSize.width,
					+Methods.dip2px(3) + titleSize.height);
		} else {
			titleFrameRect.setEmpty();
			titleTextRect.setEmpty();
		}

		if (showBadge) {
			// 设置皇冠
			badgeRect.set((int) avatarRect.left - Methods.dip2px(5),
					(int) avatarRect.top - Methods.dip2px(9), (int) avatarRect.left
							- Methods.dip2px(5) + badgeWidth, (int) avatarRect.top
							- Methods.dip2px(9) + badgeHeight);
		} else {
			badgeRect.setEmpty();
		}

		if (showLeave) {
			// 蒙版
			overlayRect.set((int) avatarRect.left, (int) avatarRect.top,
					(int) avatarRect.right, (int) avatarRect.bottom);
			leaveOverlay.setBounds(overlayRect);

			// 离开的文本范围
			leaveSize.width = (int) leaveTextPaint.measureText(leaveText, 0,
					leaveText.length());
			leaveSize.height = (int) -leaveTextPaint.ascent();

			// 获取离开字体的矩形
			leaveTextRect.set(overlayRect.left + (avatarSize - leaveSize.width)
					/ 2, overlayRect.top + (avatarSize - leaveSize.height) / 2,
					overlayRect.left + (avatarSize + leaveSize.width) / 2,
					overlayRect.top + (avatarSize + leaveSize.height) / 2);
		} else {
			overlayRect.setEmpty();
			leaveTextRect.setEmpty();
		}

		if (!TextUtils.isEmpty(scoreText)) {
			// 得分图标
			scoreIconRect.set((int) avatarRect.right - Methods.dip2px(16),
					(int) avatarRect.bottom - Methods.dip2px(13),
					(int) avatarRect.right - Methods.dip2px(16) + Methods.dip2px(20),
					(int) avatarRect.bottom);
			scoreIcon.setBounds(scoreIconRect);
			// 约束得分文本并获取文本范围
			scoreSize.width = (int) nameTextPaint.measureText(scoreText, 0,
					scoreText.length());
			scoreSize.height = (int) -nameTextPaint.ascent();

			scoreTextRect.set(scoreIconRect.left
					+ (Methods.dip2px(20) - scoreSize.width) / 2,
					scoreIconRect.top, scoreIconRect.left
							+ (Methods.dip2px(20) - scoreSize.width) / 2
							+ scoreSize.width, scoreIconRect.top
							+ scoreSize.height);
		} else {
			scoreIconRect.setEmpty();
			scoreTextRect.setEmpty();
		}

	}

	// 加载资源并设置画笔
	private void loadResources(Context context) {

		// 获取默认头像
		if (defaultAvatarBitmap == null) {
			// Repeats the constructor's setup: decodes any still-null shared image, rebuilds all
			// paints and resets avatarRect.
			defaultAvatarBitmap = BitmapFactory.decodeResource(context
					.getResources(), 2131232097);
		}
		// 获取离开时的蒙版
		if (leaveOverlay == null) {
			leaveOverlay = context.getResources().getDrawable(
					2131231708);
		}

		if (rank1Badge == null) {
			rank1Badge = BitmapFactory.decodeResource(context.getResources(),
					2131231704);
			badgeHeight = rank1Badge.getHeight();
			badgeWidth = rank1Badge.getWidth();
		}

		if (rank2Badge == null) {
			rank2Badge = BitmapFactory.decodeResource(context.getResources(),
					2131231709);
		}

		if (nameFrame == null) {
			nameFrame = BitmapFactory.decodeResource(context.getResources(),
					2131234636);
		}

		if (nameIcon == null) {
			nameIcon = BitmapFactory.decodeResource(context.getResources(),
					2131234635);
		}

		if (titleFrame == null) {
			titleFrame = BitmapFactory.decodeResource(context.getResources(),
					2131232955);
		}

		if (scoreIcon == null) {
			scoreIcon = context.getResources().getDrawable(
					2131231711);
		}

		// A fresh Paint has no shader, so the avatar circle is drawn in the paint's default colour
		// until applyAvatarShader runs again.
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		nameTextPaint = new TextPaint();
		nameTextPaint.setAntiAlias(true);
		nameTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165424));
		nameTextPaint.setColor(getContext().getResources().getColor(
				2131099868));

		titleTextPaint = new TextPaint();
		titleTextPaint.setAntiAlias(true);
		titleTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165440));
		titleTextPaint.setColor(getContext().getResources().getColor(
				2131100396));

		leaveTextPaint = new TextPaint();
		leaveTextPaint.setAntiAlias(true);
		leaveTextPaint.setTextSize(getContext().getResources().getDimension(
				2131165424));
		leaveTextPaint.setColor(getContext().getResources().getColor(
				2131100396));

		avatarRect.set((cellWidth - avatarSize) / 2,
				nameFrame.getHeight() + avatarTopMargin,
				(cellWidth - avatarSize) / 2 + avatarSize,
				nameFrame.getHeight() + avatarTopMargin + avatarSize);

	}

	/**
	 * Drops the loaded avatar, removes the shader so the circle loses its image, and cancels every
	 * pending load with interruption before forgetting them; null entries are skipped.
	 */
	private void clearImage() {
		headBitmap = null;
		bitmapPaint.setShader(null);

		for (Future<?> request : pendingLoads) {
			if (request != null) {
				request.cancel(true);
			}
		}
		pendingLoads.clear();
	}

	/**
	 * Null or recycled bitmaps are ignored and the previous shader stays. The matrix maps the
	 * top-left square of side min(width, height) onto avatarRect: a 200x150 bitmap uses its left
	 * 150x150 square. Only the circle drawn inside that rectangle shows, and CLAMP repeats edge
	 * pixels beyond it.
	 */
	final void applyAvatarShader(Bitmap bitmap) {
		if (bitmap != null) {
			if (bitmap.isRecycled())
				return;
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);

			int maxSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
			float scale = 1.0F * avatarSize / maxSide;
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			matrix.setRectToRect(new RectF(0, 0, maxSide, maxSide),
					avatarRect, Matrix.ScaleToFit.FILL);

			shader.setLocalMatrix(matrix);
			bitmapPaint.setShader(shader);
		}
	}

	/**
	 * Paints in a fixed order so later items sit on top: name frame, icon and text, then riddle
	 * frame and text, avatar circle, leave overlay and label, badge, and finally the score icon
	 * and text.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!TextUtils.isEmpty(nameText)) {
			canvas.drawBitmap(nameFrame, null, nameFrameRect, bitmapPaint);
			canvas.drawBitmap(nameIcon, null, nameIconRect, bitmapPaint);
			canvas.drawText(nameText, 0, nameText.length(), nameTextRect.left,
					nameTextRect.bottom, nameTextPaint);
		}

		if (!TextUtils.isEmpty(titleText)) {
			canvas.drawBitmap(titleFrame, null, titleFrameRect, bitmapPaint);
			canvas.drawText(titleText, 0, titleText.length(),
					titleTextRect.left, titleTextRect.bottom, titleTextPaint);
		}

		// 注意，在原图的中心来画
		canvas.drawCircle(avatarRect.left + avatarRect.width() / 2,
				avatarRect.top + avatarRect.height() / 2,
				avatarRect.width() / 2, bitmapPaint);

		if (showLeave) {
			leaveOverlay.draw(canvas);
			canvas.drawText(leaveText, 0, leaveText.length(),
					leaveTextRect.left, leaveTextRect.bottom, leaveTextPaint);

		}
		// 显示皇冠或麦
		if (showBadge) {
			// Only ranks 1 and 2 have a badge image; showBadge with any other rank draws nothing.
			Bitmap badge = null;
			if (rank == 1) {
				badge = rank1Badge;
				canvas.drawBitmap(badge, null, badgeRect, bitmapPaint);
			} else if (rank == 2) {
				badge = rank2Badge;
				canvas.drawBitmap(badge, null, badgeRect, bitmapPaint);
			}
		}

		// 分数存在时才画得分
		if (!TextUtils.isEmpty(scoreText)) {
			// The icon's bounds were set in setData; the score text reuses the name paint.
			scoreIcon.draw(canvas);
			canvas.drawText(scoreText, 0, scoreText.length(),
					scoreTextRect.left, scoreTextRect.bottom, nameTextPaint);
		}
	}

	// 设置数据
	public void setData(String nameText, String titleText, String headUrl,
			boolean showBadge, int rank, String scoreText, boolean showLeave) {
		
		// Empty or null strings do not overwrite earlier values, so a reused view keeps its
		// previous name, riddle and score, while the two flags and rank are always replaced.
		if (!TextUtils.isEmpty(nameText)) {
			this.nameText = nameText;
		}

		if (!TextUtils.isEmpty(titleText)) {
			// Riddles longer than four characters go through ellipsize; shorter ones are kept as
			// they are.
			if (titleText.length() > 4) {
				TextPaint tvPaint = titleTextPaint;
				titleText = ellipsize(titleText, tvPaint, 0);
			}
			this.titleText = titleText;
		}

		if (!TextUtils.isEmpty(scoreText)) {

			this.scoreText = scoreText;
		}

		this.showBadge = showBadge;
		this.showLeave = showLeave;
		this.rank = rank;

		// Forgets earlier load handles without cancelling them; only clearImage cancels.
		pendingLoads.clear();
		
		// The name frame is centred in the cell at the top, and its icon is inset 1dp from the
		// frame's top-left corner.
		if (!TextUtils.isEmpty(this.nameText)) {
			// 约束名称框的矩形
			nameFrameRect.set(
					(cellWidth - nameFrame.getWidth()) / 2,
					0,
					(cellWidth - nameFrame.getWidth()) / 2
							+ nameFrame.getWidth(), nameFrame.getHeight());
			// 约束名称框图标的矩形
			nameIconRect.set(
					(cellWidth - nameFrame.getWidth()) / 2 + Methods.dip2px(1),
					Methods.dip2px(1),
					(cellWidth - nameFrame.getWidth()) / 2 + Methods.dip2px(1)
							+ nameIcon.getWidth(), Methods.dip2px(1)
							+ nameIcon.getHeight());
            
			// 约束名字文本并获取文本范围
			nameSize.width = (int) nameTextPaint.measureText(this.nameText, 0,
					this.nameText.length());
			nameSize.height = (int) -nameTextPaint.ascent();
			// 获取文本矩形
			int left = (nameFrame.getWidth() - Methods.dip2px(1)
					- nameIcon.getWidth() - nameSize.width) / 2
					+ nameIconRect.right;
			nameTextRect.set(left, Methods.dip2px(1), left + nameSize.width,
					Methods.dip2px(1) + nameSize.height);
		} else {
			nameFrameRect.setEmpty();
			nameIconRect.setEmpty();
			nameTextRect.setEmpty();
		}

		// The riddle frame is centred at the top of the cell like the name frame, with its text
		// centred inside it and a 3dp top offset.
		if (!TextUtils.isEmpty(this.titleText)) {
			titleFrameRect.set((cellWidth - titleFrame.getWidth()) / 2, 0,
					(cellWidth - titleFrame.getWidth()) / 2
							+ titleFrame.getWidth(), titleFrame.getHeight());
			titleSize.width = (int) titleTextPaint.measureText(this.titleText,
					0, this.titleText.length());
			titleSize.height = (int) -titleTextPaint.ascent();
			int left = (titleFrame.getWidth() - titleSize.width) / 2
					+ titleFrameRect.left;
			titleTextRect.set(left, Methods.dip2px(3), left + titleSize.width,
					+Methods.dip2px(3) + titleSize.height);
		} else {
			titleFrameRect.setEmpty();
			titleTextRect.setEmpty();
		}

		// The badge starts 5dp left of and 9dp above the avatar, so it overhangs the avatar's
		// top-left corner.
		if (this.showBadge) {
			// 设置皇冠
			badgeRect.set((int) avatarRect.left - Methods.dip2px(5),
					(int) avatarRect.top - Methods.dip2px(9), (int) avatarRect.left
							- Methods.dip2px(5) + badgeWidth, (int) avatarRect.top
							- Methods.dip2px(9) + badgeHeight);
		} else {
			badgeRect.setEmpty();
		}

		// The overlay covers the avatar exactly and the label is centred in it. With a 105px
		// avatar and a 30px by 24px label, x spans left+37 to left+67 and y spans top+40 to
		// top+64.
		if (this.showLeave) {
			// 蒙版
			overlayRect.set((int) avatarRect.left, (int) avatarRect.top,
					(int) avatarRect.right, (int) avatarRect.bottom);
			leaveOverlay.setBounds(overlayRect);

			// 离开的文本范围
			leaveSize.width = (int) leaveTextPaint.measureText(leaveText, 0,
					leaveText.length());
			leaveSize.height = (int) -leaveTextPaint.ascent();

			// 获取离开字体的矩形
			leaveTextRect.set(overlayRect.left + (avatarSize - leaveSize.width)
					/ 2, overlayRect.top + (avatarSize - leaveSize.height) / 2,
					overlayRect.left + (avatarSize + leaveSize.width) / 2,
					overlayRect.top + (avatarSize + leaveSize.height) / 2);
		} else {
			overlayRect.setEmpty();
			leaveTextRect.setEmpty();
		}

		// The icon is a 20dp by 13dp box sitting on the avatar's bottom edge, starting 16dp left
		// of its right edge so it sticks out 4dp. The score text is centred across those 20dp and
		// begins at the icon's top.
		if (!TextUtils.isEmpty(this.scoreText)) {
			// 得分图标
			scoreIconRect.set((int) avatarRect.right - Methods.dip2px(16),
					(int) avatarRect.bottom - Methods.dip2px(13),
					(int) avatarRect.right - Methods.dip2px(16) + Methods.dip2px(20),
					(int) avatarRect.bottom);
			scoreIcon.setBounds(scoreIconRect);
			// 约束得分文本并获取文本范围
			scoreSize.width = (int) nameTextPaint.measureText(this.scoreText, 0,
					this.scoreText.length());
			scoreSize.height = (int) -nameTextPaint.ascent();
			scoreTextRect.set(scoreIconRect.left
					+ (Methods.dip2px(20) - scoreSize.width) / 2,
					scoreIconRect.top, scoreIconRect.left
							+ (Methods.dip2px(20) - scoreSize.width) / 2
							+ scoreSize.width, scoreIconRect.top
							+ scoreSize.height);
		} else {
			scoreIconRect.setEmpty();
			scoreTextRect.setEmpty();
		}

		// The default avatar is applied immediately inside setHeadUrl; invalidate then redraws
		// using the new rectangles.
		setHeadUrl(headUrl);
		requestLayout();
		invalidate();

	}


	// 加载头像
	public void setHeadUrl(String headUrl) {

		// Applies the default avatar first so the circle is never blank while loading. The loader
		// is called with no target view, and its result is applied only when the callback's uri is
		// the same String object as the current headUrl, since == compares references; this keeps
		// a late result from an earlier call off the view.
		this.headUrl = headUrl;
		applyAvatarShader(defaultAvatarBitmap);
		Future<?> request = RecyclingImageLoader.displayImage(null, headUrl,
				null, new BaseImageLoadingListener() {
					@Override
					public void onLoadingComplete(String uri,
							RecyclingImageView imageView,
							LoadOptions options,
							Drawable drawable, boolean flag) {
						if (uri == LiveGuessGameItemView.this.headUrl) {
							headBitmap = ((BitmapDrawable) drawable)
									.getBitmap();
							applyAvatarShader(LiveGuessGameItemView.this.headBitmap);
							invalidate();
						}
					}
				});
		// Each call adds one handle, which clearImage can later cancel.
		pendingLoads.add(request);
	}

	// 文本的宽高
	private static class TextSize {
		/**
		 * Pixel width from measureText and height from the negated ascent, both truncated to int.
		 */
		public int width;
		public int height;
	}
}
