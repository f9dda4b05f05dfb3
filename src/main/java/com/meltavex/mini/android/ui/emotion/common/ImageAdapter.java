/*
 * Feeds a grid of emotion cells. getView inflates or reuses a one_emotion_item layout, whose
 * EmotionHolder tag caches its two image views. It then either shows a delete icon in the last
 * cell or starts a GetEmotionGIFDecodeTask for an emotion that has image data. The task decodes
 * the GIF in the background from the emotion's key and bytes. On the main thread it finds the
 * parent's child at the adapter position and gives the decoder to that cell's EmotionImage.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import android.os.AsyncTask;
import com.meltavex.mini.android.ui.emotion.Emotion;
import com.meltavex.mini.utils.GIFDecode;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	List<Emotion> emotions;
	private LayoutInflater inflater;
	private boolean showLastItemIcon = true;

	/**
	 * Decodes in doInBackground and applies the result in onPostExecute; position and parentGroup
	 * are captured in the background step and read again after it.
	 */
	private class GetEmotionGIFDecodeTask extends AsyncTask<Param, Void, GIFDecode>{
		private ImageAdapter adapter = null;
		private  int position = -1;
		private  ViewGroup parentGroup = null;
		
		private GIFDecode decodeGif(Param... object) {
			position = object[0].position;
			parentGroup = object[0].parent;
			// The list may have changed since getView queued the task, so an out-of-range position
			// yields no decoder.
			if(position >= 0 && position <adapter.emotions.size()){
				try {
					return EmotionsTools.getGifDecode(adapter.emotions.get(position).getKey(),adapter.emotions.get(position).getImageData());
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		private void showDecodedGif(GIFDecode g){
			if(g != null && parentGroup != null && position>=0 ){
				// Checked again because the list can shrink while decoding runs.
				if(position>=adapter.emotions.size()){
					return;
				}
				EmotionHolder holder = null;
				// The child is taken at the same index as the adapter position; a missing child or
				// a tag of another type throws here and leaves holder null, so nothing is set.
				try {
					holder = (EmotionHolder) parentGroup.getChildAt(position).getTag();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(holder != null && holder.emotionImage != null){
					holder.emotionImage.setDecode(g);
					// Redraws the parent so the newly decoded frames appear.
					parentGroup.invalidate();
				}
			}
		}
		
		public GetEmotionGIFDecodeTask(ImageAdapter Ladapter) {
			super();
			adapter = Ladapter;
		}

		@Override
		protected final GIFDecode doInBackground(Param... object) {
			return decodeGif(object);
		}

		@Override
		protected final void onPostExecute(GIFDecode g) {
			showDecodedGif(g);
		}
	}
	
	public ImageAdapter(Context context, List<Emotion> emotions) {
		this.emotions = emotions;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Passing false makes the last emotion render like the others instead of as a delete button.
	 */
	public ImageAdapter(Context context, List<Emotion> emotions,
			boolean showLastItemIcon) {
		this(context, emotions);
		this.showLastItemIcon = showLastItemIcon;
	}

	private View bindEmotion(Emotion emotion, LinearLayout layout,
			EmotionHolder holder, int position, ViewGroup parent) {
		if (emotion.getImageData() != null) {
			Param param = new Param(position, parent, this);
			GetEmotionGIFDecodeTask decodeTask = new GetEmotionGIFDecodeTask(this);
			decodeTask.execute(param);
			layout.setBackgroundResource(R.drawable.comment_boxll);
			holder.emotionImage.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.object = emotion;
			return layout;
		}
		holder.imageView.setVisibility(View.INVISIBLE);
		holder.emotionImage.setVisibility(View.GONE);
		return layout;
	}

	@Override
	public int getCount() {
		return emotions.size();
	}

	@Override
	public Object getItem(int position) {
		return emotions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout;
		EmotionHolder holder;

		if (convertView == null) {
			layout = (LinearLayout) inflater.inflate(
					R.layout.one_emotion_item, null);
			holder = new EmotionHolder();
			holder.imageView = (ImageView) layout.findViewById(R.id.del_icon);
			holder.emotionImage = (EmotionImage) layout
					.findViewById(R.id.emotion_image);
			layout.setTag(holder);
		} else {
			layout = (LinearLayout) convertView;
			holder = (EmotionHolder) layout.getTag();
		}
		// With showLastItemIcon set, the final slot is a delete button rather than an emotion: for
		// 21 items, position 20 shows the delete icon and positions 0 to 19 show emotions.
		if ((emotions.size() - 1) == position && showLastItemIcon) {
			layout.setBackgroundResource(R.drawable.comment_boxll);
			holder.imageView.setImageResource(R.drawable.emoticons_delete_btn);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.emotionImage.setVisibility(View.GONE);
		} else {
			Emotion emotion = emotions.get(position);
			// Every bind of an image-backed cell starts a new decode task; a recycled view only
			// has its holder updated, and the decoder arrives later.
			if (emotion.getImageData() != null) {
				Param param = new Param(position, parent, this);
				GetEmotionGIFDecodeTask decodeTask = new GetEmotionGIFDecodeTask(this);
				decodeTask.execute(param);
				layout.setBackgroundResource(R.drawable.comment_boxll);
				holder.emotionImage.setVisibility(View.VISIBLE);
				holder.imageView.setVisibility(View.GONE);
				holder.object = emotion;
			} else {
				// INVISIBLE rather than GONE keeps the icon's space in the cell.
				holder.imageView.setVisibility(View.INVISIBLE);
				holder.emotionImage.setVisibility(View.GONE);
			}
		}
		return layout;
	}
}
