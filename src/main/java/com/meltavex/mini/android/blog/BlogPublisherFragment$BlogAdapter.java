package com.meltavex.mini.android.blog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/**
 * The rows of the blog editor: paragraphs and photos. The paragraph being edited shows an edit box
 * that writes into its item; a tap on a photo opens the photo menu over it.
 */
class BlogPublisherFragment$BlogAdapter extends BaseAdapter {
    private static final int VIEW_TEXT = 0;
    private static final int VIEW_IMAGE = 1;

    final BlogPublisherFragment fragment;
    private final LayoutInflater inflater;
    private final BlogPublisherFragment$BlogAdapter$3 contentWatcher;

    BlogPublisherFragment$BlogAdapter(BlogPublisherFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getHostActivity());
        this.contentWatcher = new BlogPublisherFragment$BlogAdapter$3(this);
    }

    @Override
    public int getCount() {
        return fragment.blogItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.blogItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return fragment.blogItems.get(position).mSourceType == BlogItem.TYPE_IMAGE ? VIEW_IMAGE : VIEW_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogItem item = fragment.blogItems.get(position);
        BlogPublisherFragment$BlogAdapter$ViewHolder holder;
        boolean image = getItemViewType(position) == VIEW_IMAGE;
        if (convertView == null) {
            holder = new BlogPublisherFragment$BlogAdapter$ViewHolder();
            if (image) {
                convertView = inflater.inflate(R.layout.blog_publisher_image_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.blog_item_image);
                holder.anchorView = holder.imageView;
            } else {
                convertView = inflater.inflate(R.layout.blog_publisher_text_item, parent, false);
                holder.contentText = (TextView) convertView.findViewById(R.id.blog_item_text);
                holder.hintText = (TextView) convertView.findViewById(R.id.blog_item_hint);
                holder.contentEdit = (EditText) convertView.findViewById(R.id.blog_item_edit);
                holder.anchorView = holder.contentText;
            }
            convertView.setTag(holder);
        } else {
            holder = (BlogPublisherFragment$BlogAdapter$ViewHolder) convertView.getTag();
        }
        if (image) {
            bindImage(holder, item, position, convertView);
        } else {
            bindText(holder, item, position, convertView);
        }
        return convertView;
    }

    private void bindText(BlogPublisherFragment$BlogAdapter$ViewHolder holder, BlogItem item, int position, View row) {
        boolean editing = fragment.editMode == BlogPublisherFragment.MODE_TEXT && fragment.selectedPosition == position;
        holder.contentEdit.removeTextChangedListener(contentWatcher);
        if (editing) {
            holder.contentText.setVisibility(View.GONE);
            holder.hintText.setVisibility(View.GONE);
            holder.contentEdit.setVisibility(View.VISIBLE);
            holder.contentEdit.setText(item.mContent);
            holder.contentEdit.addTextChangedListener(contentWatcher);
            fragment.currentHolder = holder;
        } else {
            holder.contentEdit.setVisibility(View.GONE);
            boolean empty = TextUtils.isEmpty(item.mContent);
            holder.contentText.setVisibility(empty ? View.GONE : View.VISIBLE);
            holder.hintText.setVisibility(empty ? View.VISIBLE : View.GONE);
            holder.contentText.setText(item.mContent);
        }
        holder.contentText.setOnClickListener(new BlogPublisherFragment$BlogAdapter$1(this, item, position));
        holder.hintText.setOnClickListener(new BlogPublisherFragment$BlogAdapter$2(this, item, position));
        row.setOnClickListener(new BlogPublisherFragment$BlogAdapter$4(this, item, position));
    }

    private void bindImage(BlogPublisherFragment$BlogAdapter$ViewHolder holder, BlogItem item, int position, View row) {
        int itemWidth = fragment.getHostActivity().getResources().getDisplayMetrics().widthPixels - Methods.dpToPx(24);
        int itemHeight = item.mWidth > 0 ? itemWidth * item.mHeight / item.mWidth : itemWidth * 3 / 4;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.imageView.setLayoutParams(params);
        holder.imageView.setImageBitmap(decodeThumbnail(TextUtils.isEmpty(item.mContent) ? item.mLocalPath : item.mContent, itemWidth));
        int menuWidth = Methods.dpToPx(120);
        int menuHeight = Methods.dpToPx(48);
        holder.imageView.setOnClickListener(new BlogPublisherFragment$BlogAdapter$6(this, menuWidth, menuHeight, itemWidth, itemHeight, holder, item, position));
        row.setOnClickListener(new BlogPublisherFragment$BlogAdapter$5(this, item, position));
    }

    private static Bitmap decodeThumbnail(String path, int width) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
