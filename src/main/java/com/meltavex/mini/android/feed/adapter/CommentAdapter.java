package com.meltavex.mini.android.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.post.Comment;
import com.meltavex.mini.android.utils.CampusMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The floors (comments) under a campus post: avatar, name, floor number, time and text. The list
 * handed in is shown as is, so the fragment can switch between all floors and the owner's.
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    private List comments;

    public CommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments == null ? new ArrayList() : comments;
    }

    public final void setComments(List comments) {
        this.comments = comments == null ? new ArrayList() : comments;
    }

    public final List getComments() {
        return comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Comment) comments.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.campus_comment_item, null);
        }
        Comment comment = (Comment) comments.get(position);
        AutoAttachRecyclingImageView head = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.campus_comment_head);
        TextView name = (TextView) convertView.findViewById(R.id.campus_comment_name);
        TextView floor = (TextView) convertView.findViewById(R.id.campus_comment_floor);
        TextView time = (TextView) convertView.findViewById(R.id.campus_comment_time);
        TextView content = (TextView) convertView.findViewById(R.id.campus_comment_content);
        head.loadImage(comment.getHeadUrl());
        name.setText(comment.getUserName());
        floor.setText(comment.getFloor() + "#");
        time.setText(CampusMethods.formatTime(comment.getTime()));
        content.setText(comment.getContent());
        return convertView;
    }
}
