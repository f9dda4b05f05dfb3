/*
 * Item handler for the viewing menu. By the tapped row's label, it toggles owner-only floors,
 * enters the square, or files a report through sendComment with a null comment.
 */
package com.meltavex.mini.android.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.post.Comment;

class CampusNoteDetailFragement$23 implements AdapterView.OnItemClickListener {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$23(CampusNoteDetailFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CharSequence title = ((TextView) view).getText();
        // The owner-only label and the show-all label both call toggleOwnerOnly, so one row flips
        // the filter in either direction.
        if (title.equals("只看楼主") | title.equals("看全部")) {
            CampusNoteDetailFragement.toggleOwnerOnly(fragment);
        } else if(title.equals("进入广场")){
            CampusNoteDetailFragement.enterSquare(fragment);
		}else if(title.equals("复制话题链接")){
               
		} else if(title.equals("举报")) {
			if (title.equals("举报")) {
				
				fragment.sendComment((Comment) null);
			}
		}

    }
};
