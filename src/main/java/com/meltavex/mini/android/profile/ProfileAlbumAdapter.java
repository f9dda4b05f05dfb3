/*
 * Binds a list of profile albums to a list view, two albums per row. setItems replaces the backing
 * list and redraws; getView inflates or reuses a row, fills its slots from indices 2·position and
 * 2·position+1, and hides any unused slot. Tapping a filled slot shows a toast for an empty album
 * or opens the photo activity for it, passing the owner id given at construction.
 */
package com.meltavex.mini.android.profile;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class ProfileAlbumAdapter extends BaseAdapter
{
  /**
   * Parallel view id tables indexed by slot: entry 0 belongs to a row's first album, entry 1 to
   * its second.
   */
  private static final int[] itemLayoutIds = { R.id.album_layout_1,
      R.id.album_layout_2 };
  private static final int[] imageIds = { R.id.album_cover_1,
      R.id.album_cover_2 };
  private static final int[] titleIds = { R.id.album_name_1,
      R.id.album_name_2 };
  private static final int[] countIds = { R.id.album_size_1,
      R.id.album_size_2 };

  BaseActivity activity;
  private ArrayList mItems;
  String ownerId;

  private int thumbnailHeight;
  private int thumbnailWidth;
  private LoadOptions imageOptions;

  public ProfileAlbumAdapter(BaseActivity baseActivity, String uId)
  {
    this.activity = baseActivity;
    this.mItems = new ArrayList();
    this.ownerId = uId;

    // Height is 112dp in pixels (336 at density 3), and width is half the screen width minus 42
    // pixels (1080 → 498); both set the cover request size.
    this.thumbnailHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112.0F, this.activity
        .getResources().getDisplayMetrics());
    this.thumbnailWidth = (this.activity.getResources().getDisplayMetrics().widthPixels / 2 - 42);

    this.imageOptions = new LoadOptions();
    this.imageOptions.stubImage = R.drawable.album_cover_default_bg;
    this.imageOptions.setRequestSize(this.thumbnailWidth,
        this.thumbnailHeight);
  }

  public final void setItems(ArrayList items)
  {
    // Copies the references into the adapter's own list, so later changes to the argument don't
    // reach the rows until setItems runs again.
    this.mItems.clear();
    this.mItems.addAll(items);
    notifyDataSetChanged();
  }

  // two albums are shown per row
  public int getCount()
  {
    // Rounds up so a final odd album still gets a row, e.g. 5 albums → 3 rows.
    return (int) Math.ceil(this.mItems.size() / 2.0D);
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View view, ViewGroup parent)
  {
    ViewHolder holder = null;
    int count;
    if (view == null)
    {
      holder = new ViewHolder();
      view = View.inflate(activity, R.layout.new_album_item, null);
      for (int i = 0; i < 2; i++)
      {
        holder.rowLayouts[i] = ((RelativeLayout) view
            .findViewById(itemLayoutIds[i]));
        // INVISIBLE rather than GONE keeps the slot's space, so a lone album stays in its half of
        // the row.
        holder.rowLayouts[i].setVisibility(View.INVISIBLE);
        holder.images[i] = ((RecyclingImageView) view
            .findViewById(imageIds[i]));
        holder.titles[i] = ((TextView) view.findViewById(titleIds[i]));
        holder.counts[i] = ((TextView) view.findViewById(countIds[i]));
      }
      view.setTag(holder);
    } else
    {
      holder = (ViewHolder) view.getTag();
    }

    // Albums left from this row's first index, capped at two; with 5 albums, row 2 gets 5 − 4 = 1.
    count = mItems.size() - position * 2;
    if (count >= 2)
    {
      count = 2;
    }
    for (int i = 0; i < count; i++)
    {
      final ProfileAlbum album = (ProfileAlbum) mItems.get(position * 2 + i);
      holder.rowLayouts[i].setVisibility(View.VISIBLE);
      holder.titles[i].setText(album.name);
      holder.counts[i].setText(activity.getResources().getString(
          R.string.user_album_album_photos_conut, album.size));
      RecyclingImageLoader.loadImage(holder.images[i], album.coverUrl,
          this.imageOptions, null);
      // Set on every bind so a recycled row opens the album it now shows; the listener captures
      // this iteration's album.
      holder.rowLayouts[i].setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (album.size == 0)
          {
            Methods.showToast("该相册中没有照片", false);
          } else
            PhotosNew.startPhotosActivity(activity, album.uid,
                ownerId, album.id, 0L,
                album.name, null, null,
                null, null, null, null, null, 1, null,
                0, 0, -100, 0);
        }
      });
    }

    // Clears slots that a reused row may have filled for an earlier position, including the click
    // listener.
    for (int i = count; i < 2; i++)
    {
      holder.rowLayouts[i].setVisibility(View.INVISIBLE);
      holder.titles[i].setText("");
      holder.counts[i].setText("");
      holder.rowLayouts[i].setOnClickListener(null);
    }
    return view;
  }

  /**
   * Holds both slots' views, so findViewById runs only when a row is first inflated.
   */
  private class ViewHolder
  {
    RelativeLayout[] rowLayouts = new RelativeLayout[2];
    RecyclingImageView[] images = new RecyclingImageView[2];
    TextView[] titles = new TextView[2];
    TextView[] counts = new TextView[2];

  }

}
