/*
 * Feeds a two-column photo grid. Each cell's photo is as wide as half the portrait screen width
 * minus a gap, with a height scaled from the photo's size and capped, and is loaded asynchronously
 * with a GIF badge when the URL ends in ".gif". Tapping the photo or its caption opens the photo
 * viewer through a per-item click listener. The fragment pushes new lists through setData, which
 * copies them into the adapter's own list and refreshes the grid.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout.LayoutParams;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;

import java.util.ArrayList;
import java.util.List;

public class ProfileSubPhotoAdapter extends BaseAdapter {
    /**
     * Package-visible so the cell holder can inflate its layout and read resources through the
     * same activity.
     */
    LayoutInflater mInflater;
    Activity activity;
    /**
     * Starts as 7 in sp and is turned into pixels in the constructor; it is the gap taken off the
     * screen width before halving.
     */
    private int mOffset = 7;
    /**
     * Pixel width of one column, shared by every cell and used as both the image width and the
     * basis for its height.
     */
    private int columnWidth = 0;

    private void updateLayoutParams() {
        mOffset = Methods.spToPx(mOffset);
        columnWidth = (Variables.screenWidthForPortrait - mOffset) / 2;
        itemLayoutParams = new LayoutParams(columnWidth,
                LayoutParams.WRAP_CONTENT, 49);
        photoLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                51.0F);
        photoLayoutParams.setMargins(paddingLeft, 0, 0, paddingTop);
    }

    private LayoutParams itemLayoutParams;
    private LayoutParams photoLayoutParams;

    /**
     * Field initializers run before this body, so paddingLeft and paddingTop already hold their
     * pixel values when the photo margins are set below.
     */
    public ProfileSubPhotoAdapter(Activity activity) {
        this.activity = activity;
        mInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mOffset = Methods.spToPx(mOffset);
        // For example, a 1080-pixel portrait width and a 21-pixel gap give (1080 - 21) / 2 = 529
        // pixels per column, with integer division dropping the half pixel.
        columnWidth = (Variables.screenWidthForPortrait - mOffset) / 2;
        // Column-wide cell params with a layout weight of 49; the photo container gets
        // wrap-content size and weight 51.
        itemLayoutParams = new LayoutParams(columnWidth,
                LayoutParams.WRAP_CONTENT, 49);
        photoLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                51.0F);
        // Margins are 1 dp on the left and 5 dp at the bottom, none on top or right.
        photoLayoutParams.setMargins(paddingLeft, 0, 0, paddingTop);
    }

    /**
     * setData replaces the contents of this list, never the reference.
     */
    private List<Profile2015NewPhoto> photos = new ArrayList<Profile2015NewPhoto>();

    private int paddingTop = Methods.dpToPx(5);

    private int paddingLeft = Methods.dpToPx(1);

    /**
     * A new listener is built per bind, capturing the item so a reused view opens the photo it
     * currently shows.
     */
    private View.OnClickListener createClickListener(
            final Profile2015NewPhoto photo) {
        return new ProfileSubPhotoAdapter$2(this, photo);
    }

    private void bindView(View convertView, int position) {
        Object object = convertView.getTag();
        Profile2015NewPhoto info = getPhotoAt(position);
        if (info == null) {
            return;
        }
        ProfileSubPhotoAdapter$ContentHolder holder;
        if (object instanceof ProfileSubPhotoAdapter$ContentHolder) {
            holder = (ProfileSubPhotoAdapter$ContentHolder) object;

        } else {
            return;
        }
        holder.frameLayout.setLayoutParams(itemLayoutParams);
        holder.photoContainer.setLayoutParams(photoLayoutParams);
        IconImageView imageView = holder.photoView;

        if (info != null) {

            String url = info.imgLargeUrl;
            int width = (int) info.imgLargeWidth;

            int columnWidth = this.columnWidth;
            int heightColumn = (int) info.imgOriginHeight;
            int height;
            if ((width == 0) || (heightColumn == 0)) {
                width = columnWidth;
                height = width;
            } else {
                height = heightColumn * columnWidth / width;

                width = columnWidth;
            }

            if (height > 628) {
                height = 628;
            }

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
            lp.width = width;

            imageView.setLayoutParams(lp);
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.VISIBLE);
            imageView.setIconType(IconImageView$IconType.NO_ICON);
            if (!TextUtils.isEmpty(url)) {
                imageView.setIconType(url.endsWith(".gif") ? IconImageView$IconType.GIF_ICON
                        : IconImageView$IconType.NO_ICON);
            }
            LoadOptions options = LoadOptions.defaultOption();
            options.animationForAsync = true;
            options.stubImage = 2131232818;
            options.imageOnFail = 2131232819;
            options.setSize(width, height);
            imageView.loadImage(url, options, new ProfileSubPhotoAdapter$1(this));
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        holder.photoView.setOnClickListener(createClickListener(info));

        // 描述
        if (TextUtils.isEmpty(info.caption)) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder span = RichTextParser.getInstance().parseString(activity,
                    info.caption);
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(span);
            holder.descriptionView.setOnClickListener(createClickListener(info));
            holder.descriptionView.setPadding(paddingTop, paddingTop,
                    paddingTop, paddingTop);
        }
    }

    /**
     * Returns null past the end instead of throwing; with an empty list size - 1 is -1, so every
     * non-negative position gives null.
     */
    private Profile2015NewPhoto getPhotoAt(int position) {
        return (photos == null || photos.size() - 1 < position) ? null
                : photos.get(position);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int i) {
        return getPhotoAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ProfileSubPhotoAdapter$ContentHolder holder = null;
        // Only a new row gets a holder; a recycled view keeps the one stored in its tag.
        if (view == null) {
            holder = new ProfileSubPhotoAdapter$ContentHolder(this);
            view = holder.rootView;

            view.setTag(holder);
        }
        if (view != null) {
            Object object = view.getTag();
            Profile2015NewPhoto info = getPhotoAt(i);
            // A position without a photo leaves the view untouched, still showing what it last
            // held.
            if (info == null) {
                return view;
            }
            if (object instanceof ProfileSubPhotoAdapter$ContentHolder) {
                holder = (ProfileSubPhotoAdapter$ContentHolder) object;

            } else {
                return view;
            }

            holder.frameLayout.setLayoutParams(itemLayoutParams);
            holder.photoContainer.setLayoutParams(photoLayoutParams);
            IconImageView imageView = holder.photoView;

            if (info != null) {
                String url = info.imgLargeUrl;
                int width = (int) info.imgLargeWidth;

                int columnWidth = this.columnWidth;
                int heightColumn = (int) info.imgOriginHeight;
                // Height scales the origin height by columnWidth over imgLargeWidth, and a missing
                // width or height gives a square cell. For example, origin height 800, width 400
                // and column 529 give 800 * 529 / 400 = 1058, which the cap below cuts to 628.
                int height;
                if ((width == 0) || (heightColumn == 0)) {
                    width = columnWidth;
                    height = width;
                } else {
                    height = heightColumn * columnWidth / width;

                    width = columnWidth;
                }

                if (height > 628) {
                    height = 628;
                }

                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = height;
                lp.width = width;

                imageView.setLayoutParams(lp);
                // Clearing the bitmap first stops a recycled cell from showing its previous photo
                // while the new one loads.
                imageView.setImageBitmap(null);
                imageView.setVisibility(View.VISIBLE);
                // The icon is reset before the GIF check so a reused cell loses an old GIF badge;
                // the suffix check is case-sensitive.
                imageView.setIconType(IconImageView$IconType.NO_ICON);
                if (!TextUtils.isEmpty(url)) {
                    imageView
                            .setIconType(url.endsWith(".gif") ? IconImageView$IconType.GIF_ICON
                                    : IconImageView$IconType.NO_ICON);
                }
                LoadOptions options = LoadOptions.defaultOption();
                options.animationForAsync = true;
                options.stubImage = 2131232818;
                options.imageOnFail = 2131232819;
                // The load is sized to the same width and height just set on the view.
                options.setSize(width, height);
                imageView.loadImage(url, options,
                        new ProfileSubPhotoAdapter$1(this));
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

            holder.photoView.setOnClickListener(createClickListener(info));

            // 描述
            if (TextUtils.isEmpty(info.caption)) {
                // An empty or null caption hides the text view, since a reused row may still show
                // an earlier caption.
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                // The caption goes through the shared rich-text parser, gets the same click target
                // as the photo, and has 5 dp padding on every side.
                SpannableStringBuilder span = RichTextParser.getInstance().parseString(
                        activity, info.caption);
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(span);
                holder.descriptionView
                        .setOnClickListener(createClickListener(info));
                holder.descriptionView.setPadding(paddingTop, paddingTop,
                        paddingTop, paddingTop);
            }
        }
        return view;
    }

    /**
     * Copies the given list into the adapter's own list and redraws; a null argument throws from
     * addAll.
     */
    public final void setData(ArrayList<Profile2015NewPhoto> photos) {
        if (this.photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }
}
