/*
 * Builds the tag overlay views for one photo on the main thread once its tag lists have arrived,
 * then stores them in the adapter's tagViewsByPhoto under the photo id. Comment tags and @-tags
 * each become a PhotoTagView inflated into the page's FrameLayout over its photo view, with a
 * fixed position, dragging turned off and visibility following
 * RenrenPhotoActivity.controlsVisible. The stored Vector is what showTags, hideTags, getTagCount
 * and the matrix listener walk later.
 */
package com.meltavex.mini.android.photo;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import android.view.View;

class RenrenPhotoAdapter$4$1$1 implements Runnable {
    private RenrenPhotoAdapter$4$1 listener;
    private ArrayList commentTags;
    private long userId;
    private long photoId;
    private ArrayList atTags;

    RenrenPhotoAdapter$4$1$1(RenrenPhotoAdapter$4$1 listener, ArrayList commentTags, long userId, long photoId, ArrayList atTags) {
        this.listener = listener;
        this.commentTags = commentTags;
        this.userId = userId;
        this.photoId = photoId;
        this.atTags = atTags;
    }

    @Override
    public void run() {
        // A Vector because every reader casts the map value to Vector.
        Vector originTagList = new Vector();
        if (this.commentTags != null) {
            Iterator it = this.commentTags.iterator();
            while (it.hasNext()) {
                CommentTag commentTag = (CommentTag) it.next();
                PhotoTagView tagView = PhotoTagView.create(this.listener.owner.layout, this.listener.owner.holder.photoView, R.layout.tag_layout_comment);
                ((TextView) tagView.findViewById(R.id.tag_comment_content)).setText(commentTag.content);
                // The avatar opens the commenter's profile and the content offers deletion; userId
                // here is passed on as the owner id.
                this.listener.owner.adapter.bindTagActions(tagView, commentTag, this.userId, this.photoId);
                PhotoTagView$TagLocation tagLocation = new PhotoTagView$TagLocation(commentTag.leftToPhoto, commentTag.topToPhoto);
                tagView.setLocation(tagLocation);
                // The same location serves as both current and origin position; matrix changes
                // later reapply the current one.
                tagView.setOriginLocation(tagLocation);
                // controlsVisible is read when the runnable runs, so tags built while controls are
                // hidden stay GONE until showTags.
                if (RenrenPhotoActivity.controlsVisible) {
                    tagView.setVisibility(View.VISIBLE);
                }
                else {
                    tagView.setVisibility(View.GONE);
                }
                tagView.setCanMove(false);
                originTagList.add(tagView);
            }
        }
        if (this.atTags != null) {
            Iterator it = this.atTags.iterator();
            while (it.hasNext()) {
                AtTag atTag = (AtTag) it.next();
                PhotoTagView tagView = PhotoTagView.create(this.listener.owner.layout, this.listener.owner.holder.photoView, R.layout.tag_layout_at);
                tagView.setTagText(atTag.targetName);
                tagView.setTagDirection(atTag.tagDirections);
                tagView.setOnClickListener(new RenrenPhotoAdapter$4$1$1$1(this, atTag));
                // @-tags are placed by their centre offsets, comment tags by their left and top
                // offsets.
                PhotoTagView$TagLocation tagLocation = new PhotoTagView$TagLocation(atTag.centerLeftToPhoto, atTag.centerTopToPhoto);
                tagView.setLocation(tagLocation);
                tagView.setOriginLocation(tagLocation);
                if (RenrenPhotoActivity.controlsVisible) {
                    tagView.setVisibility(View.VISIBLE);
                }
                else {
                    tagView.setVisibility(View.GONE);
                }
                tagView.setCanMove(false);
                originTagList.add(tagView);
            }
        }
        // A second load for the same photo replaces the earlier list, so only the newest views are
        // reachable through the map.
        if (this.listener.owner.adapter.tagViewsByPhoto != null) {
            if (this.listener.owner.adapter.tagViewsByPhoto.containsKey(Long.valueOf(this.photoId))) {
                this.listener.owner.adapter.tagViewsByPhoto.remove(Long.valueOf(this.photoId));
            }
            this.listener.owner.adapter.tagViewsByPhoto.put(Long.valueOf(this.photoId), originTagList);
        }
    }
}
