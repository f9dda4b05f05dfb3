/*
 * A ListView whose rows can be dragged to reorder them while the static dragEnabled flag is set.
 * onInterceptTouchEvent starts a drag when a press lands horizontally inside the row's handle
 * view. It then snapshots the row, swaps the row's item in the adapter for a null placeholder and
 * floats the snapshot in its own window. onTouchEvent moves that window with the finger, walks the
 * placeholder to the row under the finger, and on release or cancel removes the window and puts
 * the dragged item in the placeholder's slot. onDraw nudges the scroll while the finger is past
 * the bottom edge or above the top.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.emotion.common.MyLikeEmotionSkinFragment$EditListAdapter;
import com.meltavex.mini.android.ui.emotion.common.MyLikeEmotionSkinFragment$EmotionKind;
import android.graphics.Color;

public class EmotionDragListview extends ListView {
	/**
	 * Set by setAdapter; every reorder goes through its removeKind and insertKind calls.
	 */
	private MyLikeEmotionSkinFragment$EditListAdapter adapter;

	private ImageView dragImageView;

	/**
	 * Row under the initial press; INVALID_POSITION makes onTouchEvent hand events to ListView.
	 */
	private int downPosition;

	/**
	 * Index where the null placeholder sits; updated after each swap.
	 */
	private int lastPosition;

	/**
	 * Row under the finger on the latest move that hit a row; the drop writes dragItem here.
	 */
	private int currentPosition;

	/**
	 * Subtracted from the finger's screen y when placing the floating image, so the image keeps
	 * the same grip point as the row.
	 */
	private int touchOffsetY;
	/**
	 * Added to a list y to get a screen y when the floating image is first placed.
	 */
	private int rawOffsetY;

	/**
	 * The item lifted out of the adapter at the press and written back on release or cancel.
	 */
	private MyLikeEmotionSkinFragment$EmotionKind dragItem;

	private WindowManager windowManager;

	private WindowManager.LayoutParams windowLayoutParams;

	/**
	 * The pressed row's view; its drawing cache supplies the snapshot and is destroyed on release.
	 */
	private ViewGroup dragItemView;

	/**
	 * Last unclamped move y in list coordinates; 0 turns off onDraw's edge scrolling, and UP or
	 * CANCEL resets it to 0.
	 */
	private int lastTouchY = 0;

	private MyLikeEmotionSkinFragment$EmotionKind selectedItem = null;
	/**
	 * Static, so one value applies to every instance; when false no press starts a drag.
	 */
	public static boolean dragEnabled = false;

	public EmotionDragListview(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDivider(getResources().getDrawable(R.drawable.divider));
	}

	/**
	 * The adapter ListView reports back must be an EditListAdapter or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = (MyLikeEmotionSkinFragment$EditListAdapter) getAdapter();
	}

	/*
	 * 
	 * 获得需要移动到目标item的index，并实施移动操作
	 * 
	 */
	private void moveDragView(int y, int rawY) {
		int tempY;
		// Clamps y into 0..height so the row lookup uses the edge row when the finger leaves the
		// list; y = -20 looks up at 0.
		if (y < 0) {
			tempY = 0;
		} else if (y > getHeight()) {
			tempY = getHeight();
		} else {
			tempY = y;
		}
		postInvalidate();

		if (dragImageView != null) {
			windowLayoutParams.alpha = (float) 0.8;
			// rawY minus touchOffsetY keeps the finger at the same spot on the image as it had on
			// the row.
			windowLayoutParams.y = rawY - touchOffsetY;

			windowManager.updateViewLayout(dragImageView, windowLayoutParams);
		}

		// x is fixed at 0; a point that hits no row leaves the placeholder where it is.
		int temp = pointToPosition(0, tempY);
		if (temp != AdapterView.INVALID_POSITION) {
			currentPosition = temp;
		} else {
			return;
		}

		// Finger below the placeholder: both entries are removed, the finger's row is inserted at
		// the placeholder index and a null at the finger index. With the placeholder at 2 and the
		// finger over 3, rows 2 and 3 trade places.
		if (currentPosition > lastPosition) {
			int index = lastPosition;
			int curr = currentPosition;
			MyLikeEmotionSkinFragment$EmotionKind currenetKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(curr);
			MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
					.getItem(lastPosition);
			adapter.removeKind(lastKind);
			adapter.removeKind(currenetKind);
			adapter.insertKind(currenetKind, index);
			adapter.insertKind(null, curr);
			lastPosition = currentPosition;
		} else if (currentPosition < lastPosition) {
			// Finger above the placeholder: the null goes in at the finger index first, then the
			// finger's row at the old placeholder index.
			int index = lastPosition;
			int curr = currentPosition;
			MyLikeEmotionSkinFragment$EmotionKind currentKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(curr);
			MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
					.getItem(lastPosition);
			adapter.removeKind(lastKind);
			adapter.removeKind(currentKind);
			adapter.insertKind(null, curr);
			adapter.insertKind(currentKind, index);
			lastPosition = currentPosition;
		}
	}

	/*
	 * 
	 * 按当前位置与上次位置的先后实施移动
	 */
	private void moveToCurrentPosition() {
		// Same swap as moveDragView, without moving the window or looking up a row; it uses
		// whatever currentPosition already holds.
		if (currentPosition > lastPosition) {
			int index = lastPosition;
			int curr = currentPosition;
			MyLikeEmotionSkinFragment$EmotionKind currentKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(curr);
			MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(index);
			adapter.removeKind(lastKind);
			adapter.removeKind(currentKind);
			adapter.insertKind(currentKind, index);
			adapter.insertKind(null, curr);
			lastPosition = currentPosition;
		} else if (currentPosition < lastPosition) {
			int index = lastPosition;
			int curr = currentPosition;
			MyLikeEmotionSkinFragment$EmotionKind currentKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(curr);
			MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(index);
			adapter.removeKind(lastKind);
			adapter.removeKind(currentKind);
			adapter.insertKind(null, curr);
			adapter.insertKind(currentKind, index);
			lastPosition = currentPosition;
		}
	}

	/*
	 * 
	 * 实施快速移动
	 */
	private void moveItemTo(int currentPosition, int seletedIndex) {
		// Removes both entries, then puts the item from seletedIndex at currentPosition and a null
		// at seletedIndex; the parameter currentPosition hides the field of the same name.
		MyLikeEmotionSkinFragment$EmotionKind stub = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(seletedIndex);
		MyLikeEmotionSkinFragment$EmotionKind selectedKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
				.getItem(currentPosition);

		adapter.removeKind(selectedKind);
		adapter.removeKind(stub);

		adapter.insertKind(stub, currentPosition);
		adapter.insertKind(null, seletedIndex);
	}

	/*
	 * 
	 * 实施移动，将最后的空位置以null代替，需要在适配器代码中对null进行判断处理
	 */
	private void moveItemThenClear(int currentPosition, int seletedIndex) {
		// Same exchange as moveItemTo, but the null is inserted before the item.
		MyLikeEmotionSkinFragment$EmotionKind stub = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(seletedIndex);
		MyLikeEmotionSkinFragment$EmotionKind selectedKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
				.getItem(currentPosition);

		adapter.removeKind(selectedKind);
		adapter.removeKind(stub);

		adapter.insertKind(null, seletedIndex);
		adapter.insertKind(stub, currentPosition);
	}

	/*
	 * 
	 * 删除@dragImageView
	 */
	private void removeDragView() {
		// Does nothing when no image is shown, so it can run before every new drag; also clears
		// the pressed row's background.
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
			dragItemView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/*
	 * 
	 * 通过@DrawingCache操作@dragItemView，得到转换后的图片Bitmap，然后向WindowManager中加入一个ImageView
	 */
	private void createDragView(Bitmap bitmap, int y) {
		// Any earlier floating image is removed first so one at most stays attached.
		removeDragView();

		windowLayoutParams = new WindowManager.LayoutParams();
		windowLayoutParams.gravity = Gravity.TOP;
		windowLayoutParams.x = 0;
		// Screen y of the row's top: a touch at 150 in a row whose top is 120 gives touchOffsetY
		// 30; with raw y 400, rawOffsetY is 250, so y = 150 - 30 + 250 = 370.
		windowLayoutParams.y = y - touchOffsetY + rawOffsetY;
		windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_TOUCHABLE lets touches pass through the image so the list keeps receiving the
		// gesture; FLAG_NOT_FOCUSABLE keeps focus off it.
		windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowLayoutParams.format = PixelFormat.TRANSLUCENT;
		windowLayoutParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bitmap);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowLayoutParams);
		dragImageView = imageView;

	}

	/*
	 * 释放dragItem实施最后的插入操作
	 */
	private void dropItemAt(int currentPosition) {
		// Replaces whatever sits at the index, normally the null placeholder, with dragItem.
		MyLikeEmotionSkinFragment$EmotionKind stub = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(currentPosition);
		adapter.removeKind(stub);
		adapter.insertKind(dragItem, currentPosition);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing to do until a move records a touch; a touch at exactly y 0 never scrolls.
		if (lastTouchY == 0) {
			return;
		}

		if (lastTouchY == 0 || lastTouchY > 0) {
			// Finger at or below the bottom edge: the first visible row is placed 3 pixels higher,
			// scrolling the content up, and this repeats on each later draw until lastTouchY
			// changes.
			if (lastTouchY >= getHeight()) {
				View lastItem = getChildAt(0);
				setSelectionFromTop(getFirstVisiblePosition(),
						lastItem.getTop() - 3);
			}
		} else {
			// Negative y, finger above the top: the first visible row moves 3 pixels down,
			// scrolling back toward earlier rows.
			View lastItem = getChildAt(0);
			setSelectionFromTop(getFirstVisiblePosition(),
					lastItem.getTop() + 3);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a press while dragging is enabled can start a drag; a press on no row goes to
		// ListView, and every other case returns false.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && dragEnabled) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			downPosition = pointToPosition(x, y);
			if (downPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			// Placeholder and finger both start at the pressed row.
			lastPosition = downPosition;
			currentPosition = downPosition;

			dragItem = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(downPosition);
			// Children exist only for visible rows, so the child index is the adapter position
			// minus the first visible position.
			dragItemView = (ViewGroup) getChildAt(downPosition
					- getFirstVisiblePosition());
			/*
			 * 手指在点住项内距其上端的距离
			 */
			touchOffsetY = y - dragItemView.getTop();
			/*
			 * 手指点住项y比手机绝对y即RawY小的距离，用于修正
			 */
			rawOffsetY = (int) (ev.getRawY() - y);
			// The drag starts only when x lies strictly between the handle's left and right; a
			// press elsewhere in the row is not intercepted.
			View dragHandle = dragItemView.findViewById(R.id.sharing_phone_im);
			if (dragHandle != null && x > dragHandle.getLeft()
					&& x < dragHandle.getRight()) {
				// The drawing cache is enabled so the row can be captured as a bitmap;
				// onTouchEvent destroys it on release.
				dragItemView.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(dragItemView
						.getDrawingCache());

				/*
				 * 从适配器中删除点住项，并插入一个null
				 */
				adapter.removeKind(dragItem);
				adapter.insertKind(null, downPosition);

				// From here the floating window is set up exactly as in createDragView.
				removeDragView();

				windowLayoutParams = new WindowManager.LayoutParams();
				windowLayoutParams.gravity = Gravity.TOP;
				windowLayoutParams.x = 0;
				windowLayoutParams.y = y - touchOffsetY + rawOffsetY;
				windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				windowLayoutParams.format = PixelFormat.TRANSLUCENT;
				windowLayoutParams.windowAnimations = 0;

				ImageView imageView = new ImageView(getContext());
				imageView.setImageBitmap(bitmap);
				windowManager = (WindowManager) getContext().getSystemService(
						Context.WINDOW_SERVICE);
				windowManager.addView(imageView, windowLayoutParams);
				dragImageView = imageView;
				// Returning true routes the rest of the gesture to onTouchEvent.
				return true;
			}

		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		final int action = ev.getAction();
		// With no active drag, or with dragging disabled, the event is handled as a normal list
		// touch.
		if (dragImageView == null || downPosition == INVALID_POSITION
				|| !dragEnabled) {
			return super.onTouchEvent(ev);
		}

		switch (action) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Release and cancel both commit: dragItem replaces the entry at currentPosition,
			// which equals the placeholder index after each successful swap.
			removeDragView();
			int index = currentPosition;
			MyLikeEmotionSkinFragment$EmotionKind stub = (MyLikeEmotionSkinFragment$EmotionKind) adapter.getItem(index);
			adapter.removeKind(stub);
			adapter.insertKind(dragItem, index);
			// Resetting to 0 stops onDraw's edge scrolling.
			lastTouchY = 0;
			dragItemView.destroyDrawingCache();
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// The unclamped y is kept so onDraw can tell that the finger has left the list.
			lastTouchY = y;
			final int rawY = (int) ev.getRawY();
			int tempY;
			// Clamped copy used only for the row lookup; y = 500 in a 400-pixel list looks up at
			// 400.
			if (y < 0) {
				tempY = 0;
			} else if (y > getHeight()) {
				tempY = getHeight();
			} else {
				tempY = y;
			}
			postInvalidate();

			if (dragImageView != null) {
				windowLayoutParams.alpha = (float) 0.8;
				windowLayoutParams.y = rawY - touchOffsetY;

				windowManager
						.updateViewLayout(dragImageView, windowLayoutParams);
			}

			/*
			 * 获得需要移动到目标item的index，并实施移动操作
			 */
			int position = pointToPosition(0, tempY);

			// A point that hits no row skips the swap and leaves the placeholder in place.
			if (position != AdapterView.INVALID_POSITION) {
				currentPosition = position;
			} else {
				break;
			}

			// Placeholder at 2, finger over 3: row 3's item moves to index 2 and a null goes to 3,
			// so the placeholder follows the finger down.
			if (currentPosition > lastPosition) {
				int seletedIndex = lastPosition;
				int currentPos = currentPosition;
				MyLikeEmotionSkinFragment$EmotionKind selectedKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
						.getItem(currentPos);
				MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
						.getItem(lastPosition);
				adapter.removeKind(lastKind);
				adapter.removeKind(selectedKind);
				adapter.insertKind(selectedKind, seletedIndex);

				adapter.insertKind(null, currentPos);

				lastPosition = currentPosition;
			} else if (currentPosition < lastPosition) {
				// Finger above: null is inserted at the finger index first, then that row's item
				// at the old placeholder index.
				int seletedIndex = lastPosition;
				int currentPos = currentPosition;
				MyLikeEmotionSkinFragment$EmotionKind selectedKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
						.getItem(currentPos);
				MyLikeEmotionSkinFragment$EmotionKind lastKind = (MyLikeEmotionSkinFragment$EmotionKind) adapter
						.getItem(lastPosition);
				adapter.removeKind(lastKind);
				adapter.removeKind(selectedKind);
				adapter.insertKind(null, currentPos);
				adapter.insertKind(selectedKind, seletedIndex);
				lastPosition = currentPosition;
			}
			break;
		default:
			break;
		}
		// Every event during a drag is consumed, so the list does not scroll under the finger.
		return true;

	}
}
