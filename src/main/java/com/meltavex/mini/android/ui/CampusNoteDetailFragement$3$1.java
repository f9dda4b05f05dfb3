/*
 * Task that applies a picked photo to the comment publisher. It stores the path as the pending
 * photo and replaces the path list with that single path. It takes the photo id list from the
 * result intent, then decodes and adjusts the bitmap for the preview. Finally it switches the
 * publisher into photo mode and shows it with input focus and sending enabled.
 */
package com.meltavex.mini.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.mini.android.img.ImageUtil;

import java.util.ArrayList;

class CampusNoteDetailFragement$3$1 implements Runnable {
	private CampusNoteDetailFragement$3 outer;
	private Intent intent;
	private String path;

	CampusNoteDetailFragement$3$1(CampusNoteDetailFragement$3 outer2, String path, Intent intent) {
	    this.outer = outer2;
	    this.path = path;
	    this.intent = intent;
	}

	@Override
	public void run() {
		ImageView imageView = outer
				.fragment.getPublisherView().getPhotoImageView();
		outer
		.fragment.pendingReplyText = path;
		outer
				.fragment.photoPathList.clear();
		outer
				.fragment.photoPathList = new ArrayList<String>();
		outer
				.fragment.photoPathList.add(outer
						.fragment.pendingReplyText);
		outer
				.fragment.photoUrlList = intent
				.getStringArrayListExtra("photo_id_list");
		Bitmap bitmap = ImageUtil.decodeFile(path);
		Bitmap img = ImageUtil.adjustBitmap(path, bitmap);
		outer
				.fragment.getPublisherView().showPhotoLayout();
		// Clearing the background resource and the previous bitmap first leaves only the new
		// preview on the view.
		imageView.setBackgroundResource(0);
		imageView.setImageBitmap(null);
		imageView.setImageBitmap(img);

		// setHasPhoto comes before setPublisherMode, so the mode handed back to the fragment
		// already records the photo.
		outer
				.fragment.publisherMode
				.setHasPhoto(true);
		outer
				.fragment.setPublisherMode(outer.fragment.publisherMode);
		outer
				.fragment.focusPublisherInput();
		outer
				.fragment.setPublisherEnabled(true);
		outer
				.fragment.showPublisher();
		String str = "list"
				+ outer
						.fragment.photoPathList.size();
	}
};
