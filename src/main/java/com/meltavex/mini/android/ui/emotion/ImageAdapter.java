/*
 * Feeds a list of Emotion entries to an Android adapter view, turning each entry's image bytes
 * into an EmotionView placed inside a LinearLayout cell. The count follows the list size, getItem
 * returns only the position boxed as an Integer, and each cell carries its entry's key as its tag.
 */
package com.meltavex.mini.android.ui.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mini.android.ui.EmotionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageAdapter extends BaseAdapter
{
  private Context mContext;
  private ArrayList<Emotion> emotions;
  private Map<String, byte[]> cache;
  
  private ImageAdapter(Context mContext, ArrayList<Emotion> emotions)
  {
    new HashMap<String, byte[]>();
    this.mContext = mContext;
    this.emotions = emotions;
  }
  
  private void setEmotions(ArrayList<Emotion> emotions)
  {
    this.emotions = emotions;
  }
  
  private void setContext(Context mContext)
  {
    this.mContext=mContext;
  }
  
  @Override
  public int getCount()
  {
    return this.emotions.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup viewGroup)
  {
    LayoutInflater layoutInflater = (LayoutInflater)this.mContext.getSystemService("layout_inflater");
    byte[] imageData=this.emotions.get(position).getImageData();
    // A new EmotionView is built on every call, even when the cell itself is recycled.
    EmotionView emotionView = new EmotionView(this.mContext,imageData);
    // A recycled cell is emptied before the new EmotionView is added, so a reused cell holds only
    // one child. A fresh cell is inflated from a layout resource without being attached to the
    // parent.
    if (view==null){
    	view = (LinearLayout)layoutInflater.inflate(2131427566,viewGroup, false);
    }else{
    	((LinearLayout)view).removeAllViews();
    }
    ((LinearLayout)view).setMinimumHeight(40);
    ((LinearLayout)view).setMinimumWidth(40);
    ((LinearLayout)view).addView(emotionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    ((LinearLayout)view).setTag(this.emotions.get(position).getKey());
    return view;
  }
}
