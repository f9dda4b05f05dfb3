/*
 * Feeds a horizontal list of filter previews for one image. The constructor decodes a small
 * thumbnail and builds an image loader that renders each filter onto that thumbnail and caches the
 * result by image path and filter name. getView inflates one item per filter, styles the selected
 * one, shows a badge for special or new filters and draws a divider where the category changes.
 * selectedPosition and the thumbnail are shared between getView, the setters and the loader.
 * notifyDataSetChanged may forward to a parent adapter, so refreshes reach the list that actually
 * hosts these items.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.invoker.GPUImageInvoker;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilterHorListViewAdapter extends BaseAdapter {
   private BaseAdapter parentAdapter;
   /**
    * -1 means no item is selected until setFilters finds a match or setSelectedPosition is called.
    */
   private int selectedPosition = -1;
   private ArrayList<PhotoFilter> filters = new ArrayList<>();
   private Context mContext;
   private String imagePath = null;
   Bitmap thumbnail;
   private UploadImageLoader imageLoader;

   public PhotoFilterHorListViewAdapter(Context context, String path) {
      this.mContext = context;
      this.imagePath = path;
      // The thumbnail targets a fifth of the portrait screen width. It is shown as is for the
      // NORMAL filter and is the source every other preview is rendered from.
      this.thumbnail = UploadImageUtil.decodeSampledBitmap(this.imagePath, Variables.screenWidthForPortrait / 5, null);
      
      // The thumbnail passed here is the loader's placeholder while a filtered preview is being
      // produced.
      this.imageLoader = new UploadImageLoader(this.thumbnail) {
    	  private final PhotoFilterHorListViewAdapter adapter;
    	  {
    		  // Keeping the outer adapter lets processBitmap read the current thumbnail field, so
    		  // one replaced by setImagePath is used for later previews.
    		  this.adapter = PhotoFilterHorListViewAdapter.this;
    	  }
    	  
    	  @Override
    	  protected final void displayBitmap(ImageView iView, Bitmap bitmap) {
    		  iView.setImageBitmap(bitmap);
    	  }

    	  @Override
    	  protected final Bitmap processBitmap(Object... obj) {
    		  PhotoFilter filter = (PhotoFilter)obj[0];
    		  long startTime = System.currentTimeMillis();
    		  if(filter.filterType == FilterType.FACE) {
    			  Methods.log("Pause");
    		  }

    		  // The filter is applied to the small thumbnail, not the full image, and the log then
    		  // records the result's size and the elapsed milliseconds.
    		  Bitmap filtered = (new GPUImageInvoker(RenrenApplication.getContext())).applyFilter(this.adapter.thumbnail, filter.filterType);
    		  StringBuilder message = (new StringBuilder()).append("image size:").append(filtered.getWidth()).append(",").append(filtered.getHeight()).append(" ").append(filter.name).append(" cost ");
    		  long endTime = System.currentTimeMillis();
    		  message = message.append(endTime - startTime).append("ms");
    		  Methods.log(message.toString());
    		  return filtered;
    	  }
    	  
    	  @Override
    	  protected final String getCacheKey(Object... obj) {
    		  PhotoFilter filter = (PhotoFilter)obj[0];
    		  String path = (String)obj[1];
    		  // For image path p and filter name n the key is p#n#small, so the same filter on
    		  // another image gets its own cache entry.
    		  return path + "#" + filter.name + "#small";
    	  } 
      };
   }

   /**
    * Applies the same per-item styling as getView to a view that already carries a ViewHolder tag.
    */
   private void bindView(View view, PhotoFilter filter, int position) {
	   ViewHolder holder = (ViewHolder)view.getTag();
      if(position == this.selectedPosition) {
         view.setSelected(true);
         holder.nameView.setTextColor(this.mContext.getResources().getColor(2131100158));
         holder.nameView.setBackgroundResource(2131233143);
         if(filter.filterType == FilterType.NORMAL) {
            holder.checkView.setVisibility(View.INVISIBLE);
         } else {
            holder.checkView.setVisibility(View.VISIBLE);
         }
      } else {
         view.setSelected(false);
         holder.checkView.setVisibility(View.INVISIBLE);
         holder.nameView.setTextColor(this.mContext.getResources().getColor(2131100157));
         holder.nameView.setBackgroundResource(2131233142);
      }

      holder.nameView.setText(filter.name);
      if(filter.filterType == FilterType.NORMAL) {
         holder.imageView.setImageBitmap(this.thumbnail);
      } else {
         this.imageLoader.loadImage(holder.imageView, filter, this.imagePath);
      }

      if(filter.filterType == FilterType.STARLIGHT) {
         holder.badgeView.setImageResource(2131234012);
         holder.badgeView.setVisibility(View.VISIBLE);
      } else if(!filter.isNew) {
         holder.badgeView.setVisibility(View.GONE);
      } else {
         holder.badgeView.setImageResource(2131234013);
         holder.badgeView.setVisibility(View.VISIBLE);
      }

      // A divider marks the boundary between two filter categories
      if(position != this.getCount() - 1 && FilterCategory.getFilterCategory(filter) != FilterCategory.getFilterCategory(this.getFilter(position + 1))) {
         holder.dividerView.setVisibility(View.VISIBLE);
      } else {
         holder.dividerView.setVisibility(View.GONE);
      }
   }

   private int getSelectedPosition() {
      return this.selectedPosition;
   }

   public final void setParentAdapter(BaseAdapter adapter) {
      this.parentAdapter = adapter;
   }

   /**
    * The list is replaced and observers are notified before the selection is searched. When no
    * filter has the given type, selectedPosition keeps its previous value.
    */
   public final void setFilters(List<PhotoFilter> list, FilterType type) {
      this.filters.clear();
      this.filters.addAll(list);
      this.notifyDataSetChanged();

      for(int index = 0; index < this.filters.size(); ++index) {
         if(this.filters.get(index).filterType == type) {
            this.selectedPosition = index;
            break;
         }
      }

   }

   @Override
   public int getCount() {
      return this.filters.size();
   }

   @Override
   public Object getItem(int position) {
      return this.getFilter(position);
   }

   @Override
   public long getItemId(int position) {
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View itemView;
      ViewHolder holder;
      itemView = convertView;
      // Inflated with no parent and stored with its holder as the tag, so recycled views skip the
      // findViewById lookups.
      if(convertView == null) {
         holder = new ViewHolder((byte)0);
         itemView = LayoutInflater.from(this.mContext).inflate(2131428279, (ViewGroup)null);
         holder.imageView = (ImageView)itemView.findViewById(2131300367);
         holder.checkView = itemView.findViewById(2131300370);
         holder.badgeView = (ImageView)itemView.findViewById(2131300368);
         holder.nameView = (TextView)itemView.findViewById(2131300369);
         holder.dividerView = itemView.findViewById(2131300362);
         itemView.setTag(holder);
      }

      PhotoFilter filter = this.getFilter(position);
      holder = (ViewHolder)itemView.getTag();
      // The selected item gets the highlighted text colour and background. Its check mark is shown
      // unless it is the NORMAL filter.
      if(position == this.selectedPosition) {
         itemView.setSelected(true);
         holder.nameView.setTextColor(this.mContext.getResources().getColor(2131100158));
         holder.nameView.setBackgroundResource(2131233143);
         if(filter.filterType == FilterType.NORMAL) {
            holder.checkView.setVisibility(View.INVISIBLE);
         } else {
            holder.checkView.setVisibility(View.VISIBLE);
         }
      } else {
         itemView.setSelected(false);
         holder.checkView.setVisibility(View.INVISIBLE);
         holder.nameView.setTextColor(this.mContext.getResources().getColor(2131100157));
         holder.nameView.setBackgroundResource(2131233142);
      }

      holder.nameView.setText(filter.name);
      // NORMAL needs no rendering, so the raw thumbnail is shown without going through the loader.
      if(filter.filterType == FilterType.NORMAL) {
         holder.imageView.setImageBitmap(this.thumbnail);
      } else {
         this.imageLoader.loadImage(holder.imageView, filter, this.imagePath);
      }

      // STARLIGHT always gets its own badge. Other filters get the new badge only when isNew is
      // set.
      if(filter.filterType == FilterType.STARLIGHT) {
         holder.badgeView.setImageResource(2131234012);
         holder.badgeView.setVisibility(View.VISIBLE);
      } else if(!filter.isNew) {
         holder.badgeView.setVisibility(View.GONE);
      } else {
         holder.badgeView.setImageResource(2131234013);
         holder.badgeView.setVisibility(View.VISIBLE);
      }

      // The last item never gets a divider, which also keeps getFilter(position + 1) within range.
      // An item whose category differs from the next item's shows one.
      if(position != this.getCount() - 1 && FilterCategory.getFilterCategory(filter) != FilterCategory.getFilterCategory(this.getFilter(position + 1))) {
         holder.dividerView.setVisibility(View.VISIBLE);
         return itemView;
      }

      holder.dividerView.setVisibility(View.GONE);
      return itemView;
   }

   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
   }

   /**
    * Returns the first index whose filter type matches, falling back to 0, the first entry, when
    * none does.
    */
   public final int findFilterIndex(FilterType type) {
      for(int index = 0; index < this.filters.size(); ++index) {
         if(this.filters.get(index).filterType == type) {
            return index;
         }
      }

      return 0;
   }

   /**
    * Re-decodes the thumbnail for the new image and makes it the loader's placeholder before
    * redrawing. Because cache keys include the path, old previews are not reused.
    */
   public final void setImagePath(String path) {
      this.imagePath = path;
      this.thumbnail = UploadImageUtil.decodeSampledBitmap(this.imagePath, Variables.screenWidthForPortrait / 5, null);
      this.imageLoader.setLoadingBitmap(this.thumbnail);
      this.notifyDataSetChanged();
   }

   @Override
   public void notifyDataSetChanged() {
      // When this adapter is wrapped, the parent is told instead, so the list bound to the parent
      // rebuilds these items.
      if(this.parentAdapter != null) {
         this.parentAdapter.notifyDataSetChanged();
      } else {
         super.notifyDataSetChanged();
      }
   }

   public final PhotoFilter getFilter(int position) {
      // An empty list yields null. Otherwise the position must be in range.
      return this.filters.isEmpty()?null:this.filters.get(position);
   }

   public final FilterType getFilterType(int position) {
      return this.filters.get(position).filterType;
   }

   static class ViewHolder {
	      ImageView badgeView;
	      View checkView;
	      View dividerView;
	      ImageView imageView;
	      TextView nameView;

	      private ViewHolder() {
	      }

	      /**
	       * The byte argument is ignored; this just calls the private constructor.
	       */
	      ViewHolder(byte unused) {
	         this();
	      }
	   }
}
