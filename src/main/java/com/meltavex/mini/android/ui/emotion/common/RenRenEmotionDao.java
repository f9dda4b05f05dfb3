/*
 * Reads emotion rows from the emoticons content provider into Emotion objects. loadEmotionGroups
 * keeps only displayable emotions, splits them into pages of PAGE_SIZE and records every row's key
 * in emotionNames. When nothing displayable is found, it inserts default emotions and reloads
 * once. loadEmotions returns every row's key without filtering or image data.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.utils.Methods;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.EmonticonsModel;
import com.meltavex.mini.android.ui.emotion.Emotion;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;

import java.util.ArrayList;
import java.util.List;

public class RenRenEmotionDao {

	private Context context;
	private static int PAGE_SIZE = 20;
	// 存放所有表情的key
	public List<String> emotionNames;
	/**
	 * Set while the reload after seeding runs, so an empty second result does not seed and recurse
	 * again.
	 */
	private boolean seeding;

	public RenRenEmotionDao(Context context) {
		this.context = context;
	}

	public final List<List<Emotion>> loadEmotionGroups() {
		RenrenEmotionTools.getEmotionSpacing();
		List<List<Emotion>> groups = new ArrayList<List<Emotion>>();
		List<Emotion> emotions = new ArrayList<Emotion>();
		emotionNames = new ArrayList<String>();
		int key = 0;
		long start = System.currentTimeMillis();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					EmonticonsModel.getInstance().getUri(), null, null, null,
					null);
			while (cursor.moveToNext()) {
			    Emotion em = new Emotion(cursor.getString(cursor.getColumnIndex("emotion")));
			    em.setImageData(cursor.getBlob(cursor.getColumnIndex("img")));
			    em.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			    em.setText(cursor.getString(cursor.getColumnIndex("size")));
			    em.setState(cursor.getInt(cursor.getColumnIndex("showstatus")));
			    // Kept only with image bytes, showstatus 1 and a byte count equal to the size
			    // column, so rows with missing or short images are skipped.
			    if (em.getImageData() != null
       					&& em.getState() == 1&&em.getImageData().length==Integer.parseInt(em.getText())) {
		        		key++;
		        		emotions.add(em);
			    }
			    
			    // Recorded for every row, including rows filtered out above.
			    emotionNames.add(cursor.getString(cursor.getColumnIndex("emotion")));
			    // Pages hold PAGE_SIZE emotions: 45 kept rows give pages of 20, 20 and 5.
			    if(key>=PAGE_SIZE){
		        	groups.add(emotions);
		        	emotions = new ArrayList<Emotion>();
		        	key = 0;
		        }	    
 			}
			if(emotions.size()!=0){
				groups.add(emotions);
			}
		} catch (Exception e) {
			// Any failure, including a size that does not parse as an int, ends the scan:
			// completed pages stay in groups, but the partly filled page is dropped.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		if (groups.isEmpty() && !seeding) {
			Methods.logInfo("RenRenEmotionDao", "empty emotions, begin get default emotions");
			RenrenEmotionTools
					.insertSysEmotions(RenrenApplication.getContext());
			RenrenEmotionTools
					.insertYunyingEmotions(RenrenApplication.getContext());
			seeding = true;
			try {
				// The nested call rebuilds emotionNames from the seeded table, replacing the list
				// filled above.
				groups.addAll(loadEmotionGroups());
			} finally {
				seeding = false;
			}
			Methods.logInfo("RenRenEmotionDao", "get default emotions:" + groups.size());
		}

		return groups;
	}

	public final List<Emotion> loadEmotions() {
		List<Emotion> items = new ArrayList<Emotion>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					EmonticonsModel.getInstance().getUri(), null, null, null,
					null);
			while (cursor.moveToNext()) {
				items.add(new Emotion(cursor.getString(cursor
						.getColumnIndex("emotion"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return items;
	}

}
