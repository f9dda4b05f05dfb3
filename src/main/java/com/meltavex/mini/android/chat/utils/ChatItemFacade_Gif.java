package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;

/**
 * Chat bubble for a GIF emotion, loaded by its emotion code into a CoolEmotionLayout.
 */
public class ChatItemFacade_Gif extends ChatItemFacade {
	private static final String TAG = "Gif";
	private Context context;
	@Override
	public final void bindContent(View contentView, final ChatMessageModel model,
			final ChatListAdapter adapter) {
		contentView.getContext();
		
		new StringBuilder("facadeByChild ").append(model.content);
		new StringBuilder("childCount ").append(((ViewGroup) contentView).getChildCount());
		final CoolEmotionLayout gifImageView = (CoolEmotionLayout) contentView.findViewById(R.id.gif_content);
		contentView.findViewById(R.id.gif_content_layout).setVisibility(View.VISIBLE);
		final String emotionCode = model.content;
		gifImageView.load(emotionCode);
		// The long press picks a menu from the code's path in GifData.emotionNameToPath. It returns true
		// whenever a menu is shown, so the click does not also fire.
		gifImageView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// An empty or null code shows no menu at all.
				if(TextUtils.isEmpty(emotionCode)){
					return false;
				}
				try{
					// Any exception during the lookup or trim falls through to the location menu
					// in the catch.
					String key = GifData.emotionNameToPath.get(emotionCode).trim();
					if(key==null||"".equals(key)){
						adapter.showLocationMenu(model);
						return true;
					}
					// A path containing any entry of syncEmotionNames gets the video menu. A path
					// containing "gifemotion/" also gets it.
					if(ChatItemFacade_Gif.this.containsGifKey(key)){
						adapter.showVideoMenu(model);
						return true;
					}
					if(key.contains("gifemotion/")){
						adapter.showVideoMenu(model);
					}else{
						adapter.showLocationMenu(model);
					}
				}catch (Exception e) {
					adapter.showLocationMenu(model);
				}
				return true;
			}
		});
		gifImageView.setOnClickListener(new ChatItemFacade_Gif$GifOnClick(this, model.content));
	}
	
	/**
	 * Substring match, checked in list order, that stops at the first key found. An empty syncEmotionNames
	 * gives false.
	 */
	private static boolean containsGifKey(String str) {
		for(int i=0;i<GifData.syncEmotionNames.size();i++) {
			String gif_key = GifData.syncEmotionNames.get(i);
			if(str.contains(gif_key))
				return true;
		}
		return false;
	}
}
