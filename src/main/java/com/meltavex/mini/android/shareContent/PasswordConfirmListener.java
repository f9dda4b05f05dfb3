/*
 * Confirm button of the blog password dialog. It reloads the blog with the typed password, using
 * the ids and content kept by the originating BlogInfoResponseListener.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class PasswordConfirmListener implements View.OnClickListener {
    
    private BlogInfoUpdateTask blogInfoUpdateTask;
    private RenrenConceptDialog Rdialog;

    PasswordConfirmListener(BlogInfoUpdateTask infoUpdateTask, RenrenConceptDialog dialog) {
	blogInfoUpdateTask=infoUpdateTask;
	Rdialog=dialog;
    }

    @Override
    public void onClick(View v) {
	String password = Rdialog.getInputText();
	// A null input leaves the dialog open. Otherwise the password is also stored on the fragment,
	// then the dialog closes.
	if (password != null) {
	    blogInfoUpdateTask.listener.fragment.loadBlog(blogInfoUpdateTask.listener.userId, blogInfoUpdateTask.listener.blogId, blogInfoUpdateTask.listener.content,
		    password);
	    blogInfoUpdateTask.listener.fragment.accessPassword = password;
	    Rdialog.dismiss();
	}
    }
}
