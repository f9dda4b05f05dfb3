/*
 * Backs a horizontal strip of filter category labels. Each category owns a run of PhotoFilter
 * ordinals, from its own position up to the next category's position; the last one runs to the
 * end. setSelectedFilter records the chosen filter, redraws the labels and scrolls the strip to
 * the owning category. getView highlights that category's label. The HListView is only known after
 * getView has run once with it as parent, so a selection made before the first layout redraws but
 * does not scroll.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;
import android.view.Gravity;

public class PhotoFilterCategoryAdapter extends BaseAdapter {
   private static final String TAG = "FilterCategoryAdapter";
   private List<FilterCategory> categories;
   private HListView listView;
   private Context mContext;
   private PhotoFilter selectedFilter = null;

   public PhotoFilterCategoryAdapter(Context context, boolean flag) {
      this.mContext = context;
      this.categories = FilterCategory.getFilterCategoryList(flag);
   }

   /**
    * Walks the categories and returns the one whose ordinal range holds the selected filter, or -1
    * when nothing is selected or no range matches. For example, with category positions 0, 5 and
    * 9, ordinal 6 gives index 1 because 5 <= 6 < 9, and ordinal 12 gives index 2 through the
    * last-category check.
    */
   private int getSelectedCategoryIndex() {
      if(this.selectedFilter == null) {
         return -1;
      } else {
         for(int index = 0; index < this.categories.size(); ++index) {
            if(this.selectedFilter.ordinal() >= this.getCategory(index).position && this.selectedFilter.ordinal() < this.getCategory(index + 1).position) {
               return index;
            }

            // For the last category, getCategory(index + 1) returns that same category, so the
            // range above is empty. This check covers every ordinal from its position onward.
            if(this.selectedFilter.ordinal() >= this.getCategory(index).position && index + 1 >= this.getCount()) {
               return index;
            }
         }

         return -1;
      }
   }

   // Positions past the end map to the last category
   public final FilterCategory getCategory(int position) {
      // The entry is read from FilterCategory.values() by index, not from the categories list. The
      // clamp lets callers ask for index + 1 while on the last category without going out of
      // range.
      return position >= this.getCount()?FilterCategory.values()[this.getCount() - 1]:FilterCategory.values()[position];
   }

   @Override
   public int getCount() {
      return this.categories.size();
   }

   @Override
   public Object getItem(int position) {
      return this.getCategory(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The first parent seen is kept so that setSelectedFilter can scroll it later.
      if(this.listView == null) {
         this.listView = (HListView)parent;
      }

      Object textView;
      // A fresh centred 12sp label with 10dp side padding is built only when there is no recycled
      // view; a recycled view keeps that styling and only gets new text and colour.
      if(convertView == null) {
         textView = new TextView(this.mContext);
         ((TextView)textView).setGravity(Gravity.CENTER);
         ((TextView)textView).setIncludeFontPadding(false);
         ((TextView)textView).setTextSize(12.0F);
         ((TextView)textView).setPadding(Methods.dpToPx(10), 0, Methods.dpToPx(10), 0);
         ((TextView)textView).setLayoutParams(new AbsHListView.LayoutParams(AbsHListView.LayoutParams.WRAP_CONTENT, AbsHListView.LayoutParams.MATCH_PARENT));
         convertView = (View)textView;
      } else {
         textView = (TextView)convertView;
         convertView = (View)textView;
      }

      FilterCategory category = this.getCategory(position);
      ((TextView)textView).setText(category.name);
      StringBuilder message = (new StringBuilder()).append("getView() called with position = [").append(position).append("]");
      int color;
      if(this.selectedFilter != null) {
         StringBuilder filterMessage = (new StringBuilder()).append("mSelectedFilter = ");
         PhotoFilter filter = this.selectedFilter;
         message = filterMessage.append(filter.name);
         // Uses the same range test as getSelectedCategoryIndex, so the highlighted label is the
         // one the strip scrolls to.
         if(this.selectedFilter.ordinal() >= category.position && this.selectedFilter.ordinal() < this.getCategory(position + 1).position || this.selectedFilter.ordinal() >= category.position && position + 1 >= this.getCount()) {
            color = this.mContext.getResources().getColor(2131100161);
            ((TextView)textView).setTextColor(color);
            return convertView;
         }
      }

      // Reached when no filter is selected or the filter falls outside this category's range.
      color = this.mContext.getResources().getColor(2131100160);
      ((TextView)textView).setTextColor(color);
      return convertView;
   }

   public final void setSelectedFilter(PhotoFilter filter) {
      this.selectedFilter = filter;
      this.notifyDataSetChanged();
      // Scrolls the owning category to a fixed offset from the left edge. With a portrait width of
      // 1080, dpToPx(44) = 132 and dpToPx(50) = 150, the offset is (1080 - 132) / 2 - 150 = 324.
      if(this.listView != null && this.getSelectedCategoryIndex() >= 0) {
         this.listView.setSelectionFromLeft(this.getSelectedCategoryIndex(), (Variables.screenWidthForPortrait - Methods.dpToPx(44)) / 2 - Methods.dpToPx(50));
      } else {
         // With no matching category, the strip returns to its start.
         if(this.listView != null) {
            this.listView.setSelection(0);
         }

      }
   }
}
