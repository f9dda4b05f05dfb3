/*
 * Click handler for one album row: it returns the album's id, title, type, visibility and password
 * flag to the calling activity as result extras, then finishes that activity to end the selection.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.view.View;

class SelectAlbumFragment$AlbumListAdapter$1 implements View.OnClickListener {
      private long albumId;
      private String title;
      private int type;

      private int visible;
      private int hasPassword;
      private SelectAlbumFragment$AlbumListAdapter adapter;

      SelectAlbumFragment$AlbumListAdapter$1(SelectAlbumFragment$AlbumListAdapter adapter, long id, String title, int type, int visible, int has) {
          super();
          this.adapter = adapter;
          this.albumId = id;
          this.title = title;
          this.type = type;
          this.visible = visible;
          this.hasPassword = has;
      }

      @Override
      public void onClick(View v) {
          new StringBuilder("SelectAlbum id ").append(this.albumId)
                          .append("Title")
                          .append(this.title);
          Intent intent = new Intent();
          // These extra keys must match the ones read by whoever started this activity for a
          // result. visible carries the item's sourceControl value.
          intent.putExtra("id", this.albumId);
          intent.putExtra("title", this.title);
          intent.putExtra("type", this.type);
          intent.putExtra("visible", this.visible);
          intent.putExtra("has_password", this.hasPassword);
          // -1 is Activity.RESULT_OK, so the caller receives this as a successful selection.
          this.adapter.activity.setResult(-1, intent);
          this.adapter.activity.finish();
      }
  }
