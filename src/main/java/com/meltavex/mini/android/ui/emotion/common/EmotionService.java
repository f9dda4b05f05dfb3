/*
 * Builds paged grids of emotion icons, inserts a picked emotion into a bound EditText and keeps a
 * short recent list that is later written through EmotionDao. buildEmotionPages and
 * buildEmotionPage wire each grid's item clicks to onGridItemClick. A click on an ordinary cell
 * inserts the emotion's spannable text at the cursor and moves that emotion to the end of
 * recentEmotions. A click on the grid's final cell deletes backwards from the cursor instead.
 * saveRecentEmotions later persists the recent list and empties it. editText must be set through
 * setEditText or bindEditText first, because the public constructor leaves it null and clicks
 * insert nothing until then.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.meltavex.mini.android.ui.emotion.Emotion;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class EmotionService
{
  private static final String TAG = "EmotionService";
  
  private EmotionDao emotionDao;
  private RenRenEmotionDao renrenEmotionDao;
  private LayoutInflater layoutInflater;
  private Context context;
  private EditText editText;
  /**
   * Cap used by handleGridItemClick and addRecentEmotion; onGridItemClick compares against the
   * literal 20 instead.
   */
  private static int maxRecentCount = 20;
  /**
   * Ordered oldest first, since each pick is appended. The click handlers keep it at no more than
   * 20 entries.
   */
  public List<Emotion> recentEmotions = new ArrayList();
  
  /**
   * editText stays null here, so emotion clicks cannot insert text until setEditText is called.
   */
  public EmotionService(Context context)
  {
    this.emotionDao = new EmotionDao(context);
    this.renrenEmotionDao = new RenRenEmotionDao(context);
    this.layoutInflater = LayoutInflater.from(context);
    this.context = context;
  }
  
  private EmotionService(Context context, EditText editText) {
    this.emotionDao = new EmotionDao(context);
    this.renrenEmotionDao = new RenRenEmotionDao(context);
    this.layoutInflater = LayoutInflater.from(context);
    this.editText = editText;
    this.context = context;
  }
  
  private void handleGridItemClick(GridView gridView, View itemView, int index, boolean needFormat)
  {
  	int count = gridView.getCount();
  	// The final cell is the delete cell. In a grid of 21 cells, index 20 deletes and indexes 0 to
  	// 19 insert.
  	if (index !=  count - 1) {
  		Emotion emotion = (Emotion) ((EmotionHolder)itemView.getTag()).object;
  		if ((emotion != null) && (this.editText != null)) {
  			int beginIndex = this.editText.getSelectionStart();
  			SpannableString value = RenrenEmotionTools.buildEmotionSpannable(emotion.getKey());
  			this.editText.getText().insert(beginIndex, value);
  			//add recent emotion
  			if (recentEmotions.size() == maxRecentCount) {
  				if (!recentEmotions.contains(emotion)) {
  					recentEmotions.remove(0);
  					recentEmotions.add(emotion);
  				} else {
  					recentEmotions.remove(emotion);
  					recentEmotions.add(emotion);
  				} 
  			} else {
  				if (!recentEmotions.contains(emotion)) {
  					recentEmotions.add(emotion);
  				} else {
  					recentEmotions.remove(emotion);
  					recentEmotions.add(emotion);
  				} 
  			} 
  		} 
  	} else 	{
  		// the last cell deletes the text before the cursor
  		if (!this.editText.getText().toString().equals("")) {
  			ImageSpanManager spanManager = new ImageSpanManager();
  			EditText input = this.editText;
  			Pattern pattern = ImageSpanManager.EMOTION_PATTERN;
  			List<String> emotionNames = this.renrenEmotionDao.emotionNames;
  			int selectionEnd = input.getSelectionEnd();
  			// Only the text up to the selection end is examined, so deletion always acts just
  			// before the cursor.
  			String textBeforeCursor = input.getText().toString().substring(0, selectionEnd);
  			if (!"".equals(textBeforeCursor))
  			{
  				if (textBeforeCursor == null)
  					return;
  				Editable editable = input.getEditableText();
  				int length = textBeforeCursor.length();
  				// text ending with a span is deleted span by span, otherwise one character
  				if (length == ImageSpanManager.findLastEnd(textBeforeCursor, pattern)) {
  					// The mention pattern is checked before the emotion pattern, so text ending in
  					// a mention match is deleted as that match.
  					if (ImageSpanManager.findLastEnd(textBeforeCursor, ImageSpanManager.AT_PATTERN) == textBeforeCursor.length()) {
  						pattern = ImageSpanManager.AT_PATTERN;
  						spanManager.deleteMatch(textBeforeCursor, pattern, editable);
  						return;
  					}
  					String lastMatch = textBeforeCursor.substring(ImageSpanManager.findLastStart(textBeforeCursor, pattern));
  					// An emotion match is removed whole only when its text is a known name or the
  					// name list is null. Any other ending falls through to a single-character
  					// delete.
  					if ((emotionNames == null) || (emotionNames.contains(lastMatch))) {
  						spanManager.deleteMatch(textBeforeCursor, pattern, editable);
  						return;
  					}
  				}
  				// length equals selectionEnd, so this removes the one character just before the
  				// cursor. For example, with the cursor at 10 and no match ending at 10, it deletes
  				// range 9 to 10.
  				editable.delete(length - 1, length);
  				return;
  			} 
  		} 
  	}
  }
  
  /**
   * This has the same recency rule in compact form. For example, a full list of 20 that lacks the
   * emotion drops index 0 and goes to 19, then the append brings it back to 20.
   */
  private void addRecentEmotion(Emotion emotion) {
  	if (recentEmotions.size() == maxRecentCount) {
  		if (!recentEmotions.contains(emotion)) {
  			recentEmotions.remove(0);
  		} else {
  			recentEmotions.remove(emotion);
  		} 
  	} else if (recentEmotions.contains(emotion)) {
  		recentEmotions.remove(emotion);
  	} 
  	recentEmotions.add(emotion);
  }
  
  /**
   * 构建酷表情每页
   * @param emotionNames 酷表情名字
   * @param kuvalue 酷表情实际值
   */
  public final List<View> buildCoolEmotionPages(List<String> emotionNames, List<String> kuvalue, EmotionComponent.CoolEmotionSelectListener listener)
  {
  	List<View> pages = new ArrayList<View>();
  	// This is a ceiling division by 8 cells per page. For 19 names, 19 / 8 gives 2, and because 16
  	// < 19 it becomes 3 pages of 8, 8 and 3.
  	int pageCount = emotionNames.size() / 8;
  	if (pageCount * 8 < emotionNames.size())
  		pageCount++;
  	for (int page = 0; page < pageCount; page++) {
  		// Full pages take 8 entries and the last takes the remainder. With 19 names, page 2 gets
  		// 19 - 16 = 3.
  		int count = emotionNames.size() > 8 * (page + 1) ? 8 : emotionNames.size() - page * 8;
  		ArrayList pageNames = new ArrayList();
  		ArrayList pageValues = new ArrayList();
  		for (int m = 0; m < count; m++) {
  			int n = page * 8 + m;
  			pageNames.add(emotionNames.get(n));
  			// When kuvalue is given, it is read at the same indexes as emotionNames, so it needs
  			// at least as many entries.
  			if (kuvalue != null)
  				pageValues.add(kuvalue.get(n));
  		}
  		View pageView = this.layoutInflater.inflate(2131428707, null);
  		GifImageAdapter adapter = new GifImageAdapter(this.context, pageNames);
  		adapter.setListener(listener);
  		if (pageValues.size() != 0)
  			adapter.setFilteredList(pageValues);
  		GridView gridView = (GridView) pageView.findViewById(2131298362);
  		gridView.setAdapter(adapter);
  		gridView.setOnTouchListener(new View.OnTouchListener()
  		{
  			@Override
  			public boolean onTouch(View view, MotionEvent event)
  			{
  				// Action code 2 is consumed so the grid does not handle it, while every other
  				// action passes through.
  				return 2 == event.getAction();
  			}
  		});
  		pages.add(pageView);
  	}
  	return pages;
  }

  /**
   * 构建表情每页
   * @param groups
   * @return
   */
  public final List<View> buildEmotionPages(List<List<Emotion>> groups) { 
    List<View> pages = new ArrayList<View>();
    Iterator<List<Emotion>> iterator = groups.iterator();
    while (iterator.hasNext()) {
      List group = (List)iterator.next();
      View pageView = this.layoutInflater.inflate(2131428708, null);
      // Each group is padded in place, so the caller's lists grow. A group reaches 21 cells, and
      // onGridItemClick treats index 20 as the delete cell.
      if (group.size() == 20) {
        group.add(new Emotion("test"));
      } else {
        // For example, a group of 12 gets 9 placeholders named "0" to "8". A group larger than 21
        // gives a negative count and is left unchanged.
        int fillCount = 21 - group.size();
        for (int k = 0; k < fillCount; k++)
          group.add(new Emotion(k + ""));
      }
      final GridView gridView = (GridView)pageView.findViewById(2131298362);
      ImageAdapter adapter = new ImageAdapter(this.context, group);
      gridView.setAdapter(adapter);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          EmotionService.this.onGridItemClick(gridView, view, position);
        }
      });
      gridView.setOnTouchListener(new View.OnTouchListener()
      {
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
          return 2 == event.getAction();
        }
      });
      pages.add(pageView);
    }
    return pages;
  }

  public final void onGridItemClick(GridView gridView, View itemView, int index)
  {
  	int count = gridView.getCount();
  	// This check uses the adapter count, so padded grids of 21 or 15 cells use index 20 or 14 for
  	// delete.
  	if (index != count - 1) {
  		Emotion emotion = (Emotion)((EmotionHolder)itemView.getTag()).object;
  		if ((emotion != null) && (this.editText != null)) {
  			int selectionStart = this.editText.getSelectionStart();
  			SpannableString emotionText = RenrenEmotionTools.buildEmotionSpannable(emotion.getKey());
  			this.editText.getText().insert(selectionStart, emotionText);
  			if (this.recentEmotions.size() == 20) {
  				if (!this.recentEmotions.contains(emotion)) {
  					this.recentEmotions.remove(0);
  					this.recentEmotions.add(emotion);
  				} else {
  					this.recentEmotions.remove(emotion);
  					this.recentEmotions.add(emotion);
  				} 
  			} else {
  				if (!recentEmotions.contains(emotion)) {
  					this.recentEmotions.add(emotion);
  				} else {
  					this.recentEmotions.remove(emotion);
  					this.recentEmotions.add(emotion);
  				} 
  			} 
  		} 
  	} else {
  		// the last cell deletes the text before the cursor
  		if ((this.editText != null) && !this.editText.getText().toString().equals("")) {
  			ImageSpanManager spanManager = new ImageSpanManager();
  			EditText input = this.editText;
  			Pattern pattern = ImageSpanManager.EMOTION_PATTERN;
  			List<String> emotionNames = this.renrenEmotionDao.emotionNames;
  			int selectionEnd = input.getSelectionEnd();
  			String textBeforeCursor = input.getText().toString().substring(0, selectionEnd);
  			if (!"".equals(textBeforeCursor)) {
  				if (textBeforeCursor == null) {
  					return;
  				} else {
  					Editable editable = input.getEditableText();
  					int length = textBeforeCursor.length();
  					// text ending with a span is deleted span by span, otherwise one character
  					if (length == ImageSpanManager.findLastEnd(textBeforeCursor, pattern)) {
  						boolean endsWithAt;
  						if (ImageSpanManager.findLastEnd(textBeforeCursor, ImageSpanManager.AT_PATTERN) == textBeforeCursor.length()) {
  							endsWithAt = true;
  						} else {
  							endsWithAt = false;
  						} 
  						if (endsWithAt) {
  							Pattern atPattern = ImageSpanManager.AT_PATTERN;
  							spanManager.deleteMatch(textBeforeCursor, atPattern, editable);
  							return;
  						} else {
  							// This is the text of the last emotion match, from its start through
  							// to the cursor.
  							String lastMatch = textBeforeCursor.substring(ImageSpanManager.findLastStart(textBeforeCursor, pattern));
  							if ((emotionNames == null) || (emotionNames.contains(lastMatch))) {
  								spanManager.deleteMatch(textBeforeCursor, pattern, editable);
  								return;
  							} 
  						} 
  					}
  					// This is reached both when no match ends at the cursor and when the final
  					// match is not a known emotion name.
  					editable.delete(length - 1, length);
  					return;
  				} 
  			} 
  		}
  	} 
  } 
  
  public final void removeStaleEmotions() {
    List<Emotion> savedEmotions = this.emotionDao.loadEmotions();
    // Returning early here skips loading the second DAO's list when nothing is saved.
    if (savedEmotions.size() == 0)
      return;
    List<Emotion> renrenEmotions = this.renrenEmotionDao.loadEmotions();
    Iterator<Emotion> iterator = savedEmotions.iterator();
    while (iterator.hasNext()) {
      Emotion emotion = iterator.next();
      // contains relies on Emotion equality, so any saved emotion with no equal entry in the
      // current set is deleted.
      if (!renrenEmotions.contains(emotion))
        this.emotionDao.deleteEmotion(emotion);
    }
  }

  public final void saveRecentEmotions()
  {
    if ((this.recentEmotions != null) && (this.recentEmotions.size() > 0)) {
      Iterator<Emotion> iterator = this.recentEmotions.iterator();
      while (iterator.hasNext()) {
        Emotion emotion = iterator.next();
        // An emotion met while emotionList is null only triggers loadEmotionGroups on that pass.
        // Otherwise a known emotion gets its time updated and a new one is saved.
        if (this.emotionDao.emotionList == null)
          this.emotionDao.loadEmotionGroups();
        else if (this.emotionDao.emotionList.contains(emotion))
          this.emotionDao.updateEmotionTime(emotion);
        else
          this.emotionDao.saveEmotion(emotion);
      }
      // Clearing the list keeps the next call from writing the same picks again.
      this.recentEmotions.clear();
    }
    
  }

  public final View buildEmotionPage(List<Emotion> emotionList, int imageWidth) {
    View pageView = this.layoutInflater.inflate(2131428708, null);
    // A non-empty list shorter than 15 is padded in place to fill 5 columns by 3 rows. For
    // example, 9 emotions get placeholders "0" to "5", and index 14 becomes the delete cell. An
    // empty list is not padded.
    if (emotionList.size() > 0) {
      int i = 15;
      if (emotionList.size() < i) {
        int j = i - emotionList.size();
        for (int k = 0; k < j; k++)
          emotionList.add(new Emotion(k + ""));
      }
    }
    final GridView gridView = (GridView)pageView.findViewById(2131298362);
    ImageAdapter adapter = new ImageAdapter(this.context, emotionList, true);
    gridView.setAdapter(adapter);
    gridView.setNumColumns(5);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        EmotionService.this.onGridItemClick(gridView, view, position);
      }
    });
    gridView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View view, MotionEvent event)
      {
        return 2 == event.getAction();
      }
    });
    return pageView;
  }

  public final void saveOrRemoveEmotion(Emotion emotion)
  {
    // Each emotion follows the same three-way rule as in saveRecentEmotions: load groups when the
    // list is null, otherwise update the time or save.
    if (this.emotionDao.emotionList == null)
      this.emotionDao.loadEmotionGroups();
    else if (this.emotionDao.emotionList.contains(emotion))
      this.emotionDao.updateEmotionTime(emotion);
    else
      this.emotionDao.saveEmotion(emotion);
  }

  public final List<List<Emotion>> loadEmotionGroups() {
    return this.emotionDao.loadEmotionGroups();
  }

  public final void bindEditText(EditText editText) {
    setEditText(editText);
  }

  public final void setEditText(EditText editText)
  {
    this.editText = editText;
  }

  public final List<List<Emotion>> loadRenrenEmotionGroups()
  {
    return this.renrenEmotionDao.loadEmotionGroups();
  }
}
